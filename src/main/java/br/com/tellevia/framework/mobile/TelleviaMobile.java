package br.com.tellevia.framework.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaECFException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;
import com.google.zxing.WriterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implementacao da fachada de comunicacao.
 * 
 */
public class TelleviaMobile 
{
	//
	//******************************************************
	// Logger | Controle do nome das intancia
	//******************************************************
	//  
	private static final int   MAJOR_VERISON = 05;
	private static final int   MINOR_VERSION = 10;
	private static final int   BUILD_VERSION = 00;
	private static final int   OUTRO         = 0;
	private static final int   ECF           = 1;
	/**
	 * Starts at 1 and grows only when a constructor finishes, so a failed construction does not
	 * use up a number. The default name "FRAMEWORK" becomes "FRAMEWORK_" plus this count.
	 */
	public  static       int   numInstances  = 1;
	
	private int     dispatchEnvio      = 10000;
	private int     dispatchResposta   = 20000;
	private int     dispatchParametro  = 30000;
	
	//
	//******************************************************
	// Variaveis de comando para a Framework.
	//******************************************************
	//
	private boolean 		  blFlagAplicaComunicacao = false;
	private boolean 		  iniciadoNFCe            = false;
	private boolean 		  iniciadoNFSe            = false;
	private boolean 		  iniciadoSAT             = false;
	private boolean 		  contingenciaOnline      = false;
	private boolean 		  contingenciaOffline     = false;

	
	private	int		  	      iTimeout                = 10000;  
	private String            pszTipoEnvio            = null;
	private Map<String,String>  mpConstFramework      = null;
	private LogMemoria        logMemoria              = null;
	private String            nomeFachada             = null;
	private AComunicacao      comm                    = null;
	private Context           context                 = null;
	private Sat               sat                     = null;
	private NFSe              ns                      = null;
	private NFCe              nf                      = null;
	private BMP  	          bmp                     = null;
	
	private StringBuilder empPK_Nfce;
	private StringBuilder empCK_Nfce;
	private StringBuilder empCO_Nfce;
	private StringBuilder tipoAmbiente_Nfce;
	private StringBuilder nomeImpressora_Nfce;
	private StringBuilder empPK_Nfse;
	private StringBuilder empCK_Nfse;
	private StringBuilder empCO_Nfse;
	
	// Tarefa que compara a data e hora da NFCe.
	Runnable thVersaoNT = new Runnable()
	{
		@Override
		public void run()
		{
			// The comparison fills this buffer, and the buffer is then discarded.
			char[] pszRetorno = new char[500];
			TelleviaMobile.this.eCompararDataHora_NFCe( pszRetorno );
		}
	};
	
	public int getTimeout()
	{
		return iTimeout;
	}
	public void setTimeout( int iTimeout )
	{
		this.iTimeout = iTimeout;
	}	
	/**
	 * Metodo que retorna o contexto da aplicacao.
	 * 
	 * @return Context
	 */
	private Context getContext()
	{
		return this.context;
	}
	/**
	 * Armazena o contexto da aplicacao.
	 * 
	 * @param ctx
	 * @return void
	 */
	private void setContex( Context ctx )
	{
		this.context = ctx; 
	}
	
	/**
	 * Metodo que retorna o tipo de envio a ser realizado
	 * 
	 * @return String
	 */
	private String getTipoEnvio()
	{
		return this.pszTipoEnvio;
	}
	/**
	 * Metodo que define o tipo de envio a ser realizado
	 * 
	 * @return void
	 */
	private void setTipoEnvio( String pszTipoEnvio )
	{
		this.pszTipoEnvio = pszTipoEnvio;
	}
	
	/**
	 * Metodo privado para a logar msg.
	 * 
	 * @param level
	 * @param msg
	 * @return void
	 */
	private void log( int level, String msg )
	{
		TelleviaLogger.getReference().log( level, this.nomeFachada, msg );
	}
	
	/**
	 * Construtor usado na construçao da classe.<br>
	 * <p>Utilizado para instanciar os objetos bases para o funcionamento da fachada.
	 * 
	 * @param nomeFachada
	 * @param pszConfig
	 * @throws TelleviaException
	 */
	private TelleviaMobile( Context cont, String nomeFachada, String pszConfig ) throws TelleviaException
	{
		this.setContex( cont );
		
		// Objeto para logar informacoes em memoria.
		this.logMemoria = new LogMemoria();
		
		// Mapa de configuracao usado para controlar informacoes da fachada.
		this.mpConstFramework = new HashMap<String,String>();
		
		// These defaults are set before the @FRAMEWORK block is processed below.
		this.mpConstFramework.put( "FECHARCOMUNICACAO"	, "FALSE" );
		this.mpConstFramework.put( "LOGMEMORIA"			, "0" 	  );
		this.mpConstFramework.put( "TRATAEXCECAO"		, "FALSE" );
		this.mpConstFramework.put( "APLICACONFIGURACAO" , "TRUE"  );
		this.mpConstFramework.put( "CHAVEWSNFCE" 		, "" 	  );
		this.mpConstFramework.put( "TIMEOUTWS" 			, "10000" );
		
		// Recebe o nome da fachada para os debugs.
		this.nomeFachada = !nomeFachada.equals( "FRAMEWORK" ) ? nomeFachada : "FRAMEWORK_" + numInstances;
		
		//
		// Processa e aplica a string de configuração da fachada.
		//
		if( !pszConfig.startsWith( "@" ) )
		{
			// Every config must begin with '@', so an empty string fails here.
			throw new TelleviaComunicacaoException( "Nao foi encontrado um identificador de configuracao inciado por '@'." );
		}
		
		// @FRAMEWORK may appear anywhere, and its block runs to the first ')' after it.
		int iIndex = pszConfig.indexOf( "@FRAMEWORK" );
		
		if( iIndex != -1 )
		{
			String pszAux = pszConfig.substring( iIndex );
			
			// The parentheses are searched only from @FRAMEWORK onward, so a block before it does
			// not satisfy this check.
			if( pszAux.indexOf( "(" ) == -1 || 
					pszAux.indexOf( ")" ) == -1 )
			{
				throw new TelleviaComunicacaoException( "Formatacao incorreta. Nao " +
						"foi identificado o '(' e o ')' que delimitam o identificador de " +
						"configuracao @FRAMEWORK" );
			}
			
			this.definirValorFramework( pszAux.substring( 0, pszAux.indexOf( ")" ) + 1 ) );
		}
		
		//
		// Mostra informacoes da nova fachada
		//
		log( 1, "Faz nova fachada [ Instancia = " + numInstances + " ]" );
		
		//
		// Processa a string de confguracao de Comunicacao.
		
		// Remove o tipo de configuracao de fachada (@FRAMEWORK) da string de configuracao.
		if( iIndex != -1 )
		{
			// When @FRAMEWORK leads, everything up to its first ')' is dropped and the rest is the
			// communication block. Otherwise only the text before @FRAMEWORK is kept, so anything
			// after the framework block is ignored. Example: "@X(a=1)@FRAMEWORK(b=2)" keeps
			// "@X(a=1)".
			if( iIndex == 0 )
			{
				pszConfig = pszConfig.substring( pszConfig.indexOf( ")" ) + 1 );
			}
			else
			{
				pszConfig = pszConfig.substring( 0, pszConfig.indexOf( "@FRAMEWORK" ) );
			}
		}

		int iIndexCom = pszConfig.indexOf( "@" );
		
		// If only the framework block was given, nothing is left here and the default
		// communication is used.
		if( iIndexCom == -1 )
		{
			// Sem configuracao de comunicacao, usa a comunicacao padrao.
			this.comm = AComunicacao.COMUNICACAO_PADRAO;
		}
		else
		{
			//
			// Realiza validacao da configuracao de comunicacao.
			// 
			if( pszConfig.indexOf( "(" ) == -1 || 
				pszConfig.indexOf( ")" ) == -1 )
			{
				throw new TelleviaComunicacaoException( "Formatacao incorreta. Nao " +
						"foi identificado o '(' e ')' que delimitam o identificador de " +
						"configuracao de Comunicacao." );
			}
			
			// The communication block runs from the first remaining '@' through the first ')'. A
			// second block after it is not read.
			String pszAux = pszConfig.substring( iIndexCom, pszConfig.indexOf( ")" ) + 1 );
			Map<String,String> mpParametros = new HashMap<String,String>();
			
			// Preenche o map com a string orignal.
			this.definirValorComunicacao( mpParametros, pszAux );
			// formata um objeto de comunicacao.
			this.comm = AComunicacao.getComunicacao( cont, mpParametros );
		}
		
		// Acrescenta o total de instancias da lib.
		numInstances++;
		
		// Loga msg de informacao.
		this.log( 16, "Nova Fachada criada" );
	}
	
	//
	//*******************************************************
	// Metodos inicializacao
	//*******************************************************
	//
	
	/**
	 * Retorna a versao da fachada.
	 * Versao no formato: 05.10.00
	 * 
	 * @return String
	 */
	public static String retornaVersao() 
	{
		Log.i("TelleviaMobile","retornaVersao()");

		// 05 and 00 are octal literals, but both are below 8, so their values are 5 and 0. %02d
		// then gives "05.10.00".
		String pszVersaoDllMsg = String.format( "%02d.%02d.%02d" , MAJOR_VERISON, MINOR_VERSION, BUILD_VERSION );
		Log.i("TelleviaMobile","retornaVersao(" + pszVersaoDllMsg + ")");
		
		return pszVersaoDllMsg;
	}
	
	/**
	 * Construtor padrao, usado quando for realizar multiplos
	 * 		tipos de comunicacoes.
	 * 
	 * @param pszConfig string de configuracao (String de configuracao)
	 * @return Fachada de Comunicacao
	 * @throws TelleviaException
	 */
	public static TelleviaMobile inicializar( String pszConfig ) throws TelleviaException
	{
		return TelleviaMobile.inicializar( "FRAMEWORK", pszConfig );
	}	
	
	/**
	 * Construtor padrao, usado quando for realizar multiplos
	 * 		tipos de comunicacoes.
	 * 
	 * @param pszNomeFachada
	 * @param pszConfig string de configuracao (String de configuracao)
	 * @return Fachada de Comunicacao
	 * @throws TelleviaException
	 */
	public static TelleviaMobile inicializar( String pszNomeFachada, String pszConfig ) throws TelleviaException
	{
		// Without a Context, null goes on to the constructor and from there to
		// AComunicacao.getComunicacao.
		return TelleviaMobile.inicializar( null, pszNomeFachada, pszConfig );
	}

	/**
	 * Construtor padrao, usado quando for realizar multiplos
	 * 		tipos de comunicacoes.
	 * 
	 * @param cont
	 * @param pszConfig string de configuracao (String de configuracao)
	 * @return Fachada de Comunicacao
	 * @throws TelleviaException
	 */
	public static TelleviaMobile inicializar( Context cont, String pszConfig ) throws TelleviaException
	{
		return TelleviaMobile.inicializar( cont, "FRAMEWORK", pszConfig );
	}
	
	/**
	 * Construtor padrao, usado quando for realizar multiplos
	 * 		tipos de comunicacoes.
	 * 
	 * @param pszNomeFachada
	 * @param pszConfig string de configuracao (String de configuracao)
	 * @return Fachada de Comunicacao
	 * @throws TelleviaException
	 */
	public static TelleviaMobile inicializar( Context cont, String pszNomeFachada, String pszConfig ) throws TelleviaException
	{
		TelleviaMobile dmobile = null;
		
		try
		{
			dmobile = new TelleviaMobile( cont, pszNomeFachada, pszConfig );
		}
		catch( TelleviaComunicacaoException e )
		{
			// The instance's map was never built, so TRATAEXCECAO is read from the raw config
			// text. The text after the first '=' that follows the key must start with TRUE, in any
			// case. Otherwise the failure is swallowed and null is returned.
			int iIndexTratExc = pszConfig.indexOf( "TRATAEXCECAO" );
			
			if( iIndexTratExc != -1 )
			{
				String pszAux = pszConfig.substring( iIndexTratExc );
				if( pszAux.substring( pszAux.indexOf( "=" ) + 1 ).toUpperCase().startsWith( "TRUE" ) )
				{
					// Communication errors are rethrown as they are. Any other exception is
					// wrapped in a TelleviaException below.
					throw e;
				}
			}
		}
		catch( Exception e )
		{
			int iIndexTratExc = pszConfig.indexOf( "TRATAEXCECAO" );
			if( iIndexTratExc != -1 )
			{
				String pszAux = pszConfig.substring( iIndexTratExc );
				if( pszAux.substring( pszAux.indexOf( "=" ) + 1 ).toUpperCase().startsWith( "TRUE" ) )
				{
					throw new TelleviaException( "Nao pode construir a fachada [ " + e.getMessage() + " ]" );
				}
			}
		}
		
		return dmobile;
	}
	
	/**
	 * Metodo que inicia a comunicacao com o ECF.
	 * 
	 * @return int
	 * @throws TelleviaException
	 */
	public int iniciarComunicacao() throws TelleviaException
	{
		this.log( 1, "iniciarComunicacao()" );
		
		try
		{
			this.comm.iniciar();
		}
		catch( TelleviaComunicacaoException e )
		{
			// Any stored value other than exactly "FALSE" makes the error propagate. With "FALSE",
			// -1 is returned instead.
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "iniciarComunicacao(" + e.getMessage() + ")" );
				throw e;
			}
			else
			{
				this.log( 16, "iniciarComunicacao(-1)" );
				return -1;
			}
		}

		this.log( 16, "iniciarComunicacao(0)" );
		return 0;
	}

	/**
	 * Metodo que finaliza a comunicacao com o Equipamento.
	 * 
	 * @return int
	 */
	public int fecharComunicacao() throws TelleviaException
	{
		this.log( 1, "fecharComunicacao()" );
		
		try 
		{
			this.comm.fechar();
		} 
		catch ( TelleviaComunicacaoException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "fecharComunicacao(" + e.getMessage() + ")" );
				throw e;
			}
			else
			{
				this.log( 16, "fecharComunicacao(-1)" );
				return -1;
			}
		}
		
		this.log( 16, "fecharComunicacao(0)" );
		return 0;
	}

	
	/**
	 * Metodo que calcula o CheckSum.
	 * 
	 * @param aux
	 * @return String
	 */
	public String checkSum( final String aux )
	{
		// XOR of the low byte of every char, kept in 0..255. Example: "AB" gives 0x41 ^ 0x42 =
		// 0x03. An empty string gives 0.
		char[] vt = aux.toCharArray();
		char[] vSql = new char[3];
		
		long calc = 0;
		
		for( int ii = 0; ii < aux.length(); ii++ )
		{
			calc ^= vt[ii];
			calc &= 0xFF;
		}
		
		// The result always has three chars: the checksum and then two zero chars, unless the rule
		// below sets the second one.
		vSql[0] = (char) calc;
		vSql[1] = 0;
		vSql[2] = 0;
		
		// For a checksum of 0, 27, 28 or 29 the second char becomes 13. So "AA" (0x41 ^ 0x41 = 0)
		// returns {0, 13, 0}, while "AB" returns {3, 0, 0}.
		if ( ( calc == 27 ) || ( calc == 28 ) || ( calc == 29 ) || ( calc == 0 ) )
		{
			vSql[1] = 13;
		}
		
		return new String( vSql );
	}
	
	//
	//*******************************************************
	// Metodos de acesso a comunicacao bluetooth (Discovery)
	//*******************************************************
	//
	
	/**
	 * Metodo utilizado para listar os dispositivos bluetooth que sao candidado 
	 * 		para realizar a comunicacao com o Tellevia Mobile.
	 * 
	 * @return List<String>
	 * @throws TelleviaException
	 */
	public static List<String> retornaDispositivosBluetooth() throws TelleviaException
	{
		TelleviaLogger.getReference().log( 1, "DISCOVERY", "Inicio de discovery." );
		List<String> aux = null;
		
		try
		{
			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			
			if( btAdapter == null )
			{
				throw new TelleviaComunicacaoException( "Bluetooth nao esta presente ou esta desligado." );
			}
			
			if( !btAdapter.isEnabled() )
			{
				// enable() only requests the switch, so the loop below polls the state.
				btAdapter.enable();	
			}

			int cont = 1;
			
			// Allows ten sleeps of 100 ms, about one second, before giving up.
			while( btAdapter.getState() != BluetoothAdapter.STATE_ON )
			{
				if( cont > 10 )
				{
					throw new TelleviaComunicacaoException( "Bluetooth nao esta presente ou esta desligado." );
				}
				
				cont++;
				Thread.sleep( 100 );
			}
	
			// Discovery is cancelled as soon as it reports running, or after about one second if it
			// does not start. The list is built from bonded devices only, not from discovered ones.
			btAdapter.startDiscovery();
			
			cont = 1;
			while( !btAdapter.isDiscovering() )
			{
				if( cont > 10 )
				{
					break;
				}
				
				cont++;
				Thread.sleep( 100 );
			}
			
			btAdapter.cancelDiscovery();
				
			Set<BluetoothDevice> disps = btAdapter.getBondedDevices();
			if( disps.isEmpty() )
			{
				throw new TelleviaComunicacaoException( "Nao foi achado nenhum dispositivo para realizar a comunicacao." );
			}
			
			aux = new ArrayList<String>();
			
			for( BluetoothDevice d : disps )
			{
				// Each entry has the form "address [name]".
				aux.add( String.format( "%s [%s]", d.getAddress(), d.getName() ) );
			}
		}
		catch( Exception e )
		{
			// Every failure, including those thrown above, is only logged. The method then returns
			// null rather than throwing.
			TelleviaLogger.getReference().log( 65536, "DISCOVERY", 
					"Erro ao tentar localizar algum dispositivo apto a se conectar [ " + e.getMessage() + " ]" );
		}
		
		TelleviaLogger.getReference().log( 16, "DISCOVERY", "Discovery finalizado." );
		
		return aux;
		
	}
	
	/**
	 * Metodo que envia um comando para o ECF.
	 * 
	 * @param buffer
	 * @return int
	 */
	public int enviarComando( String buffer ) throws TelleviaException
	{
		boolean bStatus = false;
		
		this.log( 1, "enviarComando(" + buffer + ")" );
		
		try
		{
			// The connection is opened on first use.
			if( !this.comm.isConnected() )
			{
				this.comm.iniciar();
			}
			
			this.comm.produto = 0;
			this.preDispatch( this.dispatchEnvio );
			bStatus = this.comm.escreverDados( buffer );
			this.posDispatch( this.dispatchEnvio );
			
			if( !bStatus )
			{
				throw new TelleviaException( Utils.D_RET_ERRO_METODO, "Erro encontrado: " +
						"Erro ao enviar comando" );
			}
		}
		catch( TelleviaComunicacaoException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "enviarComando(" + e.getMessage() + ")" );
				throw e;
			}
			else
			{
				// With TRATAEXCECAO set to "FALSE", the exception's code is returned instead.
				this.log( 16, "enviarComando(" + e.getCode() + ")" );
				return e.getCode();
			}
		}
		
		if( bStatus )
		{
			this.log( 16, "enviarComando(0)" );
			return 0;
		}
		else
		{
			this.log( 16, "enviarComando(-1)" );
			return -1;
		}
	}
	
	/**
	 * Metodo que envia um comando para o ECF.
	 * 
	 * @param buffer
	 * @return int
	 */
	private int enviarComando( byte[] buffer )
	{
		boolean bStatus = false;
		
		this.log( 1, "enviarComando(" + buffer.toString() + ")" );
		
		try
		{
			if( !this.comm.isConnected() )
			{
				this.comm.iniciar();
			}
			
			this.comm.produto = 0;
			this.preDispatch( this.dispatchEnvio );
			bStatus = this.comm.escreverDados( buffer );
			this.posDispatch( this.dispatchEnvio );
			
			if( !bStatus )
			{
				throw new TelleviaException( Utils.D_RET_ERRO_METODO, "Erro encontrado: " +
						"Erro ao enviar comando" );
			}
		}
		catch( TelleviaException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "enviarComando(" + e.getMessage() + ")" );
				throw e;
			}
			else
			{
				this.log( 16, "enviarComando(-1)" );
				return -1;
			}
		}
		
		if( bStatus )
		{
			this.log( 16, "enviarComando(0)" );
			return 0;
		}
		else
		{
			this.log( 16, "enviarComando(-1)" );
			return -1;
		}
	}
	
	/**
	 * Metodo que envia um comando para o ECF.
	 * 
	 * @param buffer
	 * @return int
	 */
	public int enviarComandoDual( String buffer ) throws TelleviaException
	{
		boolean bStatus = false;
		
		this.log( 1, "enviarComandoDual(" + buffer + ")" );
		
		try
		{
			if( !this.comm.isConnected() )
			{
				this.comm.iniciar();
			}
			
			this.comm.produto = 0;
			this.preDispatch( this.dispatchEnvio );
			
			Tellevia docf = new Tellevia();
			
			// Markup tags are replaced with the fields of Tellevia before sending. "<l>" becomes a
			// newline and "</l>" is removed. Other text, including unknown tags, is sent
			// unchanged.
			bStatus = this.comm.escreverDados( 
					buffer.replace( "<b>" , docf.negritoLiga   ).replace( "</b>" , docf.negritoDesliga   ).
						   replace( "<s>" , docf.sublinhadoLiga).replace( "</s>" , docf.sublinhadoDesl   ).
						   replace( "<ce>", docf.centLiga     ).replace( "</ce>", docf.centDesliga     ).
						   replace( "<c>" , docf.condLiga     ).replace( "</c>" , docf.condDesl        ).
						   replace( "<l>" , "\n"  ).replace( "</l>" , "" ) );
			
			this.posDispatch( this.dispatchEnvio );
		}
		catch( TelleviaComunicacaoException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "enviarComandoDual(" + e.getMessage() + ")" );
				throw e;
			}
			// Unlike enviarComando, a handled failure here always maps to -1. A false write status
			// also returns -1 without raising an exception.
			bStatus = false;
		}
		
		if( bStatus )
		{
			this.log( 16, "enviarComandoDual(0)" );
			return 0;
		}
		else
		{
			this.log( 16, "enviarComandoDual(-1)" );
			return -1;
		}
	}
	
	/**
	 * Metodo que envia e recebe o comando desejado.
	 * 
	 * @param pszComando
	 * @param pszRetorno
	 * @return int
	 */
	private int enviarReceberComandoInterno( String pszComando, char[] pszRetorno ) throws TelleviaException
	{
		boolean bStatus = false;
		
		this.log( 1, "enviarReceberComandoInterno(" + pszComando + ", )" );
		
		try
		{
			// There is no connection check and no dispatch around this exchange. The write's
			// result is ignored, and only the read decides the return value.
			this.comm.produto = 0;
			this.comm.escreverDados( pszComando );
			bStatus = this.comm.lerDados( pszRetorno );
		}
		catch( TelleviaComunicacaoException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "enviarReceberComandoInterno(" + e.getMessage() + ")" );
				
				throw e;
			}
		}
		
		if( bStatus )
		{
			this.log( 16, "enviarReceberComandoInterno(0)" );
			return 0;
		}
		else
		{
			this.log( 16, "enviarReceberComandoInterno(-1)" );
			return -1;
		}
	}
	
	/**
	 * Metodo que envia os dados do qrcode para impressao.
	 * 
	 * @param caminhoArquivo
	 * @return int
	 */
	private int enviarBitMapNonus( String caminhoArquivo ) throws TelleviaException
	{
		// Never changed, so this method returns -1 even after a successful write.
		int retorno = -1;
		
		this.log( 1, "enviarBitMapNonus(" + caminhoArquivo + ", )" );
		
		try
		{
			this.comm.produto = 0;
			this.preDispatch( this.dispatchEnvio );
			this.comm.escreverQrCode( caminhoArquivo );
			this.posDispatch( this.dispatchEnvio );
		}
		catch( TelleviaComunicacaoException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 65536, "enviarBitMapNonus(" + e.getMessage() + ")" );
				
				throw e;
			}
		}
		
		this.log( 16, "enviarBitMapNonus(" + retorno + ")" );
		return retorno;
	}

	/**
	 * Metodo que recebe o retorno da impressora.
	 * 
	 * @param pszRetorno
	 * @return int
	 */
	public int respostaComando( char[] pszRetorno ) throws TelleviaException
	{
		boolean bStatus = false;
		
		this.log( 1, "respostaComando()" );
		
		try
		{
			this.preDispatch( this.dispatchResposta );
			bStatus = this.comm.lerDados( pszRetorno );
			this.posDispatch( this.dispatchResposta );
			
			// Thrown inside the try, so the catch below applies the TRATAEXCECAO rule to read
			// failures as well. When handled, the exception's code is returned.
			if( !bStatus )
			{
				throw new TelleviaException( Utils.D_RET_ERRO_METODO, "Erro encontrado: " +
						"Erro ao ler resposta do comando" );
			}
		}
		catch( TelleviaException e )
		{
			if( !this.mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" ) )
			{
				this.log( 16, "respostaComando(" + e.getMessage() + ")" );
				
				throw e;
			}
			else
			{
				this.log( 1 , "respostaComando(" + e.getCode() + ")" );
				
				return e.getCode();
			}
		}

		if( bStatus )
		{
			this.log( 16, "respostaComando(0, " + Utils.fnCharToString( pszRetorno ) + ")" );
			return 0;
		}
		else
		{
			this.log( 16, "respostaComando(-1)" );
			return -1;
		}
	}
	
	/**
	 * Metodo que envia e recebe comandos com a impressora.
	 * 
	 * @param pszComando
	 * @param pszRetorno
	 * @return int
	 */
	public int enviarResponderComando( String pszComando, char[] pszRetorno ) throws TelleviaException
	{
		int iRetorno = -1;
		
		this.log( 1, "enviarResponderComando(" + pszComando + ", )" );
		
		iRetorno = this.enviarComando( pszComando );
		
		String pszTipoComunicacao = this.comm.getPszTipoComunicacao();
		
		try
		{
			// Bluetooth gets a 200 ms pause between write and read. An interrupted sleep is
			// ignored.
			if( pszTipoComunicacao.equals( "BLUETOOTH" ) )
			{
				Thread.sleep( 200 );
			}
		} 
		catch ( Exception e )
		{
		}
		
		
		// The reply is read only if the send returned 0. Otherwise pszRetorno is logged just as it
		// was passed in.
		if( iRetorno == 0 )
			iRetorno = this.respostaComando( pszRetorno );
		
		this.log( 16, "enviarResponderComando(" + iRetorno + ", " + Utils.fnCharToString( pszRetorno ) + ")" );
		return iRetorno;
	}
	
	public int retornarStatusConexao()
	{
		int uStatusConexao ;
		this.log( 1, "retornarStatusConexao()" );
		
		// The printer itself is checked only when both the NFCe and SAT objects exist. Otherwise
		// the result is 0 or -1, taken from the link state.
		if ( ( this.nf != null ) && ( this.sat != null  ) )
		{
			uStatusConexao = this.fnVerificaImpressora();
		}
		else if ( this.comm.isConnected() == true )
		{
			uStatusConexao  = 0;
		}
		else
		{
			uStatusConexao = -1;
		}
		this.log( 16, "retornarStatusConexao(" + uStatusConexao + ")" );
		return uStatusConexao;
	}


	public int retornarParametros(String strValorParam, String[] arValorRetorno) throws TelleviaException
	{
		log(1, "retornarParametros(" + strValorParam + ", )");
		try
		{
			int nIndiceRetorno = 0, nIndiceConfig;
			String strParam;

			if (!strValorParam.trim().startsWith("@"))
				throw new TelleviaException("Parametro invalido, deve iniciar por @.");

			String[] strParams = strValorParam.split("[@; ]+");
			for (nIndiceConfig = 1; nIndiceConfig < strParams.length; nIndiceConfig++)
			{
				strParam = strParams[nIndiceConfig];
				if (strParam.trim().equals(""))
					continue;

				if (strParam.indexOf("(") == -1 || strParam.indexOf(")") == -1)
					throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi identificado o '(' e o ')' que delimitam o identificador de configuracao @FRAMEWORK");

				if (strParam.startsWith("FRAMEWORK"))
				{
					String[] arrayChave = strParams[nIndiceConfig].substring(strParams[nIndiceConfig].indexOf("(") + 1).split("[(),]+");

					for (int nIndiceChaves = 0; nIndiceChaves < arrayChave.length; nIndiceChaves++)
					{
						if (!arrayChave[nIndiceChaves].trim().equals(""))
						{
							String str = mpConstFramework.get(arrayChave[nIndiceChaves]);
							if (str != null)
								arValorRetorno[nIndiceRetorno++] = str;
							else
								throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + arrayChave[nIndiceChaves] + "' no identificador de configuracao @FRAMEWORK");
						}
					}
				}
				else
				{
					if (strParam.startsWith("BLUETOOTH") || strParam.startsWith("SERIAL") || strParam.startsWith("SOCKET") || strParam.startsWith("USB"))
					{
						String[] arrayChave = strParams[nIndiceConfig].substring(strParams[nIndiceConfig].indexOf("(") + 1).split("[(),]+");

						for (int nIndiceChaves = 0; nIndiceChaves < arrayChave.length; nIndiceChaves++)
						{
							if (!arrayChave[nIndiceChaves].trim().equals(""))
							{
								String str = comm.getParameter(arrayChave[nIndiceChaves]);
								if (str != null)
									arValorRetorno[nIndiceRetorno++] = str;
								else
									throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + arrayChave[nIndiceChaves] + "' no identificador de configuracao @FRAMEWORK");
							}
						}

					}
					else
						throw new TelleviaException("Configuracao incorreta ou inexistente [ " + strParam + " ]");
				}

			}

		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "retornarParametros(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "retornarParametros(-1)");
				return -1;
			}
		}
		catch (Exception e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "retornarParametros (" + e.getMessage() + ")");
				throw new TelleviaException("Erro ao pegar os parametros [ " + e.getMessage() + " ]");
			}
			else
			{
				log(16, "retornarParametros(-1)");
				return -1;
			}
		}

		log(16, "retornarParametros(0, " + Arrays.toString(arValorRetorno) + ")");

		return 0;
	}

	public String retornarParametroFramework(String strChaveConst)
	{
		if (strChaveConst == null)
			return null;
		if (mpConstFramework.containsKey(strChaveConst))
			return mpConstFramework.get(strChaveConst);
		else
			return null;
	}

	public String retornarParametroComunicacao(String strChaveConst)
	{
		if (strChaveConst == null)
			return null;

		try
		{
			return comm.getParameter(strChaveConst);

		}
		catch (TelleviaComunicacaoException e)
		{
			return null;
		}
	}

	public int eCarregarLogoBMP(String fileName)
	{
		String strCommand = "eCarregarLogotipo(" + fileName + ")";
		log(1, strCommand);
		try
		{
			if (bmp == null)
			{
				bmp = new BMP();
			}

			byte[] arquivoBitmap = new byte[8096];

			int nRetorno = bmp.fnCarregarLogoBMP(fileName, arquivoBitmap);

			if (nRetorno == 1)
			{
				if (enviarComando(arquivoBitmap) == -1)
					nRetorno = 0;
			}

			log(16, "eCarregarLogotipo(" + nRetorno + ")");
			return nRetorno;
		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "eCarregarLogotipo(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "eCarregarLogotipo(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int enviarComando_FS(String opcional, String comando, char[] arRetorno) throws TelleviaException
	{
		String strEnvio;

		try
		{
			strEnvio = "\u001c" + opcional + ((char) Integer.parseInt(comando.substring(0, 3)))
					+ comando.substring(3);

			strEnvio += checkSum(strEnvio);

			int nReturn = enviarComando(strEnvio);

			if (nReturn == 0)
			{
				comm.produto = 1;

				nReturn = respostaComando(arRetorno);
			}

			String strResp = new String(arRetorno);
			int nIndiceResp = strResp.indexOf(":");

			if (nIndiceResp == -1)
				throw new TelleviaECFException(Utils.D_RET_ERRO_METODO, "Impressora obteve um erro na recepcao e nao pode completar a resposta. [Retorno : " + new String(arRetorno) + "]");

			strResp = strResp.substring(nIndiceResp);

			if (!strResp.startsWith(":00000") && !opcional.equals("R"))
			{
				int nCodErrOuAck = Integer.parseInt(strResp.substring(1, 6));

				throw new TelleviaECFException(nCodErrOuAck, "Impressora recebeu o comando mas retornou erro. [Retorno : " + new String(arRetorno) + "]");

			}

			if (strResp.charAt(0) == ':' && strResp.charAt(6) == '4' && strEnvio.length() > 2 && opcional.equals("F"))
			{
				nReturn = aguardaCompactacao(arRetorno);
			}

			return nReturn;
		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				throw e;
			}
			else
			{
				return -1;
			}
		}
	}

	public int enviarComando_FS_F(String comando, char[] arRetorno)
	{
		return enviarComando_FS("F", comando, arRetorno);
	}

	public int enviarComando_FS_R(String comando, char[] arRetorno)
	{
		return enviarComando_FS("R", comando, arRetorno);
	}

	public int enviarComando_FS_C(String comando, char[] arRetorno)
	{
		return enviarComando_FS("C", comando, arRetorno);
	}

	private int aguardaCompactacao(char[] arRetorno)
	{
		log(1, "aguardaCompactacao()");
		char[] cENQ = new char[2];
		cENQ[0] = '\u001d';
		cENQ[1] = '\u0006';

		int nReturn;

		do
		{
			nReturn = enviarComando(new String(cENQ));
			if (nReturn < 0)
			{
				log(16, "aguardaCompactacao(-1)");
				return -1;
			}

			log(16, "Iniciando compactacao..");
			for (int nInd = 0; nInd < arRetorno.length; nInd++)
			{
				arRetorno[nInd] = ' ';
			}
			nReturn = respostaComando(arRetorno);
			if (nReturn < 0)
			{
				log(16, "aguardaCompactacao(-1)");
				return -1;
			}

			if (arRetorno[6] == '0' || arRetorno[6] == '8')
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					throw new TelleviaException("aguardaCompactacao(" + e.getMessage() + ")");
				}

				break;
			}

			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				log(16, "aguardaCompactacao(" + e.getMessage() + ")");
				throw new TelleviaException("aguardaCompactacao [ " + e.getMessage() + " ]");
			}
		}
		while (true);

		log(16, "aguardaCompactacao(" + nReturn + ", " + Utils.fnCharToString(arRetorno) + ")");
		return nReturn;

	}

	public void eCarregarBitmapPromocional_ECF(String localArquivo, String strOffSet, String iIteracao) throws TelleviaException
	{
		try
		{
			byte[] arquivoBMPEmByte = NFCe.lerArquivoBytes(localArquivo);
			int[] arquivoBMPEmIntegers = new int[arquivoBMPEmByte.length];
			int[] arFotoFinal = new int[arquivoBMPEmByte.length];
			int[] arFotoDadosPegos = new int[arquivoBMPEmByte.length];

			String strDados = "";
			char[] cRetorno = new char[100];

			for (int i = 0; i < arquivoBMPEmByte.length; i++)
			{
				int nNumero = arquivoBMPEmByte[i];
				if (nNumero < 0)
				{
					nNumero += 256;
					arquivoBMPEmIntegers[i] = nNumero;
				}
				else
				{
					arquivoBMPEmIntegers[i] = nNumero;
				}

			}

			// largura (bytes 18-21) e altura (bytes 22-25) do cabecalho BMP
			String strHexaLargura = String.format("%02x%02x%02x%02x", arquivoBMPEmIntegers[21], arquivoBMPEmIntegers[20], arquivoBMPEmIntegers[19],
					arquivoBMPEmIntegers[18]);
			int nLargura = Integer.valueOf(strHexaLargura, 16);

			String strHexaAltura = String.format("%02x%02x%02x%02x", arquivoBMPEmIntegers[25], arquivoBMPEmIntegers[24], arquivoBMPEmIntegers[23],
					arquivoBMPEmIntegers[22]);
			int nAltura = Integer.valueOf(strHexaAltura, 16);

			int nValorPular = arquivoBMPEmIntegers.length / nAltura;
			int nDivisaoLargura = nLargura / 8;
			int nSobraDaLargura = nLargura % 8;
			char cMascara = 0xFF;

			if (nSobraDaLargura > 0)
			{
				nDivisaoLargura++;
				cMascara = (char) (0xFF ^ (0xFF >> nSobraDaLargura));
			}

			int bInverter = 1;
			if (nAltura < 0)
			{
				nAltura = nAltura * -1;
				bInverter = 0;
			}

			for (int i = 62; i < arquivoBMPEmIntegers.length; i++)
			{
				int nNumero = arquivoBMPEmIntegers[i];
				nNumero = ~nNumero;
				if (nNumero < 0)
				{
					nNumero += 256;
				}
				arFotoDadosPegos[i - 62] = nNumero;
			}
			int nPosicao = 0;
			if (bInverter != 0)
			{
				for (int i = nAltura - 1; i >= 0; i--)
				{
					for (int j = 0; j < nDivisaoLargura; j++)
					{
						if (nLargura == 188 && nAltura == 157)
						{
							if (i <= nAltura - 11 && i > 1)
							{
								arFotoFinal[nPosicao] = arFotoDadosPegos[(i * nValorPular) + j + 14];
							}
							else
							{
								arFotoFinal[nPosicao] = 0;
							}
						}
						else
						{
							arFotoFinal[nPosicao] = arFotoDadosPegos[(i * nValorPular) + j];
						}

						if (j == (nDivisaoLargura - 1))
						{
							arFotoFinal[nPosicao] &= cMascara;
						}
						strDados += String.format("%03d", arFotoFinal[nPosicao]);
						nPosicao++;
					}
				}
			}

			String strIdent = String.format("%02d", Integer.valueOf(strOffSet));
			String strIteracao = String.format("%03d", Integer.valueOf(iIteracao));

			int nTamanhoOSBcomId = 5 + nPosicao;
			String strTamanho = String.format("%04d", nTamanhoOSBcomId, 16);

			String comando = "216" + strIdent + strTamanho + String.format("%03d", (nDivisaoLargura * 8) >> 8) + String.format("%03d", (nDivisaoLargura * 8) & 0xFF) + String.format("%03d", nAltura >> 8) + String.format("%03d", nAltura & 0xFF) + strIteracao + strDados;

			enviarComando_FS_C(comando, cRetorno);
		}
		catch (TelleviaException e)
		{
			throw new TelleviaException("Erro ao carregar bitmap: " + e.getMessage());
		}
	}

	public int confParametros(String strValorParam) throws TelleviaException
	{
		log(1, "confParametros(" + strValorParam + ")");
		try
		{
			String strValueFramework;
			String strValueDataBase;

			if (strValorParam.startsWith("@"))
			{
				int nFrameworkStart = strValorParam.indexOf("@FRAMEWORK");
				if (nFrameworkStart != -1)
				{
					strValueFramework = strValorParam.substring(nFrameworkStart);
					if (strValueFramework.indexOf(")") != -1 && strValueFramework.indexOf("(") != -1)
						definirValorFramework(strValueFramework.substring(0, strValueFramework.indexOf(")") + 1));
					else
						throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao @FRAMEWORK");
				}

				if (nFrameworkStart != -1)
				{
					if (nFrameworkStart == 0)
						strValorParam = strValorParam.substring(strValorParam.indexOf(")") + 1);
					else
						strValorParam = strValorParam.substring(0, strValorParam.indexOf("@FRAMEWORK"));
				}

				int nDataBaseStart = strValorParam.indexOf("@");
				if (nDataBaseStart != -1)
				{
					if (strValorParam.indexOf("(") != -1 && strValorParam.indexOf(")") != -1)
					{
						strValueDataBase = strValorParam.substring(nDataBaseStart, strValorParam.indexOf(")") + 1);

						Map<String, String> valoresComunicacao = new HashMap<String, String>();

						definirValorComunicacao(valoresComunicacao, strValueDataBase);

						if (comm == null)
							comm = AComunicacao.getComunicacao(getContext(), valoresComunicacao);
						else
							for (String chaveIter : valoresComunicacao.keySet())
								definirValorComunicacao(chaveIter, valoresComunicacao.get(chaveIter));

						blFlagAplicaComunicacao = true;

					}
					else
						throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao de Comunicacao.");
				}

				posDispatch(dispatchParametro);

			}
			else
				throw new TelleviaComunicacaoException("Nao foi identificado um identificador de configuracao inciado por '@'.");
		}
		catch (TelleviaComunicacaoException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "confParametros(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "confParametros(-1)");
				return -1;
			}
		}

		log(16, "confParametros(0)");
		return 0;
	}

	private void definirValorComunicacao(Map<String, String> dicDados, String valorRecebido)
	{
		String[] strSplitUnit = valorRecebido.split("@|\\(|\\)|;");

		if ((strSplitUnit.length < 3 || strSplitUnit[1].trim().equals("")) && !strSplitUnit[1].contains("USB"))
			throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador de Comunicacao.");

		for (int nIndexArray = 2; nIndexArray < strSplitUnit.length; nIndexArray++)
		{
			if (strSplitUnit[nIndexArray].trim().equals(""))
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificador de Comunicacao.");

			String[] strChaves = strSplitUnit[nIndexArray].split("=");
			if (strChaves.length != 2)
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificador de Comunicacao.");

			dicDados.put(strChaves[0].toUpperCase().trim(), strChaves[1]);
		}

		if (!dicDados.containsKey("NOME"))
			dicDados.put("NOME", "##" + numInstances);

		dicDados.put("TIPO", strSplitUnit[1].toUpperCase());
	}

	private void definirValorFramework(String valorRecebido)
	{
		String[] strSplitUnit = valorRecebido.split("@FRAMEWORK|\\(|\\)|;");

		if (strSplitUnit.length < 3)
			throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador @FRAMEWORK. Pelo menos um deve ser configurado.");

		for (int nIndexArray = 2; nIndexArray < strSplitUnit.length; nIndexArray++)
		{
			if (strSplitUnit[nIndexArray].trim().equals(""))
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificado @FRAMEWORK.");

			int nIndiceSinal = strSplitUnit[nIndexArray].indexOf('=');
			if (nIndiceSinal > 0)
			{
				String key = strSplitUnit[nIndexArray].substring(0, nIndiceSinal);
				String value = strSplitUnit[nIndexArray].substring(nIndiceSinal + 1);

				if (!mpConstFramework.containsKey(key.toUpperCase().trim()))
					throw new TelleviaComunicacaoException("Parametro do identificado @FRAMEWORK inesistente! Parametro[" + key + "=" + value + "]");
				mpConstFramework.put(key.toUpperCase().trim(), value);

				if (key.equalsIgnoreCase("LOGMEMORIA"))
				{
					int nNumeroLinhas = Integer.parseInt(value);
					if (nNumeroLinhas > 0)
						logMemoria.iniciaLog(nNumeroLinhas);
					else if (nNumeroLinhas == 0)
						logMemoria.fechaLog();
				}
				else if (key.equalsIgnoreCase("TIMEOUTWS"))
				{
					setTimeout(Integer.parseInt(value));
				}
			}
			else
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (--nIndexArray) + " do identificado @FRAMEWORK.");

		}

	}

	private void definirValorComunicacao(String key, String value) throws TelleviaException
	{
		comm.setParameter(key, value);
	}

	public void setContext(Context applicationContext)
	{
		context = applicationContext;
		comm.setContext(context);
	}

	public int resetarLog()
	{
		return logMemoria.resetarLog();
	}

	public int mostrarLog(String[] retMensagemBebug)
	{
		return logMemoria.mostrarLog(retMensagemBebug);
	}

    /**
     * Imprime texto tratando as tags <ce> (centralizado) e <qrcode>.
     */
    public int iImprimirTexto_DUAL(String pszTexto) {
        String mensagem = "iImprimirTexto_DUAL("
                + pszTexto
                + ")";

        int iRetorno = 1;
        log(1, mensagem);

        String qrcode = null;
        String prefixo;
        String posfixo = null;
        int posInicial;
        int posFinal;
        try {
            // This creates nf without setting iniciadoNFCe. The next NFCe method therefore still
            // runs construtorNFCe, which replaces this instance with a new one.
            if (nf == null) {
                nf = new NFCe();
            }

            nf.GerarXmlAuxiliar();
            if (pszTexto.contains("<qrcode>") && pszTexto.contains("</qrcode>")) {
                // Only the first <qrcode>...</qrcode> pair is split out; later tags stay inside
                // posfixo and are sent as text. The closing tag must come after the opening one.
                // Offsets 8 and 9 are the lengths of "<qrcode>" and "</qrcode>": for
                // "ab<qrcode>X</qrcode>cd", prefixo is "ab", qrcode is "X" and posfixo is "cd".
                posInicial = pszTexto.indexOf("<qrcode>");
                posFinal = pszTexto.indexOf("</qrcode>");
                prefixo = pszTexto.substring(0, posInicial);
                qrcode = pszTexto.substring(posInicial + 8, posFinal);
                posfixo = pszTexto.substring(posFinal + 9);
                pszTexto = prefixo;
            }

            String tipoImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE);
            // DARUMADR2100 and DRM380 print the QR code as a bitmap and use the Tellevia_2100
            // centring sequences. Every other printer type gets a command from Utils.montaQrCode
            // and the Tellevia sequences.
            if (tipoImpressora.equals("DARUMADR2100")
                    || tipoImpressora.equals("DRM380")) {
                Tellevia_2100 d2100 = new Tellevia_2100();
                if (pszTexto != null) {
                    this.enviarComando(pszTexto.replace("<ce>", d2100.centLiga).replace("</ce>", d2100.centDesliga));
                }
                if (qrcode != null) {
                    // Any bitmap failure is reported as a TelleviaException with code 0, so it
                    // follows the TRATAEXCECAO rule in the catch below.
                    try {
                        fnImprimirQrcodeBMP(qrcode);
                    } catch (Exception E) {
                        throw new TelleviaException(0, "Erro encontrado: Erro ao realizar impressao de QRCODE");
                    }
                }
                if (posfixo != null) {
                    this.enviarComando(posfixo.replace("<ce>", d2100.centLiga).replace("</ce>", d2100.centDesliga));
                }
            } else {
                Tellevia d = new Tellevia();
                if (pszTexto != null) {
                    this.enviarComando(pszTexto.replace("<ce>", d.centLiga).replace("</ce>", d.centDesliga));
                }
                if (qrcode != null) {
                    this.enviarComando(Utils.montaQrCode(qrcode, "M", "3"));
                }
                if (posfixo != null) {
                    this.enviarComando(posfixo.replace("<ce>", d.centLiga).replace("</ce>", d.centDesliga));
                }
            }

            // A trailing newline is always sent last, even when the text had no tags.
            iRetorno = this.enviarComando("\n");
        } catch (TelleviaException exception) {
            // Only the exact value "FALSE" makes the method log and return the exception code; any
            // other value logs the message and rethrows. Exceptions other than TelleviaException are
            // not caught here and pass through unchanged.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16,
                        "iImprimirTexto_DUAL(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16,
                    "iImprimirTexto_DUAL(" + exception.getCode() + ")");

            return exception.getCode();
        }

        // The result of the final send is inverted: 0 becomes 1 and any other value becomes 0.
        // Results of the earlier sends are not checked.
        iRetorno = iRetorno != 0 ? 0 : 1;

        log(16,
                "iImprimirTexto_DUAL(" + iRetorno + ")");

        return iRetorno;
    }

    /**
     * Obtem a versao da NT do NFCe numa thread propria e aguarda o seu fim.
     */
    private void fnVersaoNT_NFCe_Tellevia() {
        // The lookup runs on its own thread, but join blocks until it ends, so callers see it as
        // synchronous. An interrupt during join is only printed, and the method may then return
        // before the thread finishes.
        Thread retorno = new Thread(thVersaoNT);
        retorno.start();
        try {
            retorno.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cria a NFCe, marca-a como iniciada e obtem a versao da NT.
     */
    private void construtorNFCe() {
        this.nf = new NFCe();
        // The flag is set before the NT version lookup. An exception inside the lookup thread ends
        // that thread without reaching this caller, and the lookup is not repeated on later calls.
        iniciadoNFCe = true;
        fnVersaoNT_NFCe_Tellevia();
    }

    /**
     * Inicia a NFCe, se preciso, e gera o XML auxiliar.
     *
     * @exception TelleviaException
     */
    void GerarXML() throws TelleviaException {
        if (!iniciadoNFCe) {
            construtorNFCe();
        }
        // The auxiliary XML is regenerated on every call, not only on the first.
        nf.GerarXmlAuxiliar();
    }

    /**
     * Altera o conteudo de uma tag do XML NFCe. Com serie de contingencia
     * configurada, a serie informada em IDE\Serie ou IDE\ctgSerie e
     * verificada antes.
     *
     * @param pszTag caminho da tag, por exemplo IDE\Serie
     * @param pszValor valor com o qual a tag sera preenchida
     * @return int codigo de retorno; -1 se a serie nao for aceita
     * @exception TelleviaException
     */
    public int RegAlterarValor_NFCe(String pszTag, String pszValor) throws TelleviaException {
        log(1, "RegAlterarValor_NFCe("
                + pszTag + ", " + pszValor + ")");

        int iRetorno;

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            boolean hasSerieDeContingencia = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", Utils.TIPO_NFCE).equals("S");
            // Starts at 0, so a tag other than the two series tags, or any tag while the
            // contingency series is off, goes straight to the write.
            iRetorno = 0;

            if (hasSerieDeContingencia) {
                if (pszTag.equals("IDE\\ctgSerie")) {
                    iRetorno = nf.fnVerificarSeries("ctgSerie", pszValor);
                }

                if (pszTag.equals("IDE\\Serie")) {
                    iRetorno = nf.fnVerificarSeries("Serie", pszValor);
                }
            }

            // Only -1 from series verification blocks the write. Any other verification result is
            // replaced by the result of RegAlterarValor.
            if (iRetorno != -1) {
                nf.GerarXmlAuxiliar();
                iRetorno = NFCe.RegAlterarValor(pszTag, pszValor, Utils.TIPO_NFCE);
            }

            log(16, "RegAlterarValor_NFCe("
                    + iRetorno + ", Tag: " + pszTag + " | Valor: " + pszValor + ")");
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "RegAlterarValor_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "RegAlterarValor_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
        return iRetorno;
    }

    /**
     * Retorna o conteudo de uma tag da NFCe.
     *
     * @param pclNomeTag caminho da tag
     * @param pinstrcUltimoValor recebe o conteudo da tag
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int regRetornarValor_NFCe(String pclNomeTag, char[] pinstrcUltimoValor) throws TelleviaException {
        log(1, "regRetornarValor_NFCe("
                + pclNomeTag + ", " + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // The tag content is written into the caller's array, and the log line below reads it
            // back from there.
            int iRetorno = NFCe.retornarValorTag(pclNomeTag, pinstrcUltimoValor, Utils.TIPO_NFCE);

            log(16, "regRetornarValor_NFCe("
                    + iRetorno + ", Tag: " + pclNomeTag
                    + " | Retorno: " + Utils.fnCharToString(pinstrcUltimoValor) + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "regRetornarValor_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "regRetornarValor_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Abre um cupom fiscal de NFCe.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFAbrir_NFCe(String pszNumItem, String pszCodItem,
            String pszDescItem, String pszQtdeItem, String pszCasasDecimais,
            String pszUnidade, String pszVlUnit, String pszAcrescDesc,
            String pszValorAD) throws TelleviaException {
        log(1, "aCFAbrir_NFCe("
                + pszNumItem + ", " + pszCodItem + ", " + pszDescItem
                + ", " + pszQtdeItem + ", " + pszCasasDecimais + ", "
                + pszUnidade + ", " + pszVlUnit + ", "
                + pszAcrescDesc + ", " + pszValorAD + ")");

        // These shared static values are cleared before the NFCe is started, so they are reset
        // even if opening the receipt then fails.
        Utils.pszValorImpostoMemoria = "";
        Utils.retWS = new String[10];
        int iRetorno;

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // The slot order is the one fnAbrirNFCePersistencia reads; keep it aligned with the
            // parameter list.
            String[] aszCupomFiscal = new String[9];
            aszCupomFiscal[0] = pszNumItem;
            aszCupomFiscal[1] = pszCodItem;
            aszCupomFiscal[2] = pszDescItem;
            aszCupomFiscal[3] = pszQtdeItem;
            aszCupomFiscal[4] = pszCasasDecimais;
            aszCupomFiscal[5] = pszUnidade;
            aszCupomFiscal[6] = pszVlUnit;
            aszCupomFiscal[7] = pszAcrescDesc;
            aszCupomFiscal[8] = pszValorAD;

            iRetorno = nf.fnAbrirNFCePersistencia(aszCupomFiscal);

            log(16, "aCFAbrir_NFCe("
                    + iRetorno + ")");
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFAbrir_NFCe(" + e.getMessage() + ")");
                throw e;
            }

            log(16, "aCFAbrir_NFCe(" + e.getCode() + ")");

            return e.getCode();
        }

        return iRetorno;
    }

    /**
     * Abre um cupom fiscal de NFCe com numero e serie informados.
     *
     * @param pszNroNFCe numero da NFCe
     * @param pszSerie serie da NFCe
     * @return int codigo de retorno
     */
    public int aCFAbrirNumSerie_NFCe(String pszNroNFCe, String pszSerie, String pszNumItem, String pszCodItem,
            String pszDescItem, String pszQtdeItem, String pszCasasDecimais,
            String pszAcrescDesc, String pszValorAD, String pszTipoAcrescDesc, String pszSinalAcrescDesc) {
        log(1, "aCFAbrirNumSerie_NFCe("
                + pszNroNFCe + ", " + pszSerie + ", " + pszNumItem + ", " + pszCodItem + ", " + pszDescItem + ", "
                + pszQtdeItem + ", " + pszCasasDecimais + ", "
                + pszAcrescDesc + ", " + pszValorAD + ", " + pszTipoAcrescDesc + ", " + pszSinalAcrescDesc + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            // Same rule for fnAbrirNumSeriePersistencia, with number and series in slots 0 and 1
            // ahead of the item fields.
            String[] aszCupomFiscal = new String[11];
            aszCupomFiscal[0] = pszNroNFCe;
            aszCupomFiscal[1] = pszSerie;
            aszCupomFiscal[2] = pszNumItem;
            aszCupomFiscal[3] = pszCodItem;
            aszCupomFiscal[4] = pszDescItem;
            aszCupomFiscal[5] = pszQtdeItem;
            aszCupomFiscal[6] = pszCasasDecimais;
            aszCupomFiscal[7] = pszAcrescDesc;
            aszCupomFiscal[8] = pszValorAD;
            aszCupomFiscal[9] = pszTipoAcrescDesc;
            aszCupomFiscal[10] = pszSinalAcrescDesc;
            int iRetorno = nf.fnAbrirNumSeriePersistencia(aszCupomFiscal);
            log(16, "aCFAbrirNumSerie_NFCe("
                    + iRetorno + ", Nnf: " + pszNroNFCe + " | Serie " + pszSerie + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // TelleviaException is rethrown here although the method declares no throws clause, so
            // it must be an unchecked exception.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFAbrirNumSerie_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "aCFAbrirNumSerie_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    /**
     * Identifica o consumidor da nota fiscal.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFIdentificarConsumidor_NFCe(String pszCPFCNPJValue,
            String pszRazaoSocial, String pszEndereco, String pszNumero,
            String pszComplemento, String pszBairro, String pszCidade,
            String pszSiglaEstado, String pszCEP,
            String pszTelefone) throws TelleviaException {
        log(1, "aCFIdentificarConsumidor_NFCe("
                + pszCPFCNPJValue + ", " + pszRazaoSocial + ", " + pszEndereco
                + ", " + pszComplemento + ", "
                + pszBairro + ", " + pszCidade + ", "
                + pszSiglaEstado + ", " + pszCEP + ", " + pszTelefone + ")");

        int iRetorno;
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // Slot order matches what fnIdentificarConsumidorNFCePersistencia reads, with
            // pszNumero in slot 3.
            String[] aszIdentificarConsumidor = new String[10];
            aszIdentificarConsumidor[0] = pszCPFCNPJValue;
            aszIdentificarConsumidor[1] = pszRazaoSocial;
            aszIdentificarConsumidor[2] = pszEndereco;
            aszIdentificarConsumidor[3] = pszNumero;
            aszIdentificarConsumidor[4] = pszComplemento;
            aszIdentificarConsumidor[5] = pszBairro;
            aszIdentificarConsumidor[6] = pszCidade;
            aszIdentificarConsumidor[7] = pszSiglaEstado;
            aszIdentificarConsumidor[8] = pszCEP;
            aszIdentificarConsumidor[9] = pszTelefone;

            iRetorno = nf.fnIdentificarConsumidorNFCePersistencia(aszIdentificarConsumidor);

            log(16, "aCFIdentificarConsumidor_NFCe("
                    + iRetorno + ", Identificacao do consumidor: " + pszRazaoSocial + ")");
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(65536, "aCFIdentificarConsumidor_NFCe(" + e.getMessage() + ")");
                throw e;
            }

            log(16, "aCFIdentificarConsumidor_NFCe(" + e.getCode() + ")");

            return e.getCode();
        }

        return iRetorno;
    }

    /**
     * Configura um imposto existente.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFConfImposto_NFCe(String pszCodImposto,
            String pszValorImposto) throws TelleviaException {
        log(1, "aCFConfImposto_NFCe("
                + pszCodImposto + ", " + pszValorImposto + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            int iRetorno = nf.fnConfImposto(pszCodImposto, pszValorImposto);

            log(16, "aCFConfImposto_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfImposto_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfImposto_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Passes pszValue to fnConfRastro after the NFCe is started and its auxiliary XML generated.
     * Returns that code, or the exception code when TRATAEXCECAO is "FALSE".
     */
    public int aCFConfRastro_NFCe(String pszValue) throws TelleviaException {
        log(1, "aCFConfRastro_NFCe("
                + pszValue + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            int iRetorno = nf.fnConfRastro(pszValue);

            log(16, "aCFConfRastro_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfRastro_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfRastro_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS00. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS00_NFCe(String orig,
            String cst, String modBc, String pszGuardaValorpICMS) {

        log(1, "aCFConfICMS00_NFCe("
                + orig + ", " + cst + ", " + modBc + ", " + pszGuardaValorpICMS + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // String.matches needs the whole value to match, so only "400" or "4.00" count as NT
            // 4.00. For any other version pFCP is sent as an empty string.
            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00");
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP", Utils.TIPO_NFCE) : "";

            String[] icms00 = new String[5];
            icms00[0] = orig;
            icms00[1] = cst;
            icms00[2] = modBc;
            icms00[3] = pszGuardaValorpICMS;
            // pFCP always takes the last slot, empty or not, so fnConfigIcms00 always receives
            // five entries.
            icms00[4] = pFCP;

            int iRetorno = nf.fnConfigIcms00(icms00);

            // Reached only when fnConfigIcms00 does not throw. The stored pICMS and the flag are
            // set whatever code it returned.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS00_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS00_NFCe("
                        + exception.getMessage() + ")");

                throw exception;
            }

            log(16, "aCFConfICMS00_NFCe("
                    + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS10. Com a NT 4.00 tambem envia o pFCP e o
     * pFCPST configurados.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS10_NFCe(String orig, String cst, String modBc, String pszGuardaValorpICMS,
            String predBC, String modBCST, String pMVAST, String predBCST, String pICMSST) {
        log(1, "aCFConfICMS10_NFCe("
                + orig + ", " + cst + ", " + modBc + ", "
                + pszGuardaValorpICMS + ", " + predBC + ", " + modBCST
                + ", " + pMVAST + ", " + predBCST + ", " + pICMSST + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            String pFCP = "";
            String pFCPST = "";

            // Both pFCP and pFCPST come from ICMS10 keys; on any other NT version both stay empty.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {

                pFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP", Utils.TIPO_NFCE);
                pFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCPST", Utils.TIPO_NFCE);
            }

            String[] aszArgs = new String[11];
            aszArgs[0] = orig;
            aszArgs[1] = cst;
            aszArgs[2] = modBc;
            aszArgs[3] = pszGuardaValorpICMS;
            aszArgs[4] = predBC;
            aszArgs[5] = modBCST;
            aszArgs[6] = pMVAST;
            aszArgs[7] = predBCST;
            aszArgs[8] = pICMSST;
            aszArgs[9] = pFCP;
            aszArgs[10] = pFCPST;

            int iRetorno = nf.fnConfigIcms10(aszArgs);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS10_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS10_NFCe("
                        + e.getMessage() + ")");

                throw e;
            }

            log(16, "aCFConfICMS10_NFCe("
                    + e.getCode() + ")");

            return e.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS20. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS20_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszModalidadeBC,
            String pszGuardaValorpICMS, String pszPorcReducaoBC,
            String pszValorIcmsDesonerado,
            String pszMotivoDesoneracao) {
        log(1, "aCFConfICMS20_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszModalidadeBC + ", " + pszGuardaValorpICMS + ", "
                + pszPorcReducaoBC + ", " + pszValorIcmsDesonerado + ", "
                + pszMotivoDesoneracao + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00");
            // Only pFCP is added for ICMS20, in slot 7 after the desoneration fields.
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP", Utils.TIPO_NFCE) : "";

            String[] icms_20 = new String[8];
            icms_20[0] = pszOrigemMercadoria;
            icms_20[1] = pszSitTributaria;
            icms_20[2] = pszModalidadeBC;
            icms_20[3] = pszGuardaValorpICMS;
            icms_20[4] = pszPorcReducaoBC;
            icms_20[5] = pszValorIcmsDesonerado;
            icms_20[6] = pszMotivoDesoneracao;
            icms_20[7] = pFCP;

            int iRetorno = nf.fnConfigIcms20(icms_20);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS20_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get(
                    "TRATAEXCECAO"
            ).equals(
                    "FALSE"
            )) {
                log(
                        16,
                        "aCFConfICMS20_NFCe("
                        + exception.getMessage() + ")"
                );
                throw exception;
            }

            log(
                    16,
                    "aCFConfICMS20_NFCe("
                    + exception.getCode() + ")"
            );

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para o ICMS30. Com a NT 4.00 tambem envia o pFCPST
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS30_NFCe(String orig,
            String cst, String modBCST, String pMVAST, String predBCST,
            String pICMSST, String vBCST, String vlrICMSST,
            String vICMSDeson) {
        log(1, "aCFConfICMS30_NFCe("
                + orig + ", " + cst + ", " + modBCST + ", " + pMVAST + ", " + predBCST
                + ", " + pICMSST + ", " + vBCST + ", " + vlrICMSST + ", " + vICMSDeson + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00");
            // ICMS30 adds only pFCPST, not pFCP, in slot 9.
            String pFCPST = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pFCPST", Utils.TIPO_NFCE) : "";

            String[] icms30 = new String[10];
            icms30[0] = orig;
            icms30[1] = cst;
            icms30[2] = modBCST;
            icms30[3] = pMVAST;
            icms30[4] = predBCST;
            icms30[5] = pICMSST;
            icms30[6] = vBCST;
            icms30[7] = vlrICMSST;
            icms30[8] = vICMSDeson;
            icms30[9] = pFCPST;

            int iRetorno = nf.fnConfigIcms30(icms30);

            // Unlike ICMS00, 10, 20 and 51, this method leaves Utils.pszGuardaValorpICMS
            // unchanged, so a value stored by an earlier configuration remains.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS30_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS30_NFCe("
                        + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfICMS30_NFCe("
                    + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS40.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS40_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszMotivoDesoneracao,
            String pszRespRetencao) {
        log(1, "aCFConfICMS40_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszMotivoDesoneracao + ", " + pszRespRetencao + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            String[] icms40 = new String[4];
            icms40[0] = pszOrigemMercadoria;
            icms40[1] = pszSitTributaria;
            icms40[2] = pszMotivoDesoneracao;
            icms40[3] = pszRespRetencao;

            int iRetorno = nf.fnConfigIcms40(icms40);

            // As with ICMS30, only the flag is set; the stored pICMS from an earlier configuration
            // is kept. No NT 4.00 field is added for ICMS40.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS40_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(
                        16,
                        "aCFConfICMS40_NFCe(Erro: "
                        + exception.getMessage() + ")"
                );
                throw exception;
            }

            log(16, "aCFConfICMS40_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS51. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS51_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszModalidadeBC,
            String pszPorcReducaoBC, String pszGuardaValorpICMS,
            String pszMotivoDesoneracao, String pszAliquotaDiferimento,
            String pszGuardaValordICMS) {
        log(1, "aCFConfICMS51_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszModalidadeBC + ", " + pszPorcReducaoBC + ", "
                + pszGuardaValorpICMS + ", " + pszMotivoDesoneracao + ", "
                + pszAliquotaDiferimento + ", " + pszGuardaValordICMS + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00");
            // pFCP goes in slot 8, after the deferral fields, and is empty unless the NT version
            // is 4.00.
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", Utils.TIPO_NFCE) : "";

            String[] icms51 = new String[9];
            icms51[0] = pszOrigemMercadoria;
            icms51[1] = pszSitTributaria;
            icms51[2] = pszModalidadeBC;
            icms51[3] = pszPorcReducaoBC;
            icms51[4] = pszGuardaValorpICMS;
            icms51[5] = pszMotivoDesoneracao;
            icms51[6] = pszAliquotaDiferimento;
            icms51[7] = pszGuardaValordICMS;
            icms51[8] = pFCP;

            int iRetorno = nf.fnConfigIcms51(icms51);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS51_NFCe [ "
                    + iRetorno + " ]");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(
                        16,
                        "aCFConfICMS51_NFCe("
                        + exception.getMessage() + ")"
                );

                throw exception;
            }

            log(
                    16,
                    "aCFConfICMS51_NFCe("
                    + exception.getCode() + ")"
            );

            return exception.getCode();
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem         1 (um) caracter Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO EX}
     * @param cst            2 (dois) caracteres Código de Situação da Tributação do ICMS
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #CST_60}
     * @param modalidadeBase 1 (um) caracter Modalidade de determinação da BC do
     *                       ICMS.<br> {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST   Modalidade de determinação da BCICMSST
     *                       <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                       sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                       Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                       Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS60_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log sits outside the try, so it is written even when construction or
        // configuration then throws. Null arguments show as "null" in the message.
        this.log(1, "aCFConfICMS60_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");
        // All seven locals are assigned in both branches below, so each is definitely assigned
        // when the array is built.
        String aliquotaRedBc, aliquotaIcms, valorIcmsSubstituto, aliquotaRetido, bcEfetivo, aliquotaEfetivo, icmsEfetivo;

        try {
            // Lazy construction happens on the first call of any method of this class. Later calls
            // reuse the same nf.
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Runs on every call, not only after construction, and always before the fnConfig
            // call.
            this.nf.GerarXmlAuxiliar();

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                // Reached only when VersaoNT matches the whole pattern 4\.?00. "4.00" and "400"
                // match; "4.0", "4.01" and "4.00 " do not, because matches() tests the entire
                // string.
                aliquotaIcms = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", Utils.TIPO_NFCE);
                valorIcmsSubstituto = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", Utils.TIPO_NFCE);
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", Utils.TIPO_NFCE);
                aliquotaRedBc = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", Utils.TIPO_NFCE);
                bcEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", Utils.TIPO_NFCE);
                aliquotaEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", Utils.TIPO_NFCE);
                icmsEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", Utils.TIPO_NFCE);
            } else {
                // For any other NT version all seven are empty, so the array keeps its 11
                // positions and the fields after index 3 go out blank.
                aliquotaRedBc = aliquotaIcms = valorIcmsSubstituto = aliquotaRetido = bcEfetivo = aliquotaEfetivo = icmsEfetivo = "";
            }
            // The order is positional and differs from the read order above. Indices 0-3 hold the
            // arguments, then 4 pFCPSTRet, 5 pST, 6 vICMSSubstituto, 7 pRedBCEfet, 8 vBCEfet, 9
            // pICMSEfet, 10 vICMSEfet.
            int iRetorno = this.nf.fnConfigIcms60(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    aliquotaRetido, aliquotaIcms, valorIcmsSubstituto, aliquotaRedBc,
                    bcEfetivo, aliquotaEfetivo, icmsEfetivo});

            // A static flag, shared by every TelleviaMobile instance. It is set whatever code
            // fnConfigIcms60 returns, and is skipped only when a TelleviaException is thrown.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS60_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Only the exact, case-sensitive value "FALSE" switches to return-code mode. "false",
            // "TRUE" or any other text rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS60_NFCe(" + ex.getMessage() + ")");
                // The exception mode logs the message and rethrows the same exception. The static
                // flag stays as it was.
                throw ex;
            } else {
                this.log(16, "aCFConfICMS60_NFCe(" + ex.getCode() + ")");
                // The return-code mode logs and returns the exception code, so the caller gets the
                // failure through the same int as a normal result.
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO
     *                                    EX}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_20}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS70_NFCe(String origem, String cst,
                                  String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                  String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                  String baseCalculoICMSST, String aliquotaICMSST) {
        // All twelve arguments are logged in signature order before the try, so a failing call
        // still leaves its inputs in the log.
        this.log(1, "aCFConfICMS70_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            // Both default to empty, so a configuration that is not NT 4.00 still sends a 14-entry
            // array with these two positions blank.
            String aliquotaRespectoProprioICMS = "", aliquotaRespectoSubstituicaoST = "";

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                // Read only under NT 4.00. pFCP fills the first extra slot and pFCPST the second.
                aliquotaRespectoProprioICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", Utils.TIPO_NFCE);
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", Utils.TIPO_NFCE);
            }

            // Indices 0-11 are the arguments in signature order, 12 is pFCP and 13 is pFCPST.
            // Adding a field means keeping this order in step with fnConfigIcms70.
            int iRetorno = this.nf.fnConfigIcms70(new String[]{origem, cst, modalidadeBase, modalidadeST, pszGuardaValorpICMS,
                    baseCalculoICMS, aliquotaRedBC, aliquotaICMS, valorICMS, margemValorAgregadoICMSST,
                    baseCalculoICMSST, aliquotaICMSST, aliquotaRespectoProprioICMS, aliquotaRespectoSubstituicaoST});

            // The static copy is updated only after fnConfigIcms70 returns; a thrown exception
            // leaves the previous value. Only the 70, 90, Part and SN900 methods write it, and the
            // others leave whatever was stored last.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            // Set for any returned code, as in the other ICMS methods.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS70_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same rule as the other methods: anything but the exact "FALSE" rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS70_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMS70_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO
     *                                    EX}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_00}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS90_NFCe(String origem, String cst,
                                  String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                  String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                  String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMS90_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            // Empty defaults keep the array at 14 entries when VersaoNT is not 4.00.
            String aliquotaRespectoProprioICMS = "", aliquotaRespectoSubstituicaoST = "";

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                // Same pair of keys as ICMS70, read from the ICMS90 section.
                aliquotaRespectoProprioICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", Utils.TIPO_NFCE);
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", Utils.TIPO_NFCE);
            }

            // Same layout as ICMS70: arguments at 0-11, pFCP at 12, pFCPST at 13.
            int iRetorno = this.nf.fnConfigIcms90(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST, aliquotaRespectoProprioICMS, aliquotaRespectoSubstituicaoST});

            // Written only on a normal return, so an exception keeps the earlier stored value.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS90_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Only the exact "FALSE" returns the code; every other value rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS90_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMS90_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                            Origem da mercadoria.
     *                                          {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                          IM}
     * @param cst                               Código de Situação da Tributação do
     *                                          ICMS {@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #CST_90}
     * @param modalidadeBase                    Modalidade de determinação da BC do ICMS.
     *                                          <br> {@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                          NA}
     * @param modalidadeST                      Modalidade de determinação da BCICMSST
     *                                          <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                          máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                          3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                          <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS              <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                          Valor informado para o modificador
     *                                          pszGuardaValorpICMS, quando exigido pela
     *                                          classe de tributação </p>
     *                                          <p><b>Dependências:</b></p> Quando pelo menos
     *                                          um dos dois primeiros caracteres do campo
     *                                          pszStrClasseTrib for igual à: @@, S@, @S,
     *                                          para classes de tributação tributadas e não
     *                                          isentas ou não tributadas, só será utilizado
     *                                          quando o programa estiver configurado via
     *                                          host, pois esses são os demais campos
     *                                          necessários para sua utilização; </p>
     * @param baseCalculoICMS                  <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC                    <p><b>String[6]</b></p> Aliquota de Redução
     *                                          de Base do ICMS.
     * @param aliquotaICMS                     <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                        <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST        <p><b>String[9]</b></p> Aliquota do Redução
     *                                          de Base do ICMS.
     * @param baseCalculoICMSST                <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                          ST.
     * @param aliquotaICMSST                   <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSPart_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                    String pszGuardaValorpICMS, String baseCalculoICMS, String aliquotaRedBC, String aliquotaICMS,
                                    String valorICMS, String margemValorAgregadoICMSST, String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, so construction failures are still preceded by the
        // call line.
        this.log(1, "aCFConfICMSPart_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // No NT version lookup here. The array always has the 12 arguments and nothing more,
            // whatever VersaoNT holds.
            int iRetorno = this.nf.fnConfigIcmsPart(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST});

            // Stored after a normal return only, as in the 70, 90 and SN900 methods.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSPart_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSPart_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSPart_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                 Origem da mercadoria.
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                               IM}
     * @param cst                    Código de Situação da Tributação do ICMS
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #CST_10}
     * @param modalidadeBase         Modalidade de determinação da BC do ICMS. <br>
     *                               {@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                               NA}
     * @param modalidadeST           Modalidade de determinação da BCICMSST
     *                               <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                               máximo sugerido; 2-Lista Negativa (valor); <br>
     *                               3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                               <br>5-Margem Valor Agregado (%)."
     * @param baseCalculoICMS       <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS          <p><b>String[6]</b></p> Aliquota de Redução de
     *                               Base do ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSST_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                  String baseCalculoICMS, String aliquotaICMS) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSST_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Six entries in signature order, with no NT lookup. This method leaves
            // Utils.pszGuardaValorpICMS unchanged.
            int iRetorno = this.nf.fnConfigIcmsST(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS});
            // Set for any returned code; skipped only when an exception is thrown.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSST_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSST_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSST_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem                 Origem da mercadoria.
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                               IM}
     * @param cst                    Código de Situação da Tributação do ICMS
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #CST_SN101}
     * @param modalidadeBase         Modalidade de determinação da BC do ICMS. <br>
     *                               {@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                               NA}
     * @param modalidadeST              Modalidade de determinação da BCICMSST
     *                               <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                               máximo sugerido; 2-Lista Negativa (valor); <br>
     *                               3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                               <br>5-Margem Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN101_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN101_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");
        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Four entries in signature order. No NT-dependent fields are appended for SN101.
            int iRetorno = this.nf.fnConfigIcmsSN101(new String[]{origem, cst, modalidadeBase,
                    modalidadeST});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            this.log(16, "aCFConfICMSSN101_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN101_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN101_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem         Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                       IM}
     * @param cst            Código de Situação da Tributação do ICMS {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_SN102}
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN102_NFCe(String origem, String cst) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN102_NFCe(" + origem
                + ", " + cst
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Only two entries, origem then cst. SN102 passes no base or rate fields.
            int iRetorno = this.nf.fnConfigIcmsSN102(new String[]{origem, cst});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN102_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN102_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN102_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem             Origem da mercadoria.
     *                           {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                           IM}
     * @param cst                Código de Situação da Tributação do ICMS {@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_90}
     * @param modalidadeBase     Modalidade de determinação da BC do ICMS. <br> {@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST       Modalidade de determinação da BCICMSST
     *                           <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                           sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                           Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                           Valor Agregado (%)."
     * @param baseCalculoICMS <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS      <p><b>String[6]</b></p> Aliquota do ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN201_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                     String baseCalculoICMS, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST) {
        // All eight arguments are logged, including valorICMS and margemValorAgregadoICMSST.
        this.log(1, "aCFConfICMSSN201_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRetido = "";
            // Same whole-string match as elsewhere: "4.00" or "400" enable the lookup, and any
            // other text leaves aliquotaRetido empty.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", Utils.TIPO_NFCE);
            }

            // Nine entries. The arguments sit at 0-7 in signature order, so baseCalculoICMS is at
            // index 4, and pFCPST or "" is last at index 8.
            int iRetorno = this.nf.fnConfigIcmsSN201(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS, valorICMS, margemValorAgregadoICMSST, aliquotaRetido});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN201_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN201_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN201_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem                  Origem da mercadoria.
     *                                {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                IM}
     * @param cst                     Código de Situação da Tributação do ICMS
     *                                {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #CST_SN202}
     * @param modalidadeBase          Modalidade de determinação da BC do ICMS.
     *                                <br> {@link
     *                                br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                <br>5-Margem Valor Agregado (%)."
     * @param baseCalculoICMS             <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS                <p><b>String[6]</b></p> Aliquota do ICMS.
     * @param valorICMS           <p><b>String[8]</b></p> Valor ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN202_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                     String baseCalculoICMS, String aliquotaICMS, String valorICMS) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN202_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRetido = "";
            // Only a VersaoNT matching 4\.?00 in full triggers the pFCPST lookup.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", Utils.TIPO_NFCE);
            }

            // Eight entries. The arguments sit at 0-6 and pFCPST, or "" for other NT versions, is
            // at index 7.
            int iRetorno = this.nf.fnConfigIcmsSN202(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS, valorICMS, aliquotaRetido});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN202_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN202_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN202_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem         Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                       IM}
     * @param cst            Código de Situação da Tributação do ICMS {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_SN500}
     * @param modalidadeBase Modalidade de determinação da BC do ICMS. <br> {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                        <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                        sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                        Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                        Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN500_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN500_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");

        try {
            // These locals are named after neither their keys nor their array slots. The mapping
            // follows the pesquisarValor keys below, not the names.
            String aliquotaRedBC, aliquotaICMS, valorICMS, baseCalculo, valorBC, valorEfetivo, aliquotaRetido;
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                // baseCalculo holds pST, valorBC holds vICMSSubstituto, valorICMS holds vBCEfet
                // and aliquotaICMS holds pICMSEfet.
                baseCalculo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", Utils.TIPO_NFCE);
                valorBC = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", Utils.TIPO_NFCE);
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", Utils.TIPO_NFCE);
                aliquotaRedBC = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", Utils.TIPO_NFCE);
                valorICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", Utils.TIPO_NFCE);
                aliquotaICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", Utils.TIPO_NFCE);
                valorEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", Utils.TIPO_NFCE);
            } else {
                // For any other NT version all seven are blank, which keeps the array at 11
                // entries.
                aliquotaRedBC = baseCalculo = valorBC = aliquotaRetido = aliquotaICMS = valorICMS = valorEfetivo = "";
            }
            // Same layout as ICMS60: 4 pFCPSTRet, 5 pST, 6 vICMSSubstituto, 7 pRedBCEfet, 8
            // vBCEfet, 9 pICMSEfet, 10 vICMSEfet.
            int iRetorno = this.nf.fnConfigIcmsSN500(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    aliquotaRetido, baseCalculo, valorBC, aliquotaRedBC,
                    valorICMS, aliquotaICMS, valorEfetivo});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN500_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN500_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN500_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                    IM}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_SN900}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN900_NFCe(String origem, String cst,
                                     String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                     String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                     String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN900_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRespectoSubstituicaoST = "";
            // Only pFCPST is read here; unlike ICMS70 and ICMS90 there is no pFCP slot.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", Utils.TIPO_NFCE).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pFCPST", Utils.TIPO_NFCE);
            }

            // Thirteen entries. The arguments are at 0-11 and pFCPST, or "" for other NT versions,
            // is at index 12.
            int iRetorno = this.nf.fnConfigIcmsSN900(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST, aliquotaRespectoSubstituicaoST});

            // Written only after a normal return, so an exception keeps the previously stored
            // value.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN900_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN900_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN900_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por alíquota.
     *
     * @param pszCST           Código de Situação da Tributação do PIS.
     *                         {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                         #PIS_CST_01} EXCETO MODALIDADE_BC_DO_ICMS_SOBRE_OPERACAO_NA
     *                         =0; MARGEM_VALOR_AGREGADO_NA=1
     * @param pszAliquotaPIS Aliquota do PIS.
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisAliq_NFCe(String pszCST, String pszAliquotaPIS) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisAliq_NFCe(" + pszCST
                + ", " + pszAliquotaPIS
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Two entries, CST then rate. PIS methods do not read VersaoNT.
            int iRet = this.nf.fnConfigPisAliq(new String[]{pszCST, pszAliquotaPIS});
            // PIS methods set the PIS flag and leave the ICMS flag and pszGuardaValorpICMS
            // untouched. The flag is set for any returned code.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisAliq_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisAliq_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por quantidade.
     *
     * @param pszCST Codigo de Situacao da Tributacao Federal.
     * @param szQtde Formato: "###0.####".
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisQtde_NFCe(String pszCST, String szQtde) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisQtde_NFCe(" + pszCST
                + ", " + szQtde
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // szQtde is passed through as given. This method does not check the "###0.####"
            // format, for example "12.5000".
            int iRet = this.nf.fnConfigPisQtde(new String[]{pszCST, szQtde});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisQtde_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisQtde_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por nao tributado.
     *
     * @param pszCST Codigo de situacao da tributacao do PIS: NAO_TRIBUTADO_04,
     *               ISENTO_06, SEM_INCIDENCIA_DE_CONTRIBUICAO_08
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisNT_NFCe(String pszCST) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisNT_NFCe(" + pszCST
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // A one-entry array holding only the CST.
            int iRet = this.nf.fnConfigPisNT(new String[]{pszCST});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisNT_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisNT_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }
    public int aCFConfPisOutr_NFCe(String pszCst, String pszBaseCalculo, String pszAliquota) {
        log(1, "aCFConfPisOutr_NFCe(" + pszCst + ", " + pszBaseCalculo + ", " + pszAliquota + ")");
        try {      
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	// GerarXmlAuxiliar runs before the tax setting is recorded. If it throws,
        	// nf.fnConfigPisOutr is not reached and the PIS flag stays unchanged.
        	nf.GerarXmlAuxiliar();
        	
        	String [] paramPisOutr = {pszCst, pszBaseCalculo, pszAliquota};        	
        	int ret = nf.fnConfigPisOutr(paramPisOutr);
        	
        	// The flag lives in Utils as static state and is set only if fnConfigPisOutr returns
        	// without throwing. It is set whatever value ret holds, since ret is not checked.
        	Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
        	
        	log(16, "aCFConfPisOutr_NFCe(" + ret + ")");
        	return ret;     
        } catch (TelleviaException ex) {
            // Only the exact string FALSE makes this method return the error code; any other
            // value, including "false", rethrows. The map must hold TRATAEXCECAO when an exception
            // reaches this point. The same rule is repeated in every catch block of this class.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfPisOutr_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfPisSn_SAT(String pszCst) {
        log(1, "aCFConfPisSn_SAT(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();
        	
        	// This SAT variant neither calls GerarXmlAuxiliar nor sets a Utils flag. It only
        	// forwards the CST.
        	String [] paramPisSn = {pszCst};
        	int ret = nf.fnConfigPissn(paramPisSn);
        		
        	log(16, "aCFConfPISSN_SAT(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            // This method has no throws clause yet rethrows, so TelleviaException must be unchecked.
            // Callers of every method here can get either an exception or a negative code,
            // depending on TRATAEXCECAO.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPISSN_SAT(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfPISSN_SAT(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsAliq_NFCe(String pszCst, String pszAliquota) {
        log(1, "aCFConfCofinsAliq_NFCe(" + pszCst + ", " + pszAliquota + ")");
        try {       	
        	if(!iniciadoNFCe)
        		construtorNFCe();    
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsAliq = {pszCst, pszAliquota};
        	int ret = nf.fnConfigCofinsAliq(paramCofinsAliq);
        	
        	// The same COFINS flag is set by the Aliq, Qtde, NT and Outr variants. Whichever
        	// variant runs last leaves it true, and nothing in this class resets it.
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsAliq_NFCe(" + ret + ")"); 			
        	return ret;    	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsAliq_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsQtde_NFCe(String pszCst, String pszQuantidade) {
        log(1, "aCFConfCofinsQtde_NFCe(" + pszCst + ", " + pszQuantidade + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe(); 
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsQtde = {pszCst, pszQuantidade};
        	int ret = nf.fnConfigCofinsQtde(paramCofinsQtde);
        	
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinQtde_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinQtde_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsNT_NFCe(String pszCst) {
        log(1, "aCFConfCofinsNT_NFCe(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsNT = {pszCst};
        	int ret = nf.fnConfigCofinsNT(paramCofinsNT);	

        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsNT_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsNT_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsOutr_NFCe(String pszCst, String pszBaseCalculo, String pszAliquota) {
        log(1, "aCFConfCofinsOutr_NFCe(" + pszCst + ", " + pszBaseCalculo + ", " + pszAliquota + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsOutr = {pszCst, pszBaseCalculo, pszAliquota};
        	int ret = nf.fnConfigCofinsOutr(paramCofinsOutr);
        	
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsOutr_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsOutr_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsSn_SAT(String pszCst) {
        log(1, "aCFConfCofinsSn_SAT(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();   
        	
        	String[] paramCofinsSn = {pszCst};
        	int ret = nf.fnConfigCofinssn(paramCofinsSn);	
        	
        	log(16, "aCFConfCofinsSn_SAT(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsSn_SAT(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsSn_SAT(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfLeiImposto_NFCe(String pszTotalizador, String pszTipoImposto, String pszAliquota, String pszValor, String pszChaveSize, String pszChave, String pszDescontaBc) {
        log(1, "aCFConfLeiImposto_NFCe(" + pszTotalizador + ", " + pszTipoImposto + ", " + pszAliquota + ", " + pszValor + ", " + pszChaveSize + ", " + pszChave + ", " + pszDescontaBc + ")");
        try {  
        	if(!iniciadoNFCe)
        		construtorNFCe(); 
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The order of this array is positional and must match what fnConfLeiImposto reads:
        	// totalizer, tax type, rate, value, key size, key, base-deduction flag.
        	String[] paramImpostoLei = {pszTotalizador, pszTipoImposto, pszAliquota, pszValor, pszChaveSize, pszChave, pszDescontaBc};
        	int ret = nf.fnConfLeiImposto(paramImpostoLei);
        	
        	log(16, "aCFConfLeiImposto_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfLeiImposto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFValorLeiImposto_NFCe(String pszValorImpostoMemoria) throws TelleviaException {
        log(1, "aCFValorLeiImposto_NFCe(" + pszValorImpostoMemoria + ")");
        try {     	
        	if(!iniciadoNFCe)
        		construtorNFCe();
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The value is stored in static Utils state rather than sent to nf, so it is shared by
        	// all instances. It is kept until another call overwrites it.
        	Utils.pszValorImpostoMemoria = pszValorImpostoMemoria;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFValorLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFValorLeiImposto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
        log(16, "aCFValorLeiImposto_NFCe(1)");
        // This method always returns 1 when no exception occurs, because no result from nf is
        // checked.
        return 1;
    }


    public int aCFConfCombustivel_NFCe(String pszItem, String pszCodigo, String pszDescricao, String pszQuantidade, String pszUnidade, String pszValorUnit, String pszTipoDesconto, String pszDescAcres, String pszTipoAliquota, String pszValorAliquota, String pszDescricaoCusto, String pszValorDescAcres, String pszTipoAcres, String pszIndicadorArredondamento) throws TelleviaException {
        log(1, "aCFConfCombustivel_NFCe(" + pszItem + ", " + pszCodigo + ", " + pszDescricao + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszValorUnit + ", " + pszTipoDesconto + ", " + pszDescAcres + ", " + pszTipoAliquota + ", " + pszValorAliquota + ", " + pszDescricaoCusto + ", " + pszValorDescAcres + ", " + pszTipoAcres + ", " + pszIndicadorArredondamento + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	// Fourteen values are passed by position. Reordering the parameters without changing
        	// fnConfCombustivel would shift every field.
        	String [] paramCombustivel = {pszItem, pszCodigo, pszDescricao, pszQuantidade, pszUnidade, pszValorUnit, pszTipoDesconto, 
										  pszDescAcres, pszTipoAliquota, pszValorAliquota, pszDescricaoCusto, pszValorDescAcres, pszTipoAcres, pszIndicadorArredondamento};
        	int ret = nf.fnConfCombustivel(paramCombustivel);
        	
        	log(16, "aCFConfCombustivel_NFCe(" + ret + ")");
        	return ret; 
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCombustivel_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCombustivel_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVender_NFCe(String pszCodigo, String pszProduto, String pszValorUnit, String pszQuantidade, String pszUnidade, String pszCst, String pszDesconto, String pszCodImposto) throws TelleviaException {
        log(1, "aCFVender_NFCe(" + pszCodigo + ", " + pszProduto + ", " + pszValorUnit + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszCst + ", " + pszDesconto + ", " + pszCodImposto + ")");
        try {   
        	if(!iniciadoNFCe)
        		construtorNFCe();
   
			nf.GerarXmlAuxiliar();
			
			// The plain sale reuses the full sale path, passing empty strings for discount type,
			// increase/discount and tax value. Callers that need those fields must use
			// aCFVenderCompleto_NFCe.
			int ret = nf.fnVenderCompletoNFCePersistencia(pszCodigo, pszProduto, pszValorUnit, pszQuantidade, pszUnidade, pszCst, "", "", pszDesconto, pszCodImposto, "");
        	
        	log(16, "aCFVender_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVender_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVender_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVenderCompleto_NFCe(String pszCodigo, String pszProduto, String pszValorUnit, String pszQuantidade, String pszUnidade, String pszCst, String pszTipoDesconto, String pszAcresDesc, String pszDesconto, String pszCodImposto, String pszValorImposto) throws TelleviaException {
        log(1, "aCFVenderCompleto_NFCe(" + pszCodigo + ", " + pszProduto + ", " + pszValorUnit + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszCst + ", " + pszTipoDesconto + ", " + pszAcresDesc + ", " + pszDesconto + ", " + pszCodImposto + ", " + pszValorImposto + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();

        	nf.GerarXmlAuxiliar();

        	int ret = nf.fnVenderCompletoNFCePersistencia(pszCodigo, pszProduto, pszValorUnit, pszQuantidade, pszUnidade, pszCst, pszTipoDesconto, pszAcresDesc, pszDesconto, pszCodImposto, pszValorImposto);

        	log(16, "aCFVenderCompleto_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderCompleto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVenderCompleto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVenderXml_NFCe(String itemXML) throws TelleviaException {
        log(1, "aCFVenderXml_NFCe(" + itemXML + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();

        	nf.GerarXmlAuxiliar();
        	
        	// escape ampersands so the item XML can be parsed
        	if (itemXML.contains("&")) {
                // Every & is replaced, including those already in entities. For example "A&amp;B"
                // becomes "A&amp;amp;B", so callers must pass raw ampersands only. A null itemXML
                // throws NullPointerException at the contains call, and the TelleviaException catch
                // below does not handle it.
                itemXML = itemXML.replace("&", "&amp;");
            }
        	
        	int ret = nf.fnLerXmlVenda(itemXML);
        	
        	log(16, "aCFVenderXml_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderXml_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVenderXml_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarItem_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarItem_NFCe(" + pszItem + ")");
        try {      
        	if(!iniciadoNFCe)
        		construtorNFCe();  	
        	
        	nf.GerarXmlAuxiliar();
        	
        	int ret = nf.fnCancelarItemNFCePersistencia(pszItem);

        	log(16, "aCFCancelarItem(" + ret + ", Item cancelado: " + pszItem + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItem(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarItem(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarItemParcial_NFCe(String pszItem, String pszQuantidade) {
        log(1, "aCFCancelarItemParcial_NFCe(" + pszItem + ", " + pszQuantidade + ")");
        try {     	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	int ret = nf.fnCancelarItemParcialNFCePersistencia(pszItem, pszQuantidade);
        	
        	log(16, "aCFCancelarItemParcial_NFCe(" + ret + ", Item cancelado parcialmente: " + pszItem + ")");
        	
        	return ret;     	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItemParcial_NFCe( " + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarItemParcial_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarDescontoItem_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarDescontoItem_NFCe(" + pszItem + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The literal selects the discount branch of the shared cancel call.
        	// aCFCancelarAcrescimo_NFCe passes "ACRESCIMO" to the same method.
        	String acresc = "DESCONTO";

        	int ret = nf.fnCancelarDescAcresItemPersistencia(pszItem, acresc);
        	
        	log(16, "aCFCancelarDescontoItem_NFCe(" + ret + ", Desconto cancelado no item " + pszItem + ")");
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarAcrescimo_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarAcrescimo_NFCe(" + pszItem + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String acresc = "ACRESCIMO";
        	
        	int ret = nf.fnCancelarDescAcresItemPersistencia(pszItem, acresc);
        	
        	log(16, "aCFCancelarAcrescimo_NFCe(" + ret + ", Acrescimo cancelado no item " + pszItem + ")");
        	
        	return ret;    
        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFLancarDescontoItem_NFCe(String pszItem, String pszTipoDesconto, String pszValor) throws TelleviaException {
        log(1, "aCFLancarDescontoItem_NFCe(" + pszItem + ", " + pszTipoDesconto + ", " + pszValor + ")");
        try {    
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();

        	// Any A anywhere in the type is rejected, so "A$" fails and "D%" passes. The -99
        	// thrown here is caught just below, so with TRATAEXCECAO set to FALSE the caller gets
        	// -99 back. GerarXmlAuxiliar has already run by this point. A null type throws
        	// NullPointerException, which the catch does not handle.
        	if(pszTipoDesconto.contains("A"))
        		throw new TelleviaException(-99, "Parametro invalido ou nulo");
        	
        	int ret = nf.fnLancarDescAcresItemNFCePersistencia(pszItem, pszTipoDesconto, pszValor);
        	
        	log(16, "aCFLancarDescontoItem_NFCe("+ ret +", Desconto no item: "+pszItem+")");
        	
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFLancarDescontoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFLancarDescontoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFLancarAcrescimoItem_NFCe(String pszItem, String pszTipoAcres, String pszValor) throws TelleviaException {
        log(1, "aCFLancarAcrescimoItem_NFCe(" + pszItem + ", " + pszTipoAcres + ", " + pszValor + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  

        	// This rejects any type that contains D, so the shared persistence call only ever gets
        	// an increase here. As with the discount check, the -99 goes through this method's own
        	// catch.
        	if(pszTipoAcres.contains("D"))
        		throw new TelleviaException(-99, "Parametro invalido ou nulo");
        	
        	int ret = nf.fnLancarDescAcresItemNFCePersistencia(pszItem, pszTipoAcres, pszValor);

        	log(16, "aCFLancarAcrescimoItem_NFCe("+ ret +", Acrescimo no item: "+pszItem+")");
        	
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFLancarAcrescimoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFLancarAcrescimoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFTotalizar_NFCe(String pszTipoDesc, String pszValor) throws TelleviaException {
        log(1, "aCFTotalizar_NFCe(" + pszTipoDesc + ", " + pszValor + ")");
        try {       	
        	if(!iniciadoNFCe)
        		construtorNFCe();     	
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The array is always two entries long: discount type first, then value.
        	String[] paramsDescFinal = {pszTipoDesc, pszValor};
        	int ret = nf.fnTotalizarNFCePersistencia(paramsDescFinal);
        	
        	log(16, "aCFTotalizar_NFCe(" + ret + ")");
        	return ret; 
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFTotalizar_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFTotalizar_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFIdentificarTransportadora_NFCe(String pszId, String pszNome, String pszEndereco, String pszCidade, String pszInscricaoFederal, String pszInscEstadual) throws TelleviaException {
        log(1, "aCFIdentificarTransportadora_NFCe(" + pszId + ", " + pszNome + ", " + pszEndereco + ", " + pszCidade + ", " + pszInscricaoFederal + ", " + pszInscEstadual + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();

        	// The order is id, name, address, city, federal registration, state registration, and
        	// fnIdentificarTranspNFCePersistencia reads them by position.
        	String paramIdentTransp[] = {pszId, pszNome, pszEndereco, pszCidade, pszInscricaoFederal, pszInscEstadual};
        	int ret =nf.fnIdentificarTranspNFCePersistencia(paramIdentTransp);
        	
        	log(16, "aCFIdentificarTransportadora_NFCe("+ ret +", Transportadora identificada: "+pszNome+")");
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFIdentificarTransportadora_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFIdentificarTransportadora_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }
	
    // <editor-fold defaultstate="collapsed" desc="NFC-e">
    /*
     * Inicia um Pagamento NFC-e
     *
     *
     * @param szFormaPagamento
     * @param lnValor
     *
     * @return Retorno da persistencia do pagamento ou codigo de erro
     */
    public int aCFEfetuarPagamento_NFCe(String szFormaPagamento, String lnValor) throws TelleviaException {
        this.log(1, "aCFEfetuarPagamento_NFCe(" + szFormaPagamento + ", " + lnValor + ")");

        try {
            // The NFC-e state is built on the first call that needs it.
            if (!iniciadoNFCe) {
                this.construtorNFCe();
            }

            this.nf.GerarXmlAuxiliar();
            
            // The order of the values is positional: payment form first, then amount.
            String[] parametros = new String[2];
			parametros[0] = szFormaPagamento;
			parametros[1] = lnValor;
			
			int retorno = this.nf.fnPagarNFCePersistencia(parametros);

            this.log(16, "aCFEfetuarPagamento_NFCe(" + retorno + ")");

            return retorno;

        } catch (TelleviaException ex) {
            // Only the exact, case-sensitive value "FALSE" turns the exception into a returned
            // code. Any other value rethrows it.
            if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamento_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }

            this.log(16, "aCFEfetuarPagamento_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    /*
     * Inicia um Pagamento de Cartao NFC-e
     *
     *
     * @param szFormaPagamento
     * @param lnValor
     * @param szRede
     * @param szNsuSitef
     * @param szCodigo
     * @param szTransacaoPos
     * @param szAmbiente
     *
     * @return Retorno da persistencia do pagamento ou codigo de erro
     */
    public int aCFEfetuarPagamentoCartao_NFCe(String szFormaPagamento, String lnValor, String szRede, String szNsuSitef, String szCodigo, String szTransacaoPos, String szAmbiente) throws TelleviaException {
        this.log(1, "aCFEfetuarPagamentoCartao_NFCe(" + szFormaPagamento + ", " + lnValor + ", " + szRede + ", " + szNsuSitef + ", " + szCodigo + ", " + szTransacaoPos + ", " + szAmbiente + ")");

        try {
            if (!iniciadoNFCe) {
                this.construtorNFCe();
            }

            this.nf.GerarXmlAuxiliar();
            
            // Six positional values are passed to the card persistence. szAmbiente is only logged.
            String[] parametros = new String[6];
			parametros[0] = szFormaPagamento;
			parametros[1] = lnValor;
			parametros[2] = szRede;
			parametros[3] = szNsuSitef;
			parametros[4] = szCodigo;
			parametros[5] = szTransacaoPos;
			
			int retorno = this.nf.fnPagarCartaoNFCePersistencia(parametros);

            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + retorno + ")");

            return retorno;

        } catch (TelleviaException ex) {
            if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }

            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    /*
     * Estorna um Pagamento NFC-e
     *
     *
     * @param szFormaPagamento
     * @param lnValor
     * @param szNumero
     *
     * @return Retorno da persistencia do estorno ou codigo de erro
     */
    public int aCFEstornarPagamento_NFCe(String szFormaPagamento, String lnValor, String szNumero) throws TelleviaException {
        this.log(1, "aCFEstornarPagamento_NFCe(" + szFormaPagamento + ", " + lnValor + ", " + szNumero + ")");

        try {
            if (!iniciadoNFCe) {
                this.construtorNFCe();
            }

            this.nf.GerarXmlAuxiliar();
            
            int retorno = this.nf.fnEstornarPagamentoNFCePersistencia(szFormaPagamento, lnValor, szNumero);

            this.log(16, "aCFEstornarPagamento_NFCe(" + retorno + ", Estorno do pagamento: " + szFormaPagamento + ")");

            return retorno;

        } catch (TelleviaException ex) {
            if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEstornarPagamento_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }

            this.log(16, "aCFEstornarPagamento_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    /*
     * Gera o XML da NFC-e e o envia ao SAT ou ao webservice
     *
     *
     * @param tipoImportacao
     *
     * @return Situacao tratada do documento ou codigo de erro
     */
    private int fnGerarXML(int tipoImportacao) throws TelleviaException {
        this.log(1, "fnGerarXML(" + tipoImportacao + ")");

        try {
            if (!iniciadoNFCe) {
                this.construtorNFCe();
            }

            StringBuffer pszDadosCorpoCupom = new StringBuffer();
            // The online contingency flag is reset on every call. A value left over from an
            // earlier document would send this one down the no-print path below.
            this.contingenciaOnline = false;
            int retorno = 0;
            String[] pszChave = new String[1];

            String xml = this.nf.fnGerarXMLEnvio(tipoImportacao);
            
            this.log(16, "XML gerado [ " + xml + " ]");
            
            // The SAT path returns here and skips the XML history, automatic numbering and
            // printing steps below.
            if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1")) {
            	
            	this.log(16, "HabilitarSAT [ 1 ]");
            	
            	retorno = this.envioSATDadosXMLAuxiliar(xml, 1);
            	
            	// -51 is turned into an out-of-paper exception, so it follows the TRATAEXCECAO
            	// rule instead of being returned as a plain code.
            	if (retorno == -51) {
            		throw new TelleviaException(retorno, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
            	}
            	return retorno;
            }

            String[] resultado = this.envioWSDadosXMLAuxiliar(xml, this.nf.fnRetornarDescarteSubstituicao(), pszChave, true, true);

            if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", Utils.TIPO_NFCE).trim().equals("1")) {
            	
            	this.log(16, "HistoricoXML [ 1 ]");
            	
                if (resultado != null) {
                    String responseBase64 = Utils.fnRetornarValorTagXML(resultado[0].trim(), "DocXMLBase64");

                    if (!responseBase64.trim().isEmpty()) {
                        // The decoded bytes become a String using the platform default charset.
                        // The file is named after DocChaAcesso.
                        byte[] docXMLBase64 = Base64.decode(responseBase64);
                        String xmlRetorno = new String(docXMLBase64);
                        String chaveAcesso = Utils.fnRetornarValorTagXML(resultado[0].trim(), "DocChaAcesso");
                        
                        this.log(16, "Resposta do webservice OK, gravando arquivo [ " + chaveAcesso + ".xml ]");
                        
                        Utils.fnGravarLocalArquivo(xmlRetorno, chaveAcesso, ".xml", "", Utils.TIPO_NFCE);
                    }
                }
            }

            if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", Utils.TIPO_NFCE).equals("1")) {
            	
            	this.log(16, "Numeracao automatica [ 1 ]");
            	
            	// The next number is the stored one plus one: nNF "41" is saved as "42". This
            	// happens before printing. A non-numeric value throws NumberFormatException, which
            	// this catch does not handle.
            	int numeroNF = Integer.valueOf(Utils.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE)) + 1;

                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(numeroNF), Utils.TIPO_NFCE);
                
                this.log(16, "Numero da proxima nota [ " + numeroNF + " ]");
            }

            // During either kind of contingency nothing is printed, and -1 is used so the status
            // lookup below still runs.
            if (!this.contingenciaOffline && !this.contingenciaOnline) {
                retorno = this.GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", resultado[0], 48, 1, pszDadosCorpoCupom, this.nomeImpressora_Nfce.toString(), "");
            } else {
                retorno = -1;
            }

            // Both printing success (1) and the contingency path (-1) are replaced by the status
            // derived from Utils.retWS[9].
            if (retorno == 1 || retorno == -1) {
                retorno = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);
            }

            this.log(16, "fnGerarXML(" + retorno + ")");

            return retorno;

        } catch (TelleviaException ex) {
            if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "fnGerarXML(" + ex.getMessage() + ")");
                throw ex;
            }

            this.log(16, "fnGerarXML(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }
    
	/**
     * Envia um ou mais documentos NFC-e por webservice
     * 
     * @param dados: conteudo dos documentos a serem enviados
     * @param chaveEmpresa: chave da empresa
     * @param identificacaoPdv: identificacao do PDV
     * @param chaveEnvio: chave usada na assinatura MD5
     * @param idLote: parametros enviados junto a cada documento
     * @param versaoGNE: versao a ser utilizada
     * @param quantidade: quantidade de documentos
     * @param refResposta: recebe os documentos retornados pelo webservice
     * @param endpoint: indice do endpoint do webservice 
     * @param consultaEntrega
     * @param possuiTags: lanca excecao quando o webservice retorna codigo de erro
     * 
     * 
     * @return Retorna 1 em caso de sucesso ou o codigo de erro
     * 
     * @throws TelleviaException
     */
    private int wsEnviarCupomNFCe(String[] dados, String chaveEmpresa, String identificacaoPdv, String chaveEnvio, String idLote, String versaoGNE, int quantidade, String[] refResposta, int endpoint, boolean consultaEntrega, boolean possuiTags) throws TelleviaWebServiceException {
        // chaveEnvio is logged as *** so the signing key is not written out by this log line.
        this.log(1, "wsEnviarCupomNFCe(" + Arrays.toString(dados) + ", " + chaveEmpresa + ", " + identificacaoPdv + ", ***, " + versaoGNE + ", " + idLote + ", " + quantidade + ", " + ", " + endpoint + ", " + consultaEntrega + ", " + possuiTags + ")");

        int retorno = -1;

        try {
            this.log(1, "Iniciando conexao ao webservice");

            // Verifica condicoes necessarias para envio ao webservice
            if (chaveEmpresa == null || chaveEmpresa.trim().equals("")) {
                throw new TelleviaException(-99, "O parametro de Chave da Empresa esta vazia ou invalida");
            } else if (identificacaoPdv == null || identificacaoPdv.trim().equals("")) {
                throw new TelleviaException(-99, "O parametro de Identificacao de PDV esta vazio ou invalido");
            } else if (versaoGNE == null || versaoGNE.trim().equals("")) {
                throw new TelleviaException(-99, "O parametro de Versao do GNE esta vazio ou invalido");
            } else if (quantidade <= 0) {
                throw new TelleviaException(-99, "O parametro de Quantidade de Documentos esta invalido");
            } else if (this.getContext() == null) {
                retorno = -14;
                // This marker makes the catch below keep -14 and reopen the device link instead of
                // classifying the exception.
                dados[0] = "<Consulta></Consulta>";
                throw new TelleviaException(Utils.D_RET_ERRO_CONEXAO, "Erro encontrado: Nao existe Context setado para conexao com webservice");
            } else {
                // The signature covers only dados[0], with CRLF removed, and is taken before the
                // loop below strips accents and truncates the documents.
                String assinaturaBase64MD5 = this.nf.gerarMD5(chaveEnvio, dados[0].replaceAll("\r\n", ""));

                String textoInformacoes = this.nf.gerarXmlInfo(this.getContext(), 5, 10, 0, Utils.TIPO_NFCE);

                // O indice 0 nao possui endereco
                String[] links = {"", "https://app.invoicy.com.br/arecepcao.aspx?wsdl", "https://homolog.invoicy.com.br/arecepcao.aspx?wsdl", "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl"};

                String caminhoEndereco = NFCe.pesquisarValor("CONFIGURACAO\\EnderecoServidor", Utils.TIPO_NFCE);

                HttpTransportSE httpTransportsSE;

                // With no EnderecoServidor configured, endpoint must be 1 to 3. Index 0 is an
                // empty address, and any other value throws an index error that ends up in the
                // catch.
                if (caminhoEndereco.equals("")) {
                	httpTransportsSE = new HttpTransportSE(links[endpoint], this.getTimeout());
                	
                	this.log(1, "Endpoint de envio [ " + links[endpoint] + " ]");
                } else {
                    httpTransportsSE = new HttpTransportSE(caminhoEndereco, this.getTimeout());
                    
                	this.log(1, "Endpoint de envio [ " + caminhoEndereco + " ]");
                }

                String nameSpace = "InvoiCy";
                String metodo = "Execute";
                String soapAction = "Execute";

                String nameSpaceSoapAction = "InvoiCy/";

                SoapObject request = new SoapObject(nameSpace, metodo);

                SoapObject invoiCy = new SoapObject(nameSpace, "InvoiCy");

                SoapObject informacoes = new SoapObject(nameSpace, "Informacoes");

                informacoes.addProperty("Texto", textoInformacoes);

                SoapObject cabecalho = new SoapObject(nameSpace, "Cabecalho");
                cabecalho.addProperty("EmpPK", chaveEmpresa);
                cabecalho.addProperty("EmpCK", assinaturaBase64MD5);
                cabecalho.addProperty("EmpCO", identificacaoPdv);

                //Envelopando informacoes
                invoiCy.addProperty("Cabecalho", cabecalho);
                invoiCy.addProperty("Informacoes", informacoes);

                // Envelopando documentos XML
                SoapObject dados2 = new SoapObject(nameSpace, "Dados");

                // dados must hold at least quantidade entries. The entries are rewritten in place,
                // so the caller's array changes.
                for (int documento = 0; documento < quantidade; documento++) {
                    SoapObject dadosItem = new SoapObject(nameSpace, "DadosItem");

                    dados[documento] = NFCe.retirarAcentuacao(dados[documento]);
                    // Everything from the first '\r' onward is dropped. For example,
                    // "<a/>\r\n<b/>" is sent as "<a/>". A document without '\r' is kept whole.
                    int indexEndLine = dados[documento].indexOf('\r');
                    if (indexEndLine == -1) {
                        indexEndLine = dados[documento].length();
                        dados[documento] = dados[documento].substring(0, indexEndLine);
                    } else {
                        dados[documento] = dados[documento].substring(0, indexEndLine);
                    }

                    dadosItem.addProperty("Documento", dados[documento]);
                    dadosItem.addProperty("Parametros", idLote);

                    dados2.addProperty("DadosItem", dadosItem);
                }

                // Completando envelope
                invoiCy.addProperty("Dados", dados2);

                // The simulation endpoint expects the wrapper element to be named Recepcaows. The
                // other endpoints expect Invoicyrecepcao.
                if (endpoint == 3) {
                    request.addProperty("Recepcaows", invoiCy);
                } else {
                    request.addProperty("Invoicyrecepcao", invoiCy);
                }

                // Criando envoltorio
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;

                this.log(16, "Enviando XML ao webservice");
                
                // Chama metodo de webservice
                boolean blueStarted = false;
                // The Bluetooth link is closed for the duration of the HTTP call and reopened
                // afterwards only if it was open before. Errors while reopening are ignored. If
                // the call throws, the reopen step is skipped.
                if (comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
                    // Fecha a conexao bluetooth durante a chamada e a reabre em seguida
                	if (comm.isConnected()) {
	                    comm.fechar();
	                    
	                    blueStarted = true;
	                }	
					httpTransportsSE.call(nameSpaceSoapAction + soapAction, envelope);
					if (blueStarted) {
						try {
							comm.iniciar();
						} catch(TelleviaException e) {};
					}
                } else {
                	httpTransportsSE.call(nameSpaceSoapAction + soapAction, envelope);
                }

                // Recebe e armazena resposta do webservice
                Object response = envelope.getResponse();

                this.log(16, "Envio realizado com sucesso");
                
                if (response == null) {
                    retorno = -1;
                    throw new TelleviaException(retorno, "Erro ao pegar a resposta. Resposta NULA.");
                } else if (response instanceof SoapObject) {
                    SoapObject responseBody = (SoapObject) response;
                    
                    SoapObject mensagem = (SoapObject) responseBody.getProperty("Mensagem");

                    this.log(16, "Retorno do webservice [ " + mensagem.toString() + " ]");

                    SoapObject mensagemItem = (SoapObject) mensagem.getProperty("MensagemItem");

                    SoapPrimitive codigoSP = (SoapPrimitive) mensagemItem.getProperty("Codigo");

                    // These fields are read by position (0 and 1), so they depend on the element
                    // order of MensagemItem. fnGerarXML reads retWS[9] to work out the final
                    // status.
                    Utils.retWS[9] = mensagemItem.getProperty(0).toString();

                    Utils.retWS[5] = mensagemItem.getProperty(1).toString();

                    // Codigo 100 is success. 108 and 109 start contingency. 0 gives -1. 999 is
                    // treated as a server timeout. Any other code becomes retorno, and a
                    // non-numeric code fails in Integer.valueOf and goes to the catch.
                    if (!codigoSP.toString().equals("100")) {
                        if (codigoSP.toString().equals("109")) {
                            retorno = this.fnIniciarContingencia(109, "");
                        } else if (codigoSP.toString().equals("108")) {
                            retorno = this.fnIniciarContingencia(108, "");
                        } else if (!codigoSP.toString().equals("0")) {
                        	if (codigoSP.toString().equals("999")) {
                        		this.log(16, "Retorno 999 - Entrando no fluxo de TIMEOUT do SERVIDOR");
                        		// The log marks this as the server-timeout path; the exception
                        		// reaches the catch carrying the message of a read timeout.
                        		throw new TelleviaException("Read timed out");
                        	} else {
                        		retorno = Integer.valueOf(codigoSP.toString());

                        		SoapPrimitive descricaoSP = (SoapPrimitive) mensagemItem.getProperty("Descricao");

                        		// When possuiTags is false, an error code does not stop
                        		// processing. The response documents are still read and stored.
                        		if (possuiTags) {
                        			throw new TelleviaException(retorno, "Erro encontrado: " + descricaoSP.toString());
                        		}
                        	}
                        }else {
                            retorno = -1;
                        }
                    } else {
                        String xml = mensagemItem.toString();

                        String sitCodigo = Utils.fnRetornarValorTagXML(xml, "SitCodigo");

                        String sitDescricao = Utils.fnRetornarValorTagXML(xml, "SitDescricao");

                        // SitCodigo 105 and 501 are set up to bypass fnVerificarExceptionWS in the
                        // catch.
                        if (sitCodigo.equals("105")) {
                            dados[0] = "<Consulta></Consulta>";
                            throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro ao enviar: Codigo " + sitCodigo + ", " + sitDescricao);

                        } else if (sitCodigo.equals("501")) {
                            dados[0] = "<Consulta></Consulta>";
                            throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro ao enviar: Codigo " + sitCodigo + ", " + sitDescricao);

                        } else if (Utils.pesquisarValor("IDE\\tpEmis", Utils.TIPO_NFCE).equals("9")){
                            this.contingenciaOffline = false;
                            NFCe.RegAlterarValor("IDE\\tpEmis", "1", Utils.TIPO_NFCE);
                        }

                    	retorno = -1;
                    }

                    // With an empty Documentos, the whole message item is written to RetornoWS.xml
                    // and the method returns 1 straight away.
                    if (mensagemItem.getProperty("Documentos").toString().trim().isEmpty()) {
                        // Sem documentos na resposta: grava a mensagem inteira
                        Utils.apagarArquivo("RetornoWS.xml");
                        Utils.gerarArquivo(mensagemItem.toString(), "RetornoWS.xml");
                        return 1;
                    } else {
                        SoapObject listaDocumentos = (SoapObject) mensagemItem.getProperty("Documentos");

                        int quantidadeDoc = listaDocumentos.getPropertyCount();
                        // refResposta must have room for every document returned. Only the first
                        // one is written to RetornoWS.xml.
                        for (int i = 0; i < quantidadeDoc; i++) {
                            SoapObject documentos = (SoapObject) listaDocumentos.getProperty(i);
                            SoapPrimitive documento = (SoapPrimitive) documentos.getProperty("Documento");
                            refResposta[i] = documento.toString();
                        }

                        this.log(16, "Gravando resposta do webservice");

                        // Grava o primeiro documento da resposta em RetornoWS.xml
                        Utils.apagarArquivo("RetornoWS.xml");
                        Utils.gerarArquivo(refResposta[0].trim(), "RetornoWS.xml");

                        this.log(16, "Finalizando conexao com webservice");

                        this.contingenciaOffline = false;
                    }
                } else {
                    retorno = -1;

                    this.log(16, "Erro ao obter resposta do webservice");

                    throw new TelleviaException(retorno, "Erro ao obter a resposta do webservice [ " + response.toString() + " ]");
                }

            }

        } catch (Exception ex) {
            // The "<Consulta>" marker in dados[0] skips fnVerificarExceptionWS. The code already
            // in retorno is kept, and the device link is restarted if it is down. Any other
            // failure has its code worked out by fnVerificarExceptionWS.
            if (dados[0].contains("<Consulta>") || dados[0].contains("</Consulta>")) {
                if (!this.comm.isConnected()) {
                    this.iniciarComunicacao();
                }
            } else {
                retorno = this.fnVerificarExceptionWS(ex, possuiTags);
            }

            if (!this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "wsEnviarCupomNFCe(" + retorno + ")");
                throw new TelleviaException(retorno, "Erro de comunicacao com o webservice: " + ex.getMessage());
            }

            this.log(16, "wsEnviarCupomNFCe(" + retorno + ")");
            return retorno;
        }

        // Without an exception this method always returns 1, even after a 108/109 contingency code
        // or a non-throwing error code. The value in retorno reaches the caller only through the
        // catch.
        this.log(16, "wsEnviarCupomNFCe(" + 1 + ")");
        return 1;
    }

	private int wsVerificaStatusNFCe(String[] documentos, String EmpPK, String EmpCO, String EmpCK, String Parametros, String Versao, int Qtd_Documentos, String[] resposta, int iCodAmbiente, boolean bVerificaTamanho, boolean bTrataExcecao) throws TelleviaWebServiceException
	{
		try
		{				
			log(1,"Verificacao de Status Web Service");
			// The hash is taken over the first document with every CRLF removed, before the loop
			// below rewrites documentos[0]. documentos must hold at least one element.
			String EmpCKMD5 = nf.gerarMD5(EmpCK,documentos[0].replaceAll("\r\n", "")); 
			String strInfoXML = nf.gerarXmlInfo(getContext(), 5, 10, 0, Utils.TIPO_NFCE);	

			if(EmpPK == null || EmpPK.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
			}
			if(EmpCO == null  || EmpCO.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Identificacao de PDV esta vazio ou invalido.");
			}
			if(Versao == null  || Versao.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Versao do GNE esta vazio ou invalido.");
			}
			if(Qtd_Documentos<= 0){
				throw new TelleviaWebServiceException("O parametro de Quantidade de Documentos esta invalido.");
			}
			String SOAP_ACTION = "InvoiCy/Execute";
			String NAMESPACE = "InvoiCy";
			String SEPARADOR = "";
			String URL = "https://app.invoicy.com.br/arecepcao.aspx?wsdl";

			String Prop_URL = Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor",Utils.TIPO_NFCE);
			
			HttpTransportSE ht;
						
			// A configured server address overrides the endpoint table. iCodAmbiente still decides
			// the element name used further down.
			if(!Prop_URL.equals(""))
			{
				ht = new HttpTransportSE(Prop_URL, getTimeout());
			}else{
				String URL_MOBILE[] = {"","https://app.invoicy.com.br/arecepcao.aspx?wsdl","https://homolog.invoicy.com.br/arecepcao.aspx?wsdl","https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl"};
				// iCodAmbiente selects the endpoint. A value outside 0..3 throws
				// ArrayIndexOutOfBoundsException, which lands in the generic catch below.
				URL = URL_MOBILE[iCodAmbiente];
				ht = new HttpTransportSE(URL, getTimeout());
			}
			
			SoapObject oRequisicao = new SoapObject(NAMESPACE, "Execute");
			SoapObject iInvoiCy = new SoapObject(NAMESPACE, "InvoiCy");
			
			SoapObject iInformacoes = new SoapObject(NAMESPACE, "Informacoes");
				iInformacoes.addProperty("Texto", strInfoXML);

			SoapObject iCabecalho = new SoapObject(NAMESPACE, "Cabecalho");
				iCabecalho.addProperty("EmpPK",EmpPK);
				iCabecalho.addProperty("EmpCK",EmpCKMD5);
				iCabecalho.addProperty("EmpCO",EmpCO);
				
				iInvoiCy.addProperty("Cabecalho",iCabecalho);
				iInvoiCy.addProperty("Informacoes",iInformacoes);
				
				SoapObject iDados = new SoapObject(NAMESPACE, "Dados");
				// documentos must hold at least Qtd_Documentos entries. Each entry is rewritten in
				// the caller's array: accents are removed and the text is cut at its first '\r'.
				for (int i = 0; i< Qtd_Documentos; i++)
				{
					SoapObject iDadosItem = new SoapObject(NAMESPACE, "DadosItem");
						documentos[i] = Utils.retirarAcentuacao(documentos[i]);
						int retornos = documentos[i].indexOf("\r");
						if (retornos ==-1)
						{
							SEPARADOR = documentos[i];
						}else{
							SEPARADOR = documentos[i].substring(0, retornos);
						}
						documentos[i] = SEPARADOR;					
						iDadosItem.addProperty("Documento",SEPARADOR);
						iDadosItem.addProperty("Parametros", Parametros);
					iDados.addProperty("DadosItem",iDadosItem);
				}
				iInvoiCy.addProperty("Dados",iDados);
			
			// Environment 3 wraps the same payload under a different element name from the other
			// environments.
			if (iCodAmbiente != 3)
			{
				oRequisicao.addProperty("Invoicyrecepcao",iInvoiCy);
			}else{
				oRequisicao.addProperty("Recepcaows",iInvoiCy);
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(oRequisicao);
			// ksoap2 needs this flag to serialize in the style a .NET service expects.
			envelope.dotNet = true;
			
			//Iniciar o processo
			log(1,"Inicia verificacao");
			ht.call(SOAP_ACTION, envelope);
			Object result = envelope.getResponse();
			// A non-null reply that is not a SoapObject is not inspected and ends as success 0.
			if (result != null) {
				if (result instanceof SoapObject) {
					SoapObject oResposta = (SoapObject) result;
					SoapObject oMensagem = (SoapObject) oResposta.getProperty("Mensagem");
					SoapObject oRetorno = (SoapObject) oMensagem.getProperty("MensagemItem");
					SoapPrimitive sError = (SoapPrimitive) oRetorno.getProperty("Codigo");
					// "999" is treated as success. Any other code either throws with the server's
					// description or comes back as an int. A non-numeric code throws
					// NumberFormatException into the generic catch.
					if (!sError.toString().equals("999")) {
						if (bTrataExcecao) {
							SoapPrimitive sMsgErro = (SoapPrimitive) oRetorno.getProperty("Descricao");
							throw new TelleviaException(sMsgErro.toString());
						}else{
							//Verificacao de status do GNE
							return Integer.parseInt(sError.toString());
						}
					}
				}
			}else {
				throw new TelleviaWebServiceException("Erro ao pegar a resposta. Resposta NULA.");
			}
			
		}catch(TelleviaWebServiceException e){
			// TRATAEXCECAO must be present in mpConstFramework, or this throws
			// NullPointerException. Every value except "FALSE" rethrows.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(1,"Erro webservice");
				throw new TelleviaException("ERRO!");
			}
			return -1;
		}catch(Exception e){
			// Any exception whose text contains "500" anywhere returns 0, which the caller turns
			// into success.
			if(e.toString().contains("500")){
				return 0;//erro 500
			}
			// If it returns without throwing and TRATAEXCECAO is not "FALSE", the status it
			// returns is passed back to the caller.
			int status = fnVerificarExceptionWS(e,bTrataExcecao);
			
			if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				return -1;
			}
			return status;
		}
		
		log(1,"Verificacao de Status feita com sucesso");
		return 0;
	}
	
	/**
	 * Sorts an exception by its message text. Most branches throw a TelleviaException that carries
	 * the status, and only a few return. bContingencia decides whether contingency may start.
	 */
	private int fnVerificarExceptionWS(Exception e, boolean bContingencia){
		int status = 1;
		log(1,"Verificando erro ao emitir a nota");
		log(16,"Exception retornada para tratamento = "+e.getMessage());
		
		String sNFC = "";
		String sSerie = "";
		String sCNPJEmit = "";
		String sCOD_UF = Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF",Utils.TIPO_NFCE);
		// For emitters in SP this throws -301 before any classification, whatever the exception
		// was.
		if(sCOD_UF.equals("SP")){
			throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");
		}
		
		String sServer = e.toString();
		
		// One reconnect attempt after a 300 ms pause. Any failure is ignored so classification
		// still runs.
		if(!comm.isConnected()){
			try{
				Thread.sleep(300);
				comm.iniciar();
			}catch(Exception err){
			}
		}
		
		if (Pattern.compile("(.*?)Unable to resolve host(.*?)").matcher(sServer).find()){
			if(!bContingencia)throw new TelleviaException(Utils.D_RET_ERRO_CONEXAO, sServer);
			contingenciaOffline = true;
			status = fnIniciarContingencia(-14,"");
			throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
		}else if (sServer.contains("Encerramento com descarte gerado")){
			throw new TelleviaException(7, sServer);
		}else if (bContingencia && sServer.equals("illegal property: Documentos")){
			throw new TelleviaException(Utils.D_RET_ERRO_METODO,"NFCe nao autorizada");					
		}
		else if (!(sServer.equals("HTTP request failed, HTTP status: 500"))){
			//TIMEOUT do servidor, resposta nao encontrada
			if (e.toString().contains("Read timed out") || e.toString().contains("I/O error during system call, Connection timed out") )
			{
				// On a timed-out cancellation, the cancel is repeated offline from the saved XML.
				// Status 1 is reported as -16 and returned without throwing.
				if("CANC".equals(getTipoEnvio())){
					log(16,"TIMEOUT do servidor, resposta nao encontrada");
					String sCanc = Utils.fnLerLocalArquivo("XMl_Cancelamento.xml", Utils.pesquisarValor("CONFIGURACAO\\LocalArquivos", Utils.TIPO_NFCE), Utils.TIPO_NFCE);
					status = tCFCancelarOffLine_NFCe(Utils.fnRetornarValorTagXML(sCanc, "NtfNumero"),
							Utils.fnRetornarValorTagXML(sCanc, "NtfSerie"),
							Utils.fnRetornarValorTagXML(sCanc, "ChaAcesso"),
							Utils.fnRetornarValorTagXML(sCanc, "EvexJust"));
					if(status==1){
						status = -16;
					}
						
					log(16,"Cancelamento gerado em contingencia offline");
				}else{					
					if(!nf.bEnvioContingenciaOffline){
						log(16,"TIMEOUT do servidor, resposta nao encontrada");

						// Reset only at the end of the other branch. On the NaoReenvioCont path
						// the flag stays true.
						contingenciaOnline = true;

						// sNFC holds the emitter CNPJ, sCNPJEmit the series and sSerie the
						// NumeracaoAutomatica flag; every use below follows these values, not the
						// names.
						sNFC = Utils.pesquisarValor("EMIT\\CNPJ",Utils.TIPO_NFCE);					
						String sNUN = Utils.pesquisarValor("IDE\\nNF",Utils.TIPO_NFCE);
						sCNPJEmit = Utils.pesquisarValor("IDE\\Serie",Utils.TIPO_NFCE);
						String sAviso = Utils.pesquisarValor("IDE\\tpEmis",Utils.TIPO_NFCE);
						sSerie = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica",Utils.TIPO_NFCE);
					
						// With NaoReenvioCont = 1, a note already in contingency (tpEmis 9) is
						// only written to file. Otherwise a discard record is stored and tpEmis is
						// forced to 9, giving status 7.
						if(Utils.pesquisarValor("NFCE\\NaoReenvioCont",Utils.TIPO_NFCE).equals("1"))
						{			
							if(sAviso.equals("9"))
							{//erro ao enviar XML em contingencia.

								nf.fnIniciarContingencia(true);
								
								// GNE gera arquivo contendo todo XML que nao foi possivel efetuar o envio.
								log(16,"Gravando arquivo em contingencia");
								status = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml","OFFLINE",48, 1, new StringBuffer(), nomeImpressora_Nfce.toString(),"");									
							}
							else
							{
								//Gera descarte automatico.
							    //Modifica o valor da tag IDE\tpEmis para 9, gera o encerramento.
								log(16,"NaoReenvioCont [ 1 ]");
								String sDescarte = nf.fnGerarDescarte(sNUN, sCNPJEmit);
								nf.fnCriptografarContOff(sDescarte, "DescarteNum" + sNUN + sCNPJEmit + ".tmp", sNFC);
								log(16,"Gerando descarte temporario para nota " + sNUN + " da serie " + sCNPJEmit);
								Utils.RegAlterarValor("IDE\\tpEmis", "9", Utils.TIPO_NFCE);
								status = 7;
							}
							if (sSerie.equals("1")){
								log(16,"Numeracao Automatica [ " + 1 + " ]");
								// nNF must be numeric, or Integer.valueOf throws
								// NumberFormatException.
								int iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
								iNumeroNFAtual++;
								
								Utils.RegAlterarValor("IDE\\nNF", "" + iNumeroNFAtual, Utils.TIPO_NFCE);
								log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
							}
						}
						else
						{					
							// For tpEmis 1, the CNPJ, number and series of the note being replaced
							// go into an encrypted file named after the access key.
							if(sAviso.equals("1"))
							{							
								String sSubst = "",sCOD_NF = "";					
								
								sSubst += "<SubstituirDocumento>";
									sSubst += "<CNPJ_emit>";
										sSubst += sNFC;
									sSubst += "</CNPJ_emit>";
									
									sSubst += "<nNF>";
										sSubst += sNUN;
									sSubst += "</nNF>";
									
									sSubst += "<serie>";
										sSubst += sCNPJEmit;
									sSubst += "</serie>";
								sSubst += "</SubstituirDocumento>";
									
								String sNumeroNota = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", Utils.TIPO_NFCE);
								int iNumeroNFAtual = 0;
								//N - Nao possui
								if(sNumeroNota.equals("N")){
									iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
									iNumeroNFAtual++;
									Utils.RegAlterarValor("IDE\\nNF", ""+iNumeroNFAtual, Utils.TIPO_NFCE);
									log(16,"Alterando o numero da nota para geracao em contingencia..");
								}
								else{//Possui serie de contingencia cadastrada	
									iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
								}							
							
								String sCanc = nf.fnIniciarContingencia(true);
								log(16,"Gerado arquivo de contingencia");
								log(16,"XML gerado em contingencia [ " + sCanc + " ]");
								
								sCOD_NF = Utils.pesquisarValor("NFCE\\ChaveAcesso", Utils.TIPO_NFCE);
								
								nf.fnCriptografarContOff(sSubst, sCOD_NF + ".ctgParam", sNFC);
								
								log(16,"Gerado arquivo com parametros de substituicao de nota");
						
								if (sSerie.equals("1"))
								{
									log(16,"Numeracao Automatica [ " + 1 + " ]");
									iNumeroNFAtual++;
									
									Utils.RegAlterarValor("IDE\\nNF", "" + iNumeroNFAtual, Utils.TIPO_NFCE);	
									log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
								}
							}
							else
							{
								int iNumeroNFAtual = Integer.valueOf(sNUN);
								nf.fnIniciarContingencia(true);
								
								log(16,"Gravando arquivo em contingencia");
								
								if(sSerie.equals("1")){//NumeracaoAutomatica do arquivo de configuracao								
									log(16,"Numeracao Automatica [ " + 1 + " ]");
									iNumeroNFAtual++;
									
									Utils.RegAlterarValor("IDE\\nNF", ""+iNumeroNFAtual, Utils.TIPO_NFCE);
									log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
								}
							}								
							//Gerar arquivo contendo XML que nao foi possivel efetuar o envio.
							status = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml","OFFLINE",48, 1, new StringBuffer(), nomeImpressora_Nfce.toString(),"");
							contingenciaOnline = false;
						}
						if(Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia",Utils.TIPO_NFCE).equals("1"))
						{
							if(status == 1){
								status = 5; // Trocar o retorno para erro em contingencia, por causa flag
							}
						}						
						// Always thrown; callers read the status from the exception code.
						throw new TelleviaException(status, "Encerramento realizado em Contingencia Offline devido Timeout de conexao");	
					}
					else{
						// When an offline send is already in progress, -16 is returned instead of
						// throwing.
						status = -16;
					}
				}
			}
			else if(sServer.contains("O Stream nao pode ser fechado corretamente") || sServer.toString().contains("SSL handshake aborted")){
				contingenciaOffline = true;
				status = fnIniciarContingencia(-14,"");
				throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
			}
			else{
				//Se N existir alguma configuração obrigatória
				//ou em tags obrigatórias do XML, sera retornado este erro
				Pattern DUCLICADO = Pattern.compile("O parametro de (.*?) esta vazia ou (.*?)");
				Matcher DUCLICItem = DUCLICADO.matcher(e.toString());
				if (DUCLICItem.find()){
					return -99;
				}
				else{
					// Without permission for contingency, -14 is returned rather than thrown.
					if(!bContingencia){
						status = -14;
					}else{
						if (Pattern.compile("(.*?)SocketTimeoutException(.*?)").matcher(e.toString()).find())
						{
							contingenciaOffline = true;
							//TIMEOUT do servidor, resposta nao encontrada
							status = fnIniciarContingencia(-14, "");
							throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
						}
						else if (Pattern.compile("(.*?)Network is unreachable(.*?)").matcher(e.toString()).find())
						{
							contingenciaOffline = true;
							status = fnIniciarContingencia(-14, "");
							throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
						}
						else
						{
							// The status is 3 when AvisoContingencia is 1, otherwise 1.
							status = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia",Utils.TIPO_NFCE).equals("1")?3:1;
							throw new TelleviaException(status, "Encerramento realizado em contingencia online");
						}
					}
				}
			}
		}
		return status;
	}

	/**
	 * Checks the SAT when HabilitarSAT is 1, otherwise sends a probe document to the web service.
	 * Server codes come back as ints and are remapped. A result of 0 is reported as 1.
	 */
	public int rStatusWS_NFCe()
	{
		log(1,"rStatusWS_NFCe()");
		int iRetorno = 1;
		try
		{
			if(!iniciadoNFCe){
				construtorNFCe();
			}
			//Parametros do Sistema
			if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT",Utils.TIPO_NFCE).equals("1"))
			{
				if(!iniciadoSAT){
					construtorSAT();
				}
				
				sat.abrirComunicacao(getContext());
				int iRetorno_SAT = sat.ConsultarStatusOperacional();
				
				log(16,"Status retornado pelo SAT [ " + iRetorno_SAT + " ]");
				// Any SAT status other than 10000 is thrown with that status as the code.
				if (iRetorno_SAT != 10000)
				{
					throw new TelleviaException(iRetorno_SAT, "Erro de Comunicacao com o SAT");
				}		
			}
			else
			{
				nf.GerarXmlAuxiliar();
				
				String sDocs = "<teste>testaComunicacao</teste>";
				String [] sResposta = new String[2];
				
				
				memorizarInformacoesEnvioNfce();
					
				// TipoAmbiente must be numeric; it also indexes the endpoint table.
				int iCodAmbiente 	=	Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", Utils.TIPO_NFCE));
				// With the last flag false, server codes return as ints so the mapping below can
				// apply.
				iRetorno = wsVerificaStatusNFCe(new String[] {sDocs}, 
													empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(), "", "1.0", 1, sResposta, iCodAmbiente, false, false);
				if(iRetorno == 606)
				{
					iRetorno = -8;
				}
				else if(iRetorno == 607)
				{
					iRetorno = -9;
				}
				else if(iRetorno == 203)
				{
					iRetorno = -2;
				}
			}
		}catch(TelleviaException e){
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(16,"rStatusWS_NFCe (" +e.getMessage()+ ")");
				throw e;
			}else{
				log(16,"rStatusWS_NFCe("+e.getCode()+")");
				return e.getCode();
			}
		}
		
		if(iRetorno == 0){
			iRetorno = 1;
		}
		
		log(16,"rStatusWS_NFCe("+iRetorno+")");
		
		return iRetorno;
	}

	/**
	 * The first array must hold at least 10 chars for the dd-mm-yyyy date. A date not in
	 * yyyy-mm-dd form, with two-digit day and month, throws an index exception, which this method
	 * does not catch.
	 */
	public int rValidadeCertificado_NFCe(char[] cData_Validade_Certificados, char[] cDias_Validade_Certificados) throws TelleviaException, UnsupportedEncodingException
	{
		log(1,"rValidadeCertificado_NFCe( , )");
		int iRetorno = 1;
		try
		{
			if(!iniciadoNFCe){
				construtorNFCe();
			}
			//Parametros do Sistema
			String sCodAmbiente = NFCe.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
			String sCNPJEmit = NFCe.pesquisarValor("EMIT\\CNPJ", 1);
			String cUF = NFCe.pesquisarValor("IDE\\cUF" ,1);
			String sVersao = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
			
			// Other VersaoNT values are sent unchanged.
			if (sVersao.equals("15002"))
				sVersao = "3.10";
			else if (sVersao.equals("400"))
				sVersao = "4.00";
			
			String strValidarNFCe = ""
			+ "<Consulta>"
			+ "<ModeloDocumento>NFCe</ModeloDocumento>"
			+ "<Versao>"+sVersao+"</Versao>"
			+ "<tpAmb>"+sCodAmbiente+"</tpAmb>"
			+ "<CnpjEmissor>"+sCNPJEmit+"</CnpjEmissor>"
			+ "<NumeroInicial>0</NumeroInicial>"
			+ "<NumeroFinal>0</NumeroFinal>"
			+ "<Serie></Serie>"
			+ "<ChaveAcesso></ChaveAcesso>"
			+ "<DataEmissaoInicial></DataEmissaoInicial>"
			+ "<DataEmissaoFinal></DataEmissaoFinal>"																				
			+ "<dhUF>"+cUF+"</dhUF>"
			+ "</Consulta>";
				
			String[] sResposta = new String[2];
				
			iRetorno = wsEnviarCupomNFCe(new String[] {strValidarNFCe}, 
											empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),"", "1.0", 1, sResposta, Integer.parseInt(sCodAmbiente), true, true);
		
			// Only 1 counts as success. The certificate data is read from RetornoWS.xml, not from
			// the return value.
			if(iRetorno == 1){
				
				//Ler o arquivo de retorno do webservice
				byte[] bRetornoWS = Utils.lerArquivoBytes("RetornoWS.xml");
				// The reply file is decoded as ISO-8859-1.
				String sRetornoWS = new String(bRetornoWS, "ISO-8859-1");

				String sCertDtaVencimento = Utils.fnRetornarValorTagXML(sRetornoWS, "CertDtaVencimento");
				String sCertDiasValido = Utils.fnRetornarValorTagXML(sRetornoWS, "CertDiasValido");
				
				if(sCertDtaVencimento.isEmpty() || sCertDiasValido.isEmpty()){
					throw new TelleviaException(-1, "Erro no retorno do WebService: Tags CertDtaVencimento e/ou CertDiasValido nao encontrada");
				}
				
				//Formatar a data de yyyy-mm-dd para dd-mm-yyyy
				String sDia = sCertDtaVencimento.split("-")[2];
				String sMes = sCertDtaVencimento.split("-")[1];
				String sAno = sCertDtaVencimento.split("-")[0];
				
				cData_Validade_Certificados[0] = sDia.charAt(0);
		    	cData_Validade_Certificados[1] = sDia.charAt(1);
		    	cData_Validade_Certificados[2] = '-';
		    	cData_Validade_Certificados[3] = sMes.charAt(0);
		    	cData_Validade_Certificados[4] = sMes.charAt(1);
		    	cData_Validade_Certificados[5] = '-';
		    	cData_Validade_Certificados[6] = sAno.charAt(0);
		    	cData_Validade_Certificados[7] = sAno.charAt(1);
		    	cData_Validade_Certificados[8] = sAno.charAt(2);
		    	cData_Validade_Certificados[9] = sAno.charAt(3);
				
		    	Utils.fnStringToChar(sCertDiasValido, cDias_Validade_Certificados);
			}
			else{
				throw new TelleviaException(-1, "Erro na consulta ao WebService");				
			}
		}catch(TelleviaException e){
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(16,"rValidadeCertificado_NFCe("+e.getMessage()+")");
				throw e;
			}else{
				log(16,"rValidadeCertificado_NFCe("+e.getCode()+")");
				return e.getCode();
			}
		}
		
		if(iRetorno == 0){
			iRetorno = 1;
		}
		
		log(16,"rValidadeCertificado_NFCe("+iRetorno+")");
		return iRetorno;
	}

	/**
	 * Le e memoriza as informacoes de configuracao usadas no envio da NFC-e
	 */
	void memorizarInformacoesEnvioNfce () {
		// Fixed 100-char buffers receive the registry values. Unused positions stay '\0'.
		char chEmpCK[] = new char[100];
		char chEmpPK[] = new char[100];
		char chEmpCo[] = new char[100];
		char chTipoAmbiente[] = new char[100];
		char chNomeImpressora[] = new char[100];
		
		NFCe.retornarValorTag("CONFIGURACAO\\TipoAmbiente", chTipoAmbiente, Utils.TIPO_NFCE);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpCK", chEmpCK, Utils.TIPO_NFCE);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpPK", chEmpPK, Utils.TIPO_NFCE);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpCO", chEmpCo, Utils.TIPO_NFCE);
		NFCe.retornarValorTag("CONFIGURACAO\\Impressora", chNomeImpressora, Utils.TIPO_NFCE);

		// String.valueOf(char[]) keeps the whole 100-char buffer. trim() removes every char <= '
		// ', including the trailing '\0' fill, so a 3-char value becomes a 3-char string.
		empCK_Nfce = new StringBuilder(String.valueOf(chEmpCK).trim());
		empPK_Nfce = new StringBuilder(String.valueOf(chEmpPK).trim());
		empCO_Nfce = new StringBuilder(String.valueOf(chEmpCo).trim());
		tipoAmbiente_Nfce = new StringBuilder(String.valueOf(chTipoAmbiente).trim());

		nomeImpressora_Nfce = new StringBuilder(String.valueOf(chNomeImpressora).trim());
	}

	private String[] envioWSDadosXMLAuxiliar(String strXML, String strFormat, String[] retWS, boolean flagExtendida,
			boolean flagGrpAut) throws TelleviaException {
		
		if (!iniciadoNFCe) {
			construtorNFCe();
		}

		// Configuration is reread on every send, so registry changes made between calls take
		// effect on the next one.
		memorizarInformacoesEnvioNfce();
		
		// An empty or non-numeric TipoAmbiente makes Integer.valueOf throw NumberFormatException,
		// which the TelleviaException handlers of the public methods do not catch.
		int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString()).intValue();
        // A single XML is sent as a one-element batch. The caller's retWS array is returned as
        // given, so its size (1, 100 or 50000 in this class) is set by the caller.
        wsEnviarCupomNFCe(new String[]{strXML}, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),
                strFormat, "1.0", 1, retWS, tpAmb, flagExtendida, flagGrpAut);

        if (flagExtendida) {
            nf.fnPreencherInfoEstendida();
        }
		return retWS;
	}
	
	/**
	 * Here the answer array is sized by qtdDoc. With flagExtendida only the first answer,
	 * retWS[0], feeds preencherInfoRetWS.
	 */
	private String[] envioWSDadosXMLAuxiliar(String[] arrstrXML, String strFormat, int qtdDoc, boolean flagExtendida, boolean flagGrpAut) throws TelleviaException {
		if (!iniciadoNFCe) {
			construtorNFCe();
		}

		String[] retWS = new String[qtdDoc];
		
		memorizarInformacoesEnvioNfce();
		int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString()).intValue();

        wsEnviarCupomNFCe(arrstrXML, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),
                strFormat, "1.0", qtdDoc, retWS, tpAmb, flagExtendida, flagGrpAut);

		if (flagExtendida) {
			nf.preencherInfoRetWS(retWS[0], tpAmb, Utils.TIPO_NFCE);
			
			// NFCe.retWS is the static field of NFCe, not the local retWS array. The protocol is
			// stored only when its second entry is non-empty, so an empty value leaves the stored
			// protocol unchanged.
			if (!NFCe.retWS[1].equals("")) {
				NFCe.RegAlterarValor("NFCE\\ProtocoloAutorizacao", NFCe.retWS[1], Utils.TIPO_NFCE);
			}
		}
		return retWS;
	}
	
	
	/**
	 * rAvisoErro_NFCe - Verifica se houve erro no arquivo XML. 
	 * @param chCod Retorno com o código do erro.
	 * @param chDescricao Retorno com a descrição do erro.
	 * @return codigo de retorno.
	 */
	public int rAvisoErro_NFCe(char[] chCod, char[] chDescricao) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "rAvisoErro_NFCe( , )");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			
			nf.GerarXmlAuxiliar();
			StringBuilder sbCod = new StringBuilder();
			StringBuilder sbDescricao = new StringBuilder();
			
			iRetorno = nf.fnAvisoErro(sbCod, sbDescricao);
			Utils.fnStringToChar(String.valueOf(sbCod), chCod);
			Utils.fnStringToChar(String.valueOf(sbDescricao), chDescricao);
		} catch (TelleviaException exception) {
			// Any TRATAEXCECAO value other than "FALSE" rethrows the exception; "FALSE" returns
			// its code instead. A missing key makes get() return null and equals() throw
			// NullPointerException.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rAvisoErro_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rAvisoErro_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rAvisoErro_NFCe(" + iRetorno + ", " + "Codigo: " + Utils.fnCharToString(chCod) + " | Descricao: "
				+ Utils.fnCharToString(chDescricao) + ")");

		return iRetorno;
	}
	
	/**
	 * eCompararDataHora_NFCe - Consulta o servidor, compara a data e hora informadas com as do servidor
	 * e atualiza as configuracoes recebidas na resposta.
	 * @param dthoraPC Data e hora para serem comparadas.
	 * @return codigo de retorno.
	 */
	public int eCompararDataHora_NFCe(char[] dthoraPC) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "eCompararDataHora_NFCe()");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			String[] arrstrXMLRet = new String[1];

			// The XML declaration and the CRLF after it are removed before the consultation is
			// sent.
			String strXML = nf.fnGerarConsulta("", "", "", "", "", 0).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);

			nf.retornaConfHora(arrstrXMLRet[0], dthoraPC);
			
			String strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "NTEmVigor");
			if (!strTagLida.trim().isEmpty()) {
				iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", strTagLida, Utils.TIPO_NFCE);
			} else {
				// -1 marks a missing NTEmVigor, but a later RegAlterarValor for VersaoQRCode
				// overwrites iRetorno. The result is the return of the last registry write
				// performed, or -1 only if VersaoQRCode is also empty.
				iRetorno = -1;
			}

			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "VersaoQRCode");
			if (!strTagLida.trim().isEmpty()) {
				iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\VersaoQRCode", strTagLida, Utils.TIPO_NFCE);
			}

			// ResponsavelTecnico holds nested tags that are copied one by one. The returns of
			// these writes are ignored and do not change iRetorno.
			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "ResponsavelTecnico");
			if (!strTagLida.trim().isEmpty()) {
				Utils.RegAlterarValor("infRespTec\\CNPJ", Utils.fnRetornarValorTagXML(strTagLida, "CNPJ"), Utils.TIPO_NFCE);
				Utils.RegAlterarValor("infRespTec\\xContato", Utils.fnRetornarValorTagXML(strTagLida, "Contato"), Utils.TIPO_NFCE);
				Utils.RegAlterarValor("infRespTec\\email", Utils.fnRetornarValorTagXML(strTagLida, "Email"), Utils.TIPO_NFCE);
				Utils.RegAlterarValor("infRespTec\\Fone", Utils.fnRetornarValorTagXML(strTagLida, "Fone"), Utils.TIPO_NFCE);
				Utils.RegAlterarValor("infRespTec\\idCSRT", Utils.fnRetornarValorTagXML(strTagLida, "IdCSRT"), Utils.TIPO_NFCE);
				Utils.RegAlterarValor("infRespTec\\CSRT", Utils.fnRetornarValorTagXML(strTagLida, "CSRT"), Utils.TIPO_NFCE);
			}
			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "SerieContingencia");
			if (!strTagLida.trim().isEmpty()) {
				Utils.RegAlterarValor("CONFIGURACAO\\SerieContingencia", strTagLida, Utils.TIPO_NFCE);
			}

		} catch (TelleviaException exception) {
			// Unlike the other methods, both "TRUE" and "FALSE" return the exception code here.
			// Any other TRATAEXCECAO value logs and rethrows.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("TRUE")) {
				if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "eCompararDataHora_NFCe(" + exception.getMessage() + ")");
					throw exception;
				}				
			}
			iRetorno = exception.getCode();
			log(16, "eCompararDataHora_NFCe(" + exception.getCode() + ")");
			return iRetorno;
		}

		log(16, "eCompararDataHora_NFCe(" + iRetorno + ", " + Utils.fnCharToString(dthoraPC) + ")");
		return iRetorno;
	}
	
	public int confNumSeriesNF_NFCe(String strNserie, String strSerCtg) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "confNumSeriesNF_NFCe(" + strNserie + ", " + strSerCtg + ")");
		try {
			
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			// Both series are validated before any web service call. The first result other than 1
			// is returned as is.
			iRetorno = nf.fnVerificarSeries("Serie", strNserie);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			iRetorno = nf.fnVerificarSeries("ctgSerie", strSerCtg);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			String[] arrstrXMLRet = new String[1];
			String strXML = nf.fnGerarConsulta("NUM", "0", "0", strNserie, "", 1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, true, true);

			// The primary series is updated before the contingency series is queried, so a failure
			// here stops before the second query.
			iRetorno = nf.fnAtualizarSerieNNF("Serie", strNserie, arrstrXMLRet[0]);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			// A fresh array keeps the first query's answer from being read as the second one's.
			arrstrXMLRet = new String[1];
			strXML = nf.fnGerarConsulta("NUM", "0", "0", strSerCtg, "", 1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, true, true);

			iRetorno = nf.fnAtualizarSerieNNF("ctgSerie", strSerCtg, arrstrXMLRet[0]);

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "confNumSeriesNF_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "confNumSeriesNF_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");

		return iRetorno;
	}

	public int rRetornarInformacao_NFCe(String strTpIntervalo, String strIntervalo1, String strIntervalo2,
			String strSerie, String strModalidade, String strNomeTag, char[] chResposta) throws TelleviaException {
		// Valores de tpIntervalo - DATA / CHAVE / NUM

		int iRetorno = 1;
		
		log(1, "rRetornarInformacao_NFCe(" + strTpIntervalo + ", " + strIntervalo1 + ", " + strIntervalo2
				+ ", " + strSerie + ", " + strModalidade + ", " + strNomeTag + ", " + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			if (!strTpIntervalo.equals("DATA") && !strTpIntervalo.equals("CHAVE")
					&& !strTpIntervalo.equals("NUM"))
				throw new TelleviaException(-99, "Deve ser informato um tipo de intervalo valido no "
						+ "parametro 'pszTipoIntervalo'.");
			nf.GerarXmlAuxiliar();
			
			// Room for up to 100 answers. The loops below stop at the first null slot.
			String[] arrstrXMLRet = new String[100];
			
			//Consulta
			String strXML = nf.fnGerarConsulta(strTpIntervalo, strIntervalo1, strIntervalo2, strSerie, strModalidade,1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, false);

			// A null first slot means the query returned no document. rRetornarInformacaoArq_NFCe
			// reports the same case as -14 instead.
			if (arrstrXMLRet[0] == null) // Nenhuma nota encontrada
				throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro ao pesquisar dados da(s) nota(s).");
			
			String strRetorno = "";
			String[] arrstrTags = null;
			
			// Formatar resposta
			for (String strresult : arrstrXMLRet) {
				if (strresult == null)
					break;

				strresult = strresult.trim();

				// Names joined by '+' are split and their values concatenated with no separator.
				// Each document then ends with ";". For "A+B" over two documents: "a1b1;a2b2;".
				if (strNomeTag.trim().contains("+"))
					arrstrTags = strNomeTag.split("\\+");
				else
					arrstrTags = null;

				if (arrstrTags != null) {
					for (String str : arrstrTags) {
						strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, str);
					}
				} else {
					strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, strNomeTag);
				}
				strRetorno = strRetorno + ";";

				// Set to 1 for each document read, so any answer found yields 1.
				iRetorno = 1;
			}
			
			Utils.fnStringToChar(strRetorno, chResposta);

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rRetornarInformacao_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rRetornarInformacao_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rRetornarInformacao_NFCe(" + iRetorno + ", " + "Retorno: " + Utils.fnCharToString(chResposta)
				+ ")");

		return iRetorno;
	}

	public int rRecuperarXML_NFCe(String strDtInicio, String strDtFim, String strTpAut, String strTpArmazenamento)
	throws TelleviaException {

		// Starts at -1 and becomes 1 only when at least one returned document has COD equal to
		// strTpAut, so -1 means nothing matched.
		int iRetorno = -1;
		
		log(1, "rRecuperarXML_NFCe(" + strDtInicio + ", " + strDtFim + ", " + strTpAut + ", " + strTpArmazenamento + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// Room for up to 50000 answers. Scanning stops at the first null slot.
			String[] arrstrXMLRet = new String[50000];

			String strXML = nf.fnGerarConsulta("DATA", strDtInicio,
					strDtFim, "", "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>N</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>N</Eventos></ParametrosConsulta>";
			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);
			
			for(int iIdxXML = 0; iIdxXML < arrstrXMLRet.length; iIdxXML++){
				String strresult = arrstrXMLRet[iIdxXML];

				if (strresult == null)
					break;

				HashMap<String, String> hmRetorno = nf.xmlBase64ParaUTF(strresult);

				if (hmRetorno.get("COD").equals(strTpAut)) {
					iRetorno = 1;
					// Only "INTERNO" selects the default folder. Each file is named by the
					// document's CHAVE plus ".xml".
					boolean boPastaPadrao = strTpArmazenamento.equals("INTERNO");
					nf.gravarArquivoTXTXml(hmRetorno.get("XML"), hmRetorno.get("CHAVE") + ".xml", boPastaPadrao);
				}
			}

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rRecuperarXML_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rRecuperarXML_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rRecuperarXML_NFCe(" + iRetorno + ")");

		return iRetorno;
	}
			
	public int eAtualizarEnviarXML_NFCe_Tellevia(String strCampo, String strValor, String strFlagEnviar)
	throws TelleviaException {
		
		int iRetorno = 1;

		log(1, "eAtualizarEnviarXML_NFCe_Tellevia(" + strCampo + ", " + strValor + ", " + strFlagEnviar + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			String strXMLAtualizado = nf.atualizarXML(strCampo, strValor);

			String[] arrstrXMLRet = new String[1];

			log(16, "XML atualizado para envio [ " + strXMLAtualizado + " ]");
			// Envio do XML atualizado
			if (strFlagEnviar.equals("1")) {
				String strFormat = "";
				// Here the declaration and every CRLF in the updated XML are removed, and an empty
				// format string is sent.
				arrstrXMLRet = envioWSDadosXMLAuxiliar(strXMLAtualizado.replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("\r\n", ""), strFormat, arrstrXMLRet, true, true);
			} else {
				iRetorno = -1;
			}

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + iRetorno + ")");

		return iRetorno;

	}

    public int rRetornarInformacaoArq_NFCe(String strTpIntervalo, String strIntervalo1, String strIntervalo2,
                                           String strSerie, String strModalidade, String strNomeTagXML,
                                           String strPathArqResposta) throws TelleviaException {
        int iRetorno = 1;
        log(1, "rRetornarInformacaoArq_NFCe"
                + "(" + strTpIntervalo
                + ", " + strIntervalo1
                + ", " + strIntervalo2
                + ", " + strSerie
                + ", " + strModalidade
                + ", " + strNomeTagXML
                + ", " + strPathArqResposta + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            if (!strTpIntervalo.equals("DATA") && !strTpIntervalo.equals("CHAVE") && !strTpIntervalo.equals("NUM")) {
                throw new TelleviaException(-99, "Deve ser informado um tipo de intervalo valido no " +
                        "parametro 'pszTipoIntervalo'.");
            }
            if (strPathArqResposta.trim().isEmpty()) {
                throw new TelleviaException(-99, "O campo 'pszPathArqResposta' deve ser preenchido");
            }

            nf.GerarXmlAuxiliar();
            String[] arrstrXMLRet = new String[100];

            String strXML = nf.fnGerarConsulta(strTpIntervalo, strIntervalo1, strIntervalo2, strSerie, strModalidade,
                    1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");

            String strFormat = "<ParametrosConsulta>" +
                    "<Situacao>S</Situacao>" +
                    "<XMLCompleto>S</XMLCompleto>" +
                    "<XMLLink>S</XMLLink>" +
                    "<PDFBase64>N</PDFBase64>" +
                    "<PDFLink>N</PDFLink>" +
                    "<Eventos>S</Eventos>" +
                    "</ParametrosConsulta>";
            arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);

            // A null first answer is reported as a communication error (-14), not as "no document
            // found".
            if (arrstrXMLRet[0] == null) {
                throw new TelleviaException(Utils.D_RET_ERRO_CONEXAO, "Erro de Comunicacao com o WebService");
            }

            String strNomeArquivo = "";
            String strDiretorio = "";

            // Tratar caminho/nome de arquivo para gravar resultados.
            String[] arrstrNomeArquivo = Utils.fnTratarStringCaminhoNomeArquivo(strPathArqResposta);
            // If the path cannot be split, directory and file name stay empty strings.
            if (arrstrNomeArquivo != null) {
                strDiretorio = arrstrNomeArquivo[0];
                strNomeArquivo = arrstrNomeArquivo[1];
            }

            // Formatar resposta
            String strRetorno = "";
            int tamArrX = arrstrXMLRet.length;
            for (int iIdxResp = 0; iIdxResp < tamArrX; iIdxResp++) {
                String strresult = arrstrXMLRet[iIdxResp];

                if (strresult == null)
                    break;
                strresult = strresult.trim();
                String[] arrstrTags = null;

                if (strNomeTagXML.trim().contains("+")) {
                    arrstrTags = strNomeTagXML.split("\\+");
                } else {
                    arrstrTags = null;
                }

                if (arrstrTags != null) {
                    for (String str : arrstrTags) {
                        strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, str);
                    }
                } else {
                    strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, strNomeTagXML);

                    String strNomeArquivoXML = "";
                    // With tag "17" the text before Utils.D_PIPE is written as an .xml file named
                    // by the text after it, and no .txt file is written (see the check after the
                    // loop).
                    if (strNomeTagXML.equals("17")) {
                        final String sep  = Utils.D_PIPE;
                        strNomeArquivoXML = strRetorno.split(sep)[1];
                        iRetorno = Utils.fnGravarLocalArquivo(strRetorno.split(sep)[0],
                                strNomeArquivoXML, ".xml", strDiretorio, Utils.TIPO_NFCE);
                        if (iRetorno != 1) {
                            throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo XML " );
                        }
                    }
                }
                // Results are separated by "; " here, unlike the ";" used by
                // rRetornarInformacao_NFCe.
                strRetorno = strRetorno + "; ";
            }

            if (!strNomeTagXML.equals("17")) {
                iRetorno = Utils.fnGravarLocalArquivo(strRetorno, strNomeArquivo, ".txt", strDiretorio, Utils.TIPO_NFCE);
                if (iRetorno != 1) {
                    throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo");
                }
            }

        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoArq_NFCe("
                        + exception.getMessage() + ")");
                throw exception;
            } else {
                iRetorno = exception.getCode();
                log(16, "rRetornarInformacaoArq_NFCe"
                        + "(" + exception.getCode() + ")");
                return iRetorno;
            }
        }

        log(16, "rRetornarInformacaoArq_NFCe(" + iRetorno + ")");

        return iRetorno;
    }

	/**
	 * An emitter with UF "SP" is rejected with -301 before any contingency handling. -14 selects
	 * offline contingency, 108 and 109 online contingency with that code. Any other code returns
	 * -1 without action.
	 */
	private int fnIniciarContingencia(int iCodigoRetRemessa, String strNameFuc) throws TelleviaException {

		if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", Utils.TIPO_NFCE).equals("SP")) {
			throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o " +
					"emitente (SP)");
		}

		int iCodigoRet = -1;
		
		switch (iCodigoRetRemessa) {
		case -14:
			iCodigoRet = fnTratarContingenciaOffline();
			break;

		case 108:
			iCodigoRet = fnTratarContingenciaOnline(108, strNameFuc);
			break;

		case 109:
			iCodigoRet = fnTratarContingenciaOnline(109, strNameFuc);
			break;
		}
		
		return iCodigoRet;
	}
	
	
	/**
	 * Stores the note, or its cancellation when tipoEnvio is CANC, for later sending and prints it
	 * as offline contingency.
	 */
	private int fnTratarContingenciaOffline() throws TelleviaException {
        String xml = "";
    	int retorno = 0;
        log(16, "Iniciando emissao em contingencia Offline");
        if (!this.iniciadoNFCe) {
        	construtorNFCe();
        }
        String[] retWebService = new String[1];
        StringBuffer dadosRetornados = new StringBuffer();

        //Faz gravacao do arquivo no diretorio de contingencia offline;
        if (this.getTipoEnvio().equals("CANC")) {
            this.nf.contingenciaCanc("XMl_Cancelamento.xml");
            retorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", retWebService[0], this.nomeImpressora_Nfce.toString(), true);
        } else {
            xml = this.nf.fnIniciarContingencia(true);
            log(16, "XML gerado em contingencia [ " + xml + " ]");
            // 109 is visible only while the receipt is printed or if printing throws. Both the
            // normal path and a failed reconnect end with retWS[9] at -14 and the offline message
            // in retWS[5].
            NFCe.retWS[9] = "109";
            // Atualiza numero da nota para proximo
            if (NFCe.pesquisarValor("CONFIGURACAO\\SerieContingencia", Utils.TIPO_NFCE).equals("N")
                    && NFCe.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", Utils.TIPO_NFCE).equals("1")) {
                log(16, "NumeracaoAutomatica [ 1 ]");
                int auxProxNum = Integer.valueOf(NFCe.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE)) + 1;
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(auxProxNum), Utils.TIPO_NFCE);
                
                log(16, "Numero da proxima nota [ " + auxProxNum + " ]");
            }
            // A dropped Bluetooth printer is reconnected unless ImpressaoCompleta is "2". A failed
            // reconnect still leaves the note recorded as offline contingency and throws with code
            // 0.
            if (!NFCe.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", Utils.TIPO_NFCE).equals("2")
                    && this.comm.getPszTipoComunicacao().equals("BLUETOOTH")
                    && (!(this.comm.isConnected()))) {
                try {
                    iniciarComunicacao();
                } catch (TelleviaException ex) {
                    NFCe.retWS[9] = "-14";
                    NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                }
            }
            retorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE",
                    48, 1, dadosRetornados, this.nomeImpressora_Nfce.toString(), "");
            NFCe.retWS[9] = "-14";
            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
            this.contingenciaOffline = false;
        }        
        // With AvisoContingencia "1" this method never returns normally. Every result is thrown,
        // and 1 is turned into 2.
        if (Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", Utils.TIPO_NFCE).equals("1")) {
            retorno = ((retorno == 1) ? 2 : retorno);
            throw new TelleviaException(retorno, "Encerramento realizado em contingencia Offline");
        }
        return retorno;
    }
    
    private int fnPrepararRotina108(String[] retWebService) throws TelleviaException {
    	String naoReenvioCont = NFCe.pesquisarValor("NFCE\\NaoReenvioCont", Utils.TIPO_NFCE);
    	int n = Integer.valueOf(NFCe.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE));
    	
        // The discard re-reads nNF after this increment, so with auto-numbering on a stored 10
        // discards number 11. Any NaoReenvioCont other than "0" takes the discard path.
        if (NFCe.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", Utils.TIPO_NFCE).equals("1")) { // Verifica se deve numerar automaticamente
            NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(n + 1), Utils.TIPO_NFCE);
        }

        // Realiza tratamento de acordo com a flag
        return (naoReenvioCont.equals("0")) ?
    		fnIniciarContingencia(108, retWebService[0]) : tDescartarNota_NFCe(NFCe.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE),
    				NFCe.pesquisarValor("IDE\\Serie", Utils.TIPO_NFCE), "CI");
    }
    
    /**
     * Handles online contingency. Code 108 sends the contingency XML, while NaoReenvioCont "1"
     * stores a discard or a contingency file instead. The result is then printed.
     */
    private int fnTratarContingenciaOnline(int tpContingencia, String xml) throws TelleviaException {
    	log(16, "Iniciando emissao em contingencia Online");
        // Verifica se o framework foi instanciado
        if (!this.iniciadoNFCe) {
            construtorNFCe();
        }
        int retorno = -1;        
        // Reconecta a impressora bluetooth, se necessario
        if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", Utils.TIPO_NFCE).equals("2")
                && this.comm.getPszTipoComunicacao().equals("BLUETOOTH")
                && (!(this.comm.isConnected()))) {
            try {
                retorno = iniciarComunicacao();
            } catch (TelleviaException ex) {
                Utils.retWS[9] = "-14";
                Utils.retWS[5] = "Nota emitida em contingencia OffLine";
                throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
            }
        }
        memorizarInformacoesEnvioNfce();
        String[] retWebService = new String[1];
        StringBuffer dadosRetornados = new StringBuffer();
        // nNF, serie and CNPJ are read before any increment below, so the discard file name and
        // the SubstituirDocumento reference carry the number of the note being replaced. For
        // example, nNF 15 and serie 1 give "DescarteNum151.tmp".
        String nNF = Utils.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE);
        String serie = Utils.pesquisarValor("IDE\\Serie", Utils.TIPO_NFCE);
        String cnpj = Utils.pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE);
               
        String naoReenvio = Utils.pesquisarValor("NFCE\\NaoReenvioCont", Utils.TIPO_NFCE);
        String tpEmis = Utils.pesquisarValor("IDE\\tpEmis", Utils.TIPO_NFCE);
        //EnviarContingencia Cancelamento
        if (this.getTipoEnvio().equals("CANC")) {
            iniciarContingenciaOnlineCanc(tpContingencia,xml);
        } else {        	
            if (naoReenvio.equals("1")) {
                if (tpEmis.equals("9")) {
                	this.nf.fnIniciarContingencia(true);
                	log(16, "Gravando arquivo em contingencia");
                }
                else{
                	log(16, "NaoReenvioCont [ 1 ]");
                	String arqDescarte = this.nf.fnGerarDescarte(nNF, serie);
                    nf.fnCriptografarContOff(arqDescarte, "DescarteNum" + nNF + serie + ".tmp", cnpj);
                    log(16, "Gerando descarte temporario para nota " + nNF + " da serie " + serie);
                    // tpEmis 9 makes the next call with NaoReenvioCont "1" take the branch above
                    // and only write the contingency file.
                    Utils.RegAlterarValor("IDE\\tpEmis", "9", Utils.TIPO_NFCE);
                    retorno = 7;
                }      
                
            } else {
                // Only code 108 emits here; any other code with NaoReenvioCont not "1" goes
                // straight to printing. When CancInutilizaAutomatico is not "0", the send also
                // names the original nNF and serie to be replaced.
                if (tpContingencia == 108) {
                    this.contingenciaOnline = true;
                	Utils.RegAlterarValor("IDE\\nNF", ""
                            + (Integer.valueOf(nNF) + 1), Utils.TIPO_NFCE);
                    String xmlFinal = this.nf.fnIniciarContingencia(false);
                    // Se desativada flag de cancelar automaticamente
                    if (Utils.pesquisarValor("CONFIGURACAO\\CancInutilizaAutomatico", Utils.TIPO_NFCE).equals("0")) {
                    	envioWSDadosXMLAuxiliar(xmlFinal, "", retWebService, true, true);
                    } else {
                        String xmlAux = "<SubstituirDocumento><nNF>" + nNF + "</nNF><serie>" + serie + "</serie></SubstituirDocumento>";
                        envioWSDadosXMLAuxiliar(xmlFinal, xmlAux, retWebService, true, true);
                    }
                }
            }
        }
        // Code 7 means a discard was stored instead of a note, so nothing is printed. On the CANC
        // path retorno is still -1 here because the cancel result is not kept, so printing runs.
        if (retorno != 7) { // O retorno 7 indica que foi gerado um descarte
	        retorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1,
	            dadosRetornados, this.nomeImpressora_Nfce.toString(), "");
        }
        if (Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", Utils.TIPO_NFCE).equals("1") && retorno == 1) {
            retorno = 3;
        }
        // With NumeracaoAutomatica "1" this adds to the increment already made on the 108 path, so
        // there nNF moves by two: 10 becomes 11 before the contingency XML is built and 12 here.
        // The CANC path never advances the number.
        if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", Utils.TIPO_NFCE).equals("1") && !this.getTipoEnvio().equals("CANC")) {// Verifica se deve numerar automaticamente
        	log(16, "Numeracao Automatica [ 1 ]");
            int auxProxNum = Integer.valueOf(Utils.pesquisarValor("IDE\\nNF", Utils.TIPO_NFCE)) + 1;
            Utils.RegAlterarValor("IDE\\nNF", "" + (auxProxNum), Utils.TIPO_NFCE);
            log(16, "Numero da proxima nota [ " + auxProxNum + " ]");
        }
               
        this.setTipoEnvio(null);
        // Codes 1 and 3 (3 when AvisoContingencia is "1") and 7 (discard) are reported as
        // exceptions, so a normal return carries only other codes. tipoEnvio is cleared just
        // before, so it is reset for these too.
        if (retorno == 1 || retorno == 3) {
        	throw new TelleviaException(retorno, "Encerramento realizado em contingencia Online");
        }
        if (retorno == 7) {
            throw new TelleviaException(retorno, "Encerramento com descarte gerado");
        }
        return retorno;
    }
    
    /**
     * Cancels using the number, series and access key read from the NtfNumero, NtfSerie and
     * ChaAcesso tags of xml.
     */
    private int iniciarContingenciaOnlineCanc(int tpContingencia, String xml) {
    	int retorno = -1;
    	retorno = tCFCancelarOffLine_NFCe(Utils.fnRetornarValorTagXML(xml, "NtfNumero"),
    			Utils.fnRetornarValorTagXML(xml, "NtfSerie"),
    			Utils.fnRetornarValorTagXML(xml, "ChaAcesso"),
    			"Cancelamento de NFCe");
        return retorno;
    }

    /**
     * Fills pszInformacaoRetorno with the pszTipoInformacao item of a stored contingency note,
     * found by access key or by number plus series. Returns 1 when found and -1 when no stored
     * file matches, leaving the output untouched.
     */
    public int rRetornarInformacaoContingencia_NFCe(String pszChNfe,
            String pszNumero,
            String pszSerieNfe,
            String pszTipoInformacao,
            char[] pszInformacaoRetorno) throws TelleviaException {
        String metodo = "rRetornarInformacaoContingencia_NFCe(" + pszChNfe + ", " + pszNumero + ", " + pszSerieNfe + ", " + pszTipoInformacao + ", )";
        int iRetorno = 1;
        log(1, metodo);
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            //Verifica se os parâmetros estão com valores válidos
            if (pszChNfe.trim().isEmpty()
                    && (pszNumero.trim().isEmpty() || pszSerieNfe.trim().isEmpty())) {
                throw new TelleviaException(-99, "Deve ser informado a chave de acesso ou o numero e a serie para obter a informacao de alguma nota.");
            }
            if (pszTipoInformacao.trim().isEmpty()) {
                throw new TelleviaException(-99, "Deve ser informado o indice para informacao");
            }
            String arquivoContingencia = this.nf.fnConsultarContingencia(pszNumero, pszSerieNfe, pszChNfe);
            if (arquivoContingencia != null) {
            	Utils.fnCharToChar(this.nf.consultaInfoRetorno(arquivoContingencia, pszTipoInformacao, true), pszInformacaoRetorno);
            } else {
                iRetorno = -1;
            }
            log(16, "rRetornarInformacaoContingencia_NFCe(" + iRetorno + ", Retorno: " + Utils.fnCharToString(pszInformacaoRetorno) + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // Any TRATAEXCECAO value other than "FALSE" rethrows, while "FALSE" returns the
            // exception code. Every public method below follows the same rule.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
            	log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }
    
    
    
    /**
     * Sends stored .ctg notes to the WebService. iNumNotasEnviadas 0 sends all found. A positive
     * count must not exceed the number of files found, since the loop indexes the returned arrays
     * directly.
     */
    public int tEnviarContingenciaOffline_NFCe(int iNumNotasEnviadas) {
        log(1, "tEnviarContingenciaOffline_NFCe(" + iNumNotasEnviadas + ")");
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();  
            //Recupera path de todos os arquivos do framework
            ArrayList arquivos = nf.procuraDescripto(iNumNotasEnviadas, ".ctg");
            int numNotas;
            //Verifica se esta sendo solicitado o envio de todas as notas existentes
            if (iNumNotasEnviadas == 0) {
                numNotas = ((String[])arquivos.get(0)).length;
            } else {
                numNotas = iNumNotasEnviadas;
            }
            //Verifica se existe arquivo disponivel para envio.
            if (numNotas == 0 || ((String[])arquivos.get(0)).length == 0) {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            //Realiza a carga dos dados para realizar envio
            String[] listaXml = (String[])arquivos.get(0);
            String[] listaPath = (String[])arquivos.get(1);
            String[] pathUnitarioXml;
            String[] respostaWs;
            String xmlAux;
            String xmlEnvio;
            //Definindo indicadores de atuacao do framework
            StringBuffer dadosRetornados = new StringBuffer();
            int iRetorno = -1;
            int auxtcError = 0;
            // Realiza o envio do conteudo dos arquivos para o WebService, os de descarte
            // sao apagados apos o envio, sem verificacao do retorno
            for (int i = 0; i < numNotas; i++) {
                pathUnitarioXml = new String[]{listaPath[i]};
                respostaWs = new String[1];
                //Recupera parametros do arquivo
                byte[] bXmlParam = Utils.lerArquivoBytes(pathUnitarioXml[0].replace(".ctg", ".ctgParam"));
                String xParam = (bXmlParam != null) ? NFCe.fnDescriptografarContOff(bXmlParam, NFCe.pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE)).trim() : "";
                xmlAux = listaXml[i];
                xmlEnvio = xmlAux.trim();
                envioWSDadosXMLAuxiliar(xmlEnvio, xParam, respostaWs, true, false);
                
                // Discard files are deleted right after sending, whatever the WebService answered,
                // and count as success.
                if (pathUnitarioXml[0].contains("Descarte")) {// Se for descarte, apaga o arquivo
                    NFCe.fnApagarLocalArquivo(pathUnitarioXml[0]);
                    iRetorno = 1;
                } else {// Se for envio normal
                    int tpAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
                    iRetorno = this.nf.fnVerificarRetornoContingencia(1, tpAmb, respostaWs, pathUnitarioXml, dadosRetornados);
                    // 3 is accepted like 1. Other codes are counted and the loop goes on to the
                    // next file.
                    if (iRetorno != 1 && iRetorno != 3) {	// Verifica se deu erro, e se foi erro de duplicidade
                        log(16, "### Arquivo com erro = " + pathUnitarioXml[0] + " ###");
                        auxtcError++;                        
                    }
                }
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;                      
            // Verifica se houve algum erro com algum arquivo dentro do envio ao WebService, se houve emite exception, nao retorna
            if (auxtcError > 0) {
                log(16, "### Quantidade de arquivos com erro = " + auxtcError + " ###");
                // The exception code is the result of the last note sent, not of the failing one.
                // With three files where the second fails and the third returns 1, the code is 1
                // and the text says 1 nota(s).
                throw new TelleviaException(iRetorno, auxtcError + " nota(s) nao enviada(s), recusada(s) pelo WebService\n"
                                                                + dadosRetornados.toString());
            } else {
                log(16, "tEnviarContingenciaOffline_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviarContingenciaOffline_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnviarContingenciaOffline_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Sends the single .ctg note chosen by procuraDescripto and fills saida1 to saida6 from the
     * WebService answer.
     */
    public int tEnvioUnitContingenciaOffLine_NFCe(char[] saida1, char[] saida2, char[] saida3, char[] saida4, char[] saida5, char[] saida6) {
        log(1, "tEnvioUnitContingenciaOffLine_NFCe( , , , , , , )");
        //Variaveis
        String[] listaInfo;
        String[] documento;
        String responseWS[];
        String xmlAux, xmlEnvio, xParam;
        byte[] bXmlParam;
        int iRetorno;
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Recupera o dados do arquivo para enviar
            responseWS = new String[1];
            listaInfo = this.nf.procuraDescripto(".ctg");
            //Recupera parametros do arquivo
            bXmlParam = Utils.lerArquivoBytes(listaInfo[1].replace(".ctg", ".ctgParam"));
            xParam = (bXmlParam != null) ? NFCe.fnDescriptografarContOff(bXmlParam, NFCe.pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE)).trim() : "";
            //Recupera dados do xml
            xmlAux = listaInfo[0];
            xmlEnvio = xmlAux.trim();
            //Envia o XML para o WebService de recepcao.   
            documento = this.envioWSDadosXMLAuxiliar(xmlEnvio, xParam, responseWS, true, false);
            int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());            
            
            iRetorno = nf.fnSepararInfoContingenciaUnit(documento[0], saida1, saida2, saida3, saida4, saida5, saida6);
            if (iRetorno == 1) {
                // Only a successful parse of the answer goes on to the contingency check for the
                // stored file.
                iRetorno = this.nf.fnVerificarRetornoContingencia(listaInfo[0], documento[0], listaInfo[1], tpAmb);
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
        } catch (TelleviaException e) {
            // For nonzero codes the outputs are refilled from the stored XML instead of the
            // answer, and saida5 is replaced by the file name up to its first dot. Code 0 leaves
            // the outputs as they were.
            if (e.getCode() != 0) {//Recuperar dados para exibicao do erro                
                listaInfo = this.nf.procuraDescripto(".ctg");
                xmlAux = listaInfo[0];
                this.nf.fnSepararInfoContingenciaUnit(xmlAux, saida1, saida2, saida3, saida4, saida5, saida6);
                String chave = listaInfo[1].split("\\.")[0];
                Utils.fnStringToChar(chave, saida5);
                iRetorno = e.getCode();
            }
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        String s_a1 = Utils.fnCharToString(saida1);
        String s_a2 = Utils.fnCharToString(saida2);
        String s_a3 = Utils.fnCharToString(saida3);
        String s_a4 = Utils.fnCharToString(saida4);
        String s_a5 = Utils.fnCharToString(saida5);
        String s_a6 = Utils.fnCharToString(saida6);
        log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + iRetorno + ", " + s_a1 + ", " + s_a2 + ", " + s_a3 + ", " + s_a4 + ", " + s_a5 + ", " + s_a6 + ")");
        return iRetorno;
    }

    public int tEnvioUnitContingenciaCancOffLine_NFCe(char[] saida1, char[] saida2, char[] saida3, char[] saida4, char[] saida5, char[] saida6) {
        log(1, "tEnvioUnitContingenciaCancOffLine_NFCe( , , , , , , )");
        //Variaveis
        String[] listaInfo;
        String[] documento;
        String responseWS[];
        String xmlAux, xmlEnvio, xParam;
        int iRetorno;
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Recupera Dados para envio
            listaInfo = this.nf.procuraDescripto(".ctgCanc");
            responseWS = new String[1];
            //Trata os dados obtidos
            xmlAux = listaInfo[0];
            xmlEnvio = xmlAux.trim();
            // Cancellations have no .ctgParam file, so no auxiliary tags are sent.
            xParam = "";
            //Envia os dados para o webService:
            documento = this.envioWSDadosXMLAuxiliar(xmlEnvio, xParam, responseWS, true, false);
            int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());            
            
            iRetorno = nf.fnSepararInfoContingenciaUnit(documento[0], saida1, saida2, saida3, saida4, saida5, saida6);
            
            if (iRetorno == 1) {
                iRetorno = this.nf.fnVerificarRetornoContingencia(listaInfo[0], documento[0], listaInfo[1], tpAmb);
            }  
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
        } catch (TelleviaException e) {
            if (e.getCode() != 0) {
                //Recuperar dados xml
                listaInfo = this.nf.procuraDescripto(".ctgCanc");
                xmlAux = listaInfo[0];
                this.nf.fnSepararInfoContingenciaUnit(xmlAux, saida1, saida2, saida3, saida4, saida5, saida6);
                //Recuperar path Chave Acesso
                String chave = listaInfo[1].split("\\.")[0];
                Utils.fnStringToChar(chave, saida5);
                iRetorno = e.getCode();
            }
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        String s_a1 = Utils.fnCharToString(saida1);
        String s_a2 = Utils.fnCharToString(saida2);
        String s_a3 = Utils.fnCharToString(saida3);
        String s_a4 = Utils.fnCharToString(saida4);
        String s_a5 = Utils.fnCharToString(saida5);
        String s_a6 = Utils.fnCharToString(saida6);
        log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + iRetorno + "," +
                s_a1 + ", " + s_a2 + ", " + s_a3 + ", " + s_a4 + ", " + s_a5 + ", " + s_a6 + ")");
        return iRetorno;
    }

    public int tEnviarContingenciaCancOffline_NFCe(int iNumNotasEnviadas) {
        log(1, "tEnviarContingenciaCancOffline_NFCe(" + iNumNotasEnviadas + ")");
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            //Sinaliza que o envio de contingencia offline esta em andamento
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Declarando Variavels
            ArrayList listaInfo;
            int numNotas;
            listaInfo = this.nf.procuraDescripto(iNumNotasEnviadas, ".ctgCanc");
            
                //Verifica se esta sendo solicitado o envio de todas as notas existentes
            if (iNumNotasEnviadas == 0) {
                numNotas = ((String[])listaInfo.get(0)).length;
            } else {
                numNotas = iNumNotasEnviadas;
            }
            //Verifica se existe arquivo disponivel para envio.
            if (numNotas == 0 || ((String[])listaInfo.get(0)).length == 0) {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            //Recupera os dados do arquivo
            String[] listaXml = (String[])listaInfo.get(0);
            String[] listaPath = (String[])listaInfo.get(1);
            String[] pathUnitarioXml, responseWS, xmlCancTag;
            String  xmlAux, xmlEnvio;            
            //Define indicadores para armazenar respostas
            StringBuffer dadosRetornados = new StringBuffer();
            int iRetorno = -1;     
            int auxtcError = 0;            
            for (int i = 0; i < numNotas; i++) {
                //Recupera o dados do arquivo para enviar
                pathUnitarioXml = new String[]{listaPath[i]};
                //Recupera os valores xmlEnvio, Path do Arquivo;
                responseWS = new String[1];
                xmlAux = listaXml[i];
                //Atualiza a data do xml com a data atual
                xmlCancTag = new String[]{Utils.fnRetornarValorTagXML(listaXml[i], "EveDh")};                
                // EveDh is replaced by the current time before each send. In SimpleDateFormat, Z
                // yields an offset like -0300 whatever the letter count. The replace swaps every
                // occurrence of the old EveDh text in the XML, not only the one inside that tag.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                Date data = new Date();                                
                xmlAux = xmlAux.replace(xmlCancTag[0], dateFormat.format(data)).trim();                
                xmlEnvio = xmlAux;                
                //Envia os dados para o WebService.
                this.envioWSDadosXMLAuxiliar(xmlEnvio, "", responseWS, true, false);                
                //Trata os dados enviados ao WebService.                
                int tpAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
                iRetorno = this.nf.fnVerificarRetornoContingencia(1, tpAmb, responseWS, pathUnitarioXml, dadosRetornados);
                // Unlike the .ctg batch, only 1 counts as success here, and 3 is counted as an
                // error.
                if (iRetorno != 1) {
                    log(16, "### Arquivo com erro = " + pathUnitarioXml[0] + " ###");
                    auxtcError++;
                }
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
            // Verifica se houve algum erro com algum arquivo dentro do envio ao WebService, se houve emite exception, nao retorna
            if (auxtcError > 0) {
                log(16, "### Quantidade de arquivos com erro = " + auxtcError + " ###");
                throw new TelleviaException(iRetorno, auxtcError + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" +
                                                                                      dadosRetornados.toString());
            } else {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Sends a document given as XML text or as a path. The answer goes to pszRetorno (iTipoRetorno
     * 1) or to documentosRetorno.xml (2).
     */
    public int tEnviar_NFCe(String pszDocumentos,
            String pszDocumentosAdicionais,
            int iAuxiliar,
            int iTipoRetorno,
            char[] pszRetorno) {	
        String metodo = "tEnviar_NFCe(" + pszDocumentos + ", " + pszDocumentosAdicionais + ", " + iAuxiliar + ", " + iTipoRetorno + ", )";
        log(1, metodo);
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            String[] retorno = new String[1];
            String arquivo;

            // Verifica se pszDocumentos recebeu o conteudo do XML ou o path
            if (!pszDocumentos.contains("><")) {
                if (pszDocumentos.contains("/")) {// Se contiver no valor o caractere "/" considera
                	arquivo = NFCe.fnVerificarPathArquivoXML(pszDocumentos, Utils.TIPO_NFCE);// que e o endereco do XML
                } else {
                    throw new TelleviaException(-99, "pszDocumentos esta vazia, nao foi possivel realizar o envio");
                }
            } else {// Se o conteudo do XML foi recebido, usa-o diretamente
            	arquivo = pszDocumentos;
            }

            String pszTagsAuxiliares;
            // Here an unrecognized value is not an error, and no auxiliary tags are sent.
            if (!pszDocumentosAdicionais.contains("><")) {// Verifica se pszDocumentosAdicionais recebeu o conteudo do XML ou o path
                if (pszDocumentosAdicionais.contains("/")) {// Se contiver no valor o caractere "/" considera
                    pszTagsAuxiliares = NFCe.fnVerificarPathArquivoXML(pszDocumentosAdicionais, Utils.TIPO_NFCE);// que e o endereco do XML
                } else {
                    pszTagsAuxiliares = "";
                }
            } else {// Se o conteudo do XML foi recebido, usa-o diretamente
                pszTagsAuxiliares = pszDocumentosAdicionais;
            }
           
            this.envioWSDadosXMLAuxiliar(arquivo, pszTagsAuxiliares, retorno, false, true);
            // The document is already sent before iTipoRetorno is checked, so a wrong value fails
            // with -99 after the send.
            if (iTipoRetorno == 1) {            
            	String resposta = retorno[0].trim();
            	Utils.fnCharToChar(resposta.toCharArray(), pszRetorno);                
            } else if (iTipoRetorno == 2) {     	
            	this.nf.gravarArquivoTXTXml(retorno[0].trim(), "documentosRetorno.xml", true);
            } else {
                throw new TelleviaException(-99, "iTipoRetorno com valor errado, apenas 1 ou 2");
            }
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviar_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnviar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        // pszRetorno is logged even when the answer went to the file.
        log(16, "tEnviar_NFCe(" + 1 + ", Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
        return 1;
    }
    
    public int rCFVerificarStatus_NFCe() throws TelleviaException {
		log(1, "rCFVerificarStatus_NFCe()");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			int iResult = nf.fnRetornarEstadoNFCe();
			log(16, "rCFVerificarStatus_NFCe(Estado atual: " + iResult +")");
			return iResult;
		} catch (TelleviaException erro) {
			// Only the exact string FALSE turns the exception into a returned code. Any other
			// value, including lowercase false, rethrows. Every public method here follows this
			// rule.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rCFVerificarStatus_NFCe(" + erro.getMessage() + ")");
				throw erro;
			} else {
				log(16, "rCFVerificarStatus_NFCe(" + String.valueOf(erro.getCode()) + ")");
				return erro.getCode();
			}
		}
	}
    
    public int iCFImprimir_NFCe(String caminho, String numRelatorio, String versao, int qtdVias, int ecf)
			throws TelleviaException {
		log(1, "iCFImprimir_NFCe(" + caminho + ", " + numRelatorio + ", " + versao + ", " + qtdVias
				+ ", " + ecf + ")");
		int iResult;
		try {
			// Empty arquivo means the parametrized print runs with no separate file name.
			iResult = iCFImprimirParametrizado_NFCe(caminho, numRelatorio, versao, qtdVias, ecf, "");
		} catch (TelleviaException erro) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iCFImprimir_NFCe(Erro: " + erro.getMessage() + ")");
				throw erro;
			}
			log(16, "iCFImprimir_NFCe(" + String.valueOf(erro.getCode()) + ")");
			return erro.getCode();
		}
		
		log(16, "iCFImprimir_NFCe("+iResult+")");
		return iResult;
	}
    
    /**
    * Retorna informacoes estendidas da NFC-e (ou do SAT, quando habilitado) no array informado.
    */
   public int rInfoEstendida_NFCe(String numRelatorio, char[] resposta) throws TelleviaException {
	   log(1, "rInfoEstendida_NFCe(" + numRelatorio + ", )");

	   // The SAT branch runs before the try and before construtorNFCe, so its exceptions bypass
	   // the TRATAEXCECAO handling and NFCe is never built on this path.
	   if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1")) {
		   int retorno = rInfoEstendida_SAT(numRelatorio, resposta);
		   log(16, "rInfoEstendida_NFCe(" + retorno + ")");
		   return retorno;
	   }

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   int retorno = nf.fnRetornarInfoEstendida(numRelatorio, resposta);
		   log(16,  "rInfoEstendida_NFCe(" + retorno + ",  Indice: " + numRelatorio + " | Retorno: " + Utils.fnCharToString(resposta) + ")");
		   return retorno;
	   } catch (TelleviaException erro) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "rInfoEstendida_NFCe(" + erro.getMessage() + ")");
			   throw erro;
		   } else {
			   log(16, "rInfoEstendida_NFCe(" + String.valueOf(erro.getCode()) + ")");
			   return erro.getCode();
		   }
	   }
   }
   
   /**
    * This method has no throws clause yet rethrows TelleviaException, so that exception is unchecked
    * and callers are not forced to catch it. tDescartarNota_NFCe relies on the same thing.
    */
   public int tCFCancelarOffLine_NFCe(String SerieCFDe, String numeroCupom, String serieECF,
		   String msg) {
	   String imp;

	   String sMensagemLog = "tCFCancelarOffLine_NFCe(";
	   sMensagemLog += SerieCFDe + ", ";
	   sMensagemLog += numeroCupom + ", ";
	   sMensagemLog += serieECF + ", ";
	   sMensagemLog += msg + ")";

	   int iResult = 1;
	   log(1, sMensagemLog);

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   nf.GerarXmlAuxiliar();

		   // gera o xml de cancelamento para impressao
		   String Comando = nf.fnGerarCancelamentoContingencia(SerieCFDe, numeroCupom, serieECF, msg);
		   imp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE);
		   // Accents are removed only for these two printer models. Other printers receive the
		   // text unchanged.
		   if (imp.equals("DARUMADR2100") || imp.equals("DRM380")) {
			   Comando = Utils.retirarAcentuacao(Comando);
		   }

		   // imprime direto apenas quando a impressao completa nao estiver no modo 2
		   if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", Utils.TIPO_NFCE).equals("2")) {
			   // The logo is printed separately first, and the empty BMP tag is removed so it is
			   // not sent to the printer as text.
			   if (Comando.contains("<BMP></BMP>")) {
				   fnImprimirLogoBMP();
				   Comando = Comando.replace("<BMP></BMP>", "");
			   }

			   // A send result of -1 turns the return value into 0. Any other send result keeps 1.
			   if (enviarComando(Comando) == -1) {
				   iResult = 0;
			   }
		   }

		   log(16, "tCFCancelarOffLine_NFCe(" + iResult + ")");
		   return iResult;
	   } catch (TelleviaException erro) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "tCFCancelarOffLine_NFCe(" + erro.getMessage() + ")");
			   throw erro;
		   } else {
			   log(16, "tCFCancelarOffLine_NFCe(" + String.valueOf(erro.getCode()) + ")");
			   return erro.getCode();
		   }
	   }
   }
   
   /**
    * Cancela a NFC-e informada (ou a ultima venda do SAT, quando habilitado).
    */
   public int tCFCancelar_NFCe(String SerieCFDe, String numeroCupom, String serieECF,
		   String msgAtual, String msgNova) throws TelleviaException {
	   String sMensagemLog = "tCFCancelar_NFCe(";
	   sMensagemLog += SerieCFDe + ", ";
	   sMensagemLog += numeroCupom + ", ";
	   sMensagemLog += serieECF + ", ";
	   sMensagemLog += msgAtual + ", ";
	   sMensagemLog += msgNova + ")";
	   int iResult = 1;
	   log(1, sMensagemLog);

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   // Unlike rInfoEstendida_NFCe, the SAT check here runs after construtorNFCe and inside
		   // the try, so SAT errors follow the TRATAEXCECAO rule.
		   if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1")) {
			   log(16, "HabilitarSAT [ 1 ]");
			   int retorno = cancelarUltimaVenda_SAT(serieECF);
			   log(16, "tCFCancelar_NFCe(" + retorno + ")");
			   return retorno;
		   }

		   nf.GerarXmlAuxiliar();
		   String xmlRetorno[] = new String[1];
		   String xmlGerado = nf.fnGerarCancelamento(SerieCFDe, numeroCupom, serieECF, msgAtual, msgNova);
		   setTipoEnvio("CANC");

			// An empty generated XML skips sending and printing, and the method returns 1.
			if (!xmlGerado.isEmpty()) {
				envioWSDadosXMLAuxiliar(xmlGerado, "", xmlRetorno, true, true);
				if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", Utils.TIPO_NFCE).trim().equals("1")) {
					log(16, "HistoricoXML [ 1 ]");
					String valor = Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocXMLBase64");
					// The XML file is written only when the reply carries a non-blank DocXMLBase64
					// value.
					if (!valor.trim().isEmpty()) {
						byte[] decoded = Base64.decode(valor);
						String xmlDecoded = new String(decoded);
						// The file name is Canc followed by the DocChaAcesso value, written with a
						// .xml extension.
						String nomeNota = "Canc"
								+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocChaAcesso");
						log(16, "Resposta do webservice OK, gravando arquivo [ " + nomeNota
								+ ".xml ]");
						Utils.fnGravarLocalArquivo(xmlDecoded, nomeNota, ".xml", "",
								Utils.TIPO_NFCE);

					}
				}

				if (Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", Utils.TIPO_NFCE).equals("1")) {
					// The name is the emitter CNPJ followed by DocNumero, DocSerie and _XML. For
					// number 15 and series 1 it is the CNPJ followed by 151_XML.
					String numeroSerie = Utils.pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE)
							+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocNumero")
							+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocSerie")
							+ "_XML";

					Utils.gerarPdf(xmlRetorno[0].trim(), numeroSerie);
				}

				String imp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE);
				iResult = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlRetorno[0], imp, false);
				
				// EstadoCFe is set to 6 before the printer result is checked, so a failed print
				// still leaves the state recorded as 6.
				NFCe.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", Utils.TIPO_NFCE);
				if (iResult != 1) {
					// Thrown inside the try, so with TRATAEXCECAO set to FALSE the caller gets
					// code 0 instead of this exception.
					throw new TelleviaException(0, "Falha na comunicacao com a impressora");
				}

				// Utils.retWS is read only after envioWSDadosXMLAuxiliar has run, so this call
				// must stay after the send.
				iResult = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);				
			}
			log(16, "tCFCancelar_NFCe(" + iResult + ")");
			return iResult;
		} catch (TelleviaException erro) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tCFCancelar_NFCe(" + erro.getMessage() + ")");
				throw erro;
			} else {
				log(16, "tCFCancelar_NFCe(" + String.valueOf(erro.getCode()) + ")");
				return erro.getCode();
			}
		}
	}
   
   public int tDescartarNota_NFCe(String NumeroNFe, String Serie, String FlagDescarte) {
		log(1, "tDescartarNota_NFCe(" + NumeroNFe + ", " + Serie + ", " + FlagDescarte + ")");
		int iResult;
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			// Branch order matters. A flag containing C with ';' in both number and series always
			// takes the substitution path. A ';' in only one of the two is rejected before the
			// plain CI or empty-flag check is reached.
			if (((FlagDescarte.contains("C") || FlagDescarte.contains("CI")) &&
				(NumeroNFe.contains(";") && Serie.contains(";")))) {

				// Descarte paths return -1 after sending, not a value taken from the web service
				// reply.
				iResult = -1;
				String Comando = nf.fnGerarDescarteSubstituicao(NumeroNFe, Serie);
				envioWSDadosXMLAuxiliar(Comando, "", new String[1], false, false);
			} else if ((NumeroNFe.contains(";") && !Serie.contains(";")) ||
					(!NumeroNFe.contains(";") && Serie.contains(";"))) {

					throw new TelleviaException(-99,
							"Erro encontrado: Parametros para substituicao NNF [" + NumeroNFe + "] e/ou Serie [" + Serie
							+ "] invalidos");

			} else if (FlagDescarte.equals("CI") || FlagDescarte.equals("")) {
				iResult = -1;
				String Comando = nf.fnGerarDescarte(NumeroNFe, Serie);
				envioWSDadosXMLAuxiliar(Comando, "", new String[1], false, false);
			}
			// deve-se cancelar o(s) XML(s) informado(s) 

			else if (FlagDescarte.equals("C")){	
				iResult = tCFCancelar_NFCe(NumeroNFe, Serie, "", "", "Cancelado por entrada em contingencia");
			}
			// deve-se inutilizar o(s) XML(s) na SEFAZ 

			else if (FlagDescarte.equals("I")) {
				// NumeroNFe is passed as both start and end, so exactly one number is voided.
				iResult = tCFInutilizar_NFCe(NumeroNFe, NumeroNFe, Serie, "Inutilizado por entrada em contingencia");
			} else {
				throw new TelleviaException(-99, "Erro encontrado: Opcao invalida/nula");
			}

			log(16, "tDescartarNota_NFCe(" + iResult + ")");
			return iResult;
		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tDescartarNota_NFCe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "tDescartarNota_NFCe(" + String.valueOf(ex.getCode()) + ")");
				return ex.getCode();
			}
		}
	}
   
   /**
    * Inutiliza na SEFAZ o intervalo de notas informado, da serie indicada.
    */
   public int tCFInutilizar_NFCe(String NumInicio, String NumFim, String Serie, String xMotivo) throws TelleviaException
	{
		String sMensagemLog = "tCFInutilizar_NFCe(";
		sMensagemLog += NumInicio + ", ";
		sMensagemLog += NumFim + ", ";
		sMensagemLog += Serie + ", ";
		sMensagemLog += xMotivo + ")";
		int iResult;
		log(1, sMensagemLog);

		try
		{
			if (! iniciadoNFCe)
			{
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			// Only the first element is read; its SitCodigo tag decides the result.
			String[] aRetorno = new String[100];
			String sMsg = nf.fnGerarInutilizacao(NumInicio, NumFim, Serie, xMotivo);
			envioWSDadosXMLAuxiliar(sMsg, "", aRetorno, false, true);
			iResult = NFCe.fnTrataRetornoNFCe(Utils.fnRetornarValorTagXML(aRetorno[0], "SitCodigo"));
			log(16, "tCFInutilizar_NFCe(" + iResult + ", Inutilizacao nota " + NumInicio + " a nota " + NumFim +
					" da serie " + Serie +  ")");
			return iResult;
		}
		catch (TelleviaException e)
		{
			if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "tCFInutilizar_NFCe(" + e.getMessage() + ")");
				throw e;
			}

			log(16, "tCFInutilizar_NFCe(" + String.valueOf(e.getCode()) + ")");
			return e.getCode();
		}
	}
   
   /**
    * Encerra a NFC-e e gera o XML, ou entra em contingencia quando a emissao off-line estiver habilitada.
    */
   public int tCFEncerrar_NFCe(String aDados) throws TelleviaException  {
	   log(1, "tCFEncerrar_NFCe(" + aDados+")");
	   int iResult=0;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   iResult = nf.fnEncerrarNFCePersistencia(aDados);
		   setTipoEnvio("NFCE");
		   // Contingency or XML generation runs only when persistence returned 1. Any other
		   // persistence result is returned as is.
		   if (iResult == 1) {
			   if (NFCe.pesquisarValor("NFCE\\EmissaoOffLine", Utils.TIPO_NFCE).equals("1")) {
				   iResult = fnIniciarContingencia(-14, "");
			   } 
			   else {
				   // tpEmis 9 selects fnGerarXML(2); every other value selects fnGerarXML(1).
				   if(Utils.pesquisarValor("IDE\\tpEmis",Utils.TIPO_NFCE).equals("9"))
				   {iResult = fnGerarXML(2);}
				   
				   else iResult = fnGerarXML(1);
			   }
		   }
	   } 
	   catch (TelleviaException e) {        
		   if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			   {
				   log(16, "tCFEncerrar_NFCe("+e.getMessage()+")");
				   throw e;
			   }
		   else
			   {
				   log(16, "tCFEncerrar_NFCe("+String.valueOf(e.getCode())+")");
				   return e.getCode();                
			   }
	   }
	   log(16, "tCFEncerrar_NFCe("+iResult+")");
	   return iResult;
   }
   
   /**
    * Encerra a NFC-e com configuracao de mensagem e gera o XML, ou entra em contingencia quando a
    * emissao off-line estiver habilitada.
    */
   public int tCFEncerrarConfigMsg_NFCe(String aDados, String aMsg) throws TelleviaException  {
	   log(1, "tCFEncerrarConfigMsg_NFCe(" + aDados + ", " + aMsg + ")");
	   int iResult=0;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   String[] aParametros = {aDados, aMsg};
		   iResult = nf.fnEncerrarNFCeConfigMsgPersistencia(aParametros);
		   setTipoEnvio("NFCE");
		   if (iResult == 1) {
			   // Same flow as tCFEncerrar_NFCe: the offline flag is checked first, then tpEmis.
			   if (NFCe.pesquisarValor("NFCE\\EmissaoOffLine", Utils.TIPO_NFCE).equals("1")) {
				   iResult = fnIniciarContingencia(-14, "");
			   } 
			   else {
				   if(Utils.pesquisarValor("IDE\\tpEmis",Utils.TIPO_NFCE).equals("9"))
				   {iResult = fnGerarXML(2);}
				   
				   else iResult = fnGerarXML(1);
			   }
		   }
	   } 
	   catch (TelleviaException e) {        
		   if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			   {
				   log(16, "tCFEncerrarConfigMsg_NFCe("+e.getMessage()+")");
				   throw e;
			   }
		   else
			   {
				   log(16, "tCFEncerrarConfigMsg_NFCe("+String.valueOf(e.getCode())+")");
				   return e.getCode();                
			   }
	   }
	   log(16, "tCFEncerrarConfigMsg_NFCe("+iResult+")");
	   return iResult;
   }
   
 /**
  * Retorna a quantidade de documentos em contingencia (arquivos .ctg).
  *
  * @return quantidade de arquivos, ou -1 em caso de erro tratado
  */
 public int rNumDocsContingencia_NFCe()
 {
     log(1, "rNumDocsContingencia_NFCe()");
     int iResult;

     try
     {
         if (! iniciadoNFCe)
         {
             construtorNFCe();
         }

         nf.GerarXmlAuxiliar();
         ArrayList<byte[]> arquivoList = new ArrayList<byte[]>();
     	// The count is the number of files with this extension; it is 0 when there are none.
     	NFCe.lerArquivosMesmaExt(".ctg",arquivoList);
         iResult = arquivoList.size();

         log(16, "rNumDocsContingencia_NFCe(" + iResult + ")");
         return iResult;
     }
     catch (TelleviaException e)
     {        
		 if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		 {
			 log(16, "rNumDocsContingencia_NFCe(" + e.getMessage() + ")");
			 throw e;
		 }
         
		 // Unlike the other methods, a handled error returns -1 rather than the exception code, so
		 // -1 is distinguishable from a count of zero.
		 log(16, "rNumDocsContingencia_NFCe(-1)");
		 return -1;
     }
 }

/**
  * Retorna a quantidade de cancelamentos em contingencia (arquivos .ctgCanc).
  *
  * @return quantidade de arquivos, ou -1 em caso de erro tratado
  */
 public int rNumDocsContingenciaCanc_NFCe(){
     log(1, "rNumDocsContingenciaCanc_NFCe()");
     int iResult;
     try
     {
         if (! iniciadoNFCe)
         {
             construtorNFCe();
         }
         nf.GerarXmlAuxiliar();
         ArrayList<byte[]> arquivoList = new ArrayList<byte[]>();
         NFCe.lerArquivosMesmaExt(".ctgCanc",arquivoList);
         iResult = arquivoList.size();
         log(16, "rNumDocsContingenciaCanc_NFC("+iResult+")");
         return iResult;
     }
     catch (TelleviaException e)
     {        
		 if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		 {
			 log(16, "rNumDocsContingenciaCanc_NFCe(" + e.getMessage() + ")");
			 throw e;
		 }
         log(16, "rNumDocsContingenciaCanc_NFC(-1)");
         return -1;
     }
 }
 
 /**
  * Enviar mensagens promocionais ao Consumidor Final inseridas na NF-CE. 
  */
	public int aCFMsgPromocional_NFCe(String msgComercial, String infoCompl) throws TelleviaException  {
		log(1, "aCFMsgPromocional_NFCe(" + msgComercial + ", " + infoCompl + ")");
		int iResult;
		try {
			if (!iniciadoNFCe) {
					   construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			iResult = nf.fnMensagemPromocional(msgComercial, infoCompl);

			log(16, "aCFMsgPromocional_NFCe("+iResult+")");
		}
		catch (TelleviaException e) {
			if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					   log(16, "aCFMsgPromocional_NFCe("+e.getMessage()+")");
					   throw e;
			}

			log(16, "aCFMsgPromocional_NFCe("+String.valueOf(e.getCode())+")");
			return e.getCode();
		}
		return iResult;
	}
	
   // ecf 1 imprime a NFC-e e ecf 5 imprime o cancelamento; os demais valores retornam -1
   public int iCFImprimirParametrizado_NFCe(String caminho, String numRelatorio, String versao, int qtdVias,
		   int ecf, String arquivo) throws TelleviaException {
	   log(1, "iCFImprimirParametrizado_NFCe(" + caminho + ", " + numRelatorio + ", " +
			   "" + versao + ", " + qtdVias + ", " + ecf + ", " + arquivo + ")");
	   int iResult;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   StringBuffer buffer = new StringBuffer();
		   nf.GerarXmlAuxiliar();
		   // Called before nomeImpressora_Nfce is read on the next line and in both print
		   // branches.
		   memorizarInformacoesEnvioNfce();
		   // Parameter validation runs before ecf is checked, so an unsupported ecf value still
		   // goes through validation before returning -1.
		   String arquivoFinal = nf.fnValidarParamentrosImpressao(caminho, numRelatorio, versao, qtdVias, nomeImpressora_Nfce.toString(), ecf, arquivo);
		   // The ecf 1 path uses this resolved path, while ecf 5 passes the raw caminho.
		   String numRelatorioTemp = Utils.fnVerificarPathArquivoXML(caminho, Utils.TIPO_NFCE);

		   if (ecf == 1) {
			   iResult = GerarArquivoFormatadoNF_NFCe(numRelatorioTemp, arquivoFinal, 48, 1, buffer, nomeImpressora_Nfce.toString(), versao);
		   } 
		   else if (ecf == 5) {
			   iResult = GerarArquivoFormatadoCanc_NFCe(caminho, arquivoFinal, nomeImpressora_Nfce.toString(), false);
		   } 
		   else {
			   iResult = -1;
		   }

		   log(16, "iCFImprimirParametrizado_NFCe("+iResult+")");
		   return iResult;
	   } catch (TelleviaException e) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "iCFImprimirParametrizado_NFCe(" + e.getMessage() + ")");
			   throw e;
		   } else {
			   log(16, "iCFImprimirParametrizado_NFCe(" + String.valueOf(e.getCode()) + ")");
			   return e.getCode();
		   }
	   }
   }

	/**
	 * Realiza a reimpressão de uma NFC-e. Com todos os parâmetros vazios, reimprime a última DANFE gravada.
	 * @param String strChave - Chave de acesso NFC-e.
	 * @param String strNumero - Numero da NFC-e.
	 * @param String strSerie - Numero de serie da NFC-e.
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int iCFReImprimir_NFCe(String strChave, String strNumero, String strSerie) throws TelleviaException{
		
		log(1, "iCFReImprimir_NFCe(" + strChave + ", " + strNumero + ", " + strSerie + ")");
		String NFCeEnviadaReImp;
		int resultado = 1;
		try{
			
			// Every public entry point builds its backing object lazily on first use, then calls
			// GerarXmlAuxiliar before doing any work.
			if (!iniciadoNFCe)
				construtorNFCe();

			// When SAT is enabled the whole reprint goes to the SAT routine, after the NFC-e
			// object has already been built.
			if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1"))
				return reimpressao_SAT(strChave,strNumero,strSerie);
			
			// Parameters must not be null, since each is trimmed. Key plus number, or a series
			// alone, selects the query path; all three empty reprints the last stored DANFE; any
			// other mix ends in -99.
			if ((!strChave.trim().isEmpty() && !strNumero.trim().isEmpty()) || !strSerie.trim().isEmpty()){
				
				 nf.GerarXmlAuxiliar();
				 
				 String xmlEnvioCancelamento[] = new String[1];
				 StringBuffer buffer = new StringBuffer();

				 /*Faz uma consulta para trazer o xml da NFCe*/
				 String dadosConsultar              = nf.consultaNFCe_ReImprimir(strNumero, strSerie, strChave);
				 // Only a declaration followed by exactly CRLF is removed. With any other line
				 // ending the declaration stays in the payload.
				 String dadoConsultarSemCabecalho   = dadosConsultar.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
				 String parametroConsultar          = "<ParametrosConsulta>"+
					 												  "<Situacao>S</Situacao>"+
					 												  "<XMLCompleto>S</XMLCompleto>"+
					 												  "<XMLLink>S</XMLLink>"+
					 												  "<PDFBase64>N</PDFBase64>"+
					 												  "<PDFLink>N</PDFLink>"+
					 												  "<Eventos>S</Eventos>"+
			 		 					  							  		  "</ParametrosConsulta>";
				 // One-element array that receives the query's answer.
				 String ad[] = envioWSDadosXMLAuxiliar(dadoConsultarSemCabecalho, parametroConsultar, xmlEnvioCancelamento, true, true);
				
			     // Element 0 holds the returned XML, element 3 the cancellation XML and element 4
			     // the status compared below.
			     String vetorRet[]          = nf.separarXmlRet64(ad[0]);
		         String xmlRetornoConsultar = vetorRet[0];

		         // The file is deleted and rewritten so the formatter reads only this query's
		         // result under the fixed name.
		         NFCe.apagarArquivo("EnvioWS.xml");
		         NFCe.gerarArquivo(xmlRetornoConsultar, "EnvioWS.xml");
		         
		         resultado = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml",ad[0],48,0,buffer,nomeImpressora_Nfce.toString(),"");
		         
		         // On "101" a cancellation receipt is printed after the DANFE, with the protocol of
		         // the cancellation event, and its result replaces the DANFE result.
		         if(vetorRet[4].equals("101")){
		        	 String xmlCanceladoReImp = vetorRet[3];
		        	 NFCe.apagarArquivo("XMl_Cancelamento.xml");
		        	 NFCe.gerarArquivo(xmlCanceladoReImp, "XMl_Cancelamento.xml");
		        	 resultado = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlCanceladoReImp, nomeImpressora_Nfce.toString(), false);
		         }

			}else if (strChave.trim().isEmpty() && strNumero.trim().isEmpty() && strSerie.trim().isEmpty()){
				/* Realiza a leitura da ultima DANFE, caso todos os parâmetros sejam enviados vazios */
				String bufferNfceEnviada = Utils.fnLerArquivoTexto("ultimaDanfe.bin");
				int erro = 0;
				NFCeEnviadaReImp = bufferNfceEnviada;
				if(nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
					
					if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", Utils.TIPO_NFCE).equals("1")){
						
						String sBuffer 		 = bufferNfceEnviada;
						sBuffer 		 = sBuffer.replace("--------------------------", "");

						// The stored buffer must contain the marker. With indexOf at -1,
						// substring(0, -1) throws an unchecked exception that the TelleviaException
						// handler does not catch. The offset 9 is the length of "QRCODEBMP".
						int    posicao = sBuffer.indexOf("QRCODEBMP");
						String Str1    = sBuffer.substring(0, posicao);
						String Str2    = sBuffer.substring((posicao + 9));
						
						String urlQr = Utils.pesquisarValor("NFCE\\urlQRCode", Utils.TIPO_NFCE);
						
						erro = enviarComando(Str1);
						try {
									 
							// A failure printing the QR bitmap is swallowed so the text after the
							// marker is still sent.
							erro = fnImprimirQrcodeBMP(urlQr);
									   	
						} catch (Exception e) {}
						
						// In contingency, or when a second marker remains, the remainder is split
						// again at the next marker. In contingency a second marker must therefore
						// be present.
						if( (contingenciaOffline || contingenciaOnline) || (Str2.contains("QRCODEBMP"))){
							
							posicao = Str2.indexOf("QRCODEBMP");
						    Str1    = Str2.substring(0, posicao);
						    Str2    = Str2.substring((posicao + 9));
							
							erro = enviarComando(Str1);
							try {
										 
								erro = fnImprimirQrcodeBMP(urlQr);
										   	
							} catch (Exception e) {}
							
							erro = enviarComando(Str2);
							
						}else{
							
							erro = enviarComando(Str2);
							
						}
						
					}else{
						
						NFCeEnviadaReImp = bufferNfceEnviada;
					   	erro = enviarComando(NFCeEnviadaReImp);
						
					}				
					
				}else{
					
					NFCeEnviadaReImp = bufferNfceEnviada;
				   	erro = enviarComando(NFCeEnviadaReImp);
					
				}
				
				// Only the last send's status is kept. Zero maps to success value 1, and any other
				// value is returned unchanged.
				resultado = (erro != 0) ? erro : 1;
			}else{

				resultado = -99;
				throw new TelleviaException(-99,"Parametros informados incorretamente");

			}			
			
		}catch(TelleviaException e){									

	    	// Any value other than "FALSE" rethrows. "FALSE" turns the exception into its code as
	    	// the return value. The map must hold the key, or get returns null and equals fails.
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
					    		
	    		log(16, "iCFReImprimir_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{								
					    		
	    		log(16, "iCFReImprimir_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}

	    log(16, "iCFReImprimir_NFCe(" + resultado + ")");
	    
		return resultado;
	}
	
	/**
	 * Retorna o status da impressora para a NFC‐e.
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int rStatusImpressora_NFCe(){
		
        log(1, "rStatusImpressora_NFCe()");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();

			nf.GerarXmlAuxiliar();
			
			String impressora  = NFCe.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE);
			String sComando    = nf.statusImp(impressora);
			String pszTipoImp  = comm.getPszTipoComunicacao();

			// Only the first returned char is decoded into status bits.
			char[] retornoStatus = new char[5];
			
			// -1 from the exchange means no reply and is reported as code 0.
			if(enviarResponderComando(sComando, retornoStatus)==-1)
				throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
			
			String bitsStatus = Integer.toBinaryString(retornoStatus[0]);

			if(pszTipoImp.equals("BLUETOOTH")){

				// Over Bluetooth a space in the first status byte means the printer is in error.
				if(retornoStatus[0]==' ')
					throw new  TelleviaException(-51,"Impressora em erro");
					
				// The binary digits are read as a decimal number only so %08d can left-pad them
				// with zeros. For example, char 5 gives "101", then 101, then "00000101".
				Integer valor = Integer.valueOf(bitsStatus);
				valor = valor.intValue();
				bitsStatus = String.format("%08d", valor);

			}else if(pszTipoImp.equals("SERIAL")){
				// Keeps the digits from index 8 on, so the char must have at least 9 binary
				// digits. For example, 0xFF05 gives "1111111100000101", which becomes "00000101".
				bitsStatus = bitsStatus.substring(8, bitsStatus.length());
			}else if(pszTipoImp.equals("USB")){
				Integer valor = Integer.valueOf(bitsStatus);
				valor = valor.intValue();
				bitsStatus = String.format("%08d", valor);
			}

			// Any other connection type passes the binary string unpadded.
			retorno = nf.fnStatusImpressora(bitsStatus, impressora);
			
	    	log(16, "rStatusImpressora_NFCe(" + retorno + ")");	
			
			return retorno;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rStatusImpressora_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rStatusImpressora_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
	}
	
	
	/**
	 * Verifica impressora.
	 * @return Código de erro
	 */
	private int fnVerificaImpressora() {
		
		int verificarStatusImpressora;
		String impressora;
		// With SAT enabled the printer name is read from store 2, otherwise from store 1.
		if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1"))
			impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_SAT);
		else
			impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE);
		
		String  validarStatus     = Utils.fnStatusImpressora(impressora);
		char [] RetornoRespStatus = new char[5];
        String pszTipoImp = comm.getPszTipoComunicacao();

		verificarStatusImpressora = -1;

		boolean isDanfe80mm = pszTipoImp.equals("SOCKET");

		if( (isDanfe80mm) && (pszTipoImp.equals("BLUETOOTH")) ){
			
			if(comm.isConnected())
				verificarStatusImpressora = 0;
			else
				verificarStatusImpressora = -1;
			
		}else{

			// On a failed status exchange the link is closed and reopened once. The status is
			// asked again only if the reopen returns 0, and callers treat 0 as ready.
			verificarStatusImpressora  = enviarResponderComando(validarStatus, RetornoRespStatus);
			
			if(verificarStatusImpressora == -1){
				fecharComunicacao();
				verificarStatusImpressora  = iniciarComunicacao();
				if(verificarStatusImpressora == 0){
					verificarStatusImpressora  = enviarResponderComando(validarStatus, RetornoRespStatus);
				}
			}
			
		}
		
		return verificarStatusImpressora;
	}
			
	/**
	 * Imprime o layout a partir do buffer obtido com base no XML
	 * @param String strDadosXML 		   - Arquivo XML a ser impresso.
	 * @param String strBuffer 			   - Buffer com os dados da NFC-e
	 * @param int nQuebraLinha             - Quebra de linha
	 * @param int nSerialDaImp             - Serial da impressora
	 * @param StringBuffer strDadosImprimir - Recebe o layout gerado
	 * @param String nomeImpressora        - Nome da impressora em uso
	 * @param String parametros            - Parametros do layout
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException 
	 */ 
	private int GerarArquivoFormatadoNF_NFCe(String strDadosXML, String strBuffer, int nQuebraLinha, int nSerialDaImp, StringBuffer strDadosImprimir, String nomeImpressora, String parametros) throws TelleviaException{
		
        log(1, "GerarArquivoFormatadoNF_NFCe(" + strDadosXML + ", , " + nQuebraLinha + ", " + nSerialDaImp + ", , " + nomeImpressora + ", " + parametros + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			nf.gerarArquivoFormatado_Nfce(strDadosXML, strBuffer, strDadosImprimir, nomeImpressora, parametros, nSerialDaImp);
			String sBuffer               = strDadosImprimir.toString();
			
			// The formatted layout is saved before any printing, so it is kept even if the printer
			// is unreachable.
			NFCe.gerarArquivo(sBuffer, ".LayoutPersistencia.txt");
			
			int    erro                  = 1;
			
			// This flag is read by iCFReImprimir_NFCe to split a second QR marker in the stored
			// DANFE.
			if(strBuffer.equals("OFFLINE"))
				contingenciaOffline = true;
			
			// With ImpressaoCompleta set to "2" nothing is sent to the printer and the method
			// returns 1.
			if(!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", Utils.TIPO_NFCE).equals("2")){
				
				erro                     = fnVerificaImpressora();
				
				if(erro==0){
					
					 try {
						 
						// These models get the text without accents.
						if(nomeImpressora_Nfce.toString().equals("NONUS") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("TELLEVIA250") || nomeImpressora_Nfce.toString().equals("TELLEVIA350") || nomeImpressora_Nfce.toString().equals("DARUMADR2100"))
							sBuffer = NFCe.retirarAcentuacao(sBuffer);
				
						int envio;
				
						if(nomeImpressora_Nfce.toString().equals("NONUS")){
							
							// The layout must contain "QTD." before "***". Text goes up to "QTD.",
							// the span between the markers follows, and then the QR bitmap is
							// sent.
							int indexLogo             = sBuffer.indexOf("***");
							int indexQrcode           = sBuffer.indexOf("QTD.");
							
							String dadosXml           = sBuffer.substring(0,indexQrcode);
							envio                     = enviarComando(dadosXml);
							
							// The pauses of 5000 ms separate chunks so the printer can take each
							// one before the next.
							Thread.sleep(5000);
							dadosXml                  = sBuffer.substring(indexQrcode,indexLogo);
							enviarComando(dadosXml);
							
							Thread.sleep(5000);
							enviarBitMapNonus(NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt"));
							
							// A 48-dash separator marks a second copy of the receipt, printed with
							// the same marker sequence.
							int indexSeparador        = sBuffer.indexOf("------------------------------------------------");
							
							if(indexSeparador > -1){
								
								dadosXml                  = sBuffer.substring(indexLogo,indexSeparador);
								dadosXml                  = dadosXml.replace("*","");
								enviarComando(dadosXml);
								
								String dadosRestantes     = sBuffer.substring(indexSeparador);
								
								int indexLogoRestante     = dadosRestantes.indexOf("***");
								int indexQrcodeRestante   = dadosRestantes.indexOf("QTD.");
								
								dadosXml                  = dadosRestantes.substring(0,indexQrcodeRestante);
								dadosXml                  = dadosXml.replace("------------------------------------------------","");
								enviarComando(dadosXml);
								
								Thread.sleep(5000);
								dadosXml                  = dadosRestantes.substring(indexQrcodeRestante,indexLogoRestante);
								enviarComando(dadosXml);
								
								Thread.sleep(5000);
								enviarBitMapNonus(NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt"));
								
								dadosXml                  = dadosRestantes.substring(indexLogoRestante,dadosRestantes.length());
								
								dadosXml                  = dadosXml.replace("***","");
								enviarComando(dadosXml);
								
							}else{
														
								dadosXml                  = sBuffer.substring(indexLogo,sBuffer.length());
								dadosXml                  = dadosXml.replace("***","");
								enviarComando(dadosXml);
								
							}
							
							// Four line feeds advance the paper after the last chunk.
							enviarComando("\n\n\n\n");
								
						} else if(nomeImpressora_Nfce.toString().equals("DASCOM")){
							
							String sBuffers[] = nf.trataLayoutNonus(sBuffer);
							envio             = enviarComando(sBuffers[0]);
							enviarBitMapNonus("QRCODEDASCOM.bmp");
							
							// A non-null third element holds a second copy printed with its own QR
							// bitmap. Otherwise the second element is sent with "***" and line
							// breaks removed.
							if(sBuffers[2] != null){
								
								enviarComando("\n");
								Thread.sleep(2000);
								enviarComando(sBuffers[2]);
								enviarBitMapNonus("QRCODEDASCOM.bmp");
								enviarComando("\n\n");
								
							}else{
								
								enviarComando(sBuffers[1].replace("***", "").replace("\n", "").replace("\r", ""));
								enviarComando("\n");
								
							}
							
						}else
							if(nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
								
								sBuffer = sBuffer.replace("------------------------------------------------", "");
							    
								// Each segment between logo tags is printed with the logo first.
								// envio starts at -1, so it stays -1 when every segment is empty.
								String sBuffers[] = sBuffer.split("\\<BMP></BMP>");
								
								if(sBuffers!=null){
									envio = -1;
									for (String dadosNfce : sBuffers) {
										
										if(!dadosNfce.isEmpty()){
											
											fnImprimirLogoBMP();
										  	
										  	dadosNfce = dadosNfce.replace("<BMP></BMP>", "");
										  	
										  	// In QR bitmap mode each segment must contain
										  	// "QRCODEBMP", and envio reflects only the send after
										  	// the QR.
										  	if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", Utils.TIPO_NFCE).equals("1")){
												
												int posicao = dadosNfce.indexOf("QRCODEBMP");
												String Str1 = dadosNfce.substring(0, posicao);
												String Str2 = dadosNfce.substring((posicao + 9));
												
												String urlQr = Utils.pesquisarValor("NFCE\\urlQRCode", Utils.TIPO_NFCE);
												
												enviarComando(Str1);
												
												fnImprimirQrcodeBMP(urlQr);
												
												envio = enviarComando(Str2);
												
											}else{
												
												envio = enviarComando(dadosNfce);
												
											}
										  	
										}
										
									}
								}else
									envio = -1;
								
							}else
								envio = enviarComando(sBuffer.replace("------------------------------------------------", ""));
						
						if(envio == -1)
							throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
						
						erro = 1;
						
					}catch (TelleviaException e) {
						throw e;
					}catch (Exception e) {
						throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
					}
					
				}else
					throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
				
			}
						
			log(16, "GerarArquivoFormatadoNF_NFCe(" + erro + ")");
			
			retorno = erro;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		return retorno;
	}
	
	
	/**
	 * Imprime os dados do cancelamento da NFC‐e a partir do buffer obtido com base no XML.
	 * @param String strDadosXML 	       - Arquivo XML a ser impresso.
	 * @param String strBuffer 	           - Buffer do cancelamento
	 * @param String strNomeImpressora     - Nome da impressora
	 * @param boolean existIe              - Elemento IE
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	private int GerarArquivoFormatadoCanc_NFCe(String strDadosXML, String strBuffer, String strNomeImpressora, boolean existIe) throws TelleviaException{
		
        log(1, "GerarArquivoFormatadoCanc_NFCe(" + strDadosXML + ", , " + strNomeImpressora + ", " + existIe + ")");
       int retorno;
       try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			StringBuffer strDadosImprimir = new StringBuffer();
			nf.gerarArquivoFormatadoCancNFCe(strDadosXML, strBuffer, strDadosImprimir, strNomeImpressora, existIe);
			
			String sBuffer;
			
			// For these printers accents are removed, and the logo is printed once before the text
			// and before the printer check.
			if(Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_NFCE).equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
				
				sBuffer          = Utils.retirarAcentuacao(strDadosImprimir.toString());
        		if(sBuffer.contains("<BMP></BMP>")){
	        		fnImprimirLogoBMP();
	        	    sBuffer          = sBuffer.replace("<BMP></BMP>", "");
        		}
					
			}else
				sBuffer = strDadosImprimir.toString();
			
			int    erro;
			
			// As with the DANFE, "2" skips printing and the method still reports 1.
			if(!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", Utils.TIPO_NFCE).equals("2")){
				
				erro = fnVerificaImpressora();
				
				if(erro==0){
					
					erro=enviarComando(sBuffer);
					if(erro == -1)
						throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
				}else
					throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
			}
			
			log(16, "GerarArquivoFormatadoCanc_NFCe(" + 1 + ")");
			
			retorno = 1;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		return retorno;
	}
	
			
	/**
	 * Retorna a URL do QR-Code da NFC‐e em formato char.
	 * @param strQrcode char[] - Recebe a URL montada
	 * @return retorno da consulta ou retorno de erro
	 * @throws TelleviaException
	 */
	public int rURLQrcode_NFCe(char[] strQrcode) throws TelleviaException{
		
        log(1, "rURLQrcode_NFCe()");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			retorno = nf.fnUrlQrCode(strQrcode);
	        
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rURLQrcode_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rURLQrcode_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
        log(16, "rURLQrcode_NFCe(" + retorno + ", " + Utils.fnCharToString(strQrcode) + ")");
        
        return retorno;
	}
	
	
    /**
     * Gera o layout da resposta da transação TEF recebida via parâmetro e o encaminha para a impressora.
     * @param sRetornoTEF (String) - Buffer que contém a resposta da transação TEF.
     * @param iSupportaGraficos   - Parâmetro do tipo int repassado à geração do layout.
     * @param iTamanho            - Parâmetro do tipo int.
     * @param iTipo               - Parâmetro do tipo int.
     * @return retorno do envio ou retorno de erro
     * @throws TelleviaException 
     */
    public int iTEF_ImprimirResposta_NFCe(String sRetornoTEF, int iSupportaGraficos, int iTamanho, int iTipo){
    	
        log(1, "iTEF_ImprimirResposta_NFCe(" + sRetornoTEF + ", " + iSupportaGraficos + ", " + iTamanho + ", " + iTipo + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			String layout = nf.geraLayoutTef(sRetornoTEF, iSupportaGraficos);
			
			log(16,"Buffer gerado para impressao [ "+layout+" ]");
			
			retorno = enviarComando(layout);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "iTEF_ImprimirResposta_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "iTEF_ImprimirResposta_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		log(16, "iTEF_ImprimirResposta_NFCe(" + retorno + ")");
		
		return retorno;
		
    }
    
	
	/**
	 * Gera o qr-code através da URL de consulta da mesma.
	 * @param strUrlQrcode String - URL de consulta da nota
	 * @param strDadosXML  String - Diretório aonde o arquivo será salvo
	 * @return 1 ou retorno de erro
	 * @throws  TelleviaException
	 */
	public int eGerarQrCode_NFCe(String strUrlQrcode, String strDadosXML){
		
        log(1, "eGerarQrCode_NFCe(" + strUrlQrcode + ", " + strDadosXML + ")");
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			// The 650 limit applies before trimming, so surrounding spaces count toward it. The
			// image is generated at 400 x 400.
			if(strUrlQrcode.length() > 650 )
				throw new TelleviaException(-99,"Parametro strUrlQrcode deve conter no maximo 650 caracteres");

			NFCe.fnGerarQrCode(strUrlQrcode.trim(), strDadosXML, 400, 400);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "eGerarQrCode_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "eGerarQrCode_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
        log(16, "eGerarQrCode_NFCe(" + 1 + ")");
		
		return 1;
	}
	
	
	/**
	 * Função que envia XML de NFCe para o email do destinatario
	 * @param strInfoEmail 
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int tEnviarEmail_NFCe(String strInfoEmail){
		
        log(1, "tEnviarEmail_NFCe(" + strInfoEmail + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			retorno = nf.fnEnviarEmail(strInfoEmail);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	    		
	    		log(16, "tEnviarEmail_NFCe(Erro: " + e.getMessage() + ")");
	    		
	    		throw e;
	    		
			}else{			
				
	    		log(16, "tEnviarEmail_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
		
		log(16, "tEnviarEmail_NFCe(" + retorno + ")");
		
		return retorno;
	}
	
    /*################################    EQUIPAMENTOS SAT   ################################*/
	
	private void construtorSAT(){	    	
    	// Built on first SAT call, like the NFC-e object.
    	sat = new Sat();
    	iniciadoSAT = true;
	}
	
	/**
	 * Altera o valor de uma tag de configuração do SAT.
	 * @param strTag String
	 * @param strValor String
	 * @throws TelleviaException
	 */
	public int RegAlterarValor_SAT(String strTag, String strValor) throws TelleviaException{
		
        log(1, "RegAlterarValor_SAT(" + strTag + ", " + strValor + ")");
        
        int retorno;
        
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();

			// Uses store 2, the same index read for the SAT printer key in fnVerificaImpressora.
			retorno =  Sat.RegAlterarValor(strTag, strValor, Utils.TIPO_SAT);

			log(16, "RegAlterarValor_SAT(" + retorno + ", Tag: "+ strTag + " | Valor: " + strValor +")");
			
		} catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "RegAlterarValor_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "RegAlterarValor_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
        
		return retorno;

	}
	
	 /**
	 * Retorna o valor de uma tag de configuração do SAT.
	 * @param strTag String
	 * @param strValor char[] - Recebe o valor da tag
	 * @throws TelleviaException
	 */
	public int RegRetornarValor_SAT(String strTag, char[] strValor) throws TelleviaException{
		
        log(1, "RegRetornarValor_SAT(" + strTag + ", )");
        
        int retorno;
        
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();
			
			// The value is written into the caller's array and logged from it after the call.
			retorno =  Sat.retornarValorTag(strTag, strValor, Utils.TIPO_SAT);
										
			log(16, "RegRetornarValor_SAT(" + retorno + ", Tag: "+ strTag + " | Retorno: " + Utils.fnCharToString(strValor) +")");
			
		} catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "RegRetornarValor_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "RegRetornarValor_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
        
		return retorno;	
	}
	
    /**
     * Retorna informações estendidas do equipamento SAT.
     * @param strIndice String    - Indice da informação consultada
     * @param strRetorno char []  - Recebe a informação
     * @throws TelleviaException
     */
    private int rInfoEstendida_SAT(String strIndice, char[] strRetorno){
    	
		log(1, "rInfoEstendida_SAT(" + strIndice + ", )");
        int retorno;
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();

			retorno = sat.fnInfoEstendida_SAT(strIndice, strRetorno);

		}catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rInfoEstendida_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rInfoEstendida_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
		
        log(16, "rInfoEstendida_SAT(" + retorno + ", Indice: "+ strIndice +" | Retorno: " + Utils.fnCharToString(strRetorno) + ")");
        
        return retorno;
    }

	/* Sends the sale data to the SAT, prints the formatted receipt and, depending on
	   CONFIGURACAO\EnviarXML, sends the XML or stores it as contingency (.ctgSAT). */
	private int envioSATDadosXMLAuxiliar(String xmlEntrada, int idSessao)throws TelleviaException{
	
		try{
			if(!iniciadoSAT)
				 construtorSAT();
			
			sat.GerarXmlAuxiliar();
	        sat.abrirComunicacao(this.getContext());
	        sat.fnVersaoDadosEnt_SAT_Tellevia();
			// Filled by the layout generator below and later sent to the printer.
			StringBuffer strLayout = new StringBuffer();
			String strRetorno = sat.enviarDados(xmlEntrada, idSessao);
			int intRetorno = 2;						
			
			String cNomeArquivo = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",Utils.TIPO_SAT);				

			if(Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",Utils.TIPO_SAT).equals("2"))
			{
				// When CopiaSeguranca is "2" the file name drops "CFe" and gains an "AD" prefix.
				// For example, chaveConsulta "CFeABC" gives "ADABC.xml"; any other value gives
				// "CFeABC.xml".
				cNomeArquivo = "AD"+cNomeArquivo.replace("CFe", "")+".xml";
			}
			else
			{
				cNomeArquivo = cNomeArquivo+".xml";
			}
			sat.gerarArquivoFormatado_Sat(cNomeArquivo, strLayout);
			String strLayoutEnvio;
			if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta",Utils.TIPO_NFCE).equals("2"))
			{
				 // ImpressaoCompleta "2" skips printing and counts it as printed (1).
				 intRetorno = 1;
			}
			else
			{
				String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",Utils.TIPO_SAT);
				// These two printers receive the layout with accents removed.
				if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
				{
					

					strLayoutEnvio = Utils.retirarAcentuacao(strLayout.toString());	
				}
				else
				{
					strLayoutEnvio = strLayout.toString();	
				}
				// A status other than 0 aborts printing with code 0, which with TRATAEXCECAO
				// "FALSE" is also the return value.
				int nStatusImp = fnVerificaImpressora();
				if(nStatusImp == 0)
				{
					int nResult = 0;
					if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380") )
					{
						// The logo is printed before the text, and the marker is then removed so
						// the printer never receives it.
						if(strLayoutEnvio.contains("<BMP></BMP>"))
						{
							fnImprimirLogoBMP();
							strLayoutEnvio = strLayoutEnvio.replace("<BMP></BMP>", "");
						}
						if(Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",Utils.TIPO_NFCE).equals("1"))
						{
							// The layout must contain QRCODEBMP here, because indexOf returns -1
							// otherwise and substring(0, -1) throws. The 9 skips the marker's own
							// nine characters, so neither part sends it as text.
							int nPosicaoQrcodeBMP = strLayoutEnvio.indexOf("QRCODEBMP");
							String cString1 = strLayoutEnvio.substring(0, nPosicaoQrcodeBMP);
							String cString2 = strLayoutEnvio.substring(nPosicaoQrcodeBMP+9);
							String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",Utils.TIPO_SAT);
							enviarComando(cString1);
							// A WriterException is swallowed, so the rest of the receipt still
							// prints without the QR code. Only the part after the code sets
							// nResult.
							try{
								fnImprimirQrcodeBMP(cURLQrcode);								
							}catch(WriterException ex){
							}
							nResult = enviarComando(cString2);								
						}
						else
						{
							nResult = enviarComando(strLayoutEnvio);						
						}
					}
					else
					{
						enviarComando(strLayoutEnvio);
						nResult = enviarComando("\033m");
					}
					// Over Bluetooth nothing waits for the print to finish. A send result of 0
					// becomes 1 (printed) and anything else becomes 0.
					if (!(comm.getPszTipoComunicacao().equals("BLUETOOTH")))
					{
						intRetorno = comm.fnAguardarTerminoImpressao();
					}
					else
					{
						if(nResult ==0)
						{
							intRetorno = 1;
						}
						else
						{
							intRetorno = 0;
						}
					}
				}
				else
				{
					throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
				}
			}
			
			String cEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", Utils.TIPO_SAT);
			// "1" sends the XML. A send result of -14 or -16 stores the SAT response as a .ctgSAT
			// file for later sending. That returns 2 when printing returned 1, otherwise the print
			// result. Any other send result is returned only when printing returned 1.
			if(cEnviarXML.equals("1"))
			{
				int nRetornoEnvioXML = this.tEnviarXML_SAT_Tellevia(cNomeArquivo);
				if((nRetornoEnvioXML == (-14)) || (nRetornoEnvioXML == (-16)) )
				{
					Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
					if(intRetorno == 1)
					{
						return (2);
					}
					else
					{
						return intRetorno;
					}
				}
				else
				{
					if(intRetorno == 1)
					{
						return nRetornoEnvioXML;
					}
					else
					{
						return intRetorno;
					}
				}
			}
			else if(cEnviarXML.equals("2"))
			{
				// "2" always stores the response as contingency and returns 2, whatever the print
				// result was.
				Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
				return 2;
			}
			else
			{
				if(intRetorno == 1)
				{
					return intRetorno;
				}
				else
				{
					return intRetorno;
				}
			}
		}catch(TelleviaException e){
			// The map must hold TRATAEXCECAO. Any value other than "FALSE" rethrows, and "FALSE"
			// turns the exception into its code.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw e;
			}else{
				return e.getCode();
			}
		}        
        
	}

	/**
	 * Sends a fiscal document XML to the SAT.
		 * @param  cNomePath		name of the XML file to send.
		 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
		 */
	public int tEnviarXML_SAT_Tellevia(String cNomePath)throws TelleviaException{
        log(1, "tEnviarXML_SAT_Tellevia(" + cNomePath + ")");
        try{
			int nRetorno;
			if(!iniciadoSAT)
				 construtorSAT();
			
            sat.GerarXmlAuxiliar();
			nRetorno = sat.fnEnviarXML_SAT(cNomePath, this.getContext(), getTimeout());
			
			log(16, "tEnviarXML_SAT_Tellevia("+nRetorno+")");
			return nRetorno;
		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "tEnviarXML_SAT_Tellevia(" + e.getMessage() + ")");
				throw e;
			}else{
	            log(16, "tEnviarXML_SAT_Tellevia("+ e.getCode()+")");
				return e.getCode();
			}
		}			
	}
	
	/**
	 * Cancels the last sale and prints the cancellation receipt.
	 * If ptIdLoja is empty and CONFIGURACAO\EstadoCFe is between 1 and 4, only EstadoCFe is reset and 1 is returned.
	 * @param  ptIdLoja optional, passed on to the SAT cancellation
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	private int cancelarUltimaVenda_SAT(String ptIdLoja) throws TelleviaException{
		try{
			if(!iniciadoSAT)
				 construtorSAT();
	    			
			if(ptIdLoja.isEmpty())
			{
				// A non-numeric EstadoCFe throws NumberFormatException, which the TelleviaException
				// catch below does not handle.
				int intEstadoCFe = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe",Utils.TIPO_NFCE));
				// States 1 to 4 with no ptIdLoja are reset to 0 and reported as 1 without
				// contacting the SAT.
				if((intEstadoCFe > 0) && (intEstadoCFe < 5))
				{
					Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0",Utils.TIPO_NFCE);
					return 1;
				}
			}

	        sat.GerarXmlAuxiliar();
	        sat.abrirComunicacao(this.getContext());
	        sat.fnVersaoDadosEnt_SAT_Tellevia();
			String strRetorno = sat.cancelarUltimaVenda(ptIdLoja);

			// A response containing D_PIPE is an error; its pipes become "-" in the message.
			if( strRetorno.contains(Utils.D_PIPE))
			{
				throw new TelleviaException(Utils.D_RET_ERRO_METODO,strRetorno.replace(Utils.D_PIPE, "-"));
			}
			else
			{
				StringBuffer strLayout = new StringBuffer();
				int intRetorno = 2;

				String cNomeArquivo = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",Utils.TIPO_SAT);
			
				if(Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",Utils.TIPO_SAT).equals("2"))
				{
					cNomeArquivo = "AD"+cNomeArquivo.replace("CFe", "")+".xml";
				}
				else
				{
					cNomeArquivo = cNomeArquivo+".xml";
				}
				String strLayoutEnvio;
			
				sat.gerarArquivoFormatadoCanc_Sat(cNomeArquivo, strLayout);
				if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta",Utils.TIPO_NFCE).equals("2"))
				{
					intRetorno = 1;
				}
				else
				{
					String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",Utils.TIPO_SAT);
					if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
					{
						

						strLayoutEnvio = Utils.retirarAcentuacao(strLayout.toString());	
					}
					else
					{
						strLayoutEnvio = strLayout.toString();	
					}
					int nStatusImp = fnVerificaImpressora();
					if(nStatusImp == 0)
					{
						int nResult = 0;
						if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380") )
						{
							if(strLayoutEnvio.contains("<BMP></BMP>"))
							{
								fnImprimirLogoBMP();
								strLayoutEnvio = strLayoutEnvio.replace("<BMP></BMP>", "");
							}
							if(Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",Utils.TIPO_NFCE).equals("1"))
							{
								int nPosicaoQrcodeBMP = strLayoutEnvio.indexOf("QRCODEBMP");
								String cString1 = strLayoutEnvio.substring(0, nPosicaoQrcodeBMP);
								String cString2 = strLayoutEnvio.substring(nPosicaoQrcodeBMP+9);
								String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",Utils.TIPO_SAT);
								enviarComando(cString1);
								try{
									fnImprimirQrcodeBMP(cURLQrcode);								
								}catch(WriterException ex){
								}
								nResult = enviarComando(cString2);								
							}
							else
							{
								nResult = enviarComando(strLayoutEnvio);						
							}
						}
						else
						{
							enviarComando(strLayoutEnvio);
							nResult = enviarComando("\033m");
						}
						if (!(comm.getPszTipoComunicacao().equals("BLUETOOTH")))
						{
							intRetorno = comm.fnAguardarTerminoImpressao();
						}
						else
						{
							if(nResult ==0)
							{
								intRetorno = 1;
							}
							else
							{
								intRetorno = 0;
							}
						}
					}
					else
					{
						throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
					}
				}
				String cEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", Utils.TIPO_SAT);
				if(cEnviarXML.equals("1"))
				{
					int nRetornoEnvioXML = this.tEnviarXML_SAT_Tellevia(cNomeArquivo);
					// In contingency the stored content is the cancellation response from the SAT.
					if((nRetornoEnvioXML == (-14)) || (nRetornoEnvioXML == (-16)) )
					{
						Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
						if(intRetorno == 1)
						{
							return (2);
						}
						else
						{
							return intRetorno;
						}
					}
					else
					{
						if(intRetorno == 1)
						{
							return nRetornoEnvioXML;
						}
						else
						{
							return intRetorno;
						}
					}
				}
				else if(cEnviarXML.equals("2"))
				{
					Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
					return 2;
				}
				else
				{
					if(intRetorno == 1)
					{
						return intRetorno;
					}
					else
					{
						return intRetorno;
					}
				}
			}
	    }catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw e;
			}else{
				return e.getCode();
			}
	    }
	}

	/**
	 * Reprints the receipt of a sale or cancellation CFe stored on the device.
	 * The CFe can be selected by its number and the SAT series number, by its access key, or by both.
	 * If nothing is informed, the CFe of the last access key (CONFIGURACAO\chaveConsulta) is reprinted.
	 * @param  pszNumeroCfe, Optional, number of the CFe that will be reprinted
	 * @param  pszSerieSat,  Optional, SAT series number
	 * @param  pszNomeArquivo, Optional, access key contained in the CFe file name
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	private int reimpressao_SAT(String pszNumeroCfe,String pszSerieSat,String pszNomeArquivo) throws TelleviaException{
		int intRetorno = 0;
		String cNomeXML;
		if(!iniciadoSAT)
			 construtorSAT();

		// Only the names are used here. Each entry must be a path whose CFe part sits at the
		// positions read below.
		String[] arquivos = NFCe.lerArquivosMesmaExt(".xml", new ArrayList<>());
		StringBuffer strLayoutEnvio = new StringBuffer();

		// Null entries and names without "CFe" become "" so the loops below can call contains and
		// substring on every entry.
		for(int k =0; k< arquivos.length;k++)
		{
			if(arquivos[k] == null)
			{
				arquivos[k] = "";
			}
			else
			{
				if(!arquivos[k].contains("CFe") )
				{
					arquivos[k] = "";
				}
			}
		}
		cNomeXML = "";
		if(!pszNomeArquivo.trim().isEmpty())
		{
			for(int i =0; i<arquivos.length ; i++)
			{
				if(arquivos[i].contains(pszNomeArquivo))
				{
					cNomeXML = arquivos[i];
					break;
				}
			}
			if(cNomeXML.trim().isEmpty())
			{
				throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO,"Nenhum arquivo encontrado referente a chave de acesso " + pszNomeArquivo);
			}
			
		}

		
		// Four modes are possible: nothing given (last chaveConsulta), all three given, only the
		// key given, or number and series given.
		if(pszSerieSat.trim().isEmpty() && pszNumeroCfe.trim().isEmpty() && pszNomeArquivo.trim().isEmpty())
		{
			String cArquivoChave = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",Utils.TIPO_SAT);

			for(int i =0; i<arquivos.length ; i++)
			{
				if(arquivos[i].contains(cArquivoChave))
				{
					cNomeXML = arquivos[i];
					break;
				}
			}
			if(cNomeXML.trim().isEmpty())
			{
				throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO,"Nenhum arquivo encontrado referente a chave de acesso " + pszNomeArquivo);
			}
			else
			{
				byte[] bCFe;
				bCFe = null;
				try
				{
					bCFe = Utils.lerArquivoBytes(cNomeXML);
				}
				catch (TelleviaException e ){
					throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
				}
				String cBytePFX;
				try
				{
					// ISO-8859-1 is always supported by the Java platform and maps each byte to
					// one char, so the tag search sees the whole file.
					cBytePFX = new String(bCFe, "ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
				}
				// "<CFe>" does not match "<CFeCanc>", so checking it first still sends
				// cancellations to the other branch.
				if(cBytePFX.contains("<CFe>"))
				{
					sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					if(cBytePFX.contains("<CFeCanc>"))
					{
						sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						throw new TelleviaException(Utils.D_RET_ERRO_METODO,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
					}
				}
			}

		}
		else if(!pszSerieSat.trim().isEmpty() && !pszNumeroCfe.trim().isEmpty() && !pszNomeArquivo.trim().isEmpty())
		{
			// The series is name characters 25 to 33 (nine chars) and the number is 34 to 39 (six
			// chars), so the name must be at least 40 characters long.
			String cSerieAux = cNomeXML.substring(25,34);
			String cNumeroAux = cNomeXML.substring(34,40);

			if(!pszNumeroCfe.equals(cNumeroAux )|| !pszSerieSat.equals(cSerieAux) || !cNomeXML.contains(pszNomeArquivo))
			{
				throw new TelleviaException(-52,"Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero e/ou Chave de Acesso");
			}
			else
			{
				byte[] bCFe;
				bCFe = null;
				try
				{
					bCFe = Utils.lerArquivoBytes(cNomeXML);
				}
				catch (TelleviaException e ){
					throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
				}
				String cBytePFX;
				try
				{
					cBytePFX = new String(bCFe, "ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
				}
				if(cBytePFX.contains("<CFe>"))
				{
					sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					if(cBytePFX.contains("<CFeCanc>"))
					{
						sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						throw new TelleviaException(Utils.D_RET_ERRO_METODO,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
					}
				}
			}
		}
		else if(pszSerieSat.trim().isEmpty() && pszNumeroCfe.trim().isEmpty() && !pszNomeArquivo.trim().isEmpty())
		{
			byte[] bCFe;
			bCFe = null;
			try
			{
				bCFe = Utils.lerArquivoBytes(cNomeXML);
			}
			catch (TelleviaException e ){
				throw new TelleviaException (-52, "Erro ao carregar CFe "+ pszNomeArquivo);
			}
			String cBytePFX;
			try
			{
				cBytePFX = new String(bCFe, "ISO-8859-1");
			}
			catch (UnsupportedEncodingException e)
			{
				throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao converter array de bytes"+ pszNomeArquivo+ " em string: " +e.toString());
			}
			if(cBytePFX.contains("<CFe>"))
			{
				sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
				Log.d("Layout Gerado", "OK");
			}
			else
			{
				if(cBytePFX.contains("<CFeCanc>"))
				{
					sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					throw new TelleviaException(Utils.D_RET_ERRO_METODO,"XML correspondente ao CFe "+pszNomeArquivo+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
				}
			}
		}
		else if(pszNumeroCfe.trim().isEmpty() || pszSerieSat.trim().isEmpty() ||pszNomeArquivo.trim().isEmpty() )
		{
			if(pszNumeroCfe.trim().isEmpty() || pszSerieSat.trim().isEmpty() )
			{
				throw new TelleviaException(-99,"Parametros informados incorretamente");
			}
			else
			{
				for(int i =0; i<arquivos.length ; i++)
				{
					if(!arquivos[i].isEmpty())
					{
						String cNumero = arquivos[i].substring(34,40);
						String cSerie = arquivos[i].substring(25,34);
						
						if(cNumero.equals(pszNumeroCfe) && cSerie.equals(pszSerieSat))
						{
							cNomeXML = arquivos[i];
							break;
						}
					}				
				}
				if(cNomeXML.isEmpty())
				{
					throw new TelleviaException(-52,"Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero");
				}
				else
				{
					byte[] bCFe1;
					bCFe1 = null;
					try
					{
						bCFe1 = Utils.lerArquivoBytes(cNomeXML);
					}
					catch (TelleviaException e ){
						throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
					}
					String cBytePFX;
					try
					{
						cBytePFX = new String(bCFe1, "ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
					}
					if(cBytePFX.contains("<CFe>"))
					{
						sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						if(cBytePFX.contains("<CFeCanc>"))
						{
							sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
							Log.d("Layout Gerado", "OK");
						}
						else
						{
							throw new TelleviaException(Utils.D_RET_ERRO_METODO,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
						}
					}
				}
			}		
		}
	
		String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",Utils.TIPO_SAT);
		String strLayoutParaEnviar;
		if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
		{
			strLayoutParaEnviar = Utils.retirarAcentuacao(strLayoutEnvio.toString());	
		}
		else
		{
			strLayoutParaEnviar = strLayoutEnvio.toString();	
		}
		int nStatusImp = fnVerificaImpressora();
		int nResult =0;
		if(nStatusImp == 0)
		{
			String cQRCodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",Utils.TIPO_NFCE);
			// Unlike sale and cancellation, a reprint does no logo handling. Without the QR split,
			// "\033m" follows the layout for every printer and alone sets nResult.
			if((cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380")) && cQRCodeBMP.equals("1"))
			{
				int nPosicaoQrcodeBMP = strLayoutParaEnviar.indexOf("QRCODEBMP");
				String cString1 = strLayoutParaEnviar.substring(0, nPosicaoQrcodeBMP);
				String cString2 = strLayoutParaEnviar.substring(nPosicaoQrcodeBMP+9);
				String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",Utils.TIPO_SAT);
				enviarComando(cString1);
				try{
					fnImprimirQrcodeBMP(cURLQrcode);								
				}catch(WriterException ex){
				}
				nResult = enviarComando(cString2);								
			}
			else
			{
				nResult = enviarComando(strLayoutParaEnviar);
				nResult = enviarComando("\033m");
			}
			// This returns 1 when the last send gave 0 and 0 otherwise. A non-zero printer status
			// is returned as is rather than thrown, and this method never consults TRATAEXCECAO.
			if(nResult ==0)
			{
				intRetorno = 1;
			}
			return intRetorno;
		}
		else
		{
			return nStatusImp;
		}
	}
	/**
	 * Returns the number of sales stored in contingency (.ctgSAT files).
	 * @return  the number of documents in contingency, or the error code when exceptions are not thrown.
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	public int rNumDocsContingencia_SAT() throws TelleviaException{
        log(1, "rNumDocsContingencia_SAT()");		        
        try{			
			if(!iniciadoSAT)
				 construtorSAT();

			sat.GerarXmlAuxiliar();
			int nResult = 0;
			// Only the size matters; the entries are not read.
			ArrayList cmArquivos = new ArrayList();
			Utils.lerArquivosMesmaExt(".ctgSAT",cmArquivos);		
		
			nResult = cmArquivos.size();
			// No contingency files is reported as code 0. With TRATAEXCECAO "FALSE" this returns
			// 0, the same as a count of zero.
			if (nResult == 0){
				throw new TelleviaException(0, "Nenhum arquivo encontrado");
			}			
			 log(16, "rNumDocsContingencia_SAT("+nResult+")");
			return nResult;

		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "rNumDocsContingencia_SAT(" + e.getMessage() + ")");
				throw e;
			}else{
				log(16, "rNumDocsContingencia_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}				
	}
	/**
	 * Sends the fiscal documents stored in contingency (.ctgSAT files) to the SAT.
	 * @param  intNumeroDocumentos  number of documents to send; 0 sends all of them.
	 * @return  the result of the last sending, or the error code when exceptions are not thrown.
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	public int tEnviarContingencia_SAT(int intNumeroDocumentos) throws TelleviaException{
		int nRetorno = 0;
		// -1 is what would be returned if the code before the reset to 0 ends without an
		// exception.
		int nResult = -1;
        log(1, "tEnviarContingencia_SAT(" + intNumeroDocumentos + ")");		        
        try{


			if(!iniciadoSAT)
				 construtorSAT();

			String[] filenames;
			sat.GerarXmlAuxiliar();
			ArrayList cmArquivos = new ArrayList();
			filenames = Sat.lerArquivosMesmaExt(".ctgSAT",cmArquivos);		

			nResult = 0;
		
			if(cmArquivos.size() == 0)
			{
				throw new TelleviaException(0, "Nao existem notas em contingencia");
			}
			else
			{
				// 0 means every stored file.
				if(intNumeroDocumentos == 0)
				{
					intNumeroDocumentos = cmArquivos.size();
				}
				// The array holds intNumeroDocumentos entries. With 5 files and a request of 2,
				// storing index 2 throws ArrayIndexOutOfBoundsException, which the empty catch
				// absorbs, so only the first 2 are decoded. With 3 files and a request of 5,
				// entries 3 and 4 stay null and are skipped below.
				String[] dados = new String[intNumeroDocumentos];
				for(int aux = 0; aux<cmArquivos.size(); aux++)
				{
					try
					{
						// Each entry is cast to the file's bytes. A failed cast or decode leaves
						// that slot null, so it is skipped.
						dados[aux] = new String((byte[])cmArquivos.get(aux),"ISO-8859-1");
					}
					catch (Exception e){
					}
				}

				nRetorno = -1;
				// nRetorno keeps only the last document's result, and stays -1 when nothing was
				// sent.
				for(int i =0; i< intNumeroDocumentos; i++)
				{
					if ((dados[i] != null))
						nRetorno = sat.fnEnviarXML_SAT(dados[i], this.getContext(), getTimeout());
				}
				// The contingency files are checked only when the last sending returned 1.
				if(nRetorno == 1)
				{
					int cTipoAmbiente = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente",Utils.TIPO_NFCE));
					sat.fnVerificaRetornoCont_SAT(intNumeroDocumentos, cTipoAmbiente,  filenames);
				}
			}	
			// With no file name array the result stays 0 even after sending.
			if(filenames != null){
				nResult = nRetorno;
			}
			log(16, "tEnviarContingencia_SAT("+nResult+")");
			return nResult;

		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "tEnviarContingencia_SAT(" + e.getMessage() + ")");
				throw e;
			}else{
				log(16, "tEnviarContingencia_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}				
	}


	public int tCFeEnviar_SAT(String xml) throws TelleviaException {
		log(1, "tCFeEnviar_SAT(" + xml + ")");
		int erro = -99;
		
		try
		{
			if (xml == null)
				throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			
			if (!iniciadoSAT)
				construtorSAT();
			sat.GerarXmlAuxiliar();
			
			// Text containing "><" is treated as inline XML. Anything else must name an .xml file,
			// whose contents are read in its place.
			if (!xml.contains("><"))
			{
				if (xml.contains(".xml"))
					xml = Utils.fnLerArquivoTexto(xml);
				else
					throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			
			erro = envioSATDadosXMLAuxiliar(xml, 0);
			
			// -51 from the send means the printer is out of paper.
			if (erro == -51)
				throw new TelleviaException(erro, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
		}
		catch (TelleviaException ex)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "tCFeEnviar_SAT(" + ex.getMessage() + ")");
				throw ex;
			}
			else
				erro = ex.getCode();
		}

		log(16, "tCFeEnviar_SAT(" + erro + ")");
		return erro;
	}
	
	/**
	 * With pszTipoCupom "1" gerarArquivoFormatado_Sat is used, with "2"
	 * gerarArquivoFormatadoCanc_Sat; any other value fails with -99. An empty formatted text skips
	 * printing.
	 */
	public int iImprimirCFe_SAT(String xml, String pszTipoCupom) throws TelleviaException
	{
		int ret = -99;
		log(1, "iImprimirCFe_SAT(" + xml + ", " + pszTipoCupom + ")");

		try
		{
			if ((xml == null) || (pszTipoCupom == null))
				throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			if (!iniciadoSAT)
				construtorSAT();
			sat.GerarXmlAuxiliar();
			
			int iApagar = -1;
			String caminho = "";

			if (xml.contains("><")) {
				caminho = "temp";
				// Inline XML is written to temp.xml. iApagar is 1 only when that file was written,
				// and every exit below deletes it in that case.
				iApagar = Utils.fnGravarLocalArquivo(xml, caminho, ".xml", "", Utils.TIPO_SAT);
				caminho = caminho + ".xml";
			} else if (xml.contains(".xml"))
				caminho = xml;
			else
				throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			StringBuffer arquivoFormatado = new StringBuffer();

			if (pszTipoCupom.equals("1"))
				sat.gerarArquivoFormatado_Sat(caminho, arquivoFormatado);
			else if (pszTipoCupom.equals("2"))
				sat.gerarArquivoFormatadoCanc_Sat(caminho, arquivoFormatado);
			else {
				if (iApagar == 1)
					Utils.fnApagarLocalArquivo(caminho);
				throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}

			if (iApagar == 1)
				Utils.fnApagarLocalArquivo(caminho);

			// Nothing to print: report the result of writing the temporary file
			if (arquivoFormatado.length() <= 0) {
				log(16, "iImprimirCFe_SAT(" + iApagar + ")");
				// iApagar is -1 when the caller passed a file path.
				return iApagar;
			}

			int retImpressora = fnVerificaImpressora();

			if (retImpressora != 0)
				throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");

			String pszTipoImp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", Utils.TIPO_SAT);
			int retEnvio = 0;
			
			// These two models get accent-free text, and the logo is printed separately in place
			// of the empty BMP tag.
			if(pszTipoImp.equals("DARUMADR2100") || pszTipoImp.equals("DRM380"))
			{	
				arquivoFormatado = new StringBuffer(Utils.retirarAcentuacao(arquivoFormatado.toString()));

				if(arquivoFormatado.toString().contains("<BMP></BMP>")) {					
					fnImprimirLogoBMP();
					arquivoFormatado = new StringBuffer(arquivoFormatado.toString().replace("<BMP></BMP>", ""));
				}
				
				if(!Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", Utils.TIPO_NFCE).equals("1")) {
					retEnvio = enviarComando(arquivoFormatado.toString());
				} else {
					
					// The QR code is printed as a bitmap in place of the QRCODEBMP marker
					int iTamPosicao     = arquivoFormatado.indexOf("QRCODEBMP");
					StringBuilder arq1  = new StringBuilder(arquivoFormatado.substring(0, iTamPosicao));
					// The offset 9 is the length of "QRCODEBMP", so arq2 starts right after the
					// marker.
					StringBuilder arq2  = new StringBuilder(arquivoFormatado.substring(iTamPosicao+9));
					
					String qrCode 		= Utils.pesquisarValor("PROD\\urlQRCode", Utils.TIPO_SAT);
					
					// The result of this first send is not checked; only the last send decides
					// retEnvio.
					enviarComando(arq1.toString());
					try {					
						// If the QR code cannot be encoded, the receipt is still printed without
						// it.
						fnImprimirQrcodeBMP(qrCode);
					} catch (com.google.zxing.WriterException e) {
					}
					retEnvio = enviarComando(arq2.toString());
				}
			
			}else {
				enviarComando(arquivoFormatado.toString());
			
				// Only the result of this final command decides retEnvio.
				retEnvio = enviarComando("\033m");
			}
			
			// Over Bluetooth there is no wait for the print to finish: a send result of 0 maps to
			// 1 and anything else maps to 0. Other links wait, and -51 means out of paper.
			if (comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
				if (retEnvio == 0)
					ret = 1;
				else
					ret = 0;
			} else {
				ret = comm.fnAguardarTerminoImpressao();
				if (ret == -51)
					throw new TelleviaException(ret, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
			}
		}
		catch (TelleviaException ex)
		{
			if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "iImprimirCFe_SAT(" + ex.getCode() + ")");
				return ex.getCode();
			}
			else
			{
				log(16, "iImprimirCFe_SAT(" + ex.getMessage() + ")");
				throw ex;
			}
		}
		log(16, "iImprimirCFe_SAT(" + ret + ")");
		return ret;
	}
		
	/**
	 * The NFSe object is created once, on the first NFSe call, and reused after that.
	 */
	private void construtorNFSe(){
			ns = new  NFSe();
			iniciadoNFSe = true;
	}
	

	public int RegAlterarValor_NFSe(String pszCaminhoCompletoTag,
			String pszConteudoRegistro) throws TelleviaException {
		
		log(1, "RegAlterarValor_NFSe(" + pszCaminhoCompletoTag + ", "
				+ pszConteudoRegistro + ")");

		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();


			ret = ns.RegAlterarValor(pszCaminhoCompletoTag, pszConteudoRegistro,
					Utils.TIPO_NFSE);

			log(16, "RegAlterarValor_NFSe(" + ret + ", Tag: "
					+ pszCaminhoCompletoTag + " | Valor: "
					+ pszConteudoRegistro + ")");
			return ret;

		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegAlterarValor_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				// ret is still -1 if RegAlterarValor threw, so -1 is returned while NFCe.erro is
				// logged.
				log(16, "RegAlterarValor_NFSe(" + NFCe.erro + ")");
				return ret;
			}
		}

	}

	/**
	 * pszConteudoRegistro is an output buffer filled with the tag's value.
	 */
	public int RegRetornarValor_NFSe(String pszCaminhoCompletoTag,
			char[] pszConteudoRegistro) throws TelleviaException {

		log(1, "RegRetornarValor_NFSe(" + pszCaminhoCompletoTag + ", "
				+ ")");

		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();


			ret = ns.retornarValorTag(pszCaminhoCompletoTag, pszConteudoRegistro,
					Utils.TIPO_NFSE);

			log(16, "RegRetornarValor_NFSe(" + ret + ", Tag: "
					+ pszCaminhoCompletoTag + " | Retorno: "
					+ Utils.fnCharToString(pszConteudoRegistro) + ")");
			return ret;

		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegRetornarValor_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "RegRetornarValor_NFSe(" + NFCe.erro + ")"); 
				return ret;
			}
		}

	}

	public int aCFAbrir_NFSe(String pszTipoEmitente, String pszCPFDestinatario,
			String pszNomeDestinatario, String pszCNPJTomador, String pszSCISCS,
			String pszCNPJEmitente, String pszBairro, String pszCidade,
			String pszUF, String pszNomeFantasiaEmitente, String pszNomeRazaoSocialEmitente,
			String pszNomeCidadeEmitente) throws TelleviaException {
	
	int ret = -1;
	log(1, "aCFAbrir_NFSe(" + pszTipoEmitente + ", "
			+ pszCPFDestinatario + ", " + pszCNPJTomador + ", "
			+ pszSCISCS + ", " + pszCNPJEmitente + ", " + pszBairro + ", "
			+ pszCidade + ", " + pszUF + ", " + pszNomeFantasiaEmitente + ", "
			+  pszNomeRazaoSocialEmitente + ", " + 
			pszNomeCidadeEmitente + ")");

	try {

		if (!iniciadoNFSe) {
			construtorNFSe();
		}
		ns.GerarXmlAuxiliar();
		String [] sValidadas = {pszTipoEmitente, pszCPFDestinatario,
								pszNomeDestinatario, pszCNPJTomador,
								pszSCISCS, pszCNPJEmitente, pszBairro,
								pszCidade, pszUF, pszNomeFantasiaEmitente,
								pszNomeRazaoSocialEmitente, pszNomeCidadeEmitente};		
		
		ret = ns.abrirNFSePersistencia(sValidadas);
		log(16, "aCFAbrir_NFSe(" + ret + ")");
		return ret;

	} catch (TelleviaException ex) {
		if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			log(16, "aCFAbrir_NFSe(" + ex.getMessage() + ")");
			throw ex;
		} else {
			log(16, "aCFAbrir_NFSe(" + ex.getCode() + ")");
			return ex.getCode();
		}
	}

}
	

	
	public int acfVender_NFSe(String pszTipoEmitente, String pszCPFDestinatario,
			String pszNomeDestinatario, String pszCNPJTomador, String pszSCISCS,
			String pszCNPJEmitente, String pszBairro, String pszCidade,
			String pszUF, String pszNomeFantasiaEmitente, String pszNomeRazaoSocialEmitente,
			String pszNomeCidadeEmitente,String pszNomeFantasia) throws TelleviaException {

		log(1, "acfVender_NFSe(" + pszTipoEmitente + ", "
				+ pszCPFDestinatario + ", " + pszNomeDestinatario + ", "
				+ pszCNPJTomador + ", " + pszSCISCS + ", " + pszCNPJEmitente
				+ ", " + pszBairro + ", " + pszCidade + ", " + pszUF + ", "
				+ pszNomeFantasiaEmitente + ", " + pszNomeRazaoSocialEmitente
				+ ", " + pszNomeCidadeEmitente + ", " + pszNomeFantasia +")");

		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}
			ns.GerarXmlAuxiliar();
			String [] sValidadas = {pszTipoEmitente, pszCPFDestinatario,
									pszNomeDestinatario, pszCNPJTomador,
									pszSCISCS, pszCNPJEmitente, pszBairro,
									pszCidade, pszUF, pszNomeFantasiaEmitente,
									pszNomeRazaoSocialEmitente, pszNomeCidadeEmitente,
									pszNomeFantasia};
			
			int iRet = ns.venderNFCePersistencia(sValidadas);

			log(16, "acfVender_NFSe(" + iRet + ")");
			return iRet;
		}

		catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "acfVender_NFSe(" + ex.getMessage() + ")");
				throw ex;
			}
			else
			{
				log(16, "acfVender_NFSe(" + NFCe.erro + ")");
				// The code returned is NFCe.erro, not the exception's own code.
				return NFCe.erro;
			}
		}
	}
	

	/**
	 * Closes the RPS and sends it, optionally keeping a copy of the XML. It then polls until the
	 * document is confirmed, advances the RPS number and prints the layout.
	 */
	public int tcfEncerrar_NFSe(String pszCPF) throws TelleviaException {
		
		log(1, "tcfEncerrar_NFSe(" + pszCPF + ")");
		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}
			ns.GerarXmlAuxiliar(); 

			// This one-element array holds the web service reply as an output parameter.
			String[] pszMsgRetorno = new String[1];

			ns.encerrarNFSePersistencia(pszCPF);
			
			String xmlEnvio = ns.gerarXmlEnvio(); 
			
			// Only this exact UTF-8 declaration followed by CRLF is stripped; after that all CRLFs
			// are removed.
			xmlEnvio = xmlEnvio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
			xmlEnvio = xmlEnvio.replace("\r\n", "");	

			String HistoricoXML = Utils.pesquisarValor("NFSe\\HistoricoXML", Utils.TIPO_NFSE);
			boolean bHist = HistoricoXML.equals("1");
			
			if (bHist){
				log(16, "HistoricoXML [ 1 ]");

				String NumeroRPS = Utils.fnRetornarValorTagXML(xmlEnvio, "RPSNumero");
				String SerieRPS = Utils.fnRetornarValorTagXML(xmlEnvio, "RPSSerie");
				String EmpCNPJ = Utils.fnRetornarValorTagXML(xmlEnvio, "CNPJ_prest");

				// The file name is CNPJ_Number_Series, e.g. "111", "15" and "A" give
				// "111_15_A.xml".
				String nomeArquivoXML = EmpCNPJ + "_" + NumeroRPS + "_" + SerieRPS;

				log(16, "Nome do arquivo gravado [ " + nomeArquivoXML + ".xml ]");
				Utils.fnGravarLocalArquivo(xmlEnvio, nomeArquivoXML, ".xml", "", Utils.TIPO_NFSE);
			}
				
			// This must run before any send, because wsEnviarCupomNFSe and fnConsultaNFSe read
			// these three builders.
			memorizarInformacoesEnvioNfse();
			
			ret = wsEnviarCupomNFSe(xmlEnvio, empPK_Nfse.toString(),
					empCO_Nfse.toString(), empCK_Nfse.toString(), pszMsgRetorno, "",
					true, false);
			
			String[] pszMensagemRetorno = new String[1];
			pszMensagemRetorno[0] = "";
			
			int iRetorno = ns.fnVerificarRetornoWebServiceNFSe(pszMsgRetorno[0], pszMensagemRetorno); 
			
			String strUltimoRpsEmitido = "";

			// A result of 1 means the service accepted the RPS. Any other result sets NFSe.erro to
			// -1 and throws with the service's message.
			if (iRetorno == 1) 
			{
				int iTimeoutRet = 0;
				String xmlRetCon = "", sDocSitCodigo = "";

				strUltimoRpsEmitido = NFSe.pesquisarValor("NFSe\\rpsNumero", Utils.TIPO_NFSE);
				String strRpsSerie = NFSe.pesquisarValor("NFSe\\rpsSerie", Utils.TIPO_NFSE);
				
				// Start and end are the same RPS number, so the query covers a single document.
				String xmlCon = ns.consultaNFSe("NUM", strUltimoRpsEmitido, strUltimoRpsEmitido, strRpsSerie, ""); 
				xmlCon = xmlCon.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", ""); 
				xmlCon = xmlCon.replace("\r\n", "");
				
				// NFSe\TimeoutRet is a count of attempts, each followed by a 3-second pause, so 10
				// waits about 30 seconds at most. With 0 the loop never runs and the call fails
				// with -1. A non-numeric value throws NumberFormatException, which the
				// TelleviaException handler below does not catch.
				iTimeoutRet = Integer.valueOf(NFSe.pesquisarValor("NFSe\\TimeoutRet", Utils.TIPO_NFSE));

				// Poll the service until the document reaches situation 100
				for (int iTentativa = 0; iTentativa < iTimeoutRet; iTentativa++) { 
					xmlRetCon = fnConsultaNFSe(xmlCon, "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>N</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>");
					
					// A null reply retries at once, without the 3-second pause.
					if (xmlRetCon == null) 
						continue;

					sDocSitCodigo = Utils.fnRetornarValorTagXML(xmlRetCon, "DocSitCodigo"); 
					if (sDocSitCodigo.trim().equals("100")) 
						break;

					// An interrupt only cuts the current pause short; polling goes on.
					try { 
						Thread.sleep(3000); 
					} catch (InterruptedException e) { 
					}
				}

				if(sDocSitCodigo.trim().equals("100"))
				{
					// The RPS counter moves on only once the document has reached situation 100,
					// e.g. "41" is stored back as "42".
					Integer iNovoRpsEmitido = Integer.valueOf(strUltimoRpsEmitido) + 1;
					String strRpsEmitido = String.valueOf(iNovoRpsEmitido);

			    	String pszIdentificacao = "NFSe\\rpsNumero";

					NFSe.RegAlterarValor(pszIdentificacao, strRpsEmitido, Utils.TIPO_NFSE);
				
					log(16, "rpsNumero [ " + iNovoRpsEmitido + " ]");

					ret = GerarArquivoFormatadoNF_NFSe();
				}
				else
				{
					throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Nao foi possivel obter retorno desta nota. Falha na comunicacao com servidor.");
				}
			}
			else
			{
				NFSe.erro = -1;
				log(16, "Erro ao enviar nota ao WebService [ " + pszMensagemRetorno[0] + " ]");
				throw new TelleviaException(pszMensagemRetorno[0]);
			}
			
			log(16, "tcfEncerrar_NFSe(" + ret + ")");
			return ret;
		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tcfEncerrar_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "tcfEncerrar_NFSe(" + ex.getCode() + ")");
				return ex.getCode();
			}
		}
	}
	
	private String fnConsultaNFSe(String pszXML, String pszDadosAdicionais)
	{
		try {
			
			String[] pszMsgRetorno = new String[1];
	
			wsEnviarCupomNFSe(pszXML, empPK_Nfse.toString(), 
												empCO_Nfse.toString(), 
												empCK_Nfse.toString(), 
												pszMsgRetorno, 
												pszDadosAdicionais, 
												true, 
												false);
	
			
			 ns.preencherInfoRetWS(pszMsgRetorno[0], 2, Utils.TIPO_NFSE);
		
			return pszMsgRetorno[0].trim();
			
		}
		catch (TelleviaException ex) 
		{	
			// Every failure here becomes code -1 with a generic message.
			throw  new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro ao consultar NFSe");
		}
	}
	
	private int GerarArquivoFormatadoNF_NFSe() throws TelleviaException
	{
		log(1, "GerarArquivoFormatadoNF_NFSe()");
		try
		{
			if(!iniciadoNFCe){
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();
			
			String arquivoFormatado =  ns.gerarArquivoFormatado_Nfse().toString();
			
			NFSe.gerarArquivo(arquivoFormatado, ".LayoutPersistencia.txt");		
			
			int iRetEnvio;
			// When this setting is "2", the layout is only saved to file and nothing is sent to
			// the printer.
			if (!NFSe.pesquisarValor("NFSe\\ImpressaoCompleta", Utils.TIPO_NFSE).equals("2")){	
				iRetEnvio = enviarComando(arquivoFormatado);
				
				if(iRetEnvio != 0) {
					throw new TelleviaException(0,"Erro ao comunicar com a impressora");
				}
			}
			
			log(16, "GerarArquivoFormatadoNF_NFSe(" + 1 + ")");
			return 1;
		}
		catch (TelleviaException ex)
		{
			String strMensagem = ex.getMessage();
			
			// A disconnected printer with NFSe.erro equal to 1 always throws here, whatever
			// TRATAEXCECAO says.
			if (!comm.isConnected() && NFSe.erro == 1)
			{
				throw new TelleviaException(0, "Erro de comunicacao com a impressora");
			}
			
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "GerarArquivoFormatadoNF_NFSe(" + ex.getMessage() + ")");
				// The message gets an "Erro: " prefix and the original code is not passed on.
				throw new TelleviaException("Erro: " + strMensagem);
			}
			else
			{
				log(16, "GerarArquivoFormatadoNF_NFSe(" + ex.getCode() + ")");
				return ex.getCode();
			}
		}
	}
	
	/**
	 * Loads the three NFSe registry values used to authenticate each web service call.
	 */
	void memorizarInformacoesEnvioNfse()
	{
		char[] empCK = new char[100];
		char[] empCO = new char[100];
		char[] empPK = new char[100];
		
		 NFSe.retornarValorTag("NFSe\\EmpCK", empCK, Utils.TIPO_NFSE);
		 NFSe.retornarValorTag("NFSe\\EmpPK", empPK, Utils.TIPO_NFSE);
		 NFSe.retornarValorTag("NFSe\\EmpCO", empCO, Utils.TIPO_NFSE);
		
		// trim() also drops the trailing '\0' fill of the 100-char buffers, because it removes
		// every char at or below a space.
		empCK_Nfse = new StringBuilder(String.valueOf(empCK).trim());
		empPK_Nfse = new StringBuilder(String.valueOf(empPK).trim());
		empCO_Nfse = new StringBuilder(String.valueOf(empCO).trim());
	}
	
	
    private int wsEnviarCupomNFSe(String documento, String chaveEmpresa,String codigoEmpresa, String senha,
    		String[] resposta,String tpAmbiente, boolean logo, boolean assinatura) throws TelleviaWebServiceException  {
        try{
            int retorno = 10; 
            log(1, "Inicia Web services!");            
            String senhaMD5 = ns.gerarMD5(senha, documento.replaceAll("\r\n", ""));
            String valor = ns.gerarXmlInfo(this.context, 5, 10, 0, Utils.TIPO_NFSE);
            
            String[] url = new String[4];
			
			if(chaveEmpresa == null || chaveEmpresa.trim().equals("")){
			    throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
			}
			
            url[0] = "";
            url[1] = "https://app.invoicy.com.br/arecepcao.aspx?wsdl";
            url[2] = "https://homolog.invoicy.com.br/arecepcao.aspx?wsdl";
            url[3] = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";            
            
			int ind = Integer.valueOf(NFSe.pesquisarValor("NFSe\\tpAmb", Utils.TIPO_NFSE));
			
			// A configured NFSe\EnderecoServidor wins over the address picked by tpAmb, as for the NFC-e.
			String enderecoServidor = NFSe.pesquisarValor("NFSe\\EnderecoServidor", Utils.TIPO_NFSE);
			HttpTransportSE transporte = new HttpTransportSE(enderecoServidor.trim().isEmpty() ? url[ind] : enderecoServidor, getTimeout());
			
			SoapObject request = new SoapObject("InvoiCy", "Execute");
			
			SoapObject Invoicy_ = new SoapObject("InvoiCy", "InvoiCy");
			SoapObject Informacoes_ = new SoapObject("InvoiCy", "Informacoes");
       		SoapObject Cabecalho_ = new SoapObject("InvoiCy", "Cabecalho");
			SoapObject Dados_ = new SoapObject("InvoiCy", "Dados");
			SoapObject DadosItem = new SoapObject("InvoiCy", "DadosItem");
			
			Informacoes_.addProperty("Texto", valor);			
			
			Cabecalho_.addProperty("EmpPK", chaveEmpresa);
			Cabecalho_.addProperty("EmpCK", senhaMD5);
			Cabecalho_.addProperty("EmpCO", codigoEmpresa);
			
			Invoicy_.addProperty("Cabecalho", Cabecalho_);
			Invoicy_.addProperty("Informacoes", Informacoes_);
			
			DadosItem.addProperty("Documento", documento);
			DadosItem.addProperty("Parametros", tpAmbiente);
			
			Dados_.addProperty("DadosItem", DadosItem);
			
			Invoicy_.addProperty("Dados", Dados_);
					
			request.addProperty("Invoicyrecepcao", Invoicy_);					

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			envelope.setOutputSoapObject(request);

			envelope.dotNet = true;

			log(1, "Inicia envio ");
			transporte.call("InvoiCy/Execute", envelope);			
			Object response = envelope.getResponse();			
			
			if(NFSe.fnGravarLocalArquivo(String.valueOf(response), "RetornoWSNS", ".txt", "",Utils.TIPO_NFSE) == -1){
				throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro ao gerar arquivo de retorno do envio da NFSe");
			}
			
			log(1, "NFSe enviada com sucesso");
			if (response != null) {
				if (response instanceof SoapObject) {				
					SoapObject TMensagem = (SoapObject) ((SoapObject) ((SoapObject) response)
							.getProperty("Mensagem")).getProperty("MensagemItem");				
					SoapPrimitive stStatus = (SoapPrimitive) TMensagem.getProperty("Codigo");
					
					SoapPrimitive documentoTMP = null;
					SoapObject  VetorDocumento = (SoapObject)TMensagem.getProperty("Documentos");
					for(int i=0; i < VetorDocumento.getPropertyCount(); i++){
						documentoTMP = (SoapPrimitive) ((SoapObject)VetorDocumento.getProperty(i)).getProperty("Documento");					    
						log(1, "Pegando resposta webService");
						resposta[i] = documentoTMP.toString();
					}
					
					setTipoEnvio(null);
					
					resposta[0] = documentoTMP.toString();
					
					retorno = 1;

				} else {
					log(1, "Erro ao pegar resposta");
					throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao pegar a resposta. (" +response.toString() + ")");
				}
			} else {
				throw new TelleviaException(Utils.D_RET_ERRO_METODO,"Erro ao pegar a resposta. Resposta NULA.");
			}			
            
            log(16, "Web Service Executado com sucesso!");
            return retorno;

        } catch (Exception e){
        	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
        		throw new TelleviaComunicacaoException("Contingencia");		
			}	
             
        }
		return -1;
    }
    
    public int ImprimeCodBarras(String comando, String dados, String largura, String altura) throws TelleviaException {
    	log(1, "ImprimeCodBarras(" + comando + ", " + dados + ", " + largura + ", " + altura + ")");
    	try{
    		int retorno = -1;
        	retorno = enviarComando(Utils.ImprimeCodBarras( comando, dados, largura, altura));
        	if ( retorno == -1 ) {
        		throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro encontrado: Erro ao enviar comando");
        	}
        	
        	if ( !comando.equals("QRCODE") && !altura.contains("H") ){
	        	char[] resposta = new char[6];
	        	retorno = respostaComando(resposta);
	        	
	        	if ( !String.valueOf(resposta).contains(":E00") ) {
	        		throw new TelleviaException(Utils.D_RET_ERRO_METODO, "Erro encontrado: Resposta do comando incompleta");
	        	}
        	}
        	
        	log(16, "ImprimeCodBarras(" + retorno + ")");
        	return retorno;
    	}catch(TelleviaException e){
    		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
    			log(16, "ImprimeCodBarras(" + e.getMessage() + ")");
        		throw e;		
			}
    		
    		log(16, "ImprimeCodBarras(" + e.getCode() + ")");
    		return e.getCode();	
    	}
    }
    
    private void preDispatch(int dispatch) throws TelleviaException{
		if ( dispatch == dispatchEnvio ){
			String param = mpConstFramework.get("FECHARCOMUNICACAO").trim();
    		if ( param != null ){
	    		if ( !comm.getPszTipoComunicacao().equalsIgnoreCase("SOCKET") ){
	    			if ( param.equalsIgnoreCase("TRUE") ){
	    				comm.iniciar();
	    			}
	    		}else{
	    			comm.iniciar();
	    		}
    		}		
		}
	}
    
    private void posDispatch(int dispatch) throws TelleviaException{		
		
		Iterator<String> it = mpConstFramework.keySet().iterator(); 		
		String chave = ""; 
		if ( dispatch == dispatchResposta){
			while ( it.hasNext() ) {
				chave = it.next();
				if ( (chave.equals("FECHARCOMUNICACAO")) && 
        				mpConstFramework.get(chave.trim()).equalsIgnoreCase("TRUE") ){
        			if ( comm.produto == 0){
        				if ( String.valueOf(nomeImpressora_Nfce).equals("TELLEVIA") ){
		        			char[] resp = new char[1];
		        			char[] respBits = {'1','1','1','1','1','1','1','1'};
		        			// polls the printer status until the last bit of the reply is cleared
		        			while ( respBits[7] =='1'  ){	        				
		        				enviarReceberComandoInterno("\u0005", resp);
		        				respBits = (String.format("%08d",Integer.valueOf(Integer.toBinaryString(resp[0])))).toCharArray();
		        			}				
		        			comm.fechar();
        				} else {
        					comm.fechar();  
        				}
        			}		        			
        		}				
			}			
		}else if ( dispatch == dispatchParametro ){
			while ( it.hasNext() ) {
				chave = it.next();
				if ( chave.equals("APLICACONFIGURACAO") ){
					if ( blFlagAplicaComunicacao ){
						if ( mpConstFramework.get(chave.trim()).equalsIgnoreCase("TRUE") ){
							try{
								 comm.fechar();
								 comm.iniciar();
					    		 blFlagAplicaComunicacao = false;
							}catch(TelleviaComunicacaoException e){
								throw new TelleviaComunicacaoException(
										"Nao pode executar a Aplicacao das configuracoes de Comunicacao. [CAUSE :" + e.getMessage() + "]");
							}
						}
					}
				}
			}
		}			
	}
  
    
    private int fnImprimirQrcodeBMP(String conteudo) throws WriterException {
		int retorno = 0;

		byte[] quadruple = {27, 42};
		byte[] spaceOne = {27, 51};
		byte[] newLine = {10};
		int offset = 0;

		try{
			if (bmp == null) { bmp = new BMP(); }
			Bitmap image = bmp.fnGerarQrcodeBMP(conteudo);
			BitSet bits = bmp.getBitsImageData(image);
			int gScale = 24;
			
			byte xLow = (byte)(image.getWidth() & 0xff);
			byte xHigh = (byte)((image.getWidth() >> 8) & 0xff);
			byte[] cmd = bmp.buildPOSCommand(quadruple, (byte)33, xLow, xHigh);
			byte[] cmd1 = bmp.buildPOSCommand(spaceOne, (byte)gScale);
			byte[] spaceSet = bmp.buildPOSCommand(spaceOne, (byte)30);
			
			enviarComando(cmd1);
			while (offset < image.getHeight()) {
				enviarComando(cmd);
				byte[] imageSet = new byte[image.getWidth() * 3];

				int x = 0;

				for (int i = 0; i < image.getWidth(); i++) {
					for (int j = 0; j < 3; j++) {
						byte val = 0;
						for (int k = 0; k < 8; k++) {
							int idx = ((offset / 8 + j) * 8 + k) * image.getWidth() + i;
							val |= ((byte)(((idx < bits.length() ? (bits.get(idx) ? 1 : 0) : 0) << (7 - k))));
						}
						imageSet[x + j] = val;
					}

					x += 3;
				}

				enviarComando(imageSet);
				offset += gScale;
				enviarComando(newLine);
				Thread.sleep(50);
			}
			enviarComando(spaceSet);
			
			Thread.sleep(100);
			
			retorno = 1;
		} catch (Exception e) {
			retorno = 0;
		}
		return retorno;
	}
    
    private int fnImprimirLogoBMP() {
		int retorno = 0;

		byte[] quadruple = {27, 42};
		byte[] spaceOne = {27, 51};
		byte[] newLine = {10};
		int offset = 0;

		try {
			if (bmp == null) { bmp = new BMP(); }
			String dir = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", Utils.TIPO_NFCE);
			
			if ( (dir == null) || (dir.isEmpty()) ){
				enviarComando("\u001cp\u00010\r\n");
				return 1;
			}
			
			Bitmap image = null;
			FileInputStream fisLogo = null;
			try {
				fisLogo = new FileInputStream(new File(dir));
				image = BitmapFactory.decodeStream(fisLogo);
			} catch (FileNotFoundException e) {
				return 1;
			} finally {
				if (fisLogo != null) {
					try {
						fisLogo.close();
					} catch (IOException e) {
					}
				}
			}
			
			BitSet bits = bmp.getBitsImageData(image);

			int gScale = 24;
			
			byte xLow = (byte)(image.getWidth() & 0xff);
			byte xHigh = (byte)((image.getWidth() >> 8) & 0xff);
			byte[] cmd = bmp.buildPOSCommand(quadruple, (byte)33, xLow, xHigh);
			byte[] cmd1 = bmp.buildPOSCommand(spaceOne, (byte)gScale);
			byte[] spaceSet = bmp.buildPOSCommand(spaceOne, (byte)30);
			
			enviarComando(cmd1);
			while (offset < image.getHeight()) {
				enviarComando(cmd);
				byte[] imageSet = new byte[image.getWidth() * 3];

				int x = 0;

				for (int i = 0; i < image.getWidth(); i++) {
					for (int j = 0; j < 3; j++) {
						byte val = 0;
						for (int k = 0; k < 8; k++) {
							int idx = ((offset / 8 + j) * 8 + k) * image.getWidth() + i;
							val |= ((byte)(((idx < bits.length() ? (bits.get(idx) ? 1 : 0) : 0) << (7 - k))));
						}
						imageSet[x + j] = val;
					}

					x += 3;
				}

				enviarComando(imageSet);
				offset += gScale;
				enviarComando(newLine);
				Thread.sleep(50);
			}
			enviarComando(spaceSet);
			
			Thread.sleep(100);
			
			retorno = 1;
		} catch (Exception e) {
			retorno = 0;
		}
		return retorno;
	}
    
    private class LogMemoria implements ITraceListener{
    	private int capacidade;
    	private String[] logs;
    	private int iniFila = 0;
    	private int finFila = 0;
    	private boolean active = false;
    	
        LogMemoria(){
        	
        }
        
        void iniciaLog(int tam){
        	if (active){
        		if (this.capacidade != tam){
        			this.modificaCapacidade(tam);
        		}
        		
        		return;
        	}
        	
        	this.logs = new String[tam];
        	
        	TelleviaLogger.getReference().addTraceListener(this);
        	
        	this.active = true;
        	TelleviaLogger.getReference().setActive(this.active);
        	this.capacidade = tam;
        }

        void fechaLog(){
        	if (active == false){
        		return;
        	}
        	
        	TelleviaLogger.getReference().removeTraceListener(this);
        	this.iniFila = 0;
        	this.finFila = 0;
        	
        	this.active = false;
        }
        
        int mostrarLog(String[] lista) throws TelleviaException{        	
        	if (this.isVazio()){
        		throw new TelleviaException("Lista de Logs esta Vazia.");
        	}

        	if (this.isCheio()){
        		if (lista.length < capacidade){
        			throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" + lista.length + " < " + capacidade + "]");
        		}
        	}else if (lista.length < this.finFila - this.iniFila){
        		throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" + lista.length + " < " + (this.finFila - this.iniFila) + "]");
        	}       	
    		
        	int i = 0;
        	int ini = this.iniFila;
        	do{
        		lista[i] = logs[ini];
        		try {
					Thread.sleep(5);
				} catch (InterruptedException ex) {
				}
				i++;
        		
        		ini = ++ini % this.capacidade;
        		
        	}while (ini != this.finFila);

            return(0);
        }

        int resetarLog(){
        	if (this.logs == null){            	
            	return (0);
            }
        	
        	this.iniFila = 0;
        	this.finFila = 0;
            
            for (int i = 0; i < this.logs.length; i++){
                 logs[i] = null;
            }
            
            return 0;
        }
        
        private void modificaCapacidade(int tam){
        	int i;
        	String[] logs;
        	
        	logs = this.logs;
        	this.logs = new String[tam];
        	
        	int ini = this.iniFila;
        	for (i = 0; i < tam - 1 && ini != this.finFila; i++){
        		this.logs[i] = logs[ini];
        		ini = ++ini % this.capacidade;
        		
            	if (ini == this.finFila){
            		i++;
            		break;
            	}
        	}
        	this.iniFila = 0;
        	this.finFila = i;
        	
        	this.capacidade = tam;
        }
        
        private boolean isCheio(){
        	return (this.iniFila == (this.finFila + 1) % this.capacidade);
        }
        
        private boolean isVazio(){
        	return (this.iniFila == this.finFila);        	
        }
        
        private void enfileira(String mensagem){
        	if (this.isCheio()){
        		this.iniFila = ++this.iniFila % this.capacidade;
        	}
        	
        	this.logs[this.finFila] = mensagem;        	
        	this.finFila = ++this.finFila % this.capacidade;        	
        }

		@Override
		public void traceOcurred(int traceLevel, String tag, String message, Date date) {
			enfileira(date.toLocaleString() + ": [" + tag + "] - " + message);
		}

		@Override
		public boolean check(int traceLevel, String tag) {
			if (!tag.equals(nomeFachada)){
				return false;
			}
			
			// only trace levels 1 and 0x10 are kept in memory
        	if (((traceLevel & 1) != 0) 
        	|| ((traceLevel & 0x10) != 0)){
        		return active;
        	}
        	
			return false;
		}
    }
}
