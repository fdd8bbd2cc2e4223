/*
 * Stand-in for the Baidu location SDK (a device's location service): one location fix.
 */
package com.baidu.location;

/**
 * Values are fixed once by the constructor, unlike the Baidu SDK's BDLocation, which has setters.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String address;

	public BDLocation(double latitude, double longitude, String province, String city, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
