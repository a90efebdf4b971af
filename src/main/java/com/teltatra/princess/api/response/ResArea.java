/*
 * Reply payload with a province, city or district list; getAreas returns null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.AreaEntity;

import java.util.List;

/**
 * 省/市/区列表
 */
public class ResArea {
    private List<AreaEntity> areas;

    public List<AreaEntity> getAreas() {
        return areas;
    }
}
