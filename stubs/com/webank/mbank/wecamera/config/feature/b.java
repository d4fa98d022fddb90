// Stand-in for WeBank WeCamera internals (obfuscated config.feature.b): a camera feature set.
package com.webank.mbank.wecamera.config.feature;

public class b {
}
