package de.blinkt.openvpn;

import android.content.SharedPreferences;

public class AppKeys {
    // The app's preferences; set by VpnApplication before any screen reads them.
    public static SharedPreferences storage;

    // Key of the cooler's stored temperature.
    public static final String PREF_KEY = "cpu_temperature";
}
