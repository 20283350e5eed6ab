/*
 * Tells whether the given user's id is exactly 127; user must be non-null.
 */
package com.talmelin.androidapp.util2;

import com.talmelin.androidapp.bean.UserInfo;

public class UserChecker {
    public static boolean isSpecialUser(UserInfo.DataBean user) {
        return user.getUser_id() == 127;
    }
}
