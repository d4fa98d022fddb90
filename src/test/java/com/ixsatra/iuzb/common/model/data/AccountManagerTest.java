package com.ixsatra.iuzb.common.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * J6, J109-J111: the logged-in user is kept on the device encrypted with StringCipher and read
 * back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountManagerTest {

    @Before
    public void initAppContext() {
        CommUtils.init(RuntimeEnvironment.getApplication());
    }

    /** A new process: the next getInstance() reads the saved user again. */
    private static AccountManager restart() throws Exception {
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AccountManager.getInstance();
    }

    @Test
    public void savedUserIsStoredEncryptedAndDecryptedAtTheNextStart() throws Exception {
        UserEntity user = new UserEntity();
        user.setUid(10086);
        user.setNickname("小明");
        AccountManager.getInstance().setUser(user);

        String stored = UserConfig.getInstance().getCurrentUserInfo();
        assertFalse(stored.contains("小明"));
        assertFalse(stored.contains("10086"));

        AccountManager next = restart();
        assertEquals(10086, next.getUid());
        assertEquals("小明", next.getUser().getNickname());
    }

    @Test
    public void storedTextNotEncryptedWithTheKeyLeavesNobodyLoggedIn() throws Exception {
        // {"uid":10086} in Base64, as a copy written without the cipher would look.
        UserConfig.getInstance().setCurrentUserInfo("eyJ1aWQiOjEwMDg2fQ==");

        AccountManager next = restart();
        assertNull(next.getUser());
        assertEquals(-1, next.getUid());
    }
}
