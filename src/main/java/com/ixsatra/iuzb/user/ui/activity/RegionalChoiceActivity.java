/*
 * Two-level region picker. Started without a province extra, it lists provinces from
 * RegionSqliteHandler, and tapping one starts another instance with that province, which lists its
 * cities. In the city list a tap marks the row, and the title-bar confirm button returns the
 * province and city with RESULT_OK. The province instance receives this in onActivityResult,
 * passes the same pair on as its own result and finishes, so both screens close back to the
 * caller.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.repository.RegionSqliteHandler;
import com.ixsatra.iuzb.user.ui.adapter.RegionalChoiceAdapter;

import java.util.List;

/**
 * @Description 地区选择
 */
public class RegionalChoiceActivity extends BaseActivity {

    RecyclerView mRvList;
    private View mVleft;
    private TextView mTvTitle;
    private ImageButton mIbRight;
    private RegionalChoiceAdapter mAdapter;

    private List<String> mProvices;
    private RegionSqliteHandler mSqliteHandler;
    /**
     * Province passed in; null means this instance shows the province list.
     */
    private String mProvince;
    /**
     * Adapter position of the marked city row; it is 0 before any choice.
     */
    private int mPrePosition;
    /**
     * Text of the tapped item; it stays null until a tap, which blocks the confirm button.
     */
    private String mSelectValue;

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRvList = findViewById(R.id.rv_mic_list);
        mVleft = findViewById(R.id.iv_iubar_left_btn);
        mTvTitle = findViewById(R.id.tv_iubar_title);
        mIbRight = findViewById(R.id.iv_iubar_right_btn);
        mVleft.setOnClickListener(v -> {
            finish();
        });
        mIbRight.setImageResource(R.mipmap.my_user_info_icon_yes);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setOnClickListener(v -> {
            // Nothing can be confirmed before a city has been tapped.
            if (mSelectValue == null) return;
            Intent intent = new Intent();
            intent.putExtra("province", mProvince);
            intent.putExtra("city", mSelectValue);
            setResult(RESULT_OK, intent);
            finish();
        });
        mTvTitle.setText("选择城市");
        DisplayUtils.Companion.adaptTitleBar(findViewById(R.id.title_bar), this);


        mAdapter = new RegionalChoiceAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
        // mProvince is read inside initData, so the confirm button can only be hidden after that
        // call.
        initData();
        if (mProvince == null) {
            mIbRight.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mSqliteHandler = new RegionSqliteHandler(this);
        mProvince = getIntent().getStringExtra("province");
        if (mProvince == null) {
            mProvices = mSqliteHandler.getProvinces();
        } else {
            mProvices = mSqliteHandler.getCities(mProvince);
        }
        mAdapter.addData(mProvices);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            // The position indexes mProvices, the same list that was given to the adapter.
            mSelectValue = mProvices.get(position);
            if (mProvince != null) {

                // Clears the mark on the previous row; a row scrolled off screen has no view
                // holder and is skipped.
                BaseViewHolder vhPosition1 = (BaseViewHolder) mRvList.findViewHolderForAdapterPosition(mPrePosition);

                if (vhPosition1 != null) {
                    vhPosition1.setText(R.id.tv_select, "");
                }

                BaseViewHolder vhPosition2 = (BaseViewHolder) mRvList.findViewHolderForAdapterPosition(position);
                // Marks the tapped row and remembers it for the next tap.
                vhPosition2.setText(R.id.tv_select, "已选地区");
                mPrePosition = position;
            } else {
                // Province level: opens the city list for the tapped province and waits for its
                // result.
                Intent intent = new Intent(this, RegionalChoiceActivity.class);
                intent.putExtra("province", mSelectValue);
                startActivityForResult(intent, 0);
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is forwarded; backing out of the city list gives no OK
        // result, so the province list stays open.
        if (resultCode == RESULT_OK && data != null) {
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // 任意地区选择后 回退到首界面
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
