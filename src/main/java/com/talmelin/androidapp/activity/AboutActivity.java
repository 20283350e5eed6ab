/*
 * Shows the app version, highlights a newer build offered by Beta, and gathers and clears cache
 * files. initData reads the version, asks Beta for upgrade info, and fills cacheFiles from two
 * folders on external storage; the size label is computed from that list. bindListeners runs after
 * initData, since BaseActivity calls them in that order, so it can reuse upgradeInfo to decide
 * whether the update label gets a click listener. Clearing deletes every collected file and its
 * MediaStore image row, then sets the label to "0kb", which onClick checks before opening the
 * confirm dialog.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.NumberFormatUtil;
import com.talmelin.androidapp.view.ConfirmDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

	private TextView versionView;
	private ImageView finishView;
	private TextView updateView;
	private TextView cacheSizeView;
	private LinearLayout cleanCacheView;

	private UpgradeInfo upgradeInfo;
	/**
	 * Filled only by initData; both the size total and clearCache read this list, so a file counts
	 * toward the size exactly when clearCache would delete it.
	 */
	private List<File> cacheFiles = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		versionView = (TextView) findViewById(R.id.activity_about_version_name);
		finishView = (ImageView) findViewById(R.id.activity_about_finish);
		updateView = (TextView) findViewById(R.id.activity_about_update);
		cacheSizeView = (TextView) findViewById(R.id.activity_about_cache_size);
		cleanCacheView = (LinearLayout) findViewById(R.id.activity_about_ll_clean_chache);
	}

	@Override
	protected void initData() {

		String versionName = AppInfoUtil.getVersionName(context);
		if(!TextUtils.isEmpty(versionName)) {
			versionView.setText("V" + versionName);
		}
		// Null when Beta has nothing to report; the label changes only when the offered
		// versionCode is above the installed one.
		upgradeInfo = Beta.getUpgradeInfo();
		if(upgradeInfo != null) {
			int versionCode = AppInfoUtil.getVersionCode(context);
			if(upgradeInfo.versionCode > versionCode) {
				updateView.setText("检查升级");
				updateView.setTextColor(Color.parseColor("#ff1b3c"));
			}
		}
		// Only plain files at the top of external storage whose names start with one of the listed
		// prefixes are taken; any failure, such as listFiles returning null, is caught and leaves
		// the list as it was.
		try {
			String path = Environment.getExternalStorageDirectory().getPath();
			File f = new File(path);
			for (File file : f.listFiles()) {
				if(!file.isDirectory() && (file.getName().startsWith("152") || file.getName().startsWith("153") || file.getName().startsWith("ssk_1"))) {
					LogUtil.log(file.getName());
					cacheFiles.add(file);
				}

			}
		}catch (Exception e) {}
		// Every plain file directly in the app's external cache directory is added; subfolders are
		// not entered.
		try {
			File f = getExternalCacheDir();
			LogUtil.log(f.toString());
			for (File file : f.listFiles()) {
				if(!file.isDirectory()) {
					LogUtil.log(file.getName());
					cacheFiles.add(file);
				}
			}
		}catch (Exception e) {}

		File cacheDir = this.getExternalCacheDir();
		if(cacheDir.isDirectory()) {
			// The byte total is divided by 1024 in long arithmetic before becoming a float, so it
			// truncates: 1,500 bytes shows as 1 kb, while 3,145,728 bytes gives 3072 kb, which is
			// over 1024 and is shown as 3 mb.
			float size = calculateCacheSize(cacheDir) / 1024L;
			if(size > 1024.0f) {
				float sizeMb = size / 1024.0f;
				cacheSizeView.setText(NumberFormatUtil.formatFloat(sizeMb) + "mb");
			} else {
				cacheSizeView.setText(NumberFormatUtil.formatFloat(size) + "kb");
			}
		}
	}

	/**
	 * Adds up the lengths of the files in cacheFiles, giving a total in bytes.
	 */
	private long calculateCacheSize(File fileDir) {
		long size = 0;
		try {
			if (cacheFiles.size() > 0) {
				for (File file : cacheFiles) {
					size += file.length();
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	@Override
	protected void bindListeners() {
		// Same test as in initData, so the label is clickable only when it was highlighted.
		if(upgradeInfo != null && upgradeInfo.versionCode > AppInfoUtil.getVersionCode(context)) {
			updateView.setOnClickListener(this);
		}
		cleanCacheView.setOnClickListener(this);
		finishView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_about_finish: {
				finish();
				break;
			}
			case R.id.activity_about_update : {
				Beta.checkUpgrade();
				break;
			}
			case R.id.activity_about_ll_clean_chache : {
				// Compares against the exact text clearCache writes, so after a clear the confirm
				// dialog no longer opens.
				if(!cacheSizeView.getText().toString().trim().equals("0kb")) {
					new ConfirmDialog(this, R.style.dialog, new ClearCacheListener(this)).show();
				}
			}
		}
	}

	@Override
	protected boolean isLightStatusBar() {
		return true;
	}

	/**
	 * Removes the MediaStore image row whose DATA column equals each file's path before deleting
	 * the file itself, so no image row keeps pointing at a deleted path.
	 */
	final void clearCache() {
		if (cacheFiles.size() > 0) {
			for(File file : cacheFiles) {
				Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				getContentResolver().delete(uri, MediaStore.Images.ImageColumns.DATA + "=?", new String[] {file.getPath()});
				file.delete();
			}
		}
		cacheSizeView.setText("0kb");
	}
}
