/*
 * Holds a list of ShopOrder objects in a field named Products, with a matching getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ShopOrder;

import java.util.List;

public class ResShopOrders {
    List<ShopOrder> Products;

    public List<ShopOrder> getProducts() {
        return Products;
    }

    public void setProducts(List<ShopOrder> Products) {
        this.Products = Products;
    }
}
