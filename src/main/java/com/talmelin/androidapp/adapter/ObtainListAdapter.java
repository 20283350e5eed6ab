/*
 * Binds a list of ObtainListBean.DataBean records into item_obtain rows, one row per record,
 * showing a formatted creation time, an amount after a yuan sign, a status label and the record's
 * reason text. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * inflateViewHolder and fillViewHolder. ObtainViewHolder looks up its four TextViews once per
 * inflated row, so binding only sets text. The list passed to the constructor is kept by reference
 * and is read on every bind.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ObtainListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ObtainListAdapter extends RecyclerView.Adapter<ObtainListAdapter.ObtainViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<ObtainListBean.DataBean> obtainList;

    public ObtainListAdapter(Context context, List<ObtainListBean.DataBean> obtainList) {
        this.context = context;
        this.obtainList = obtainList;
    }

    @Override
    public ObtainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ObtainViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    public ObtainViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ObtainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_obtain, parent, false));
    }

    public void fillViewHolder(ObtainViewHolder holder, int position) {
        ObtainListBean.DataBean dataBean = obtainList.get(position);
        // create_time is turned into a string so formatDate can append "000" to it, e.g.
        // 1500000000 seconds becomes 1500000000000 milliseconds.
        holder.timeText.setText(formatDate("" + dataBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        holder.moneyText.setText("¥" + dataBean.getMoney());
        // Status values other than 1, 2 and 3 keep this empty string, which clears any label a
        // reused row showed before.
        String status = "";
        switch (dataBean.getStatus()) {
            case 1:
                status = "审核中";
                break;

            case 2:
                status = "已支付";
                break;

            case 3:
                status = "拒绝支付";
                break;
        }
        holder.statusText.setText(status);
        holder.hintText.setText(dataBean.getReason());
    }

    @Override
    public int getItemCount() {
        return obtainList == null ? 0 : obtainList.size();
    }

    class ObtainViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView moneyText;
        TextView statusText;
        TextView hintText;

        public ObtainViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.item_obtain_time);
            moneyText = (TextView) itemView.findViewById(R.id.item_obtain_money);
            statusText = (TextView) itemView.findViewById(R.id.item_obtain_status);
            hintText = (TextView) itemView.findViewById(R.id.item_obtain_hint);
        }
    }

    /**
     * The pattern is applied in the device's default time zone and locale. If timeStamp is not all
     * digits, Long.valueOf throws NumberFormatException.
     */
    public String formatDate(String timeStamp, String pattern) {
        // 初始化Formatter的转换格式。
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // 获取String型的日期（秒级时间戳补 "000" 转为毫秒）
        return format.format(new Date(Long.valueOf(timeStamp + "000")));
    }
}
