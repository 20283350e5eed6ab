/*
 * Robolectric runner for the app's tests: it changes the sandbox class loader so the server
 * package is loaded by the ordinary loader, and after each test it resets state that a process
 * restart would clear. The reset works by reflection through the test's own class loader, because
 * the sandboxed app classes are not the ones this runner sees.
 */
package com.talmelin.androidapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric as the host, with the backend stand-in (package server) kept out of the sandbox, so
 * that one server on its port serves every test class.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage makes classes under "server." come from the parent loader, so
        // BackendServer's static state and open port are shared instead of re-created per sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }

    /**
     * A device starts one Application per process; here every test creates one in the same class
     * loader, so after each test the replies on the way are delivered and the process-wide
     * singletons go (Picasso's, which MyApplication sets and may set only once, shut down so that
     * its threads stop, and the app's event bus with that test's screens on it).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // The sandbox loader that holds this test's app classes; every name below is resolved
        // through it.
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            // Replies are drained first, while the test's screens and singletons still exist to
            // receive them.
            loader.loadClass("com.talmelin.androidapp.Host").getMethod("awaitReplies").invoke(null);
            Class<?> picasso = loader.loadClass("com.squareup.picasso.Picasso");
            Field singleton = picasso.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Object old = singleton.get(null);
            // The field is nulled before shutdown, so the next test's application can install a
            // new singleton.
            singleton.set(null, null);
            if (old != null) {
                picasso.getMethod("shutdown").invoke(old);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clear(loader, "com.talmelin.androidapp.util.AppEventBus", "instance");
        emptyLocalStore(loader);
        // Robolectric's own teardown runs last, after the app state is reset.
        super.afterTest(method, bootstrappedMethod);
    }

    /**
     * util2.LocalDataStore holds its greenDAO tables in static fields taken from the first test's
     * application, so they outlive the test: they are emptied, and each test starts as a fresh
     * install.
     */
    private static void emptyLocalStore(ClassLoader loader) {
        try {
            Class<?> store = loader.loadClass("com.talmelin.androidapp.util2.LocalDataStore");
            for (String field : new String[]{"goodsDao", "hotDao", "webUrlDao"}) {
                Field f = store.getDeclaredField(field);
                f.setAccessible(true);
                Object dao = f.get(null);
                // deleteAll is looked up on each dao's runtime class, so the three greenDAO types
                // need not be known here.
                dao.getClass().getMethod("deleteAll").invoke(dao);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field of a sandbox class to null; any reflective failure becomes an
     * IllegalStateException that fails the run.
     */
    private static void clear(ClassLoader loader, String type, String field) {
        try {
            Field f = loader.loadClass(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
