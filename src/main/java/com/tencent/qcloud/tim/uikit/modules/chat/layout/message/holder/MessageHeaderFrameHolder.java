/*
 * Shows a gifted avatar-frame message by parsing the custom element's JSON "data" into a
 * SendDressupMsgEntity and filling the sender avatar, frame image, name, description and price
 * from it. getVariableLayout names the layout, and initVariableViews looks its views up from
 * rootView; it must run before layoutVariableViews, which refills them for each message. Any
 * failure while binding is caught and logged, and the text fields are cleared.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.custom.SendDressupMsgEntity;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;

import org.json.JSONObject;

public class MessageHeaderFrameHolder extends MessageContentHolder {
    private TextView tipDesc;
    public SVGAImageView decorateImg;
    private ImageView avatar;
    private TextView name;
    private TextView fullName;
    private TextView price;
    private TextView obtainState;
    private ConstraintLayout cl_frame_container;

    public MessageHeaderFrameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_send_decorate_mesage;
    }

    @Override
    public void initVariableViews() {
        tipDesc = rootView.findViewById(R.id.desc);
        avatar = rootView.findViewById(R.id.avatar);
        decorateImg = rootView.findViewById(R.id.decorateImg);
        name = rootView.findViewById(R.id.decorateName);
        fullName = rootView.findViewById(R.id.fullName);
        price = rootView.findViewById(R.id.price);
        obtainState = rootView.findViewById(R.id.obtainState);
        cl_frame_container = rootView.findViewById(R.id.cl_frame_container);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        V2TIMMessage timMessage = msg.getTimMessage();
        //头像框
        decorateImg.setVisibility(View.GONE);
        try {
            // The bubble background is chosen by sender side before parsing, so it is correct even
            // when parsing fails.
            if (msg.isSelf()) {
                cl_frame_container.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
            } else {
                cl_frame_container.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
            }
            String customData = new String(timMessage.getCustomElem().getData());
            JSONObject jsonObject = new JSONObject(customData);
            SendDressupMsgEntity entity = JsonUtils.fromJson2(jsonObject.getString("data"), SendDressupMsgEntity.class);
            // The claim button shows only on messages received from others.
            if (msg.isSelf()) {
                obtainState.setVisibility(View.GONE);
            } else {
                obtainState.setVisibility(View.VISIBLE);
            }
            tipDesc.setText("赠送【头像框】装扮给您快到“我的装扮试戴吧！");
            tipDesc.setSelected(true);
            RequestOptions headerRequOptions = RequestOptions.circleCropTransform();
            Glide.with(avatar).load(entity.getHeadimage()).apply(headerRequOptions).into(avatar);

            if (!TextUtils.isEmpty(entity.getImg_url())) {
                decorateImg.setVisibility(View.VISIBLE);
                // Passes 120dp converted to pixels together with the entity's frame ratio to size
                // the frame image.
                ImageUtils.loadMediaSized(rootView.getContext(), entity.getImg_url(), decorateImg, com.blankj.utilcode.util.SizeUtils.dp2px(120.0F), entity.getFrame_ratio());
            } else {
                decorateImg.setVisibility(View.GONE);
            }
            name.setText(entity.getName());
            fullName.setText(entity.getDesc());
            // For example, price 100 and day 7 give "100金币/7天".
            price.setText(entity.getPrice() + "金币/" + entity.getDay() + "天");
            // The listener is set again on each bind, and tapping it opens the user's dress-up
            // page through CcRouter.
            obtainState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开我的装扮
                    CcRouter.startMyDressActivity();
                }
            });
        } catch (Exception e) {
            // Any failure is logged, and the item's text and avatar are cleared so no earlier
            // message's values remain.
            Logger.logError(e.getMessage());
            name.setText("");
            fullName.setText("");
            price.setText("");
            Glide.with(avatar).clear(avatar);
        }
    }
}
