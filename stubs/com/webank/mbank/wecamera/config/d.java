// Stand-in for WeBank WeCamera internals (obfuscated config.d): an extra camera config item.
package com.webank.mbank.wecamera.config;

public class d {
}
