/*
 * Stores the located city and the user-selected city in the private "location_info" preferences,
 * each as a name plus latitude and longitude, and reads them back. Coordinates are narrowed to
 * float, so only about seven significant digits survive a save and load.
 */
package com.teltatra.princess.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltatra.princess.model.CityEntity;

public class LocationGetUtil {

    /**
     * 保存定位成功的城市信息
     */
    @SuppressLint("CommitPrefEdits")
    public static void saveLocatedCity(Context context, CityEntity entity) {
        // A null entity still writes all three keys, storing a null city and 0 for both
        // coordinates, which overwrites any earlier located city.
        String city = null;
        double lat = 0d;
        double lng = 0d;
        if (entity != null) {
            city = entity.getCity();
            lat = entity.getLat();
            lng = entity.getLng();
        }
        SharedPreferences sp = context.getSharedPreferences("location_info", Activity.MODE_PRIVATE);
        sp.edit().putString("located_city", city).putFloat("located_latitude", (float) lat)
                .putFloat("located_longitude", (float) lng).commit();
    }

    /**
     * Always returns a new entity and never null; when nothing was saved, the city is null and
     * both coordinates are 0.
     */
    public static CityEntity getLocatedCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("location_info", Activity.MODE_PRIVATE);
        CityEntity cityEntity = new CityEntity();
        cityEntity.setCity(sp.getString("located_city", null));
        cityEntity.setLat(sp.getFloat("located_latitude", 0f));
        cityEntity.setLng(sp.getFloat("located_longitude", 0f));
        return cityEntity;
    }

    /**
     * 获取用户选择的城市信息
     * 直接返回city，唯一判断依据
     *
     * @return 用户选择的城市名称
     */
    public static String getSelectedCity(Context context) {

        SharedPreferences sp = context.getSharedPreferences("location_info", Activity.MODE_PRIVATE);
        // Only the name is read; the coordinates written by saveSelectedCity are not returned by
        // any method here.
        return sp.getString("selected_city", null);
    }

    /**
     * 存放用户选择的城市信息
     *
     * @param entity 用户选择的城市entity
     */
    @SuppressLint("CommitPrefEdits")
    public static void saveSelectedCity(Context context, CityEntity entity) {
        String city = null;
        double lat = 0d;
        double lng = 0d;
        if (entity != null) {
            city = entity.getCity();
            lat = entity.getLat();
            lng = entity.getLng();
        }
        SharedPreferences sp = context.getSharedPreferences("location_info", Activity.MODE_PRIVATE);
        sp.edit().putString("selected_city", city).putFloat("selected_latitude", (float) lat)
                .putFloat("selected_longitude", (float) lng).commit();
    }

}
