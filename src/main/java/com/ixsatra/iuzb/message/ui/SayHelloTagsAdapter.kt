/*
 * Shows each tag entity's tag_name in the tv_tag TextView of a say_hello_tags_tv_item row; convert
 * only forwards to bindTag, which does all the binding.
 */
package com.ixsatra.iuzb.message.ui

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.model.entity.IuUserInfoTagEntity
import com.ixsatra.iuzb.message.R

class SayHelloTagsAdapter : BaseQuickAdapter<IuUserInfoTagEntity?, BaseViewHolder>(R.layout.say_hello_tags_tv_item, null), View.OnClickListener {

    private var tag: TextView? = null
    override fun convert(holder: BaseViewHolder, item: IuUserInfoTagEntity?) {
        bindTag(holder, item)
    }

    protected fun bindTag(helper: BaseViewHolder, entity: IuUserInfoTagEntity?) {
        tag = helper.getView<TextView>(R.id.tv_tag)
        // A null entity or null tag_name sets null text, which leaves the TextView empty and
        // clears text left from a reused row.
        tag?.text = entity?.tag_name
    }

    override fun onClick(v: View) {
    }

}
