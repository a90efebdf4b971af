/*
 * Mutable payment holder. orderNo, totalPrice, payChannel and wxresult have both a getter and a
 * setter. addressId, isUseIntegration, alipayNotifyUrl and alipaySign have setters only, so other
 * code cannot read them back through this class.
 */
package com.teltatra.princess.model;

/**
 * 支付中的订单. payChannel 1 Alipay, 2 WeChat.
 */
public class FullOrderEntity {
    private String orderNo;
    private float totalPrice;
    private int payChannel;
    /**
     * Null until setWxresult is called. Nothing here ties it to the value of payChannel.
     */
    private WeChatResultEntity wxresult;
    private int addressId;
    /**
     * An int used as a flag, and the setter accepts any value.
     */
    private int isUseIntegration;
    private String alipayNotifyUrl;
    private String alipaySign;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public WeChatResultEntity getWxresult() {
        return wxresult;
    }

    public void setWxresult(WeChatResultEntity wxresult) {
        this.wxresult = wxresult;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setIsUseIntegration(int isUseIntegration) {
        this.isUseIntegration = isUseIntegration;
    }

    public void setAlipayNotifyUrl(String alipayNotifyUrl) {
        this.alipayNotifyUrl = alipayNotifyUrl;
    }

    public void setAlipaySign(String alipaySign) {
        this.alipaySign = alipaySign;
    }
}
