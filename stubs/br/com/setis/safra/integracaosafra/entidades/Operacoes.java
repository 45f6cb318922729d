// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.Operacoes (vendor SDK, not served).
package br.com.setis.safra.integracaosafra.entidades;

public enum Operacoes {
    VENDA_CREDITO,
    VENDA_DEBITO
}
