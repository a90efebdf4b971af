/*
 * Read-only second-level category that holds a name and a list of CategoryEntity children. It has
 * no setters.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 二级分类
 */
public class SubCategoryEntity {
    private String name;
    private List<CategoryEntity> children;

    public String getName() {
        return name;
    }

    public List<CategoryEntity> getChildren() {
        return children;
    }
}
