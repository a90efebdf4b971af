/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served; plain stand-in, no
 * network, no client app). authorize() and share(...) answer at once, on the calling thread, with
 * the answer a test set through ShareSDK.setAnswer; without one they report onError with
 * ShareSDK.NOT_AUTHORISED. A completed authorize fills getDb() with the answer's token and user id.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    /** What is shared: title, text, image, link (the link as the caller gives it). */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
        mDb = new PlatformDb(name);
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        ShareSDK.lastShareParams = params;
        answer(ACTION_SHARE);
    }

    private void answer(int action) {
        ShareSDK.Answer answer = ShareSDK.answerFor(mName);
        if (answer != null && answer.kind == ShareSDK.ANSWER_COMPLETE && action == ACTION_AUTHORIZING) {
            mDb.set(answer.token, answer.userId);
        }
        if (mListener == null) {
            return;
        }
        if (answer == null) {
            mListener.onError(this, action, new Throwable(ShareSDK.NOT_AUTHORISED));
        } else if (answer.kind == ShareSDK.ANSWER_COMPLETE) {
            mListener.onComplete(this, action, new HashMap<String, Object>());
        } else {
            mListener.onCancel(this, action);
        }
    }
}
