/*
 * Drives a two-mode beauty-effect panel: a base mode, where a preset menu opens a detail list of
 * nodes, and a professional mode with a single node list. Every selection and slider value is
 * written into the shared history object from BeautyDataManager, so the chosen preset, mode and
 * node values carry over to later instances of the fragment. The slider edits the node selected in
 * the active mode, and the matching node set is pushed through IBeautyFaceCallback. Panel height
 * and mode changes go out over EventBus. Calls made before setBeautyFaceCallBack reach no
 * callback, so no effect is applied for them.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.room.model.entity.BeautyDefaultEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.BeautyComposerNodeAdapter
import com.ixsatra.iuzb.room.ui.adapter.BeautyDefaultBaseAdapter
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager
import com.ixsatra.iuzb.room.ui.videolive.widget.BeautyOptionProgressBar
import com.ixsatra.room.R

class BeautyFaceFragment : AbsLifecycleFragment<RoomViewModel>(), View.OnClickListener,
    BeautyOptionProgressBar.OnProgressChangedListener {

    private val TAG = "BeautyFaceFragment"

    private var mRvBeautyMenu: RecyclerView? = null
    private var mRvBeautyBaseDetail: RecyclerView? = null
    private var mRvBeautyProDetail: RecyclerView? = null
    private var linBeautyBaseDetail: View? = null
    /**
     * Node whose value the slider edits while base mode is active; it is replaced whenever a base
     * node is picked or a preset is reset.
     */
    private var currentBaseBeautySelectNode: ComposerNode? = null
    /**
     * Node the slider edits in professional mode; it starts as the entry at index 1, because index
     * 0 of the pro list is the reset entry.
     */
    private var currentProBeautySelectNode: ComposerNode? = null
    private var iBeautyFaceCallback: IBeautyFaceCallback? = null
    private var beautyOptionProgressBar: BeautyOptionProgressBar? = null
    private var radioSelector: RadioGroup? = null
    private var relayoutBase: RelativeLayout? = null

    /**
     * Shared record holding the selected menu index, the mode flag, one node set per menu entry
     * after the first (appDefaultMenuList), and the professional node set.
     */
    private val beautyRecordHistoryData = BeautyDataManager.historyBeautyRecordHistoryData

    override fun getLayoutResId(): Int = R.layout.fragment_beauty_face

    private val beautyDefaultMenuAdapter by lazy { BeautyDefaultBaseAdapter(R.layout.beauty_face_default_menu_item_view) }

    private val beautyBaseNodeAdapter by lazy { BeautyComposerNodeAdapter(R.layout.beauty_face_base_node_item, 0) }

    private val beautyProNodeAdapter by lazy { BeautyComposerNodeAdapter(R.layout.beauty_face_pro_node_item_view, 1) }

    /**
     * The click and radio listeners are attached before initData runs. When initData checks the
     * saved mode's radio button and this changes the group's checked id, the radio listener fires
     * and applies that mode's visibility and effects.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        mRvBeautyMenu = findView(R.id.rv_beauty_menu)
        mRvBeautyBaseDetail = findView(R.id.rv_beauty_base_detail)
        mRvBeautyProDetail = findView(R.id.rv_beauty_pro_detail)
        linBeautyBaseDetail = findView(R.id.lin_beauty_base_detail)
        relayoutBase = findView(R.id.relayout_base)
        radioSelector = findView(R.id.radio_beauty_selector)
        beautyOptionProgressBar =
            findView<BeautyOptionProgressBar>(R.id.progress_beauty_option)?.also {
                it.setOnProgressChangedListener(this)
            }
        findView<View>(R.id.iv_back_to_menu).setOnClickListener(this)
        mRvBeautyMenu?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRvBeautyMenu?.adapter = beautyDefaultMenuAdapter

        mRvBeautyBaseDetail?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRvBeautyBaseDetail?.adapter = beautyBaseNodeAdapter

        mRvBeautyProDetail?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRvBeautyProDetail?.adapter = beautyProNodeAdapter
        initBeautyMenuClickListener()
        initBeautyBaseClickListener()
        initBeautyProClickListener()
        initRadioChekListener()
        initData()
    }

    /**
     * Restores the saved preset selection, resets the pro list to its default node, records that
     * node and loads its value into the slider.
     */
    private fun initData() {
        val beautyMenuData = BeautyDataManager.getBeautyIMenuData()
        val historyBeautyIndex = beautyRecordHistoryData.defaultIndex
        // defaultIndex indexes straight into the menu list, so it must lie within the list's
        // bounds.
        beautyMenuData[historyBeautyIndex].isSelected = true
        beautyDefaultMenuAdapter.setList(beautyMenuData)
        val beautyProInitData = BeautyDataManager.getBeautyProInitData()
        // Any node already flagged in the freshly fetched list is cleared first, so that only
        // index 1 ends up selected.
        beautyProInitData.firstOrNull { it.isSelected }?.isSelected = false
        currentProBeautySelectNode = beautyProInitData[1]
        beautyRecordHistoryData.professionalData.add(beautyProInitData[1])
        beautyOptionProgressBar?.setProgress(currentProBeautySelectNode!!.value)
        beautyProNodeAdapter.setList(beautyProInitData.also { it[1].isSelected = true })
        (radioSelector?.get(if (beautyRecordHistoryData.isProfessional) 1 else 0) as RadioButton).isChecked =
            true
    }

    /**
     * A tap on an unselected preset only selects and applies it. A second tap on the already
     * selected preset opens its detail list, except at position 0, which has no details.
     */
    private fun initBeautyMenuClickListener() {
        beautyDefaultMenuAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            if (!(data[position] as BeautyDefaultEntity).isSelected) {
                data.firstOrNull { (it as BeautyDefaultEntity).isSelected }
                    ?.let { (it as BeautyDefaultEntity).isSelected = false }
                (data[position] as BeautyDefaultEntity).isSelected = true
                // Storing the position here lets the base-node listener and the slider later
                // locate this preset's set as defaultIndex - 1.
                beautyRecordHistoryData.defaultIndex = position
                beautyDefaultMenuAdapter.notifyDataSetChanged()
                iBeautyFaceCallback?.onBeautyMenuSelected(position)
                return@setOnItemClickListener
            }

            if (position == 0) {
                return@setOnItemClickListener
            }
            // Raises the panel, swaps the menu for the detail list and shows the slider.
            changeBeautyDialogHeight(false)
            mRvBeautyMenu?.visibility = View.GONE
            linBeautyBaseDetail?.visibility = View.VISIBLE
            beautyOptionProgressBar?.visibility = View.VISIBLE
            val beautyBaseNodeDataList = BeautyDataManager.getBeautyMenuData(position)
            currentBaseBeautySelectNode = beautyBaseNodeDataList[0]
            beautyOptionProgressBar?.setProgress(beautyBaseNodeDataList[0].value)
            // Menu position p maps to set p - 1 because position 0 has no set. For example,
            // position 3 records into appDefaultMenuList[2]. The first node is also selected by
            // default.
            beautyRecordHistoryData.appDefaultMenuList[position - 1].add(beautyBaseNodeDataList[0])
            beautyBaseNodeAdapter.setList(beautyBaseNodeDataList.also {
                (it[0] as ComposerNode).isSelected = true
            })
        }
    }

    /**
     * Switches the selected base node and records it in the set of the preset that is currently
     * open. Tapping the node that is already selected does nothing.
     */
    private fun initBeautyBaseClickListener() {
        beautyBaseNodeAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            if ((data[position] as ComposerNode).isSelected) {
                return@setOnItemClickListener
            }
            data.firstOrNull { (it as ComposerNode).isSelected }
                ?.let { (it as ComposerNode).isSelected = false }
            val selectNode = (data[position] as ComposerNode).apply {
                this.isSelected = true
            }
            currentBaseBeautySelectNode = selectNode
            // defaultIndex matches the open preset here, because a detail list only opens for the
            // preset whose position was stored in defaultIndex.
            beautyRecordHistoryData.appDefaultMenuList[beautyRecordHistoryData.defaultIndex - 1].add(
                selectNode
            )
            // setProgress moves the slider to the new node's value. The user's later drags then
            // edit this node through onProgressChanged.
            beautyOptionProgressBar?.setProgress(selectNode.value)
            beautyBaseNodeAdapter.notifyDataSetChanged()
            Logger.logVerbose(
                TAG,
                selectNode.value.toString()
            )
        }
    }

    /**
     * Pro-list tap: it is ignored if the node is already selected, and position 0 opens the
     * restore dialog instead of becoming the selection.
     */
    private fun initBeautyProClickListener() {
        beautyProNodeAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            if ((data[position] as ComposerNode).isSelected) {
                return@setOnItemClickListener
            }
            if (position == 0) {
                showBackProBeautyDialog()
                return@setOnItemClickListener
            }
            data.firstOrNull { (it as ComposerNode).isSelected }
                ?.let { (it as ComposerNode).isSelected = false }
            val selectNode = (data[position] as ComposerNode).apply {
                this.isSelected = true
            }
            currentProBeautySelectNode = selectNode
            // The node joins professionalData, which is the set onProgressChanged pushes to the
            // callback.
            beautyRecordHistoryData.professionalData.add(selectNode)
            beautyProNodeAdapter.notifyDataSetChanged()
            beautyOptionProgressBar?.setProgress(selectNode.value)
        }
    }

    /**
     * Switches modes and records the choice in isProfessional, which onProgressChanged reads to
     * decide which node and set to update.
     */
    private fun initRadioChekListener() {
        radioSelector?.setOnCheckedChangeListener { _, id ->
            if (id == R.id.radio_beauty_base) {
                EventBus.getInstance().post(EventKeys.BEAUTY_BASE_SELECTED, true)
                // Base mode always returns to the lowered menu view and re-applies the saved
                // preset through onBeautyMenuSelected.
                changeBeautyDialogHeight(true)
                beautyRecordHistoryData.isProfessional = false
                relayoutBase?.visibility = View.VISIBLE
                mRvBeautyMenu?.visibility = View.VISIBLE
                linBeautyBaseDetail?.visibility = View.GONE
                beautyOptionProgressBar?.visibility = View.GONE
                mRvBeautyProDetail?.visibility = View.GONE
                iBeautyFaceCallback?.onBeautyMenuSelected(beautyRecordHistoryData.defaultIndex)
            } else if (id == R.id.radio_beauty_pro) {
                EventBus.getInstance().post(EventKeys.BEAUTY_BASE_SELECTED, false)
                // The panel is raised only when the base detail list is not showing, since an open
                // detail list has already raised it.
                if (linBeautyBaseDetail!!.visibility != View.VISIBLE) {
                    changeBeautyDialogHeight(false)
                }
                beautyRecordHistoryData.isProfessional = true
                beautyOptionProgressBar?.visibility = View.VISIBLE
                relayoutBase?.visibility = View.GONE
                mRvBeautyProDetail?.visibility = View.VISIBLE
                // Applies the list returned by getBeautyProInitData rather than the stored
                // professionalData.
                iBeautyFaceCallback?.updateEffect(BeautyDataManager.getBeautyProInitData().toSet())
            }
        }
    }

    override fun addObserver() {
        super.addObserver()
        // A reset request restores every base preset while the menu list is showing, and only the
        // open preset otherwise.
        getEventObservable(EventKeys.BEAUTY_RESET_CLICK, Boolean::class.java)
            .observe(this, Observer {
                if (mRvBeautyMenu!!.visibility == View.VISIBLE) {
                    showBackAllBeautyDialog()
                } else {
                    showBackSingleBeautyDialog()
                }
            })
        // The dialog height only follows this state while the base menu list is showing
        getEventObservable(EventKeys.BEAUTY_PANEL_STATE, Int::class.java).observe(this, Observer {
            // A value of 0 lowers the panel and 1 raises it. Any other value is ignored.
            if (it == 0) {
                if (relayoutBase!!.visibility == View.VISIBLE && mRvBeautyMenu!!.visibility == View.VISIBLE) {
                    changeBeautyDialogHeight(true)
                }
            }
            if (it == 1) {
                if (relayoutBase!!.visibility == View.VISIBLE && mRvBeautyMenu!!.visibility == View.VISIBLE) {
                    changeBeautyDialogHeight(false)
                }
            }
        })
    }


    /**
     * Returns from a preset's detail list to the menu, hides the slider and lowers the panel.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back_to_menu) {
            mRvBeautyMenu?.visibility = View.VISIBLE
            linBeautyBaseDetail?.visibility = View.GONE
            beautyOptionProgressBar?.visibility = View.GONE
            changeBeautyDialogHeight(true)
        }
    }

    /**
     * Only user-made changes are applied. Each change writes the new value onto the active node
     * and pushes that mode's entire set, not just the changed node.
     */
    override fun onProgressChanged(progressBar: BeautyOptionProgressBar?, progress: Float, isFormUser: Boolean) {
        if (!isFormUser) {
            return
        }
        if (!beautyRecordHistoryData.isProfessional) {
            currentBaseBeautySelectNode?.value = progress
            // This requires defaultIndex ≥ 1, because index 0 would look up set -1. The slider is
            // only shown in base mode through a detail list, which position 0 never opens.
            val effectBaseSet = beautyRecordHistoryData.appDefaultMenuList[beautyRecordHistoryData.defaultIndex - 1]
            iBeautyFaceCallback?.updateEffect(effectBaseSet)
        } else {
            // A node with id 0 keeps its stored value, but the professional set is still pushed.
            if (currentProBeautySelectNode!!.id != 0) {
                currentProBeautySelectNode!!.value = progress
            }
            iBeautyFaceCallback?.updateEffect(beautyRecordHistoryData.professionalData)
        }
    }


    /**
     * Restores the open preset: its recorded set is replaced with the default one, its node list
     * is reloaded with the first node selected, and the preset is re-applied.
     */
    private fun showBackSingleBeautyDialog() {
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            .setMessage("恢复默认后，当前的美颜配置将恢复最初的设置，您确定要恢复么？")
            .setCancelText(getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText(getString(R.string.common_confirm))
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    val menuIndex = beautyRecordHistoryData.defaultIndex
                    beautyRecordHistoryData.appDefaultMenuList[menuIndex - 1] =
                        BeautyDataManager.getAppDefaultMenuList()[menuIndex - 1]
                    val beautyBaseNodeDataList = BeautyDataManager.getBeautyMenuData(menuIndex)
                    currentBaseBeautySelectNode = beautyBaseNodeDataList[0]
                    beautyOptionProgressBar?.setProgress(beautyBaseNodeDataList[0].value)
                    beautyBaseNodeAdapter.setList(beautyBaseNodeDataList.also {
                        it[0].isSelected = true
                    })
                    iBeautyFaceCallback?.onBeautyMenuSelected(menuIndex)
                    dialog?.dismiss()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            })
            .show()
    }

    /**
     * Replaces every preset's recorded set with the defaults and re-applies the selected preset.
     * No node list is reloaded, because this dialog is only offered while the menu list is
     * showing.
     */
    private fun showBackAllBeautyDialog() {
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            .setMessage("恢复默认后，基础版的所有美颜配置都将恢复最初的设置，您确定要恢复么？")
            .setCancelText(getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText(getString(R.string.common_confirm))
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    beautyRecordHistoryData.appDefaultMenuList = BeautyDataManager.getAppDefaultMenuList()
                    val defaultIndex = beautyRecordHistoryData.defaultIndex
                    iBeautyFaceCallback?.onBeautyMenuSelected(defaultIndex)
                    dialog?.dismiss()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            })
            .show()
    }

    /**
     * Restores professional mode to its starting state in the same way as initData: the default
     * pro set is restored, node 1 is added and selected, and its value is loaded into the slider.
     */
    private fun showBackProBeautyDialog() {
        TwoButtonMessageDialog.Builder(activity)
                .setTitle(null)
                .setMessage("还原后，当前美颜配置都恢复最初的设置，您确定要恢复么？")
                .setCancelText(getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getString(R.string.common_confirm))
                .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        beautyRecordHistoryData.professionalData = BeautyDataManager.getAppDefaultProDataSet()
                        val beautyProInitData = BeautyDataManager.getBeautyProInitData()
                        currentProBeautySelectNode = beautyProInitData[1]
                        beautyRecordHistoryData.professionalData.add(beautyProInitData[1])
                        beautyOptionProgressBar?.setProgress(currentProBeautySelectNode!!.value)
                        beautyProNodeAdapter.setList(beautyProInitData.also {
                            it[1].isSelected = true
                        })
                        // Pushes the fresh init list rather than the rebuilt professionalData set.
                        iBeautyFaceCallback?.updateEffect(beautyProInitData.toSet())
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                        dialog?.dismiss()
                    }
                })
                .show()
    }

    /**
     * Height is only broadcast as an event. true lowers the panel for the menu view, and false
     * raises it for detail lists and professional mode.
     */
    private fun changeBeautyDialogHeight(isLow: Boolean) {
        EventBus.getInstance().post(EventKeys.BEAUTY_DIALOG_LOW, isLow)
    }

    /**
     * Forwards the slider's touch actions unchanged to the callback.
     */
    override fun onTouchAction(action: Int) {
        iBeautyFaceCallback?.onProgressbarTouchAction(action)
    }

    fun setBeautyFaceCallBack(iBeautyFaceCallback: IBeautyFaceCallback) {
        this.iBeautyFaceCallback = iBeautyFaceCallback
    }

    /**
     * Implemented by the panel's host: updateEffect receives the complete node set to apply,
     * onBeautyMenuSelected receives a menu position, and touch actions come straight from the
     * slider.
     */
    interface IBeautyFaceCallback {
        fun updateEffect(nodeList: Set<ComposerNode>)
        fun onBeautyMenuSelected(index: Int)
        fun onProgressbarTouchAction(action: Int)
    }
}
