// Replacement for the billing library's Purchase, which no registry serves. Written from the
// app's callers: a purchase whose signature BillingManager has verified, kept as the billing
// service sent it.
package com.billingkit.library.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    // The purchase data JSON, exactly as signed.
    public final String originalJson;
    public final String signature;
    // The product id from the JSON ("productId"), e.g. "no_ads"; empty when missing.
    public final String sku;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = new JSONObject(originalJson).optString("productId");
    }
}
