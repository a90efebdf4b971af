package com.teltatra.princess.model;

/**
 * 用户的优惠券. state 0 unused, 1 used, 2 expired; any other state can be opened from the coupon list.
 */
public class CouponEntity {
    private String code;
    private int state;
    private CounponTypeEntity coupon;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public CounponTypeEntity getCoupon() {
        return coupon;
    }
}
