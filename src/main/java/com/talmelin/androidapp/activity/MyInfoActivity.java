/*
 * Shows the signed-in user's profile and settings screen. The profile is first parsed from the
 * cached 'user_info' preference and then replaced through reloadUserInfo; it fills the name,
 * Alipay, phone, WeChat and delivery rows, and the share settings are read from preferences. Row
 * taps open other screens, show confirm dialogs or start a WeChat authorization. The authorization
 * result is picked up in onResume through the waitingWxAuth flag and stored WeChat preferences,
 * then sent on through ApiClient with callback objects that hold this activity. initViews must run
 * before initData and bindListeners, since both use the views it looks up.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.UserInfo;
import com.talmelin.androidapp.util.WeChatConfig;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.CommentDialog;
import com.talmelin.androidapp.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyInfoActivity extends BaseActivity {

    private ImageView finishImage;
    private TextView nameText;
    private TextView aliText;
    private TextView wxText;
    private TextView phoneText;
    private TextView loginOutText;
    private TextView deliveryNameText;
    private TextView deliveryAddressText;
    /**
     * Profile shown on screen: parsed from the 'user_info' preference in initViews, replaced in
     * initData, and read again by the WeChat row click to choose between binding and unbinding.
     */
    UserInfo.DataBean userInfo;
    private RoundImageView headImage;
    private LinearLayout nameLayout;
    private LinearLayout aliLayout;
    private LinearLayout wxLayout;
    private LinearLayout modifyPwdLayout;
    private LinearLayout deliveryLayout;
    private LinearLayout typeLayout;
    private ImageView wxIcon;
    private TextView wxBindText;
    private IWXAPI wxApi;
    private Switch qrcodeSwitch;
    /**
     * Set to 1 when an authorization request is sent and reset to 0 in onResume once a stored open
     * id is found, so the preference check only acts after this screen asked for authorization.
     */
    private int waitingWxAuth = 0;//获取微信授权结果的标志

    /**
     * Labels for the share-text picker; shareTextType is an index into this array, so it must stay
     * within 0..2.
     */
    String[] shareTypes = new String[]{"淘口令", "短链接", "仅文案"};
    TextView typeText;
    int shareTextType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Yields an empty string when nothing is cached; the parse is then skipped and userInfo
        // stays null at this point.
        String info = (String) PrefsUtil.getValue(this, "user_info", "");
        if (!TextUtils.isEmpty(info)) {
            UserInfo userInfo = new Gson().fromJson(info, UserInfo.class);
            this.userInfo = userInfo.getData();
        }

        // Creates the WeChat API handle and registers the app id with it; the handle is used later
        // to send the authorization request.
        wxApi = WXAPIFactory.createWXAPI(MyInfoActivity.this, WeChatConfig.APP_ID, true);
        wxApi.registerApp(WeChatConfig.APP_ID);

        nameText = findViewById(R.id.activity_my_info_name);
        loginOutText = findViewById(R.id.activity_my_info_login_out);
        aliText = findViewById(R.id.activity_my_info_ali);
        wxText = findViewById(R.id.activity_my_info_wx);
        wxIcon = findViewById(R.id.activity_my_info_wx_iv);
        finishImage = findViewById(R.id.activity_my_info_finish);

        headImage = findViewById(R.id.activity_my_info_riv);
        phoneText = findViewById(R.id.activity_my_info_phone);
        nameLayout = findViewById(R.id.activity_my_info_ll_name);
        aliLayout = findViewById(R.id.activity_my_info_ll_ali);
        wxLayout = findViewById(R.id.activity_my_info_ll_wx);
        modifyPwdLayout = findViewById(R.id.activity_my_info_ll_modify_pwd);
        deliveryLayout = findViewById(R.id.activity_my_info_ll_delivery);
        deliveryNameText = findViewById(R.id.activity_my_info_delivery_name);
        deliveryAddressText = findViewById(R.id.activity_my_info_delivery_address);
        typeLayout = findViewById(R.id.activity_my_info_ll_type);
        typeText = (TextView) findViewById(R.id.activity_my_info_text_type);
        qrcodeSwitch = findViewById(R.id.activity_my_info_qrcode_onoff);
        wxBindText = findViewById(R.id.activity_my_info_tv_wx);

    }

    @Override
    protected void initData() {
        reloadUserInfo();
        userInfo = userData;//显示的是 userInfo，与刚读出的资料一致

        LogUtil.print("myinfoactivity   " + userInfo.toString());


        // A non-empty unionid means WeChat is bound: the row shows the decoded nickname, or
        // placeholder text when the decoded value is empty, and the button offers unbinding;
        // otherwise the nickname is cleared and the button offers binding.
        if (!TextUtils.isEmpty(userInfo.getUnionid())) {
            if (!TextUtils.isEmpty(EncodeUtil.base64Decode(userInfo.getNick_name()))) {
                wxText.setText(EncodeUtil.base64Decode(userInfo.getNick_name()));
            } else {
                wxText.setText("木有昵称");
            }
            wxBindText.setText("解除微信绑定");

        } else {
            wxBindText.setText("绑定微信");
            wxText.setText("");
        }
        // Empty fields here and below leave the layout's default text or image in place rather
        // than clearing it.
        if (!TextUtils.isEmpty(userInfo.getHead_img())) {
            Picasso.get()
                    .load(userInfo.getHead_img())
                    .into(headImage);
        }

        if (!TextUtils.isEmpty(userInfo.getReal_name())) {
            nameText.setText(userInfo.getReal_name());
        }

        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
            aliText.setText(userInfo.getAlipay());
        }

        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            phoneText.setText(userInfo.getPhone());
        }


        // Delivery details are hidden for level 1 users and for anyone without a delivery phone;
        // otherwise the first line joins name and phone with a space, e.g. name 'A' and phone
        // '123' give 'A 123'.
        if (userInfo.getUser_level() == 1) {
            deliveryLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(userInfo.getDelivery_phone())) {
                deliveryLayout.setVisibility(View.GONE);
            } else {
                deliveryNameText.setText(userInfo.getDelivery_name() + " " + userInfo.getDelivery_phone());
                deliveryAddressText.setText(userInfo.getDelivery_address());
            }
        }
        // Defaults to on when the preference was never saved.
        boolean switchOnOff = (boolean) PrefsUtil.getValue(context, "is_share_qrcode", true);
        qrcodeSwitch.setChecked(switchOnOff);

        shareTextType = (int) PrefsUtil.getValue(this, "share_text_type", 0);
        // Clamps a stored index outside the label array, such as 5 or -1, back to 0 so the array
        // lookup below stays in bounds.
        if (shareTextType < 0 || shareTextType >= shareTypes.length) {
            shareTextType = 0;
        }
        typeText.setText(shareTypes[shareTextType]);

        wxLayout.setOnClickListener(this);
    }

    @Override
    protected void bindListeners() {
        nameLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        loginOutText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        // Switch changes go to ShareQrcodeCheckListener, which holds this activity.
        qrcodeSwitch.setOnCheckedChangeListener(new ShareQrcodeCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_info_finish:
                finish();
                break;
            case R.id.activity_my_info_ll_name:
            // The name and Alipay rows open the same screen with request code 1, which
            // onActivityResult checks.
            case R.id.activity_my_info_ll_ali:
                startActivityForResult(new Intent(context, BundleAliActivity.class), 1);
                break;
            case R.id.activity_my_info_ll_wx:
                // Without a unionid, sends a WeChat authorization request with the userinfo scope
                // and raises waitingWxAuth so onResume looks for the result; with one, asks for
                // confirmation before unbinding.
                if (TextUtils.isEmpty(userInfo.getUnionid())) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                    waitingWxAuth = 1;
                } else {
                    new CommentDialog(context, R.style.dialog, "确定解绑微信吗?", new UnbindWxConfirmListener(this)).show();
                }
                break;
            case R.id.activity_my_info_ll_modify_pwd:
                Intent modify = new Intent(context, ModifyPwdActivity.class);
                // status 0 here, while the phone login screen opens the same activity with status
                // 1.
                modify.putExtra("status", 0);
                startActivity(modify);
                break;
            case R.id.activity_my_info_ll_type:
                cn.addapp.pickers.picker.SinglePicker api = new cn.addapp.pickers.picker.SinglePicker<String>(this, shareTypes);
                api.setLineColor(getResources().getColor(R.color.common_red));
                api.setSelectedTextColor(getResources().getColor(R.color.common_red));
                // Preselects the current type; the chosen item goes to ShareTypePickListener,
                // which is attached after show().
                api.setSelectedIndex(shareTextType);
                api.setTitleText("选择分享类型");
                api.setTopLineVisible(false);
                api.setWeightEnable(false);
                api.setWheelModeEnable(false);
                api.show();
                api.setOnItemPickListener(new ShareTypePickListener(this));
                break;
            case R.id.activity_my_info_login_out:
                new CommentDialog(context, R.style.dialog, "确定退出登录吗?", new LogoutConfirmListener(this)).show();
                break;
        }
    }

    final void requestLogout() {
        // Sends the logout request; the reply goes to LogoutCallback, which holds this activity.
        ApiClient.logout(new LogoutCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first; the open id is read from preferences, not
        // from an intent.
        String open_id = (String) PrefsUtil.getValue(context, "wx_openid", "");
        // Acts only when this screen sent an authorization request and an open id is stored; e.g.
        // flag 1 with an empty 'wx_openid' leaves the flag set for the next resume.
        if (waitingWxAuth != 0 && !TextUtils.isEmpty(open_id)) {
            LogUtil.print("test");
            String token = (String) PrefsUtil.getValue(context, "wx_token", "");
            String unionid = (String) PrefsUtil.getValue(context, "wx_unionid", "");

            // User info is requested only with a non-empty stored unionid, but the flag is cleared
            // either way once an open id exists.
            if (!TextUtils.isEmpty(unionid)) {
                ApiClient.getWeixinUserInfo(token, open_id, new WxLoginCallback(this));
            }

            waitingWxAuth = 0;
        }
    }

    final void bindWeixin(String unionid, String openid, String nickname, String headImg, String sex, String province, String city) {
        // A null nickname is sent as an empty string.
        if (nickname == null) nickname = "";
        ApiClient.bindWeixin(unionid, openid, nickname, headImg, sex, province, city,
                new BindWxCallback(this));
    }

    final void queryProfile(String token) {
        // Requests the current profile; UserInfoCallback receives it together with this activity.
        ApiClient.getUserProfile(new UserInfoCallback(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request code 1 (the name and Alipay rows) with result code 200; any
        // other result leaves the screen as it is.
        if (requestCode == 1 && resultCode == 200) {
            refreshData();
        }
    }
}
