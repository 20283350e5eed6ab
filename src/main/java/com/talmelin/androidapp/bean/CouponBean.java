/*
 * Every field is read-only and keeps its Java default when its key is absent: ints and floats read
 * 0, Strings read null.
 */
package com.talmelin.androidapp.bean;

/**
 * Taobao coupon link (TbCouponCallback): data carries the coupon URL, commissions and auth state.
 */
public class CouponBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * tb_auth and user_level are plain ints that this class does not interpret. A value of 0
         * cannot be told apart from a missing key.
         */
        private int tb_auth;
        private int user_level;
        private float vip_commission;
        private float shopper_commission;
        private String coupon_click_url;
        private String auth_url;

        public int getTb_auth() {
            return tb_auth;
        }

        public int getUser_level() {
            return user_level;
        }

        public float getVip_commission() {
            return vip_commission;
        }

        public float getShopper_commission() {
            return shopper_commission;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getAuth_url() {
            return auth_url;
        }
    }
}
