// Stand-in for the Google Mobile Ads SDK class MediaContent, which is not served here.
package com.google.android.gms.ads;

public class MediaContent {
}
