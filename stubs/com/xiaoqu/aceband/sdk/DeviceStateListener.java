// Stand-in for the AceBand wristband SDK: events pushed by the connected band.
package com.xiaoqu.aceband.sdk;

public interface DeviceStateListener {
    void connect(String address);

    void disConnect(String address);

    void rssiChange(int rssi);

    void pushBatteryPower(int power);

    void pushHeartRateData(String json);

    void pushSportData(String json);

    void takePhoto();

    void deviceFindPhone();
}
