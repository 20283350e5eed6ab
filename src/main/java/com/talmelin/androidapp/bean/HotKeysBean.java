/*
 * Wraps the hot search keywords as a list of Strings, which stays null until filled, so check it
 * before use.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Hot search keywords (HotKeysCallback): data is a list of keywords.
 */
public class HotKeysBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
