package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's start call: an ad service is not rebuilt here, so
 * initializing it does nothing.
 */
public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
