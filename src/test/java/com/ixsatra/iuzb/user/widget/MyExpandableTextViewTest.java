/*
 * Builds a MyExpandableTextView in a bare activity, gives it eight one-line rows, and checks its
 * fold, its toggle text and its expand listener through one fold, one unfold and a reset to short
 * text.
 */
package com.ixsatra.iuzb.user.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J73: a long post folds to its first lines in the feed and unfolds on "全文". */
@RunWith(RobolectricTestRunner.class)
public class MyExpandableTextViewTest {

    @Test
    public void aLongTextFoldsAndUnfolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyExpandableTextView view = new MyExpandableTextView(activity);
        activity.setContentView(view);
        // A one-element array, so the lambda can count the expand callbacks.
        int[] expanded = {0};
        view.setmListener(() -> expanded[0]++);
        view.setText("1\n2\n3\n4\n5\n6\n7\n8");
        // Runs what is queued on the main looper, so the fold is decided before the checks read
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // The test relies on child order: the text first, the toggle second.
        TextView content = (TextView) view.getChildAt(0);
        TextView toggle = (TextView) view.getChildAt(1);
        assertEquals(5, content.getMaxLines());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("全文", toggle.getText().toString());

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        assertEquals("收起", toggle.getText().toString());
        assertEquals(1, expanded[0]);

        // A one-line text needs no fold, so the toggle is hidden again.
        view.setText("short");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, toggle.getVisibility());
    }
}
