/*
 * Each message has a title, content and a create_time kept as a String; the list stays null until
 * filled.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Message list (MessageCallback): data is an array of messages.
 */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * Unlike the long second counts in other beans, this is text, so convert it before any
         * time arithmetic.
         */
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
