/*
 * Holds the name of the app's custom push message permission.
 */
package com.talmelin.androidapp;

// 安全验证权限
public final class PushConstants {

  public static final class Permission {
    public static final String JPUSH_MESSAGE = "com.talmelin.androidapp.permission.JPUSH_MESSAGE";
  }

}
