/*
 * Defines a Binder interface with a single call, notifymsg, which takes three ints and returns an
 * int. Stub is the receiving side: it unpacks incoming transactions and calls the implementation's
 * notifymsg. Proxy is the calling side: it packs the three arguments into a Parcel and waits for
 * the int reply. asInterface picks between them, returning the local object in the same process
 * and otherwise a Proxy around the remote binder.
 */
package android.inputsource;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInputSourceClient extends IInterface {
    int notifymsg(int arg0, int arg1, int arg2) throws RemoteException;

    public abstract static class Stub extends Binder implements IInputSourceClient {
        /**
         * Proxy writes this same string as a literal token, and enforceInterface checks it on
         * receipt, so the two must always change together.
         */
        private static final String DESCRIPTOR = "android.inputsource.IInputSourceClient";
        /**
         * Proxy.notifymsg passes the literal 1 to transact, so this value must stay equal to it.
         */
        static final int TRANSACTION_notifymsg = 1;

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInputSourceClient asInterface(IBinder iBinder) {
            IInterface iInterface;
            if (iBinder == null) {
                return null;
            }
            // A local object is found only when the binder was created in this process by a Stub;
            // otherwise a Proxy is built to marshal the calls.
            iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IInputSourceClient)) {
                return new Proxy(iBinder);
            }
            return (IInputSourceClient) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifymsg:
                    data.enforceInterface(DESCRIPTOR);
                    // The three readInt calls run left to right, so the arguments arrive in the
                    // same order Proxy wrote them.
                    int _result = this.notifymsg(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                default:
            }
            // Codes other than the two handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IInputSourceClient {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.inputsource.IInputSourceClient";
            }

            @Override
            public int notifymsg(int arg0, int arg1, int arg2) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.inputsource.IInputSourceClient");
                    _data.writeInt(arg0);
                    _data.writeInt(arg1);
                    _data.writeInt(arg2);

                    // Flag 0 makes the call synchronous, so _reply is filled before transact
                    // returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the remote notifymsg wrote in place of
                    // writeNoException, before the result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
