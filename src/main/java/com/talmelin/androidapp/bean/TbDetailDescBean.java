/*
 * Holds a goods description reply nested three deep, data then wdescContent then pages; any
 * missing level is null, so callers must check each level before reaching pages.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Taobao description (TbDetailImagesCallback): data.wdescContent.pages is a list of HTML snippets.
 */
public class TbDetailDescBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WdescContentBean wdescContent;

        public WdescContentBean getWdescContent() {
            return wdescContent;
        }

        public static class WdescContentBean {
            private List<String> pages;

            public List<String> getPages() {
                return pages;
            }
        }
    }
}
