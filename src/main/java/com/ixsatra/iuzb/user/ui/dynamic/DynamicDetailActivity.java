/*
 * Shows one feed post with its paged comment list and lets the viewer like it, comment on it or
 * reply to a comment. Author actions (delete, follow, report) also go through mViewModel. Results
 * never come back as return values: they arrive as LiveDataBus events registered in addObserver,
 * and those handlers update the views. Fields such as dynamicEntity, page, isReply/touid and
 * commPos carry state from a click handler to the observer that later finishes the action.
 * initView relies on the intent values read by initBundleData, then builds the views, fills them
 * and attaches listeners, in that order.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.LiveDataBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.SvgaUtils;
import com.ixsatra.app.common.utils.PlayerManager;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.app.common.utils.ViewClickUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicCommEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicTopicEntity;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicDetailData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DynamicCommAdapter;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.user.utils.KeyboardHeightObserver;
import com.ixsatra.iuzb.user.widget.AutoSoftImgView;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout;
import com.ixsatra.iuzb.user.widget.dynamic.DynamicVoiceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends AbsLifecycleActivity<SquareViewModel>
        implements View.OnClickListener, OnLoadMoreListener,
        DynamicCommAdapter.CommActionListener {

    /**
     * One-based comment page. onLoadMore advances it, a comment-sent event resets it to 1, and a
     * page-1 response replaces the adapter list instead of appending to it.
     */
    private int page = 1;
    /**
     * Post id sent with every request. It comes from the intent (0 when the extra is absent) and
     * is overwritten by the passed entity's id in initData.
     */
    private long dynamicId;
    /**
     * The post being shown. setUi and detail responses replace it, and the follow, praise and
     * comment-delete handlers change it in place; those handlers assume it is already set.
     */
    private DynamicEntity dynamicEntity;
    private CircularImageView civHead;
    private TextView tvNikeName;
    private TextView tvContent;
    private TextView tvCommCount;
    private TextView tvLikeCount;
    private ImageView ivSex;
    private AutoSoftImgView asiv;
    private RecyclerView rvComm;
    private SmartRefreshLayout srl;
    private TextView tvCommCountB;
    private ImageView ivPraise;
    private ImageView func;
    private ConstraintLayout clEt;
    private TextView tvConstellation;
    private TextView mAge;
    private View sexContainer;
    private View llComm;
    private ImageView llLike;
    private SVGAImageView decorateImg;
    private ImageView iv_official;

    //常驻--------------------------
    private EditText etCommonInput;
    private TextView tvSendCommon;
    /**
     * When true, sendComm addresses the comment to touid; otherwise it passes 0. It is cleared
     * after sending and whenever the soft keyboard hides.
     */
    private boolean isReply;
    private long touid;
    private String mReplayName;
    private long mReplayUid;
    /**
     * Author uid taken in setUi; the adapter lets comments be managed only when this is the
     * signed-in user's uid.
     */
    private long lookerUid;
    private DynamicCommAdapter dynamicCommAdapter;
    /**
     * Value 1 makes the page open a reply to DYNAMIC_FROM_UID/DYNAMIC_FROM_NAME once the first
     * comments arrive; -1 when the extra is absent.
     */
    private int fromType;

    private TextView tv_point;
    /**
     * Intent extra keys read in initBundleData. Callers must use these names for the values to be
     * picked up.
     */
    public static final String DYNAMIC_DETAIL = "dynamic_detail";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String DYNAMIC_POS = "dynamic_pos";
    public static final String DYNAMIC_FROM_TYPE = "from_type";
    public static final String DYNAMIC_FROM_UID = "from_uid";
    public static final String DYNAMIC_FROM_NAME = "from_name";
    /**
     * Adapter position of the comment whose deletion is pending, read when COMMENT_DELETED
     * arrives. Starting a second delete before the first completes overwrites it.
     */
    private int commPos;
    /**
     * One like animation instance, loaded in initView and restarted on each confirmed praise.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_activity_dynamic_detail;
    }


    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Both extras default quietly: 0 for the id and -1 for the type, so a bare intent still
        // reaches initData.
        dynamicId = getIntent().getLongExtra(DYNAMIC_ID, 0);
        fromType = getIntent().getIntExtra(DYNAMIC_FROM_TYPE, -1);
        dynamicEntity = (DynamicEntity) getIntent().getSerializableExtra(DYNAMIC_DETAIL);
        // Only type 1 arms isFirstLoad. The reply target stored here is used by showKeyBoard after
        // the first comment response.
        if (fromType == 1) {
            isFirstLoad = true;
            //到详情页
            mReplayName = getIntent().getStringExtra(DYNAMIC_FROM_NAME);
            mReplayUid = getIntent().getLongExtra(DYNAMIC_FROM_UID, -1);

        }
    }

    /**
     * Backing list of the topic flow adapter, cleared and refilled in place by showTopic so the
     * item click lambda reads the current topics.
     */
    private ArrayList<DynamicTopicEntity> topicList = new ArrayList<>();
    private AutoFlowLayout dynamicTopicFly;
    private DynamicVoiceView dynamicVoiceView;
    /**
     * Reused for every topic click; the "topicId" entry is overwritten before each navigation.
     */
    private final Bundle topicIdBundle = new Bundle();
    private TextView tvTimes;
    private TextView tv_loca;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initView();

        initData();

        setListener();
    }

    /**
     * Set once the header has been filled, so later detail responses only refresh dynamicEntity
     * without redrawing the header.
     */
    private boolean isInitEd = false;
    private View ivMineSexBg;

    /**
     * Fills the header right away from the intent entity when there is one. It still requests page
     * 1, because the comment list only comes from that request.
     */
    private void initData() {
        //如果外部传值过来，直接使用外部的数据进行显示
        if (dynamicEntity != null) {
            setUi(dynamicEntity);
            isInitEd = true;
            // Long.valueOf parses the entity's string id, so a non-numeric id throws
            // NumberFormatException here.
            dynamicId = Long.valueOf(dynamicEntity.getDynamicid());
        }
        mViewModel.requestRoomPage(dynamicId, page);
    }

    private void initView() {
        //title
        TextView tvIuBarTitle = findViewById(R.id.tv_iubar_title);
        tvIuBarTitle.setText("详情");
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickUtils.isFastClick(v)) {
                    return;
                }
                DynamicDetailActivity.this.finish();
            }
        });
        mAge = (TextView) findViewById(R.id.tvMineAge);
        civHead = findViewById(R.id.civ_head);
        tvNikeName = findViewById(R.id.tv_nike_name);
        iv_official = findViewById(R.id.iv_official);
        tvContent = findViewById(R.id.tv_content);
        sexContainer = findViewById(R.id.sexContainer);
        tvCommCount = findViewById(R.id.tv_comm_count);
        tvLikeCount = findViewById(R.id.tv_like_count);
        decorateImg = findViewById(R.id.decorateImg);
        ivMineSexBg = findViewById(R.id.ivMineSexBg);
        asiv = findViewById(R.id.asiv);
        func = findViewById(R.id.iv_func);
        rvComm = findViewById(R.id.rv_comm);
        tvCommCountB = findViewById(R.id.tv_comm_count_b);
        srl = findViewById(R.id.srl);
        ivSex = findViewById(R.id.ivMineSex);
        tvConstellation = findViewById(R.id.tvMineConstellation);
        llLike = findViewById(R.id.iv_prise_anim);
        llComm = findViewById(R.id.iv_comment_placeholder);
        clEt = findViewById(R.id.cl_et);
        dynamicTopicFly = (AutoFlowLayout) findViewById(R.id.dynamic_topic_fly);
        tvTimes = (TextView) findViewById(R.id.tv_time);
        tv_point = (TextView) findViewById(R.id.tv_point);
        tv_loca = (TextView) findViewById(R.id.tv_loca);
        func.setOnClickListener(this);
        llComm.setOnClickListener(this);
        llLike.setOnClickListener(this);
        civHead.setOnClickListener(this);
        // Pull-to-refresh is off; only the load-more footer pages, through onLoadMore.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(true);
        srl.setOnLoadMoreListener(this);
        srl.setRefreshFooter(new DefaultFooter(this));
        //常驻--------------------------
        tvSendCommon = findViewById(R.id.tv_send_common);
        etCommonInput = findViewById(R.id.et_common_input);
        ivPraise = findViewById(R.id.iv_praise);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComm.setLayoutManager(linearLayoutManager);
        // Fixed size is declared because the list height does not depend on adapter content; items
        // are still added and removed through the adapter.
        rvComm.setHasFixedSize(true);
        dynamicCommAdapter = new DynamicCommAdapter(this);
        rvComm.setAdapter(dynamicCommAdapter);
        dynamicCommAdapter.setListener(this);

        //常驻
        tvSendCommon.setOnClickListener(this);
        dynamicVoiceView = (DynamicVoiceView) findViewById(R.id.dynamicVoiceView);
        dynamicVoiceView.init();
        // The drawable is fetched once; the praise handler sets and starts this same instance each
        // time.
        animationDrawable = (AnimationDrawable) this.getResources().getDrawable(R.drawable.anim_dynamic_like);

    }

    private void setListener() {
        // hasFocus is not checked, so the soft keyboard is requested both when focus arrives and
        // when it leaves.
        etCommonInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                KeyboardUtils.showSoftInput(etCommonInput);
            }
        });
        // Hiding the keyboard abandons any draft: the text is cleared, the hint goes back to the
        // default and reply mode ends, so the next send is a top-level comment.
        KeyboardHeightObserver.attach(getWindow().getDecorView(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isReply = false;
                etCommonInput.setText("");
                etCommonInput.setHint(R.string.tips_input_comment);

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }
        });
        etCommonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // The toast fires only when the length is exactly 150. Limiting the input itself
                // is left to the view's own configuration.
                if (length == 150) {
                    ToastUtils.showShort("超出字数限制");
                }

                // The send button looks active only for non-blank text; sendComm repeats the same
                // trimmed check before sending.
                boolean selected = s.toString().trim().length() > 0;

                tvSendCommon.setSelected(selected);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCommonInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Send action goes through the same sendComm path as the send
                // button, including the phone and empty checks.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComm();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void addObserver() {
        super.addObserver();

        //动态数据到这个页面来了
        LiveDataBus.getInstance().getEvent(EventKeys.DYNAMIC_UPDATE,
                DynamicEntity.class).observe(this, new Observer<DynamicEntity>() {
            @Override
            public void onChanged(@Nullable DynamicEntity dynamicEntity1) {
                handleDynamicUpdate(dynamicEntity1);
            }

            private void handleDynamicUpdate(DynamicEntity dynamicEntity1) {
                // A null update is treated as the post being gone, so the page closes.
                if (dynamicEntity1 != null) {
                    DynamicDetailActivity.this.setUi(dynamicEntity1);
                } else {
                    finish();
                }
            }
        });

        //获取动态，和评论
        LiveDataBus.getInstance().getEvent(EventKeys.DYNAMIC_DETAIL_DATA,
                IuDynamicDetailData.class).observe(this, new Observer<IuDynamicDetailData>() {
            @Override
            public void onChanged(@Nullable IuDynamicDetailData data) {
                handleDetailData(data);
            }

            private void handleDetailData(IuDynamicDetailData data) {
                // A feed whose dynamicid is "0" is ignored, which keeps the entity already shown
                // (for example one passed in the intent).
                if (data.getFeed() != null && !TextUtils.equals("0", data.getFeed().getDynamicid())) {
                    dynamicEntity = data.getFeed();
                }
                if (!isInitEd) {
                    if (dynamicEntity != null) {
                        setUi(dynamicEntity);
                        isInitEd = true;
                    }
                }

                List<DynamicCommEntity> comments = data.getComments();
                // A null comment list leaves the list, the empty view and the load-more footer
                // untouched.
                if (comments != null) {
                    // With fromType 1, the first response with a comment list opens the reply box
                    // addressed to the intent's user, once.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        showKeyBoard();
                    }
                    // An empty later page ends the load-more spinner. An empty first page shows
                    // the placeholder instead, and that branch does not call finishLoadMore.
                    if (comments.size() == 0) {
                        if (page != 1) {
                            srl.finishLoadMore();//结束了
                        } else {
                            dynamicCommAdapter.setEmptyView(getEmptyView());
                        }
                    } else {
                        // The adapter's own list is changed and handed back to setList. Page 1
                        // clears it first, so a reload after sending a comment does not duplicate
                        // entries.
                        List<DynamicCommEntity> data1 = dynamicCommAdapter.getData();
                        if (page == 1){
                            data1.clear();
                        }
                        data1.addAll(comments);
                        dynamicCommAdapter.setList(data1);
                        // opComm(false) rewrites both count labels from dynamicEntity and
                        // broadcasts the count without changing it.
                        opComm(false);
                        srl.finishLoadMore();
                    }
                }
            }
        });

        //发送评论成功
        LiveDataBus.getInstance().getEvent(EventKeys.COMMENT_SENT,
                BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse s) {
                handleCommentSuccess(s);
            }

            private void handleCommentSuccess(BaseResponse s) {
                if (s != null) {
                    ToastUtils.showShort("评论成功");
                    // Resetting to page 1 makes the delayed reload replace the list; the new
                    // comment appears only when that response arrives.
                    page = 1;
                    //发送成功后要，更新
                    mViewModel.sendDelayedRequest(dynamicId, page, 120);
                }

            }
        });

        LiveDataBus.getInstance().getEvent(mViewModel.followEvent, String.class).observe(
                DynamicDetailActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        handleFollowResult(s);

                    }

                    private void handleFollowResult(String s) {
                        // "1" and "2" set is_follow to 1 and 0, which showOpDialog reads to pick
                        // its action. Any other value changes nothing.
                        if ("1".equals(s)) {
                            ToastUtils.showShort("关注成功");
                            dynamicEntity.setIs_follow(1);
                        } else if ("2".equals(s)) {
                            ToastUtils.showShort("取消关注成功");
                            dynamicEntity.setIs_follow(0);
                        }
                    }
                });
        LiveDataBus.getInstance().getEvent(mViewModel.unfollowEvent, BaseResponse.class).observe(
                DynamicDetailActivity.this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse s) {
                        handleUnfollowSuccess(s);

                    }

                    // Any emission on unfollowEvent, null included, marks the author as not
                    // followed.
                    private void handleUnfollowSuccess(BaseResponse s) {
                        ToastUtils.showShort("取消关注成功");
                        dynamicEntity.setIs_follow(0);
                    }
                });

        LiveDataBus.getInstance().getEvent(EventKeys.PRAISE_UPDATE, InformUpdateDataEntity.class).observe(
                DynamicDetailActivity.this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(@Nullable InformUpdateDataEntity s) {
                        handlePraiseUpdate(s);
                    }

                    private void handlePraiseUpdate(InformUpdateDataEntity s) {
                        if (s != null) {
                            // PRAISE_UPDATE is global, so only an event whose id matches the shown
                            // post is applied.
                            if (TextUtils.equals(dynamicEntity.getDynamicid(), s.getDynamicId())) {
                                //是当前动态，可以更新
                                dynamicEntity.setIs_praise(s.getIsFollow());
                                // getIsFollow carries the new praise state. For example, upnum 10
                                // with value 1 starts the animation and shows 11; value 0 restores
                                // the static icon and shows 9.
                                if (s.getIsFollow() == 0) {
                                    llLike.setImageDrawable(null);
                                    ivPraise.setVisibility(View.VISIBLE);
                                    ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
                                    dynamicEntity.setUpnum(dynamicEntity.getUpnum() - 1);
                                } else {
                                    ivPraise.setVisibility(View.INVISIBLE);
                                    llLike.setImageDrawable(animationDrawable);
                                    animationDrawable.start();
                                    dynamicEntity.setUpnum(dynamicEntity.getUpnum() + 1);
                                }
                                tvLikeCount.setText("" + dynamicEntity.getUpnum());
                            }
                        }
                    }
                });

        LiveDataBus.getInstance().getEvent(mViewModel.deleteEvent, BaseResponse.class).observe(
                DynamicDetailActivity.this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse s) {
                        handleDeleteSuccess(s);

                    }

                    // DYNAMIC_DELETED is posted before finishing so other screens can drop the
                    // post.
                    private void handleDeleteSuccess(BaseResponse s) {
                        ToastUtils.showShort("删除成功");
                        LiveDataBus.getInstance().post(EventKeys.DYNAMIC_DELETED, true);
                        DynamicDetailActivity.this.finish();
                    }
                });

        //删除评论
        LiveDataBus.getInstance().getEvent(EventKeys.COMMENT_DELETED,
                BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse o) {
                handleCommDeleted(o);
            }

            private void handleCommDeleted(BaseResponse o) {
                if (o != null) {
                    // The count is decremented before the row is removed; for example replynum 3
                    // becomes 2 and the label reads "评论 (2)".
                    opComm(true);
                    // Removes by the position saved in commDelete, so the list must not have been
                    // reordered or reloaded since the delete began.
                    dynamicCommAdapter.getData().remove(commPos);
                    dynamicCommAdapter.notifyDataSetChanged();
                    if (dynamicCommAdapter.getData().size() == 0) {
                        dynamicCommAdapter.setEmptyView(getEmptyView());
                    }
                }
            }
        });
    }

    private boolean isFirstLoad;//是否是第一次加载数据

    /**
     * Same reply setup as commClick, but addressed to the user from the intent.
     */
    private void showKeyBoard() {
        isReply = true;
        touid = mReplayUid;
        etCommonInput.setHint("回复 " + mReplayName + ":");
        KeyboardUtils.showSoftInput(etCommonInput);
    }


    /**
     * With isDelete it lowers replynum by one before display. It always posts REPLY_COUNT_UPDATE
     * with the current count and dynamicId so list screens stay in step.
     */
    private void opComm(boolean isDelete) {
        if (isDelete) {
            dynamicEntity.setReplynum(dynamicEntity.getReplynum() - 1);
        }
        tvCommCount.setText("" + dynamicEntity.getReplynum());
        tvCommCountB.setText("评论 (" + dynamicEntity.getReplynum() + ")");

        InformUpdateDataEntity informUpdateDataEntity = new InformUpdateDataEntity();
        informUpdateDataEntity.setReplynum(dynamicEntity.getReplynum());
        informUpdateDataEntity.setDynamicId(String.valueOf(dynamicId));
        LiveDataBus.getInstance().post(EventKeys.REPLY_COUNT_UPDATE, informUpdateDataEntity);
    }

    /**
     * With no topics it returns early and leaves the flow layout's visibility as it was.
     */
    private void showTopic() {
        if (!ObjectUtils.isEmpty(dynamicEntity.getTopics())) {
            topicList.clear();
            topicList.addAll(dynamicEntity.getTopics());
            dynamicTopicFly.setVisibility(View.VISIBLE);
            dynamicTopicFly.setAdapter(new AutoFlowAdapter(topicList) {
                @Override
                public View getView(int position) {
                    View view = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.dynamic_topic_autofly_item_view, null);
                    // Every topic after the first gets a left padding of SizeUtils.dp2px(8), so items are
                    // spaced without a leading gap.
                    if (position != 0) {
                        view.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
                    }
                    TextView tv_topic_name = (TextView) view.findViewById(R.id.tv_topic_name);
                    ImageView ivRightIcon = (ImageView) view.findViewById(R.id.ivRightIcon);
                    tv_topic_name.setText(topicList.get(position).getTopic_name());
                    // Topics of type "1" hide the right-hand icon; every other type shows it.
                    if (TextUtils.equals("1", topicList.get(position).getType())) {
                        ivRightIcon.setVisibility(View.GONE);
                    } else {
                        ivRightIcon.setVisibility(View.VISIBLE);
                    }
                    return view;
                }
            });
            // The position indexes topicList, which showTopic keeps equal to the adapter's data.
            dynamicTopicFly.setOnItemClickListener((position, view) -> {
                if (ViewClickUtils.isFastClick(view)) {
                    return;
                }
                topicIdBundle.putString("topicId", topicList.get(position).getTopic_id());
                SubPageActivity.startSubPageActivity(this, TopicDetailFragment.class, topicIdBundle);
            });
        }
    }

    /**
     * Assumes getInfo() and getAuthor() are non-null. It also stores the entity, so later handlers
     * act on whatever setUi showed last.
     */
    private void setUi(DynamicEntity dynamicEntity1) {
        dynamicEntity = dynamicEntity1;

        //头部的
        ImageLoader.getInstance().loadGif(this, dynamicEntity1.getInfo().getHeadimage(), civHead);
        tvNikeName.setText(dynamicEntity1.getInfo().getNickname());
        if (TextUtils.isEmpty(dynamicEntity1.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicEntity1.getContent());
        }
        mAge.setText(String.valueOf(dynamicEntity1.getInfo().getAge()));
        tvCommCount.setText(String.valueOf(dynamicEntity1.getReplynum()));
        tvLikeCount.setText(String.valueOf(dynamicEntity1.getUpnum()));
        lookerUid = dynamicEntity1.getInfo().getUid();
        // Comment management is enabled only when the author is the signed-in user.
        dynamicCommAdapter.setCanManage(UserUtils.isSelfUid(lookerUid));
        tvConstellation.setText(dynamicEntity1.getInfo().getConstellation());

        String avatar_frame = dynamicEntity1.getAuthor().getAvatar_frame();
        // An empty frame name skips loading, so a frame already drawn in decorateImg stays.
        if (!TextUtils.isEmpty(avatar_frame)) {
            SvgaUtils.loadAvatarFrame(this, "http://file1.cdn.example/frame/" + avatar_frame + "_art", decorateImg, SizeUtils.dp2px(60), 1f);
        }
        // The location text and its separator dot are shown or hidden together.
        if (TextUtils.isEmpty(dynamicEntity1.getInfo().getAddress())) {
            tv_loca.setVisibility(View.GONE);
            tv_point.setVisibility(View.GONE);
        } else {
            tv_loca.setVisibility(View.VISIBLE);
            tv_point.setVisibility(View.VISIBLE);
        }
        tvTimes.setText(dynamicEntity1.getAddtime());
        tv_loca.setText(dynamicEntity1.getInfo().getAddress());
        showTopic();
        int noble_id = dynamicEntity1.getInfo().getNoble_id();

        // The name is styled only for a visible user with noble_id of 6 or more. Ids 6 and 7 get a
        // solid colour; for example 9 gets the gradient, and 5 leaves the text as it was.
        if (dynamicEntity1.getInfo().getStealth() == 0
                && noble_id >= 6) {
            if (noble_id == 6 || noble_id == 7) {
                tvNikeName.setTextColor(getResources().getColor(RoomLevelUtils.getNobleNameColor(noble_id)));
            } else {
                RoomLevelUtils.applyGradient(tvNikeName);
            }
        }
        // Only 0 and 1 change the icon; any other value keeps the current one.
        if (dynamicEntity1.getIs_praise() == 1) {
            ivPraise.setImageResource(R.mipmap.ic_dynamic_praise_success);
        }
        if (dynamicEntity1.getIs_praise() == 0) {
            ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
        }
        // Only sex values 1 and 2 set both backgrounds; other values leave them unchanged.
        if (dynamicEntity1.getInfo().getSex() == 1) {
            ivSex.setBackgroundResource(R.mipmap.iv_mine_sex_man);
            ivMineSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_man);
        }
        if (dynamicEntity1.getInfo().getSex() == 2) {
            ivSex.setBackgroundResource(R.mipmap.iv_mine_sex_women);
            ivMineSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_woman);
        }

        // Only the first voice clip is shown.
        if (!ObjectUtils.isEmpty(dynamicEntity1.getVoice())) {
            dynamicVoiceView.setVisibility(View.VISIBLE);
            dynamicVoiceView.setData(dynamicEntity1.getVoice().get(0));
        } else {
            dynamicVoiceView.setVisibility(View.GONE);
        }


        // A video tap passes only the first video; a photo tap passes the tapped index plus the
        // whole photo list.
        asiv.setAsivClickListener(new AutoSoftImgView.OnAsivClickListener() {
            @Override
            public void onItemClick(int position, String imgUrl, boolean isVideo) {
                Intent intent = new Intent(DynamicDetailActivity.this, PhotoViewActivity.class);
                if (isVideo) {
                    intent.putExtra("is_video", true);
                    intent.putExtra("video_url", (Serializable) dynamicEntity1.getVideo().get(0));
                } else {
                    intent.putExtra("is_video", false);
                    intent.putExtra("photo_pos", position);
                    intent.putParcelableArrayListExtra("photo_urls", dynamicEntity1.getPhoto());
                }
                startActivity(intent);
            }
        });
        //不带数据，直接隐藏
        if (dynamicEntity1.getPhoto() == null && dynamicEntity1.getVideo() == null) {
            asiv.setVisibility(View.GONE);
        } else {
            if (dynamicEntity1.getPhoto() != null && dynamicEntity1.getPhoto().size() != 0) {
                asiv.setPhotos(dynamicEntity1.getPhoto(), true);
            }
            if (dynamicEntity1.getVideo() != null && dynamicEntity1.getVideo().size() != 0) {
                asiv.setVideo(dynamicEntity1.getVideo().get(0));
            }
        }
        // Identity 3 or 4 shows the official badge.
        if (dynamicEntity1.getInfo().getIdentity() == 3 || dynamicEntity1.getInfo().getIdentity() == 4) {
            iv_official.setVisibility(View.VISIBLE);
        } else {
            iv_official.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (ViewClickUtils.isFastClick(v)) {
            return;
        }
        // 发送评论
        if (v.getId() == R.id.tv_send_common) {
            sendComm();
        } else if (v.getId() == R.id.iv_func) {
            showOpDialog();
        } else if (v.getId() == R.id.iv_prise_anim) {
            // UiUtils.isFastClick is a second time-based guard on top of the per-view check above.
            // The praise state picks the call: 0 calls sendPrivateMessage with praiseEvent, 1
            // calls requestBlockUser. The PRAISE_UPDATE observer then updates the count.
            if (!UiUtils.isFastClick()) {
                if (dynamicEntity == null) {
                    return;
                }
                if (dynamicEntity.getIs_praise() == 0) {
                    mViewModel.sendPrivateMessage(dynamicId, mViewModel.praiseEvent);
                }
                if (dynamicEntity.getIs_praise() == 1) {
                    mViewModel.requestBlockUser(dynamicId);
                }
            }
        } else if (v.getId() == R.id.iv_comment_placeholder) {
            // Tapping the comment placeholder only opens the keyboard; reply state is left as it
            // is.
            KeyboardUtils.showSoftInput(etCommonInput);
        } else if (v.getId() == R.id.civ_head) {
            if (dynamicEntity == null) {
                return;
            }
            // The profile is opened for the author's uid, with an empty statistics parameter.
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", dynamicEntity.getAuthor().getUid());
            bundle.putInt("statisticsType", StatEventKeys.FEED_INFO_EVENT_ID);
            bundle.putString("statisticsParam", "");
            SubPageActivity.startSubPageActivity(DynamicDetailActivity.this, IuUserInfoFragment.class, bundle);
        }
    }

    /**
     * Checks run in order: post loaded, phone bound (else the bind dialog is shown), then
     * non-blank text. The untrimmed text is sent.
     */
    private void sendComm() {
        if (dynamicEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(AppGlobalState.getCurrentUser().getPhone())) {
            showBindPhoneDialog();
            return;
        }
        if (TextUtils.isEmpty(etCommonInput.getText().toString().trim())) {
            ToastUtils.showShort("评论不能为空哦~");
            return;
        }
        // touid is set either by commClick or by showKeyBoard; 0 addresses the post itself.
        if (isReply) {
            mViewModel.sendSignal(0, Long.valueOf(dynamicEntity.getDynamicid()), touid, 1, etCommonInput.getText().toString());
        } else {
            mViewModel.sendSignal(0, Long.valueOf(dynamicEntity.getDynamicid()), 0, 1, etCommonInput.getText().toString());
        }
        // The input is reset here without waiting for COMMENT_SENT, so a failed send loses the
        // typed text.
        KeyboardUtils.hideSoftInput(etCommonInput);
        etCommonInput.setText("");
        etCommonInput.setHint(R.string.tips_input_comment);
        isReply = false;
    }

    /**
     * The builder is created before the null checks; on early return it is never shown. The
     * signed-in author gets a delete action; anyone else gets follow or unfollow plus a secondary
     * report action.
     */
    private void showOpDialog() {
        DynamicOpDialog.ActionSheetBuilder builder = new DynamicOpDialog.ActionSheetBuilder(this);
        if (dynamicEntity == null) {
            return;
        }
        if (dynamicEntity.getInfo() == null) {
            return;
        }
        if (UserUtils.isSelfUid(dynamicEntity.getInfo().getUid())) {
            builder.setIcon(R.mipmap.ic_dynamic_delete_my);
            builder.setTitle("删除");
            builder.setTitleColor(R.color.color_ff7747);
            builder.build();
            builder.setListener(new DynamicOpDialog.ActionSheetListener() {
                @Override
                public void onPrimaryClick() {
                    TwoButtonMessageDialog.Builder tipDialog = new TwoButtonMessageDialog.Builder(DynamicDetailActivity.this)
                            .setMessage("确认删除吗？")
                            .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    //清除--刷新数据
                                    mViewModel.requestPostDetail(dynamicId);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    tipDialog.show();
                    builder.getDialog().dismiss();
                }

                @Override
                public void onSecondaryClick() {
                }
            });

        } else {
            if (dynamicEntity.getIs_follow() == 0) {
                builder.setIcon(R.mipmap.ic_dynamic_add);
                builder.setTitleColor(R.color.color_333333);
                builder.setTitle("关注");
            } else {
                builder.setIcon(R.mipmap.ic_dynamic_cancle_follow);
                builder.setTitleColor(R.color.color_ff7747);
                builder.setTitle("取消关注");
            }
            builder.setListener(new DynamicOpDialog.ActionSheetListener() {
                @Override
                public void onPrimaryClick() {
                    // Following happens at once with sendGift(uid, "1"). Unfollowing first asks
                    // for confirmation, then sends "2". The followEvent observer updates
                    // is_follow.
                    if (dynamicEntity.getIs_follow() == 0) {
                        mViewModel.sendGift(dynamicEntity.getInfo().getUid(), "1");
                    }
                    if (dynamicEntity.getIs_follow() == 1) {
                        TwoButtonMessageDialog.Builder tipDialog = new TwoButtonMessageDialog.Builder(DynamicDetailActivity.this)
                                .setMessage("确认不在关注@" + dynamicEntity.getInfo().getNickname() + "了吗？")
                                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        mViewModel.sendGift(dynamicEntity.getInfo().getUid(), "2");
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                        tipDialog.show();
                    }
                    builder.getDialog().dismiss();
                }

                @Override
                public void onSecondaryClick() {
                    // Reporting goes through CcRouter with the author's uid after the sheet is
                    // dismissed.
                    builder.getDialog().dismiss();
                    CcRouter.reportUser(dynamicEntity.getInfo().getUid());
                }
            });


        }
        builder.show();
    }


    //底部的
    @Override
    public void commClick(DynamicCommEntity dynamicCommEntity) {
        // Switches the input to reply mode for the tapped comment's author. The mode lasts until a
        // send or until the keyboard hides.
        isReply = true;
        touid = dynamicCommEntity.getAuthor().getUid();
        etCommonInput.setHint("回复 " + dynamicCommEntity.getAuthor().getNickname() + ":");
        KeyboardUtils.showSoftInput(etCommonInput);
    }

    @Override
    public void commDelete(String commentId, int pos) {
        // The position is saved before requestSearch so the COMMENT_DELETED handler knows which
        // row to drop.
        commPos = pos;
        mViewModel.requestSearch(commentId);
    }

    public View getEmptyView() {
        // A new view is inflated on every call and not attached to the parent; the adapter
        // receives a fresh instance each time.
        View no = LayoutInflater.from(this).inflate(R.layout.common_dynamic_no_result_layout, getContentView(), false);
        TextView tvNoTitle = (TextView) no.findViewById(com.ixsatra.iuzb.common.R.id.tv_no_title);
        ImageView ivNoResult = (ImageView) no.findViewById(com.ixsatra.iuzb.common.R.id.ic_no_result);
        ivNoResult.setVisibility(View.GONE);
        tvNoTitle.setText("暂时没有评论呢，快来夸夸Ta吧~");
        return no;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, and the response appends because page is no
        // longer 1.
        page++;
        mViewModel.requestRoomPage(dynamicId, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player so voice playback started from the voice view does not
        // outlive the page.
        PlayerManager.getInstance().release();
    }

    private void showBindPhoneDialog() {
        // Auto-dismiss closes the dialog on confirm; cancel dismisses it explicitly.
        TwoButtonMessageDialog.Builder confirmDialog = new TwoButtonMessageDialog.Builder(this)
                .setTitle((CharSequence) null)
                .setMessage(getString(R.string.bind_phone_msg))
                .setCancelText("取消")
                .setAutoDismiss(true)
                .setConfirmText("去验证")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //跳转到绑定手机号验证
                        CcRouter.startBindPhone();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
        confirmDialog.show();

    }
    @Override
    protected void initStatusBar() {
        // keyboardEnable(true) makes ImmersionBar adjust the layout while the soft keyboard is
        // open, keeping the bottom input bar reachable.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.iu_color_primary)
                .statusBarDarkFont(false)
                .init();
    }
}
