/*
 * Password reset screen. The user enters a phone number and requests an SMS code through
 * ApiClient.sendVerifyCode, which answers to ModifyPwdCallback. The user then submits phone, code
 * and new password through ApiClient.setLoginPassword, which answers to ModifyPwdResultCallback.
 * countdownTask, a ResendCodeRunnable, runs on handler with countdownSeconds and getCodeView
 * available to it.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.ApiClient;

/**
 * 设置/修改密码: a verification code is sent to the phone, then the new password is set with that
 * code. status 0 comes from the profile screen, 1 from the phone login screen; it decides which
 * button the success dialog shows.
 */
public class ModifyPwdActivity extends BaseActivity {

    int status;
    int countdownSeconds = 60;
    Handler handler = new Handler();
    Runnable countdownTask = new ResendCodeRunnable(this);
    TextView getCodeView;
    private TextView commitView;
    private EditText phoneEdit, codeEdit, pwdEdit;
    private ImageView finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 0 when the extra is absent.
        status = getIntent().getIntExtra("status", 0);
        phoneEdit = (EditText) findViewById(R.id.activity_modify_pwd_et_phone);
        codeEdit = (EditText) findViewById(R.id.activity_modify_pwd_et_code);
        pwdEdit = (EditText) findViewById(R.id.activity_modify_pwd_et_pwd);
        getCodeView = (TextView) findViewById(R.id.activity_modify_pwd_get_code);
        commitView = (TextView) findViewById(R.id.activity_modify_pwd_commit);
        finishView = (ImageView) findViewById(R.id.activity_modify_pwd_finish);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
        getCodeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_modify_pwd_finish:
                finish();
                break;
            case R.id.activity_modify_pwd_get_code: {
                String phone = phoneEdit.getText().toString().trim();
                // The trimmed number must be exactly 11 characters and start with "1"; a
                // 10-character entry or one starting with 2 is refused. Only the length and the
                // first character are checked.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取验证码
                ApiClient.sendVerifyCode(phone, new ModifyPwdCallback(this));
                break;
            }
            case R.id.activity_modify_pwd_commit: {
                String phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                String password = pwdEdit.getText().toString().trim();
                // The same phone rule is checked again at submit, since the number can be edited
                // after the code was sent.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "您输入的手机号码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is only checked for being non-empty; its length and digits are not
                // checked here.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // After trimming, lengths 6 to 12 inclusive pass, while 5 or 13 characters are
                // refused. Spaces at either end do not count.
                if (password.length() < 6 || password.length() > 12) {
                    Toast.makeText(context, "密码应大于6位,且小于12位", Toast.LENGTH_SHORT).show();
                    return;
                }
                //设置新密码
                ApiClient.setLoginPassword(phone, code, password, new ModifyPwdResultCallback(this));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so it does not tick on a closed screen.
        handler.removeCallbacks(countdownTask);
    }
}
