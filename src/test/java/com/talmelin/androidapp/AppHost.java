/*
 * Single JUnit test that drives Host: launch runs the launcher activity through to the screen it
 * opens, a wait lets replies arrive, then the shown texts are printed and the window is drawn to a
 * PNG.
 */
package com.talmelin.androidapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the backend stand-in, then the app under Robolectric from its
 * launcher activity into the main screen; prints what the screen shows and saves a screenshot.
 * Run with: mvn -B test -Dtest=AppHost
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Activity main = Host.launch();
        // The condition never holds, so this always runs the looper for the full 10 seconds of
        // await.
        Host.await(() -> false);
        System.out.println("=== " + main.getClass().getSimpleName() + " shows:");
        for (String text : Host.visibleTexts(main)) {
            System.out.println(text);
        }
        new File("target").mkdirs();
        Host.screenshot(main, "target/screen.png");
        System.out.println("=== screenshot: target/screen.png");
    }
}
