/*
 * Feeds a RecyclerView grid of gift entries and picks one of two row layouts per item: entries
 * with gid 2 get the flower layout with a countdown ring, and all others get the gift layout with
 * price, tab icon and stock. A click marks the entry selected, redraws the old and new rows, and
 * reports the choice to the OnGiftSelectedListener with the tabType and sourceType fixed at
 * construction. The adapter keeps the list reference it was given, so decrementRemainTime and
 * addSendGiftBack change entry 0 in place and getGifts hands out that same list. selectedPosition
 * is the only selection state kept outside the entries.
 */
package com.ixsatra.live.room.ui.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftEntity;
import com.ixsatra.iuzb.room.model.entity.SendGiftBackEntity;
import com.ixsatra.iuzb.room.widget.CircleGressBar;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Shared with the caller, and every method reads and edits this list in place.
     */
    private final List<GiftEntity> gifts;
    private OnGiftSelectedListener listener;
    private final int tabType;
    private final int sourceType;
    /**
     * Position of the last clicked row. The start value 10000 matches no row and is not below 8,
     * so the first click selects without clearing anything. clearSelection and
     * resetSelectedPosition set it back to 10000.
     */
    private int selectedPosition = 10000;
    /**
     * Values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_GIFT = 1, TYPE_FLOWER = 2;


    public GiftAdapter(Context context, List<GiftEntity> gifts, int tabType, int sourceType) {
        this.context = context;
        this.gifts = gifts;
        this.tabType = tabType;
        this.sourceType = sourceType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder for the view type chosen by getItemViewType, either the gift layout or
        // the flower layout.
        if (viewType == TYPE_GIFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_live_item_gift, parent, false); //Inflating the layout
            return new GiftAdapter.GiftViewHolder(view);
        } else if (viewType == TYPE_FLOWER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_live_item_gift_flower, parent, false); //Inflating the layout
            return new GiftAdapter.FlowerViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // gid 2 is the only entry drawn with the flower layout.
        if (gifts.get(position).getGid() == 2) {
            return TYPE_FLOWER;
        } else {
            return TYPE_GIFT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final GiftEntity giftEntity = gifts.get(position);
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder itemHolder = (GiftViewHolder) holder;
            itemHolder.giftName.setText(giftEntity.getName());
            // Gift 100081 shows a fixed label in place of a price.
            if (giftEntity.getGid() == 100081) {
                itemHolder.giftPrice.setText("粉丝专享");
            } else {
                // An empty or null price counts as 0. The text is parsed as a long, so "0100"
                // becomes 100, and a non-numeric price makes Long.parseLong throw
                // NumberFormatException.
                String giftPriceText = Long.parseLong(TextUtils.isEmpty(giftEntity.getPrice()) ? "0" : giftEntity.getPrice()) + "金币";
                // On tab type 2 the price text is wrapped in brackets.
                itemHolder.giftPrice.setText(tabType == 2 ? "（" + giftPriceText + "）" : giftPriceText);
            }
            // Both markers are hidden first so a reused holder never keeps the icon from an
            // earlier item; only the branches below show the icon again.
            itemHolder.doubleHitTag.setVisibility(View.GONE);
            itemHolder.resTypeIcon.setVisibility(View.GONE);
            // Tab type 2 shows no tab icon. Otherwise, a tab other than "1" or "99" loads that
            // tab's own icon, and a tab of "1" or "99" with streamer_num "1" loads a second fixed
            // icon; any other case keeps the icon hidden.
            if (tabType != 2) {
                if (!TextUtils.equals("1", giftEntity.getTab()) && !TextUtils.equals("99", giftEntity.getTab())) {
                    itemHolder.resTypeIcon.setVisibility(View.VISIBLE);
                    String url = "http://files.gifts.example/gift_tab/" + giftEntity.getTab() + "_icon";
                    ImageLoader.getInstance().loadCropped(context, url, itemHolder.resTypeIcon);
                } else if (TextUtils.equals(giftEntity.getStreamer_num(), "1")) {
                    itemHolder.resTypeIcon.setVisibility(View.VISIBLE);
                    String url = "http://files.gifts.example/gift_tab/liansong_icon";
                    ImageLoader.getInstance().loadCropped(context, url, itemHolder.resTypeIcon);
                }
            }


            // The thumbnail URL is built from the gid with an "_s" suffix.
            ImageLoader.getInstance().load(context, "http://files.gifts.example/gift/" + giftEntity.getGid() + "_s", itemHolder.giftThumb);
            // The background follows the entry's own selected flag, which the click handler and
            // clearSelection set.
            if (giftEntity.isSelected()) {
                itemHolder.giftContainer.setBackgroundResource(R.drawable.dialog_gift_selected_bg);
            } else {
                itemHolder.giftContainer.setBackgroundResource(R.drawable.room_live_gift_item_normal);
            }
            // The stock count is shown only when positive; 0 or a negative value hides it.
            if (giftEntity.getStock() > 0) {
                itemHolder.giftNum.setVisibility(View.VISIBLE);
                itemHolder.giftNum.setText(giftEntity.getStock() + "");
            } else {
                itemHolder.giftNum.setVisibility(View.GONE);
            }
            // The listener captures the position and entry from this bind.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Clicking the row that is already selected does nothing, so the listener is
                    // not called twice for it.
                    if (position == selectedPosition) {
                        return;
                    }
                    // The new row is marked and redrawn first. The old row is cleared only when
                    // selectedPosition is below 8, so with the start value 10000 nothing else is
                    // touched. Example: clicking row 3 and then row 5 marks row 5 and redraws it,
                    // clears row 3 and redraws it, and then stores 5.
                    giftEntity.setSelected(true);
                    notifyItemChanged(position);
                    if (selectedPosition < 8) {
                        gifts.get(selectedPosition).setSelected(false);
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    // The listener is called without a null check, so setOnGiftSelectedListener
                    // must run before any row can be clicked.
                    listener.onGiftSelected(position, giftEntity, tabType, sourceType);
                }
            });
        } else if (holder instanceof FlowerViewHolder) {
            FlowerViewHolder itemHolder = (FlowerViewHolder) holder;
            // Flower rows read getGiftname rather than the getName used by gift rows, and they
            // always show a fixed free label.
            itemHolder.giftName.setText(giftEntity.getGiftname());
            itemHolder.giftPrice.setText("免费");
            // The ring's maximum is the full length time; the progress set below comes from the
            // remaining time against this maximum.
            itemHolder.circleBar.setMaxProgress(giftEntity.getLengthtime());
            ImageLoader.getInstance().load(context, "http://files.gifts.example/gift/" + giftEntity.getGid() + "_s", itemHolder.giftThumb);
            itemHolder.giftThumb.setVisibility(View.VISIBLE);
            // There are three states. An owned count above 0 shows the count and hides the ring
            // and shadow. Otherwise, a positive remaintime shows the counting ring under a shadow.
            // Otherwise, remain 0 marks the ring finished, hides the thumbnail and shows the ring
            // and shadow. If none of these matches, those views keep their earlier state.
            if (giftEntity.getHave() > 0) {
                itemHolder.amountText.setText(String.valueOf(giftEntity.getHave()));
                itemHolder.amountText.setVisibility(View.VISIBLE);
                itemHolder.circleBar.setVisibility(View.GONE);
                itemHolder.shadowView.setVisibility(View.GONE);
            } else {
                if (giftEntity.getRemaintime() > 0) {
                    itemHolder.amountText.setText(String.valueOf(giftEntity.getHave()));
                    itemHolder.amountText.setVisibility(View.GONE);
                    itemHolder.circleBar.setVisibility(View.VISIBLE);
                    // setTime and setProgress both take the remaining time, which
                    // decrementRemainTime lowers by one per call.
                    itemHolder.circleBar.setTime(giftEntity.getRemaintime());
                    itemHolder.circleBar.setProgress(giftEntity.getRemaintime());
                    itemHolder.shadowView.setVisibility(View.VISIBLE);

                } else if (giftEntity.getRemain() == 0) {
                    itemHolder.circleBar.markFinished();
                    itemHolder.giftThumb.setVisibility(View.GONE);
                    itemHolder.circleBar.setProgress(0);
                    itemHolder.circleBar.setVisibility(View.VISIBLE);
                    itemHolder.shadowView.setVisibility(View.VISIBLE);

                }
            }


            if (giftEntity.isSelected()) {
                itemHolder.giftContainer.setBackgroundResource(R.drawable.dialog_gift_selected_bg);
            } else {
                itemHolder.giftContainer.setBackgroundResource(R.drawable.room_live_gift_item_normal);
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (position == selectedPosition) {
                        return;
                    }
                    giftEntity.setSelected(true);
                    notifyItemChanged(position);
                    if (selectedPosition < 8) {
                        gifts.get(selectedPosition).setSelected(false);
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    listener.onGiftSelected(position, giftEntity, tabType, sourceType);
                }
            });
        }
    }

    /**
     * 恢复为无选择实体状态
     */
    public void  clearSelection(){
        // Unmarks every entry and redraws the whole list, then puts selectedPosition back to 10000
        // so the next click is handled as a first click.
        for (GiftEntity entity : gifts){
            entity.setSelected(false);
        }
        notifyDataSetChanged();
        selectedPosition = 10000;
    }

    /**
     * Sets only the stored position back to 10000; the entries' selected flags and the drawn rows
     * are not changed.
     */
    public void resetSelectedPosition() {
        selectedPosition = 10000;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Holds the views of the gift layout, looked up once per holder.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftThumb;
        public TextView giftName, giftPrice;
        public RelativeLayout giftContainer;
        public ImageView resTypeIcon;
        public TextView giftNum;
        public View doubleHitTag;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftThumb = itemView.findViewById(R.id.gift_thumb);
            giftName = itemView.findViewById(R.id.gift_name);
            giftPrice = itemView.findViewById(R.id.gift_price);
            giftContainer = itemView.findViewById(R.id.gift_ll);
            resTypeIcon = itemView.findViewById(R.id.iv_restype);
            giftNum = itemView.findViewById(R.id.gift_num);
            doubleHitTag = itemView.findViewById(R.id.tv_is_double_hit_tag);
        }
    }

    /**
     * Holds the views of the flower layout, including the countdown ring and its shadow overlay.
     */
    static class FlowerViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftThumb;
        public TextView giftName, giftPrice, amountText;
        public RelativeLayout giftContainer;
        public CircleGressBar circleBar;
        public View shadowView;
        public View rootView;
        public FrameLayout flGiftItem;

        public FlowerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            giftThumb = itemView.findViewById(R.id.gift_thumb);
            flGiftItem = itemView.findViewById(R.id.fl_gift_item);
            giftName = itemView.findViewById(R.id.gift_name);
            giftPrice = itemView.findViewById(R.id.gift_price);
            giftContainer = itemView.findViewById(R.id.gift_ll);
            amountText = itemView.findViewById(R.id.tv_amount);
            circleBar = itemView.findViewById(R.id.circle_bar);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }
    }

    /**
     * Receives the clicked position and entry, plus the adapter's tabType and sourceType.
     */
    public interface OnGiftSelectedListener {
        void onGiftSelected(int position, GiftEntity giftEntity, int tabType, int sourceType);
    }

    public void decrementRemainTime() {
        // A null or empty list is ignored.
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        // Only entry 0 counts down, the same slot that addSendGiftBack fills. Example: remaintime
        // 3 becomes 2 and is stored. Remaintime 1 would become 0, so instead have is set to 1 and
        // remaintime stays 1, which switches the row to its owned-count state. Each call redraws
        // the whole list.
        int remainTime = gifts.get(0).getRemaintime();
        remainTime = remainTime - 1;
        if (remainTime > 0) {
            gifts.get(0).setRemaintime(remainTime);
            notifyDataSetChanged();
        } else {
            gifts.get(0).setHave(1);
            notifyDataSetChanged();
        }
    }

    public void addSendGiftBack(SendGiftBackEntity entity) {
        // A null entity is ignored.
        if (entity != null) {
            // Copies the returned counters into a new entry with a fixed name, marked selected,
            // and swaps it in for entry 0; selectedPosition is left unchanged.
            GiftEntity giftEntity = new GiftEntity();
            giftEntity.setGid(entity.getGid());
            giftEntity.setRemain(entity.getRemain());
            giftEntity.setRemaintime(entity.getRemaintime());
            giftEntity.setHave(entity.getHave());
            giftEntity.setSend(entity.getSend());
            giftEntity.setGiftname("鲜花");
            giftEntity.setLengthtime(entity.getLengthtime());
            giftEntity.setSelected(true);
            gifts.remove(0);
            gifts.add(0, giftEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so edits made through it affect the adapter.
     */
    public List<GiftEntity> getGifts() {
        return gifts;
    }

    /**
     * Replaces any earlier listener; the click handlers call whichever listener is set at click
     * time.
     */
    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

}
