package com.ixsatra.iuzb.room.ui.videolive.framework;

import java.util.Objects;

/**
 * One filter of the effect panel: the key of its resource (empty for "no filter"), its strength
 * (0..1) and whether it is the selected one. Two items are the same filter when their keys match.
 */
public class FilterItem {

    private String key = "";
    private float value;
    private boolean selected;

    public FilterItem() {
    }

    public FilterItem(String key, float value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterItem)) return false;
        return Objects.equals(key, ((FilterItem) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
