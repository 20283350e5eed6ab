/*
 * Binds goods beans to cards in the goods grid, showing image, title, price, coupon, sales count
 * and an optional commission label. updateData can swap the backing list and redraw every row.
 * Taps on a card or its video icon go through the adapter's own onClick, which reads the row from
 * the view tag and calls the registered GoodsClickListener.
 */
package com.talmelin.androidapp.pdd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util2.NumberFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener  {
    private Context context ;
    private List<PddCommonGoodsBean.DataBean> data ;

    public GoodsAdapter(Context context, List<PddCommonGoodsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only holder factory here.
        bindHolder((GoodsViewHolder) viewHolder,position);
    }

    public GoodsViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_fragment, viewGroup, false);
        return new GoodsViewHolder(view);
    }

    public void bindHolder(GoodsViewHolder holder, int position) {
        PddCommonGoodsBean.DataBean bean =  data.get(position);
        String rate = "分享赚¥";
        // Picasso resizes every image to 400 by 400 pixels before display.
        int imgSize = 400;


        Picasso.get()
                .load(bean.getGoods_thumbnail_url()).resize(imgSize, imgSize)
                .into(holder.image);

        float commissionS  = bean.getCommission() ;
        // A zero commission hides the label. Otherwise the prefix is followed by the float as
        // text, so 2.5f shows as the prefix then "2.5".
        if (commissionS == 0.0f){
            holder.commissionView.setVisibility(View.GONE);
        }else {
            // Visibility is set on both branches because a recycled holder keeps whatever the last
            // bind left.
            holder.commissionView.setVisibility(View.VISIBLE);
            holder.commissionView.setText(rate + commissionS);
        }
        // The price is turned into text, parsed back as a float and formatted by NumberFormatUtil,
        // so it must read as a number or parseFloat throws.
        holder.priceView.setText(NumberFormatUtil.formatFloat(Float.parseFloat((bean.getNow_price()) + "")));
        holder.couponView.setText("券 ¥" +  bean.getCoupon_discount());
        holder.salesView.setText("已售 " + bean.getSold_quantity());
        holder.shopTypeView.setText("拼多多");
        // The icon is hidden on every row, and a GONE view takes no taps, so the video branch in
        // onClick is not reached.
        holder.videoIcon.setVisibility(View.GONE);

        holder.titleView.setText(bean.getGoods_name());
        // Tags hold the current position for onClick and are rewritten each time a recycled holder
        // is rebound.
        holder.card.setTag(position);
        holder.card.setOnClickListener(this);
        holder.videoIcon.setTag(position);
        holder.videoIcon.setOnClickListener(this);



    }

    @Override
    public int getItemCount() {
        // Unlike ClassifyAdapter, every item is shown.
        return data.size();
    }

    public void updateData(List<PddCommonGoodsBean.DataBean> data) {
        this.data.size();
        // Replaces the reference rather than copying. When the caller passes the list already
        // held, as GoodsDataCallback does after page 1, this only triggers a full redraw.
        this.data = data;
        // Rebinds all visible rows rather than only the appended range.
        notifyDataSetChanged();

    }


    class GoodsViewHolder extends RecyclerView.ViewHolder{

        CardView card ;
        ImageView image ;
        ImageView videoIcon ;

        TextView commissionView;
        TextView titleView ;
        TextView priceView ;
        TextView shopTypeView ;
        TextView couponView ;
        TextView salesView ;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.item_main_fragment_main);
            image = (ImageView) itemView.findViewById(R.id.item_main_fragment_iv);
            videoIcon = (ImageView) itemView.findViewById(R.id.item_goods_particulars_ic_video);

            commissionView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_commission) ;
            titleView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_short_title);
            priceView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_new_price);
            shopTypeView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_shop_type);
            couponView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_coupon_price);
            salesView = (TextView) itemView.findViewById(R.id.item_main_fragment_tv_sales_num);
        }
    }

    @Override
    public void onClick(View v) {

        // Unboxes the Integer tag set in bindHolder, which both listened views always carry.
        int position = (int) v.getTag();
        switch (v.getId()){
            case R.id.item_main_fragment_main:
                if(listener != null) {
                    listener.onItemClick(position);
                }
                break;
            case R.id.item_goods_particulars_ic_video:
                if (listener != null){
                    listener.onVideoClick(position);
                }
                break;
        }


    }
    /**
     * Null until setListener is called, and clicks are ignored without it.
     */
    private GoodsClickListener listener;
    public interface GoodsClickListener{
        void onItemClick(int position);
        void onVideoClick(int position);

    }

    public void setListener(GoodsClickListener listener) {
        this.listener = listener;
    }
}
