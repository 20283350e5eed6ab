/*
 * Shows a list of goods beans as cards with picture, short title, price and coupon amount, and
 * turns a tap on a card into that card's list index for one listener. onBindViewHolder stores each
 * card's position as the container's tag and points its clicks at the adapter itself. onClick
 * reads the tag back and passes it on. A listener set later through setClickListener still gets
 * taps on cards already bound, and while it is null, taps are dropped.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal goods strip of the home header (百货抢购). Taps report the index into the list.
 */
public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.RecommendViewHolder> implements View.OnClickListener {
    /**
     * Used only to get the inflater for new cards.
     */
    private Context context;
    /**
     * The caller's list, kept as given. getItemCount treats null as empty, and binding reads
     * positions straight from this list.
     */
    private List<CommonGoodsBean.DataBean> items;
    private OnRecommendItemClickListener clickListener;

    public RecommendGoodsAdapter(Context context, List<CommonGoodsBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        CommonGoodsBean.DataBean bean = items.get(position);
        if (!TextUtils.isEmpty(bean.getPic_url())) {
            // Skipped when the URL is null or empty, and nothing else is loaded then, so a reused
            // card keeps whatever picture it showed before.
            Picasso.get().load(bean.getPic_url()).resize(300, 300).centerCrop().into(holder.image);
        }
        holder.titleView.setText(bean.getShort_title());
        // Strings are joined as they are: now_price appears exactly as received, while the float
        // coupon_money below prints in float form, e.g. 5f shows as "券 ¥5.0".
        holder.priceView.setText("¥" + bean.getNow_price());
        holder.couponView.setText("券 ¥" + bean.getCoupon_money());
        // The bind-time position, boxed as an Integer. onClick casts it back to int.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // The id check limits handling to the container, the only view given this adapter as its
        // click listener and an Integer tag.
        if (v.getId() == R.id.item_recommend_goods && clickListener != null) {
            clickListener.onItemClick((int) v.getTag());
        }
    }

    public void setClickListener(OnRecommendItemClickListener listener) {
        this.clickListener = listener;
    }

    //百货抢购商品点击监听器
    public interface OnRecommendItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the card's views once per inflated row, so binding only sets values.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView titleView;
        TextView priceView;
        TextView couponView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_recommend_goods);
            image = (ImageView) itemView.findViewById(R.id.item_recommend_goods_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_recommend_goods_title);
            priceView = (TextView) itemView.findViewById(R.id.item_recommend_goods_price);
            couponView = (TextView) itemView.findViewById(R.id.item_recommend_goods_coupon);
        }
    }
}
