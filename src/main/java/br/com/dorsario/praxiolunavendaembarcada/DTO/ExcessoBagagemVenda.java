/*
 * Collects a list of ExcessoBagagem items together with payment, card, printer and transaction
 * details, using setters it inherits from PassagemBase for dates, brand id, parcels, discount,
 * card and authorisation data. The constructor calls InicializaVenda, so a new object starts with
 * an empty list, cash payment and no card. The same method can be called again to reuse the object
 * for another sale. ValorTotalExcessoBagagem recomputes the total from the list on every call.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;

import java.util.ArrayList;

import stone.database.transaction.TransactionObject;

public class ExcessoBagagemVenda extends PassagemBase
{
    private TipoPagamento tipoPagamento;
    private ArrayList<ExcessoBagagem> listaExcessoBagagem = new ArrayList<>();
    private TipoCartao tipoCartao;
    private int impressora;
    private String nomeImpressora;
    private String MacImpressora;

    private TransactionObject transactionObject;

    public ExcessoBagagemVenda()
    {
        InicializaVenda();
    }

    /**
     * The list is cleared in place rather than replaced, so a list passed in through
     * setListaExcessoBagagem is emptied as well. impressora, nomeImpressora and MacImpressora are
     * not reset, so the printer choice carries over between sales.
     */
    public void InicializaVenda()
    {
        getListaExcessoBagagem().clear();
        setDataPgto("");
        setTipoPagamento(TipoPagamento.DINHEIRO);
        setTipoCartao(TipoCartao.NENHUM);
        setIdBandeira(0);
        setParcelas(0);
        setDescontoBilhetagem(0.0);
        setCartao("");
        setNsu("");
        setAutorizacao("");
        // The previous transaction is dropped, so a reused object starts the next sale with none.
        setTransactionObject(null);
    }

    /**
     * Returns 0 for an empty list. For example, items valued 10.0 and 25.5 give 35.5.
     */
    public double ValorTotalExcessoBagagem()
    {
        double Total = 0;

        for(ExcessoBagagem Bagagem : listaExcessoBagagem)
        {
            Total = Total + Bagagem.getValor();
        }

        return Total;
    }

    public ArrayList<ExcessoBagagem> getListaExcessoBagagem() {
        return listaExcessoBagagem;
    }

    /**
     * Only the reference is replaced. Later calls to InicializaVenda clear this same list object.
     */
    public void setListaExcessoBagagem(ArrayList<ExcessoBagagem> listaExcessoBagagem) {
        this.listaExcessoBagagem = listaExcessoBagagem;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public TipoCartao getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(TipoCartao tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public int getImpressora() {
        return impressora;
    }

    public void setImpressora(int impressora) {
        this.impressora = impressora;
    }

    public TransactionObject getTransactionObject() {
        return transactionObject;
    }

    public void setTransactionObject(TransactionObject transactionObject) {
        this.transactionObject = transactionObject;
    }

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    public String getMacImpressora() {
        return MacImpressora;
    }

    public void setMacImpressora(String macImpressora) {
        MacImpressora = macImpressora;
    }
}
