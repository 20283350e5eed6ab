/*
 * Each category has a display name, an image URL and an int opt_id; the list stays null until
 * filled.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * PDD categories (ClassifyDataCallback): data is an array of categories.
 */
public class PddClassifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;
        /**
         * Reads 0 when the key is absent, so a 0 may also mean a missing value.
         */
        private int opt_id;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getOpt_id() {
            return opt_id;
        }
    }
}
