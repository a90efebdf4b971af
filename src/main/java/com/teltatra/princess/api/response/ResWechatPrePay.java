/*
 * Response object wrapping one WeChatResultEntity in the wxresult field, exposed through a plain
 * getter and setter.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.WeChatResultEntity;

public class ResWechatPrePay {
    private WeChatResultEntity wxresult;

    public WeChatResultEntity getWxresult() {
        return wxresult;
    }

    public void setWxresult(WeChatResultEntity wxresult) {
        this.wxresult = wxresult;
    }
}
