/*
 * Shows an invite poster and lets the user share or save it. initData requests the posters from
 * ApiClient, and loadPoster puts a poster URL into shareImageView; initData also picks a hint text
 * by user level. Each share button first renders the whole shareLayout to a PNG at
 * ImagePathUtil.posterPath, then hands that file to ShareUtil for WeChat, WeChat Moments, QQ or
 * Qzone. The save button writes a timestamped JPEG and asks the media scanner to index it.
 * initViews must find the views before bindListeners makes this activity their click listener.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.CardPagerAdapter;
import com.talmelin.androidapp.common.ImagePathUtil;
import com.talmelin.androidapp.util.ImageSaver;
import com.talmelin.androidapp.util.WeChatConfig;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.ShareUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class DetailShareActivity extends BaseActivity {
    ImageView shareImageView;
    ViewPager viewPager;
    CardPagerAdapter cardAdapter;
    ShadowTransformer shadowTransformer;

    /**
     * Both paths are computed once, when the class is first loaded, from the external storage root
     * at that moment.
     */
    private static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static String screenshotPath = externalStoragePath+"/ScreenshotUtil.png";
    TextView userIdText;
    private TextView hintText;
    private LinearLayout wxFriendLayout;
    private LinearLayout wxCircleLayout;
    private LinearLayout qqFriendLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout saveImageLayout;
    private ImageView finishButton;
    ImageView qrCodeView;
    private RelativeLayout shareLayout;
    private IWXAPI wxApi;
    List<String> imagePaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The third argument turns on the SDK's signature check, and registerApp then registers
        // APP_ID with the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, WeChatConfig.APP_ID, true);
        wxApi.registerApp(WeChatConfig.APP_ID);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        wxFriendLayout = (LinearLayout) findViewById(R.id.activity_share_ll_wx_friend);
        finishButton = (ImageView) findViewById(R.id.activity_share_finish);
        wxCircleLayout = (LinearLayout) findViewById(R.id.activity_share_ll_wx_friends);
        qqFriendLayout = (LinearLayout) findViewById(R.id.activity_share_ll_qq_friend);
        qqZoneLayout = (LinearLayout) findViewById(R.id.activity_share_ll_qq_friends);
        saveImageLayout = (LinearLayout) findViewById(R.id.activity_share_ll_save_img);
        cardAdapter =  new CardPagerAdapter(context);
        shareImageView = (ImageView) findViewById(R.id.activity_share_iv);
        qrCodeView = (ImageView) findViewById(R.id.activity_share_code);
        userIdText = (TextView) findViewById(R.id.activity_share_userid);
        hintText = (TextView) findViewById(R.id.activity_share_hint);
        shareLayout = (RelativeLayout) findViewById(R.id.activity_share_rl);

        cardAdapter.setLayoutListener(new CardLayoutListener(this));
    }


    @Override
    protected void initData() {
        // Requests the invite posters; the reply is handled by InviteCallback.
        loadPosters();
        // User level 0 and level 2 each get their own three-point hint. Any other level, or a null
        // userData, keeps whatever text the layout shows.
        if(userData != null){
            if(userData.getUser_level() == 0){
                hintText.setText("1.专属海报中的二维码已包含您的邀请码信息。\n" +
                        "2.好友通过您的二维码海报下载APP并注册成为会员后, Ta即永久成为您的会员。\n" +
                        "3.邀请三个会员注册可以升级为VIP金卡，自买省钱分享赚钱。");
            }else if(userData.getUser_level() == 2){
                hintText.setText("1.专属海报中的二维码已包含您的邀请码信息。\n" +
                        "2.好友通过您的二维码海报下载APP并注册成为会员后, Ta即永久成为您的VIP金卡。\n" +
                        "3.您的VIP金卡领券下单并确认收货后, Ta将获得100 % 消费佣金, 我们将额外奖励您40 % 消费佣金。");
            }
        }
    }

    private void loadPosters(){
        ApiClient.getInvitePosters(new InviteCallback(this));
    }

    /**
     * Loads url into shareImageView with MemoryPolicy.NO_CACHE.
     */
    final void loadPoster(String url){
        // NO_CACHE skips Picasso's memory-cache lookup, so a URL loaded before is not served from
        // memory.
        Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).into(shareImageView);
    }

    @Override
    protected void bindListeners() {
        wxFriendLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        saveImageLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The poster path is fetched on every click, even for the close button. All four share
        // cases write to and share this same path.
        final String localPath =  ImagePathUtil.posterPath(context);
        switch (v.getId()){
            case R.id.activity_share_finish:
                finish();
                break;
            case R.id.activity_share_ll_wx_friend:
                // Rendering the layout right before each share means the file matches what is on
                // screen at the tap.
                ImageSaver.saveLayoutAsPng(context, shareLayout, localPath);
                LogUtil.log(localPath);
                ShareUtil.shareImage(this, SHARE_MEDIA.WEIXIN,
                        new UMImage(context, new File(localPath)));
                break;
            case R.id.activity_share_ll_wx_friends:
                ImageSaver.saveLayoutAsPng(context, shareLayout, localPath);
                ShareUtil.shareImage(this, SHARE_MEDIA.WEIXIN_CIRCLE,
                        new UMImage(context, new File(localPath)));
                break;
            case R.id.activity_share_ll_qq_friend:
                ImageSaver.saveLayoutAsPng(context, shareLayout, localPath);
                ShareUtil.shareImage(this, SHARE_MEDIA.QQ,
                        new UMImage(context, new File(localPath)));
                break;
            case R.id.activity_share_ll_qq_friends:
                ImageSaver.saveLayoutAsPng(context, shareLayout, localPath);
                ShareUtil.shareImage(this, SHARE_MEDIA.QZONE,
                        new UMImage(context, new File(localPath)));
                break;
            case R.id.activity_share_ll_save_img:
                String screenPath = Environment.getExternalStorageDirectory().getPath();
                // For example, a click at millisecond 12345 writes <storage
                // root>/share_ssk_12345.JPEG. Repeated saves therefore get separate files unless
                // two land in the same millisecond.
                String imagePath = screenPath +  "/share_ssk_" + System.currentTimeMillis() + ".JPEG";
                // If the JPEG could not be written, the case stops here with no scan broadcast and
                // no toast.
                if (!ImageSaver.saveLayoutAsJpeg(context, shareLayout, imagePath)) {
                    break;
                }
                // The scan broadcast makes the media scanner index the new file so that gallery
                // apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(imagePath)));
                context.sendBroadcast(intent);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * Reads the image in file and builds a WeChat image message with a thumbnail, aimed at the
     * Moments scene. If the file does not exist, the method returns at once.
     */
    public void shareToWeixin(File file){
        if(!file.exists()){
            return;
        }
        Bitmap bmp =   BitmapFactory.decodeFile(file.toString());
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 300, true);
        // The thumbnail is scaled to 150 by 300 pixels with filtering, whatever the source's
        // aspect ratio, and then JPEG-encoded into thumbData.
        byte[] thumbData = bitmapToBytes(thumbBmp);
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }

    /**
     * 将Bitmap转换成ByteArray
     */
    private byte[] bitmapToBytes(Bitmap bmp){
        // Quality 100 is the highest JPEG setting, so the bytes stay as close to bmp as JPEG
        // allows. Any transparency is lost because JPEG has no alpha channel.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG,100, baos);
        return baos.toByteArray();
    }
}
