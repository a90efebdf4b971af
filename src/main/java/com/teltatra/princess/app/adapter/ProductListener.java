/*
 * Callback contract reporting a row's check and quantity changes by position.
 */
package com.teltatra.princess.app.adapter;

interface ProductListener {
    public void onCheckedChanged(int position, boolean checked);
    public void onQuantityChanged(int position, int quantity);
}
