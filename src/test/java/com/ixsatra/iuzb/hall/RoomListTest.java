/*
 * Drives the hall's party page and its room-building dialog through the real fragments. The tests
 * wait for asynchronous loads and click views by their shown text. They then read the intents the
 * clicks start. Module titles lead to a SubPageActivity and room cards lead to the room screen.
 * One test points the network client at an address where nothing answers, to see the page's
 * loading state end.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.fragment.RoomListSubFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class RoomListTest extends HallJobTest {

    /**
     * J12: the hall's party page shows the recommend modules with the live voice rooms, each room
     * once; a module's title opens that list by itself (today's picks, type 4) on a page of its own.
     */
    @Test
    public void partyPageModulesOpenTheirOwnList() {
        login("13800000004");
        RoomListSubFragment party = RoomListSubFragment.newInstance(1, "", 0);
        host(party);
        // Modules load asynchronously, so the test waits up to 5000 ms for a module title before
        // counting rooms.
        waitFor(() -> withText(party.getView(), "今日推荐") != null, 5000);
        // Collections.frequency over every text on the page counts repeats: a result of exactly 1
        // means the room appears in a single module, not once per module.
        assertEquals(1, Collections.frequency(texts(party.getView()), "小雨的歌房"));
        assertEquals(1, Collections.frequency(texts(party.getView()), "糖糖的小屋"));

        withText(party.getView(), "今日推荐").performClick();
        Intent next = nextStarted();
        assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
        SubPageActivity page = launch(SubPageActivity.class, next);
        // The sub page fills its list asynchronously, so the wait is for a room title in the
        // page's whole decor view.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("阿杰的直播间"), 5000);
        View root = page.getWindow().getDecorView();
        assertNotNull(withText(root, "今日推荐"));
        assertTrue(texts(root).contains("阿杰的直播间"));
        assertTrue(texts(root).contains("小雨的歌房"));
    }

    /** J12, J21: a room card opens the room: RoomEnterUtils asks cpt_lroom, which enters and shows it. */
    @Test
    public void roomCardOpensTheRoom() {
        login("13800000004");
        RoomListSubFragment party = RoomListSubFragment.newInstance(1, "", 0);
        host(party);
        waitFor(() -> withText(party.getView(), "小雨的歌房") != null, 5000);

        // The title is a text view inside the card, so the loop climbs parents until the view is a
        // direct child of the RecyclerView, the row the adapter bound. The title must sit inside a
        // RecyclerView for the climb to end there.
        View card = withText(party.getView(), "小雨的歌房");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        // A one-element array lets the lambda store the intent it reads, since a lambda can only
        // capture effectively final locals; the assignment inside the condition both saves and
        // tests it.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null, 5000);
        assertNotNull("no room screen opened", opened[0]);
        assertEquals("com.ixsatra.iuzb.room.ui.RoomActivity", opened[0].getComponent().getClassName());
    }

    /** J13: a build dialog closed by a tap outside and opened again builds the room and enters it once. */
    @Test
    public void reopenedBuildDialogEntersTheRoomOnce() {
        login("13800000004");
        loadTabTitles();
        Fragment hall = CcRouter.getFriendFragment();
        host(hall);
        ((SlidingScaleTabLayout) hall.getView().findViewById(R.id.tablayout)).setCurrentTab(0);
        // Two passes: the first opens the dialog and cancels it, the second opens it again and
        // keeps it for the build.
        for (int i = 0; i < 2; i++) {
            // The dialog shown before the click is kept so the wait below can tell a newly created
            // dialog apart by identity.
            Dialog before = ShadowDialog.getLatestDialog();
            // A condition that is never true, used here as a pause of 600 ms before the click.
            waitFor(() -> false, 600);
            hall.getView().findViewById(R.id.iv_deploy).performClick();
            // The new dialog counts as ready once its mic list has bound all 4 rows.
            waitFor(() -> ShadowDialog.getLatestDialog() != before
                    && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_mic_list)).getChildCount() == 4, 5000);
            // Dialog.cancel() is the path a touch outside a cancelable dialog takes: it fires the
            // cancel listener, then dismisses.
            if (i == 0) ShadowDialog.getLatestDialog().cancel();
        }
        Dialog build = ShadowDialog.getLatestDialog();
        ((RecyclerView) build.findViewById(R.id.rv_mic_list)).getChildAt(2).performClick();
        ((EditText) build.findViewById(R.id.et_title)).setText("老王的派对");
        build.findViewById(R.id.tv_build_room).performClick();
        // A 3000 ms pause for the build and enter requests to finish, before the started screens
        // are counted.
        waitFor(() -> false, 3000);
        int rooms = 0;
        // Every started intent is drained and only room screens are counted. A handler left over
        // from the cancelled first dialog would show up here as a second RoomActivity start.
        for (Intent next; (next = nextStarted()) != null; ) {
            if ("com.ixsatra.iuzb.room.ui.RoomActivity".equals(next.getComponent().getClassName())) rooms++;
        }
        assertEquals(1, rooms);
    }

    /** J12: when the server cannot be reached, the party page's loading spinner stops. */
    @Test
    public void unreachableServerStopsTheSpinner() {
        login("13800000004");
        // The client is rebuilt against a local address on port 1, where nothing is expected to
        // answer, so the page's requests fail.
        RetrofitManager.init(app, "http://127.0.0.1:1/");
        RoomListSubFragment party = RoomListSubFragment.newInstance(1, "", 0);
        host(party);
        View spinner = party.getView().findViewById(R.id.iv_loads);
        // The wait ends on any state other than VISIBLE; the assertion then requires GONE
        // specifically, so INVISIBLE fails the test.
        waitFor(() -> spinner.getVisibility() != View.VISIBLE, 5000);
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
