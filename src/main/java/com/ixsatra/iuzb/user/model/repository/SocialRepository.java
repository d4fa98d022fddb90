/*
 * Wraps userService calls for feeds, topics, likes, follows, blacklisting and user details, and
 * reports each result as an event rather than a return value. Every public request method builds
 * one request and composes it with RxSchedulers.ioToMain(). It then subscribes an anonymous
 * HttpObserver and hands the subscription to addDisposable. The usual handleResponse posts the
 * payload on code 200 and null otherwise, but offline and failure handling differ per method: some
 * post null, some -1 or false, some nothing. Listeners must already watch the caller's eventKey or
 * the fixed EventKeys key when the response arrives. Successful likes and follows also broadcast
 * through notifyDynamicFollow and notifyFollowChange on fixed keys.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity;
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.FollowState;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicDetailData;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicRespData;
import com.ixsatra.iuzb.user.model.entity.response.IuTopicDetailRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.model.entity.response.TopicRespData;
import com.ixsatra.user.utils.EventKeys;

/**
 * 社交模块 Repository
 */
public class SocialRepository extends UserModel {

    /**
     * 加载个人动态
     */
    public void loadDynamic(String eventKey, int page) {
        // Requests the page through userService.fetchFollowedTopics and posts one event on
        // eventKey from whichever callback fires. The listener gets IuDynamicRespData on success
        // and null in every other case. Null is its only signal that the load did not work.
        addDisposable(userService.fetchFollowedTopics(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuDynamicRespData>>() {
                    // Overrides without calling super.onNoNetWork(), so any base behaviour in
                    // HttpObserver is skipped and only the null event is posted.
                    @Override
                    protected void onNoNetWork() {
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    // onSuccess only hands off to handleResponse, which still checks the code
                    // because a delivered response may carry a code other than 200.
                    @Override
                    public void onSuccess(BaseResponse<IuDynamicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<IuDynamicRespData> data) {
                        // Code 200 is the only success. A null response or any other code reaches
                        // the listener the same way as a network failure, as null.
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 加载动态广场数据
     */
    public void loadDynamicFeed(String eventKey, int page) {
        // Same flow as loadDynamic but through fetchRecommendedFeeds. It also skips
        // super.onNoNetWork() when offline.
        addDisposable(userService.fetchRecommendedFeeds(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuDynamicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuDynamicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<IuDynamicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 加载上次发布的动态
     */
    public void loadDynamicRecord(String eventKey, int page) {
        // Same flow through fetchFollowedFeeds, except that onNoNetWork calls super before posting
        // null.
        addDisposable(userService.fetchFollowedFeeds(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuDynamicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuDynamicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<IuDynamicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 加载话题详情
     */
    public void loadTopicDetail(String eventKey, String topicId, String type, String keyword, int page) {
        // Passes topicId, type, keyword and page unchanged to fetchTopicDetail. The listener gets
        // IuTopicDetailRespData on 200 and null otherwise, offline included.
        addDisposable(userService.fetchTopicDetail(topicId, type, keyword, page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuTopicDetailRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuTopicDetailRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<IuTopicDetailRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 判断是否关注话题
     */
    public void checkFollowStatus(String topicId, int is_follow, String eventKey) {
        // Sends topicId and is_follow to actionTopic and reports only a Boolean. It posts true for
        // code 200 and false for offline, failure, a null response or any other code. The response
        // body itself is dropped.
        addDisposable(userService.actionTopic(topicId, is_follow)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送false
                        postEvent(eventKey, false);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送false
                        postEvent(eventKey, false);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, true);
                        } else {
                            postEvent(eventKey, false);
                        }
                    }
                })
        );
    }

    /**
     * 获取推荐话题列表
     */
    public void loadTopicList(String eventKey) {
        // Always calls fetchLateUsedTopics with the fixed String "1", so there is no paging. The
        // TopicRespData goes to eventKey on 200.
        addDisposable(userService.fetchLateUsedTopics("1")
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<TopicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TopicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<TopicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 上报话题
     */
    public void submitTopic(String eventKey) {
        // Calls deleteLateUsedTopic with fixed arguments and no caller input. Success is signalled
        // by the String "success" rather than response data, and every other outcome by null.
        addDisposable(userService.deleteLateUsedTopic("", 1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, "success");
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 搜索话题
     */
    public void loadTopicByName(String eventKey, String name, int page) {
        // Passes name and page unchanged to searchTopics; no trimming or empty-name check happens
        // here. Results reach eventKey as TopicRespData or null.
        addDisposable(userService.searchTopics(name, page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<TopicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TopicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<TopicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 加载热门话题
     */
    public void loadTopicHot(String eventKey) {
        // Always requests page 1 of fetchRecommendedTopics; this method has no page parameter.
        addDisposable(userService.fetchRecommendedTopics(1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<TopicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TopicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<TopicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 点赞动态
     */
    public void praiseDynamic(long id, int is_like, String eventKey) {
        // Sends id and is_like to likeFeed. When offline, nothing is posted on eventKey, so a
        // waiting listener gets no callback at all.
        addDisposable(userService.likeFeed(id, is_like)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<DynamicPraiseEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<DynamicPraiseEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Shows the message through ToastUtils without an emptiness check, unlike
                        // the loaders further down that guard with TextUtils.isEmpty, then posts
                        // null.
                        ToastUtils.showShort(message);
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<DynamicPraiseEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            // The eventKey post comes before the DYNAMIC_PRAISE_UPDATE broadcast.
                            // The broadcast carries 1 whatever is_like was sent; for example, id
                            // 42 becomes dynamicId "42" with isFollow 1.
                            postEvent(eventKey, data.getData());
                            notifyDynamicFollow(1, id + "");
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 取消点赞动态
     */
    public void cancelPraiseDynamic(long id, int is_like, String eventKey) {
        // This uses the same endpoint as praiseDynamic. Only the broadcast value (0) and the
        // missing ToastUtils.showShort call on failure differ, so is_like alone decides the request.
        addDisposable(userService.likeFeed(id, is_like)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<DynamicPraiseEntity>>() {
                    // As in praiseDynamic, no event reaches eventKey while offline.
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<DynamicPraiseEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<DynamicPraiseEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                            notifyDynamicFollow(0, id + "");

                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 关注/取消关注用户
     */
    public void followUser(long uid, String eventKey, final String is_follow) {
        // userAction carries "1" and "2" here and "3" and "4" in blacklistUser. is_follow is
        // sent as given.
        addDisposable(userService.userAction(is_follow, uid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<FollowState>>() {
                    // When offline, nothing is posted for this follow request, so the eventKey
                    // listener sees no result.
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FollowState> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failure posts the Integer -1 while success posts the is_follow String,
                        // so listeners on eventKey must handle both types.
                        postEvent(eventKey, -1);
                        ToastUtils.showShort(message);
                    }

                    private void handleResponse(BaseResponse<FollowState> data) {
                        // Logs the response code and is_follow at error level under the tag
                        // tv_follow for every delivered response.
                        Log.e("tv_follow", "follow=" + data.getCode() + "  " + is_follow);
                        if (data.getCode() == 200) {
                            postEvent(eventKey, is_follow);
                            // Events keyed "im_follow_key" or "im_follow_preson_dyna" never
                            // trigger the FOLLOW_STATE_SYNC broadcast. For other keys, only "1"
                            // (actionType 1) and "2" (actionType 0) broadcast. For example,
                            // is_follow "2" for uid 7 posts "2" on eventKey, then actionType 0
                            // with uid 7.
                            if (!TextUtils.equals(eventKey, "im_follow_key") && !TextUtils.equals(eventKey, "im_follow_preson_dyna")) {
                                if ("1".equals(is_follow) || "2".equals(is_follow)) {
                                    // 通知关注状态变化
                                    boolean isFollow = "1".equals(is_follow);
                                    notifyFollowChange(isFollow ? 1 : 0, uid);
                                }
                            }

                        } else {
                            // A code other than 200 posts -1, the same value a failure posts.
                            postEvent(eventKey, -1);
                        }
                    }
                })
        );
    }

    /**
     * 取消关注用户
     */
    public void cancelFollow(long uid, String eventKey) {
        // Always sends action "2" to userAction, the value followUser maps to actionType 0.
        addDisposable(userService.userAction("2", uid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data.getCode() == 200) {
                            // Success posts the whole BaseResponse rather than its data. The
                            // actionType 0 broadcast follows unless eventKey is
                            // "im_cancle_follow_preson". Failure and other codes post null, and
                            // offline posts nothing.
                            postEvent(eventKey, data);
                            if (!TextUtils.equals(eventKey, "im_cancle_follow_preson")) {
                                notifyFollowChange(0, uid);
                            }

                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 拉黑/取消拉黑用户
     */
    public void blacklistUser(long uid, final String is_blacklist, String eventKey) {
        // This shares userAction with the follow calls. "3" and "4" are the values mapped below.
        // Offline, nothing is posted.
        addDisposable(userService.userAction(is_blacklist, uid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        // This runs for every response code. ToastUtils.showShort receives the server
                        // message first, then the fixed text for "3" or "4".
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            ToastUtils.showShort(data.getMessage());
                        }
                        // A new BlackStatusEntity is built and posted even for non-200 codes.
                        // setType(1) is used for "3" and setType(0) for "4". For any other
                        // is_blacklist value setType is never called, so the entity keeps whatever
                        // type it starts with.
                        BlackStatusEntity blackStatusEntity = new BlackStatusEntity();
                        if ("3".equals(is_blacklist)) {
                            blackStatusEntity.setType(1);
                            ToastUtils.showShort("拉黑成功");
                        } else if ("4".equals(is_blacklist)) {
                            ToastUtils.showShort("已取消拉黑");
                            blackStatusEntity.setType(0);
                        }
                        postEvent(eventKey, blackStatusEntity);
                    }
                })
        );
    }

    /**
     * 获取动态详情
     */
    public void loadDynamicDetailById(long dynamic_id, int dynamic_uid) {
        // Argument order is swapped relative to this method: dynamic_uid goes first and dynamic_id
        // second to fetchDynamicDetail.
        addDisposable(userService.fetchDynamicDetail(dynamic_uid, dynamic_id)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuDynamicDetailData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuDynamicDetailData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failure only shows a non-empty message; nothing is posted, so
                        // DYNAMIC_DETAIL listeners hear nothing.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    private void handleResponse(BaseResponse<IuDynamicDetailData> data) {
                        // Results go to the fixed key EventKeys.DYNAMIC_DETAIL and only on code
                        // 200. A null response or other code posts nothing.
                        if (data != null && data.getCode() == 200) {
                            postEvent(EventKeys.DYNAMIC_DETAIL, data.getData());
                        }
                    }
                })
        );
    }

    /**
     * 获取用户动态列表
     */
    public void loadUserDynamics(int type, long uid, long minid, int size, String label) {
        // Forwards type, uid, minid, size and label to userService.postComment. Only on code 200
        // does it post the whole BaseResponse to EventKeys.USER_DYNAMICS. Offline, failure and
        // other codes post nothing.
        addDisposable(userService.postComment(type, uid, minid, size, label)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data.getCode() == 200) {
                            postEvent(EventKeys.USER_DYNAMICS, data);
                        }
                    }
                })
        );
    }

    /**
     * 获取用户详情
     */
    public void loadUserInfo(long uid, String from, String access_token, String eventKey) {
        // Fetches with uid, from and access_token. Success goes straight through
        // EventBus.postDelay with a 300L delay instead of postEvent. A null response or other code
        // posts null at once via EventBus.post.
        addDisposable(userService.fetchUserDetails(uid, from, access_token)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuUserInfoRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuUserInfoRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    private void handleResponse(BaseResponse<IuUserInfoRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            // A 200 response with null data posts nothing. The listener cannot
                            // tell this apart from offline or failure, which also post nothing
                            // here.
                            if (data.getData() != null) {
                                EventBus.get().postDelay(eventKey, data.getData(), 300L);
                            }
                        } else {
                            // The (Object) cast gives the null argument a static type, so the call
                            // binds to the post overload whose second parameter is Object.
                            EventBus.get().post(eventKey, (Object) null);
                        }
                    }
                })
        );
    }

    /**
     * 获取动态评论列表
     */
    public void loadDynamicComments(long id, int size, String eventKey) {
        // No network posts null, but a transport failure posts nothing and only passes the message
        // to ToastUtils.showShort.
        addDisposable(userService.fetchUserFeeds(id, size)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuDynamicRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        // 对于无网络情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuDynamicRespData> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    private void handleResponse(BaseResponse<IuDynamicRespData> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 获取关注列表
     */
    public void loadFollowList(long uid, long minid, String eventKey) {
        // Sends uid and minid through userService.stickyFeed. It posts the whole BaseResponse, not
        // its data, on 200 and null on failure or other codes. Offline posts nothing.
        addDisposable(userService.stickyFeed(uid, minid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * 获取粉丝列表
     */
    public void loadFans(long uid, String eventKey) {
        // Sends only uid through userService.cancelDynamicSticky. Handling matches loadFollowList:
        // the whole BaseResponse on 200, null on failure or other codes, and nothing offline.
        addDisposable(userService.cancelDynamicSticky(uid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                })
        );
    }

    /**
     * Sends uid through userService.deleteFeed. Each outcome except offline is reported twice with
     * the same value, first on eventKey and then on EventKeys.USER_PROFILE_RESULT. The value is
     * the whole BaseResponse on 200 and null otherwise.
     */
    public void loadUserProfile(long uid, String eventKey) {
        addDisposable(userService.deleteFeed(uid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // 对于失败情况，发送空数据
                        postEvent(eventKey, null);
                        postEvent(EventKeys.USER_PROFILE_RESULT, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data);
                            postEvent(EventKeys.USER_PROFILE_RESULT, data);
                        } else {
                            postEvent(eventKey, null);
                            postEvent(EventKeys.USER_PROFILE_RESULT, null);
                        }
                    }
                })
        );
    }


    /**
     * Calls userService.deleteComment with a fixed 0 and the token. It posts to the fixed key
     * EventKeys.MY_INFO: the whole BaseResponse on 200, null on failure or other codes. Offline
     * posts nothing.
     */
    public void loadMyInfo(String access_token) {
        addDisposable(userService.deleteComment(0, access_token)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(EventKeys.MY_INFO, null);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(EventKeys.MY_INFO, data);
                        } else {
                            postEvent(EventKeys.MY_INFO, null);
                        }
                    }
                })
        );
    }

    /**
     * 通知动态点赞/取消点赞状态变化
     */
    private void notifyDynamicFollow(int val, String content) {
        // Packs the like state into an InformUpdateDataEntity: val is 1 from praiseDynamic and 0
        // from cancelPraiseDynamic, stored through setIsFollow. String.valueOf returns content
        // unchanged here, because both callers build it as id + "" and it is never null.
        InformUpdateDataEntity entity = new InformUpdateDataEntity();
        entity.setDynamicId(String.valueOf(content));
        entity.setIsFollow(val);
        // Posts on the fixed key EventKeys.DYNAMIC_PRAISE_UPDATE, separate from the caller's
        // eventKey, so its listeners see every successful like or unlike from this class.
        EventBus.get().post(EventKeys.DYNAMIC_PRAISE_UPDATE, entity);
    }

    /**
     * 通知关注状态变化
     */
    private void notifyFollowChange(int actionType, long param) {
        // Builds the follow broadcast. actionType is 1 when followUser sent "1", and 0 when
        // followUser sent "2" or cancelFollow succeeded; param is the target uid.
        SynchronizationFollowAndCancelEntity entity = new SynchronizationFollowAndCancelEntity();
        entity.setActionType(actionType);
        entity.setUid(param);

        // The key comes from com.ixsatra.app.common.utils.EventNames rather than the EventKeys
        // used by the other posts in this class.
        EventBus.get().post(EventNames.FOLLOW_STATE_SYNC, entity);

    }

    public void syncDynamic(long dynamicId) {
        // 空实现
    }

    public void loadDynamicPage(String eventKey, int page) {
        // 空实现
    }

    public void loadData(String eventKey) {
        // 空实现
    }
}
