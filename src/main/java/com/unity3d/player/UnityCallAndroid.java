/*
 * Static helpers that return the device's API level and the default locale's country code, and
 * hold a flag set through PlayintAds.
 */
package com.unity3d.player;

import android.os.Build;

import java.util.Locale;

public class UnityCallAndroid
{
    public static boolean IsPlayingAds;
    public static int GetAndroidVersion(){
        return android.os.Build.VERSION.SDK_INT;
    }
    public static  String GetState(){
        Locale locale = Locale.getDefault();
        return locale.getCountry();
}
    public static void PlayintAds(boolean pm){

        IsPlayingAds = pm;
    }
}
