/*
 * Wraps one FullOrderEntity under fullOrder as the order detail result, with a getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.FullOrderEntity;

/**
 * 订单详情
 */
public class ResOrderDetail {
    private FullOrderEntity fullOrder;

    public FullOrderEntity getFullOrder() {
        return fullOrder;
    }

    public void setFullOrder(FullOrderEntity fullOrder) {
        this.fullOrder = fullOrder;
    }
}
