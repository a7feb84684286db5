package com.mivitix.faustopsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.billingkit.library.core.service.StandInBillingService;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric, as a device with the Play Store would give it: the billing
 * service bound for its BIND intent, and media that plays for 200 ms once prepared.
 */
public final class Host {
    private Host() {
    }

    public static StandInBillingService install(Application app) {
        StandInBillingService billing = new StandInBillingService(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "BillingService"), billing);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        return billing;
    }
}
