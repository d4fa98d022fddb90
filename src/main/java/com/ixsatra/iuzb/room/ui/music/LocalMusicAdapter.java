/*
 * Binds local music entries to list rows, showing the title, the formatted duration with the
 * artist, an add-to-list button and an upload status circle. On each full bind, the row's upload
 * state and added flag are first overwritten from the MusicDbManager record that matches the
 * entry's URL, then drawn by bindUploadState. updateMusic copies state and progress into the
 * matching listed entry and requests a payload refresh. onBindViewHolder routes that refresh to
 * bindUploadState alone, so only the upload widgets are redrawn.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.widget.CircleProgressView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.ui.roomfooter.MusicManager;

import java.util.List;

public class LocalMusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

    /**
     * Used for color and dimension lookups and to reach MusicDbManager on every bind.
     */
    private final Context context;

    public LocalMusicAdapter(Context context) {
        // Starts with no data; the owning screen supplies rows later through setNewInstance or
        // addData.
        super(R.layout.fragment_local_music_recycler_item, null);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MusicEntity item) {

        convertItem(helper, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @Nullable List payloads) {

        // Any non-empty payload, whatever its value, means only the upload state changed, so the
        // title, duration and add button are left as they are. An empty or null payload falls back
        // to the full bind path, which reaches convert.
        if (payloads != null && !payloads.isEmpty()) {
            // 局部刷新，只刷新上传状态
            bindUploadState(holder, getData().get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }


    protected void convertItem(BaseViewHolder holder, MusicEntity item) {

        // Runs before anything is drawn, so the row reflects the database record rather than the
        // entry's in-memory state. A rebind therefore also picks up isAddMyList after it has been
        // written elsewhere.
        syncUploadState(item);

        holder.setText(R.id.tv_music_name, item.getTitle().trim());

        Log.e("getDuration", item.getDuration() + "");

        holder.setText(R.id.tv_music_author, "(" + MusicManager.getInstance().formatDuration(item.getDuration())
                + ")" + "   " + item.getArtist());

        ImageView ivAddMusic = holder.getView(R.id.iv_add_music);

        ImageView ivUploadState = holder.getView(R.id.iv_upload_state);
        TextView tvUploadState = holder.getView(R.id.tv_upload_state);
        /**
         * 圆圈
         */
        CircleProgressView cpvMusicUpload = holder.getView(R.id.cpv_music_upload);

        // These colors are reset on every full bind because state 2 in bindUploadState replaces
        // the normal color with green, and the row view may be reused for an entry in another
        // state.
        cpvMusicUpload.setmProgressColor(context.getResources().getColor(R.color.iu_color_accent_level_1_dark));
        cpvMusicUpload.setmNormalColor(context.getResources().getColor(R.color.color_666666));
        cpvMusicUpload.setmStrokeWidth(context.getResources().getDimension(R.dimen.sw_1dp));

        bindUploadState(holder, item);

        // Once an entry is in the list, the button is disabled and its clicks no longer reach the
        // child click listener; otherwise it is enabled and shows the other icon.
        if (item.isAddMyList()) {
            ivAddMusic.setClickable(false);
            ivAddMusic.setEnabled(false);
            ivAddMusic.setImageResource(R.mipmap.live_room_icon_add_music_1);
        } else {
            ivAddMusic.setClickable(true);
            ivAddMusic.setEnabled(true);
            ivAddMusic.setImageResource(R.mipmap.live_room_icon_add_music_2);
        }
    }


    public void bindUploadState(BaseViewHolder holder, MusicEntity item) {
        ImageView ivUploadState = holder.getView(R.id.iv_upload_state);
        TextView tvUploadState = holder.getView(R.id.tv_upload_state);
        /**
         * 圆圈
         */
        CircleProgressView cpvMusicUpload = holder.getView(R.id.cpv_music_upload);

        // Only states 0 to 3 are handled; any other value leaves the widgets as the reused view
        // had them. States 0 and 3 keep the circle clickable so an upload can be started or
        // retried, while states 1 and 2 disable it.
        if (item.getUploadState() == 0) {

            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);
            tvUploadState.setText("");
            cpvMusicUpload.setProgress(100);
            cpvMusicUpload.setClickable(true);
            cpvMusicUpload.setEnabled(true);

        } else if (item.getUploadState() == 1) {

            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);

            // While uploading, the label shows the percentage and the circle fills to the same
            // value: for example, progress 42 gives "42%" and a circle at 42.
            tvUploadState.setText(item.getUploadProgress() + "%");
            tvUploadState.setTextColor(context.getResources().getColor(R.color.room_color_999999));
            cpvMusicUpload.setProgress(item.getUploadProgress());
            cpvMusicUpload.setClickable(false);
            cpvMusicUpload.setEnabled(false);
        } else if (item.getUploadState() == 2) {

            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload_complete);

            cpvMusicUpload.setmNormalColor(context.getResources().getColor(R.color.color_4BCF5A));
            // With progress 0, the circle is drawn in the green normal color next to the complete
            // icon, with no label.
            cpvMusicUpload.setProgress(0);
            tvUploadState.setText("");
            cpvMusicUpload.setClickable(false);
            cpvMusicUpload.setEnabled(false);
        } else if (item.getUploadState() == 3) { // 失败

            ivUploadState.setImageResource(R.mipmap.ic_local_music_state_upload);

            tvUploadState.setText("重新上传");
            tvUploadState.setTextColor(context.getResources().getColor(R.color.room_color_fb5752));
            cpvMusicUpload.setProgress(100);
            cpvMusicUpload.setClickable(true);
            cpvMusicUpload.setEnabled(true);
        }
    }

    public void updateMusic(MusicEntity musicEntity) {

        // The lookup depends on MusicEntity.equals, so the passed entity may be a different object
        // than the listed one. If no listed entry matches, nothing changes.
        int indexOf = getData().indexOf(musicEntity);

        if (indexOf != -1) {

            MusicEntity musicEntity1 = getData().get(indexOf);
            musicEntity1.setUploadState(musicEntity.getUploadState());
            musicEntity1.setUploadProgress(musicEntity.getUploadProgress());


            // The -1 payload only has to be non-empty so that onBindViewHolder takes the partial
            // path.
            notifyItemChanged(indexOf, -1);
        }


    }

    /**
     * 同步本地音乐上传状态
     *
     * @param item
     */
    private void syncUploadState(MusicEntity item) {

        // Only the first record for the URL is used. With no record, the entry is reset to state 0
        // with progress 100, the same values bindUploadState draws for state 0.
        List<MusicEntity> musicEntities = MusicDbManager.getInstance(context).queryByUrl(item.getUrl());
        if (!musicEntities.isEmpty()) {
            item.setUploadState(musicEntities.get(0).getUploadState());
            item.setUploadProgress(musicEntities.get(0).getUploadProgress());
            item.setIsAddMyList(musicEntities.get(0).getIsAddMyList());
        } else {
            item.setUploadState(0); // 未上传
            item.setUploadProgress(100);

        }

    }
}
