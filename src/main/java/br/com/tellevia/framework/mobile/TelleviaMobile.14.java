package br.com.tellevia.framework.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.BitSet;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TelleviaMobile {
    private Context context;
    private BMP bmp;
	private int dispatchEnvio = 20000;
	private int dispatchResposta = 20000;
	private int dispatchParametro = 30000;
    private boolean blFlagAplicaComunicacao = false;
    private StringBuilder nomeImpressora_Nfce;

    private NFSe ns;

    private String nomeFachada;

    private AComunicacao comm;
	
	private Map<String,String> mpConstFramework;	
	
    private int wsEnviarCupomNFSe(String documento, String chaveEmpresa,String codigoEmpresa, String senha,
    		String[] resposta,String tpAmbiente, boolean logo, boolean assinatura) throws TelleviaWebServiceException  {
        try{
            int retorno = 10; 
            log(1, "Inicia Web services!");            
            String senhaMD5 = ns.gerarMD5(senha, documento.replaceAll("\r\n", ""));
            String valor = ns.gerarXmlInfo(this.context, 5, 10, 0, 0);
            
            String[] url = new String[4];
			
			if(chaveEmpresa == null || chaveEmpresa.trim().equals("")){
			    throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
			}
			
            url[0] = "";
            url[1] = "https://app.invoicy.com.br/arecepcao.aspx?wsdl";
            url[2] = "https://homolog.invoicy.com.br/arecepcao.aspx?wsdl";
            url[3] = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";            
            
			int ind = Integer.valueOf(NFSe.pesquisarValor("NFSe\\tpAmb", 0));
			
			HttpTransportSE transporte = new HttpTransportSE(url[ind],getTimeout());
			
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
			Object response = (Object)envelope.getResponse();			
			
			if(NFSe.fnGravarLocalArquivo(String.valueOf(response), "RetornoWSNS", ".txt", "",0) == -1){
				throw new TelleviaException(-52, "Erro ao gerar arquivo de retorno do envio da NFSe");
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
					throw new TelleviaException(-1,"Erro ao pegar a resposta. (" +response.toString() + ")");
				}
			} else {
				throw new TelleviaException(-1,"Erro ao pegar a resposta. Resposta NULA.");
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
        		throw new TelleviaException(-1, "Erro encontrado: Erro ao enviar comando");
        	}
        	
        	if ( !comando.equals("QRCODE") && !altura.contains("H") ){
	        	char[] resposta = new char[6];
	        	retorno = respostaComando(resposta);
	        	
	        	if ( !String.valueOf(resposta).contains(":E00") ) {
	        		throw new TelleviaException(-1, "Erro encontrado: Resposta do comando incompleta");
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
			String dir = Utils.pesquisarValor("CONFIGURACAO\\LocalLogo", 1);
			
			if ( (dir == null) || (dir.isEmpty()) ){
				enviarComando("\u001cp\u00010\r\n");
				return 1;
			}
			
			Bitmap image = null;
			try {
				image = BitmapFactory.decodeStream(new FileInputStream(new File(dir)));
			} catch (FileNotFoundException e) {
				return 1;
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
        	for (i = 0; i<tam; i++){
        		this.logs[i] = logs[ini];
        		ini = ++ini % this.capacidade;
        		
            	if (ini == this.finFila){
            		break;
            	}
        	}
        	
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
