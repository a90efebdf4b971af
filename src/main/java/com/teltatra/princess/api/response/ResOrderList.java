/*
 * Reply payload with the order list; getOrders returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.OrderEntity;

import java.util.List;

/**
 * 订单列表
 */
public class ResOrderList {
    private List<OrderEntity> orders;

    public List<OrderEntity> getOrders() {
        return orders;
    }
}
