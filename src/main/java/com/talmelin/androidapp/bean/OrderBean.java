/*
 * Each order has an image, title, paid price, money, order number, two time Strings and two int
 * codes, type and tk_status, which this class does not interpret.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Order list (OrderCallback): data is an array of orders.
 */
public class OrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String title;
        /**
         * pay_price and money are floats that read 0 when absent, so a 0 cannot be told apart from
         * a missing value.
         */
        private float pay_price;
        private float money;
        /**
         * Both times are Strings, so compare or sort them only after parsing.
         */
        private String create_time;
        private String earning_time;
        private String order_num;
        private int type;
        private int tk_status;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public float getPay_price() {
            return pay_price;
        }

        public float getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEarning_time() {
            return earning_time;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getType() {
            return type;
        }

        public int getTk_status() {
            return tk_status;
        }
    }
}
