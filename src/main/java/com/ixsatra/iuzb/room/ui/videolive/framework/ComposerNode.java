package com.ixsatra.iuzb.room.ui.videolive.framework;

import java.util.Objects;

/**
 * One beauty item of the effect panel: its menu type (id), the effect node it belongs to, the key
 * of the item inside that node, its strength (0..1) and whether it is the selected item. Two nodes
 * are the same item when id, node and key match; value and selection are the item's state.
 */
public class ComposerNode {

    private int id;
    private String node;
    private String key;
    private float value;
    private boolean selected;

    public ComposerNode(int id, String node, String key, float value, boolean selected) {
        this.id = id;
        this.node = node;
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getNode() {
        return node;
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
        if (!(o instanceof ComposerNode)) return false;
        ComposerNode that = (ComposerNode) o;
        return id == that.id && Objects.equals(node, that.node) && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, node, key);
    }

    @Override
    public String toString() {
        return "ComposerNode{" + "id=" + id + ", node='" + node + '\'' + ", key='" + key + '\''
                + ", value=" + value + ", selected=" + selected + '}';
    }
}
