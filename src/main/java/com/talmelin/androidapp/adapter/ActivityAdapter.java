/*
 * A RecyclerView adapter that lists ActivityBuyBean entries. Each row shows a name, a subtitle and
 * a Picasso-loaded icon. The adapter itself is the click listener on every row container. Each
 * row's position is stored in the container's tag, and onClick forwards that position to the
 * optional ActivityClickListener.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ActivityBuyBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> implements View.OnClickListener {
    private Context context;

    private ActivityClickListener clickListener;
    /**
     * The list is kept by reference and must be non-null, because getItemCount calls size() on it.
     */
    private List<ActivityBuyBean.DataBean> items;

    public ActivityAdapter(Context context, List<ActivityBuyBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        ActivityBuyBean.DataBean dataBean = items.get(position);
        holder.titleView.setText(dataBean.getName());
        holder.subtitleView.setText(dataBean.getSub_title());
        Picasso.get().load(dataBean.getIcon()).into(holder.icon);
        // The tag is reset on every bind, so a recycled row reports its current position rather
        // than the one it was first bound to.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_home_activity:
                // The tag was stored as an autoboxed Integer, and this cast unboxes it back to
                // int.
                int position = (int)view.getTag();
                // The listener is optional. Taps that arrive before setClickListener is called are
                // dropped.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                break;
        }
    }

    public void setClickListener(ActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView subtitleView;
        LinearLayout container;


        public ActivityViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_home_activity_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_home_activity_tv);
            subtitleView = (TextView) itemView.findViewById(R.id.item_home_activity_tv_sub);
            container = (LinearLayout) itemView.findViewById(R.id.item_home_activity);

        }
    }
    /**
     * Receives the adapter position of the tapped row, which is also its index into items.
     */
    public interface ActivityClickListener {
        void onItemClick(int position);
    }
}
