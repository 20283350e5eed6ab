/*
 * Read-only list adapter: each bind copies one DetailBean's title, money and earning time into
 * cached text views, with no click handling and no way to replace the list after construction.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.EndCommissionBean;

import java.util.List;

/**
 * Settled commission records: the order title, the commission earned and when it was settled.
 */
public class CommissionDetailAdapter extends RecyclerView.Adapter<CommissionDetailAdapter.DetailViewHolder> {
    private Context context;
    /**
     * Held by reference; a null list shows nothing, and changes to it appear only after a notify
     * call.
     */
    private List<EndCommissionBean.DataBean.DetailBean> items;

    public CommissionDetailAdapter(Context context, List<EndCommissionBean.DataBean.DetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commission_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        EndCommissionBean.DataBean.DetailBean detail = items.get(position);
        holder.titleView.setText(detail.getTitle());
        // The value is appended as the getter returns it after a plus and currency sign, so a
        // money of 12.5 shows as +¥12.5.
        holder.moneyView.setText("+¥" + detail.getMoney());
        // The time text is shown as received, with no parsing or formatting.
        holder.timeView.setText(detail.getEarning_time());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moneyView;
        TextView timeView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_commission_detail_title);
            moneyView = (TextView) itemView.findViewById(R.id.item_commission_detail_money);
            timeView = (TextView) itemView.findViewById(R.id.item_commission_detail_time);
        }
    }
}
