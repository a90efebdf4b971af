/*
 * Holds one int, integrationMoneyRat, with a getter and setter; if it is never set, it reads as 0.
 */
package com.teltatra.princess.api.response;

public class ResIntegration {
    private int integrationMoneyRat;

    public int getIntegrationMoneyRat() {
        return integrationMoneyRat;
    }

    public void setIntegrationMoneyRat(int integrationMoneyRat) {
        this.integrationMoneyRat = integrationMoneyRat;
    }
}
