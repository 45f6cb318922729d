/*
 * Maps a locality reply with the same JSON keys as Localidade up to TxPedagioPasseLivre, but types
 * several of them as Object, so Gson keeps those values in whatever form the JSON sends. Each
 * private field is bound to its key by @SerializedName, marked @Expose, and reached through plain
 * get and set pairs with no conversion.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalidadeDocRetorno {

    /**
     * The field is spelled idLocalidade, so its accessors are getIdLocalidade and setIdLocalidade,
     * while the JSON key stays IDLocalidade.
     */
    @SerializedName("IDLocalidade")
    @Expose
    private Integer idLocalidade;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    @SerializedName("Sigla")
    @Expose
    private String sigla;
    /**
     * IdRegiao is an Object, so under Gson's default handling a numeric value arrives as a Double;
     * for example, 3 becomes 3.0. Convert it with ((Number) value).intValue() after an instanceof
     * check.
     */
    @SerializedName("IdRegiao")
    @Expose
    private Object idRegiao;
    @SerializedName("Uf")
    @Expose
    private String uf;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("IdCidade")
    @Expose
    private Integer idCidade;
    /**
     * Unlike Codigo and the fields after it, the Tx and Pedagio fields are typed Integer and stay
     * null when their key is absent.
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
     * Codigo, AgenciasCargas, LastUpdate and TxPedagioPasseLivre are also Object and may hold a
     * String, Double, map, list or null, depending on what the reply carries.
     */
    @SerializedName("Codigo")
    @Expose
    private Object codigo;
    @SerializedName("AgenciasCargas")
    @Expose
    private Object agenciasCargas;
    @SerializedName("LastUpdate")
    @Expose
    private Object lastUpdate;
    @SerializedName("TxPedagioPasseLivre")
    @Expose
    private Object txPedagioPasseLivre;

    /**
     * Returns the Integer as decoded, so a caller unboxing it into an int gets
     * NullPointerException when the reply lacked IDLocalidade.
     */
    public Integer getIdLocalidade() {
        return idLocalidade;
    }

    public void setIdLocalidade(Integer idLocalidade) {
        this.idLocalidade = idLocalidade;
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

    /**
     * Because the getter returns Object, callers must inspect the runtime type instead of relying
     * on a numeric return.
     */
    public Object getIdRegiao() {
        return idRegiao;
    }

    public void setIdRegiao(Object idRegiao) {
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

    public Object getCodigo() {
        return codigo;
    }

    public void setCodigo(Object codigo) {
        this.codigo = codigo;
    }

    public Object getAgenciasCargas() {
        return agenciasCargas;
    }

    public void setAgenciasCargas(Object agenciasCargas) {
        this.agenciasCargas = agenciasCargas;
    }

    public Object getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Object lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Object getTxPedagioPasseLivre() {
        return txPedagioPasseLivre;
    }

    public void setTxPedagioPasseLivre(Object txPedagioPasseLivre) {
        this.txPedagioPasseLivre = txPedagioPasseLivre;
    }

}
