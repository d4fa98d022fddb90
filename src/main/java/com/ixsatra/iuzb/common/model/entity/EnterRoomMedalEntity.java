/*
 * Holds a medal entry with a string id, an int sort value and an int acttype code.
 */
package com.ixsatra.iuzb.common.model.entity;

public class EnterRoomMedalEntity extends BaseEntity {

    private String id;
    private int sort;

    private int acttype;

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getActtype() {
        return acttype;
    }

    public void setActtype(int acttype) {
        this.acttype = acttype;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // A null id prints as id='null', which looks the same as an id holding the text "null".
        return "EnterRoomMedalEntity{" + "id='" + id + '\'' + ", sort=" + sort + ", acttype=" + acttype + '}';
    }
}
