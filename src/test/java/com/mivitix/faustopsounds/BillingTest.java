/*
 * Robolectric tests of the ad banners and the no-ads purchase in MainActivity and
 * SettingsActivity, and of the InAppBillingService binder stub. Tests that start activities
 * through Host get a bound billing service whose responseCode they may set, while the one that
 * builds activities directly covers the case with no service at all. Other tests swap the
 * activity's service for a proxy over Remote to check exactly what a buy call sends and how the
 * reply comes back. The "hasPurchase" flag in the "preferences" file is what both activities read
 * to hide ads.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import app.billing.InAppBillingService;
import com.billingkit.library.core.model.PurchaseResult;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Interface token the proxy writes first; Remote enforces it, so a parcel carrying any other
     * token fails there instead of being read.
     */
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /**
     * Text of the failure toast, shown both for a purchase that does not verify and for a buy
     * request the service refuses.
     */
    private static final String FAILED = "Não foi possível realizar a compra no momento!";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app writes. Robolectric gives each test a fresh application,
     * so values set here do not carry over to the next test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("preferences", 0);

    /** A remote billing service: records the call and replies with reply, or throws when failing. */
    static class Remote extends Binder {
        /**
         * Filled in the order the proxy writes the call: transaction code, API version, package,
         * SKU, type, then developer payload.
         */
        List<Object> call;
        Bundle reply;
        boolean failing;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel out, int flags) {
            data.enforceInterface(DESCRIPTOR);
            call = Arrays.asList(code, data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
            if (failing) {
                // The exception travels back in the reply parcel, and the caller of the proxy sees
                // it as an IllegalStateException, as the last test checks.
                out.writeException(new IllegalStateException("busy"));
                return true;
            }
            out.writeNoException();
            // A 1 says a bundle follows and a 0 stands for a null reply; the empty-reply test
            // relies on the 0 to get null back.
            out.writeInt(reply == null ? 0 : 1);
            if (reply != null) {
                reply.writeToParcel(out, 0);
            }
            return true;
        }
    }

    /**
     * A local stub whose getBuyIntent is never called here; it only shows that asInterface hands
     * back a local object unchanged.
     */
    static class Local extends InAppBillingService.Stub {
        Local() {
            // Registering this object under DESCRIPTOR lets asInterface find it as the local
            // interface and return it instead of building a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void billingReadyStoresNoPurchaseAndShowsBanners() {
        Host.install(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.setup().get();
        Host.idle();
        // The default of true means this passes only if the app itself wrote false once billing
        // was ready.
        assertFalse(prefs.getBoolean("hasPurchase", true));
        ViewGroup mainAds = main.findViewById(R.id.adView);
        assertEquals(View.GONE, mainAds.getVisibility());
        AdView banner = (AdView) mainAds.getChildAt(0);
        // The banner is sized to the full screen width in dp.
        assertEquals(main.getResources().getConfiguration().screenWidthDp, banner.getAdSize().getWidth());
        // Each banner stays GONE until its ad listener reports a load.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, mainAds.getVisibility());
        prefs.edit().putBoolean("hasPurchase", true).commit();
        // Pausing and resuming makes MainActivity read the flag again, which hides the banner
        // without any new ad load.
        controller.pause().resume();
        assertEquals(View.GONE, mainAds.getVisibility());

        // Although the flag was just set true, starting SettingsActivity with billing ready stores
        // false again, as the next assertion shows.
        SettingsActivity settings = Host.start(SettingsActivity.class);
        assertFalse(prefs.getBoolean("hasPurchase", true));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.remove_ads).getVisibility());
        ViewGroup ads = settings.findViewById(R.id.adView);
        assertEquals(View.GONE, ads.getVisibility());
        ((AdView) ads.getChildAt(0)).getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    @Test
    public void withoutBillingServiceNoBannerNoRemoveAdsAndTheButtonDoesNothing() {
        // With no Host.install no billing service is bound. No banner view is added, remove_ads
        // stays hidden, the flag is never written, and a click neither starts a purchase nor shows
        // a toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.adView)).getChildCount());
        assertEquals(View.GONE, settings.findViewById(R.id.remove_ads).getVisibility());
        assertFalse(prefs.contains("hasPurchase"));
        settings.findViewById(R.id.remove_ads).performClick();
        assertNull(shadowOf(settings).getLastIntentSenderRequest());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void removeAdsBuysNoAdsWithRequest1001AndSuccessHidesAds() {
        SettingsActivity a = Host.start(SettingsActivity.class);
        Remote remote = new Remote();
        PendingIntent buy = PendingIntent.getActivity(app, 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE);
        remote.reply = new Bundle();
        remote.reply.putInt("RESPONSE_CODE", 0);
        remote.reply.putParcelable("BUY_INTENT", buy);
        // Replaces the activity's service with a proxy over Remote so that the exact buy call can
        // be recorded.
        a.billingManager.service = InAppBillingService.Stub.asInterface(remote);
        a.findViewById(R.id.remove_ads).performClick();
        // Expected call: transaction 3, API version 3, this package, SKU "no_ads", type "inapp"
        // and an empty payload.
        assertEquals(Arrays.asList(3, 3, app.getPackageName(), "no_ads", "inapp", ""), remote.call);
        ShadowActivity.IntentSenderRequest request = shadowOf(a).getLastIntentSenderRequest();
        // The BUY_INTENT from the reply is launched for result under request code 1001, the same
        // code the onActivityResult calls below use.
        assertEquals(1001, request.requestCode);
        assertEquals("buy", shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getAction());

        // A SUCCESS result hides remove_ads and the banner and stores the flag as true.
        a.onPurchaseResult(PurchaseResult.SUCCESS, null);
        assertEquals(View.GONE, a.findViewById(R.id.remove_ads).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        assertTrue(prefs.getBoolean("hasPurchase", false));
    }

    @Test
    public void cancelledUnverifiedAndAlreadyOwnedPurchasesToastAndStoreNothing() {
        SettingsActivity a = Host.start(SettingsActivity.class);
        // RESULT_CANCELED under 1001 only shows the cancel toast.
        a.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals("Compra cancelada!", ShadowToast.getTextOfLatestToast());

        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"no_ads\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // This purchase data and signature do not verify. The result is the failure toast, the
        // flag stays false and remove_ads stays visible.
        a.onActivityResult(1001, Activity.RESULT_OK, data);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("hasPurchase", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.remove_ads).getVisibility());

        ShadowToast.reset();
        // With a nonzero response code from the bound service, the buy request fails with the
        // toast and no intent is launched.
        Host.billing.responseCode = 7;
        a.findViewById(R.id.remove_ads).performClick();
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getLastIntentSenderRequest());
    }

    @Test
    public void stubGivesTheLocalServiceOrAProxyThatTransacts3() throws Exception {
        // A null binder gives null, and a binder carrying the local interface gives that same
        // object. Any other binder gives a proxy that transacts with code 3 and passes its
        // arguments through in order.
        assertNull(InAppBillingService.Stub.asInterface(null));
        Local local = new Local();
        assertSame(local, InAppBillingService.Stub.asInterface(local));

        Remote remote = new Remote();
        remote.reply = new Bundle();
        remote.reply.putString("answer", "ok");
        InAppBillingService proxy = InAppBillingService.Stub.asInterface(remote);
        assertEquals("ok", proxy.getBuyIntent(5, "pkg", "no_ads", "inapp", "payload").getString("answer"));
        assertEquals(Arrays.asList(3, 5, "pkg", "no_ads", "inapp", "payload"), remote.call);
    }

    @Test
    public void proxyGivesNullForAnEmptyReplyAndRethrowsTheRemoteException() throws Exception {
        Remote remote = new Remote();
        InAppBillingService proxy = InAppBillingService.Stub.asInterface(remote);
        // Remote has no reply bundle, so it writes 0 and the proxy returns null.
        assertNull(proxy.getBuyIntent(3, "pkg", "no_ads", "inapp", ""));
        remote.failing = true;
        assertThrows(IllegalStateException.class, () -> proxy.getBuyIntent(3, "pkg", "no_ads", "inapp", ""));
    }
}
