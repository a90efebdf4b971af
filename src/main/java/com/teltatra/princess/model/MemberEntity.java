package com.teltatra.princess.model;

/**
 * 会员记录. endTime is unix seconds.
 */
public class MemberEntity {
    private long endTime;

    public long getEndTime() {
        return endTime;
    }
}
