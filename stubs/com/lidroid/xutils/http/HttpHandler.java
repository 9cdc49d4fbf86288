// Stand-in for xUtils 2 (com.lidroid.xutils): one running download; HttpURLConnection on a pool thread, callbacks on the main looper.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

public class HttpHandler<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RequestCallBack<T> callback;
    private volatile boolean cancelled;
    private Future<?> future;

    public HttpHandler(RequestCallBack<T> callback) {
        this.callback = callback;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public boolean supportCancel() {
        return true;
    }

    /** No callback is made after this. */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    /**
     * Downloads url to target. With autoResume an existing file is continued with a Range request;
     * a 416 answer (nothing left to send) is reported as HttpException 416. I/O errors are retried.
     */
    public void download(String url, String target, boolean autoResume, int retryCount, boolean useCaches) {
        File file = new File(target);
        IOException last = null;
        for (int attempt = 0; attempt <= retryCount && !cancelled; attempt++) {
            HttpURLConnection conn = null;
            try {
                long existing = autoResume && file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setUseCaches(useCaches);
                if (existing > 0) {
                    conn.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    fail(new HttpException(code, conn.getResponseMessage()));
                    return;
                }
                boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                long current = append ? existing : 0;
                long length = conn.getContentLengthLong();
                long total = length < 0 ? -1 : length + current;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    long reported = 0;
                    int n;
                    // No onStart callback is made before this first progress report, unlike xUtils
                    // 2, whose handler calls onStart before it sends the request.
                    loading(total, current);
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        if (System.currentTimeMillis() - reported > 300) {
                            reported = System.currentTimeMillis();
                            loading(total, current);
                        }
                    }
                }
                loading(total, current);
                @SuppressWarnings("unchecked")
                final ResponseInfo<T> info = new ResponseInfo<>((T) file);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(info);
                    }
                });
                return;
            } catch (IOException e) {
                last = e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (last != null) {
            fail(new HttpException(last));
        }
    }

    private void loading(final long total, final long current) {
        if (total > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoading(total, current, false);
                }
            });
        }
    }

    private void fail(final HttpException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e, e.getMessage());
            }
        });
    }

    private void post(final Runnable r) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }
}
