package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Acesso a um valor de um grupo pelo nome da tag: a tag e o nome da propriedade (get/set, sem
 * diferenca de maiusculas) ou, quando o arquivo usa outro nome, o nome registrado com {@link #tag}.
 */
public abstract class Op_Base {

    private final Map<String, String> nomesTag = new HashMap<String, String>();

    /** Registra que a tag do arquivo nomeTag guarda a propriedade propriedade. */
    protected void tag(String nomeTag, String propriedade) {
        nomesTag.put(nomeTag.toUpperCase(), propriedade);
    }

    public char[] pesquisarTag(String tag) throws TelleviaException {
        Method get = metodo("get", tag, 0);
        try {
            Object valor = get.invoke(this);
            return (valor == null ? "" : valor.toString()).toCharArray();
        } catch (Exception e) {
            throw new TelleviaException("Erro ao ler a tag " + tag + ": " + e.getMessage());
        }
    }

    public void inserirTag(String tag, String valor) throws TelleviaException {
        Method set = metodo("set", tag, 1);
        try {
            set.invoke(this, valor);
        } catch (Exception e) {
            throw new TelleviaException("Erro ao gravar a tag " + tag + ": " + e.getMessage());
        }
    }

    private Method metodo(String prefixo, String tag, int parametros) {
        if (tag == null) {
            throw new TelleviaException("Tag nao encontrada: null");
        }
        String nome = tag.trim();
        String registrado = nomesTag.get(nome.toUpperCase());
        if (registrado != null) {
            nome = registrado;
        }
        for (Method m : getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase(prefixo + nome) && m.getParameterTypes().length == parametros
                    && (parametros == 0 || m.getParameterTypes()[0] == String.class)) {
                return m;
            }
        }
        throw new TelleviaException("Tag nao encontrada: " + tag);
    }
}
