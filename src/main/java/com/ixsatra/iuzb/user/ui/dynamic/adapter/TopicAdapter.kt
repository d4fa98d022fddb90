/*
 * Binds a topic card with a title, a participant total and up to three preview images. convert
 * delegates to bindTopicItem, which turns priview_list into URLs according to each entry's type.
 * It then sets the visibility of the three image slots from the size of that URL list. loadImage
 * gives every slot the same rounded-corner load.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity
import com.ixsatra.iuzb.common.image.ImageLoader

class TopicAdapter(layoutResId:Int):  BaseQuickAdapter<TopicEntity,BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        bindTopicItem(helper, item)
    }

    protected fun bindTopicItem(helper: BaseViewHolder, item: TopicEntity) {


        helper.setText(R.id.tvTopicTitle, "# " + item.name)

        // The participant total is follow_num plus dynamic_num. For example, 12 and 30 show 42人参与.
        // Both fields must be non-null, or !! throws.
        helper.setText(R.id.tvTopicTitleUserNum, "${item.follow_num!!.toInt()+ item.dynamic_num!!.toInt()}人参与")


        // The title icon appears only when type is "2".
        helper.setGone(R.id.ivTopicTitleRightIcon,item.type != "2")

        val ivOne = helper.getView(R.id.icOne) as ImageView
        val ivTwo = helper.getView(R.id.icTwo) as ImageView
        val ivThree = helper.getView(R.id.icThree) as ImageView
        val lyImageView = helper.getView(R.id.lyImageView) as LinearLayout

        // This first setting comes from the raw list. A non-empty list whose entries all have
        // other types is hidden again by the final else below.
        if(item.priview_list.isNullOrEmpty()){
            lyImageView?.visibility = View.GONE
        }else{
            lyImageView?.visibility = View.VISIBLE
        }

        // type 1 取缩略图地址, type 2 取原图地址
        val imgList = arrayListOf<String>()
        // Entries whose type is neither "1" nor "2" are skipped. The URL field picked for each
        // type must be non-null.
        for (previewEntity in item.priview_list.orEmpty()) {
            if (previewEntity.type == "1"){
                imgList.add(previewEntity.photothumburl!!)
            }else if(previewEntity.type == "2"){
                imgList.add(previewEntity.imageurl!!)
            }
        }

        // At most three previews are shown and extras are ignored. INVISIBLE keeps unused slots'
        // space, so filled images stay in place. If nothing matched, the whole image row is hidden.
        if (imgList.size == 1){
            ivOne?.visibility = View.VISIBLE
            ivTwo?.visibility = View.INVISIBLE
            ivThree?.visibility = View.INVISIBLE
            loadImage(imgList[0],ivOne)
        }else if (imgList.size == 2){
            ivOne?.visibility = View.VISIBLE
            ivTwo?.visibility = View.VISIBLE
            ivThree?.visibility = View.INVISIBLE
            loadImage(imgList[0],ivOne)
            loadImage(imgList[1],ivTwo)
        }
        else if (imgList.size >= 3){
            ivOne?.visibility = View.VISIBLE
            ivTwo?.visibility = View.VISIBLE
            ivThree?.visibility = View.VISIBLE
            loadImage(imgList[0],ivOne)
            loadImage(imgList[1],ivTwo)
            loadImage(imgList[2],ivThree)
        }
        else {
            lyImageView?.visibility = View.GONE
        }

    }

    /**
     * Each preview slot is loaded through the shared ImageLoader with an 8f corner radius.
     */
    private fun loadImage(url: String, iv: ImageView) {
        ImageLoader.getInstance().loadWithRadius(context,url,iv,8f)
    }
}
