/*
 * Holds the red-packet share reply: data wraps a title, an amount and a share URL. There are no
 * setters, so values arrive only when the private fields are filled from the reply.
 */
package com.talmelin.androidapp.bean;

/**
 * Red-packet open/share (RedPacketShareCallback): data is shown and shared in RedPacketShareDialog.
 */
public class RedPacketShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private double money;
        private String share_url;

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
