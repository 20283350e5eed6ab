/*
 * Builds one invite-card page per CardItem. Each page gets a 300×300 padded QR code of the item's
 * URL, the user id text, and a Picasso-loaded code image. On each page creation the adapter also
 * passes the page's RelativeLayout to the layout listener. It takes the base elevation from the
 * first card it measures and records each live CardView for CardHost.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CardItem;
import com.talmelin.androidapp.util.QrCodeUtils;
import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of invite cards. cardViews matches items index for index. It holds null for pages not
 * currently instantiated, and CardHost reads it through getCardViewAt.
 */
public class CardPagerAdapter extends PagerAdapter implements CardHost {

    private List<CardItem> items;
    private List <CardView> cardViews;
    private Context context;
    /**
     * Zero means not yet measured. It is filled in from the first instantiated card whose
     * elevation is non-zero.
     */
    private float elevation;
    /**
     * Must be set before the first page is instantiated, because instantiateItem calls it without
     * a null check.
     */
    private OnLayoutListener layoutListener;

    public CardPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.cardViews = new ArrayList<>();
    }

    /**
     * The null slot keeps cardViews the same length as items until the page is instantiated.
     */
    public void addItem(CardItem item) {
        cardViews.add(null);
        items.add(item);
    }

    @Override
    public float getBaseElevation() {
        return elevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter, container, false);

        container.addView(view);
        RelativeLayout rl=(RelativeLayout)view.findViewById(R.id.adapter_rl);
        bindItem(items.get(position), view, rl);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // Called on every page creation, including when a page is recreated after being destroyed.
        layoutListener.onLayout(rl);
        // The first card with a non-zero elevation fixes the base for all later cards. If that
        // elevation is zero, it is read again on the next page.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }
        // Maximum elevation is eight times the base, so a base of 2 gives 16.
        cardView.setMaxCardElevation(elevation * 8);
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Clears the slot so getCardViewAt returns null for destroyed pages.
        cardViews.set(position, null);
    }
    private void bindItem(CardItem item, View view,final RelativeLayout rl) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.adapter_iv);
        // The QR bitmap is regenerated each time the page is instantiated. It is not cached.
        Bitmap qrImage = QrCodeUtils.createQrCodePadded(item.getUrl(), 300,300);
        ImageView codeView = (ImageView) view.findViewById(R.id.adapter_code);
        TextView id=(TextView) view.findViewById(R.id.adapter_userid);
        codeView.setImageBitmap(qrImage);
        id.setText("邀请ID:"+item.getUserId());
        LogUtil.log(item.getUrl());
        // The image load reports back through CardImageCallback, which receives this adapter.
        Picasso.get().load(item.getCode()).into(imageView,new CardImageCallback(this));

    }
    public void setLayoutListener(OnLayoutListener listener) {
        layoutListener = listener;
    }

    public interface OnLayoutListener {
        void onLayout(RelativeLayout layout);
    }
}
