// Replacement for the billing library's ProductType, which no registry serves. Written from the
// app's callers, which only use INAPP and its type string.
package com.billingkit.library.core.model;

public enum ProductType {
    INAPP("inapp");

    private final String type;

    ProductType(String type) {
        this.type = type;
    }

    // The type string the billing service expects, e.g. "inapp".
    public String getType() {
        return type;
    }
}
