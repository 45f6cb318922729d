/*
 * Delivers backup results across processes as onBackup(int, String, String) over binder.
 * BackupObserverStub.asInterface returns the object registered under the descriptor string or a
 * BackupObserverProxy. The proxy writes the int and two strings under transaction code 1, and the
 * stub's onTransact reads them back in the same order and calls onBackup. The two strings are
 * matched by position only, so both sides must keep the same order.
 */
package com.system.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBackupObserver extends IInterface {

	abstract class BackupObserverStub extends Binder implements IBackupObserver {

		private static class BackupObserverProxy implements IBackupObserver {

			private IBinder remote;

			BackupObserverProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void onBackup(int code, String content, String name) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.IBackupObserver");
					data.writeInt(code);
					data.writeString(content);
					data.writeString(name);
					// Flags 0 make the caller wait until the remote onBackup returns.
					this.remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static IBackupObserver asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface target = binder.queryLocalInterface("com.xgd.smartpos.manager.system.IBackupObserver");
			// A local object of another type is ignored, and the binder is wrapped instead.
			if ((target != null) && ((target instanceof IBackupObserver)))
				return (IBackupObserver) target;
			return new BackupObserverProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString("com.xgd.smartpos.manager.system.IBackupObserver");
				return true;
			case 1:
				data.enforceInterface("com.xgd.smartpos.manager.system.IBackupObserver");
				int resultCode = data.readInt();
				String content = data.readString();
				String name = data.readString();
				onBackup(resultCode, content, name);
				reply.writeNoException();
				return true;
			}
			// Codes other than 1 and the descriptor query go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}

	public abstract void onBackup(int code, String name, String report) throws RemoteException;
}
