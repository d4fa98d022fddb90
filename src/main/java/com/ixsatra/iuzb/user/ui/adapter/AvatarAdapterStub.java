/*
 * Empty public class with no fields, methods or constructors declared.
 */
package com.ixsatra.iuzb.user.ui.adapter;

public class AvatarAdapterStub {
}
