/*
 * Picasso callback for a poster load that only writes a log line: a success message, or a failure
 * message followed by the exception's message.
 */
package com.talmelin.androidapp.adapter;

import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Callback;

/**
 * Result of loading a card's poster image.
 */
class CardImageCallback implements Callback {
    final CardPagerAdapter adapter;

    CardImageCallback(CardPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        LogUtil.log("海报加载成功");
    }

    @Override
    public void onError(Exception e) {
        LogUtil.log("海报加载失败" + e.getMessage());
    }
}
