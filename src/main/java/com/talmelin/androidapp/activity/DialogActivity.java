/*
 * Shows the dialog_register layout as a full activity with no views to wire, no data to load and
 * no listeners, and reports a non-light status bar.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;

import com.talmelin.androidapp.R;

public class DialogActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

}
