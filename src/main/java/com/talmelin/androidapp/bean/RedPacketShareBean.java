package com.talmelin.androidapp.bean;

/**
 * Red-packet open/share (RedPacketShareCallback): data is shown in RedPacketShareDialog.
 */
public class RedPacketShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
