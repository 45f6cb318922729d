package br.com.tellevia.framework.mobile.exception;

/** Erro na comunicacao com o servidor. */
public class TelleviaWebServiceException extends TelleviaException {

    private static final long serialVersionUID = 1L;

    public TelleviaWebServiceException(String message) {
        super(message);
    }

    public TelleviaWebServiceException(int code, String message) {
        super(code, message);
    }
}
