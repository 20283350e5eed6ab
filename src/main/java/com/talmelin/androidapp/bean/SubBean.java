/*
 * A flat title and URL pair, reused as the brand entry at both levels of SuperBean.
 */
package com.talmelin.androidapp.bean;

/**
 * One brand or link of the Tmall page (SuperBean): a title and the URL it opens.
 */
public class SubBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
