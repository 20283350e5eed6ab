/*
 * Receives banner-widget taps but leaves them unhandled, since OnBannerClick has an empty body.
 */
package com.talmelin.androidapp.fragment.main;

import com.youth.banner.listener.OnBannerListener;

class HomeBannerListener implements OnBannerListener {
    final HomeFragment fragment;
    HomeBannerListener(HomeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void OnBannerClick(int position) {
    }
}
