/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ixsatra.live.room.ui.gift;

public class GiftConfig {
}
