/*
 * Each withdrawal record has a time, an amount, an int status and a reason string, all at their
 * defaults when absent.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Withdrawal records (ObtainListCallback): data is an array of records.
 */
public class ObtainListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Multiply by 1000 to get milliseconds for a Date or SimpleDateFormat.
         */
        private long create_time;  // 秒
        private float money;
        private int status;
        /**
         * Null when the response gives no reason for this record.
         */
        private String reason;

        public long getCreate_time() {
            return create_time;
        }

        public float getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
