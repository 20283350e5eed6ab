/*
 * Lets the user withdraw money to the Alipay account on file. It shows that account and the
 * withdrawable balance from the inherited userData, checks that the typed amount is a whole
 * number, and sends it with ApiClient.applyWithdraw. initViews looks up the views and must run
 * before initData fills them. The modify link opens BundleAliActivity for a result; a return with
 * code 200 reloads and redraws both fields.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.NumberFormatUtil;

public class DepositActivity extends BaseActivity {
    private TextView alipayView;
    private ImageView finishButton;
    private EditText moneyInput;
    private TextView modifyAliView;
    private TextView depositButton;
    private TextView remainMoneyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        reloadUserInfo();
        alipayView = (TextView) findViewById(R.id.activity_deposit_ali);
        finishButton = (ImageView) findViewById(R.id.activity_deposit_finish);
        moneyInput = (EditText) findViewById(R.id.activity_deposit_et_money);
        modifyAliView = (TextView) findViewById(R.id.activity_deposit_modify_ali);
        depositButton = (TextView) findViewById(R.id.activity_deposit_deposit);
        remainMoneyView = (TextView) findViewById(R.id.activity_deposit_remain_money);
    }

    @Override
    protected void initData() {
        // A null userData skips both fields, so the layout's own text stays. An empty Alipay
        // account or a zero balance also leaves its view unchanged.
        if (userData != null) {
            if(!TextUtils.isEmpty(userData.getAlipay())){
                alipayView.setText(userData.getAlipay());
            }
            LogUtil.log("可提现金额" + (double) userData.getRemain_money());
            if(userData.getRemain_money() != 0){
                // A nonzero balance is formatted by NumberFormatUtil.formatFloat and wrapped in
                // the label and the 元 unit.
                remainMoneyView.setText("可提现余额 ¥" + NumberFormatUtil.formatFloat(userData.getRemain_money()) +"元");
            }
        }
    }

    @Override
    protected void bindListeners() {
        modifyAliView.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_deposit_finish:
                finish();
                break;
            case R.id.activity_deposit_modify_ali:
                // Request code 0 is the one onActivityResult checks for when BundleAliActivity
                // returns.
                startActivityForResult(new Intent(context, BundleAliActivity.class), 0);
                break;
            case R.id.activity_deposit_deposit:
                String str = moneyInput.getText().toString().trim();
                if(TextUtils.isEmpty(str)){
                    Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                int num = 0;
                try {
                    // Only whole numbers pass. Entries such as "12.5", "abc" or "2147483648" (one
                    // above int's maximum) throw from parseInt and end in the toast, and no
                    // request is sent.
                    num = Integer.parseInt(str);
                }catch (Exception e){
                    Toast.makeText(context, "请输入有效的提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideSoftKeyboard();
                withdraw(num);
                break;
        }
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view has a window
     * token. HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void withdraw(int num){
        // With no userData the id sent is the string "0". Otherwise the numeric id becomes its
        // decimal string, so 42 is sent as "42".
        String userId = userData == null ? "0" : (""+ userData.getUser_id());
        ApiClient.applyWithdraw(num,userId,new WithdrawCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return for request 0 with result code 200 triggers refreshData. initData then
        // re-reads userData into the Alipay and balance views.
        if(requestCode==0&&resultCode==200){
            refreshData();
            initData();
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
