package com.app.util_custom;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known location from LocationManager, GPS first and then network. Each
 * getLatitude or getLongitude call reads it again; with no location known, both give 0.
 */
public class GPSTracker {

	private LocationManager locationManager;

	private GPSTracker(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Returns a new tracker on every call; it holds no state besides the LocationManager.
	 */
	public static GPSTracker getInstance(Context context) {
		return new GPSTracker(context);
	}

	/**
	 * True when the GPS or the network provider is enabled.
	 */
	public boolean canGetLocation() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public double getLatitude() {
		Location location = getLocation();
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		Location location = getLocation();
		return location != null ? location.getLongitude() : 0;
	}

	/**
	 * Without the location permission the read throws SecurityException, which counts as no
	 * location.
	 */
	private Location getLocation() {
		try {
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			return location;
		} catch (SecurityException e) {
			return null;
		}
	}
}
