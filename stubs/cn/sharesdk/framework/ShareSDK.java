/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (ShareSDK is not served; plain stand-in).
 * initSDK remembers the context; getPlatform gives one Platform per name ("QQ", "QZone", "Wechat",
 * "WechatMoments"). Every share and sign-in answers NOT AUTHORISED (onError) unless a test's own call
 * set an answer with setAnswer; the last shared params can be read back with getLastShareParams.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    /** Message of the Throwable passed to onError when no answer was set. */
    public static final String NOT_AUTHORISED = "NOT AUTHORISED";

    /** Answer kind for setAnswer: the platform completes; any other kind cancels. */
    public static final int ANSWER_COMPLETE = 1;

    static final class Answer {
        final int kind;
        final String token;
        final String userId;

        Answer(int kind, String token, String userId) {
            this.kind = kind;
            this.token = token;
            this.userId = userId;
        }
    }

    private static Context sContext;
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, Answer> ANSWERS = new HashMap<>();
    static Platform.ShareParams lastShareParams;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * Test hook: from now on the named platform answers with kind (ANSWER_COMPLETE signs in as
     * token / userId).
     */
    public static synchronized void setAnswer(String platformName, int kind, String token, String userId) {
        ANSWERS.put(platformName, new Answer(kind, token, userId));
    }

    /** Test hook: back to answering NOT AUTHORISED, with signed-out platforms. */
    public static synchronized void resetAnswers() {
        ANSWERS.clear();
        PLATFORMS.clear();
        lastShareParams = null;
    }

    public static Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }

    static synchronized Answer answerFor(String platformName) {
        return ANSWERS.get(platformName);
    }
}
