/*
 * Counts started activities, leaving out the splash screen, to tell when the app enters or leaves
 * the foreground. onActivityStarted raises MyApplication.startedActivityCount and, on the step
 * from 0 to 1, writes is_show=1 through PrefsUtil and hands the activity to
 * ClipboardChecker.showCopyDialog. onActivityStopped lowers the count, writes is_show=0 when it
 * reaches 0, then sets the static isForeground flag from the count. The count stays balanced only
 * because each activity's start is later matched by its stop.
 */
package com.talmelin.androidapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.talmelin.androidapp.activity.SplashActivity;
import com.talmelin.androidapp.util2.ClipboardChecker;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    final MyApplication application;

    ForegroundTracker( MyApplication application ) {
        this.application = application;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        MyApplication.isForeground = true;
        if( !activity.getClass().equals( SplashActivity.class ) ){
            application.startedActivityCount++;
            Log.e("onActivityStarted", application.startedActivityCount +"");
            // Only the first non-splash start after every such activity has stopped reaches 1:
            // switching from A to B starts B (count 2) before A stops (back to 1), so moving
            // between screens shows no dialog.
            if( application.startedActivityCount == 1 ){
                PrefsUtil.putValue(application,"is_show", 1 );
                //切换到前台
                LogUtil.log("前台");

                ClipboardChecker.showCopyDialog( activity );
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("onActivityResumed", application.startedActivityCount +"");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("onActivityPaused", application.startedActivityCount +"");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if( !activity.getClass().equals( SplashActivity.class ) ){
            application.startedActivityCount--;
            Log.i("onActivityStopped", application.startedActivityCount +"");
            if( application.startedActivityCount == 0 ){
                PrefsUtil.putValue(application,"is_show", 0 );
                //切换到后台
                LogUtil.log("后台");
            }
        }
        // Still in the foreground while another started activity is counted.
        MyApplication.isForeground = application.startedActivityCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
