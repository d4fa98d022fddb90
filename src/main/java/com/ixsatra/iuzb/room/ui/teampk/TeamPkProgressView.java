/*
 * A two-sided PK score bar inflated from a layout. It has a left and a right bar whose widths
 * split the screen width by score, number labels, win or lose icons, and a punishment tip line.
 * Callers push state through updateScores, which writes the labels, resizes the bars and then
 * refreshes the icons; setPunishTips works on its own.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.room.R;

public class TeamPkProgressView extends ConstraintLayout {

    private TextView punishTips;
    private View liftTeamView;
    private View rightTeamView;
    private ImageView liftResultIcon;
    private ImageView rightResultIcon;
    private TextView liftNumView;
    private TextView rightNumView;

    /**
     * Widths are in pixels. barMaxWidth is the full screen width shared by both bars, and
     * barMinWidth is the floor each bar keeps so a small score stays visible.
     */
    private int barMaxWidth;
    private int barMinWidth;

    public TeamPkProgressView(@NonNull Context context) {
        this(context, null);
    }

    public TeamPkProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamPkProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are bound before any update can run, and the dimensions are read only once here,
        // so a later change of screen width is not picked up.
        initViews();
        loadDimensions();
    }

    private void loadDimensions() {
        barMaxWidth = DisplayUtils.Companion.getScreenWidth(getContext());
        barMinWidth = SizeUtils.dp2px(55.0F);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_room_team_pk, this);
        punishTips = findViewById(R.id.tv_punish_tips);
        liftTeamView = findViewById(R.id.tv_lift_team);
        rightTeamView = findViewById(R.id.tv_right_team);
        liftResultIcon = findViewById(R.id.iv_pk_result_left);
        rightResultIcon = findViewById(R.id.iv_pk_result_right);
        liftNumView = findViewById(R.id.tv_lift_num);
        rightNumView = findViewById(R.id.tv_right_num);
    }

    public void setPunishTips(String content) {
        // The content is formatted into the tips_punish string resource rather than shown as
        // given.
        punishTips.setText(getContext().getString(R.string.tips_punish, content));
    }

    public void updateScores(long winTeam, long liftScore, long rightScore) {
        if (liftNumView != null) {
            liftNumView.setText(String.valueOf(liftScore));
        }
        if (rightNumView != null) {
            rightNumView.setText(String.valueOf(rightScore));
        }
        updateBarWidths(liftScore, rightScore);
        updateResultIcons(winTeam);
    }

    private void updateBarWidths(long liftScore, long rightScore) {
        if (rightTeamView == null || liftTeamView == null) {
            return;
        }
        int liftWidth = 0;
        int rightWidth = 0;
        // With no score on either side, the division below would be by zero, so the bar is split
        // evenly instead: a width of 1080 gives 540 to each side.
        if (liftScore == 0 && rightScore == 0) {
            liftWidth = barMaxWidth / 2;
            rightWidth = liftWidth;
        } else {
            // The multiply is done in long because liftScore widens barMaxWidth. With barMaxWidth
            // 1080 and barMinWidth 165, scores 10 and 90 give 108, which is raised to 165, leaving
            // 915 on the right.
            liftWidth = (int) (barMaxWidth * liftScore / (liftScore + rightScore));
            liftWidth = Math.max(liftWidth, barMinWidth);
            rightWidth = barMaxWidth - liftWidth;
            // The right bar gets the same floor: scores 99 and 1 give 1069 on the left and 11 on
            // the right, so the right becomes 165 and the left 915. In this branch the two widths
            // sum to barMaxWidth.
            if (rightWidth < barMinWidth) {
                rightWidth = barMinWidth;
                liftWidth = barMaxWidth - barMinWidth;
            }
        }
        // Writing the params back through setLayoutParams requests a new layout so the width
        // change shows.
        ViewGroup.LayoutParams liftLp = liftTeamView.getLayoutParams();
        liftLp.width = liftWidth;
        liftTeamView.setLayoutParams(liftLp);
        ViewGroup.LayoutParams rightLp = rightTeamView.getLayoutParams();
        rightLp.width = rightWidth;
        rightTeamView.setLayoutParams(rightLp);
    }

    // winTeam: 0 -> none, 1 -> left, 2 -> right
    public void updateResultIcons(long winTeam) {
        // Zero or any negative value hides both icons. The left icon's visibility stands for both,
        // since this method shows and hides them together.
        if (winTeam < 1L) {
            if (liftResultIcon.getVisibility() == VISIBLE) {
                liftResultIcon.setVisibility(GONE);
                rightResultIcon.setVisibility(GONE);
            }
            return;
        }
        liftResultIcon.setVisibility(VISIBLE);
        rightResultIcon.setVisibility(VISIBLE);

        // Each side shows the win icon only when winTeam names it, so any value above 2 shows the
        // fail icon on both sides.
        liftResultIcon.setImageResource(winTeam == 1L ? R.mipmap.ic_team_pk_win : R.mipmap.ic_team_pk_fail);
        rightResultIcon.setImageResource(winTeam == 2L ? R.mipmap.ic_team_pk_win : R.mipmap.ic_team_pk_fail);
    }
}
