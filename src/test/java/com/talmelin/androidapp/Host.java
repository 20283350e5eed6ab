package com.talmelin.androidapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmelin.androidapp.activity.PhoneLoginActivity;
import com.talmelin.androidapp.util2.PrefsUtil;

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

    /** The verification code the stand-in last sent to the phone (the SMS the user reads). */
    public static String smsCode(String phone) {
        return BackendServer.smsCode(phone);
    }

    /**
     * Registers a fresh user with the stand-in as BundlePhoneActivity does (code to a new phone,
     * register with it under the seeded user's invite ID), with password PASSWORD and the given
     * WeChat unionid (null: none, unbound right after); returns the phone number.
     */
    public static String newUser(String unionid) throws IOException {
        startServer();
        String phone;
        do {
            phone = String.format("135%08d", new Random().nextInt(100_000_000));
        } while (!post("api/user/check_phone", "phone", phone).contains("\"code\":0"));
        String wx = unionid != null ? unionid : "u" + phone;
        String reply = post("api/user/register", "phone", phone, "code", smsCode(phone), "password", PASSWORD,
                "unionid", wx, "openid", "o" + wx, "invite_user_id", "10001", "nick_name", "", "app_type", "4");
        if (!reply.contains("\"code\":0")) {
            throw new IllegalStateException(reply);
        }
        if (unionid == null) {
            String token = reply.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
            post("api/user/unbind_wx", "token", token, "app_type", "4", "unionid", wx);
        }
        return phone;
    }

    /** A form POST to the stand-in; returns the reply body. */
    public static String post(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + BackendServer.HOST + ":" + BackendServer.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Forgets the activities started so far (e.g. those a login opened), so awaitStarted sees only what comes next. */
    public static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }
}
