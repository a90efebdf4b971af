/*
 * Holds a list of SecKillEntity objects in secKills. toString prints ResSecKills{secKills=...},
 * showing null when the list was never set.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.SecKillEntity;

import java.util.List;

public class ResSecKills {
    List<SecKillEntity> secKills;

    public List<SecKillEntity> getSecKills() {
        return secKills;
    }

    public void setSecKills(List<SecKillEntity> secKills) {
        this.secKills = secKills;
    }

    @Override
    public String toString() {
        return "ResSecKills{" +
                "secKills=" + secKills +
                '}';
    }
}
