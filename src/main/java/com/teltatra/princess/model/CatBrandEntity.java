/*
 * Groups BrandEntity items under one name. getBrands returns the held list itself, which is null
 * if it was never filled.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 品牌分类
 */
public class CatBrandEntity {
    private String name;
    private List<BrandEntity> brands;

    public String getName() {
        return name;
    }

    public List<BrandEntity> getBrands() {
        return brands;
    }
}
