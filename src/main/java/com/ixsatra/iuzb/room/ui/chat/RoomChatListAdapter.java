/*
 * Renders a chat room's message feed in a RecyclerView, turning each ChatMsgEntity into styled
 * text in a single TextView according to its numeric type. Each message gets image spans for rank,
 * level, badge, love, manager and car markers, colored name ranges, and clickable spans that post
 * events on EventBus. Templates come from string resources containing bracketed placeholder tags.
 * stripUserTags removes the tags a sender does not qualify for, then applySrcNameTags covers each
 * remaining tag with an image span and returns the index where the name begins. New messages
 * arrive through addMessage or queueMessage plus flushPending, which trim the list above 500
 * entries and keep a trailing wealth-level-zero enter message last when hasHeader is set.
 */
package com.ixsatra.iuzb.room.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.room.pb.AllowMic;
import com.ixsatra.room.pb.EmojInfo;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.GameGift;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.PlayGame;
import com.ixsatra.room.pb.RoomSystemMsg;
import com.ixsatra.room.pb.SendLuckGiftGive;
import com.ixsatra.room.pb.SendLuckGiftSystem;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.UpdateRoomTopic;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.PromptEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.span.GradientTextSpan;
import com.ixsatra.iuzb.room.widget.span.LinearGradientFontSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type with a single view type, so onBindViewHolder can cast
 * every holder to the inner ViewHolder that createItemViewHolder builds.
 */
public class RoomChatListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "RoomChatListAdapter";

    /**
     * Used for resources, string formatting and span creation. LinkClickSpan casts it to Activity,
     * so online-service links only work when the adapter is built with an Activity.
     */
    private final Context context;

    private ChatDialogs.DoubleClickDialog listener;

    /**
     * The rendered list. getMessages hands out this same instance, so any outside change to it
     * needs a matching notify call.
     */
    private final List<ChatMsgEntity> messages;
    /**
     * Scratch list reused by trimMessages to hold the kept tail while messages is cleared. It is
     * cleared at the start of each trim.
     */
    private final List<ChatMsgEntity> trimBuffer = new ArrayList<>();
    /**
     * Messages queued by queueMessage and moved into messages by flushPending. It is not final,
     * and queueMessage recreates it if it is null.
     */
    private List<ChatMsgEntity> pendingMessages = new ArrayList<>();

    private boolean enabled;

    /**
     * LruCache with the default sizeOf counts each entry as one, so at most 20 bitmaps stay
     * cached. Keys are resource ids from loadScaledBitmap and badge or gift ids from the two file
     * loaders.
     */
    private LruCache<String, Bitmap> bitmapCache = new LruCache<>(20);


    /**
     * Literal placeholders inside the formatted templates. Each is covered by an image span over
     * exactly its own characters, so text length and later indices stay unchanged.
     */
    final private String levelTag = "[level]";
    final private String guardTag = "[guard]";
    final private String loveTag = "[love]";
    final private String managerTag = "[manager]";
    final private String emojTag = "[emoj]";
    final private String welcomeTag = "[welcome]";
    final private String badgeTag = "[badge]";
    final private String identityTag = "[identity]";
    final private String nobleTag = "[noble]";
    final private String carTag = "[car]";
    final private String giftTag = "[gift]";
    /**
     * When true, a wealth-level-zero enter message at the end of the list is moved back to the end
     * after each batch append.
     */
    private boolean hasHeader = false;

    /**
     * Directory, ending in a slash, where badge and car images are looked up as id + ".png". The
     * adapter only reads from it; downloads are requested through CcRouter.
     */
    private final String badgeCacheDir;


    /**
     * The badge directory path is computed once from the app cache dir; the directory itself is
     * not created here.
     */
    public RoomChatListAdapter(Context context) {
        this.messages = new ArrayList<>();
        this.context = context;
        this.badgeCacheDir = context.getCacheDir().getAbsolutePath() + "/badgeResource/";
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The cast holds because createItemViewHolder is the only place holders are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemAt((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_chat, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The position indexes messages directly with no offset, including when hasHeader is set.
     */
    public void bindItemAt(ViewHolder viewHolder, int position) {
        fillContentByData(viewHolder, messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * Holds the single content TextView plus one ItemClickListener per holder. The listener is
     * rebound on every bind, so recycled rows reuse it instead of allocating a new one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public boolean selected = false;
        public ItemClickListener clickListener = new ItemClickListener();


        public ViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(R.id.tv_content);

        }

    }

    /**
     * Holders are recycled, so the background and any gradient shader are reset before the type
     * switch. The switch builds the text for this entity. Afterwards, the click listener is
     * rebound and the one-line or multi-line background is chosen from the entity's cached line
     * count.
     */
    private void fillContentByData(ViewHolder holder, final ChatMsgEntity entity) {
        final TextView textView = holder.contentView;
        textView.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
        RoomLevelUtils.clearGradient(textView);
        Logger.logError("fillContentByData", "---fillContentByData-- id  = " + entity.type);
        // Stays empty for every type except 1, 19 and -33; it is still passed to the click
        // listener below.
        String senderName = "";
        switch (entity.type) {

            // Stealth users get a fixed display name and the stealth template. Other users get the
            // newer template when isStealthEnter holds and the entity is still marked welcomed,
            // otherwise the normal one. Within either template, a nonzero car id selects text
            // containing the [car] tag, a positive noble level selects RoomLevelUtils.getEnterTip,
            // and the remaining case selects plain entry text.
            case 1:  //加入房间
                Logger.logError("-------enter-----------2---");
                String contentText = "";
                boolean newer = entity.isWelcomed();
                EnterRoom enterRoomPB = (EnterRoom) entity.pbBody;
                int isStealth = enterRoomPB.getIsStealth();

                if (isStealth == 1) {
                    senderName = "神秘大咖";
                    contentText = context.getString(R.string.room_live_stealth_enter_room, senderName, "进入房间");
                } else {
                    senderName = enterRoomPB.getNick();
                    // isStealthEnter is true only for isNew 1, wealth level 0 and identity 1, so
                    // this branch targets brand-new users who have not yet been welcomed.
                    if (isStealthEnter(enterRoomPB.getIsNew(), enterRoomPB.getWealthLevel(), enterRoomPB.getIdentity()) && newer) {
                        if (enterRoomPB.getNobleLevel() > 0) {
                            if (enterRoomPB.getCar() != 0) {
                                contentText = context.getString(R.string.room_live_enter_room_newer, senderName, "乘座着 [car] 进入房间");
                            } else {
                                contentText = context.getString(R.string.room_live_enter_room_newer, senderName, RoomLevelUtils.getEnterTip(enterRoomPB.getNobleLevel(), isStealth));
                            }
                        } else {
                            if (enterRoomPB.getCar() != 0) {
                                contentText = context.getString(R.string.room_live_enter_room_newer, senderName, "乘座着 [car] 进入房间");
                            } else {
                                contentText = context.getString(R.string.room_live_enter_room_newer, senderName, "进入房间");
                            }
                        }

                    } else {
                        if (enterRoomPB.getNobleLevel() > 0) {
                            if (enterRoomPB.getCar() != 0) {
                                contentText = context.getString(R.string.room_live_enter_room, senderName, "乘座着 [car] 进入房间");
                            } else {
                                contentText = context.getString(R.string.room_live_enter_room, senderName, RoomLevelUtils.getEnterTip(enterRoomPB.getNobleLevel(), isStealth));
                            }
                        } else {
                            if (enterRoomPB.getCar() != 0) {
                                contentText = context.getString(R.string.room_live_enter_room, senderName, "乘座着 [car] 进入房间");
                            } else {
                                contentText = context.getString(R.string.room_live_enter_room, senderName, "进入房间");
                            }
                        }
                    }
                }

                // Tag type 2 skips applyLevelBackground, which only runs for tag type 1. The
                // returned index is one past the last handled tag, which is where the nick begins.
                String newViewText = stripUserTags(contentText, entity.socketUser);
                SpannableStringBuilder builder = new SpannableStringBuilder(newViewText);
                int srcEndIndex = applySrcNameTags(2, newViewText, entity.socketUser, builder, holder);
                // Example: if the last tag found ends at index 14, srcEndIndex is 15, and a
                // five-character nick spans 15 to 20.
                int userEndIndex = srcEndIndex + senderName.length();
                long userUid = enterRoomPB.getUid();
                // Only non-stealth new users get the welcome icon. The profile span stops two
                // characters before the welcome tag, so tapping the icon triggers only
                // WelcomeClickSpan. Example: a 30-character builder with the 9-character welcome
                // tag puts the icon at 21..30 and the profile span at 0..19.
                if (isStealthEnter(enterRoomPB.getIsNew(), enterRoomPB.getWealthLevel(), enterRoomPB.getIdentity()) && newer && isStealth == 0) {
                    builder.setSpan(new UidClickSpan(userUid, isStealth), 0, builder.length() - welcomeTag.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    addWelcomeIcon(builder, builder.length() - welcomeTag.length(), builder.length());
                    builder.setSpan(new WelcomeClickSpan(entity), builder.length() - welcomeTag.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // In every other case the whole row opens the profile. For stealth users,
                    // UidClickSpan posts the stealth event instead of the uid.
                    builder.setSpan(new UidClickSpan(userUid, isStealth), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                applyNobleColor(builder, srcEndIndex, userEndIndex, enterRoomPB.getNobleLevel(), isStealth);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setText(builder);
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                break;

            case 16: // 房间公告
                UpdateRoomTopic updateRoomTopicPB = (UpdateRoomTopic) entity.pbBody;
                textView.setTextColor(context.getResources().getColor(R.color.room_live_chat_topic));
                // An empty topic shows a fixed placeholder text instead of an empty announcement.
                if (TextUtils.isEmpty(updateRoomTopicPB.getContent())) {
                    textView.setText("房间公告：暂未设置~");
                } else {
                    textView.setText("房间公告：" + updateRoomTopicPB.getContent());
                }
                break;

            case 18:
                RoomSystemMsg systemMsgPB = (RoomSystemMsg) entity.pbBody;

                textView.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                String content = systemMsgPB.getContent();
                textView.setText(content);
                textView.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                // textView.length() equals the content length here because the plain text was set
                // just above. Type -1 with a null url makes openOnlineService return immediately,
                // so this span only recolors the text. The row's ItemClickListener handles system
                // types 2 and 3.
                if (systemMsgPB.getType() >= 2) {
                    SpannableStringBuilder nameBuilder = new SpannableStringBuilder(content);
                    nameBuilder.setSpan(new LinkClickSpan(-1, null), 0, textView.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(nameBuilder);
                }
                break;
            case 26: // 是否全麦
                AllowMic allowMicPB = (AllowMic) entity.pbBody;
                textView.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                // An allowMic value of 1 selects the on wording; any other value selects the off
                // wording.
                textView.setText(context.getString(R.string.chat_msg_x_allow_all_mic,
                        allowMicPB.getNick(), allowMicPB.getAllowMic() == 1 ? "开启" : "关闭"));
                textView.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                break;
            // queueMessage drops type 21 unless RoomUtils.isFloatLive() is true, so these rows
            // only arrive through that path or through addMessages.
            case 21:  //打赏
                Logger.logVerbose("---sss---", "礼物");
                applyGiftText(textView, (GiftSend) entity.pbBody, "", null);
                break;
            case 33: //幸运礼物赠送和中奖通知
                Logger.logVerbose("---mssg--", "zhognjaing");
                applyLuckyGiftText(textView, (SendLuckGiftSystem) entity.pbBody, "", null);
                break;
            case 27:
                applyPlayGameText(textView, (PlayGame) entity.pbBody, "", null);
                break;
            case -99:
                RoomSystemMsg sysMsg = (RoomSystemMsg) entity.pbBody;
                content = sysMsg.getContent();
                textView.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                SpannableStringBuilder builder2;
                // Type -13 carries JSON in content, which is parsed into PromptEntity and rendered
                // by RoomUtils.buildPromptText. Each contact in csa_list is then made clickable
                // where it first appears in that text. Other types show the raw content.
                if (sysMsg.getType() == -13) {
                    PromptEntity promptEntity = GsonUtils.fromJson(content, PromptEntity.class);
                    String desc = RoomUtils.buildPromptText(promptEntity);
                    builder2 = new SpannableStringBuilder(desc);
                    List<PromptEntity.PromptV2Entity.CsaListEntity> csaList = promptEntity.getPrompt_v2().getCsa_list();
                    for (int i = 0; i < csaList.size(); i++) {
                        addClickLink(builder2, desc, csaList.get(i).getQq(), csaList.get(i).getType());
                    }

                } else {
                    builder2 = new SpannableStringBuilder(content);
                }
                textView.setText(builder2);
                // The movement method is needed for the contact LinkClickSpans to receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(builder2);
                break;
            // Both types carry a SpeakMsg and share the same rendering and click handling.
            case -33:
            case 19:  //文字消息和表情消息

                SpeakMsg speakMsgPB = (SpeakMsg) entity.pbBody;
                int senderIsStealth = speakMsgPB.getSender().getIsStealth();
                senderName = UserUtils.displayNameByType(speakMsgPB.getSender().getNick(), senderIsStealth);
                textView.setTextColor(context.getResources().getColor(R.color.room_live_new_chat_user_name));
                // Only emoji type 1 is rendered. Its template uses the game-result label from
                // getGameResultPrefix, and applyEmojiSpans later places the result image after it.
                if (speakMsgPB.hasEmoj()) {
                    EmojInfo emojInfo = speakMsgPB.getEmoj();
                    if (emojInfo.getType() == 1) {
                        String emojContent = "";
                        if (senderIsStealth == 1) {
                            emojContent = context.getString(R.string.room_live_stealth_chat_user_say_emoj, senderName, getGameResultPrefix(emojInfo.getEmojId()));
                        } else {
                            emojContent = context.getString(R.string.room_live_chat_user_say_emoj, senderName, getGameResultPrefix(emojInfo.getEmojId()));
                        }
                        String newString = stripUserTags(emojContent, speakMsgPB.getSender());
                        SpannableStringBuilder builder3 = new SpannableStringBuilder(newString);

                        applyEmojiSpans(holder, newString, speakMsgPB, builder3);

                        textView.setText(builder3);
                    }
                } else {
                    String content1 = "";
                    boolean hasGetter = false;
                    // A getter counts as present only when its uid is positive. In that case, the
                    // @ template that includes the getter's nick is used.
                    if (speakMsgPB.getGetter() != null && speakMsgPB.getGetter().getUid() > 0) { // 有@人
                        hasGetter = true;
                        if (senderIsStealth == 1) {
                            content1 = context.getString(R.string.room_live_stealth_chat_user_say2b, senderName, speakMsgPB.getGetter().getNick(), speakMsgPB.getContent());
                        } else {
                            content1 = context.getString(R.string.room_live_chat_user_say2b, senderName, speakMsgPB.getGetter().getNick(), speakMsgPB.getContent());
                        }
                    } else { // 没@人
                        if (senderIsStealth == 1) {
                            content1 = context.getString(R.string.room_live_stealth_chat_user_say, senderName, speakMsgPB.getContent());
                        } else {
                            content1 = context.getString(R.string.room_live_chat_user_say, senderName, speakMsgPB.getContent());
                        }
                    }
                    String newString = stripUserTags(content1, speakMsgPB.getSender());
                    SpannableStringBuilder builder3 = new SpannableStringBuilder(newString);
                    // hasGetter tells applyNameSpans to color the getter's nick, which sits just
                    // after the content start.
                    applyNameSpans(holder, newString, speakMsgPB, builder3, hasGetter);

                    // The styled text reaches the view through CcRouter.setEmoData here, not
                    // through setText.
                    CcRouter.setEmoData(builder3, textView, newString, true);
                }

                break;
            default:
                break;
        }
        // Rebinding on every bind matters because the holder's single listener may still hold a
        // previously shown entity.
        holder.clickListener.bind(senderName, entity);
        holder.contentView.setOnClickListener(holder.clickListener);
        // A line count of -1 means the row has not been measured yet. On the first bind, a
        // one-shot layout listener records the real count on the entity. Later binds pick the
        // multi-line or single-line background directly from that stored count.
        if (entity.getLineCount() != -1) {
            textView.setBackgroundResource(entity.getLineCount() > 1 ? R.drawable.room_chat_item_bg_shape : R.drawable.room_chat_single_line_item_bg_shape);
        } else {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    entity.setLineCount(textView.getLineCount());
                    textView.setBackgroundResource(textView.getLineCount() > 1 ? R.drawable.room_chat_item_bg_shape : R.drawable.room_chat_single_line_item_bg_shape);
                    // Removing the listener keeps it from firing on every later layout and
                    // overwriting the count after the holder is recycled for another message.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }

    }

    /**
     * Handles taps on the row outside any clickable span. It dispatches on the bound entity's type
     * to open profiles, rooms or web content; other types do nothing.
     */
    public class ItemClickListener implements View.OnClickListener {

        private ChatMsgEntity entity;
        private String text;

        public void bind(String text, ChatMsgEntity entity) {
            this.text = text;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {

            Logger.logError("---房间点击---1");
            // Every click is ignored while no user is logged in.
            if (AppGlobalState.currentUser == null) {
                return;
            }
            switch (entity.type) {
                case 19:
                case -33:
                    SpeakMsg speakMsgPB = (SpeakMsg) entity.pbBody;

                    // Stealth senders post only a flag, so their uid is never sent.
                    if (speakMsgPB.getSender().getIsStealth() == 1) {
                        EventBus.getDefault().post(EventKeys.STEALTH_USER_CLICK, true);
                    } else {
                        EventBus.getDefault().post(EventKeys.USER_INFO_CLICK, speakMsgPB.getSender().getUid());
                    }

                    break;
                case 18:
                    RoomSystemMsg systemMsgPB = (RoomSystemMsg) entity.pbBody;
                    int systemMsgType = systemMsgPB.getType();
                    // Type 2 jumps to another room only when it carries a nonzero rid. Type 3
                    // opens its url: open type 2 in the half-screen H5 activity, open type 3
                    // through openWebPage, and any other open type is ignored.
                    if (systemMsgType == 2) {
                        if (systemMsgPB.getRid() != 0) {
                            EventBus.getDefault().post(EventKeys.SYSTEM_MSG_ROOM_CLICK, systemMsgPB.getRid());
                        }
                    } else if (systemMsgType == 3) {   // 打开webview h5
                        int type = systemMsgPB.getOpenType();
                        String url = systemMsgPB.getUrl();
                        if (type == 2) {
                            // lastSyncTime is narrowed to int for the activity argument.
                            RoomH5HalfActivity.openActivity(context, url, (int) AppGlobalState.lastSyncTime);
                        } else if (type == 3) {
                            openWebPage(url);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Span offsets assume the chat_sys_gift layout: sender nick at index 0, receiver nick four
     * characters after it, then gift text to the end. Example: sender "Bob" gets 0..3, and
     * receiver "Amy" gets 7..10, with 10 to the end in the game color. getToUser(0) expects at
     * least one receiver.
     */
    private void applyGiftText(TextView textView, GiftSend giftSendPB, String srcContent, SpannableStringBuilder builder3) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        String content = context.getString(R.string.chat_sys_gift, giftSendPB.getFromUser().getNick(), giftSendPB.getToUser(0).getNick(), giftSendPB.getGift().getName(), giftSendPB.getGift().getQuantity());
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int nameNext = 0 + giftSendPB.getFromUser().getNick().length();
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), 0, nameNext, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nameNext = nameNext + 4;
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), nameNext, nameNext + giftSendPB.getToUser(0).getNick().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext + giftSendPB.getToUser(0).getNick().length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The [gift] tag is replaced by the gift image keyed by gid, loaded from the gift picture
        // directory.
        int giftTagIndex = content.indexOf(giftTag);
        if (content.contains(giftTag)) {
            addBadgeIcon(builder, giftTagIndex, giftTagIndex + giftTag.length(), giftSendPB.getGift().getGid() + "");
        }
        textView.setText(builder);
    }

    /**
     * Builds a comma-separated gift list, then colors by fixed offsets: nick from index 3, game
     * name one character later spanning its length + 2, and the item list four characters after
     * that. Example: a 4-character nick spans 3..7, game "Dice" spans 8..14, and the items start
     * at 18.
     */
    private void applyPlayGameText(TextView textView, PlayGame playgamePB, String srcContent, SpannableStringBuilder builder3) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        StringBuffer gameItemName = new StringBuffer();
        List<GameGift> lists = playgamePB.getGiftList();
        if (!lists.isEmpty()) {
            for (int i = 0; i < lists.size(); i++) {
                // The last gift gets no trailing separator. Example: 3 of A and 1 of B gives "3个A,
                // 1个B"; an empty list gives an empty string.
                if (i == lists.size() - 1) {
                    gameItemName.append(lists.get(i).getQuantity() + "个" + lists.get(i).getName());
                } else {
                    gameItemName.append(lists.get(i).getQuantity() + "个" + lists.get(i).getName() + ", ");
                }
            }
        }
        String content = null;
        // Only the award template takes the activity name and award fields, so the tail span below
        // applies only in this branch.
        if (playgamePB.hasAward()) {
            content = context.getString(R.string.chat_sys_play_game_double, playgamePB.getFromUser().getNick(), playgamePB.getGame().getName(), gameItemName.toString(), playgamePB.getActivityName(), playgamePB.getAward().getQuantity() + "", playgamePB.getAward().getName());

        } else {
            content = context.getString(R.string.chat_sys_play_game, playgamePB.getFromUser().getNick(), playgamePB.getGame().getName(), gameItemName.toString());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (playgamePB.hasAward()) {
            int nameNext = 3 + playgamePB.getFromUser().getNick().length();
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), 3, nameNext, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            nameNext = nameNext + 1;
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext, nameNext + playgamePB.getGame().getName().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameNext = nameNext + playgamePB.getGame().getName().length() + 2 + 4;
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext, nameNext + gameItemName.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The award span covers the last (award name length + quantity digit count + 1)
            // characters. Example: a 2-character name with quantity 10 colors the final 5
            // characters.
            nameNext = content.length() - (playgamePB.getAward().getName().length() + String.valueOf(playgamePB.getAward().getQuantity()).length() + 1);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        } else {
            int nameNext = 3 + playgamePB.getFromUser().getNick().length();
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), 3, nameNext, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameNext = nameNext + 1;
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext, nameNext + playgamePB.getGame().getName().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameNext = nameNext + playgamePB.getGame().getName().length() + 2 + 4;
            // Without an award, everything from the item list to the end gets the game color.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), nameNext, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        textView.setText(builder);

    }

    /**
     * The award template is used only when an award exists and its money is positive. Offsets:
     * nick from index 3, gift segment four characters after it spanning the name length + 8, then
     * the multiples segment three characters later. Example: a 5-character nick spans 3..8, a
     * 4-character gift spans 12..24, and multiples start at 27.
     */
    private void applyLuckyGiftText(TextView textView, SendLuckGiftSystem pb, String srcContent, SpannableStringBuilder builder3) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        String multiples = formatMultiples(pb.getMultiplesList());
        String content = null;
        if (pb.hasAward() && pb.getAward().getMoney() > 0) {
            content = context.getString(R.string.chat_sys_lucky_gift_award,
                    pb.getFromUser().getNick(), pb.getGift().getName(),
                    multiples, pb.getGets().getMoney(), pb.getActivityName(),
                    pb.getAward().getMoney());
        } else {
            content = context.getString(R.string.chat_sys_lucky_gift,
                    pb.getFromUser().getNick(), pb.getGift().getName(),
                    multiples, pb.getGets().getMoney()
            );
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int nameNext = 3 + pb.getFromUser().getNick().length();
        builder.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.room_live_new_chat_user_name)), 3,
                nameNext, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        nameNext = nameNext + 4;
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)),
                nameNext, nameNext + pb.getGift().getName().length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 倍数
        nameNext = nameNext + pb.getGift().getName().length() + 8 + 3;
        // The multiples span length adds 7 plus the digit count of the gets money to the formatted
        // multiples text.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)),
                nameNext, nameNext + multiples.length() + 7 + String.valueOf(pb.getGets().getMoney()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 中奖金额
        if (pb.hasAward() && pb.getAward().getMoney() > 0) {
            // The award span covers the last 3 characters plus as many characters as the gets
            // money has digits.
            int start = content.length() - (3 + String.valueOf(pb.getGets().getMoney()).length());
            int end = content.length();
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    /**
     * Each entry adds its multiple and count followed by a full-width comma, including after the
     * last entry. Example: multiple 10 with count 2 gives "中 10倍2次，". An empty list yields an
     * empty string.
     */
    private String formatMultiples(List<SendLuckGiftGive> mutiples) {
        StringBuffer formatText = new StringBuffer();
        for (int i = 0; i < mutiples.size(); i++) {
            formatText.append("中 " + mutiples.get(i).getMultiple() + "倍" + mutiples.get(i).getCount() + "次，");
        }
        return formatText.toString();
    }

    /**
     * Does nothing while the queue is empty. It trims first, which may already notify, then
     * appends the whole queue in order. The queue is cleared afterwards so no message is added
     * twice.
     */
    public void flushPending() {
        if (messages != null && pendingMessages != null && pendingMessages.size() > 0) {
            trimMessages();
            // When hasHeader is set and the last row is a wealth-level-zero enter message, that
            // row is lifted off, the batch is appended, and the row is put back last.
            if (hasHeader && messages.size() > 0 && isEnterMsg(messages.get(messages.size() - 1)) && isWealthlessEnter(messages.get(messages.size() - 1))) {
                ChatMsgEntity tail = messages.remove(messages.size() - 1);
                messages.addAll(pendingMessages);
                messages.add(tail);
                notifyDataSetChanged();
            } else {
                messages.addAll(pendingMessages);
                notifyDataSetChanged();
            }
            pendingMessages.clear();
        }
    }

    /**
     * The url and an empty title are passed in a Bundle to the IM advertise activity started
     * through CcRouter.
     */
    private void openWebPage(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", "");
        CcRouter.startImAdvertiseActivity(args);
    }

    /**
     * Returns without effect for serviceType -1 or empty content. Type 1 picks the personal label
     * and any other type the company label. The formatted chat_to_online_service text is parsed as
     * a URI and launched with ACTION_VIEW. Any exception, such as no app handling the URI, shows a
     * short toast instead.
     */
    public void openOnlineService(Activity activity, String content, int serviceType) {
        if (serviceType != -1 && !TextUtils.isEmpty(content)) {
            String service;
            if (serviceType == 1) {
                service = activity.getString(R.string.chat_to_online_service_type_personal);
            } else {
                service = activity.getString(R.string.chat_to_online_service_type_company);
            }
            try {
                String msg = activity.getString(R.string.chat_to_online_service, service, content);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(msg));
                activity.startActivity(intent);
            } catch (Exception err) {
                ToastUtils.showShort("请确认qq是否安装");
            }
        }
    }


    /**
     * Static, so it holds no adapter reference and reads colors through AppGlobalState.appContext.
     * It posts the stealth event for stealth users and the profile event with the uid otherwise.
     */
    static class UidClickSpan extends ClickableSpan {

        private final long uid;
        private final int isStealth;

        public UidClickSpan(long uid, int isStealth) {
            this.uid = uid;
            this.isStealth = isStealth;
        }

        @Override
        public void onClick(View widget) {
            if (isStealth == 1) {
                EventBus.getDefault().post(EventKeys.STEALTH_USER_CLICK, true);
            } else {
                EventBus.getDefault().post(EventKeys.USER_INFO_CLICK, uid);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link style so the clickable text stays white with no
            // underline.
            ds.setColor(AppGlobalState.appContext.getResources().getColor(R.color.white));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Captures the entity and its socketUser at construction. A click clears the welcomed flag, so
     * the next bind of this entity uses the normal template without the icon. The current row is
     * not redrawn here.
     */
    static class WelcomeClickSpan extends ClickableSpan {

        private final ChatMsgEntity entity;
        private final SocketUser user;

        public WelcomeClickSpan(ChatMsgEntity entity) {
            this.entity = entity;
            this.user = entity.socketUser;
        }

        @Override
        public void onClick(View widget) {
            entity.setWelcomed(false);
            EventBus.getDefault().post(EventKeys.WELCOME_NEWER_CLICK, user);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(AppGlobalState.appContext.getResources().getColor(R.color.white));
            ds.setUnderlineText(false);
        }
    }

    /**
     * An inner class so it can use the adapter's context. Rapid repeat taps are dropped through
     * UiUtils.isFastClick. A type of -1 makes the click a no-op inside openOnlineService.
     */
    class LinkClickSpan extends ClickableSpan {

        private final int type;
        private String url;

        public LinkClickSpan(int type, String url) {
            super();
            this.type = type;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (UiUtils.isFastClick()) {
                return;
            }
            openOnlineService((Activity) context, url, type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calls super, so the default underline stays; only the color is changed to the system
            // message color.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.room_live_chat_system));
        }
    }


    /**
     * Maps emoji ids "1" to "4" to a result label ending in a space; any other id gives an empty
     * label, so callers compute a prefix length of 0.
     */
    private String getGameResultPrefix(String emojId) {
        switch (emojId) {
            case "1":
                return "抽麦序结果 ";
            case "2":
                return "猜拳结果 ";
            case "3":
                return "掷硬币结果 ";
            case "4":
                return "摇骰子结果 ";
            default:
                return "";
        }
    }

    public boolean isEmojiMsg(SpeakMsg speakMsgPB) {
        // True only for an emoji whose type is 1, matching the single emoji type that
        // fillContentByData renders.
        boolean isEmojiMsg = speakMsgPB.hasEmoj() && speakMsgPB.getEmoj().getType() == 1;
        return isEmojiMsg;
    }



    /**
     * Tag type 1 also sets the rank-based row background. The name range runs from nameEnd to one
     * past the displayed name, and contentStart follows it. Example: nameEnd 16 with the name
     * "Tom" gives contentStart 20. If the offsets do not fit the template, the exception is caught
     * and ignored, keeping any spans already applied.
     */
    private void applyNameSpans(ViewHolder holder, String content, SpeakMsg msg, SpannableStringBuilder builder, boolean hasGetterSpans) {
        int nameEnd = applySrcNameTags(1, content, msg.getSender(), builder, holder);
        int contentStart = nameEnd + UserUtils.displayNameByType(msg.getSender().getNick(), msg.getSender().getIsStealth()).length() + 1;
        try {
            applyNobleColor(builder, nameEnd, contentStart, msg.getSender().getNobleLevel(), msg.getSender().getIsStealth());
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), contentStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int ctColorLevelRes = R.color.iu_color_text_level_1_dark;
            if (msg.getSender().getIsTrueLove() == 1) {
                if (msg.getSender().getIsStealth() == 1) {
                    ctColorLevelRes = R.color.iu_color_text_level_1_dark;
                }
            }
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(ctColorLevelRes)), contentStart, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Only non-stealth noble level 8 gets the gradient, spanning the message content plus
            // one character from contentStart.
            if (msg.getSender().getNobleLevel() == 8 && msg.getSender().getIsStealth() == 0) {
                int VIP_GRADIENT_START_COLOR = Color.parseColor("#FFFB00");
                int VIP_GRADIENT_END_COLOR = Color.parseColor("#00FCFF");
                builder.setSpan(new LinearGradientFontSpan(VIP_GRADIENT_START_COLOR, VIP_GRADIENT_END_COLOR), contentStart, contentStart + msg.getContent().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The getter nick is assumed to start one character after contentStart, and its color
            // span includes one extra character after the nick.
            if (hasGetterSpans) {
                int getterStart = contentStart + 1;
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), getterStart, getterStart + msg.getGetter().getNick().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Same layout as applyNameSpans, but for emoji results. The game-result label gets the game
     * color, and the result image covers seven characters right after it. Example: contentStart 20
     * with a 5-character label colors 20..26 and puts the image at 26..33. Unlike applyNameSpans,
     * a failure is logged with the offsets and rethrown, so the bind fails.
     */
    private void applyEmojiSpans(ViewHolder holder, String srcContent, SpeakMsg speakMsgPB, SpannableStringBuilder builder) {
        int nameEnd = applySrcNameTags(1, srcContent, speakMsgPB.getSender(), builder, holder);
        int contentStart = nameEnd + UserUtils.displayNameByType(speakMsgPB.getSender().getNick(), speakMsgPB.getSender().getIsStealth()).length() + 1;
        int len = getGameResultPrefix(speakMsgPB.getEmoj().getEmojId()).length();
        try {
            applyNobleColor(builder, nameEnd, contentStart, speakMsgPB.getSender().getNobleLevel(), speakMsgPB.getSender().getIsStealth());
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), contentStart, contentStart + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_game_text)), contentStart, contentStart + len + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (speakMsgPB.getSender().getNobleLevel() == 8 && speakMsgPB.getSender().getIsStealth() == 0) {
                int VIP_GRADIENT_START_COLOR = Color.parseColor("#FFFB00");
                int VIP_GRADIENT_END_COLOR = Color.parseColor("#00FCFF");
                builder.setSpan(new LinearGradientFontSpan(VIP_GRADIENT_START_COLOR, VIP_GRADIENT_END_COLOR), contentStart, contentStart + len + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (isEmojiMsg(speakMsgPB)) {
                int srcId = LiveRoomRunwayHelper.getEmojResultImg(context, speakMsgPB.getEmoj().getEmojId(), speakMsgPB.getEmoj().getResult());
                if (srcId > 0) {
                    // Scaled to 24 by 24 dp and cached under the drawable id.
                    Bitmap tempBitmap = loadScaledBitmap(srcId, 24, 24);
                    CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap, DynamicDrawableSpan.ALIGN_BASELINE);
                    builder.setSpan(imageSpan, contentStart + len + 1, contentStart + len + 2 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            Logger.logBugFix("content = " + srcContent + "msg =" + srcContent + "srcStartIndex = " + nameEnd + "srcEndIndex = " + contentStart);
            Logger.logBugFix("err  = " + e.toString());
            throw e;
        }
    }

    /**
     * Applies the same rules as stripUserTags to a UserEntity. It differs only in the source
     * fields: the true-love flag instead of a love name, and noble_id instead of noble level.
     */
    public String stripTags(String content, UserEntity userEntity) {
        String newContent = new String(content);
        if (userEntity.getIs_truelove() == 0) {
            newContent = newContent.replace(loveTag + " ", "");
        }
        if (userEntity.getNoble_id() == 0) {
            newContent = newContent.replace(nobleTag + " ", "");
        }

        if (userEntity.getIdentity() < 3) {
            newContent = newContent.replace(identityTag + " ", "");
        }
        if (ObjectUtils.isEmpty(userEntity.getUser_badge())) {
            newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", "");
        } else {
            int badgeCount = userEntity.getUser_badge().size();
            if (badgeCount == 0) {
                newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", "");
            } else if (badgeCount == 1) {
                newContent = newContent.replace(badgeTag + " " + badgeTag + " ", "");
            } else if (badgeCount == 2) {
                newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", badgeTag + " " + badgeTag + " ");
            }
        }
        newContent = newContent.replace(guardTag + " ", "");
        if (userEntity.getIs_manager() == 0) {
            newContent = newContent.replace(managerTag + " ", "");
        }
        return newContent;
    }

    /**
     * Each removal includes the trailing space, so the remaining tags stay single-spaced. The
     * template is expected to hold three badge tags. Zero badges removes all three, one leaves
     * one, two leaves two, and three or more keeps all three. The guard tag is always removed.
     */
    public String stripUserTags(String content, SocketUser socketUser) {
        String newContent = new String(content);
        // The love tag survives only when the user has a non-empty true-love name.
        if (TextUtils.isEmpty(socketUser.getTrueLoveName())) {
            newContent = newContent.replace(loveTag + " ", "");
        }
        if (socketUser.getNobleLevel() == 0) {
            newContent = newContent.replace(nobleTag + " ", "");
        }

        // The identity tag survives only for identity 3 and above.
        if (socketUser.getIdentity() < 3) {
            newContent = newContent.replace(identityTag + " ", "");
        }
        if (ObjectUtils.isEmpty(socketUser.getBadgeList())) {
            newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", "");
        } else {
            int badgeCount = socketUser.getBadgeList().size();
            if (badgeCount == 0) {
                newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", "");
            } else if (badgeCount == 1) {
                // String.replace matches left to right, so "[badge] [badge] [badge] " becomes
                // "[badge] ", leaving exactly one tag.
                newContent = newContent.replace(badgeTag + " " + badgeTag + " ", "");
            } else if (badgeCount == 2) {
                newContent = newContent.replace(badgeTag + " " + badgeTag + " " + badgeTag + " ", badgeTag + " " + badgeTag + " ");
            }
        }
        newContent = newContent.replace(guardTag + " ", "");
        if (socketUser.getIsManager() == 0) {
            newContent = newContent.replace(managerTag + " ", "");
        }
        return newContent;
    }


    /**
     * Handles tags in a fixed order: noble, identity, level, badge, guard, love, manager, then
     * car. Each present tag's first occurrence gets an image span, and srcEndIndex moves to its
     * end. The return value is one past the last tag handled in that order, excluding car, which
     * skips the separating space. With no tags present it returns 1.
     */
    public int applySrcNameTags(int tagType, String content, SocketUser socketUser, SpannableStringBuilder builder, ViewHolder holder) {
        Logger.logVerbose("setSrcNameTag", content);
        int srcEndIndex = 0;

        if (tagType == 1) {
            // Only tag type 1, used for speak messages, changes the row background by noble level.
            applyLevelBackground(holder, socketUser.getNobleLevel(), socketUser.getIsStealth());
        }

        if (content.contains(nobleTag)) {
            int nobleTagIndex = content.indexOf(nobleTag);
            srcEndIndex = nobleTagIndex + nobleTag.length();
            addNobleIcon(builder, nobleTagIndex, srcEndIndex, socketUser.getNobleLevel(), socketUser.getIsStealth());
        }

        if (content.contains(identityTag)) {
            int identityTagIndex = content.indexOf(identityTag);
            srcEndIndex = identityTagIndex + identityTag.length();
            addOfficialIcon(builder, identityTagIndex, srcEndIndex);
        }
        if (content.contains(levelTag)) {
            int levelTagIndex = content.indexOf(levelTag);
            srcEndIndex = levelTagIndex + levelTag.length();
            int type = 0;
            // Identity 2 shows a credit-level icon of type 1; all others show a wealth-level icon
            // of type 0.
            if (socketUser.getIdentity() == 2) {
                type = 1;
            }
            addUserIcon(builder, type, type == 0 ? socketUser.getWealthLevel() : socketUser.getCreditLevel(), levelTagIndex, srcEndIndex, socketUser.getIsNew(), socketUser.getIdentity());
        }
        if (content.contains(badgeTag)) {
            List<?> badgeList = socketUser.getBadgeList();
            if (!ObjectUtils.isEmpty(badgeList)) {
                int badgeTagIndex = content.indexOf(badgeTag);

                // The i-th search starts i tag-lengths past the first tag, so with single spaces
                // between tags it lands on the next one. Example: the first tag at 10 with a
                // 7-character tag means i=1 searches from 17 and finds 18. Badge ids are the list
                // elements' string forms.
                for (int i = 0; i < badgeList.size(); i++) {
                    String badgeId = badgeList.get(i) + "";
                    int currentBadgeTagIndex = content.indexOf(badgeTag, badgeTagIndex + i * badgeTag.length());
                    srcEndIndex = currentBadgeTagIndex + badgeTag.length();
                    addBadgeImage(builder, currentBadgeTagIndex, srcEndIndex, badgeId);
                }
            }
        }

        if (content.contains(guardTag)) {
            int guardTagIndex = content.indexOf(guardTag);
            srcEndIndex = guardTagIndex + guardTag.length();
            addGuardIcon(builder, 1, guardTagIndex, srcEndIndex);
        }
        if (content.contains(loveTag)) {
            int loveTagIndex = content.indexOf(loveTag);
            srcEndIndex = loveTagIndex + loveTag.length();
            if (tagType == 2) {
                addTrueLoveIcon(builder, socketUser.getTrueLoveLevel() + "", loveTagIndex, srcEndIndex, socketUser.getTrueLoveName());
            } else if (tagType == 1) {
                addTrueLoveIcon(builder, socketUser.getTrueLoveLevel() + "", loveTagIndex, srcEndIndex, socketUser.getTrueLoveName());
            }
        }
        if (content.contains(managerTag)) {
            int managerTagIndex = content.indexOf(managerTag);
            srcEndIndex = managerTagIndex + managerTag.length();
            addManagerIcon(builder, managerTagIndex, srcEndIndex);
        }
        if (content.contains(carTag)) {
            Logger.logVerbose("setSrcNameTag", "replace carTag");
            int carTagIndex = content.indexOf(carTag);
            // the car tag does not move the name end index
            addTrueLoveBadge(builder, carTagIndex, carTagIndex + carTag.length(), socketUser.getCar());
        }
        return srcEndIndex + 1;
    }


    /**
     * An empty love name falls back to a default label, which UiUtils.addWatermark draws over the
     * level-specific love icon.
     */
    private void addTrueLoveIcon(SpannableStringBuilder builder, String level, int loveTagIndex, int srcEndIndex, String loveName) {
        if (TextUtils.isEmpty(loveName)) {
            loveName = "真爱";
        }
        Bitmap tempBitmap = UiUtils.addWatermark(context, RoomLevelUtils.getLoveIconId(context, level), loveName);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, loveTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void addOfficialIcon(SpannableStringBuilder builder, int identityTagIndex, int srcEndIndex) {
        // The official, manager and noble icons are decoded from resources on every call without
        // using the bitmap cache.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_official);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, identityTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void addManagerIcon(SpannableStringBuilder builder, int managerTagIndex, int srcEndIndex) {
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, managerTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void addNobleIcon(SpannableStringBuilder builder, int nobleTagIndex, int srcEndIndex, int nobleLevel, int isStealth) {
        // RoomLevelUtils picks the icon from the noble level and the stealth flag.
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getNobleIconIdOrMystery(context, nobleLevel, isStealth));
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, nobleTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Loads the gift image from the gift picture directory. If the file is missing, a download is
     * requested and the tag stays as text for this bind. If the file exists but cannot be decoded,
     * a download is also requested. A decoded bitmap is applied only when the tag is not at index
     * 0.
     */
    private void addBadgeIcon(SpannableStringBuilder builder, int badgeTagIndex, int srcEndIndex, String resourceId) {
        File resourceFile = new File(FileUtils.getGiftPicPath(context), resourceId + ".png");
        if (resourceFile.exists()) {
            Bitmap tempBitmap = loadCachedBitmap("" + resourceId, resourceFile);
            if (tempBitmap == null) {
                downloadResource(resourceId);
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                builder.setSpan(imageSpan, (int) badgeTagIndex, (int) srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                if (badgeTagIndex > 0) {
                    builder.setSpan(imageSpan, (int) badgeTagIndex, (int) srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            downloadResource(resourceId);
        }
    }

    private void addGuardIcon(SpannableStringBuilder builder, int guardType, int guardTagIndex, int srcEndIndex) {
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, guardTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The socketUser parameter carries the noble level. Levels above 3 for non-stealth users get a
     * level-specific background from RoomLevelUtils; everything else gets the default shape.
     */
    private void applyLevelBackground(ViewHolder holder, int socketUser, int isStealth) {

        if (socketUser > 3 && isStealth == 0) {
            holder.contentView.setBackgroundResource(RoomLevelUtils.getRoomChatBgId(holder.itemView.getContext(), socketUser));
        } else {
            holder.contentView.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
        }

    }

    /**
     * Noble levels 6 and 7 get a solid color from RoomLevelUtils, and level 8 gets a fixed
     * two-color gradient span. Levels up to 5, and every stealth user, get the default name color.
     * Non-stealth levels above 8 get no span.
     */
    private void applyNobleColor(SpannableStringBuilder builder, int safeStart, int safeEnd, int nobleLevel, int isStealth) {

        if (nobleLevel > 5 && isStealth == 0) {
            switch (nobleLevel) {
                case 6:
                case 7:
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleLevel))), safeStart, safeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 8:
                    builder.setSpan(new GradientTextSpan(Color.parseColor("#FF9A2F"), Color.parseColor("#FFD773"), false), safeStart, safeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        } else {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), safeStart, safeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Works like addBadgeIcon, but reads from badgeCacheDir, sizes through loadBadgeBitmap, and
     * requests badge downloads instead of gift downloads.
     */
    private void addBadgeImage(SpannableStringBuilder builder, int badgeTagIndex, int srcEndIndex, String badgeId) {
        File resourceFile = new File(badgeCacheDir, badgeId + ".png");
        if (resourceFile.exists()) {
            Bitmap tempBitmap = loadBadgeBitmap(badgeId);
            if (tempBitmap == null) {
                downloadBadge(badgeId);
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                builder.setSpan(imageSpan, badgeTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                if (badgeTagIndex > 0) {
                    builder.setSpan(imageSpan, badgeTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            downloadBadge(badgeId);
        }
    }

    /**
     * Decodes the car image straight from disk without the bitmap cache. A missing or undecodable
     * file triggers CcRouter.reloadCarResource, and a decoded image at index 0 is not applied.
     */
    private void addTrueLoveBadge(SpannableStringBuilder builder, int badgeTagIndex, int srcEndIndex, long carId) {
        File resourceFile = new File(badgeCacheDir, carId + ".png");
        if (resourceFile.exists()) {
            Bitmap tempBitmap = BitmapFactory.decodeFile(resourceFile.getAbsolutePath());
            if (tempBitmap == null) {
                CcRouter.reloadCarResource(carId, true);
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                builder.setSpan(imageSpan, badgeTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
                if (badgeTagIndex > 0) {
                    builder.setSpan(imageSpan, badgeTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            CcRouter.reloadCarResource(carId, true);
        }
    }

    /**
     * A positive level shows its level icon. At level 0 or below, a new user with identity 1 gets
     * the new-user icon, and anyone else gets the level icon for that value.
     */
    public void addUserIcon(SpannableStringBuilder builder, int levelType, int level, int levelTagIndex, int srcEndIndex, int isNew, int identity) {
        Bitmap tempBitmap = null;
        if (level > 0) {
            tempBitmap = BitmapFactory.decodeResource(context
                    .getResources(), RoomLevelUtils.getLevelIconId(context, level, levelType));
        } else {
            if (isNew == 1 && identity == 1) {
                tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                tempBitmap = BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getLevelIconId(context, level, levelType));
            }
        }

        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, levelTagIndex, srcEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void downloadBadge(String badgeId) {
        CcRouter.reloadBadgeResource(badgeId);
    }

    private void downloadResource(String resourceId) {
        CcRouter.reloadGiftPicResource(resourceId);
    }

    /**
     * Consecutive wealth-level-zero enter messages collapse into one row: the newer one replaces
     * the last row and only that item is notified. Every other message goes through the queue and
     * flush, including the gift filter and the trim.
     */
    public void addMessage(ChatMsgEntity message) {
        if (isWealthlessEnter(message) && messages.size() > 0 && isEnterMsg(messages.get(messages.size() - 1)) && isWealthlessEnter(messages.get(messages.size() - 1))) {
            messages.remove(messages.size() - 1);
            messages.add(message);
            notifyItemChanged(messages.size() - 1);
        } else {
            queueMessage(message);
            flushPending();
        }
    }

    /**
     * Gift messages of type 21 are dropped unless RoomUtils.isFloatLive() is true. The queue is
     * created on demand if it was nulled.
     */
    public void queueMessage(ChatMsgEntity message) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        if (message.getType() == 21 && !RoomUtils.isFloatLive()) {
            return;
        }
        pendingMessages.add(message);
    }

    public List<ChatMsgEntity> getMessages() {
        return this.messages;
    }

    /**
     * Appends a batch with the same hasHeader tail rule as flushPending, but without trimming or
     * filtering gift messages.
     */
    public void addMessages(List<ChatMsgEntity> messages) {

        if (hasHeader && this.messages.size() > 0 && isEnterMsg(this.messages.get(this.messages.size() - 1)) && isWealthlessEnter(this.messages.get(this.messages.size() - 1))) {
            ChatMsgEntity tail = this.messages.remove(this.messages.size() - 1);
            this.messages.addAll(messages);
            this.messages.add(tail);
            notifyDataSetChanged();
        } else {
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    private boolean isEnterMsg(ChatMsgEntity entity) {
        return entity.type == 1;
    }

    private boolean isWealthlessEnter(ChatMsgEntity entity) {
        // Returns false for a null entity or a non-EnterRoom body, so the cast only runs after the
        // instanceof check.
        return entity != null && entity.pbBody instanceof EnterRoom && ((EnterRoom) entity.pbBody).getWealthLevel() == 0;
    }

    /**
     * Above 500 rows, keeps the rows from index 380 onward, dropping the oldest because new rows
     * are appended at the end. Example: 501 rows leaves 121.
     */
    public void trimMessages() {
        if (messages.size() > 500) {
            trimBuffer.clear();
            for (int i = 380; i < messages.size(); i++) {
                trimBuffer.add(messages.get(i));
            }
            messages.clear();
            messages.addAll(trimBuffer);
            notifyDataSetChanged();
        }
    }

    @Deprecated
    private void reserved() {
    }

    /**
     * Cached by resource id alone, so the first size requested for an id is reused for any later
     * size. A width of 0 or less keeps the unscaled bitmap.
     */
    private Bitmap loadScaledBitmap(int resId, int width, int height) {
        String cacheId = String.valueOf(resId);
        Bitmap bitmap = bitmapCache.get(cacheId);
        if (bitmap == null) {
            Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (width > 0) {
                Bitmap scaledBitmap = ImageUtils.scaleBitmapTo(srcBitmap, SizeUtils.dp2px((float) width), SizeUtils.dp2px((float) height));
                bitmap = scaledBitmap;
            } else {
                bitmap = srcBitmap;
            }
            bitmapCache.put(cacheId, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns null when nothing is cached and the file cannot be decoded, so callers can request a
     * download. The ImageUtils.toIconSize result replaces the decoded bitmap only when it is not
     * null.
     */
    private Bitmap loadBadgeBitmap(String key) {
        Bitmap bit = bitmapCache.get(key);
        if (bit == null) {
            File badgeFile = new File(badgeCacheDir, key + ".png");
            Bitmap badgeIcon = BitmapFactory.decodeFile(badgeFile.getAbsolutePath());
            if (badgeIcon == null) {
                return null;
            }
            Bitmap result = ImageUtils.toIconSize(badgeIcon);
            if (result != null) {
                badgeIcon = result;
            }
            bitmapCache.put(key, badgeIcon);
            bit = badgeIcon;
        }
        return bit;
    }

    /**
     * Same as loadBadgeBitmap, but takes the file directly and resizes with
     * ImageUtils.toTargetSize.
     */
    private Bitmap loadCachedBitmap(String key, File file) {
        Bitmap bit = bitmapCache.get(key);
        if (bit == null) {
            File badgeFile = file;
            Bitmap badgeIcon = BitmapFactory.decodeFile(badgeFile.getAbsolutePath());
            if (badgeIcon == null) {
                return null;
            }
            Bitmap result = ImageUtils.toTargetSize(badgeIcon);
            if (result != null) {
                badgeIcon = result;
            }
            bitmapCache.put(key, badgeIcon);
            bit = badgeIcon;
        }
        return bit;
    }

    private void addWelcomeIcon(SpannableStringBuilder builder, int start, int end) {
        Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_chat_welcome_newer);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, tempBitmap);
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private String[] splitPrompt(String prompt) {
        return RoomUtils.parseQqChat(prompt);
    }

    /**
     * Only the first occurrence of the contact text becomes clickable, and empty contacts are
     * skipped. The prompt type is passed to openOnlineService, where 1 means personal and anything
     * else means company.
     */
    private void addClickLink(SpannableStringBuilder builder, String desc, String promptQQ, int promptType) {
        if (!TextUtils.isEmpty(promptQQ) && desc.contains(promptQQ)) {
            builder.setSpan(new LinkClickSpan(promptType, promptQQ), desc.indexOf(promptQQ), desc.indexOf(promptQQ) + promptQQ.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Maps level ranges to content colors. Example: level 20 falls in 18..23. Levels of 10 or
     * below, and above 50, get the default dark color.
     */
    private int levelColorRes(int level) {
        if (level > 10 && level < 18) {
            return R.color.room_live_chat_content_level_11_17;
        }
        if (level > 17 && level < 24) {
            return R.color.room_live_chat_content_level_18_23;
        }
        if (level > 23 && level < 32) {
            return R.color.room_live_chat_content_level_24_31;
        }
        if (level > 32 && level < 39) {
            return R.color.room_live_chat_content_level_32_38;
        }
        if (level > 38 && level < 51) {
            return R.color.room_live_chat_content_level_39_50;
        }
        return R.color.iu_color_text_level_1_dark;
    }

    /**
     * True only for a new user (isNew 1) with wealth level 0 and identity 1.
     */
    public boolean isStealthEnter(int isNew, int wealthLevel, int identity) {
        return true && isNew == 1 && wealthLevel == 0 && identity == 1;
    }

}
