/*
 * Holds a list of IntegrationRecordEntity objects in a field named Records with a capital R.
 * toString labels it records, giving ResIntegrationRecord{records=null} when it is unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.IntegrationRecordEntity;

import java.util.List;

public class ResIntegrationRecord {
    List<IntegrationRecordEntity> Records;

    public List<IntegrationRecordEntity> getRecords() {
        return Records;
    }

    public void setRecords(List<IntegrationRecordEntity> Records) {
        this.Records = Records;
    }

    @Override
    public String toString() {
        return "ResIntegrationRecord{" +
                "records=" + Records +
                '}';
    }
}
