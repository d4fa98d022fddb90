/*
 * Renders assistant-style notices in chat and routes taps on them. addAssistantMessageView chooses
 * a layout by sub type. Sub types 1 to 5 and 10 get an image-plus-text card, and both the card and
 * its link text lead to handleAssistantJump; sub type 9 gets a title and content card with no tap
 * handling. handleAssistantJump picks a destination from sub type, open type and jump type, and
 * stores the URL bundle it builds in a static field shared by every call. loadRoundedImage is the
 * common Glide loader for the card's top image.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.AssistantMsgEntity;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.MyGlideRoundedCornersTransformation;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.R;

/**
 * desc   : 助手消息
 */
public class AssistantMessageDraw {
    /**
     * Jump type meaning go and buy. With in-app opening it sends sub types 3, 4 and 10 to
     * startToolsStoreFragment.
     */
    private static final int JUMP_TYPE_LINK = 0x02;

    private static final int JUMP_TYPE_ACTION = 0x01;//跳转到Action

    /**
     * Open type 1. The only other open type handled is the literal 2, which opens the URL bundle
     * with startImAdvertiseActivity.
     */
    private static final int OPEN_TYPE_IN_APP = 0x01;//跳转到APP

    private static final int OPEN_TYPE_NONE = 0x00;

    /**
     * A null entity adds nothing. Any sub type outside 1 to 5, 9 and 10 leaves rootView null, and
     * that null is still passed to the parent.
     */
    static void addAssistantMessageView(ICustomMessageViewGroup parent, AssistantMsgEntity entity, Context context, boolean isSelfMessage) {
        if (entity == null){
            return;
        }
        View rootView;
        int subType = entity.getSub_type();
        int openType = entity.getOpen_type();
        // Example: sub type 4 passes this check, sub type 9 falls to the text-only branch, and sub
        // type 6 reaches the final else.
        if ((subType > 0 && subType < 6) || subType == 10) {
            int jumpType = entity.getJump_type();
            rootView = LayoutInflater.from(context).inflate(R.layout.item_assistant_remind_have_image_and_tv, null);
            ConstraintLayout consRoot = rootView.findViewById(R.id.cly_root);
            ImageView topImage = rootView.findViewById(R.id.iv_assistant_remind_top_image);
            TextView contentTv = rootView.findViewById(R.id.tv_assistant_remind_mid_content);
            TextView jumpTv = rootView.findViewById(R.id.tv_assistant_remind_jump);
            SVGAImageView svgaHeadFrame = rootView.findViewById(R.id.svga_assistant_remind_head_frame);
            // The head-frame SVGA view keeps its last frame on stop or detach. It starts hidden,
            // so only sub types 3 and 10 with an upperimage show it.
            svgaHeadFrame.setClearsAfterStop(false);
            svgaHeadFrame.setClearsAfterDetached(false);
            svgaHeadFrame.setVisibility(View.GONE);
            // For sub types 3 and 10, the frame animation is loaded from a fixed frame address
            // plus upperimage and an _art suffix. Their backimage is loaded only inside this
            // check, so without an upperimage no top image is requested for them.
            if ((subType == 3 || subType == 10) && !TextUtils.isEmpty(entity.getUpperimage())) {
                svgaHeadFrame.setVisibility(View.VISIBLE);
                ImageUtils.loadMedia(context, "http://file1.files.example/frame/" + entity.getUpperimage() + "_art", svgaHeadFrame);
                loadRoundedImage(context, entity.getBackimage(), topImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
            }
            if ((subType == 4 || subType == 5) && !TextUtils.isEmpty(entity.getBackimage())) {
                loadRoundedImage(context, entity.getBackimage(), topImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
            }
            if ((subType == 1 || subType == 2) && !TextUtils.isEmpty(entity.getBackimage())) {
                loadRoundedImage(context, entity.getBackimage(), topImage, MyGlideRoundedCornersTransformation.CornerType.ALL, 10);
            }
            contentTv.setText(entity.getText_unlink());
            jumpTv.setText(entity.getText_link() + ">>>");

            if (isSelfMessage) {
                consRoot.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
            } else {
                consRoot.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
            }
            // The card and the link text both call handleAssistantJump with the same captured
            // values, so a tap anywhere on the card acts like a tap on the link.
            consRoot.setOnClickListener(v -> onLayoutClick(entity, subType, openType, jumpType, v));
            jumpTv.setOnClickListener(v -> onJumpClick(entity, subType, openType, jumpType, v));
        } else if (subType == 9) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_assistant_remind_only_tv_left, null);
            ConstraintLayout consRoot = rootView.findViewById(R.id.cly_root);
            TextView titleTv = rootView.findViewById(R.id.tv_assistant_remind_top_title);
            TextView contentTv = rootView.findViewById(R.id.tv_assistant_remind_content);
            titleTv.setText(entity.getTitle());
            contentTv.setText(entity.getContent());
            if (isSelfMessage) {
                consRoot.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
            } else {
                consRoot.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
            }
        } else {
            rootView = null;
        }
        parent.addMessageContentView(rootView);
    }

    private static void onLayoutClick(AssistantMsgEntity entity, int subType, int openType, int jumpType, View view) {
        handleAssistantJump(entity, subType, openType, jumpType);
    }

    private static void onJumpClick(AssistantMsgEntity entity, int subType, int openType, int jumpType, View view) {
        handleAssistantJump(entity, subType, openType, jumpType);
    }

    /**
     * Rebuilt or cleared on every handleAssistantJump call before any branch reads it. Being
     * static, it is shared by all cards, and the last call's URL wins.
     */
    private static Bundle urlBundle;

    /**
     * Open type 1 goes to an in-app screen chosen by sub type. For sub types 3, 4 and 10 the jump
     * type also matters: jump type 1 opens my tools at index 1, 0 or 2, and jump type 2 opens the
     * tools store at index 2, 1 or 3. Open type 2 opens url_link with the account token appended,
     * and only when url_link is non-empty. Any other combination does nothing.
     */
    public static void handleAssistantJump(AssistantMsgEntity entity, int subType, int openType, int jumpType) {
        String urlName = entity.getUrl_link();
        // Example: url_link "u" gives the bundle entry url = "u?token=" followed by the account
        // token. An empty url_link sets the bundle to null, so open type 2 does nothing.
        if (!TextUtils.isEmpty(urlName)) {
            urlBundle = new Bundle();
            urlBundle.putString("url", urlName + "?token=" + AppGlobalState.getAccountToken());
        } else {
            urlBundle = null;
        }
        if (subType == 1) {   //我的真爱
            if (openType == OPEN_TYPE_IN_APP) {
                CcRouter.startMyTrueLoveFragment();
            } else if (openType == 2) {//H5Url
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }

            }
        } else if (subType == 2) {
            // Sub type 2 with in-app opening has no destination; only the URL path acts.
            if (openType == OPEN_TYPE_IN_APP) {

            } else if (openType == 2) {
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }
            }
            //坐骑
        } else if (subType == 3) {
            if (openType == OPEN_TYPE_IN_APP) {
                if (jumpType == JUMP_TYPE_ACTION) { //直接前往
                    CcRouter.startMyToolsFragment(1);
                } else if (jumpType == JUMP_TYPE_LINK) {//前往购买
                    CcRouter.startToolsStoreFragment(2);
                }
            } else if (openType == 2) {
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }
            }
            //气泡
        } else if (subType == 4) {
            if (openType == OPEN_TYPE_IN_APP) {
                if (jumpType == JUMP_TYPE_ACTION) { //直接前往
                    CcRouter.startMyToolsFragment(0);
                } else if (jumpType == JUMP_TYPE_LINK) {//前往购买
                    CcRouter.startToolsStoreFragment(1);
                }
            } else if (openType == 2) {
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }
            }
            //加入贵族会籍
        } else if (subType == 5) {
            // noble_id becomes a zero-based store index: 3 opens index 2 and 1 opens index 0. 0
            // also opens index 0 rather than -1.
            int nobleId = entity.getNoble_id();
            if (openType == OPEN_TYPE_IN_APP) {
                if (nobleId == 0) {
                    CcRouter.startNobleStoreFragment(0);
                } else {
                    CcRouter.startNobleStoreFragment(nobleId - 1);
                }
            } else if (openType == 2) {
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }
            }
        } else if (subType == 10) {
            if (openType == OPEN_TYPE_IN_APP) {//我的坐骑
                if (jumpType == JUMP_TYPE_ACTION) { //直接前往
                    CcRouter.startMyToolsFragment(2);
                } else if (jumpType == JUMP_TYPE_LINK) {//前往购买
                    CcRouter.startToolsStoreFragment(3);
                }
            } else if (openType == 2) {
                if (urlBundle != null) {
                    CcRouter.startImAdvertiseActivity(urlBundle);
                }
            }
        }
    }

    /**
     * Rounds the chosen corners by cornerRadius in dp, converted to pixels, with a zero margin.
     * The default assistant icon shows while the image loads.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int cornerRadius) {
        MyGlideRoundedCornersTransformation myGlideRoundedCornersTransformation = new MyGlideRoundedCornersTransformation(SizeUtils.dp2px((float) cornerRadius), 0, cornerType);
        MultiTransformation multiTransformation = new MultiTransformation(myGlideRoundedCornersTransformation);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multiTransformation)).placeholder(R.mipmap.icon_zhushu_default).into(imageView);

    }

}
