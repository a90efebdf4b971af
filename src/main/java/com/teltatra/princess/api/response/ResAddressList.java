/*
 * Reply payload with the address list; getAddresses returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.AddressEntity;

import java.util.List;

/**
 * 收货地址列表
 */
public class ResAddressList {
    private List<AddressEntity> addresses;

    public List<AddressEntity> getAddresses() {
        return addresses;
    }
}
