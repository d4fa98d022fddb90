/*
 * Feeds dress-store banner entries to a banner view. Each page inflates a layout holding one image
 * and loads the entry's image URL with Glide, center-cropped, with a placeholder. Tapping the
 * image opens AdvertiseActivity with the entry's link and title.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressStoreBannerEntity;
import com.ixsatra.iuzb.user.ui.advertise.AdvertiseActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class StoreBannerAdapter extends BannerAdapter<DressStoreBannerEntity, StoreBannerAdapter.BannerViewHolder> {


    /**
     * Holds the single image view, looked up once when the holder is created, so binding does not
     * call findViewById.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
        }
    }


    /**
     * The list is raw-typed, and its elements are cast to DressStoreBannerEntity when bound. An
     * element of any other type fails with a ClassCastException at bind time.
     */
    public StoreBannerAdapter(List dressStoreBannerEntities) {
        super(dressStoreBannerEntities);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dress_banner, parent, false);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
        return bannerViewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, DressStoreBannerEntity data, int position, int size) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.image)
                .load(data.getImgUrl())
                .centerCrop();
        requestBuilder.placeholder(R.mipmap.ic_comm_iu_default_head).into(holder.image);
        // The click listener is replaced on each bind, so it refers to the entry now on that page.
        holder.image.setOnClickListener((v -> {
            openAdvertisement(holder, data, v);
        }));
    }

    private static void openAdvertisement(BannerViewHolder holder, DressStoreBannerEntity data, View v) {
        AdvertiseActivity.open(holder.image.getContext(), data.getLink(), data.getTitle());
    }

}
