/*
 * Reply payload with a product list in the field list; getList returns null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ProductEntity;

import java.util.List;

/**
 * 商品列表
 */
public class ResProducts {
    private List<ProductEntity> list;

    public List<ProductEntity> getList() {
        return list;
    }
}
