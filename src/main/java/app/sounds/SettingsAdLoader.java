package app.sounds;

import android.view.View;
import android.widget.FrameLayout;

import b.e.b.a.a.b_2;
import d.j.b.c_2;

import com.mivitix.faustopsounds.SettingsActivity;

public final class SettingsAdLoader extends b_2 {
    public final SettingsActivity activity;

    public SettingsAdLoader(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void d() {
        // Makes the adView frame visible from this callback. Until it runs, the frame keeps the
        // visibility set by its layout.
        FrameLayout adFrameLayout = (FrameLayout) this.activity.findCachedView(ViewIds.adView);
        c_2.a(adFrameLayout, "adView");
        adFrameLayout.setVisibility(View.VISIBLE);
    }
}
