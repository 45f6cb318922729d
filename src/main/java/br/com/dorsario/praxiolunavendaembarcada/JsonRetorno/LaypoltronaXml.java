/*
 * Receives a small JSON object through Gson: three display strings and a PoltronaXmlRetorno list,
 * each bound by its exact @SerializedName key, with accessors that only read and replace fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LaypoltronaXml {

    /**
     * Stored as plain text; no date or duration parsing happens for this field or for
     * TempoExibeViagem.
     */
    @SerializedName("DataExibeViagem")
    @Expose
    private String dataExibeViagem;
    @SerializedName("MsgPartida")
    @Expose
    private String msgPartida;
    @SerializedName("TempoExibeViagem")
    @Expose
    private String tempoExibeViagem;
    @SerializedName("PoltronaXmlRetorno")
    @Expose
    private List<PoltronaXmlRetorno> poltronaXmlRetorno = null;

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<PoltronaXmlRetorno> getPoltronaXmlRetorno() {
        return poltronaXmlRetorno;
    }

    public void setPoltronaXmlRetorno(List<PoltronaXmlRetorno> poltronaXmlRetorno) {
        this.poltronaXmlRetorno = poltronaXmlRetorno;
    }

    public String getTempoExibeViagem() {
        return tempoExibeViagem;
    }

    public void setTempoExibeViagem(String tempoExibeViagem) {
        this.tempoExibeViagem = tempoExibeViagem;
    }

    public String getDataExibeViagem() {
        return dataExibeViagem;
    }

    public void setDataExibeViagem(String dataExibeViagem) {
        this.dataExibeViagem = dataExibeViagem;
    }

    public String getMsgPartida() {
        return msgPartida;
    }

    public void setMsgPartida(String msgPartida) {
        this.msgPartida = msgPartida;
    }

}
