/*
 * Pairs the JSON keys Passagem and PassageiroColo as typed objects bound by Gson; either field is
 * null when its key is missing, and the accessors only read and replace them.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiberacaoXml {

    @SerializedName("Passagem")
    @Expose
    private PassagemXml passagem;

    @SerializedName("PassageiroColo")
    @Expose
    private PassageiroColo passageiroColo;


    public PassagemXml getPassagem() {
        return passagem;
    }

    public void setPassagem(PassagemXml passagem) {
        this.passagem = passagem;
    }

    public PassageiroColo getPassageiroColo() {
        return passageiroColo;
    }

    public void setPassageiroColo(PassageiroColo passageiroColo) {
        this.passageiroColo = passageiroColo;
    }
}
