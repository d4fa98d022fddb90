/*
 * A top-level tag together with its child tags, as built by
 * TagRecommendEntity.syncResponse2LocalList.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class TagListEntity extends BaseEntity {
    public int tag_id;
    public int pid;
    public String tag_name;
    /**
     * Public and assigned directly by that method. It has no getter, and it stays null when the
     * map holds no entry for the tag's id.
     */
    public List<TagEntify> childrens;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getPid() {
        return pid;
    }

    public void setChildrens(List<TagEntify> childrens) {
        this.childrens = childrens;
    }
}
