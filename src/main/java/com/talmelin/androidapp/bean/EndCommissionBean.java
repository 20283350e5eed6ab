/*
 * Data nests as a wrapper, then a DataBean holding the total, then a list of DetailBean records
 * with a title, money and an earning_time String.
 */
package com.talmelin.androidapp.bean;

import java.util.List;

/**
 * Settled commission records (CommissionCallback): data carries the total and the detail list.
 */
public class EndCommissionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Received as its own value; nothing here sums the detail amounts.
         */
        private float total_money;
        private List<DetailBean> detail;

        public float getTotal_money() {
            return total_money;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Inside DataBean this name hides the package's top-level DetailBean, so outside code must
         * write EndCommissionBean.DataBean.DetailBean.
         */
        public static class DetailBean {
            private String title;
            private float money;
            private String earning_time;

            public String getTitle() {
                return title;
            }

            public float getMoney() {
                return money;
            }

            public String getEarning_time() {
                return earning_time;
            }
        }
    }
}
