// Stand-in for the AceBand wristband SDK: progress of syncAllBandData().
package com.xiaoqu.aceband.sdk;

public interface BleSyncProgressListener {
    void onSuccess(String result);

    void onFailed(String message);

    void progress(int progress);

    void syctodayDataOver();
}
