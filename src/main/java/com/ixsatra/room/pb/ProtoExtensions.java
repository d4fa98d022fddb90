/*
 * Uninstantiable holder whose registerAllExtensions adds nothing to the given
 * ExtensionRegistryLite.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoExtensions {
    private ProtoExtensions() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
