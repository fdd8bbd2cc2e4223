/*
 * Reads one vehicle status snapshot from a JSON object into final fields. Absent or non-numeric
 * lat and lon become 0, speed and azimuth become 0, and absent strings stay null.
 */
package cn.velnorex.mobile.owner.model;

import org.json.JSONObject;

/**
 * 车辆状态
 */
public class DevicestatusVO {

	private final double lat;
	private final double lon;
	private final int speed;
	private final String mile;
	private final String status;
	private final String tele;
	private final String iconurl;
	private final String obdtime;
	private final int azimuth;

	public DevicestatusVO(JSONObject json) {
		lat = json.optDouble("lat", 0);
		lon = json.optDouble("lon", 0);
		speed = json.optInt("speed");
		mile = json.optString("mile", null);
		status = json.optString("status", null);
		tele = json.optString("tele", null);
		iconurl = json.optString("iconurl", null);
		obdtime = json.optString("obdtime", null);
		// An absent azimuth gives 0, which RoadAzimuthView.turn still rotates by zero degrees
		// rather than treating as its -1 no-rotation case.
		azimuth = json.optInt("azimuth");
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public int getSpeed() {
		return speed;
	}

	public String getMile() {
		return mile;
	}

	public String getStatus() {
		return status;
	}

	public String getTele() {
		return tele;
	}

	public String getIconurl() {
		return iconurl;
	}

	public String getObdtime() {
		return obdtime;
	}

	public int getAzimuth() {
		return azimuth;
	}
}
