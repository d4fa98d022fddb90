/*
 * Wraps a single RelationEntity that holds an int is_follow. Both classes declare only a
 * constructor that takes their value, so neither has a no-arg constructor.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class IuFollowStateEntity extends BaseEntity {

    private RelationEntity relation;

    public IuFollowStateEntity(RelationEntity relation) {
        this.relation = relation;
    }

    public RelationEntity getRelation() {
        return relation;
    }

    public void setRelation(RelationEntity relation) {
        this.relation = relation;
    }

    public static class RelationEntity extends BaseEntity{

        private int is_follow;

        /**
         * is_follow is an int, not a boolean, so callers compare it with a number.
         */
        public RelationEntity(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
