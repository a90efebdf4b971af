/*
 * Builds a description page URL for a title from a shared list of UrlEntity set through setUrls,
 * adding the matching entry's id and the current token.
 */
package com.teltatra.princess.utils;

import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.model.UrlEntity;

import java.util.List;

public class UrlHelper {

    /**
     * This field is static, so every caller shares the list last passed to setUrls; the assignment
     * keeps the caller's list itself.
     */
    private static List<UrlEntity> urls;

    private UrlHelper() {
    }

    private static class UrlHolder {
        private static UrlHelper instance = new UrlHelper();
    }

    public static UrlHelper getInstance() {
        return UrlHolder.instance;
    }

    public static void setUrls(List<UrlEntity> urls) {
        UrlHelper.urls = urls;
    }

    public String getUrl(String title) {
        String url = "";
        if (title != null) {
            if (urls != null) {
                for (UrlEntity entity : urls) {
                    // The loop does not stop at a match, so when several entries share the title
                    // the last one wins; with no match, a null title or no list, the empty string
                    // is returned.
                    url = title.equals(entity.getTitle()) ?
                            ApiConstants.getAPIH5Prefix()
                                    + "/Description.do?id="
                                    + entity.getId()
                                    + "&token="
                                    + TokenHelper.getInstance()
                                    .getToken()
                            : url;
                }
            }
        }
        return url;
    }
}
