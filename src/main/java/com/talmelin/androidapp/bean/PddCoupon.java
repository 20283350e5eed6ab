/*
 * Holds two commission floats, a mobile link, a plain link and share text, each at its default
 * when absent.
 */
package com.talmelin.androidapp.bean;

/**
 * PDD promotion link (PddCouponCallback): data carries the links, share text and commissions.
 */
public class PddCoupon {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float vip_commission;
        private float shopper_commission;
        /**
         * mobile_url and url are separate links, and either may be null when its key is absent, so
         * check the one you use.
         */
        private String mobile_url;
        private String url;
        private String text;

        public float getVip_commission() {
            return vip_commission;
        }

        public float getShopper_commission() {
            return shopper_commission;
        }

        public String getMobile_url() {
            return mobile_url;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }
    }
}
