package com.ixsatra.iuzb.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.api.HallApi;
import com.ixsatra.iuzb.hall.ui.fragment.PeopleNearbyFragment;

import org.junit.After;
import org.junit.Test;

public class PeopleNearbyTest extends HallJobTest {

    @After
    public void leaveNoPlace() {
        for (String key : new String[]{"latitude", "longitude", "province", "city"}) {
            System.clearProperty("stub.location." + key);
        }
    }

    /** J17: on the nearby page the phone's place is sent and the users around are listed, nearest first. */
    @Test
    public void nearbyPageListsUsersAroundNearestFirst() {
        // Ten users in Dongguan, who shared their place before.
        for (int i = 0; i < 10; i++) {
            loginNew("1390000010" + i);
            RetrofitManager.getInstance().create(HallApi.class)
                    .postLocation("东莞", "广东", "113.75", String.valueOf(23.0 + i / 100.0), 0).blockingFirst();
        }
        loginNew("13900000200");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("stub.location.latitude", "22.55");
        System.setProperty("stub.location.longitude", "114.05");
        System.setProperty("stub.location.province", "广东");
        System.setProperty("stub.location.city", "深圳");

        PeopleNearbyFragment nearby = PeopleNearbyFragment.Companion.getInstance(1);
        host(nearby);
        EventBus.get().post(EventNames.HALL_NEARBY_TAB_SELECTED, true);
        View root = nearby.getView();
        waitFor(() -> root.findViewById(R.id.cl_nearby).getVisibility() == View.VISIBLE, 8000);

        RecyclerView list = root.findViewById(R.id.rv_nearby);
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_nearby).getVisibility());
        assertEquals("深圳", ((android.widget.TextView) root.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(list.getAdapter().getItemCount() >= 10);
        // 小雨 (Shenzhen) and Mia (Shenzhen) come before the users in Dongguan.
        assertEquals("小雨", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("Mia", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tvNickName)).getText().toString());
    }
}
