/*
 * Robolectric tests of ModifyPwdActivity, reached from the phone login's forgot link or the
 * profile's change-password row. The type and fill helpers set the phone, code and password fields
 * and press commit. The test then reads a toast, the get-code button's countdown or the success
 * dialog. Codes come from Host.smsCode after get-code is pressed, so each test must press get-code
 * and wait before it fills the form. Fresh users from Host.newUser keep password changes from
 * touching other tests.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * B4: forgot / change password on ModifyPwdActivity with the code the stand-in sends, then login
 * with the new password.
 */
@RunWith(AppTestRunner.class)
public class ModifyPwdActivityTest {

    /** PhoneLoginActivity's "忘记密码". */
    private static Activity openFromPhoneLogin() throws Exception {
        // The server is started before the first screen so its requests have something to answer.
        Host.startServer();
        Activity phoneLogin = Host.start(new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class).putExtra("index", 0));
        phoneLogin.findViewById(R.id.activity_phone_login_tv_modify_pwd).performClick();
        // The forgot-password link must start ModifyPwdActivity; that intent is then launched as
        // its own activity.
        Intent next = shadowOf(phoneLogin).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static TextView getCode(Activity screen) {
        return screen.findViewById(R.id.activity_modify_pwd_get_code);
    }

    /**
     * Sets all three fields and commits in one step, so every check in inputChecks starts from a
     * full form.
     */
    private static void fill(Activity screen, String phone, String code, String pwd) {
        type(screen, R.id.activity_modify_pwd_et_phone, phone);
        type(screen, R.id.activity_modify_pwd_et_code, code);
        type(screen, R.id.activity_modify_pwd_et_pwd, pwd);
        screen.findViewById(R.id.activity_modify_pwd_commit).performClick();
    }

    private static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void newPasswordWithTheSmsCodeThenLogin() throws Exception {
        String phone = Host.newUser(null);
        Activity screen = openFromPhoneLogin();
        type(screen, R.id.activity_modify_pwd_et_phone, phone);
        getCode(screen).performClick();
        // One second into the countdown the button reads 59 and stays disabled until it ends.
        assertTrue(Host.await(() -> "59秒后 重新获取".equals(getCode(screen).getText().toString())));
        assertFalse(getCode(screen).isEnabled());

        // The code the server sent to this phone, so the commit succeeds.
        fill(screen, phone, Host.smsCode(phone), "newpwd88");
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("您已修改成功", dialogView(R.id.dialog_tip2_message).getText().toString());
        assertEquals("去登录", dialogView(R.id.dialog_tip2_button).getText().toString());
        // Opened from phone login, the dialog's button closes the screen.
        dialogView(R.id.dialog_tip2_button).performClick();
        assertTrue(screen.isFinishing());

        // The new password logs in, which proves the change reached the server.
        Host.login(phone, "newpwd88");
        assertTrue((Boolean) PrefsUtil.getValue(screen, "is_login", false));
    }

    @Test
    public void fromTheProfileTheDialogJustConfirms() throws Exception {
        String phone = Host.newUser(null);
        Host.login(phone, Host.PASSWORD);
        Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        info.findViewById(R.id.activity_my_info_ll_modify_pwd).performClick();
        Activity screen = Host.start(shadowOf(info).getNextStartedActivity());
        type(screen, R.id.activity_modify_pwd_et_phone, phone);
        getCode(screen).performClick();
        // Waits until a code exists; filling earlier would pass null as the code.
        assertTrue(Host.await(() -> Host.smsCode(phone) != null));
        fill(screen, phone, Host.smsCode(phone), "654321");
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // From the profile, the same dialog's button text differs from the one after
        // forgot-password.
        assertEquals("确定", dialogView(R.id.dialog_tip2_button).getText().toString());
    }

    @Test
    public void theCountdownEndsWithResend() throws Exception {
        String phone = Host.newUser(null);
        Activity screen = openFromPhoneLogin();
        type(screen, R.id.activity_modify_pwd_et_phone, phone);
        getCode(screen).performClick();
        assertTrue(Host.await(() -> !getCode(screen).isEnabled()));
        // Sixty seconds on the main looper run the whole countdown, after which the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode(screen).getText().toString());
        assertTrue(getCode(screen).isEnabled());
    }

    @Test
    public void inputChecks() throws Exception {
        Activity screen = openFromPhoneLogin();
        // Ten digits starting with 2 fail the get-code check with its own message.
        type(screen, R.id.activity_modify_pwd_et_phone, "2380013800");
        getCode(screen).performClick();
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        // The commit check on the phone gives a different message from the get-code check.
        fill(screen, "1380013800", "123456", "123456");
        assertEquals("您输入的手机号码格式错误", ShadowToast.getTextOfLatestToast());
        fill(screen, Host.PHONE, "", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A five-character password fails the length rule.
        fill(screen, Host.PHONE, "123456", "12345");
        assertEquals("密码应大于6位,且小于12位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsShowItsMessage() throws Exception {
        String phone = Host.newUser(null);
        Activity screen = openFromPhoneLogin();
        // a phone no one registered gets no code
        type(screen, R.id.activity_modify_pwd_et_phone, "13111111111");
        getCode(screen).performClick();
        assertTrue(Host.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        // After a refusal no countdown starts, so the button stays enabled.
        assertTrue(getCode(screen).isEnabled());
        // a wrong code changes nothing
        type(screen, R.id.activity_modify_pwd_et_phone, phone);
        getCode(screen).performClick();
        assertTrue(Host.await(() -> Host.smsCode(phone) != null));
        // Picks a code that differs from the real one, whatever the server sent.
        String wrong = Host.smsCode(phone).equals("000000") ? "000001" : "000000";
        fill(screen, phone, wrong, "newpwd88");
        assertTrue(Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // The old password still works, so the wrong code changed nothing.
        Host.login(phone, Host.PASSWORD);
        assertTrue((Boolean) PrefsUtil.getValue(screen, "is_login", false));
    }
}
