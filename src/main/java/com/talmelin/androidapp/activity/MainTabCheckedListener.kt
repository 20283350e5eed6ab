/*
 * Reacts to bottom-tab selection in MainActivity by recording the chosen index, logging a Umeng
 * event for tabs 0 to 4 and swapping fragments. Tab 1 is never shown directly. It instead checks
 * the token when logged in with stored user info, or starts login, and then re-checks the previous
 * tab.
 */
package com.talmelin.androidapp.activity

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talmelin.androidapp.util2.AppInfoUtil
import com.talmelin.androidapp.util2.PrefsUtil
import com.umeng.analytics.MobclickAgent

/**
 * @desc ： tab监听
 */
class MainTabCheckedListener(val activity: MainActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        activity.lastTab = group.indexOfChild(radioButton)
        //友盟统计
        when (activity.lastTab) {
            0 -> MobclickAgent.onEvent(activity.context, "main_home", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"))
            2 -> MobclickAgent.onEvent(activity.context, "main_brand", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"))
            1 -> MobclickAgent.onEvent(activity.context, "main_welfare", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"))
            3 -> MobclickAgent.onEvent(activity.context, "main_show", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"))
            4 -> MobclickAgent.onEvent(activity.context, "main_mine", AppInfoUtil.getMetaData(activity.context, "UMENG_CHANNEL"))
        }
        // currentTab is only updated in this branch, so it never becomes 1 here.
        if (activity.lastTab != 1) {
            activity.callReplaceFragment(activity.lastTab!!)
            activity.currentTab = activity.lastTab
        } else {
            if (activity.currentTab == 4) {
                activity.fragmentManager.beginTransaction().remove(activity.fragments.get(4)).commit()
            }
            //未登录的话跳转登录界面
            if (activity.loggedIn) {
                //判断是否在登录状态
                val userInfo = PrefsUtil.getValue(activity, "user_info", "") as String
                // Both the in-memory userData and a non-empty stored user_info are needed; if
                // either is missing, the user is sent to login.
                if (null != activity.userData && !TextUtils.isEmpty(userInfo)) {

                    activity.checkToken()

                } else {
                    activity.callStartLogin()
                }
            } else {
                activity.callStartLogin()
            }

            // Checking the button fires this listener again for the previous tab, which restores
            // it. When the previous tab was 4, its fragment was removed above and nothing is
            // re-checked.
            if (activity.currentTab != 4) {
                val rg_RadioButton = activity.tabGroup!!.getChildAt(activity.currentTab!!) as RadioButton


                rg_RadioButton.isChecked = true
            }
        }
    }
}
