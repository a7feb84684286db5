package app.sounds;

import android.widget.FrameLayout;

import com.mivitix.faustopsounds.MainActivity;

public final class AdShowTask extends b.e.b.a.a.b_2 {

    public final MainActivity activity;

    public AdShowTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * When d() runs, the activity's adView container is made visible (0 is VISIBLE).
     */
    @Override
    public void d() {
        FrameLayout frameLayout = (FrameLayout) this.activity._$_findCachedViewById(ViewIds.adView);
        d.j.b.c_2.a(frameLayout, "adView");
        frameLayout.setVisibility(0);
    }
}
