package app.sounds;

public final class AdRefreshTask extends b.e.b.a.a.b_2 {

    public final SoundAdapter adapter;

    public AdRefreshTask(SoundAdapter soundAdapter) {
        this.adapter = soundAdapter;
    }

    /**
     * The adapter is dereferenced directly, so it must be non-null. A null interstitialAd ends in
     * the throw below.
     */
    @Override
    public void d() {
        SoundAdapter soundAdapter = this.adapter;
        b.e.b.a.a.i interstitialAd = soundAdapter.interstitialAd;
        Boolean loaded = interstitialAd != null ? Boolean.valueOf(interstitialAd.a()) : null;
        if (loaded != null) {
            // c() is reached only when a() reports true.
            if (loaded.booleanValue()) {
                b.e.b.a.a.i currentAd = soundAdapter.interstitialAd;
                if (currentAd != null) {
                    currentAd.a_5.c();
                }
            }
        } else {
            d.j.b.c_2.a();
            throw null;
        }
    }
}
