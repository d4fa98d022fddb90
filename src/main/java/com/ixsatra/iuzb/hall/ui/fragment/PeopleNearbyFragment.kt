/*
 * Shows nearby users and anchors, depending on location permission, the device GPS setting and a
 * server check of whether the location was cleared. Every location fix starts in startLocation,
 * which chooses between the empty states, the server check and starting the location client. A fix
 * is posted on the event bus as "getLocation". That observer asks the view model for nearby data,
 * and the nearby observer then reports the location and fills the adapter. While this runs, a
 * once-per-second Handler countdown drives the radar screen and decides when the list replaces it.
 */
package com.ixsatra.iuzb.hall.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.base.AppGlobals
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.CheckCleanLocationEntity
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity
import com.ixsatra.iuzb.hall.ui.adapter.HomeNearbyPeopleAdapter
import com.ixsatra.iuzb.hall.ui.vm.HomeViewModel
import kotlinx.android.synthetic.main.fragment_people_nearby.*
import pub.devrel.easypermissions.EasyPermissions

class PeopleNearbyFragment : AbstractCommonStateFragment<HomeViewModel>(), View.OnClickListener,
    HomeNearbyPeopleAdapter.OnRoomTypeOnClickListener {

    /**
     * Set to true when a nearby response arrives. countDown reads it to decide whether it may stop
     * ticking.
     */
    private var loadFinish = false
    private var count = 0
    private var isRefresh = false
    /**
     * Reset to false by the permission dialog's confirm path.
     */
    private var isCleanLocation = false
    private var animation: Animation? = null
    private var locationClient: LocationClient? = null
    /**
     * Set to true only by the tab event. startLocation reads it so that the GPS-off dialog appears
     * only after a tab switch.
     */
    private var fromTab = false
    /**
     * Cleared at the start of every startLocation and set again only for code 2 (lazyLoad), so
     * isFromResume reports whether the latest location start came from lazyLoad.
     */
    private var fromResume = false
    /**
     * Counts seconds since startCount. stopCountDown resets it to 0, and the nearby observer
     * treats any value of 1 or more as "radar has run long enough".
     */
    private var countTime = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_people_nearby
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // Code 2 asks the server whether the location was cleared, and it never shows the GPS
        // dialog, even when fromTab is set.
        startLocation(2)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // getInstance stores the type under HomeFragment.HOME_FRAGMENT_TYPE. If the key is absent, the value
        // is -1.
        type = bundle?.getInt(HomeFragment.HOME_FRAGMENT_TYPE, -1)!!
    }

    override fun pageReload() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        return super.onCreateView(inflater, container, state)
    }

    override fun onDestroyView() {
        // Removes the pending countdown and stops location updates, so neither keeps running for a
        // view that is being torn down.
        stopCountDown()
        locationClient?.unRegisterLocationListener(myListener)
        locationClient?.stop()
        super.onDestroyView()
    }

    override fun addObserver() {
        super.addObserver()

        EventBus.getInstance()
            .with(
                mViewModel.getNearbyEventKey(),
                IuHomeNearbyEntity::class.java
            )
            .observe(this, Observer { nearby ->
                showTipsView()
                // Arguments are province, city, longitude and latitude, taken from the array that
                // MyLocationListener posts. In this file, refreshData is called only from the
                // getLocation observer, which fills locationData first.
                mViewModel.reportLocation(locationData[3], locationData[2], locationData[0], locationData[1])
                loadFinish = true
                // A result counts as empty only when both lists are short. For example, 8 users
                // and 5 anchors passes this check, but the first branch of the loop below then
                // shows just the 8 users.
                if (nearby.users.size < 10 && nearby.anchors.size < 3) {
                    no_data_no_location.visibility = View.VISIBLE
                    iv_bg.visibility = View.GONE
                    cl_leida_search.visibility = View.GONE
                    ll_no_data.visibility = View.VISIBLE
                    tv_open.visibility = View.GONE
                    tv_no_location_info.text = "当前附近用户不够活跃，看看其他的吧~"
                } else {
                    // If at least one countdown tick has passed, the radar is swapped for the list
                    // at once. Otherwise countDown makes the swap later.
                    if (countTime >= 1) {
                        cl_leida.visibility = View.GONE
                        cl_nearby.visibility = View.VISIBLE
                    }
                    count = 0
                    allData.clear()
                    fiveData.clear()
                    // Anchors are mixed into the user list at fixed positions
                    var index = 0
                    if (nearby.users.size > 0) {
                        for (i in nearby.users.indices) {
                            if (nearby.users.size < 10 && nearby.anchors.size >= 3) {
                                fiveData.add(nearby.users[i])
                            } else if (nearby.users.size >= 10 && nearby.anchors.size >= 3) {
                                // Anchors go in before users 2, 7 and 12. With 15 users and 3
                                // anchors, the anchors land at list positions 2, 8 and 14, for 18
                                // rows. With 12 users, only the first two anchors are used,
                                // because i never reaches 12.
                                if (i == 2 || i == 7 || i == 12) {
                                    fiveData.add(nearby.anchors[index])
                                    index++
                                }
                                fiveData.add(nearby.users[i])
                            } else if (nearby.users.size >= 10 && nearby.anchors.size < 3) {
                                fiveData.add(nearby.users[i])
                            }
                        }
                    }
                    // The adapter gets the fiveData list itself, so the clear() above also empties
                    // the list that the adapter holds before it is refilled.
                    homeRecommendAdapter.setNewInstance(fiveData)
                    rv_nearby.scrollToPosition(0)

                }
            })

        EventBus.getInstance().with(EventNames.uiEvent51, Boolean::class.java)
            .observe(this, Observer {
                UmengStatistics.trackEvent(context, "2058")
                isRefresh = true
                // Code 1 skips the server check and starts the location client directly, unless
                // GPS is off after a tab switch.
                startLocation(1)
            })

        EventBus.getInstance().with(EventNames.uiEvent50, Boolean::class.java)
            .observe(this, Observer {
                isRefresh = false
                fromTab = true
                UmengStatistics.trackEvent(context, "2057")
                // Code 0 runs the server check first. Its result comes back through the
                // check-clean-location observer below.
                startLocation(0)
            })

        EventBus.getInstance().with("getLocation", Array<String>::class.java)
            .observe(this, Observer {
                // The array order is longitude, latitude, city, province, as MyLocationListener
                // posts it.
                locationData = it.toMutableList()
                tv_city.text = it[2]
                refreshData(it[0], it[1])
            })

        EventBus.getInstance()
            .with(EventNames.uiEvent42, SynchronizationFollowAndCancelEntity::class.java)
            .observe(this, Observer {
                updateFollowState(it.uid, it.actionType)
            })

        EventBus.getInstance()
            .with(
                mViewModel.getCheckCleanLocationKey(),
                CheckCleanLocationEntity::class.java
            )
            .observe(this, Observer {
                // A gps_status of 0 shows the "location cleared" empty state. Any other value goes
                // on to an actual fix.
                if (it.gps_status == 0) {
                    setDataSate(0)
                } else {
                    startLocation(1)
                }
            })
    }

    private fun refreshData(gpsLong: String, gpsLat: String) {
        mViewModel.refreshData(gpsLong, gpsLat)
    }

    fun setFromResume(fromResume: Boolean) {
        this.fromResume = fromResume
    }

    fun isFromResume(): Boolean {
        return fromResume
    }


    /**
     * Created lazily and kept for the fragment's lifetime. The RecyclerView gets it again each
     * time the view is built.
     */
    private val homeRecommendAdapter : HomeNearbyPeopleAdapter by lazy {
        HomeNearbyPeopleAdapter(R.layout.home_rv_item_nearby_people_view)
    }

    /**
     * Holds the users, with anchors mixed in, that the nearby observer builds and gives to the
     * adapter.
     */
    private var fiveData: MutableList<IuHomeNearbyEntity.NearbyUsers> = ArrayList()
    private var allData: MutableList<IuHomeNearbyEntity.NearbyUsers> = ArrayList()

    private var locationData: MutableList<String> = ArrayList()
    /**
     * EasyPermissions.hasPermissions returns true only when both of these are granted.
     */
    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Request code used when asking for the location permissions. onRequestPermissionsResult shows
     * its toast only for this code.
     */
    private val mustPermissionGrantedLocation = 3

    /**
     * 定位结果回调，包括经纬度、城市、省份信息。
     */
    class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Runs for each fix the client delivers and passes it on through the event bus, so the
         * fragment reacts in its "getLocation" observer instead of here.
         */
        override fun onReceiveLocation(location: BDLocation) {
            val latitude = location.latitude  //获取纬度信息
            val longitude = location.longitude  //获取经度信息
            EventBus.getInstance().post(
                "getLocation",
                arrayOf(longitude.toString(), latitude.toString(), location.city, location.province)
            )
        }
    }

    private val myListener = MyLocationListener()
    /**
     * The loading spinner is shown and animated only while a network connection exists. Any
     * exception from the check is ignored, leaving the spinner unchanged.
     */
    private fun setNoNetState(animation : Animation) {
        try {
            val available: Boolean = NetworkUtils.isConnected()
            if (!available) {
                iv_loads?.visibility = View.GONE
            } else {
                iv_loads?.visibility = View.VISIBLE
                iv_loads?.animation = animation
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Setting repeatCount to 0 before cancel stops a repeating animation from restarting. The
     * spinner is then detached and hidden.
     */
    private fun showTipsView() {
        animation?.repeatCount = 0
        animation?.cancel()
        iv_loads?.clearAnimation()
        iv_loads?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes these keys from the saved bundle before super.onViewCreated reads it.
        savedInstanceState?.run {
            this.remove("android:support:request_fragment_who")
            this.remove("android:support:fragments")
            this.remove("android:support:request_indicies")
            this.remove("android:support:next_request_index")
        }
        Log.e("哈哈哈哈啊", "onViewCreated====$savedInstanceState")
        super.onViewCreated(view, savedInstanceState)

        initViewInKotlinFragment()
    }

    private fun initViewInKotlinFragment() {
        // startLocation and setNoNetState dereference animation with !!, so this setup must run
        // before any startLocation call.
        animation = AnimationUtils.loadAnimation(
            activity,
            com.ixsatra.iuzb.common.R.anim.anim_loading
        )
        val lin = LinearInterpolator()
        animation?.interpolator = lin
        setNoNetState(animation!!)

        homeRecFragmentRoot?.tag = type

        homeRecommendAdapter.setOnItemClickListener { adapter, view, i ->
            if (ClickUtils.isFastDoubleClick(view)) {
                return@setOnItemClickListener
            }
            UmengStatistics.trackEvent(getContext(), "2062")
            // Anchors and users share the NearbyUsers type in fiveData, so every row opens the
            // same profile page by uid.
            val nearbyUsers = adapter.data[i] as IuHomeNearbyEntity.NearbyUsers
            CcRouter.startPersonDynamic(nearbyUsers.data.user.uid, StatEventKeys.NEARBY_EVENT_ID, "")

        }

        homeRecommendAdapter.setRoomTypeOnClickListener(this)

        locationClient = LocationClient(context!!.applicationContext)
        locationClient!!.registerLocationListener(myListener)

        /**配置定位sdk**/
        val option = LocationClientOption()
        // The address is needed because the listener forwards city and province, and the nearby
        // observer uses them in reportLocation.
        option.setIsNeedAddress(true)
        option.setAddrType("all")
        locationClient!!.locOption = option

        rv_nearby?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = homeRecommendAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        tv_open?.setOnClickListener(this)
        tv_audio_room?.setOnClickListener(this)
        tv_go_hall?.setOnClickListener(this)
        iv_fresh?.setOnClickListener(this)
    }


    /**
     * Without permission, the "enable" empty state is shown. With GPS off after a tab switch (and
     * code not 2), the settings dialog is shown. Otherwise codes 0 and 2 run the server check, and
     * any other code starts the location client.
     */
    private fun startLocation(openLocCode:Int) {
        setNoNetState(animation!!)
        fromResume = false

        if (hasLocationPermissions(locationPermission)) {
            val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!gps && fromTab && openLocCode!=2) {
                showTipsView()
                showLocationInfoDialog()
            } else {
                when(openLocCode) {
                    0 -> {
                        mViewModel.checkCleanLocation()
                    }
                    2 -> {
                        fromResume = true
                        mViewModel.checkCleanLocation()
                    }
                    else -> {
                        showNearbyDataView()
                    }
                }

            }
        } else {
            setDataSate(1)
        }
    }

    /**
     * stopCountDown runs before startCount, so only one countDown callback is ever queued, and
     * countTime starts again from 0.
     */
    private fun showNearbyDataView() {
        cl_leida.visibility = View.GONE
        cl_nearby.visibility = View.GONE
        no_data_no_location.visibility = View.GONE
        iv_bg.visibility = View.VISIBLE
        stopCountDown()
        random_layout.visibility = View.GONE
        startCount()
        AppGlobals.nearbyLocating = true
        updateLocation()
    }

    /**
     * cleanInc 0 means the location was cleared on the server. Any other value means the
     * permission is missing. The button text set here is what onClick compares against to choose
     * its action.
     */
    private fun setDataSate(cleanInc:Int) {
        iv_loads.visibility = View.GONE
        showTipsView()
        cl_nearby.visibility = View.GONE
        no_data_no_location.visibility = View.VISIBLE
        iv_bg.visibility = View.GONE
        cl_leida.visibility = View.GONE
        ll_no_data.visibility = View.GONE
        tv_open.visibility = View.VISIBLE
        val tipsContent = if (cleanInc == 0) {
            "您已经清除位置信息，请重新获取"
        }else {
            "开启位置权限，查看附近的好友"
        }
        val openName = if (cleanInc == 0) {
            "重新获取"
        }else {
            "一键开启"
        }
        tv_no_location_info.text = tipsContent
        tv_open.text = openName
    }


    /**
     * If the fragment has no context, the !! throws inside the try, and the result is false.
     */
    private fun hasLocationPermissions(perms: Array<String>): Boolean {
        return try {
            EasyPermissions.hasPermissions(context!!, *perms)
        }catch (ex : Exception) {
            Log.e("一键开启","$ex")
            false
        }
    }

    private fun requestLocationPermissions(requestCode: Int, perms: Array<String>) {
        EasyPermissions.requestPermissions(
            this,
            getString(com.ixsatra.iuzb.common.R.string.tips_access_location_permisson),
            requestCode, *perms
        )
    }

    /**
     * restart is used when the client is already running, so a refresh forces a new fix instead of
     * calling start again.
     */
    private fun updateLocation() {
        if (locationClient?.isStarted == true){
            locationClient?.restart()
        }else {
            locationClient?.start()
        }
    }

    private fun showLocationPermissionDialog() {
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            .setMessage("使用附近功能时需要获取你的位置信息，为了更准确的为你展示附近的异性好友请打开定位权限。")
            .setCancelText("取消")
            .setAutoDismiss(true)
            .setConfirmText("一键开启")
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog) {
                    if (hasLocationPermissions(locationPermission)) {
                        isCleanLocation = false
                        isRefresh = true
                        startLocation(1)
                        dialog.dismiss()
                    }else {
                        // The result comes back in onRequestPermissionsResult with the same
                        // request code.
                        requestLocationPermissions(mustPermissionGrantedLocation,locationPermission)
                        dialog.dismiss()
                    }
                }

                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                }
            }).show()
    }

    private fun showLocationInfoDialog() {
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            ?.setMessage("获取位置信息失败，请在系统设置中开启定位服务。")
            ?.setCancelText("取消")
            ?.setAutoDismiss(true)
            ?.setConfirmText("去开启")
            ?.setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Request code 10010 is matched in onActivityResult, which retries the fix
                    // when the user returns from settings.
                    startActivityForResult(intent, 10010)
                    dialog.dismiss()
                }

                override fun onCancel(dialog: BaseDialog) {
                    EventBus.getInstance().post(EventNames.uiEvent23, true)
                    dialog.dismiss()
                }
            })?.show()
    }

    /**
     * Decodes the asset named by url asynchronously and starts playback only on success. Decode
     * errors are ignored.
     */
    private fun playSvga(
        svgaImageView: SVGAImageView,
        url: String
    ) {
        val parser = SVGAParser(getContext())
        parser.decodeFromAssets(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.loops = 0
                svgaImageView.setVideoItem(videoItem)
                svgaImageView.startAnimation()
            }

            override fun onError() {}
        })
    }

    private fun radarFive(data: MutableList<IuHomeNearbyEntity.NearbyUsers>) {
        random_layout?.visibility = View.VISIBLE
        random_layout?.setData(data)
    }

    /**
     * Adds one flipper page for each string in the tips array, then starts cycling through them.
     */
    private fun setFlipper() {
        val tipStr = resources.getStringArray(R.array.leida_tips)
        for (str in tipStr) {
            val view = LayoutInflater.from(context).inflate(R.layout.viewflipper_item, null, true)
            val tips = view.findViewById<TextView>(R.id.tips)!!
            tips.text = str
            viewFlipper.addView(view)
        }
        viewFlipper.startFlipping()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission result retries the fix once both location permissions are held. The toast
        // appears only for this fragment's own request code when the first permission was denied.
        if (hasLocationPermissions(locationPermission)) {
            startLocation(1)
        } else {
            if (requestCode == mustPermissionGrantedLocation) {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("请正确设置权限")
                }
            }
        }
    }

    override fun onRoomTypeClick(status: Int, userEntity: UserEntity, position: Int, location: IntArray) {
        // Status 0 follows the user, 1 opens a private chat, 2 enters the user's current room, and
        // 3 only shows a toast.
        when (status) {
            0 -> mViewModel.followUser(userEntity.uid)
            1 -> startPrivateChat(
                userEntity.uid,
                userEntity.nickname
            )
            2 -> {
                goRoom(userEntity)
            }
            3 -> ToastUtils.showShort("进入视频房")
        }
    }

    private fun goRoom(user: UserEntity) {
        RoomEnterUtils.trackUid = user.uid
        // The room id is converted to a string and passed as the url argument. trackUid is set
        // first, so it is already in place when enterRoom runs.
        val url = user.track_room.rid.toString()
        RoomEnterUtils.enterRoom(getContext(), url, StatEventKeys.TYPE_ID_8)
    }

    private fun startPrivateChat(uid: Long, nickName: String) {
        CcRouter.startPrivateChat(uid, nickName)
        CcRouter.reportImChatPoint(StatEventKeys.NEARBY_LIST_EVENT_ID, uid)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_audio_room) {
            UmengStatistics.trackEvent(context, "2060")
            EventBus.getInstance().post(EventNames.uiEvent52, 0)
        } else if (id == R.id.tv_go_hall) {
            UmengStatistics.trackEvent(context, "2061")
            EventBus.getInstance().post(EventNames.uiEvent52, 1)
        } else if (id == R.id.tv_open) {
            UmengStatistics.trackEvent(context, "2059")
            // The text matches the label setDataSate uses when the permission is missing. In that
            // state the permission dialog opens. In the cleared-location state a new fix starts
            // instead.
            if ("一键开启" == tv_open.text) {
                showLocationPermissionDialog()
            } else {
                isRefresh = true
                startLocation(1)
            }
        } else if (id == R.id.iv_fresh) {
            UmengStatistics.trackEvent(context, "2058")
            isRefresh = true
            startLocation(1)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10010) {
            // Retries regardless of resultCode, because the settings screen gives no useful
            // result. startLocation checks GPS again itself.
            startLocation(1)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Updates the first row whose uid matches and stops there. The adapter position adds
     * headerLayoutCount, because notifyItemChanged counts header rows while data indices do not.
     */
    private fun updateFollowState(uid: Long, is_follow: Int) {
        val mDataCount  = homeRecommendAdapter.data.size
        if (mDataCount > 0) {
            var i = 0
            while (i < mDataCount) {
                if (uid == (homeRecommendAdapter.data[i] as IuHomeNearbyEntity.NearbyUsers).data.user.uid) {
                    (homeRecommendAdapter.data[i] as IuHomeNearbyEntity.NearbyUsers).data.user.is_follow =
                        is_follow
                    homeRecommendAdapter.notifyItemChanged(i + homeRecommendAdapter.headerLayoutCount)
                    break
                }
                i++
            }
        }
    }

    private var type = -1
    /**
     * Bound to the looper of the thread that constructs the fragment, so countDown runs on that
     * thread.
     */
    private val handler = Handler()
    private val countDown = object : Runnable {
        // Ticks once per second. It keeps going while no response has arrived, and after one
        // arrives it continues until countTime reaches 100. Then it swaps the radar for the list,
        // stops itself and clears the radar animations.
        override fun run() {
            if (!loadFinish) {
                handler.postDelayed(this, (1 * 1000).toLong())
                countTime += 1
            } else if (countTime < 100) {
                handler.postDelayed(this, (1 * 1000).toLong())
                countTime += 1
            } else {
                cl_leida?.visibility = View.GONE
                cl_nearby?.visibility = View.VISIBLE
                stopCountDown()
                sv_leida_desc?.pauseAnimation()
                sv_leida_desc?.stopAnimation()
                sv_leida?.clear()
            }
        }
    }

    private fun stopCountDown() {
        countTime = 0
        handler.removeCallbacks(countDown)
    }

    private fun startCount() {
        // A delay of 0 still queues the runnable, so the first tick comes after the current
        // message finishes, and countTime becomes 1 then.
        handler.postDelayed(countDown, 0)
    }

    companion object {
        /**
         * Fragment arguments survive recreation by the system, so getIntentData can read the type
         * again after a restore.
         */
        fun getInstance(type: Int): PeopleNearbyFragment {
            val fragment = PeopleNearbyFragment()
            val bundle = Bundle()
            bundle.putInt(HomeFragment.HOME_FRAGMENT_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
