/*
 * Wraps one DressEntity whose is_have_new flag shows whether there are new dress items.
 * DressEntity is an inner class, so creating one needs a HaveNewDressEntity instance, and dress
 * stays null until set.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class HaveNewDressEntity extends BaseEntity {
    private DressEntity dress;

    public DressEntity getDress() {
        return dress;
    }

    public void setDress(DressEntity dress) {
        this.dress = dress;
    }

    public class DressEntity extends BaseEntity{

        private int is_have_new;  //    是否有新的装扮  1 有  0没有

        public int getIs_have_new() {
            return is_have_new;
        }

        public void setIs_have_new(int is_have_new) {
            this.is_have_new = is_have_new;
        }
    }

}
