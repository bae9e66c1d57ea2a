// Stand-in for the ad service's load error; the stand-in never fails to load, so nothing makes one.
package com.google.android.gms.ads;

public class LoadAdError {
}
