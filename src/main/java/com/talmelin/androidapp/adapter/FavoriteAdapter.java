/*
 * Binds stored favourite goods into rows with picture, title, price, coupon, shop label and an
 * optional commission label. userLevel is fixed at construction, so a level change needs a new
 * adapter. Row taps go through the adapter's own onClick, which reads the Integer position tag
 * from the row container.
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
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Favourites kept in local storage, one row each. The commission label is shown only to users
 * with a level above 0.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> implements View.OnClickListener {
    private Context context;
    private List<GoodsDataBean> items;
    private int userLevel;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    public FavoriteAdapter(Context context, List<GoodsDataBean> items, int userLevel) {
        this.context = context;
        this.items = items;
        this.userLevel = userLevel;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        GoodsDataBean goods = items.get(position);
        if (!TextUtils.isEmpty(goods.getPic_url())) {
            Picasso.get().load(goods.getPic_url()).resize(300, 300).centerCrop().into(holder.image);
        } else {
            // Clearing the image keeps a recycled row from showing the previous goods' picture
            // when this one has none.
            holder.image.setImageDrawable(null);
        }
        holder.titleView.setText(goods.getShort_title());
        // Price and coupon values are appended as they come, e.g. a coupon of 5 shows 券 ¥5.
        holder.priceView.setText("¥" + goods.getNow_price());
        holder.couponView.setText("券 ¥" + goods.getCoupon_money());
        // 店铺类型：P 拼多多，B 天猫，其他为淘宝
        String type = goods.getType();
        // Codes are compared exactly and case-sensitively; null or any other code falls to the
        // last label.
        holder.shopTypeView.setText("P".equals(type) ? "拼多多" : "B".equals(type) ? "天猫" : "淘宝");
        // Visibility is set in both branches because recycled rows keep their earlier state; a
        // level of 0 or below hides the label.
        if (userLevel > 0) {
            holder.commissionView.setVisibility(View.VISIBLE);
            holder.commissionView.setText("分享赚¥" + goods.getCommission());
        } else {
            holder.commissionView.setVisibility(View.GONE);
        }
        // The position tag is refreshed on every bind and read back in onClick.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only the container id is handled, and only while a listener is set.
        if (v.getId() == R.id.item_favorite && listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //收藏商品点击监听器
    public interface OnItemClickListener {
        /**
         * position indexes the items list passed to the constructor.
         */
        void onItemClick(int position);
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView titleView;
        TextView priceView;
        TextView couponView;
        TextView shopTypeView;
        TextView commissionView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_favorite);
            image = (ImageView) itemView.findViewById(R.id.item_favorite_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_favorite_title);
            priceView = (TextView) itemView.findViewById(R.id.item_favorite_price);
            couponView = (TextView) itemView.findViewById(R.id.item_favorite_coupon);
            shopTypeView = (TextView) itemView.findViewById(R.id.item_favorite_shop_type);
            commissionView = (TextView) itemView.findViewById(R.id.item_favorite_commission);
        }
    }
}
