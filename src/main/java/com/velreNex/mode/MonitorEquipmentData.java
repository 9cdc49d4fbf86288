/*
 * Plain bean describing one monitoring device: identity and display strings, a linked medicine,
 * two links and five boolean flags. Every field is private, with a setter and no checks, so any
 * string may be null and every flag starts false. MonitorEquipmentModel collects instances of it
 * in its list.
 */
package com.velreNex.mode;

/**
 * 监测设备（药品监测器、峰流速仪、手环）
 */
public class MonitorEquipmentData {

	/**
	 * Identity strings are kept as received. devicecode and monitorcode are separate fields, and
	 * neither is copied into the other here.
	 */
	private String devicecode;
	private String devicename;
	private String deviceimageurl;
	private String bluetoothname;
	private String monitorcode;
	private String devicetype;
	/**
	 * The medicine tied to the device, stored as a name string and a code string that are set
	 * independently.
	 */
	private String medicinename;
	private String medicinecode;
	/**
	 * Two link strings, kept as given with no validation.
	 */
	private String htmlurl;
	private String tobuyurl;
	/**
	 * These flags are stored only through their setters. Nothing here derives one flag from
	 * another or from devicetype, so callers must set each one themselves.
	 */
	private boolean bind;
	private boolean aceBand;
	private boolean deviceCough;
	private boolean flung;
	private boolean notHaveMonitorMedicine;

	public String getDevicecode() {
		return devicecode;
	}

	public void setDevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getDeviceimageurl() {
		return deviceimageurl;
	}

	public void setDeviceimageurl(String deviceimageurl) {
		this.deviceimageurl = deviceimageurl;
	}

	public String getBluetoothname() {
		return bluetoothname;
	}

	public void setBluetoothname(String bluetoothname) {
		this.bluetoothname = bluetoothname;
	}

	public String getMonitorcode() {
		return monitorcode;
	}

	public void setMonitorcode(String monitorcode) {
		this.monitorcode = monitorcode;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public String getMedicinename() {
		return medicinename;
	}

	public void setMedicinename(String medicinename) {
		this.medicinename = medicinename;
	}

	public void setMedicinecode(String medicinecode) {
		this.medicinecode = medicinecode;
	}

	public String getHtmlurl() {
		return htmlurl;
	}

	public void setHtmlurl(String htmlurl) {
		this.htmlurl = htmlurl;
	}

	public String getTobuyurl() {
		return tobuyurl;
	}

	public void setTobuyurl(String tobuyurl) {
		this.tobuyurl = tobuyurl;
	}

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public boolean isAceBand() {
		return aceBand;
	}

	public void setAceBand(boolean aceBand) {
		this.aceBand = aceBand;
	}

	public boolean isDeviceCough() {
		return deviceCough;
	}

	public void setDeviceCough(boolean deviceCough) {
		this.deviceCough = deviceCough;
	}

	public boolean isFlung() {
		return flung;
	}

	public void setFlung(boolean flung) {
		this.flung = flung;
	}

	public boolean isNotHaveMonitorMedicine() {
		return notHaveMonitorMedicine;
	}

	public void setNotHaveMonitorMedicine(boolean notHaveMonitorMedicine) {
		this.notHaveMonitorMedicine = notHaveMonitorMedicine;
	}
}
