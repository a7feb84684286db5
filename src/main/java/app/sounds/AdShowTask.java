/*
 * Load listener that reveals the activity's banner container once an ad has loaded, so the
 * container stays hidden until then.
 */
package app.sounds;

import android.view.View;
import android.widget.FrameLayout;

import com.mivitix.faustopsounds.MainActivity;
import com.google.android.gms.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

public final class AdShowTask extends AdListener {

    public final MainActivity activity;

    public AdShowTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * When onAdLoaded() runs, the activity's adView container is made visible.
     */
    @Override
    public void onAdLoaded() {
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(ViewIds.adView);
        // A missing adView lookup throws here instead of failing on setVisibility.
        Intrinsics.checkNotNullExpressionValue(frameLayout, "adView");
        frameLayout.setVisibility(View.VISIBLE);
    }
}
