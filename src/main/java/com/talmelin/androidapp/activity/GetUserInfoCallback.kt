/*
 * Finishes login once the user-info request answers for LoginActivity. A success body with code 0
 * is saved to prefs along with the login flag and the token, user info is reloaded and a "login"
 * event is posted. The activity then either returns result 200 or starts MainActivity with its
 * index. Failures and errors only show a toast.
 */
package com.talmelin.androidapp.activity

import android.content.Intent
import android.widget.Toast
import com.talmelin.androidapp.bean.WebUrlBean
import com.talmelin.androidapp.util.AppEventBus
import com.talmelin.androidapp.util.ResponseParser
import com.talmelin.androidapp.util.ApiCallback
import com.talmelin.androidapp.util2.LocalDataStore
import com.talmelin.androidapp.util2.LogUtil
import com.talmelin.androidapp.util2.PrefsUtil

class GetUserInfoCallback(private val activity: LoginActivity, private val token: String) :
    ApiCallback {
    override fun onSuccess(s: String) {
        // A success body whose code is not 0 is ignored: nothing is saved and no toast is shown.
        if (ResponseParser.getCode(s) == 0) {

            var webUrls = LocalDataStore.getAllWebUrls() as List<WebUrlBean>
            //有域名列表时标记 is_goods_web
            if (webUrls != null && webUrls!!.size > 0) {
                PrefsUtil.putValue(activity.context, "is_goods_web", true)
            }
            activity.loggedIn=true
            //保存用户信息
            PrefsUtil.putValue(
                activity.context,
                "user_info",
                s
            )
            PrefsUtil.putValue(
                activity.context,
                "is_login",
                true
            )
            // The stored token is the one given to the constructor, not one read from this
            // response.
            PrefsUtil.putValue(
                activity.context,
                "token",
                token
            )
            //重新加载用户信息
            activity.reloadUserInfo()
            //发布登录成功事件
            AppEventBus.getInstance().post("login")

            val versionCode =
                PrefsUtil.getValue(activity.context, "version_code", -1) as Int
            // With no stored version_code (default -1), index is forced to 0, so MainActivity
            // opens with index 0.
            if (versionCode == -1) {
                activity.index = 0
            }
            // Index -3 or 3 returns result 200 to the caller instead of opening MainActivity.
            if (activity.index != null && (activity.index == -3 || activity.index == 3)) {
                LogUtil.log("finish")
                activity.setResult(200)
                activity.finish()
            } else {
                LogUtil.log("跳转mainactivity")
                val intent = Intent(activity.context, MainActivity::class.java)
                // The extra carries index after the reset above, so a missing version_code always
                // opens MainActivity with index 0 rather than returning result 200.
                intent.putExtra("index", activity.index)
                activity.context.startActivity(intent)
            }


        }
    }

    override fun onFailure() {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }

    override fun onError(s: String) {
        Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show()
    }
}
