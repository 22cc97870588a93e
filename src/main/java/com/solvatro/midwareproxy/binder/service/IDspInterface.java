/*
 * Defines a set of remote calls (mute, beep, gain, volume, EQ type, Navi mix type, delay, pass
 * filter and several on/off flags) and carries them between processes with Android Binder. A
 * caller gets an instance through Stub.asInterface. Inside the same process that is the service
 * object itself; otherwise it is a Proxy that writes an interface token and the arguments into a
 * Parcel and calls transact with a fixed numeric code. On the service side, Stub.onTransact checks
 * the token, reads the arguments back in the same order, calls the concrete subclass and writes a
 * no-exception header followed by any result. When the remote end does not handle a code, a Proxy
 * can hand the call to a process-wide default implementation registered through setDefaultImpl.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through Proxy can fail in the Binder
 * transport or rethrow an exception reported by the service; a Stub subclass called directly
 * in-process goes through none of that.
 */
public interface IDspInterface extends IInterface {
    /**
     * Sent as transaction 1, with the flag written as int 1 for true and 0 for false.
     */
    void mute(boolean mute) throws RemoteException;

    /**
     * Transaction 2. The service writes the answer as int 1 or 0, and the proxy treats any nonzero
     * int as true.
     */
    boolean isMute() throws RemoteException;

    /**
     * @return void
     * @Description play beep
     */
    void playBeep() throws RemoteException;

    /**
     * Transaction 4 sends index and then gain as two ints, and the service reads them back in that
     * order. Swapping the order on only one side would silently exchange the two values.
     */
    void setGain(int index, int gain) throws RemoteException;

    /**
     * Transaction 5. The index goes out as one int, and the gain comes back as one int after the
     * exception header.
     */
    int getGain(int index) throws RemoteException;

    /**
     * Transaction 6 sends six values in this exact order: int, int, double, double, double, int.
     * Adding or reordering a parameter needs the same change in Proxy.setVolume and in case 6 of
     * onTransact, or every later field is read from the wrong bytes.
     */
    void setVolume(int effectType, int mainVolume, double leftVolume, double rightVolume, double lfeVolume, int return1) throws RemoteException;

    /**
     * Transaction 7 returns a whole array in the reply. A null array survives the trip as null,
     * because Parcel writes it as length -1 and createDoubleArray turns -1 back into null. Callers
     * must therefore handle a null result.
     */
    double[] getVolume(int effectType, int volumeType) throws RemoteException;

    /**
     * @param eqType
     * @return void
     * @Description set eq type
     */
    void setEqType(int eqType) throws RemoteException;

    /**
     * Transaction 9. The result is a plain int with no range check on either side of the call.
     */
    int getEqType() throws RemoteException;

    /**
     * @param type
     * @return void
     * @Description Set the type of navi mixer
     */
    void setNaviMixType(int type) throws RemoteException;

    /**
     * Transaction 11. It uses the same single-int reply layout as getEqType under its own code.
     */
    int getNaviMixType() throws RemoteException;

    /**
     * Transaction 12 sends one int and gets back nothing but the exception header.
     */
    void tempMute(int type) throws RemoteException;

    /**
     * Transaction 13. The value travels as a 4-byte float through writeFloat and readFloat, so it
     * keeps float precision and is never widened to double on the wire.
     */
    float getDelay(int type) throws RemoteException;

    /**
     * Transaction 14 writes type as an int and then value as a float, and case 14 reads them in
     * that order.
     */
    void setDelay(int type, float value) throws RemoteException;

    /**
     * Transaction 15 writes int, double, double, int. On the service side level lands in the
     * shared _arg1 local, which is read last.
     */
    void setPassFilter(int type, double fc, double Q, int level) throws RemoteException;

    /**
     * Transaction 16 takes one int argument and replies with a single double.
     */
    double getPassFilterFc(int type) throws RemoteException;

    /**
     * Transaction 17 has the same int-in, double-out layout as getPassFilterFc; only the code
     * tells the service which value is wanted.
     */
    double getPassFilterQ(int type) throws RemoteException;

    /**
     * Transaction 18. The boolean is sent as int 1 or 0.
     */
    void setFreqDividerenable(boolean enable) throws RemoteException;

    /**
     * Transaction 19. A nonzero reply int is read as true.
     */
    boolean isFreqDividerEnable() throws RemoteException;

    /**
     * Transaction 20. The boolean is sent as int 1 or 0.
     */
    void setSubEnable(boolean enable) throws RemoteException;

    /**
     * Transaction 21. A nonzero reply int is read as true.
     */
    boolean getSubEnable() throws RemoteException;

    /**
     * Transaction 22. This code is separate from transaction 18, so the service can tell the two
     * setters apart even though both send one boolean.
     */
    void setTempFreqDividerenable(boolean enable) throws RemoteException;

    /**
     * Transaction 23, the highest code in use. A new method needs the next free number added
     * consistently to the constants, to onTransact and to a matching Proxy method.
     */
    boolean isShowRcaCtrl() throws RemoteException;

    /**
     * Returns the neutral value for each type (false, 0, 0.0F, 0.0 or null) and ignores every
     * setter. Passed to Stub.setDefaultImpl, it makes proxy calls whose code the remote end does
     * not handle return these neutral values instead of reading the reply.
     */
    class Default implements IDspInterface {
        /**
         * No Binder stands behind this object, so there is nothing to hand to another process.
         */
        public IBinder asBinder() {
            return null;
        }

        public void mute(boolean mute) throws RemoteException {
        }

        public boolean isMute() throws RemoteException {
            return false;
        }

        public void playBeep() throws RemoteException {
        }

        public void setGain(int index, int gain) throws RemoteException {
        }

        public int getGain(int index) throws RemoteException {
            return 0;
        }

        public void setVolume(int effectType, int mainVolume, double leftVolume, double rightVolume, double lfeVolume, int return1) throws RemoteException {
        }

        /**
         * This returns null rather than an empty array, which matches what a remote null array
         * turns into on the proxy side.
         */
        public double[] getVolume(int effectType, int volumeType) throws RemoteException {
            return null;
        }

        public void setEqType(int eqType) throws RemoteException {
        }

        public int getEqType() throws RemoteException {
            return 0;
        }

        public void setNaviMixType(int type) throws RemoteException {
        }

        public int getNaviMixType() throws RemoteException {
            return 0;
        }

        public void tempMute(int type) throws RemoteException {
        }

        public float getDelay(int type) throws RemoteException {
            return 0.0F;
        }

        public void setDelay(int type, float value) throws RemoteException {
        }

        public void setPassFilter(int type, double fc, double Q, int level) throws RemoteException {
        }

        public double getPassFilterFc(int type) throws RemoteException {
            return 0.0;
        }

        public double getPassFilterQ(int type) throws RemoteException {
            return 0.0;
        }

        public void setFreqDividerenable(boolean enable) throws RemoteException {
        }

        public boolean isFreqDividerEnable() throws RemoteException {
            return false;
        }

        public void setSubEnable(boolean enable) throws RemoteException {
        }

        public boolean getSubEnable() throws RemoteException {
            return false;
        }

        public void setTempFreqDividerenable(boolean enable) throws RemoteException {
        }

        public boolean isShowRcaCtrl() throws RemoteException {
            return false;
        }
    }

    /**
     * A service subclasses this and implements the interface methods. The Binder base delivers
     * each incoming call to onTransact, which turns it into a direct call on the subclass.
     */
    abstract class Stub extends Binder implements IDspInterface {
        /**
         * Every proxy call writes this as its interface token, and enforceInterface checks it on
         * arrival. Proxy repeats the same literal, so the two strings must stay identical or the
         * check rejects every call.
         */
        private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.IDspInterface";
        /**
         * Codes 1 through 23 identify each method on the wire. Proxy and onTransact use the bare
         * numbers, which must agree with these constants and with the peer process; if the two
         * sides number a method differently, calls reach the wrong method or go unhandled.
         */
        static final int TRANSACTION_mute = 1;
        static final int TRANSACTION_isMute = 2;
        static final int TRANSACTION_playBeep = 3;
        static final int TRANSACTION_setGain = 4;
        static final int TRANSACTION_getGain = 5;
        static final int TRANSACTION_setVolume = 6;
        static final int TRANSACTION_getVolume = 7;
        static final int TRANSACTION_setEqType = 8;
        static final int TRANSACTION_getEqType = 9;
        static final int TRANSACTION_setNaviMixType = 10;
        static final int TRANSACTION_getNaviMixType = 11;
        static final int TRANSACTION_tempMute = 12;
        static final int TRANSACTION_getDelay = 13;
        static final int TRANSACTION_setDelay = 14;
        static final int TRANSACTION_setPassFilter = 15;
        static final int TRANSACTION_getPassFilterFc = 16;
        static final int TRANSACTION_getPassFilterQ = 17;
        static final int TRANSACTION_setFreqDividerenable = 18;
        static final int TRANSACTION_isFreqDividerEnable = 19;
        static final int TRANSACTION_setSubEnable = 20;
        static final int TRANSACTION_getSubEnable = 21;
        static final int TRANSACTION_setTempFreqDividerenable = 22;
        static final int TRANSACTION_isShowRcaCtrl = 23;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface find it.
         * In-process callers of asInterface therefore get the object itself instead of a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local object
         * registered under DESCRIPTOR; one that exists and implements this interface is returned
         * directly, so its calls skip parceling. Any other binder is wrapped in a new Proxy on
         * each call.
         */
        public static IDspInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IDspInterface) ((iin != null && iin instanceof IDspInterface) ? (IDspInterface) iin : new Proxy(obj));
            }
        }

        /**
         * The fallback is kept in Proxy.sDefaultImpl, a static field shared by every Proxy in the
         * process. It stays null until setDefaultImpl succeeds.
         */
        public static IDspInterface getDefaultImpl() {
            return IDspInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null impl. With impl a already set, setDefaultImpl(b) returns
         * false and keeps a, and a null argument is always refused. Nothing in this class clears
         * the field once it is set.
         */
        public static boolean setDefaultImpl(IDspInterface impl) {
            if (IDspInterface.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IDspInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * The stub is itself the Binder, so handing it to another process sends this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token, then reads the arguments in exactly the
         * order the matching Proxy method wrote them, and then calls the subclass. It writes the
         * no-exception header before any result, which is the layout Proxy reads back with
         * readException followed by a typed read. Returning true tells transact that the code was
         * handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These argument holders are shared across cases. Each case assigns them before use,
            // so no value carries over from a previous call.
            int _arg1;
            int _intArg0;
            boolean _arg0;
            switch (code) {
                // Boolean arguments arrive as ints, and any nonzero value means true, not only 1.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readInt() != 0;
                    this.mute(_arg0);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isMute();
                    // The header goes first and the value second, matching readException followed
                    // by readInt in Proxy.isMute. Swapping them would make the proxy read the
                    // boolean as the header.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    this.playBeep();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    _arg1 = data.readInt();
                    this.setGain(_intArg0, _arg1);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    int gain = this.getGain(_intArg0);
                    reply.writeNoException();
                    reply.writeInt(gain);
                    return true;
                // Reads int, int, double, double, double, int. Reading the last int before the
                // doubles would take the first 4 of leftVolume's 8 bytes as an int and misplace
                // every field after it.
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    _arg1 = data.readInt();
                    double _arg2 = data.readDouble();
                    double _arg3 = data.readDouble();
                    double _arg4 = data.readDouble();
                    int _arg5 = data.readInt();
                    this.setVolume(_intArg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    _arg1 = data.readInt();
                    // writeDoubleArray writes the length first and then each element. An array of
                    // 3 values takes one int plus three doubles in the reply, and a null array
                    // takes only the int -1.
                    double[] volume = this.getVolume(_intArg0, _arg1);
                    reply.writeNoException();
                    reply.writeDoubleArray(volume);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    this.setEqType(_intArg0);
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    int eqType = this.getEqType();
                    reply.writeNoException();
                    reply.writeInt(eqType);
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    this.setNaviMixType(_intArg0);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    int naviMixType = this.getNaviMixType();
                    reply.writeNoException();
                    reply.writeInt(naviMixType);
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    this.tempMute(_intArg0);
                    reply.writeNoException();
                    return true;
                // The reply is a float written with writeFloat to pair with readFloat in
                // Proxy.getDelay. A double here would leave the proxy reading half of it.
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    float _delay = this.getDelay(_intArg0);
                    reply.writeNoException();
                    reply.writeFloat(_delay);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    float delay = data.readFloat();
                    this.setDelay(_intArg0, delay);
                    reply.writeNoException();
                    return true;
                // Reads int, double, double, int. level reuses _arg1 and is read last, matching
                // the write order in Proxy.setPassFilter.
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    double fc = data.readDouble();
                    double q = data.readDouble();
                    _arg1 = data.readInt();
                    this.setPassFilter(_intArg0, fc, q, _arg1);
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    double passFilterFc = this.getPassFilterFc(_intArg0);
                    reply.writeNoException();
                    reply.writeDouble(passFilterFc);
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    _intArg0 = data.readInt();
                    double passFilterQ = this.getPassFilterQ(_intArg0);
                    reply.writeNoException();
                    reply.writeDouble(passFilterQ);
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readInt() != 0;
                    this.setFreqDividerenable(_arg0);
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    boolean freqDividerEnable = this.isFreqDividerEnable();
                    reply.writeNoException();
                    reply.writeInt(freqDividerEnable ? 1 : 0);
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readInt() != 0;
                    this.setSubEnable(_arg0);
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    boolean subEnable = this.getSubEnable();
                    reply.writeNoException();
                    reply.writeInt(subEnable ? 1 : 0);
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readInt() != 0;
                    this.setTempFreqDividerenable(_arg0);
                    reply.writeNoException();
                    return true;
                case 23:
                    data.enforceInterface(DESCRIPTOR);
                    boolean showRcaCtrl = this.isShowRcaCtrl();
                    reply.writeNoException();
                    reply.writeInt(showRcaCtrl ? 1 : 0);
                    return true;
                // This answers a descriptor query with the bare string. Unlike every other case, it
                // reads no interface token and writes no exception header first.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Any other code, including Binder's own system codes and unknown numbers, goes to
                // the base class. The base returns false for a code it does not know, so the
                // calling Proxy sees a false status and may use the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process. Each method packs its arguments into a
         * pooled Parcel, makes a blocking transact call and unpacks the reply. The only state an
         * instance holds is the remote binder.
         */
        private static class Proxy implements IDspInterface {
            /**
             * Process-wide fallback, consulted only when transact returns false. It is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IDspInterface sDefaultImpl;
            /**
             * The binder this proxy forwards to. asBinder also returns it, so the proxy can be
             * passed on as that same binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Same literal as Stub.DESCRIPTOR.
             */
            public String getInterfaceDescriptor() {
                return "com.solvatro.midwareproxy.binder.service.IDspInterface";
            }

            /**
             * Both parcels come from Parcel's pool and go back in the finally block on every path,
             * including the early return, the fallback call and a thrown RemoteException.
             */
            public void mute(boolean mute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(mute ? 1 : 0);
                    // Flag 0 makes this a two-way call that blocks until the service has replied.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // A true status, or a false one with no fallback set, leads to reading the
                    // reply, where readException rethrows any exception the service reported. Only
                    // a false status with a default set skips the reply and runs the default
                    // locally.
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    // Reached only when the remote end did not handle code 1 and a default is
                    // registered. The default then runs in this process with the same argument.
                    IDspInterface.Stub.getDefaultImpl().mute(mute);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The result is read inside try but returned after finally, so the parcels are already
             * recycled before the caller gets the value.
             */
            public boolean isMute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    // The fallback branch returns the default's answer and never reads the reply,
                    // which the remote end left unfilled.
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().isMute();
                        return _result;
                    }

                    _reply.readException();
                    // Any nonzero int means true, matching the 1 or 0 that case 2 writes.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Only the interface token is sent, and only the exception header comes back.
             */
            public void playBeep() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().playBeep();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * index then gain, in the order case 4 reads them.
             */
            public void setGain(int index, int gain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(index);
                    _data.writeInt(gain);
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setGain(index, gain);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same pooled-parcel, fallback and readException pattern as isMute, with an int
             * result.
             */
            public int getGain(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(index);
                    boolean _status = this.mRemote.transact(5, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getGain(index);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * This write order defines the wire layout of transaction 6, and case 6 in onTransact
             * reads the same six fields in the same order.
             */
            public void setVolume(int effectType, int mainVolume, double leftVolume, double rightVolume, double lfeVolume, int return1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(effectType);
                    _data.writeInt(mainVolume);
                    _data.writeDouble(leftVolume);
                    _data.writeDouble(rightVolume);
                    _data.writeDouble(lfeVolume);
                    _data.writeInt(return1);
                    boolean _status = this.mRemote.transact(6, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setVolume(effectType, mainVolume, leftVolume, rightVolume, lfeVolume, return1);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public double[] getVolume(int effectType, int volumeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                double[] _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(effectType);
                    _data.writeInt(volumeType);
                    boolean _status = this.mRemote.transact(7, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getVolume(effectType, volumeType);
                        return _result;
                    }

                    _reply.readException();
                    // createDoubleArray builds a new array from the length prefix, and a length of
                    // -1 yields null. For example, a reply holding length 2 followed by 0.5 and
                    // 1.0 gives the array {0.5, 1.0}.
                    _result = _reply.createDoubleArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One int argument. Nothing comes back except the exception header.
             */
            public void setEqType(int eqType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(eqType);
                    boolean _status = this.mRemote.transact(8, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setEqType(eqType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * No arguments. The int result follows the exception header.
             */
            public int getEqType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(9, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getEqType();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * One int argument under code 10, read by case 10 as its only field.
             */
            public void setNaviMixType(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(10, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setNaviMixType(type);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * No arguments. The int result follows the exception header, as in getEqType.
             */
            public int getNaviMixType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(11, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getNaviMixType();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 12. Like the other void calls, it still waits for the reply and rethrows any
             * exception the service reported.
             */
            public void tempMute(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(12, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().tempMute(type);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public float getDelay(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                float _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(13, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getDelay(type);
                        return _result;
                    }

                    _reply.readException();
                    // readFloat pairs with the writeFloat in case 13.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * type as an int, then value as a float, matching the reads in case 14.
             */
            public void setDelay(int type, float value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    _data.writeFloat(value);
                    boolean _status = this.mRemote.transact(14, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setDelay(type, value);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setPassFilter(int type, double fc, double Q, int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    _data.writeDouble(fc);
                    _data.writeDouble(Q);
                    // level goes last, after both doubles, which is where case 15 expects it.
                    _data.writeInt(level);
                    boolean _status = this.mRemote.transact(15, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setPassFilter(type, fc, Q, level);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Code 16. One int goes out and a double comes back.
             */
            public double getPassFilterFc(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                double _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(16, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getPassFilterFc(type);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 17, with the same layout as getPassFilterFc.
             */
            public double getPassFilterQ(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                double _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(17, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getPassFilterQ(type);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readDouble();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 18. true is written as 1 and false as 0.
             */
            public void setFreqDividerenable(boolean enble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(enble ? 1 : 0);
                    boolean _status = this.mRemote.transact(18, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setFreqDividerenable(enble);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Code 19. A nonzero reply int means true.
             */
            public boolean isFreqDividerEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(19, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().isFreqDividerEnable();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 20. The boolean goes out as int 1 or 0.
             */
            public void setSubEnable(boolean subEnble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(subEnble ? 1 : 0);
                    boolean _status = this.mRemote.transact(20, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setSubEnable(subEnble);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Code 21. A nonzero reply int means true.
             */
            public boolean getSubEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(21, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().getSubEnable();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 22, distinct from code 18 even though both carry a single boolean.
             */
            public void setTempFreqDividerenable(boolean tempFreDivid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    _data.writeInt(tempFreDivid ? 1 : 0);
                    boolean _status = this.mRemote.transact(22, _data, _reply, 0);
                    if (_status || IDspInterface.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IDspInterface.Stub.getDefaultImpl().setTempFreqDividerenable(tempFreDivid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Code 23. The fallback check comes before readException, so when a default is set and
             * the code goes unhandled, the reply parcel is never read.
             */
            public boolean isShowRcaCtrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDspInterface");
                    boolean _status = this.mRemote.transact(23, _data, _reply, 0);
                    if (!_status && IDspInterface.Stub.getDefaultImpl() != null) {
                        _result = IDspInterface.Stub.getDefaultImpl().isShowRcaCtrl();
                        return _result;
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
}
