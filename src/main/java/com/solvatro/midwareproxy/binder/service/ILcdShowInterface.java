/*
 * Lets a client read and write a string table and switch an icon dot on or off through Binder IPC.
 * Stub.asInterface hands back the local Stub in the same process and a Proxy otherwise. Proxy
 * methods write the descriptor token and their arguments and transact with codes 1 to 3, and
 * Stub.onTransact decodes each code and calls the subclass implementation. Only
 * get_lcd_da_table_byte16 returns data, so its reply carries a string after the exception status.
 * A once-set Proxy.sDefaultImpl handles calls the remote side leaves unhandled, and Default
 * answers with null or does nothing.
 */
package com.solvatro.midwareproxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILcdShowInterface extends IInterface{
  String get_lcd_da_table_byte16() throws RemoteException;

  void setIconDot(boolean show) throws RemoteException;

  void set_lcd_da_table_byte16(String table) throws RemoteException;

  public static abstract class Stub extends Binder implements ILcdShowInterface{
    private static final String DESCRIPTOR = "com.solvatro.midwareproxy.binder.service.ILcdShowInterface";

    /**
     * Proxy and onTransact hard-code 1 for setIconDot, 2 for get_lcd_da_table_byte16 and 3 for
     * set_lcd_da_table_byte16, so these constants must agree with those literals.
     */
    static final int TRANSACTION_get_lcd_da_table_byte16 = 2;

    static final int TRANSACTION_setIconDot = 1;

    static final int TRANSACTION_set_lcd_da_table_byte16 = 3;

    private static class Proxy implements ILcdShowInterface{
      /**
       * Process-wide fallback shared by all proxies, stored only through Stub.setDefaultImpl.
       */
      public static ILcdShowInterface sDefaultImpl;

      private IBinder mRemote;

      public IBinder asBinder(){
        return this.mRemote;
      }

      public String getInterfaceDescriptor(){
        return "com.solvatro.midwareproxy.binder.service.ILcdShowInterface";
      }

      public String get_lcd_da_table_byte16() throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
          // When transact returns false and a fallback exists, the fallback's string is returned
          // without reading the reply.
          if (!this.mRemote.transact(2, data, reply, 0) && ILcdShowInterface.Stub.getDefaultImpl() != null)
            return ILcdShowInterface.Stub.getDefaultImpl().get_lcd_da_table_byte16(); 
          reply.readException();
          // The string must be read after readException because onTransact writes the status first
          // and the table second.
          return reply.readString();
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      public void setIconDot(boolean show) throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
          // The boolean travels as an int, 1 for true and 0 for false. The receiver treats any
          // nonzero value as true.
          int showFlag = 0;
          if (show)
            showFlag = 1; 
          data.writeInt(showFlag);
          if (!this.mRemote.transact(1, data, reply, 0) && ILcdShowInterface.Stub.getDefaultImpl() != null){
            ILcdShowInterface.Stub.getDefaultImpl().setIconDot(show);
            return;
          }
          reply.readException();
          return;
        }finally{
          reply.recycle();
          data.recycle();
        }
      }

      public void set_lcd_da_table_byte16(String table) throws RemoteException{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try{
          data.writeInterfaceToken("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
          // A null table is written as a null string, and onTransact's readString hands null to
          // the implementation.
          data.writeString(table);
          if (!this.mRemote.transact(3, data, reply, 0) && ILcdShowInterface.Stub.getDefaultImpl() != null){
            ILcdShowInterface.Stub.getDefaultImpl().set_lcd_da_table_byte16(table);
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
      attachInterface(this, "com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
    }

    public static ILcdShowInterface asInterface(IBinder binder){
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
      // The local object is used without parceling only if it implements ILcdShowInterface, and
      // every other binder gets a new Proxy.
      return (iInterface != null && iInterface instanceof ILcdShowInterface) ? (ILcdShowInterface)iInterface : new Proxy(binder);
    }

    public static ILcdShowInterface getDefaultImpl(){
      return ILcdShowInterface.Stub.Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(ILcdShowInterface impl){
      // Stores impl only when nothing is stored yet and impl is non-null, and reports whether it
      // did so.
      if (ILcdShowInterface.Stub.Proxy.sDefaultImpl == null && impl != null) {
        ILcdShowInterface.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder(){
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
      // Code 1 reaches setIconDot, 2 the getter and 3 the setter. Other codes fall through to the
      // interface query or to Binder's own handling.
      if (code != 1){
        if (code != 2){
          if (code != 3){
            // INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != IBinder.INTERFACE_TRANSACTION)
              return super.onTransact(code, data, reply, flags); 
            reply.writeString("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
            return true;
          } 
          data.enforceInterface("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
          set_lcd_da_table_byte16(data.readString());
          reply.writeNoException();
          return true;
        } 
        data.enforceInterface("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
        // The implementation runs before anything is written, so an exception it throws leaves the
        // status and the string unwritten.
        String table = get_lcd_da_table_byte16();
        reply.writeNoException();
        reply.writeString(table);
        return true;
      } 
      data.enforceInterface("com.solvatro.midwareproxy.binder.service.ILcdShowInterface");
      boolean show = false;
      // Decodes the proxy's 1 or 0. Any nonzero int, for example 2, also becomes true.
      if (data.readInt() != 0)
        show = true; 
      setIconDot(show);
      reply.writeNoException();
      return true;
    }
  }

  public static class Default implements ILcdShowInterface{
    public IBinder asBinder(){
      return null;
    }

    public String get_lcd_da_table_byte16() throws RemoteException{
      // Returning null means a caller cannot tell an empty fallback from a service that sent a
      // null table.
      return null;
    }

    public void setIconDot(boolean show) throws RemoteException{}

    public void set_lcd_da_table_byte16(String table) throws RemoteException{}
  }
}
