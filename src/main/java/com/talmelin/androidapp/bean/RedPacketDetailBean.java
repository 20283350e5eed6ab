/*
 * Holds a total plus opened-packet records, each with an encoded nickname, content, amount and
 * open time.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Red-packet detail (RedPacketDetailCallback): data carries the total and the opened packets.
 */
public class RedPacketDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private float total_money;
        private List<DetailBean> detail;

        public float getTotal_money() {
            return total_money;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Within DataBean this name hides the package's top-level DetailBean, so qualify it as
         * RedPacketDetailBean.DataBean.DetailBean elsewhere.
         */
        public static class DetailBean {
            /**
             * Decode it before display, and check for null when the key is absent.
             */
            private String nick_name_encrypt;  // base64
            private String content;
            private float money;
            /**
             * An int, so multiply by 1000L; with an int 1000, any value above 2,147,483 overflows.
             */
            private int open_time;  // 秒

            public String getNick_name_encrypt() {
                return nick_name_encrypt;
            }

            public String getContent() {
                return content;
            }

            public float getMoney() {
                return money;
            }

            public int getOpen_time() {
                return open_time;
            }
        }
    }
}
