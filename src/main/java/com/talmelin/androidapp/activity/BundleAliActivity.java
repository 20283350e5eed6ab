/*
 * Screen that collects a name and an account number and sends them to ApiClient.bindAlipay.
 * initViews looks up the widgets that initData and onClick use later. initData changes the title
 * and button text when the user data already holds an alipay value. A tap on commit trims and
 * checks both fields, starts the request with a BundleAliCallback that holds this activity, and
 * then makes the button unclickable. requestInfo fetches the user profile through a
 * BindAliPayCallback.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.ApiClient;

//绑定支付宝页面
public class BundleAliActivity extends BaseActivity {

    int depositStatus;
    private EditText nameEdit, accountEdit;
    TextView commitView;
    private ImageView finishView;
    private TextView tv_title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read from the launching intent's deposit_status extra; it is 0 when the extra is absent.
        depositStatus = getIntent().getIntExtra("deposit_status", 0);
        nameEdit = (EditText) findViewById(R.id.activity_ali_et_name);
        accountEdit = (EditText) findViewById(R.id.activity_ali_number);
        commitView = (TextView) findViewById(R.id.activity_ali_commit);
        finishView = (ImageView) findViewById(R.id.activity_ali_finish);
        tv_title = (TextView) findViewById(R.id.activity_ali_title);
    }

    @Override
    protected void initData() {
        // userData comes from the base class; only a non-empty alipay value counts as an existing
        // binding, so null and "" both leave the default texts.
        if(!TextUtils.isEmpty(userData.getAlipay())){
            //已经绑定过支付宝账户
            tv_title.setText("");
            commitView.setText("");
        }
    }

    @Override
    protected void bindListeners() {
        commitView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    //绑定支付宝
    @Override
    public void onClick(View v) {
        // Both the commit and finish views are routed here by bindListeners, and the view id picks
        // the action.
        switch (v.getId()) {
            case R.id.activity_ali_finish:
                finish();
                break;
            case R.id.activity_ali_commit:
                // Trimming makes input that is only whitespace count as empty in the checks below.
                String aliName = nameEdit.getText().toString().trim();
                String aliNumber = accountEdit.getText().toString().trim();
                //如果没有填写支付宝真实姓名
                if (TextUtils.isEmpty(aliName)){
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                //如果没有填写支付宝的账号
                if (TextUtils.isEmpty(aliNumber)){
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                //姓名和账号均已填写
                if (!TextUtils.isEmpty(aliName) && !TextUtils.isEmpty(aliNumber)){
                    submitAlipay(aliName, aliNumber);
                    // The button is disabled once the request has started, so further taps in this
                    // class cannot send a second bind request.
                    commitView.setClickable(false);
                }
                break;
        }
    }

    private void submitAlipay(String aliName, String aliNumber) {
        // The outcome is handled by BundleAliCallback, which gets a reference to this activity.
        ApiClient.bindAlipay(aliName, aliNumber, new BundleAliCallback(this));
    }

    public void requestInfo(String token){
        // The profile response goes to BindAliPayCallback, which is built with this activity.
        ApiClient.getUserProfile(new BindAliPayCallback(this));
    }
}
