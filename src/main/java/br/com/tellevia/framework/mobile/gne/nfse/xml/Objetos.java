/*
 * Hands out one lazily created, shared instance per index; only index 5 can be created, as an
 * Op_XmlAuxiliar, and any other unregistered index throws TelleviaException.
 */
package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.util.HashMap;
import java.util.Map;

/** Registro das instancias compartilhadas da NFS-e: 5 = Op_XmlAuxiliar. */
public final class Objetos {

    private static final Map<Integer, Object> instancias = new HashMap<Integer, Object>();

    private Objetos() {
    }

    /**
     * Synchronized on the class so that two first calls for index 5 store a single instance.
     */
    public static synchronized Object getInstance(int indice) {
        Object o = instancias.get(indice);
        if (o == null) {
            if (indice != 5) {
                throw new TelleviaException("Objeto nao registrado: " + indice);
            }
            o = new Op_XmlAuxiliar();
            instancias.put(indice, o);
        }
        return o;
    }
}
