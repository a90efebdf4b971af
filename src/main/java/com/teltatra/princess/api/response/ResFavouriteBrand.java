/*
 * Holds a list of BrandEntity objects in the field like. toString prints it as
 * ResFavouriteBrand{like=...}, using the list's own toString.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.BrandEntity;

import java.util.List;

public class ResFavouriteBrand {
    List<BrandEntity> like;

    public List<BrandEntity> getLike() {
        return like;
    }

    public void setLike(List<BrandEntity> like) {
        this.like = like;
    }

    @Override
    public String toString() {
        return "ResFavouriteBrand{" +
                "like=" + like +
                '}';
    }
}
