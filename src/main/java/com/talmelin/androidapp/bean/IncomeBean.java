/*
 * Collects the earnings figures as floats and the order counts as ints: balance, total, settled
 * and estimated amounts for this month and last, today's own and team estimates with their order
 * counts, and three reward sums.
 */
package com.talmelin.androidapp.bean;

/**
 * Earnings overview (IncomeCallback): data carries the balance, settled and estimated amounts.
 */
public class IncomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each amount is a float with about seven significant digits. For example, 123456.78 is held
     * as 123456.78125, so format to two decimals for display and avoid summing many floats.
     */
    public static class DataBean {
        private float remain_money;
        private float total_money;
        private float cur_month_settle;
        private float cur_month_pre;
        private float last_month_settle;
        private float last_month_pre;
        private float today_own_pre;
        /**
         * Order counts are ints, unlike the float amounts next to them; absent keys read 0.
         */
        private int today_own_orders;
        private float today_team_pre;
        private int today_team_orders;
        /**
         * The three reward fields are separate sums; nothing here adds them into total_money.
         */
        private float invite_new_reward;
        private float invite_shopper_reward;
        private float team_reward;

        public float getRemain_money() {
            return remain_money;
        }

        public float getTotal_money() {
            return total_money;
        }

        public float getCur_month_settle() {
            return cur_month_settle;
        }

        public float getCur_month_pre() {
            return cur_month_pre;
        }

        public float getLast_month_settle() {
            return last_month_settle;
        }

        public float getLast_month_pre() {
            return last_month_pre;
        }

        public float getToday_own_pre() {
            return today_own_pre;
        }

        public int getToday_own_orders() {
            return today_own_orders;
        }

        public float getToday_team_pre() {
            return today_team_pre;
        }

        public int getToday_team_orders() {
            return today_team_orders;
        }

        public float getInvite_new_reward() {
            return invite_new_reward;
        }

        public float getInvite_shopper_reward() {
            return invite_shopper_reward;
        }

        public float getTeam_reward() {
            return team_reward;
        }
    }
}
