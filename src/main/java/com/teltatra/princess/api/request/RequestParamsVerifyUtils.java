/*
 * Offers string helpers for request parameters: an emptiness check over several strings, and a
 * rewrite of one query-parameter value inside a URL.
 */
package com.teltatra.princess.api.request;

import com.teltatra.princess.library.utils.CommonUtils;

public class RequestParamsVerifyUtils {
    /**
     * 检查是否有任一字符串为空
     */
    public static boolean anyBlank(String... args) {
        boolean flag = false;
        for (String arg : args) {
            if (CommonUtils.isEmpty(arg)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
	
	/**
	 * 替换url里的字段
	 */
	public static String replaceParam(String url, String field, String value) {
		if (!CommonUtils.isEmpty(url) && !CommonUtils.isEmpty(field) && !CommonUtils.isEmpty(value)) {
			// The lookbehind lets the field match only at the start or right after ? or &. For
			// field token, "a?x=1&token=old&b=2" becomes "a?x=1&token=new&b=2", while
			// "mytoken=old" is left alone.
			url = url.replaceAll("(?<![^?&])(" + field + "=[^&]*)", field + "=" + value);
		}
		return url;
	}
}
