/*
 * A read-only holder for the brand list. Each brand carries a handful of its goods using the same
 * item type as every other goods list.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Brand list (BrandDataCallback): data is an array of brands, each with some of its goods.
 */
public class BrandBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The key for the brand goods request, which takes a brand_id.
         */
        private int brand_id;
        private String title;
        private String img;
        /**
         * May be null or empty when a brand comes without goods.
         */
        private List<CommonGoodsBean.DataBean> brand_goods;

        public int getBrand_id() {
            return brand_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public List<CommonGoodsBean.DataBean> getBrand_goods() {
            return brand_goods;
        }
    }
}
