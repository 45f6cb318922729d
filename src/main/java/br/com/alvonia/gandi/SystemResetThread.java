/*
 * Runs one SystemReset call on a background thread after blocking on owner.m_semConn, and stores
 * the int result in the static GandiImpl.lastResetResult. Any exception is printed, and the
 * previous result stays.
 */
package br.com.alvonia.gandi;

class SystemResetThread extends Thread {

   final GandiImpl owner;
   final int mode;
   
   SystemResetThread( GandiImpl pOwner, int mode ){
      
      owner = pOwner;
      this.mode = mode;
      
   }
   
   public void run(){
      
      try {
         
         owner.m_semConn.acquire();

         GandiImpl.lastResetResult = owner.mservice.SystemReset( mode );         
         
      } catch( Exception ex ){
      
         ex.printStackTrace();
         
      }
      
   }

}
