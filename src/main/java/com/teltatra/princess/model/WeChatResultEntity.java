/*
 * Read-only set of WeChat prepay parameters, all kept as strings. The class has getters only, so
 * the values come from outside.
 */
package com.teltatra.princess.model;

/**
 * 微信预支付参数
 */
public class WeChatResultEntity {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String, so callers get the timestamp exactly as received, with no numeric
     * conversion.
     */
    private String timestamp;
    private String packageValue;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
