// Stand-in for the customised TUIKit (OfflineMessageContainerBean): the JSON wrapper of an OfflineMessageBean in a push's ext.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
