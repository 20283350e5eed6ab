/*
 * Shows a login screen with WeChat and phone options. initViews registers the activity on the
 * event bus, requests runtime permissions on API 23 and up, registers the WeChat API and finds the
 * three clickable views, which bindListeners routes to onClick. A WeChat tap sends an auth request
 * and sets status to 1. The next onResume that finds a stored wx_openid then logs in by unionid
 * through ApiClient and resets status.
 */
package com.talmelin.androidapp.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talmelin.androidapp.R
import com.talmelin.androidapp.bean.LoginBean
import com.talmelin.androidapp.util.AppEventBus
import com.talmelin.androidapp.util.WeChatConfig
import com.talmelin.androidapp.util2.ApiClient
import com.talmelin.androidapp.util2.LogUtil
import com.talmelin.androidapp.util2.PrefsUtil
import com.squareup.otto.Subscribe
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable

class LoginActivity : BaseActivity() {

    /**
     * Null until initViews finds them; bindListeners dereferences them with !!, so it throws if it
     * runs first.
     */
    private var llWx: LinearLayout? = null
    private var llPhone: LinearLayout? = null
    private var finishLayout: RelativeLayout? = null

    /**
     * Created and registered in initViews; onClick sends the auth request through it.
     */
    private var api: IWXAPI? = null
    /**
     * Registered in initViews and unregistered in onDestroy, whose !! assumes initViews ran.
     */
    private var bus: AppEventBus? = null
    /**
     * 0 means no WeChat login is pending; onClick sets it to 1 and onResume clears it.
     */
    private var status: Int? = 0
    /**
     * Taken from the launching intent's "index" extra (-1 when absent) and passed on to
     * PhoneLoginActivity.
     */
    var index: Int? = -1
    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initViews(savedInstanceState: Bundle?) {
        bus = AppEventBus.getInstance()
        bus!!.register(this)
        index = intent.getIntExtra("index", -1)
        LogUtil.log("index   $index")
        // Runtime permission checks exist only from API 23; on older versions nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= 23) {

            var permission: Int = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            var ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
            var CALL_PHONE = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE")
            var READ_LOGS = ContextCompat.checkSelfPermission(this, "android.permission.READ_LOGS")
            var READ_PHONE_STATE = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE")
            var READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
            var SET_DEBUG_APP = ContextCompat.checkSelfPermission(this, "android.permission.SET_DEBUG_APP")
            var SYSTEM_ALERT_WINDOW = ContextCompat.checkSelfPermission(this, "android.permission.SYSTEM_ALERT_WINDOW")
            var GET_ACCOUNTS = ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS")
            var WRITE_APN_SETTINGS = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_APN_SETTINGS")

            // If even one of the ten checks is not granted, the whole list is requested again.
            if (permission != PackageManager.PERMISSION_GRANTED || ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED
                    || CALL_PHONE != PackageManager.PERMISSION_GRANTED
                    || READ_LOGS != PackageManager.PERMISSION_GRANTED
                    || READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED
                    || READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED
                    || SET_DEBUG_APP != PackageManager.PERMISSION_GRANTED
                    || SYSTEM_ALERT_WINDOW != PackageManager.PERMISSION_GRANTED
                    || GET_ACCOUNTS != PackageManager.PERMISSION_GRANTED
                    || WRITE_APN_SETTINGS != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 is what the permission result callback would receive for this
                // request.
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE", "android.permission.READ_LOGS", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.SET_DEBUG_APP", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.GET_ACCOUNTS", "android.permission.WRITE_APN_SETTINGS"), 123)
            }
        }


        // Registering with the same APP_ID prepares the api for sendReq in onClick.
        api = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, true)
        api!!.registerApp(WeChatConfig.APP_ID)
        // These casts throw if the layout lacks these ids or uses other view types.
        finishLayout = findViewById(R.id.activity_login_rl_finish) as RelativeLayout
        llWx = findViewById(R.id.activity_login_ll_wx) as LinearLayout
        llPhone = findViewById(R.id.activity_login_ll_phone) as LinearLayout


    }

    override fun initData() {

    }

    /**
     * Uses the views found in initViews, so it must run after it. All three clicks go to onClick.
     */
    override fun bindListeners() {
        llWx!!.setOnClickListener(this)
        llPhone!!.setOnClickListener(this)
        finishLayout!!.setOnClickListener(this)
    }

    /**
     * Otto delivers String events to this method while the activity is registered; only "login"
     * acts, returning result code 200 to the caller and closing the screen.
     */
    @Subscribe
    fun eventBus(s: String?) {
        if (s == "login") {
            setResult(200)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_login_ll_wx -> {
                //wx
                val req = SendAuth.Req()
                // snsapi_userinfo asks WeChat for profile access; the state string comes back with
                // the auth response.
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api!!.sendReq(req)
                // Makes the next onResume look for the stored openid.
                status = 1
            }
            R.id.activity_login_ll_phone -> {
                // 手机号
                val intent1 = Intent(context, PhoneLoginActivity::class.java)
                // The cast picks the Serializable overload of putExtra, which accepts the nullable
                // boxed Int.
                intent1.putExtra("index", index as Serializable?)
                startActivity(intent1)
            }
            R.id.activity_login_rl_finish -> finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Preferences are read with "" as default and cast to String; an empty openid means no
        // WeChat result has been stored yet.
        val value = PrefsUtil.getValue(this, "wx_openid", "") as String
        LogUtil.log(value)
        // Example: with status 1 and openid "abc" stored, the unionid login runs. With status 1
        // and an empty openid, nothing runs and status stays 1, so a later resume checks again.
        if (status != 0 && !TextUtils.isEmpty(value)) {
            val token = PrefsUtil.getValue(this, "wx_token", "") as String
            val unionId = PrefsUtil.getValue(this, "wx_unionid", "") as String
            // With an empty unionid no request is made, yet status still drops to 0, so later
            // resumes do not retry.
            if (!TextUtils.isEmpty(unionId)) {
                ApiClient.loginByUnionId(unionId, OnResumeLoginCallback(this, token, value))
            }
            status = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initViews so the bus stops delivering events to a destroyed
        // activity.
        bus!!.unregister(this)

    }


    /**
     * Requests the user profile; GetUserInfoCallback receives this activity and the token.
     */
    fun getUserInfo(token: String) {
        ApiClient.getUserProfile(GetUserInfoCallback(this@LoginActivity, token))
    }

    /**
     * Requests WeChat user info for the token and openId; GetWxInfoCallback also receives the
     * earlier loginBean.
     */
    fun getWxInfo(token: String, openId: String, loginBean: LoginBean) {
        ApiClient.getWeixinUserInfo(token, openId, GetWxInfoCallback(this@LoginActivity, loginBean))
    }


}
