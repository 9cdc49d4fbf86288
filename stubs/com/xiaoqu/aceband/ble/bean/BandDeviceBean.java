// Stand-in for the AceBand wristband SDK: a band found by a scan.
package com.xiaoqu.aceband.ble.bean;

public class BandDeviceBean {
    private final String name;
    private final String address;

    public BandDeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
