/*
 * Binds a chat list item for assistant push messages. layoutViews reads the custom element's JSON,
 * and only when the message type is 128 and the JSON "type" is 9 does it parse the "data" object
 * into an AssistantMsgEntity and choose a style by its sub_type. Sub-types 6, 7 and 8 each set
 * view visibility, texts, the top image and click handlers. Sub-types 6 and 8 post OPEN_LINK_URL
 * with the entity's link, and 7 posts ENTER_ROOM with its rid. updateMsgTime runs for every parsed
 * type-9 message and uses the adapter's previous item to decide whether the time label shows.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.AssistantMsgEntity;
import com.ixsatra.app.common.utils.JsonUtils;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小助手推送消息
 */
public class AssistantPushMsgCenterHolder extends MessageBaseHolder {

    /**
     * Views are looked up once in the constructor and reused across bindings, so each sub-type
     * branch must reset the visibility, text, image and listeners it relies on, or values from an
     * earlier message stay on screen.
     */
    private final ImageView ivTopImage;
    private final TextView tvTitle;
    private final TextView tvBody;
    private final TextView tvStartTime;
    private final TextView tvEndTime;
    private final TextView tvJump;
    private final View viewRowLine;
    private final ConstraintLayout clyParent;
    private final TextView chatTimeTexts;

    public AssistantPushMsgCenterHolder(View itemView) {
        super(itemView);
        ivTopImage = itemView.findViewById(R.id.iv_assistant_push_top_image);
        chatTimeTexts = itemView.findViewById(R.id.chat_time_tvs);
        tvTitle = itemView.findViewById(R.id.tv_assistant_push_title);
        tvBody = itemView.findViewById(R.id.tv_assistant_push_remarks);
        tvStartTime = itemView.findViewById(R.id.tv_assistant_push_start_time);
        tvEndTime = itemView.findViewById(R.id.tv_assistant_push_end_time);
        tvJump = itemView.findViewById(R.id.tv_assistant_push_jump);
        viewRowLine = itemView.findViewById(R.id.v_assistant_push_row_view);
        clyParent = itemView.findViewById(R.id.cly_parent_assistant_push);
    }

    @Override
    public void layoutViews(final MessageInfo msg, int position) {
        // Messages of any other type return without touching the views.
        if (msg.getMsgType() == 128) {
            // new String(byte[]) decodes the payload with the platform default charset.
            String customData = new String(msg.getTimMessage().getCustomElem().getData());
            try {
                JSONObject object = new JSONObject(customData);
                //小助手推送的消息,自定义type为9
                int msgType = object.getInt("type");
                if (msgType == 9) {
                    final String startTime;
                    final String endTime;
                    final String title;
                    final String body;
                    final String imgUrl;
                    final String phonehallposter;
                    final int rid;
                    // The entity is final so the click listeners below can capture it, and each
                    // bind installs new listeners that replace the previous ones.
                    final AssistantMsgEntity assistantMsgEntity = JsonUtils.fromJson2(object.getString("data"), AssistantMsgEntity.class);
                    int subType = assistantMsgEntity.getSub_type();
                    // The time label is updated before the sub-type branch, so sub-types other
                    // than 6, 7 and 8 still get a time, while their other views keep whatever the
                    // previous bind set.
                    updateMsgTime(msg, position);
                    //根据小助手推送的子type，改变UI样式
                    if (subType == 6) {
                        //活动消息推送类型
                        tvStartTime.setVisibility(View.VISIBLE);
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvJump.setVisibility(View.VISIBLE);
                        viewRowLine.setVisibility(View.VISIBLE);

                        startTime = assistantMsgEntity.getStart_time();
                        endTime = assistantMsgEntity.getEnd_time();
                        title = assistantMsgEntity.getTitle();
                        body = assistantMsgEntity.getBody();
                        imgUrl = assistantMsgEntity.getImage_url();

                        // Both times are split on "-" so their first segments can be compared to
                        // choose between full and shortened display.
                        String[] startTimes = startTime.split("-");
                        String[] endTimes = endTime.split("-");
                        // If either string has no "-", neither time view is given new text and
                        // both keep their previous values.
                        if (startTimes != null && endTimes != null && startTimes.length > 1 && endTimes.length > 1) {
                            // When the first segments differ, both strings are shown whole and the
                            // end gets a leading dash, e.g. "x-1-2" and "y-3-4" show as "x-1-2"
                            // and "-y-3-4".
                            if (!startTimes[0].equals(endTimes[0])) {
                                tvStartTime.setText(startTime);
                                tvEndTime.setText("-" + endTime);
                            } else {
                                // When the first segments match, a three-part value shows only its
                                // second and third parts, e.g. "x-2-3" and "x-4-5" become "2月3日"
                                // and "-4月5日"; a value with any other part count is shown whole.
                                if (startTimes.length == 3) {
                                    tvStartTime.setText(startTimes[1] + "月" + startTimes[2] + "日");
                                } else {
                                    tvStartTime.setText(startTime);
                                }
                                if (endTimes.length == 3) {
                                    tvEndTime.setText("-" + endTimes[1] + "月" + endTimes[2] + "日");
                                } else {
                                    tvEndTime.setText("-" + endTime);
                                }
                            }
                        }
                        tvTitle.setText(title);
                        tvBody.setText("活动备注：" + body);

                        // Top corners are rounded with radius 12. The image is cleared when the URL
                        // is empty.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            ImageLoader.getInstance().loadRoundedCorners(TUIKit.getAppContext(), imgUrl, ivTopImage, MyGlideRoundedCornersTransformation.CornerType.TOP, 12);
                        } else {
                            Glide.with(TUIKit.getAppContext()).clear(ivTopImage);
                        }
                        // Clears a listener that a sub-type 7 or 8 bind may have set on this
                        // recycled view, so in this style only tvJump and clyParent respond to
                        // taps.
                        ivTopImage.setOnClickListener(null);
                        ivTopImage.setClickable(false);
                        tvJump.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the link even when it is empty, unlike sub-type 8, which
                                // checks first.
                                EventBus.getInstance().post(CommonEventKeys.OPEN_LINK_URL, assistantMsgEntity.getLink_url());
                            }
                        });
                        clyParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getInstance().post(CommonEventKeys.OPEN_LINK_URL, assistantMsgEntity.getLink_url());
                            }
                        });
                    } else if (subType == 7) {
                        // Hides the views used only by sub-type 6, which an earlier bind of this
                        // holder may have made visible.
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvJump.setVisibility(View.GONE);
                        viewRowLine.setVisibility(View.GONE);

                        title = assistantMsgEntity.getTitle();
                        body = assistantMsgEntity.getBody();
                        phonehallposter = assistantMsgEntity.getPhonehallposter();
                        rid = assistantMsgEntity.getRid();

                        tvTitle.setText(title);
                        tvBody.setText(body);

                        // This style takes its image from phonehallposter, not image_url.
                        if (!TextUtils.isEmpty(phonehallposter)) {
                            ImageLoader.getInstance().loadRoundedCorners(TUIKit.getAppContext(), phonehallposter, ivTopImage, MyGlideRoundedCornersTransformation.CornerType.TOP, 12);
                        } else {
                            Glide.with(TUIKit.getAppContext()).clear(ivTopImage);
                        }
                        ivTopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image and the parent both post the same ENTER_ROOM event
                                // with rid boxed as an Integer.
                                EventBus.getInstance().post(CommonEventKeys.ENTER_ROOM, Integer.valueOf(rid));
                            }
                        });
                        clyParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getInstance().post(CommonEventKeys.ENTER_ROOM, Integer.valueOf(rid));
                            }
                        });
                    } else if (subType == 8) {
                        tvStartTime.setVisibility(View.GONE);
                        tvEndTime.setVisibility(View.GONE);
                        tvJump.setVisibility(View.GONE);
                        viewRowLine.setVisibility(View.GONE);

                        title = assistantMsgEntity.getTitle();
                        body = assistantMsgEntity.getBody();
                        phonehallposter = assistantMsgEntity.getPhonehallposter();
                        imgUrl = assistantMsgEntity.getImage_url();

                        tvTitle.setText(title);
                        tvBody.setText(body);

                        // phonehallposter is preferred and image_url is the fallback; this style
                        // rounds with radius 18 instead of 12.
                        if (!TextUtils.isEmpty(phonehallposter)) {
                            ImageLoader.getInstance().loadRoundedCorners(TUIKit.getAppContext(), phonehallposter, ivTopImage, MyGlideRoundedCornersTransformation.CornerType.TOP, 18);

                        } else if (!TextUtils.isEmpty(imgUrl)) {
                            ImageLoader.getInstance().loadRoundedCorners(TUIKit.getAppContext(), imgUrl, ivTopImage, MyGlideRoundedCornersTransformation.CornerType.TOP, 18);
                        } else {
                            Glide.with(TUIKit.getAppContext()).clear(ivTopImage);
                        }

                        ivTopImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is checked at tap time, and an empty link does nothing.
                                if (!TextUtils.isEmpty(assistantMsgEntity.getLink_url())) {
                                    EventBus.getInstance().post(CommonEventKeys.OPEN_LINK_URL, assistantMsgEntity.getLink_url());
                                }
                            }
                        });
                        clyParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(assistantMsgEntity.getLink_url())) {
                                    EventBus.getInstance().post(CommonEventKeys.OPEN_LINK_URL, assistantMsgEntity.getLink_url());
                                }
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // JSON errors can only come from reading the payload, "type" or "data", which
                // happens before any view is changed, so the item keeps the previous bind's
                // content.
                e.printStackTrace();
            }
        }
    }

    /**
     * Styles the time label from the chat properties, then shows or hides it by comparing this
     * message's time with the previous item's.
     */
    private void updateMsgTime(MessageInfo msg, int position) {
        // Each style is applied only when configured; a null bubble or a zero color or size leaves
        // the layout's own value.
        if (properties.getChatTimeBubble() != null) {
            chatTimeTexts.setBackground(properties.getChatTimeBubble());
        }
        if (properties.getChatTimeFontColor() != 0) {
            chatTimeTexts.setTextColor(properties.getChatTimeFontColor());
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeTexts.setTextSize(properties.getChatTimeFontSize());
        }
        // Positions 0 and 1 always show the time. Later items show it only when at least 300
        // seconds separate them from the previous message (times are seconds, hence the ×1000 to
        // milliseconds): 1000 and 1299 hide the label, 1000 and 1300 show it.
        if (position > 1) {
            MessageInfo msgPrevious = mAdapter.getItem(position - 1);
            // If the adapter returns null for the previous item, the label's visibility and text
            // are left unchanged.
            if (msgPrevious != null) {
                if (msg.getMsgTime() - msgPrevious.getMsgTime() >= 300) {
                    chatTimeTexts.setVisibility(View.VISIBLE);
                    chatTimeTexts.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000l),0));
                } else {
                    chatTimeTexts.setVisibility(View.GONE);
                }
            }
        } else {
            chatTimeTexts.setVisibility(View.VISIBLE);
            chatTimeTexts.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000l),0));
        }
    }
}
