/*
 * Builds the room dialog for a user's true-love group membership: intimacy, level, expiry date,
 * the daily task list, endorsement status and the top fans. The constructor inflates the layout,
 * wires both lists and the buttons, then subscribes to EventBus live data keys. getTrueLoveInfo
 * records the uid and room id and asks RoomViewModel for group info, tasks and fans. Each response
 * comes back through one of those observers, which refreshes its part of the UI. Button taps also
 * go through the view model, so setViewModel must be called before getTrueLoveInfo or any click.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.TrueLoveInfoEntity;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.fansgroup.TrueLoveUserAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.TrueLoveTaskAdapter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.IuTrueLoveTaskListEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

import java.text.SimpleDateFormat;

public class TrueLoveTaskDialog {
    public final static class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener, RoomControl {
        /**
         * 真爱团
         */
        public static final String URL = ApiConstants.API_PREFIX + "mobileapp/#/truelovegroup";
        private final ImageView mIvHead;
        private final TextView mTvGroupName;
        private final TextView mTvUpdate;
        private final TextView mTvTips;
        private final TextView mTvRank;
        private final TextView mTvLoveNumber;
        private final TextView mTvLive;
        private final TextView mTvGroupName1;
        private final ConstraintLayout mClTask;
        private final TextView mTvTask;
        private final TextView mTvEndTime;
        private final RecyclerView mRvList;

        private final RecyclerView mRvListUser;
        private final TextView mTvGoGroup;
        private final TextView mTvLevel;
        private final TrueLoveTaskAdapter mAdapter;
        private final TrueLoveUserAdapter mUserAdapter;
        /**
         * Expected endorsement state after the last tap, computed in onClick before the request is
         * sent and applied when the represent response arrives.
         */
        private boolean isEndorsement;
        private final TextView mTvendorsement;
        private RoomViewModel roomViewModel;
        private long uid;
        private String mRid = "";
        /**
         * Chooses which request code onClick sends; kept in step with the button by
         * updateEndorsementUi and by the server data in updateTrueGroupUi.
         */
        private int isSpo; // 是否为真爱团代言人  1代言人  0 否
        /**
         * Share dialog opened by the task at position 2; a new one replaces it on each such tap.
         */
        private RoomShareFunDialog.Builder builder;

        /**
         * 默认构造方法
         *
         * @param context context
         */
        public Builder(FragmentActivity context) {
            // The content view has to be set before any findViewById below, or the lookups find
            // nothing.
            super(context);
            setContentView(R.layout.dialog_true_love_task);
            mIvHead = findViewById(R.id.iv_head);
            mTvGroupName = findViewById(R.id.tv_group_name);
            mTvUpdate = findViewById(R.id.tv_update);
            mTvTips = findViewById(R.id.tv_tips);
            mTvRank = findViewById(R.id.tv_rank);
            mTvLoveNumber = findViewById(R.id.tv_love_number);
            mTvLive = findViewById(R.id.tv_live);

            mClTask = findViewById(R.id.cl_task);
            mTvTask = findViewById(R.id.tv_task);
            mTvEndTime = findViewById(R.id.tv_end_time);
            mRvList = findViewById(R.id.rv_mic_list);
            mRvListUser = findViewById(R.id.rv_list_user);
            mTvGoGroup = findViewById(R.id.tv_go_group);
            mTvLevel = findViewById(R.id.tv_level);
            mTvLive.setOnClickListener(this);
            mTvendorsement = findViewById(R.id.tv_endorsement);
            mTvGroupName1 = findViewById(R.id.tv_group_name1);
            mTvendorsement.setOnClickListener(this);
            mTvGoGroup.setOnClickListener(this);
            mAdapter = new TrueLoveTaskAdapter();
            mRvList.setLayoutManager(new LinearLayoutManager(context));
            mRvList.setAdapter(mAdapter);

            //用户团 RecyclerView
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvListUser.setLayoutManager(manager);
            mUserAdapter = new TrueLoveUserAdapter();
            mRvListUser.setAdapter(mUserAdapter);
            mUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    // Every fan tap opens the same intimacy ranking for the group's uid; the
                    // tapped position is not used.
                    RoomNavigator.openIntimacyRanking(getContext(), uid);
                }

            });


            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    // Actions are tied to list positions, so they depend on the order in which the
                    // server returns tasks. For example, a tap on position 2 opens the share
                    // dialog, and positions 3 and 4 post the same click event; any other position
                    // only dismisses.
                    switch (position) {
                        case 0:
                            ToastUtils.showShort("收听5分钟即可完成此任务噢");
                            break;
                        case 1:
                            ToastUtils.showShort("快去发言吧");
                            break;
                        case 2:
                            // The cast holds because the constructor accepts only a
                            // FragmentActivity. The view model and function UI are set after
                            // show(), in that order.
                            builder = new RoomShareFunDialog.Builder((FragmentActivity) getContext());
                            builder.show();
                            builder.setRoomViewModel(roomViewModel);
                            builder.setFuncUi();
                            break;
                        case 3:
                        case 4:
                            EventBus.getInstance().postEvent(EventKeys.TRUE_LOVE_TASK_CLICK, true);
                            break;
                    }
                    // Runs after every tap that passes the fast-click check, including the
                    // positions that only show a toast.
                    getDialog().dismiss();
                }

            });
            addObserver(context);
        }

        @Override
        protected BaseDialog getDialog() {
            return super.getDialog();
        }

        private void addObserver(FragmentActivity context) {
            // Observers are registered only when the context can act as a LifecycleOwner, and they
            // are bound to that lifecycle.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner != null) {
                EventBus.getInstance().getLiveData(EventKeys.TRUE_LOVE_TASK_INFO, TrueLoveInfoEntity.class).observe(owner,
                        new Observer<TrueLoveInfoEntity>() {
                            @Override
                            public void onChanged(TrueLoveInfoEntity userSearchEntity) {
                                updateTrueGroupUi(userSearchEntity);
                            }
                        });
                EventBus.getInstance().getLiveData("v1/user/truelove/represent", BaseResponse.class).observe(owner,
                        new Observer<BaseResponse>() {
                            @Override
                            public void onChanged(BaseResponse userSearchEntity) {
                                // The response body is ignored; the button follows isEndorsement,
                                // which onClick set before sending the request.
                                updateEndorsementUi(isEndorsement);
                            }
                        });

                EventBus.getInstance().getLiveData(EventKeys.TRUE_LOVE_RENEW, BuyTrueLoveEntity.class).observe(owner,
                        new Observer<BuyTrueLoveEntity>() {
                            @Override
                            public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                                //更新ui
                                String s = TimeUtils.millis2String(buyTrueLoveEntity.getEndtime() * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
                                mTvEndTime.setText(getResources().getString(R.string.room_live_end_time, s));
                                ToastUtils.showShort("续费成功");
                                Logger.logError("Builder", "onChanged: 2020/2/12时间=========>>>>>>>>>>>>" + s);

                            }
                        });
                EventBus.getInstance().getLiveData("v1/user/truelove/task", IuTrueLoveTaskListEntity.class).observe(owner,
                        new Observer<IuTrueLoveTaskListEntity>() {
                            @Override
                            public void onChanged(IuTrueLoveTaskListEntity trueLoveTaskListEntity) {
                                //更新ui
                                mAdapter.setNewInstance(trueLoveTaskListEntity.getTask_list());

                            }
                        });


            }
            EventBus.getInstance().getLiveData("v1/user/truelove/fanslist", IuTrueLoveListEntity.class).observe(owner,
                    new Observer<IuTrueLoveListEntity>() {
                        @Override
                        public void onChanged(IuTrueLoveListEntity loveListEntity) {
                            //更新ui
                            if (ObjectUtils.isEmpty(loveListEntity.getTrue_love_fans())) {
                                return;
                            }
                            // Shows only the first three fans. With five fans, subList(0, 3) keeps
                            // indexes 0 to 2.
                            if (loveListEntity.getTrue_love_fans().size() > 3) {
                                mUserAdapter.setNewInstance(loveListEntity.getTrue_love_fans().subList(0, 3));
                            } else {
                                mUserAdapter.setNewInstance(loveListEntity.getTrue_love_fans());
                            }

                        }
                    });
        }

        /**
         * Sets the button text, colours and background, and updates isSpo so that the next tap
         * sends the opposite request.
         */
        private void updateEndorsementUi(boolean isEndorsement) {
            if (isEndorsement) {
                mTvendorsement.setText("取消佩戴");
                mTvendorsement.setTextColor(getContext().getResources().getColor(R.color.iu_color_text_level_2_dark));
                mTvendorsement.setBackground(getContext().getDrawable(R.drawable.dialog_true_love_10dp_d2_shape_bg_nor));
                isSpo = 1;
            } else {
                mTvendorsement.setText("为TA代言");
                mTvendorsement.setBackground(getContext().getDrawable(R.drawable.dialog_true_love_10dp_d2_shape_bg_pre));
                mTvendorsement.setTextColor(getContext().getResources().getColor(R.color.color_0d0d04));
                isSpo = 0;
            }
        }

        private void updateTrueGroupUi(TrueLoveInfoEntity entity) {
            if (!TextUtils.isEmpty(entity.getAnchor_headimage())) {
                ImageLoader.getInstance().loadGif(getActivity(), entity.getAnchor_headimage(), mIvHead);
            }
            if (!TextUtils.isEmpty(entity.getBadge())) {
                mTvGroupName.setText(entity.getBadge());
                mTvGroupName1.setText(entity.getBadge());
            }
            // The server flag is 1 when the user is the group's endorser. It drives both isSpo and
            // the button appearance.
            isSpo = entity.getUser_data().getIs_spo();
            updateEndorsementUi(entity.getUser_data().getIs_spo() == 1);

            // The intimacy value is appended to the label and then highlighted inside it. With
            // exper 120, the substring "120" gets the primary colour.
            String info = "亲密度：" + entity.getUser_data().getExper();
            SpannableStringBuilder style = UiUtils.highlightText(getContext(),
                    info, entity.getUser_data().getExper() + "", R.color.iu_primary_color);
            mTvLoveNumber.setText(style);
            // The level icon goes into the right-hand compound drawable slot; the left, top and
            // bottom slots are cleared.
            mTvLevel.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(getContext(),
                            RoomLevelUtils.getLoveIconId(getContext(), entity.getUser_data().getLevel() + "")), null);
            // Expiry is in seconds and is converted to milliseconds before formatting, the same
            // way as in the renew observer.
            String s = TimeUtils.millis2String(entity.getUser_data().getExpire() * 1000L, new SimpleDateFormat("yyyy年MM月dd日"));
            mTvEndTime.setText(getResources().getString(R.string.room_live_end_time, s));
        }

        /**
         * Stores uid and mRid for later taps, then sends three requests whose results reach the
         * observers keyed TRUE_LOVE_TASK_INFO, task and fanslist. Requires setViewModel to have
         * been called first.
         */
        public void getTrueLoveInfo(long uid, String mRid) {
            this.uid = uid;
            this.mRid = mRid;
            roomViewModel.setRoomRank(EventKeys.TRUE_LOVE_TASK_INFO, uid);
            roomViewModel.loadTrueLoveTask(uid);
            roomViewModel.loadFansList(uid, 1);

        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            if (v.getId() == R.id.tv_endorsement) {
                // Toggles endorsement. If isSpo is 1 the request sends 2; otherwise it sends 1.
                // For example, with isSpo 0 the code sends 1 and sets isEndorsement to true, and
                // the represent observer then shows the worn state.
                roomViewModel.setRepresent(uid, isSpo == 1 ? 2 : 1);
                isEndorsement = isSpo != 1;
            } else if (v.getId() == R.id.tv_go_group) {
                // Renewal request keyed TRUE_LOVE_RENEW; its result reaches the renew observer,
                // which rewrites the end date and shows a toast.
                roomViewModel.setRoomTag(EventKeys.TRUE_LOVE_RENEW, uid, mRid);

            } else if (v.getId() == R.id.tv_live) {
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                // Opens the group web page with URL and a title through the router.
                CcRouter.startImAdvertiseActivity(bundle);
            }

        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            // Throws ClassCastException if given anything other than a RoomViewModel.
            roomViewModel = (RoomViewModel) viewModel;

        }

        /**
         * The RoomControl callbacks are no-ops; this dialog does not react to room type, room info
         * or refresh.
         */
        @Override
        public void resetRoomType(int roomType) {

        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {

        }

        @Override
        public void refresh() {

        }
    }


}
