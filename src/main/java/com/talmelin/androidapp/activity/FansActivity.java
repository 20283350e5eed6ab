/*
 * Shows the user's fans in three swipeable tabs, with a level filter popup. initViews adds the
 * three tab titles and attaches to the pager the adapter and page-change listener, which were
 * created with this activity at construction. It then installs a tab navigator in adjust mode on
 * the indicator. Tapping the level row opens a small dropdown: its entries are colored from
 * selectedLevel, and each gets a filter listener built with this activity and the popup. While the
 * popup is shown, the whole window is dimmed to half opacity through setWindowAlpha, and a dismiss
 * listener built with this activity is attached after showing.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmelin.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class FansActivity extends BaseActivity {
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    TextView levelText;
    private ImageView finishButton;
    private LinearLayout levelLayout;
    /**
     * Holds the three tab labels once initViews has run.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the highlighted popup entry: 0 is allText, 1 is vipText, 2 is shopperText, and any
     * other value is memberText.
     */
    int selectedLevel = 0;
    int defaultLevel = -1;


    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Built during construction, before any view has been looked up; initViews later attaches it
     * to the pager.
     */
    PagerAdapter pagerAdapter = new FansPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new FansPageChangeListener(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabTitles.add("全部");
        tabTitles.add("直属粉丝");
        tabTitles.add("推荐粉丝");
        magicIndicator = (MagicIndicator) findViewById(R.id.activity_fans_magic_indicator);
        finishButton = (ImageView) findViewById(R.id.activity_fans_finish);
        viewPager = (ViewPager) findViewById(R.id.activity_fans_vp);
        levelText = (TextView) findViewById(R.id.activity_fans_tv_level);
        levelLayout = (LinearLayout) findViewById(R.id.activity_fans_ll_level);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the indicator's width rather than scroll.
        commonNavigator.setAdjustMode(true);

        navigatorAdapter = new FansTabAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        levelLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_fans_finish:
                finish();
                break;
            case R.id.activity_fans_ll_level:
                showLevelPopup();
                break;
        }
    }





    // 弹出等级筛选菜单
    private void showLevelPopup() {
        View view = getLayoutInflater().inflate(R.layout.dialog_level, null);
        // The popup has a fixed size of 80 by 87 dp, converted to pixels for the current screen
        // density.
        PopupWindow popupWindow = new PopupWindow(view, dpToPx(80), dpToPx(87));

        TextView allText = (TextView) view.findViewById(R.id.dialog_level_all);
        TextView shopperText = (TextView) view.findViewById(R.id.dialog_level_shopper);
        TextView vipText = (TextView) view.findViewById(R.id.dialog_level_vip);
        TextView memberText = (TextView) view.findViewById(R.id.dialog_level_normal);

        // Exactly one of the four entries gets the red highlight and the rest stay black. For
        // example, selectedLevel 2 highlights shopperText, and any value outside 0 to 2 highlights
        // memberText.
        if (selectedLevel == 0) {
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#ff1b3c"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            memberText.setTextColor(Color.parseColor("#000000"));
        } else if (selectedLevel == 1) {
            vipText.setTextColor(Color.parseColor("#ff1b3c"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            memberText.setTextColor(Color.parseColor("#000000"));
        } else if (selectedLevel == 2) {
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#ff1b3c"));
            memberText.setTextColor(Color.parseColor("#000000"));
        } else {
            vipText.setTextColor(Color.parseColor("#000000"));
            allText.setTextColor(Color.parseColor("#000000"));
            shopperText.setTextColor(Color.parseColor("#000000"));
            memberText.setTextColor(Color.parseColor("#ff1b3c"));
        }

        // Each listener receives this activity and this popup. shopperText pairs with the platinum
        // filter and vipText with the gold filter, matching highlight indices 2 and 1 above.
        allText.setOnClickListener(new FilterAllClickListener(this, popupWindow));

        shopperText.setOnClickListener(new FilterVipPlatinumClickListener(this, popupWindow));

        vipText.setOnClickListener(new FilterVipGoldClickListener(this, popupWindow));

        memberText.setOnClickListener(new FilterMemberClickListener(this, popupWindow));


        // Dims the window to half opacity. The focus and outside-touch flags below are set before
        // showAsDropDown, so they apply to this showing. The popup is placed 43 dp to the left of
        // levelLayout and 15 raw pixels below it.
        setWindowAlpha(0.5f);
        // 获取焦点
        popupWindow.setFocusable(true);
        // 点击窗口外部时消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        // 开启
        popupWindow.showAsDropDown(levelLayout, -dpToPx(43), 15);


        //添加菜单消失，背景颜色恢复
        popupWindow.setOnDismissListener(new FansPopupDismissListener(this));

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 80 dp gives
     * 160.5, truncated to 160; at density 1.5, 43 dp gives 65.0, so 65.
     */
    private int dpToPx(float dpVal) {
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }


    /**
     * Changes the alpha of this activity's whole window. 1.0 is opaque, and 0.5, used while the
     * level popup is open, is half transparent.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
