package com.ixsatra.live.room.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.room.model.api.RoomApiService;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.room.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScratchPanelTest {

    @Test
    public void panel() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        login("13800000004");
        RoomInfoEntity info = RetrofitManager.getInstance().create(RoomApiService.class)
                .enterRoomWithPassword("20001", "", null, null).blockingFirst().getData().getIuRoomInfo();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftPanelManager panel = new GiftPanelManager(null, activity);
        RoomViewModel vm = new RoomViewModel(app);
        vm.setRoomInfo(info);
        panel.setViewModel(vm);
        panel.updateRoomInfo(info);
        panel.showGiftPanel(info.getOwner(), "owner", "", 0, false);
        idle(3000);
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        GiftDialog dialog = (GiftDialog) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        View root = dialog.getDialog().getWindow().getDecorView();
        TextView diamonds = root.findViewById(R.id.tv_diamand);
        System.out.println("diamonds " + diamonds.getText());
        idle(2000);
        ViewPager pager = root.findViewById(R.id.vp_container);
        System.out.println("pager " + pager.getAdapter().getCount());
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        dump(root, "");
        RecyclerView page = findRecycler(pager);
        System.out.println("page children " + page.getChildCount());
        View heart = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            TextView name = page.getChildAt(i).findViewById(R.id.gift_name);
            if (name != null && "爱心".contentEquals(name.getText())) heart = page.getChildAt(i);
        }
        heart.performClick();
        idle(200);
        root.findViewById(R.id.tv_send).performClick();
        idle(3000);
        System.out.println("diamonds after " + diamonds.getText() + " showing " + dialog.getDialog().isShowing());
        System.out.println("latest dialog " + ShadowDialog.getLatestDialog());
    }

    private static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + (v.getId() > 0x7f000000 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "") + t + (v.getVisibility() != 0 ? " (hidden)" : ""));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { RecyclerView r = findRecycler(g.getChildAt(i)); if (r != null) return r; }
        }
        return null;
    }

    private static void login(String phone) {
        BaseResponse<LoginRespData> response = RetrofitManager.getInstance().create(UserService.class)
                .passwordLogin(phone, "123456", "").blockingFirst();
        response.getData().reWriteData();
        AppGlobalState.setUser(response.getData().getUser());
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
