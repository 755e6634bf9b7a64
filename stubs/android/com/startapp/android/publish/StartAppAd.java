/*
 * Stand-in for StartApp's ad SDK, which no registry here serves: it shows no ad and makes no
 * network call. FirstFragment builds it before it is attached, so the context may be null.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
