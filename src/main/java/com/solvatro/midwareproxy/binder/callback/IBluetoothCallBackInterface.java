/*
 * Defines a Binder callback contract of twelve void methods and carries its calls between
 * processes. A caller gets an instance from Stub.asInterface. In the same process that is the
 * registered Stub subclass itself; otherwise it is a Proxy that packs each call's arguments into a
 * Parcel under a fixed transaction code. On the receiving side, Stub.onTransact matches the code,
 * checks the interface token, reads the arguments back in the same order and calls the matching
 * method on its subclass. Proxy and Stub must agree on codes, argument order and types. A
 * process-wide default implementation, set once, takes a call when the receiver does not handle
 * its code.
 */
package com.solvatro.midwareproxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns void and may throw RemoteException when the call crosses a process and the
 * transport fails.
 */
public interface IBluetoothCallBackInterface  extends IInterface
{
    public void phoneBookSync(int type, String name, String number, int state) throws RemoteException;

    public void BTAudioChannelRequest(int type, boolean active) throws RemoteException;

    public void newDevicePaired(String address, String devName) throws RemoteException;

    public void newDeviceSearch(String address, String devName) throws RemoteException;

    public void InquiryStateChanged(int state, int stateID) throws RemoteException;

    public void A2DPActionChanged(int state, int stateID) throws RemoteException;

    public void HFPActionChanged(int state, int stateID) throws RemoteException;

    public void newConnectionDevName(int type, String devName) throws RemoteException;

    public void A2dpPlayStateChanged(int stateID) throws RemoteException;

    public void HFPMicStateChanged(int mute) throws RemoteException;

    public void HFPSwitchStateChanged(int state) throws RemoteException;

    public void MethodResultReturned(int method, int result, int resData0, int resData1) throws RemoteException;

    /**
     * Receiving side: a subclass implements the callback methods and is handed out as an IBinder,
     * and incoming transactions reach it through onTransact.
     */
    public static abstract class Stub extends Binder implements IBluetoothCallBackInterface
    {
        /**
         * Interface token written at the front of every request by Proxy and checked by
         * enforceInterface in onTransact, so both sides must use exactly this string or the call
         * is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.solvatro.midwareproxy.binder.callback.IBluetoothCallBackInterface";
        /**
         * Transaction codes shared by Proxy, which sends them, and onTransact, which dispatches on
         * them; changing a number on one side only routes calls to the wrong method or to the
         * default branch.
         */
        static final int TRANSACTION_phoneBookSync = 1;
        static final int TRANSACTION_BTAudioChannelRequest = 2;
        static final int TRANSACTION_newDevicePaired = 3;
        static final int TRANSACTION_newDeviceSearch = 4;
        static final int TRANSACTION_InquiryStateChanged = 5;
        static final int TRANSACTION_A2DPActionChanged = 6;
        static final int TRANSACTION_HFPActionChanged = 7;
        static final int TRANSACTION_newConnectionDevName = 8;
        static final int TRANSACTION_A2dpPlayStateChanged = 9;
        static final int TRANSACTION_HFPMicStateChanged = 10;
        static final int TRANSACTION_HFPSwitchStateChanged = 11;
        static final int TRANSACTION_MethodResultReturned = 12;

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it directly for callers in the same process and no parcels are used.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves a binder to this interface: null gives null, a local Stub is returned as is,
         * and any other binder is wrapped in a new Proxy on each call.
         */
        public static IBluetoothCallBackInterface asInterface(IBinder binder)
        {
            // Callers must handle a null result here instead of an exception.
            if ((binder == null))
            {
                return null;
            }

            // Non-null only when the binder lives in this process and was attached with the same
            // descriptor.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);

            if (((iInterface != null) && (iInterface instanceof IBluetoothCallBackInterface)))
            {
                return ((IBluetoothCallBackInterface) iInterface);
            }

            // Remote or foreign binder: every call will be marshalled through this Proxy.
            return new Proxy(binder);
        }

        /**
         * Stays null until setDefaultImpl first succeeds.
         */
        public static IBluetoothCallBackInterface getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Write-once: the first non-null impl is stored and true returned, while later calls or a
         * null impl leave the field unchanged and return false.
         */
        public static boolean setDefaultImpl(IBluetoothCallBackInterface impl)
        {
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
            // A Stub is itself the Binder, so it hands out itself rather than a wrapper.
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException
        {
            // Each case reads its arguments in the exact order the matching Proxy method writes
            // them, since a Parcel is read sequentially and a mismatch misreads every later field.
            switch (code)
            {
                // Binder's own descriptor query, answered with DESCRIPTOR without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_phoneBookSync:
                    // Throws if the token at the front of data is not DESCRIPTOR, so a request
                    // meant for another interface never reaches phoneBookSync.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads run int, string,
                    // string, int, matching Proxy's writes of type, name, number, state.
                    phoneBookSync(data.readInt(), data.readString(), data.readString(), data.readInt());
                    // Marks success in the reply so Proxy's readException returns normally; an
                    // exception thrown by the method skips this line.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_BTAudioChannelRequest:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int: Proxy sending (3, true) writes 3 then 1, and
                    // here 1 != 0 gives true; any nonzero value reads as true.
                    BTAudioChannelRequest(data.readInt(), (0 != data.readInt()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_newDevicePaired:
                    data.enforceInterface(DESCRIPTOR);
                    // First string is address, second devName, the order Proxy writes them.
                    newDevicePaired(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_newDeviceSearch:
                    data.enforceInterface(DESCRIPTOR);
                    newDeviceSearch(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_InquiryStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // Both paired-int callbacks below read state first and stateID second.
                    InquiryStateChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_A2DPActionChanged:
                    data.enforceInterface(DESCRIPTOR);
                    A2DPActionChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_HFPActionChanged:
                    data.enforceInterface(DESCRIPTOR);
                    HFPActionChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_newConnectionDevName:
                    data.enforceInterface(DESCRIPTOR);
                    // Mixed order: the int type comes before the string devName, matching Proxy.
                    newConnectionDevName(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_A2dpPlayStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    A2dpPlayStateChanged(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_HFPMicStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    HFPMicStateChanged(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_HFPSwitchStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    HFPSwitchStateChanged(data.readInt());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_MethodResultReturned:
                    data.enforceInterface(DESCRIPTOR);
                    // Four ints read in the order method, result, resData0, resData1.
                    MethodResultReturned(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;

                default:
                    // Unknown codes go to Binder, which returns false for codes it does not
                    // handle, and that false lets the Proxy fall back to its default impl.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side for a binder in another process: each method writes the token and
         * arguments, transacts synchronously and then checks the reply status.
         */
        private static class Proxy implements IBluetoothCallBackInterface
        {
            /**
             * Binder of the receiving Stub, set once in the constructor and used for every
             * transaction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped remote binder, not this object, so passing the proxy on
                // hands over the original binder.
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void phoneBookSync(int type, String name, String number,
                    int state) throws RemoteException
            {
                // Both parcels come from Android's pool and go back to it in the finally block,
                // even when transact, the fallback or readException throws.
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    // The token must come first because enforceInterface reads it before any
                    // argument.
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(type);
                    sendParcel.writeString(name);
                    sendParcel.writeString(number);
                    sendParcel.writeInt(state);
                    // Flags 0 make the call synchronous, so this thread waits for the receiver's
                    // onTransact. transact returns false when the receiver did not handle the
                    // code, and only then, with a default impl set, the call runs locally on that
                    // impl instead.
                    if (!this.mRemote.transact(TRANSACTION_phoneBookSync, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().phoneBookSync(type, name, number, state);
                    }
                    else
                    {
                        // Rethrows any exception the receiver recorded in the reply; after
                        // writeNoException it returns normally.
                        receiverParcel.readException();
                    }
                }
                finally
                {
                    receiverParcel.recycle();
                    sendParcel.recycle();
                }
            }

            @Override
            public void BTAudioChannelRequest(int type, boolean active) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(type);
                    // Encoded as 1 or 0 because the Stub reads an int and treats nonzero as true.
                    sendParcel.writeInt(((true == active) ? 1 : 0));
                    if (!this.mRemote.transact(TRANSACTION_BTAudioChannelRequest, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().BTAudioChannelRequest(type, active);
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

            @Override
            public void newDevicePaired(String address, String devName)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeString(address);
                    sendParcel.writeString(devName);
                    // Same fallback rule as phoneBookSync: a default impl is used only when the
                    // receiver rejects the code.
                    if (!this.mRemote.transact(TRANSACTION_newDevicePaired, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().newDevicePaired(address, devName);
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

            @Override
            public void newDeviceSearch(String address, String devName)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeString(address);
                    sendParcel.writeString(devName);
                    // Uses its own code, so this and newDevicePaired stay distinct although both
                    // send two strings.
                    if (!this.mRemote.transact(TRANSACTION_newDeviceSearch, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().newDeviceSearch(address, devName);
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

            @Override
            public void InquiryStateChanged(int state, int stateID)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(state);
                    sendParcel.writeInt(stateID);
                    // Written as state then stateID, the order onTransact reads them.
                    if (!this.mRemote.transact(TRANSACTION_InquiryStateChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().InquiryStateChanged(state, stateID);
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

            @Override
            public void A2DPActionChanged(int state, int stateID)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(state);
                    sendParcel.writeInt(stateID);
                    // Shares the (int, int) layout of InquiryStateChanged, so only the transaction
                    // code tells these calls apart.
                    if (!this.mRemote.transact(TRANSACTION_A2DPActionChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().A2DPActionChanged(state, stateID);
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

            @Override
            public void HFPActionChanged(int state, int stateID)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(state);
                    sendParcel.writeInt(stateID);
                    if (!this.mRemote.transact(TRANSACTION_HFPActionChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().HFPActionChanged(state, stateID);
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

            @Override
            public void newConnectionDevName(int type, String devName)
                    throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(type);
                    sendParcel.writeString(devName);
                    // The int type comes first, then the string devName, matching the Stub's
                    // reads.
                    if (!this.mRemote.transact(TRANSACTION_newConnectionDevName, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().newConnectionDevName(type, devName);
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

            @Override
            public void A2dpPlayStateChanged(int stateID) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(stateID);
                    // Single int payload; the fallback and exception handling are the same as in
                    // the other methods.
                    if (!this.mRemote.transact(TRANSACTION_A2dpPlayStateChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().A2dpPlayStateChanged(stateID);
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

            @Override
            public void HFPMicStateChanged(int mute) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(mute);
                    // The int mute is sent unchanged, not converted to a boolean.
                    if (!this.mRemote.transact(TRANSACTION_HFPMicStateChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().HFPMicStateChanged(mute);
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

            @Override
            public void HFPSwitchStateChanged(int state) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(state);
                    // Same single-int layout as HFPMicStateChanged, told apart by its transaction
                    // code.
                    if (!this.mRemote.transact(TRANSACTION_HFPSwitchStateChanged, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().HFPSwitchStateChanged(state);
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

            @Override
            public void MethodResultReturned(int method, int result, int resData0,
                    int resData1) throws RemoteException
            {
                Parcel sendParcel = Parcel.obtain();
                Parcel receiverParcel = Parcel.obtain();
                try
                {
                    sendParcel.writeInterfaceToken(DESCRIPTOR);
                    sendParcel.writeInt(method);
                    sendParcel.writeInt(result);
                    sendParcel.writeInt(resData0);
                    sendParcel.writeInt(resData1);
                    // Sends four ints in order method, result, resData0, resData1; nothing is read
                    // back but the exception status.
                    if (!this.mRemote.transact(TRANSACTION_MethodResultReturned, sendParcel, receiverParcel, 0) && (getDefaultImpl() != null))
                    {
                        getDefaultImpl().MethodResultReturned(method, result, resData0, resData1);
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
             * Process-wide default impl shared by every Proxy of this interface, written through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IBluetoothCallBackInterface sDefaultImpl;
        }

    }

    /**
     * No-op implementation in which every callback ignores its arguments; it can serve as a
     * default impl or as a base class that overrides only the callbacks needed.
     */
    public static class Default implements IBluetoothCallBackInterface
    {

        @Override
        public void phoneBookSync(int type, String name, String number,
                int state) throws RemoteException
        {
        }

        @Override
        public void BTAudioChannelRequest(int type, boolean active) throws RemoteException
        {
        }

        @Override
        public void newDevicePaired(String address, String devName)
                throws RemoteException
        {
        }

        @Override
        public void newDeviceSearch(String address, String devName)
                throws RemoteException
        {
        }

        @Override
        public void InquiryStateChanged(int state, int stateID)
                throws RemoteException
        {
        }

        @Override
        public void A2DPActionChanged(int state, int stateID)
                throws RemoteException
        {
        }

        @Override
        public void HFPActionChanged(int state, int stateID)
                throws RemoteException
        {
        }

        @Override
        public void newConnectionDevName(int type, String devName)
                throws RemoteException
        {
        }

        @Override
        public void A2dpPlayStateChanged(int stateID) throws RemoteException
        {
        }

        @Override
        public void HFPMicStateChanged(int mute) throws RemoteException
        {
        }

        @Override
        public void HFPSwitchStateChanged(int state) throws RemoteException
        {
        }

        @Override
        public void MethodResultReturned(int method, int result, int resData0,
                int resData1) throws RemoteException
        {
        }

        @Override
        public IBinder asBinder()
        {
            // Not backed by a Binder, so this object has nothing to send to another process.
            return null;
        }
    }
}
