/*
 * Takes the WeChat user-info response during login and opens BundlePhoneActivity so a phone number
 * can be bound. The parsed profile and the earlier LoginBean go along as serializable extras under
 * "wxInfo" and "loginBean". Failure shows a fixed toast, and error shows the message parsed from
 * the body.
 */
package com.talmelin.androidapp.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.gson.Gson
import com.talmelin.androidapp.bean.LoginBean
import com.talmelin.androidapp.bean.WXUserInfo
import com.talmelin.androidapp.util.ResponseParser
import com.talmelin.androidapp.util.ApiCallback

class GetWxInfoCallback(val activity: LoginActivity, private val loginBean: LoginBean) :
    ApiCallback {

    override fun onSuccess(s: String) {
        val mGson = Gson()
        // The whole body is parsed directly as WXUserInfo, with no code check first.
        val bean = mGson.fromJson(s, WXUserInfo::class.java) as WXUserInfo
        //跳转绑定手机号
        val bundlePhoneIntent =
            Intent(activity.context, BundlePhoneActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("wxInfo", bean)
        bundle.putSerializable("loginBean", loginBean)
        bundlePhoneIntent.putExtras(bundle)
        activity.startActivity(bundlePhoneIntent)

    }

    override fun onFailure() {
        Toast.makeText(activity.context, "授权失败", Toast.LENGTH_SHORT).show()
    }

    override fun onError(s: String) {
        Toast.makeText(activity.context, ResponseParser.getMsg(s), Toast.LENGTH_SHORT).show()
    }
}
