/*
 * Binds songs in a music picker. One selected position (none at -1) shows bold white text, a
 * visible play animation and no delete button; every other row is grey and shows the delete
 * button. Duration text comes from MusicManager.formatDuration, and the uploader line appears only
 * for online music. setSelectedPosition stores the position and rebinds every row.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;

public class MusicSelectAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

    private final Context context;

    public MusicSelectAdapter(Context context) {
        super(R.layout.dialog_music_recycler_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicEntity item) {
        convertMusic(holder, item);
    }


    protected void convertMusic(BaseViewHolder holder, MusicEntity musicEntity) {
        TextView mTvMusicAuthor = holder.getView(R.id.tv_music_author);
        TextView mTvMusicName = holder.getView(R.id.tv_music_name);
        TextView mTvMusicDuration = holder.getView(R.id.tv_music_time);
        TextView mTvUploadUsername = holder.getView(R.id.tv_music_upload_username);
        ImageView playMusic = holder.getView(R.id.iv_play_status);
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        // An empty title or artist clears the recycled row's previous text.
        if (!TextUtils.isEmpty(musicEntity.getTitle())) {
            mTvMusicName.setText(musicEntity.getTitle().trim());
        } else {
            mTvMusicName.setText("");
        }

        if (!TextUtils.isEmpty(musicEntity.getArtist())) {
            mTvMusicAuthor.setText(musicEntity.getArtist().trim());
        } else {
            mTvMusicAuthor.setText("");
        }

        // Selection is compared with the holder's adapter position, so it marks a list position
        // rather than a particular song.
        int adapterPosition = holder.getAdapterPosition();
        if (selectedPosition == adapterPosition) {
            mTvMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvMusicName.setTextColor(context.getResources().getColor(R.color.white));
            mTvMusicAuthor.setTextColor(context.getResources().getColor(R.color.white));
            mTvMusicDuration.setTextColor(context.getResources().getColor(R.color.white));
            mTvUploadUsername.setTextColor(context.getResources().getColor(R.color.white));
            playMusic.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else {
            playMusic.setVisibility(View.GONE);
            mTvMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvMusicName.setTextColor(context.getResources().getColor(R.color.color_DDDDDD));
            mTvMusicAuthor.setTextColor(context.getResources().getColor(R.color.color_666666));
            mTvMusicDuration.setTextColor(context.getResources().getColor(R.color.color_666666));
            mTvUploadUsername.setTextColor(context.getResources().getColor(R.color.color_666666));
            ivDelete.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so recycled rows never keep an old duration.
        mTvMusicDuration.setText(MusicManager.getInstance().formatDuration(musicEntity.getDuration()));

        if (musicEntity.isOnlineMusic()) {
            // Local songs get an empty uploader line, which clears text left by an earlier online
            // row.
            mTvUploadUsername.setText("上传者：" + musicEntity.getUploadNickName());
        } else {
            mTvUploadUsername.setText("");
        }

        // Loads the animation resource into the play icon on every bind, including rows where the
        // icon is hidden.
        ImageLoader.getInstance().loadResourceCropped(context, R.mipmap.play_music_animation_list, playMusic);
    }

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
