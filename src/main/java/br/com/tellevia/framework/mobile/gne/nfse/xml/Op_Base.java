package br.com.tellevia.framework.mobile.gne.nfse.xml;

import br.com.tellevia.framework.mobile.gne.GrupoConfiguracao;

/** Grupo do arquivo de configuracao da NFS-e (GNE_NFSe.xml). */
public class Op_Base extends GrupoConfiguracao {

    public Op_Base(String nome) {
        super(nome);
    }
}
