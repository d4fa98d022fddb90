/*
 * Shows a horizontal list of gift items for one of four first-charge types. newInstance stores the
 * type under typeKey, handleArguments reads it back, and initView uses it to pick a pair of
 * resource arrays, one of icons and one of captions. Each index of the pair becomes a
 * FirstChargeEntity, bound to a row with an icon and a caption.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.base.BaseFragment;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.FirstChargeEntity;

import java.util.ArrayList;
import java.util.List;

public class FirstChargeFragment extends BaseFragment {
    private RecyclerView giftList;
    public static String typeKey="key_type";
    private int type;
    private List<FirstChargeEntity> entities;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        giftList = (RecyclerView) findView(R.id.rv_gift);
        TypedArray typedArray = null;
        String[] str = null;
        // Types 1 to 4 each select an icon array and a caption array with matching names.
        if (type == 1) {
            typedArray = getResources().obtainTypedArray(R.array.first_charge_one);
            str = getResources().getStringArray(R.array.first_charge_one_tv);
        }else if (type == 2){
            typedArray = getResources().obtainTypedArray(R.array.first_charge_two);
            str = getResources().getStringArray(R.array.first_charge_two_tv);
        }else if (type == 3){
            typedArray = getResources().obtainTypedArray(R.array.first_charge_three);
            str = getResources().getStringArray(R.array.first_charge_three_tv);
        }else if (type == 4){
            typedArray = getResources().obtainTypedArray(R.array.first_charge_four);
            str = getResources().getStringArray(R.array.first_charge_four_tv);
        }

        entities = new ArrayList<>();
        // Entries are built by index over the icon array, so the caption array needs at least as
        // many items; an icon slot that is not a resource gets id 0.
        for (int i = 0; i < typedArray.length(); i++) {
            FirstChargeEntity entity = new FirstChargeEntity();
            entity.setIconId(typedArray.getResourceId(i,0));
            entity.setDesc(str[i]);
            entities.add(entity);
        }
        // The TypedArray is recycled once its ids are copied into the entities, so the adapter
        // keeps only plain resource ids.
        typedArray.recycle();

        giftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter uses the entities list directly; icons are set as view backgrounds and
        // captions as text.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<FirstChargeEntity, BaseViewHolder>(R.layout.item_first_charge, entities) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FirstChargeEntity giftMarquee) {
                bindItem(baseViewHolder, giftMarquee);
            }

            protected void bindItem(BaseViewHolder holder, FirstChargeEntity item) {
                ImageView iv_giftView = holder.getView(R.id.iv_gift);
                TextView tvGiftName = holder.getView(R.id.desc);
                iv_giftView.setBackgroundResource(item.getIconId());
                tvGiftName.setText(item.getDesc());
            }
        };
        giftList.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // A missing typeKey reads as 0, which matches none of the four types in initView.
        type=arguments.getInt(typeKey);
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Puts type into the arguments bundle, which handleArguments reads back into the field.
     */
    public static FirstChargeFragment newInstance(int type){
        Bundle bundle=new Bundle();
        FirstChargeFragment fragment=new FirstChargeFragment();
        bundle.putInt(typeKey,type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
