package br.com.tellevia.framework.mobile.gne.sat.xml;

import br.com.tellevia.framework.mobile.gne.GrupoConfiguracao;

/** Grupo do arquivo de configuracao do SAT (GNE_SAT.xml). */
public class Op_Base extends GrupoConfiguracao {

    public Op_Base(String nome) {
        super(nome);
    }
}
