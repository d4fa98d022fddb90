/*
 * Wires EmojiKeyboard to a bare input, an emoji button and a hidden panel in a plain activity, and
 * records the listener callbacks as strings. Two clicks on the emoji button, with an emoji
 * inserted in between, must open the panel, keep it open and then close it in favour of the
 * keyboard.
 */
package com.ixsatra.iuzb.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J24: the chat input switches between the keyboard and the emoji panel and reports each switch. */
@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {

    @Test
    public void theEmojiButtonOpensThePanelAndGoesBackToTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText input = new EditText(activity);
        ImageView emojiButton = new ImageView(activity);
        LinearLayout panel = new LinearLayout(activity);
        // The panel starts hidden, so the first button click is the one that shows it.
        panel.setVisibility(View.GONE);
        root.addView(input);
        root.addView(emojiButton);
        root.addView(panel);
        activity.setContentView(root);
        List<String> events = new ArrayList<>();
        EmojiKeyboard keyboard = new EmojiKeyboard(activity, input, panel, emojiButton, root);
        keyboard.setKeyboardListener(new EmojiKeyboard.EmojiKeyboardListener() {
            @Override
            public void onEmojiPanelShow() {
                events.add("panel shown");
            }

            @Override
            public void onEmojiPanelHide() {
                events.add("panel hidden");
            }

            @Override
            public void onShowKeyboard() {
                events.add("keyboard");
            }
        });

        emojiButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        input.getText().insert(input.getSelectionStart(), "[smile]");
        // Inserting an emoji at the cursor and notifying the keyboard must not close the panel,
        // which the next assertion checks.
        keyboard.onEmojiInserted();
        assertEquals(View.VISIBLE, panel.getVisibility());
        emojiButton.performClick();

        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("[smile]", input.getText().toString());
        // The first click gives "panel shown". The second click gives "panel hidden" and then
        // "keyboard", in that order. The emoji insertion adds no event.
        assertEquals(Arrays.asList("panel shown", "panel hidden", "keyboard"), events);
    }
}
