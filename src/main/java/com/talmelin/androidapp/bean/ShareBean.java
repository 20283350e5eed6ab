/*
 * Holds the invite-poster reply: data carries a list of poster image strings and the URL shared
 * alongside them.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Invite posters (InviteCallback): data carries the poster images and the share URL.
 */
public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no poster key, so check it before iterating.
         */
        private List<String> poster;
        private String share_url;

        public List<String> getPoster() {
            return poster;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
