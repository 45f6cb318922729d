package br.com.tellevia.framework.mobile.gne;

import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_Base;

/**
 * Base dos grupos de valores da NFC-e (configuracao, emitente, impostos, ...): cada grupo e lido e
 * alterado pelo nome da sua tag no arquivo GNE_Framework.xml.
 */
public abstract class Tags extends Op_Base {
}
