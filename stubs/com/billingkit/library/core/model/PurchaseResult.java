// Replacement for the billing library's PurchaseResult, which no registry serves. Written from
// the app's callers: the outcomes a purchase flow reports to its listener.
package com.billingkit.library.core.model;

public enum PurchaseResult {
    SUCCESS,
    CANCEL,
    ALREADY_OWNED,
    ERROR
}
