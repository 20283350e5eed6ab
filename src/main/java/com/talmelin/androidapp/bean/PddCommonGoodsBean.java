/*
 * Holds a list of PDD goods. Only DataBean is Serializable, so a single goods item can be
 * serialized on its own while the wrapper cannot. The full constructor lets code build goods items
 * directly rather than only from a response.
 */
package com.talmelin.androidapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PDD goods list (GoodsDataCallback, PddSearchCallback): data is an array of goods.
 */
public class PddCommonGoodsBean {
    /**
     * Null until filled, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializing an item also needs goods_gallery_urls to hold a serializable List or null.
     */
    public static class DataBean implements Serializable {
        /**
         * A long, matching the long id that GoodsDataBean stores.
         */
        private long goods_id;
        private String goods_name;
        private String goods_thumbnail_url;
        private float coupon_discount;
        private float min_group_price;
        private float now_price;
        /**
         * Ints and floats read 0 when absent.
         */
        private int sold_quantity;
        private float commission;
        private List<String> goods_gallery_urls;

        public DataBean() {
        }

        /**
         * Takes all nine fields in declaration order. Swapping two float arguments still compiles,
         * so match the order carefully.
         */
        public DataBean(long goods_id, String goods_name, String goods_thumbnail_url, float coupon_discount, float min_group_price, float now_price, int sold_quantity, float commission, List<String> goods_gallery_urls) {
            this.goods_id = goods_id;
            this.goods_name = goods_name;
            this.goods_thumbnail_url = goods_thumbnail_url;
            this.coupon_discount = coupon_discount;
            this.min_group_price = min_group_price;
            this.now_price = now_price;
            this.sold_quantity = sold_quantity;
            this.commission = commission;
            this.goods_gallery_urls = goods_gallery_urls;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public float getCoupon_discount() {
            return coupon_discount;
        }

        public float getMin_group_price() {
            return min_group_price;
        }

        public float getNow_price() {
            return now_price;
        }

        public int getSold_quantity() {
            return sold_quantity;
        }

        public float getCommission() {
            return commission;
        }
    }
}
