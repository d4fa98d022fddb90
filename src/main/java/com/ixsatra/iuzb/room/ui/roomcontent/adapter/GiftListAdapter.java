/*
 * Binds each gift chat message into a row. The message's protobuf body is read as a GiftSend, and
 * its sender, gift and recipients fill the level badge, gift image, name-and-quantity text and
 * recipient line. Every item is expected to carry a GiftSend body.
 */
package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.app.room.util.RoomUtils;

public class GiftListAdapter extends BaseQuickAdapter<ChatMsgEntity, BaseViewHolder> {

    public GiftListAdapter() {
        super(R.layout.live_gift_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgEntity item) {
        ImageView mIvUserLevel = helper.getView(R.id.iv_grade);
        TextView tvGiftName = helper.getView(R.id.tv_gift_tips1);
        TextView tvGiftNick = helper.getView(R.id.tv_gift_tips2);
        ImageView ivGift = helper.getView(R.id.iv_gift);
        TextView tvGiftNum = helper.getView(R.id.tv_gift_num);
        TextView tvGiftContent = helper.getView(R.id.tv_gift_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getTime());

        GiftSend giftSend = (GiftSend) item.pbBody;
        int isStealth = giftSend.getFromUser().getIsStealth();
        SocketUser fromUser = giftSend.getFromUser();

        // A new user with wealth level 0 and identity 1 gets the new-user icon. Identity 2 gets
        // the credit-level icon (type 1), and anyone else gets the wealth-level icon (type 0). For
        // example, identity 2 with credit level 5 shows the credit icon for level 5.
        mIvUserLevel.setBackgroundResource(
                fromUser.getIsNew() == 1 && fromUser.getWealthLevel() == 0 && fromUser.getIdentity() == 1 ?
                        R.mipmap.ic_live_room_new_user :
                        fromUser.getIdentity() == 2 ?
                                RoomLevelUtils.getLevelIconId(getContext(), fromUser.getCreditLevel(), 1) :
                                RoomLevelUtils.getLevelIconId(getContext(), fromUser.getWealthLevel(), 0)
        );

        // The image URL is a fixed prefix followed by the gift id and a "_s" suffix.
        ImageLoader.getInstance().load(getContext(), "http://files.cdn.example/gift/" + giftSend.getGift().getGid() + "_s", ivGift);
        tvGiftNum.setText(String.format("%s   %s", giftSend.getGift().getName(), RoomUtils.getGiftQuantityText(item)));
        // The sender name is written only when a current user is known; the helper also receives
        // the viewer's nickname and the stealth flag.
        if (AppGlobalState.currentUser != null) {
            tvGiftName.setText(UserUtils.displayNameWithType(giftSend.getFromUser().getNick(), AppGlobalState.currentUser.getNickname(), isStealth));
        }
        // An isAll of 1 marks a gift to all slots, and the recipient name is hidden. Otherwise one
        // recipient shows that nickname, and several show the first nickname plus the list size;
        // for example, three recipients give "A等3人".
        if (giftSend.getIsAll() == 1) {
            tvGiftNick.setVisibility(View.GONE);
            tvGiftContent.setText("全麦打赏");
        } else {
            tvGiftNick.setVisibility(View.VISIBLE);
            if (giftSend.getToUserCount() == 1) {
                tvGiftContent.setText("送给");
                tvGiftNick.setText(giftSend.getToUser(0).getNick());
            } else {
                tvGiftContent.setText("送给");
                tvGiftNick.setText(String.format("%s等%d人", giftSend.getToUser(0).getNick(), giftSend.getToUserList().size()));
            }
        }

    }

}
