/*
 * Defines a Binder callback contract of seven notifications, most keyed by an address string,
 * together with its two Binder halves. A sender holds a Proxy obtained through Stub.asInterface,
 * which writes each call's arguments into a Parcel in a fixed order and sends them under a numeric
 * transaction code. The receiving side subclasses Stub, whose onTransact reads the same fields
 * back in the same order and calls the matching method on itself. Both halves must agree on the
 * codes, the field order and the descriptor string, so changing one method's signature means
 * changing the Proxy write, the onTransact read and the code together. Default supplies empty
 * bodies, and a process-wide default implementation can stand in when a remote call goes
 * unhandled.
 */
package alletro.android.bt.servicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy call crosses processes; a local Stub
 * subclass can implement them without throwing.
 */
public abstract interface IMapCallback
  extends IInterface
{
  public abstract IBinder asBinder();
  
  public abstract void onMapDownloadNotify(String address, int totalCount, int currentCount)
    throws RemoteException;
  
  public abstract void onMapNewMessageReceived(String address, String handle, String sender, String message)
    throws RemoteException;
  
  public abstract void onMapNotificationStateChanged(String address, String remoteName, int prevState, int newState, int reason)
    throws RemoteException;
  
  public abstract void onMapStateChanged(String address, String remoteName, int prevState, int newState, int reason, int count)
    throws RemoteException;
  
  public abstract void retMapCleanDatabaseCompleted(boolean success)
    throws RemoteException;
  
  public abstract void retMapDatabaseAvailable(String address)
    throws RemoteException;
  
  public abstract void retMapDeleteDatabaseByAddressCompleted(String address, boolean success)
    throws RemoteException;
  
  /**
   * Empty implementation of every callback, useful as a base when only a few matter; asBinder
   * returns null, so an instance has no Binder of its own to hand to another process.
   */
  public static class Default
    implements IMapCallback
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void onMapDownloadNotify(String address, int totalCount, int currentCount) throws RemoteException {}
    
    public void onMapNewMessageReceived(String address, String handle, String sender, String message)
      throws RemoteException
    {}
    
    public void onMapNotificationStateChanged(String address, String remoteName, int prevState, int newState, int reason)
      throws RemoteException
    {}
    
    public void onMapStateChanged(String address, String remoteName, int prevState, int newState, int reason, int count)
      throws RemoteException
    {}
    
    public void retMapCleanDatabaseCompleted(boolean success)
      throws RemoteException
    {}
    
    public void retMapDatabaseAvailable(String address)
      throws RemoteException
    {}
    
    public void retMapDeleteDatabaseByAddressCompleted(String address, boolean success)
      throws RemoteException
    {}
  }
  
  public static abstract class Stub
    extends Binder
    implements IMapCallback
  {
    /**
     * Written first into every request by the Proxy and checked by enforceInterface on receipt; it
     * is also the key that attachInterface registers, which lets asInterface find an instance in
     * the same process.
     */
    private static final String DESCRIPTOR = "alletro.android.bt.servicemanager.IMapCallback";
    /**
     * Codes are not in declaration order: onMapStateChanged is 1 and the three ret methods are 5
     * to 7. The Proxy passes literal numbers and onTransact switches on literals, so editing a
     * constant here alone changes nothing; all three places must move together.
     */
    static final int TRANSACTION_onMapDownloadNotify = 4;
    static final int TRANSACTION_onMapNewMessageReceived = 3;
    static final int TRANSACTION_onMapNotificationStateChanged = 2;
    static final int TRANSACTION_onMapStateChanged = 1;
    static final int TRANSACTION_retMapCleanDatabaseCompleted = 7;
    static final int TRANSACTION_retMapDatabaseAvailable = 5;
    static final int TRANSACTION_retMapDeleteDatabaseByAddressCompleted = 6;
    
    /**
     * Registers this object under the descriptor so that queryLocalInterface on its own binder
     * returns it, letting asInterface skip the Parcel round trip within one process.
     */
    public Stub()
    {
      attachInterface(this, "alletro.android.bt.servicemanager.IMapCallback");
    }
    
    /**
     * Returns null for a null binder, and the object itself when the binder lives in this process
     * and implements the interface. Otherwise it returns a new Proxy wrapping the binder, so each
     * call in the remote case builds a fresh Proxy.
     */
    public static IMapCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("alletro.android.bt.servicemanager.IMapCallback");
      if ((localInterface != null) && ((localInterface instanceof IMapCallback))) {
        return (IMapCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    public static IMapCallback getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    /**
     * Only the first non-null implementation is kept: later calls, and any call with null, return
     * false and leave the stored one in place. The value sits in a static field of Proxy, so every
     * proxy in the process shares it.
     */
    public static boolean setDefaultImpl(IMapCallback impl)
    {
      if ((Proxy.sDefaultImpl == null) && (impl != null))
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Unpacks an incoming call. Each case checks the descriptor token, reads the arguments in the
     * order the Proxy wrote them, calls the method on this object and writes an empty no-exception
     * reply; unknown codes fall through to Binder's own handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // 1598968902 is the interface descriptor query transaction
      if (code != 1598968902)
      {
        // Shared by the two cases that carry a boolean, which travels as an int: any non-zero
        // value reads as true, so 1 gives true and 0 leaves it false.
        boolean result = false;
        switch (code)
        {
        default: 
          return super.onTransact(code, data, reply, flags);
        case 7: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          if (data.readInt() != 0) {
            result = true;
          }
          retMapCleanDatabaseCompleted(result);
          reply.writeNoException();
          return true;
        case 6: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          // The address must be read before the flag to match the Proxy's write order; swapping
          // the two reads would misread the Parcel.
          String address = data.readString();
          if (data.readInt() != 0) {
            result = true;
          }
          retMapDeleteDatabaseByAddressCompleted(address, result);
          reply.writeNoException();
          return true;
        case 5: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          retMapDatabaseAvailable(data.readString());
          reply.writeNoException();
          return true;
        case 4: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          // Java evaluates arguments left to right, so the first int read becomes totalCount and
          // the second currentCount, matching the order the Proxy writes them.
          onMapDownloadNotify(data.readString(), data.readInt(), data.readInt());
          reply.writeNoException();
          return true;
        case 3: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          onMapNewMessageReceived(data.readString(), data.readString(), data.readString(), data.readString());
          reply.writeNoException();
          return true;
        case 2: 
          data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
          onMapNotificationStateChanged(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt());
          reply.writeNoException();
          return true;
        // Code 1 breaks out of the switch and is handled after it rather than inline; the effect
        // is the same as in the other cases.
        case 1: 
          break;
        }
        data.enforceInterface("alletro.android.bt.servicemanager.IMapCallback");
        // After the two strings come four ints, taken in order as prevState, newState, reason and
        // count.
        onMapStateChanged(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      }
      // Answers a descriptor query with the descriptor string, so the caller can confirm which
      // interface this binder implements.
      reply.writeString("alletro.android.bt.servicemanager.IMapCallback");
      return true;
    }
    
    /**
     * Client side used when the Stub lives in another process. It holds no state except the remote
     * binder, and every call blocks until the reply arrives because transact is given flags 0.
     */
    private static class Proxy
      implements IMapCallback
    {
      /**
       * Fallback target set through Stub.setDefaultImpl. Until it is set it stays null, and an
       * unhandled transaction then goes on to readException.
       */
      public static IMapCallback sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      /**
       * Not declared by the interface; it returns the same descriptor that every request carries
       * as its token.
       */
      public String getInterfaceDescriptor()
      {
        return "alletro.android.bt.servicemanager.IMapCallback";
      }
      
      public void onMapDownloadNotify(String address, int totalCount, int currentCount)
        throws RemoteException
      {
        // Both Parcels are taken from the shared pool and returned to it in finally, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          data.writeInt(totalCount);
          data.writeInt(currentCount);
          // transact returns false when the remote does not handle the code. Only then, and only
          // if a default implementation is set, is the call replayed locally on that
          // implementation, and the reply is ignored.
          boolean transacted = this.mRemote.transact(4, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().onMapDownloadNotify(address, totalCount, currentCount);
            return;
          }
          // Rethrows any exception the remote wrote into the reply; after the Stub side's
          // writeNoException it returns normally.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMapNewMessageReceived(String address, String handle, String sender, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          data.writeString(handle);
          data.writeString(sender);
          data.writeString(message);
          // The four strings go out in parameter order, and case 3 reads them back in that same
          // order.
          boolean transacted = this.mRemote.transact(3, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().onMapNewMessageReceived(address, handle, sender, message);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMapNotificationStateChanged(String address, String remoteName, int prevState, int newState, int reason)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          data.writeString(remoteName);
          data.writeInt(prevState);
          data.writeInt(newState);
          data.writeInt(reason);
          // Code 2 must match case 2 in onTransact and the
          // TRANSACTION_onMapNotificationStateChanged constant.
          boolean transacted = this.mRemote.transact(2, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().onMapNotificationStateChanged(address, remoteName, prevState, newState, reason);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void onMapStateChanged(String address, String remoteName, int prevState, int newState, int reason, int count)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          data.writeString(remoteName);
          data.writeInt(prevState);
          data.writeInt(newState);
          data.writeInt(reason);
          data.writeInt(count);
          // Code 1 is the case that onTransact handles after its switch instead of inside it.
          boolean transacted = this.mRemote.transact(1, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().onMapStateChanged(address, remoteName, prevState, newState, reason, count);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void retMapCleanDatabaseCompleted(boolean success)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          // Encodes the boolean as 1 or 0, and onTransact turns only a non-zero value back into
          // true.
          data.writeInt(success ? 1 : 0);
          boolean transacted = this.mRemote.transact(7, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().retMapCleanDatabaseCompleted(success);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void retMapDatabaseAvailable(String address)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          // Carries only the descriptor token and the address, which case 5 reads back as a single
          // string.
          boolean transacted = this.mRemote.transact(5, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().retMapDatabaseAvailable(address);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void retMapDeleteDatabaseByAddressCompleted(String address, boolean success)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("alletro.android.bt.servicemanager.IMapCallback");
          data.writeString(address);
          // The flag is written after the address because case 6 reads the string first and then
          // the int.
          data.writeInt(success ? 1 : 0);
          boolean transacted = this.mRemote.transact(6, data, reply, 0);
          if ((!transacted) && (IMapCallback.Stub.getDefaultImpl() != null))
          {
            IMapCallback.Stub.getDefaultImpl().retMapDeleteDatabaseByAddressCompleted(address, success);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
