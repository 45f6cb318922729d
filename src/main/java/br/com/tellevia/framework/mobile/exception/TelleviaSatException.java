package br.com.tellevia.framework.mobile.exception;

/** Erro retornado pelo SAT. */
public class TelleviaSatException extends TelleviaException {

    private static final long serialVersionUID = 1L;

    public TelleviaSatException(String message) {
        super(message);
    }

    public TelleviaSatException(int code, String message) {
        super(code, message);
    }
}
