package br.com.tellevia.framework.mobile.exception;

/** Erro retornado pela impressora. */
public class TelleviaECFException extends TelleviaException {

    private static final long serialVersionUID = 1L;

    public TelleviaECFException(String message) {
        super(message);
    }

    public TelleviaECFException(int code, String message) {
        super(code, message);
    }
}
