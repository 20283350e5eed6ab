/*
 * Shared base for list pages. It holds the mapped status code that subclasses send with requests
 * and finishes the refresh layout after each load. setStatus and setStatusCode translate a tab
 * index into a request status under two different numberings, and a subclass picks one.
 */
package com.talmelin.androidapp.pager;

import android.widget.Toast;

import com.talmelin.androidapp.MyApplication;
import com.talmelin.androidapp.util2.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BasePager {

    public static final int STATE_ALL = 0;
    public static final int STATE_PENDING_PAY = 1;
    public static final int STATE_PENDING_SHIP = 2;
    public static final int STATE_PENDING_RECEIVE = 3;
    public static final int STATE_COMPLETED = 4;
    /**
     * Set only through setStatus or setStatusCode; it stays 0 if neither is called.
     */
    protected int status;

    /**
     * When nomoredata is true, a short toast is also shown, but only if the application instance
     * exists. Both branches are followed by finishRefresh.
     */
    public void finishLoading(RefreshLayout refreshLayout, boolean nomoredata) {
        if (nomoredata) {
            // Marks the footer as exhausted, so further pull-ups stop asking for more.
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (MyApplication.getInstance() != null) {
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.finishRefresh();
    }

    public void setStatus(int status){
        LogUtil.log("走了这里   " + status);
        // Remaps 1 to 2, 2 to 3 and 3 to 1, and passes 0 and every other value through unchanged.
        // For example, 3 becomes 1 and 7 stays 7.
        if (status == 0) {
            this.status = status;
        } else if (status == 1){
            this.status = 2;
        }else if (status == 2){
            this.status = 3;
        }else if(status == 3){
            this.status = 1;
        }else {
            this.status = status;
        }
    }
    
    public void setStatusCode(int status){
        LogUtil.log("走了这里   " + status);
        // Maps 0 to 0, 1 to 6, 2 to 8, 3 to 9, and every other value, negatives included, to 10.
        if (status == 0) {
            this.status = 0;
        } else if (status == 1) {
            this.status = 6;
        } else if (status == 2) {
            this.status = 8;
        } else if (status == 3) {
            this.status = 9;
        } else {
            this.status = 10;
        }
    }
}
