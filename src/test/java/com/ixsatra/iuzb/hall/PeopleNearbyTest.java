/*
 * Takes the nearby page of the hall to the point where a seed user (阿明) has granted the location.
 * The location dialog is tapped through, Robolectric's record of the permission request is used to
 * grant the request and report it back to the activity, and the app runs until the nearby list
 * shows rows. On that page the tests check the city, the order of the list by distance, following
 * a user and then opening a chat, and the distance text under a locale that uses a comma for
 * decimals. They also check that the radar shows the fifth of more than five users.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity;
import com.ixsatra.iuzb.hall.ui.adapter.HomeNearbyPeopleAdapter;
import com.ixsatra.iuzb.hall.ui.widget.NearbyRandomLayout;
import com.ixsatra.iuzb.message.ui.ImChatFragment;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

public class PeopleNearbyTest extends HallJobTest {

    /**
     * J17: on the hall's nearby page a seed user (阿明) allows the location; the users around the
     * phone's place are listed nearest first, and a user's row follows them, then opens a chat with them.
     */
    @Test
    public void nearbyUsersListedAfterTheGrant() {
        View root = nearbyPageAfterTheGrant();
        RecyclerView list = root.findViewById(R.id.rv_nearby);
        assertEquals("深圳", ((TextView) root.findViewById(R.id.tv_city)).getText().toString());
        // The test expects at least ten nearby users for this phone's place.
        assertTrue(list.getAdapter().getItemCount() >= 10);
        assertEquals("小雨", ((TextView) list.getChildAt(0).findViewById(R.id.tvNickName)).getText().toString());
        // A non-zero width shows the row was laid out, not just bound.
        assertTrue(list.getChildAt(0).findViewById(R.id.tvNickName).getWidth() > 0);
        View next = list.getChildAt(1);
        assertEquals("橙子", ((TextView) next.findViewById(R.id.tvNickName)).getText().toString());

        next.findViewById(R.id.ivRoomAnim).performClick();
        // uid 10000110 is the second row's user, as the chat intent below confirms; following is
        // read back from the server.
        waitFor(() -> following(10000110), 5000);
        assertTrue(following(10000110));
        // Lets a little over a second of app time pass before the same row's button is tapped
        // again, now for a user already followed.
        waitFor(() -> false, 1100);
        // The row is looked up again because the list may have rebound its children after the
        // follow.
        list.getChildAt(1).findViewById(R.id.ivRoomAnim).performClick();
        Intent chat = nextStarted();
        assertEquals(ImChatFragment.class, chat.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));
        // The chat is opened on SubPageActivity, with the fragment class and a bundle whose
        // chatInfo id is the followed uid.
        assertEquals("10000110", ((ChatInfo) chat.getBundleExtra(SubPageActivity.KEY_BUNDLE).getSerializable("chatInfo")).getId());
    }

    /**
     * J17 on a phone whose language writes decimals with a comma: the nearby users are still
     * listed, each with its distance in km to one decimal.
     */
    @Test
    public void nearbyDistancesListedUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // German writes decimals with a comma, so a distance formatted with the default locale
        // would not match the pattern.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecyclerView list = nearbyPageAfterTheGrant().findViewById(R.id.rv_nearby);
            String distance = ((TextView) list.getChildAt(0).findViewById(R.id.tvIsLining)).getText().toString();
            // The pattern requires a dot and exactly one decimal before "km", for example
            // "距您1.2km".
            assertTrue(distance, distance.matches("距您\\d*\\.\\dkm"));
        } finally {
            // The default locale is process-wide, so it is restored even when the check fails.
            Locale.setDefault(before);
        }
    }

    /** J17: the nearby page's radar given more users than its five heads shows the first five. */
    @Test
    public void radarShowsFiveOfMoreNearbyUsers() {
        View root = nearbyPageAfterTheGrant();
        RecyclerView list = root.findViewById(R.id.rv_nearby);
        NearbyRandomLayout radar = root.findViewById(R.id.random_layout);
        List<IuHomeNearbyEntity.NearbyUsers> users = ((HomeNearbyPeopleAdapter) list.getAdapter()).getData();
        assertTrue(users.size() > 5);

        radar.setData(users);
        // The fifth head, nph_5, must show index 4 of the list, the fifth user.
        assertEquals(users.get(4).getData().getUser().getNickname(),
                ((TextView) radar.findViewById(R.id.nph_5).findViewById(R.id.tv_name)).getText().toString());
    }

    /** 阿明 opens the hall's nearby page and allows the location; the page once its list shows. */
    private View nearbyPageAfterTheGrant() {
        login("13800000007");
        loadTabTitles();
        Fragment hall = CcRouter.getFriendFragment();
        AppCompatActivity main = host(hall);
        ((SlidingScaleTabLayout) hall.getView().findViewById(R.id.tablayout)).setCurrentTab(2);
        View root = hall.getView();
        waitFor(() -> withText(root, "一键开启") != null, 5000);
        withText(root, "一键开启").performClick();
        // The first "一键开启" is on the page and opens a dialog, and the second one, in that dialog,
        // triggers the permission request.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一键开启").performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A zero-filled int array means every permission is granted, since PERMISSION_GRANTED is
        // 0.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        RecyclerView list = root.findViewById(R.id.rv_nearby);
        // Up to eight seconds for the located list to arrive and for the nearby container to
        // become visible.
        waitFor(() -> root.findViewById(R.id.cl_nearby).getVisibility() == View.VISIBLE && list.getChildCount() > 0, 8000);
        return root;
    }

    private static boolean following(long uid) {
        // Following is read from the user details, where is_follow equals 1.
        return RetrofitManager.getInstance().create(UserService.class).fetchUserDetails(uid, "", "")
                .blockingFirst().getData().getUser().getIs_follow() == 1;
    }
}
