/*
 * Holds a list of CatBrandEntity brands; the getter and setter pass the list reference through
 * unchanged.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.CatBrandEntity;

import java.util.List;

/**
 * 获取分类品牌
 */
public class ResCatBrand {
    List<CatBrandEntity> brands;

    public List<CatBrandEntity> getBrands() {
        return brands;
    }

    public void setBrands(List<CatBrandEntity> brands) {
        this.brands = brands;
    }
}
