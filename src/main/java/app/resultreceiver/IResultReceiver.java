/*
 * Defines a binder interface that delivers a result code and an optional Bundle. The stub side
 * unpacks incoming transaction 1 and passes it to the enclosing LocalResultReceiver. The proxy
 * side packs the same fields into a one-way transaction on a remote binder. Both sides use
 * DESCRIPTOR as the interface token and must agree on field order: the int code, then a presence
 * flag, then the Bundle if the flag is non-zero.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    public abstract static class ResultReceiverStub extends Binder implements IResultReceiver {

        @Override
        public final IBinder asBinder() {
            // The stub is itself a Binder, so it returns itself as the binder object.
            return (IBinder)this;
        }

        @Override
        public final boolean onTransact(int code, Parcel xiParcel, Parcel data, int flags) throws RemoteException {
            Parcelable.Creator creator1;
            // Only call transaction codes carry the interface token
            if (code >= 1 && code <= 16777215) {
                xiParcel.enforceInterface(DESCRIPTOR);
            }
            // Here xiParcel is the incoming data and the parameter named data is the reply, so the
            // descriptor is written back to the caller.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                data.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                // Codes other than 1 and the interface query are left to Binder's default
                // handling.
                return super.onTransact(code, xiParcel, data, flags);
            } else {

                // Fields are read in the order the proxy writes them, starting with the result
                // code.
                int param1 = xiParcel.readInt();
                creator1 = Bundle.CREATOR;
                // A flag of 0 means no Bundle follows, matching the proxy's writeInt(0) branch.
                // Any non-zero flag reads the Bundle that comes next.
                Bundle param2 = (Bundle) (xiParcel.readInt() != 0 ? creator1.createFromParcel(xiParcel) : null);
                ((ResultReceiver.LocalResultReceiver) this).onReceiveResult(param1, param2);
                return true;
            }
        }
        public static final int DEFAULT_TRANSACTION = 0;

        public static final class ResultReceiverProxy implements IResultReceiver {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onReceiveResult(int result, Bundle resultData) throws RemoteException {
                Parcel parcel = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
                    parcel.writeInt(result);
                    if (resultData != null) {
                        parcel.writeInt(1);
                        // Flag 1 tells the stub that Bundle bytes follow.
                        resultData.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // FLAG_ONEWAY sends the transaction without waiting for the receiver, so no
                    // reply parcel is passed.
                    this.remote.transact(1, parcel, (Parcel)null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even if transact throws.
                    parcel.recycle();
                }

            }
        }
    }
}
