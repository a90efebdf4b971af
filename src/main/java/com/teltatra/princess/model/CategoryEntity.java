/*
 * Read-only category data with one mutable flag. The two name fields are independent strings, and
 * imgUrl and webLink are kept as plain text.
 */
package com.teltatra.princess.model;

/**
 * 商品分类. selected is UI state only.
 */
public class CategoryEntity {
    private int id;
    private String name;
    private String japName;
    private String imgUrl;
    private String webLink;
    /**
     * Starts false and changes only through setSelected. Nothing else in the class reads or
     * changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJapName() {
        return japName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
