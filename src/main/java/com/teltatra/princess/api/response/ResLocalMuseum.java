/*
 * Holds a list of LocalMuseumEntity objects in localMuseums; the getter and setter share the same
 * list reference.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.LocalMuseumEntity;

import java.util.List;

public class ResLocalMuseum {
    List<LocalMuseumEntity> localMuseums;

    public List<LocalMuseumEntity> getLocalMuseums() {
        return localMuseums;
    }

    public void setLocalMuseums(List<LocalMuseumEntity> localMuseums) {
        this.localMuseums = localMuseums;
    }
}
