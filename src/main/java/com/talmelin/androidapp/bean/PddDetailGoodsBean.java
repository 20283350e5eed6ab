/*
 * Holds one PDD goods detail: name, coupon discount, two prices, sold count and gallery.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * PDD goods detail (PddDetailCallback): data is one goods object with its gallery.
 */
public class PddDetailGoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Carries no goods_id, so saving it as a favourite needs the id from elsewhere.
     */
    public static class DataBean {
        private String goods_name;
        private float coupon_discount;
        /**
         * Prices are floats here, while GoodsDataBean stores Strings, so convert them when saving.
         */
        private float now_price;
        private float min_group_price;
        private int sold_quantity;
        /**
         * The gallery may be null, and a favourite row keeps only one pic_url.
         */
        private List<String> goods_gallery_urls;

        public String getGoods_name() {
            return goods_name;
        }

        public float getCoupon_discount() {
            return coupon_discount;
        }

        public float getNow_price() {
            return now_price;
        }

        public float getMin_group_price() {
            return min_group_price;
        }

        public int getSold_quantity() {
            return sold_quantity;
        }

        public List<String> getGoods_gallery_urls() {
            return goods_gallery_urls;
        }
    }
}
