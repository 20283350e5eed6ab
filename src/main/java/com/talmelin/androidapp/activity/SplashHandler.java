/*
 * Handles messages for SplashActivity. Message 0 opens MainActivity and finishes the splash, so
 * Back does not return to it. Any other message is ignored.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talmelin.androidapp.util2.LogUtil;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity){

        // The implicit Handler() constructor binds to the looper of the creating thread, so this
        // object must be built on a thread that has a looper.
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                LogUtil.log("跳转mainactivity");
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
