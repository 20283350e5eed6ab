/*
 * Checks ResponseParser's static readers of a reply's code, msg and data fields, and what they
 * return when the reply is not JSON or lacks a field. The test runs with a plain Application set
 * by @Config, so none of the app's own startup runs.
 */
package com.talmelin.androidapp.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The envelope every reply of the backend passes through: code, msg and data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseParserTest {

    @Test
    public void readsTheEnvelopeOfAReply() {
        // The package name is still the app's with the plain Application in place.
        assertEquals("com.talmelin.androidapp", RuntimeEnvironment.getApplication().getPackageName());
        String reply = "{\"code\":1000,\"msg\":\"请先登录\",\"data\":{\"token\":\"t1\",\"level\":3}}";
        assertEquals(1000, ResponseParser.getCode(reply));
        assertEquals("请先登录", ResponseParser.getMsg(reply));
        assertEquals("t1", ResponseParser.getDataString(reply, "token"));
        assertEquals(3, ResponseParser.getDataInt(reply, "level"));
    }

    @Test
    public void marksAnUnreadableReply() {
        // Text that is not JSON gives code -2 and an empty msg, and data that is not an object
        // gives -2 for an int. JSON with no code gives 0, so -2 and 0 tell an unreadable reply
        // apart from one that lacks a code.
        assertEquals(-2, ResponseParser.getCode("<html>502</html>"));
        assertEquals("", ResponseParser.getMsg("<html>502</html>"));
        assertEquals(-2, ResponseParser.getDataInt("{\"code\":0,\"data\":\"\"}", "level"));
        assertEquals(0, ResponseParser.getCode("{\"msg\":\"no code\"}"));
        assertEquals("", ResponseParser.getDataString("{\"code\":0,\"data\":{}}", "token"));
    }
}
