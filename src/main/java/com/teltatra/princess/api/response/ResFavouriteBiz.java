/*
 * Holds a list of ShopEntity objects in the field focus, with a getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.ShopEntity;

import java.util.List;

public class ResFavouriteBiz {
    private List<ShopEntity> focus;

    public List<ShopEntity> getFocus() {
        return focus;
    }

    public void setFocus(List<ShopEntity> focus) {
        this.focus = focus;
    }
}
