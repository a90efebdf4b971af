package com.teltatra.princess.model;

/**
 * 免邮券. weight in grams, endTime unix seconds.
 */
public class FreeTrans {
    private String name;
    private int weight;
    private long endTime;

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public long getEndTime() {
        return endTime;
    }
}
