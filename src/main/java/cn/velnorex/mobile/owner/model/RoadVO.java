/*
 * Holds a road-condition point as strings: azimuth, flag, latitude and longitude. Only azimuth and
 * flag have setters.
 */
package cn.velnorex.mobile.owner.model;

/**
 * 路况
 */
public class RoadVO {

	private String azimuth;
	private String flag;
	private String lat;
	private String lon;

	public String getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(String azimuth) {
		this.azimuth = azimuth;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}
}
