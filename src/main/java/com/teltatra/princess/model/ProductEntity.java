/*
 * Product data with int prices. Quantity and selection can be changed through setQuality and
 * setSelected, while every other field is read-only.
 */
package com.teltatra.princess.model;

import java.io.Serializable;

/**
 * 商品 / 购物车商品. price in JPY, rmbPrice in CNY, quality is the quantity; selected is UI state only.
 * Serializable because OrderEntity carries it.
 */
public class ProductEntity implements Serializable {
    private int id;
    /**
     * A separate number from id, and 0 when never filled.
     */
    private int cartId;
    private String name;
    private String pic;
    private String description;
    private String descUrl;
    private int price;
    private int rmbPrice;
    /**
     * setQuality stores any int, including 0 or a negative number, with no check.
     */
    private int quality;
    private String skudesc;
    private String point;
    /**
     * Not transient, so the UI flag is written along with the rest whenever an OrderEntity holding
     * this product is serialized.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getCartId() {
        return cartId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getRmbPrice() {
        return rmbPrice;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getSkudesc() {
        return skudesc;
    }

    public String getPoint() {
        return point;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
