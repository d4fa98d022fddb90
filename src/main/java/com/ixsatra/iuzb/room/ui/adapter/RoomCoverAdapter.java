/*
 * Presents rooms as a near-endless RecyclerView. Whenever count is positive it reports
 * Integer.MAX_VALUE items, all inflated from one cover layout, and the current position starts in
 * the middle. The holder at currentPosition hosts the live Fragment, swapped into
 * fragmentContainer through the activity's FragmentManager, and its cover is hidden. Holders
 * before it show a looping down hint and holders after it show an up hint. setCurrentPosition,
 * setFragment and setCount each rebind every visible row through notifyDataSetChanged.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.room.R;

import java.lang.ref.WeakReference;

public class RoomCoverAdapter extends RecyclerView.Adapter {
    private final FragmentManager fragmentManager;
    private int count;
    /**
     * Starts at the middle of the int range, so the list can be scrolled a very long way in either
     * direction before reaching an end.
     */
    private int currentPosition = Integer.MAX_VALUE / 2;
    /**
     * When true, the current row's cover vanishes at once. When false, hideView first fades it out
     * over 100 ms.
     */
    private boolean hideInstantly = true;
    /**
     * bindHolder passes this to FragmentTransaction.replace for the current row, so it should be
     * set before that row is bound.
     */
    private Fragment fragment;


    public RoomCoverAdapter(WeakReference<AppCompatActivity> activityWeakReference) {
        this.fragmentManager = activityWeakReference.get().getSupportFragmentManager();
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CoverHolder) holder, position);
    }

    public CoverHolder createHolder(ViewGroup parent, int viewType) {
        CoverHolder coverHolder = new CoverHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_cover, parent, false));
        return coverHolder;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        notifyDataSetChanged();
    }

    public void setHideInstantly(boolean hideInstantly) {
        this.hideInstantly = hideInstantly;
    }

    /**
     * Compares each row with currentPosition. The current row shows no hint, smaller positions
     * show the down hint, and larger ones show the up hint. For example, with currentPosition
     * 1073741823, position 1073741822 starts the down animation and stops the up one.
     */
    public void bindHolder(CoverHolder holder, int position) {
        if (currentPosition == position) {
            holder.upTip.setVisibility(View.GONE);
            holder.downTip.setVisibility(View.GONE);
            holder.downAnimation.stop();
            holder.upAnimation.stop();
        } else if (currentPosition > position) {
            holder.upTip.setVisibility(View.GONE);
            holder.downTip.setVisibility(View.VISIBLE);
            holder.downAnimation.start();
            holder.upAnimation.stop();
        } else {
            holder.upTip.setVisibility(View.VISIBLE);
            holder.downTip.setVisibility(View.GONE);
            holder.downAnimation.stop();
            holder.upAnimation.start();
        }

        // Only the current row swaps the fragment into fragmentContainer and hides its cover.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state. Every other row shows its cover again, because a recycled holder may have had it
        // hidden.
        if (currentPosition == position) {
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
            hideView(holder.cover);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // count only matters as zero versus positive. A positive value reports the full int range,
        // and zero or negative shows nothing.
        return count > 0 ? Integer.MAX_VALUE : 0;
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void hideView(View view) {
        if (this.hideInstantly) {
            view.setVisibility(View.GONE);
        } else {
            // Fades from full opacity to 0.3, then hides the view and puts alpha back to 1, so the
            // view is fully opaque the next time it is made visible.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0F, 0.3F);
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1.0F);
                    super.onAnimationEnd(animation);
                }
            });
            alpha.setDuration(100L);
            alpha.start();
        }
    }

    /**
     * Caches the cover, both hint containers and the two frame animations read from the hint
     * ImageViews. The casts require that the layout gives those ImageViews AnimationDrawable
     * sources.
     */
    public static class CoverHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final View upTip;
        private final View downTip;
        private final ImageView upAnimView;
        private final ImageView downAnimView;
        private final AnimationDrawable upAnimation;
        private final AnimationDrawable downAnimation;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            downTip = itemView.findViewById(R.id.downTip);
            upTip = itemView.findViewById(R.id.upTip);
            upAnimView = itemView.findViewById(R.id.upAnim);
            downAnimView = itemView.findViewById(R.id.downAnim);
            upAnimation = (AnimationDrawable) upAnimView.getDrawable();
            downAnimation = (AnimationDrawable) downAnimView.getDrawable();
        }
    }

}
