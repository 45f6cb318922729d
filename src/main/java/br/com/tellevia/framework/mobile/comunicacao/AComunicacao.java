package br.com.tellevia.framework.mobile.comunicacao;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Canal de comunicacao da fachada com a impressora. O tipo vem do identificador da string de
 * configuracao (@BLUETOOTH(NAME=..;TIMEOUT=..)), guardado no parametro TIPO.
 */
public abstract class AComunicacao {

    /** Texto enviado como bytes 1:1 (comandos ESC/POS usam caracteres de 0 a 255). */
    protected static final Charset CHARSET = Charset.forName("ISO-8859-1");

    /** Canal usado quando a configuracao nao traz identificador de comunicacao: nao conecta. */
    public static final AComunicacao COMUNICACAO_PADRAO = new SemComunicacao();

    /** 0: resposta livre; 1: resposta de comando da impressora (termina em CR/LF ou no timeout). */
    public int produto = 0;

    protected final Map<String, String> parametros = new HashMap<String, String>();
    protected Context context;

    protected AComunicacao(Context context, Map<String, String> parametros) {
        this.context = context;
        if (parametros != null) {
            for (Map.Entry<String, String> e : parametros.entrySet()) {
                this.parametros.put(e.getKey().toUpperCase().trim(), e.getValue());
            }
        }
    }

    public static AComunicacao getComunicacao(Context context, Map<String, String> parametros) throws TelleviaException {
        String tipo = parametros.get("TIPO");
        if (tipo == null) {
            throw new TelleviaComunicacaoException("Tipo de comunicacao nao informado.");
        }
        if (tipo.trim().equalsIgnoreCase("BLUETOOTH")) {
            return new ComunicacaoBluetooth(context, parametros);
        }
        throw new TelleviaComunicacaoException("Tipo de comunicacao nao suportado [ " + tipo + " ].");
    }

    public String getPszTipoComunicacao() {
        String tipo = parametros.get("TIPO");
        return tipo == null ? "" : tipo.toUpperCase();
    }

    public String getParameter(String chave) {
        return parametros.get(chave.toUpperCase().trim());
    }

    public void setParameter(String chave, String valor) throws TelleviaException {
        parametros.put(chave.toUpperCase().trim(), valor);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Timeout de leitura/conexao em ms (parametro TIMEOUT, padrao 2000). */
    protected int getTimeout() {
        try {
            return Integer.parseInt(parametros.containsKey("TIMEOUT") ? parametros.get("TIMEOUT").trim() : "2000");
        } catch (NumberFormatException e) {
            throw new TelleviaComunicacaoException("Parametro TIMEOUT invalido [ " + parametros.get("TIMEOUT") + " ].");
        }
    }

    public abstract void iniciar() throws TelleviaException;

    public abstract void fechar() throws TelleviaException;

    public abstract boolean isConnected();

    public abstract boolean escreverDados(byte[] dados) throws TelleviaException;

    public boolean escreverDados(String dados) throws TelleviaException {
        return escreverDados(dados.getBytes(CHARSET));
    }

    /** Le a resposta do equipamento em retorno; false se nada chegou dentro do timeout. */
    public abstract boolean lerDados(char[] retorno) throws TelleviaException;

    /** Imprime o bitmap (arquivo) do QR Code como imagem raster. */
    public void escreverQrCode(String caminhoArquivo) throws TelleviaException {
        byte[] comando = br.com.tellevia.framework.mobile.gne.BMP.fnComandoRasterArquivo(caminhoArquivo);
        if (comando == null) {
            throw new TelleviaComunicacaoException("Nao foi possivel ler o arquivo de QR Code [ " + caminhoArquivo + " ].");
        }
        escreverDados(comando);
    }

    /**
     * Espera a impressora terminar o que recebeu consultando o sensor de papel (DLE EOT 4):
     * 1 pronta, -51 sem papel, -1 sem resposta.
     */
    public int fnAguardarTerminoImpressao() throws TelleviaException {
        escreverDados(new byte[] {0x10, 0x04, 0x04});
        char[] resp = new char[8];
        if (!lerDados(resp)) {
            return -1;
        }
        return (resp[0] & 0x60) != 0 ? -51 : 1;
    }

    /** Canal vazio da configuracao sem identificador de comunicacao. */
    private static final class SemComunicacao extends AComunicacao {

        SemComunicacao() {
            super(null, null);
        }

        @Override
        public void iniciar() throws TelleviaException {
            throw new TelleviaComunicacaoException("Nenhuma comunicacao configurada.");
        }

        @Override
        public void fechar() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean escreverDados(byte[] dados) throws TelleviaException {
            throw new TelleviaComunicacaoException("Nenhuma comunicacao configurada.");
        }

        @Override
        public boolean lerDados(char[] retorno) throws TelleviaException {
            throw new TelleviaComunicacaoException("Nenhuma comunicacao configurada.");
        }
    }
}
