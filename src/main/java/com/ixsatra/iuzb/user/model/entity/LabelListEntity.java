/*
 * Holds a label group and its child labels, with setters so groups can be built or edited as well
 * as read. Each ChildrenBean adds a check flag beside its id, pid and name.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A label group (label_name) and the labels in it.
 */
public class LabelListEntity extends BaseEntity {
    private String id;
    private String pid;
    private String label_name;
    /**
     * children starts as an empty list, so getChildren gives a non-null list unless setChildren is
     * handed null.
     */
    private List<ChildrenBean> children = new ArrayList<>();

    /**
     * The group id and pid can be set but have no getters.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean extends BaseEntity {
        private String id;
        private String pid;
        private String label_name;
        /**
         * check starts false, Java's default; setCheck marks a label chosen and isCheck reads it
         * back.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
