/*
 * Shows the picked pictures or a video for a post being composed, followed by a trailing add tile,
 * in one list. addPhotos turns picker Photo results into entities, takes off the trailing add
 * tile, appends the new items and puts the tile back only for pictures while fewer than 9 items
 * remain. Each row's delete icon calls removeMediaAt, which removes the row, restores the add tile
 * and posts DEPLOY_MEDIA_CHANGED on the event bus so listeners can react to the new media set.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.LocalDeployMediaEntity;
import com.ixsatra.user.utils.EventKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：发布动态图片或视频列表item</p>
 * <p>包名：com.ixsatra.iuzb.user.ui.dynamic.adapter<p>
 */
public class DeployMediaAdapter extends BaseQuickAdapter<LocalDeployMediaEntity, BaseViewHolder> {
    public DeployMediaAdapter() {
        super(R.layout.dynamic_deploy_metia_item, null);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalDeployMediaEntity media) {
        bindMediaView(baseViewHolder, media);
    }


    /**
     * Every row, the add tile included, loads entity.uri into the media view. The add icon view
     * does double duty: it shows the add image for the add tile and a play image over a video. A
     * mediaType matching no branch leaves the visibility from the view's previous binding.
     */
    protected void bindMediaView(@NonNull BaseViewHolder holder, LocalDeployMediaEntity entity) {
        ImageView ivAdd = holder.getView(R.id.iv_add_icon);
        View ivDelete = holder.getView(R.id.iv_delete_icon);
        ImageView ivMedia = holder.getView(R.id.iv_media);
        Logger.logError("path = "+entity.mediaPath);
        ImageEngineProvider.getInstance().loadImage(getContext(),entity.uri,ivMedia);

        if(entity.mediaType == LocalDeployMediaEntity.TYPE_ADD){
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.mipmap.icon_deploy_media_add);
            ivDelete.setVisibility(View.GONE);
        }else if(entity.mediaType == LocalDeployMediaEntity.TYPE_PIC){
            ivAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }else if(entity.mediaType == LocalDeployMediaEntity.TYPE_VIDEO){
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.mipmap.ic_dynamic_video_start);
            ivDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, final int position) {
        super.onBindViewHolder(baseViewHolder, position);
        View truth = baseViewHolder.getView(R.id.vv_tap_header);
        if (position == 0) {
            truth.setVisibility(View.VISIBLE);
        } else {
            truth.setVisibility(View.GONE);
        }

        baseViewHolder.getView(R.id.iv_delete_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMediaAt(position);
            }
        });
    }



    /**
     * A null list is the seeding call: it adds a lone add tile only when the list is empty, and
     * otherwise adds nothing. A non-null list expects the last row to be the add tile, because
     * that row is removed and may be reused. Example: 7 pictures plus add, then 2 more picked: 7 +
     * 2 = 9, so the tile is not re-appended. With 2 pictures plus add and 3 picked, the total is
     * 5, giving 6 rows with the tile.
     */
    public void addPhotos(ArrayList<Photo> photoArrayList,int mediaType) {

        List<LocalDeployMediaEntity>  allList = new ArrayList<>();

        if(photoArrayList == null ){
            if( getData().size() == 0 ) {
                LocalDeployMediaEntity addEntity = new LocalDeployMediaEntity();
                addEntity.mediaType = LocalDeployMediaEntity.TYPE_ADD;
                allList.add(addEntity);
            }
        }else {

            List<LocalDeployMediaEntity> dataList = getData();
            LocalDeployMediaEntity addEntity = getData().get(dataList.size()-1);
            dataList.remove(addEntity);
            // After the removal, the list size equals the index the add tile had.
            notifyItemRemoved(getData().size());

            for (Photo photo : photoArrayList) {
                LocalDeployMediaEntity mediaEntity = new LocalDeployMediaEntity();
                mediaEntity.mediaType = mediaType;
                mediaEntity.mediaPath = photo.path;
                mediaEntity.fileName = photo.name;
                mediaEntity.uri = photo.uri;
                allList.add(mediaEntity);
            }
            // dataList already excludes the add tile here, so allSize counts real media only.
            int allSize = dataList.size() + allList.size();
            if(mediaType == LocalDeployMediaEntity.TYPE_PIC && allSize < 9) {
                allList.add(addEntity);
            }

        }
        addData(allList);
    }


    /**
     * An emptied list is re-seeded with the add tile and posts the change event before returning.
     * Otherwise the add tile is put back if the last row isn't one, such as after deleting from 9
     * pictures.
     */
    private void removeMediaAt(int pos){
        Logger.logError("pos = "+pos);
        List<LocalDeployMediaEntity>  entityList = getData();
        // A captured position past the end is ignored, yet the change event is still posted below.
        if(entityList.size()> pos){
            entityList.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, entityList.size()-1);

            // True only when the list is now empty. addPhotos(null, 0) then adds the single add
            // tile.
            if(entityList.size()-1 < 0){
                addPhotos(null,0);
                EventBus.getInstance().post(EventKeys.DEPLOY_MEDIA_CHANGED, 1);
                return;
            }else{
                LocalDeployMediaEntity last =  entityList.get(entityList.size()-1);
                // The last row is not the add tile after deleting from a full set of 9 pictures,
                // or when only videos remain.
                if( last.mediaType != LocalDeployMediaEntity.TYPE_ADD){
                    LocalDeployMediaEntity addEntity = new LocalDeployMediaEntity();
                    addEntity.mediaType = LocalDeployMediaEntity.TYPE_ADD;
                    getData().add(addEntity);
                    notifyItemInserted(getData().size()-1);
                    notifyItemRangeChanged(7, entityList.size()-1);
                }
            }
        }

        EventBus.getInstance().post(EventKeys.DEPLOY_MEDIA_CHANGED, 1);

    }


}
