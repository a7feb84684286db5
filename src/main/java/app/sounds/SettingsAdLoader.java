/*
 * Ad listener that makes the settings activity's adView frame visible once an ad loads; it finds
 * the frame through the activity's findCachedView and throws if the frame is missing.
 */
package app.sounds;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

import com.mivitix.faustopsounds.SettingsActivity;

public final class SettingsAdLoader extends AdListener {
    public final SettingsActivity activity;

    public SettingsAdLoader(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onAdLoaded() {
        FrameLayout adFrameLayout = (FrameLayout) this.activity.findCachedView(ViewIds.adView);
        Intrinsics.checkNotNullExpressionValue(adFrameLayout, "adView");
        adFrameLayout.setVisibility(View.VISIBLE);
    }
}
