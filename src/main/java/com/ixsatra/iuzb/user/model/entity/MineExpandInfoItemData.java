/*
 * Plain row data: a label that defaults to empty, plus two flags that are both false by default.
 */
package com.ixsatra.iuzb.user.model.entity;

public class MineExpandInfoItemData {

    public String itemName = "";

    public boolean isJump = false;

    public boolean isChange = false;
}
