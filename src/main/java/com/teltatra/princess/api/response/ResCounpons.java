/*
 * Reply payload with the user's coupons; getCoupons returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.CouponEntity;

import java.util.List;

/**
 * 用户的优惠券
 */
public class ResCounpons {
    private List<CouponEntity> coupons;

    public List<CouponEntity> getCoupons() {
        return coupons;
    }
}
