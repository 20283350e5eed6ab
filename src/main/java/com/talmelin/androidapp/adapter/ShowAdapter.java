/*
 * Binds a list of show posts to rows and routes each row's events to one ShowAdapterListener. The
 * large picture opens a preview. The nested picture strip reports the row and picture index
 * through ShowImageSelectListener. The share button starts a share: onShareStart fires, then the
 * first picture is loaded into a ShowShareTarget, which ends the share with onSharePics or
 * onShareFailed once Picasso answers. Clicks are identified by the Integer row position each view
 * is tagged with at bind time.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ShowShowBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * Show feed: each row has the post text, its first picture large, a strip of all pictures and a
 * share button. Positions passed to the listener are row indexes into items.
 */
public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ShowViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ShowShowBean.DataBean> items;
    /**
     * Package-private so that ShowImageSelectListener and ShowShareTarget can read it when their
     * events fire. onClick ignores clicks while it is null, but the share target calls it
     * directly, so it must stay set while a share load is pending.
     */
    ShowAdapterListener listener;
    /**
     * Picasso holds targets weakly, so the pending share load is kept here.
     */
    private Target shareTarget;

    public ShowAdapter(Context context, List<ShowShowBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, final int position) {
        ShowShowBean.DataBean item = items.get(position);
        holder.contentView.setText(item.getContent());

        // A fresh horizontal layout manager goes on every bind, replacing the one left from the
        // row's previous item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.picturesView.setLayoutManager(layoutManager);
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            holder.mainImage.setVisibility(View.VISIBLE);
            // RGB_565 uses two bytes per pixel instead of four and drops alpha. fit() sizes the
            // load to the view's measured size.
            Picasso.get().load(item.getImgs().get(0)).fit().centerCrop().config(Bitmap.Config.RGB_565).into(holder.mainImage);
            NineImageAdapter adapter = new NineImageAdapter(context, item.getImgs(), 0f);
            // Ties picture taps in this strip to this row's position.
            adapter.setImageClickListener(new ShowImageSelectListener(this, position));
            holder.picturesView.setAdapter(adapter);
        } else {
            holder.mainImage.setVisibility(View.GONE);
            // Clears the strip so that a reused row shows no pictures from its earlier item.
            holder.picturesView.setAdapter(null);
        }
        // Tags and listeners are set even when the picture is GONE. A GONE view receives no
        // clicks, so no preview can start for a post without pictures.
        holder.mainImage.setTag(position);
        holder.mainImage.setOnClickListener(this);
        holder.shareButton.setTag(position);
        holder.shareButton.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Both registered views carry the row position as of their last bind.
        int position = (int) v.getTag();
        ShowShowBean.DataBean item = items.get(position);
        switch (v.getId()) {
            case R.id.item_show_show_iv:
                listener.onPreviewImage(item.getImgs().get(0));
                break;
            case R.id.item_show_show_share:
                // Reported before the empty check, so a post without pictures gets onShareStart
                // followed at once by onShareFailed.
                listener.onShareStart();
                if (item.getImgs() == null || item.getImgs().size() == 0) {
                    listener.onShareFailed();
                    return;
                }
                // The first picture is fetched before sharing, so the share starts from a loaded
                // image and a broken one reports a failure instead.
                shareTarget = new ShowShareTarget(this, item.getImgs(), position, item.getContent());
                // The result arrives on ShowShareTarget, and the field keeps that target
                // referenced until a later share replaces it.
                Picasso.get().load(item.getImgs().get(0)).into(shareTarget);
                break;
        }
    }

    public void setListener(ShowAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Positions are row indexes into the list the adapter was built with.
     */
    public interface ShowAdapterListener {
        /**
         * On the ShowShareTarget path, text is the post content.
         */
        void onSharePics(List<String> pics, int position, String text);

        /**
         * position is the row. index is the picture's place in that row's picture list.
         */
        void onImageClick(int position, int index);

        void onShareStart();

        void onShareFailed();

        void onPreviewImage(String bigUrl);
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    class ShowViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        ImageView mainImage;
        RecyclerView picturesView;
        LinearLayout shareButton;

        public ShowViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.item_show_show_content);
            mainImage = (ImageView) itemView.findViewById(R.id.item_show_show_iv);
            picturesView = (RecyclerView) itemView.findViewById(R.id.item_show_show_rv);
            shareButton = (LinearLayout) itemView.findViewById(R.id.item_show_show_share);
        }
    }
}
