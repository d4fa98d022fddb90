/*
 * Loads and updates user profile data (visitors, recommended tags, the user's own tags and
 * recommended avatars) through userService and posts each result as an event. Each method starts
 * one Rx request with RxSchedulers.applySchedulers(), subscribes an HttpObserver and registers it
 * with addDisposable. Tag replies are reshaped into the list entities that observers receive, with
 * tag ids turned into strings. Most methods signal failure by posting null under their key;
 * loadUserTags posts -1 instead, and setUserTags posts nothing at all on failure.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.IuUserTagListEntity;
import com.ixsatra.iuzb.user.model.entity.LabelListEntity;
import com.ixsatra.iuzb.user.model.entity.TagEntify;
import com.ixsatra.iuzb.user.model.entity.TagListEntity;
import com.ixsatra.iuzb.user.model.entity.TagRecommendEntity;
import com.ixsatra.iuzb.user.model.entity.UserDataRecommendAvatarEntity;
import com.ixsatra.iuzb.user.model.entity.UserLabelListEntity;
import com.ixsatra.iuzb.user.model.entity.response.VisitListRespData;
import com.ixsatra.user.utils.EventKeys;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRepository extends UserModel {

    /**
     * Posts under the fixed key EventKeys.VISIT_LIST, not a caller-supplied key, so every observer
     * on that key sees the result: the reply's data, or null for a failure, a code other than 200
     * or missing data.
     */
    public void loadVisitList(int pageSize) {
        addDisposable(userService.fetchVisitors(pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<VisitListRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<VisitListRespData> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    public void handleResponse(BaseResponse<VisitListRespData> response) {
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            postEvent(EventKeys.VISIT_LIST, response.getData());
                        } else {
                            postEvent(EventKeys.VISIT_LIST, null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(EventKeys.VISIT_LIST, null);
                    }
                }));
    }

    public void loadRecommendTags(String key) {
        addDisposable(userService.fetchTagRecommendations()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<TagRecommendEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<TagRecommendEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    public void handleResponse(BaseResponse<TagRecommendEntity> response) {
                        if (response != null && response.getCode() == 200 &&
                                response.getData() != null) {
                            // Converts each top-level TagListEntity from syncResponse2LocalList
                            // into a LabelListEntity, keeping input order, with its childrens
                            // copied into ChildrenBean entries; for example a group with tag_id 5
                            // and two children yields one entity with id "5" holding two children.
                            List<LabelListEntity> data = new ArrayList<>();
                            List<TagListEntity> tagEntityList = response.getData().syncResponse2LocalList();
                            for (int i = 0; i < tagEntityList.size(); i++) {
                                LabelListEntity labelListEntity = new LabelListEntity();
                                // The children list comes from the new entity itself and is filled
                                // in place, so getChildren() must return a mutable list;
                                // setChildren afterwards sets that same list back.
                                List<LabelListEntity.ChildrenBean> children = labelListEntity.getChildren();
                                List<TagEntify> childrens = tagEntityList.get(i).childrens;
                                for (int j = 0; j < childrens.size(); j++) {
                                    LabelListEntity.ChildrenBean childrenBean = new LabelListEntity.ChildrenBean();
                                    childrenBean.setLabel_name(childrens.get(j).tag_name);
                                    // Ids and pids become strings by concatenation with an empty
                                    // string, so a tag_id of 12 becomes "12".
                                    childrenBean.setId(childrens.get(j).tag_id + "");
                                    childrenBean.setPid(childrens.get(j).pid + "");
                                    children.add(childrenBean);
                                }
                                labelListEntity.setLabel_name(tagEntityList.get(i).getTag_name());
                                labelListEntity.setId(tagEntityList.get(i).getTag_id() + "");
                                labelListEntity.setPid(tagEntityList.get(i).getPid() + "");
                                labelListEntity.setChildren(children);
                                data.add(labelListEntity);
                            }
                            postEvent(key, data);

                        } else {
                            postEvent(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, null);
                    }
                }));
    }

    public void loadUserTags(long userId, String key) {
        addDisposable(userService.fetchUserTags()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<IuUserTagListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<IuUserTagListEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    public void handleResponse(BaseResponse<IuUserTagListEntity> response) {
                        if (response != null && response.getCode() == 200 &&
                                response.getData() != null) {
                            // On success key carries a List of UserLabelListEntity; on a failure
                            // or a bad reply it carries the Integer -1, so observers must check
                            // the payload type before using it.
                            postEvent(key, convertToLabels(response.getData()));
                        } else {
                            postEvent(key, -1);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, -1);
                    }
                }));
    }

    /**
     * Maps each ListDTO, in order, to a UserLabelListEntity; tag_id is turned into a string while
     * pid is passed through unchanged, and an empty list yields an empty result.
     */
    private List<UserLabelListEntity> convertToLabels(IuUserTagListEntity data) {
        List<UserLabelListEntity> result = new ArrayList<>();
        for (IuUserTagListEntity.ListDTO labelInfoVo : data.getList()
        ) {
            UserLabelListEntity entity = new UserLabelListEntity();
            entity.setLabel_id(labelInfoVo.getTag_id() + "");
            entity.setLabel_name(labelInfoVo.getTag_name());
            entity.setPid(labelInfoVo.getPid());
            result.add(entity);
        }
        return result;
    }

    /**
     * Sends the chosen tag ids; observers of key only ever receive true, after a 200 reply,
     * because other replies post nothing and a failure only shows a toast when its message is
     * non-empty.
     */
    public void setUserTags(List<Integer> tagIds, String key) {
        addDisposable(userService.updateUserTags(tagIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    public void handleResponse(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, true);

                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    public void loadAvatarRecommend(String key) {
        addDisposable(userService.fetchRecommendedAvatars()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<UserDataRecommendAvatarEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserDataRecommendAvatarEntity> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<UserDataRecommendAvatarEntity> response) {
                        // Posts getData() on a 200 reply, which may itself be null, and null
                        // otherwise, so observers cannot tell an empty 200 reply from a failure by
                        // the payload alone.
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, response.getData());
                        } else {
                            postEvent(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, null);
                    }
                }));
    }

    public void clearVisitList(long userId) {
    }

}
