/*
 * Binder interface for asking a remote service to open or close an app by package name, in the
 * standard AIDL layout. Stub is the service side: onTransact checks the interface token, reads the
 * package name, calls the local method, then writes a no-exception header and 1 or 0. Proxy is the
 * client side: it writes the token and name into a Parcel, transacts with the matching code and
 * reads the boolean back. asInterface picks between the two. Default returns false for both calls.
 */
package com.solvatro.midwareproxy.speechrecognition.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpeechRecognitionInterface extends IInterface {

    boolean openApp(String packageName) throws RemoteException;

    boolean closeApp(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements SpeechRecognitionInterface {
        private static final String DESCRIPTOR = "com.solvatro.midwareproxy.speechrecognition.aidl.SpeechRecognitionInterface";
        /**
         * onTransact and Proxy use the literals 1 and 2 directly, so these values must stay in
         * step with them.
         */
        static final int TRANSACTION_closeApp = 1;
        static final int TRANSACTION_openApp = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself; asInterface relies on this to skip the proxy in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SpeechRecognitionInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A null binder gives null. A same-process binder yields the local object, and any
                // other binder is wrapped in a Proxy.
                return (iin != null && iin instanceof SpeechRecognitionInterface) ? (SpeechRecognitionInterface)iin : new Stub.Proxy(obj);
            }
        }

        /**
         * Sets the fallback that Proxy uses when a transaction reports failure. Only the first
         * non-null implementation is kept, and later calls return false.
         */
        public static boolean setDefaultImpl(SpeechRecognitionInterface impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static SpeechRecognitionInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
            case 1: {
                // Throws SecurityException if the token written by the caller does not match
                // DESCRIPTOR.
                data.enforceInterface(descriptor);
                boolean _result = this.closeApp(data.readString());
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false; the proxy reads any
                // non-zero value as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 2: {
                data.enforceInterface(descriptor);
                boolean _result = this.openApp(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            // Answers the framework's descriptor query with this interface's name.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SpeechRecognitionInterface {
            /**
             * Shared by all proxies and set once through Stub.setDefaultImpl.
             */
            public static SpeechRecognitionInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return SpeechRecognitionInterface.Stub.DESCRIPTOR;
            }

            public boolean openApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(SpeechRecognitionInterface.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    // transact returns false when the remote does not handle the code; in that
                    // case a registered default implementation answers instead.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && SpeechRecognitionInterface.Stub.getDefaultImpl() != null) {
                        boolean _defaultResult = SpeechRecognitionInterface.Stub.getDefaultImpl().openApp(packageName);
                        return _defaultResult;
                    }

                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    // Both parcels are recycled on every path, including the early return from the
                    // default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean closeApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(SpeechRecognitionInterface.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    // Code 1 is dispatched to closeApp on the Stub side.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && SpeechRecognitionInterface.Stub.getDefaultImpl() != null) {
                        boolean _defaultResult = SpeechRecognitionInterface.Stub.getDefaultImpl().closeApp(packageName);
                        return _defaultResult;
                    }

                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Implementation whose methods return false and whose binder is null; it can be passed to
     * Stub.setDefaultImpl.
     */
    class Default implements SpeechRecognitionInterface {
        public Default() {
        }

        public boolean openApp(String packageName) throws RemoteException {
            return false;
        }

        public boolean closeApp(String packageName) throws RemoteException {
            return false;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
