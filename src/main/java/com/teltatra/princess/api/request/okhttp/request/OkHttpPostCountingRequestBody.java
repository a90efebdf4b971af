/*
 * Wraps another RequestBody to report upload progress. The content type and length are taken from
 * the wrapped body. writeTo sends the wrapped body's bytes through a CountingSink, which adds up
 * each write and calls the Listener with the running total and the length. A new CountingSink is
 * made on each writeTo call, so the count starts from zero every time the body is written.
 */
package com.teltatra.princess.api.request.okhttp.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class OkHttpPostCountingRequestBody extends RequestBody {
    protected RequestBody requestBody;
    //进度回调接口
    protected Listener    listener;
    //记录已经写入的字节数
    protected CountingSink countingSink;


    public OkHttpPostCountingRequestBody(RequestBody requestBody, Listener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException from the wrapped body is printed and -1 is returned, so the listener then
        // receives -1 as the length.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);

        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final callback
        // reports the full total.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    // 定义进度回调接口
    public interface Listener {
        void onProgress(long bytesWritten, long contentLength);
    }
}
