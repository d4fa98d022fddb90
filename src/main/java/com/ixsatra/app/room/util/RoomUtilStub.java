/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixsatra.app.room.util;

public class RoomUtilStub {
}
