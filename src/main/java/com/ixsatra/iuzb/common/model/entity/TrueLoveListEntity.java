/*
 * Wraps a list of RankListEntity rows under rank_list; getRank_list returns null until the list is
 * set.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.List;

public class TrueLoveListEntity extends BaseEntity {
    private List<RankListEntity> rank_list;

    public List<RankListEntity> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankListEntity> rank_list) {
        this.rank_list = rank_list;
    }
}
