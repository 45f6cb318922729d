/*
 * Wraps one string, given in the constructor and changeable by the setter, which Gson emits under
 * the key NumSeriePos.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CadastroPosDocEnvio extends IClass<CadastroPosDocEnvio > {
    @SerializedName("NumSeriePos")
    @Expose
    private String numSeriePos;

    /**
     * There is no no-argument constructor, so when Gson builds this type from JSON it creates the
     * instance without running this constructor.
     */
    public CadastroPosDocEnvio(String numSeriePos) {
        this.numSeriePos = numSeriePos;
    }

    public String getNumSeriePos() {
        return numSeriePos;
    }

    public void setNumSeriePos(String numSeriePos) {
        this.numSeriePos = numSeriePos;
    }
}
