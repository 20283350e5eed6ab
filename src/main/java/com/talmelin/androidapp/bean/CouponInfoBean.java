/*
 * Both the wrapper and its DataBean implement Serializable, so the whole goods object can go
 * through Java serialization. The fields keep their defaults unless filled from a response.
 */
package com.talmelin.androidapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon info of a web goods page (CouponInfoCallback): data is the goods to share.
 */
public class CouponInfoBean implements Serializable {
    /**
     * Serializing this object also writes DataBean. Without its own Serializable marker, a
     * non-null data would make serialization throw NotSerializableException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private float commission;
        private float coupon_money;
        /**
         * Serialization also needs the runtime List here to be serializable. A null list is simply
         * written as null.
         */
        private List<String> pic_list;
        private String short_title;
        /**
         * Prices here are floats, unlike the String prices of GoodsDetailBean.
         */
        private float now_price;
        private String shop_type;
        private float org_price;
        private String share_url;
        private String text;
        private String auth_url;

        public String getAuth_url() {
            return auth_url;
        }

        public float getCommission() {
            return commission;
        }

        public float getCoupon_money() {
            return coupon_money;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public String getShort_title() {
            return short_title;
        }

        public float getNow_price() {
            return now_price;
        }

        public String getShop_type() {
            return shop_type;
        }

        public float getOrg_price() {
            return org_price;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getText() {
            return text;
        }
    }
}
