/*
 * Binds true-love fan entries: the user's avatar, the nickname prefixed with "主播:", the badge text
 * shown in two views, and a medal background chosen from the entry's level.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.user.R;

public class MineEditorTrueLoveAdapter extends BaseQuickAdapter<IuTrueLoveFansEntity, BaseViewHolder> {

    private final Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IuTrueLoveFansEntity iuTrueLoveFansEntity) {
        bindItem(baseViewHolder, iuTrueLoveFansEntity);
    }

    public MineEditorTrueLoveAdapter(Context context) {
        // No data is passed here; items are supplied to the adapter later.
        super(R.layout.true_love_editor_list_recycle_item);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, IuTrueLoveFansEntity item) {
        ImageView avatarImg = helper.getView(R.id.iv_head);
        ImageView medalImg = helper.getView(R.id.iv_medal);
        // getUser is dereferenced directly, so each entry needs a non-null user.
        ImageLoader.getInstance().loadGif(context, item.getUser().getHeadimage(), avatarImg);
        helper.setText(R.id.tv_nick_name, "主播:"+item.getUser().getNickname());
        helper.setText(R.id.tv_group_name, item.getBadge());
        helper.setText(R.id.tv_group_name1,item.getBadge());
        // The level is turned into a string by concatenation, so 3 becomes "3", for the
        // RoomLevelUtils lookup.
        medalImg.setBackgroundResource(RoomLevelUtils.getLoveIconId(context, item.getLevel() + ""));
    }
}
