/*
 * Binds banner entries to a carousel. onCreateHolder builds a full-size, center-cropped ImageView
 * in code for each page, and onBindView loads the entry's picture URL into it with Glide.
 */
package com.ixsatra.iuzb.hall.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages are plain ImageViews, so no layout resource is involved.
 */
public class HallBannerAdapter extends BannerAdapter<IuHallHomeRecommendRespData.BannerDTO, HallBannerAdapter.BannerViewHolder> {
    private Context context;

    public HallBannerAdapter(List<IuHallHomeRecommendRespData.BannerDTO> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code and fills the page in both directions.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);

    }

    @Override
    public void onBindView(BannerViewHolder holder, IuHallHomeRecommendRespData.BannerDTO data, int position, int size) {
        // A null entry gets no load, so the holder keeps whatever image it last showed.
        if (data != null) {
            // Shows the hall banner background while the image loads and the common default image
            // if the load fails.
            Glide.with(context).load(data.getPic_url())
                    .placeholder(com.ixsatra.iuzb.hall.R.drawable.hall_home_banner_bg)
                    .centerCrop()
                    .error(R.mipmap.default_iu)
                    .into(holder.imageView);

        }
    }


    /**
     * Keeps a typed reference to the page's ImageView so onBindView needs no lookup.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

}
