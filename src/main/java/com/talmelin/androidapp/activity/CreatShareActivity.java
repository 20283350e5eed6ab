/*
 * Builds a shareable product card for one of three goods kinds, picked by the "type" extra ("T",
 * "P" or "S"), then copies its text and shares its pictures or a rendered card to WeChat, WeChat
 * moments, QQ or QZone. initViews reads the extras into pics and one goods bean and binds the
 * views, then initData fills both sets of card views, the QR codes and the preview images.
 * initData also reads the shareQrcode preference, which later steers shareToPlatform, shareImages
 * and buildImageArray. onClick drives the flow: the share button turns the three checkboxes into
 * selectedIndices via updateSelection, and each platform button then calls shareToPlatform.
 * shareToPlatform either shares the picked images at once through shareImages or loads pics[0]
 * into a Picasso target held in picassoTarget.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.common.ImagePathUtil;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.bean.CouponInfoBean;
import com.talmelin.androidapp.bean.DetailShareBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.util.QrCodeUtils;
import com.talmelin.androidapp.util.ShareHelper;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.ClipboardUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.util2.ShareUtil;
import com.talmelin.androidapp.view.ImagePreviewDialog;
import com.talmelin.androidapp.view.MessageDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 创建分享界面
 */

public class CreatShareActivity extends BaseActivity {

    private TextView subtitleText;
    ImageView codeImage;
    private ImageView mainImage;
    private TextView titleText;
    private TextView couponPriceText;
    private TextView newPriceText;
    private TextView commissionText;
    private TextView oldPriceText;
    private RelativeLayout rule1Layout;
    private RelativeLayout rule2Layout;
    private TextView shopTypeText;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView shopTypesText;
    TextView contentText;
    private TextView copyButton;
    private LinearLayout wxFriendLayout;
    private LinearLayout wxCircleLayout;
    private LinearLayout qqFriendLayout;
    private LinearLayout qzoneLayout;
    /**
     * Set only for type "P", from the "url" extra; initData encodes it into both QR images for
     * that type.
     */
    private String shareUrl;
    private LinearLayout weixinLayout;
    private TextView ruleText;
    private ImageView finishButton;
    private LinearLayout shareContainer;
    private LinearLayout copyContainer;
    private LinearLayout detailLayout;
    /**
     * Goods id from the "num_iid" extra for types "T" and "P"; requestShareInfo sends it, which
     * happens only for "T".
     */
    private String numIid;
    /**
     * Picture URLs for the card, where index 0 is the main picture and indices 1 and 2 are the
     * optional extras. Checkbox n selects index n-1, and only when pics has that slot.
     */
    private String[] pics;
    private TextView shareText;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    /**
     * Commission from the extras for "T" and "P"; type "S" shows the bean's own commission
     * instead.
     */
    private float commission;
    private String type;
    private PddCommonGoodsBean.DataBean pddGoods;
    private CouponInfoBean couponInfo;
    private TextView shopPddText;
    private TextView sharesTitleText;
    private TextView shopPddsText;
    private TextView newPricesText;
    private TextView oldPricesText;
    private TextView couponPricesText;
    ImageView codesImage;
    DetailShareBean detailShare;
    private CommonGoodsBean.DataBean commonGoods;
    /**
     * Share text from the "text" extra, used only for type "P".
     */
    private String shareTextValue;
    private View backgroundView;
    private ArrayList<String> imageUrls;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_share;
    }

    /**
     * A missing "type" extra finishes the activity without reading anything else or binding any
     * view. Each known type reads a different set of extras, and only one of commonGoods, pddGoods
     * or couponInfo is set. initData later branches on which of the three is non-null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        type = extras.getString("type");
        if (type == null) {
            finish();
        } else {
            if (type.equals("T")) {
                numIid = extras.getString("num_iid");
                commission = extras.getFloat("commission");
                commonGoods = (CommonGoodsBean.DataBean) extras.getSerializable("data");
                pics = extras.getStringArray("pic");
            } else if (type.equals("P")) {
                numIid = extras.getString("num_iid");
                commission = extras.getFloat("commission");
                // Reads the same extras bundle again, by way of the intent, so it matches
                // extras.getSerializable("data").
                pddGoods = (PddCommonGoodsBean.DataBean) getIntent().getExtras().getSerializable("data");
                shareTextValue = extras.getString("text");
                shareUrl = extras.getString("url");
                pics = extras.getStringArray("pic");
            } else if (type.equals("S")) {
                couponInfo = (CouponInfoBean) extras.getSerializable("data");
                CouponInfoBean.DataBean dataBean = couponInfo.getData();
                // pics is copied from pic_list in list order; an empty or missing pic_list gives one
                // empty (null) slot, so pics[0] loads no picture.
                if (dataBean.getPic_list() != null && dataBean.getPic_list().size() > 0) {
                    pics = new String[dataBean.getPic_list().size()];
                    for (int i = 0; i < dataBean.getPic_list().size(); i++) {
                        pics[i] = dataBean.getPic_list().get(i);
                    }
                } else {
                    pics = new String[1];
                }
            }
            // The content text scrolls inside its own view so that long share text stays in a
            // fixed box.
            contentText = (TextView) findViewById(R.id.activity_creat_share_tv_text);
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            copyButton = (TextView) findViewById(R.id.activity_creat_share_copy);
            backgroundView = findViewById(R.id.activity_creat_share_bg);
            wxFriendLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_wx_friend);
            qqFriendLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_qq_friend);
            wxCircleLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_wx_friends);
            qzoneLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_qq_friends);
            rule1Layout = (RelativeLayout) findViewById(R.id.activity_creat_share_rl_1);
            rule2Layout = (RelativeLayout) findViewById(R.id.activity_creat_share_rl_2);
            weixinLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll);
            ruleText = (TextView) findViewById(R.id.activity_activity_creat_share_rule);
            shopPddText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_pdd);
            shareContainer = (LinearLayout) findViewById(R.id.activity_creat_share_ll_share);
            finishButton = (ImageView) findViewById(R.id.activity_creat_share_finish);
            copyContainer = (LinearLayout) findViewById(R.id.activity_creat_share_ll_copy);
            mainImage = (ImageView) findViewById(R.id.activity_creat_share_iv);
            shopTypeText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_type);
            secondImage = (ImageView) findViewById(R.id.activity_creat_share_iv_2);
            thirdImage = (ImageView) findViewById(R.id.activity_creat_share_iv_3);
            titleText = (TextView) findViewById(R.id.activity_creat_share_title);
            subtitleText = (TextView) findViewById(R.id.activity_creat_share_titles);
            couponPriceText = (TextView) findViewById(R.id.activity_creat_share_coupon_price);
            newPriceText = (TextView) findViewById(R.id.activity_creat_share_new_price);
            commissionText = (TextView) findViewById(R.id.activity_creat_share_commission);
            oldPriceText = (TextView) findViewById(R.id.activity_creat_share_old_price);
            codeImage = (ImageView) findViewById(R.id.activity_creat_share_code);
            shareText = (TextView) findViewById(R.id.activity_creat_share_share);
            detailLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_detail);
            checkBox1 = (CheckBox) findViewById(R.id.item_creat_share_cb_1);
            checkBox2 = (CheckBox) findViewById(R.id.item_creat_share_cb_2);
            checkBox3 = (CheckBox) findViewById(R.id.item_creat_share_cb_3);
            // The first box starts checked, so with no user change the first picture (or the
            // rendered card) is the default selection.
            checkBox1.setChecked(true);

            // The views with an "s" suffix form a second copy of the card, and initData fills it
            // with the same values as the first copy.
            sharesTitleText = (TextView) findViewById(R.id.activity_creat_shares_title);
            shopTypesText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_types);
            shopPddsText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_pdds);
            newPricesText = (TextView) findViewById(R.id.activity_creat_share_new_prices);
            oldPricesText = (TextView) findViewById(R.id.activity_creat_share_old_prices);
            codesImage = (ImageView) findViewById(R.id.activity_creat_share_codes);
            couponPricesText = (TextView) findViewById(R.id.activity_creat_share_coupon_prices);

            imgImage = (ImageView) findViewById(R.id.activity_creat_share_img);
            topLayout = (RelativeLayout ) findViewById(R.id.activity_creat_share_top);
        }
    }

    /**
     * Shown only when shareQrcode is off, with pics[0] loaded into it; it takes the place of
     * weixinLayout.
     */
    private ImageView imgImage;
    /**
     * Fills the card from whichever goods bean initViews set. It hides the extra-picture rows that
     * pics cannot fill and sets the QR codes for "P" and "S". It also decides whether the QR share
     * entry or a plain picture is shown.
     */
    @Override
    protected void initData() {

        // A missing userData keeps the top layout visible; only a known user below level 1 hides
        // it.
        if (userData != null && userData.getUser_level() < 1){
            topLayout.setVisibility(View.GONE);
        }

        // The preference defaults to true, so the QR card mode is on unless it was stored as
        // false. shareToPlatform, shareImages and buildImageArray read this field later.
        shareQrcode = (boolean) PrefsUtil.getValue(context, "is_share_qrcode",true);
        if (pics != null && pics.length > 1) {
            // fit() waits until the view has been measured. RGB_565 uses 2 bytes per pixel, half
            // of ARGB_8888.
            Picasso.get().load(pics[1]).fit().centerCrop().config(Bitmap.Config.RGB_565).into(secondImage);
        } else {
            // With fewer than two pictures there is no second image, so its row is hidden.
            rule1Layout.setVisibility(View.GONE);
        }
        if (pics != null && pics.length > 2) {
            Picasso.get().load(pics[2]).fit().centerCrop().config(Bitmap.Config.RGB_565).into(thirdImage);
        } else {
            rule2Layout.setVisibility(View.GONE);
        }
        // The branch is chosen by which bean is non-null, not by the type string: "T" fills
        // commonGoods, "P" fills pddGoods, and any other case falls through to couponInfo.
        if (commonGoods != null) {
            titleText.setText("        " + commonGoods.getShort_title());
            subtitleText.setText("        " + commonGoods.getShort_title());
            couponPriceText.setText("券 ¥" + commonGoods.getCoupon_money());
            newPriceText.setText(formatPrice(commonGoods.getNow_price()));
            // A shop_type of "B" picks the first shop label and any other value picks the second.
            // The label goes before the formatted original price.
            oldPriceText.setText((commonGoods.getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(commonGoods.getOrg_price()));
            commissionText.setText("奖励佣金预估:¥" + commission);
            shopTypeText.setText(commonGoods.getShop_type().equals("B") ? "天猫" : "淘宝");
            // This branch sets neither QR image nor the content text. The only further step for it
            // here is requestShareInfo, which is called below.
            shopPddText.setVisibility(View.GONE);

            sharesTitleText.setText("         " + commonGoods.getShort_title());
            couponPricesText.setText("券 ¥" + commonGoods.getCoupon_money());
            newPricesText.setText(formatPrice(commonGoods.getNow_price()));
            oldPricesText.setText((commonGoods.getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(commonGoods.getOrg_price()));
            shopTypesText.setText(commonGoods.getShop_type().equals("B") ? "天猫" : "淘宝");
            shopPddsText.setVisibility(View.GONE);
        } else if (pddGoods != null) {
            commissionText.setText("奖励佣金预估:¥" + commission);
            couponPriceText.setText("券 ¥" + pddGoods.getCoupon_discount());
            // The numeric fields are joined with "" to turn them into strings for formatPrice. The
            // original price shown for this type is min_group_price.
            newPriceText.setText(formatPrice("" + pddGoods.getNow_price()));
            oldPriceText.setText( "原价 ¥" + formatPrice("" + pddGoods.getMin_group_price()));
            titleText.setText("          " + pddGoods.getGoods_name());
            shopPddText.setText("拼多多");
            contentText.setText(shareTextValue);
            // Both QR images encode shareUrl at 200 by 200 pixels.
            codeImage.setImageBitmap(QrCodeUtils.createQrCode(shareUrl, 200, 200));

            couponPricesText.setText("券 ¥" + pddGoods.getCoupon_discount());
            newPricesText.setText(formatPrice("" + pddGoods.getNow_price()));
            oldPricesText.setText("原价 ¥" + formatPrice("" + pddGoods.getMin_group_price()));
            sharesTitleText.setText("           " + pddGoods.getGoods_name());
            shopPddsText.setVisibility(View.VISIBLE);
            codesImage.setImageBitmap(QrCodeUtils.createQrCode(shareUrl, 200, 200));
        } else {
            // All values come from couponInfo.getData(). The QR images encode the bean's
            // share_url, and the content text is the bean's text.
            titleText.setText("        " + couponInfo.getData().getShort_title());
            subtitleText.setText("        " + couponInfo.getData().getShort_title());
            couponPriceText.setText("券 ¥" + couponInfo.getData().getCoupon_money());
            newPriceText.setText(formatPrice(couponInfo.getData().getNow_price() + ""));
            oldPriceText.setText((couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(couponInfo.getData().getOrg_price() + ""));
            commissionText.setText("奖励佣金预估:¥" + couponInfo.getData().getCommission());
            shopTypeText.setText(couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝");
            shopPddText.setVisibility(View.GONE);

            sharesTitleText.setText("         " + couponInfo.getData().getShort_title());
            couponPricesText.setText("券 ¥" + couponInfo.getData().getCoupon_money());
            newPricesText.setText(formatPrice(couponInfo.getData().getNow_price() + ""));
            oldPricesText.setText((couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(couponInfo.getData().getOrg_price() + ""));
            shopTypesText.setText(couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝");
            shopPddsText.setVisibility(View.GONE);

            codeImage.setImageBitmap(QrCodeUtils.createQrCode(couponInfo.getData().getShare_url(), 200, 200));
            codesImage.setImageBitmap(QrCodeUtils.createQrCode(couponInfo.getData().getShare_url(), 200, 200));
            contentText.setText(couponInfo.getData().getText());
        }

        // Every type loads pics[0] into the main image, so pics needs at least one slot here (a null
        // one loads no picture).
        Picasso.get().load(pics[0])
                .fit()
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(mainImage);

        // Only goods of type "T" ask the server for share info, because the other two types bring
        // their link and text with them.
        if (commonGoods != null) {
            requestShareInfo();
        }
        // INVISIBLE, unlike GONE, keeps the QR entry's space in the layout while imgImage is
        // shown.
        if (shareQrcode) {
            weixinLayout.setVisibility(View.VISIBLE);
            imgImage.setVisibility(View.GONE);
        } else {
            Picasso.get().load(pics[0])
                    .fit()
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(imgImage);
            weixinLayout.setVisibility(View.INVISIBLE);
            imgImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The format adds grouping commas and keeps at most two decimals, dropping trailing zeros. For
     * example, "12345.678" gives "12,345.68", "9.90" gives "9.9" and "20" gives "20". A null input
     * throws NullPointerException and a non-numeric string throws NumberFormatException from
     * Double.parseDouble.
     */
    private String formatPrice(String s) {
        DecimalFormat fnum = new DecimalFormat("###,###.##");
        return fnum.format(Double.parseDouble(s));
    }

    private void requestShareInfo() {
        // Sends user id 0 when no user is loaded. The reply goes to a ShareDataCallback that is
        // given this activity.
        ApiClient.shareGoodsLink(numIid, userData == null ? 0 : userData.getUser_id(), new ShareDataCallback(CreatShareActivity.this));
    }

    @Override
    protected void bindListeners() {
        // The activity is the single click listener for every control, and onClick tells them
        // apart by view id.
        copyButton.setOnClickListener(this);
        wxFriendLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        shareText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        imgImage.setOnClickListener(this);
    }

    /**
     * Each platform button makes a fresh image path and passes it to shareToPlatform with pics[0]
     * and detailLayout. The platform index is 0 for WeChat, 1 for moments and 2 for both QQ and
     * QZone. The share button only opens the platform panel, and a tap on the background closes it
     * again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_creat_share_finish:
                finish();
                break;
            case R.id.activity_activity_creat_share_rule:
                MessageDialog dialog = new MessageDialog(context, R.style.dialog);
                dialog.setMessage("此处展示高佣为卖家设置的佣金，不同用户申请到的佣金不同，最终以实际结算结果为准.");
                dialog.show();
                break;
            case R.id.activity_creat_share_ll:
                String previewImagePath = ImagePathUtil.newImagePath(context);
                // The QR entry passes isCopied=true. This makes shareToPlatform always take the
                // Picasso path, even when shareQrcode is off.
                shareToPlatform(pics[0], previewImagePath, detailLayout, SHARE_MEDIA.WEIXIN, 0, true);
                break;
            case R.id.activity_creat_share_ll_wx_friend:
                String wechatImagePath = ImagePathUtil.newImagePath(context);
                LogUtil.log(pics[0]);
                shareToPlatform(pics[0],wechatImagePath,detailLayout, SHARE_MEDIA.WEIXIN,0,false);
                break;
            case R.id.activity_creat_share_img:
                new ImagePreviewDialog(context, R.style.dialog)
                        .setImageUrl(pics[0])
                        .show();
                break;
            case R.id.activity_creat_share_ll_wx_friends:
                String momentsImagePath = ImagePathUtil.newImagePath(context);
                shareToPlatform(pics[0], momentsImagePath,detailLayout, SHARE_MEDIA.WEIXIN_CIRCLE,1,false);
                break;
            case R.id.activity_creat_share_ll_qq_friend:
                String qqImagePath = ImagePathUtil.newImagePath(context);
                shareToPlatform(pics[0],qqImagePath,detailLayout, SHARE_MEDIA.QQ,2,false);
                break;
            case R.id.activity_creat_share_ll_qq_friends:
                String qzoneImagePath = ImagePathUtil.newImagePath(context);
                shareToPlatform(pics[0], qzoneImagePath,detailLayout, SHARE_MEDIA.QZONE,2,false);
                break;
            case R.id.activity_creat_share_iv_2:
                new ImagePreviewDialog(context, R.style.dialog)
                        .setImageUrl(pics[1])
                        .show();
                break;
            case R.id.activity_creat_share_iv_3:
                new ImagePreviewDialog(context, R.style.dialog)
                        .setImageUrl(pics[2])
                        .show();
                break;
            case R.id.activity_creat_share_bg:
                shareContainer.setVisibility(View.GONE);
                copyContainer.setVisibility(View.VISIBLE);
                backgroundView.setVisibility(View.GONE);
                break;
            case R.id.activity_creat_share_copy:
                copyText("复制成功");
                break;
            case R.id.activity_creat_share_share:
                // The returned path is discarded.
                ImagePathUtil.newImagePath(context);
                updateSelection();
                // The checkbox state is turned into the map first, because getSelectedIndices
                // reads only the map and never the boxes.
                int[] canShare = getSelectedIndices();

                // A null result means no checked box matched an existing picture, so the panel
                // stays closed.
                if (canShare == null) {
                    Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
                    break;
                } else if (canShare.length == 1) {
                    qzoneLayout.setVisibility(View.VISIBLE); //添加QQ空间显示
                } else {
                    qzoneLayout.setVisibility(View.GONE);  //去掉QQ空间
                }
                shareContainer.setVisibility(View.VISIBLE);
                copyContainer.setVisibility(View.GONE);
                backgroundView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the trimmed content text and passes the message on to ClipboardUtil. Empty or
     * all-whitespace text copies nothing, and the message is not passed on either.
     */
    public void copyText(String copied) {
        String text = contentText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            ClipboardUtil.copyText(text, context, copied);
        }
    }

    private boolean pendingShare;
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the callback until the
     * bitmap arrives.
     */
    private Target picassoTarget;

    /**
     * Always copies the share text first, with a message that depends on isCopied. When the QR
     * card is off and this is not the preview entry, the selected images are shared at once
     * through shareImages, using url as the file path. Otherwise mainUrl is loaded, cropped to 800
     * by 800, into a ShareBitmapCallback. That callback gets the layout, path, mode, platform and
     * index.
     */
    public void shareToPlatform(String mainUrl, String url, LinearLayout layout, SHARE_MEDIA shareMedia,int index,boolean isCopied) {

        if (isCopied) {
            copyText("查看中，请稍后...");
        } else {
            copyText("已复制文案，准备分享...");
        }
        if (!shareQrcode && !isCopied) {
            shareImages(shareMedia, index,url);
            return ;
        }
        picassoTarget = new ShareBitmapCallback(this, layout, url, isCopied, shareMedia,index);
        Picasso.get().load(mainUrl)
                .resize(800, 800)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(picassoTarget);
    }

    private boolean shareQrcode;
    /**
     * Scales the bitmap uniformly so its width becomes newWidth, and the height follows the same
     * factor. For example, 400x600 with newWidth 800 gives a factor of 2.0 and a 800x1200 result.
     * The source is recycled, so callers must not use oldBit afterward. A null input returns null.
     */
    final Bitmap scaleBitmap(Bitmap oldBit, int newWidth) {
        Bitmap newBitmap = null;
        if (oldBit != null) {
            LogUtil.log("old" + oldBit.getWidth());
            int old_w = oldBit.getWidth();
            int old_h = oldBit.getHeight();
            float scaleWidth = (float) newWidth / old_w;
            LogUtil.log("scaleWidth" + scaleWidth);
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);// 使用后乘
            newBitmap = Bitmap.createBitmap(oldBit, 0, 0, oldBit.getWidth(), oldBit.getHeight(), matrix, true);
            LogUtil.log("new" + newBitmap.getWidth());
            if (!oldBit.isRecycled()) {
                oldBit.recycle();
            }
        }
        return newBitmap;
    }

    /**
     * Shares several selected images through ShareHelper, or a single one through ShareUtil. In
     * either case it then closes the share panel and clears the selection.
     */
    final void shareImages(SHARE_MEDIA shareMedia, int index,String imageQrcodePath) {

        Object[] images = buildImageArray(imageQrcodePath);
        if (images != null && images.length > 1) {
            // With the first box checked in QR mode, the rendered card file is passed separately
            // as well. buildImageArray has already put that file at slot 0.
            if (checkBox1.isChecked() && shareQrcode){
                ShareHelper.shareImagesWithFile(index, CreatShareActivity.this, images,new File(imageQrcodePath));
            }else {
                ShareHelper.shareImages(index, CreatShareActivity.this, images);
            }
        } else {
            // With zero or one selected image, the first match wins. An http path is shared as a
            // URL image. Otherwise the first box shares the card file (QR mode) or pics[0], then
            // the second and third boxes are tried. When nothing matches, nothing is shared, but
            // the panel still resets.
            if (imageQrcodePath.startsWith("http")) {
                ShareUtil.shareImage(CreatShareActivity.this, shareMedia, new UMImage(context, imageQrcodePath));
            } else if (checkBox1.isChecked()) {
                if(shareQrcode){
                    ShareUtil.shareImage(CreatShareActivity.this, shareMedia, new UMImage(context, new File(imageQrcodePath)));
                }else {
                    ShareUtil.shareImage(CreatShareActivity.this, shareMedia, new UMImage(context, pics[0]));
                }
            } else if (checkBox2.isChecked() && pics != null && pics.length > 1) {
                ShareUtil.shareImage(CreatShareActivity.this, shareMedia, new UMImage(context, pics[1]));
            } else if (checkBox3.isChecked() && pics != null && pics.length > 2) {
                ShareUtil.shareImage(CreatShareActivity.this, shareMedia, new UMImage(context, pics[2]));
            }
        }
        shareContainer.setVisibility(View.GONE);
        copyContainer.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.GONE);
        // Replacing the map with an unordered one is harmless here, because getSelectedIndices
        // sorts the keys itself.
        selectedIndices = new HashMap<>();
    }

    private RelativeLayout topLayout;

    /**
     * Used as a set of picture indices 0 to 2; every value put in it is 0.
     */
    private Map<Integer, Integer> selectedIndices = new TreeMap<>(new IntegerComparator(this));

    /**
     * Rebuilds the set from the three boxes, where a checked box counts only if pics has its slot.
     * For example, with pics of length 2 and all boxes checked, the keys are {0, 1}.
     */
    private Map<Integer, Integer> updateSelection() {
        boolean check0 = checkBox1.isChecked();
        boolean check1 = checkBox2.isChecked();
        boolean check2 = checkBox3.isChecked();
        selectedIndices.clear();
        if (check0) {
            if (pics != null && pics.length > 0) {
                selectedIndices.put(0, 0);
            }
        }
        if (check1) {
            if (pics != null && pics.length > 1) {
                selectedIndices.put(1, 0);
            }
        }
        if (check2) {
            if (pics != null && pics.length > 2) {
                selectedIndices.put(2, 0);
            }
        }
        return selectedIndices;
    }

    /**
     * Returns the keys as an ascending int array, or null when the set is empty or anything
     * throws. For example, keys {2, 0} give [0, 2]. Arrays.sort on the boxed Integers uses their
     * natural order.
     */
    private int[] getSelectedIndices() {
        try {
            if (selectedIndices.size() > 0) {
                Object[] indices = selectedIndices.keySet().toArray();
                Arrays.sort(indices);
                int size = selectedIndices.size();
                int[] result = new int[size];
                for (int i = 0; i < indices.length; i++) {
                    LogUtil.log("" + indices[i]);
                    result[i] = (int) indices[i];
                }
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps each selected index to what will be shared, and returns null when nothing is selected.
     * In QR mode with the first box checked, slot 0 is the rendered card File and the other slots
     * are URLs. For example, indices [0, 2] give [File(imageUrl), pics[2]]. In every other case
     * each slot is a pics URL.
     */
    private Object[] buildImageArray(String imageUrl) {
        int[] indices = getSelectedIndices();
        if (indices == null) {
            return null;
        } else {
            Object[] images = new Object[indices.length];
            for (int i = 0; i < indices.length; i++) {
                if (checkBox1.isChecked() &&  shareQrcode){
                    // Index 0 sorts first, so when the first box is checked (and thus index 0 is
                    // selected), i == 0 is always that index.
                    if (i == 0){
                        images[0] = new File(imageUrl);
                    }else{
                        String url = pics[indices[i]];
                        LogUtil.log(indices[i]+"遍历"+ url);
                        images[i] = pics[indices[i]];
                    }
                }else {
                    images[i] = pics[indices[i]];
                }
            }
            return images;
        }
    }

    /**
     * Builds a fixed four-entry map and prints each key:value pair to standard output in the order
     * set by ReverseStringComparator.
     */
    public void printReverseOrder() {
        // 创建自定义比较器对象

        Map<String, String> tm = new TreeMap<String, String>(
                new ReverseStringComparator(this));
        // The keys are inserted out of order on purpose, because the TreeMap orders them by the
        // comparator and not by insertion.
        tm.put("c", "ccccc");
        tm.put("a", "aaaaa");
        tm.put("b", "bbbbb");
        tm.put("d", "ddddd");

        // 获得Map的视图
        Set<String> set = tm.keySet();
        // 获得iterator
        for (String key : set)
            System.out.println(key + ":" + tm.get(key));
    }

}
