package br.com.alvonia.gandi;

class CheckStatusThread extends Thread {
   
   final GandiImpl owner;
   final int[] statusIds;
   final int[] statusValues;
   
   CheckStatusThread( GandiImpl pOwner, int[] GPIO_PinNumber, int[] opt ){
      
      owner = pOwner;
      statusIds = GPIO_PinNumber;
      statusValues = opt;
      
   }
   
   public void run(){
      
      try {

         // Blocks until the service connection releases a permit, and consumes it. On any
         // exception, m_bConnStatus keeps its previous value.
         owner.m_semConn.acquire(); 
                 
         owner.m_bConnStatus = owner.mservice.CheckStatus( statusIds, statusValues );
         
      } catch( Exception ex ){ 
      
         ex.printStackTrace();
         
      }      
      
   }

}
