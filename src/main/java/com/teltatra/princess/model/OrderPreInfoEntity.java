/*
 * Holds values fetched before an order is placed: purchase limit, red packet amount, points, rate,
 * pickup texts, supported delivery modes and the user's address. Every field is set and read
 * through a plain accessor with no checks. The TRANS_TYPE_* constants give the meaning of
 * transType.
 */
package com.teltatra.princess.model;

/**
 * 下单界面预提交信息
 */

public class OrderPreInfoEntity {
    /**
     * 限购数量
     */
    private int limitNum;
    /**
     * 红包数量
     */
    private float packetNum;
    /**
     * 积分数
     */
    private int pointNum;
    /**
     * 积分比：人民币积分比例
     */
    private int rate;
    /**
     * 提货说明
     */
    private String takeAdvice;
    /**
     * 提货提示
     */
    private String takeTip;
    /**
     * 支持的配送方式：1仅提货2快递3均支持
     */
    private int transType;
    /**
     * A reference to an AddressEntity. The getter returns that same object, so changes made
     * through it show up in this entity.
     */
    private AddressEntity userAddress;

    /**
     * 仅提货
     */
    public static final int TRANS_TYPE_TAKE_ONLY = 1;
    /**
     * 快递配货
     */
    public static final int TRANS_TYPE_EXPRESS_ONLY = 2;
    /**
     * 均支持
     */
    public static final int TRANS_TYPE_TAKE_OR_EXPRESS = 3;

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    /**
     * packetNum is a float while pointNum is an int, so the red packet amount can be fractional
     * but the point count cannot.
     */
    public float getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(float packetNum) {
        this.packetNum = packetNum;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getTakeAdvice() {
        return takeAdvice;
    }

    public void setTakeAdvice(String takeAdvice) {
        this.takeAdvice = takeAdvice;
    }

    public String getTakeTip() {
        return takeTip;
    }

    public void setTakeTip(String takeTip) {
        this.takeTip = takeTip;
    }

    /**
     * Compare with the TRANS_TYPE_* constants. The value 3 means both pickup and express are
     * supported, so a test for express delivery should accept both 2 and 3.
     */
    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public AddressEntity getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(AddressEntity userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Lists the scalar and text fields but leaves out userAddress, so the address object never
     * appears in the output.
     */
    @Override
    public String toString() {
        return "OrderPreInfoEntity{" +
                "limitNum=" + limitNum +
                ", takeTip='" + takeTip + '\'' +
                ", takeAdvice='" + takeAdvice + '\'' +
                ", transType=" + transType +
                ", rate=" + rate +
                ", pointNum=" + pointNum +
                ", packetNum=" + packetNum +
                '}';
    }
}
