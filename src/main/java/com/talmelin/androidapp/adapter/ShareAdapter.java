/*
 * Feed of shareable product posts. Adapter position 0 is a header, and each later position shows
 * items[position - 1]. Every item row binds the product details twice, once in the visible card
 * and once in a separate share layout, along with a QR code of the share URL and a
 * NineImageAdapter picture strip. onClick handles the share button and the comment-copy button. A
 * share checks for pictures, login and the tb_auth flag, then loads the first picture into a
 * ShareBitmapTarget that carries the row's detail layout and a fresh image path. Results go back
 * through ShareActionListener.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.common.ImagePathUtil;
import com.talmelin.androidapp.bean.DayItemBean;
import com.talmelin.androidapp.util.AppUtils;
import com.talmelin.androidapp.util.QrCodeUtils;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.CommentDialog;
import com.talmelin.androidapp.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * May be null, in which case getItemCount reports 0. addItems and the bind and click paths
     * assume it is non-null.
     */
    private List<DayItemBean.DataBean> items;
    /**
     * Picasso holds targets weakly, so this field keeps the latest share target reachable until
     * its load completes. Starting a new share replaces it.
     */
    private Target shareTarget;
    /**
     * Package-private so ImageSelectListener can read it.
     */
    ShareActionListener listener;
    /**
     * Package-private so CommentCopyCallback and ShareBitmapTarget can use it.
     */
    Context context;


    public ShareAdapter(Context context, List<DayItemBean.DataBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.head_show, parent, false));

        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show, parent, false));
        }
    }

    // position 0 is the header, items start at position 1
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header row at position 0 binds nothing.
        if (position > 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            DayItemBean.DataBean dataBean = items.get(position - 1);
            if (!TextUtils.isEmpty(dataBean.getUser_name())) {
                viewHolder.nameText.setText(dataBean.getUser_name());

            } else {
                viewHolder.nameText.setText("木有昵称");
            }
            // create_time is in seconds. formatTime converts it to milliseconds.
            viewHolder.timeText.setText(formatTime(dataBean.getCreate_time()));
            viewHolder.contentText.setText(dataBean.getContent());
            // A positive commission is appended to the label. Zero or a negative value shows the
            // label alone.
            if (dataBean.getCommission() > 0) {
                viewHolder.commissionText.setText("分享赚¥" + dataBean.getCommission());
            } else {
                viewHolder.commissionText.setText("分享赚");
            }

            // A new horizontal LayoutManager is created and attached on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.picturesView.setLayoutManager(layoutManager);
            // The avatar is always the bundled default image. No per-user avatar is loaded.
            viewHolder.avatar.setImageResource(R.mipmap.head_img);

            if (dataBean.getPic() != null && dataBean.getPic().size() > 0) {

                // RGB_565 uses 2 bytes per pixel instead of 4, which halves the decoded size of
                // the main image.
                Picasso.get().load(dataBean.getPic().get(0)).fit().centerCrop().config(Bitmap.Config.RGB_565).into(viewHolder.mainImage);


                NineImageAdapter adapter = new NineImageAdapter(context, dataBean.getPic(), dataBean.getNow_price());
                viewHolder.picturesView.setAdapter(adapter);
                // The listener receives the adapter position. ImageSelectListener subtracts 1 for
                // the header.
                adapter.setImageClickListener(new ImageSelectListener(this, position));
            } else {
                // No pictures: a recycled row drops the previous item's main image and strip.
                viewHolder.mainImage.setImageDrawable(null);
                viewHolder.picturesView.setAdapter(null);
            }
            // Both QR codes, this one and shareQrCode below, are generated at 200×200 on every
            // bind.
            viewHolder.qrCode.setImageBitmap(QrCodeUtils.createQrCode(dataBean.getShare_url(), 200, 200));
            // The tag carries the item index (position - 1) together with the two layouts that
            // onClick hands to shareImages.
            viewHolder.shareButton.setTag(new ItemTag(viewHolder.itemLayout, position - 1, viewHolder.detailLayout));
            viewHolder.shareButton.setOnClickListener(this);
            viewHolder.titleText.setText("          " + dataBean.getTitle());
            viewHolder.newPriceText.setText(dataBean.getNow_price() + "");
            // shop_type must be non-null, because equals is called on it. "B" picks the first
            // label and any other value picks the second.
            viewHolder.oldPriceText.setText((dataBean.getShop_type().equals("B") ? "天猫" : "淘宝") + "价:" + dataBean.getOrg_price());
            viewHolder.shopTypeText.setText(dataBean.getShop_type().equals("B") ? "天猫" : "淘宝");
            // The coupon amount is truncated to int, so 5.9 is shown as "券 ¥5".
            viewHolder.couponText.setText("券 ¥" + (int) dataBean.getCoupon_money());

            // The share layout repeats the visible card's values. Each field is set twice here so
            // the two copies stay in step.
            viewHolder.shareNewPriceText.setText(dataBean.getNow_price() + "");
            viewHolder.shareOldPriceText.setText((dataBean.getShop_type().equals("B") ? "天猫" : "淘宝") + "价:" + dataBean.getOrg_price());
            viewHolder.shareCouponText.setText("券 ¥" + (int) dataBean.getCoupon_money());
            viewHolder.shareTitleText.setText("          " + dataBean.getTitle());
            viewHolder.shareShopTypeText.setText(dataBean.getShop_type().equals("B") ? "天猫" : "淘宝");

            viewHolder.shareQrCode.setImageBitmap(QrCodeUtils.createQrCode(dataBean.getShare_url(), 200, 200));
            // An empty comment hides the whole comment block. The button keeps any listener and
            // tag from an earlier bind, but it cannot be tapped while hidden.
            if (TextUtils.isEmpty(dataBean.getComment())) {
                viewHolder.commentLayout.setVisibility(View.GONE);
            } else {


                viewHolder.commentLayout.setVisibility(View.VISIBLE);
                viewHolder.commentText.setText(dataBean.getComment());
                viewHolder.commentButton.setOnClickListener(this);
                // The tag holds the comment text that onClick reads back for copying.
                viewHolder.commentButton.setTag(dataBean.getComment());
            }
        }
    }

    /**
     * Multiplies seconds by 1000L in long arithmetic and formats in the device's default time
     * zone. A new SimpleDateFormat is built on each call.
     */
    public String formatTime(long timeStamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdr.format(new Date(timeStamp * 1000L));
    }

    public void preloadImage(final String url) {
        // Loads a 50×50 centre-cropped version of url into a ShareImageTarget, whose callbacks
        // ignore the result.
        Picasso.get().load(url).resize(50,50).centerCrop().into(new ShareImageTarget(this));
    }


    @Override
    public int getItemCount() {
        // Adds one row for the header. A null list yields 0 rows with no header.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_show_ll_share:

                // With no listener the share tap is ignored entirely.
                if (listener == null) {
                    return;
                }
                ItemTag tag = (ItemTag) v.getTag();
                // tag.position is already an items index, because the header offset was removed
                // when the tag was built.
                DayItemBean.DataBean dataBean = items.get(tag.position);

                // A null or empty picture list only shows a toast.
                if (dataBean.getPic() == null || dataBean.getPic().size() <= 0) {
                    Toast.makeText(context, "没有可以分享的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AppUtils.isLoggedIn(context)) {
                    // A tb_auth of 0 sends the user to the item's auth URL instead of sharing.
                    if (dataBean.getTb_auth() == 0) {
                        listener.openAuthUrl(dataBean.getAuth_url());
                        return;
                    }
                    // A fresh image path is created for each share and passed through to the
                    // bitmap target.
                    String imagePath = ImagePathUtil.newImagePath(context);
                    // onShareStart is called before the image load begins, so the host is notified
                    // before any result callback.
                    listener.onShareStart();
                    shareImages(items.get(tag.position).getPic(), tag.position, context, dataBean.getPic().get(0), tag.imageLayout, imagePath, tag.detailLayout);
                } else {
                    listener.onLoginRequired();
                }
                break;

            case R.id.item_show_comment_cy:
                String comment = (String) v.getTag();
                if (!TextUtils.isEmpty(comment)) {
                    // The comment is copied first. The dialog then offers to open WeChat through
                    // CommentCopyCallback.
                    ClipboardUtil.copyText(comment, context, "");
                    new CommentDialog(context, R.style.dialog, "评论已复制", new CommentCopyCallback(this)).setConfirmText("去微信粘贴").setCancelText("暂不粘贴").show();
                }

                break;
        }
    }

    /**
     * Builds a ShareBitmapTarget holding the detail layout, context, image path, picture list and
     * item index. It then loads the first picture at 800×800 with centre crop and RGB_565 into
     * that target.
     */
    public void shareImages(List<String> pic, int position, Context context, String firstPicUrl, LinearLayout layout, String imagePath, LinearLayout detailLayout) {
        shareTarget = new ShareBitmapTarget(this, detailLayout, context, imagePath, pic, position);
        Picasso.get().load(firstPicUrl).resize(800, 800).config(Bitmap.Config.RGB_565).centerCrop().into(shareTarget);
    }

    /**
     * Appends to the existing list in place, so items must be non-null and mutable. It then
     * refreshes the whole list, header included.
     */
    public void addItems(List<DayItemBean.DataBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Host callbacks for sharing. The position arguments passed from this adapter are items
     * indexes with the header excluded.
     */
    public interface ShareActionListener {
        void onShareStart();

        void onImageClick(int position, int imagePosition);

        void openAuthUrl(String url);

        void onShareFailed();

        void onSharePics(List<String> pictures, int position, String imagePath);

        void onLoginRequired();
    }

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one item row's views. The share* fields mirror the visible fields but live in the
     * separate share layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        LinearLayout itemLayout;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView commissionText;
        RecyclerView picturesView;
        LinearLayout shareButton;
        LinearLayout detailLayout;
        ImageView mainImage;
        ImageView qrCode;
        TextView couponText;
        TextView titleText;
        TextView oldPriceText;
        TextView newPriceText;
        TextView shopTypeText;
        ImageView shareQrCode;
        TextView shareTitleText;
        TextView shareShopTypeText;
        TextView shareNewPriceText;
        TextView shareOldPriceText;
        TextView shareCouponText;
        RelativeLayout commentLayout;
        LinearLayout commentButton;
        TextView commentText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.item_show_iv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_show_ll);

            shopTypeText = (TextView) itemView.findViewById(R.id.item_show_tv_shop_type);
            shareShopTypeText = (TextView) itemView.findViewById(R.id.item_show_share_tv_shop_types);
            oldPriceText = (TextView) itemView.findViewById(R.id.item_show_old_price);
            shareOldPriceText = (TextView) itemView.findViewById(R.id.item_show_share_old_prices);
            newPriceText = (TextView) itemView.findViewById(R.id.item_show_new_price);
            shareNewPriceText = (TextView) itemView.findViewById(R.id.item_show_share_new_prices);
            couponText = (TextView) itemView.findViewById(R.id.item_show_coupon_price);
            shareCouponText = (TextView) itemView.findViewById(R.id.item_show_share_coupon_prices);
            shareTitleText = (TextView) itemView.findViewById(R.id.item_show_shares_title);

            titleText = (TextView) itemView.findViewById(R.id.item_show_title);
            nameText = (TextView) itemView.findViewById(R.id.item_show_tv_name);
            timeText = (TextView) itemView.findViewById(R.id.item_show_tv_time);
            contentText = (TextView) itemView.findViewById(R.id.item_show_tv_content);
            commissionText = (TextView) itemView.findViewById(R.id.item_show_tv_commission);
            picturesView = (RecyclerView) itemView.findViewById(R.id.item_show_rv);
            shareButton = (LinearLayout) itemView.findViewById(R.id.item_show_ll_share);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.item_show_ll_detail);
            mainImage = (ImageView) itemView.findViewById(R.id.item_show_iv_main);
            qrCode = (ImageView) itemView.findViewById(R.id.item_show_code);
            shareQrCode = (ImageView) itemView.findViewById(R.id.item_show_share_codes);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.item_show_comment);
            commentButton = (LinearLayout) itemView.findViewById(R.id.item_show_comment_cy);
            commentText = (TextView) itemView.findViewById(R.id.item_show_comment_txt);
        }
    }

    /**
     * Scales uniformly so the width becomes dstWidth and the aspect ratio is kept. For example,
     * 400×300 with dstWidth 800 gives a scale of 2.0 and a 800×600 result. A null input returns
     * null. When a new bitmap is produced the source is recycled, so the caller must not use
     * oldBitmap afterwards.
     */
    final Bitmap scaleBitmap(Bitmap oldBitmap, int dstWidth) {
        if (oldBitmap == null) {
            return null;
        }
        LogUtil.log("old" + oldBitmap.getWidth());
        int oldHeight = oldBitmap.getHeight();
        int oldWidth = oldBitmap.getWidth();
        // The float cast gives a fractional ratio. Integer division would turn 300 / 400 into 0.
        float scaleWidth = dstWidth / ((float) oldWidth);
        LogUtil.log("scaleWidth" + scaleWidth);
        float scaleHeight = scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
        LogUtil.log("new" + newBitmap.getWidth());
        // createBitmap may hand back the source itself, which must not be recycled then
        if (newBitmap != oldBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * The share button's tag. It pairs the item index with the row's image and detail layouts so
     * onClick can start a share without the view holder.
     */
    class ItemTag {
        public LinearLayout imageLayout;
        public LinearLayout detailLayout;
        public int position;

        public ItemTag(LinearLayout layout, int position, LinearLayout detailLayout) {
            this.imageLayout = layout;
            this.detailLayout = detailLayout;
            this.position = position;
        }
    }
}
