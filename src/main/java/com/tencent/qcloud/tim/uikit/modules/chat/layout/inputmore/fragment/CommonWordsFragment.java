/*
 * Shows a scrollable list of canned chat phrases and reports the tapped one to a listener.
 * onCreate loads the phrase list before any view exists, from the JSON string saved under
 * key_chat_common_phrase or, when that is empty, from a bundled asset file, and onViewCreated
 * hands that same list to the adapter. The adapter keeps the highlighted row in the fragment's
 * mSelectPosition field, redraws the old and new rows when the selection moves, and passes the
 * phrase text to the listener set through setWordSelectListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.utils.Preferences;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语
 */
public class CommonWordsFragment extends BaseInputFragment {
    public static final int TIME_LIMIT = 3000;
    /**
     * Bundled fallback phrases, read only when the saved phrases string is empty.
     */
    private static final String DEFAULT_ASSETS_PATH = "common_chat_phrase.json";
    private RecyclerView recyclerView;
    private CommonWordAdapter mAdapter;
    /**
     * initData replaces this with the parsed JSON, so the adapter shows whatever initData produced
     * rather than this initial empty list.
     */
    private List<String> list = new ArrayList<>(10);
    // 当前选中项（-1代表没有item被选中）
    private int mSelectPosition = -1;
    /**
     * May stay null; taps still move the highlight but report nothing.
     */
    private OnCommonWordSelectListener listener;
    private long timeStamp;

    /**
     * The bundle carries no arguments.
     */
    public static CommonWordsFragment newInstance() {
        Bundle args = new Bundle();
        CommonWordsFragment fragment = new CommonWordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_input_common_words_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Expects a JSON array of strings, for example ["hi","thanks"] gives two rows. It runs from
     * onCreate, so list is ready before initView builds the adapter.
     */
    private void initData() {
        final String userWords = Preferences.getString("key_chat_common_phrase", "");
        String jsonText = TextUtils.isEmpty(userWords) ? JsonUtils.readAssetText(TUIKit.getAppContext(), DEFAULT_ASSETS_PATH) : userWords;
        list = GsonUtils.fromJson(jsonText, new TypeToken<List<String>>() {
        }.getType());
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(TUIKit.getAppContext()));
        // The adapter is given the list itself, so its rows come straight from the parsed phrases.
        mAdapter = new CommonWordAdapter(R.layout.item_chat_custom_action, list);
        recyclerView.setAdapter(mAdapter);

    }

    public void setWordSelectListener(OnCommonWordSelectListener onCommonWordSelectListener) {
        listener = onCommonWordSelectListener;
    }

    private class CommonWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        CommonWordAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {
            TextView commonWord = (TextView) helper.getView(R.id.commonWord);
            commonWord.setText(item);
            int itemPosition = helper.getAdapterPosition();
            if (itemPosition == mSelectPosition) {
                commonWord.setTextColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
                commonWord.setBackgroundResource(R.drawable.bg_item_common_words_select);
            } else {
                commonWord.setTextColor(getResources().getColor(R.color.iu_color_text_unselected_dark));
                commonWord.setBackgroundResource(R.drawable.bg_item_common_words);
            }
            // The click reads the adapter position at tap time rather than bind time, so the index
            // stays right if rows have shifted since binding.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    int newSelectPosition = helper.getAdapterPosition();
                    // Moving from row 2 to row 5 rebinds row 2 with its plain look and then row 5
                    // with the highlight. Tapping the already selected row skips the redraw but
                    // still notifies the listener.
                    if (mSelectPosition != newSelectPosition) {
                        notifyItemChanged(getOuterFragment().mSelectPosition);
                        mSelectPosition = newSelectPosition;
                        notifyItemChanged(getOuterFragment().mSelectPosition);
                    }
                    if (listener != null) {
                        listener.selectWord(item);
                    }
                }
            });
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Only the last row gets a 10dp bottom gap; every other row is reset to 0 because its
            // view may have been the last row before.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                layoutParams.bottomMargin = ScreenUtil.getPxByDp(10);
            } else {
                layoutParams.bottomMargin = 0;
            }

        }

        /**
         * Gives the inner adapter an explicit handle on the fragment's selection field.
         */
        final CommonWordsFragment getOuterFragment() {
            return CommonWordsFragment.this;
        }
    }

    /**
     * Receives the phrase text each time a row is tapped.
     */
    public interface OnCommonWordSelectListener {
        void selectWord(String word);
    }

}
