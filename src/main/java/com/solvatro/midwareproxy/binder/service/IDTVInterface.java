/*
 * Sends four kinds of request to a service over Binder IPC: setDate with no arguments, and three
 * position messages carrying ints and, in one case, a byte array. Stub.asInterface returns the
 * Stub itself for a same-process binder and otherwise a Proxy. Each Proxy method writes the
 * descriptor token and its arguments in a fixed order and transacts with codes 1 to 4.
 * Stub.onTransact reads them back in the same order and calls the subclass method.
 * Proxy.sDefaultImpl, set once per process, receives a call whose code the remote side reports as
 * unhandled, and Default does nothing for every method.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDTVInterface extends IInterface{
  void sendPosition(int type, int value) throws RemoteException;

  void sendPositionExtra(int type, byte[] extra, int value1, int value2) throws RemoteException;

  void sendPositionParams(int type, int value1, int value2, int value3) throws RemoteException;

  void setDate() throws RemoteException;

  public static abstract class Stub extends Binder implements IDTVInterface{
    private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.IDTVInterface";

    /**
     * Codes are assigned as setDate 1, sendPosition 2, sendPositionParams 3 and sendPositionExtra
     * 4. The proxies and onTransact repeat these numbers as literals, so a change has to be made
     * in all three places.
     */
    static final int TRANSACTION_sendPosition = 2;

    static final int TRANSACTION_sendPositionExtra = 4;

    static final int TRANSACTION_sendPositionParams = 3;

    static final int TRANSACTION_setDate = 1;

    private static class Proxy implements IDTVInterface{
      /**
       * One fallback per process, shared by all proxies and stored through Stub.setDefaultImpl.
       */
      public static IDTVInterface sDefaultImpl;

      private IBinder mRemote;

      public IBinder asBinder(){
        return this.mRemote;
      }

      public String getInterfaceDescriptor(){
        return "com.solvatro.midwareproxy.binder.service.IDTVInterface";
      }

      public void sendPosition(int type, int value) throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDTVInterface");
          data.writeInt(type);
          data.writeInt(value);
          // Order on the wire is token, type, value. Receiving type 5 and value 7, onTransact
          // reads 5 and then 7 into the same parameters.
          if (!this.mRemote.transact(2, data, reply, 0) && IDTVInterface.Stub.getDefaultImpl() != null){
            IDTVInterface.Stub.getDefaultImpl().sendPosition(type, value);
            return;
          }
          // Reached when transact succeeded, or when it failed and no fallback is set. Either way
          // it rethrows any exception recorded by the service.
          reply.readException();
          return;
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      public void sendPositionExtra(int type, byte[] extra, int value1, int value2) throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDTVInterface");
          data.writeInt(type);
          // The byte array sits between type and the two ints. onTransact relies on this slot when
          // it calls createByteArray second.
          data.writeByteArray(extra);
          data.writeInt(value1);
          data.writeInt(value2);
          // Code 4, not 2 or 3, selects the sendPositionExtra branch in onTransact.
          if (!this.mRemote.transact(4, data, reply, 0) && IDTVInterface.Stub.getDefaultImpl() != null){
            IDTVInterface.Stub.getDefaultImpl().sendPositionExtra(type, extra, value1, value2);
            return;
          }
          reply.readException();
          return;
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      public void sendPositionParams(int type, int value1, int value2, int value3) throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDTVInterface");
          data.writeInt(type);
          data.writeInt(value1);
          data.writeInt(value2);
          data.writeInt(value3);
          // Four ints with no array travel as code 3. Their order is type, value1, value2, value3.
          if (!this.mRemote.transact(3, data, reply, 0) && IDTVInterface.Stub.getDefaultImpl() != null){
            IDTVInterface.Stub.getDefaultImpl().sendPositionParams(type, value1, value2, value3);
            return;
          }
          reply.readException();
          return;
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      public void setDate() throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.IDTVInterface");
          // setDate sends only the interface token, so the receiver reads nothing after
          // enforceInterface.
          if (!this.mRemote.transact(1, data, reply, 0) && IDTVInterface.Stub.getDefaultImpl() != null){
            IDTVInterface.Stub.getDefaultImpl().setDate();
            return;
          }
          reply.readException();
          return;
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      Proxy(IBinder remote){
        this.mRemote = remote;
      }

    }

    public Stub(){
      attachInterface(this, "com.solvatro.midwareproxy.binder.service.IDTVInterface");
    }

    public static IDTVInterface asInterface(IBinder binder){
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.solvatro.midwareproxy.binder.service.IDTVInterface");
      // The Stub is returned directly only when queryLocalInterface finds an IDTVInterface. Any
      // other binder, remote or not, is wrapped in a fresh Proxy.
      return (iInterface != null && iInterface instanceof IDTVInterface) ? (IDTVInterface)iInterface : new Proxy(binder);
    }

    public static IDTVInterface getDefaultImpl(){
      return IDTVInterface.Stub.Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IDTVInterface impl){
      // Returns true only for the first non-null impl. Afterwards the fallback cannot be replaced
      // through this method.
      if (IDTVInterface.Stub.Proxy.sDefaultImpl == null && impl != null) {
        IDTVInterface.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder(){
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
      // Nested tests route code 1 to setDate, 2 to sendPosition, 3 to sendPositionParams and 4 to
      // sendPositionExtra. Any other code goes to the interface-query case or to Binder's default
      // handling.
      if (code != 1){
        if (code != 2){
          if (code != 3){
            if (code != 4){
              // For INTERFACE_TRANSACTION the descriptor is written as the reply.
              if (code != IBinder.INTERFACE_TRANSACTION)
                return super.onTransact(code, data, reply, flags); 
              reply.writeString("com.solvatro.midwareproxy.binder.service.IDTVInterface");
              return true;
            } 
            data.enforceInterface("com.solvatro.midwareproxy.binder.service.IDTVInterface");
            // Java evaluates arguments left to right, so the reads happen in write order: int
            // type, the array, value1, then value2. Swapping a read would shift every later value.
            sendPositionExtra(data.readInt(), data.createByteArray(), data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
          } 
          data.enforceInterface("com.solvatro.midwareproxy.binder.service.IDTVInterface");
          // The four readInt calls likewise run left to right, matching the proxy's writes of
          // type, value1, value2 and value3.
          sendPositionParams(data.readInt(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          return true;
        } 
        data.enforceInterface("com.solvatro.midwareproxy.binder.service.IDTVInterface");
        sendPosition(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      } 
      data.enforceInterface("com.solvatro.midwareproxy.binder.service.IDTVInterface");
      setDate();
      // Writing the no-exception marker lets the proxy's readException return normally.
      reply.writeNoException();
      return true;
    }
  }

  public static class Default implements IDTVInterface{
    public IBinder asBinder(){
      return null;
    }

    public void sendPosition(int type, int value) throws RemoteException{}

    public void sendPositionExtra(int type, byte[] extra, int value1, int value2) throws RemoteException{}

    public void sendPositionParams(int type, int value1, int value2, int value3) throws RemoteException{}

    public void setDate() throws RemoteException{}
  }
}
