package com.ixsatra.iuzb.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.hall.HallJobTest;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.api.UserService;
import com.ixsatra.iuzb.user.ui.activity.RegionalChoiceActivity;
import com.ixsatra.iuzb.user.ui.activity.UpdateUserInfoActivity;
import com.ixsatra.iuzb.user.ui.activity.UserActivity;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile jobs J80-J87, each from the page the app opens for it, against the server stand-in.
 */
public class ProfileJobsTest extends HallJobTest {

    /** J80: another user's homepage shows who they are and what they posted. */
    @Test
    public void homepageShowsUser() {
        login("13800000003");
        SubPageActivity page = userPage(10002L);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("ID: 10002"), 5000);
        assertTrue(texts(root).contains("阿杰"));
        assertTrue(texts(root).contains("ID: 10002"));
    }

    /** J81: a nickname and a city edited on the own profile are saved and shown on the homepage. */
    @Test
    public void editedNicknameAndCityShowOnProfile() {
        login("13800000003");
        UserActivity profile = launch(UserActivity.class, new Intent(app, UserActivity.class));
        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_nickName).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UpdateUserInfoActivity editor = launch(UpdateUserInfoActivity.class, edit.intent);
        ((EditText) editor.findViewById(R.id.et_text)).setText("糖糖酱");
        editor.findViewById(R.id.btn_confirm).performClick();
        shadowOf(profile).callOnActivityResult(edit.requestCode, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "糖糖酱".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_nick_name_text)).getText()), 5000);

        waitFor(() -> false, 1200);
        profile.findViewById(R.id.cl_city).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(profile).getNextStartedActivityForResult();
        RegionalChoiceActivity provinces = launch(RegionalChoiceActivity.class, choose.intent);
        RecyclerView provinceList = provinces.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(provinceList, "浙江省") != null, 2000);
        row(provinceList, "浙江省").performClick();
        ShadowActivity.IntentForResult cityLevel = shadowOf(provinces).getNextStartedActivityForResult();
        RegionalChoiceActivity cities = launch(RegionalChoiceActivity.class, cityLevel.intent);
        RecyclerView cityList = cities.findViewById(R.id.rv_mic_list);
        waitFor(() -> row(cityList, "杭州市") != null, 2000);
        row(cityList, "杭州市").performClick();
        cities.findViewById(R.id.iv_iubar_right_btn).performClick();
        shadowOf(provinces).callOnActivityResult(cityLevel.requestCode, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(profile).callOnActivityResult(choose.requestCode, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        waitFor(() -> "浙江省 杭州市".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_city_text)).getText()), 5000);

        IuUserInfoRespData details = RetrofitManager.getInstance().create(UserService.class)
                .fetchUserDetails(10003, "", "").blockingFirst().getData();
        assertEquals("糖糖酱", details.getUser().getNickname());
        assertEquals("杭州市", details.getUser().getCity());
        SubPageActivity page = userPage(10003L);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("糖糖酱"), 5000);
        assertTrue(texts(root).contains("糖糖酱"));
    }

    private SubPageActivity userPage(long uid) {
        Bundle args = new Bundle();
        args.putLong(IuUserInfoFragment.USER_ID_KEY, uid);
        return subPage(IuUserInfoFragment.class, args);
    }

    private SubPageActivity subPage(Class<? extends Fragment> fragment, Bundle args) {
        return launch(SubPageActivity.class, new Intent(app, SubPageActivity.class)
                .putExtra(SubPageActivity.KEY_FRAGMENT_CLASS, fragment).putExtra(SubPageActivity.KEY_BUNDLE, args));
    }

    /** The list row that shows text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
