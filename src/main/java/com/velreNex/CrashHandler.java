/*
 * Handles uncaught exceptions on the thread that created it by writing a crash report and then
 * ending the process. The report lists package and device details followed by the stack trace.
 * When external storage is mounted writable, the report is sent through CrashReportRequest and
 * saved under feedoctor/crash with a timestamped file name. Only the first init call creates a
 * handler.
 */
package com.velreNex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.velreNex.request.CrashReportRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "feedoctor";
    // 保存crash目录路径
    private final String sdcardPath = Environment.getExternalStorageDirectory().getPath();

    // context
    private final Context context;
    // 单例
    private static CrashHandler instance = null;

    /**
     * Registers only on the current thread, not as the default handler, so crashes on other
     * threads do not reach it.
     */
    private CrashHandler(Context context) {
        this.context = context;
        Thread.currentThread().setUncaughtExceptionHandler(this);
    }

    // 初始化单例
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
    }

    /**
     * The report is saved before anything else. Since the thread passed in is normally the current
     * one, join cannot see it end and simply waits the full 1000 ms before exit(0).
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        saveCrashLog(ex);

        // 退出, 延时1秒强制关闭apk
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.exit(0);
    }

    /**
     * Each device entry becomes a "key = value" line in HashMap iteration order, and the stack
     * trace follows. Errors while creating, uploading or writing the file are printed and dropped.
     */
    private void saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        // 添加device信息
        Map<String, String> infos = collectDeviceInfo();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + " = " + value + '\n');
        }

        // 添加异常堆栈
        sb.append(stackTraceToString(ex));

        // 写入sdcard
        // 获取Environment.MEDIA_MOUNTED的状态
        String state = Environment.getExternalStorageState();
        // Read-only storage reports a different state, so only storage that is mounted and
        // writable is used.
        if (state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            // create dir
            File dirCrash = new File(sdcardPath + File.separator + "feedoctor/crash" + File.separator);
            if (!dirCrash.exists()) {
                dirCrash.mkdirs();
            }
            try {
                // The timestamp has one-second resolution, so two crashes within the same second
                // share one file name, and the later write replaces the earlier content.
                String path = dirCrash.toString() + File.separator + "feedoctor-" + formatTime(System.currentTimeMillis()) + ".log";
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // The upload runs after the file is created but before it is written, so a file
                // that cannot be created also skips the upload.
                uploadCrashLog(sb.toString());
                try (FileOutputStream out = new FileOutputStream(path)) {
                    // Converted with the platform default charset.
                    out.write(sb.toString().getBytes());
                    out.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收集
     *
     * @return
     */
    private HashMap<String, String> collectDeviceInfo() {
        // Every value is stored as a string. The version fields come from the app's own
        // PackageInfo and the rest from Build constants.
        HashMap<String, String> info = new HashMap<>();

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 版本号
        info.put("VersionName", packageInfo.versionName);
        info.put("VersionCode", "" + packageInfo.versionCode);

        // 型号
        info.put("MODEL", "" + Build.MODEL);
        // SDK版本
        info.put("SDK_INT", "" + Build.VERSION.SDK_INT);
        // 产品名
        info.put("PRODUCT", "" + Build.PRODUCT);

        return info;
    }

    /**
     * 获取异常信息
     *
     * @param ex
     * @return
     */
    private String stackTraceToString(Throwable ex) {
        // Logs the trace at error level and returns the same text. Closing a StringWriter leaves
        // its buffer readable.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        printWriter.close();

        Log.e(TAG, stringWriter.toString());
        String log = "";
        try {
            log = stringWriter.toString();
        } finally {
            try {
                stringWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return log;
    }

    /**
     * 格式化时间
     *
     * @param timestamp
     * @return
     */
    private String formatTime(long timestamp) {
        // The formatter carries its own Shanghai zone. The process default zone is switched only
        // around the format call and then restored.
        TimeZone shanghaiTZ = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone defaultTZ = TimeZone.getDefault();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
        sdf.setTimeZone(shanghaiTZ);
        TimeZone.setDefault(shanghaiTZ);
        String strTime = sdf.format(new Date(timestamp));
        TimeZone.setDefault(defaultTZ);

        return strTime;
    }

    /**
     * 上传错误日志
     *
     * @param content
     */
    private void uploadCrashLog(String content) {
        // Builds one request from the context, the upload URL, the value 1 and the report text,
        // then sends it.
        CrashReportRequest crashReportRequest = new CrashReportRequest(context, CrashReportRequest.UPLOAD_URL, 1, content);
        crashReportRequest.send();
    }
}
