package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class GandiServiceConnection implements ServiceConnection {

   final GandiImpl owner;
   
   GandiServiceConnection( GandiImpl pOwner ){ 
      super();
      owner = pOwner;
   }
   
   public void onServiceConnected( ComponentName pName, IBinder pHelper ){
      
      owner.m_bConnect = true;
      
      Log.e( owner.TAG, "[onServiceConnected]" );
      
      // A null binder still sets connected but releases no permit, so waiting threads keep
      // blocking.
      if( pHelper != null ){
         
         // mservice is set before release(), so a thread woken by acquire() sees it.
         owner.mservice = IAlvoniaSystemService.Stub.asInterface( pHelper );

         owner.m_semConn.release(); 
      
      }
   
   }


   public void onServiceDisconnected( ComponentName pName ){

      // Only the flag is cleared. mservice and any unconsumed permit remain.
      owner.m_bConnect = false;
         
      Log.e( owner.TAG, "[onServiceDisconnected]" );
      
   }

}
