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
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }

    /**
     * A device starts one Application per process; here every test creates one in the same class
     * loader, so after each test the process-wide singletons go (Picasso's, which MyApplication
     * sets and may set only once, and the app's event bus with that test's screens on it).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        clear(loader, "com.squareup.picasso.Picasso", "singleton");
        clear(loader, "com.talmelin.androidapp.util.AppEventBus", "instance");
        super.afterTest(method, bootstrappedMethod);
    }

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
