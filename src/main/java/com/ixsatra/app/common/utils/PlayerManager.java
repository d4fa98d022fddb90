package com.ixsatra.app.common.utils;

/**
 * The shared voice player under another name; the calls hand on to {@link AccountManager}.
 */
public final class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        AccountManager.getInstance().release();
    }
}
