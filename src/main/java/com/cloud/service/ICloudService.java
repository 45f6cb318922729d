/*
 * Carries two calls, getBinder and getVersion, over Android binder. CloudServiceStub.asInterface
 * turns a raw IBinder into either the object registered under the descriptor string or a
 * CloudServiceProxy. The proxy packs each call into a Parcel under its own transaction code, and
 * the stub's onTransact unpacks it and calls the implementation. For each code, the proxy's write
 * order and the stub's read order must match.
 */
package com.cloud.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICloudService extends IInterface {

	abstract class CloudServiceStub extends Binder implements ICloudService {

		private static class CloudServiceProxy implements ICloudService {

			private IBinder remote;

			CloudServiceProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public IBinder getBinder(int type) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.ICloudService");
					data.writeInt(type);
					// Code 1 selects getBinder on the receiving side, and flags 0 makes this call
					// wait for the reply.
					this.remote.transact(1, data, reply, 0);
					// Any exception that the remote stub reported is rethrown here, before the
					// result is read.
					reply.readException();
					return reply.readStrongBinder();
				} finally {
					// Both parcels are recycled on every path, including when transact throws, so
					// the result must be read before this point.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.ICloudService");
					this.remote.transact(2, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static ICloudService asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface target = binder.queryLocalInterface("com.xgd.smartpos.manager.ICloudService");
			// A non-null local object that is not an ICloudService falls through to the proxy.
			if ((target != null) && ((target instanceof ICloudService)))
				return (ICloudService) target;
			return new CloudServiceProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString("com.xgd.smartpos.manager.ICloudService");
				return true;
			case 1: {
				data.enforceInterface("com.xgd.smartpos.manager.ICloudService");
				int type = data.readInt();
				IBinder binder = getBinder(type);
				reply.writeNoException();
				reply.writeStrongBinder(binder);
				return true;
			}
			case 2: {
				data.enforceInterface("com.xgd.smartpos.manager.ICloudService");
				String version = getVersion();
				reply.writeNoException();
				reply.writeString(version);
				return true;
			}
			}
			// Codes other than 1, 2 and the descriptor query go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}

	public abstract IBinder getBinder(int type) throws RemoteException;

	public abstract String getVersion() throws RemoteException;
}
