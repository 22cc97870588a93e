/*
 * Carries one byte-array notification, canbusCarInfoChange, across Binder IPC. Stub.asInterface
 * gives a caller either the service object itself, when it lives in the same process, or a Proxy
 * that packs the array into a Parcel and sends transaction code 1. On the receiving side,
 * Stub.onTransact checks the interface token, unpacks the array and calls the concrete subclass's
 * canbusCarInfoChange. Proxy.sDefaultImpl is a process-wide fallback that a Proxy calls when the
 * remote side leaves the code unhandled, and Default is an implementation that does nothing.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICanbusCarInfoService extends IInterface{
  void canbusCarInfoChange(byte[] data) throws RemoteException;

  public static abstract class Stub extends Binder implements ICanbusCarInfoService{
    private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService";

    /**
     * Proxy writes the literal 1 and onTransact tests the literal 1, so editing this constant
     * alone changes neither side of the call.
     */
    static final int TRANSACTION_canbusCarInfoChange = 1;

    private static class Proxy implements ICanbusCarInfoService{
      /**
       * Written only through Stub.setDefaultImpl and read through Stub.getDefaultImpl, so every
       * proxy of this interface in the process shares the same fallback.
       */
      public static ICanbusCarInfoService sDefaultImpl;

      private IBinder mRemote;

      public IBinder asBinder(){
        return this.mRemote;
      }

      public String getInterfaceDescriptor(){
        return "com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService";
      }

      public void canbusCarInfoChange(byte[] data) throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try{
          _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService");
          _data.writeByteArray(data);
          // With flags 0, transact waits for the reply. A false result means the remote onTransact
          // did not handle code 1, and in that case the fallback, if one is set, gets the same
          // array locally.
          if (!this.mRemote.transact(1, _data, _reply, 0) && ICanbusCarInfoService.Stub.getDefaultImpl() != null){
            ICanbusCarInfoService.Stub.getDefaultImpl().canbusCarInfoChange(data);
            return;
          }
          // Rethrows here any exception the service recorded in the reply. On success the reply
          // holds only the no-exception marker written by onTransact.
          _reply.readException();
          return;
        }finally{
          // Recycling in finally returns both parcels to the pool even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      Proxy(IBinder remote){
        this.mRemote = remote;
      }

    }

    public Stub(){
      attachInterface(this, "com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService");
    }

    public static ICanbusCarInfoService asInterface(IBinder binder){
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService");
      // A same-process caller gets the Stub object itself, so its calls skip parceling. Any other
      // binder is wrapped in a new Proxy on each call.
      return (iInterface != null && iInterface instanceof ICanbusCarInfoService) ? (ICanbusCarInfoService)iInterface : new Proxy(binder);
    }

    public static ICanbusCarInfoService getDefaultImpl(){
      return ICanbusCarInfoService.Stub.Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(ICanbusCarInfoService impl){
      // Only the first non-null impl is kept. A later call, or a null argument, leaves the field
      // as it is and returns false.
      if (ICanbusCarInfoService.Stub.Proxy.sDefaultImpl == null && impl != null) {
        ICanbusCarInfoService.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder(){
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
      if (code != 1){
        // Replying to INTERFACE_TRANSACTION with the descriptor lets a caller check which
        // interface this binder serves.
        if (code != IBinder.INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService");
        return true;
      } 
      data.enforceInterface("com.solvatro.midwareproxy.binder.service.ICanbusCarInfoService");
      // createByteArray mirrors the proxy's writeByteArray, so a null array sent by the caller
      // arrives as null.
      canbusCarInfoChange(data.createByteArray());
      reply.writeNoException();
      return true;
    }
  }

  public static class Default implements ICanbusCarInfoService{
    public IBinder asBinder(){
      return null;
    }

    public void canbusCarInfoChange(byte[] data) throws RemoteException{}
  }
}
