/*
 * Holds the charge-bag response as two lists of the same gift type. bag_list pairs each bag's id,
 * price and countdown with the gifts inside it, and win_list carries the won gifts alone. There
 * are getters but no setters, so the lists returned are the very objects held.
 */
package com.ixsatra.iuzb.room.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.room.model.entity.ChargeGiftEntity;

import java.util.List;

/**
 * The charge bags on offer (bag_list) and, after opening one, what was won (win_list).
 */
public class ChargeBagRespData extends BaseEntity {
    private List<ChargeBagEntity> bag_list;
    private List<ChargeGiftEntity> win_list;

    public List<ChargeBagEntity> getBag_list() {
        return bag_list;
    }

    public List<ChargeGiftEntity> getWin_list() {
        return win_list;
    }

    public static class ChargeBagEntity extends BaseEntity {
        private long id;
        private int money;
        private long count_down;
        private List<ChargeGiftEntity> bag_info;

        public long getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public long getCount_down() {
            return count_down;
        }

        public List<ChargeGiftEntity> getBag_info() {
            return bag_info;
        }
    }
}
