/*
 * Registration screen reached with a WXUserInfo and a LoginBean in its intent extras. It collects
 * a phone number, password and SMS code, plus a share ID when the LoginBean shows no inviter, and
 * passes them with the wx profile fields to ApiClient.register. The get-code button checks the
 * phone number and calls ApiClient.checkPhone, and PhoneBindResultCallback handles the reply.
 * countdownSeconds, handler and countdownTask are package-private, and countdownTask is built with
 * this activity, so that task can read and change them. Each network result is handled by a
 * callback object that holds this activity.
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
import com.talmelin.androidapp.bean.LoginBean;
import com.talmelin.androidapp.bean.WXUserInfo;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;

public class BundlePhoneActivity extends BaseActivity {

    /**
     * Starting value of the countdown state shared with countdownTask.
     */
    long countdownSeconds = 60;
    Handler handler = new Handler();
    private EditText phoneEdit, pwdEdit, codeEdit, shareIdEdit;
    private WXUserInfo wxUserInfo;
    private LoginBean loginBean;
    private View shareView;
    private boolean hasInviter;
    private String phone, password, code, shareId;
    private String wxOpenid, wxToken, wxUnionid;
    private TextView shareHintView;
    /**
     * Built when the activity is constructed, with this activity as its argument; it only runs
     * once something posts it.
     */
    Runnable countdownTask = new BundlePhoneCountdownTask(this);
    TextView commitView, getCodeView;
    private ImageView finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bundle_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both extras are cast without a null check, and the following lines dereference them, so
        // the launching intent must supply both.
        wxUserInfo = (WXUserInfo) getIntent().getSerializableExtra("wxInfo");
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        LogUtil.log("" + wxUserInfo.toString());
        phoneEdit = (EditText) findViewById(R.id.activity_bundle_phone_et_phone);
        pwdEdit = (EditText) findViewById(R.id.activity_bundle_phone_et_pwd);
        codeEdit = (EditText) findViewById(R.id.activity_bundle_phone_et_code);
        shareIdEdit = (EditText) findViewById(R.id.activity_bundle_phone_share_id);
        commitView = (TextView) findViewById(R.id.activity_bundle_phone_commit);
        getCodeView = (TextView) findViewById(R.id.activity_bundle_phone_get_code);
        shareView = findViewById(R.id.activity_bundle_phone_share_view);
        finishView = (ImageView) findViewById(R.id.activity_bundle_phone_finish);
        shareHintView = (TextView) findViewById(R.id.activity_bundle_phone_share_hint);
        //判断是否注册过分享人
        hasInviter = loginBean.getData().getRelation() != 0;
        if (hasInviter) {
            //注册过分享人,隐藏分享ID
            shareIdEdit.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            shareHintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Each value is read from stored preferences under its key, with an empty string when
        // nothing is stored.
        wxOpenid = (String) PrefsUtil.getValue(this, "wx_openid", "");
        wxToken = (String) PrefsUtil.getValue(this, "wx_token", "");
        wxUnionid = (String) PrefsUtil.getValue(this, "wx_unionid", "");
    }

    @Override
    protected void bindListeners() {
        commitView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        finishView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_bundle_phone_finish:
                finish();
                break;
            case R.id.activity_bundle_phone_get_code: {
                // This local variable hides the phone field, so requesting a code leaves the value
                // that register reads unchanged.
                String phone = phoneEdit.getText().toString().trim();
                // Only the length and the first character are checked. For example, "13800000000"
                // passes, while a 10-character entry or one starting with "2" is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    Toast.makeText(context, "请输入有效的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendSmsCode(phone);
                break;
            }
            case R.id.activity_bundle_phone_commit:
                // These values are stored in fields because register reads them instead of taking
                // parameters.
                phone = phoneEdit.getText().toString().trim();
                password = pwdEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                // When an inviter exists, shareId is not refreshed here, and register sends the
                // LoginBean's invite_user_id instead.
                if (!hasInviter) {
                    //如果没有注册过分享人，必须填入邀请码
                    shareId = shareIdEdit.getText().toString().trim();
                }
                if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
                    Toast.makeText(context, "您输入的手机号码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The accepted length is 6 to 12 inclusive: 5 characters are rejected and 12 are
                // accepted.
                if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 12) {
                    Toast.makeText(context, "密码应大于6位,且小于12位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!hasInviter && TextUtils.isEmpty(shareId)) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This is the only place the SMS code is checked. An empty code fails here without
                // a toast, so nothing is sent and the button stays clickable.
                boolean checkedAllItems = phone.length() == 11
                        && phone.startsWith("1")
                        && !TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(code)
                        && (hasInviter || !TextUtils.isEmpty(shareId));
                if (checkedAllItems) {
                    register();
                    // Disabling the button after starting registration stops repeated taps from
                    // sending more requests from this class.
                    commitView.setClickable(false);
                }
                break;
        }
    }

    private void register() {
        // The inviter value is either the stringified invite_user_id or the typed shareId, and sex
        // is converted to a string. BundlePhoneCallback receives the result.
        ApiClient.register(wxUserInfo.getUnionid(), wxUserInfo.getOpenid(), wxUserInfo.getNickname(),
                wxUserInfo.getHeadimgurl(), phone, code, password,
                hasInviter ? "" + loginBean.getData().getInvite_user_id() : shareId,
                "1", "" + wxUserInfo.getSex(),
                wxUserInfo.getProvince(), wxUserInfo.getCity(), new BundlePhoneCallback(this));
    }

    final void requestUserInfo(String token) {
        // The token is handed to PhoneBindCallback together with this activity, not to the
        // ApiClient call itself.
        ApiClient.getUserProfile(new PhoneBindCallback(this, token));
    }

    private void sendSmsCode(String phone) {
        //获取验证码
        ApiClient.checkPhone(phone, new PhoneBindResultCallback(this));
    }
}
