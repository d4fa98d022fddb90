/*
 * Builds a "like me" profile card bubble from a LikeMeEntity.DataBean and adds it to the parent
 * message group. The card shows an avatar, an optional voice clip with a play animation, a sex
 * icon, an age, province and constellation line, and a signature. Tapping the voice area starts or
 * stops playback through AudioPlayer. Tapping the card opens that user's dynamic page unless it
 * belongs to the current user.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.LikeMeEntity;
import com.ixsatra.iuzb.message.utils.round.RoundedCornersTransformation;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;

/**
 * 自定义消息
 */

public class LikeMeMessageBuilder {


    public static void buildLikeMeView(ICustomMessageViewGroup parent, final LikeMeEntity.DataBean data, Context context, boolean isRight) {

        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_like_me_mesage, null, false);
        final View custom_like_me_ly = itemView.findViewById(R.id.ly_custom_like_me);
        ImageView iv_custom_like_me_headimg = (ImageView) itemView.findViewById(R.id.iv_custom_like_me_headimg);
        final LinearLayout ly_custom_like_me_souce = (LinearLayout) itemView.findViewById(R.id.ly_custom_like_me_souce);
        // 语音时的动画
        final ImageView iv_custom_like_me_souce_animation = (ImageView) itemView.findViewById(R.id.iv_custom_like_me_souce_animation);
        TextView tv_custom_like_mesouce_time = (TextView) itemView.findViewById(R.id.tv_custom_like_mesouce_time);
        LinearLayout ly_custom_like_me_info = (LinearLayout) itemView.findViewById(R.id.ly_custom_like_me_info);
        ImageView iv_custom_like_me_sex = (ImageView) itemView.findViewById(R.id.iv_custom_like_me_sex);
        TextView tv_custom_like_me_info = (TextView) itemView.findViewById(R.id.tv_custom_like_me_info);

        // The card background image depends on which side of the chat the bubble sits.
        if (isRight) {
            custom_like_me_ly.setBackgroundResource(R.mipmap.im_custom_message_like_me_right_bg);
        } else {
            custom_like_me_ly.setBackgroundResource(R.mipmap.im_custom_message_like_me_left_bg);
        }

        TextView tv_custom_like_me_signature = (TextView) itemView.findViewById(R.id.tv_custom_like_me_signature);

        // The avatar gets a default_iu placeholder. Only its top corners are rounded: radius 4 on
        // the left and 10 on the right, both converted through ConvertUtils.dp2px.
        Glide.with(context).load(data.getHeadimage()).centerCrop().placeholder(R.mipmap.default_iu).apply(
                RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(4),
                                0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                        new RoundedCornersTransformation(ConvertUtils.dp2px(10),
                                0, RoundedCornersTransformation.CornerType.TOP_RIGHT))))
                .into(iv_custom_like_me_headimg);
        // With no sound URL the voice area is INVISIBLE, not GONE, so it keeps its space in the
        // layout. Otherwise it shows the duration.
        if (TextUtils.isEmpty(data.getSound_url())) {
            ly_custom_like_me_souce.setVisibility(View.INVISIBLE);
        } else {
            ly_custom_like_me_souce.setVisibility(View.VISIBLE);
            tv_custom_like_mesouce_time.setText(data.getDuration());
        }

        // 设置性别
        int sexResId = TextUtils.equals(data.getSex(), "2") ? R.mipmap.ic_user_comm_woman : R.mipmap.ic_user_comm_man;
        iv_custom_like_me_sex.setImageResource(sexResId);
        // The parts are joined with "·" only between parts that are present. For example, age 25,
        // an empty province and constellation "Leo" give "25岁·Leo". Age 0 with both strings empty
        // leaves the line blank.
        String content = "";
        if (data.getAge() > 0) {
            content = data.getAge() + "岁";
        }
        if (!TextUtils.isEmpty(data.getProvince())) {
            content = content + (TextUtils.isEmpty(content) ? "" : "·") + data.getProvince();
        }
        if (!TextUtils.isEmpty(data.getConstellation())) {
            content = content + (TextUtils.isEmpty(content) ? "" : "·") + data.getConstellation();
        }

        tv_custom_like_me_info.setText(content);


        // 设置签名
        if (TextUtils.isEmpty(data.getSignature())) {
            tv_custom_like_me_signature.setText("这个人很懒，连签名都懒得写。");
        } else {
            tv_custom_like_me_signature.setText(data.getSignature());
        }


        parent.addMessageContentView(itemView);

        // 播放语音
        ly_custom_like_me_souce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing sound URL makes the tap do nothing.
                if (TextUtils.isEmpty(data.getSound_url())) {
                    return;
                }

                // 正在播放，则停止播放语音
                if (AudioPlayer.getInstance().isPlaying()) {
                    // If the player reports it is playing, a tap only stops playback and returns.
                    // A second tap is needed to start this clip.
                    AudioPlayer.getInstance().stopPlay();
                    return;
                }


                // The animation drawable is set again on every play, and the cast assumes that
                // resource is an AnimationDrawable. start() is called only when it is not already
                // running.
                iv_custom_like_me_souce_animation.setImageResource(R.drawable.user_info_play_souce_anim);
                final AnimationDrawable sendMsgAnim = (AnimationDrawable) iv_custom_like_me_souce_animation.getDrawable();

                if (sendMsgAnim != null && !sendMsgAnim.isRunning()) {
                    sendMsgAnim.start();
                }
                // The completion is posted to itemView so the animation stop and the frame reset
                // run on the UI thread. This happens whether success is true or false.
                AudioPlayer.getInstance().startPlay(data.getSound_url(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (sendMsgAnim.isRunning()) {
                                    sendMsgAnim.stop();
                                }
                                // Resets the image to the static first-frame icon once playback
                                // ends.
                                iv_custom_like_me_souce_animation.setImageResource(R.mipmap.icon_user_info_souce_animation_1);
                            }
                        });
                    }
                });

            }
        });

        // 进入动态页
        custom_like_me_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a card whose uid is the current user's do nothing; any other uid opens
                // that person's dynamic page with the private-message stat key.
                if (!UserUtils.isSelfUid(data.getUid())) {
                    CcRouter.startPersonDynamic(data.getUid(), StatEventKeys.PRIVATE_MSG_EVENT_ID, "");
                }
            }
        });

    }

}
