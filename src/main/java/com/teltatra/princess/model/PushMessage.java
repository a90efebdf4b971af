package com.teltatra.princess.model;

/**
 * 推送消息, also the JSON of a push notification's extra. time is unix seconds.
 */
public class PushMessage {
    private String title;
    private String url;
    private long time;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }
}
