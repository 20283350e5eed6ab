/*
 * Holds the current user's profile reply: data carries identity, level, payout details, balance
 * and commission amounts, team size and a delivery address. Every field is read-only through
 * getters, so changing the profile means replacing the whole bean with a newer reply.
 */
package com.talmelin.androidapp.bean;

/**
 * Current user profile (UserInfoCallback and the others): data is the user; kept in pref user_info.
 */
public class UserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int user_id;
        /**
         * Kept as the raw integer; this class does no range check, so a value outside the listed
         * codes passes through unchanged.
         */
        private int user_level;  // 0 会员，1 VIP金卡，2 VIP铂金卡，3 销售经理，4 服务经理
        private String nick_name;  // base64，见 EncodeUtil
        private String head_img;
        private String phone;
        private String real_name;
        private String alipay;
        private String unionid;  // 空表示未绑定微信
        /**
         * The three amounts are floats, with no rounding or currency handling done here.
         */
        private float remain_money;
        private float cur_month_commission;
        private float today_commission;
        private int team_count;
        /**
         * The three delivery fields are independent strings; any one of them may be null while the
         * others are set.
         */
        private String delivery_name;
        private String delivery_phone;
        private String delivery_address;

        public int getUser_id() {
            return user_id;
        }

        public int getUser_level() {
            return user_level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getPhone() {
            return phone;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getUnionid() {
            return unionid;
        }

        public float getRemain_money() {
            return remain_money;
        }

        public float getCur_month_commission() {
            return cur_month_commission;
        }

        public float getToday_commission() {
            return today_commission;
        }

        public int getTeam_count() {
            return team_count;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_phone() {
            return delivery_phone;
        }

        public String getDelivery_address() {
            return delivery_address;
        }
    }
}
