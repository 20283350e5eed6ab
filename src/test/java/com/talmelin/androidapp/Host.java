package com.talmelin.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.talmelin.androidapp.activity.MainActivity;
import com.talmelin.androidapp.activity.PhoneLoginActivity;
import com.talmelin.androidapp.util2.PrefsUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The host's part of Android: starts the backend stand-in, launches the app from its launcher
 * activity, runs the main looper while the replies come in, and reads what the screen shows.
 */
public final class Host {

    private Host() {
    }

    /** Starts the backend stand-in on 127.0.0.1 (once per run). */
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Launches the app as the launcher does: the permissions the user grants at the prompt, the
     * launcher activity from the manifest, its countdown and config request, then the activity it
     * opens, which is returned.
     */
    public static Activity launch() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        Intent next = awaitStarted(splash);
        return start(next);
    }

    /** The seeded user of the stand-in (stubs/server/seed.json). */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /**
     * Logs in as a user does: the phone and password typed into PhoneLoginActivity and its login
     * tapped; returns once the app has stored the login.
     */
    public static void login(String phone, String password) throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class).putExtra("index", 0);
        Activity screen = start(intent);
        ((EditText) screen.findViewById(R.id.activity_phone_login_et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.activity_phone_login_et_pwd)).setText(password);
        screen.findViewById(R.id.activity_phone_login_tv_login).performClick();
        await(() -> Boolean.TRUE.equals(PrefsUtil.getValue(screen, "is_login", false)));
    }

    /** Builds the activity an intent names and brings it to the screen, as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until an activity starts another; returns that intent. */
    public static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper (its clock too) until the condition holds or 10 seconds pass. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs what is due on the main looper, with its clock moved on a little. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts that the activity's window shows, in screen order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts MainActivity as the launcher's next screen and opens its bottom tab (0 首页 … 4 我的). */
    public static Activity openTab(int index) throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(index).performClick();
        idle();
        return main;
    }

    /** The shown view under root whose text is the given one (null: none). */
    public static View viewWithText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user does: the view that shows it, or the nearest clickable view around it. */
    public static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no shown text " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Pulls a refresh layout up at the end of its list, as a user asks for more: its list scrolled
     * to the end, then a drag upwards and the release.
     */
    public static void pullUp(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            for (int n = 0; n < 50 && layout.getChildAt(i).canScrollVertically(1); n++) {
                layout.getChildAt(i).scrollBy(0, layout.getHeight());
                idle();
            }
        }
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 1, distance = 300 * layout.getResources().getDisplayMetrics().density;
        touch(layout, time, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(layout, time, MotionEvent.ACTION_MOVE, x, y - distance * step / 10);
        }
        touch(layout, time, MotionEvent.ACTION_UP, x, y - distance);
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The texts shown under a view (a dialog's window, a list's page), in screen order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Puts an app on the phone (WeChat com.tencent.mm, QQ com.tencent.mobileqq), as the share checks look for it. */
    public static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // 每个装上的应用都有签名（WeChat SDK 会查）
        info.signatures = new Signature[] {new Signature("30820001")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The shown views of that id under root, in screen order (a list's rows, an indicator's titles). */
    public static List<View> viewsWithId(View root, int id) {
        List<View> views = new ArrayList<>();
        collectIds(root, id, views);
        return views;
    }

    private static void collectIds(View view, int id, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        if (id == View.NO_ID ? view instanceof ClipPagerTitleView : view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectIds(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    /** The tab titles of a pager indicator, as its navigator shows them. */
    public static List<View> tabTitles(View indicator) {
        return viewsWithId(indicator, View.NO_ID);
    }

    /** The page a pager shows (where its scroll ends). */
    public static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }
}
