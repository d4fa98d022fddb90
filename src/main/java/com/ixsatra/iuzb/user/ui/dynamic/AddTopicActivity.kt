/*
 * Lets the user pick topics for a post from recommended topics, search results, recent-history
 * chips or a new topic typed into the search box, and returns the picks to the calling screen as
 * an activity result. Picked topics live in four index-aligned lists (name, id, activity type,
 * type): addTopic appends to them, delSelectedTopic removes from them, and the save click packs
 * them into the result Intent. Replies from the view model arrive on EventBus keys observed in
 * addObserver, and each key feeds one area: history chips, recommendations, search results or
 * history clearing. Typing switches the recommendation area to search results and back, and
 * isSearchShow tracks which one is showing.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity
import com.ixsatra.iuzb.user.model.entity.response.TopicRespData
import com.ixsatra.iuzb.user.ui.dynamic.adapter.AddTopicRecommendAdapter
import com.ixsatra.iuzb.user.ui.dynamic.adapter.SearchTopicRVAdapter
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout
import com.ixsatra.iuzb.user.widget.autoflow.FlowAdapter

class AddTopicActivity : AbsLifecycleActivity<SquareViewModel>(), View.OnClickListener  {

    /**
     * Number of topics the caller already has; it lowers the quota of 3 checked in addTopic.
     */
    private var topicNum = 0
    /**
     * Kept so that a click on a recommendation can look up the entity by adapter position.
     */
    private var recommendData: List<TopicEntity>? = null
    /**
     * True while the search result panel replaces the recommendation list.
     */
    private var isSearchShow = false
    /**
     * topicSelectedList, topicSelectedIdList, topicSelectedActivityTypeList and topicTypeList are
     * always changed together, so index i in each describes the same picked topic.
     */
    internal val topicSelectedList = ArrayList<String>()
    private val topicSelectedIdList = ArrayList<String>()
    internal val topicSelectedActivityTypeList = ArrayList<String>()
    private val topicTypeList = ArrayList<Int>()
    /**
     * The four history lists are index-aligned the same way; chips are built from the names and
     * read the other three by the same position.
     */
    private val historyTopicStrList = ArrayList<String>()
    private val historyTopicIdList = ArrayList<String>()
    private val historyTopicTypeList =  ArrayList<String>()
    private val historyTopicActivityTypeList =  ArrayList<String>()
    /**
     * Topic names passed in by the caller; addTopic rejects them as already added.
     */
    private val topicHadSelectedList = ArrayList<String>()
    private var addTopicSearchAdapter : SearchTopicRVAdapter? = null
    private var addTopicRecommendAdapter: AddTopicRecommendAdapter? = null
    private var tvSave: TextView? = null
    private var searchPage = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_add_topic
    }

    /**
     * Views and click listeners are wired first, then the recommendation and online-list requests
     * are sent once.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initMyTitleBar()
        initRecommendTopicRecyclerView()
        initEditTextSearchTopic()
        initAutoTopicFlyViewClickListener()

        val ivTopicHistoryDel = findViewById<ImageView>(R.id.ivTopicHistoryDel)
        ivTopicHistoryDel?.setOnClickListener(this)

        mViewModel.requestRecommend()

        mViewModel.requestOnlineList()
    }

    private fun initMyTitleBar() {
        val tvTitle = findViewById<TextView>(R.id.tv_iubar_title)
        tvTitle?.setText("添加话题")

        val ivBack = findViewById<ImageButton>(R.id.iv_iubar_left_btn)
        ivBack?.setOnClickListener{finish()}

        // Its isSelected state doubles as the "at least one topic picked" flag that onClick reads.
        tvSave = findViewById<TextView>(R.id.tv_iubar_deploy_dnayic)
        tvSave?.let {
            it.setOnClickListener(this)
            it.visibility = View.VISIBLE
            it.setText("确定")
        }

        // A typed topic is added with type 1, id "-1" and activity type "1"; the "-1" id later
        // makes its chip show a toast instead of opening topic details.
        val tvCreateTopicContent = findViewById<TextView>(R.id.tvCreateTopicContent)
        tvCreateTopicContent?.setOnClickListener{
            val etTopicSearch = findViewById<EditText>(R.id.etTopicSearch)
            addTopic(etTopicSearch?.text.toString(), 1, "-1", "1")
        }
    }

    override fun initBundleData() {
        super.initBundleData()

        val intent = intent
        // The caller must supply TOPIC_SELECTED_LIST; with no such extra the !! throws.
        topicNum = intent?.getIntExtra("topicNum", 0)!!
        topicHadSelectedList.addAll(intent?.getStringArrayListExtra("TOPIC_SELECTED_LIST")!!)
    }

    private fun initRecommendTopicRecyclerView() {
        //recommendTopic
        addTopicRecommendAdapter = AddTopicRecommendAdapter(R.layout.rv_add_topic_recommend_item_view)
        val rvRecommendTopic = findViewById<RecyclerView>(R.id.rvRecommendTopic)
        rvRecommendTopic?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            it.adapter = addTopicRecommendAdapter
        }

        // Positions index into recommendData, which is the same list handed to the adapter when
        // topicSubmitKey fires, so they line up. Recommended picks get type 0 and activity type
        // "0".
        addTopicRecommendAdapter?.setOnItemClickListener{adapter, view, position ->
            val topicName = recommendData?.get(position)?.name.toString()
            val topicId = recommendData?.get(position)?.topic_id
            addTopic(topicName, 0, topicId.toString(), "0")
        }

        //搜索的item内容显示
        addTopicSearchAdapter = SearchTopicRVAdapter(R.layout.rv_add_topic_search_item_view)
        val reTopicSearch = findViewById<RecyclerView>(R.id.rvTopicSearch)
        reTopicSearch?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            it.adapter = addTopicSearchAdapter
        }

        // Search picks take the entity's own type as their activity type, which decides the
        // right-hand icon on the chip.
        addTopicSearchAdapter?.setOnItemClickListener{adapter, view, position ->
            val searchTopic = adapter.getItem(position) as? TopicEntity
            val topicName = searchTopic?.name.toString()
            val topicId = searchTopic?.topic_id.toString()
            val activityType = searchTopic?.type
            addTopic(topicName, 0, topicId, activityType.toString())
        }
    }

    /**
     * The flow layout gets a fresh adapter each time, so every chip is rebuilt from
     * topicSelectedList. When that list is empty, the save button is greyed out and deselected and
     * the row is hidden.
     */
    private fun refreshSelectedAutoTopicFly() {
        if (topicSelectedList.isEmpty()) {
            tvSave?.isSelected = false
            tvSave?.setTextColor(this.resources.getColor(R.color.color_ff949494))
            findViewById<AutoFlowLayout>(R.id.topAutoAddTopicFly)?.visibility = View.GONE
        } else {
            findViewById<AutoFlowLayout>(R.id.topAutoAddTopicFly)?.visibility = View.VISIBLE
            findViewById<AutoFlowLayout>(R.id.topAutoAddTopicFly)?.adapter = SelectedTopicFlowAdapter(topicSelectedList)
        }

    }

    /**
     * The same index is removed from all four lists to keep them aligned, then the chips are
     * rebuilt.
     */
    internal fun delSelectedTopic(position: Int) {
        topicSelectedList.removeAt(position)
        topicSelectedIdList.removeAt(position)
        topicSelectedActivityTypeList.removeAt(position)
        topicTypeList.removeAt(position)
        refreshSelectedAutoTopicFly()
    }

    /**
     * History chips hide the delete icon. Each chip reads historyTopicTypeList at its own
     * position, so that list must be at least as long as the names list.
     */
    private fun refreshHistoryAutoTopicFly(allAddHistoryTopicData: List<String>) {
        findViewById<AutoFlowLayout>(R.id.midAutoHistoryTopicFly)?.adapter = object : FlowAdapter<String>(allAddHistoryTopicData) {
            override fun getView(position: Int): View {
                val topicView = LayoutInflater.from(this@AddTopicActivity).inflate(R.layout.add_topic_autofly_item_view, null)

                val ivTopicDelIcon = topicView.findViewById<ImageView>(R.id.ivTopicDelIcon)
                ivTopicDelIcon?.visibility = View.GONE


                val title = topicView.findViewById<TextView>(R.id.tvTopicName)
                title?.setText(allAddHistoryTopicData[position])

                val ivRightIcon = topicView.findViewById<ImageView>(R.id.ivRightIcon)
                // Only a type of exactly "2" shows the right icon.
                ivRightIcon?.visibility = if (TextUtils.equals("2", historyTopicTypeList[position]))  View.VISIBLE else View.GONE

                return topicView
            }
        }
    }

    private fun initAutoTopicFlyViewClickListener() {
        //已选的话题
        findViewById<AutoFlowLayout>(R.id.topAutoAddTopicFly)?.run {
            // An id of "-1" marks a topic typed by the user, which has no detail page yet.
            this.setOnItemClickListener{position, view ->
                if (topicSelectedIdList[position] == "-1") {
                    ToastUtils.showShort("动态发出后，才可成功创建该话题")
                } else {
                    SubPageActivity.startSubPageActivity(this@AddTopicActivity,
                        TopicDetailFragment::class.java, Bundle().apply {
                            putString("topicId", topicSelectedIdList[position])
                        })
                }
            }
        }

        //历史记录话题的item内容点击
        findViewById<AutoFlowLayout>(R.id.midAutoHistoryTopicFly)?.run {
            // Re-adding from history always uses type 0 and keeps the stored activity type.
            this.setOnItemClickListener{position, view ->
                val topicTitle = historyTopicStrList[position]
                val topicId = historyTopicIdList[position]
                val activityType = historyTopicActivityTypeList[position]
                addTopic(topicTitle, 0, topicId, activityType)
            }
        }
    }


    private fun hideHistoryAutoFly() {
        findViewById<TextView>(R.id.tvRecentAddHistoryTitle)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivTopicHistoryDel)?.visibility = View.GONE
        findViewById<AutoFlowLayout>(R.id.midAutoHistoryTopicFly)?.visibility = View.GONE
    }

    /**
     * Does nothing when there is no history, so hiding the search panel never brings back an empty
     * history header.
     */
    private fun showHistoryAutoFly() {
        if (historyTopicStrList.isEmpty()) {
            return
        }
        findViewById<TextView>(R.id.tvRecentAddHistoryTitle)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTopicHistoryDel)?.visibility = View.VISIBLE
        findViewById<AutoFlowLayout>(R.id.midAutoHistoryTopicFly)?.visibility = View.VISIBLE
    }


    override fun addObserver() {
        super.addObserver()

        EventBus.get()
            .with(mViewModel.topicListKey, TopicRespData::class.java)
            .observe(this@AddTopicActivity, Observer {

                // Results are appended to whatever is already in the history lists. Each history
                // item's type is also used as its activity type.
                for (item in it.topics) {
                    historyTopicStrList.add(item.name.toString())
                    historyTopicIdList.add(item.topic_id.toString())
                    historyTopicTypeList.add(item.type.toString())
                    historyTopicActivityTypeList.add(item.type.toString())
                }
                showHistoryAutoFly()
                refreshHistoryAutoTopicFly(historyTopicStrList)
            })


        // topicSubmitKey carries the recommendation list; it is stored first so item clicks can
        // index into it.
        EventBus.get().with(mViewModel.topicSubmitKey, TopicRespData::class.java).observe(this, Observer {
            recommendData = it.topics
            addTopicRecommendAdapter?.setNewInstance(recommendData as MutableList<TopicEntity>?)
        })

        // noticeKey carries search results and switches the screen into search mode.
        EventBus.get().with(mViewModel.noticeKey, TopicRespData::class.java).observe(this, Observer {
            val topics = it.topics
            updateSearchViewShow(topics)
        })

        EventBus.get().with(mViewModel.reportKey, String::class.java).observe(this@AddTopicActivity, Observer {

            // A null payload means clearing failed and the history stays as it is. Otherwise all
            // four history lists are emptied together so they stay aligned.
            if (it == null) {
                ToastUtils.showShort("暂时无法清空，请稍后再试！")
            } else {
                historyTopicStrList.clear()
                historyTopicTypeList.clear()
                historyTopicActivityTypeList.clear()
                historyTopicIdList.clear()
                hideHistoryAutoFly()

                ToastUtils.showShort("添加历史记录已清空")
            }
        })
    }

    //编辑框输入的字符改变时候的监听方法
    private fun initEditTextSearchTopic(){
        findViewById<EditText>(R.id.etTopicSearch)?.addTextChangedListener(object:
            TextWatcher{

            // Text captured before each edit so that an edit past the length limit can be undone.
            private var previousText = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s.toString()
            }

            override fun onTextChanged(editStr: CharSequence?, start: Int, before: Int, count: Int) {

                // Example: typing an 11th character puts back the previous 10-character text and
                // moves the cursor to the end. setText calls this watcher again with the shorter
                // text, which passes the check, so it does not recurse further.
                if (editStr?.length!! > 10) {

                    ToastUtils.showShort("话题名称最多10个字哦")

                    //编辑框光标移到末尾 重置数据
                    findViewById<EditText>(R.id.etTopicSearch)?.setText(previousText)
                    findViewById<EditText>(R.id.etTopicSearch)?.setSelection(findViewById<EditText>(R.id.etTopicSearch)?.length()!!)
                }
            }
            // Every edit drops the search panel. The second watcher is registered later, runs
            // after this one and sends the new query.
            override fun afterTextChanged(p0: Editable?) {
                if (isSearchShow) {
                    updateSearchViewHide()
                }
            }

        })
        findViewById<EditText>(R.id.etTopicSearch)?.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(editStr: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editStr: Editable?) {
                //请求接口返回相应的json 并解析显示在界面中
                if (null == editStr || editStr.length == 0) {
                    ToastUtils.showShort("输入内容不能为空")
                    return
                }
                // A search request goes out on every non-empty change. The search view only comes
                // back when noticeKey delivers results.
                mViewModel.sendMessageToUser(editStr.toString(), 1)
            }
        })
    }

    /**
     * Checks run in this order: empty title, a topic the caller already has, the quota, then a
     * topic already picked here. Only a title that passes all four is added.
     */
    private fun addTopic(topicTitle: String, type: Int, topicId: String, activityType: String) {
        if (topicTitle.isEmpty()) {
            return
        }

        if (topicHadSelectedList.contains(topicTitle)) {
            ToastUtils.showShort("您已添加此话题")
            return
        }

        // Example: with topicNum = 1 the quota is 2, so a third attempt finds size 2 == 3 - 1 and
        // is refused.
        if (topicSelectedList.size == 3 - topicNum) {
            ToastUtils.showShort("一个动态最多添加3个话题哦")
            return
        }

        for(item in topicSelectedList) {
            if (item == topicTitle) {
                ToastUtils.showShort("您已添加此话题")
                return
            }
        }


        // Appended to all four lists at the same index. The search panel is then closed and the
        // chips are rebuilt.
        topicSelectedActivityTypeList.add(activityType)
        topicSelectedList.add(topicTitle)
        topicSelectedIdList.add(topicId)
        topicTypeList.add(type)
        updateSearchViewHide()
        refreshSelectedAutoTopicFly()

        // The first successful pick turns the save button on; later picks leave it as it is.
        if (!tvSave?.isSelected!!) {
            tvSave?.isSelected = true
            tvSave?.setTextColor(this.resources.getColor(R.color.color_0d0d04))
        }
    }

    /**
     * The adapter gets the new list before the create-topic row is decided.
     */
    private fun updateSearchViewShow(list: List<TopicEntity>) {

        addTopicSearchAdapter?.setNewInstance(list as MutableList<TopicEntity>?)

        hideHistoryAutoFly()

        // No results: the create-topic row offers the typed text, prefixed with "# ".
        if (list.isEmpty()) {
            findViewById<TextView>(R.id.tvCreateTopicTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreateTopicContent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCreateTopicContent).setText("# " + findViewById<EditText>(R.id.etTopicSearch)?.text)
        }

        // The create-topic row is shown unless some item's name exactly equals the typed text;
        // the first exact match hides it and ends the loop.
        for (item in list) {
            if (item.name != findViewById<EditText>(R.id.etTopicSearch)?.text.toString()) {
                findViewById<TextView>(R.id.tvCreateTopicTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCreateTopicContent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCreateTopicContent).setText("# " + findViewById<EditText>(R.id.etTopicSearch)?.text)
            } else {
                findViewById<TextView>(R.id.tvCreateTopicTitle).visibility = View.GONE
                findViewById<TextView>(R.id.tvCreateTopicContent).visibility = View.GONE
                break
            }
        }

        // Search mode hides the recommendation title and list, which updateSearchViewHide
        // reverses.
        isSearchShow = true
        findViewById<TextView>(R.id.tvRecommendTopicTitle)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvRecommendTopic)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.laySearchRV)?.visibility = View.VISIBLE
    }

    /**
     * Leaves search mode. History shows again only if it is non-empty, and the create-topic row is
     * always hidden.
     */
    private fun updateSearchViewHide() {
        isSearchShow = false
        showHistoryAutoFly()

        findViewById<TextView>(R.id.tvCreateTopicTitle)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvCreateTopicContent)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.laySearchRV)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvRecommendTopicTitle)?.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvRecommendTopic)?.visibility = View.VISIBLE
    }

    /**
     * Resize mode with keyboardEnable keeps the search box above the soft keyboard.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .keyboardEnable(true)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_iubar_deploy_dnayic -> {
                // Result code 103 carries the four aligned lists under fixed keys. If no topic has
                // been picked, the screen only shows a toast and stays open.
                if (tvSave?.isSelected!!) {
                    val intent = Intent()
                    intent.putStringArrayListExtra("topicNameData", topicSelectedList)
                    intent.putStringArrayListExtra("topicIdData", topicSelectedIdList)
                    intent.putIntegerArrayListExtra("topicTypeList", topicTypeList)
                    intent.putStringArrayListExtra("topicActivityTypeList", topicSelectedActivityTypeList)
                    setResult(103, intent)
                    finish()
                } else {
                    ToastUtils.showShort("您还未添加话题")
                }

            }
            R.id.ivTopicHistoryDel -> {
                // The outcome of this request is handled by the reportKey observer, which empties
                // the history on success.
                mViewModel.requestFollowList() //清空历史记录请求接口

            }
        }
    }


    /**
     * Chips read topicSelectedList and topicSelectedActivityTypeList by position. Both delete
     * targets remove that position, and the removal rebuilds the whole adapter.
     */
    inner class SelectedTopicFlowAdapter(allAddHistoryTopicData: ArrayList<String>) : FlowAdapter<String>(allAddHistoryTopicData) {
        override fun getView(position: Int): View {
            val topicView = LayoutInflater.from(this@AddTopicActivity).inflate(R.layout.add_topic_autofly_item_view, null)
            val title = topicView.findViewById<TextView>(R.id.tvTopicName)
            title?.setText(topicSelectedList[position])

            val rightIcon = topicView.findViewById<ImageView>(R.id.ivRightIcon)
            // As with history chips, only an activity type of "2" shows the right icon.
            rightIcon?.visibility = if (TextUtils.equals("2", topicSelectedActivityTypeList[position])) View.VISIBLE else View.GONE

            val ivTpicDelIcon = topicView.findViewById<ImageView>(R.id.ivTopicDelIcon)
            ivTpicDelIcon?.setOnClickListener {
                delSelectedTopic(position)
            }
            topicView.findViewById<View>(R.id.viewDelView)?.setOnClickListener {
                delSelectedTopic(position)
            }

            return topicView
        }
    }
}
