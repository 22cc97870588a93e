/*
 * Carries a single boolean callback, reportParkingState, from one process to another over Binder.
 * Stub.asInterface gives a caller in the same process the registered Stub itself and any other
 * caller a Proxy. The Proxy writes the interface token and the boolean as an int, 1 or 0, under
 * transaction code 1. Stub.onTransact checks the token, turns any nonzero int back into true and
 * calls the subclass. When the receiver does not handle the code, a write-once default
 * implementation takes the call locally.
 */
package com.solvatro.midwareproxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDTVCallBackInterface  extends IInterface
{
    void reportParkingState(boolean state) throws RemoteException;

    public static abstract class Stub extends Binder implements IDTVCallBackInterface
    {
        private static final java.lang.String DESCRIPTOR = "com.solvatro.midwareproxy.binder.callback.IDTVCallBackInterface";
        static final int TRANSACTION_reportParkingState = 1;

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDTVCallBackInterface asInterface(IBinder binder)
        {
            if ((binder == null))
            {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);

            if (((iInterface != null) && (iInterface instanceof IDTVCallBackInterface)))
            {
                return ((IDTVCallBackInterface) iInterface);
            }

            return new Proxy(binder);
        }

        public static IDTVCallBackInterface getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IDTVCallBackInterface impl)
        {
            // Write-once: only the first non-null impl is kept and true returned; any later call
            // returns false.
            if (Proxy.sDefaultImpl == null && impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder()
        {
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException
        {
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // The code must equal the one Proxy sends, or the call falls through to Binder's
                // default handling.
                case TRANSACTION_reportParkingState:
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy sending true writes 1, and 1 != 0 restores true; any nonzero int reads
                    // as true.
                    reportParkingState((0 != data.readInt()));
                    reply.writeNoException();
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDTVCallBackInterface
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void reportParkingState(boolean state) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(((true == state) ? 1 : 0));
                    // A synchronous call; if the receiver returns false for the code and a default
                    // impl exists, that impl handles the call here instead.
                    if (!this.mRemote.transact(TRANSACTION_reportParkingState, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().reportParkingState(state);
                    }
                    else
                    {
                        receiverParcel.readException();
                    }
                }
                finally
                {
                    receiverParcel.recycle();
                    sendParcel.recycle();
                }
            }

            /**
             * Process-wide default shared by every Proxy of this interface and set only through
             * Stub.setDefaultImpl.
             */
            public static IDTVCallBackInterface sDefaultImpl;
        }

    }

    public static class Default implements IDTVCallBackInterface
    {

        @Override
        public void reportParkingState(boolean state) throws RemoteException
        {
        }

        @Override
        public IBinder asBinder()
        {
            // The no-op Default has no Binder behind it, so it cannot be sent across processes.
            return null;
        }
    }
}
