/*
 * Shows a task screen as a RecyclerView: a header with sign-in data and gold, then task sections,
 * each built from one part of a TaskEntity that arrives over the EventBus. Each onResume asks the
 * view model to load tasks, and the "v1/task/myTask" event then clears the list and rebuilds it
 * through updateData and initHeadData. Other EventBus events turn list actions into view model
 * calls (sign-in progress, reward, claim) and reload after a sign-in or a draw. A scroll listener
 * fades the top background and the status bar view in over the first 80dp of scrolling.
 */
package com.ixsatra.iuzb.user.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity
import com.ixsatra.iuzb.user.model.entity.SingInEntity
import com.ixsatra.iuzb.user.model.entity.TaskEntity
import com.ixsatra.iuzb.user.model.entity.TaskTypeBean
import com.ixsatra.iuzb.user.ui.adapter.TaskAdapter
import com.ixsatra.iuzb.user.ui.vm.TaskViewModel
import com.ixsatra.iuzb.user.widget.ExplainDialog

/**
 * 任务界面
 */
class TaskActivity : AbsLifecycleActivity<TaskViewModel>() {

    private var rvTask: RecyclerView? = null

    /**
     * Empty list handed to the adapter in initView; it is cleared before each rebuild.
     */
    private var data: MutableList<TaskTypeBean>? = null

    private var satus: View? = null

    private var clTop: ConstraintLayout? = null

    private var ivHelp: ImageView? = null

    private var ivTopBg: ImageView? = null

    private var llBack: LinearLayout? = null

    private var explainDialog: ExplainDialog.Builder? = null

    private var mTaskAdapter: TaskAdapter? = null

    /**
     * Scratch holder reused for every item built in updateData and initHeadData, so it only points
     * at the last item added.
     */
    private var taskTypeBean: TaskTypeBean? = null

    private var mTaskEntity: TaskEntity? = null

    /**
     * Sign-in tasks of the latest load. SIGN_IN_ITEM_CLICK positions and singinDay index into it,
     * and it stays null until the first TaskEntity arrives.
     */
    private var singIns: List<SingInEntity>? = null
    /**
     * Equals 1 when the screen was opened from the sign-in dialog; it is 0 when the extra is
     * absent.
     */
    private var type = 0

    /**
     * Day index to report when the screen is opened from the sign-in dialog; it is -1 when the
     * extra is missing.
     */
    private var singinDay = 0
    /**
     * Set after that report so later reloads do not send it again.
     */
    private var oneFirst = false

    /**
     * Running sum of the vertical scroll deltas, used as the list's offset from the top.
     */
    var scrollY = 0

    override fun getLayoutId() = R.layout.activity_task

    /**
     * Runs on first show and on every return to the screen. The result comes back through the
     * "v1/task/myTask" event, not as a return value.
     */
    override fun onResume() {
        super.onResume()
        // 请求数据
        mViewModel!!.loadTasks()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        type = intent.getIntExtra("singin_dialog_go_singin_activty", 0)
        singinDay = intent.getIntExtra("singin_dialog_go_singin_activty_day", -1)
        rvTask = findViewById(R.id.rv_task)
        ivHelp = findViewById(R.id.iv_help)
        ivHelp?.setBackgroundResource(R.mipmap.icon_task_help)

        ivTopBg = findViewById(R.id.iv_top_bg)
        llBack = findViewById(R.id.ll_back)

        // A new ExplainDialog.Builder is created on each click; isFastClick drops repeated taps.
        ivHelp?.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            explainDialog = ExplainDialog.Builder(this@TaskActivity)
            explainDialog!!.show()
        }
        satus = findViewById(R.id.status)
        clTop = findViewById(R.id.cl_top)
        llBack?.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            finish()
        }
        // The placeholder view takes its height from statusHeight, so it covers exactly the status
        // bar area.
        val layoutParams = satus?.layoutParams
        layoutParams?.height = statusHeight
        satus?.layoutParams = layoutParams
        rvTask?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        data = mutableListOf()
        mTaskAdapter = TaskAdapter(data!!, this)
        rvTask?.adapter = mTaskAdapter

        // Alpha is scrollY divided by 80dp, capped at 1. At 40dp scrolled both views are half
        // opaque, and past 80dp they are fully opaque. Scrolling back up subtracts dy, so alpha
        // returns to 0 at the top.
        rvTask?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
                if (scrollY > SizeUtils.dp2px(80f)) {
                    ivTopBg?.alpha = 1f
                    satus?.alpha = 1f
                } else {
                    ivTopBg?.alpha = scrollY.toFloat() / SizeUtils.dp2px(80f)
                    satus?.alpha = scrollY.toFloat() / SizeUtils.dp2px(80f)
                }
            }
        })
    }

    override fun addObserver() {
        // The room id arrives as a Long and is passed on as a string.
        EventBus.getInstance().with(EventNames.EVENT_ENTER_ROOM_BY_RID, Long::class.java).observe(this, Observer {
            RoomEnterUtils.enterRoom(this, it.toString(), 2, StatEventKeys.TYPE_ID_1, "2")
        })
        EventBus.getInstance().with("v1/task/myTask", TaskEntity::class.java)
            .observe(this, Observer {
                // The list is emptied first because updateData only appends items. Without the
                // clear, every reload would add a second header and a second set of sections.
                data!!.clear()
                updateData(it)
            })
        EventBus.getInstance().with(EventNames.SIGN_IN_ITEM_CLICK, Int::class.java).observe(this, Observer {
            // The event carries a position in singIns, and that item's sort plus the position go
            // to reportProgress. A task load must come first, because singIns is null until one
            // arrives.
            mViewModel!!.reportProgress(singIns!![it].sort, it)
        })
        EventBus.getInstance().with("v1/task/signIn", Int::class.java).observe(this, Observer {
            // After a sign-in, a toast is shown and tasks are reloaded so the header shows the new
            // state.
            ToastUtils.showShort("签到成功，奖励已发放")
            mViewModel!!.loadTasks()
        })

        EventBus.getInstance().with(TaskViewModel.TASK_TAG_DAILY, Long::class.java).observe(this, Observer {
            // The event's Long value is not used; it only triggers receiveReward.
            mViewModel?.receiveReward()
        })
        EventBus.getInstance().with(mViewModel?.rewardTag, RecommandOneEntity::class.java).observe(this, Observer {
            // Only the first recommended entry's rid is used. If the list is empty or any part of
            // the chain is null, nothing is sent.
            it?.list?.firstOrNull()?.rid?.let { rid -> judgeFloatView(rid.toString(), 1, false) }
        })
        EventBus.getInstance().with(TaskViewModel.TASK_TAG_WEEKLY, Int::class.java).observe(this, Observer {
            // The weekly event's Int value is passed straight to claimTask.
            mViewModel!!.claimTask(it)
        })
        EventBus.getInstance().with("v1/task/draw", Int::class.java)
            .observe(this, Observer {
                // After a draw, tasks are reloaded and the list is rebuilt.
                mViewModel!!.loadTasks()
            })
    }

    /**
     * Appends the header and then up to four sections in a fixed order. videoRoom (list type 4)
     * and freshUser (type 1) are added only when they have tasks, while dailyRoom (type 2) and
     * dailyFeed (type 3) are always added, even when empty. Icons and not-received titles from
     * resource arrays are written into the task objects before the adapter gets them.
     */
    fun updateData(taskEntity: TaskEntity) {

        mTaskEntity = taskEntity
        // The typed arrays stay open until every section is filled and are recycled together at
        // the end.
        val newUserIcons = resources.obtainTypedArray(R.array.newUserIcons)
        val baseTaskIcons = resources.obtainTypedArray(R.array.baseTaskIcons)
        val dayDynamicIcons = resources.obtainTypedArray(R.array.dayDynamicIcons)
        val geekTaskIcon = resources.obtainTypedArray(R.array.newTaskIcon)
        val newUserTitle = resources.getStringArray(R.array.newUser_notReceived)
        val baseTaskTitle = resources.getStringArray(R.array.baseTask_notReceived)
        val dayDynamicTitle = resources.getStringArray(R.array.dayDynamic_notReceived)
        val newTaskTitle = resources.getStringArray(R.array.newTask_notReceived)

        singIns = taskEntity.signIn.tasks
        initHeadData(taskEntity)
        if (taskEntity.videoRoom.tasks.size > 0) {
            taskTypeBean = TaskTypeBean(1)
            var taskList = TaskTypeBean.TaskList()
            taskList.type = 4
            // The n-th icon and n-th title go to the n-th task. The number of passes is the
            // smaller of the icon array's length and the task list's size.
            if (geekTaskIcon.length() > 0) {
                var n = 0
                val count: Int = minOf(geekTaskIcon.length(), taskEntity.videoRoom.tasks.size)
                // A do-while runs at least once, so the checks above keep count at one or more.
                // With 3 icons and 5 tasks, count is 3, and only tasks 0 to 2 get icons and
                // titles.
                do {
                    val next = n + 1
                    taskEntity.videoRoom.tasks[n].icon = geekTaskIcon.getResourceId(n, 0)
                    taskEntity.videoRoom.tasks[n].notReceived = newTaskTitle[n]
                    n = next
                } while (next < count)
            }
            taskList.tasks = taskEntity.videoRoom.tasks
            taskList.label = taskEntity.videoRoom.label
            taskTypeBean?.taskList = taskList
            mTaskAdapter!!.addData(taskTypeBean!!)

        }




        if (taskEntity.freshUser.tasks.size > 0) {
            taskTypeBean = TaskTypeBean(1)
            var taskList = TaskTypeBean.TaskList()
            taskList.type = 1
            // Same pairing as the videoRoom section, using the new-user icon and title arrays.
            if (newUserIcons.length() > 0) {
                var n = 0
                val count: Int = minOf(newUserIcons.length(), taskEntity.freshUser.tasks.size)
                do {
                    val next = n + 1
                    taskEntity.freshUser.tasks[n].icon = newUserIcons.getResourceId(n, 0)
                    taskEntity.freshUser.tasks[n].notReceived = newUserTitle[n]
                    n = next
                } while (next < count)
            }
            taskList.tasks = taskEntity.freshUser.tasks
            taskList.label = taskEntity.freshUser.label
            taskTypeBean?.taskList = taskList
            mTaskAdapter!!.addData(taskTypeBean!!)

        }



        taskTypeBean = TaskTypeBean(1)
        var taskList = TaskTypeBean.TaskList()
        taskList.type = 2
        // Both sizes are checked here because this section is added even when dailyRoom has no
        // tasks. Without that check, the do-while would index into an empty list.
        if (baseTaskIcons.length() > 0 && taskEntity.dailyRoom.tasks.size > 0) {
            var n = 0
            val count: Int = minOf(baseTaskIcons.length(), taskEntity.dailyRoom.tasks.size)
            do {
                val next = n + 1
                taskEntity.dailyRoom.tasks[n].icon = baseTaskIcons.getResourceId(n, 0)
                taskEntity.dailyRoom.tasks[n].notReceived = baseTaskTitle[n]
                n = next
            } while (next < count)
        }
        taskList.tasks = taskEntity.dailyRoom.tasks
        taskList.label = taskEntity.dailyRoom.label
        taskTypeBean?.taskList = taskList
        mTaskAdapter!!.addData(taskTypeBean!!)

        taskTypeBean = TaskTypeBean(1)
        var taskList1 = TaskTypeBean.TaskList()
        taskList1.type = 3
        // Here count is the task list size alone, so the loop goes from 0 to count - 1 and each
        // feed task takes the icon and title at its own index.
        val count: Int = taskEntity.dailyFeed.tasks.size
        if (count > 0) {
            var n = 0
            do {
                val next = n + 1
                taskEntity.dailyFeed.tasks[n].icon = dayDynamicIcons.getResourceId(n, 0)
                taskEntity.dailyFeed.tasks[n].notReceived = dayDynamicTitle[n]
                n = next
            } while (next <= count - 1)
        }
        taskList1.tasks = taskEntity.dailyFeed.tasks
        taskList1.label = taskEntity.dailyFeed.label
        taskTypeBean?.taskList = taskList1
        mTaskAdapter!!.addData(taskTypeBean!!)
        // Each TypedArray is recycled only after its last getResourceId call above.
        newUserIcons.recycle()
        baseTaskIcons.recycle()
        dayDynamicIcons.recycle()
        geekTaskIcon.recycle()

        if (type == 1 && !oneFirst) { //签到页面跳过来要上报
            // oneFirst limits this to the first load, because updateData runs again on every
            // resume, sign-in and draw. singinDay is used as an index into singIns, so it must
            // name an existing day when type is 1.
            oneFirst = true
            var singInEntity: SingInEntity?  =  null
            if (singIns != null){
                singInEntity = singIns!!.get(singinDay)
            }
            if (singInEntity != null) {
                mViewModel!!.reportProgress(singInEntity!!.sort, singinDay)
            }

        }

    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)  //状态栏使用浅色字体
            .keyboardEnable(false)
            .init()

    }


    /**
     * Builds the header item as TaskTypeBean(0) from the sign-in tasks, gold and the two
     * visibility flags. It is called at the start of updateData, so after the clear it is always
     * the first item.
     */
    fun initHeadData(taskEntity: TaskEntity) {
        taskTypeBean = TaskTypeBean(0)
        var headData = TaskTypeBean.HeadData()
        headData.singIns = taskEntity.signIn.tasks
        headData.gold = taskEntity.gold
        headData.setIs_exchange_show(taskEntity.isIs_exchange_show())
        headData.setIs_play_show(taskEntity.signIn.isIs_play_show())
        taskTypeBean?.headData = headData
        mTaskAdapter!!.addData(taskTypeBean!!)
    }



    //任务进房统计
    private fun judgeFloatView(rid: String, type: Int, ifBanner: Boolean){
        // Sends rid, the value 1 and TASK_EVENT_ID to CcRouter.sendStatistics.
        CcRouter.sendStatistics(
            rid,
            1,
            StatEventKeys.TASK_EVENT_ID
        )

    }

}
