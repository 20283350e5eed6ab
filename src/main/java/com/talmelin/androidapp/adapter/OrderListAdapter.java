/*
 * Binds OrderBean.DataBean orders into item_order rows: a product image loaded by Picasso, title,
 * paid price, estimated commission, create and settle dates, order number, a personal-or-team
 * label and a coloured status badge. RecyclerView drives onCreateViewHolder and onBindViewHolder,
 * which delegate to inflateViewHolder and fillViewHolder. OrderViewHolder caches the nine views of
 * a row. The list comes from the constructor or setOrderList, and getItemCount reads whichever was
 * set last.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.OrderBean;
import com.talmelin.androidapp.util2.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    private Context context;
    /**
     * Held by reference; null means zero rows.
     */
    private List<OrderBean.DataBean> orderList;

    public OrderListAdapter(Context context, List<OrderBean.DataBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Swaps in the new list by reference and redraws every row, because notifyDataSetChanged marks
     * all bound positions as stale.
     */
    public void setOrderList(List<OrderBean.DataBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    /**
     * Every view of the row is written on each bind, so a recycled row keeps nothing from the
     * order it showed before.
     */
    public void fillViewHolder(OrderViewHolder holder, int position) {
        OrderBean.DataBean order = orderList.get(position);
        // Only a non-empty image string is passed on; otherwise imageView is cleared to its
        // background.
        if (!TextUtils.isEmpty(order.getImg()))
            Picasso.get().load(order.getImg()).into(holder.imageView);
        else
            holder.imageView.setImageDrawable(null);
        holder.payPriceText.setText("¥ " + order.getPay_price());
        holder.titleText.setText(order.getTitle());
        holder.moneyText.setText("预估佣金¥"
                + NumberFormatUtil.formatFloat(order.getMoney()));
        holder.createTimeText.setText("创建日:" + order.getCreate_time());
        holder.endTimeText.setText("结算日:" + order.getEarning_time());
        holder.orderNumText.setText("订单号:" + order.getOrder_num());
        // Type 1 gets the first label; every other value, 0 included, gets the second.
        if (order.getType() == 1) {
            holder.teamLabelText.setText("个人");
        } else {
            holder.teamLabelText.setText("团队");
        }
        int backColor;
        String text = null;
        // Each of tk_status 3, 12 and 13 has its own background colour and text, e.g. 12 paints
        // #9cb3ff behind its label.
        switch (order.getTk_status()) {
            case 3:
                backColor = Color.parseColor("#60f8b6");
                text = "订单结算";
                break;
            case 12:
                backColor = Color.parseColor("#9cb3ff");
                text = "订单付款";
                break;
            case 13:
                backColor = Color.parseColor("#bebebe");
                text = "订单失效";
                break;
            // Any other status leaves text null, so the badge shows no text on a transparent
            // background and a reused row loses its old badge.
            default:
                backColor = Color.TRANSPARENT;

        }
        holder.orderStatusText.setText(text);
        holder.orderStatusText.setBackgroundColor(backColor);
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleText;
        TextView payPriceText;
        TextView moneyText;
        TextView teamLabelText;
        TextView createTimeText;
        TextView endTimeText;
        TextView orderNumText;
        TextView orderStatusText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_order_iv);
            titleText = (TextView) itemView.findViewById(R.id.item_order_title);
            payPriceText = (TextView) itemView.findViewById(R.id.item_order_pay_price);
            moneyText = (TextView) itemView.findViewById(R.id.item_order_money);
            teamLabelText = (TextView) itemView.findViewById(R.id.item_order_team_label);
            createTimeText = (TextView) itemView.findViewById(R.id.item_order_creat_time);
            endTimeText = (TextView) itemView.findViewById(R.id.item_order_end_time);
            orderNumText = (TextView) itemView.findViewById(R.id.item_order_order_num);
            orderStatusText = (TextView) itemView.findViewById(R.id.item_order_order_status);
        }

    }
}
