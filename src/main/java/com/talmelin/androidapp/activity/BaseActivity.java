/*
 * Base for the app's screens: it fixes the window look and portrait orientation, loads login state
 * and runs the subclass hooks in a set order. onCreate sets up the window, sets the layout, reads
 * loggedIn and the cached user JSON from prefs, then calls initViews, initData, bindListeners and
 * afterInit. It also drives an authorization flow through an AuthCallback and the authPending
 * flag, offers clipboard text in a dialog when the "seek" pref is on, and reports resume and pause
 * to MobclickAgent.
 */
package com.talmelin.androidapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util2.StatusBarUtil;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.AuthorizeDialog;
import com.talmelin.androidapp.view.CopyDialog;
import com.umeng.analytics.MobclickAgent;

import okhttp3.internal.Version;

//activity的基类
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	public Context context;
	protected boolean loggedIn;
	protected UserInfo.DataBean userData;
	protected Version version;

	/**
	 * When true, the next onResume clears it and calls notifyAuthResumed, so the callback fires
	 * once each time the flag is set.
	 */
	protected boolean authPending = false;

	/**
	 * Supplies the pending auth url and is told when the activity resumes after authorization;
	 * while null, getPendingAuthUrl returns null and tryShowAuthDialog does nothing.
	 */
	private AuthCallback authCallback = null;

	public interface AuthCallback {
		String getAuthUrl();
		void onAuthResumed();
	}

	public void setAuthCallback(AuthCallback cb) {
		authCallback = cb;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window w = getWindow();
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		w.requestFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.TRANSPARENT);
			w.setNavigationBarColor(Color.TRANSPARENT);
		}
		if (isLightStatusBar()) {
			// isLightStatusBar is abstract, so each subclass picks light or dark status bar mode.
			StatusBarUtil.setLightMode(this, StatusBarUtil.getStatusBarHeight(this));
		} else {
			StatusBarUtil.setDarkMode(this, StatusBarUtil.getStatusBarHeight(this));
		}
		w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// A subclass returning 0 gets no content view; getLayoutId is called twice here, so it
		// should return the same id both times.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		// 强制设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		loggedIn = AppUtils.isLoggedIn(context);
		// An empty string means no saved user, and userData then stays null.
		String userInfoJson = (String) PrefsUtil.getValue(this, "user_info", "");
		if(!TextUtils.isEmpty(userInfoJson)) {
			UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
			userData = userInfo.getData();
		}
		// The hooks always run in this order, so bindListeners can rely on fields that initData
		// set.
		initViews(savedInstanceState);
		initData();
		bindListeners();
		afterInit();
	}

	/**
	 * Static, so one dialog is shared across all activities; a new one is made only when none is
	 * showing, so screens never stack auth dialogs.
	 */
	static AuthorizeDialog authDialog = null;

	/**
	 * Returns true whenever a pending auth url exists, even when no new dialog opens because one
	 * is already up; false means no auth is needed.
	 */
	public boolean tryShowAuthDialog() {
		boolean rv = false;
		String url = getPendingAuthUrl();
		if (url != null) {
			rv = true;
			if (authDialog == null || authDialog.isShowing() == false) {
				authDialog = new AuthorizeDialog(this);
				authDialog.show();
				authDialog.setCallback(new LoginDialogCallback(this, url));
			}
		}
		return rv;
	}

	public void openAuthPage(String authUrl) {
		Intent intent = new Intent(this, AuthWebActivity.class);
		intent.putExtra("title", "淘宝授权");
		intent.putExtra("url", authUrl);
		startActivity(intent);
	}

	public String getPendingAuthUrl() {
		if (authCallback != null)
			return authCallback.getAuthUrl();
		return null;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews(Bundle savedInstanceState);

	protected abstract void initData();

	protected abstract void bindListeners();

	protected abstract boolean isLightStatusBar();

	@Override
	public void onStart() {
		super.onStart();
		// The seek pref is read on every start, so the clipboard is checked each time the screen
		// becomes visible.
		if ((Boolean) PrefsUtil.getValue(context, "seek", false)) {
			checkClipboardPassword();
		}
	}

	private void checkClipboardPassword() {
		try {
			String text = ClipboardUtil.getClipboardText(this);
			// Text equal to the last offered value, stored under "copy", is skipped, so the same
			// clipboard text opens the dialog only once; any exception is swallowed.
			if (!TextUtils.isEmpty(text) && !text.equals((String) PrefsUtil.getValue(this, "copy", ""))) {
				new CopyDialog(this, R.style.dialog).setText(text).setConfirmListener(new SeekGoodsClickListener(this, text)).show();
				PrefsUtil.putValue(this, "copy", text);
			}
		} catch (Exception ex) {}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected void afterInit() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Cleared before the callback runs, so a callback that sets the flag again starts a fresh
		// cycle.
		if (authPending) {
			authPending = false;
			notifyAuthResumed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void notifyAuthResumed() {
		if (authCallback != null)
			authCallback.onAuthResumed();
	}

	@Override
	public void onClick(View view) {
		//点击限制登录用户
		if (!loggedIn) {
			// Logged-out users are sent to LoginActivity on any click routed to this method.
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Unlike onCreate, this sets userData to null when no JSON is stored, so a logout leaves no
	 * stale user.
	 */
	public void reloadUserInfo() {
		String userInfoJson = (String) PrefsUtil.getValue(this, "user_info", "");
		loggedIn = AppUtils.isLoggedIn(this);
		if (!TextUtils.isEmpty(userInfoJson)) {
			UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
			userData = userInfo.getData();
		} else {
			userData = null;
		}
	}

	public void refreshData() {
		ApiClient.getUserProfile(new UserDataRefreshCallback(this));
	}


	/**
	 * Empty hook that subclasses override to react to new profile data.
	 */
	public void onUserInfoChanged(UserInfo.DataBean data) {
	}
}
