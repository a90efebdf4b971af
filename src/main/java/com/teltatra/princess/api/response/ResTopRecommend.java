/*
 * Holds a list of TopRecommendEntity objects in recommends. toString gives
 * ResTopRecommend{recommends=...}, so an empty list shows as recommends=[] and an unset one as
 * recommends=null.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.TopRecommendEntity;

import java.util.List;

public class ResTopRecommend {
    List<TopRecommendEntity> recommends;

    public List<TopRecommendEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<TopRecommendEntity> recommends) {
        this.recommends = recommends;
    }

    @Override
    public String toString() {
        return "ResTopRecommend{" +
                "recommends=" + recommends +
                '}';
    }
}
