/*
 * Tests CreatShareActivity as opened from goods screens. openShare starts a goods screen and waits
 * until its share button shows a commission and, for GoodsParticularsActivity, its pictures; it
 * then taps until the share screen's intent is queued and starts it. The goods 1 tests check the
 * caption and QR code, the picture checkboxes, the share panel and the ACTION_SEND or
 * ACTION_SEND_MULTIPLE intent sent to the WeChat or QQ package with poster files. Other tests open
 * the share screen from a PDD goods bean, a browsed goods page, or directly from a CouponInfoBean
 * with no pictures.
 */
package com.talmelin.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.google.gson.Gson;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.CouponInfoBean;
import com.talmelin.androidapp.bean.PddCommonGoodsBean;
import com.talmelin.androidapp.view.ImagePreviewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * E1: sharing a goods from its detail page (goods 1 of stubs/server/seed.json, two pictures):
 * the caption and QR from the stand-in, the picture choice, the poster and the share; and the
 * shares of a PDD goods and of a goods page browsed in the app, which bring their caption.
 */
@RunWith(AppTestRunner.class)
public class CreatShareActivityTest {

    private Activity share;

    @Before
    public void login() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        // Clearing the application's queue of started activities after login means the
        // next-started checks below only see intents queued by the tests' own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The share screen that a goods screen's share button opens once its coupon is in. */
    private static Activity openShare(Intent goodsScreen, int shareButton) throws Exception {
        Activity goods = Host.start(goodsScreen);
        TextView button = goods.findViewById(shareButton);
        assertTrue(Host.await(() -> button.isShown() && button.getText().toString().startsWith("分享赚¥")));
        // Only the detail screen is waited on for its picList; the web goods screen has no such
        // field.
        if (goods instanceof GoodsParticularsActivity) {
            // the goods' pictures come with the detail reply
            assertTrue(Host.await(() -> ((GoodsParticularsActivity) goods).picList != null && !((GoodsParticularsActivity) goods).picList.isEmpty()));
        }
        // 图片和券都到了才会打开：没开就再点
        assertTrue(Host.await(() -> {
            // Each poll taps again; peekNextStartedActivity leaves the intent queued, so the loop
            // stops at the first tap that opens the share screen and getNextStartedActivity below
            // takes that same intent.
            button.performClick();
            return shadowOf(goods).peekNextStartedActivity() != null;
        }));
        return Host.start(shadowOf(goods).getNextStartedActivity());
    }

    /** Goods 1 opened as a searched goods (its num_iid and id). */
    private void openTaobaoShare() throws Exception {
        // The intent carries goods 1's num_iid and id as a search result would, and the share
        // button awaited is the detail screen's commission text.
        share = openShare(new Intent(RuntimeEnvironment.getApplication(), GoodsParticularsActivity.class)
                .putExtra("num_iid", "600000000001").putExtra("id", "1"), R.id.activity_goods_particulars_commission);
    }

    private TextView caption() {
        return share.findViewById(R.id.activity_creat_share_tv_text);
    }

    @Test
    public void captionAndPosterGoToWeChat() throws Exception {
        openTaobaoShare();
        assertTrue(Host.await(() -> caption().getText().toString().startsWith("碎花雪纺连衣裙\n【原价】¥")));
        assertTrue(((ImageView) share.findViewById(R.id.activity_creat_share_code)).getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.activity_creat_share_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the caption shown, read from the first item of its
        // primary clip.
        assertEquals(caption().getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 只选了第一张：可分享到 QQ 空间
        share.findViewById(R.id.activity_creat_share_share).performClick();
        // With only the default first picture chosen, the panel that the share button opens also
        // offers QQ friends.
        assertTrue(share.findViewById(R.id.activity_creat_share_ll_share).isShown());
        assertTrue(share.findViewById(R.id.activity_creat_share_ll_qq_friends).isShown());
        share.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        assertEquals("已复制文案，准备分享...", ShadowToast.getTextOfLatestToast());
        Intent sent = Host.awaitStarted(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The EXTRA_STREAM uri's path is read as a file, so the poster must already be written
        // with some bytes when the intent is sent.
        File poster = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(poster.length() > 0);
        assertTrue(share.findViewById(R.id.activity_creat_share_ll_copy).isShown());
    }

    @Test
    public void twoChosenPicturesGoToWeChatWithThePoster() throws Exception {
        openTaobaoShare();
        Host.await(() -> caption().length() > 0);
        // Checking the second box makes two pictures chosen, and with two the QQ friends option is
        // hidden.
        share.findViewById(R.id.item_creat_share_cb_2).performClick();
        share.findViewById(R.id.activity_creat_share_share).performClick();
        assertEquals(View.GONE, share.findViewById(R.id.activity_creat_share_ll_qq_friends).getVisibility());

        // 只装了 QQ：分享到微信要先装微信
        Host.installApp("com.tencent.mobileqq");
        // With only the QQ package installed, choosing WeChat must stop at the not-installed toast
        // instead of sending.
        share.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        assertTrue(Host.await(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast())));

        Host.installApp("com.tencent.mm");
        share.findViewById(R.id.activity_creat_share_share).performClick();
        share.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        Intent sent = Host.awaitStarted(share);
        // Two pictures go as ACTION_SEND_MULTIPLE to ShareImgUI, each uri a non-empty file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        for (Uri image : images) {
            assertTrue(new File(image.getPath()).length() > 0);
        }
    }

    @Test
    public void noPictureChosenKeepsThePanelClosed() throws Exception {
        openTaobaoShare();
        // The first box starts checked, so this tap leaves no picture chosen; the share button
        // then only toasts and the panel stays GONE.
        share.findViewById(R.id.item_creat_share_cb_1).performClick();
        share.findViewById(R.id.activity_creat_share_share).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.findViewById(R.id.activity_creat_share_ll_share).getVisibility());
    }

    @Test
    public void ruleAndPreviews() throws Exception {
        openTaobaoShare();
        share.findViewById(R.id.activity_activity_creat_share_rule).performClick();
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("此处展示高佣为卖家设置的佣金，不同用户申请到的佣金不同，最终以实际结算结果为准."));
        share.findViewById(R.id.activity_creat_share_iv_2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // 查看：生成海报后预览
        Host.await(() -> caption().length() > 0);
        // Viewing builds the poster first, so the preview dialog is awaited after the toast rather
        // than checked at once.
        share.findViewById(R.id.activity_creat_share_ll).performClick();
        assertEquals("查看中，请稍后...", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_preview_image)));
    }

    @Test
    public void posterThatCannotBeSavedSaysSo() throws Exception {
        openTaobaoShare();
        Host.await(() -> caption().length() > 0);
        Host.installApp("com.tencent.mm");
        share.findViewById(R.id.activity_creat_share_share).performClick();
        // 海报要写的文件名（按当前时间取）被目录占着
        long now = System.currentTimeMillis();
        // The poster's file name is the current time in milliseconds plus ".png"; directories
        // named for now through now + 19 occupy the path a poster written in that window would
        // take, so saving it fails.
        for (long time = now; time < now + 20; time++) {
            assertTrue(new File(share.getExternalCacheDir(), time + ".png").mkdirs());
        }
        share.findViewById(R.id.activity_creat_share_ll_wx_friend).performClick();
        assertTrue(Host.await(() -> "高清图生成失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShadowToast.showedToast("保存失败"));
        // Both failure toasts must have shown, and no share intent may be queued.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void browsedGoodsWithoutPicturesOpensItsShare() throws Exception {
        Bundle coupon = new Bundle();
        // The bean comes from JSON with an empty pic_list and type "S", so the caption must equal
        // the bean's text exactly, with no price lines added.
        coupon.putSerializable("data", new Gson().fromJson("{\"data\":{\"short_title\":\"面膜\",\"shop_type\":\"C\",\"text\":\"面膜 券后29.9\","
                + "\"share_url\":\"http://127.0.0.1:8077/h5/item.htm?id=600000000004\",\"pic_list\":[]}}", CouponInfoBean.class));
        share = Host.start(new Intent(RuntimeEnvironment.getApplication(), CreatShareActivity.class).putExtras(coupon).putExtra("type", "S"));
        assertEquals("面膜 券后29.9", caption().getText().toString());
        share.findViewById(R.id.activity_creat_share_ll).performClick();
        assertEquals("查看中，请稍后...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pddGoodsShareCarriesItsCouponText() throws Exception {
        // 拼多多列表给详情页的商品（stand-in 的第一件）
        String json = new String(new URL("http://127.0.0.1:8077/api/pdd/goods?page=1&page_size=20").openStream().readAllBytes(), StandardCharsets.UTF_8);
        Bundle goods = new Bundle();
        // The goods bean is the first entry the server's PDD list returns for page 1, passed as
        // the "goods" extra as the list would pass it.
        goods.putSerializable("goods", new Gson().fromJson(json, PddCommonGoodsBean.class).getData().get(0));
        share = openShare(new Intent(RuntimeEnvironment.getApplication(), GoodsParticularsActivity.class).putExtras(goods),
                R.id.activity_goods_particulars_commission);
        assertEquals("冰丝阔腿裤女夏\n【拼团价】¥29.9\n【券后价】¥19.9", caption().getText().toString());
        assertTrue(((ImageView) share.findViewById(R.id.activity_creat_share_code)).getDrawable() instanceof BitmapDrawable);
        assertTrue(Host.visibleTexts(share).contains("奖励佣金预估:¥3.18"));
    }

    @Test
    public void browsedGoodsPageShareCarriesItsCouponText() throws Exception {
        share = openShare(new Intent(RuntimeEnvironment.getApplication(), GoodsWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8077/h5/item.htm?id=600000000004").putExtra("type", 1),
                R.id.activity_goods_web_share);
        // The caption is built from the goods behind the URL's id 600000000004 with its original
        // and coupon prices, and the QQ friend choice must send to the com.tencent.mobileqq
        // package.
        assertTrue(caption().getText().toString().startsWith("补水保湿面膜10片\n【原价】¥59.9\n【券后价】¥29.9"));
        assertTrue(((ImageView) share.findViewById(R.id.activity_creat_share_code)).getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.activity_creat_share_share).performClick();
        share.findViewById(R.id.activity_creat_share_ll_qq_friend).performClick();
        Intent sent = Host.awaitStarted(share);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
    }
}
