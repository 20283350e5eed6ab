/*
 * Wraps a plain list of image URLs, which stays null until filled.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Goods detail images (DetailImagesCallback): data is a list of image URLs.
 */
public class DetailBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
