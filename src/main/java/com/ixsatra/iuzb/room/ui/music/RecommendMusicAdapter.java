/*
 * Binds each online-music row with its name, singer, file size in megabytes and uploader nickname,
 * plus an add button whose image and enabled state follow the entity's select flag.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;

import java.text.DecimalFormat;

public class RecommendMusicAdapter extends BaseQuickAdapter<OnlineMusicEntity, BaseViewHolder> {
    private final Context context;

    public RecommendMusicAdapter(Context context) {
        // The data list starts as null; the fragment supplies rows later through setNewInstance
        // and addData.
        super(R.layout.fragment_recommend_music_recycler_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OnlineMusicEntity entity) {
        bindMusic(baseViewHolder, entity);
    }

    /**
     * 绑定音乐
     * @param entity  entity
     */
    protected void bindMusic(BaseViewHolder holder, OnlineMusicEntity entity) {
        holder.setText(R.id.tv_music_name, entity.getMusic_name().trim());
        holder.setText(R.id.tv_music_author, entity.getMusic_singer());
        // Both the duration and size strings go through Float.parseFloat, so a non-numeric value
        // throws NumberFormatException while the row is bound.
        Float time = Float.parseFloat(entity.getMusic_duration());
        DecimalFormat df = new DecimalFormat("0.## ");
        // Converts bytes to megabytes: "3670016" gives 3.5 and is shown as "大小:3.5 M", with the
        // pattern's trailing space before M and at most two decimals kept.
        Float size = Float.parseFloat(entity.getMusic_size())/1024/1024;
        holder.setText(R.id.tv_music_time,"大小:"+ df.format(size) + "M");
        holder.setText(R.id.tv_music_upload_username, "上传者："+entity.getUser().getNickname());
        ImageView ivAddMusic = holder.getView(R.id.iv_add_music);
        // A selected song shows the added icon with the button disabled, so only unselected rows
        // can raise the add click.
        if (entity.isSelect()) {
            ivAddMusic.setImageResource(R.mipmap.ic_online_music_added);
            // 不能点击
            ivAddMusic.setClickable(false);
            ivAddMusic.setEnabled(false);
        } else {
            ivAddMusic.setImageResource(R.mipmap.ic_add_online_music);
            // 可以点击
            ivAddMusic.setClickable(true);
            ivAddMusic.setEnabled(true);
        }
    }
}
