// Stand-in for the Google Mobile Ads SDK class AdListener, which is not served here.
package com.google.android.gms.ads;

/** Every callback does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void f() { }
    public void i() { }
    public void k() { }
    public void m() { }
}
