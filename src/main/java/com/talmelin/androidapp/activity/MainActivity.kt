/*
 * Hosts the main tabbed screen, where a RadioGroup selects one of five fragments that are created
 * once and then shown, hidden, removed or re-added in one shared container. initViews must run
 * before bindListeners, because it looks up the views that bindListeners dereferences with !!.
 * initData creates the handler that onKeyDown and onDestroy rely on. The event bus delivers String
 * events to setContent, which reloads user info. Request code 8 is used when a login or welfare
 * page is started from the fifth tab, and onActivityResult uses it to select that tab again.
 */
package com.talmelin.androidapp.activity

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.talmelin.androidapp.R
import com.talmelin.androidapp.config.UrlBuilder
import com.talmelin.androidapp.bean.UserInfo
import com.talmelin.androidapp.fragment.main.HomeFragment
import com.talmelin.androidapp.fragment.main.MineFragment
import com.talmelin.androidapp.fragment.main.ShowFragment
import com.talmelin.androidapp.fragment.main.TmallFragment
import com.talmelin.androidapp.fragment.main.WelfareFragment
import com.talmelin.androidapp.util.AppEventBus
import com.talmelin.androidapp.util.QrCodeUtils
import com.talmelin.androidapp.util.ApiCallback
import com.talmelin.androidapp.util.WeChatConfig
import com.talmelin.androidapp.util2.ApiClient
import com.talmelin.androidapp.util2.ClipboardUtil
import com.talmelin.androidapp.util2.PrefsUtil
import com.talmelin.androidapp.util2.UserDataCleaner
import com.squareup.otto.Subscribe
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.upgrade.UpgradeStateListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xu.my_library.ShareManager
import java.io.File
import java.lang.ref.WeakReference

/**
 * @Description  首页
 */
class MainActivity() : BaseActivity(), UpgradeStateListener {
    private var btnSharePerson: Button? = null
    private var btnShareCircle: Button? = null
    private var btnSaveView: Button? = null
    private var btnCreateBitmap: Button? = null
    private var btnCopy: Button? = null
    private var btnWxLogin: Button? = null
    private var mainView: View? = null
    private var shareManager: ShareManager? = null
    private var mainLayout: RelativeLayout? = null
    private var wxApi: IWXAPI? = null

    private var busHelper: AppEventBus? = null     //事件广播传递

    private var handler: Handler? = null
    private var bitmapImage: ImageView? = null

    /**
     * Set from the "index" intent extra in bindListeners, defaulting to 0, and also restored by
     * the Parcel constructor.
     */
    private var index: Int? = 0
    private var lastIndex = 0
    /**
     * Set from the "show_pay" extra, and stays -1 when the extra is absent.
     */
    private var showPay: Int? = -1

    val fragments = ArrayList<Fragment>()
    private val files = ArrayList<File>()
    private val stringList = ArrayList<String>()
    /**
     * Evaluated once when the activity object is built, and screenshotPath appends a fixed file
     * name to it.
     */
    private val storagePath = Environment.getExternalStorageDirectory().absolutePath
    private val screenshotPath = "$storagePath/ScreenshotUtil.png"
    var tabGroup: RadioGroup? = null
    /**
     * Compared with 4 in callStartLogin and openWelfarePage to choose between request code 8 and
     * another code.
     */
    var currentTab: Int? = 0 //当前处于哪个tab
    var lastTab: Int? = 0 //上一次的tab
    /**
     * 切换页面
     */
    private val onCheckedChangeListener = MainTabCheckedListener(this)

    /**
     * Parcel values must be read in the same order they were written: index, then currentTab, then
     * isExit as a byte where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        currentTab = parcel.readValue(Int::class.java.classLoader) as? Int
        isExit = parcel.readByte() != 0.toByte()
    }

    /**
     * Child 4 is the fifth radio button, matching fragments[4], and checking it fires the group's
     * checked-change listener.
     */
    private fun selectMineTab() {
        val button5 = tabGroup!!.getChildAt(4) as RadioButton
        button5.isChecked = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun bindListeners() {
        index = intent.getIntExtra("index", 0)
        showPay = intent.getIntExtra("show_pay", -1)
        // The listener is attached before the first button is checked, so the initial selection of
        // tab 0 also goes through the listener.
        tabGroup!!.setOnCheckedChangeListener(onCheckedChangeListener)
        val button1 = tabGroup!!.getChildAt(0) as RadioButton
        button1.isChecked = true
        // setContent has no branch for "show_new", so only other subscribers can act on this post.
        AppEventBus.getInstance().post("show_new")
        btnSharePerson!!.setOnClickListener(this) //调用个人微信
        btnShareCircle!!.setOnClickListener(this) //调用朋友圈
        btnSaveView!!.setOnClickListener(this) //保存页面
        btnCreateBitmap!!.setOnClickListener(this) //生成bitmap
        btnCopy!!.setOnClickListener(this) //复制文本
        btnWxLogin!!.setOnClickListener(this) //微信登录

    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        busHelper = AppEventBus.getInstance()
        // Registration must come before any login or update event is expected, and onDestroy
        // undoes it.
        busHelper!!.register(this)
        // Bugly reports the upgrade states to this screen
        Beta.upgradeStateListener = this
        // This posts an Int, and setContent here accepts only String events.
        AppEventBus.getInstance().post(1)
        // The saved user is stored as JSON under "user_info", and an empty value leaves userData
        // unchanged.
        val userInfo: String = PrefsUtil.getValue(context, "user_info", "") as String
        if (!TextUtils.isEmpty(userInfo)) {
            val userInfo1:UserInfo = Gson().fromJson(userInfo, UserInfo::class.java)
            userData = userInfo1.data
        }
        // The push alias is the user id, with sequence number 1, and it is set only for a
        // logged-in user whose data has been loaded.
        if (loggedIn && userData != null) {
            JPushInterface.setAlias(context, 1,userData.user_id.toString())
        }
        this.btnSharePerson = findViewById(R.id.btn_share_person) as Button
        this.tabGroup = findViewById(R.id.activity_main_rgs) as RadioGroup
        this.mainView = findViewById(R.id.activity_main_View) as View
        this.btnShareCircle = findViewById(R.id.btn_share_circle) as Button
        this.btnSaveView = findViewById(R.id.btn_save_view) as Button
        this.btnCreateBitmap = findViewById(R.id.btn_create_bitmap) as Button
        this.btnWxLogin = findViewById(R.id.btn_wx_login) as Button
        this.btnCopy = findViewById(R.id.btn_copy) as Button
        this.bitmapImage = findViewById(R.id.bitmap) as ImageView
        // The order of this list sets tab positions 0 to 4, which callReplaceFragment and
        // selectMineTab use by index.
        fragments.add(HomeFragment()) //首页
        fragments.add(WelfareFragment()) //福利社
        fragments.add(TmallFragment()) //淘宝城
        fragments.add(ShowFragment()) //我买呀么呀么
        fragments.add(MineFragment()) //个人中心
        val transaction = fragmentManager.beginTransaction()
        // All five fragments go into the same container, and fragments[0] is added last, so it is
        // the topmost one.
        transaction.add(R.id.fragment, fragments[4]).add(R.id.fragment, fragments[3]).add(R.id.fragment, fragments[2]).add(R.id.fragment, fragments[1]).add(R.id.fragment, fragments[0])
        transaction.commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        busHelper!!.unregister(this)
        // Dropping pending messages stops a delayed isExit reset from running after the activity
        // is gone.
        handler!!.removeCallbacksAndMessages(null)
    }

    /**
     * 切换 fragment
     */
    fun callReplaceFragment(position: Int) {
        // The mine fragment is removed when leaving it and re-added for position 4, while the
        // other fragments are only hidden and keep their state. For example, position 0 removes
        // fragments[4], hides 1 to 3 and shows 0. Position 1, or any value outside 0 to 4, matches
        // no branch and commits nothing.
        val transition = fragmentManager.beginTransaction()
        if (position == 0) { //切换到首页
            transition.remove(fragments[4]).hide(fragments[3]).hide(fragments[2]).hide(fragments[1]).show(fragments[0]).commit()
        } else if (position == 2) { //淘宝城
            transition.remove(fragments[4]).hide(fragments[3]).hide(fragments[1]).hide(fragments[0]).show(fragments[2]).commit()
        } else if (position == 3) { //社交
            transition.remove(fragments[4]).hide(fragments[0]).hide(fragments[2]).hide(fragments[1]).show(fragments[3]).commit()
        } else if (position == 4) { //我的
            transition.hide(fragments[0]).hide(fragments[3]).hide(fragments[2]).hide(fragments[1]).add(R.id.fragment,fragments[4]).commit()
        }
    }

    @Subscribe
    fun setContent(event: String) {
        // "login" and "update" both reload user info, and "check_mine" is accepted but does
        // nothing.
        if (event == "login") { //登录
            reloadUserInfo()
        } else if (event == "check_mine") { //检测 我的页面
        } else if (event =="update"){ //更新个人信息
            reloadUserInfo()
        }


    }

    override fun initData() {
        // The handler holds only a weak reference, so a pending delayed message does not keep a
        // destroyed activity alive.
        handler = MyHandler(this)
        // createWXAPI is called with signature checking on, and the app is then registered under
        // the same id.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, true)
        wxApi!!.registerApp(WeChatConfig.APP_ID) //注册到微信

        this.mainLayout = findViewById(R.id.activity_main_id) as RelativeLayout?

    }

    override fun onClick(view: View) {
        when (view.id) {
        //分享个人微信
            R.id.btn_share_person -> {
                Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show()
            }
        //分享到微信朋友圈
            R.id.btn_share_circle -> {
                Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show()
            }

            R.id.btn_create_bitmap -> {
                // A QR bitmap is generated for a fixed URL and shown in bitmapImage.
                val qrImage = QrCodeUtils.createQrCodeDefault("https://images.example/sample.jpg")
                bitmapImage!!.setImageBitmap(qrImage)
            }
            R.id.btn_copy -> {
                ClipboardUtil.copyText("这个是复制的文本", this, "")
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8 comes from callStartLogin or openWelfarePage started on tab 4, and any
        // other code refreshes data instead.
        if (requestCode == 8) {
            selectMineTab()
        } else {
            refreshData()
        }
    }

    fun checkToken() {
        // The server check runs only when a token is saved, and CheckTokenCallback handles the
        // result.
        val token  = PrefsUtil.getValue(context, "token", "") as String
        if (!TextUtils.isEmpty(token)) {
            ApiClient.checkToken(CheckTokenCallback(this))
        }
    }

    fun callStartLogin() {
        // Stored login data is cleared before the login screen opens, and the screen receives
        // index 2.
        UserDataCleaner.clearLoginData(context)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("index", 2)
        if (currentTab != 4) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, 8)
        }
    }

    fun openWelfarePage(): Unit {
        val intent = Intent(context, WebActivity::class.java)
        // The URL combines the user level, the saved token and the version name, so userData must
        // already be loaded at this point.
        intent.putExtra("url", UrlBuilder.buildWelfareUrl(context, userData.user_level, PrefsUtil.getValue(context, "token", "") as String, getVersionName()))
        intent.putExtra("title", "福利社")
        if (currentTab != 4) {
            startActivityForResult(intent, 3)
        } else {
            startActivityForResult(intent, 8)
        }
    }


    /**
     * Returns null when the package lookup throws, and that null is then passed to UrlBuilder.
     */
    private fun getVersionName(): String? {
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi.versionName
        } catch (e: Exception) {
            return null
        }

    }

    private class MyHandler(activity: MainActivity) : android.os.Handler() {
        private val reference: WeakReference<MainActivity>

        init {
            reference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = reference.get()
            if (activity != null) {
                // Only message 0 is handled; it clears the double-back flag, and other message
                // codes are ignored.
                when (msg!!.what) {
                    0 -> {
                        activity.isExit = false
                    }
                    else -> {
                    }
                }
            }

        }
    }

    /**
     * Set by the first back press and cleared 1500 ms later by MyHandler.
     */
    var isExit: Boolean = false
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // For example, with presses at 0 s and 1.0 s, the second press finishes the activity. With
        // presses at 0 s and 2.0 s, the flag has already been reset, so the second press only
        // shows the toast again. Returning false without calling super keeps the first press from
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true
                handler!!.sendEmptyMessageDelayed(0, 1500) //1.5秒后重置退出标记
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                return false
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Bugly calls these methods because initViews registers this activity as its upgrade listener,
     * and their bodies are empty, so no upgrade state changes anything here.
     */
    override fun onUpgrading(isManual: Boolean) {

    }

    override fun onUpgradeSuccess(isManual: Boolean) {

    }

    override fun onDownloadCompleted(isExpManually: Boolean) {

    }

    override fun onUpgradeFailed(isUpgradeFail: Boolean) {

    }

    override fun onUpgradeNoVersion(isManual: Boolean) {

    }
}
