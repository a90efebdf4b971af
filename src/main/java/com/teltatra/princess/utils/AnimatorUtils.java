/*
 * Euclidean length of the vector (x, y) as a float; (3, 4) gives 5.
 */
package com.teltatra.princess.utils;

public class AnimatorUtils {
    public static float vectorLength(float x, float y){
        return (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }
}
