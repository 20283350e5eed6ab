// Stand-in for the Alipay SDK's H5PayResultModel (com.alipay.sdk.util), which is not served here:
// the result of an intercepted H5 payment; the return URL is the merchant's page after payment,
// empty when nothing was paid.
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
