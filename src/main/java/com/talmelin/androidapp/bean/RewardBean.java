/*
 * Holds the invite-reward reply in three levels: data carries the invite count, the total amount
 * and a detail list, and each detail entry describes one invited user. All fields are read through
 * getters only, and a field never filled stays at its Java default, null or zero.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Invite rewards (RewardCallback): data carries the totals and the invited users.
 */
public class RewardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total_count;
        private float total_money;
        /**
         * Null when the reply has no detail key, so callers must check it before iterating.
         */
        private List<DetailBean> detail;

        public int getTotal_count() {
            return total_count;
        }

        public float getTotal_money() {
            return total_money;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String nick_name;  // base64
            private float money;
            private String phone;
            /**
             * Kept as the raw string; nothing here parses or formats the date.
             */
            private String reg_date;
            private String head_img;
            private int user_level;
            private int status;

            public String getNick_name() {
                return nick_name;
            }

            public float getMoney() {
                return money;
            }

            public String getPhone() {
                return phone;
            }

            public String getReg_date() {
                return reg_date;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getUser_level() {
                return user_level;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
