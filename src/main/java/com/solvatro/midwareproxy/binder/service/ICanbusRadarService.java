/*
 * Delivers radar data to a service as one byte array through Binder IPC. Stub.asInterface returns
 * the local Stub when the binder belongs to this process and otherwise a Proxy. The Proxy marshals
 * the array under the descriptor token as transaction 1. Stub.onTransact verifies the token and
 * hands the array to the subclass's canbusRadarInfoChange. A fallback stored once in
 * Proxy.sDefaultImpl is used when the remote side does not handle the code, and Default ignores
 * every call.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICanbusRadarService extends IInterface{
  void canbusRadarInfoChange(byte[] data) throws RemoteException;

  public static abstract class Stub extends Binder implements ICanbusRadarService{
    private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.ICanbusRadarService";

    /**
     * The proxy and onTransact each use the literal 1 rather than this constant, so both sides
     * must be kept equal by hand.
     */
    static final int TRANSACTION_canbusRadarInfoChange = 1;

    private static class Proxy implements ICanbusRadarService{
      /**
       * Shared by all proxies in the process and set at most once through Stub.setDefaultImpl.
       */
      public static ICanbusRadarService sDefaultImpl;

      private IBinder mRemote;

      public IBinder asBinder(){
        return this.mRemote;
      }

      public String getInterfaceDescriptor(){
        return "com.solvatro.midwareproxy.binder.service.ICanbusRadarService";
      }

      public void canbusRadarInfoChange(byte[] data) throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try{
          _data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ICanbusRadarService");
          _data.writeByteArray(data);
          // A false return from the blocking transact means code 1 went unhandled remotely. Only
          // then, and only if a fallback exists, is the array passed to the fallback instead.
          if (!this.mRemote.transact(1, _data, _reply, 0) && ICanbusRadarService.Stub.getDefaultImpl() != null){
            ICanbusRadarService.Stub.getDefaultImpl().canbusRadarInfoChange(data);
            return;
          }
          // Surfaces an exception raised by the service, since the reply starts with its exception
          // status.
          _reply.readException();
          return;
        }finally{
          // Both parcels are released in finally, whether the call returns, falls back or throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      Proxy(IBinder remote){
        this.mRemote = remote;
      }

    }

    public Stub(){
      attachInterface(this, "com.solvatro.midwareproxy.binder.service.ICanbusRadarService");
    }

    public static ICanbusRadarService asInterface(IBinder binder){
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.solvatro.midwareproxy.binder.service.ICanbusRadarService");
      // The cast is taken only when the local interface really implements ICanbusRadarService.
      // Otherwise even a same-process binder is used through a Proxy.
      return (iInterface != null && iInterface instanceof ICanbusRadarService) ? (ICanbusRadarService)iInterface : new Proxy(binder);
    }

    public static ICanbusRadarService getDefaultImpl(){
      return ICanbusRadarService.Stub.Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(ICanbusRadarService impl){
      // Both conditions must hold: the field is still empty and impl is non-null. Any other case
      // returns false with nothing stored.
      if (ICanbusRadarService.Stub.Proxy.sDefaultImpl == null && impl != null) {
        ICanbusRadarService.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder(){
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
      if (code != 1){
        // INTERFACE_TRANSACTION is answered with the descriptor string.
        if (code != IBinder.INTERFACE_TRANSACTION)
          return super.onTransact(code, data, reply, flags); 
        reply.writeString("com.solvatro.midwareproxy.binder.service.ICanbusRadarService");
        return true;
      } 
      // The call fails here unless the parcel starts with the token the proxy wrote with
      // writeInterfaceToken.
      data.enforceInterface("com.solvatro.midwareproxy.binder.service.ICanbusRadarService");
      canbusRadarInfoChange(data.createByteArray());
      reply.writeNoException();
      return true;
    }
  }

  public static class Default implements ICanbusRadarService{
    public IBinder asBinder(){
      return null;
    }

    public void canbusRadarInfoChange(byte[] data) throws RemoteException{}
  }
}
