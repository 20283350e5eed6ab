/*
 * Routes a login response for LoginActivity by its data status. Status 1 fetches WeChat info with
 * the token, openId and parsed LoginBean, and status 2 saves the returned token and loads user
 * info. Other statuses do nothing, and failures and errors show a toast.
 */
package com.talmelin.androidapp.activity

import android.widget.Toast
import com.google.gson.Gson
import com.talmelin.androidapp.bean.LoginBean
import com.talmelin.androidapp.util.ResponseParser
import com.talmelin.androidapp.util.ApiCallback
import com.talmelin.androidapp.util2.PrefsUtil

class OnResumeLoginCallback(
    val activity: LoginActivity,
    private val token: String,
    private val openId: String
) : ApiCallback {
    override fun onSuccess(s: String?) {
        val mGson = Gson()
        val bean = mGson.fromJson(s, LoginBean::class.java) as LoginBean
        if (ResponseParser.getDataInt(s, "status") == 1) {
            activity.getWxInfo(token, openId, bean)

        } else if (ResponseParser.getDataInt(s, "status") == 2) {
            //保存Token
            val token = ResponseParser.getDataString(s, "token") as String
            // The response token shadows the constructor token, so it is the one saved and passed
            // to getUserInfo.
            PrefsUtil.putValue(activity.context, "token", token)
            activity.getUserInfo(token)
        }
    }

    override fun onFailure() {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }

    override fun onError(s: String?) {

        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }
}
