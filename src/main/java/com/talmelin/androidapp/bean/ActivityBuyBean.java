/*
 * A data holder for the home activity entries. There are no constructors or setters, so its fields
 * are filled only reflectively, such as by a JSON mapper matching the snake_case field names.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Home activity entries (HomeActivityCallback): data is an array of entries with a jump type 1-7.
 */
public class ActivityBuyBean {
    /**
     * Stays null when the response carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String sub_title;
        private String icon;
        private int type;  // 1 今日上新 … 7 打开 url
        /**
         * Read when the entry's type calls for opening a page.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
