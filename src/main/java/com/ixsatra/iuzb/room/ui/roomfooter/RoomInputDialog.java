/*
 * A builder for a chat input dialog with a text field, a send button and a six-column emoji grid
 * that EmojiKeyboard switches with the soft keyboard. The IME send or Enter key and the send
 * button each pass a public-chat check, then sendMessage gives the trimmed text to
 * OnEditMsgListener. Only a true result clears the field and closes the dialog. Tapping the
 * content area, or EmojiKeyboard's onDismiss, clears the input, hides the keyboard and dismisses.
 * The keyboard opens 60 ms after the dialog shows, and a text watcher keeps the send button's
 * selected state and forwards changed text to CcRouter.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.Emoji;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.EmojiKeyboard;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.adapter.RoomChatEmoAdapter;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.ArrayList;

public class RoomInputDialog {

    /**
     * Returning true lets the dialog clear and close; false keeps the text and leaves it open.
     */
    public interface OnEditMsgListener {

        boolean onEditMsgOk(String text);
    }

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener {

        private final TextView sendButton;
        private ImageView emojiButton;
        private RoomChatEmoAdapter emojiAdapter;
        private EmojiKeyboard keyboardHelper;
        private EditText inputEdit;
        private OnEditMsgListener listener;
        private ArrayList<Emoji> emojiList;
        private RecyclerView emojiRecycler;
        private boolean flag;
        private LinearLayout contentLayout;
        private LinearLayout emojiLayout;
        private String pendingText;
        /**
         * Snapshot taken before each edit so onTextChanged can tell whether the content really
         * changed.
         */
        private String lastText;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.room_input_layout);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setBackgroundDimEnabled(true);
            // Dimming is enabled but with an amount of zero.
            setBackgroundDimAmount(0.0f);


            sendButton = findViewById(R.id.tv_send_msg);
            emojiButton = findViewById(R.id.iv_emoj);

            emojiAdapter = new RoomChatEmoAdapter(R.layout.room_chat_emo_item);
            inputEdit = findViewById(R.id.et_input_chat_msg);
            emojiRecycler = findViewById(R.id.rv_emoj);
            emojiRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
            emojiRecycler.setAdapter(emojiAdapter);
            contentLayout = findViewById(R.id.ll_content);
            emojiLayout = findViewById(R.id.ll_emoj);

            // EmojiKeyboard receives the field, the emoji panel, its toggle button and the content
            // layout, and coordinates switching between keyboard and panel.
            keyboardHelper = new EmojiKeyboard(getActivity(), inputEdit, emojiLayout, emojiButton, contentLayout);

            keyboardHelper.setKeyboardListener(new EmojiKeyboard.EmojiKeyboardListener() {


                @Override
                public void onKeyboardOpened() {

                }

                @Override
                public void onKeyboardClosed() {

                }

                @Override
                public void onEmojiPanelShow() {

                }

                @Override
                public void onDismiss() {
                    // Input is cleared and the keyboard hidden before the dialog is dismissed.
                    resetInput();
                    dismiss();
                }
            });

            inputEdit.setOnEditorActionListener(this::handleEditorAction);

            inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    lastText = charSequence.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // Trimming means whitespace-only text leaves the send button unselected; for
                    // example "  " gives false.
                    boolean b = !TextUtils.isEmpty(s.toString().trim());
                    sendButton.setSelected(b);
                    // Text identical to the pre-change snapshot is not forwarded to
                    // sendChatInputEmo.
                    if (!TextUtils.equals(lastText, s.toString())) {
                        CcRouter.sendChatInputEmo(inputEdit, s.toString(), true);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sendButton.setOnClickListener(this);
            contentLayout.setOnClickListener(this);
            addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    showKeyboard();
                }
            });

            loadEmojis();

            emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    int selectionStart = inputEdit.getSelectionStart();
                    // Insert emoji at cursor position
                    Emoji emoji = emojiList.get(i);
                    Editable text = inputEdit.getText();
                    text.insert(selectionStart, emoji.getFilter());

                    keyboardHelper.hideEmojiPanel();
                }
            });

        }

        private boolean handleEditorAction(TextView v, int actionId, KeyEvent event)

        {
            Logger.logError("handlerSendMsg --- onEditorAction" + actionId);

            // Proceeds only on IME_ACTION_SEND, or on a key-down Enter event. Example:
            // IME_ACTION_DONE with a null event returns false, leaving the default editor
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER))
                return false;

            // With chat type 2, a user whose getIs_manager() is 0 and who is on mic gets a toast.
            // The action is still consumed, so nothing is sent.
            if (RoomManager.getInstance().getSelectedRoom() != null && RoomManager.getInstance().getSelectedRoom().getChat_type() == 2 && AppGlobalState.getCurrentUser().getIs_manager() == 0 && RoomUtils.isSelfOnMic()) {
                ToastUtils.showShort("主持人关闭了公聊噢");
                return true;
            }

            sendMessage();

            return true;
        }

        public Builder setInputText(String str) {
            inputEdit.setText(str);
            // Moves the cursor to the end; str must be non-null because its length is read.
            inputEdit.setSelection(str.length());
            return this;
        }

        public Builder setListener(OnEditMsgListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {


            if (view.getId() == R.id.tv_send_msg) {
                // The send button uses different checks from the editor action: isManager() and
                // not being in mic state zero.
                if (RoomManager.getInstance().getSelectedRoom() != null && RoomManager.getInstance().getSelectedRoom().getChat_type() == 2 && !RoomUtils.isManager() && !RoomUtils.isMicStateZero()) {
                    ToastUtils.showShort("主持人关闭了公聊噢");
                    return;
                }
                sendMessage();
            } else if (view.getId() == R.id.ll_content) {
                resetInput();
                dismiss();
            }
        }

        private void sendMessage() {
            // With no listener set, nothing happens and the dialog stays open.
            if (listener != null && listener.onEditMsgOk(inputEdit.getEditableText().toString().trim())) {
                resetInput();
                dismiss();
                Log.e("handlerSendMsg", "handlerSendMsg");
            }
        }

        private void showKeyboard() {
            // Show soft keyboard
            inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(inputEdit);
                }
            }, 60L);
        }

        private void resetInput() {
            // Hide soft keyboard and clear input
            inputEdit.clearFocus();
            KeyboardUtils.hideSoftInput(inputEdit);
            // Clearing the text fires the watcher, which deselects the send button.
            inputEdit.getEditableText().clear();
        }

        private void loadEmojis() {
            // Load emoji data and bind to adapter
            emojiList = (ArrayList<Emoji>) CcRouter.getEmoData();
            emojiAdapter.setNewInstance(emojiList);
        }

    }
}
