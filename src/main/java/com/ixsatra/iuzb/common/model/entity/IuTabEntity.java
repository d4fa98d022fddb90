/*
 * Server bean with a list of tabs, each carrying a title. No default list is set, so tabs is null
 * until filled.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.util.List;

public class IuTabEntity extends BaseEntity {
    private List<TabsDTO> tabs;

    public List<TabsDTO> getTabs() {
        return tabs;
    }

    public static class TabsDTO extends BaseEntity {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
