// Stand-in for the AceBand wristband SDK: result of bindDevice()/unBindDevice().
package com.xiaoqu.aceband.sdk;

public interface BindOrUnBindDeviceCallback {
    void onComplete(String result);

    void onError(String message);
}
