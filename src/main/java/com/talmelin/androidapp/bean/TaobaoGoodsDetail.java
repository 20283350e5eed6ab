/*
 * Holds a goods detail reply whose data carries only pic_list, a list of picture strings; a
 * missing key leaves the list null.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Taobao goods detail for goods id -1 (GoodsDetailCallback): data carries only the pictures.
 */
public class TaobaoGoodsDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> pic_list;

        public List<String> getPic_list() {
            return pic_list;
        }
    }
}
