/*
 * Shows commission settlement records in a RecyclerView, fetched from ApiClient.getCommissions
 * with a page size of 20. The first load and the "all" button both ask for showAll with an empty
 * date and page 1. The calendar button opens a bottom month picker, and its MonthPickCallback gets
 * this activity. loadRecords is package-private, so it can call back in with other arguments. Each
 * request passes its showAll flag and date to a new CommissionCallback, so the handler knows which
 * query a response belongs to.
 */
package com.talmelin.androidapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.view.BottomPickerDialog;
import com.talmelin.androidapp.view.MessageDialog;

//结算佣金记录
public class CommissionActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * Starts as true. The only assignment in this class sets it back to true, when the "all"
     * button is tapped.
     */
    boolean showAll = true;
    TextView allView;
    TextView priceView;
    private ImageView calendarView;
    private ImageView finishView;
    private ImageView errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.activity_commission_rv);
        allView = (TextView) findViewById(R.id.activity_commission_all);
        priceView = (TextView) findViewById(R.id.activity_commission_price);
        calendarView = (ImageView) findViewById(R.id.activity_commission_ic_calendar);
        finishView = (ImageView) findViewById(R.id.activity_commission_finish);
        errorView = (ImageView) findViewById(R.id.activity_commission_iv_error);
    }

    @Override
    protected void initData() {
        // RecyclerView lays out no items without a layout manager, so it is set here before the
        // first load can fill the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadRecords(showAll, "", 1);
    }

    /**
     * The showAll and date parameters hide the fields of the same name, so callers choose the
     * query without changing the activity's state.
     */
    final void loadRecords(boolean showAll, String date, int page) {
        //获取佣金结算流水
        ApiClient.getCommissions(showAll ? 1 : 0, date, page, 20, new CommissionCallback(this, showAll, date));
    }

    @Override
    protected void bindListeners() {
        calendarView.setOnClickListener(this);
        allView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_commission_finish:
                finish();
                break;
            case R.id.activity_commission_ic_calendar:
                //显示日期选择器
                BottomPickerDialog dialog = new BottomPickerDialog(this);
                dialog.setPickerMode(1);
                dialog.setGravity(Gravity.BOTTOM);
                dialog.setSelectedColor(Color.parseColor(""));
                dialog.setNormalColor(Color.parseColor(""));
                dialog.setOnPickListener(new MonthPickCallback(this));
                dialog.showPicker();
                return;
            case R.id.activity_commission_iv_error: {
                // Shows a fixed explanation in a dialog styled with R.style.dialog; no data is
                // requested.
                MessageDialog tipDialog = new MessageDialog(context, R.style.dialog);
                tipDialog.setMessage("这里的结算佣金记录是确认收货的订单佣金收益。")
                        .show();
                break;
            }
            //全部
            case R.id.activity_commission_all:
                // Resets to the full list from the first page with no date filter.
                showAll = true;
                loadRecords(showAll, "", 1);
                break;
        }
    }
}
