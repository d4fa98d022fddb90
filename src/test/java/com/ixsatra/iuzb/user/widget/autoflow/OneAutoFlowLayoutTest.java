/*
 * Lays eight 90 px tags into a 300 px wide OneAutoFlowLayout held to one row, and checks that the
 * fold keeps only some tags, puts the expand control on that same row, and reports tag and expand
 * taps to their own listeners in order.
 */
package com.ixsatra.iuzb.user.widget.autoflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J80: a profile's tags show folded to their rows, and "展开" asks for all of them. */
@RunWith(RobolectricTestRunner.class)
public class OneAutoFlowLayoutTest {

    @Test
    public void foldedTagsThatOverflowEndInAnExpandControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneAutoFlowLayout layout = new OneAutoFlowLayout(activity);
        // A fixed 300 px width: eight tags of 90 px need 720 px, so one row cannot hold them all.
        activity.setContentView(layout, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Each listener appends a label, so one list records which callbacks fired and in what
        // order.
        List<String> events = new ArrayList<>();
        layout.setmOnAddDownClickListener(new OneAutoFlowLayout.OnAddDownClickListener() {
            @Override
            public void onExpandTags() {
                events.add("expand");
            }

            @Override
            public void onCollapseTags() {
                events.add("collapse");
            }

            @Override
            public void onAddTagClick() {
                events.add("add");
            }
        });
        layout.setOnItemClickListener((position, view) -> events.add("tag " + position));
        List<String> tags = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h");
        layout.setMaxLines(1);
        layout.setAdapter(new AutoFlowAdapter<String>(tags) {
            @Override
            public View getView(int position) {
                TextView tag = new TextView(activity);
                tag.setText(tags.get(position));
                tag.setWidth(90);
                return tag;
            }
        }, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The expand control follows the eight tag views, at child index tags.size().
        View expand = layout.getChildAt(tags.size());
        int shown = countShown(layout, tags.size());
        // Tags left out of the fold have zero width, so counting positive widths gives the tags on
        // the row; that must be more than none and fewer than all eight.
        assertTrue(shown > 0 && shown < tags.size());
        assertTrue(expand.getWidth() > 0);
        // The same top as the first tag: the control sits on the one allowed row.
        assertEquals(layout.getChildAt(0).getTop(), expand.getTop());
        layout.getChildAt(1).performClick();
        expand.performClick();
        // No collapse or add callback is expected from these two taps.
        assertEquals(Arrays.asList("tag 1", "expand"), events);
    }

    /**
     * Counts the laid-out tag views among the first items children, which leaves the expand
     * control at index items out.
     */
    private static int countShown(OneAutoFlowLayout layout, int items) {
        int shown = 0;
        for (int i = 0; i < items; i++) {
            if (layout.getChildAt(i).getWidth() > 0) {
                shown++;
            }
        }
        return shown;
    }
}
