/*
 * A bottom-sheet dialog. The constructor docks the window at the bottom at full width, puts the
 * picture count into the title through a format string, and routes the four platform buttons and
 * cancel to one onClick. That handler dismisses first and returns when no listener is set.
 * Otherwise it reports the SHARE_MEDIA value with its index. Cancel and any other id report
 * nothing.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * A panel at the bottom of the screen to pick where the pictures go. Picking a platform closes it
 * and hands the platform to the listener with the app's share index: 0 WeChat chat, 1 WeChat
 * timeline, 2 QQ (both QQ targets).
 */
public class SharePlatformDialog extends Dialog implements View.OnClickListener {
    private SharePlatformListener listener;

    /**
     * Only pics.size() is read, so pics must be non-null; the list itself is not kept.
     */
    public SharePlatformDialog(Context context, List<String> pics, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_platform);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.dialog_share_platform_title))
                .setText(context.getString(R.string.view_share_platform_title, pics.size()));
        findViewById(R.id.dialog_share_platform_wx_friend).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_wx_circle).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_qq_friend).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_qzone).setOnClickListener(this);
        findViewById(R.id.dialog_share_platform_cancel).setOnClickListener(this);
    }

    public void setListener(SharePlatformListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_share_platform_wx_friend:
                listener.onPlatformSelected(SHARE_MEDIA.WEIXIN, 0);
                break;
            case R.id.dialog_share_platform_wx_circle:
                listener.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE, 1);
                break;
            case R.id.dialog_share_platform_qq_friend:
                listener.onPlatformSelected(SHARE_MEDIA.QQ, 2);
                break;
            case R.id.dialog_share_platform_qzone:
                // QZONE shares index 2 with QQ. A listener that must tell them apart has to look
                // at the platform, not the index.
                listener.onPlatformSelected(SHARE_MEDIA.QZONE, 2);
                break;
        }
    }

    public interface SharePlatformListener {
        void onPlatformSelected(SHARE_MEDIA platform, int selectedIndex);
    }
}
