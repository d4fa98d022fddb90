/*
 * Binds a sectioned list of the user's owned dress items, where the adapter's dressType chooses
 * the header texts and which selection events are posted. A full bind sets the image by item type
 * (frame, badge, or car with a preview button), the checkbox and background from is_dress, and the
 * validity text and its colour from status. A row whose is_dress is 1 and whose status is not 2 is
 * treated as worn; binding it posts events on the shared EventBus, and for dressType 1 it also
 * changes the bean's selection fields. A partial rebind with the UPDATE_SELECT payload restyles
 * only the checkbox, background and new tip, based on the bean's statusType. getDateRange is a
 * separate helper that lists the days between two dates.
 */
package com.ixsatra.iuzb.user.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.ui.activity.MyStoreActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MineDressAdapter extends BaseSectionQuickAdapter<MineDressBean, BaseViewHolder> {
    /**
     * This is the only payload value the partial rebind acts on; any other string falls through
     * the switch and changes nothing.
     */
    public static final String UPDATE_SELECT = "update_select";

    /**
     * 1 is the medal or badge list, 2 the frame list and 3 the car list, as the header texts and
     * event branches below treat them.
     */
    private final int dressType;

    public MineDressAdapter(int layoutResId, int sectionHeadResId, List<MineDressBean> data, int dressType) {
        super(layoutResId, sectionHeadResId, data);
        this.dressType = dressType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base class binds first; the custom refresh below runs only when at least one payload
        // is present.
        super.onBindViewHolder(holder, position, payloads);
        if (ObjectUtils.isEmpty(payloads)) {
            return;
        }
        // Only the first payload is read, and it must be a String, or the cast throws.
        String payload = (String) payloads.get(0);
        switch (payload) {
            case UPDATE_SELECT:
                // The bean is taken from getData() at the adapter position, so that position must
                // also be its index in the data list.
                MineDressBean bean = getData().get(position);
                CheckBox checkBox = holder.getView(R.id.dressState);
                RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
                View newTip = holder.getView(R.id.newTip);
                // statusType values other than 0, 1 and 2 leave the row as the base bind left it.
                switch (bean.getStatusType()) {
                    case 0:
                        // In both branches the checkbox stays hidden; showCheck additionally
                        // unchecks it and hides the new tip. The background then follows Is_Select
                        // alone.
                        if (bean.getIs_dress() == 1) {
                            if (bean.isShowCheck()) {
                                checkBox.setVisibility(View.GONE);
                                checkBox.setChecked(false);
                                newTip.setVisibility(View.GONE);
                            }else {
                                checkBox.setVisibility(View.GONE);
                            }
                            //背景处理
                            if (bean.isIs_Select()) {
                                //选中
                               rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                            } else {
                                rl_bg.setBackgroundResource(R.drawable.bg_item_store_list);
                            }
                        } else {
                            checkBox.setVisibility(View.GONE);
                            //背景处理
                            rl_bg.setBackgroundResource(R.drawable.bg_item_store_list);

                        }
                        break;
                    case 1:
                        // For dressType 1 the bean moves to statusType 2, so a later UPDATE_SELECT
                        // refresh takes the case 2 branch. Both dress types post
                        // EVENT_CURRENT_DRESS carrying dressType.
                        if (bean.getIs_dress() == 1) {
                            checkBox.setVisibility(View.GONE);
                            checkBox.setChecked(false);
                            rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                            newTip.setVisibility(View.GONE);
                            if (dressType == 1) {
                                //佩戴勋章
                                bean.setStatusType(2);
                                EventBus.getDefault().post("EVENT_CURRENT_DRESS", dressType);
                            } else if (dressType == 2) {
                                EventBus.getDefault().post("EVENT_CURRENT_DRESS", dressType);
                            }

                        } else {
                            checkBox.setVisibility(View.GONE);
                            checkBox.setChecked(true);
                            rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                            newTip.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // Both branches hide the checkbox and the tip and use the selected
                        // background; they differ only in the checkbox's checked state.
                        if (bean.getIs_dress() == 1) {
                            checkBox.setVisibility(View.GONE);
                            checkBox.setChecked(false);
                            newTip.setVisibility(View.GONE);
                            rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                        } else {
                            checkBox.setVisibility(View.GONE);
                            checkBox.setChecked(true);
                            newTip.setVisibility(View.GONE);
                            rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MineDressBean bean) {
        ImageView badgeImg = helper.getView(R.id.badgeImg);
        View carBg = helper.getView(R.id.carBg);
        View preview = helper.getView(R.id.preview);
        ImageView carImg = helper.getView(R.id.carImg);
        SVGAImageView frameImg = helper.getView(R.id.frameImg);
        //新勋章
        View newTip = helper.getView(R.id.newTip);
        // The tip set here can be hidden again below for is_dress 1 or 2.
        newTip.setVisibility(bean.isNew() ? View.VISIBLE : View.GONE);

        CheckBox dressState = helper.getView(R.id.dressState);
        //背景处理
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);

        // The listener is replaced on every bind and ignores rapid repeat taps; it posts the bean
        // itself as the preview event's data.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                //预览
                EventBus.getDefault().post(MyStoreActivity.EVENT_PREVIEW_MY_CAR, bean);
            }
        });
        // Resetting to the plain background first keeps a recycled row from keeping a selected
        // background; only the is_dress 1 branch with a status other than 2 sets the selected one
        // again.
        rl_bg.setBackgroundResource(R.drawable.bg_item_store_list);
        // is_dress 0 hides the checkbox; 1 with status 2 hides it as well; 1 with any other status
        // shows it unchecked, marks the row selected and posts events; 2 shows it checked.
        switch (bean.getIs_dress()) {
            case 0:
                dressState.setVisibility(View.GONE);
                break;
            case 1:
                //未佩戴

                if (bean.getStatus() == 2) {
                    dressState.setVisibility(View.GONE);
                } else {
                    dressState.setVisibility(View.VISIBLE);
                    dressState.setChecked(false);
                    rl_bg.setBackgroundResource(R.drawable.bg_item_store_list_select);
                    newTip.setVisibility(View.GONE);
                    // These posts run inside binding, so each rebind of such a row posts them
                    // again. For dressType 1 the bean is also marked statusType 2, showCheck and
                    // selected, and its layout position is posted as the current badge.
                    if (dressType == 1) {
                        //佩戴勋章
                        bean.setStatusType(2);
                        bean.setShowCheck(true);
                        bean.setIs_Select(true);
                        EventBus.getDefault().post(MyStoreActivity.EVENT_CHANGE_BADGE, bean);
                        EventBus.getDefault().post("EVENT_CURRENT_DRESS", dressType);
                        EventBus.getDefault().post("EVENT_CURRENT_BADGE", helper.getLayoutPosition());

                    } else if (dressType == 2) {
                        EventBus.getDefault().post(MyStoreActivity.EVENT_CHANGE_FRAME, bean);
                        EventBus.getDefault().post("EVENT_CURRENT_DRESS", dressType);
                    }
                }

                break;
            case 2:
                dressState.setVisibility(View.VISIBLE);
                dressState.setChecked(true);
                newTip.setVisibility(View.GONE);
                break;
        }

        // All five image views are hidden first, then the type branch reveals its own. A type
        // other than 1, 2 or 3 shows no image.
        preview.setVisibility(View.GONE);
        carBg.setVisibility(View.GONE);
        carImg.setVisibility(View.GONE);
        badgeImg.setVisibility(View.GONE);
        frameImg.setVisibility(View.GONE);
        // Type 1 loads the frame with an empty suffix and the bean's own frame_ratio, and also
        // makes badgeImg visible. Type 2 loads into badgeImg, and type 3 loads into carImg and
        // shows the preview button.
        if (bean.getType() == 1) {
            //头像框
            frameImg.setVisibility(View.VISIBLE);
            frameImg.setClearsAfterDetached(false);
            ImageUtils.loadMediaScaled(
                    helper.itemView.getContext(),
                    bean.getImg_url(bean.getDress_id(), ""),
                    frameImg,
                    SizeUtils.dp2px(80),
                    bean.getFrame_ratio(),
                    false);
            badgeImg.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 2) {
            badgeImg.setVisibility(View.VISIBLE);
            Glide.with(helper.itemView.getContext())
                    .load(bean.getImg_url(bean.getDress_id(), "_s"))
                    .placeholder(R.mipmap.default_iu)
                    .dontAnimate()
                    .into(badgeImg);
        } else if (bean.getType() == 3) {
            carImg.setVisibility(View.VISIBLE);
            preview.setVisibility(View.VISIBLE);
            Glide.with(helper.itemView.getContext())
                    .load(bean.getImg_url(bean.getDress_id(), "_s"))
                    .placeholder(R.mipmap.default_iu)
                    .dontAnimate()
                    .into(carImg);
        }

        helper.setText(R.id.desc, bean.getTitle());
        TextView datelimt = helper.getView(R.id.dateLimit);
        // Status 1 shows the end time and status 2 a fixed expired text; every other status shows
        // the permanent text.
        int status = bean.getStatus();
        if (bean.getStatus() == 1) {
            datelimt.setText(bean.getEndtime());
        } else if (bean.getStatus() == 2) {
            datelimt.setText("已过期");
        } else {
            datelimt.setText("永久");
        }
        // Status 2 gets its own colour, and every other status, 3 included, gets the same colour.
        switch (status) {
            default:
                datelimt.setTextColor(Color.parseColor("#4BCF5A"));
                break;
            case 2:
                datelimt.setTextColor(Color.parseColor("#E94944"));
                break;
            case 3:
                datelimt.setTextColor(Color.parseColor("#4BCF5A"));
                break;
        }

    }

    /**
     * The %s in each format is filled with either the bean's canbuy value or the fixed wear limit
     * used in convertHeaderItem.
     */
    private final String ownedMedalFormat = "已拥有%s枚";
    private final String ownedBadgeFormat = "已拥有%s个";
    private final String wearMedalFormat = "最多可佩戴戴%s枚";
    private final String wearBadgeFormat = "最多可佩戴%s个";



    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, MineDressBean item) {
        convertHeaderItem(helper, item);
    }

    protected void convertHeaderItem(BaseViewHolder helper, MineDressBean item) {
        TextView goWear = helper.getView(R.id.headerTitle);
        TextView totalCount = helper.getView(R.id.totalCount);
        TextView canWearCount = helper.getView(R.id.canWearCount);
        TextView title = helper.getView(R.id.title);
        // For dressType 3 the title text is not set here, and for a dressType outside 1 to 3
        // neither count text is set. For example, dressType 1 with canbuy 5 gives "已拥有5枚" and a
        // wear limit of 3.
        goWear.setText(item.getDesc());
        //头部内容
        if (dressType == 1) {
            //勋章
            title.setText("我的勋章");
            totalCount.setText(String.format(ownedMedalFormat, item.getCanbuy()));
            canWearCount.setText(String.format(wearMedalFormat, 3));

        } else if (dressType == 2) {
            title.setText("我的头像框");
            totalCount.setText(String.format(ownedBadgeFormat, item.getCanbuy()));
            canWearCount.setText(String.format(wearBadgeFormat, 1));

        } else if (dressType == 3) {
            //车辆
            totalCount.setText(String.format(ownedBadgeFormat, item.getCanbuy()));
            canWearCount.setText(String.format(wearBadgeFormat, 1));

        }
    }

    /**
     * 获取到两个时间内的日期集合
     */
    public List<String> getDateRange(String start, String end) {
        // Both ends are parsed as yyyy-MM-dd, and both are included in the list. The loop adds one
        // day while the end is after the current day, so a start of day D and an end of D+2 give
        // D, D+1 and D+2. An end on or before the start gives only the start. A parse failure is
        // only printed and leaves that date null, so the later format or comparison call throws.
        List<String> lDate = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start = null;
        Date date_end = null;
        try {
            date_start = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date_end = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        lDate.add(sdf.format(date_start));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date_start);
        Calendar end_cal = Calendar.getInstance();
        end_cal.setTime(date_end);
        while (date_end.after(cal.getTime())) {
            cal.add(Calendar.DATE, 1);
            lDate.add(sdf.format(cal.getTime()));
        }
        return lDate;
    }

}
