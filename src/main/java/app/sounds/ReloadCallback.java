package app.sounds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadCallback extends AdListener {
    public final SoundsAdapter owner;

    @Override
    public void onAdLoaded() {
        InterstitialAd iVar;
        SoundsAdapter soundsAdapter = this.owner;
        InterstitialAd iVar2 = soundsAdapter.interstitialAd;
        Boolean bool = null;
        if (iVar2 != null) {
            bool = iVar2.isLoaded();
        }
        // A null interstitialAd leaves bool null and goes to the else branch. The field must be
        // set before onAdLoaded() runs.
        if (bool != null) {
            // The field is read again here, so a reassignment since the check above is seen.
            if (bool.booleanValue() && (iVar = soundsAdapter.interstitialAd) != null) {
                iVar.show();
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
