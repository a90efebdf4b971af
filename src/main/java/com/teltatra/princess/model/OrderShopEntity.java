/*
 * Groups one shop's share of an order: the shop name, a price reduction, the list of ProductItem
 * entries and the delivery method name, each behind a plain getter and setter.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 店铺订单实体
 */

public class OrderShopEntity {

    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 减免
     */
    private float decreasePrice;
    /**
     * 产品
     */
    private List<ProductItem> products;
    /**
     * 运输方式名称
     */
    private String transName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getDecreasePrice() {
        return decreasePrice;
    }

    public void setDecreasePrice(float decreasePrice) {
        this.decreasePrice = decreasePrice;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this entity; it is
     * null until setProducts is called.
     */
    public List<ProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }


}
