package app.sounds;

import d.j.b.c_2;

public final class ReloadCallback extends b.e.b.a.a.b_2 {
    public final SoundsAdapter owner;

    @Override
    public void d() {
        b.e.b.a.a.i iVar;
        SoundsAdapter soundsAdapter = this.owner;
        b.e.b.a.a.i iVar2 = soundsAdapter.interstitialAd;
        Boolean bool = null;
        if (iVar2 != null) {
            bool = iVar2.a();
        }
        // A null interstitialAd leaves bool null and goes to the else branch. The field must be
        // set before d() runs.
        if (bool != null) {
            // The field is read again here, so a reassignment since the check above is seen.
            if (bool.booleanValue() && (iVar = soundsAdapter.interstitialAd) != null) {
                iVar.a_5.c();
            }
        } else {
            c_2.a();
            throw null;
        }
    }

    public ReloadCallback(SoundsAdapter soundsAdapter) {
        this.owner = soundsAdapter;
    }
}
