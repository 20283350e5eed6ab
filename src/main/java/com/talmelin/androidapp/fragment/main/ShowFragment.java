/*
 * Hosts a two-page ViewPager with a MagicIndicator tab strip. initViews fills the two titles and
 * finds the views, then setupPager attaches the adapter and page listener held in fields and
 * builds a new navigator. A bus subscriber reruns setupPager on "login" or "removeLogin" so the
 * pages are rebuilt for the new session. When currentPosition is non-negative, the pager and the
 * indicator are moved back to that page after each rebuild.
 */
package com.talmelin.androidapp.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.external.share.dialog.ShareDialogHelper;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util.AppEventBus;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.LoadingDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class ShowFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    Context context;
    private RelativeLayout titleLayout;
    /**
     * Holds the two titles added in initViews and is shared with the adapters created with this
     * fragment.
     */
    List<String> titles = new ArrayList<>();
    MagicIndicator magicIndicator;
    private ShareDialogHelper shareDialogHelper;
    private LinearLayout shareLayout;
    ViewPager viewPager;
    /**
     * -1 means there is no page to restore after a rebuild.
     */
    int currentPosition = -1;
    private LoadingDialog loadingDialog;
    private AppEventBus eventBus;
    /**
     * Both are created once per fragment instance and reused on every setupPager call.
     */
    PagerAdapter pagerAdapter = new ShowPagerAdapter(this);
    ViewPager.OnPageChangeListener pageChangeListener = new ShowPageChangeListener(this);
    private CommonNavigatorAdapter navigatorAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();
        rootView = View.inflate(context, R.layout.fragment_show, null);

        initViews();
        // setupPager depends on initViews having found viewPager and magicIndicator.
        setupPager();
        setListeners();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventBus = AppEventBus.getInstance();
        eventBus.register(this);
    }

    private void setListeners() {
        titleLayout.setOnClickListener(this);
    }

    /**
     * Every posted String arrives here, and only "removeLogin" and "login" act.
     */
    @Subscribe
    public void eventBus(String event) {
        if (event.equals("removeLogin")) {
            LogUtil.debug("退出登录");
            // On logout, userInfo is cleared before reloadUserInfo, and the pager is then rebuilt.
            userInfo = null;
            reloadUserInfo();
            setupPager();
        } else if (event.equals("login")) {
            LogUtil.debug("showFragment登录");
            reloadUserInfo();
            setupPager();
        }
    }

    private void setupPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CommonNavigator navigator = new CommonNavigator(context);
        // In adjust mode the tabs share the available width instead of scrolling.
        navigator.setAdjustMode(true);
        navigatorAdapter = new ShowTitleAdapter(this);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);

        // For example, with currentPosition 1, both the pager and the indicator jump to the second
        // page, so a rebuild keeps the user's tab.
        if (currentPosition >= 0) {
            viewPager.setCurrentItem(currentPosition);
            magicIndicator.onPageSelected(currentPosition);
        }
    }

    private void initViews() {
        // A view built again for this fragment starts its titles afresh.
        titles.clear();
        titles.add("每日爆款");
        titles.add("宣传素材");

        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.fragment_show_magic_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_show_vp);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_show_rl_title);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.fragment_show_ll_share);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
