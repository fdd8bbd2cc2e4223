/*
 * Stand-in for the Baidu map SDK (a map renderer): keeps in memory what the app puts on the map (markers, centre,
 * zoom, the traffic layer, a line); tap() is a user's tap on a marker, handed to the tap listener; a snapshot is a
 * bitmap of the map's view.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static class Marker {
		public final LatLng position;
		public final Bitmap icon;
		public final int index;

		Marker(LatLng position, Bitmap icon, int index) {
			this.position = position;
			this.icon = icon;
			this.index = index;
		}
	}

	public interface OnMarkerClickListener {
		void onMarkerClick(Marker marker);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	public final List<Marker> markers = new ArrayList<Marker>();
	public final List<LatLng> line = new ArrayList<LatLng>();
	public LatLng center;
	public float zoom;
	public boolean traffic;
	private final View view;
	private OnMarkerClickListener listener;

	BaiduMap(View view) {
		this.view = view;
	}

	public void addMarker(LatLng position, Bitmap icon, int index) {
		markers.add(new Marker(position, icon, index));
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.listener = listener;
	}

	/** A user's tap on a marker. */
	public void tap(Marker marker) {
		if (listener != null) {
			listener.onMarkerClick(marker);
		}
	}

	public void snapshot(SnapshotReadyCallback callback) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		callback.onSnapshotReady(bitmap);
	}
}
