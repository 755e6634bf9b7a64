/*
 * Stand-in for StartApp's banner: a plain empty view, no ad and no network call.
 */
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

    public Banner(Activity activity) {
        super(activity);
    }
}
