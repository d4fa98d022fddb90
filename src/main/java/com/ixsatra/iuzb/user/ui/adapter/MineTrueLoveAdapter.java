/*
 * Binds each true-love fan-group entry into a list row: the anchor's avatar and nickname, the
 * badge name written into two text views, an expiry label, an intimacy line with the number
 * highlighted, an endorsement button and a level medal. BaseQuickAdapter calls convert for each
 * row it shows, and convert hands off to bindItem. Each visual property is set again on every
 * bind, so a recycled row carries no state over from the entry it showed before.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.user.R;

//真爱团
public class MineTrueLoveAdapter extends BaseQuickAdapter<IuTrueLoveFansEntity, BaseViewHolder> {

    /**
     * Used to load the avatar and to resolve colors, drawables and the medal icon id; it is held
     * for as long as the adapter lives.
     */
    private final Context context;

    public MineTrueLoveAdapter(Context context) {
        super(R.layout.true_love_list_recycle_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IuTrueLoveFansEntity item) {
        bindItem(helper, item);
    }

    /**
     * item.getUser() is dereferenced with no check, so every entry needs a user. Each branch below
     * sets the text, the color and, for the button, the background, so nothing is left over from a
     * recycled row.
     */
    protected void bindItem(BaseViewHolder helper, IuTrueLoveFansEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivMedal = helper.getView(R.id.iv_medal);
        TextView endorsement = helper.getView(R.id.tv_endorsement);
        ImageLoader.getInstance().loadGif(context, item.getUser().getHeadimage(), ivHead);
        helper.setText(R.id.tv_nick_name, "主播:" + item.getUser().getNickname());
        helper.setText(R.id.tv_group_name, item.getBadge());
        helper.setText(R.id.tv_group_name1, item.getBadge());
        TextView tv_expire = helper.getView(R.id.tv_expire);
        // When expire_str is null or empty, the expiry view is cleared in this bind.
        if (!TextUtils.isEmpty(item.getExpire_str())) {
            // An expire_str of exactly "1" counts as expired and is shown in grey with a fixed
            // label. Any other non-empty value is shown as it is, in red.
            if (item.getExpire_str().equals("1")) {//到期了
                tv_expire.setText("已到期");
                tv_expire.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            } else {
                tv_expire.setText(item.getExpire_str());
                tv_expire.setTextColor(context.getResources().getColor(R.color.color_E94944));
            }
        } else {
            tv_expire.setText("");
        }

        String allMsg = "我的亲密度：" + item.getIntimacy();
        // The highlighted substring is the intimacy value as text. For an intimacy of 25, the "25"
        // after the label gets the primary color.
        SpannableStringBuilder style = UiUtils.highlightText(context, allMsg, "" + item.getIntimacy(), R.color.iu_primary_color);
        helper.setText(R.id.tv_love, style);
        // An is_represent of 1 means this user already endorses the anchor, so the button offers
        // to cancel in a muted style. Any other value offers to endorse in the primary color.
        if (item.getIs_represent() == 1) {
            endorsement.setText("取消代言");
            endorsement.setTextColor(context.getResources().getColor(R.color.iu_color_text_unselected_dark));
            endorsement.setBackground(context.getDrawable(R.drawable.my_endorsement_shape_bg_nor));
        } else {
            endorsement.setText("为TA代言");
            endorsement.setBackground(context.getDrawable(R.drawable.my_endorsement_shape_bg_pre));
            endorsement.setTextColor(context.getResources().getColor(R.color.iu_primary_color));
        }
        // The level is turned into a string before the lookup, so level 3 is passed as "3".
        ivMedal.setBackgroundResource(RoomLevelUtils.getLoveIconId(context, item.getLevel() + ""));
    }

}
