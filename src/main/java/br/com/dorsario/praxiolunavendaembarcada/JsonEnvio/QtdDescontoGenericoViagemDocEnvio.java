/*
 * Gson-mapped holder for four values, each bound by @SerializedName to a capitalised key:
 * IdSessaoOp, IdViagem, IdDesconto and QtdSelecionada. Only the annotations shape the JSON, so
 * renaming a Java field is harmless but editing an annotation changes the keys. The accessors do
 * no validation. The three numeric fields are boxed Integer, so a value never set stays null and
 * is omitted by default Gson output rather than sent as 0.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QtdDescontoGenericoViagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdDesconto")
    @Expose
    private Integer idDesconto;
    @SerializedName("QtdSelecionada")
    @Expose
    private Integer qtdSelecionada;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(Integer idDesconto) {
        this.idDesconto = idDesconto;
    }

    public Integer getQtdSelecionada() {
        return qtdSelecionada;
    }

    public void setQtdSelecionada(Integer qtdSelecionada) {
        this.qtdSelecionada = qtdSelecionada;
    }

}
