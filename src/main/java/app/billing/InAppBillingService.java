/*
 * Client side of a Binder interface with a single call, getBuyIntent. asInterface hands back an
 * in-process implementation when the binder offers one and otherwise wraps the binder in Proxy.
 * Proxy.getBuyIntent writes the interface token and the five arguments into a Parcel and sends
 * them with transaction code 3. It then rethrows any remote exception and reads back an optional
 * Bundle.
 */
package app.billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public interface InAppBillingService extends android.os.IInterface {
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class Stub extends android.os.Binder implements InAppBillingService {

        public static InAppBillingService asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // Proxy.getBuyIntent writes this same descriptor as the interface token, so the two
            // strings must stay identical.
            android.os.IInterface iin = obj.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
            if (((iin!=null)&&(iin instanceof InAppBillingService))) {
                return (InAppBillingService)iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements InAppBillingService
        {
            public android.os.IBinder remote;
            public Proxy(android.os.IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return remote;
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;

                try {

                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");

                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(sku);
                    _data.writeString(type);
                    _data.writeString(developerPayload);

                    // The receiving side must read the arguments in exactly the order written
                    // above. Flags of 0 make this a blocking two-way call that fills _reply.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();

                    // A leading int of 0 in the reply means a null Bundle; any other value means a
                    // parceled Bundle follows.
                    if ((0!=_reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    }
                    else
                        _result = null;

                }finally {
                    // Both parcels came from obtain() and are returned in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

        }

    }

}
