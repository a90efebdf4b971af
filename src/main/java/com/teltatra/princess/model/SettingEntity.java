/*
 * Mutable row data: an int icon resource id and two strings, each with a getter and a setter.
 * iconResId defaults to 0, which Android never uses as a valid resource id.
 */
package com.teltatra.princess.model;

/**
 * 设置列表的一行
 */
public class SettingEntity {
    private int iconResId;
    private String content;
    private String subContent;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }
}
