// Plain stand-in for the Play Store's billing service, which is not rebuilt here. Tests and the
// start command bind it for the billing BIND intent, as the Play Store would. It answers only the
// buy-intent call (transaction 3) and never reports anything as owned by itself.
package com.billingkit.library.core.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public class StandInBillingService extends Binder {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int GET_BUY_INTENT = 3;

    /**
     * The RESPONSE_CODE of every buy-intent reply. 0 (the default) opens the purchase screen; a
     * test may set another code, e.g. 7 for "already owned".
     */
    public int responseCode = 0;

    private final Context context;

    public StandInBillingService(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != GET_BUY_INTENT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // Read in the order the caller's Proxy writes them: the api version, then four strings.
        data.readInt();
        data.readString();
        data.readString();
        data.readString();
        data.readString();

        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", responseCode);
        if (responseCode == 0) {
            Intent purchase = new Intent("com.android.vending.billing.PURCHASE");
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        }
        reply.writeNoException();
        reply.writeInt(1);
        result.writeToParcel(reply, 0);
        return true;
    }
}
