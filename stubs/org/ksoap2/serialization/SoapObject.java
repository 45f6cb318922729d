// Stand-in for ksoap2-android's SoapObject (ksoap2 is not served on Maven Central): a named element with
// ordered properties (String, SoapPrimitive or SoapObject values).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties are held in two parallel lists that addProperty keeps in step, so nomes.get(i) names
 * valores.get(i); a lookup by name returns the first match.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> nomes = new ArrayList<String>();
    private final List<Object> valores = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String nome, Object valor) {
        nomes.add(nome);
        valores.add(valor);
        return this;
    }

    public SoapObject addProperty(String nome, String valor) {
        return addProperty(nome, (Object) valor);
    }

    public SoapObject addProperty(String nome, SoapObject valor) {
        return addProperty(nome, (Object) valor);
    }

    public int getPropertyCount() {
        return valores.size();
    }

    public Object getProperty(int indice) {
        return valores.get(indice);
    }

    public String getPropertyName(int indice) {
        return nomes.get(indice);
    }

    /** Primeira propriedade com o nome; sem ela, RuntimeException como no original. */
    public Object getProperty(String nome) {
        int i = nomes.indexOf(nome);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + nome);
        }
        return valores.get(i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < valores.size(); i++) {
            sb.append(nomes.get(i)).append('=').append(valores.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
