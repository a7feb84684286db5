package app.sounds;

import com.billingkit.library.core.model.PurchaseResult;

public final class ResultSwitchMap {

    /**
     * Indexed by ordinal. Constants other than SUCCESS and CANCEL map to 0.
     */
    public static final int[] $SwitchMap$b$d$a$a$b$c_2 = new int[PurchaseResult.values().length];

    static {
        $SwitchMap$b$d$a$a$b$c_2[PurchaseResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$b$d$a$a$b$c_2[PurchaseResult.CANCEL.ordinal()] = 2;
    }

}
