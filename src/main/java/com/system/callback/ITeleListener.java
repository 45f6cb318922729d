/*
 * Reports result, error and status events across processes over binder.
 * TeleListenerStub.asInterface returns the object registered under the descriptor string or a
 * TeleListenerProxy. The proxy sends onResult as code 1 and onError as code 2, each carrying a
 * single Map, and onStatus as code 3 with an int and a string. The stub's onTransact reads each
 * payload back in the same order and calls the matching method.
 */
package com.system.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ITeleListener extends IInterface {

	abstract class TeleListenerStub extends Binder implements ITeleListener {

		private static class TeleListenerProxy implements ITeleListener {

			private IBinder remote;

			TeleListenerProxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public void onResult(Map result) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.ITeleListener");
					// Map keys and values must be types that Parcel can write, or writeMap throws
					// at runtime.
					data.writeMap(result);
					this.remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onError(Map error) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.ITeleListener");
					data.writeMap(error);
					// Code 2 must stay distinct from onResult's code 1, since both carry only a
					// Map and the receiver tells them apart by code alone.
					this.remote.transact(2, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onStatus(int code, String status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.xgd.smartpos.manager.system.ITeleListener");
					data.writeInt(code);
					data.writeString(status);
					this.remote.transact(3, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static ITeleListener asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface target = binder.queryLocalInterface("com.xgd.smartpos.manager.system.ITeleListener");
			if ((target != null) && ((target instanceof ITeleListener)))
				return (ITeleListener) target;
			return new TeleListenerProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {

			case INTERFACE_TRANSACTION:
				reply.writeString("com.xgd.smartpos.manager.system.ITeleListener");
				return true;
			case 1: {
				data.enforceInterface("com.xgd.smartpos.manager.system.ITeleListener");
				// Values are rebuilt with this stub class's loader, so custom Parcelable values
				// must be visible to it, and the map arrives as a HashMap whatever type was sent.
				Map result = data.readHashMap(getClass().getClassLoader());
				onResult(result);
				reply.writeNoException();
				return true;
			}
			case 2: {
				data.enforceInterface("com.xgd.smartpos.manager.system.ITeleListener");
				Map error = data.readHashMap(getClass().getClassLoader());
				onError(error);
				reply.writeNoException();
				return true;
			}
			case 3: {
				data.enforceInterface("com.xgd.smartpos.manager.system.ITeleListener");
				// The int is read before the string, matching the proxy's write order for
				// onStatus.
				int statusCode = data.readInt();
				String status = data.readString();
				onStatus(statusCode, status);
				reply.writeNoException();
				return true;
			}
			}
			// Other codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}

	public abstract void onResult(Map result) throws RemoteException;

	public abstract void onError(Map error) throws RemoteException;

	public abstract void onStatus(int code, String status) throws RemoteException;
}
