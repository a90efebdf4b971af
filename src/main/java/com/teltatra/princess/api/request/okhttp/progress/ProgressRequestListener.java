package com.teltatra.princess.api.request.okhttp.progress;

/**
 * 上传进度监听接口
 */

public interface ProgressRequestListener {
    /**
     * 上传进度回调的方法
     * @param bytesWritten 已上传的字节数,可根据这个自行计算进度
     * @param contentLength 总字节数
     * @param done boolean 是否上传完成
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
