/*
 * Holds the favourite list of ProductEntity objects. toString gives
 * ResFavouriteProduct{favourite=...} and prints null when the list was never set.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ProductEntity;

import java.util.List;

/**
 * 收藏商品
 */

public class ResFavouriteProduct {
    private List<ProductEntity> favourite;

    public List<ProductEntity> getFavourite() {
        return favourite;
    }

    public void setFavourite(List<ProductEntity> favourite) {
        this.favourite = favourite;
    }

    @Override
    public String toString() {
        return "ResFavouriteProduct{" +
                "favourite=" + favourite +
                '}';
    }
}
