/* Stand-in for protobuf-lite 2.x's ExtensionRegistryLite as JPush repackages it (ProGuard name g); no message here has extensions. */
package com.google.protobuf.jpush;

public final class g {
    g() {
    }
}
