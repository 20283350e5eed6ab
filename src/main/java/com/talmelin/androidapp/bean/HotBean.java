/*
 * Stores past search keywords in greenDAO, each with a String time and a type, and sorts them by
 * that time. The comparator parses both times as longs, so every stored time must be numeric text,
 * or sorting throws NumberFormatException.
 */
package com.talmelin.androidapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored search keyword (greenDAO entity of HotBeanDao); sorts newest first by its time.
 */
@Entity
public class HotBean implements Comparable<HotBean> {
    /**
     * Null on insert lets greenDAO assign the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String key;
    private String time;  // 秒级时间戳
    private String type;  // T 淘宝，P 拼多多

    public HotBean(Long id, String key, String time, String type) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.type = type;
    }

    public HotBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Newer searches come first: a larger time sorts before a smaller one.
     */
    @Override
    public int compareTo(HotBean other) {
        // For times "100" and "200" this returns Long.compare(200, 100) = 1, so the older entry
        // sorts after the newer one. Equal times give 0, so a TreeSet keeps only one of two
        // keywords saved in the same second.
        return Long.compare(Long.parseLong(other.time), Long.parseLong(time));
    }
}
