/*
 * Shows the red-packet balance and a paged, tab-filtered list of its details, with a button that
 * moves the balance out. initData requests the balance through RedPacketMoneyCallback, and onClick
 * reads moneyBean to decide whether a transfer is possible. bindListeners sends the first detail
 * request for status 0, checks the first tab and wires load-more and refresh to their listener
 * classes. initViews must run before bindListeners, which uses the refresh layout and tab group it
 * finds.
 */
package com.talmelin.androidapp.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.adapter.RedPacketDetailAdapter;
import com.talmelin.androidapp.bean.RedPacketDetailBean;
import com.talmelin.androidapp.bean.RedPacketMoneyBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.MyRecycleView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RedPacketInfoActivity extends BaseActivity {

    private AppCompatImageView finishImage;
    TextView totalMoneyText;
    TextView depositBalanceText;
    private TextView depositText;
    MyRecycleView recyclerView;
    private RefreshLayout refreshLayout;
    RadioGroup tabGroup;
    RedPacketDetailAdapter detailAdapter;
    RedPacketMoneyBean moneyBean;
    List<RedPacketDetailBean.DataBean.DetailBean> detailList;
    int currentPage = 1;
    /**
     * Passed as the page number in the first detail request in bindListeners.
     */
    int pendingPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        finishImage = (AppCompatImageView) findViewById(R.id.activity_red_packet_info_iv_finish);
        depositBalanceText = (TextView) findViewById(R.id.activity_red_packet_info_tv_deposit_blance);
        totalMoneyText = (TextView) findViewById(R.id.activity_earnings_tv_all_money);
        depositText = (TextView) findViewById(R.id.activity_earnings_tv_deposit);
        recyclerView = (MyRecycleView) findViewById(R.id.activity_red_packet_info_rv_is);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = (RefreshLayout) findViewById(R.id.activity_red_packet_info_refreshLayout);
        tabGroup = (RadioGroup) findViewById(R.id.activity_red_packet_info_rg);

    }

    @Override
    protected void initData() {

        loadMoneyInfo();
    }

    List<RedPacketDetailBean.DataBean.DetailBean> filteredDetails;

    final void loadDetails(int status, int pageNo, boolean isInit) {
        // isInit only goes to the callback; the server request gets just the status and page
        // number.
        ApiClient.getRedPacketDetail(status, pageNo, new RedPacketDetailCallback(this, status, isInit, pageNo));
    }

    final void finishLoading() {
        // Ends both indicators, so one call covers either a load-more or a refresh.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    RedPacketDetailAdapter filteredAdapter;

    int tabType;

    private void loadMoneyInfo() {
        ApiClient.getRedPacketBalance(new RedPacketMoneyCallback(this));
    }

    @Override
    protected void bindListeners() {
        finishImage.setOnClickListener(this);
        depositText.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(tabChangeListener);
        // The first detail request goes out with status 0 and isInit false before the first tab is
        // checked; the tab listener is already attached, so that check can also reach
        // TabCheckListener.
        loadDetails(0, pendingPage, false);
        ((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
        refreshLayout.setOnLoadMoreListener(new RedPacketLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RedPacketRefreshListener(this));
    }

    RadioGroup.OnCheckedChangeListener tabChangeListener = new TabCheckListener(this);


    @Override
    protected boolean isLightStatusBar() {
        // Returns false, unlike the other screens here, which ask for a light status bar.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_red_packet_info_iv_finish:
                finish();
                break;
            case R.id.activity_earnings_tv_deposit:
                // While moneyBean is null the tap does nothing, and a valid balance of 0 shows a
                // prompt instead of sending the transfer.
                if (moneyBean != null) {
                    if (0 != moneyBean.getData().getValid_money()) {
                        withdraw();
                    } else {
                        Toast.makeText(context, "暂无可转入的红包余额，快去邀请小伙伴吧~~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void withdraw() {
        // The transfer reply goes to RedPacketWithdrawCallback.
        ApiClient.transferRedPacket(new RedPacketWithdrawCallback(this));

    }
}
