// Stand-in for Tencent IM SDK v2 (V2TIMSDKConfig): SDK settings; the in-process SDK has none to read.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
