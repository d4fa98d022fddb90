/*
 * Draws a five-tab bottom bar inflated from one layout and tracks the selected tab as an index
 * from 0 to 4: 0 home, 1 hall, 2 message, 3 square, 4 mine. A tap on a tab container goes through
 * onClick. onClick either reports a reselect, or asks the listener through requestTab whether the
 * switch is allowed, then repaints text colors and icons and reports the selection. setSelectItem
 * changes the index directly and repaints without asking or notifying the listener. selectItem is
 * the only state the repaint methods read, so it must be set before they run.
 */
package com.ixsatra.iuzb.ui.weiget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsatra.app.R;

/**
 * 首页bottom tab view
 */
public class MainTabView extends FrameLayout implements View.OnClickListener {
    /**
     * Looked up once in initViews from the inflated layout. Each of the five tabs has a label, a
     * clickable container and an icon view.
     */
    private TextView tvHome;
    private TextView tvHall;
    private TextView tvSquare;
    private TextView tvMsg;
    private TextView tvMine;
    private ViewGroup llHome;
    private ViewGroup llHall;
    private ViewGroup llSquare;
    private ViewGroup llMsg;
    private ViewGroup llMine;
    private ImageView ivHall;
    private ImageView ivHome;
    private ImageView ivSquare;
    private ImageView ivMsg;
    /**
     * Badge on the message tab and dot on the square tab. They are exposed through getters so code
     * outside this view can show or hide them. This class never changes their visibility itself.
     */
    private ImageView ivMsgNum;
    private View viewSquarePoint;
    private ImageView ivMine;

    public ImageView getIvSquare() {
        return ivSquare;
    }

    public ImageView getIvMsgNum() {
        return ivMsgNum;
    }

    public View getViewSquarePoint() {
        return viewSquarePoint;
    }

    /**
     * Selected tab index, starting at home. A value outside 0 to 4 matches no branch in the
     * repaint methods, so the views keep whatever colors and icons they had before.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * May stay null. Every call into it is guarded, and with no listener every tab switch is
     * allowed.
     */
    private OnTabChangeListener tabListener;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the views exist and show tab 0 as selected as soon as
     * the object is built.
     */
    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the parent with attachToRoot false builds layout params suited to this
        // FrameLayout. addView then attaches the view with those params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_main_tab, this, false);
        addView(view);
        tvHall = view.findViewById(R.id.tv_tab_hall);
        tvHome = view.findViewById(R.id.tv_tab_home);
        tvSquare = view.findViewById(R.id.tv_tab_square);
        tvMsg = view.findViewById(R.id.tv_tab_msg);
        tvMine = view.findViewById(R.id.tv_tab_mine);
        llHall = view.findViewById(R.id.ll_tab_hall);
        llHome = view.findViewById(R.id.ll_tab_home);
        llSquare = view.findViewById(R.id.ll_tab_square);
        llMsg = view.findViewById(R.id.ll_tab_msg);
        llMine = view.findViewById(R.id.ll_tab_mine);
        ivHall = view.findViewById(R.id.iv_tab_hall);
        ivHome = view.findViewById(R.id.iv_tab_home);
        ivSquare = view.findViewById(R.id.iv_tab_square);
        ivMsg = view.findViewById(R.id.iv_tab_msg);
        ivMsgNum = view.findViewById(R.id.iv_tab_msg_num);
        viewSquarePoint = view.findViewById(R.id.view_square_unread_point);
        ivMine = view.findViewById(R.id.iv_tab_mine);
        // Click binding and the first paint come after all lookups, because both read these
        // fields.
        bindClickListeners();
        refreshTabColors();
        refreshTabIcons();
    }

    /**
     * Switches tabs without calling canSelectTab or onTabSelected, so a caller that needs the
     * listener informed must do that itself. Any int is stored as is.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        refreshTabColors();
        refreshTabIcons();
    }

    private void bindClickListeners() {
        llHome.setOnClickListener(this);
        llHall.setOnClickListener(this);
        llSquare.setOnClickListener(this);
        llMsg.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    /**
     * Paints the selected tab's label with color_A37AFF and the other four with color_6C6C72.
     * Index 2 colors the message label and index 3 the square label, matching the indices onClick
     * uses.
     */
    public void refreshTabColors() {
        if (selectItem == 0) {
            tvHome.setTextColor(getContext().getResources().getColor(R.color.color_A37AFF));
            tvHall.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvSquare.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMsg.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMine.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
        } else if (selectItem == 1) {
            tvHome.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvHall.setTextColor(getContext().getResources().getColor(R.color.color_A37AFF));
            tvSquare.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMsg.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMine.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
        } else if (selectItem == 2) {
            tvHome.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvHall.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMsg.setTextColor(getContext().getResources().getColor(R.color.color_A37AFF));
            tvSquare.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMine.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
        } else if (selectItem == 3) {
            tvHome.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvHall.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMsg.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvSquare.setTextColor(getContext().getResources().getColor(R.color.color_A37AFF));
            tvMine.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
        } else if (selectItem == 4) {
            tvHome.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvHall.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvSquare.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMsg.setTextColor(getContext().getResources().getColor(R.color.color_6C6C72));
            tvMine.setTextColor(getContext().getResources().getColor(R.color.color_A37AFF));
        }
    }

    /**
     * All five cases follow one pattern. Tapping the current tab only calls onTabReselected.
     * Tapping another tab calls requestTab; if that is refused, the method returns with nothing
     * repainted. If it is allowed, the bar is repainted and onTabSelected is called with the new
     * index. Example: with home selected, a tap on the message container requests 2. If
     * canSelectTab(2) returns true, selectItem becomes 2, the message label and icon take the
     * selected look, and onTabSelected(2) fires.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_tab_home:
                if (selectItem == 0) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    // On refusal requestTab has already restored selectItem, so the bar still
                    // shows the old tab and no callback is due.
                    if (!requestTab(0)) {
                        return;
                    }

                    refreshTabColors();
                    refreshTabIcons();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }
                break;
            case R.id.ll_tab_hall:

                if (selectItem == 1) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    if (!requestTab(1)) {
                        return;
                    }

                    refreshTabColors();
                    refreshTabIcons();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }

                break;

            // The message container maps to index 2 and square to index 3, the same mapping both
            // repaint methods use.
            case R.id.ll_tab_msg:
                if (selectItem == 2) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    if (!requestTab(2)) {
                        return;
                    }

                    refreshTabColors();
                    refreshTabIcons();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }


                break;
            case R.id.ll_tab_square:


                if (selectItem == 3) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {

                    if (!requestTab(3)) {
                        return;
                    }

                    refreshTabColors();
                    refreshTabIcons();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }


                break;

            case R.id.ll_tab_mine:

                if (selectItem == 4) {
                    if (tabListener != null) {
                        tabListener.onTabReselected(selectItem);
                    }
                } else {
                    if (!requestTab(4)) {
                        return;
                    }

                    refreshTabColors();
                    refreshTabIcons();
                    if (tabListener != null) {
                        tabListener.onTabSelected(selectItem);
                    }
                }


                break;
        }
    }


    /**
     * Sets selectItem to the target before asking the listener, so canSelectTab sees the new index
     * if it calls getSelectItem. On refusal the earlier index is restored and false is returned.
     * With no listener the switch is always accepted.
     */
    private boolean requestTab(int position) {
        final int beforeSelectItem = selectItem;
        selectItem = position;
        if (tabListener != null) {
            if (!tabListener.canSelectTab(position)) {
                selectItem = beforeSelectItem;
                return false;
            }
        }

        return true;
    }

    /**
     * Sets each tab icon as the view background. The selected tab gets its _selected mipmap and
     * the others their normal one, using the same index mapping as refreshTabColors.
     */
    private void refreshTabIcons() {
        if (selectItem == 0) {
            ivHome.setBackgroundResource(R.mipmap.ic_app_bottom_bar_home_normal_new_selected);
            ivHall.setBackgroundResource(R.mipmap.ic_app_bottom_bar_room_normal_new);
            ivSquare.setBackgroundResource(R.mipmap.ic_app_bottom_bar_square_normal_new);
            ivMsg.setBackgroundResource(R.mipmap.ic_app_bottom_bar_message_normal_new);
            ivMine.setBackgroundResource(R.mipmap.ic_app_bottom_bar_mine_normal_new);
        } else if (selectItem == 1) {
            ivHome.setBackgroundResource(R.mipmap.ic_app_bottom_bar_home_normal_new);
            ivHall.setBackgroundResource(R.mipmap.ic_app_bottom_bar_room_normal_new_selected);
            ivSquare.setBackgroundResource(R.mipmap.ic_app_bottom_bar_square_normal_new);
            ivMsg.setBackgroundResource(R.mipmap.ic_app_bottom_bar_message_normal_new);
            ivMine.setBackgroundResource(R.mipmap.ic_app_bottom_bar_mine_normal_new);
        } else if (selectItem == 2) {
            ivHome.setBackgroundResource(R.mipmap.ic_app_bottom_bar_home_normal_new);
            ivHall.setBackgroundResource(R.mipmap.ic_app_bottom_bar_room_normal_new);
            ivSquare.setBackgroundResource(R.mipmap.ic_app_bottom_bar_square_normal_new);
            ivMsg.setBackgroundResource(R.mipmap.ic_app_bottom_bar_message_normal_new_selected);
            ivMine.setBackgroundResource(R.mipmap.ic_app_bottom_bar_mine_normal_new);
        } else if (selectItem == 3) {
            ivHome.setBackgroundResource(R.mipmap.ic_app_bottom_bar_home_normal_new);
            ivHall.setBackgroundResource(R.mipmap.ic_app_bottom_bar_room_normal_new);
            ivSquare.setBackgroundResource(R.mipmap.ic_app_bottom_bar_square_normal_new_selected);
            ivMsg.setBackgroundResource(R.mipmap.ic_app_bottom_bar_message_normal_new);
            ivMine.setBackgroundResource(R.mipmap.ic_app_bottom_bar_mine_normal_new);
        } else if (selectItem == 4) {
            ivHome.setBackgroundResource(R.mipmap.ic_app_bottom_bar_home_normal_new);
            ivHall.setBackgroundResource(R.mipmap.ic_app_bottom_bar_room_normal_new);
            ivSquare.setBackgroundResource(R.mipmap.ic_app_bottom_bar_square_normal_new);
            ivMsg.setBackgroundResource(R.mipmap.ic_app_bottom_bar_message_normal_new);
            ivMine.setBackgroundResource(R.mipmap.ic_app_bottom_bar_mine_normal_new_selected);
        }
    }

    /**
     * 底部导航icon动画
     */
    private void playTabAnimation() {
        if (selectItem == 0) {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bottom_tab_home);
            ivHome.setBackground(anim);
            anim.start();
        } else if (selectItem == 1) {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bottom_tab_room);
            ivHall.setBackground(anim);
            anim.start();
        } else if (selectItem == 2) {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bottom_tab_msg);
            ivMsg.setBackground(anim);
            anim.start();
        } else if (selectItem == 3) {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bottom_tab_square);
            ivSquare.setBackground(anim);
            anim.start();
        } else if (selectItem == 4) {
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_bottom_tab_mine);
            ivMine.setBackground(anim);
            anim.start();
        }
    }

    /**
     * A new listener takes effect on the next tap. Passing null turns off the canSelectTab check
     * and all callbacks.
     */
    public void setTabListener(OnTabChangeListener tabListener) {
        this.tabListener = tabListener;
    }


    /**
     * Callbacks fired from onClick. canSelectTab runs before a switch, onTabSelected after a
     * switch has been painted, and onTabReselected when the current tab is tapped again. Positions
     * use the 0 to 4 index held in selectItem.
     */
    public interface OnTabChangeListener {
        /**
         * 是否可以切换到指定Tab
         */
        boolean canSelectTab(int position);

        void onTabSelected(int position);

        void onTabReselected(int position);
    }

}
