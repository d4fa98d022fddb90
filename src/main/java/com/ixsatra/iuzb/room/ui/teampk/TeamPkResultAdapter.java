/*
 * Binds the seat rows of one team's PK result: a rank from the row position, then either an
 * empty-seat placeholder or the occupant's income, mic id, nickname and head image. The shared win
 * flag picks win or lose artwork for every row, so it needs to be set before rows bind.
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
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;

public class TeamPkResultAdapter extends BaseQuickAdapter<MicInfoEntity, BaseViewHolder> {

    /**
     * Applies to all rows; changing it does not by itself rebind rows already on screen.
     */
    private boolean win;

    public void setWin(boolean win) {
        this.win = win;
    }

    public TeamPkResultAdapter() {
        super(R.layout.dialog_team_pk_result_recycler_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MicInfoEntity entity) {
        bindMicItem(baseViewHolder, entity);
    }

    protected void bindMicItem(BaseViewHolder baseViewHolder, MicInfoEntity micEntity){
        TextView rankNumView = (TextView) baseViewHolder.getView(R.id.tv_rank_num);
        CircularImageView headImage = baseViewHolder.getView(R.id.iv_head);
        TextView systemNumView = baseViewHolder.getView(R.id.tv_mic_id);
        TextView nickNameView = baseViewHolder.getView(R.id.tv_nick_name);
        TextView heartView = baseViewHolder.getView(R.id.tv_income);

        // The number is 1-based from the layout position, and empty seats are numbered too, so a
        // four-seat list reads 1 to 4.
        rankNumView.setText(String.format("%d", (baseViewHolder.getLayoutPosition()+1)));

        // uid -1 marks an empty seat
        if (micEntity.getUid() == -1L){
            // Hiding the income and mic id matters because holders are recycled: a holder that
            // last showed a filled seat would otherwise keep its old numbers. The other branch
            // makes them visible again for the same reason.
            heartView.setVisibility(View.GONE);
            systemNumView.setVisibility(View.GONE);
            nickNameView.setText("暂未上麦");
            if (win){
                ImageLoader.getInstance().loadResourceCropped(getContext(),
                        R.mipmap.icon_team_pk_no_seat_win, headImage);
            }else{
                ImageLoader.getInstance().loadResourceCropped(getContext(),
                        R.mipmap.icon_team_pk_no_seat_lose, headImage);
            }
        }else{
            heartView.setVisibility(View.VISIBLE);
            systemNumView.setVisibility(View.VISIBLE);

            // Income and mic id are formatted with %d, so both getters must return integer types
            // or String.format throws.
            heartView.setText(String.format("%d", micEntity.getIncome()));
            systemNumView.setText(String.format("%d", micEntity.getMicId()));
            nickNameView.setText(micEntity.getNickname());
            ImageLoader.getInstance().loadGif(getContext(), micEntity.getHeadimage(), headImage);

            if (win){
                // The mic id's background switches with the win flag, just as the placeholder head
                // does for empty seats.
                systemNumView.setBackgroundResource(R.mipmap.icon_team_pk_result_item_heart_win);
            }else{
                systemNumView.setBackgroundResource(R.mipmap.icon_team_pk_result_item_heart_lose);
            }
        }
    }
}
