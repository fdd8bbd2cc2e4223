/*
 * Parses the "rows" array of a JSON response into province, city and plate-prefix triples, then
 * answers three lookups over them: the distinct first characters, the rest of each prefix under a
 * given leading string, and the prefix for a province and city pair. A parse error is logged and
 * keeps whatever rows were read before it.
 */
package cn.velnorex.mobile.carservice.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌前缀列表：省份、城市和车牌前缀（如 粤A）
 */
public class CarPlatePrefix {

	private final List<String[]> places = new ArrayList<String[]>();

	public CarPlatePrefix(String response) {
		try {
			JSONArray rows = new JSONObject(response).getJSONArray("rows");
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				places.add(new String[] { row.getString("province"), row.getString("city"), row.getString("code") });
			}
		} catch (JSONException e) {
			Log.e("CarPlatePrefix", "CarPlatePrefix() Exception: " + e.getMessage());
		}
	}

	/** 省份简称（前缀的第一个字） */
	public String[] getProPFArr() {
		Set<String> provinces = new LinkedHashSet<String>();
		for (String[] place : places) {
			// The LinkedHashSet drops repeats but keeps first-seen order, so prefixes 粤A, 粤B, 京A
			// give 粤 then 京.
			provinces.add(place[2].substring(0, 1));
		}
		return provinces.toArray(new String[0]);
	}

	/** 该省份简称下的城市代号（前缀的第二个字） */
	public String[] getCityPFArr(String province) {
		List<String> cities = new ArrayList<String>();
		for (String[] place : places) {
			if (place[2].startsWith(province)) {
				cities.add(place[2].substring(1));
			}
		}
		return cities.toArray(new String[0]);
	}

	/** 所在省份、城市的车牌前缀 */
	public String getPPFixByProvince(String province, String city) {
		for (String[] place : places) {
			if (place[0].equals(province) && place[1].equals(city)) {
				return place[2];
			}
		}
		// Returns an empty string, not null, when no row matches both province and city.
		return "";
	}
}
