// Stand-in for youth Banner's BannerConfig (com.youth.banner), which is not served here: the
// banner style that shows one dot per image.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
