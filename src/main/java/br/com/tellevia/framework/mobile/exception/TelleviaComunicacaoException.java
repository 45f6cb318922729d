package br.com.tellevia.framework.mobile.exception;

/** Erro na comunicacao com o dispositivo. */
public class TelleviaComunicacaoException extends TelleviaException {

    private static final long serialVersionUID = 1L;

    public TelleviaComunicacaoException(String message) {
        super(message);
    }

    public TelleviaComunicacaoException(int code, String message) {
        super(code, message);
    }
}
