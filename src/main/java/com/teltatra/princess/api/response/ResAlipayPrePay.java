/*
 * Holds two strings for an Alipay prepay result, the notify URL and the sign, each read and
 * written only through its own getter and setter.
 */
package com.teltatra.princess.api.response;

/**
 * 支付宝支付
 */

public class ResAlipayPrePay {

    private String alipayNotifyUrl;
    private String alipaySign;

    public String getAlipayNotifyUrl() {
        return alipayNotifyUrl;
    }

    public void setAlipayNotifyUrl(String alipayNotifyUrl) {
        this.alipayNotifyUrl = alipayNotifyUrl;
    }

    public String getAlipaySign() {
        return alipaySign;
    }

    public void setAlipaySign(String alipaySign) {
        this.alipaySign = alipaySign;
    }
}
