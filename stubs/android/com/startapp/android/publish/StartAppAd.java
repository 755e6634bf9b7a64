/*
 * Stand-in for StartApp's ad SDK, which no registry here serves: it shows no ad and makes no
 * network call. Like an ad, it keeps the application context of the screen it is built for.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
