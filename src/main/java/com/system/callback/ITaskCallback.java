/*
 * Sends a task id across processes as onTask(int) over binder. TaskCallbackStub.asInterface
 * returns the object registered under the descriptor string or a TaskCallbackProxy. The proxy
 * writes the id under transaction code 1, and the stub's onTransact reads it and calls onTask.
 */
package com.system.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITaskCallback extends IInterface {

	abstract class TaskCallbackStub extends Binder implements ITaskCallback {

		private static class TaskCallbackProxy implements ITaskCallback {

			private IBinder remote;

			TaskCallbackProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void onTask(int taskId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.ITaskCallback");
					data.writeInt(taskId);
					// Flags 0 make the caller wait until the remote onTask returns.
					this.remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static ITaskCallback asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface target = binder.queryLocalInterface("com.xgd.smartpos.manager.system.ITaskCallback");
			// A local object of another type is ignored, and the binder is wrapped instead.
			if ((target != null) && ((target instanceof ITaskCallback)))
				return (ITaskCallback) target;
			return new TaskCallbackProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString("com.xgd.smartpos.manager.system.ITaskCallback");
				return true;
			case 1:
				data.enforceInterface("com.xgd.smartpos.manager.system.ITaskCallback");
				int taskId = data.readInt();
				onTask(taskId);
				reply.writeNoException();
				return true;
			}
			// Codes other than 1 and the descriptor query go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}

	public abstract void onTask(int taskId) throws RemoteException;
}
