/*
 * Implements the SAT interface on a vendor library: it opens a USB or concentrator channel once,
 * sends sale and cancellation XML with the activation code and a session number, and parses the
 * pipe-separated reply. On success the Base64 CFe is decoded, its access key is saved as the
 * stored consultation key, and copies are written according to CopiaSeguranca. abreComunicacao
 * must run first, since the other methods use the SAT object it creates.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.framework.mobile.gne.Utils;

import com.ixbefen.sat.comunica.CanalConcentrador;
import com.ixbefen.sat.comunica.CanalUSB;
import com.ixbefen.sat.comunica.SAT;

import org.kobjects.base64.Base64;

public class Urano extends Interface_Sat{
    
    /**
     * Null until abreComunicacao succeeds. status then stays true, so later calls reuse the same
     * channel even if the Concentrador setting changes.
     */
    private SAT URANO = null;
    private boolean status = false;

    @Override
    public boolean abreComunicacao(Context ctx) {
        log(1, "abreComunicacao()");
        
        try {
        	if(status == false){    	
        	    String conc = pesquisarValor("CONFIGURACAO\\Concentrador", TIPO_SAT);
        	    // "0" selects the USB channel built from the Context; any other value selects the
        	    // concentrator.
        	    if (conc.equals("0")) {
        		this.URANO = new SAT(new CanalUSB(ctx));
        		log(1, "abreComunicacao(CANAL GERADO, USB SAT)");
        	    } else {
        		this.URANO = new SAT(new CanalConcentrador());
        		log(1, "abreComunicacao(CANAL GERADO, CONCENTRADOR USB SAT)");
        	    }
        	    status = true;
        	}
            
        } catch (Exception e) {
            log(16, "abreComunicacao(-7)");
            throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT");
        }
        log(16, "abreComunicacao(1)");
        return true; 
    }
	
    @Override
    public String enviaDados(String conteudo, int tipo_de_conexao) {
        // A non-zero connection type means the content is in NFC-e form and is converted to the
        // SAT layout first; 0 sends it as given.
        if (tipo_de_conexao != 0){
            conteudo = ParseNFCe_2_SAT.parseNFCe2Sat(conteudo);
        }

        fnAuditar("XML de envio para o SAT [ " + conteudo + " ]");

        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        String retEnviarDadosVenda = null;

        try {
            retEnviarDadosVenda = URANO.EnviarDadosVenda(numeroSessao(), ativacao, conteudo);
        } catch (Exception e) {
            log(16, "enviaDados(-7) " + e);
            throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT: " + e.getMessage());
        }

        Utils.apagarArquivo("EnvioWS.xml");

        /*O retorno do SAT vem separado por '|', com o status do retorno, a chave e o xml em base64*/

        int tipoSaida = Integer.parseInt(retEnviarDadosVenda.split("\\|")[0]);
        // The reply fields used are [0] output type, [1] state code, [3] message, [6] Base64 CFe
        // and [8] access key. A non-numeric [0] or [1] throws NumberFormatException.
        int aEstadoRetorno = Integer.parseInt(retEnviarDadosVenda.split("\\|")[1]);
        String mensagem = retEnviarDadosVenda.split("\\|")[3];
        log(16, "Retorno do SAT [ " + tipoSaida + " | " + aEstadoRetorno + " | " + mensagem + " ] ");

        // 6000 is the only accepted state for a sale; any other state is thrown with that code and
        // the SAT message.
        if (aEstadoRetorno == 6000) {

            byte[] caracteres = Base64.decode(retEnviarDadosVenda.split("\\|")[6]);
            // Decoded with the platform default charset.
            String xmlArquivo = new String(caracteres);


            String chaveConsulta = retEnviarDadosVenda.split("\\|")[8];
            // cancelaUltimaVenda later reads this key, and fnInfoEstendida_SAT command "4" returns
            // it.
            Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta", chaveConsulta, Utils.TIPO_SAT);
            
            String arquivo = chaveConsulta + ".xml";
            String copiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", Utils.TIPO_SAT);
            
            // "0" writes two files, "1" only the key-named file and "2" only the AD copy. Other
            // values write nothing, but the XML is still returned. Example: key "CFe3519..." gives
            // "CFe3519....xml" and "AD3519....xml".
            if(copiaSeguranca.equals("0")){
                
                gerarArquivoSAT(xmlArquivo, arquivo);
                log(16, "Arquivo gerado [ " + arquivo + " ]");		
                arquivo = "AD" + arquivo.replace("CFe", "");		
                gerarArquivoSAT(xmlArquivo, arquivo);		           
                log(16, "Arquivo gerado [ " + arquivo + " ]");  

            }else if(copiaSeguranca.equals("1")){
                log(16, "Arquivo gerado [ " + arquivo + " ]");
                gerarArquivoSAT(xmlArquivo, arquivo);
                
            }else if(copiaSeguranca.equals("2")){
                    
                arquivo = "AD" + arquivo.replace("CFe", "");		
                gerarArquivoSAT(xmlArquivo, arquivo);		           
                log(16, "Arquivo gerado [ " + arquivo + " ]");
            }         
            
            return xmlArquivo;           
        } else {
            throw new TelleviaException(aEstadoRetorno, "Erro retornado pelo SAT: " + mensagem);
        }	
	
    }

    @Override
    public String cancelaUltimaVenda(String xml) {
        
        log(16, "XML de envio para o SAT [ " + xml + " ] ");

        String retCancelaUltimaVenda = null;
        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        // The key comes from configuration, where gerarXmlCancelamentoUltimaVenda stored it, and
        // is sent alongside the XML.
        String chaveConsulta = pesquisarValor("CONFIGURACAO\\chaveConsulta", TIPO_SAT);

        try {
            retCancelaUltimaVenda = URANO.CancelarUltimaVenda(numeroSessao(), ativacao, chaveConsulta, xml);
        } catch (Exception e) {
            log(16, "cancelaUltimaVenda(-7) " + e);
            throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT: " + e.getMessage());
        }

        int tipoSaida = Integer.parseInt(retCancelaUltimaVenda.split("\\|")[0]);
        int aEstadoRetorno = Integer.parseInt(retCancelaUltimaVenda.split("\\|")[1]);
        String mensagem = retCancelaUltimaVenda.split("\\|")[3];
        log(16, "Retorno do SAT [ " + tipoSaida + " | " + aEstadoRetorno + " | " + mensagem + " ] ");

        // 7000 is the only accepted state for a cancellation.
        if (aEstadoRetorno == 7000) {

            byte[] caracteres = Base64.decode(retCancelaUltimaVenda.split("\\|")[6]);
            String xmlArquivo = new String(caracteres);

            // After success, the stored key becomes the one returned for the cancellation
            // document.
            String chaveConsulta1 = retCancelaUltimaVenda.split("\\|")[8];
            Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta", chaveConsulta1, Utils.TIPO_SAT);
            String arquivo = chaveConsulta1 + ".xml";
            String copiaSeguranca = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", Utils.TIPO_SAT);
            
            if(copiaSeguranca.equals("0")){
                
                gerarArquivoSAT(xmlArquivo, arquivo);
                log(16, "Arquivo gerado [ " + arquivo + " ]");
                // Cancellation copies use the "ADC" prefix, so "CFe3519....xml" becomes
                // "ADC3519....xml".
                arquivo = "ADC" + arquivo.replace("CFe", "");
                gerarArquivoSAT(xmlArquivo, arquivo);            
                log(16, "Arquivo gerado [ " + arquivo + " ]");
                
            }else if(copiaSeguranca.equals("1")){
                
                gerarArquivoSAT(xmlArquivo, arquivo);
                log(16, "Arquivo gerado [ " + arquivo + " ]");
            
            }else if(copiaSeguranca.equals("2")){
                    
                arquivo = "ADC" + arquivo.replace("CFe", "");		
                gerarArquivoSAT(xmlArquivo, arquivo);		           
                log(16, "Arquivo gerado [ " + arquivo + " ]");
                
            }            
           
            return xmlArquivo;
        } else {
            throw new TelleviaException(aEstadoRetorno, "Erro retornado pelo SAT: " + mensagem);
        }
    }
	
    @Override
    public int ConsultarStatusOperacional(){
        log(1, "ConsultarStatusOperacional()");

        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        // This call is not wrapped in try, so library exceptions reach the caller unchanged.
        String retStatusOperacional = URANO.ConsultarStatusOperacional(numeroSessao(), ativacao);

        log(16, "Retorno do SAT [ " + retStatusOperacional + " ]");

        int aEstadoRetorno = Integer.parseInt(retStatusOperacional.split("\\|")[1]);  

        // Any state other than 10000 throws TelleviaSatException.
        if (aEstadoRetorno != 10000) {
            throw new TelleviaSatException(aEstadoRetorno, "Falha na consulta do status operacional");
        } else {

            String versaoDadosEnt = pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", TIPO_SAT);

            // Field [19] of the reply is saved as the data-entry version only when the stored
            // value is the "xx.xx" placeholder or empty; a version already set is never
            // overwritten here.
            if (versaoDadosEnt.trim().equals("xx.xx")  || fnTaVazio(versaoDadosEnt)) {
                RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", retStatusOperacional.split("\\|")[19], TIPO_SAT);
            }

            log(16, "ConsultarStatusOperacional(" + aEstadoRetorno + ")");
            return aEstadoRetorno;
           
        }
    }

}
