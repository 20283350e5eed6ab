/*
 * An immutable value built in code rather than parsed: all three strings are set once in the
 * constructor and only read afterwards.
 */
package com.talmelin.androidapp.bean;

/**
 * One invite poster card (InviteCallback): poster image, share URL for the QR code, user id.
 */
public class CardItem {
    private String code;
    private String url;
    private String userId;

    public CardItem(String code, String url, String userId) {
        this.code = code;
        this.url = url;
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }
}
