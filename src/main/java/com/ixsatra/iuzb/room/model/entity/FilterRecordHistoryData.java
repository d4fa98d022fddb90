/*
 * Stores a set of FilterItem objects and one FilterItem, both created non-null at construction and
 * replaceable through setters.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem;

import java.util.HashSet;
import java.util.Set;

public class FilterRecordHistoryData extends BaseEntity {

    /**
     * Duplicate detection in this HashSet relies on FilterItem's equals and hashCode; passing null
     * to either setter makes its getter return null.
     */
    private Set<FilterItem> filterItemSet = new HashSet<>();
    private FilterItem filterItem = new FilterItem();

    public Set<FilterItem> getFilterItemSet() {
        return filterItemSet;
    }

    public void setFilterItemSet(Set<FilterItem> filterItemSet) {
        this.filterItemSet = filterItemSet;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }
}
