/*
 * Stand-in for the Baidu map SDK's geocoding: the address found for a point (see GeoCoder).
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

	private final String address;

	ReverseGeoCodeResult(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
