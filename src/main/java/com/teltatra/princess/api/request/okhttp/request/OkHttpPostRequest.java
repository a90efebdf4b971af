/*
 * Builds an OkHttp POST request whose body is exactly one of four things: form params, a string,
 * bytes or a file. buildRequestBody calls checkParams to validate that choice and set bodyType,
 * then creates the matching RequestBody. buildRequest posts the inherited requestBody field with
 * the headers, url and tag. wrapRequestBody wraps a body in OkHttpPostCountingRequestBody, so
 * upload progress reaches the callback through the main handler.
 */
package com.teltatra.princess.api.request.okhttp.request;

import android.text.TextUtils;

import com.teltatra.princess.api.request.OkHttpRequest;
import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;
import com.teltatra.princess.library.utils.TLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 *
 *  POST 请求的body只能是以下之一:
 *      1. 表单 (params)
 *      2. 字符串 (mediaType , content)，默认 text/plain;charset=utf-8
 *      3. 字节流 (mediaType , bytes)，默认 application/octet-stream
 *      4. 文件 (mediaType , file)，默认 application/octet-stream
 */
public class OkHttpPostRequest extends OkHttpRequest
{
    /**
     * Stays 0 until checkParams runs; it then holds 1 for form, 2 for string, 3 for bytes or 4 for
     * file, matching the cases of the switch in buildRequestBody.
     */
    private int        bodyType      = 0;
    private File       file = null;
    private byte[]     bytes = null;
    private MediaType  mediaType;
    private String     content = null;

    /**
     * These are the fallback types used when mediaType is null: octet stream for bytes and files,
     * plain text for strings.
     */
    private final MediaType octetStreamType = MediaType.parse("application/octet-stream;charset=utf-8");
    private final MediaType textPlainType   = MediaType.parse("text/plain;charset=utf-8");

    public OkHttpPostRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, MediaType mediaType, String content, byte[] bytes, File file)
    {
        super(url,tag, params, headers);
        this.mediaType = mediaType;
        this.content = content;
        this.bytes = bytes;
        this.file = file;
    }

    protected void checkParams()
    {
        // Counts how many body sources are set. Each match also overwrites bodyType, so the value
        // is only meaningful because exactly one match is then enforced.
        int count = 0;
        if (params != null && ! params.isEmpty())
        {
            bodyType = 1;
            count++;
        }
        if (content != null)
        {
            bodyType = 2;
            count++;
        }
        if (bytes != null)
        {
            bodyType = 3;
            count++;
        }
        if (file != null)
        {
            bodyType = 4;
            count++;
        }
        // Zero sources or more than one both throw; for example, content plus file gives a count
        // of 2.
        if (count <= 0 || count > 1)
        {
            throw new IllegalArgumentException("the params , content , file , bytes must has one and only one .");
        }
    }

    @Override
    protected Request buildRequest()
    {
        
        if (TextUtils.isEmpty(url))
        {
            throw new IllegalArgumentException("url can not be empty!");
        }
        //添加头
        Request.Builder builder = new Request.Builder();
        // Headers are added first; then the url, the tag and the requestBody field inherited from
        // OkHttpRequest are set on the same builder.
        addHeaders(builder, headers);
        //设置url和标志和请求的body
        builder.url(url).tag(tag).post(requestBody);
        return builder.build();
    }

    @Override
    protected RequestBody buildRequestBody()
    {
        checkParams();
        RequestBody requestBody = null;
        // Once checkParams succeeds, bodyType is 1 to 4, so one case always assigns requestBody.
        switch (bodyType)
        {
            case 1:
                //表单
                StringBuffer stringBuffer=new StringBuffer();
                // Pairs are joined as key=value& in the map's key order, URL-encoded as UTF-8; {a=1,
                // b=2} may give "a=1&b=2&".
                for (String key : params.keySet())
                {
                    stringBuffer.append(encodeForm(String.valueOf(key))+"="+encodeForm(String.valueOf(params.get(key)))+"&");
                }
                TLog.log("TAG",""+stringBuffer.toString());
                // A form body always uses the urlencoded type, and the mediaType field is ignored.
                requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),stringBuffer.toString());
                break;
            case 2:
                //字符串
                requestBody = RequestBody.create(mediaType == null ? textPlainType : mediaType, content);
                break;
            case 3:
                //字节流
                requestBody = RequestBody.create(mediaType == null ? octetStreamType : mediaType, bytes);
                break;
            case 4:
                //文件
                requestBody = RequestBody.create(mediaType == null ? octetStreamType : mediaType, file);
                break;
        }
        return requestBody;
    }

    private static String encodeForm(String s)
    {
        try
        {
            // Every Java platform must support UTF-8, so the catch is not expected to run; if it
            // does, the error is rethrown unchecked. URLEncoder turns a space into '+', so 'a b'
            // becomes 'a+b'.
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    //对requestbody进行了层包装
    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final ResultCallback callback) {
        //需要包装requestBody
        OkHttpPostCountingRequestBody countingRequestBody = new OkHttpPostCountingRequestBody(requestBody, new OkHttpPostCountingRequestBody.Listener() {
            @Override
            public void onProgress(final long bytesWritten, final long totalBytes)
            {
                // Each progress report is posted to the main handler, so callback.inProgress runs
                // on that handler's thread rather than on the writing thread.
                clientManager.getMainHandler().post(new Runnable()
                {
                    // Progress is the fraction written: 512 of 2048 bytes gives 0.25.
                    @Override
                    public void run()
                    {
                        //计算出进度
                        callback.inProgress(bytesWritten * 1.0f / totalBytes );
                    }
                });
            }
        });
        return countingRequestBody;
    }
}
