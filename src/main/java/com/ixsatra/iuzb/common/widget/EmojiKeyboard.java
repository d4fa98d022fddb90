package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixsatra.iuzb.user.widget.floatingeditor.KeyboardObserver;

/**
 * Switches a chat input between the soft keyboard and an emoji panel. The emoji button opens the
 * panel in place of the keyboard and, tapped again, goes back to the keyboard; touching the text
 * box also closes the panel. The host inserts the chosen emoji into the EditText itself and is
 * told of each change of the panel and the keyboard. When the keyboard closes while the panel is
 * hidden, nothing is left to type with and the host is asked to close the input (onDismiss).
 */
public class EmojiKeyboard {

    public interface EmojiKeyboardListener {
        default void onEmojiPanelShow() {
        }

        default void onEmojiPanelHide() {
        }

        /**
         * The host should show the soft keyboard for the text box again.
         */
        default void onShowKeyboard() {
        }

        default void onKeyboardOpened() {
        }

        default void onKeyboardClosed() {
        }

        default void onDismiss() {
        }
    }

    private final EditText editText;
    private final LinearLayout emojiPanel;
    private final InputMethodManager inputMethodManager;
    private EmojiKeyboardListener listener;

    public EmojiKeyboard(Context context, EditText editText, LinearLayout emojiPanel, ImageView emojiButton, LinearLayout contentLayout) {
        this.editText = editText;
        this.emojiPanel = emojiPanel;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        emojiButton.setOnClickListener(v -> {
            if (isEmojiPanelShowing()) {
                hideEmojiPanel();
                showKeyboard();
            } else {
                showEmojiPanel();
            }
        });
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hideEmojiPanel();
            }
            return false;
        });
        new KeyboardObserver().observeView(contentLayout).setListener(isVisible -> {
            if (listener == null) {
                return;
            }
            if (isVisible) {
                listener.onKeyboardOpened();
            } else {
                listener.onKeyboardClosed();
                if (!isEmojiPanelShowing()) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setKeyboardListener(EmojiKeyboardListener listener) {
        this.listener = listener;
    }

    public boolean isEmojiPanelShowing() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    private void showEmojiPanel() {
        // The panel shows first, so the keyboard closing below does not count as a dismiss.
        emojiPanel.setVisibility(View.VISIBLE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (listener != null) {
            listener.onEmojiPanelShow();
        }
    }

    public void hideEmojiPanel() {
        if (!isEmojiPanelShowing()) {
            return;
        }
        emojiPanel.setVisibility(View.GONE);
        if (listener != null) {
            listener.onEmojiPanelHide();
        }
    }

    private void showKeyboard() {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
        if (listener != null) {
            listener.onShowKeyboard();
        }
    }

    /**
     * Keeps the text box focused with the cursor after the emoji just inserted, so the next one
     * goes in behind it while the panel stays open.
     */
    public void onEmojiInserted() {
        editText.requestFocus();
    }
}
