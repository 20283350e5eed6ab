/*
 * A read-only holder for the home banners. Each banner either leads to a goods list keyed by its
 * id or opens its own URL, depending on type.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Home banners (HomeFragment.banners): data is an array of banners.
 */
public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The key for the banner goods request, which takes a banner_id.
         */
        private int banner_id;
        private String banner_url;
        /**
         * The picture shown in the carousel, kept apart from banner_url, the link target.
         */
        private String img_url;
        private String title;
        private int type;  // 1 商品列表，2 打开 banner_url

        public int getBanner_id() {
            return banner_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
