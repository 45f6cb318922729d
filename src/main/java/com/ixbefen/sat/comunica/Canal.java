package com.ixbefen.sat.comunica;

/** Canal de comunicacao com o equipamento SAT (USB, concentrador de rede, ...). */
public interface Canal {

    /**
     * Envia um comando SAT (campos separados por '|') e devolve a resposta do equipamento, ou null
     * quando nao houve resposta dentro do timeout (em segundos).
     */
    String envia(String comando, int timeout);
}
