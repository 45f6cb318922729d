/*
 * Keeps one named group of configuration values as tag-to-text pairs in insertion order. Values go
 * in through inserirTag and come back as char arrays through pesquisarTag, which throws when the
 * tag is absent.
 */
package br.com.tellevia.framework.mobile.gne;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.util.LinkedHashMap;
import java.util.Map;

/** Grupo de valores de um arquivo de configuracao (SAT, NFS-e): tag -> valor, na ordem do arquivo. */
public class GrupoConfiguracao {

    private final String nome;
    /**
     * Inserting a tag again replaces its value but keeps the tag in its first position.
     */
    private final Map<String, String> valores = new LinkedHashMap<String, String>();

    public GrupoConfiguracao(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }

    public Map<String, String> getValores() {
        return valores;
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        String v = valores.get(tag);
        if (v == null) {
            throw new TelleviaException("Tag nao encontrada: " + nome + "\\" + tag);
        }
        return v.toCharArray();
    }

    public void inserirTag(String tag, String valor) throws TelleviaException {
        // A null valor is stored as "", so a later pesquisarTag returns an empty array instead of
        // throwing.
        valores.put(tag, valor == null ? "" : valor);
    }
}
