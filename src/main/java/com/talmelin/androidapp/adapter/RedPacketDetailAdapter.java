/*
 * Binds RedPacketDetailBean detail entries into item_red_packet rows, each showing a title, an
 * amount and an open time. The title is the Base64-decoded nickname followed by the entry's
 * content, or the content alone when decoding yields nothing. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which pass through to inflateViewHolder and
 * fillViewHolder. setDetailList replaces the list and redraws all rows.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.RedPacketDetailBean;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedPacketDetailAdapter extends RecyclerView.Adapter<RedPacketDetailAdapter.RedPacketViewHolder> {

    private Context context;
    private List<RedPacketDetailBean.DataBean.DetailBean> detailList;

    public RedPacketDetailAdapter(Context context, List<RedPacketDetailBean.DataBean.DetailBean> detailList) {
        this.context = context;
        this.detailList = detailList;
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RedPacketViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    public RedPacketViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketViewHolder(LayoutInflater.from(context).inflate(R.layout.item_red_packet, parent, false));
    }

    public void fillViewHolder(RedPacketViewHolder holder, int position) {
        RedPacketDetailBean.DataBean.DetailBean detailBean = detailList.get(position);
        // Hands each entry's toString to LogUtil.log on every bind, so scrolling logs once per row
        // shown.
        LogUtil.log(detailBean.toString());
        // The nickname is decoded once for the test and decoded again for the text itself.
        if (!TextUtils.isEmpty(EncodeUtil.base64Decode(detailBean.getNick_name_encrypt()))) {
            holder.titleText.setText(EncodeUtil.base64Decode(detailBean.getNick_name_encrypt()) + detailBean.getContent());
        } else {
            holder.titleText.setText(detailBean.getContent());
        }
        // The amount is shown as stored, between a plus-and-yuan prefix and a yuan suffix.
        holder.moneyText.setText("+¥" + detailBean.getMoney() + "元");
        holder.createTimeText.setText(formatOpenTime(detailBean.getOpen_time()));
    }

    /**
     * The result has no year, only month, day, hour and minute in the default time zone.
     */
    public String formatOpenTime(int time) {
        // 初始化Formatter的转换格式。
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        // 获取String型的日期（秒转毫秒）
        return format.format(new Date(time * 1000L));
    }

    @Override
    public int getItemCount() {
        // Unlike setDetailList, this reads size() directly, so the list has to be non-null by the
        // time RecyclerView counts items.
        return detailList.size();
    }

    class RedPacketViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView moneyText;
        TextView createTimeText;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_red_packet_title);
            moneyText = (TextView) itemView.findViewById(R.id.item_red_packet_money);
            createTimeText = (TextView) itemView.findViewById(R.id.item_red_packet_creat_time);
        }
    }

    public void setDetailList(List<RedPacketDetailBean.DataBean.DetailBean> detailList) {
        this.detailList = detailList;
        notifyDataSetChanged();
    }
}
