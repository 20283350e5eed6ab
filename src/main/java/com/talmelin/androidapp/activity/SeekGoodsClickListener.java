/*
 * Click handler for a CopyDialog that opens SeekGoodsActivity with the captured text as the "key"
 * extra. The key is fixed when the listener is built, not read at click time.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;

import com.talmelin.androidapp.view.CopyDialog;

class SeekGoodsClickListener implements CopyDialog.SeekGoodsListener{

    final BaseActivity activity;
    final String key;

    SeekGoodsClickListener(BaseActivity activity, String key){

        this.activity = activity;
        this.key = key;
    }
    @Override
    public void onClick() {
        Intent intent = new Intent(activity, SeekGoodsActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }
}
