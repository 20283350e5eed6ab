/*
 * Holds the red-packet total and the withdrawable amount as doubles, unlike the floats used in the
 * other beans.
 */
package com.talmelin.androidapp.bean;

/**
 * Red-packet balance (RedPacketMoneyCallback): data carries the total and the withdrawable amount.
 */
public class RedPacketMoneyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double total_money;
        private double valid_money;

        public double getTotal_money() {
            return total_money;
        }

        public double getValid_money() {
            return valid_money;
        }

        /**
         * The only setter here; it lets callers overwrite the withdrawable amount held in memory,
         * while total_money stays as received.
         */
        public void setValid_money(double valid_money) {
            this.valid_money = valid_money;
        }
    }
}
