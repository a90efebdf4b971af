/*
 * Read-only record line: reason text, an int count and a long time, with count 0 and reason null
 * until filled.
 */
package com.teltatra.princess.model;

/**
 * 积分记录. time is unix seconds.
 */
public class IntegrationRecordEntity {
    private String reason;
    private int count;
    private long time;

    public String getReason() {
        return reason;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }
}
