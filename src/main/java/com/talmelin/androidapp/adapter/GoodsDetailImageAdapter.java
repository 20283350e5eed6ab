/*
 * Shows a vertical run of product-detail images, one URL per row, each loaded with Picasso.
 * RecyclerView's create and bind calls delegate to createItemViewHolder and loadImage.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class GoodsDetailImageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<String> imageUrls;

    public GoodsDetailImageAdapter(Context context, List<String> imageUrls){
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_detail,parent,false);
        return new ImageViewHolder(v);
    }

    public void loadImage(ImageViewHolder holder,int position){
        LogUtil.log("加载图片");
        // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of it, so every
        // bind fetches again. RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888,
        // which halves bitmap memory for large images.
        Picasso.get()
                .load(imageUrls.get(position))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadImage((ImageViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }



    class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.item_img_detail_iv);
        }
    }
}
