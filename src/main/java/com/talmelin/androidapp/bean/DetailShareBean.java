/*
 * The data object, text and url are never assigned here, so each is null until filled from a
 * response.
 */
package com.talmelin.androidapp.bean;

/**
 * Share text and link of a Taobao item (ShareDataCallback): data carries text and url.
 */
public class DetailShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either String can be null on its own even when data is present.
         */
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
