/*
 * Holds a list of ShopEntity objects in a field named Shops, with a getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ShopEntity;

import java.util.List;

public class ResShops {
    List<ShopEntity> Shops;

    public List<ShopEntity> getShops() {
        return Shops;
    }

    public void setShops(List<ShopEntity> Shops) {
        this.Shops = Shops;
    }
}
