/*
 * Wraps one FreeTrans with an id and an int state. All of them are read-only, with state 0 and
 * freeTrans null until filled.
 */
package com.teltatra.princess.model;

/**
 * 用户的免邮券
 */
public class FreeTransItem {
    private int id;
    private int state;
    private FreeTrans freeTrans;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public FreeTrans getFreeTrans() {
        return freeTrans;
    }
}
