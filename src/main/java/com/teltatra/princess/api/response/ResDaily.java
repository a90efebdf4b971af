/*
 * Holds one DailyPerference object under the name dailyPreference, read and written through its
 * getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.DailyPerference;

public class ResDaily {
    private DailyPerference dailyPreference;

    public DailyPerference getDailyPreference() {
        return dailyPreference;
    }

    public void setDailyPreference(DailyPerference dailyPreference) {
        this.dailyPreference = dailyPreference;
    }
}
