package com.teltatra.princess.model.db;

import org.litepal.crud.DataSupport;

/**
 * "我的" 页面的菜单项. id holds the item's drawable id; isNew is 1 when the item is marked new.
 */
public class PreferenceEntity extends DataSupport {
    private int id;
    private String name;
    private int isNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
