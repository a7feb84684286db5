/*
 * Maps each PurchaseResult ordinal to a switch case: SUCCESS to 1, CANCEL to 2, and any other
 * result to 0.
 */
package app.sounds;

import com.billingkit.library.core.model.PurchaseResult;

public final class ResultSwitchMap {

    public static final int[] purchaseResultCases = new int[PurchaseResult.values().length];

    static {
        purchaseResultCases[PurchaseResult.SUCCESS.ordinal()] = 1;
        purchaseResultCases[PurchaseResult.CANCEL.ordinal()] = 2;
    }

}
