/*
 * Robolectric tests of MyInfoActivity and the screens it opens. Each starts from a login through
 * the login helper, mostly as a new user, so binding, unbinding and logout changes stay with that
 * test. WeChat binding is driven in two steps: lifecycle calls with the wx_* values
 * WXEntryActivity would store, then a WxLoginCallback fed the profile JSON directly. Dialog checks
 * go through shownDialog and confirm, which read the latest shown dialog. The find helper searches
 * a view tree.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * B5-B10 on MyInfoActivity: the profile, binding and unbinding WeChat, the Alipay account, the
 * share preferences and logout. Users that change account data are registered fresh.
 */
@RunWith(AppTestRunner.class)
public class MyInfoActivityTest {

    /**
     * One intent shared by every test that opens the profile directly.
     */
    private static final Intent MY_INFO = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class);

    /** Logs in with phone and password; the screens that login opened are left behind. */
    static void login(String phone) throws Exception {
        // Fails at once if login did not store is_login, so later failures are not login failures.
        Host.login(phone, Host.PASSWORD);
        assertTrue((Boolean) PrefsUtil.getValue(RuntimeEnvironment.getApplication(), "is_login", false));
        Host.forgetStarted();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() {
        // The wait's outcome is ignored; the latest dialog is returned even if none became shown.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Checks the dialog's message before pressing confirm, so a wrong dialog fails rather than
     * being confirmed.
     */
    private static void confirm(Dialog dialog, String message) {
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_comment_content)).getText().toString());
        dialog.findViewById(R.id.dialog_comment_confirm).performClick();
    }

    @Test
    public void profileFromTheMineTab() throws Exception {
        login(Host.PHONE);
        Activity main = Host.launch();
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(4).performClick();
        Host.idle();
        main.findViewById(R.id.fragment_mine_iv_edit_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Host.start(next);
        assertTrue(Host.visibleTexts(info).containsAll(java.util.Arrays.asList("林小明", "13800138000", "xiaolin@example.com",
                "绑定微信", "林小明 13800138000", "广东省深圳市南山区科技园1号", "淘口令")));
    }

    /** Level 1 (VIP金卡) has no delivery row; a user without a delivery phone neither. */
    @Test
    public void noDeliveryRowForLevelOne() throws Exception {
        login("13900139001");
        Activity info = Host.start(MY_INFO);
        assertFalse(info.findViewById(R.id.activity_my_info_ll_delivery).isShown());
        assertTrue(Host.visibleTexts(info).contains("13900139001"));
    }

    @Test
    public void bindWeChat() throws Exception {
        login(Host.newUser(null));
        // Built through a controller so the test can stop and restart the activity, as leaving for
        // WeChat and coming back would.
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class, MY_INFO).setup();
        MyInfoActivity info = controller.get();
        assertEquals("绑定微信", text(info, R.id.activity_my_info_tv_wx));
        // the request goes to WeChat; WXEntryActivity stores what WeChat answers
        info.findViewById(R.id.activity_my_info_ll_wx).performClick();
        controller.pause().stop();
        // nanoTime keeps the unionid unique, so no earlier run has it bound already.
        String unionid = "oUnionBind" + System.nanoTime();
        PrefsUtil.putValue(info, "wx_token", "wxAccessToken");
        PrefsUtil.putValue(info, "wx_unionid", unionid);
        PrefsUtil.putValue(info, "wx_openid", "o" + unionid);
        // Restarting lets the activity pick up the wx_* values stored while it was stopped.
        controller.restart().start().resume();
        // the profile comes from WeChat's server, an outside host: unreachable here, the wx_* values go
        assertTrue(Host.await(() -> "".equals(PrefsUtil.getValue(info, "wx_openid", ""))));

        // the rest, with the profile WeChat's server answers
        new WxLoginCallback(info).onSuccess("{\"openid\":\"o" + unionid + "\",\"unionid\":\"" + unionid
                + "\",\"nickname\":\"小明\",\"sex\":1,\"province\":\"广东\",\"city\":\"深圳\",\"headimgurl\":\"\"}");
        assertTrue(Host.await(() -> "解除微信绑定".equals(text(info, R.id.activity_my_info_tv_wx))));
        assertEquals("小明", text(info, R.id.activity_my_info_wx));
        // The bound unionid is now part of the stored user info.
        assertTrue(((String) PrefsUtil.getValue(info, "user_info", "")).contains(unionid));

    }

    @Test
    public void aWeChatAccountBoundToSomeoneElseIsRefused() throws Exception {
        login(Host.newUser(null));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, MY_INFO).setup().get();
        // WX_UNIONID already belongs to another account, so the server refuses the bind.
        new WxLoginCallback(info).onSuccess("{\"openid\":\"o1\",\"unionid\":\"" + LoginActivityTest.WX_UNIONID + "\",\"nickname\":\"小明\"}");
        assertTrue(Host.await(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("绑定微信", text(info, R.id.activity_my_info_tv_wx));
    }

    @Test
    public void unbindWeChat() throws Exception {
        // The user is created with a unionid, so the profile opens already bound.
        login(Host.newUser("oUnionUnbind" + System.nanoTime()));
        Activity info = Host.start(MY_INFO);
        assertEquals("解除微信绑定", text(info, R.id.activity_my_info_tv_wx));
        info.findViewById(R.id.activity_my_info_ll_wx).performClick();
        confirm(shownDialog(), "确定解绑微信吗?");
        assertTrue(Host.await(() -> "绑定微信".equals(text(info, R.id.activity_my_info_tv_wx))));
        assertFalse(((String) PrefsUtil.getValue(info, "user_info", "")).contains("oUnionUnbind"));
    }

    /** A user who only ever logged in with WeChat must set a password first (code 1005). */
    @Test
    public void unbindWithoutAPasswordLeadsToSettingOne() throws Exception {
        // A user who has only logged in through WeChat, with 4 as the tab index.
        LoginActivity login = LoginActivityTest.loginWithWeChat(4, LoginActivityTest.WX_UNIONID);
        assertTrue(Host.await(() -> (Boolean) PrefsUtil.getValue(login, "is_login", false)));
        assertEquals(MainActivity.class.getName(), Host.awaitStarted(login).getComponent().getClassName());
        Activity info = Host.start(MY_INFO);
        info.findViewById(R.id.activity_my_info_ll_wx).performClick();
        confirm(shownDialog(), "确定解绑微信吗?");
        // After confirming, a second dialog with the set-a-password message replaces the first.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "解绑微信前请先设置登录密码".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_content)).getText().toString())));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_confirm).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        // Its confirm starts ModifyPwdActivity with status 0, and the WeChat binding stays.
        assertEquals(0, next.getIntExtra("status", -1));
        assertEquals("解除微信绑定", text(info, R.id.activity_my_info_tv_wx));
    }

    @Test
    public void bindAlipayAndTheProfileShowsIt() throws Exception {
        login(Host.newUser(null));
        Activity info = Host.start(MY_INFO);
        info.findViewById(R.id.activity_my_info_ll_ali).performClick();
        Intent request = shadowOf(info).getNextStartedActivity();
        Activity ali = Host.start(request);
        // an empty field sends nothing
        ali.findViewById(R.id.activity_ali_commit).performClick();
        // Exactly one toast and no finish: the empty form is stopped on the screen.
        assertEquals(1, ShadowToast.shownToastCount());
        ((EditText) ali.findViewById(R.id.activity_ali_et_name)).setText("张三");
        ((EditText) ali.findViewById(R.id.activity_ali_number)).setText("zhangsan@example.com");
        ali.findViewById(R.id.activity_ali_commit).performClick();
        assertTrue(Host.await(ali::isFinishing));
        assertEquals(200, shadowOf(ali).getResultCode());
        // The result is handed back to the profile by hand, with the same intent and code 200,
        // which makes it reload the account.
        shadowOf(info).receiveResult(request, 200, null);
        assertTrue(Host.await(() -> "zhangsan@example.com".equals(text(info, R.id.activity_my_info_ali))));
        assertEquals("张三", text(info, R.id.activity_my_info_name));
    }

    /** From the Mine tab's withdraw without an account, binding one goes on to the withdrawal. */
    @Test
    public void bindAlipayBeforeAWithdrawal() throws Exception {
        login(Host.newUser(null));
        // deposit_status 1 makes a successful bind go on to DepositActivity instead of returning a
        // result.
        Activity ali = Host.start(new Intent(RuntimeEnvironment.getApplication(), BundleAliActivity.class).putExtra("deposit_status", 1));
        ((EditText) ali.findViewById(R.id.activity_ali_et_name)).setText("李四");
        ((EditText) ali.findViewById(R.id.activity_ali_number)).setText("13912345678");
        ali.findViewById(R.id.activity_ali_commit).performClick();
        Intent next = Host.awaitStarted(ali);
        assertEquals(DepositActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ali.isFinishing());
        // The Alipay account is written into the stored user info before moving on.
        assertTrue(((String) PrefsUtil.getValue(ali, "user_info", "")).contains("13912345678"));
    }

    @Test
    public void sharePreferences() throws Exception {
        login(Host.PHONE);
        Activity info = Host.start(MY_INFO);
        info.findViewById(R.id.activity_my_info_ll_type).performClick();
        Dialog picker = shownDialog();
        ListView list = (ListView) find(picker.getWindow().getDecorView(), v -> v instanceof ListView);
        // Picks position 1 in the picker's list; only the confirm button below stores it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        String ok = info.getString(android.R.string.ok);
        // The confirm button is found by the platform's OK text rather than by id.
        find(picker.getWindow().getDecorView(), v -> v instanceof TextView && ok.contentEquals(((TextView) v).getText())).performClick();
        assertEquals("短链接", text(info, R.id.activity_my_info_text_type));
        assertEquals(1, PrefsUtil.getValue(info, "share_text_type", 0));

        ((Switch) info.findViewById(R.id.activity_my_info_qrcode_onoff)).performClick();
        assertFalse((Boolean) PrefsUtil.getValue(info, "is_share_qrcode", true));
        // both stay for the next visit
        Activity again = Host.start(MY_INFO);
        assertEquals("短链接", text(again, R.id.activity_my_info_text_type));
        assertFalse(((Switch) again.findViewById(R.id.activity_my_info_qrcode_onoff)).isChecked());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login(Host.newUser(null));
        Activity info = Host.start(MY_INFO);
        String token = (String) PrefsUtil.getValue(info, "token", "");
        info.findViewById(R.id.activity_my_info_login_out).performClick();
        confirm(shownDialog(), "确定退出登录吗?");
        assertTrue(info.isFinishing());
        // Logout finishes with result code 999.
        assertEquals(999, shadowOf(info).getResultCode());
        assertFalse((Boolean) PrefsUtil.getValue(info, "is_login", false));
        assertEquals("", PrefsUtil.getValue(info, "user_info", ""));
        // the server forgets the session too
        assertTrue(Host.await(() -> {
            try {
                return Host.post("api/user/info", "token", token, "app_type", "4").contains("\"code\":1000");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals("", PrefsUtil.getValue(info, "token", ""));
    }

    /** The first view under root that the test accepts. */
    private static android.view.View find(android.view.View root, java.util.function.Predicate<android.view.View> test) {
        // Pre-order search: the root is tested first, then each child subtree in order. A view
        // that is not a ViewGroup only has itself tested.
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
