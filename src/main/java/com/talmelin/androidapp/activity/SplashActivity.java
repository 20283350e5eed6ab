/*
 * Launch screen: it sets up a full-screen, portrait, transparent-bar window, then checks the
 * storage permissions before moving on. If both are already granted, or the device is below API
 * 23, it fetches the remote config and posts jumpTask to the SplashHandler. Otherwise it requests
 * both permissions and fetches the config, and the permission result either opens MainActivity
 * directly or shows a PermissionDialog. onDestroy clears every message and callback on the
 * handler, so a posted task never runs after the screen is gone.
 */
package com.talmelin.androidapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.StatusBarUtil;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.PermissionDialog;

public class SplashActivity extends Activity{

    public static final int PERMISSION_REQUEST = 1;
    Context context;
    Handler handler = new SplashHandler(this);
    long delay = 2;

    private boolean isLightTheme(){
        return true;
    }

    private void prepare(){

    }

    private void cleanup(){

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brings an existing task to the front, this extra splash closes at
        // once, so a second copy of the flow does not start.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Window window = getWindow();
        // requestFeature must be called before setContentView, which comes later in this method.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the layout is drawn behind transparent status and navigation bars
            // instead of the translucent system ones.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (isLightTheme()) {
            int color = StatusBarUtil.getDefaultColor(this);
            StatusBarUtil.setLightMode(this, color);
        } else {
            StatusBarUtil.setDarkMode(this, StatusBarUtil.getDefaultColor(this));
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;
        checkPermissions();
    }

    private void checkPermissions(){
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                initConfig();
                handler.post(jumpTask);
            } else {
                // In this branch jumpTask is not posted; the move forward depends on
                // onRequestPermissionsResult.
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, PERMISSION_REQUEST);
                // The config is still fetched while the permission dialog is open.
                initConfig();
            }
        } else {
            initConfig();
            handler.post(jumpTask);
        }
    }

    Runnable jumpTask = new SplashCountdownTask(this);


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void initConfig(){
        ApiClient.getConfig(new SplashConfigCallback(SplashActivity.this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case PERMISSION_REQUEST:
                // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE, the
                // first permission in the request array.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.debug("跳转mainactivity");
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The toast says the SD card state is abnormal and some features cannot be
                    // turned on for now.
                    Toast.makeText(this, "SD卡状态异常，部分功能暂时无法开启", Toast.LENGTH_SHORT).show();
                    PermissionDialog permissionDialog = new PermissionDialog(context, R.style.dialog);
                    permissionDialog.setDismissCallback(new PermissionDismissCallback(SplashActivity.this)).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including a jumpTask posted
        // earlier.
        handler.removeCallbacksAndMessages(null);
    }
}
