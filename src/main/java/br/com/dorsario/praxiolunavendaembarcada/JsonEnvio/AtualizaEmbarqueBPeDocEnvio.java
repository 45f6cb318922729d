/*
 * Holds six Gson-mapped values; unlike the other classes in this package, its two trip ids are
 * primitive int, so they are never null and Gson always writes them, as 0 when unset. The String
 * fields behave like those elsewhere: stored as given and omitted when null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AtualizaEmbarqueBPeDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * A String, so unlike the int fields below it disappears from default output when left null.
     */
    @SerializedName("ChaveDabpe")
    @Expose
    private String chaveDabpe;
    /**
     * Primitive int: JSON without "IdViagem" leaves 0, which looks the same as an explicit 0.
     */
    @SerializedName("IdViagem")
    @Expose
    private int idViagem;
    /**
     * Also primitive, so it is always serialized, and a caller cannot leave it out by not setting
     * it.
     */
    @SerializedName("IdViagemEmbarque")
    @Expose
    private int idViagemEmbarque;
    @SerializedName("ChaveBloco")
    @Expose
    private String chaveBloco;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getChaveDabpe() {
        return chaveDabpe;
    }

    public void setChaveDabpe(String chaveDabpe) {
        this.chaveDabpe = chaveDabpe;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public int getIdViagemEmbarque() {
        return idViagemEmbarque;
    }

    public void setIdViagemEmbarque(int idViagemEmbarque) {
        this.idViagemEmbarque = idViagemEmbarque;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }
}
