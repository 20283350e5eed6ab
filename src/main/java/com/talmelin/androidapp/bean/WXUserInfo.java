/*
 * Holds a profile reply whose fields sit at the top level with no data wrapper. It implements
 * Serializable, so a whole instance can be put into an Intent or Bundle extra.
 */
package com.talmelin.androidapp.bean;

import java.io.Serializable;

/**
 * WeChat sns/userinfo reply (GetWxInfoCallback, WxLoginCallback): the profile, with no envelope.
 */
public class WXUserInfo implements Serializable {
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * An integer code, passed through without interpretation.
     */
    private int sex;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
