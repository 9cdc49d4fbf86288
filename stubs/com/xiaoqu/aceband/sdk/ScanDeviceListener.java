// Stand-in for the AceBand wristband SDK: scan results.
package com.xiaoqu.aceband.sdk;

import com.xiaoqu.aceband.ble.bean.BandDeviceBean;

public interface ScanDeviceListener {
    void scanFindOneDevice(BandDeviceBean device);

    void scanFinish();
}
