/*
 * Binds each brand row and gives it a nested horizontal RecyclerView whose adapter remembers the
 * brand index. One onClick on the outer adapter serves both levels: brand images carry an Integer
 * position tag, goods rows carry an int[] tag, and the view id decides which cast and callback
 * apply. The listener is read at click time, so it can be set after binding.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.BrandBean;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Brand list: each row shows the brand picture and title above a horizontal strip of its goods.
 * Brand taps report the brand index; goods taps report the brand index and the goods index.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements View.OnClickListener {
    private Context context;
    private List<BrandBean.DataBean> brands;
    /**
     * Null until setBrandItemListener is called; clicks are dropped while it is null.
     */
    private BrandItemListener listener;

    public BrandAdapter(Context context, List<BrandBean.DataBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        BrandBean.DataBean brand = brands.get(position);
        holder.titleView.setText(brand.getTitle());
        // An empty URL starts no load and leaves the image view as it is.
        if (!TextUtils.isEmpty(brand.getImg())) {
            Picasso.get().load(brand.getImg()).into(holder.image);
        }
        // The tag is rewritten on every bind so a recycled view reports its current position.
        holder.image.setTag(position);
        holder.image.setOnClickListener(this);

        // A new layout manager and child adapter are made on each bind; the child adapter captures
        // position so goods taps can name their brand.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.goodsView.setLayoutManager(layoutManager);
        holder.goodsView.setAdapter(new BrandGoodsAdapter(brand.getBrand_goods(), position));
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    /**
     * Replaces the list and rebinds every row.
     */
    public void setBrands(List<BrandBean.DataBean> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    public void setBrandItemListener(BrandItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Brand image clicks carry an Integer tag; the view id decides the cast, and any other id
        // is ignored.
        if (v.getId() == R.id.item_brand_iv) {
            listener.onBrandClick((int) v.getTag());
        } else if (v.getId() == R.id.item_brand_goods) {
            // The goods tag holds {brand index, goods index}.
            int[] index = (int[]) v.getTag();
            listener.onGoodsClick(index[0], index[1]);
        }
    }

    //品牌点击监听器
    public interface BrandItemListener {
        /**
         * position indexes the brands list currently held.
         */
        void onBrandClick(int position);

        /**
         * brand indexes brands and goods indexes that brand's getBrand_goods list, so (2, 0) is
         * the first goods of the third brand.
         */
        void onGoodsClick(int brand, int goods);
    }

    /**
     * Holds the views of item_brand, looked up once per inflated row.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView titleView;
        RecyclerView goodsView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_brand_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_brand_title);
            goodsView = (RecyclerView) itemView.findViewById(R.id.item_brand_rv);
        }
    }

    /**
     * The goods strip of one brand row.
     */
    class BrandGoodsAdapter extends RecyclerView.Adapter<BrandGoodsViewHolder> {
        /**
         * Kept by reference; a null list gives an empty strip.
         */
        final List<CommonGoodsBean.DataBean> goods;
        /**
         * Index of the owning brand row, copied into each goods tag.
         */
        final int brandIndex;

        BrandGoodsAdapter(List<CommonGoodsBean.DataBean> goods, int brandIndex) {
            this.goods = goods;
            this.brandIndex = brandIndex;
        }

        @Override
        public BrandGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(BrandGoodsViewHolder holder, int position) {
            CommonGoodsBean.DataBean bean = goods.get(position);
            if (!TextUtils.isEmpty(bean.getPic_url())) {
                // Pictures are resized to 300 by 300 and center-cropped.
                Picasso.get().load(bean.getPic_url()).resize(300, 300).centerCrop().into(holder.image);
            }
            holder.titleView.setText(bean.getShort_title());
            holder.priceView.setText("¥" + bean.getNow_price());
            // A fresh array per bind, e.g. {1, 3} for the fourth goods of the second brand, read
            // back by the outer onClick.
            holder.itemView.setTag(new int[]{brandIndex, position});
            // The outer adapter handles the click, so one listener serves every strip.
            holder.itemView.setOnClickListener(BrandAdapter.this);
        }

        @Override
        public int getItemCount() {
            return goods == null ? 0 : goods.size();
        }
    }

    class BrandGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView titleView;
        TextView priceView;

        public BrandGoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_brand_goods_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_brand_goods_title);
            priceView = (TextView) itemView.findViewById(R.id.item_brand_goods_price);
        }
    }
}
