package com.teltatra.princess.model;

/**
 * 优惠券类型. type 1 shop coupon (objId is the shop id), 2 product coupon (wareId is the product id);
 * deadline is the minimum spend; endTime is unix seconds.
 */
public class CounponTypeEntity {
    private int type;
    private String name;
    private String content;
    private float price;
    private int deadline;
    private long endTime;
    private String objId;
    private String wareId;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public float getPrice() {
        return price;
    }

    public int getDeadline() {
        return deadline;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getObjId() {
        return objId;
    }

    public String getWareId() {
        return wareId;
    }
}
