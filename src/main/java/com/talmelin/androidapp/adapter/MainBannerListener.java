/*
 * Forwards banner clicks to the home adapter's click listener, passing the banner position
 * unchanged; when no listener is set, the click is dropped.
 */
package com.talmelin.androidapp.adapter;

import com.youth.banner.listener.OnBannerListener;

//轮播图监听器
class MainBannerListener implements OnBannerListener {
    final MainFragmentAdapter adapter;

    MainBannerListener(MainFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void OnBannerClick(int position) {
        // The listener is read at click time, so a listener set after the banner starts still
        // receives clicks.
        if(adapter.listener != null)adapter.listener.onBannerClick(position);
    }
}
