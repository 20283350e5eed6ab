/*
 * Holds one popup's image URL, show flag, jump URL and title, each at its default when absent.
 */
package com.talmelin.androidapp.bean;

/**
 * Home popup (HomePopupCallback): data is one popup object.
 */
public class PopupBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;
        /**
         * An absent key leaves 0, which is not the showing value, so a missing flag does not read
         * as show.
         */
        private int is_show;  // 1 显示
        private String jump_url;
        private String title;

        public String getImg_url() {
            return img_url;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
