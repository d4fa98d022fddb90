/*
 * Plain row data pairing a drawable id with a label that defaults to empty.
 */
package com.ixsatra.iuzb.user.model.entity;

public class MineItemData {

    public int itemDrawadleId;
    public String itemName = "";
}
