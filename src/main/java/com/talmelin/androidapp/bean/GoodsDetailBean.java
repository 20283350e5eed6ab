/*
 * Holds one Taobao goods detail. Most fields line up with GoodsDataBean, with shop_type mapping to
 * its type, so a favourite can be built by copying field by field. pic_list and recommend_reason
 * have no counterpart there.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Taobao goods detail (GoodsDetailCallback): data is one goods object with its pictures.
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Two separate identifiers, a long and a String, both of which GoodsDataBean also keeps.
         */
        private long id;
        private String num_iid;
        private String short_title;
        /**
         * Prices arrive as Strings, so parse them before any arithmetic. A null or non-numeric
         * value makes Float.parseFloat throw.
         */
        private String now_price;
        private String org_price;
        private float coupon_money;
        private String shop_type;
        private int sales_num;
        private String pic_url;
        /**
         * The list can be null when absent; pic_url is a separate single URL.
         */
        private List<String> pic_list;
        private String recommend_reason;
        private String movie_url;

        public long getId() {
            return id;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getShort_title() {
            return short_title;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public float getCoupon_money() {
            return coupon_money;
        }

        public String getShop_type() {
            return shop_type;
        }

        public int getSales_num() {
            return sales_num;
        }

        public String getPic_url() {
            return pic_url;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public String getMovie_url() {
            return movie_url;
        }
    }
}
