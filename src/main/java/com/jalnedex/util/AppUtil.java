/*
 * Reads version data and device identifiers from the package manager and system services in static
 * helpers. Each guarded helper catches any exception, such as a refused permission or a missing
 * service, and passes strings through nonNull, so its result is never null.
 */
package com.jalnedex.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 读取应用与设备信息，系统拒绝时返回 "" 或 0
 */
public class AppUtil {

	public static int getVersionCode(Context con) {
		try {
			return con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getVersion(Context con) {
		try {
			return nonNull(con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppName(Context con) {
		// No catch here, so an exception from the package manager reaches the caller.
		return con.getApplicationInfo().loadLabel(con.getPackageManager()).toString();
	}

	public static String getImei(Context con) {
		try {
			return nonNull(((TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context con) {
		try {
			return nonNull(((TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMAC(Context con) {
		try {
			// The Wi-Fi service is taken from the application context, which outlives any activity
			// passed in.
			WifiManager wm = (WifiManager) con.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return nonNull(wm.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
