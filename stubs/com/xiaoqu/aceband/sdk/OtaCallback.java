// Stand-in for the AceBand wristband SDK: firmware update progress.
package com.xiaoqu.aceband.sdk;

public interface OtaCallback {
    void onStart(String message);

    void onProgress(int progress);

    void onFailed(String message);
}
