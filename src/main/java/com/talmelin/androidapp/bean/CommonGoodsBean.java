/*
 * The shared goods-list response: data holds the items, and setData lets code build or replace a
 * list without parsing. Items are Serializable and have both an empty and a full constructor, so
 * they can be filled by a mapper, built by hand, or passed through Java serialization, e.g. in a
 * Bundle.
 */
package com.talmelin.androidapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Taobao goods list (HomeGoodsCallback and the other goods lists): data is an array of goods.
 */
public class CommonGoodsBean {
    /**
     * Null until filled by parsing or setData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so any field type added later must be serializable too, or writing an item
     * throws.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String num_iid;
        /**
         * Prices are kept as strings and shown as received. coupon_money and commission are floats
         * and print in float form, e.g. "5.0".
         */
        private String now_price;
        private String org_price;
        private String pic_url;
        private String short_title;
        private int sales_num;
        /**
         * A float, so whole amounts still print with ".0" when joined into strings.
         */
        private float coupon_money;
        private String shop_type;  // B 天猫，C 淘宝
        private String movie_url;
        private float commission;

        /**
         * The empty constructor leaves every field at its default (null, 0 or 0f) until something
         * fills it.
         */
        public DataBean() {
        }

        /**
         * Arguments are in field order. Passing two strings or two floats in swapped positions
         * still compiles, so keep this order in mind when adding fields.
         */
        public DataBean(long id, String num_iid, String now_price, String org_price, String pic_url, String short_title, int sales_num, float coupon_money, String shop_type, String movie_url, float commission) {
            this.id = id;
            this.num_iid = num_iid;
            this.now_price = now_price;
            this.org_price = org_price;
            this.pic_url = pic_url;
            this.short_title = short_title;
            this.sales_num = sales_num;
            this.coupon_money = coupon_money;
            this.shop_type = shop_type;
            this.movie_url = movie_url;
            this.commission = commission;
        }

        public long getId() {
            return id;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getShort_title() {
            return short_title;
        }

        public int getSales_num() {
            return sales_num;
        }

        public float getCoupon_money() {
            return coupon_money;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getMovie_url() {
            return movie_url;
        }

        public float getCommission() {
            return commission;
        }
    }
}
