/*
 * Shows each picture URL as a 200 by 200 center-cropped RGB_565 thumbnail, with an optional price
 * badge on the first. Taps on the image view come back through the adapter's onClick, which reads
 * the Integer position tag and passes it to ImageClickListener when one is set.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Thumbnail strip of a post's pictures. The first picture carries the goods price when one is
 * given (a price of 0 shows none). Taps report the picture index.
 */
public class NineImageAdapter extends RecyclerView.Adapter<NineImageAdapter.ImageViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> pics;
    /**
     * Fixed at construction; only values above 0 show the badge.
     */
    private float nowPrice;
    private ImageClickListener listener;

    public NineImageAdapter(Context context, List<String> pics, float nowPrice) {
        this.context = context;
        this.pics = pics;
        this.nowPrice = nowPrice;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nine_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // RGB_565 stores two bytes per pixel instead of four, halving the memory of each
        // thumbnail.
        Picasso.get().load(pics.get(position)).resize(200, 200).centerCrop().config(Bitmap.Config.RGB_565).into(holder.image);
        // For a price of 19.9 the first picture shows ¥19.9 and all others hide the badge; a price
        // of 0 hides it everywhere.
        if (position == 0 && nowPrice > 0) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText("¥" + nowPrice);
        } else {
            // Hiding it in the else branch resets recycled rows that last showed the badge.
            holder.priceView.setVisibility(View.GONE);
        }
        holder.image.setTag(position);
        holder.image.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_nine_image_iv && listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    //图片点击监听器
    public interface ImageClickListener {
        /**
         * imagePosition indexes the pics list given to the constructor.
         */
        void onItemClick(int imagePosition);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView priceView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_nine_image_iv);
            priceView = (TextView) itemView.findViewById(R.id.item_nine_image_price);
        }
    }
}
