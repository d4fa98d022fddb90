/*
 * Runs a chat-entry screen for the selected room. The user types into one edit text, can insert
 * emoji from a six-column grid, and sends with the keyboard's send or enter action or with the
 * send button. Both send paths first check whether the host has closed public chat for this user.
 * handlerSendMsg then trims and checks the text with RoomMsgUtils and passes it to the view model,
 * and the screen clears the field, hides the keyboard and finishes with a slide animation.
 * EmojiKeyboard switches between the soft keyboard and the emoji panel, and calls back through
 * EmojiKeyBoardListener to show the keyboard or dismiss the screen.
 */
package com.ixsatra.iuzb.room.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.Emoji;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.EmojiKeyboard;
import com.ixsatra.iuzb.room.ui.adapter.RoomChatEmoAdapter;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomInputDialog;
import com.ixsatra.app.room.util.RoomMsgUtils;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.room.R;

import java.util.ArrayList;

public class ChatInputActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {

    private TextView mSendView;
    private EditText mEtContent;
    private ImageView ivEmo;

    private RoomInputDialog.OnEditMsgListener mOnListener;
    private String otherUserName;

    private RecyclerView rvEmo;
    private RoomChatEmoAdapter roomChatEmoAdapter;
    private ArrayList<Emoji> emojiList;
    private EmojiKeyboard emojiKeyboard;
    private LinearLayout clRoot;
    private LinearLayout llEmo;

    @Override
    public int getLayoutId() {
        return R.layout.room_input_layout_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mSendView = findViewById(R.id.tv_send_msg);
        ivEmo = findViewById(R.id.iv_emoj);
        roomChatEmoAdapter = new RoomChatEmoAdapter(R.layout.room_chat_emo_item);
        mEtContent = findViewById(R.id.et_input_chat_msg);
        // An "at_other" extra pre-fills the field and puts the cursor after it, so typing
        // continues behind that text; an empty or missing extra leaves the field blank.
        otherUserName = getIntent().getStringExtra("at_other");
        if (!TextUtils.isEmpty(otherUserName)) {
            mEtContent.setText(otherUserName);
            mEtContent.setSelection(otherUserName.length());
        }
        CcRouter.updateUserInfo();

        ////////////////////////表情包////////////////////////////////////////////
        rvEmo = findViewById(R.id.rv_emoj);
        rvEmo.setLayoutManager(new GridLayoutManager(this, 6));
        rvEmo.setAdapter(roomChatEmoAdapter);

        clRoot = findViewById(R.id.ll_content);
        llEmo = findViewById(R.id.ll_emoj);
        // EmojiKeyboard is given the edit text, the emoji panel, its toggle icon and the root
        // layout, and reports back to EmojiKeyBoardListener.
        emojiKeyboard = new EmojiKeyboard(this, mEtContent, llEmo, ivEmo, clRoot);
        emojiKeyboard.setKeyboardListener(new EmojiKeyBoardListener());

        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            Logger.logError("handlerSendMsg --- onEditorAction" + actionId);
            // Fires for the IME send action or a hardware Enter key-down. Returning true in both
            // the blocked and the sent case consumes the action, so the editor does not handle it
            // again.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (RoomManager.getInstance().getSelectedRoom() != null) {
                    //主持人关闭了公聊
                    if (RoomManager.getInstance().getSelectedRoom().getChat_type() == 2 && AppGlobalState.getCurrentUser().getIs_manager() == 0 && RoomUtils.isSelfOnMic()) {
                        ToastUtils.showShort("主持人关闭了公聊噢");
                        return true;
                    }
                }
                handlerSendMsg();
                return true;
            }
            return false;
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before each edit so onTextChanged can tell whether the string
                // really changed.
                beforeContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is marked selected only when the text has non-whitespace
                // content; for example "  " trims to length 0 and clears the selection.
                boolean selectable = s.toString().trim().length() > 0;
                mSendView.setSelected(selectable);
                // CcRouter.sendChatInputEmo runs only when the string differs from the pre-edit
                // text, so an edit that leaves the same characters does not call it again.
                if (!beforeContent.equals(s.toString())){
                    CcRouter.sendChatInputEmo(mEtContent, s.toString(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSendView.setOnClickListener(this);
        clRoot.setOnClickListener(this);

        loadEmoData();

        roomChatEmoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Inserts the tapped emoji's filter text at the cursor. Position i indexes
                // emojiList, the same list given to the adapter in loadEmoData, so grid positions
                // and list entries line up.
                int index = mEtContent.getSelectionStart();//获取光标所在位置
                mEtContent.getText().insert(index, emojiList.get(i).getFilter());
                emojiKeyboard.onEmojiInserted();
            }
        });
    }

    private String afterContent;
    private String beforeContent;
    private boolean isClickEmo;

    private void loadEmoData() {
        // The returned list is cast to ArrayList and kept, because the item click handler reads
        // entries from it by adapter position.
        emojiList = (ArrayList<Emoji>) CcRouter.getEmoData();
        roomChatEmoAdapter.setNewInstance(emojiList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_msg) {
            if (RoomManager.getInstance().getSelectedRoom() != null) {
                //主持人关闭了公聊
                if (RoomManager.getInstance().getSelectedRoom().getChat_type() == 2 && !RoomUtils.isManager() && !RoomUtils.isMicStateZero()) {
                    ToastUtils.showShort("主持人关闭了公聊噢");
                    return;
                }
            }
            handlerSendMsg();
        } else if (v.getId() == R.id.ll_content) {
            // A tap on the root layout outside the input closes the screen without sending.
            hideInput();
            this.finish();
            overridePendingTransition(R.anim.activity_games_bottom_in2, R.anim.activity_games_bottom_out2);
        }
    }

    private void handlerSendMsg() {
        // The text is read before hideInput, which empties the field; whitespace-only input counts
        // as empty.
        String content = mEtContent.getEditableText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入聊天内容");
            return;
        }

        // Only input that RoomMsgUtils accepts is passed on and closes the screen; rejected input
        // keeps the screen open with its text.
        if (RoomMsgUtils.checkSendable(content)) {
            mViewModel.showUserCard(content, "", null);
            hideInput();
            this.finish();
            overridePendingTransition(R.anim.activity_games_bottom_in2, R.anim.activity_games_bottom_out2);
        }
    }

    private void showInput() {
        // The soft keyboard is requested 60 ms later through the edit text's message queue rather
        // than at once.
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEtContent);
            }
        }, 60);

    }


    private void hideInput() {
        mEtContent.clearFocus();
        KeyboardUtils.hideSoftInput(mEtContent);
        // Clearing the text also fires the TextWatcher, which deselects the send button.
        mEtContent.getEditableText().clear();
    }

    class EmojiKeyBoardListener implements EmojiKeyboard.EmojiKeyboardListener {

        @Override
        public void onEmojiPanelShow() {

        }

        @Override
        public void onEmojiPanelHide() {

        }

        @Override
        public void onDismiss() {
            // Closes the screen the same way as a tap on the root layout.
            hideInput();
            ChatInputActivity.this.finish();
            overridePendingTransition(R.anim.activity_games_bottom_in2, R.anim.activity_games_bottom_out2);
        }

        @Override
        public void onShowKeyboard() {
            // The keyboard opens after showInput's 60 ms delay, not at the moment EmojiKeyboard
            // calls this.
            showInput();
        }
    }
}
