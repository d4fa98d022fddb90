/*
 * Sets up the chat kit on a plain Application and adds a CommonWordsFragment to a bare
 * FragmentActivity, recording every phrase its listener reports. It lays the list out so rows
 * exist, then taps the first row twice at the same clock time and once more after 600 ms of looper
 * time. It checks that the second tap is dropped and the third is accepted.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J67 private chat: a phrase of the common-words panel goes into the input once per tap, and ClickUtils drops a fast second tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonWordsFragmentTest {

    @Test
    public void fastSecondTapOnAPhraseIsRefused() {
        TUIKit.init(RuntimeEnvironment.getApplication(), 0, TUIKitConfigs.getConfigs());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWordsFragment panel = CommonWordsFragment.newInstance();
        List<String> picked = new ArrayList<>();
        panel.setWordSelectListener(picked::add);
        // commitNow attaches the fragment at once, so requireView below already has the list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        RecyclerView list = panel.requireView().findViewById(R.id.recyclerView);
        // Measure and layout make the RecyclerView bind its rows. Idling then runs any work posted
        // while binding, so getChildAt(0) is a real row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();
        // The clock does not move between these two taps, so the second falls inside the click
        // guard and picked keeps one entry.
        list.getChildAt(0).performClick();
        assertEquals(List.of("你好，很高兴认识你～"), picked);

        // 600 ms of looper time is enough here for the next tap to count again, which brings
        // picked to two entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.getChildAt(0).performClick();
        assertEquals(2, picked.size());
    }
}
