/*
 * One shop-street store with its products: getBusiness gives the shop, getProducts its product
 * list; each is null when unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ShopEntity;

import java.util.List;

/**
 * 商店街的一家店铺及其商品
 */
public class ResShopItem {
    private ShopEntity business;
    private List<ProductEntity> products;

    public ShopEntity getBusiness() {
        return business;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }
}
