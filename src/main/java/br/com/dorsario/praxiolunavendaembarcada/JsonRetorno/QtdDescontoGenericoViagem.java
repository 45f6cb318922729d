/*
 * Carries one JSON record of a discount quota for a trip: discount and trip ids, the permitted
 * quantity, the quantities sold and selected, and a sell-allowed flag. It also holds the common
 * error id, message, success and warning fields. Gson maps each private field from its
 * @SerializedName key by reflection, and the accessors only expose the values to Java code.
 * QtdDescontoGenericoViagemDocRetorno holds an instance of it as its oObj payload.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QtdDescontoGenericoViagem {

    @SerializedName("IdDesconto")
    @Expose
    private Integer idDesconto;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * Each quantity is a nullable Integer taken straight from its key. The class keeps no relation
     * between the permitted, sold and selected counts and does no arithmetic on them.
     */
    @SerializedName("QtdDescontoPermitido")
    @Expose
    private Integer qtdDescontoPermitido;
    @SerializedName("QtdVendidos")
    @Expose
    private Integer qtdVendidos;
    @SerializedName("QtdSelecionados")
    @Expose
    private Integer qtdSelecionados;
    /**
     * This flag is decoded as sent and is not derived from the quantity fields here, so read it
     * directly rather than recomputing it.
     */
    @SerializedName("PermiteVenda")
    @Expose
    private Boolean permiteVenda;
    /**
     * These status fields are separate from the ones on the wrapper class, so checking only the
     * wrapper's Sucesso does not read the values stored here.
     */
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public Integer getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(Integer idDesconto) {
        this.idDesconto = idDesconto;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getQtdDescontoPermitido() {
        return qtdDescontoPermitido;
    }

    public void setQtdDescontoPermitido(Integer qtdDescontoPermitido) {
        this.qtdDescontoPermitido = qtdDescontoPermitido;
    }

    public Integer getQtdVendidos() {
        return qtdVendidos;
    }

    public void setQtdVendidos(Integer qtdVendidos) {
        this.qtdVendidos = qtdVendidos;
    }

    public Integer getQtdSelecionados() {
        return qtdSelecionados;
    }

    public void setQtdSelecionados(Integer qtdSelecionados) {
        this.qtdSelecionados = qtdSelecionados;
    }

    public Boolean getPermiteVenda() {
        return permiteVenda;
    }

    public void setPermiteVenda(Boolean permiteVenda) {
        this.permiteVenda = permiteVenda;
    }

    public String getIdErro() {
        return idErro;
    }

    public void setIdErro(String idErro) {
        this.idErro = idErro;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(String mensagemDetalhada) {
        this.mensagemDetalhada = mensagemDetalhada;
    }

    public Boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public Boolean getAdvertencia() {
        return advertencia;
    }

    public void setAdvertencia(Boolean advertencia) {
        this.advertencia = advertencia;
    }

}
