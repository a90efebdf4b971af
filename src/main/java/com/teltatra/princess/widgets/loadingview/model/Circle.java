/*
 * Mutable circle with centre and radius; restore zeroes all three fields.
 */
package com.teltatra.princess.widgets.loadingview.model;

public class Circle {
    public float x;
    public float y;
    public float radius;

    public Circle(){

    }

    public void restore(){
        x=0;
        y=0;
        radius=0;
    }
}
