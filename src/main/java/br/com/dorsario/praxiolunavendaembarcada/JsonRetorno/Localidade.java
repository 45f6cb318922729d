/*
 * Describes a single locality as received in JSON, mapping each key named in @SerializedName to a
 * private field that Gson fills by reflection and that the accessors read or replace unchanged.
 * Identifier fields and the Tx and Pedagio fields are all Integer, while Descricao, Sigla, Uf and
 * LastUpdate are kept as text. No method validates, converts or combines values.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Localidade {

    /**
     * Integer wrappers throughout mean that a missing or null key leaves the field null, so
     * reading any of these into an int needs a null check first.
     */
    @SerializedName("IDLocalidade")
    @Expose
    private Integer iDLocalidade;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    @SerializedName("Sigla")
    @Expose
    private String sigla;
    @SerializedName("IdRegiao")
    @Expose
    private Integer idRegiao;
    @SerializedName("Uf")
    @Expose
    private String uf;
    /**
     * IdEstabelecimento and IdCidade are plain Integer values kept as sent, and nothing here links
     * them to other records.
     */
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("IdCidade")
    @Expose
    private Integer idCidade;
    /**
     * The Tx and Pedagio values are stored as Integer, so Gson rejects a JSON number with a
     * fractional part here, such as 1.5, by throwing rather than rounding.
     */
    @SerializedName("TxEmbIdoso50")
    @Expose
    private Integer txEmbIdoso50;
    @SerializedName("TxEmbIdoso100")
    @Expose
    private Integer txEmbIdoso100;
    @SerializedName("TxEmbPasseLivre")
    @Expose
    private Integer txEmbPasseLivre;
    @SerializedName("PedagioIdoso100")
    @Expose
    private Integer pedagioIdoso100;
    @SerializedName("PedagioIdoso50")
    @Expose
    private Integer pedagioIdoso50;
    /**
     * Codigo is an Integer here but an Object in LocalidadeDocRetorno, so the same JSON key yields
     * different Java types depending on which class a reply is read into.
     */
    @SerializedName("Codigo")
    @Expose
    private Integer codigo;
    @SerializedName("AgenciasCargas")
    @Expose
    private Integer agenciasCargas;
    /**
     * LastUpdate is kept as the text sent, and this class neither parses it nor compares it with
     * anything.
     */
    @SerializedName("LastUpdate")
    @Expose
    private String lastUpdate;
    @SerializedName("TxPedagioPasseLivre")
    @Expose
    private Integer txPedagioPasseLivre;
    /**
     * The TxEmb50 fields exist only here and not in LocalidadeDocRetorno. A reply read into that
     * class drops these keys without error, since Gson ignores unmatched JSON names by default.
     */
    @SerializedName("TxEmb50Idoso50")
    @Expose
    private Integer txEmb50Idoso50;
    @SerializedName("TxEmb50Def50")
    @Expose
    private Integer txEmb50Def50;
    @SerializedName("TxEmb50Estud50")
    @Expose
    private Integer txEmb50Estud50;
    @SerializedName("TxEmb50Jov50")
    @Expose
    private Integer txEmb50Jov50;

    /**
     * Accessor names follow the field spelling, so this getter is getIDLocalidade with a capital
     * D, unlike getIdLocalidade in LocalidadeDocRetorno.
     */
    public Integer getIDLocalidade() {
        return iDLocalidade;
    }

    public void setIDLocalidade(Integer iDLocalidade) {
        this.iDLocalidade = iDLocalidade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public Integer getIdRegiao() {
        return idRegiao;
    }

    public void setIdRegiao(Integer idRegiao) {
        this.idRegiao = idRegiao;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getIdCidade() {
        return idCidade;
    }

    public void setIdCidade(Integer idCidade) {
        this.idCidade = idCidade;
    }

    public Integer getTxEmbIdoso50() {
        return txEmbIdoso50;
    }

    public void setTxEmbIdoso50(Integer txEmbIdoso50) {
        this.txEmbIdoso50 = txEmbIdoso50;
    }

    public Integer getTxEmbIdoso100() {
        return txEmbIdoso100;
    }

    public void setTxEmbIdoso100(Integer txEmbIdoso100) {
        this.txEmbIdoso100 = txEmbIdoso100;
    }

    public Integer getTxEmbPasseLivre() {
        return txEmbPasseLivre;
    }

    public void setTxEmbPasseLivre(Integer txEmbPasseLivre) {
        this.txEmbPasseLivre = txEmbPasseLivre;
    }

    public Integer getPedagioIdoso100() {
        return pedagioIdoso100;
    }

    public void setPedagioIdoso100(Integer pedagioIdoso100) {
        this.pedagioIdoso100 = pedagioIdoso100;
    }

    public Integer getPedagioIdoso50() {
        return pedagioIdoso50;
    }

    public void setPedagioIdoso50(Integer pedagioIdoso50) {
        this.pedagioIdoso50 = pedagioIdoso50;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getAgenciasCargas() {
        return agenciasCargas;
    }

    public void setAgenciasCargas(Integer agenciasCargas) {
        this.agenciasCargas = agenciasCargas;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Integer getTxPedagioPasseLivre() {
        return txPedagioPasseLivre;
    }

    public void setTxPedagioPasseLivre(Integer txPedagioPasseLivre) {
        this.txPedagioPasseLivre = txPedagioPasseLivre;
    }

    public Integer getTxEmb50Idoso50() {
        return txEmb50Idoso50;
    }

    public void setTxEmb50Idoso50(Integer txEmb50Idoso50) {
        this.txEmb50Idoso50 = txEmb50Idoso50;
    }

    public Integer getTxEmb50Def50() {
        return txEmb50Def50;
    }

    public void setTxEmb50Def50(Integer txEmb50Def50) {
        this.txEmb50Def50 = txEmb50Def50;
    }

    public Integer getTxEmb50Estud50() {
        return txEmb50Estud50;
    }

    public void setTxEmb50Estud50(Integer txEmb50Estud50) {
        this.txEmb50Estud50 = txEmb50Estud50;
    }

    public Integer getTxEmb50Jov50() {
        return txEmb50Jov50;
    }

    public void setTxEmb50Jov50(Integer txEmb50Jov50) {
        this.txEmb50Jov50 = txEmb50Jov50;
    }

}
