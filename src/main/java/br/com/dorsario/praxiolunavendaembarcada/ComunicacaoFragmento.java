package br.com.dorsario.praxiolunavendaembarcada;

import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

/**
 * Navigation between the screens hosted in MainActivity: each screen reports the step it has just
 * finished and the host decides which screen comes next.
 */
public interface ComunicacaoFragmento {

    void proximoFragmento(TipoFragmento tipoFragmento);

    /**
     * Answer of a yes/no check made on the user's behalf, such as the super-user password.
     */
    interface iRetornoDialog {
        void retornoSuperUser(boolean resultado);
    }
}
