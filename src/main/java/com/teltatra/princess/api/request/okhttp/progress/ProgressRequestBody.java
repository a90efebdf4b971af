package com.teltatra.princess.api.request.okhttp.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传带进度提醒的RequestBody
 *
 */
public class ProgressRequestBody extends RequestBody {

    // 实际上的RequestBody
    private final RequestBody         requestBody;
    //回调接口
    private final ProgressRequestListener listener;

    //包装完成的BufferedSink
    private BufferedSink     bufferedSink;

    /**
     * 构造函数
     * @param requestBody RequestBody body
     * @param listener ProgressRequestListener
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * The wrapping sink is built anew on each call, so every call writes through the sink passed
     * to it.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //创建OKIO 的 ForwardingSink 并调用 OK IO 的 Okio.buffer() 生成的 一个 BufferedSink 用于写入数据
        bufferedSink = Okio.buffer(createProgressSink(sink));
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        try {
            bufferedSink.flush();
        } catch (Exception e) {
            // A failed flush is printed and rethrown to the caller.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 包装Sink，在每次写入时都调用 listener，将进度暴露出来
     * @param sink Sink
     * @return Sink
     */
    private Sink createProgressSink(Sink sink) {
        // The counters live in this sink, so they add up across every write through it.
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long totalBytes   = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // contentLength is read on the first write, and again on each write while it stays
                // 0.
                if (totalBytes == 0) {
                    //获得contentLength的值，后续不再调用
                    totalBytes = contentLength();
                }
                //将当前写入的字节数进行累加
                bytesWritten += byteCount;
                // done is true only when the count equals the total; with a length of -1
                // (unknown), it never becomes true.
                listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }

        };
    }
}
