/*
 * Reply payload with past push messages; getMessages returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.PushMessage;

import java.util.List;

/**
 * 历史推送消息
 */
public class ResPushMessage {
    private List<PushMessage> messages;

    public List<PushMessage> getMessages() {
        return messages;
    }
}
