/*
 * Plain response object carrying an integer integration value and a String integrationMoneyRat,
 * read and written through getters and setters with no checks or conversion.
 */
package com.teltatra.princess.api.response;

public class ResUserIntegration {
    private int integration;
    private String integrationMoneyRat;

    public int getIntegration()
    {
      return this.integration;
    }
    public void setIntegration(int integration) {
        this.integration = integration;
    }
    public String getIntegrationMoneyRat() {
        return integrationMoneyRat;
    }

    public void setIntegrationMoneyRat(String integrationMoneyRat) {
        this.integrationMoneyRat = integrationMoneyRat;
    }
}
