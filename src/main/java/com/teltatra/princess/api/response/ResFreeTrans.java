/*
 * Holds a list of FreeTransItem entries in freeTrans, reached through a plain getter and setter
 * that pass the same reference.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.FreeTransItem;

import java.util.List;

/**
 * 自由选择快递
 */
public class ResFreeTrans {

    private List<FreeTransItem> freeTrans;

    public List<FreeTransItem> getFreeTrans() {
        return freeTrans;
    }

    public void setFreeTrans(List<FreeTransItem> freeTrans) {
        this.freeTrans = freeTrans;
    }

}
