// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): file downloads over HttpURLConnection.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private static long defaultCacheExpiry = 60 * 1000;
    private long cacheExpiry = defaultCacheExpiry;
    private int threadPoolSize = 3;
    private int retryCount = 3;
    private ThreadPoolExecutor executor;
    private HttpClient httpClient;

    public HttpUtils configRequestThreadPoolSize(int size) {
        threadPoolSize = Math.max(1, size);
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    /** 0 turns caching off for this instance's requests. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        cacheExpiry = expiry;
        return this;
    }

    /** Expiry for HttpUtils made from now on. */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        defaultCacheExpiry = expiry;
        return this;
    }

    /**
     * Downloads in this stub use HttpURLConnection on the pool thread and never use the client
     * returned here, unlike xUtils 2, whose HttpUtils sends its requests through this
     * DefaultHttpClient.
     */
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, callback);
    }

    public HttpHandler<File> download(final String url, final String target, final boolean autoResume, RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<>(callback);
        final int retries = retryCount;
        final boolean useCaches = cacheExpiry > 0;
        handler.setFuture(executor().submit(new Runnable() {
            @Override
            public void run() {
                handler.download(url, target, autoResume, retries, useCaches);
            }
        }));
        return handler;
    }

    private synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
