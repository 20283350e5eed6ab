/*
 * Shows an array of image URLs as rows with a picture and a checkbox, and keeps each image's
 * checked state in a parallel boolean array. fillViewHolder loads the image with Picasso and
 * restores the box from that array. It then attaches a CheckChangeListener that records the new
 * state and reports it to an optional OnShareCheckListener. The arrays are sized once in the
 * constructor, so positions match images for the adapter's lifetime.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.talmelin.androidapp.R;
import com.squareup.picasso.Picasso;

public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ShareViewHolder> {

    private String[] images;
    // 每张图的勾选状态，复用的行按位置恢复
    private boolean[] checked;
    private Context context;
    /**
     * Package-private and possibly null; set through setListener.
     */
    OnShareCheckListener listener;

    /**
     * checked starts all false and has the same length as images; images has to be non-null here
     * because its length is read at once.
     */
    public ShareImageAdapter(String[] images, Context context) {
        this.images = images;
        this.checked = new boolean[images.length];
        this.context = context;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    public ShareViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(context).inflate(R.layout.item_creat_share, parent, false));
    }

    public void fillViewHolder(ShareViewHolder holder, int position) {
        // Each image is loaded from images[position] by Picasso every time a row is bound.
        Picasso.get().load(images[position]).into(holder.imageView);
        // The old listener is dropped before the box takes this position's state, so restoring
        // it reports no change. A fresh listener is made on each bind and holds the position the
        // holder was bound to at that moment.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked[position]);
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(position));
    }

    @Override
    public int getItemCount() {
        // The count is fixed by the array given to the constructor.
        return images.length;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckBox checkBox;

        public ShareViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_creat_share_iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_creat_share_cb);
        }
    }

    /**
     * Carries the position of the bind that created it, so a change on the box writes the matching
     * slot of checked.
     */
    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        int position;

        public CheckChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The state is stored before anything else, so checked stays correct whether or not a
            // listener is set.
            checked[position] = isChecked;
            // With no listener set, check changes are reported to no one.
            if (listener != null) {
                if (isChecked) {
                    listener.onChecked(position);
                } else {
                    listener.onUnchecked(position);
                }
            }
        }
    }

    public interface OnShareCheckListener {
        void onChecked(int position);

        void onUnchecked(int position);
    }

    public void setListener(OnShareCheckListener listener) {
        this.listener = listener;
    }
}
