/*
 * Exercises the daily sign-in popup, which the tests trigger by posting EVENT_SHOW_SIGN_IN_DIALOG
 * on the app's EventBus. One test signs today through the confirm dialog and checks today's row.
 * The other closes the popup. Both then post the event again and check by identity that no newer
 * dialog was created.
 */
package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.ui.fragment.RoomListSubFragment;
import com.ixsatra.iuzb.hall.ui.widget.ReSignDialogs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class SignInTest extends HallJobTest {

    /** J16: the daily sign-in popup shows the week; signing today marks the day, and it pops up no more. */
    @Test
    public void signingTodayMarksTheDay() {
        login("13800000003");
        // host returns the activity hosting the fragment; it is kept so the confirm dialog below
        // can be built on it.
        AppCompatActivity main = host(RoomListSubFragment.newInstance(1, "", 0));

        EventBus.get().post(EventNames.EVENT_SHOW_SIGN_IN_DIALOG, true);
        // The popup counts as ready once its day list has bound all 7 rows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && days(ShadowDialog.getLatestDialog()).getChildCount() == 7, 5000);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView days = days(popup);
        // DayOfWeek.getValue() runs from 1 (Monday) to 7 (Sunday), so subtracting 1 gives the row
        // index; on a Wednesday, 3 - 1 = 2.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        // The reward shown on today's row comes from this per-day table; for index 2 (Wednesday)
        // the row must contain "+10".
        assertTrue(texts(days.getChildAt(today)).contains("+" + new int[]{5, 5, 10, 10, 15, 20, 30}[today]));

        // The confirm dialog is built directly for today's row, and its OK button is pressed on
        // the newest dialog.
        new ReSignDialogs.ReSignDialog(main).setUsage(today, "0").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The popup's list is not rebuilt: the same RecyclerView row must change to show "已签".
        waitFor(() -> texts(days.getChildAt(today)).contains("已签"), 5000);
        assertTrue(texts(days.getChildAt(today)).contains("已签"));

        popup.dismiss();
        // The latest dialog is recorded before the event is posted again; after a 1500 ms pause it
        // must still be the latest, so no new popup was created.
        Dialog last = ShadowDialog.getLatestDialog();
        EventBus.get().post(EventNames.EVENT_SHOW_SIGN_IN_DIALOG, true);
        waitFor(() -> false, 1500);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** J16: closing the popup keeps it away for the rest of the day. */
    @Test
    public void closedPopupStaysAwayToday() {
        login("13800000005");
        host(RoomListSubFragment.newInstance(1, "", 0));
        EventBus.get().post(EventNames.EVENT_SHOW_SIGN_IN_DIALOG, true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Closing goes through the popup's own close button, not dismiss(), so the app's close
        // handling runs.
        popup.findViewById(R.id.iv_close).performClick();
        waitFor(() -> !popup.isShowing(), 1000);

        EventBus.get().post(EventNames.EVENT_SHOW_SIGN_IN_DIALOG, true);
        waitFor(() -> false, 1500);
        // The closed popup staying the latest dialog shows the second event created no popup that
        // day.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    /**
     * The day list is read by id from the dialog's window and cast to RecyclerView.
     */
    private static RecyclerView days(Dialog dialog) {
        View list = dialog.findViewById(R.id.rv_singin);
        return (RecyclerView) list;
    }
}
