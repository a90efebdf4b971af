/*
 * Holds a list of ResShopItem objects in shops, with a getter and setter.
 */
package com.teltatra.princess.api.response;

import java.util.List;

public class ResShopList {
    private List<ResShopItem> shops;

    public List<ResShopItem> getShops() {
        return shops;
    }

    public void setShops(List<ResShopItem> shops) {
        this.shops = shops;
    }
}
