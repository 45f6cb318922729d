package br.com.alvonia.gandi;

import android.content.Context;

/**
 * Entry point that keeps one IGandi for the whole process.
 */
public class Gandi {
   private static IGandi instance;

   private Gandi(){
      super();
   }
   
   /**
    * Retorna a instância única de IGandi, criada na primeira chamada
    * a partir do contexto da aplicação
    * 
    * @param pContext 
    * @return Interface de interação
    */
   public static synchronized IGandi getInstance( Context pContext ){
      
      // Synchronized, so concurrent first calls build one instance. Later contexts are ignored,
      // and only the application context is kept.
      if( instance == null )
      
         instance = new GandiImpl( pContext.getApplicationContext() ); 
         
      return instance;
      
   }
   
}
