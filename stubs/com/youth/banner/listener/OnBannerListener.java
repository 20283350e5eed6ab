// Stand-in for youth Banner's OnBannerListener (com.youth.banner.listener), which is not served
// here: hears a tap on a banner page, with the page's index in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
