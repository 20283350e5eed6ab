/*
 * Shows a list of SubBean titles, one per cell, and reports taps as the list index to an
 * OnItemClickListener. The title view is also the click target: binding stores the position as its
 * tag and routes its clicks to the adapter, and onClick casts the tag back to int. With no
 * listener set, taps do nothing.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.SubBean;

import java.util.List;

/**
 * Grid of Tmall brands and links, one title per cell. Taps report the index into the list this
 * adapter was built with.
 */
public class SubBeanAdapter extends RecyclerView.Adapter<SubBeanAdapter.SubViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept as given. A null list shows zero cells, and binding reads positions straight from it.
     */
    private List<SubBean> items;
    private OnItemClickListener listener;

    public SubBeanAdapter(Context context, List<SubBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_bean, parent, false));
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // The bind-time position. A reused cell is rebound, so the tag always matches the title it
        // shows.
        holder.titleView.setTag(position);
        holder.titleView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only the title view is registered with this listener, so the id check passes for every
        // click that reaches here.
        if (v.getId() == R.id.item_sub_bean_tv && listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //条目点击监听器
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SubViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_sub_bean_tv);
        }
    }
}
