/*
 * Stand-in for the Baidu map SDK's geocoding service: names a point by the nearest of the places it knows.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

	private static final String[] NAMES = { "广东省广州市越秀区中山五路", "广东省广州市天河区天河路", "广东省广州市海珠区江南大道",
			"广东省广州市白云区白云大道", "广东省深圳市福田区深南大道", "北京市东城区东长安街" };
	private static final double[][] POINTS = { { 23.1291, 113.2644 }, { 23.1375, 113.3244 }, { 23.0960, 113.2700 },
			{ 23.1880, 113.2700 }, { 22.5431, 114.0579 }, { 39.9087, 116.3975 } };

	public static ReverseGeoCodeResult reverseGeoCode(LatLng point) {
		int nearest = 0;
		for (int i = 1; i < POINTS.length; i++) {
			if (squared(point, POINTS[i]) < squared(point, POINTS[nearest])) {
				nearest = i;
			}
		}
		return new ReverseGeoCodeResult(NAMES[nearest] + "附近");
	}

	private static double squared(LatLng point, double[] place) {
		double dLat = point.latitude - place[0], dLon = point.longitude - place[1];
		return dLat * dLat + dLon * dLon;
	}
}
