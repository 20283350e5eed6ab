/*
 * Wraps a single advert object under data rather than a list. The nested class holds the image,
 * jump type, target URL and title, all read-only, with field names matching the JSON keys.
 */
package com.talmelin.androidapp.bean;

/**
 * Home advert (HomeFragment.advertBean): data is one advert object.
 */
public class AdvertBean {
    /**
     * Stays null when no advert is returned.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private int type;  // 1 打开 url，其他打开红包页
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
