/*
 * Builds an OkHttp GET request. buildRequest rejects an empty url, appends the params to it as a
 * query string, adds the headers, then sets the url and tag and builds the request.
 * buildRequestBody returns null, so a GET carries no body.
 */
package com.teltatra.princess.api.request.okhttp.request;

import android.net.Uri;
import android.text.TextUtils;

import com.teltatra.princess.api.request.OkHttpRequest;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpGetRequest extends OkHttpRequest
{
    public OkHttpGetRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params)
    {
        super(url,tag, headers, params);

    }

    @Override
    protected RequestBody buildRequestBody()
    {
        return null;
    }

    @Override
    protected Request buildRequest()
    {
        if (TextUtils.isEmpty(url))
        {
            throw new IllegalArgumentException("url can not be empty!");
        }
        //对GET方式的url进行处理
        url = appendParams(url, params);
        Request.Builder builder = new Request.Builder();
        //添加头
        addHeaders(builder, headers);
        //添加请求地址和标志
        builder.url(url).tag(tag);
        return builder.build();
    }

    /**
     * 对GET方式的url进行处理
     * @param url String
     * @param params Map<String, String>
     * @return String
     */
    private String appendParams(String url, Map<String, String> params)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (params != null && ! params.isEmpty())
        {
            for (String key : params.keySet())
            {
                // The value is escaped, so that a '#', '&' or '%' in it stays in the value.
                sb.append(key).append("=").append(Uri.encode(params.get(key))).append("&");
            }
        }
        // Drops the last character. That is the trailing '&' when params were added, or the '?'
        // itself when params are null or empty. So {a=1} gives url?a=1, and no params leaves the
        // url unchanged.
        sb = sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
