package com.teltatra.princess.api.request.okhttp.request;

import android.util.Pair;

import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart POST: every param becomes a form field, and every (name, file) pair a file part
 * carrying the file's own name. Sent as OkHttpPostRequest sends its body.
 */
public class OkHttpUploadRequest extends OkHttpPostRequest
{
    private final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    private Pair<String, File>[] files;

    public OkHttpUploadRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, Pair<String, File>[] files)
    {
        super(url, tag, params, headers, null, null, null, null);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody()
    {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null)
        {
            for (String key : params.keySet())
            {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        if (files != null)
        {
            for (Pair<String, File> filePair : files)
            {
                File file = filePair.second;
                builder.addFormDataPart(filePair.first, file.getName(), RequestBody.create(octetStreamType, file));
            }
        }
        return builder.build();
    }

    /**
     * Progress goes to the callback on the main thread as a percentage of the body written,
     * e.g. 42.7.
     */
    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final ResultCallback callback)
    {
        return new OkHttpPostCountingRequestBody(requestBody, new OkHttpPostCountingRequestBody.Listener() {
            @Override
            public void onProgress(final long bytesWritten, final long totalBytes)
            {
                clientManager.getMainHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.inProgress(bytesWritten * 100.0f / totalBytes);
                    }
                });
            }
        });
    }
}
