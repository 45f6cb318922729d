package br.com.tellevia.framework.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
	
	private int     dispatchEnvio      = 20000;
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
	
			// Discovery is cancelled as soon as it reports running. The list is built from bonded
			// devices only, not from discovered ones.
			btAdapter.startDiscovery();
			
			while( !btAdapter.isDiscovering() )
			{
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
				throw new TelleviaException( -1, "Erro encontrado: " +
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
				throw new TelleviaException( -1, "Erro encontrado: " +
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
				throw new TelleviaException( -1, "Erro encontrado: " +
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
}
