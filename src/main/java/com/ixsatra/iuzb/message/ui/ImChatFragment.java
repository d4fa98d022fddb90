/*
 * Runs a one-to-one IM chat screen. It resolves the peer's ChatInfo from the fragment arguments,
 * sets up the SDK ChatLayout, and adds a profile card, a follow button, a recharge entry and a
 * report/block popup menu on top of it. initView reads the chatInfo field that handleArguments
 * fills, and it finishes the activity when that field is still null. initView also starts the
 * ChatViewModel requests, and onViewModelReady observes the view model's EventBus keys, along with
 * several app-wide keys. The observers, click handlers and dialogs share the fields canSendTruth,
 * selectItem, type, userMessage and truthQuestion. The truth-question send gate is stored per
 * peer-and-user key in Preferences: initView reads it and onDestroy writes it back.
 */
package com.ixsatra.iuzb.message.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.SimpleIMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.Preferences;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonEventKeys;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserJurisdictionEntity;
import com.ixsatra.iuzb.common.model.entity.custom.CustomMsgEntity;
import com.ixsatra.iuzb.common.model.entity.custom.InvateMsgEntity;
import com.ixsatra.iuzb.common.ui.adapter.UserJurisdictionAdapter;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.UiEventKeys;
import com.ixsatra.iuzb.message.model.entity.ChargePayInfoEntity;
import com.ixsatra.iuzb.message.model.entity.TruthAnswerEntity;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;
import com.ixsatra.iuzb.message.model.entity.UserMessageEntity;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.message.model.repository.TruthQuestionRepository;
import com.ixsatra.iuzb.message.third.imlistener.ImSessionManager;
import com.ixsatra.iuzb.message.third.imlistener.chat.ChatLayoutStyler;
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager;
import com.ixsatra.iuzb.message.ui.custom.ImMessageSender;
import com.ixsatra.iuzb.message.ui.custom.TruthQuestionMessageBuilder;
import com.ixsatra.iuzb.message.utils.MessageEventKeys;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */
public class ImChatFragment extends AbsLifecycleFragment<ChatViewModel> implements View.OnClickListener {

    /**
     * Event key passed to CcRouter.addFollow and observed in onViewModelReady. Its string payload
     * selects the branch: "1" follow, "2" unfollow, "3" block, "4" unblock.
     */
    public static final String FOLLOW_EVENT_KEY = "im_follow_key";

    public static final String CANCEL_FOLLOW_EVENT_KEY = "im_cancel_follow_key";


    /**
     * Title-bar right button. After layout, half of its width is stored in popupOffsetX.
     */
    private View rightButton;

    /**
     * Clickable wrapper around the right button. It opens the report/block popup, and the popup
     * drops down from it.
     */
    private LinearLayout rightButtonLayout;

    private ChatLayout chatLayout;

    private ChatInfo chatInfo;

    private RecyclerView jurisdictionRecycler;

    private CustomPopWindow jurisdictionPopup;

    private PopupWindow popupWindow;

    /**
     * Rows of the report/block popup. bindUserMessage clears and refills it, and its size picks
     * the popup height.
     */
    final List<UserJurisdictionEntity> list = new ArrayList<>();

    private UserJurisdictionAdapter adapter;

    /**
     * Popup height in dp, passed through SizeUtils.dp2px. showJurisdictionPopup overwrites the
     * initial 76 before every use.
     */
    private int popupHeight = 76;

    private int popupOffsetX;

    private int popupMarginTop = 0;

    /**
     * Dialog mode for showBlackDialog: 1 asks to block, any other value asks to unblock.
     */
    private int type;

    private BaseDialog dialog;

    private UserMessageEntity userMessage;

    private TextView userInRoomText;

    private ImageView assistantFeedbackIcon;

    /**
     * Adapter position of the popup row to update. Block and unblock results set it to 1, because
     * bindUserMessage always puts the block row second.
     */
    private int selectItem;

    private MessageListAdapter messageAdapter;

    private TextView assistantFeedbackText;

    private TextView warningTipText;

    /**
     * Question received from the view model's sendKey channel. One truth send uses it and then
     * clears it, and a random local question takes its place when it is null.
     */
    private TruthQuestionEntity truthQuestion;

    private TextView titleText;
    private ImageView officialIcon;
    private TextView followText;
    private CircularImageView headImage;
    private TextView nicknameText;
    private LinearLayout anchorLayout;
    private ImageView roomingIcon;
    private ImageView vipIcon;
    private TextView ageSexText;
    private TextView signText;
    private ImageView sexIcon;
    private ImageView operationIcon;
    private ImageView addressIcon;
    private TextView ageAddressText;
    private ConstraintLayout cl_user_card;
    private ImageView liveingIcon;
    /**
     * Room target for enterInvitedRoom. It is filled from invite messages, or created on demand by
     * joinRoomFromInvite.
     */
    private InvateMsgEntity inviteMsg;
    private LinearLayout ll_close;
    private ConstraintLayout cl_chat;
    private ImageView iv_go_recharge;

    /**
     * Gate for sending a truth question. A send closes it, and an incoming reply or a
     * TRUTH_SEND_ENABLED event opens it again.
     */
    private boolean canSendTruth;
    private LinearLayout ll_room_status;
    private SimpleIMEventListener imEventListener;
    private ChargePayInfoEntity chargePayInfo;
    /**
     * Which recharge page the entry opens: 0 for the single package, 1 for the first-pay package.
     */
    private int rechargePackageType;

    @Override
    public int getLayoutId() {
        return R.layout.msg_chat_fragment;
    }

    /**
     * An offline push bean takes priority over a serialized ChatInfo. In that case only the id and
     * the chat name are set, so type, identity and chat message keep ChatInfo's defaults.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        OfflineMessageBean bean = (OfflineMessageBean) bundle.getSerializable("offlineInfo");
        Log.e("getIntentData", "---" + bean);
        if (bean != null) {
            chatInfo = new ChatInfo();
            chatInfo.setId(bean.sender);
            chatInfo.setChatName(bean.nickname);
        } else {
            chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The recharge image has the id ll_go_recharge, and onClick matches on that same id.
        iv_go_recharge = (ImageView) findView(R.id.ll_go_recharge);
        iv_go_recharge.setOnClickListener(this);
        onRetry();
        // Without chatInfo nothing below can run, so the user sees a toast and the host activity
        // is finished.
        if (chatInfo == null) {
//            聊天会话参数异常
            ToastUtils.showShort("数据异常，请退出重进");
            CommUtils.finishActivity(ImChatFragment.this);
            return;
        }
        if (AppGlobalState.getCurrentUser() != null) {
            // The key is the peer id followed by the current uid, for example peer "100" and uid 7
            // give "1007". It defaults to true, so a first chat with a peer allows a truth
            // question.
            canSendTruth = Preferences.getBoolean(chatInfo.getId() + AppGlobalState.getCurrentUser().getUid(), true);
        }
        // Only conversations of type 3 post IM_CHAT_OPENED, with the value 1.
        if (chatInfo.getType() == 3) {
            EventBus.getInstance().post(EventNames.IM_CHAT_OPENED, 1);
        }
        PushMsgHandleManager.getInstance().cancelImNotification(getContext());
        cl_user_card = (ConstraintLayout) findView(R.id.cl_user_card);
        followText = (TextView) findView(R.id.tv_follow);
        // Runs after cl_user_card and followText are looked up, because initTitleBar hides both
        // for the assistant conversation. Earlier it would act on null fields.
        initTitleBar();
        chatLayout = (ChatLayout) findView(R.id.im_chat_layout);
        chatLayout.initDefault();
        // The SDK's own title bar is hidden because this fragment supplies its own title views.
        chatLayout.getTitleBar().setVisibility(View.GONE);
        userInRoomText = (TextView) findView(R.id.userInRoom);
        ll_room_status = (LinearLayout) findView(R.id.ll_room_status);
        liveingIcon = (ImageView) findView(R.id.iv_liveing);
        cl_chat = (ConstraintLayout) findView(R.id.cl_chat);
        headImage = (CircularImageView) findView(R.id.iv_head);
        nicknameText = (TextView) findView(R.id.tv_nickname);
        anchorLayout = (LinearLayout) findView(R.id.tv_anchor);
        roomingIcon = (ImageView) findView(R.id.iv_rooming);
        vipIcon = (ImageView) findView(R.id.iv_vip);
        ageSexText = (TextView) findView(R.id.tv_age_sex);
        ageAddressText = (TextView) findView(R.id.tv_age_adress);
        signText = (TextView) findView(R.id.tv_sign);
        sexIcon = (ImageView) findView(R.id.iv_sex);
        operationIcon = (ImageView) findView(R.id.iv_yunying);
        addressIcon = (ImageView) findView(R.id.iv_adress);
        cl_user_card.setOnClickListener(this);
        ll_close = (LinearLayout) findView(R.id.ll_close);
        ll_close.setOnClickListener(this);
        ll_room_status.setOnClickListener(this);
        userInRoomText.setOnClickListener(this);
        followText.setOnClickListener(this);
        warningTipText = (TextView) findView(R.id.chat_waring_tip);
        // Styling is applied before setChatInfo, so the conversation loads into an already styled
        // layout.
        ChatLayoutStyler.applyChatStyle(getActivity(), chatLayout);
        chatLayout.setChatInfo(chatInfo);
        final MessageLayout messageLayout = chatLayout.getMessageLayout();
        // getResources needs an attached fragment, so the time-bubble and background colours are
        // skipped when it is detached.
        if (isAdded()) {
            messageLayout.setChatTimeFontColor(getResources().getColor(R.color.hall_home_bdbdbd));
            messageLayout.setChatTimeBubble(getResources().getDrawable(R.drawable.im_chat_time_bg));
            messageLayout.setBackgroundColor(getResources().getColor(R.color.iu_color_primary));
        }
        messageAdapter = (MessageListAdapter) messageLayout.getAdapter();
        // onChanged fires only on full data-set notifications. With exactly one item the warning
        // tip shows, except in the assistant conversation; any other count hides it.
        messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // 只有一条消息时显示提示，助手会话除外
                if (messageAdapter.getItemCount() == 1) {
                    if (isAdded() && TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID))) {
                        warningTipText.setVisibility(View.GONE);
                    } else {
                        warningTipText.setVisibility(View.VISIBLE);
                    }
                } else {
                    warningTipText.setVisibility(View.GONE);
                }
            }
        });
        // One-shot listener. As soon as more than one item is listed it removes itself and hides
        // the tip, so later changes skip it.
        messageAdapter.setAdapterDataChageListener(new MessageListAdapter.AdapterDataChageListener() {
            @Override
            public void change() {
                if (messageAdapter.getItemCount() > 1) {
                    messageAdapter.setAdapterDataChageListener(null);
                    warningTipText.setVisibility(View.GONE);
                }
            }
        });
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageInfo.getStatus();
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // A missing or empty sender is ignored. Otherwise the uid is parsed with
                // Long.parseLong, so a non-numeric id throws before the profile page opens.
                String uid = messageInfo.getFromUser();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                CcRouter.startPersonDynamic(Long.parseLong(uid), StatEventKeys.PRIVATE_MSG_EVENT_ID, "");
            }
        });
        // The input layout has two setListener overloads. This one handles the block-state click
        // and the next handles the send click.
        chatLayout.getInputLayout().setListener(new InputLayout.IBlackOnClickListener() {
            @Override
            public void onClick() {
                // type 2 makes showBlackDialog offer to unblock, since this callback comes from an
                // input that is already blocked.
                type = 2;
                showBlackDialog(type);
            }
        });
        chatLayout.getInputLayout().setListener(new InputLayout.ISendMessageOnClickListener() {
            @Override
            public void onClick() {
                // Prompts for phone binding, and its confirm button routes to the bind-phone page.
                showBindPhoneDialog();
            }
        });
        TruthQuestionRepository.getInstance().preload(getContext());
        // Sends one truth question and then locks further sends until the peer answers or the gate
        // is reopened.
        chatLayout.getInputLayout().setChatTruthWordClickListener(new InputLayout.ChatTruthWordClickListener() {
            @Override
            public void sendTruth() {
//                如果可以发，发消息，不可以发，提示
                if (!canSendTruth) {
                    ToastUtil.toastShortMessage("别急，对方还没回答你刚才的真心话呢");
                    return;
                } else {
                    if (truthQuestion == null) {
                        // Uses the server-provided question when one has arrived, otherwise a
                        // random one from the preloaded repository.
                        truthQuestion = TruthQuestionRepository.getInstance().randomQuestion();
                    }
                    // Needs a logged-in user, because the sender's head image is embedded in the
                    // question payload.
                    truthQuestion.setHeadimage(AppGlobalState.getCurrentUser().getHeadimage());
                    MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(ImMessageSender.encodeBodyType4(truthQuestion));
                    messageInfo.setExtra("[真心话]");
                    chatLayout.sendMessage(messageInfo, false);
                    // Closing the gate and clearing the question means the next send needs a fresh
                    // gate opening and a newly chosen question.
                    canSendTruth = false;
                    truthQuestion = null;
                }
            }
        });

        // Any non-custom incoming message reopens the truth gate and re-requests through the view
        // model. A custom message does so only when its JSON type is 5, so for example a type 4
        // payload leaves the gate as it is. Parse errors fall into the catch.
        imEventListener = new SimpleIMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                try {
                    if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        canSendTruth = true;
                        mViewModel.sendMessage(AppGlobalState.getAccountToken());
                    } else {
                        // The custom payload bytes are decoded with the platform default charset
                        // before Gson parses them.
                        String data = new String(msg.getCustomElem().getData());
                        CustomMsgEntity customMsgEntity = GsonUtils.fromJson(data, CustomMsgEntity.class);
                        if (customMsgEntity.type == 5) {
                            canSendTruth = true;
                            mViewModel.sendMessage(AppGlobalState.getAccountToken());
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        // Registered here and removed in onDestroy, so the listener lives exactly as long as this
        // fragment.
        ImSessionManager.getInstance().addIMEventListener(imEventListener);
        // Posting defers the read until after layout, when getWidth returns the measured width
        // instead of 0.
        rightButton.post(new Runnable() {
            @Override
            public void run() {
                popupOffsetX = rightButton.getWidth()/2;
            }
        });
        // These view-model calls start requests whose results arrive on the chatId, deleteKey,
        // loadKey and sendKey channels observed in onViewModelReady.
        mViewModel.sendMessage(AppGlobalState.getAccountToken());
        // The peer id must be numeric here, because Long.parseLong throws on anything else.
        mViewModel.deleteMessage(Long.parseLong(chatInfo.getId()));

        mViewModel.refresh();

    }

//    重发消息的弹框
    private void showResendDialog(final MessageInfo messageInfo) {

        new TwoButtonMessageDialog.Builder(getActivity())
                .setCancelText("取消")
                .setConfirmText("重发")
                .setMessage("确定重发此消息吗？")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        chatLayout.getChatManager().retryPotion = messageInfo.getPosition();
                        chatLayout.getChatManager().retryTipsPotion = messageInfo.getPosition() + 1;
                        try {
                            // When there is no item after the failed message, the lookup throws
                            // and the catch skips the tip deletion.
                            MessageInfo mTipsMessageInfo = messageAdapter.getItem(messageInfo.getPosition() + 1);
                            chatLayout.getChatManager().mTipsMessageInfo = mTipsMessageInfo;
                            chatLayout.getChatManager().deleteLocalMessage(mTipsMessageInfo, null);
                        } catch (Exception e) {
                        }
                        // The Handler binds to the calling thread's looper, the UI thread here, so
                        // the delayed send runs there.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chatLayout.sendMessage(messageInfo, true);
                            }
                        }, 1000);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        //取消
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Every observer below uses this fragment as lifecycle owner. The reload flag is ignored,
        // and any REFRESH_CHAT post triggers a full refresh.
        EventBus.getInstance().with(EventNames.REFRESH_CHAT, Boolean.class).observe(this, (reload) -> {
            reloadChatData(reload);
        });
//        充值入口配置信息支持
        EventBus.getInstance().with(((ChatViewModel) mViewModel).chatId, ChargePayInfoEntity.class).observe(this, (payInfoEntity) -> {
            updateRechargeEntry(payInfoEntity);
        });
//        重发消息。
        EventBus.getInstance().with(EventNames.RESEND_MESSAGE, MessageInfo.class).observe(this, (messageInfo) -> {
            onResendClick(messageInfo);
        });
        EventBus.getInstance().with(CommonEventKeys.OPEN_WEB_URL, String.class).observe(this, (url) -> {
            openUrlPage(url);
        });
//        进房间。
        EventBus.getInstance().with(CommonEventKeys.ENTER_ROOM, Integer.class).observe(this, (rid) -> {
            joinRoomFromInvite(rid);
        });
        // Peer details arrive here. They are cached for the click handlers, fill the profile card
        // and message avatars, set the follow button, and rebuild the popup menu.
        EventBus.getInstance().with(((ChatViewModel) mViewModel).deleteKey, UserMessageEntity.class).observe(this, new Observer<UserMessageEntity>() {
            @Override
            public void onChanged(UserMessageEntity userMessageEntity) {
                if (userMessageEntity != null) {
                    userMessage = userMessageEntity;
                    bindUserInfo(userMessageEntity.getUser().getInfo());
                    // is_follow 1 hides the follow button. Otherwise it shows, except in the
                    // assistant conversation, and only while attached because getString needs a
                    // context.
                    if (userMessageEntity.getUser().getIs_follow() == 1) {
                        followText.setVisibility(View.GONE);
                    } else {
                        if (isAdded() && !TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID)))
                            //关注
                            followText.setVisibility(View.VISIBLE);
                    }
                    bindUserMessage(userMessageEntity);
                    if (userMessageEntity.getUser().getOnline() == 0 || userMessageEntity.getUser().getOnline() == 1) {
                        ll_room_status.setVisibility(View.GONE);
                    } else {
                        ll_room_status.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadResourceCropped(getContext(), R.mipmap.icon_chat_room_status, liveingIcon);
                    }
                }
            }
        });
        EventBus.getInstance().with(((ChatViewModel) mViewModel).loadKey, IuUserInfoRespData.class).observe(this, (infoRespData) -> {
            onUserInfoLoaded(infoRespData);
        });
//邀请进房间的数据
        EventBus.getInstance().with(MessageEventKeys.INVITE_ROOM, InvateMsgEntity.class)
                .observe(this, new Observer<InvateMsgEntity>() {
                    @Override
                    public void onChanged(InvateMsgEntity entity) {
                        inviteMsg = entity;
                        enterInvitedRoom();
                    }
                });
        // Handles the result of each CcRouter.addFollow call made by this fragment, keyed by the
        // payload string.
        EventBus.getInstance().with(FOLLOW_EVENT_KEY, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String t) {
                if ("1".equals(t)) {
//                    关注成功
                    ToastUtils toastUtils = ToastUtils.make();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("关注成功");
                    selectItem = 0;
                    followText.setVisibility(View.GONE);
                    onFollowStateChanged(true);
                } else if ("2".equals(t)) {
//                    取关
                    selectItem = 0;
                    if (!TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID)))
                        //关注
                        followText.setVisibility(View.VISIBLE);
                    onFollowStateChanged(false);
                } else if ("3".equals(t)) {
                    // For block and unblock, the peer is requested again through deleteMessage and
                    // the block row's label is flipped.
                    selectItem = 1;
                    mViewModel.deleteMessage(Long.parseLong(chatInfo.getId()));
                    updateBlackMenuItem(true);
                } else if ("4".equals(t)) {
                    selectItem = 1;//取消拉黑
                    mViewModel.deleteMessage(Long.parseLong(chatInfo.getId()));
                    updateBlackMenuItem(false);
                }
            }
        });
        //关注状态变化回调
        EventBus.getInstance().with(EventNames.FOLLOW_STATE_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                if (t) {
                    followText.setVisibility(View.GONE);
                    selectItem = 0;
                    onFollowStateChanged(true);
                } else {
//                    取关
                    if (!TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID)))
                        //关注
                        followText.setVisibility(View.VISIBLE);
                    onFollowStateChanged(false);
                }
            }
        });
        // Stores the server-chosen question for the next truth send without sending it.
        EventBus.getInstance().with(((ChatViewModel) mViewModel).sendKey, TruthQuestionEntity.class).observe(this, new Observer<TruthQuestionEntity>() {
            @Override
            public void onChanged(TruthQuestionEntity entity) {
                truthQuestion = entity;
            }
        });

        // Sends the chosen option as a type-5 answer with the sender set to the peer id. Only an
        // answer that does not come from the user's own question reopens the gate and re-requests.
        EventBus.getInstance().with(UiEventKeys.TRUTH_ANSWER, TruthQuestionMessageBuilder.TruthOptionEvent.class).observe(this,
                new Observer<TruthQuestionMessageBuilder.TruthOptionEvent>() {
                    @Override
                    public void onChanged(TruthQuestionMessageBuilder.TruthOptionEvent event) {
                        TruthAnswerEntity answerEntity = new TruthAnswerEntity();
                        answerEntity.setAnswer(event.content);
                        answerEntity.setHeadimage(AppGlobalState.getCurrentUser().getHeadimage());
                        MessageInfo data = MessageInfoUtil.buildCustomMessage(ImMessageSender.encodeBodyType5(answerEntity));
                        data.setFromUser(chatInfo.getId());
                        chatLayout.sendMessage(data, false);
                        if (!event.self){
                            canSendTruth = true;
                            mViewModel.sendMessage(AppGlobalState.getAccountToken());
                        }
                    }
                });
//        IM发送真心话按钮状态控制
        EventBus.getInstance().with(EventNames.TRUTH_SEND_ENABLED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                canSendTruth = aBoolean;
            }
        });


    }

    private static void onUserInfoLoaded(IuUserInfoRespData infoRespData) {
    }

    private void reloadChatData(Boolean reload) {
        mViewModel.refresh();
    }

    /**
     * Hides the entry first, then shows at most one image. The single package wins over first pay.
     * Example: is_one_package 0 and is_first_pay 1 show the first-pay image and set
     * rechargePackageType to 1; with neither flag set, the entry stays hidden.
     */
    private void updateRechargeEntry(ChargePayInfoEntity payInfoEntity) {
        chargePayInfo = payInfoEntity;
        iv_go_recharge.setVisibility(View.GONE);
        if (payInfoEntity.getIs_one_package() == 1) {
//            显示单次充值图
            iv_go_recharge.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(getContext(), payInfoEntity.getOne_package().getUrl(), iv_go_recharge);
            rechargePackageType = 0;
        } else if (payInfoEntity.getIs_first_pay() == 1) {
//            首充礼包图
            iv_go_recharge.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(getContext(), payInfoEntity.getFirst_pay().getUrl(), iv_go_recharge);
            rechargePackageType = 1;
        }
    }

    private void onResendClick(MessageInfo messageInfo) {
        showResendDialog(messageInfo);
    }

    /**
     * Null or empty urls are ignored. Otherwise the account token is appended as a query
     * parameter, and the page opens through the router.
     */
    private static void openUrlPage(String url) {

        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            String newUrl = url + "?" + "token=" + AppGlobalState.getAccountToken();
            bundle.putString("url", newUrl);
            CcRouter.startImAdvertiseActivity(bundle);
        }
    }

    /**
     * A room id of 0 is ignored. Otherwise the invite target is reused or created, room_type is
     * forced to 1, and the room is entered.
     */
    private void joinRoomFromInvite(Integer integer) {
        if (integer != 0) {
            if (inviteMsg == null) {
                inviteMsg = new InvateMsgEntity();
            }
            Logger.logError("----rid----", integer + "");
            inviteMsg.setRid(integer);
            inviteMsg.setRoom_type(1);
            enterInvitedRoom();
        }
    }

    /**
     * A null profile is ignored. Otherwise the card is filled, then the message list's avatar
     * frame, noble styling, nickname and head image, and the title identity icon.
     */
    private void bindUserInfo(UserEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        bindProfileCard(userInfo);

        // The avatar frame is skipped only in the assistant conversation. The frame ratio and
        // noble id are always applied.
        if (!TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID))) {
            chatLayout.getMessageLayout().setAvatarFrame(userInfo.getAvatar_frame());
        }
        chatLayout.getMessageLayout().setFrameRatio(userInfo.getFrame_ratio());
        chatLayout.getMessageLayout().setChatUserNobleId(userInfo.getNoble_id());
        if (isAdded()) {
            chatLayout.getMessageLayout().setNobleChatMessageColor(getResources().getColor(R.color.white));
        }
        chatLayout.getMessageLayout().setNickName(userInfo.getNickname());
        chatLayout.getMessageLayout().setHeadImage(userInfo.getHeadimage());
        updateIdentityIcon(userInfo.getIdentity());
        // A preset chat message carried in ChatInfo goes to the input layout each time a profile
        // update arrives.
        if (chatLayout.getInputLayout() != null && chatInfo != null) {
            if (!TextUtils.isEmpty(chatInfo.getChatMsg())) {
                chatLayout.getInputLayout().sendTextMessage(chatInfo.getChatMsg());
            }
        }
    }

    /**
     * Rebuilds the popup with two rows, report then block. The block row reads "取消拉黑" when
     * UiUtils.isSpecialType accepts is_black, and its black flag is set only for is_black 1 or 3.
     * A new adapter is made on every call and used the next time the popup opens.
     */
    private void bindUserMessage(UserMessageEntity userMessage) {
        list.clear();
        chatInfo.setIs_black(userMessage.getUser().getIs_black());
        chatLayout.getInputLayout().setBlackStatus(chatInfo.getIs_black());
        list.add(new UserJurisdictionEntity("举报", R.mipmap.dialog_icon_user_report, false, false));
        String htmlStr = "拉黑";
        if (UiUtils.isSpecialType(userMessage.getUser().getIs_black())) {
            htmlStr = "取消拉黑";
        }
        adapter = new UserJurisdictionAdapter(getContext());
        list.add(new UserJurisdictionEntity(htmlStr, R.mipmap.dialog_icon_user_report, userMessage.getUser().getIs_black() == 1 || userMessage.getUser().getIs_black() == 3, false));
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are dropped. Otherwise the popup closes and the row is
                // dispatched by its label text, so a label change in the list also changes which
                // branch runs.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (jurisdictionPopup != null) {
                    jurisdictionPopup.dissmiss();
                }
                selectItem = position;
                UserJurisdictionEntity entity = (UserJurisdictionEntity) adapter.getData().get(position);
                long uid = UserUtils.parseUid(chatInfo.getId());
                if (entity.getName().equals("举报")) {
                    CcRouter.reportUser(uid);
                } else if (entity.getName().equals("拉黑")) {
                    // type 1 gives showBlackDialog its block wording.
                    type = 1;
                    CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "3");
                    showBlackDialog(type);
                } else if (entity.getName().equals("取消拉黑")) {
                    type = 2;
                    CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "4");
                } else if (entity.getName().equals("取消关注")) {
                    CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "2");
                } else if (entity.getName().equals("关注")) {
                    CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "1");
                }

            }
        });

    }

    /**
     * Sizes the popup by row count: one row gives 62 dp, two rows 123 dp, any other count 175 dp.
     * If it opens before any profile arrives, the list is empty and the else branch gives 175 dp.
     * It is 108 dp wide and shifted 72 dp left and 5 dp up from the right button layout.
     */
    private void showJurisdictionPopup() {

        if (list.size() == 1) {
            popupHeight = 62;
            popupMarginTop = 100;
        } else if (list.size() == 2) {
            popupHeight = 123;
            popupMarginTop = 155;
        } else {
            popupHeight = 175;
            popupMarginTop = 210;
        }
        // Inflated without a parent, so the builder's size call sets the popup dimensions.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_user_jurisdiction, null);
        setupJurisdictionList(popupView);
        jurisdictionPopup = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popupView)
                .size(SizeUtils.dp2px(108.0F), SizeUtils.dp2px((float) popupHeight))
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAsDropDown(rightButtonLayout, -SizeUtils.dp2px(72.0F), -SizeUtils.dp2px(5.0F));

    }

    /**
     * Before bindUserMessage has run, adapter is null and the list shows no rows. The divider is
     * added only while attached, since it needs resources.
     */
    private void setupJurisdictionList(View view) {
        jurisdictionRecycler = view.findViewById(R.id.rv_mic_list);
        jurisdictionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (isAdded()) {
            jurisdictionRecycler.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .color(getResources().getColor(R.color.room_color_F8F8F8)).build()
            );
        }
        jurisdictionRecycler.setAdapter(adapter);
    }


    /**
     * Stores the peer id in RoomEnterUtils.enterTime and enters the room from inviteMsg, which
     * must already be set.
     */
    private void enterInvitedRoom() {
        RoomEnterUtils.enterTime = Long.parseLong(chatInfo.getId());
        RoomEnterUtils.enterRoom(getActivity(), "" + inviteMsg.getRid(), inviteMsg.getRoom_type(), StatEventKeys.TYPE_ID_4);
    }

    /**
     * Finds the title views and sets the chat name. In the assistant conversation it hides the
     * right menu, follow button and profile card, and shows the feedback text instead. Identity
     * errors are logged, not thrown.
     */
    private void initTitleBar() {
        rightButton = findView(R.id.iv_iubar_right_btn);
        rightButtonLayout = (LinearLayout) findView(R.id.ll_iubar_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        titleText = (TextView) findView(R.id.tv_iubar_title);
        TextView chatToolTitle = (TextView) findView(R.id.tv_iubar_tools_title);
        officialIcon = (ImageView) findView(R.id.iv_official);
        assistantFeedbackText = (TextView) findView(R.id.tv_assistant_feedback);
        assistantFeedbackIcon = (ImageView) findView(R.id.iv_assistant_feedback);
        rightButtonLayout.setOnClickListener(this);
        assistantFeedbackText.setOnClickListener(this);
        assistantFeedbackIcon.setOnClickListener(this);
        titleText.setText(chatInfo.getChatName());
        if (TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID))) {
            rightButton.setVisibility(View.GONE);
            rightButtonLayout.setVisibility(View.GONE);
            assistantFeedbackIcon.setVisibility(View.GONE);
            assistantFeedbackText.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
            cl_user_card.setVisibility(View.GONE);
        } else {
            cl_user_card.setVisibility(View.VISIBLE);
        }
        try {

            updateIdentityIcon(chatInfo.getIdentity());

        } catch (Exception e) {

            Logger.logBugFix("e = " + e.toString());

        }

        findView(R.id.iv_iubar_left_btn).setOnClickListener(this);

    }

    /**
     * Dispatches by view id after dropping fast repeated clicks. The room-status row and the card
     * both need cached userMessage data, and they return early without it.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.ll_iubar_right_btn) {
            showJurisdictionPopup();
        } else if (view.getId() == R.id.iv_iubar_left_btn) {
            CommUtils.finishActivity(ImChatFragment.this);
        } else if (view.getId() == R.id.iv_iubar_left_btn) {
            CommUtils.finishActivity(ImChatFragment.this);
        } else if (view.getId() == R.id.tv_follow) {
            long uid = UserUtils.parseUid(chatInfo.getId());
            CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "1");
        } else if (view.getId() == R.id.ll_room_status) {
            if (userMessage == null) {
                return;
            }
            //进入对方所在房间
            RoomEnterUtils.enterTime = Long.parseLong(chatInfo.getId());
            RoomEnterUtils.enterRoom(getActivity(), "" + userMessage.getUser().getTrack_room().getRid(), userMessage.getUser().getTrack_room().getType(), StatEventKeys.TYPE_ID_4);
        } else if (view.getId() == R.id.tv_assistant_feedback || view.getId() == R.id.iv_assistant_feedback) {
            CcRouter.startUserFeedbackActivity();
        } else if (view.getId() == R.id.ll_close) {
            cl_user_card.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cl_user_card) {
            // While the rooming icon is visible, a card tap enters the peer's tracked room;
            // otherwise it opens the peer's dynamics page.
            if (roomingIcon.getVisibility() == View.VISIBLE) {
                if (userMessage == null) {
                    return;
                }//进入对方所在房间
                RoomEnterUtils.enterTime = Long.parseLong(chatInfo.getId());
                RoomEnterUtils.enterRoom(getActivity(), "" + userMessage.getUser().getTrack_room().getRid(), userMessage.getUser().getTrack_room().getType(), StatEventKeys.TYPE_ID_4);
            } else {
                if (userMessage == null || userMessage.getUser() == null) {
                    return;
                }
                //跳动态
                CcRouter.startPersonDynamic(userMessage.getUser().getInfo().getUid(), StatEventKeys.PRIVATE_MSG_EVENT_ID, "");
            }
        } else if (view.getId() == R.id.ll_go_recharge) {
            UmengStatistics.trackEvent(getContext(), "2049");
            Bundle bundle = new  Bundle();
            bundle.putInt("fromPage", 1);
            bundle.putInt("rid", 0);
            // The charge amount always comes from the single-package money. Type 0 opens the
            // single charge page with type 2, and type 1 opens the first-charge page with
            // first_charge_type 1.
            bundle.putInt("chargeType", chargePayInfo.getOne_package_money());
            if (rechargePackageType == 0) {
                bundle.putInt("type", 2);
//                    跳转到单次充值界面
                CcRouter.startOneChargeActivity(bundle);
            } else {
                bundle.putInt("first_charge_type", 1);
//                    首充礼包
                CcRouter.startFirstChargeActivity(bundle);
            }
        }
    }

    /**
     * Maps AppGlobalState.currentTabIndex to a prompt: 0 gives null, 1 and 2 give their exit
     * messages, and any other index gives the empty string.
     */
    private String getExitHint() {
        String exitHint = "";
        switch (AppGlobalState.currentTabIndex) {
            case 0:
                exitHint = null;
                break;
            case 1:
                exitHint = "退出后将断开连麦，是否退出房间?";
                break;
            case 2:
                exitHint = "将断开连麦并于3分钟后关闭房间，是否退出？";
                break;
            default:
                break;
        }
        return exitHint;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Unregisters the IM listener and turns audio back on in two cases: a paused state while
     * reconnecting, or the locked state. It then saves the truth gate under the same key that
     * initView reads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImSessionManager.getInstance().removeIMEventListener(imEventListener);
        if (AppGlobalState.isReconnecting) {
            if (AppGlobalState.isMusicPaused) {
                CcRouter.enableAudio();
                AppGlobalState.setMusicPaused(false);
            }
        }
        if (AppGlobalState.isLocked) {
            CcRouter.enableAudio();
            AppGlobalState.setMusicPaused(false);
        }
        if (AppGlobalState.getCurrentUser() != null && chatInfo != null) {
            Preferences.setBoolean(chatInfo.getId() + AppGlobalState.getCurrentUser().getUid(), canSendTruth);
        }
    }

    /**
     * Status bar uses the primary colour with light text, fits system windows, and lets the
     * keyboard push content up.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    private void onFollowStateChanged(boolean isFollowed) {
        //关注状态回调
    }

    /**
     * Flips only a row whose label contains "拉黑", which both block labels do. Example: row 1 "拉黑"
     * with item true becomes "取消拉黑" with black set. The row is refreshed in either case.
     */
    private void updateBlackMenuItem(boolean item) {
        UserJurisdictionEntity entity = adapter.getItem(selectItem);
        if (entity.getName().contains("拉黑")) {
            if (item) {
                entity.setName("取消拉黑");
            } else {
                entity.setName("拉黑");
            }
            entity.setBlack(item);
        }
        adapter.notifyItemChanged(selectItem);
    }

    /**
     * type 1 shows block wording and confirm sends "3"; any other type shows unblock wording and
     * confirm sends "4". The result returns through the FOLLOW_EVENT_KEY observer.
     */
    private void showBlackDialog(int type) {
        String message = type == 1 ? "拉黑后将不会收到对方发来的消息，可在”设置->黑名单”中解除，是否拉黑?" : "您已拉黑该用户，不可发送，是否取消拉黑";
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(message)
                .setCancelText(type == 1 ? "取消" : "保持拉黑")
                .setAutoDismiss(true)
                .setConfirmText(type == 1 ? "拉黑" : "取消拉黑")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (type != 1) {
                            long uid = UserUtils.parseUid(chatInfo.getId());
                            CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "4");//取消拉黑
                        } else {
                            long uid = UserUtils.parseUid(chatInfo.getId());
                            CcRouter.addFollow(uid, FOLLOW_EVENT_KEY, "3");//点击弹框拉黑
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Auto-dismissing prompt whose confirm button opens the bind-phone page and whose cancel
     * button only dismisses.
     */
    private void showBindPhoneDialog() {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(getContext().getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                            CcRouter.startBindPhone();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Identity 2 shows the anchor icon and anything above 2 the official icon. Any other value,
     * for example 0 or 1, hides the icon.
     */
    private void updateIdentityIcon(int identity){
                boolean isShow = false;
                if (identity == 2) {   //主播
                    officialIcon.setImageResource(R.mipmap.icon_zhubo);
                    isShow = true;
                } else if (identity > 2) {  //官方身份
                    officialIcon.setImageResource(R.mipmap.icon_guanfang);
                    isShow = true;
                }
                if (isShow) {
                    officialIcon.setVisibility(View.VISIBLE);
                } else {
                    officialIcon.setVisibility(View.GONE);
                }
    }

    /**
     * Skipped in the assistant conversation. Sex "1" gets the man icon, and any other value,
     * including null, gets the woman icon. An empty province hides the address views, and an empty
     * signature shows a placeholder.
     */
    private void bindProfileCard(UserEntity entity){

        if (TextUtils.equals(chatInfo.getId(), getString(R.string.FAN_QIE_ASSISTANT_UID))) {
            return;
        }
        cl_user_card.setVisibility(View.VISIBLE);
        ageSexText.setVisibility(View.VISIBLE);
        sexIcon.setVisibility(View.VISIBLE);
        if (!"1".equals(entity.getSex())) {
            sexIcon.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.user_info_icon_woman_nor);
            ageSexText.setBackgroundResource(R.drawable.bg_age_sex);

        } else {
            ageSexText.setBackgroundResource(R.drawable.bg_age_sex_women);
            sexIcon.setBackgroundResource(com.tencent.qcloud.tim.uikit.R.drawable.user_info_icon_man_nor);
        }
        ageSexText.setText(entity.getAge() + "");
        nicknameText.setText(entity.getNickname());
        if (TextUtils.isEmpty(entity.getProvince())) {
            ageAddressText.setVisibility(View.GONE);
            addressIcon.setVisibility(View.GONE);
        } else {
            ageAddressText.setVisibility(View.VISIBLE);
            ageAddressText.setText(entity.getProvince());
            addressIcon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(entity.getSignature())) {
            signText.setText("还没有介绍呢～");
        } else {
            signText.setText(entity.getSignature());
        }
        // Identity 2 shows the anchor badge, 3 or 4 show the vip and operation icons, and any
        // other value hides the badge and the vip icon.
        if (entity.getIdentity() == 2) {
            anchorLayout.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);

        } else if (entity.getIdentity() == 3 || entity.getIdentity() == 4) {
            vipIcon.setVisibility(View.VISIBLE);
            anchorLayout.setVisibility(View.GONE);
            operationIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
            anchorLayout.setVisibility(View.GONE);
            ageSexText.getLayoutParams();
        }

        //加载头像
        ImageLoader.getInstance().load(getContext(), entity.getHeadimage(), headImage);
        // A positive track-room type shows the rooming icon, with one background for type 1 and
        // another for type 2. Other positive types keep the previous background, and 0 or below
        // hides the icon.
        if (entity.getTrack_room().getType() > 0) {
            roomingIcon.setVisibility(View.VISIBLE);
            if (entity.getTrack_room().getType() == 1) {
                roomingIcon.setBackgroundResource(R.drawable.bg_room_status);
            } else if (entity.getTrack_room().getType() == 2) {
                roomingIcon.setBackgroundResource(R.drawable.bg_room_status2);
            }
        } else {
            roomingIcon.setVisibility(View.GONE);
        }
    }

}
