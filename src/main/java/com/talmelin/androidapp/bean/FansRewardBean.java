/*
 * Each entry pairs a nickname and avatar with this month's and last month's reward amounts.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Team rewards (FansRewardCallback): data is an array of team members with their monthly rewards.
 */
public class FansRewardBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Decode it before showing, as with the fans list; it is null when the key is absent.
         */
        private String nick_name;  // base64
        private String head_img;
        /**
         * Both month amounts are floats that read 0 when absent.
         */
        private float cur_month_money;
        private float last_month_money;

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public float getCur_month_money() {
            return cur_month_money;
        }

        public float getLast_month_money() {
            return last_month_money;
        }
    }
}
