package com.teltatra.princess.api.response;

/**
 * 搜索关键词, one string joined with ";"
 */
public class ResKeywords {
    private String keyWords;

    public String getKeyWords() {
        return keyWords;
    }
}
