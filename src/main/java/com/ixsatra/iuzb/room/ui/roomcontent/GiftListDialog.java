/*
 * Builds a bottom dialog that lists gift chat messages; the work is done by the nested
 * GiftListBuilder, since the outer DialogFragment adds nothing. Callers pass the list with
 * setChatMsgs and then call refresh to load it into the adapter. Tapping a gift sent to more than
 * one user opens the sender's info, or posts a stealth event for a stealth sender. Tapping a gift
 * with a single recipient fills and shows a reused DoubleClickDialog naming the recipient and the
 * sender. Both paths dismiss the list dialog.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs.DialogBuilder;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.room.ui.chat.ChatDialogs.DoubleClickDialog;
import com.ixsatra.iuzb.room.ui.roomcontent.adapter.GiftListAdapter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.room.pb.GiftSend;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 礼物连发弹窗
 */

public class GiftListDialog extends DialogFragment {

    public final static class GiftListBuilder extends DialogBuilder<GiftListBuilder> {
        /**
         * Held here and only pushed into the adapter when refresh runs.
         */
        List<ChatMsgEntity> chatMsgs;
        private RecyclerView recyclerView;
        private GiftListAdapter adapter;
        private DoubleClickDialog tipDialog;

        public GiftListBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_gift_list);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            initRecyclerView();
        }


        private void initRecyclerView() {
            recyclerView = findViewById(R.id.rv_mic_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setStackFromEnd(true);
            // A reversed vertical layout draws adapter position 0 at the bottom edge.
            linearLayoutManager.setReverseLayout(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(getResources().getColor(R.color.color_00000000))
                    .build());
            adapter = new GiftListAdapter();
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.tv_gift_tips1, R.id.tv_gift_tips2);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }

                    // Uses the builder's own adapter field, not the listener parameter of the same
                    // name. The cast assumes every item is a ChatMsgEntity whose pbBody is a
                    // GiftSend.
                    ChatMsgEntity chatMsgEntity = (ChatMsgEntity) GiftListBuilder.this.adapter.getItem(position);
                    final GiftSend pbBody = (GiftSend) chatMsgEntity.pbBody;
                    if (pbBody.getToUserCount() > 1) {
                        // An isStealth value of 1 posts STEALTH_USER_CLICK instead of exposing the
                        // sender's uid.
                        if (pbBody.getFromUser().getIsStealth() == 1) {
                            EventBus.getInstance().post(EventKeys.STEALTH_USER_CLICK, true);
                        } else {
                            EventBus.getInstance().post(EventKeys.SHOW_USER_INFO, pbBody.getFromUser().getUid());
                        }
                        getDialog().dismiss();
                    } else {
                        // 创建 或 显示
                        if (tipDialog == null) {
                            tipDialog = new DoubleClickDialog(getActivity());
                            // Must follow creation, because sendGiftMessage writes into tipDialog.
                            sendGiftMessage(pbBody);
                            tipDialog.show();
                        } else {
                            sendGiftMessage(pbBody);
                            tipDialog.getDialog().show();
                        }
                        getDialog().dismiss();
                    }

                }
            });
        }

        // 点连赠人
        private void sendGiftMessage(GiftSend pbBody) {
            // Reads recipient index 0, the single recipient in this branch, and passes it first,
            // with the sender second, for both ids and names.
            tipDialog.setUserIds(pbBody.getToUser(0).getUid(), pbBody.getFromUser().getUid());
            tipDialog.setTexts(UserUtils.displayNameForSelf(pbBody.getToUser(0).getNick()),
                    UserUtils.displayNameForSelf(pbBody.getFromUser().getNick()));

        }

        public GiftListBuilder setChatMsgs(List<ChatMsgEntity> chatMsgs) {
            this.chatMsgs = chatMsgs;
            return this;
        }

        /**
         * Replaces the adapter data with the list from setChatMsgs; if setChatMsgs has not been
         * called, the field is still null.
         */
        public GiftListBuilder refresh() {
            adapter.setNewInstance(chatMsgs);
            return this;
        }
    }

}
