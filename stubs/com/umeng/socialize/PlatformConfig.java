// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), which is not served here: the
// share service is not rebuilt and ShareAction hands shares to the apps themselves, so the
// platforms' app keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
