/*
 * Holds an order result: a payOrder string and a float Price. The setter assigns the price
 * directly to the capitalized field.
 */
package com.teltatra.princess.api.response;

public class ResOrder {
    private String payOrder;
    private float Price;

    public String getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(String payOrder) {
        this.payOrder = payOrder;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }
}
