package br.com.dorsario.praxiolunavendaembarcada.Util;

public enum TipoWebServiceBpe {
    ENVIAR_BPE,
    ATIVO,
    ENVIAR_EXCESSO_BAGAGEM
}
