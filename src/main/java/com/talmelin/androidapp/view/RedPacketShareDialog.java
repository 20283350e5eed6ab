package com.talmelin.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.RedPacketInfoActivity;
import com.talmelin.androidapp.activity.TestsActivity;
import com.talmelin.androidapp.bean.RedPacketShareBean;

/**
 * Shown when the red packet on the activity page has been opened. "查看明细" closes it and opens
 * the red-packet details from the activity page; the close button only closes it. The data only
 * tells that a red packet was opened (RedPacketShareBean.DataBean carries no field to show).
 */
public class RedPacketShareDialog extends Dialog implements View.OnClickListener {
    private final TestsActivity activity;

    public RedPacketShareDialog(Context context, int themeResId, TestsActivity activity, RedPacketShareBean.DataBean data) {
        super(context, themeResId);
        this.activity = activity;
        setContentView(R.layout.dialog_red_packet_share);
        findViewById(R.id.dialog_red_packet_share_detail).setOnClickListener(this);
        findViewById(R.id.dialog_red_packet_share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_red_packet_share_detail) {
            //红包明细
            activity.startActivity(new Intent(activity, RedPacketInfoActivity.class));
        }
    }
}
