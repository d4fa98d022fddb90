/*
 * One page of mutual-follow users, with num, page and pagesize as the server sends them. It has no
 * setters, so its values come only from deserialization.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * 互相关注用户列表
 */
public class MutualFollowEntity extends BaseEntity {


    private List<MutualFollowBean> list;
    private int num ;
    private int page ;
    private int pagesize ;

    public List<MutualFollowBean> getList() {
        return list;
    }
    public int getNum() {
        return num ;
    }
    public int getPage() {
        return page;
    }
    /**
     * Reads the field pagesize; the getter name differs only in letter case.
     */
    public int getPageSize() {
        return pagesize;
    }

}
