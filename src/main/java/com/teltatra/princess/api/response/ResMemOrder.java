/*
 * Membership order reply: an order id and a float price, 0 when unset.
 */
package com.teltatra.princess.api.response;

/**
 * 会员订单
 */
public class ResMemOrder {
    private String orderId;
    private float price;

    public String getOrderId() {
        return orderId;
    }

    public float getPrice() {
        return price;
    }
}
