/*
 * Static wrappers around android.util.Log that write only when the shared AppContext.TAG is
 * loggable at the matching level. The check uses that one library tag, not the caller's tag, so
 * one level setting on it controls output from every class. When the check passes, the message
 * goes out under a decoded prefix followed by the caller's tag. Some overloads take the prefix
 * from LibraryConfig.decode and others from AdException.decode.
 */
package com.garlelor.sponsor.core;

import android.annotation.TargetApi;
import android.util.Log;

public class AdLogger {

	@SuppressWarnings("resource")
	public static void verbose(String tag, String msg) {
		// isLoggable defaults to INFO and above, so verbose and debug output stay silent until the
		// tag's level is lowered.
		if (Log.isLoggable(AppContext.TAG, Log.VERBOSE)) {
			Log.v(LibraryConfig.decode("") + tag, msg);
		}
	}

	@SuppressWarnings("resource")
	public static void verbose(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.VERBOSE)) {
			Log.v(AdException.decode("") + tag, msg, tr);
		}
	}

	public static void debug(String tag, String msg) {
		if (Log.isLoggable(AppContext.TAG, Log.DEBUG)) {
			Log.d(LibraryConfig.decode("") + tag, msg);
		}
	}

	@SuppressWarnings("resource")
	public static void debug(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.DEBUG)) {
			Log.d(LibraryConfig.decode("") + tag, msg, tr);
		}
	}

	@SuppressWarnings("resource")
	public static void info(String tag, String msg) {
		if (Log.isLoggable(AppContext.TAG, Log.INFO)) {
			Log.i(AdException.decode("") + tag, msg);
		}
	}

	public static void info(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.INFO)) {
			Log.i(AdException.decode("") + tag, msg, tr);
		}
	}

	public static void warn(String tag, String msg) {
		if (Log.isLoggable(AppContext.TAG, Log.WARN)) {
			Log.w(LibraryConfig.decode("") + tag, msg);
		}
	}

	@SuppressWarnings("resource")
	public static void warn(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.WARN)) {
			Log.w(AdException.decode("") + tag, msg, tr);
		}
	}

	/**
	 * Takes no message; Log.w then writes only the throwable and its stack trace.
	 */
	@SuppressWarnings("resource")
	public static void warn(String tag, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.WARN)) {
			Log.w(AdException.decode("") + tag, tr);
		}
	}

	@SuppressWarnings("resource")
	public static void error(String tag, String msg) {
		if (Log.isLoggable(AppContext.TAG, Log.ERROR)) {
			Log.e(LibraryConfig.decode("") + tag, msg);
		}
	}

	/**
	 * AbstractContentHttpManager.get reports fetch failures through this overload, so those
	 * failures appear only when the tag allows ERROR.
	 */
	public static void error(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.ERROR)) {
			Log.e(LibraryConfig.decode("") + tag, msg, tr);
		}

	}

	@TargetApi(8)
	public static void wtf(String tag, Throwable tr) {
		// ASSERT is the highest level, so this check passes unless the tag is set to suppress
		// everything.
		if (Log.isLoggable(AppContext.TAG, Log.ASSERT)) {
			Log.wtf(LibraryConfig.decode("") + tag, tr);
		}
	}

	@TargetApi(8)
	public static void wtf(String tag, String msg) {
		if (Log.isLoggable(AppContext.TAG, Log.ASSERT)) {
			Log.wtf(AdException.decode("") + tag, msg);
		}
	}

	@TargetApi(8)
	public static void wtf(String tag, String msg, Throwable tr) {
		if (Log.isLoggable(AppContext.TAG, Log.ASSERT)) {
			Log.wtf(AdException.decode("") + tag, msg, tr);
		}
	}

}
