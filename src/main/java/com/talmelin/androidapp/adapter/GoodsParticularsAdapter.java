/*
 * Displays a list of goods, each with an image, price, short title and coupon amount.
 * RecyclerView's create and bind calls go through createItemViewHolder and bindItem. Every row's
 * main layout is tagged with its position and shares this adapter as its click listener. onClick
 * forwards that position to the listener, which is optional and set through setListener.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class GoodsParticularsAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    /**
     * Must be non-null; getItemCount calls size() on it without a check.
     */
    private List<CommonGoodsBean.DataBean> goodsList;
    /**
     * Null until setListener is called; clicks before then are ignored.
     */
    private OnGoodsItemClickListener clickListener;

    public GoodsParticularsAdapter(Context context,List<CommonGoodsBean.DataBean> goodsList){
        this.goodsList = goodsList;
        this.context = context;
    }

    public GoodsParticularsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_particulars,parent,false);
        return new GoodsParticularsViewHolder(v);
    }

    public void bindItem(GoodsParticularsViewHolder holder,int position){
        CommonGoodsBean.DataBean item = goodsList.get(position);
        // With an empty URL no load is started, so a recycled ImageView keeps the image it last
        // showed.
        if(!TextUtils.isEmpty(item.getPic_url())){
            // fit() and centerCrop() resize to the view's measured bounds and crop the overflow;
            // RGB_565 halves bitmap memory.
            Picasso.get().
                    load(item.getPic_url()).
                    fit().
                    centerCrop().
                    config(Bitmap.Config.RGB_565)
                    .into(holder.image);
        }

        holder.priceText.setText("¥ "+item.getNow_price());
        holder.shortTitleText.setText(item.getShort_title());
        holder.couponText.setText("券 ¥"+item.getCoupon_money());
        // Stores the adapter position at bind time; onClick reads it back as the item index.
        holder.mainLayout.setTag(position);
        holder.mainLayout.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoodsParticularsViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the row's main layout is handled; clicks from any other view fall through to
            // default.
            case R.id.item_goods_particulars_main:
                if(clickListener != null){
                    // Unboxes the tag set in bindItem; it is read only when a listener exists.
                    int index = (Integer) view.getTag();
                    clickListener.onItemClick(index);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnGoodsItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnGoodsItemClickListener{
        void onItemClick(int position);
    }

    public class GoodsParticularsViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView priceText;
        LinearLayout mainLayout;
        TextView shortTitleText;
        TextView couponText;
        public GoodsParticularsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.item_goods_particulars_iv);
            priceText = (TextView)itemView.findViewById(R.id.item_goods_particulars_price);
            mainLayout = (LinearLayout)itemView.findViewById(R.id.item_goods_particulars_main);
            shortTitleText = (TextView)itemView.findViewById(R.id.item_goods_particulars_short_title);
            couponText = (TextView) itemView.findViewById(R.id.item_goods_particulars_coupon_price);
        }
    }
}
