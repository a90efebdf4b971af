/*
 * Reply payload with the top-level categories; getCategorys returns the stored list, null if
 * unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.CategoryEntity;

import java.util.List;

/**
 * 一级分类
 */
public class ResCategory {
    private List<CategoryEntity> categorys;

    public List<CategoryEntity> getCategorys() {
        return categorys;
    }
}
