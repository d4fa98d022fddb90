/*
 * Binds RechargeEntity rows for a RecyclerView list, with each row showing a coin amount and a
 * money value. An entry whose isVisible is 0 is drawn as a "自定义" row, and its money views and
 * divider are hidden.
 */
package com.ixsatra.iuzb.user.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.RechargeEntity
import java.text.DecimalFormat

class WalletAdapter(layoutResId: Int) : BaseQuickAdapter<RechargeEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: RechargeEntity) {
        val ubTextView = helper.getView<TextView>(R.id.tv_ub_des)
        val moneyTextView = helper.getView<TextView>(R.id.tv_ub_money_des)
        val moneyLayout = helper.getView<LinearLayout>(R.id.tv_ub_money_des_ll)
        val lineView = helper.getView<View>(R.id.v_line3)
        if (item.isVisible == 0) {
            ubTextView.text = "自定义"
            moneyTextView.visibility = View.GONE
            moneyLayout.visibility = View.GONE
            lineView.visibility = View.GONE
        } else {
            // Views are re-shown explicitly because a recycled holder may have been hidden by a
            // previous custom-entry row.
            moneyLayout.visibility = View.VISIBLE
            moneyTextView.visibility = View.VISIBLE
            ubTextView.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
            ubTextView.text = ubFormat(item.getmUb()) + " 金币"
        }

        // The money text is set on every row, including custom rows where it is hidden.
        moneyTextView.text = "" + item.money
    }

    fun ubFormat(content: String): String {
        //保留两位小数
        val value = content.toDouble()
        val df = DecimalFormat("#.00")
        return if (value < 10000) {
            content
        } else {
            df.format(value / 10000).replace(".00", "") + "万"
        }
    }
}
