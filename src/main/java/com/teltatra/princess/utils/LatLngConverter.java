/*
 * Shifts a coordinate pair using its radius and angle plus small fixed corrections, reading
 * latitude at index 0 and longitude at index 1 and writing lnglat in the same order.
 */
package com.teltatra.princess.utils;

public class LatLngConverter {
    /**
     * 坐标偏移转换，下标0为纬度，下标1为经度，结果写入lnglat
     */
    public static void convert(double lat_lng[], double lnglat[]) {
        double x = lat_lng[1], y = lat_lng[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        lnglat[1] = z * Math.cos(theta) + 0.0065;
        lnglat[0] = z * Math.sin(theta) + 0.006;
    }
}
