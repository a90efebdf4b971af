/*
 * Wraps one OrderPreInfoEntity in the field orderPreInfo, with a plain getter and setter and no
 * other logic.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.OrderPreInfoEntity;

public class ResOrderPre {
    private OrderPreInfoEntity orderPreInfo;

    public OrderPreInfoEntity getOrderPreInfo() {
        return orderPreInfo;
    }

    public void setOrderPreInfo(OrderPreInfoEntity orderPreInfo) {
        this.orderPreInfo = orderPreInfo;
    }
}
