/*
 * Binds one fans-ranking row for each HeartRankEntity. Each row gets a 1-based position number,
 * the entity's price text in a score field that is always made visible, the nickname, and a head
 * image loaded through ImageLoader. convert only delegates to bindRankItem, which is protected so
 * subclasses can change the binding.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.HeartRankEntity;

public class TeamPkFansRankAdapter extends BaseQuickAdapter<HeartRankEntity, BaseViewHolder> {

    public TeamPkFansRankAdapter() {
        // Passing null as the initial data leaves the list empty until a caller supplies rows with
        // setNewInstance.
        super(R.layout.dialog_team_pk_fans_rank_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HeartRankEntity entity) {
        bindRankItem(baseViewHolder, entity);
    }

    protected void bindRankItem(BaseViewHolder baseViewHolder, HeartRankEntity entity){
        TextView rankNumView = (TextView) baseViewHolder.getView(R.id.tv_rank_num);
        CircularImageView headImage = baseViewHolder.getView(R.id.iv_head);
        TextView nickNameView = baseViewHolder.getView(R.id.tv_nick_name);
        TextView heartView = baseViewHolder.getView(R.id.tv_cause);

        // The rank comes from the row's layout position, not from the entity, so the first row
        // reads 1 and the tenth reads 10. Reordering the data renumbers the rows.
        rankNumView.setText(String.format("%d", (baseViewHolder.getLayoutPosition()+1)));
        heartView.setVisibility(View.VISIBLE);
        heartView.setText(entity.getPrice());
        nickNameView.setText(entity.getNickname());
        ImageLoader.getInstance().loadGif(getContext(), entity.getHeadimage(), headImage);
    }
}
