/*
 * Stores one URL and its page title as a database row through greenDAO's Entity mapping.
 * greenDAO's generated code builds rows with the full constructor, while callers can start from
 * the empty one and fill it through the setters.
 */
package com.talmelin.androidapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored web page address (greenDAO entity of WebUrlBeanDao): the URL and its page title.
 */
@Entity
public class WebUrlBean {
    /**
     * A Long rather than long, so a null id on insert lets the database assign the next
     * autoincrement value.
     */
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String title;

    public WebUrlBean(Long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    public WebUrlBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
