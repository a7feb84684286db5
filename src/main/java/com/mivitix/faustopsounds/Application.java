package com.mivitix.faustopsounds;

import a.q.b_2;

import b.e.b.a.g.a.de2;

public final class Application extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        // The app id is read from resources once per process, before any activity starts.
        String string = getResources().getString(R.string.admob_app_id);
        de2.b().a(this, string, null);
    }
}
