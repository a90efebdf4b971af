/*
 * Holds a ticket buyer's delivery record: its own id, the order it is attached to, the buyer's
 * user id, and the recipient's phone, address and name. Each field has a plain accessor with no
 * checks.
 */
package com.teltatra.princess.model;

/**
 * 购票人信息实体
 */

public class PayUserEntity {
    /**
     * This record id is distinct from orderId and userId; all three are ints and read 0 until set.
     */
    private int id;

    /**
     * 所挂靠的订单ID
     */
    private int orderId;

    /**
     * 收货人手机号
     */
    private String phonenum;

    /**
     * 收货地址
     */
    private String reciveAddr;

    /**
     * 收件人姓名
     */
    private String reciveName;

    /**
     * 购票人ID
     */
    private int userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * The phone number is kept as a String, so leading zeros or a plus sign survive.
     */
    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getReciveAddr() {
        return reciveAddr;
    }

    public void setReciveAddr(String reciveAddr) {
        this.reciveAddr = reciveAddr;
    }

    public String getReciveName() {
        return reciveName;
    }

    public void setReciveName(String reciveName) {
        this.reciveName = reciveName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
