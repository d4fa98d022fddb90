/*
 * Shows a label-editing page that loads the user's own labels and a recommended label group
 * through MineViewModel, then builds a three-column grid of chosen labels above a grid of
 * recommended ones. Two observed events deliver the two responses in either order, and two flags
 * hold back handleInitData until both have arrived. After that, taps on either grid keep
 * selectedLabelList, the isCheck flags on recommendChildren and both adapters in step, and
 * updateView refreshes the count, the empty state and the Next button. Next hands the selection
 * and the second label group, packed in a LikeLabelEntity, to LikeLabelEditFragment.
 */
package com.ixsatra.iuzb.user.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.LabelListEntity
import com.ixsatra.iuzb.user.model.entity.LikeLabelEntity
import com.ixsatra.iuzb.user.model.entity.UserLabelListEntity
import com.ixsatra.iuzb.user.ui.adapter.LabelRVAdapter
import com.ixsatra.iuzb.user.ui.adapter.LabelRecommendRVAdapter
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.mine.MineViewModel

/**
 * 标签编辑
 */
class LabelEditFragment : AbsLifecycleFragment<MineViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_label_edit
    }

    /**
     * Children of the first LabelListEntity from the recommend response; their isCheck flags are
     * changed in place and are what the recommend adapter draws.
     */
    private var recommendChildren: List<LabelListEntity.ChildrenBean>? = null
    /**
     * Current selection shown in the top grid; null until handleInitData runs, and held to at most
     * 8 entries by handleRecommendOnClick.
     */
    private var selectedLabelList: MutableList<UserLabelListEntity>? = null
    /**
     * Stored so that whichever response arrives second can still hand the user's labels to
     * handleInitData.
     */
    private var mineLabelList: MutableList<UserLabelListEntity>? = null
    /**
     * Children of the second LabelListEntity; only the pid of its first element is read here.
     */
    private var likeChildren: List<LabelListEntity.ChildrenBean>? = null

    // 网络请求标识
    private var isMineLabelNetFinish = false
    /**
     * Set by the two observers so handleInitData runs once both responses are in, whatever order
     * they arrive in.
     */
    private var isRecommendLabelNetFinish = false

    /**
     * Serialized into the Next bundle; it gathers the like list, the liked selection and, at click
     * time, the current selection.
     */
    private val likeLabelData = LikeLabelEntity()

    /**
     * recyclerview的adapter
     */
    private val labelSelectedRVAdapter by lazy { LabelRVAdapter(R.layout.rv_fragment_label_item) }
    /**
     * Both adapters use the same item layout and are attached to their grids in initRecyclerViews.
     */
    private val labelRecommendRVAdapter by lazy { LabelRecommendRVAdapter(R.layout.rv_fragment_label_item) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so requireView() already returns the inflated layout.
        initRecyclerViews()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (findViewById(R.id.tv_iubar_title) as TextView).text = "标签"
        var tvSkip: TextView = findViewById(R.id.iv_iubar_right_text) as TextView
        var ivCancle: ImageButton = findViewById(R.id.iv_iubar_left_btn) as ImageButton
        // A loginType other than -1 shows "跳过" and hides the back button; -1 does the reverse.
        if (isPerfect()) {
            tvSkip?.visibility = View.VISIBLE
            tvSkip?.text = "跳过"
            tvSkip?.typeface = Typeface.DEFAULT
            ivCancle?.visibility = View.GONE
        } else {
            tvSkip?.visibility = View.GONE
            ivCancle?.visibility = View.VISIBLE
        }
        tvSkip.setOnClickListener {
            // Skip leaves through the post-login flow without saving any label choice.
            UmengStatistics.trackEvent(context, "2018")
            OneKeyLoginHelper.goAfterLogin(activity, null)
        }
        ivCancle.setOnClickListener { activity?.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records a statistics event once per fragment creation.
        UmengStatistics.trackEvent(context, "2004")
    }

    /**
     * 初始化recyclerviews
     */
    private fun initRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.rvSelectedLabel).layoutManager =
            GridLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvSelectedLabel).context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedLabel).adapter = labelSelectedRVAdapter
        requireView().findViewById<RecyclerView>(R.id.rvRecommendLabel).layoutManager =
            GridLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvRecommendLabel).context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvRecommendLabel).adapter = labelRecommendRVAdapter
        (requireView().findViewById<RecyclerView>(R.id.rvRecommendLabel).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false;//不设置局部刷新会闪烁

        // The position is used as an index into selectedLabelList, the same list handed to this
        // adapter.
        labelSelectedRVAdapter.setOnItemClickListener { _, _, position ->
            //点击已选择的标签回调
            handleMineSelectedOnClick(position)
        }

        labelRecommendRVAdapter.setOnItemClickListener { _, _, position ->
            //点击标签数据回调
            handleRecommendOnClick(position)
        }

        //点击下一步
        requireView().findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // Repeated fast taps are dropped so only one page is started.
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            UmengStatistics.trackEvent(context, "2020")
            // The selection is copied in at click time so the next page gets the latest choices.
            likeLabelData.setSelectedLabelList(selectedLabelList)
            var bundle: Bundle = Bundle()
            bundle.putSerializable("data", likeLabelData)
            SubPageActivity.startSubPageActivity(
                context,
                LikeLabelEditFragment::class.java,
                bundle
            )
        }
        // Called last so the adapters and listeners exist before any response can arrive.
        initData()
    }

    /**
     * The !! throws if there is no current user.
     */
    private fun initData() {
        //查询个人标签
        mViewModel.requestMemberInfo(AppGlobalState.getCurrentUser()?.uid!!)
        //查询推荐标签
        mViewModel.requestFansInfo()
    }

    override fun addObserver() {
        super.addObserver()
        EventBus.getInstance().getEvent(mViewModel.tagFans, MutableList::class.java)
            .observe(this, {
                isMineLabelNetFinish = true//我的标签请求结束
                // The untyped list from the event is cast to user labels without a check.
                mineLabelList = it as MutableList<UserLabelListEntity>
                if (isRecommendLabelNetFinish) {//推荐标签请求结束
                    handleInitData(mineLabelList!!)
                }
            })
        EventBus.getInstance().getEvent(mViewModel.tagUid, MutableList::class.java)
            .observe(this, {
                isRecommendLabelNetFinish = true//推荐标签请求结束
                // The response must hold at least two entries: index 0 feeds the recommend grid
                // and index 1 feeds the like data.
                recommendChildren = (it?.get(0) as LabelListEntity).children
                likeChildren = (it?.get(1) as LabelListEntity).children
                likeLabelData.setRecommendLabelList((it?.get(1) as LabelListEntity).children)
                if (isMineLabelNetFinish) {//我的标签请求结束
                    handleInitData(mineLabelList!!)
                }
            })
        EventBus.getInstance().getEvent(EventNames.eventName21, Boolean::class.java)
            .observe(this, {
                activity?.finish()
            })
    }

    /**
     * 处理初始化数据
     */
    private fun handleInitData(mineLabelList: MutableList<UserLabelListEntity>) {
        //1.处理已选标签
        selectedLabelList = mineLabelList.filter { it.pid == recommendChildren?.get(0)?.pid }
            .toMutableList()
        labelSelectedRVAdapter.setList(selectedLabelList)
        updateView()
        //2.处理推荐标签
        for (i in 0 until selectedLabelList!!.size) {
            recommendChildren?.let { children ->
                val n = children.indexOfFirst {
                    it.label_name == selectedLabelList!![i].label_name
                }
                if (n != -1) {
                    children[n].isCheck = true
                }
            }
        }
        labelRecommendRVAdapter.setList(recommendChildren)
        // Liked selections are matched against the pid of likeChildren[0].
        likeLabelData.setLikeSelectedLabelList(mineLabelList.filter { it.pid == likeChildren?.getOrNull(0)?.pid }
            .toMutableList())
    }

    /**
     * 点击已选择的标签回调
     */
    private fun handleMineSelectedOnClick(position: Int) {
        // Looks up the matching recommended item before removeAt below, since the lookup reads the
        // label at this position.
        val n = recommendChildren?.indexOfFirst {
            it.label_name == selectedLabelList?.get(position)?.label_name
        }
        if (n != null && n != -1) {
            recommendChildren?.get(n)?.isCheck = false
            // Only the unchecked item is redrawn in the recommend grid.
            labelRecommendRVAdapter.notifyItemChanged(n)
        }
        selectedLabelList?.removeAt(position)
        labelSelectedRVAdapter.setList(selectedLabelList)
        updateView()
    }

    /**
     * 处理标签点击回调
     */
    private fun handleRecommendOnClick(position: Int) {
        // Three cases: a checked item is removed from the selection; an unchecked one is refused
        // when 8 are already chosen; otherwise it is added.
        val itemData = recommendChildren!![position]
        if (itemData.isCheck) {
            //已选择，点击取消选择
            selectedLabelList?.let {
                val n = it.indexOfFirst { oItem ->
                    oItem.label_name == itemData.label_name
                }
                it.removeAt(n)
            }
            labelSelectedRVAdapter.setList(selectedLabelList)
            itemData.isCheck = false
        } else if (selectedLabelList!!.size >= 8) {
            ToastUtils.showShort("最多可选8个哦")
            return
        } else {
            //未选择，点击添加
            val userLabelListBean = UserLabelListEntity()
            userLabelListBean.label_id = itemData.id
            userLabelListBean.pid = itemData.pid
            userLabelListBean.label_name = itemData.label_name
            selectedLabelList?.add(userLabelListBean)
            labelSelectedRVAdapter.setList(selectedLabelList)
            itemData.isCheck = true
        }
        // Change animations were turned off for this grid, so this single-item refresh does not
        // flicker.
        labelRecommendRVAdapter.notifyItemChanged(position)
        updateView()
    }

    private fun updateView() {
        // A null or empty selection shows the placeholder, sets the count to "0" and disables
        // Next; otherwise the count is the list size, e.g. three labels show "3".
        if (selectedLabelList.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.flySelectedContent)
                .setBackgroundResource(R.color.iu_color_primary)
            requireView().findViewById<ImageView>(R.id.iv_no_selected_data).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSelectedNum).text =
                "0"
            requireView().findViewById<TextView>(R.id.tvNext).isEnabled =
                false
        } else {
            requireView().findViewById<FrameLayout>(R.id.flySelectedContent)
                .setBackgroundResource(R.color.iu_color_primary_bg_level_2_dark)
            requireView().findViewById<ImageView>(R.id.iv_no_selected_data).visibility =
                View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvSelectedNum).text =
                selectedLabelList?.size.toString()
            requireView().findViewById<TextView>(R.id.tvNext).isEnabled =
                true
        }
    }

    companion object {
        /**
         * Opens this fragment inside SubPageActivity without arguments.
         */
        fun start(context: Context) {
            SubPageActivity.startSubPageActivity(
                context,
                LabelEditFragment::class.java,
                null
            )
        }
    }

    //登录类型不为-1时显示跳过按钮并隐藏返回按钮
    private fun isPerfect(): Boolean {
        return OneKeyLoginHelper.loginType != -1
    }
}
