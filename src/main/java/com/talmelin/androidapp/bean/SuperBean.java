/*
 * Holds the brand page reply: data is a list of sections, and each section has its own brands plus
 * sub-categories, each naming a sub-category and listing its brands. Both levels reuse SubBean for
 * a brand entry.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Tmall / import-brand page (TmallDataCallback): data is an array of sections of brands.
 */
public class SuperBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<SubBean> brands;
        private List<subBean> sub_cates;

        public List<SubBean> getBrands() {
            return brands;
        }

        public List<subBean> getSub_cates() {
            return sub_cates;
        }

        /**
         * Lower-case subBean is a nested type separate from the top-level SubBean, so the two
         * names are not interchangeable.
         */
        public static class subBean {
            private String sub_cate_name;
            private List<SubBean> brands;

            public String getSub_cate_name() {
                return sub_cate_name;
            }

            public List<SubBean> getBrands() {
                return brands;
            }
        }
    }
}
