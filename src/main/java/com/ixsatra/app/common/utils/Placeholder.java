/*
 * Declares an empty class with no fields or methods.
 */
package com.ixsatra.app.common.utils;

public class Placeholder {
}
