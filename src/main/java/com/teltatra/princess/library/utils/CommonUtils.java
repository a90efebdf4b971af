package com.teltatra.princess.library.utils;

import android.app.Activity;
import android.widget.Toast;

import com.teltatra.princess.model.AddressEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class CommonUtils {

    // 11 digits starting with 1, e.g. 13812345678.
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    // 6 to 18 characters with at least one letter and one digit.
    private static final Pattern STRONG_PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z]).{6,18}$");

    private static long lastClickTime = 0;

    private CommonUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    public static boolean isStrongPassword(String password) {
        return password != null && STRONG_PASSWORD.matcher(password).matches();
    }

    /**
     * True when the previous call came less than intervalMillis ago. The first call is never fast.
     */
    public static synchronized boolean isFastDoubleClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < intervalMillis;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * A new image path in dir (which ends with a separator), named by the current time. No file
     * is created.
     */
    public static String generateFilePath(String dir) {
        return dir + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every field of the address under its own name. As in addAddress, an empty idNumber is left
     * out.
     */
    public static Map<String, String> toParams(AddressEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(entity.getId()));
        params.put("recvName", entity.getRecvName());
        params.put("phone", entity.getPhone());
        if (!isEmpty(entity.getIdNumber())) {
            params.put("idNumber", entity.getIdNumber());
        }
        params.put("provinceId", String.valueOf(entity.getProvinceId()));
        params.put("provinceName", entity.getProvinceName());
        params.put("cityId", String.valueOf(entity.getCityId()));
        params.put("cityName", entity.getCityName());
        params.put("disctrictId", String.valueOf(entity.getDisctrictId()));
        params.put("disctictName", entity.getDisctictName());
        params.put("area", String.valueOf(entity.getArea()));
        params.put("address", entity.getAddress());
        params.put("isDefault", String.valueOf(entity.getIsDefault()));
        return params;
    }
}
