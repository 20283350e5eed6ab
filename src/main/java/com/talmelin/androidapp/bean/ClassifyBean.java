/*
 * A read-only holder for home categories, each a name plus the id that the goods list request
 * takes.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Home categories (HomeClassifyCallback): data is an array of categories.
 */
public class ClassifyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Passed as cate_id when requesting a category's goods.
         */
        private int cate_id;
        private String name;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }
    }
}
