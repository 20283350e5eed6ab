/*
 * Test helper that plays the device, the user and a backend client for Robolectric tests. Screens
 * are started with start and driven by idle and await, which advance the main looper and its clock
 * so posted work and network replies run; finder methods walk the shown view tree for texts, ids
 * and pages; gesture methods dispatch clicks or synthetic touches; and post, newUser and smsCode
 * talk to BackendServer directly. All of it is static and runs on the sandbox's main thread.
 */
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
import android.support.v4.view.ViewPager;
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
import com.lzy.okgo.OkGo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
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
        // Started first, since the launcher activity's config request needs the server up.
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launcher activity is built, so no permission prompt interrupts its
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launcher intent comes from the manifest through the package manager, so a change of
        // launcher activity needs no change here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        // Waits up to 10 seconds for the countdown to start the next screen; if none starts,
        // awaitStarted returns null and start then fails on it.
        Intent next = awaitStarted(splash);
        return start(next);
    }

    /** The seeded user of the stand-in (stubs/server/seed.json). */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    /** The seeded user whose invite ID newUser registers under. */
    public static final String INVITER = "13500135011";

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
        // Polls the stored is_login flag, whose default false covers the time before the app
        // writes it; after 10 seconds it gives up without error, so a failed login returns too.
        await(() -> Boolean.TRUE.equals(PrefsUtil.getValue(screen, "is_login", false)));
        // Drops the intents the login started, so a later getNextStartedActivity sees only what
        // comes after.
        forgetStarted();
    }

    /** Builds the activity an intent names and brings it to the screen, as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so the intent must name one
        // explicitly; an implicit intent has no component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create and resume to visible; the
        // idle after it lets the work they post run.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until an activity starts another; returns that intent. */
    public static Intent awaitStarted(Activity from) {
        // A one-element array lets the lambda keep the intent it pops, because
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper (its clock too) until the condition holds or 10 seconds pass. */
    public static boolean await(BooleanSupplier condition) {
        // The deadline counts real time, not looper time, which gives background network threads
        // real seconds to answer.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // A short real sleep gives OkGo's threads time to post their replies to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs what is due on the main looper, with its clock moved on a little. */
    public static void idle() {
        // idleFor advances the looper clock by 500 ms and runs every task due by then, so delayed
        // posts move on with each call; e.g. a task posted 3000 ms ahead runs on the sixth call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Waits (at most 10 seconds) for the requests still on the way and hands their replies, which
     * OkGo posts to the main looper, to this test's screens, so that none lands in the next test.
     */
    public static void awaitReplies() throws InterruptedException {
        // OkHttp's dispatcher counts running and queued calls; both at zero means no reply is
        // still on its way.
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // idle() without a clock advance runs the replies already posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity's window shows, in screen order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with all its children, since isShown also checks every
        // ancestor.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children follow in child-index order, depth first, after their parent; that is the order
        // visibleTexts reports.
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
        // A view not yet laid out has width or height 0, which createBitmap rejects; the minimum
        // of 1 still yields a file.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown TextView of the activity's window whose text is the given one, or null. */
    public static TextView textView(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches the whole text exactly; a partial match is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Returns the first match in depth-first order, so a text shown twice yields the
                // earlier view.
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that a view and its children show, in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Taps the main screen's 我的 tab (the fifth button of activity_main_rgs) as a user does and
     * returns once its page is built.
     */
    public static void showMineTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(4).performClick();
        // Runs the looper so the tab switch and page build posted by the click are done before
        // returning.
        idle();
    }

    /**
     * The page a ViewPager shows once its scroll has run to the end (the frames Android would
     * draw): the child at the pager's scroll position.
     */
    public static View shownPage(ViewPager pager) {
        idle();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side, so the one whose left edge equals scrollX fills the pager;
            // e.g. in a 1080 px pager, page 2 sits at left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts MainActivity as the launcher's next screen and opens its bottom tab (0 首页 … 4 我的). */
    public static Activity openTab(int index) throws Exception {
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.activity_main_rgs)).getChildAt(index).performClick();
        // The index counts RadioGroup children, so it picks the right tab only while every child
        // is a tab button.
        idle();
        return main;
    }

    /** The shown view under root whose text is the given one (null: none). */
    public static View viewWithText(View root, String text) {
        // Same search as find, but it takes any root, such as a dialog's view or a list row, and
        // returns a View.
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

    /** The verification code the stand-in last sent to the phone (the SMS the user reads). */
    public static String smsCode(String phone) {
        // Read from BackendServer directly, in the same JVM, because the server package is shared
        // outside the sandbox.
        return BackendServer.smsCode(phone);
    }

    /**
     * Registers a fresh user with the stand-in as BundlePhoneActivity does (code to a new phone,
     * register with it under the invite ID of seed user 10011, INVITER), with password PASSWORD and the given
     * WeChat unionid (null: none, unbound right after); returns the phone number.
     */
    public static String newUser(String unionid) throws IOException {
        startServer();
        String phone;
        do {
            phone = String.format("135%08d", new Random().nextInt(100_000_000));
        } while (!post("api/user/check_phone", "phone", phone).contains("\"code\":0"));
        // The register call always carries a unionid and an openid, so a placeholder "u" + phone
        // is used when none is given, with "o" + it as the openid.
        String wx = unionid != null ? unionid : "u" + phone;
        String reply = post("api/user/register", "phone", phone, "code", smsCode(phone), "password", PASSWORD,
                "unionid", wx, "openid", "o" + wx, "invite_user_id", "10011", "nick_name", "", "app_type", "4");
        // Any reply without code 0 stops the test with the reply as its message.
        if (!reply.contains("\"code\":0")) {
            throw new IllegalStateException(reply);
        }
        if (unionid == null) {
            // Takes the token from the reply text with a regex instead of a JSON parser; with no
            // match, replaceAll leaves the reply unchanged.
            String token = reply.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
            post("api/user/unbind_wx", "token", token, "app_type", "4", "unionid", wx);
        }
        return phone;
    }

    /** A form POST to the stand-in; returns the reply body. */
    public static String post(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Params come as name, value pairs; e.g. ("phone", "1", "code", "2") gives phone=1&code=2,
        // and an odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + BackendServer.HOST + ":" + BackendServer.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws IOException here for an error status, so only successful bodies
        // are returned.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the shown text as a user does: the view that shows it, or the nearest clickable view around it. */
    public static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no shown text " + text);
        }
        // Climbs to the nearest ancestor that has a click listener; if none has one, the click
        // lands on the topmost view.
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
            // Scrolls each child down by one layout height at a time, at most 50 times, until it
            // can go no further, so the drag starts at the list's end.
            for (int n = 0; n < 50 && layout.getChildAt(i).canScrollVertically(1); n++) {
                layout.getChildAt(i).scrollBy(0, layout.getHeight());
                idle();
            }
        }
        long time = SystemClock.uptimeMillis();
        // The drag starts 1 px above the bottom and travels 300 dp upward; e.g. at density 2 that
        // is 600 px in ten 60 px moves.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 1, distance = 300 * layout.getResources().getDisplayMetrics().density;
        // All the events share one down time, so the layout takes them as one gesture.
        touch(layout, time, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(layout, time, MotionEvent.ACTION_MOVE, x, y - distance * step / 10);
        }
        touch(layout, time, MotionEvent.ACTION_UP, x, y - distance);
        idle();
    }

    /**
     * Pulls a refresh layout down at the top of its list, as a user asks for a fresh list: its list
     * scrolled back to the top, then a drag downwards and the release.
     */
    public static void pullDown(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            for (int n = 0; n < 50 && layout.getChildAt(i).canScrollVertically(-1); n++) {
                layout.getChildAt(i).scrollBy(0, -layout.getHeight());
                idle();
            }
        }
        long time = SystemClock.uptimeMillis();
        // Starts 1 px below the top and drags 300 dp downward, mirroring pullUp.
        float x = layout.getWidth() / 2f, y = 1, distance = 300 * layout.getResources().getDisplayMetrics().density;
        touch(layout, time, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(layout, time, MotionEvent.ACTION_MOVE, x, y + distance * step / 10);
        }
        touch(layout, time, MotionEvent.ACTION_UP, x, y + distance);
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Each event gets the current uptime as its event time; recycle hands it back to
        // MotionEvent's pool once dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the shown text as a finger does: the click goes to the nearest clickable view around it. */
    public static void tapText(Activity activity, String text) {
        View view = textView(activity, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text + " in " + visibleTexts(activity));
        }
        // Unlike clickText, this climbs by isClickable rather than by listeners, and it searches
        // only the activity's window.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Forgets the screens started so far (by any activity), so that the next one is the next action's. */
    public static void forgetStarted() {
        // Each call removes one intent from the application's started queue; the loop ends once it
        // is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }

    /**
     * Pulls the refresh layout around a list as a finger does: the list scrolled to its end and
     * pulled up (load more), or to its top and pulled down (refresh), then let go.
     */
    public static void pull(View list, boolean up) {
        list.scrollBy(0, up ? 100_000 : -100_000);
        ViewGroup layout = (ViewGroup) list.getParent();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // Negative for up, toward the top, positive for down; 200 dp, e.g. 400 px at density 2,
        // reached in two moves 10 ms apart.
        float step = (up ? -1 : 1) * 200 * layout.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y + step / 10, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, y + step, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, y + step, 0));
        idle();
    }

    /** Puts an app on the phone (WeChat com.tencent.mm, QQ com.tencent.mobileqq), as the share checks look for it. */
    public static void installApp(String packageName) {
        // Builds a minimal PackageInfo with an ApplicationInfo and a signature, then registers it
        // with the shadow package manager so lookups of that package find it.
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
        // View.NO_ID switches the test from id to type: it then collects ClipPagerTitleView
        // instances, which tabTitles relies on.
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
            // Page i is expected at left i × width, so the shown one is the child at currentItem ×
            // width; e.g. item 1 of a 1080 px pager is at 1080. Unlike shownPage, this runs
            // neither the looper nor the scroller first.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }
}
