/*
 * Read-only order record with a nested AddressEntity, a list of ProductItem and a TransType. There
 * are no setters, but getAddress and getItems return the held objects themselves, so changes made
 * through AddressEntity's setters show up in this order. Serializing it requires every object it
 * refers to to be serializable. The shown AddressEntity, ProductItem and ProductEntity implement
 * Serializable.
 */
package com.teltatra.princess.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户订单. state 0 unpaid .. 3 to review; payChannel 1 Alipay, else WeChat; orderTime unix seconds.
 * Serializable because it travels in Bundles.
 */
public class OrderEntity implements Serializable {
    private int id;
    private int state;
    /**
     * A separate text beside the int state. No code here keeps the two consistent.
     */
    private String stateStr;
    private String bizName;
    /**
     * Null, not empty, when the order was never filled with items.
     */
    private List<ProductItem> items;
    private AddressEntity address;
    private float payAccount;
    private int payChannel;
    private float price;
    private float freight;
    /**
     * 税费
     */
    private float ratMoney;
    private float discount;
    /**
     * An int count kept apart from the float money fields.
     */
    private int integration;
    /**
     * Free shipping weight in grams.
     */
    private int freeTrans;
    private long orderTime;
    private TransType transportType;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getBizName() {
        return bizName;
    }

    public List<ProductItem> getItems() {
        return items;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public float getPayAccount() {
        return payAccount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public float getPrice() {
        return price;
    }

    public float getFreight() {
        return freight;
    }

    public float getRatMoney() {
        return ratMoney;
    }

    public float getDiscount() {
        return discount;
    }

    public int getIntegration() {
        return integration;
    }

    public int getFreeTrans() {
        return freeTrans;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public TransType getTransportType() {
        return transportType;
    }
}
