/*
 * Each post joins the poster's name, text and images with one goods' prices, coupon, commission,
 * share link and auth link. One item therefore holds everything needed to render a post.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Daily share feed (DayCallback): data is an array of posts, each about one goods.
 */
public class DayItemBean {
    /**
     * Stays null if nothing fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        /**
         * Multiply by 1000 to get milliseconds before building a Date or comparing with
         * System.currentTimeMillis().
         */
        private long create_time;  // 秒
        private String content;
        private String comment;
        /**
         * Image URLs for the post; the list may be null or empty, so check its size before
         * indexing.
         */
        private List<String> pic;
        private String title;
        private String share_url;
        /**
         * now_price, org_price, coupon_money and commission are floats, so absent keys read as 0.
         */
        private float now_price;
        private float org_price;
        private float coupon_money;
        private float commission;
        private String shop_type;
        /**
         * An int whose values are not interpreted here; it reads 0 when absent.
         */
        private int tb_auth;
        private String auth_url;

        public String getUser_name() {
            return user_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_url() {
            return share_url;
        }

        public float getNow_price() {
            return now_price;
        }

        public float getOrg_price() {
            return org_price;
        }

        public float getCoupon_money() {
            return coupon_money;
        }

        public float getCommission() {
            return commission;
        }

        public String getShop_type() {
            return shop_type;
        }

        public int getTb_auth() {
            return tb_auth;
        }

        public String getAuth_url() {
            return auth_url;
        }
    }
}
