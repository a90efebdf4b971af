/*
 * Holds freight totals returned for an order in four float fields, totalRat, freight, totalRatR
 * and freightR. Each is read and written through its own accessor with no checks and reads 0.0
 * until set.
 */
package com.teltatra.princess.model;

/**
 * 总运费返回数据
 */

public class ResFreight {
    private float totalRat;
    private float freight;
    private float totalRatR;
    private float freightR;

    public float getTotalRat() {
        return totalRat;
    }

    public void setTotalRat(float totalRat) {
        this.totalRat = totalRat;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public float getTotalRatR() {
        return totalRatR;
    }

    public void setTotalRatR(float totalRatR) {
        this.totalRatR = totalRatR;
    }

    public float getFreightR() {
        return freightR;
    }

    public void setFreightR(float freightR) {
        this.freightR = freightR;
    }
}
