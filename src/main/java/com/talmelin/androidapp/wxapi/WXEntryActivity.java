/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which then calls onReq or onResp on this activity. A granted login starts a chain of two
 * callbacks, WxAccessTokenCallback then WxUserInfoCallback, each holding this activity and
 * finishing it at the end of its path; every other outcome finishes it at once.
 */
package com.talmelin.androidapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talmelin.androidapp.util.WeChatConfig;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调: WeChat hands its responses to this activity. A granted SendAuth code is exchanged for
 * an access token and the user's ids; they are stored as wx_token, wx_openid and wx_unionid, which
 * LoginActivity and MyInfoActivity read when they resume. It closes once that is done.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so it is set before any later intent arrives.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, false);
        // An intent that is not from WeChat carries nothing to handle.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() returns the latest callback rather than
        // the one that first created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.log("微信回调 " + resp.getType() + "  " + resp.errCode);
        // Only a granted login carries a code; a refused or cancelled one, and share results,
        // just close this screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            //用code换取access_token
            ApiClient.getWeixinAccessToken(((SendAuth.Resp) resp).code, new WxAccessTokenCallback(this));
        } else {
            finish();
        }
    }
}
