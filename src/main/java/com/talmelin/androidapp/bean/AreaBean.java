/*
 * A read-only holder for the home goods areas. Each area's type is the key that the area goods
 * request uses to pick its goods.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Home goods areas (HomeAreaCallback): data is an array of areas.
 */
public class AreaBean {
    /**
     * Stays null when the response has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private int type;
        private String name;

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
