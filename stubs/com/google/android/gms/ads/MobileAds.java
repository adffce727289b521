// Stand-in for the Google Mobile Ads SDK class MobileAds, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;

public class MobileAds {
    private static volatile InitializationStatus status;

    public static void initialize(Context context, String appId) {
        AdapterStatus adapter = new AdapterStatus(AdapterStatus.State.READY, "Stand-in adapter", 0);
        status = new InitializationStatus(Collections.singletonMap("stand-in", adapter));
    }

    /** Null until initialize has been called. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }
}
