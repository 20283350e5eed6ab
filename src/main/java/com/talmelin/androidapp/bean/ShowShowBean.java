/*
 * Holds the show feed, where the top-level data is a list of posts rather than one object; each
 * post has its text content and a list of image strings.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Show feed (ShowCallback): data is an array of posts with their images.
 */
public class ShowShowBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<String> imgs;

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
