package com.ixsatra.iuzb.user.ui.dynamic;

/**
 * What a feed row asks of its page: like or take back a like, follow or unfollow the author, pin
 * or unpin, delete, play the voice.
 */
public interface DynamicActionListener {

    /**
     * isPraise is the like state before the tap; location, width and height place the like icon
     * in the window.
     */
    void onPraise(int isPraise, long dynamicId, int position, int[] location, int width, int height);

    void onLikeClick(int isPraise, long dynamicId, int position);

    /**
     * type "1" follows, "2" unfollows.
     */
    void onFollowChange(int isFollow, long uid, int position, String type);

    /**
     * operate 1 pins, 2 unpins.
     */
    void onStickyChange(int operate, long dynamicId);

    void deleteDynamic(int position, long dynamicId);

    void onVoicePlay(int position, String url);
}
