/*
 * Parses TestsActivity's share reply with Gson. When the reply carries a data object, it shows a
 * RedPacketShareDialog built from that data. Otherwise it shows a short toast.
 */
package com.talmelin.androidapp.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.RedPacketShareBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.RedPacketShareDialog;

class RedPacketShareCallback implements ApiCallback{

    final TestsActivity activity;

    RedPacketShareCallback(TestsActivity activity){

        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        LogUtil.log(""+response);
        RedPacketShareBean redPacketShareBean = new Gson().fromJson(response, RedPacketShareBean.class);
        RedPacketShareBean.DataBean dataBean = redPacketShareBean.getData();

        // A missing or null data field in the JSON leaves dataBean null, which takes the toast
        // path.
        if(dataBean!=null){
            // The activity is passed both for its context and as a separate dialog argument.
            RedPacketShareDialog dialog = new RedPacketShareDialog(activity.context, R.style.dialogs ,activity,dataBean);
            dialog.show();
        }else{
            Toast.makeText(activity.context,"",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onError(String response) {

    }
}
