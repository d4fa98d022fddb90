/*
 * Carries three label lists for label selection: labels already liked, labels already selected,
 * and recommended labels typed as LabelListEntity children. They are plain holders, and any list
 * may be null when the reply omits its key.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class LikeLabelEntity extends BaseEntity {

   private List<UserLabelListEntity> likeSelectedLabelList;
   private List<UserLabelListEntity> selectedLabelList;
   /**
    * This list uses a different element type from the two selected lists, so moving an item from
    * here into one of them needs a conversion.
    */
   private List<LabelListEntity.ChildrenBean> recommendLabelList;

    public List<UserLabelListEntity> getLikeSelectedLabelList() {
        return likeSelectedLabelList;
    }

    public void setLikeSelectedLabelList(List<UserLabelListEntity> likeSelectedLabelList) {
        this.likeSelectedLabelList = likeSelectedLabelList;
    }

    public List<UserLabelListEntity> getSelectedLabelList() {
        return selectedLabelList;
    }

    public void setSelectedLabelList(List<UserLabelListEntity> selectedLabelList) {
        this.selectedLabelList = selectedLabelList;
    }

    public List<LabelListEntity.ChildrenBean> getRecommendLabelList() {
        return recommendLabelList;
    }

    public void setRecommendLabelList(List<LabelListEntity.ChildrenBean> recommendLabelList) {
        this.recommendLabelList = recommendLabelList;
    }
}
