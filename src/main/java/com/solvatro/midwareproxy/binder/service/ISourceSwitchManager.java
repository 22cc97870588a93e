/*
 * Defines a cross-process interface for requesting and releasing audio and video channels per
 * source and seat, querying current sources, and a few device controls, using Android Binder. A
 * caller gets an implementation from Stub.asInterface: in the same process it is the Stub subclass
 * itself; otherwise it is a Proxy that writes each call into a Parcel and sends it over
 * IBinder.transact. On the receiving side, Stub.onTransact reads the Parcel in the same field
 * order, calls the concrete method and writes the result back. Proxy and onTransact must agree on
 * each transaction code and on the argument order. Default is a no-op implementation that can be
 * installed as a process-wide fallback.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method may run in another process, so each declares RemoteException; a Proxy call blocks
 * the calling thread until the remote method returns.
 */
public interface ISourceSwitchManager extends IInterface{
    /**
     * Boolean results cross the process boundary as an int, 1 or 0, and any nonzero value is read
     * back as true.
     */
    boolean audioChannelRelease(int sourceId, int seatType, Bundle extras) throws RemoteException;

    boolean audioChannelRequest(int sourceId, int seatType, Bundle extras) throws RemoteException;

    boolean canAudioChannelRequest(int sourceId, int seatType) throws RemoteException;

    /**
     * The flag and the int are sent in that order, flag first as 1 or 0, and read back in the same
     * order.
     */
    void detectParkPanoramic(boolean detect, int arg) throws RemoteException;

    /**
     * Returns the raw int that the remote implementation writes; this interface gives no range or
     * meaning for it.
     */
    int getCurrentFrontSource(int seatType) throws RemoteException;

    int getCurrentValidSource(int seatType) throws RemoteException;

    void openRightVisualCamera(boolean open) throws RemoteException;

    boolean pauseorresumeothercvbs(boolean value) throws RemoteException;

    boolean releaseVideoChannel(int arg) throws RemoteException;

    boolean requestVideoChannel(int arg) throws RemoteException;

    void switchToNextSource() throws RemoteException;

    boolean videoChannelRelease(int sourceId, int seatType, Bundle extras) throws RemoteException;

    boolean videoChannelRequest(int sourceId, int seatType, Bundle extras) throws RemoteException;

    /**
     * Server-side base class. A service subclasses Stub, implements the interface methods and
     * returns the instance from its binder hook. onTransact turns each incoming Parcel back into
     * one of those method calls.
     */
    static abstract class Stub extends Binder implements ISourceSwitchManager{
        private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.ISourceSwitchManager";
        /**
         * Codes 1 to 13 are the per-method transaction IDs; code 1 equals
         * IBinder.FIRST_CALL_TRANSACTION. The switch in onTransact and each Proxy transact call
         * use these same numbers as literals. Changing a value here without changing both of those
         * places sends calls to the wrong method.
         */
        static final int TRANSACTION_detectParkPanoramic = 1;
        static final int TRANSACTION_canAudioChannelRequest = 2;
        static final int TRANSACTION_audioChannelRequest = 3;
        static final int TRANSACTION_audioChannelRelease = 4;
        static final int TRANSACTION_videoChannelRequest = 5;
        static final int TRANSACTION_videoChannelRelease = 6;
        static final int TRANSACTION_getCurrentValidSource = 7;
        static final int TRANSACTION_requestVideoChannel = 8;
        static final int TRANSACTION_releaseVideoChannel = 9;
        static final int TRANSACTION_switchToNextSource = 10;
        static final int TRANSACTION_getCurrentFrontSource = 11;
        static final int TRANSACTION_openRightVisualCamera = 12;
        static final int TRANSACTION_pauseorresumeothercvbs = 13;
        
        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface on
         * this binder in the same process returns it. That lets asInterface skip Parcel
         * marshalling for local callers.
         */
        public Stub() {
            this.attachInterface(this, "com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
        }
        
        /**
         * A null binder gives null. If the binder is a local Stub under the same descriptor, the
         * object itself is returned and calls are direct Java calls. Otherwise a new Proxy wraps
         * the binder, so every call becomes a transact. Each call on a remote binder creates a
         * fresh Proxy; all of them share the static fallback.
         */
        public static ISourceSwitchManager asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
            if (queryLocalInterface != null && queryLocalInterface instanceof ISourceSwitchManager) {
                return (ISourceSwitchManager)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        /**
         * Returns the fallback set by setDefaultImpl, or null if none was set; every Proxy
         * consults it.
         */
        public static ISourceSwitchManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        
        /**
         * The fallback can be set only once per process. Example: setDefaultImpl(a) returns true
         * and stores a; a later setDefaultImpl(b) returns false and a stays. Passing null never
         * changes the field and returns false.
         */
        public static boolean setDefaultImpl(final ISourceSwitchManager sDefaultImpl) {
            if (Proxy.sDefaultImpl == null && sDefaultImpl != null) {
                Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }
            return false;
        }
        
        /**
         * For a Stub the Binder is the object itself; Proxy instead returns the remote binder it
         * wraps.
         */
        public IBinder asBinder() {
            return this;
        }
        
        /**
         * Runs on a Binder thread of the serving process for every incoming call. Returns true
         * when the code was handled. Each case checks the interface token, reads the arguments in
         * the Proxy's write order, calls the implementation, then writes a no-exception marker
         * followed by any result.
         */
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // The framework's interface query gets the descriptor string back and never reaches
            // the implementation methods.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                return true;
            }
            switch (code) {
                // Unknown codes go to Binder.onTransact, which returns false for codes it does not
                // know. On the Proxy side that false result triggers the default-implementation
                // fallback.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                case 13: {
                    // enforceInterface reads the token that the Proxy wrote with
                    // writeInterfaceToken and throws a SecurityException if the descriptor
                    // differs. It must run before any argument read, because the token comes first
                    // in the Parcel.
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // The flag was written as 1 or 0; any nonzero int decodes as true.
                    final boolean pauseorresumeothercvbs = this.pauseorresumeothercvbs(data.readInt() != 0);
                    // writeNoException must come before the result int, because the Proxy calls
                    // readException first and only then reads the value.
                    reply.writeNoException();
                    reply.writeInt(pauseorresumeothercvbs ? 1 : 0);
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // Example: a Proxy call with open true writes 1, so open becomes true; a call
                    // with false writes 0 and open stays false.
                    boolean open = false;
                    if (data.readInt() != 0) {
                        open = true;
                    }
                    this.openRightVisualCamera(open);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // The single int read is the seat type, and the int result is written after
                    // the no-exception marker.
                    final int currentFrontSource = this.getCurrentFrontSource(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(currentFrontSource);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // Only the interface token is sent with this call, so nothing is read after
                    // enforceInterface.
                    this.switchToNextSource();
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final boolean releaseVideoChannel = this.releaseVideoChannel(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(releaseVideoChannel ? 1 : 0);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final boolean requestVideoChannel = this.requestVideoChannel(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(requestVideoChannel ? 1 : 0);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final int currentValidSource = this.getCurrentValidSource(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(currentValidSource);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // The read order mirrors the Proxy's write order: sourceId, seatType, a presence flag,
                    // then the Bundle only when the flag is nonzero. For example, a call with null
                    // extras puts three ints after the token, and extras arrives here as null.
                    final int sourceId = data.readInt();
                    final int seatType = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        // createFromParcel reads the Bundle bytes that follow the presence flag.
                        // It runs only when the flag is nonzero, otherwise it would read past the
                        // end of the data the Proxy wrote.
                        extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }
                    final boolean videoChannelRelease = this.videoChannelRelease(sourceId, seatType, extras);
                    reply.writeNoException();
                    reply.writeInt(videoChannelRelease ? 1 : 0);
                    return true;
                }
                // Same layout as case 6 (sourceId, seatType, presence flag, optional Bundle); only
                // the dispatched method differs.
                case 5: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final int sourceId = data.readInt();
                    final int seatType = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }
                    final boolean videoChannelRequest = this.videoChannelRequest(sourceId, seatType, extras);
                    reply.writeNoException();
                    reply.writeInt(videoChannelRequest ? 1 : 0);
                    return true;
                }
                // Audio release uses the same Parcel layout as the video cases, dispatched under
                // code 4.
                case 4: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final int sourceId = data.readInt();
                    final int seatType = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }
                    final boolean audioChannelRelease = this.audioChannelRelease(sourceId, seatType, extras);
                    reply.writeNoException();
                    reply.writeInt(audioChannelRelease ? 1 : 0);
                    return true;
                }
                // Audio request under code 3, with the same sourceId, seatType, flag and Bundle
                // order as the other three Bundle-carrying cases.
                case 3: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    final int sourceId = data.readInt();
                    final int seatType = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }
                    final boolean audioChannelRequest = this.audioChannelRequest(sourceId, seatType, extras);
                    reply.writeNoException();
                    reply.writeInt(audioChannelRequest ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    // Java evaluates arguments left to right, so the first readInt yields sourceId and
                    // the second seatType. This matches the order in which the Proxy writes them.
                    final boolean canAudioChannelRequest = this.canAudioChannelRequest(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(canAudioChannelRequest ? 1 : 0);
                    return true;
                }
                // Two ints arrive here: the boolean flag first, then the int argument.
                case 1: {
                    data.enforceInterface("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    boolean detect = false;
                    if (data.readInt() != 0) {
                        detect = true;
                    }
                    // detect is assigned from the first readInt before this line, so the readInt
                    // in the argument list yields the second value. Example: Proxy writes 1 then
                    // 5, so the call receives detect true and arg 5.
                    this.detectParkPanoramic(detect, data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
        }
        
        /**
         * Client-side half used when the binder lives in another process. Each method obtains two
         * pooled Parcels, writes the token and the arguments, and calls transact with flags 0, so
         * the call is synchronous. It then rethrows any remote exception, decodes the result and
         * recycles both Parcels.
         */
        private static class Proxy implements ISourceSwitchManager
        {
            /**
             * Process-wide fallback shared by every Proxy instance; it is written only through
             * Stub.setDefaultImpl.
             */
            public static ISourceSwitchManager sDefaultImpl;
            /**
             * Remote binder that every call is sent to; asBinder also returns it.
             */
            private IBinder mRemote;
            
            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }
            
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            /**
             * Sends code 4. For example, audioChannelRelease(3, 1, bundle) writes the token, 3, 1,
             * then 1 and the Bundle bytes; the Stub's case 4 reads them back in that order.
             */
            public boolean audioChannelRelease(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
                // Both Parcels come from the framework pool; the finally block returns them on
                // every path, including an early return or a thrown exception.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // The token lets the Stub's enforceInterface check that the data is meant for
                    // this interface; it must be written first.
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(sourceId);
                    data.writeInt(seatType);
                    // An int flag precedes the Bundle so the receiver can tell null apart from an
                    // empty Bundle: 0 means null, 1 means a Bundle follows.
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code. If a
                    // fallback is set, the call is repeated on it with the original arguments and
                    // the reply is not read. The finally block still recycles both Parcels.
                    if (!this.mRemote.transact(4, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().audioChannelRelease(sourceId, seatType, extras);
                    }
                    // readException reads the marker written by writeNoException; if the remote
                    // method threw an exception that Parcel can carry, it is rethrown here in the
                    // caller.
                    reply.readException();
                    boolean result;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    else {
                        result = false;
                    }
                    return result;
                }
                finally {
                    // Recycling returns the Parcels to the pool; neither may be used after this
                    // point.
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Same marshalling as audioChannelRelease but under code 3, so the Stub calls
             * audioChannelRequest.
             */
            public boolean audioChannelRequest(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(sourceId);
                    data.writeInt(seatType);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(3, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().audioChannelRequest(sourceId, seatType, extras);
                    }
                    reply.readException();
                    boolean result;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    else {
                        result = false;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Sends only the two ints after the token, under code 2; the Stub reads them in the
             * order written.
             */
            public boolean canAudioChannelRequest(final int sourceId, final int seatType) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // Starts false so that a zero result int leaves it false; only a nonzero reply
                    // turns it true.
                    boolean result = false;
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(sourceId);
                    data.writeInt(seatType);
                    if (!this.mRemote.transact(2, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().canAudioChannelRequest(sourceId, seatType);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Void call under code 1: the boolean becomes 1 or 0, then arg follows. After the
             * transact only the exception marker is read, because nothing else comes back.
             */
            public void detectParkPanoramic(final boolean detect, final int arg) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(detect ? 1 : 0);
                    data.writeInt(arg);
                    if (!this.mRemote.transact(1, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        ISourceSwitchManager.Stub.getDefaultImpl().detectParkPanoramic(detect, arg);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 11; returns the int the Stub writes after its no-exception marker, or the
             * fallback's result if the code was not handled.
             */
            public int getCurrentFrontSource(final int seatType) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(seatType);
                    if (!this.mRemote.transact(11, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().getCurrentFrontSource(seatType);
                    }
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Same shape as getCurrentFrontSource but under code 7, which dispatches to
             * getCurrentValidSource.
             */
            public int getCurrentValidSource(final int seatType) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(seatType);
                    if (!this.mRemote.transact(7, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().getCurrentValidSource(seatType);
                    }
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Returns the same descriptor that the Stub attaches and checks, so both sides
             * identify the interface by one string.
             */
            public String getInterfaceDescriptor() {
                return "com.solvatro.midwareproxy.binder.service.ISourceSwitchManager";
            }
            
            /**
             * Code 12 with one int, 1 or 0, for the flag; returns after reading the exception
             * marker.
             */
            public void openRightVisualCamera(final boolean open) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(open ? 1 : 0);
                    if (!this.mRemote.transact(12, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        ISourceSwitchManager.Stub.getDefaultImpl().openRightVisualCamera(open);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 13. The boolean argument becomes 1 or 0; the result is true only when the reply
             * int is nonzero.
             */
            public boolean pauseorresumeothercvbs(final boolean value) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(value ? 1 : 0);
                    if (!this.mRemote.transact(13, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().pauseorresumeothercvbs(value);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 9 with one int argument. The reply int is decoded as in the other boolean
             * methods.
             */
            public boolean releaseVideoChannel(final int arg) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(arg);
                    if (!this.mRemote.transact(9, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().releaseVideoChannel(arg);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 8; same layout as releaseVideoChannel, so swapping the two codes would swap
             * which method runs remotely.
             */
            public boolean requestVideoChannel(final int arg) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(arg);
                    if (!this.mRemote.transact(8, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().requestVideoChannel(arg);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 10 carries only the interface token; the method has no arguments or result, so
             * only the exception marker is read back.
             */
            public void switchToNextSource() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    if (!this.mRemote.transact(10, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        ISourceSwitchManager.Stub.getDefaultImpl().switchToNextSource();
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 6. The argument layout matches the Stub's case 6: two ints, the presence flag,
             * then the optional Bundle.
             */
            public boolean videoChannelRelease(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(sourceId);
                    data.writeInt(seatType);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(6, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().videoChannelRelease(sourceId, seatType, extras);
                    }
                    reply.readException();
                    boolean result;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    else {
                        result = false;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            /**
             * Code 5, the video request counterpart of videoChannelRelease, with identical
             * marshalling.
             */
            public boolean videoChannelRequest(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ISourceSwitchManager");
                    data.writeInt(sourceId);
                    data.writeInt(seatType);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(5, data, reply, 0) && ISourceSwitchManager.Stub.getDefaultImpl() != null) {
                        return ISourceSwitchManager.Stub.getDefaultImpl().videoChannelRequest(sourceId, seatType, extras);
                    }
                    reply.readException();
                    boolean result;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    else {
                        result = false;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    
    /**
     * No-op implementation that makes no binder calls. Every boolean method returns false, every
     * int method returns 0, and the void methods do nothing. An instance can be passed to
     * Stub.setDefaultImpl to serve calls the remote side does not handle.
     */
    public static class Default implements ISourceSwitchManager
    {
        /**
         * Returns null because this implementation is not backed by any Binder.
         */
        public IBinder asBinder() {
            return null;
        }
        
        /**
         * Returns false without looking at any argument, so null extras are accepted.
         */
        @Override
        public boolean audioChannelRelease(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
            return false;
        }
        
        @Override
        public boolean audioChannelRequest(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
            return false;
        }
        
        @Override
        public boolean canAudioChannelRequest(final int sourceId, final int seatType) throws RemoteException {
            return false;
        }
        
        /**
         * Deliberately empty; neither argument is used.
         */
        @Override
        public void detectParkPanoramic(final boolean detect, final int arg) throws RemoteException {
        }
        
        /**
         * Returns 0 for every seat type.
         */
        @Override
        public int getCurrentFrontSource(final int seatType) throws RemoteException {
            return 0;
        }
        
        @Override
        public int getCurrentValidSource(final int seatType) throws RemoteException {
            return 0;
        }
        
        @Override
        public void openRightVisualCamera(final boolean open) throws RemoteException {
        }
        
        @Override
        public boolean pauseorresumeothercvbs(final boolean value) throws RemoteException {
            return false;
        }
        
        @Override
        public boolean releaseVideoChannel(final int arg) throws RemoteException {
            return false;
        }
        
        @Override
        public boolean requestVideoChannel(final int arg) throws RemoteException {
            return false;
        }
        
        @Override
        public void switchToNextSource() throws RemoteException {
        }
        
        @Override
        public boolean videoChannelRelease(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
            return false;
        }
        
        @Override
        public boolean videoChannelRequest(final int sourceId, final int seatType, final Bundle extras) throws RemoteException {
            return false;
        }
    }
}
