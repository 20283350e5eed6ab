/*
 * Receives the Alipay SDK's H5 payment result on behalf of a PaymentWebViewClient and reads the
 * return URL from it. A null or empty URL is ignored.
 */
package com.talmelin.androidapp.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;

class AlipayH5PayCallback implements H5PayCallback{

    final PaymentWebViewClient client;

    AlipayH5PayCallback(PaymentWebViewClient client){

        this.client = client;
    }
    @Override
    public void onPayResult(final H5PayResultModel result) {
        final String url = result.getReturnUrl();
        if (!TextUtils.isEmpty(url)) {

        }
    }
}
