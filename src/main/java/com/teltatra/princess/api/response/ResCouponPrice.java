/*
 * Holds a single float coupon price in the field coupinPrice, with a getter and setter.
 */
package com.teltatra.princess.api.response;

public class ResCouponPrice {
    private float coupinPrice;

    public float getCoupinPrice() {
        return coupinPrice;
    }

    public void setCoupinPrice(float coupinPrice) {
        this.coupinPrice = coupinPrice;
    }
}
