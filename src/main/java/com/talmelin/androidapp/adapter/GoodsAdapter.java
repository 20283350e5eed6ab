/*
 * Binds CommonGoodsBean.DataBean items into a card row with picture, title, formatted price,
 * coupon, sales, shop label, commission and a video icon. Each tap reaches the adapter's onClick,
 * which tells the card from the video icon by view id, reads the Integer position tag and calls
 * the matching callback. items and context are package-visible so a subclass can read them
 * directly.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util2.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Two-column goods grid. The list passed in or given to updateData is kept by reference, so items
 * appended to it outside show up after notifyDataSetChanged. MainFragmentAdapter extends it and
 * reuses its rows and click handling.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * May be null, which shows no rows.
     */
    List<CommonGoodsBean.DataBean> items;
    /**
     * Optional; with no listener every tap is ignored.
     */
    private OnGoodsClickListener listener;

    public GoodsAdapter(Context context, List<CommonGoodsBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_fragment, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only for holders made by this class's onCreateViewHolder.
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        CommonGoodsBean.DataBean bean = items.get(position);

        if (!TextUtils.isEmpty(bean.getPic_url())) {
            // Pictures are fetched at 400 by 400 and center-cropped; an empty URL clears the image
            // so a recycled row shows no earlier picture.
            Picasso.get().load(bean.getPic_url()).resize(400, 400).centerCrop().into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        holder.titleView.setText(bean.getShort_title());
        // A commission of 0 hides the label. Visibility is set in both branches because recycled
        // rows keep their previous state.
        if (bean.getCommission() == 0.0f) {
            holder.commissionView.setVisibility(View.GONE);
        } else {
            holder.commissionView.setVisibility(View.VISIBLE);
            holder.commissionView.setText("分享赚¥" + bean.getCommission());
        }
        // The price string is parsed to float before formatting, so a null or non-numeric price
        // throws here.
        holder.priceView.setText(NumberFormatUtil.formatFloat(Float.parseFloat(bean.getNow_price())));
        // Coupon and sales values are appended unformatted, e.g. a sales number of 120 shows 已售
        // 120.
        holder.couponView.setText("券 ¥" + bean.getCoupon_money());
        holder.salesView.setText("已售 " + bean.getSales_num());
        // 店铺类型：B 天猫，其他为淘宝
        holder.shopTypeView.setText("B".equals(bean.getShop_type()) ? "天猫" : "淘宝");
        // The video icon shows only for goods that have a video.
        holder.videoIcon.setVisibility(TextUtils.isEmpty(bean.getMovie_url()) ? View.GONE : View.VISIBLE);

        // Both clickable views carry the item index as their tag; onClick reads it back.
        holder.card.setTag(position);
        holder.card.setOnClickListener(this);
        holder.videoIcon.setTag(position);
        holder.videoIcon.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the backing list and rebinds every row, which also refreshes the position tags.
     */
    public void updateData(List<CommonGoodsBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Receives item and video taps with the item index.
     */
    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Subclasses pass clicks of other views here too, so the id is checked before the tag is
        // read.
        if (listener == null) {
            return;
        }
        // Other ids fall through without a callback.
        if (v.getId() == R.id.item_main_fragment_main) {
            listener.onItemClick((int) v.getTag());
        } else if (v.getId() == R.id.item_goods_particulars_ic_video) {
            listener.onVideoClick((int) v.getTag());
        }
    }

    //商品点击监听器
    public interface OnGoodsClickListener {
        /**
         * position is the index into items at the last bind.
         */
        void onItemClick(int position);

        /**
         * Receives the same item index that onItemClick would get for that row.
         */
        void onVideoClick(int position);
    }

    /**
     * Looks up every view of item_main_fragment once per inflated row; an id missing from that
     * layout leaves its field null.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        ImageView image;
        ImageView videoIcon;

        TextView commissionView;
        TextView titleView;
        TextView priceView;
        TextView shopTypeView;
        TextView couponView;
        TextView salesView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.item_main_fragment_main);
            image = (ImageView) itemView.findViewById(R.id.item_main_fragment_iv);
            videoIcon = (ImageView) itemView.findViewById(R.id.item_goods_particulars_ic_video);

            commissionView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_commission);
            titleView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_short_title);
            priceView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_new_price);
            shopTypeView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_shop_type);
            couponView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_coupon_price);
            salesView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_sales_num);
        }
    }
}
