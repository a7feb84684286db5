/*
 * Shows the adapter's interstitial ad as soon as it finishes loading, by acting as the ad's load
 * listener; it reads the ad through the adapter each time rather than holding its own reference.
 */
package app.sounds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class AdRefreshTask extends AdListener {

    public final SoundAdapter adapter;

    public AdRefreshTask(SoundAdapter soundAdapter) {
        this.adapter = soundAdapter;
    }

    @Override
    public void onAdLoaded() {
        SoundAdapter soundAdapter = this.adapter;
        InterstitialAd interstitialAd = soundAdapter.interstitialAd;
        // A null ad gives a null flag, which takes the else branch and throws a
        // NullPointerException through throwNpe.
        Boolean loaded = interstitialAd != null ? Boolean.valueOf(interstitialAd.isLoaded()) : null;
        if (loaded != null) {
            // show() is reached only when isLoaded() reports true.
            if (loaded.booleanValue()) {
                // The field is read again, so a null ad at this point is skipped.
                InterstitialAd currentAd = soundAdapter.interstitialAd;
                if (currentAd != null) {
                    currentAd.show();
                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
