/*
 * Forwards follow, reply, delete, praise and comment requests to FollowRepository. Every call
 * except sendComment passes one of four event keys created for this instance, so observers can
 * tell which request a result belongs to.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeyFactory;
import com.ixsatra.iuzb.user.model.repository.FollowRepository;

public class FollowViewModel extends AbsViewModel<FollowRepository> {

    /**
     * Created once per view model; observers subscribe with these fields to receive results.
     */
    public String followEventId = EventKeyFactory.create();
    public String replyEventId = EventKeyFactory.create();
    public String deleteEventId = EventKeyFactory.create();
    public String praiseEventId = EventKeyFactory.create();

    public FollowViewModel(Application application) {
        super(application);
    }


    /**
     * 取消关注
     */
    public void cancelFollow(String uid) {
        // cancelFollow and follow both report on followEventId, so the key alone does not tell the
        // two apart.
        mRepository.loadFollowing(uid, followEventId);
    }

    /**
     * 关注
     */
    public void follow(String uid) {
        mRepository.loadFriends(uid, followEventId);
    }

    /**
     * 评论
     */
    public void replyComment(long mUid, int dynamicid, String currentId) {
        mRepository.checkFollowState(mUid, dynamicid, replyEventId, currentId);
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(String dynamicid) {
        // Reports on praiseEventId, the same key that praiseDynamic uses.
        mRepository.loadFollowers(dynamicid, praiseEventId);
    }

    /**
     * 点赞
     */
    public void praiseDynamic(int dynamicId, int praise, int followSwitch) {
        // The arguments are passed with praise first and then dynamicId.
        mRepository.loadPlayHistory(praise, dynamicId, followSwitch, praiseEventId);
    }

    public void sendComment(String dynamicid, long mUid, int currentId) {
        // Passes no event key, unlike the other methods here.
        mRepository.notifyFollowChanged(dynamicid, mUid, currentId);
    }

}
