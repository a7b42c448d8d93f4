/*
 * Keeps a session ID and a server-supplied text in a private SharedPreferences file. getSessionId
 * reuses the stored ID while it was last used within 20 minutes on the elapsedRealtime clock.
 * Otherwise it creates a new ID by hashing the application context's string form, the Android ID
 * and a persistent counter. Each read refreshes the last-used time, so the timeout counts from the
 * last access, not from creation. The server text is rewritten only when it differs from the saved
 * copy.
 */
package com.garlelor.sponsor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class SessionStorage {
    private static  final String LOG_TAG = "WhiteFoxStorage";
    private static final String PREFS_NAME = "session.props";
    private static final String SERVER_STORAGE_KEY = "server-storage";
    private static final String SESSION_ID_KEY = "session-id";
    private static final String SESSION_INC_KEY = "session-inc";
    private static final String LAST_USED_KEY = "last-used-time";
    private static final Long SESSION_TIMEOUT_MS = 1200000L; // 20 mins

    /**
     * The counter makes each new session's hash input differ even on the same device and app.
     */
    private static String buildSessionId(String appContext, String androidId, long increment) {
        return DeviceUtils.hashPrimary(appContext + androidId + increment);
    }

    private static String readSessionId(Context context) {
        SharedPreferences props = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = props.edit();
        // Updating the timestamp on every read keeps an active session alive.
        editor.putLong(LAST_USED_KEY, SystemClock.elapsedRealtime());
        editor.commit();

        // Returns an empty string if the key is missing, but getSessionId only calls this after
        // checking that the key exists.
        String result = props.getString(SESSION_ID_KEY, "");
        AdLogger.debug(LOG_TAG, String.format(AppContext.decode(""), result));

        return result;
    }

    public static String getSessionId(Context context) {
        SharedPreferences props = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastUsed = props.getLong(LAST_USED_KEY, 0);
        long currentTime = SystemClock.elapsedRealtime();

        // The timeout check uses a strict greater-than, so a gap of exactly 1,200,000 ms keeps the
        // session. For example, lastUsed 5,000,000 and now 6,300,000 give 1,300,000, so a new
        // session is created.
        if (currentTime < lastUsed || !props.contains(SESSION_ID_KEY)) {
            // elapsedRealtime restarts on reboot
            // reboot occurred, or no session yet (fresh install), need to create one
            return createSession(context);
        } else if (currentTime - lastUsed > SESSION_TIMEOUT_MS) {
            // session has timed out, need a new session
            return createSession(context);
        } else {
            // current session still valid
            return readSessionId(context);
        }
    }

    /**
     * save server storage to local if it changed
     */
    public static void saveServerStorage(Context context, String content) {
        AdLogger.verbose(LOG_TAG, LibraryConfig.decode(""));

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String savedContent = settings.getString(SERVER_STORAGE_KEY, "");

        // Skips the write when the content matches the saved copy; an empty content with nothing
        // saved also writes nothing, because the lookup default is empty too.
        if (!savedContent.equals(content)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(SERVER_STORAGE_KEY, content);
            editor.commit();
        }
    }

    /**
     * create a new session id and store it locally
     */
    private static String createSession(Context context) {
        String sessionId;
        AdLogger.debug(LOG_TAG, AppContext.decode(""));
        SharedPreferences props = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The counter is 1 for the first session and is persisted, so it keeps rising across
        // reboots and timeouts.
        long inc = props.getLong(SESSION_INC_KEY, 0)  + 1;
        sessionId = buildSessionId(
                context.getApplicationContext().toString(),
                DeviceUtils.getAndroidId(context),
                inc
        );

        // Writes the counter, ID and timestamp in one commit so they stay consistent with each
        // other.
        SharedPreferences.Editor editor = props.edit();
        editor.putLong(SESSION_INC_KEY, inc);
        editor.putString(SESSION_ID_KEY, sessionId);
        editor.putLong(LAST_USED_KEY, SystemClock.elapsedRealtime());
        editor.commit();

        AdLogger.debug(LOG_TAG, String.format(LibraryConfig.decode(""), sessionId, inc));

        return sessionId;
    }

    /**
     * load server storage from local
     */
    public static String loadServerStorage(Context context) {
        AdLogger.verbose(LOG_TAG, LibraryConfig.decode(""));
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved yet.
        return settings.getString(SERVER_STORAGE_KEY, "");
    }
}
