/*
 * Dispatches clicks from the settings screen by a fixed index given at construction: 0 flips the
 * sound switch, 1 opens the store listing, 2 opens the developer page, and 3 starts buying the
 * "no_ads" in-app item. For index 3 it asks the bound billing service for a buy bundle and, on
 * response code 0, launches the bundled intent with request code 1001, so the result comes back
 * through SettingsActivity.onActivityResult to the billing manager. Response code 7 is reported
 * straight to the billing listener as ALREADY_OWNED.
 */
package com.mivitix.faustopsounds;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.billing.InAppBillingService;
import com.billingkit.library.core.manager.BillingManager;
import com.billingkit.library.core.model.ProductType;
import com.billingkit.library.core.model.PurchaseResult;
import app.sounds.ViewIds;

// Click handler for the settings screen; index selects the action
public final class ClickListener implements View.OnClickListener {
    /**
     * SettingsActivity.onCreate builds one instance per clickable view, so this single class
     * serves four views.
     */
    public final int index;
    public final SettingsActivity owner;

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                ((SwitchCompat) this.owner.findCachedView(ViewIds.switchCompat)).performClick();
                break;
            case 1:
                this.owner.openPlayStore();
                break;
            case 2:
                this.owner.launchUrl("https://play.google.com/store/apps/developer?id=ExampleStudio");
                break;
            case 3:
                SettingsActivity activity = this.owner;
                BillingManager billingManager = activity.billingManager;
                ProductType productType = ProductType.INAPP;

                try {
                    Bundle bundle = null;
                    InAppBillingService service = billingManager.service;
                    if (service != null) {
                        // The billing service can only be asked when it is bound; when it is null,
                        // the bundle stays null.
                        bundle = service.getBuyIntent(3, billingManager.context.getPackageName(), "no_ads", productType.getType(), billingManager.developerPayload);
                    }

                    Integer responseCode = billingManager.getInteger(bundle, "RESPONSE_CODE");

                    if (responseCode != null && responseCode == 0) {
                        PendingIntent pendingIntent;
                        if (bundle != null) {
                            pendingIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                        } else {
                            pendingIntent = null;
                        }

                        try {
                            // Request code 1001 is what SettingsActivity.onActivityResult passes
                            // to the billing manager with the purchase result.
                            activity.startIntentSenderForResult(pendingIntent != null ? pendingIntent.getIntentSender() : null, 1001, new Intent(), 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            // onClick cannot declare the checked SendIntentException, so it is
                            // rethrown unchanged as if unchecked.
                            throw sneakyThrow(e);
                        }

                        return;
                    }

                    // 7: the item is already owned
                    if (responseCode != null && responseCode == 7) {
                        BillingManager.BillingListener listener = billingManager.listener;
                        if (listener != null) {
                            listener.onPurchaseResult(PurchaseResult.ALREADY_OWNED, null);
                        }
                    }

                    // Any other response code, or none, ends the click with no feedback to the
                    // user.
                    return;
                } catch (RemoteException e) {
                    // A failed binder call is only logged.
                    e.printStackTrace();
                    return;
                }
            default:
                // Any index other than 0 to 3 throws.
                throw new NullPointerException();
        }

    }

    public ClickListener(int index, SettingsActivity owner) {
        this.index = index;
        this.owner = owner;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime and T is inferred as an unchecked type at the call site,
        // so the checked exception propagates unwrapped; the RuntimeException return type only
        // lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
