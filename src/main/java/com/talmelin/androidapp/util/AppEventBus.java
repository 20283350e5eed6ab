/*
 * A lazily created Otto bus for the whole process, reached only through getInstance.
 */
package com.talmelin.androidapp.util;

import com.squareup.otto.Bus;

/**
 * 事件总线（Otto）
 *
 * The one bus of the app: screens register themselves here and receive through their
 * {@code @Subscribe} methods what any other screen posts (for example "login", "removeLogin",
 * "update"). Otto's default enforcer applies, so register, unregister and post run on the main
 * thread.
 */
public class AppEventBus extends Bus {

    private static AppEventBus instance;

    private AppEventBus() {
        super();
    }

    /**
     * Synchronized so that two threads calling at the same first moment cannot each build a bus.
     * The private constructor keeps this the only way in.
     */
    public static synchronized AppEventBus getInstance() {
        if (instance == null) {
            instance = new AppEventBus();
        }
        return instance;
    }
}
