/*
 * Mirrors the monthly and today figures of IncomeBean for PDD orders, with each name prefixed by
 * pdd_. It has no balance, total or reward fields, so those come only from IncomeBean.
 */
package com.talmelin.androidapp.bean;

/**
 * PDD earnings overview (PddIncomeCallback): data carries the PDD settled and estimated amounts.
 */
public class PddIncomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Settled and estimated amounts are floats. As in IncomeBean, 123456.78 is held as
         * 123456.78125, so round to two decimals when shown.
         */
        private float pdd_last_month_settle;
        private float pdd_last_month_pre;
        private float pdd_cur_month_settle;
        private float pdd_cur_month_pre;
        private float pdd_today_own_pre;
        private float pdd_today_team_pre;
        /**
         * Order counts are ints and read 0 when the key is absent.
         */
        private int pdd_today_own_orders;
        private int pdd_today_team_orders;

        public float getPdd_last_month_settle() {
            return pdd_last_month_settle;
        }

        public float getPdd_last_month_pre() {
            return pdd_last_month_pre;
        }

        public float getPdd_cur_month_settle() {
            return pdd_cur_month_settle;
        }

        public float getPdd_cur_month_pre() {
            return pdd_cur_month_pre;
        }

        public float getPdd_today_own_pre() {
            return pdd_today_own_pre;
        }

        public float getPdd_today_team_pre() {
            return pdd_today_team_pre;
        }

        public int getPdd_today_own_orders() {
            return pdd_today_own_orders;
        }

        public int getPdd_today_team_orders() {
            return pdd_today_team_orders;
        }
    }
}
