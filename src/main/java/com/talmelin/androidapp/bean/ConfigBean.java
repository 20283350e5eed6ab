/*
 * The data object and both host strings have no setters and are never assigned here, so each stays
 * null unless filled from a response; check all three before use.
 */
package com.talmelin.androidapp.bean;

/**
 * Splash config (SplashConfigCallback): data carries the api and pay hosts.
 */
public class ConfigBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String api_host;
        private String pay_host;

        public String getApi_host() {
            return api_host;
        }

        public String getPay_host() {
            return pay_host;
        }
    }
}
