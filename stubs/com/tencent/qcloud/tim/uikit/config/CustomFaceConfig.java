// Stand-in for the customised TUIKit (CustomFaceConfig): custom emoji sets; the app adds none.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
