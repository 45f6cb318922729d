package br.com.tellevia.frameworksat.mobile;

import android.content.Context;

import br.com.tellevia.frameworksat.geral.Sat;
import br.com.tellevia.frameworksat.geral.Usb;
import br.com.tellevia.frameworksat.geral.Utils;

/**
 * Classe TelleviaMobileSAT, responsavel por interagir com
 * o Framework Mobile.
 */
public class TelleviaMobileSAT {

    /**
     * Atributo Sat
     */
    private Sat SAT = null;
    /**
     * Atributo Utils
     */
    private Utils UTIL = null;
    /**
     * Atributo Usb
     */
    private Usb USB = null;
    /**
     * Atributos de versao Mobile
     */
    private final static int MAJOR_VERISON = 1;
    /**
     * regRetornarVersaoDriver prints these with two digits each, so 1, 1 and 4 become "01.01.04".
     */
    private final static int MINOR_VERSION = 1;
    private final static int BUILD_VERSION = 4;
    /**
     * LVL_MAIN indents the entry and exit lines of the public calls. LVL_FUNC gives audit messages
     * inside them one more space.
     */
    private static final int LVL_MAIN = 1;
    private static final int LVL_FUNC = 2;

    /**
     * Construtor padrão, nele é montado e intanciado todos as variaveis que
     * serão utilizadas durante a execução e uso.
     * Objetivo: Gerar instancia para uso
     * @param appContext Recebe o estado de aplicação
     * @throws Exception Exceção
     */
    public TelleviaMobileSAT(Context appContext) throws Exception {

        // The three helpers are built only here and are never reassigned. An exception from any of
        // them reaches the caller and no instance is returned.
        SAT = new Sat();
        UTIL = new Utils();
        USB = new Usb(appContext);
    }

    /**
     * Retorna a versão atual da TelleviaSAT Framework
     * @return Retorna a versão do Framework
     */
    public String regRetornarVersaoDriver() {

        // A single empty parameter is skipped by the logger, so the entry shows as
        // "regRetornarVersaoDriver()".
        UTIL.fnAbrirFuncao("regRetornarVersaoDriver", LVL_MAIN, "");

        String szVersao = String.format("%02d.%02d.%02d", MAJOR_VERISON, MINOR_VERSION, BUILD_VERSION);

        // The version string is both logged and returned.
        return UTIL.fnSairFuncao("regRetornarVersaoDriver", LVL_MAIN, szVersao);
    }

    /**
     * Executa o comando AtivarSAT.
     *
     * @param numSessao     Sessão do comando.
     * @param subComando    Sub comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param cnpjEmitente  CNPJ do emitente.
     * @param codigoUF      Código da UF.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String AtivarSAT(int numSessao, int subComando, String codigoAtivacao, String cnpjEmitente, int codigoUF) throws Exception {

        // The int arguments are turned into strings because the logger takes only Strings. The
        // activation code and the CNPJ are written to the log as given. A null string argument throws
        // NullPointerException here, before the try block and before any USB traffic.
        UTIL.fnAbrirFuncao("AtivarSAT", LVL_MAIN, numSessao + "", subComando + "", codigoAtivacao, cnpjEmitente, codigoUF + "");

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        // Every public command follows this pattern: open the USB link only when fnConexao reports
        // none, build the command, write it, read the answer and strip its first 3 characters. The
        // link stays open after a successful call and is closed only when an exception is thrown.
        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            // In the check below, a null command, or a write or read returning 0 or less, leaves
            // szRetornoFim null. The method then returns null without throwing. The read runs only
            // after a positive write. 1800000 is the largest read limit in this class and is
            // shared with AssociarAssinatura and AtualizarSoftwareSAT.
            String szComando = SAT.fnAtivarSAT(numSessao, subComando, codigoAtivacao, cnpjEmitente, codigoUF);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(1800000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            // The connection is closed first, then the message is logged and the same exception
            // object is rethrown, so callers see the original failure.
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        // A null result logs as "AtivarSAT()" and is returned as null.
        return UTIL.fnSairFuncao("AtivarSAT", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ComunicarCertificadoICPBRASIL.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param certificado   Certificado ICP-Brasil.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ComunicarCertificadoICPBRASIL(int numSessao, String codigoAtivacao, String certificado) throws Exception {

        // This follows the same flow as AtivarSAT, with a read limit of 300000 that ExtrairLogs
        // and BloquearSAT also use.
        UTIL.fnAbrirFuncao("ComunicarCertificadoICPBRASIL", LVL_MAIN, numSessao + "", codigoAtivacao, certificado);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnComunicarCertificadoICPBRASIL(numSessao, codigoAtivacao, certificado);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(300000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ComunicarCertificadoICPBRASIL", LVL_MAIN, szRetornoFim);
    }

    /**
     * Envia e executa o comando EnviarDadosVenda.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param dadosVenda    Dados painel completo da venda.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String EnviarDadosVenda(int numSessao, String codigoAtivacao, String dadosVenda) throws Exception {

        // The activation code and the full sale data are written to the log as given.
        UTIL.fnAbrirFuncao("EnviarDadosVenda", LVL_MAIN, numSessao + "", codigoAtivacao, dadosVenda);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            // The read limit here is 4000. CancelarUltimaVenda and ConsultarSAT use 2000, and
            // ConsultarStatusOperacional uses 3000.
            String szComando = SAT.fnEnviarDadosVenda(numSessao, codigoAtivacao, dadosVenda);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(4000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("EnviarDadosVenda", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando CancelarUltimaVenda.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param chave         Chave da venda.
     * @param dadosCanc     Dados do cancelamento.
     * @return              Retorna os dados da venda cancelada.
     * @throws Exception Exceção, quando gerada.
     */
    public String CancelarUltimaVenda(int numSessao, String codigoAtivacao, String chave, String dadosCanc) throws Exception {

        UTIL.fnAbrirFuncao("CancelarUltimaVenda", LVL_MAIN, numSessao + "", codigoAtivacao, chave, dadosCanc);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnCancelarUltimaVenda(numSessao, codigoAtivacao, chave, dadosCanc);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(2000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("CancelarUltimaVenda", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ConsultarSAT.
     *
     * @param numSessao     Sessão do comando.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ConsultarSAT(int numSessao) throws Exception {

        UTIL.fnAbrirFuncao("ConsultarSAT", LVL_MAIN, numSessao + "");

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnConsultarSAT(numSessao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(2000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ConsultarSAT", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando TesteFimAFim.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param dadosVenda    Dados painel completo.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String TesteFimAFim(int numSessao, String codigoAtivacao, String dadosVenda) throws Exception {

        UTIL.fnAbrirFuncao("TesteFimAFim", LVL_MAIN, numSessao + "", codigoAtivacao, dadosVenda);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnTesteFimAFim(numSessao, codigoAtivacao, dadosVenda);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(30000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                String temp = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
                // After the 3-character prefix is removed, fields 4 and 5 are swapped.
                // TesteFimAFim is the only command that reshapes its answer beyond the prefix
                // strip.
                szRetornoFim = UTIL.fnRespostaTesteFimAFim(temp);
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("TesteFimAFim", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ConsultarStatusOperacional
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ConsultarStatusOperacional(int numSessao, String codigoAtivacao) throws Exception {

        UTIL.fnAbrirFuncao("ConsultarStatusOperacional", LVL_MAIN, numSessao + "", codigoAtivacao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnConsultarStatusOperacional(numSessao, codigoAtivacao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(3000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ConsultarStatusOperacional", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ConsultarNumeroSessao
     *
     * @param numSessao              Sessão do comando.
     * @param codigoAtivacao         Código de ativação do SAT.
     * @param iNUMEROSESSAOCONSULTAR Numero de controle da sessão desejada.
     * @return                       Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ConsultarNumeroSessao(int numSessao, String codigoAtivacao, int iNUMEROSESSAOCONSULTAR) throws Exception {

        UTIL.fnAbrirFuncao("ConsultarNumeroSessao", LVL_MAIN, numSessao + "", codigoAtivacao, iNUMEROSESSAOCONSULTAR + "");

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            // numSessao identifies this command, while iNUMEROSESSAOCONSULTAR is the session being
            // asked about. Both go to the log as numbers.
            String szComando = SAT.fnConsultarNumeroSessao(numSessao, codigoAtivacao, iNUMEROSESSAOCONSULTAR);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(20000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ConsultarNumeroSessao", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ConfigurarInterfaceDeRede.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param dadosConfiguracao Dados da configuração de rede.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ConfigurarInterfaceDeRede(int numSessao, String codigoAtivacao, String dadosConfiguracao) throws Exception {

        // The activation code and the network configuration are written to the log in full.
        UTIL.fnAbrirFuncao("ConfigurarInterfaceDeRede", LVL_MAIN, numSessao + "", codigoAtivacao, dadosConfiguracao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnConfigurarInterfaceDeRede(numSessao, codigoAtivacao, dadosConfiguracao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(20000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ConfigurarInterfaceDeRede", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando AssociarAssinatura.
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @param CNPJ          CNPJ da software house.
     * @param sigAC         Assinatura AC.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String AssociarAssinatura(int numSessao, String codigoAtivacao, String CNPJ, String sigAC) throws Exception {

        // The activation code and the signature sigAC are logged as given, unlike the activation
        // code and the new code in TrocarCodigoDeAtivacao.
        UTIL.fnAbrirFuncao("AssociarAssinatura", LVL_MAIN, numSessao + "", codigoAtivacao, CNPJ, sigAC);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnAssociarAssinatura(numSessao, codigoAtivacao, CNPJ, sigAC);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(1800000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("AssociarAssinatura", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando AtualizarSoftwareSAT
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String AtualizarSoftwareSAT(int numSessao, String codigoAtivacao) throws Exception {

        UTIL.fnAbrirFuncao("AtualizarSoftwareSAT", LVL_MAIN, numSessao + "", codigoAtivacao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnAtualizarSoftwareSAT(numSessao, codigoAtivacao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(1800000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("AtualizarSoftwareSAT", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando ExtrairLogs
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String ExtrairLogs(int numSessao, String codigoAtivacao) throws Exception {

        UTIL.fnAbrirFuncao("ExtrairLogs", LVL_MAIN, numSessao + "", codigoAtivacao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnExtrairLogs(numSessao, codigoAtivacao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(300000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("ExtrairLogs", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando BloquearSAT
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String BloquearSAT(int numSessao, String codigoAtivacao) throws Exception {

        UTIL.fnAbrirFuncao("BloquearSAT", LVL_MAIN, numSessao + "", codigoAtivacao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            // BloquearSAT reads with a limit of 300000, while DesbloquearSAT uses 20000.
            String szComando = SAT.fnBloquearSAT(numSessao, codigoAtivacao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(300000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("BloquearSAT", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando DesbloquearSAT
     *
     * @param numSessao     Sessão do comando.
     * @param codigoAtivacao Código de ativação do SAT.
     * @return              Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String DesbloquearSAT(int numSessao, String codigoAtivacao) throws Exception {

        UTIL.fnAbrirFuncao("DesbloquearSAT", LVL_MAIN, numSessao + "", codigoAtivacao);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            String szComando = SAT.fnDesbloquearSAT(numSessao, codigoAtivacao);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(20000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("DesbloquearSAT", LVL_MAIN, szRetornoFim);
    }

    /**
     * Executa o comando TrocarCodigoDeAtivacao.
     *
     * @param numSessao     Sessão do comando.
     * @param CODIGOATIVACAO    Codigo de ativação.
     * @param OPCAO             Opção
     * @param novoCODIGOATIVACAO Novo cod de ativação.
     * @param confirmacaoNovoCodigo Confirmação do novo cod de ativação.
     * @return                  Retorna os dados da resposta.
     * @throws Exception Exceção, quando gerada.
     */
    public String TrocarCodigoDeAtivacao(int numSessao,
                                         String CODIGOATIVACAO,
                                         int OPCAO,
                                         String novoCODIGOATIVACAO,
                                         String confirmacaoNovoCodigo) throws Exception {

        // O codigo de ativação e o novo codigo não são gravados no log; a confirmação do novo codigo é gravada
        UTIL.fnAbrirFuncao("TrocarCodigoDeAtivacao", LVL_MAIN, numSessao + "", "****", OPCAO + "", "****", confirmacaoNovoCodigo);

        StringBuffer szRetornoComando = new StringBuffer();
        String szRetornoFim = null;

        try {
            // Faz a conexao USB
            if (!USB.fnConexao()) {
                USB.fnIniciarComunicacao();
            }

            // The real codes are passed to the command builder here. Only the log entry above is
            // masked.
            String szComando = SAT.fnTrocarCodigoDeAtivacao(numSessao, CODIGOATIVACAO, OPCAO, novoCODIGOATIVACAO, confirmacaoNovoCodigo);
            // Envia comando e recebe uma resposta
            if (szComando != null && USB.fnEscreverDados(szComando) > 0 && USB.fnLerDados(20000, szRetornoComando) > 0) {
                // Pega o retorno e retorna para o programador
                szRetornoFim = UTIL.fnRetirarComandoRetorno(szRetornoComando.toString());
            }

        } catch (Exception ex) {
            // Fecha conexão
            USB.fnFecharComunicacao();
            UTIL.fnAuditar("Erro ao enviar e receber comando: " + ex.getMessage(), LVL_FUNC);
            throw ex;
        }

        return UTIL.fnSairFuncao("TrocarCodigoDeAtivacao", LVL_MAIN, szRetornoFim);
    }
}
