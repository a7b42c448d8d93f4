/*
 * Static helpers that read device and app facts: the Android ID, app version, model, orientation,
 * screen and view sizes. They also provide two hex-string hash functions and URL encoding. Both
 * MessageDigest instances are created once in the static initializer and shared by all callers.
 * For that reason the hash methods are synchronized, which stops one caller's reset, update and
 * digest from interleaving with another's.
 */
package com.garlelor.sponsor.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {

	private static MessageDigest primaryDigest;
	private static MessageDigest secondaryDigest;

	private static final String EMPTY = "";

	static {
		// Runs on first use of the class; if either algorithm name is unknown, the error is logged
		// and System.exit(0) ends the process during class loading.
		try {
			primaryDigest = MessageDigest.getInstance(AppContext.decode(""));
			secondaryDigest = MessageDigest.getInstance(AppContext.decode(""));

		} catch (NoSuchAlgorithmException e) {
			AdLogger.error("", AppContext.decode(""), e);
			System.exit(0);
		}
	}

	public static String getAndroidId(Context context) {

		// Settings.Secure.getString returns null when the setting is absent, so callers may
		// receive null.
		return Settings.Secure.getString(context.getContentResolver(), AppContext.decode(""));
	}

	public static String getAppVersion(Context context) {
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			String name = context.getPackageName();
			version = manager.getPackageInfo(name, PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = AppContext.decode("");
		}
		return version;
	}

	public static String getDefaultValue() {
		return AppContext.decode("");
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static int getOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public static String getOrientationName(Context context) {
		// Every orientation other than landscape, including portrait and undefined, maps to the
		// second name.
		return (context.getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE) ?
				AppContext.decode(""): AppContext.decode("");
	}

	@SuppressWarnings("deprecation")
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static Dimensions getScreenSize(Context context) {
		// Reports the display size in pixels as seen by this Context's resources.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		Dimensions ret = new Dimensions();
		ret.setWidth(width);
		ret.setHeight(height);
		return ret;
	}

	@SuppressWarnings("deprecation")
	public static Dimensions getViewSize(View view)

	{
		// Before layout, a View's width and height are 0, so callers get 0 here rather than the -1
		// default from Dimensions.
		Dimensions ret = new Dimensions();
		ret.setWidth(view.getWidth());
		ret.setHeight(view.getHeight());
		return ret;
	}

	public static synchronized String hashPrimary(String input) {
		primaryDigest.reset();
		// getBytes uses the platform default charset, so the hash of non-ASCII input depends on
		// that charset.
		primaryDigest.update(input.getBytes());
		byte[] digest = primaryDigest.digest();
		// Signum 1 reads the digest as unsigned, so a first byte with its high bit set never
		// yields a negative number.
		BigInteger bigInt = new BigInteger(1, digest);
		// Pads to two hex digits per byte: a 16-byte digest gives the pattern %032x, which keeps
		// the leading zero bytes that BigInteger's own formatting drops.
		return String.format("%0" + (digest.length * 2) + "x", bigInt);

	}

	public static synchronized String hashSecondary(String input) {
		secondaryDigest.reset();
		secondaryDigest.update(input.getBytes());
		byte[] digest = secondaryDigest.digest();
		BigInteger bigInt = new BigInteger(1, digest);
		return String.format("%0" + (digest.length * 2) + "x", bigInt);

	}

	public static boolean isEmpty(String value) {

		// True for null and for a zero-length string; a string of spaces counts as not empty.
		return value == null || value.length() == 0;
	}

	public static String urlEncode(String in) {
		String result;

		try {
			result = URLEncoder.encode(in, AppContext.decode(""));
		} catch (UnsupportedEncodingException e) {
			AdLogger.warn(EMPTY, AppContext.decode(""), e);
			result = AppContext.decode("");
		}

		return result;
	}

}
