/*
 * Forwards page requests to the inherited mRepository, mostly passing along an event key string
 * from EventKeys under which the page can pick up the reply. Each instance builds its own keys
 * when it is constructed. Many later fields are only other names for those same key strings, so
 * one result can be read under several names. A Handler defers one kind of detail load, and
 * onCleared drops any load still waiting.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.user.model.repository.SocialRepository;
import com.ixsatra.iuzb.user.model.repository.UserInfoRepository;

public class SquareViewModel extends AbsViewModel<SocialRepository> {

    /**
     * With no Looper argument, this Handler binds to the Looper of the thread that constructs the
     * view model, and construction fails if that thread has none; handleMessage only defers to
     * super, so posted runnables are all that take effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public UserInfoRepository requestModel = new UserInfoRepository();
    /**
     * Static, so every instance shares one prefix, unlike the per-instance keys;
     * requestMessageList with an id of 42 reports under this prefix followed by "42".
     */
    public static final String sessionKey = EventKeys.newKeyPrefix();
    public String followKey = EventKeys.newKey();
    public String attentionKey = EventKeys.newKey();
    public String friendshipKey = EventKeys.newKey();
    public String likeKey = EventKeys.newKey();
    public String postDetailKey = EventKeys.newKey();
    public String commentKey = EventKeys.newKey();
    public String visitKey = EventKeys.newKey();
    public String pageKey = EventKeys.newKey();
    public String sendKey = EventKeys.newKey();
    public String loadKey = EventKeys.newKey();
    public String loginKey = EventKeys.newKey();
    public String searchKey = EventKeys.newKey();
    public String historyKey = EventKeys.newKey();
    public String messageKey = EventKeys.newKey();
    public String onlineKey = EventKeys.newKey();
    public String topicKey = EventKeys.newKey();

    public SquareViewModel(Application application) {
        super(application);
    }

    /**
     * Although declared after the constructor, these still get their values before the constructor
     * body runs, in the order they are written.
     */
    public final String friendKey = EventKeys.newKey();
    public final String followListKey = EventKeys.newKey();
    public final String rankKey = EventKeys.newKey();
    public final String planKey = EventKeys.newKey();
    public final String roomEnterKey = EventKeys.newKey();
    public final String roomLeaveKey = EventKeys.newKey();

    public final String topicListKey = EventKeys.newKey();
    public final String topicListEventKey = EventKeys.newKey();
    public final String topicSubmitKey = EventKeys.newKey();

    public final String onlineListKey = EventKeys.newKey();

    public final String noticeKey = EventKeys.newKey();
    public final String topicNameKey = EventKeys.newKey();
    public final String reportKey = EventKeys.newKey();

    public final String giftKey = EventKeys.newKey();

    public final String roomListKey = EventKeys.newKey();
    public final String userListKey = EventKeys.newKey();

    /**
     * The pages read the results above under these names: the recommend, follow and one user's
     * feeds; like, take back a like, follow (the type as text), unfollow, delete; pin and unpin;
     * a topic page and following it.
     */
    public final String dynamicListEvent = roomListKey;
    /**
     * These copy the key values once, at construction; they must stay below their sources, since
     * naming a later field by simple name here will not compile, and reassigning a non-final
     * source such as followKey afterwards leaves the copy unchanged.
     */
    public final String dynamicListEventKey = userListKey;
    public final String dynamicListKey = sendKey;
    public final String praiseEvent = EventKeys.newKey();
    public final String praiseEventKey = praiseEvent;
    /**
     * pageKey is the key requestBlockUser passes, so its results are readable under these names.
     */
    public final String cancelPraiseEvent = pageKey;
    public final String cancelPraiseEventKey = pageKey;
    /**
     * sendGift reports under followKey, so all four names match its results.
     */
    public final String followEvent = followKey;
    public final String followEventKey = followKey;
    public final String followResultKey = followKey;
    public final String followResultEvent = followKey;
    /**
     * requestAttention passes attentionKey.
     */
    public final String unfollowEvent = attentionKey;
    public final String unfollowKey = attentionKey;
    public final String followResponseEventKey = attentionKey;
    public final String commentEvent = EventKeys.newKey();
    public final String deleteEvent = postDetailKey;
    public final String deleteEventKey = postDetailKey;
    public final String deleteKey = postDetailKey;
    public final String listChangedKey = friendshipKey;
    public final String listResetKey = likeKey;
    public final String topicDetailEvent = topicNameKey;
    public final String followSuccessEvent = roomEnterKey;
    public final String unfollowSuccessEvent = roomLeaveKey;

    /**
     * No event key is passed here, so where the result goes is left to the repository.
     */
    public void sendRoomMessage(String topicName, int contentType) {
        mRepository.loadDynamic(topicName, contentType);
    }

    public void requestRoomList(int pageIndex) {
        mRepository.loadDynamicFeed(roomListKey, pageIndex);
    }

    public void requestUserList(int pageIndex) {
        mRepository.loadDynamicRecord(userListKey, pageIndex);
    }

    public void submitReport(String itemTypeId, String reasonId, String blockedId, int itemId) {
        mRepository.loadTopicDetail(topicNameKey, itemTypeId, reasonId, blockedId, itemId);
    }

    public void requestRoomEnter(String roomId) {
        // requestRoomLeave makes the same call with 2 and roomLeaveKey, so the two results arrive
        // under separate keys.
        mRepository.checkFollowStatus(roomId, 1, roomEnterKey);
    }

    public void requestRoomLeave(String roomId) {
        mRepository.checkFollowStatus(roomId, 2, roomLeaveKey);
    }

    public void requestRecommend() {
        mRepository.loadTopicList(topicListKey);
    }

    public void requestFollowList() {
        mRepository.submitTopic(reportKey);
    }

    public void sendMessageToUser(String topicId, int giftId) {
        mRepository.loadTopicByName(noticeKey, topicId, giftId);
    }

    public void requestOnlineList() {
        mRepository.loadTopicHot(topicSubmitKey);
    }

    public void requestBlockUser(long userId) {
        // Results arrive under pageKey, the same string as cancelPraiseEvent.
        mRepository.cancelPraiseDynamic(userId, 2, pageKey);
    }

    public void sendPrivateMessage(long itemId, String itemType) {
        // The vibration happens before the request is made, so it runs whatever the request's
        // outcome; it uses the global app context rather than a page.
        UiUtils.vibrate2(AppGlobalState.appContext);
        mRepository.praiseDynamic(itemId, 1, itemType);
    }

    public void sendGift(long roomId, String retryKey) {
        // Always reports under followKey; sendComment makes the same call but lets the caller
        // choose the key.
        mRepository.followUser(roomId, followKey, retryKey);
    }

    public void sendComment(long roomId, String key, String rankKey) {
        mRepository.followUser(roomId, key, rankKey);
    }

    public void requestAttention(long itemId) {
        mRepository.cancelFollow(itemId, attentionKey);
    }

    public void requestRoomInfo(long roomId, String key, String roomKey) {
        mRepository.blacklistUser(roomId, key, roomKey);
    }

    public void requestFollowPage(long roomId, int type) {
        mRepository.loadDynamicComments(roomId, type, sendKey);
    }

    public void requestFriendship(long startIndex, long endIndex) {
        mRepository.loadFollowList(startIndex, endIndex, friendshipKey);
    }

    public void requestPostLike(long startIndex) {
        mRepository.loadFans(startIndex, likeKey);
    }

    public void requestPostDetail(long topicId) {
        mRepository.loadUserProfile(topicId, postDetailKey);
    }

    public void requestHistory(long startIndex, String endIndex) {
        // Same repository call as requestAttention, but the caller's string takes the place of
        // attentionKey.
        mRepository.cancelFollow(startIndex, endIndex);
    }

    /**
     * The result is posted under {@link #sessionKey} followed by the id.
     */
    public void requestMessageList(long startIndex, String endIndex, String time) {
        mRepository.loadUserInfo(startIndex, endIndex, time, sessionKey + startIndex);
    }

    public void sendSignal(int i, long startTime, long endTime, int labelId, String topicName) {
        // All five values are forwarded unchanged, with no event key.
        mRepository.loadUserDynamics(i, startTime, endTime, labelId, topicName);
    }

    public void requestRoomPage(long roomId, int type) {
        mRepository.loadDynamicDetailById(roomId, type);
    }

    /**
     * Deletes a comment; the result goes to EventKeys.COMMENT_DELETED.
     */
    public void requestSearch(String commentId) {
        mRepository.loadMyInfo(commentId);
    }

    public void requestData(String key) {
        mRepository.loadData(key);
    }

    /**
     * Must be called before onCleared, which sets handler to null. The first two arguments go to
     * the load and pos is the delay in milliseconds: sendDelayedRequest(5, 0, 300) runs
     * loadDynamicDetailById(5, 0) after 300 ms.
     */
    public void sendDelayedRequest(long delay, int currentIndex, long pos) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRepository.loadDynamicDetailById(delay, currentIndex);
            }
        }, pos);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check makes a second onCleared a no-op.
        if (handler != null) {
            // A null token removes every pending runnable and message, so no delayed load reaches
            // the repository after clearing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void onTabSelected(int i) {

    }
}
