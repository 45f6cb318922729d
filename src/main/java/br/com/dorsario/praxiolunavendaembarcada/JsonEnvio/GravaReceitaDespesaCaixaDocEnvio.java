/*
 * Bundles IdSessaoOp, IdCaixa, IdEstabelecimento, TipoLancamento, a list of ListaReceitaDespesa
 * items and one PagamentoXml object so that Gson can write them as a single JSON document. Nested
 * values are serialized through their own field mappings. This class only holds the references the
 * caller sets.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GravaReceitaDespesaCaixaDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * Unlike the Integer IdEstabelecimento in the other classes here, this one is a String, so
     * Gson writes it as a quoted JSON value.
     */
    @SerializedName("IdEstabelecimento")
    @Expose
    private String idEstabelecimento;
    /**
     * Defaults to null, so with Gson's default null handling the key is absent until a list is
     * set.
     */
    @SerializedName("ListaReceitaDespesa")
    @Expose
    private List<ListaReceitaDespesa> listaReceitaDespesa = null;
    @SerializedName("TipoLancamento")
    @Expose
    private Integer tipoLancamento;
    @SerializedName("PagamentoXml")
    @Expose
    private PagamentoXml pagamentoXml;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(String idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public List<ListaReceitaDespesa> getListaReceitaDespesa() {
        return listaReceitaDespesa;
    }

    public void setListaReceitaDespesa(List<ListaReceitaDespesa> listaReceitaDespesa) {
        this.listaReceitaDespesa = listaReceitaDespesa;
    }

    public Integer getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Integer tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public PagamentoXml getPagamentoXml() {
        return pagamentoXml;
    }

    public void setPagamentoXml(PagamentoXml pagamentoXml) {
        this.pagamentoXml = pagamentoXml;
    }
}
