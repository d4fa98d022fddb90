/*
 * Row view that inflates an item layout and sets its icon once from the userInfoItemIcon XML
 * attribute. Its label text arrives later through setItemData.
 */
package com.ixsatra.iuzb.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsatra.iuzb.user.R

class UserInfoDetailFragmentItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.user_info_detail_item_item_view, this)
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.UserInfoDetailFragmentItemView)
        // Without the attribute, the icon falls back to the settings mipmap.
        val dataIcon = typeArray.getResourceId(
            R.styleable.UserInfoDetailFragmentItemView_userInfoItemIcon,
            R.mipmap.ic_mine_fragment_iu_setting
        )
        // Applied as the ImageView's background, not its image source.
        findViewById<ImageView>(R.id.ivItemIcon)?.setBackgroundResource(dataIcon)
        typeArray.recycle()
    }

    fun setItemData(data: String) {
        findViewById<TextView>(R.id.tvItemName)?.text = data
    }
}
