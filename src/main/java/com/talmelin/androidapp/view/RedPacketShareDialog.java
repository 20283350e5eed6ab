/*
 * A share dialog filled once from a RedPacketShareBean.DataBean. The constructor writes the title
 * and the money, prefixed with ¥, and wires four buttons to one onClick. That handler always
 * dismisses, then does one of three things: shares through Umeng's ShareAction hosted by the
 * activity, starts RedPacketInfoActivity from the activity, or, for the close button, does nothing
 * more.
 */
package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.RedPacketInfoActivity;
import com.talmelin.androidapp.activity.TestsActivity;
import com.talmelin.androidapp.bean.RedPacketShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The red packet of the activity page: its title and the money each invited friend brings, and
 * the invite to share. "微信好友" / "朋友圈" close it and share the title with the invite link to
 * WeChat; "查看明细" closes it and opens the red-packet details; the close button only closes it.
 */
public class RedPacketShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Both the share action and the detail screen start from this activity rather than from the
     * dialog's own context.
     */
    private final TestsActivity activity;
    private final RedPacketShareBean.DataBean data;

    public RedPacketShareDialog(Context context, int themeResId, TestsActivity activity, RedPacketShareBean.DataBean data) {
        super(context, themeResId);
        this.activity = activity;
        this.data = data;
        setContentView(R.layout.dialog_red_packet_share);
        ((TextView) findViewById(R.id.dialog_red_packet_share_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.dialog_red_packet_share_money)).setText("¥" + data.getMoney());
        findViewById(R.id.dialog_red_packet_share_wx_friend).setOnClickListener(this);
        findViewById(R.id.dialog_red_packet_share_wx_circle).setOnClickListener(this);
        findViewById(R.id.dialog_red_packet_share_detail).setOnClickListener(this);
        findViewById(R.id.dialog_red_packet_share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch makes every button shut the dialog, including close, which
        // has no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_red_packet_share_wx_friend:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.dialog_red_packet_share_wx_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_red_packet_share_detail:
                //红包明细
                activity.startActivity(new Intent(activity, RedPacketInfoActivity.class));
                break;
        }
    }

    // 分享邀请链接
    private void share(SHARE_MEDIA platform) {
        // The shared text is the title, a space, then share_url. For example, title "A" and url
        // "u" give "A u", and a null field appears as the word null.
        new ShareAction(activity).setPlatform(platform).withText(data.getTitle() + " " + data.getShare_url()).share();
    }
}
