package com.teltatra.princess.model;

import com.teltatra.princess.api.response.ResTrans;

import java.util.List;

/**
 * 购物车中一家店铺的订单. selected, couponPrice and transTypes are set by the client only;
 * logistic is the chosen TransType id.
 */
public class ShopOrder implements Cloneable {
    private int shopId;
    private String shopName;
    private float price;
    private List<ProductEntity> products;
    private boolean selected;
    private float couponPrice;
    private String couponNo;
    /**
     * 所选运输方式的 id, 0 until one is picked.
     */
    private int logistic;
    private List<ResTrans.TransportType> transTypes;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public float getPrice() {
        return price;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The coupon amount as a whole number, e.g. 5 for a 5.0 coupon.
     */
    public int getCouponPrice() {
        return (int) couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getLogistic() {
        return logistic;
    }

    public void setLogistic(int logistic) {
        this.logistic = logistic;
    }

    public List<ResTrans.TransportType> getTransTypes() {
        return transTypes;
    }

    public void setTransTypes(List<ResTrans.TransportType> transTypes) {
        this.transTypes = transTypes;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * Shallow copy: the copy shares the product list until setProducts gives it its own.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
