/*
 * Compound view that inflates a layout with a title, a count and an editor icon. It fills the
 * title once from the dataName XML attribute, then lets callers push a count and reveal the icon
 * afterwards.
 */
package com.ixsatra.iuzb.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsatra.iuzb.user.R

class MineFragmentDataView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.mine_fragment_data_view, this)
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.MineFragmentDataView)
        val dataTitle = typeArray.getString(R.styleable.MineFragmentDataView_dataName)
        // A missing dataName attribute leaves a fixed placeholder text in the title.
        findViewById<TextView>(R.id.tvDataName)?.text = dataTitle ?: "暂无数据"
        typeArray.recycle()
    }

    fun setDataCount(dataCount: Int?) {
        // A null count is ignored, so the value shown before stays on screen.
        dataCount?.let {
            findViewById<TextView>(R.id.tvDataCount)?.text = it.toString()
        }
    }

    fun setShowEditor(){
        findViewById<ImageView>(R.id.iv_etitor).visibility=View.VISIBLE
    }
}
