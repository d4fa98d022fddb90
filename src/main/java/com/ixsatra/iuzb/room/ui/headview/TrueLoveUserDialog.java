/*
 * Builds the true-love group dialog for a user who is viewing another user's group, with join and
 * info actions. The constructor inflates the privilege layout, sets up a fixed row of up to three
 * fans, and subscribes to EventBus keys for group info, join results and the fans list.
 * getTrueLoveInfo requests info and fans and stores the uid and room id. The join button sends a
 * request whose result marks the room, and possibly the current user, as joined, then shows a
 * toast and closes the dialog. updateRoomInfo supplies the room entity that the join handler
 * updates.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.TrueLoveInfoEntity;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.fansgroup.TrueLoveUserAdapter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

public class TrueLoveUserDialog {
    public final static class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener, RoomControl {
        /**
         * 真爱团
         */
        public static final String URL = ApiConstants.API_PREFIX + "mobileapp/#/truelovegroup";

        private final ImageView mIvHead;
        private final TextView mTvGroupName;

        private final RecyclerView mRvList;
        private final TrueLoveUserAdapter mAdapter;
        private final FragmentActivity mContext;
        private final TextView mTvNickName;
        private final TextView mTvGoGroup;
        /**
         * Hidden until a non-empty fans list arrives; after that it stays visible.
         */
        private final View ivMore;
        private RoomViewModel roomViewModel;
        private long mUid;
        private String mRid;
        /**
         * Supplied by updateRoomInfo. It may still be null when a join result arrives, which is
         * why the join observer checks it.
         */
        private RoomInfoEntity mRoomInfoEntity;
        private final ConstraintLayout mClPrivilege;
        private final TextView mTvPrivilege;
        private final TextView mTvMore;
        private final ImageView mIvFansMedal;
        private final ImageView mIvExclusiveGift;
        private final ImageView mIvRomanticSpeech;

        /**
         * 默认构造方法
         *
         * @param context context
         */
        public Builder(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_true_love_privilege);
            this.mContext = context;
            mIvHead = findViewById(R.id.iv_head);
            mTvGroupName = findViewById(R.id.tv_group_name);
            mClPrivilege = findViewById(R.id.cl_privilege);
            mTvPrivilege = findViewById(R.id.tv_privilege);
            mTvMore = findViewById(R.id.tv_more);
            mIvFansMedal = findViewById(R.id.iv_fans_medal);
            mIvExclusiveGift = findViewById(R.id.iv_exclusive_gift);
            mIvRomanticSpeech = findViewById(R.id.iv_romantic_speech);
            mTvNickName = findViewById(R.id.tv_nick_name);
            mTvGoGroup = findViewById(R.id.tv_go_group);
            ivMore = findViewById(R.id.iv_more);
            mRvList = findViewById(R.id.rv_mic_list);


            mTvNickName.setOnClickListener(this);
            mTvGoGroup.setOnClickListener(this);
            mTvMore.setOnClickListener(this);
            // Horizontal and not scrollable; the fans observer caps the list at three items.
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvList.setLayoutManager(manager);
            mAdapter = new TrueLoveUserAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    // Opens the ranking for mUid whatever fan was tapped; mUid stays 0 until
                    // getTrueLoveInfo runs.
                    RoomNavigator.openIntimacyRanking(getContext(), mUid);

                }
            });
            addObserver(context);
        }

        private void addObserver(Context context) {
            // Without a LifecycleOwner no observer is registered, and the dialog never receives
            // info, join or fans updates.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner != null) {
                EventBus.getInstance().getLiveData(EventKeys.TRUE_LOVE_USER_INFO, TrueLoveInfoEntity.class).observe(owner,
                        new Observer<TrueLoveInfoEntity>() {
                            @Override
                            public void onChanged(TrueLoveInfoEntity trueLoveInfoEntity) {
                                updateTrueGroupUi(trueLoveInfoEntity);
                            }
                        });

                EventBus.getInstance().getLiveData(EventKeys.TRUE_LOVE_JOIN, BuyTrueLoveEntity.class).observe(owner,
                        new Observer<BuyTrueLoveEntity>() {
                            @Override
                            public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                                // Marks the current room as joined locally when a room entity has
                                // been supplied.
                                if (mRoomInfoEntity!=null){
                                    mRoomInfoEntity.setIs_truelove(1);
                                }
                                // The current user's flags change only when the user on the first
                                // mic is the one whose group was joined. In that case they are set
                                // to member with level 1.
                                if (RoomManager.getInstance().getFirstMic()!=null&&
                                        RoomManager.getInstance().getFirstMic().getUid()==mUid){
                                    AppGlobalState.getCurrentUser().setIs_truelove(1);
                                    AppGlobalState.getCurrentUser().setTruelove_level(1);

                                }
                                ToastUtils.showShort("入团成功，记得去佩戴哦");
                                // Closes the dialog after each join result, once the toast has
                                // been shown.
                                getDialog().dismiss();
                            }
                        });
                EventBus.getInstance().getLiveData("v1/user/truelove/fanslist", IuTrueLoveListEntity.class).observe(owner,
                        new Observer<IuTrueLoveListEntity>() {
                            @Override
                            public void onChanged(IuTrueLoveListEntity loveListEntity) {
                                //更新ui
                                if (ObjectUtils.isEmpty(loveListEntity.getTrue_love_fans())) {
                                    return;
                                }
                                ivMore.setVisibility(View.VISIBLE);
                                // Keeps the first three fans. A list of four shows indexes 0 to 2.
                                if (loveListEntity.getTrue_love_fans().size() > 3) {
                                    mAdapter.setNewInstance(loveListEntity.getTrue_love_fans().subList(0, 3));
                                } else {
                                    mAdapter.setNewInstance(loveListEntity.getTrue_love_fans());
                                }

                            }
                        });
            }
        }

        /**
         * Each field overwrites its view only when it is non-empty, so blank server values keep
         * the current text or image. The nickname is wrapped into a label naming the host's fan
         * group.
         */
        private void updateTrueGroupUi(TrueLoveInfoEntity entity) {
            if (!TextUtils.isEmpty(entity.getAnchor_headimage())) {
                ImageLoader.getInstance().loadGif(getActivity(), entity.getAnchor_headimage(), mIvHead);
            }
            if (!TextUtils.isEmpty(entity.getAnchor_nickname())) {
                mTvNickName.setText("主持人" + entity.getAnchor_nickname() + "的粉丝团");
            }
            if (!TextUtils.isEmpty(entity.getBadge())) {
                mTvGroupName.setText(entity.getBadge());
            }

        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Both the nickname and the more text open the same group web page; the go button
            // sends the join request.
            if (v.getId() == R.id.tv_nick_name) {
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                CcRouter.startImAdvertiseActivity(bundle);
            } else if (v.getId() == R.id.tv_go_group) {
                // Join request keyed TRUE_LOVE_JOIN; the result is handled by the join observer
                // registered in addObserver.
                roomViewModel.setRoomTag(EventKeys.TRUE_LOVE_JOIN, mUid, mRid);

            } else if (v.getId() == R.id.tv_more) {
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                CcRouter.startImAdvertiseActivity(bundle);

            }

        }

        /**
         * Needs setViewModel first. Stores mUid and mRid, which the fan taps, join request and
         * join observer use.
         */
        public void getTrueLoveInfo(long uid, String mRid) {
            roomViewModel.setRoomRank(EventKeys.TRUE_LOVE_USER_INFO, uid);
            roomViewModel.loadFansList(uid, 1);
            this.mUid = uid;
            this.mRid = mRid;
        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            roomViewModel = (RoomViewModel) viewModel;

        }

        @Override
        public void resetRoomType(int roomType) {

        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
            // Kept so that a later join result can mark this room as joined.
            mRoomInfoEntity = roomInfoEntity;

        }

        @Override
        public void refresh() {

        }
    }


}
