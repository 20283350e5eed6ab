/*
 * Password login by phone number. The login button checks the two fields and sends them through
 * ApiClient, and PhoneLoginCallback handles the reply. The activity also has two follow-up steps:
 * fetchData requests the profile into a callback that carries the token, and postLoginEvent
 * broadcasts a 'login' event on AppEventBus.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.ApiClient;

public class PhoneLoginActivity extends BaseActivity {

    private EditText phoneInput;
    private EditText pwdInput;
    private TextView loginText;
    private ImageView finishImage;
    private TextView modifyPwdText;
    int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The launching Intent must carry extras; getInt yields 0 when 'index' is missing from
        // them.
        index = getIntent().getExtras().getInt("index");
        phoneInput = findViewById(R.id.activity_phone_login_et_phone);
        pwdInput = findViewById(R.id.activity_phone_login_et_pwd);
        finishImage = findViewById(R.id.activity_phone_login_finish);
        loginText = findViewById(R.id.activity_phone_login_tv_login);
        modifyPwdText = findViewById(R.id.activity_phone_login_tv_modify_pwd);
    }

    @Override
    protected void initData() {
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // underline.
        modifyPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void bindListeners() {
        loginText.setOnClickListener(this);
        modifyPwdText.setOnClickListener(this);
        finishImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_phone_login_finish:
                finish();
                break;
            case R.id.activity_phone_login_tv_login:
                String phone = phoneInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();

                // Both fields are trimmed, and the phone is checked before the password, so with
                // both empty only the phone prompt shows.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, pwd);
                }
                break;
            case R.id.activity_phone_login_tv_modify_pwd:
                Intent modify = new Intent(context, ModifyPwdActivity.class);
                // status 1 here; the profile screen opens the same activity with status 0.
                modify.putExtra("status", 1);
                startActivity(modify);
                break;
        }
    }

    private void login(String phone, String pwd) {
        ApiClient.loginByPassword(phone, pwd, new PhoneLoginCallback(this));
    }

    final void fetchData(String token) {
        // The token goes to LoginUserInfoCallback along with this activity, not into the request
        // itself.
        ApiClient.getUserProfile(new LoginUserInfoCallback(this, token));
    }

    final void postLoginEvent() {
        AppEventBus.getInstance().post("login");
    }
}
