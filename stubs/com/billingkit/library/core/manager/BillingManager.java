// Replacement for the billing library's BillingManager, which no registry serves. Written from
// the app's callers: it binds the Play billing service, and counts a purchase only once its
// signature verifies against the app's public key.
package com.billingkit.library.core.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import app.billing.InAppBillingService;

import com.billingkit.library.core.model.ProductType;
import com.billingkit.library.core.model.Purchase;
import com.billingkit.library.core.model.PurchaseResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class BillingManager {

    public interface BillingListener {
        void onBillingReady();

        void onPurchaseResult(PurchaseResult result, Purchase purchase);
    }

    // The request code the purchase screen is started with.
    private static final int PURCHASE_REQUEST_CODE = 1001;

    public InAppBillingService service;
    public Context context;
    public ServiceConnection serviceConnection;
    public String developerPayload = "";
    public BillingListener listener;

    private final String base64PublicKey;
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean readyReported;

    public BillingManager(Context context, String base64PublicKey) {
        this.context = context;
        this.base64PublicKey = base64PublicKey;
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = InAppBillingService.Stub.asInterface(binder);
                // A null binder is no service, so billing is not ready.
                if (service != null && listener != null && !readyReported) {
                    readyReported = true;
                    listener.onBillingReady();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    // The purchases this manager has verified; INAPP is the only type there is.
    public List<Purchase> getPurchases(ProductType type) {
        return new ArrayList<>(purchases);
    }

    /**
     * Claims only the purchase screen's result (request code 1001) and reports its outcome to the
     * listener. A purchase succeeds only when its signature verifies.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            report(PurchaseResult.CANCEL, null);
            return true;
        }
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            Integer responseCode = getInteger(data.getExtras(), "RESPONSE_CODE");
            String json = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (responseCode != null && responseCode == 0 && json != null && signature != null
                    && verify(json, signature)) {
                try {
                    purchase = new Purchase(json, signature);
                } catch (Exception e) {
                    purchase = null;
                }
            }
        }
        if (purchase != null) {
            purchases.add(purchase);
            report(PurchaseResult.SUCCESS, purchase);
        } else {
            report(PurchaseResult.ERROR, null);
        }
        return true;
    }

    // The number under key, or null when there is no bundle or no number there.
    @SuppressWarnings("deprecation")
    public Integer getInteger(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return null;
    }

    private void report(PurchaseResult result, Purchase purchase) {
        if (listener != null) {
            listener.onPurchaseResult(result, purchase);
        }
    }

    // True only when signature is a valid SHA1withRSA signature of json under the app's key.
    private boolean verify(String json, String signature) {
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(json.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // A key that does not decode, a signature that is no base64, or any other failure.
            return false;
        }
    }
}
