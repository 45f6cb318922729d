/*
 * Contract for a printing component in which almost every operation reports completion through its
 * own callback type. ImprimirMapaViagem is the exception: it takes a manifest and a Boolean and
 * gives no result.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageirosDocRetorno;

public interface IntImpressaoBPe {

    void Imprimir(ImprimirCallback callback);
    void ImprimirFechamento(FechamentoOperador fechamentoOperador, int via, String versao, ImprimirFechamentoCallback callback);
    void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback);
    void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback);
    /**
     * There is no callback here, so callers get no success or failure signal from this call.
     */
    void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifestoPassageirosDocRetorno, Boolean vias);
    void ImprimirExcessoBagagem(ImprimirCallback callback);

}
