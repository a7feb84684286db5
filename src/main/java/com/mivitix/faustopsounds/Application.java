/*
 * Initializes the Google Mobile Ads SDK once at process start, with the app id read from string
 * resources.
 */
package com.mivitix.faustopsounds;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

public final class Application extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        String string = getResources().getString(R.string.admob_app_id);
        MobileAds.initialize(this, string);
    }
}
