package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.frameworksat.geral.Sat;
import br.com.tellevia.frameworksat.geral.Usb;

import org.kobjects.base64.Base64;

/**
 * SAT da marca Tellevia: comandos montados pela biblioteca frameworksat e trocados pela USB do
 * Android. As respostas tem o mesmo formato separado por '|' das outras marcas.
 */
public class Tellevia extends Interface_Sat {

    private final Sat comandos = new Sat();
    private Usb usb;

    @Override
    public boolean abreComunicacao(Context ctx) {
        log(1, "abreComunicacao()");
        try {
            if (usb == null) {
                usb = new Usb(ctx);
            } else if (!usb.fnConexao()) {
                usb.fnIniciarComunicacao();
            }
        } catch (Exception e) {
            log(16, "abreComunicacao(-7)");
            throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT");
        }
        log(16, "abreComunicacao(1)");
        return true;
    }

    private String trocar(String comando, int timeoutMs) {
        if (usb == null) {
            throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT");
        }
        try {
            StringBuffer resposta = new StringBuffer();
            if (usb.fnEscreverDados(comando) > 0 && usb.fnLerDados(timeoutMs, resposta) > 0) {
                return resposta.toString().replace("\u0002", "").replace("\u0003", "");
            }
        } catch (Exception e) {
            log(16, "Erro na comunicacao com o SAT [ " + e.getMessage() + " ]");
        }
        throw new TelleviaException(D_RET_ERRO_TIMEOUT_SAT, "Erro encontrado: Nao foi possivel comunicar com o SAT");
    }

    @Override
    public String enviaDados(String conteudo, int tipoDeConexao) {
        if (tipoDeConexao != 0) {
            conteudo = ParseNFCe_2_SAT.parseNFCe2Sat(conteudo);
        }
        fnAuditar("XML de envio para o SAT [ " + conteudo + " ]");
        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        String[] campos = trocar(comandos.fnEnviarDadosVenda(numeroSessao(), ativacao, conteudo), 300000).split("\\|");
        return tratarDocumento(campos, 6000);
    }

    @Override
    public String cancelaUltimaVenda(String xml) {
        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        String chave = pesquisarValor("CONFIGURACAO\\chaveConsulta", TIPO_SAT);
        String[] campos = trocar(comandos.fnCancelarUltimaVenda(numeroSessao(), ativacao, chave, xml), 300000).split("\\|");
        return tratarDocumento(campos, 7000);
    }

    /** Campos 1 codigo, 3 mensagem, 6 CF-e em Base64, 8 chave: grava o arquivo e a chave. */
    private String tratarDocumento(String[] campos, int codigoSucesso) {
        int estado = Integer.parseInt(campos[1]);
        log(16, "Retorno do SAT [ " + campos[0] + " | " + estado + " | " + (campos.length > 3 ? campos[3] : "") + " ]");
        if (estado != codigoSucesso) {
            throw new TelleviaException(estado, "Erro retornado pelo SAT: " + (campos.length > 3 ? campos[3] : ""));
        }
        String xmlArquivo = new String(Base64.decode(campos[6]));
        String chave = campos[8];
        RegAlterarValor("CONFIGURACAO\\chaveConsulta", chave, TIPO_SAT);
        String copia = pesquisarValor("CONFIGURACAO\\CopiaSeguranca", TIPO_SAT);
        String arquivo = chave + ".xml";
        if (copia.equals("0") || copia.equals("1")) {
            gerarArquivoSAT(xmlArquivo, arquivo);
        }
        if (copia.equals("0") || copia.equals("2")) {
            gerarArquivoSAT(xmlArquivo, "AD" + arquivo.replace("CFe", ""));
        }
        return xmlArquivo;
    }

    @Override
    public int ConsultarStatusOperacional() {
        String ativacao = pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", TIPO_SAT);
        String resposta = trocar(comandos.fnConsultarStatusOperacional(numeroSessao(), ativacao), 20000);
        String[] campos = resposta.split("\\|");
        int estado = Integer.parseInt(campos[1]);
        if (estado != 10000) {
            throw new TelleviaSatException(estado, "Falha na consulta do status operacional");
        }
        String versao = pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", TIPO_SAT);
        if ((versao.trim().equals("xx.xx") || fnTaVazio(versao)) && campos.length > 19) {
            RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", campos[19], TIPO_SAT);
        }
        return estado;
    }
}
