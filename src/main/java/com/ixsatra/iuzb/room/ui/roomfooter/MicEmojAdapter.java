/*
 * Binds one emoji choice per cell. The cell shows the emoji's name and an icon loaded from a URL
 * built from its emoji id, and stores the emoji's result on the icon view as a keyed tag that
 * other code can read back with getTag.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;

public class MicEmojAdapter extends BaseQuickAdapter<MicEmojEntity, BaseViewHolder> {

    private final Context context;

    public MicEmojAdapter(Context context) {
        super(R.layout.dialog_room_item_emoj, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MicEmojEntity item) {
        convertEmoj(holder, item);
    }

    protected void convertEmoj(BaseViewHolder holder, MicEmojEntity emojEntity) {
        holder.setText(R.id.tv_emoj_name, emojEntity.getName());

        ImageView view = holder.getView(R.id.iv_emoj);
        // Keyed under tg_welcome, so it is stored apart from the view's plain tag.
        view.setTag(R.id.tg_welcome, emojEntity.getResult());
        ImageLoader.getInstance().load(context, RoomLevelUtils.getEmoIconUrl(emojEntity.getEmo_id()), view);
    }
}
