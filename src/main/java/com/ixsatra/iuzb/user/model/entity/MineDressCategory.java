/*
 * Holds a user's dress-up items: the count from JSON key count, the full item list from key all,
 * and the worn items as dress ids. active_num and list are read under those renamed keys, while
 * their getters keep the Java names.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * 我的装扮 头像物品实体类
 */
public class MineDressCategory extends BaseEntity {
    @SerializedName("count")
    private int active_num;
    @SerializedName("all")
    private List<MineDressBean> list;
    private List<Dressing> dressing;

    public void setList(List<MineDressBean> list) {
        this.list = list;
    }

    public List<Dressing> getDressing() {
        return dressing;
    }

    public void setDressing(List<Dressing> dressing) {
        this.dressing = dressing;
    }

    public int getActive_num() {
        return active_num;
    }

    public void setActive_num(int active_num) {
        this.active_num = active_num;
    }

    public List<MineDressBean> getList() {
        return list;
    }

    /**
     * Dressing is an inner class, so each instance needs an enclosing MineDressCategory. Its
     * dress_id is a long, unlike the String dress_id of MineDressBean, so matching the two needs a
     * conversion.
     */
    public class Dressing extends BaseEntity {
        private long dress_id;

        public long getDress_id() {
            return dress_id;
        }

        public void setDress_id(long dress_id) {
            this.dress_id = dress_id;
        }

    }
}
