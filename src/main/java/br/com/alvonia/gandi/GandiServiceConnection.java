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
      
      owner.connected = true;
      
      Log.e( owner.tag, "[onServiceConnected]" );
      
      // A null binder still sets connected but releases no permit, so waiting threads keep
      // blocking.
      if( pHelper != null ){
         
         // helper is set before release(), so a thread woken by acquire() sees it.
         owner.helper = IAlvoniaSystemService.Stub.asInterface( pHelper );

         owner.bindSemaphore.release(); 
      
      }
   
   }


   public void onServiceDisconnected( ComponentName pName ){

      // Only the flag is cleared. helper and any unconsumed permit remain.
      owner.connected = false;
         
      Log.e( owner.tag, "[onServiceDisconnected]" );
      
   }

}
