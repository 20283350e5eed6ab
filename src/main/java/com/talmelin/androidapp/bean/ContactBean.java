/*
 * The data object, wx_chat and qr_code are never assigned in this class, so each stays null unless
 * filled from a response.
 */
package com.talmelin.androidapp.bean;

/**
 * Customer-service contact (ContactInfoCallback): data carries the WeChat id and its QR code image.
 */
public class ContactBean {
    /**
     * Check this for null before calling either getter on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wx_chat;
        private String qr_code;

        public String getWx_chat() {
            return wx_chat;
        }

        public String getQr_code() {
            return qr_code;
        }
    }
}
