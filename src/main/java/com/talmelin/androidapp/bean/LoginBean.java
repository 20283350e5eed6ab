/*
 * Carries the inviter relation and inviter id of a login, and is Serializable together with its
 * DataBean.
 */
package com.talmelin.androidapp.bean;

import java.io.Serializable;

/**
 * WeChat login (OnResumeLoginCallback): data tells whether the new user already has an inviter.
 */
public class LoginBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * An absent key also reads 0, which is the same as the no-inviter case.
         */
        private int relation;  // 0 没有邀请人
        private int invite_user_id;

        public int getRelation() {
            return relation;
        }

        public int getInvite_user_id() {
            return invite_user_id;
        }
    }
}
