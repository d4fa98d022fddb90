/*
 * Checks, under Robolectric, that a user handed to AppGlobalState.setUser comes back from device
 * storage once the in-memory state is wiped, and that after AccountManager's logout nothing comes
 * back. Each test initializes CommUtils and then AppGlobalState with the test application, and
 * saves a user. It then imitates a new process by nulling AccountManager's static instance field
 * through reflection and calling initApp again, so the assertions can pass only on what was
 * persisted.
 */
package com.ixsatra.iuzb.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * J1 and J6: the user a login saved is the current user again when the next process starts, so
 * the splash screen routes past the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppGlobalStateTest {

    @Test
    public void savedCurrentUserSurvivesANewStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommUtils.init(app);
        AppGlobalState.initApp(app);
        UserEntity user = new UserEntity();
        user.setUid(42);
        user.setToken("token-42");
        user.setNickname("Ann");
        // What LoginRepository does with a login's user.
        AppGlobalState.setUser(user);

        // A new process: nothing of the last one is in memory.
        Field account = AccountManager.class.getDeclaredField("instance");
        // setAccessible lets reflection write the field even if it is not public. Nulling it makes
        // the next AccountManager.getInstance() build a fresh instance that reads the stored user.
        account.setAccessible(true);
        account.set(null, null);
        // The user cached in AppGlobalState is cleared as well, so a value left in memory cannot
        // satisfy the checks below.
        AppGlobalState.currentUser = null;
        AppGlobalState.initApp(app);

        assertTrue(AppGlobalState.isLoggedIn());
        // 42 and "token-42" are the uid and token set before the restart, read back through the
        // rebuilt AccountManager.
        assertEquals(42, AppGlobalState.getAccountUid());
        assertEquals("token-42", AppGlobalState.getAccountToken());
        assertEquals("Ann", AppGlobalState.getCurrentUser().getNickname());
    }

    @Test
    public void afterLogoutANewStartHasNoUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommUtils.init(app);
        AppGlobalState.initApp(app);
        UserEntity user = new UserEntity();
        user.setUid(7);
        user.setToken("token-7");
        AppGlobalState.setUser(user);
        // Logout runs after setUser, so storage first holds uid 7 and then has it removed.
        AccountManager.getInstance().logout();

        Field account = AccountManager.class.getDeclaredField("instance");
        account.setAccessible(true);
        account.set(null, null);
        // Unlike the first test, currentUser is not cleared by hand, so the assertions expect this
        // initApp call itself to drop the logged-out user.
        AppGlobalState.initApp(app);

        assertNull(AppGlobalState.getCurrentUser());
        // -1 for the uid and an empty token are what the getters report when there is no user.
        assertEquals(-1, AppGlobalState.getAccountUid());
        assertEquals("", AppGlobalState.getAccountToken());
    }
}
