/*
 * Shares a set of pictures to WeChat or QQ on whatever thread runs it. Each item is either a
 * String, which FileResolver.resolve turns into a file, or a File, which is kept only if it
 * exists. The collected files go into ShareHelper.pendingFiles and become file Uris on an
 * ACTION_SEND_MULTIPLE intent aimed at a fixed QQ or WeChat activity.
 */
package com.talmelin.androidapp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

final class ImagesShareTask implements Runnable {

	final int target;
	/**
	 * Entries that are not Strings are cast to File.
	 */
	final Object[] items;
	final Activity activity;

	ImagesShareTask(int target, Object[] items, Activity activity) {
		this.target = target;
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared before collecting, so only this run's files are turned into Uris.
		ShareHelper.pendingFiles.clear();
		if (target != 0 && target != 1) {
			// 0、1 以外的目标分享到QQ
			ArrayList<Uri> imageUris = new ArrayList<Uri>();
			for (int i = 0; i < items.length; i++) {
				if (items[i] instanceof String) {
					File file = FileResolver.resolve(activity, (String) items[i]);
					try {
						ShareHelper.pendingFiles.add(file);
					} catch (Exception ex) {}
				} else {
					File file = (File) items[i];
					if (file.exists()) {
						ShareHelper.pendingFiles.add(file);
					}
				}
			}
			for (File file: ShareHelper.pendingFiles) {
				try {
					imageUris.add(Uri.fromFile(file));
				} catch (Exception ex) {}
			}
			Intent intent = new Intent();
			// The intent names QQ's JumpActivity as its component and still goes through a chooser
			// titled 分享图片.
			ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
			intent.setType("image");
			activity.startActivity(Intent.createChooser(intent, "分享图片"));
		} else {
			// The whole WeChat branch runs in one try, so a failure while resolving or starting
			// the activity is printed and the share stops without any callback.
			try {
				for (int i = 0; i < items.length; i++) {
					if (items[i] instanceof String) {
						File file = FileResolver.resolve(activity, (String) items[i]);
						try {
							ShareHelper.pendingFiles.add(file);
						} catch (Exception ex) {}
					} else {
						File file = (File) items[i];
						if (file.exists()) {
							ShareHelper.pendingFiles.add(file);
						}
					}
				}
				Intent intent = new Intent();
				ComponentName comp;
				// 0：微信好友，1：朋友圈
				if (target == 0) {
					comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
				} else {
					comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
					// Only the timeline target gets the Kdescription extra, and it is set to an
					// empty string.
					intent.putExtra("Kdescription", "");
				}
				intent.setComponent(comp);
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image");
				ArrayList<Uri> imageUris = new ArrayList<Uri>();
				for (File file: ShareHelper.pendingFiles) {
					try {
						imageUris.add(Uri.fromFile(file));
					} catch (Exception ex) {}
				}
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
				activity.startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
