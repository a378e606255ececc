/*
 * Parcelable result callback. When written to a parcel, it creates a LocalResultReceiver on first
 * use and writes that binder, which routes calls into onResultReceived. When read back, CREATOR
 * builds a ResultReceiver whose listener is either that same local object, if the binder is in
 * this process, or a proxy over the remote binder. sendResult forwards through the listener, so a
 * result sent from the receiving side reaches the original object's onResultReceived.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@SuppressLint({"BanParcelableUsage"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator() {
        @Override
        public ResultReceiver createFromParcel(Parcel source) {
            ResultReceiver receiver = new ResultReceiver();
            // A null binder gives a receiver with no listener, and sendResult on it does nothing.
            IBinder binder = source.readStrongBinder();
            int defaultTransaction = IResultReceiver.ResultReceiverStub.DEFAULT_TRANSACTION;
            IResultReceiver remoteListener;
            if (binder == null) {
                remoteListener = null;
            } else {
                // Use the local implementation when the binder lives in this process
                IInterface localInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof IResultReceiver) {
                    remoteListener = (IResultReceiver) localInterface;
                } else {
                    // Binders from another process are wrapped, so each onReceiveResult call
                    // becomes transaction 1 on the remote side.
                    IResultReceiver.ResultReceiverStub.ResultReceiverProxy proxy = new IResultReceiver.ResultReceiverStub.ResultReceiverProxy();
                    proxy.remote = binder;
                    remoteListener = proxy;
                }
            }
            receiver.listener = remoteListener;
            return receiver;
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public IResultReceiver listener;

    // Subclasses override this to handle results. The base version does nothing with them.
    public void onResultReceived(int resultCode, Bundle resultData) {
    }

    public final void sendResult(int resultCode, Bundle resultData) {
        IResultReceiver listener = this.listener;
        // Without a listener the result is dropped. A RemoteException from the proxy is caught
        // here and not passed to the caller.
        if (listener != null) {
            try {
                listener.onReceiveResult(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Locking on this object ensures that concurrent writes share one LocalResultReceiver
        // instead of each creating its own.
        synchronized (this) {
            // Lazily create the local binder that forwards results to onResultReceived
            if (this.listener == null) {
                this.listener = new LocalResultReceiver();
            }
            out.writeStrongBinder(this.listener.asBinder());
        }
    }

    // Inner, non-static class, so each instance is bound to the ResultReceiver whose
    // onResultReceived it calls.
    public final class LocalResultReceiver extends IResultReceiver.ResultReceiverStub {
        public LocalResultReceiver() {
            // Registering under DESCRIPTOR lets CREATOR's queryLocalInterface return this object
            // directly when the parcel is read in the same process.
            this.attachInterface(this, IResultReceiver.DESCRIPTOR);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onResultReceived(resultCode, resultData);
        }
    }

    public ResultReceiver() {
    }

}
