/*
 * Holds three per-level counts and a list of fan records with id, nickname, phone, registration
 * date, avatar, level and invete_count. Every field keeps its Java default when its key is absent.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Fans list (FansCallback): data carries the counts per level and the fans.
 */
public class FansListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three counts are taken as given; nothing here checks them against the size of
         * detail.
         */
        private int normal_vip_count;
        private int vip_count;
        private int shopper_count;
        private List<DetailBean> detail;

        public int getNormal_vip_count() {
            return normal_vip_count;
        }

        public int getVip_count() {
            return vip_count;
        }

        public int getShopper_count() {
            return shopper_count;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Inside DataBean this name shadows the package's top-level DetailBean, so refer to it
         * elsewhere as FansListBean.DataBean.DetailBean.
         */
        public static class DetailBean {
            private int user_id;
            /**
             * Decode it, for example with android.util.Base64, before display, and check for null
             * first because an absent value stays null.
             */
            private String nick_name;  // base64
            private String phone;
            private String reg_date;
            private String head_img;
            private int user_level;
            /**
             * Int fields such as user_level and invete_count read 0 when absent.
             */
            private int invete_count;

            public int getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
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

            public int getInvete_count() {
                return invete_count;
            }
        }
    }
}
