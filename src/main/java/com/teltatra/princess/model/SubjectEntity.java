/*
 * Subject record with an id, a name, text content, pictures and products, all read-only. It also
 * holds one selection flag, which is the only field callers can change. Nothing else in the class
 * writes to that flag.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 专题. selcted (spelled so) is UI state only.
 */
public class SubjectEntity {
    private int id;
    private String name;
    private String content;
    private List<PicEntity> pics;
    private List<ProductEntity> products;
    private boolean selcted;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<PicEntity> getPics() {
        return pics;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }

    public boolean isSelcted() {
        return selcted;
    }

    public void setSelcted(boolean selcted) {
        this.selcted = selcted;
    }
}
