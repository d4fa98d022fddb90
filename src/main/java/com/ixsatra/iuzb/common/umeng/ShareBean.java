/*
 * Describes one share target. Its icon resource, display name and Platform are fixed at
 * construction, while the selection flag can change afterwards.
 */
package com.ixsatra.iuzb.common.umeng;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class ShareBean extends BaseEntity {
    /**
     * 分享 平台icon
     */
    protected final int shareIcon;
    /**
     * 分享平台名字
     */
    protected final String shareName;
    /**
     * 分享平台
     */
    protected final Platform sharePlatform;
    /**
     * 是否选中
     */
    protected boolean isSelection;

    /**
     * No argument is checked; a null name or platform is stored as given.
     */
    public ShareBean(int shareIcon, String shareName, Platform sharePlatform,boolean isSelection) {
        this.shareIcon = shareIcon;
        this.shareName = shareName;
        this.sharePlatform = sharePlatform;
        this.isSelection = isSelection;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public Platform getSharePlatform() {
        return sharePlatform;
    }

    public boolean isSelection() {
        return isSelection;
    }

    /**
     * The only field that can change after construction.
     */
    public void setSelection(boolean selection) {
        isSelection = selection;
    }
}
