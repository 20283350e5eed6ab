/*
 * Search results screen with four sort tabs in a ViewPager kept in step with a MagicIndicator tab
 * bar. initViews registers with the app event bus, reads the "key" and "type" extras, fills the
 * edit box and connects the pager, its page listener and the tab navigator. A new search or a
 * login event sets the same pager adapter again, which makes the pager rebuild its pages for the
 * current keyword. onDestroy unregisters from the bus, so the registration in initViews must have
 * run first.
 */
package com.talmelin.androidapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.AppEventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SeekGoodsActivity extends BaseActivity {

    private ImageView finishButton;
    MagicIndicator indicator;
    ViewPager viewPager;
    ImageView sortTopButton;
    ImageView sortBottomButton;
    private TextView searchButton;
    private EditText searchEdit;

    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    String keyword;
    String type;


    private AppEventBus eventBus;

    /**
     * Starts at -1; the sort buttons and the helper classes that hold this activity can reach
     * these fields because they are package-private.
     */
    int selectedIndex = -1;
    boolean sortReversed = false;

    List<String> titles = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_goods;
    }

    /**
     * The tab that reloadPages returns to after a login event rebuilds the pages.
     */
    int currentTab = 0;

    /**
     * Otto subscriber for String events: "removeLogin" only reloads the pages, "login" reloads the
     * user info first, and any other string is ignored.
     */
    @com.squareup.otto.Subscribe
    public void setContent(String data) {
        if (data.equals("removeLogin")) {
            reloadPages();
        } else if (data.equals("login")) {
            reloadUserInfo();
            reloadPages();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        eventBus = AppEventBus.getInstance();
        eventBus.register(this);
        // The tab labels in display order: overall, sales, extra discount and price after coupon.
        titles.add("综合");
        titles.add("销量");
        titles.add("超优惠");
        titles.add("券后价");
        keyword = getIntent().getStringExtra("key");
        type = getIntent().getStringExtra("type");
        sortTopButton = (ImageView) findViewById(R.id.activity_seek_goods_sort_top);
        sortBottomButton = (ImageView) findViewById(R.id.activity_seek_goods_sort_bottom);
        finishButton = (ImageView) findViewById(R.id.activity_seek_goods_finish);
        searchButton = (TextView) findViewById(R.id.actiVity_seek_goods_seek);
        searchEdit = (EditText) findViewById(R.id.activity_seek_goods_et);
        viewPager = (ViewPager) findViewById(R.id.fragment_main_vp);
        indicator = (MagicIndicator) findViewById(R.id.main_magic_indicator);
        searchEdit.setText(keyword);
        // The adapter is a field initialised when the object is built, so it already exists at
        // this point.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigatorAdapter = new GoodsTabAdapter(SeekGoodsActivity.this);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
    }

    @Override
    protected void initData() {
    }

    /**
     * Setting the same adapter again throws the old pages away, and the indicator is then told the
     * selected tab directly so that it matches the pager.
     */
    private void reloadPages() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentTab);
        indicator.onPageSelected(currentTab);
    }

    @Override
    protected void bindListeners() {
        searchButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        searchEdit.setOnKeyListener(new GoodsEnterKeyListener(SeekGoodsActivity.this));
    }

    PagerAdapter pagerAdapter = new GoodsPagerAdapter(this);

    ViewPager.OnPageChangeListener pageListener = new SeekGoodsPageChangeListener(this);

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_seek_goods_finish:
                finish();
                break;
            case R.id.actiVity_seek_goods_seek:
                // The keyboard is hidden first so that it does not cover the refreshed results.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                search();
                break;
        }
    }

    /**
     * An empty trimmed input only shows a toast asking for a search keyword; otherwise the new
     * keyword is stored before the pages are rebuilt, so the new pages can read it.
     */
    final void search() {
        String str = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(context, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
        } else {
            keyword = str;
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            indicator.onPageSelected(0);
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so the indicator is left at rest on the
            // first tab.
            indicator.onPageScrollStateChanged(0);
        }
    }
}
