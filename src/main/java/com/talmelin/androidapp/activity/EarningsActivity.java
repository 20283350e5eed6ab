/*
 * Shows the user's earnings screen. initViews looks up the summary text views and tap targets,
 * bindListeners points every tap target at this activity, and initData requests the main income
 * figures through ApiClient. A second, collapsible section has its own income request, which waits
 * until the user first expands that section and is not repeated after that. One onClick switch
 * handles every tap: it opens another screen with intent extras, closes the page, shows a fixed
 * explanatory tip dialog, or toggles the collapsible section. bindListeners dereferences fields
 * assigned in initViews, so initViews must run first or the listener calls throw
 * NullPointerException.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.TipDialog;
import com.umeng.analytics.MobclickAgent;

public class EarningsActivity extends BaseActivity {
    TextView closeAccountText;//结算周期
    //定义成员变量
    private LinearLayout commissionMessageLayout;//预估订单说明
    private LinearLayout depositListLayout;//收益领取记录
    private RelativeLayout shareLowerLayout;//邀请下级
    private RelativeLayout shareShopperLayout;//邀请铂金卡
    private RelativeLayout fansRewardLayout;//粉丝奖励
    private LinearLayout pddLayout;//拼多多显隐布局
    private LinearLayout pddClickLayout;//点击布局
    /**
     * False while the section is collapsed. Each tap on pddClickLayout flips it, and it always
     * changes together with pddLayout's visibility and pddClickLayout's background.
     */
    private boolean pddExpanded;//拼多多是否展开
    /**
     * Starts true and is cleared on the first expansion, so the section's data is requested at
     * most once per activity instance, even if the user collapses and reopens it.
     */
    private boolean pddFirstLoad = true;//拼多多是否第一次加载

    private ImageView finishButton;
    private TextView depositButton;
    /**
     * Each of the ten tip icons opens a dialog with a fixed explanation, while headRightButton
     * opens the web help page instead.
     */
    private ImageView tipIcon1, tipIcon2, tipIcon3, tipIcon4, tipIcon5, tipIcon6, tipIcon7, tipIcon8, tipIcon9, tipIcon10, headRightButton;


    TextView accountPrice, ultimoEstimatePrice, estimatePrice, sharePrice, depositBalance,
            shopkeeperPrice, teamPrice, newMeEarning, newMePayNum, newTeamEarning, newTeamPayNum, estimatePrices;
    TextView pddAccountPrice, pddUltimoEstimatePrice, pddEstimatePrices, pddEstimatePrice,
            pddNewMeEarning, pddNewTeamEarning, pddNewMePayNum, pddNewTeamPayNum;//拼多多


    @Override
    protected int getLayoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        shareLowerLayout = (RelativeLayout) findViewById(R.id.activity_earnings_rl_share_lower);//邀请下级
        finishButton = (ImageView) findViewById(R.id.activity_earnings_iv_finish);//关闭页面
        headRightButton = (ImageView) findViewById(R.id.activity_earnings_head_right);//收益页面帮助小问号
        tipIcon1 = (ImageView) findViewById(R.id.activity_earnings_iv_1);
        tipIcon2 = (ImageView) findViewById(R.id.activity_earnings_iv_2);
        tipIcon3 = (ImageView) findViewById(R.id.activity_earnings_iv_3);
        tipIcon4 = (ImageView) findViewById(R.id.activity_earnings_iv_4);
        tipIcon5 = (ImageView) findViewById(R.id.activity_earnings_iv_5);
        tipIcon6 = (ImageView) findViewById(R.id.activity_earnings_iv_6);
        tipIcon7 = (ImageView) findViewById(R.id.activity_earnings_iv_7);
        tipIcon8 = (ImageView) findViewById(R.id.activity_earnings_iv_8);
        tipIcon9 = (ImageView) findViewById(R.id.activity_earnings_iv_9);
        tipIcon10 = (ImageView) findViewById(R.id.activity_earnings_iv_10);
        commissionMessageLayout = (LinearLayout) findViewById(R.id.activity_earnings_ll_commission_message);
        estimatePrices = (TextView) findViewById(R.id.activity_earnings_tv_estimate_prices);
        shareShopperLayout = (RelativeLayout) findViewById(R.id.activity_earnings_rl_share_shopper);
        fansRewardLayout = (RelativeLayout) findViewById(R.id.activity_earnings_rl_fans_reward);
        accountPrice = (TextView) findViewById(R.id.activity_earnings_tv_account_price);
        closeAccountText = (TextView) findViewById(R.id.activity_earnings_tv_close_account);
        depositBalance = (TextView) findViewById(R.id.activity_earnings_tv_deposit_blance);
        depositButton = (TextView) findViewById(R.id.activity_earnings_tv_deposit);
        ultimoEstimatePrice = (TextView) findViewById(R.id.activity_earnings_tv_ultimo_estimate_price);
        estimatePrice = (TextView) findViewById(R.id.activity_earnings_tv_estimate_price);
        depositListLayout = (LinearLayout) findViewById(R.id.activity_earnings_ll_deposit_list);
        pddLayout = (LinearLayout) findViewById(R.id.activity_earnings_ll_pdd);
        pddClickLayout = (LinearLayout) findViewById(R.id.activity_earnings_ll_pdd_click);


        sharePrice = (TextView) findViewById(R.id.activity_earnings_tv_share_price);
        shopkeeperPrice = (TextView) findViewById(R.id.activity_earnings_tv_shopkeeper_price);
        teamPrice = (TextView) findViewById(R.id.activity_earnings_tv_team_price);
        newMeEarning = (TextView) findViewById(R.id.activity_earnings_tv_new_me_earning);
        newMePayNum = (TextView) findViewById(R.id.activity_earnings_tv_new_me_pay_num);
        newTeamEarning = (TextView) findViewById(R.id.activity_earnings_tv_new_team_earning);
        newTeamPayNum = (TextView) findViewById(R.id.activity_earnings_tv_new_team_pay_num);

        pddAccountPrice = (TextView) findViewById(R.id.activity_earnings_tv_pdd_account_price);
        pddUltimoEstimatePrice = (TextView) findViewById(R.id.activity_earnings_tv_pdd_ultimo_estimate_price);
        pddEstimatePrices = (TextView) findViewById(R.id.activity_earnings_tv_pdd_estimate_prices);
        pddEstimatePrice = (TextView) findViewById(R.id.activity_earnings_tv_pdd_estimate_price);
        pddNewMeEarning = (TextView) findViewById(R.id.activity_earnings_tv_pdd_new_me_earning);//今日预估收益
        pddNewTeamEarning = (TextView) findViewById(R.id.activity_earnings_tv_pdd_new_team_earning);//今日团队预估收益
        pddNewMePayNum = (TextView) findViewById(R.id.activity_earnings_tv_pdd_new_me_pay_num);//今日创建有效订单
        pddNewTeamPayNum = (TextView) findViewById(R.id.activity_earnings_tv_pdd_new_team_pay_num);//今日团队创建有效订单
    }

    @Override
    protected void initData() {

        // Only the main income is requested here. The collapsible section's request waits for its
        // first expansion in onClick.
        loadEarnings();

    }


    //加载拼多多收益数据
    private void loadPddEarnings() {
        // A new callback is built for each request and given this activity.
        PddIncomeCallback callback = new PddIncomeCallback(this);
        ApiClient.getPddIncome(callback);
    }

    //加载收益数据
    private void loadEarnings() {
        // Called only from initData in this class, so the main figures are requested once, with no
        // refresh path here.
        IncomeCallback callback = new IncomeCallback(this);
        ApiClient.getIncome(callback);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }


    @Override
    protected void bindListeners() {
        // Every listener is this activity, so all taps arrive in onClick and are told apart by
        // view id. Each field used here must already have been assigned by initViews.
        shareLowerLayout.setOnClickListener(this);//邀请下级
        shareShopperLayout.setOnClickListener(this);//邀请铂金卡
        fansRewardLayout.setOnClickListener(this);//粉丝奖励
        commissionMessageLayout.setOnClickListener(this);//预估订单说明
        depositListLayout.setOnClickListener(this);//收益领取记录
        finishButton.setOnClickListener(this);//关闭页面
        depositButton.setOnClickListener(this);//提现
        pddClickLayout.setOnClickListener(this);//拼多多点击
        tipIcon1.setOnClickListener(this);
        tipIcon2.setOnClickListener(this);
        tipIcon3.setOnClickListener(this);
        tipIcon4.setOnClickListener(this);
        tipIcon5.setOnClickListener(this);
        tipIcon6.setOnClickListener(this);
        tipIcon7.setOnClickListener(this);
        tipIcon8.setOnClickListener(this);
        tipIcon9.setOnClickListener(this);
        tipIcon10.setOnClickListener(this);
        headRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one id bound in bindListeners. An id with no case falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.activity_earnings_ll_commission_message:
                startActivity(new Intent(context, CommissionActivity.class));//预估订单说明
                break;
            case R.id.activity_earnings_rl_share_lower:
                Intent intentLower = new Intent(context, RewardActivity.class);//邀请下级
                // The same RewardActivity serves both invite screens. Type 1 here and type 2 in
                // the platinum-card case below tell them apart, together with the title extra.
                intentLower.putExtra("title", "邀请下级");
                intentLower.putExtra("type", 1);
                startActivity(intentLower);
                break;
            case R.id.activity_earnings_rl_fans_reward:
                Intent intentFans = new Intent(context, FansRewardActivity.class);//粉丝奖励
                // FansRewardActivity reads this extra and shows it as its page title.
                intentFans.putExtra("title", "团队奖励");
                startActivity(intentFans);
                break;
            case R.id.activity_earnings_ll_deposit_list:
                Intent intent = new Intent(context, ObtainListActivity.class);//收益领取记录
                startActivity(intent);
                break;
            case R.id.activity_earnings_iv_finish:
                finish();
                break;
            case R.id.activity_earnings_tv_deposit://提现
                // If the inherited userData is null, the tap is ignored. A null or empty account
                // from getAlipay() opens the binding screen with deposit_status 1; otherwise the
                // deposit screen opens with that account passed as the ali extra.
                if (userData != null) {
                    if (TextUtils.isEmpty(userData.getAlipay())) {
                        Intent intent1 = new Intent(context, BundleAliActivity.class);
                        intent1.putExtra("deposit_status", 1);//跳转绑定支付宝界面
                        startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent(context, DepositActivity.class);
                        intent2.putExtra("ali", userData.getAlipay());
                        startActivity(intent2);
                    }
                }

                break;
            case R.id.activity_earnings_iv_1:
                // Each tip tap builds a new TipDialog with the dialog style and shows a fixed
                // text; nothing is kept between taps.
                TipDialog tip = new TipDialog(context, R.style.dialog);
                tip.setContent("上个月内确认收货的订单收益，每月21日结算后，将转入到余额中。").show();
                break;
            case R.id.activity_earnings_iv_2:
                TipDialog tip2 = new TipDialog(context, R.style.dialog);
                tip2.setContent("上月内创建的所有订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_3:
                TipDialog tip3 = new TipDialog(context, R.style.dialog);
                tip3.setContent("本月内创建的所有订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_4:
                TipDialog tip5 = new TipDialog(context, R.style.dialog);
                tip5.setContent("邀请VIP金卡奖励的累加。").show();
                break;
            case R.id.activity_earnings_iv_5:
                TipDialog tip6 = new TipDialog(context, R.style.dialog);
                tip6.setContent("邀请VIP铂金卡奖励的累加（VIP金卡邀请的VIP铂金卡奖励处于冻结状态，升级为VIP铂金卡后可提现）。").show();
                break;
            case R.id.activity_earnings_iv_6:
                TipDialog tip7 = new TipDialog(context, R.style.dialog);
                tip7.setContent("你的团队成员贡献的佣金收益。").show();
                break;
            case R.id.activity_earnings_iv_7:
                TipDialog tip8 = new TipDialog(context, R.style.dialog);
                tip8.setContent("今日自己创建的有效订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_8:
                TipDialog tip9 = new TipDialog(context, R.style.dialog);
                tip9.setContent("今日自己创建的有效订单数量。").show();
                break;
            case R.id.activity_earnings_iv_9:
                TipDialog tip10 = new TipDialog(context, R.style.dialog);
                tip10.setContent("今日团队创建的有效订单预估收益。").show();
                break;
            case R.id.activity_earnings_iv_10:
                TipDialog tip11 = new TipDialog(context, R.style.dialog);
                tip11.setContent("今日团队创建的有效订单数量。").show();
                break;
            case R.id.activity_earnings_rl_share_shopper:
                Intent intentShopper = new Intent(context, RewardActivity.class);
                intentShopper.putExtra("title", "邀请VIP铂金卡");
                intentShopper.putExtra("type", 2);
                startActivity(intentShopper);
                break;

            case R.id.activity_earnings_head_right:
                // Logs the mine_service analytics event, tagged with the UMENG_CHANNEL meta-data
                // value, before the help page opens.
                MobclickAgent.onEvent(context, "mine_service",
                        AppInfoUtil.getMetaData(context, "UMENG_CHANNEL"));
                Intent clintIntent = new Intent(context, WebActivity.class);
                // The URL is built from the app's version name and the stored token. When no token
                // is saved, the empty-string default is passed.
                clintIntent.putExtra("url", UrlBuilder.getIncomeIntroUrl(context, AppInfoUtil.getVersionName(context), (String) PrefsUtil.getValue(context, "token", "")));
                clintIntent.putExtra("title", "收益介绍");
                startActivity(clintIntent);
                break;
            case R.id.activity_earnings_ll_pdd_click:
                // Trace: the first tap finds pddExpanded false, shows the section and sets
                // pddExpanded true; because pddFirstLoad is true, it clears that flag and requests
                // the data. The second tap collapses the section. The third tap expands it again
                // without a new request.
                if (pddExpanded) {
                    pddExpanded = false;
                    // The background is swapped along with the visibility, so the clickable
                    // header's drawable follows the open or closed state.
                    pddClickLayout.setBackgroundResource(R.drawable.earning_l_t_r_b_bg);
                    pddLayout.setVisibility(View.GONE);
                } else {
                    pddClickLayout.setBackgroundResource(R.drawable.earning_tl_tr_bg);
                    pddLayout.setVisibility(View.VISIBLE);
                    pddExpanded = true;

                    if (pddFirstLoad) {
                        pddFirstLoad = false;
                        loadPddEarnings();
                    }

                }
                break;
        }
    }
}
