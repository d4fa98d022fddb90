/*
 * Holds one chosen label: its id, name and pid. Unlike the other entities here, it has setters, so
 * code can build or change one locally.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * One label the user has chosen.
 */
public class UserLabelListEntity extends BaseEntity {
    private String label_id;
    private String label_name;
    private String pid;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
