/*
 * Exercises BundlePhoneActivity, the phone-binding screen reached after a WeChat login whose
 * unionid the server does not know yet. open posts that unionid to api/user/login_wx on the local
 * server, builds a WXUserInfo from JSON and passes both as the "wxInfo" and "loginBean" extras.
 * Each test then fills the phone, code, password and inviter fields, taps get-code or commit, and
 * reads the toasts, dialogs, started activity and the is_login and user_info values kept by
 * PrefsUtil.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.LoginBean;
import com.talmelin.androidapp.bean.WXUserInfo;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * B2: binding a phone after WeChat authorisation, which registers the new user. The screen opens
 * as GetWxInfoCallback opens it: with the stand-in's WeChat-login answer for the unknown unionid and
 * the profile WeChat's server gives (an outside host, so the test gives it).
 */
@RunWith(AppTestRunner.class)
public class BundlePhoneActivityTest {

    /**
     * Set by open for each test, so registerWithTheSmsCode can check that the saved user_info
     * names this same unionid.
     */
    private String unionid;

    private Activity open() throws Exception {
        Host.startServer();
        // System.nanoTime makes every unionid new to the server, so the login answer is always the
        // one for an unregistered WeChat account.
        unionid = "oUnionNew" + System.nanoTime();
        String reply = Host.post("api/user/login_wx", "unionid", unionid, "token", "", "app_type", "4");
        WXUserInfo wx = new Gson().fromJson("{\"openid\":\"o" + unionid + "\",\"unionid\":\"" + unionid
                + "\",\"nickname\":\"小明\",\"sex\":1,\"province\":\"广东\",\"city\":\"深圳\",\"headimgurl\":\"\"}", WXUserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundlePhoneActivity.class)
                .putExtra("wxInfo", wx).putExtra("loginBean", new Gson().fromJson(reply, LoginBean.class));
        return Host.start(intent);
    }

    private static String freshPhone() {
        // Math.random() * 100_000_000 gives 0 to 99,999,999, zero-padded to eight digits after
        // "136", so the number always has 11 digits; 4217 becomes 13600004217.
        return String.format("136%08d", (int) (Math.random() * 100_000_000));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static TextView getCode(Activity screen) {
        return screen.findViewById(R.id.activity_bundle_phone_get_code);
    }

    private static void submit(Activity screen, String phone, String code, String pwd, String inviter) {
        type(screen, R.id.activity_bundle_phone_et_phone, phone);
        type(screen, R.id.activity_bundle_phone_et_code, code);
        type(screen, R.id.activity_bundle_phone_et_pwd, pwd);
        type(screen, R.id.activity_bundle_phone_share_id, inviter);
        screen.findViewById(R.id.activity_bundle_phone_commit).performClick();
    }

    private static Dialog shownDialog() {
        // The latest dialog is returned even if the wait timed out, so it is the caller's later
        // assertions that fail when no dialog shows.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        Activity screen = open();
        // a new user without an inviter is asked for one
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_bundle_phone_share_id).getVisibility());
        String phone = freshPhone();
        type(screen, R.id.activity_bundle_phone_et_phone, phone);
        getCode(screen).performClick();
        // Right after the tap the button counts down from 59 seconds and stays disabled meanwhile.
        assertTrue(Host.await(() -> "59秒后 重新获取".equals(getCode(screen).getText().toString())));
        assertFalse(getCode(screen).isEnabled());

        // Host.smsCode reads the code the server issued for this phone, and "10010" is an inviter
        // the server accepts, so this submit registers the user.
        submit(screen, phone, Host.smsCode(phone), "abc123", "10010");
        Intent main = Host.awaitStarted(screen);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((Boolean) PrefsUtil.getValue(screen, "is_login", false));
        String info = (String) PrefsUtil.getValue(screen, "user_info", "");
        assertTrue(info.contains(phone) && info.contains(unionid));
    }

    @Test
    public void theCountdownEndsAndTheCodeCanBeAskedAgain() throws Exception {
        Activity screen = open();
        type(screen, R.id.activity_bundle_phone_et_phone, freshPhone());
        getCode(screen).performClick();
        assertTrue(Host.await(() -> !getCode(screen).isEnabled()));
        // Advancing the main looper by 60 seconds runs the whole countdown at once, after which
        // the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode(screen).isEnabled());
    }

    @Test
    public void aPhoneAlreadyRegisteredIsSentToPhoneLogin() throws Exception {
        Activity screen = open();
        type(screen, R.id.activity_bundle_phone_et_phone, Host.PHONE);
        getCode(screen).performClick();
        Dialog dialog = shownDialog();
        assertEquals("您已是手机注册用户，请用手机登录", ((TextView) dialog.findViewById(R.id.dialog_alert_builder_content)).getText().toString());
        TextView button = dialog.findViewById(R.id.dialog_alert_builder_button);
        assertEquals("去登录", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeOrAnUnknownInviterRegistersNoOne() throws Exception {
        Activity screen = open();
        String phone = freshPhone();
        type(screen, R.id.activity_bundle_phone_et_phone, phone);
        getCode(screen).performClick();
        assertTrue(Host.await(() -> Host.smsCode(phone) != null));
        // Any value other than the issued code will do: "000001" if the code happens to be
        // "000000", else "000000".
        String wrong = Host.smsCode(phone).equals("000000") ? "000001" : "000000";
        submit(screen, phone, wrong, "abc123", "10010");
        assertTrue(Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After a rejected code commit must stay clickable, so the same screen can submit again
        // below.
        assertTrue(screen.findViewById(R.id.activity_bundle_phone_commit).isClickable());

        // code 1007: the no-inviter dialog (its texts are hidden strings)
        submit(screen, phone, Host.smsCode(phone), "abc123", "99999");
        // With the right code but the unknown inviter "99999" registration is refused; only the
        // dialog's icon is checked, and closing it leaves the user logged out on the same screen.
        Dialog dialog = shownDialog();
        assertTrue(dialog.findViewById(R.id.dialog_alert_builder_icon).isShown());
        dialog.findViewById(R.id.dialog_alert_builder_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse((Boolean) PrefsUtil.getValue(screen, "is_login", false));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void inputChecks() throws Exception {
        Activity screen = open();
        // Ten digits starting with 2 fail the get-code check; the ten-digit "1380013800" is
        // rejected at commit with a format message, and "abc12", five characters, with the
        // password length message.
        type(screen, R.id.activity_bundle_phone_et_phone, "2380013800");
        getCode(screen).performClick();
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        submit(screen, "1380013800", "123456", "abc123", "10010");
        assertEquals("您输入的手机号码格式错误", ShadowToast.getTextOfLatestToast());
        submit(screen, freshPhone(), "123456", "abc12", "10010");
        assertEquals("密码应大于6位,且小于12位", ShadowToast.getTextOfLatestToast());
    }
}
