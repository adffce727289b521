/*
 * Reads and writes the app's ad unit ids and the optimized flag in preferences. The ad getters
 * take the store as a parameter and fall back to string resources, while getConfigRequest falls
 * back to null, so the first request carries no app id. saveConfig writes all six ids from a
 * backend response in one edit. The generic key methods at the end always use AppKeys.storage
 * instead of a passed store, and getFloat reads numbers that were stored as text.
 */
package de.blinkt.openvpn.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.AppKeys;
import de.blinkt.openvpn.model.ConfigRequest;
import de.blinkt.openvpn.model.response.ConfigResponse;

/**
 * The ad config and the phone-care state, kept in the app's preferences. Each ad id is the saved
 * value, else the app's default from its resources.
 */
public class AdConfig {
    private static final String APP_ID = "appId";
    private static final String INTERSTITIAL_ID = "interstitialId";
    private static final String EXIT_INTERSTITIAL_ID = "exitInterstitialId";
    private static final String BANNER_ID = "bannerId";
    private static final String NATIVE_ID = "nativeId";
    private static final String REWARDED_ID = "rewardedId";
    private static final String OPTIMIZED = "optimized";

    public static String getAppId(SharedPreferences storage, Context context) {
        // For example, with no saved appId this returns the admob_app_id resource string.
        return storage.getString(APP_ID, context.getString(R.string.admob_app_id));
    }

    public static String getInterstitialId(SharedPreferences storage, Context context) {
        return storage.getString(INTERSTITIAL_ID, context.getString(R.string.admob_interstitial_id));
    }

    public static String getExitInterstitialId(SharedPreferences storage, Context context) {
        return storage.getString(EXIT_INTERSTITIAL_ID, context.getString(R.string.admob_exit_interstitial_id));
    }

    public static String getBannerId(SharedPreferences storage, Context context) {
        return storage.getString(BANNER_ID, context.getString(R.string.admob_banner_id));
    }

    public static String getNativeId(SharedPreferences storage, Context context) {
        return storage.getString(NATIVE_ID, context.getString(R.string.admob_native_id));
    }

    public static String getRewardedId(SharedPreferences storage, Context context) {
        return storage.getString(REWARDED_ID, context.getString(R.string.admob_rewarded_id));
    }

    // Sends the app id saved so far, or null before the first config came.
    public static ConfigRequest getConfigRequest(SharedPreferences storage, boolean onlyVerify) {
        return new ConfigRequest(storage.getString(APP_ID, null), onlyVerify);
    }

    public static void saveConfig(SharedPreferences storage, ConfigResponse config) {
        // A null field in the response removes its key, since putString with null acts as remove,
        // so that id falls back to its resource default on the next read.
        storage.edit()
                .putString(APP_ID, config.appId)
                .putString(INTERSTITIAL_ID, config.interstitialId)
                .putString(EXIT_INTERSTITIAL_ID, config.exitInterstitialId)
                .putString(BANNER_ID, config.bannerId)
                .putString(NATIVE_ID, config.nativeId)
                .putString(REWARDED_ID, config.rewardedId)
                .apply();
    }

    public static boolean isOptimized(SharedPreferences storage) {
        return storage.getBoolean(OPTIMIZED, false);
    }

    /**
     * Only ever sets true; nothing in this class clears the flag again.
     */
    public static void setOptimized(SharedPreferences storage) {
        storage.edit().putBoolean(OPTIMIZED, true).apply();
    }

    public static boolean contains(String key) {
        // Unlike the methods above, these use the shared AppKeys.storage rather than a store
        // passed in.
        return AppKeys.storage.contains(key);
    }

    public static void remove(String key) {
        AppKeys.storage.edit().remove(key).apply();
    }

    public static void putString(String key, String value) {
        AppKeys.storage.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return AppKeys.storage.getString(key, defaultValue);
    }

    // Parses the text that putString stored.
    public static float getFloat(String key) {
        // A missing key parses "0" and gives 0f, and text that is not a number throws
        // NumberFormatException; for example, a stored "36.0" gives 36f.
        return Float.parseFloat(getString(key, "0"));
    }
}
