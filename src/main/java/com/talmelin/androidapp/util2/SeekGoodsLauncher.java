/*
 * Listener for CopyDialog that, on click, starts SeekGoodsActivity from the captured activity. It
 * passes the captured key as the "key" extra and a fixed "T" as the "type" extra.
 */
package com.talmelin.androidapp.util2;

import android.app.Activity;
import android.content.Intent;

import com.talmelin.androidapp.activity.SeekGoodsActivity;
import com.talmelin.androidapp.view.CopyDialog;

final class SeekGoodsLauncher implements CopyDialog.SeekGoodsListener {
    final Activity activity;
    final String key;

    SeekGoodsLauncher(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, SeekGoodsActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("type", "T");
        activity.startActivity(intent);
    }
}
