/*
 * Read-only pairing of a page id with its title.
 */
package com.teltatra.princess.model;

/**
 * 说明页的 id 与标题
 */
public class UrlEntity {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
