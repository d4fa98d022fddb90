package com.ixsatra.app.common.utils;

import android.text.TextUtils;

import com.ixsatra.iuzb.common.model.entity.UserEntity;

/**
 * Questions about users asked against the logged-in account (the login AccountManager of
 * iuzb.common.model.data, not the voice player of this package): is this me, what kind of user is
 * it, and which name to show.
 */
public final class UserUtils {

    /**
     * Shown in place of the nickname of a user in stealth mode.
     */
    private static final String STEALTH_NAME = "神秘人";

    /**
     * Shown in place of the logged-in user's own nickname.
     */
    private static final String SELF_NAME = "我";

    private static final int STEALTH_ON = 1;

    /**
     * identity of an ordinary user; 2 is an anchor and 3 a host.
     */
    private static final int IDENTITY_NORMAL = 1;
    private static final int IDENTITY_ANCHOR = 2;
    private static final int IDENTITY_HOST = 3;

    private UserUtils() {
    }

    /**
     * True when uid is the logged-in user's; false while nobody is logged in.
     */
    public static boolean isSelfUid(long uid) {
        long self = com.ixsatra.iuzb.common.model.data.AccountManager.getInstance().getUid();
        return self != -1 && self == uid;
    }

    public static boolean isSelf(long uid) {
        return isSelfUid(uid);
    }

    public static boolean isSelf(UserEntity user) {
        return user != null && isSelfUid(user.getUid());
    }

    public static boolean isSelfUidString(String uid) {
        return !TextUtils.isEmpty(uid) && isSelfUid(parseUid(uid));
    }

    /**
     * The uid in an IM or server id text; 0 when the text is not a number.
     */
    public static long parseUid(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAnchorOrHost(UserEntity user) {
        return user != null && (user.getIdentity() == IDENTITY_ANCHOR || user.getIdentity() == IDENTITY_HOST);
    }

    /**
     * An ordinary user: identity 1, or no identity set.
     */
    public static boolean isNormalUser(UserEntity user) {
        return user != null && user.getIdentity() <= IDENTITY_NORMAL;
    }

    /**
     * The nickname, or the stealth name when isStealth is 1.
     */
    public static String displayNameByType(String nick, int isStealth) {
        return isStealth == STEALTH_ON ? STEALTH_NAME : nick;
    }

    /**
     * Like displayNameByType, except that the logged-in user (selfNick) still sees the own
     * nickname while in stealth mode.
     */
    public static String displayNameWithType(String nick, String selfNick, int isStealth) {
        if (isStealth == STEALTH_ON && !TextUtils.equals(nick, selfNick)) {
            return STEALTH_NAME;
        }
        return nick;
    }

    /**
     * "我" for the logged-in user's own nickname, the nickname otherwise.
     */
    public static String displayNameForSelf(String nick) {
        UserEntity self = com.ixsatra.iuzb.common.model.data.AccountManager.getInstance().getUser();
        if (self != null && !TextUtils.isEmpty(nick) && TextUtils.equals(nick, self.getNickname())) {
            return SELF_NAME;
        }
        return nick;
    }
}
