/*
 * Lets the user pick up to 15 interest labels from paged categories and save them. Three
 * LiveDataBus observers drive it: the user's current labels fill two parallel lists of selected
 * names and ids, the category list builds one LabelsView page per category and marks labels whose
 * names match those already held, and the save result either closes the screen or continues the
 * post-login flow. Each toggle, on a page or in the removable head strip, updates the label's
 * check flag and both lists together, then redraws a page and the head strip. When
 * OneKeyLoginHelper.loginType is not -1 the screen runs in a first-setup mode with a skip button
 * and no back button.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.LiveDataBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.LabelListEntity;
import com.ixsatra.iuzb.user.model.entity.UserLabelListEntity;
import com.ixsatra.iuzb.user.ui.adapter.MyLablesEditAdapter;
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的标签编辑界面
 */
public class MyTagEditActivity extends AbsLifecycleActivity<MineViewModel> {


    private SlidingTabLayout mTl;
    private ViewPager mViewPager;

    private MyLablesEditAdapter mAdapter;
    private final List<UserLabelListEntity> userLabelList = new ArrayList<>();
    /**
     * Category index (0, 1, 2 … in the order the category list arrived) to that category's labels;
     * each label's check flag is the source of truth for which chips show as selected.
     */
    private final Map<Integer, List<LabelListEntity.ChildrenBean>> mLabels = new HashMap<>();
    /**
     * mLabelTitleList and mLabelIdList are parallel: the name at index i belongs to the id at
     * index i, so every add or remove must hit both lists at the same index.
     */
    private final List<String> mLabelTitleList = new ArrayList<>();//顶部显示的标签
    private final ArrayList<String> mLabelIdList = new ArrayList<>();//存储标签id的列表
    /**
     * Category index to the LabelsView built for that page, kept so a page can be redrawn after a
     * change made elsewhere.
     */
    private final Map<Integer, LabelsView> mLabelView = new HashMap<>();
    private ImageView ivLabelTitles;
    private ScrollView scLabel;
    private AutoFlowLayout alLabel;
    private TextView mTvSave;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_label_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTl = findViewById(R.id.stl_my_label_edit);
        mViewPager = findViewById(R.id.vp_my_label_edit);
        ivLabelTitles = findViewById(R.id.iv_my_label_head_normel);
        scLabel = findViewById(R.id.sc_my_label_titls);
        alLabel = findViewById(R.id.al_my_label_titls);
        mTvSave = findViewById(R.id.btn_my_label_save);
        // The same first-setup check also decides the title, the skip button and where a
        // successful save leads.
        if (isPerfect()) {
            mTvSave.setText("开始邂逅");
        }else{
            mTvSave.setText("保存");
        }

        // The save button is disabled by referHeadLabel while nothing is selected, so this only
        // runs with at least one id.
        findViewById(R.id.btn_my_label_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                List<Integer> lableList = new ArrayList<>();
                // Each stored id string must parse as an int, otherwise Integer.valueOf throws
                // NumberFormatException; the ids are sent in the order they were selected.
                for (String id : mLabelIdList) {
                    lableList.add(Integer.valueOf(id));
                }
                mViewModel.requestTrueLoveUsers(lableList);
            }
        });
        initData();
    }


    @Override
    protected void initTitleBar() {
        TextView tvTitle = findViewById(R.id.tv_iubar_title);
        if (isPerfect()) {
            tvTitle.setText("选择兴趣标签");
        } else {
            tvTitle.setText("我的标签");
        }
        View backBtn = findViewById(R.id.iv_iubar_left_btn);
        TextView tvRightBtn = findViewById(R.id.iv_iubar_right_text);
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                // Skipping discards the current selection and hands control straight to
                // OneKeyLoginHelper.goAfterLogin.
                Logger.logError("----onClick------isPerfect()" + isPerfect());

                OneKeyLoginHelper.goAfterLogin(MyTagEditActivity.this,null);
            }
        });
        if (isPerfect()) {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText("跳过");
            tvRightBtn.setTypeface(Typeface.DEFAULT);
            backBtn.setVisibility(View.GONE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                finish();
            }
        });
        // The loading dialog stays up until the category list observer dismisses it, or until
        // onDestroy dismisses it.
        LoadingDialog.show(this, "", R.color.iu_color_primary, true);
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
    }


    private void initData() {

        mViewModel.requestMemberInfo(AppGlobalState.getCurrentUser().getUid());

        //已添加标签
        alLabel.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // Falls back to the current page when no category holds the name. The inner break
                // only leaves the inner loop, so if several categories hold the same name
                // (compared ignoring case), the last of them wins.
                int position = page;
                for (int j = 0; j < mLabels.size(); j++) {
                    List<LabelListEntity.ChildrenBean> list = mLabels.get(j);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getLabel_name().equalsIgnoreCase(mLabelTitleList.get(index))) {
                            position = j;
                            break;
                        }
                    }
                }

                // Clears the check flag before the list entries are removed below, because the
                // name is read from mLabelTitleList at this index; the match here is
                // case-sensitive, unlike the search above.
                for (int i = 0; i < mLabels.get(position).size(); i++) {
                    LabelListEntity.ChildrenBean entity = mLabels.get(position).get(i);
                    if (mLabelTitleList.get(index).equals(entity.getLabel_name())) {
                        mLabels.get(position).get(i).setCheck(false);//改变状态
                    }
                }
                // Example: with selected names [A, B, C], tapping the head chip at index 1 clears
                // B's flag, drops B and its id at index 1, and removes the chip, leaving [A, C].
                mLabelTitleList.remove(index);//移除掉要去除的元素
                mLabelIdList.remove(index);
                alLabel.removeItem(index);
                refershLabelData(position, mLabelView.get(position));
            }
        });
    }


    @Override
    protected void addObserver() {
        super.addObserver();

        //标签列表监听
        LiveDataBus.getDefault().with(mViewModel.tagUid, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLabelList((List<LabelListEntity>) o);
            }

            // Runs once per emitted category list and appends one page per non-null category; the
            // loading dialog is dismissed even when the list is null or empty.
            public void handleLabelList(List<LabelListEntity> result) {
                List<View> mViewList = new ArrayList<>();
                if (result != null && result.size() > 0) {//标签列表
                    String[] mTab = new String[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        LabelListEntity entity = result.get(i);
                        if (entity != null) {
                            // The children must be stored under index i before createListViews(i)
                            // runs, because that method reads them back from mLabels.
                            mLabels.put(i, entity.getChildren());

                            //遍历  如果能找到已有设置的标签则设置为选中
                            for (int j = 0; j < entity.getChildren().size(); j++) {
                                LabelListEntity.ChildrenBean label = entity.getChildren().get(j);
                                for (int k = 0; k < userLabelList.size(); k++) {
                                    UserLabelListEntity entity1 = userLabelList.get(k);
                                    if (entity1 != null && label != null) {
                                        if (TextUtils.equals(entity1.getLabel_name(), label.getLabel_name())) {
                                            // The flag is flipped rather than set, so a label
                                            // whose name appears twice in userLabelList ends up
                                            // unchecked. Only user labels already held when this
                                            // list arrives are marked.
                                            label.setCheck(!label.isCheck());
                                            mLabels.get(i).set(j, label);

                                        }
                                    }
                                }


                            }


                            mViewList.add(createListViews(i));
                            // A null category leaves its tab title null, and no page or mLabels
                            // entry is added under that index.
                            mTab[i] = entity.getLabel_name();//标签名称
                        }
                    }
                    mAdapter = new MyLablesEditAdapter(mViewList);
                    mViewPager.setAdapter(mAdapter);
                    mViewPager.setOnPageChangeListener(pageChangeListener);
                    // Keeps up to six pages on each side of the current one alive, so their
                    // LabelsViews stay attached while the user swipes between categories.
                    mViewPager.setOffscreenPageLimit(6);
                    mTl.setViewPager(mViewPager, mTab);
                }
                LoadingDialog.dismiss();
            }
        });

        //默认选中标签列表监听
        LiveDataBus.getDefault().with(mViewModel.tagFans, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleUserLabels((List<UserLabelListEntity>) o);
            }

            public void handleUserLabels(List<UserLabelListEntity> userLabelLists) {
                // The fans-info request is sent on every emission, whether or not the user has any
                // labels.
                mViewModel.requestFansInfo();

                if (userLabelLists != null && userLabelLists.size() > 0) {
                    // Appends rather than replaces, so each emission adds to what is already held
                    // in both selection lists and in userLabelList.
                    userLabelList.addAll(userLabelLists);
                    for (int i = 0; i < userLabelLists.size(); i++) {
                        UserLabelListEntity entity = userLabelLists.get(i);
                        mLabelTitleList.add(entity.getLabel_name());
                        mLabelIdList.add(entity.getLabel_id());
                    }
                }
            }
        });
        //保存标签结果监听
        LiveDataBus.getDefault().with(mViewModel.tagRecommend, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSaveResponse((BaseResponse) o);
            }

            public void handleSaveResponse(BaseResponse result) {
                // Only code 200 counts as success; any other code or a null response leaves the
                // screen as it is, with no message.
                if (result != null && result.getCode() == 200) {
                    ToastUtils.showShort("保存成功");
                    // Broadcasts EVENT_LABELS_SAVED with true so that other observers of that
                    // event can react to the save.
                    LiveDataBus.getDefault().post(EventNames.EVENT_LABELS_SAVED, true);
                    if (isPerfect()) {
                        OneKeyLoginHelper.goAfterLogin(MyTagEditActivity.this,null);
                    } else {
                        finish();
                    }
                }
            }
        });
    }


    private View createListViews(int position) {
        // Builds one category page: the chip names come from mLabels in list order, and the
        // indices of checked labels become the initial selection.
        View v = LayoutInflater.from(this).inflate(R.layout.item_my_lable_edit_lable, null);
        LabelsView labels = v.findViewById(R.id.labels);
        List<LabelListEntity.ChildrenBean> list = mLabels.get(position);
        ArrayList<String> strings = new ArrayList<>();
        List<Integer> selects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LabelListEntity.ChildrenBean entity = list.get(i);
            strings.add(entity.getLabel_name());
            if (entity.isCheck()) {
                selects.add(i);
            }
        }

        // Rebuilds the head strip each time a page is built, so it reflects the selections found
        // so far.
        referHeadLabel();
        labels.setLabels(strings);
        labels.setSelects(selects);//设选中项
        mLabelView.put(position, labels);
        //标签字体的点击事件
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position1) {
                // Ignores a chip index beyond the stored list, so a stale click cannot read past
                // the end.
                if (mLabels.get(position).size() > position1) {//防止越位
                    LabelListEntity.ChildrenBean childrenBean = mLabels.get(position).get(position1);
                    childrenBean.setCheck(!childrenBean.isCheck());
                    if (childrenBean.isCheck()) {
                        // Caps the selection at 15: the sixteenth pick has its check flag reverted
                        // and a toast is shown, and neither list changes.
                        if (mLabelTitleList.size() < 15) {
                            mLabelTitleList.add(childrenBean.getLabel_name());
                            mLabelIdList.add(childrenBean.getId());
                        } else {
                            childrenBean.setCheck(false);
                            ToastUtils.showShort("最多设置15个");
                        }
                    } else {
                        // Removes the entry at the index of this label's id from both lists.
                        int idIndex = mLabelIdList.indexOf(childrenBean.getId());
                        if (idIndex >= 0) {
                            mLabelTitleList.remove(idIndex);
                            mLabelIdList.remove(idIndex);
                        }
                    }
                    // Redraws the page that is currently showing, which is tracked by the pager
                    // listener, rather than the position captured when this page was built.
                    refershLabelData(page, mLabelView.get(page));
                }
            }
        });

        return v;
    }

    private void refershLabelData(int position, LabelsView labels) {

        // Returns without drawing when there is no category stored at this index, for example when
        // the category list has not arrived yet.
        List<LabelListEntity.ChildrenBean> list = mLabels.get(position);
        if (list == null) {
            return;
        }

        ArrayList<String> strings = new ArrayList<>();
        List<Integer> selects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LabelListEntity.ChildrenBean entity = list.get(i);
            strings.add(entity.getLabel_name());
            if (entity.isCheck()) {
                selects.add(i);
            }
        }

        // The head strip is rebuilt before the chips so the save button state matches the new
        // selection count.
        referHeadLabel();
        labels.setLabels(strings);
        labels.setSelects(selects);//设选中项
    }

    private void referHeadLabel() {

        //顶栏显示已添加的
        if (mLabelTitleList.size() > 0) {
            scLabel.setVisibility(View.VISIBLE);
            ivLabelTitles.setVisibility(View.GONE);
            mTvSave.setEnabled(true);
        } else {
            scLabel.setVisibility(View.GONE);
            ivLabelTitles.setVisibility(View.VISIBLE);
            mTvSave.setEnabled(false);
        }
        // A new adapter is set on every call. It reads mLabelTitleList as the list stands at the
        // moment getView runs, so the head chips follow the list's current order.
        alLabel.setAdapter(new AutoFlowAdapter(mLabelTitleList) {

            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(MyTagEditActivity.this).inflate(R.layout.item_my_lable_head_lable, null);
                TextView textView = view.findViewById(R.id.tv_item_label);
                textView.setText(mLabelTitleList.get(position));
                return view;
            }

        });
        // Scrolling to the newest chip is posted so that it runs after the new chips are laid out;
        // when the view is not attached, getHandler returns null and the scroll is skipped.
        if (scLabel.getHandler() != null) {
            scLabel.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scLabel.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Index of the currently selected pager page; it stays 0 until onPageSelected fires, so the
     * first page is assumed until the user swipes.
     */
    private int page = 0;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            page = position;
            // Keeps the tab strip's highlighted tab in step when the page changes by swiping.
            mTl.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog here as well, so it does not outlive the screen if the
        // category list never arrives.
        LoadingDialog.dismiss();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColor(R.color.iu_color_primary).init();
    }

    private boolean isPerfect(){
        // Any loginType other than -1 switches the screen into the first-setup mode used across
        // initView, initTitleBar and the save observer.
        return OneKeyLoginHelper.loginType != -1;
    }
}
