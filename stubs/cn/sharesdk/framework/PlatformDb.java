/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served): the sign-in data
 * a Platform holds after a successful authorize (token and user id; null before). toString leaves the
 * token out.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String mPlatformName;
    private String mToken;
    private String mUserId;

    PlatformDb(String platformName) {
        mPlatformName = platformName;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    void set(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    @Override
    public String toString() {
        return "PlatformDb{platform=" + mPlatformName + ", userId=" + mUserId
                + ", token=" + (mToken == null ? "null" : "set") + "}";
    }
}
