/*
 * Stores one UserEntity as encoded JSON under "USER_KEY" in the ACache store and reads it back.
 * init must run first, because saveUser, getUser and clearUser all use the cache it creates.
 */
package com.teltatra.princess.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teltatra.princess.library.utils.ACache;
import com.teltatra.princess.library.utils.EncodeUtils;
import com.teltatra.princess.model.UserEntity;

public class UserDataHelper {
    private static final String TAG = UserDataHelper.class.getSimpleName();

    private UserDataHelper() {
    }

    private static class UserDataHolder {
        private static UserDataHelper instance = new UserDataHelper();
    }

    public static UserDataHelper getInstance() {
        return UserDataHolder.instance;
    }

    private Gson gson;
    private ACache cache;

    /**
     * 初始化
     */
    public void init(Context context) {
        gson = new Gson();
        cache = ACache.get(context, "APP_CACHE_NAME");
    }

    /**
     * 保存用户信息对象数据到缓存
     */
    public void saveUser(UserEntity user) {
        // A null user is ignored, and the stored user stays.
        if (user != null) {
            clearUser();//先清除之前的数据
            String json = gson.toJson(user);
            String encode = EncodeUtils.encode(json);
            cache.put("USER_KEY", encode);
        }
    }

    /**
     * 从缓存中获取用户信息对象数据
     */
    public UserEntity getUser() {
        UserEntity user = null;
        String encode = cache.getAsString("USER_KEY");
        // When nothing is stored, including after clearUser, the method returns null.
        if (!TextUtils.isEmpty(encode)) {
            String json = EncodeUtils.decode(encode);
            user = gson.fromJson(json, UserEntity.class);
        }
        return user;
    }

    /**
     * 清除用户信息对象数据
     */
    public void clearUser() {
        cache.remove("USER_KEY");
    }
}
