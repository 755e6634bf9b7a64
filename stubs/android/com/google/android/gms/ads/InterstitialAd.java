/*
 * Stand-in for Google's ads SDK: the type alone, which VideoViewActivity declares a field of.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
