package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Arrays;
import java.util.Map;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Entry point for the NFC-e operations. Each public call builds the NFC-e state on first use, logs
 * its arguments and its result, and either returns an error code or rethrows, depending on the
 * TRATAEXCECAO setting.
 */
public class TelleviaMobile {

    /**
     * 	VARIAVEIS
     */
	private Map<String, String> mpConstFramework;
	private AComunicacao comm; //Objeto necessário para comunicação com o equipamento.
	
	private  boolean contingenciaOnline = false;
	private boolean contingenciaOffline = false;
	private boolean iniciadoNFCe = false;
	
	private NFCe nf;
	private StringBuilder nomeImpressora_Nfce;
	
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
            if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
            	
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

            if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1).trim().equals("1")) {
            	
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
                        
                        Utils.fnGravarLocalArquivo(xmlRetorno, chaveAcesso, ".xml", "", 1);
                    }
                }
            }

            if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
            	
            	this.log(16, "Numeracao automatica [ 1 ]");
            	
            	// The next number is the stored one plus one: nNF "41" is saved as "42". This
            	// happens before printing. A non-numeric value throws NumberFormatException, which
            	// this catch does not handle.
            	int numeroNF = Integer.valueOf(Utils.pesquisarValor("IDE\\nNF", 1)) + 1;

                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(numeroNF), 1);
                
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
     * @param versaoGNE: versao a ser utilizada
     * @param idLote: parametros enviados junto a cada documento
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
    private int wsEnviarCupomNFCe(String[] dados, String chaveEmpresa, String identificacaoPdv, String chaveEnvio, String versaoGNE, String idLote, int quantidade, String[] refResposta, int endpoint, boolean consultaEntrega, boolean possuiTags) throws TelleviaWebServiceException {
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
                throw new TelleviaException(-14, "Erro encontrado: Nao existe Context setado para conexao com webservice");
            } else {
                // The signature covers only dados[0], with CRLF removed, and is taken before the
                // loop below strips accents and truncates the documents.
                String assinaturaBase64MD5 = this.nf.gerarMD5(chaveEnvio, dados[0].replaceAll("\r\n", ""));

                String textoInformacoes = this.nf.gerarXmlInfo(this.getContext(), 5, 10, 0, 1);

                // O indice 0 nao possui endereco
                String[] links = {"", "https://app.invoicy.com.br/arecepcao.aspx?wsdl", "https://homolog.invoicy.com.br/arecepcao.aspx?wsdl", "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl"};

                String caminhoEndereco = NFCe.pesquisarValor("CONFIGURACAO\\EnderecoServidor", 1);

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
                            throw new TelleviaException(-1, "Erro ao enviar: Codigo " + sitCodigo + ", " + sitDescricao);

                        } else if (sitCodigo.equals("501")) {
                            dados[0] = "<Consulta></Consulta>";
                            throw new TelleviaException(-1, "Erro ao enviar: Codigo " + sitCodigo + ", " + sitDescricao);

                        } else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9")){
                            this.contingenciaOffline = false;
                            NFCe.RegAlterarValor("IDE\\tpEmis", "1", 1);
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
    // </editor-fold>
}
