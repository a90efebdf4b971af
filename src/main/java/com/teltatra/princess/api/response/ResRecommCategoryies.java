/*
 * Holds a list of CategoryEntity objects, stored in a field named localMuseums and reached through
 * getLocalMuseums and setLocalMuseums.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.CategoryEntity;

import java.util.List;

/**
 * 获取推荐分类
 */
public class ResRecommCategoryies {
    List<CategoryEntity> localMuseums;

    public List<CategoryEntity> getLocalMuseums() {
        return localMuseums;
    }

    public void setLocalMuseums(List<CategoryEntity> localMuseums) {
        this.localMuseums = localMuseums;
    }
}
