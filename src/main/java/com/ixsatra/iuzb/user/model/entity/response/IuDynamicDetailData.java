/*
 * Holds a detail response for one feed item: the item itself and its comment list. Either getter
 * returns null when that part was not filled.
 */
package com.ixsatra.iuzb.user.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicCommEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;

import java.util.List;

public class IuDynamicDetailData extends BaseEntity {
    private DynamicEntity feed;
    private List<DynamicCommEntity> comments;

    public DynamicEntity getFeed() {
        return feed;
    }

    public List<DynamicCommEntity> getComments() {
        return comments;
    }
}
