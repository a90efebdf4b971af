/*
 * Read-only id and name pair: the id is 0 and the name null until filled.
 */
package com.teltatra.princess.model;

/**
 * 省/市/区
 */
public class AreaEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
