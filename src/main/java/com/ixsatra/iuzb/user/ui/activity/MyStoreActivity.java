/*
 * Shows the user's dress-up store for badges and avatar frames, with live previews of the avatar
 * frame and of the level, badge and car lines shown when entering a live room. initView sets up
 * the two category pages and asks StoreViewModel to refresh. The dressed state, new-item flags,
 * price, stock and purchase results then come back as EventBus events observed in addObserver.
 * Selection events update the shared state (userBadges, currentFrameId, currentCarId,
 * userDressedBean) and set a per-tab change flag that lights the confirm icon. Confirm sends the
 * current tab's selection through submitOrder and clears that flag. The dressed state must arrive
 * before any car selection, because changeCar writes into it.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.model.entity.MineDressedBean;
import com.ixsatra.iuzb.user.model.entity.NewDressBean;
import com.ixsatra.iuzb.user.ui.adapter.StorePagerAdapter;
import com.ixsatra.iuzb.user.ui.mine.dialog.BadgeShowDialog.BadgeShowBuilder;
import com.ixsatra.iuzb.user.ui.mine.dialog.MineCarDialog.MineCarBuilder;
import com.ixsatra.iuzb.user.ui.mine.dialog.MineDressDialog.MineDressBuilder;
import com.ixsatra.iuzb.user.ui.mine.fragment.UserDressCategoryFragment;
import com.ixsatra.iuzb.user.ui.pay.WalletActivity;
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel;
import com.ixsatra.user.utils.EventKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Typed to StoreViewModel, so mViewModel is the store view model; the activity handles its own
 * back and confirm clicks.
 */
public class MyStoreActivity extends AbsLifecycleActivity<StoreViewModel> implements View.OnClickListener {
    /**
     * Tab titles in page order: position 0 is the badge list and 1 the frame list, matching the
     * two fragments added in initView.
     */
    public static String[] CATEGORY = {"勋章", "头像框"};
    /**
     * Event keys used as EventBus channels; selections posted under these keys are picked up by
     * the observers registered in addObserver.
     */
    public static String EVENT_CHANGE_BADGE = "EVENT_CHANGE_BADGE";
    public static String EVENT_CHANGE_FRAME = "EVENT_CHANGE_FRAME";
    public static String EVENT_PREVIEW_MY_CAR = "EVENT_PREVIEW_MY_CAR";
    public static String EVENT_SHOW_MINE_DIALOG = "EVENT_SHOW_MINE_DIALOG";
    public static String EVENT_CHANGE_CAR = "EVENT_CHANGE_CAR";
    public static final String EVENT_CURRENT_DRESS = "EVENT_CURRENT_DRESS";
    public static final String EVENT_CURRENT_BADGE = "EVENT_CURRENT_BADGE";
    public static String KEY_NEW_DRESS_BEAN = "KEY_NEW_DRESS_BEAN";
    public static final String EVENT_PURCHASE_FRAME = "EVENT_PURCHASE_FRAME";
    public static final String EVENT_PURCHASE_CAR = "EVENT_PURCHASE_CAR";
    /**
     * Instance key under which the frame purchase result comes back; it is passed to
     * updateGoodsCount and observed in addObserver, which ties the request to the refresh that
     * follows it.
     */
    public String sendOrBuyFrameKey = "sendOrBuyFrameKey";
    private SlidingTabLayout mSlidingTabLayout;
    private final List<Fragment> fragmentList = new ArrayList<>(3);
    private ImageView avatar;
    private SVGAImageView frameImg;
    private ImageView confirmImg;
    private ViewFlipper viewFlipper;
    /**
     * Template for the badge preview line. initView and fillDressedContainer fill %s with the
     * nickname, and removeTag then trims the three badge placeholders down to the number of chosen
     * badges.
     */
    private String tag = "[level] [badge] [badge] [badge] %s 进入了直播间";
    /**
     * Template for the car entrance line; [car] marks where the car image span goes, and
     * fillDressedContainer substitutes the nickname.
     */
    private String carEnterContent = "[level] %s 乘座着 [car] 进入直播间";
    private final String levelTag = "[level]";
    private final String badgeTag = "[badge]";
    private final String carTag = "[car]";
    private TextView badgeTv;
    private TextView carEffect;
    /**
     * Cache directory where badge PNGs are read by badge id; car PNGs are looked up here too, by
     * car id.
     */
    private String badgeFilePath;
    private BadgeShowBuilder badgeDialog;
    private MineCarBuilder carDialog;
    private MineDressBuilder builder;
    private String carResourcePath;
    private MineDressBean selectCarDress;
    private MineDressBean selectFrameDress;
    /**
     * Id of the frame to submit; 0 means no frame, and onClick then sends an empty id map.
     */
    private long currentFrameId = 0L;
    private int currentCarId = 0;
    /**
     * Badge ids chosen for display, in display order and capped at three by changeBadge;
     * handleDressed replaces the whole list when the server's dressed state arrives.
     */
    private final List<String> userBadges = new ArrayList<>();
    /**
     * Pending-change flags, one per tab. A selection sets a flag, and confirm or
     * EVENT_CURRENT_DRESS clears it; onPageSelected reads them to pick the confirm icon.
     */
    private boolean isBadgeChange = false;
    private boolean isFrameChange = false;
    private boolean isCarChange = false;
    private final String format = "是否购买“%s”头像框";
    /**
     * Dressed state from the server; it must be loaded before any car selection, since changeCar
     * writes the chosen car into it.
     */
    private MineDressedBean userDressedBean;
    /**
     * Page to open on, from the jump_fragment_pos extra; 0 leaves the first page.
     */
    private int jumpFragmentPos;
    /**
     * Single-slot holder set to the frame id on confirm.
     */
    private String[] dressIds = new String[1];
    private final boolean isBadgeScale = ScreenUtils.getScreenDensityDpi() != 480;
    private final float BADGE_HEIGHT = 15f;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to page 0.
            jumpFragmentPos = intent.getIntExtra("jump_fragment_pos", 0);
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSlidingTabLayout = findViewById(R.id.slidingTabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        StorePagerAdapter adapter = new StorePagerAdapter(getSupportFragmentManager(), 1);
        // Fragment argument 1 lists badges and 2 lists frames, in the same order as CATEGORY.
        fragmentList.add(UserDressCategoryFragment.newInstance(1));
        fragmentList.add(UserDressCategoryFragment.newInstance(2));
        adapter.setFragments(fragmentList);
        viewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(viewPager, CATEGORY);
        // Keeps the flipper page, confirm icon and tab in step with the pager. The icon shows the
        // selected state only while the shown page's own change flag is set, so switching tabs
        // never displays another tab's pending change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewFlipper.setDisplayedChild(position);
                if (position == 0) {
                    //勋章
                    if (!isBadgeChange) {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
                    } else {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                    }
                } else if (position == 1) {
                    //头像框
                    if (!isFrameChange) {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
                    } else {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                    }
                } else {
                    //座驾
                    if (!isCarChange) {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
                    } else {
                        confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                    }
                }
                // Sets the tab explicitly so that getCurrentTab in onClick matches the page shown.
                mSlidingTabLayout.setCurrentTab(position);
            }
        });

        // Dialog builders are created once and reused; each event binds new data to the same
        // builder before showing it.
        builder = new MineDressBuilder(this);
        carDialog = new MineCarBuilder(this);
        badgeDialog = new BadgeShowBuilder(this);

        frameImg = findViewById(R.id.frameImg);
        badgeTv = findViewById(R.id.badgeTv);
        carEffect = findViewById(R.id.carEffect);
        View backImg = findViewById(R.id.iv_back);
        confirmImg = findViewById(R.id.confirm);
        confirmImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        avatar = findViewById(R.id.avatar);
        viewFlipper = findViewById(R.id.viewFlipper);
        // The trailing slash lets a badge id plus .png be appended directly.
        badgeFilePath = getCacheDir().getAbsolutePath() + "/badgeResource/";
        carResourcePath = FileUtils.getCarVideoPath(this);

        // Runs only after viewFlipper and confirmImg are found, because the page change fires
        // onPageSelected, which uses both.
        if (jumpFragmentPos != 0) {
            viewPager.setCurrentItem(jumpFragmentPos);
        }

        ImageLoader.getInstance().loadGif(MyStoreActivity.this, AppGlobalState.getCurrentUser().getHeadimage(), avatar);

        UserEntity user = AccountManager.getInstance().getUser();

        // Fills the nickname into the template; tag is then the source string for removeTag.
        tag = String.format(tag, user.getNickname());
        // userBadges is still empty here, so this trims all three badge slots and the first
        // preview shows only the level icon and the name.
        String removeTag = removeTag(userBadges);
        SpannableStringBuilder ssb = new SpannableStringBuilder(removeTag);
        // Passes the untrimmed tag as the index source. The level slot is at index 0 in both
        // strings, so its span lands correctly. The empty badge list makes the method set the text
        // and return before adding any badge span.
        setSrcNameTag(tag, null, ssb);

        // Results arrive asynchronously on the view model's EventBus tags observed in addObserver,
        // including the dressed state and new-item flags.
        mViewModel.refreshStore();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Checks the car video cache by dress id and requests a download only when the mp4 is
        // absent; the id must be numeric text for the parse.
        EventBus.getInstance().getEventObservable(EVENT_PREVIEW_MY_CAR, MineDressBean.class).observe(this, dress -> {
            File file = new File(carResourcePath, dress.getId() + ".mp4");
            if (!file.exists()) {
                CcRouter.reloadCarResource(Integer.parseInt(dress.getId()), false);
            }
        });
        EventBus.getInstance().getEventObservable(EVENT_SHOW_MINE_DIALOG, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean mineDressBean) {
                showDressDialog(mineDressBean);
            }

            // Types 1 and 2 both open the badge dialog, and car types open the car dialog. When
            // the builder already holds a dialog, that dialog is reshown; otherwise the builder
            // shows a new one.
            public void showDressDialog(MineDressBean mineDressBean) {
                if (mineDressBean == null) {
                    return;
                }
                if (mineDressBean.getType() == 1) {
                    //点击了勋章
                    badgeDialog.bindData(mineDressBean);
                    if (badgeDialog.getDialog() != null) {
                        badgeDialog.getDialog().show();
                    } else {
                        badgeDialog.show();
                    }
                } else if (mineDressBean.getType() == 2) {
                    //点击了头像框
                    badgeDialog.bindData(mineDressBean);
                    if (badgeDialog.getDialog() != null) {
                        badgeDialog.getDialog().show();
                    } else {
                        badgeDialog.show();
                    }
                } else if (mineDressBean.isCarType()) {
                    //点击了座驾
                    carDialog.bindData(mineDressBean);
                    if (carDialog.getDialog() != null) {
                        carDialog.getDialog().show();
                    } else {
                        carDialog.show();
                    }
                }
            }
        });
        EventBus.getInstance().getEventObservable(((StoreViewModel) mViewModel).listTag, NewDressBean.class).observe(this, new Observer<NewDressBean>() {
            @Override
            public void onChanged(NewDressBean newDressBean) {
                handleNewDress(newDressBean);
            }

            // Only turns tab dots on; nothing here clears them.
            public void handleNewDress(NewDressBean data) {
                setNewTipState(data);
            }
        });
        EventBus.getInstance().getEventObservable(EVENT_CHANGE_FRAME, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean mineDressBean) {
                changeFrame(mineDressBean);
            }

            // Marks the frame tab dirty before any branch, so even clearing the frame lights the
            // confirm icon.
            public void changeFrame(MineDressBean mineDressBean) {
                isFrameChange = true;
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                // A null selection means no frame: the overlay is hidden and 0 is submitted on
                // confirm.
                if (mineDressBean == null) {
                    updateFrame("", 1f);
                    currentFrameId = 0;
                    return;
                }
                selectFrameDress = mineDressBean;
                // Parsed before the ownership check, so the dress id must be numeric even for
                // frames that are not owned.
                long frameId = Long.parseLong(mineDressBean.getDress_id());
                //未拥有需要显示购买和赠送
                if (mineDressBean.getStatusType() == 0) {
                    // Frames not owned are not previewed and leave 0 as the frame to submit.
                    currentFrameId = 0L;
                    updateFrame("", 1f);
                    return;
                }
                currentFrameId = frameId;
                // Shows the owned frame scaled by its own ratio.
                updateFrame(mineDressBean.getImg_url(mineDressBean.getDress_id(), ""), mineDressBean.getFrame_ratio());

            }
        });
        EventBus.getInstance().getEventObservable(EVENT_CHANGE_CAR, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean mineDressBean) {
                changeCar(mineDressBean);
            }

            // Toggles the car. A null selection, or tapping the current car again, clears it.
            // Otherwise the car is written into userDressedBean and the entrance line is rebuilt
            // with the [car] span. userDressedBean must already be loaded.
            public void changeCar(MineDressBean mineDressBean) {
                isCarChange = true;
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                if (mineDressBean == null) {
                    userDressedBean.setCar_id(0);
                    SpannableStringBuilder carSsb = new SpannableStringBuilder(noCarEnterContent);
                    setCarEffectTag(noCarEnterContent, userDressedBean, carSsb);
                    currentCarId = 0;
                    return;
                }
                selectCarDress = mineDressBean;
                // Cars take their numeric id from getId, not getDress_id.
                int carId = Integer.parseInt(mineDressBean.getId());
                //如果选中的是当前的座驾，点击表示取消焦点
                if (currentCarId == carId) {
                    userDressedBean.setCar_id(0);
                    SpannableStringBuilder carSsb = new SpannableStringBuilder(noCarEnterContent);
                    setCarEffectTag(noCarEnterContent, userDressedBean, carSsb);
                    currentCarId = 0;
                    return;
                }
                currentCarId = carId;
                userDressedBean.setCar_id(carId);
                // setCarEffectTag only checks that car_img is non-empty; the image it draws comes
                // from the cached PNG named by car id.
                userDressedBean.setCar_img(mineDressBean.getImg_url(mineDressBean.getDress_id(), "_s"));
                SpannableStringBuilder carSsb = new SpannableStringBuilder(carEnterContent);
                setCarEffectTag(carEnterContent, userDressedBean, carSsb);
            }
        });
        EventBus.getInstance().getEventObservable(EVENT_CHANGE_BADGE, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean mineDressBean) {
                changeBadge(mineDressBean);
            }

            // Updates the ordered badge list. Unowned badges are removed if present; owned ones
            // are appended unless already present, and the oldest is dropped when three are shown.
            // For example, [a,b,c] plus d gives [b,c,d]. Picking b again leaves the list
            // unchanged, but the line is still rebuilt.
            public void changeBadge(MineDressBean mineDressBean) {
                isBadgeChange = true;
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_select);
                String dress_id = mineDressBean.getDress_id();
                //未拥有状态，移除已选中的该勋章
                if (mineDressBean.getStatusType() == 0) {
                    if (!userBadges.contains(dress_id)) {
                        return;
                    }
                    userBadges.remove(dress_id);
                } else {
                    if (!userBadges.contains(dress_id)) {
                        //最多只能显示三个
                        if (userBadges.size() >= 3) {
                            userBadges.remove(0);
                        }
                        userBadges.add(userBadges.size(), dress_id);
                    }
                }
                String removeTag = removeTag(userBadges);
                SpannableStringBuilder ssb = new SpannableStringBuilder(removeTag);
                // The removeTag output is both the index source and the builder text, so span
                // positions line up with the text shown.
                setSrcNameTag(removeTag, userDressedBean, ssb);
            }
        });
        EventBus.getInstance().getEventObservable(((StoreViewModel) mViewModel).detailTag, MineDressedBean.class).observe(this, new Observer<MineDressedBean>() {
            @Override
            public void onChanged(MineDressedBean mineDressedBean) {
                handleDressed(mineDressedBean);
            }

            // Replaces the local badge selection with the server's list before rebuilding the
            // previews, which discards any unsaved picks.
            public void handleDressed(MineDressedBean mineDressedBean) {
                userDressedBean = mineDressedBean;
                userBadges.clear();
                userBadges.addAll(userDressedBean.getBadge_list());
                fillDressedContainer(mineDressedBean);
            }
        });
        EventBus.getInstance().getEventObservable(((StoreViewModel) mViewModel).priceTag, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onPriceChanged(integer);
            }

            // Forwards the new balance to other screens and resets the confirm icon; the change
            // flags themselves are cleared by onClick or EVENT_CURRENT_DRESS.
            public void onPriceChanged(Integer integer) {
                EventBus.getInstance().postEvent(EventKeys.BALANCE_CHANGED, integer);
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
            }
        });
        EventBus.getInstance().getEventObservable(MyStoreActivity.EVENT_CURRENT_DRESS, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleCurrentDress(integer);
            }

            // 1 clears the badge flag and 2 the frame flag; other values are ignored.
            public void handleCurrentDress(Integer integer) {
                if (integer == 1) {
                    isBadgeChange = false;
                    confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
                } else if (integer == 2) {
                    isFrameChange = false;
                    confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
                }
            }
        });
        EventBus.getInstance().getEventObservable(((StoreViewModel) mViewModel).stockTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onStockChanged(aBoolean);
            }

            // Stock and sale results only reset the confirm icon; the change flags keep their
            // values.
            public void onStockChanged(Boolean aBoolean) {
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
            }
        });
        EventBus.getInstance().getEventObservable(((StoreViewModel) mViewModel).saleTag, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onSaleChanged(aBoolean);
            }

            public void onSaleChanged(Boolean aBoolean) {
                confirmImg.setImageResource(R.mipmap.icon_my_dress_confirm_normal);
            }
        });
        EventBus.getInstance().getEventObservable(EVENT_PURCHASE_FRAME, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean dress) {
                showPurchaseFrameDialog(dress);
            }

            // Dismisses the badge dialog first and expects that dialog to exist. Confirming buys
            // the product of the first SKU, and the outcome arrives on sendOrBuyFrameKey.
            public void showPurchaseFrameDialog(MineDressBean dress) {
                badgeDialog.getDialog().dismiss();

                new TwoButtonMessageDialog.Builder(MyStoreActivity.this)
                        .setCancelText("取消")
                        .setConfirmText("购买")
                        .setAnimStyle(BaseDialog.AnimStyle.CONFIRM)
                        .setMessage(String.format(format, dress.getTitle()))
                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                mViewModel.updateGoodsCount(((MineDressBean.Skus) dress.getSkus().get(0)).getProduct_id(), 0L, sendOrBuyFrameKey);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            }
        });
        EventBus.getInstance().getEventObservable(EVENT_PURCHASE_CAR, MineDressBean.class).observe(this, new Observer<MineDressBean>() {
            @Override
            public void onChanged(MineDressBean dressBean) {
                showPurchaseCarDialog(dressBean);
            }

            public void showPurchaseCarDialog(MineDressBean dressBean) {
                new TwoButtonMessageDialog.Builder(MyStoreActivity.this)
                        .setCancelText("取消")
                        .setConfirmText("购买")
                        .setMessage(String.format("是否购买“%s”座驾", dressBean.getTitle()))
                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }
                        }).show();
            }
        });
        EventBus.getInstance().getEventObservable(sendOrBuyFrameKey, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onSendOrBuyFrame(aBoolean);
            }

            // After a frame purchase, signals a balance change and reloads the store, which sends
            // the dressed and list events again.
            public void onSendOrBuyFrame(Boolean aBoolean) {
                EventBus.getInstance().postEvent(EventKeys.BALANCE_CHANGED, 1);
                mViewModel.refreshStore();
            }
        });
        EventBus.getInstance().getEventObservable(EventKeys.PURCHASE_ERROR, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleChargeError(integer);
            }

            // Closes the dress dialog if one exists. Only this error code opens the prompt with a
            // wallet shortcut; other codes just close the dialog.
            public void handleChargeError(Integer integer) {
                if (builder.getDialog() != null) {
                    builder.getDialog().dismiss();
                }
                if (integer == 4001306) {
                    //提示余额不足，去充值
                    new TwoButtonMessageDialog.Builder(MyStoreActivity.this)
                            .setCancelText("取消")
                            .setConfirmText("去充值")
                            .setMessage("你的钻石余额不足")
                            .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    //跳转到充值界面
                                    WalletActivity.Companion.start(MyStoreActivity.this);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                }
            }
        });

    }

    /**
     * 填充容器数据
     */
    private void fillDressedContainer(MineDressedBean mineDressedBean) {
        //添加头像框
        currentFrameId = mineDressedBean.getFrameId();
        // The saved frame is shown at ratio 1, unlike a new pick, which uses the frame's own
        // ratio.
        updateFrame(mineDressedBean.getImg_url(), 1);

        UserEntity userInfo = AccountManager.getInstance().getUser();
        tag = String.format(tag, userInfo.getNickname());
        Log.e("勋章", "" + userInfo.getNickname());
        List<String> badges = mineDressedBean.getBadge_list();
        // Slots are trimmed using the server's list, while setSrcNameTag draws badges from
        // userBadges, which handleDressed has just set to that same list.
        String removeTag = removeTag(badges);
        SpannableStringBuilder ssb = new SpannableStringBuilder(removeTag);
        setSrcNameTag(removeTag, mineDressedBean, ssb);

        //添加座驾
        currentCarId = mineDressedBean.getCar_id();
        // The car lines take the nickname from the dressed state, while the badge line uses the
        // account's nickname.
        carEnterContent = String.format(carEnterContent, mineDressedBean.getNickname());
        noCarEnterContent = String.format(noCarEnterContent, mineDressedBean.getNickname());
        // A car id with no image is treated the same as no car.
        if (mineDressedBean.getCar_id() == 0 || TextUtils.isEmpty(mineDressedBean.getCar_img())) {
            SpannableStringBuilder carSsb = new SpannableStringBuilder(noCarEnterContent);
            setCarEffectTag(noCarEnterContent, mineDressedBean, carSsb);
        } else {
            SpannableStringBuilder carSsb = new SpannableStringBuilder(carEnterContent);
            setCarEffectTag(carEnterContent, mineDressedBean, carSsb);
        }
    }

    /**
     * 更新头像框
     *
     * @param frameImg 图像地址
     * @param ratio    图像分率
     */
    private void updateFrame(String frameImg, float ratio) {
        // The avatar stays visible in both branches; the frame view is layered over it only when
        // there is a URL.
        if (TextUtils.isEmpty(frameImg)) {
            avatar.setVisibility(View.VISIBLE);
            this.frameImg.setVisibility(View.GONE);
        } else {
            Logger.logError("svga_resize", "updateframe" + SizeUtils.dp2px(60f));
            this.frameImg.setVisibility(View.VISIBLE);
            // Passes an 84dp base size and the frame's ratio to the loader.
            ImageUtils.loadMediaScaled(this, frameImg, this.frameImg, SizeUtils.dp2px(84f), ratio, false);
        }
    }

    /**
     * 移除勋章标签
     *
     * @param removeTag 当前勋章列表
     * @return 去除标签后的string
     */
    private String removeTag(List<String> removeTag) {
        // Works from the nickname-filled template and keeps as many [badge] slots as there are
        // badges, deleting the surplus from the first slot onward. With one badge, removing two
        // slots leaves "[level] [badge] name ..."; with three or more badges, all three slots are
        // kept.
        String result = tag;
        if (ObjectUtils.isEmpty(removeTag)) {
            result = result.replace("[badge] [badge] [badge] ", "");
        } else {
            int size = removeTag.size();
            if (size == 0) {
                result = result.replace("[badge] [badge] [badge] ", "");
            } else if (size == 1) {
                result = result.replace("[badge] [badge] ", "");
            } else if (size == 2) {
                // With two badges, the three-slot run is replaced by a two-slot run, keeping the
                // level and name untouched.
                result = result.replace("[badge] [badge] [badge] ", "[badge] [badge] ");
            }
        }
        return result;
    }

    /**
     * 设置用户文字，勋章等
     *
     * @param srcName0 需要申明的字符
     */

    public void setSrcNameTag(String srcName0, MineDressedBean mineDressedBean, SpannableStringBuilder ssb) {
        // The level icon goes on [level] first; each badge i then replaces the i-th [badge]. The
        // search starts at 7 + 7*i, past the level tag and any earlier badge tags. In "[level]
        // [badge] [badge] name", i=0 finds index 8 and i=1 searches from 14 and finds 16.
        UserEntity userInfo = AppGlobalState.getCurrentUser();
        if (srcName0.contains(levelTag)) {
            int levelIndex = srcName0.indexOf(levelTag);
            int levelEnd = levelIndex + levelTag.length();
            // Identity 2 uses the credit level with level source 1; all other identities use the
            // wealth level with source 0.
            boolean isGuild = userInfo.getIdentity() == 2;
            boolean isNewUser = userInfo.getIs_new_user() != 0;
            int level = isGuild ? userInfo.getCredit_level() : userInfo.getWealth_level();
            setLevelDrawable(ssb, isGuild ? 1 : 0, level, levelIndex, levelEnd, isNewUser);
        }

        if (srcName0.contains(badgeTag)) {
            // Reads userBadges, not mineDressedBean, so the caller's removeTag string must come
            // from the same list for slots and badges to match.
            List<String> list = userBadges;
            if (ObjectUtils.isEmpty(list)) {
                badgeTv.setText(ssb);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                String badge = list.get(i);
                int badgeIndex = srcName0.indexOf(badgeTag, levelTag.length() + badgeTag.length() * i);
                int badgeEnd = badgeIndex + badgeTag.length();
                // A missing cached PNG triggers a download request and leaves that slot as plain
                // [badge] text until the line is rebuilt.
                Bitmap bitmap = BitmapFactory.decodeFile(badgeFilePath + badge + ".png");
                if (bitmap == null) {
                    CcRouter.reloadBadgeResource(badge);
                    continue;
                }
                // Falls back to the full bitmap when resizing returns null.
                Bitmap reszieBitmap = ImageUtils.toIconSize(bitmap);
                if (reszieBitmap != null) {
                    bitmap = reszieBitmap;
                }

                ssb.setSpan(new ImageSpan(this, bitmap), badgeIndex, badgeEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        badgeTv.setText(ssb);
    }

    /**
     * Returns the start of the n-th regex match of compare in src. If there are fewer than n
     * matches, the last find fails and start throws IllegalStateException.
     */
    private int getFromIndex(String src, String compare, Integer n) {
        Pattern CRLF = Pattern.compile(compare);
        Matcher slashNMatcher = CRLF.matcher(src);
        int i = 0;
        while (slashNMatcher.find()) {
            i++;
            if (i == n) {
                break;
            }
        }
        return slashNMatcher.start();
    }

    private SpannableStringBuilder spannableStringBuilder = null;

    /**
     * Builds the line from spaces rather than tags: one leading space for the level plus one per
     * badge. The level therefore sits at [0,1) and badge i at [i+1,i+2); with two badges, the text
     * starts with three spaces.
     */
    public void setSrcNameTag(boolean isLogin) {

        UserEntity userInfo = AccountManager.getInstance().getUser();

        String srcName0 = userInfo.getNickname() + "进入了直播间";
        String srcName;

        if (userBadges.size() == 0) {
            //寻常人进入直播间
            srcName = " " + srcName0;
            spannableStringBuilder = new SpannableStringBuilder(srcName);

            boolean isGuild = userInfo.getIdentity() == 2;
            boolean isNewUser = userInfo.getIs_new_user() != 0;
            int level = isGuild ? userInfo.getCredit_level() : userInfo.getWealth_level();
            setLevelDrawable(spannableStringBuilder, isGuild ? 1 : 0, level, 0, 1, isNewUser);

            badgeTv.setText(spannableStringBuilder);
        } else {
            srcName = " " + srcName0;

            // 每个勋章前置一个占位空格
            for (String badge : userBadges) {
                srcName = " " + srcName;
            }
            spannableStringBuilder = new SpannableStringBuilder(srcName);

            boolean isGuild = userInfo.getIdentity() == 2;
            boolean isNewUser = userInfo.getIs_new_user() != 0;
            int level = isGuild ? userInfo.getCredit_level() : userInfo.getWealth_level();
            setLevelDrawable(spannableStringBuilder, isGuild ? 1 : 0, level, 0, 1, isNewUser);

            for (int i = 0; i < userBadges.size(); i++) {
                String value = userBadges.get(i);
                int finalI = i;
                // Badge images load asynchronously. Each callback adds its span to the shared
                // builder and sets the text again, so badges appear as they arrive, in any order.
                Glide.with(this).asBitmap().load(getImg_url(value, "_s")).into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        applyBadgeSpan((Bitmap) resource, transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @SuppressLint("CheckResult")
                    public void applyBadgeSpan(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        ImageSpan imageSpan = new ImageSpan(MyStoreActivity.this, bitmap);
                        spannableStringBuilder.setSpan(imageSpan, finalI + 1, finalI + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        badgeTv.setText(spannableStringBuilder);
                    }
                });
            }

            // Shows the line with the level icon at once, before any badge image has arrived.
            badgeTv.setText(spannableStringBuilder);

        }
    }

    public String getImg_url(String value, String type) {
        String img_url = "http://file1.badges.example/badge/" + value + type;
        return img_url;
    }

    /**
     * Car line without a [car] slot; fillDressedContainer formats it with the nickname.
     */
    private String noCarEnterContent = "[level] %s 进入直播间";

    /**
     * 设置座驾进入直播间
     *
     * @param srcName0 需要申明的字符
     */
    public void setCarEffectTag(String srcName0, MineDressedBean mineDressedBean, SpannableStringBuilder ssb) {
        // The level and identity come from the dressed state here, not from the account.
        if (srcName0.contains(levelTag)) {
            int levelIndex = srcName0.indexOf(levelTag);
            int levelEnd = levelIndex + levelTag.length();
            boolean isGuild = mineDressedBean.isHost();
            boolean isNewUser = mineDressedBean.isNewUser();
            int level = mineDressedBean.getLevel();
            setLevelDrawable(ssb, isGuild ? 1 : 0, level, levelIndex, levelEnd, isNewUser);
        }
        // Text is set before the car check, so the line shows even when there is no car or its
        // image is missing.
        carEffect.setText(ssb);

        if (TextUtils.isEmpty(mineDressedBean.getCar_img()) || mineDressedBean.getCar_id() == 0) {
            return;
        }


        // The index is taken from carEnterContent, not srcName0; callers that draw a car pass
        // carEnterContent, so the two agree.
        int carIndex = carEnterContent.indexOf("[car]");
        int carEnd = carIndex + carTag.length();
        // The car PNG is read from the badge cache directory by car id. If it is absent, a reload
        // is requested and the line keeps its plain [car] text.
        Bitmap bitmap = BitmapFactory.decodeFile(badgeFilePath + mineDressedBean.getCar_id() + ".png");
        if (bitmap == null) {
            CcRouter.reloadCarResource(mineDressedBean.getCar_id(), true);
            return;
        }
        ssb.setSpan(new ImageSpan(this, bitmap), carIndex, carEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        carEffect.setText(ssb);
    }

    /**
     * @param level 等级，会使用到sourceType，判断是查找主播等级，还是贵族等级
     */
    public void setLevelDrawable(SpannableStringBuilder text, int sourceType, int level, int start, int end, boolean isNewUser) {
        Bitmap bitmap;
        // Positive levels use the level icon. Level 0 or below shows the new-user icon for new
        // users and otherwise uses the level icon lookup.
        if (level > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), RoomLevelUtils.getLevelIconId(this, level, sourceType));
        } else {
            if (isNewUser) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), RoomLevelUtils.getLevelIconId(this, level, sourceType));
            }
        }
        ImageSpan imageSpan = new ImageSpan(this, bitmap);
        text.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setNewTipState(NewDressBean newDressBean) {
        // Dot indexes follow tab order: 0 for badges, 1 for frames, 2 for cars.
        if (newDressBean == null) {
            return;
        }

        //设置红点显示情况
        if (newDressBean.hasNewBadge()) {
            mSlidingTabLayout.showDot(0);
        }
        if (newDressBean.hasNewFrame()) {
            mSlidingTabLayout.showDot(1);
        }
        if (newDressBean.hasNewCar()) {
            mSlidingTabLayout.showDot(2);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that follow too quickly after the previous one.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.confirm) {
            // Branches on the tab shown, so only that tab's pending change is submitted.
            int currentTab = mSlidingTabLayout.getCurrentTab();
            if (currentTab == 0) {
                //勋章
                if (!isBadgeChange) {
                    return;
                }
                // The flag is cleared before the request, so a second tap sends nothing until
                // another change is made.
                isBadgeChange = false;

                HashMap<String, String> map = new HashMap<>();
                // Sends badges as indexed form keys in display order, e.g. dress_ids[0]=a,
                // dress_ids[1]=b; an empty list sends an empty map. Badges submit with type 2 and
                // frames with type 1, the opposite of their fragment arguments.
                for (int i = 0; i < userBadges.size(); i++) {
                    map.put("dress_ids[" + i + "]", userBadges.get(i));
                }
                mViewModel.submitOrder(2, map);

            } else if (currentTab == 1) {
                //头像框
                if (isFrameChange) {
                    dressIds[0] = currentFrameId + "";
                    HashMap<String, String> map = new HashMap<>();
                    // A frame id of 0 sends an empty map, which submits no frame.
                    if (currentFrameId != 0) {
                        map.put("dress_ids[0]", currentFrameId + "");
                    }
                    mViewModel.submitOrder(1, map);
                    isFrameChange = false;
                }
            } else if (currentTab == 2) {
                //座驾
                if (isCarChange) {
                    isCarChange = false;
                }
            }

        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    /**
     * Needs an Activity context, as the intent carries no new-task flag.
     */
    public static void open(Context context, NewDressBean bean) {
        Intent intent = new Intent(context, MyStoreActivity.class);
        intent.putExtra(KEY_NEW_DRESS_BEAN, bean);
        context.startActivity(intent);
    }
}
