/*
 * A Handler tied to MainActivity that sets the activity's isExit back to false when it handles any
 * message, on the looper of the thread that created it.
 */
package com.talmelin.androidapp.activity

import android.os.Handler
import android.os.Message

/**
 * @desc ： 重置退出标记
 */
class ExitFlagResetHandler(private val activity: MainActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any message clears isExit, whatever its what or payload.
        activity.isExit = false
    }
}
