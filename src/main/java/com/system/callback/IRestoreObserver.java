/*
 * Delivers restore results across processes as onRestore(int, String) over binder.
 * RestoreObserverStub.asInterface returns the object registered under the descriptor string or a
 * RestoreObserverProxy. The proxy writes the int, then the string, under transaction code 1. The
 * stub's onTransact reads them back in that order and calls onRestore.
 */
package com.system.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRestoreObserver extends IInterface {

	abstract class RestoreObserverStub extends Binder implements IRestoreObserver {

		private static class RestoreObserverProxy implements IRestoreObserver {

			private IBinder remote;

			RestoreObserverProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void onRestore(int code, String name) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.IRestoreObserver");
					data.writeInt(code);
					data.writeString(name);
					// Flags 0 make the caller wait until the remote onRestore returns.
					this.remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static IRestoreObserver asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface target = binder.queryLocalInterface("com.xgd.smartpos.manager.system.IRestoreObserver");
			// A local object of another type is ignored, and the binder is wrapped instead.
			if ((target != null) && ((target instanceof IRestoreObserver)))
				return (IRestoreObserver) target;
			return new RestoreObserverProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString("com.xgd.smartpos.manager.system.IRestoreObserver");
				return true;
			case 1:
				data.enforceInterface("com.xgd.smartpos.manager.system.IRestoreObserver");
				int resultCode = data.readInt();
				String name = data.readString();
				onRestore(resultCode, name);
				reply.writeNoException();
				return true;
			}
			// Codes other than 1 and the descriptor query go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}

	public abstract void onRestore(int code, String name) throws RemoteException;
}
