/*
 * Static helpers for network state, phone number, device address, dialing, file age, time
 * formatting and dp-to-pixel conversion; none of them keeps state.
 */
package com.rs.bsx.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class MyUtil {

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** The phone number of the SIM, or "" when it is unknown or not permitted. */
	public static String getTel(Context context) {
		try {
			String tel = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			return tel == null ? "" : tel;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The first IPv4 address of this device that is not a loopback one, or "". */
	public static String getTelIp(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static void call(Context context, String tel) {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
		// itself.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	/** True when the file exists and was written less than the given hours ago. */
	public static boolean isFileFresh(File file, float hours) {
		// Hours become milliseconds, so 0.5 hours is 1,800,000 ms; a missing file is never fresh.
		return file.exists() && System.currentTimeMillis() - file.lastModified() < hours * 3600 * 1000;
	}

	public static String get_Hm_Time(Date date) {
		// HH gives a 24-hour clock, so a quarter past three in the afternoon becomes 15:15.
		return new SimpleDateFormat("HH:mm").format(date);
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to the nearest pixel; for example, 3 dp at density 1.5
		// is 4.5 and becomes 5 rather than 4.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
