/*
 * The marquee lines sit one level down, as data.msg, a list of Strings.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Red-packet marquee (RedPacketMessagesCallback): data carries the messages to scroll.
 */
public class RedPacketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when absent, so check it before scrolling.
         */
        private List<String> msg;

        public List<String> getMsg() {
            return msg;
        }
    }
}
