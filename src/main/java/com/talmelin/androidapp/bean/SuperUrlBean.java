/*
 * Holds the reply listing URL patterns for the goods web page: data carries url_list, a list of
 * strings, and nothing else.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * URL patterns of the goods web page (GoodsWebUrlCallback): data carries url_list.
 */
public class SuperUrlBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> url_list;

        public List<String> getUrl_list() {
            return url_list;
        }
    }
}
