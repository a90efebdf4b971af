/*
 * Holds a list of InviteRecordEntity objects in records. toString prints
 * ResInviteRecord{records=...}, using the list's own toString, or null when it is unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.InviteRecordEntity;

import java.util.List;

public class ResInviteRecord {

    List<InviteRecordEntity> records;

    public List<InviteRecordEntity> getRecords() {
        return records;
    }

    public void setRecords(List<InviteRecordEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "ResInviteRecord{" +
                "records=" + records +
                '}';
    }
}
