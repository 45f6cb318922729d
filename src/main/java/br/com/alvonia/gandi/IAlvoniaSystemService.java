/*
 * Binder interface for a remote system service with two calls: a status check over two int arrays
 * and a reset that takes a reason code. Stub.asInterface wraps a service IBinder. It returns the
 * local object when the service runs in the same process and a Proxy otherwise. The Proxy marshals
 * each call into a Parcel under the same interface token and transaction codes that the service
 * side must use.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAlvoniaSystemService extends IInterface {

	boolean CheckStatus( int[] GPIO_PinNumber,
						 int[] opt ) throws RemoteException;
	
	int SystemReset ( int reason ) throws RemoteException;

	public static abstract class 
	Stub extends Binder implements IAlvoniaSystemService {
		
		/**
		 * Codes must match the service side: Reset is the first call transaction and CheckStatus
		 * the next.
		 */
		static final int TRANSACTION_Reset					= ( IBinder.FIRST_CALL_TRANSACTION + 0 );
		static final int TRANSACTION_CheckStatus			= ( IBinder.FIRST_CALL_TRANSACTION + 1 );
        	
		public Stub(){
			
			super();
		}
		
		static public IAlvoniaSystemService 
		asInterface( IBinder pBinder ){
		
			// A null binder gives a null interface, so callers must check the result.
			if( pBinder == null ){
				
				return null;
			}
			
			// An in-process service returns the local object directly. Otherwise, calls go through
			// Proxy over the binder.
			IInterface localInterface = pBinder.queryLocalInterface( "br.com.alvonia.service.IAlvoniaSystemService" );
			
			if( ( localInterface != null ) && localInterface instanceof IAlvoniaSystemService )
				
				return ( (IAlvoniaSystemService) localInterface );
			
			else 
				return new Proxy( pBinder );
		}
		
		
		private static class Proxy implements IAlvoniaSystemService {

			private IBinder binder;
			
			Proxy( IBinder pBinder ){
				
				super();
				
				binder = pBinder;
			}
			
			@Override
			public boolean CheckStatus( int[] GPIO_PinNumber, 
										int[] opt ) throws RemoteException {
				
				Parcel data = Parcel.obtain();
				
				Parcel reply = Parcel.obtain();
				
				boolean result = false;
				
				try {
					
					data.writeInterfaceToken( "br.com.alvonia.service.IAlvoniaSystemService" );
					
					// Only the two array lengths are sent, with -1 for a null array; no array
					// contents go out.
					data.writeInt( ( GPIO_PinNumber == null ) ? -1 : GPIO_PinNumber.length );

					data.writeInt( ( opt == null ) ? -1 : opt.length );
					
					binder.transact( TRANSACTION_CheckStatus, data, reply, 0x00 );
					
					reply.readException();
					
					// The reply is read in a fixed order: exception status, the boolean as an int,
					// then both arrays. readIntArray copies the arrays into the caller's arrays in
					// place.
					result = ( reply.readInt() != 0 );
					
					reply.readIntArray( GPIO_PinNumber );
					
					reply.readIntArray( opt );          
					
				} finally {
					
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					
					data.recycle();
				}
				
				return result;
			}

 
			@Override
			public int SystemReset ( int reason ) throws RemoteException {
				
				Parcel data = Parcel.obtain();
				
				Parcel reply = Parcel.obtain();
				
				try {
					
					data.writeInterfaceToken( "br.com.alvonia.service.IAlvoniaSystemService" );
					
					data.writeInt( reason );					
					
					binder.transact( TRANSACTION_Reset, data, reply, 0x00 );
					
					reply.readException();
					
					return reply.readInt();
					
				} finally {

					reply.recycle();
					
					data.recycle();			
				}
						
			}
			
		       @Override
		        public IBinder asBinder() {
		            return binder;
		        }
		
		}
		
	}
	
}
