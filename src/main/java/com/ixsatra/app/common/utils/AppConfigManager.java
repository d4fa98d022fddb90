package com.ixsatra.app.common.utils;

import com.ixsatra.iuzb.common.utils.preference.AppSettings;

/**
 * Switches of features that depend on what the user has agreed to on this device.
 */
public final class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Video PK opens its start dialog once the user has agreed to the PK protocol
     * (VideoPKProtocolDialog saves that agreement); until then the tip dialog is shown.
     */
    public boolean isVideoPKEnabled() {
        return AppSettings.getInstance().isSaveVideoPkProtocol();
    }
}
