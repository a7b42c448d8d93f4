package com.badlogic.gdx;

import android.content.Context;

/**
 * Stand-in for the third-party ads SDK's start call: an ad service is not rebuilt here, so
 * starting it does nothing.
 */
public class AdsApi {

    public static void start(Context context) {
    }
}
