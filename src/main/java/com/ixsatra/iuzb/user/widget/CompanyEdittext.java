/*
 * Keeps a suffix string from the ce_text attribute at the end of the typed text. A TextWatcher
 * strips every copy of the suffix and appends a single one, and onSelectionChanged keeps the
 * cursor in front of that suffix. Without ce_text the watcher returns at once.
 */
package com.ixsatra.iuzb.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixsatra.iuzb.user.R;

/**
 * 公司名称的EditText封装处理，对添加后缀（文字）情况做处理
 */

public class CompanyEdittext extends EditText {
    private String suffix;
    private int suffixColor;

    public CompanyEdittext(Context context) {
        super(context);
        // Set before initAttributes, which reads it to obtain the styled attributes.
        this.context = context;
        initAttributes(null);
    }

    public CompanyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public CompanyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    //引用android.content.Context类
    private Context context = null;

    private void initAttributes(AttributeSet attributeSet) {
        if (null != attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CompanyEdittext);
            suffix = typedArray.getString(R.styleable.CompanyEdittext_ce_text);
            suffixColor = typedArray.getColor(R.styleable.CompanyEdittext_ce_text_color, 0);
            typedArray.recycle();
        }
        // The watcher is added even without attributes; it then returns early because suffix is
        // null.
        addTextChangedListener(suffixWatcher);
    }

    private TextWatcher suffixWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (suffix == null || suffix.trim().isEmpty()) {
                return;
            }
            //输入内容不为空的情况
            if (!TextUtils.isEmpty(s.toString())) {
                // Detached during setText so the rewrite does not fire this watcher again; it is
                // re-added afterwards.
                removeTextChangedListener(this);
                if (s.toString().trim().equals(suffix)) {//都是后缀字的情况
                    setText("");
                } else {
                    // Example with suffix " Ltd": "Acme LtdX" becomes "AcmeX Ltd" with the cursor
                    // at 5, just before the suffix. The rewrite only runs when ce_text_color is 0
                    // or unset.
                    String value = s.toString().replace(suffix, "") + suffix;
                    if (suffixColor == 0) {
                        setText(value);
                        setSelection(value.length() - suffix.length());
                    }
                }
                addTextChangedListener(this);
            }
        }
    };

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //如果有定义后缀字符串，就将光标移到前一位从而避免选择后缀字符串
        if (suffix != null && getText().toString().endsWith(suffix) && selEnd == getText().toString().length()) {
            setSelection(getText().toString().length() - suffix.length());
        } else {
            setSelection(selStart, selEnd);
        }

    }
}
