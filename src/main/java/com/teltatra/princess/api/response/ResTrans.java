/*
 * Holds a list named comments of TransportType wrappers, each carrying one TransType through its
 * own getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.TransType;

import java.util.List;

/**
 * 获取快递方式
 */
public class ResTrans {

    List<TransportType> comments;

    public List<TransportType> getComments() {
        return comments;
    }

    public void setComments(List<TransportType> comments) {
        this.comments = comments;
    }

    /**
     * TransportType is a non-static inner class, so creating one in code needs an enclosing
     * ResTrans instance.
     */
    public class TransportType {

        TransType transportType;

        public TransType getTransportType() {
            return transportType;
        }

        public void setTransportType(TransType transportType) {
            this.transportType = transportType;
        }
    }
}
