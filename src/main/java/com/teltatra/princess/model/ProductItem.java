/*
 * Read-only line pairing a ProductEntity with its own quality count. That count is separate from
 * the product's quality field, and the two can differ.
 */
package com.teltatra.princess.model;

import java.io.Serializable;

/**
 * 订单中的一行商品. Serializable because OrderEntity carries it.
 */
public class ProductItem implements Serializable {
    private ProductEntity product;
    private int quality;

    public ProductEntity getProduct() {
        return product;
    }

    public int getQuality() {
        return quality;
    }
}
