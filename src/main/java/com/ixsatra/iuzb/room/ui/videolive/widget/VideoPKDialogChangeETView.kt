/*
 * Inflates a layout with an edit field, a refresh control and a length counter, and reports edits
 * and refresh taps to one optional listener. Each text change first calls onEtContentChanged, then
 * sets the counter to the trimmed text's length. A tap on llUpdate spins ivRefresh and calls
 * onChangedSelected with this view. init must assign ivRefresh before refreshAnimator is first
 * read, which is why the animator is lazy.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixsatra.room.R

class VideoPKDialogChangeETView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {


    /**
     * Receives edit and refresh events; onChangedSelected passes the view itself, so a listener
     * shared by several of these views can tell which one was tapped.
     */
    interface OnChangedListener {

        fun onEtContentChanged()

        fun onChangedSelected(videoPKDialogChangeETView: VideoPKDialogChangeETView)

    }


    var etContent: EditText? = null

    private var ivRefresh: ImageView? = null

    private var tvContentLength: TextView? = null

    /**
     * Built on first use in onRefreshClick, after init has set ivRefresh. A repeatCount of 5 plays
     * six 300 ms turns, about 1.8 s of spinning per tap.
     */
    val refreshAnimator by lazy {
        ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).apply {
            repeatCount = 5
            duration = 300
        }
    }


    var onChangedSelectedListener: OnChangedListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.widget_video_pk_change_content_et, this)

        etContent = findViewById(R.id.etContent)
        ivRefresh = findViewById(R.id.ivRefresh)
        tvContentLength = findViewById(R.id.tvContentLength)

        findViewById<View>(R.id.llUpdate)?.setOnClickListener { onRefreshClick() }

        etContent?.run {

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The listener runs before the counter is updated, so it sees the new text
                    // while the counter still shows the old length.
                    onChangedSelectedListener?.onEtContentChanged()
                    // Shows the length of the trimmed text
                    s?.trim()?.toString()?.let {
                        // Leading and trailing spaces are not counted, so "  ab " shows 2.
                        tvContentLength?.text = it.length.toString()
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })

        }

    }


    fun reset() {

    }


    private fun onRefreshClick() {
        refreshAnimator.start()
        // The spin starts before the listener is told, so the animation runs even with no listener
        // set.
        onChangedSelectedListener?.onChangedSelected(this)
    }

}
