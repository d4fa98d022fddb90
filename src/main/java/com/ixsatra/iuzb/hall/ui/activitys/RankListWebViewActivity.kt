/*
 * Shows a web page inside an AgentWeb view and keeps a loading image animating over it until the
 * page reports full progress. open() passes the page address as the "url" extra, and initView
 * reads it back and builds the web view. initView also registers a JsBridge under "iuapp", so page
 * script can enter a room, open a user's page or close this screen. The AgentWeb created in
 * initView is destroyed in onDestroy.
 */
package com.ixsatra.iuzb.hall.ui.activitys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.model.entity.WebViewHeaderEntity
import com.ixsatra.app.common.utils.JsonUtils
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.ui.vm.BuildRoomViewModel
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.BuriedPointUtil
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.common.widget.web.JsBridge
import com.ixsatra.iuzb.common.widget.web.WebActionHandler
import com.ixsatra.iuzb.common.widget.web.WebUserInfoFactory

/**
 * 排行榜webView
 */
class RankListWebViewActivity : AbsLifecycleActivity<BuildRoomViewModel>() {
    private val mRid: String = ""
    private var mAgentWeb: AgentWeb? = null
    private var mParentView: ViewGroup? = null
    private var ivLoading: ImageView? = null
    private var mBaseDialog: BaseDialog? = null
    /**
     * Overlay holding the loading image; hidden once progress reaches 100.
     */
    private var ly_rely: RelativeLayout? = null

    companion object {
        @JvmStatic
        fun open(context: Context, url: String?) {
            val intent = Intent(context, RankListWebViewActivity::class.java)
            // The key must match the one read by getStringExtra in initView; a null url is passed
            // through as is.
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hall_paln_list_webview_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mParentView = findViewById(R.id.rootView)
        ivLoading = findViewById(R.id.iv_loads)
        ly_rely = findViewById(R.id.ly_rely)
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        // A linear interpolator runs the loading animation at constant speed, with no easing at
        // its ends.
        val lin = LinearInterpolator()
        animation.setInterpolator(lin)
        ivLoading!!.startAnimation(animation)
        val url = intent.getStringExtra("url")
        // The web view is added to rootView filling its parent, and go(url) starts the load at
        // once.
        mAgentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(mParentView!!, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) //传入AgentWeb 的父控件。
            .useDefaultIndicator()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Progress can be reported many times; only at 100 is the animation stopped
                    // and the overlay removed, and repeating this is harmless.
                    if (newProgress == 100) {
                        ivLoading!!.clearAnimation()
                        ly_rely!!.visibility = View.GONE
                    }
                }
            })

            .createAgentWeb()
            .ready()
            .go(url)
        // A black background shows until the page paints.
        mAgentWeb!!.webCreator.webView.setBackgroundColor(Color.parseColor("#000000"))
        // Page script calls the bridge under the name "iuapp"; reading inter builds a new bridge
        // here.
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("iuapp", inter)
        mAgentWeb!!.agentWebSettings.getWebSettings().setSavePassword(false)
        // Fixing text zoom at 100 keeps the system font scale from resizing page text.
        mAgentWeb!!.agentWebSettings.getWebSettings().setTextZoom(100)
        // This setting is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * A getter, so each read builds a fresh JsBridge and WebActionHandler, both given an empty
     * uid.
     */
    private val inter: JsBridge
        get() {
            var uid = "";
            val userInfo = WebUserInfoFactory.buildUserInfo(uid, this)
            return JsBridge(this, userInfo, object : WebActionHandler(this, uid, 1) {
                override fun jumpRoom(rid: String, showAppBar: Int) {
                    // showAppBar is only logged; the room is entered with TYPE_ID_5 and an empty
                    // source key.
                    Logger.logError("---sss-1------" + showAppBar)
                    RoomEnterUtils.enterRoom(
                        this@RankListWebViewActivity,
                        rid,
                        StatEventKeys.TYPE_ID_5,
                        ""
                    )
                }

                override fun onHeadClick(json: String) {
                    Logger.logError("---sss-2--", json);
                    var entiry =
                        JsonUtils.fromJson2(json, WebViewHeaderEntity::class.java);
                    var rid = entiry.rid;
                    var uid = entiry.uid;
                    var state = entiry.state;
                    var from = entiry.from;
                    // A missing from becomes "-1" so toInt() has a number: from "" gives
                    // getIuRecvEventKey(-1); a non-numeric value would still throw.
                    if (TextUtils.isEmpty(from)) {
                        from = "-1"
                    }
                    // State 0 opens the user's personal page, state 1 enters room rid, and any
                    // other state does nothing.
                    if (state == 0) {
                        var iuRecvEventKey = BuriedPointUtil.getIuRecvEventKey(from.toInt());
                        CcRouter.startPersonDynamic(uid, StatEventKeys.RANK_LIST_EVENT_ID, iuRecvEventKey);
                    } else if (state == 1) {
                        RoomEnterUtils.enterTime = uid;
                        RoomEnterUtils.enterRoom(
                            this@RankListWebViewActivity,
                            rid,
                            StatEventKeys.TYPE_ID_5,
                            BuriedPointUtil.getIuRecvEventKey(from.toInt())
                        );
                    }
                }

                // Runs the base handling first, then finishes this screen.
                override fun closePage() {
                    super.closePage()
                    Logger.logError("---sss-3--")
                    finish()
                }

            })
        }

    override fun addObserver() {
        super.addObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses !!, so it throws if initView never created mAgentWeb.
        mAgentWeb!!.destroy()
    }

    override fun initStatusBar() {
        // Light status bar icons over the black web background set in initView.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init();
    }
}
