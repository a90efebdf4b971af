package com.teltatra.princess.model;

import java.io.Serializable;

/**
 * 运输方式. needCard 1 means an ID number is required.
 * Serializable because OrderEntity carries it.
 */
public class TransType implements Serializable {
    private int id;
    private String name;
    private int needCard;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNeedCard() {
        return needCard;
    }
}
