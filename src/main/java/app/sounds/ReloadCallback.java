package app.sounds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadCallback extends AdListener {
    public final SoundsAdapter owner;

    @Override
    public void onAdLoaded() {
        InterstitialAd currentAd;
        SoundsAdapter soundsAdapter = this.owner;
        InterstitialAd interstitialAd = soundsAdapter.interstitialAd;
        Boolean loaded = null;
        if (interstitialAd != null) {
            loaded = interstitialAd.isLoaded();
        }
        // A null interstitialAd leaves loaded null and goes to the else branch. The field must be
        // set before onAdLoaded() runs.
        if (loaded != null) {
            // The field is read again here, so a reassignment since the check above is seen.
            if (loaded.booleanValue() && (currentAd = soundsAdapter.interstitialAd) != null) {
                currentAd.show();
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ReloadCallback(SoundsAdapter soundsAdapter) {
        this.owner = soundsAdapter;
    }
}
