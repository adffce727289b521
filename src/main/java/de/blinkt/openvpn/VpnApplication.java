/*
 * Fills AppKeys.storage with the private "app" preferences and plants Timber's debug tree once,
 * when the process starts.
 */
package de.blinkt.openvpn;

import android.app.Application;

import timber.log.Timber;

public class VpnApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppKeys.storage = getSharedPreferences("app", MODE_PRIVATE);
        Timber.plant(new Timber.DebugTree());
    }
}
