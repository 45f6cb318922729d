package br.com.tellevia.framework.mobile.exception;

/**
 * Erro do framework. Nao verificada: as chamadas da fachada a propagam sem declarar throws.
 * O codigo e o valor que a fachada devolve quando TRATAEXCECAO=FALSE.
 */
public class TelleviaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** codigo usado quando nenhum e informado (erro generico do metodo) */
    public static final int CODIGO_PADRAO = -1;

    private final int code;

    public TelleviaException(String message) {
        this(CODIGO_PADRAO, message);
    }

    public TelleviaException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
