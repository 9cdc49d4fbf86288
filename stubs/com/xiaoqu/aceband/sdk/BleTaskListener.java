// Stand-in for the AceBand wristband SDK: reply of one band task.
package com.xiaoqu.aceband.sdk;

public interface BleTaskListener {
    void onSuccess(String result);

    void onFailed(String message);
}
