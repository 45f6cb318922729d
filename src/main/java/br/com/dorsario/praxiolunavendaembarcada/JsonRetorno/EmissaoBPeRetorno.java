/*
 * Wraps the JSON array under the lowercase key "result" as a list of BPeDadosEmissao, built
 * element by element from the list's generic type; the list stays null when the key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmissaoBPeRetorno {

    @SerializedName("result")
    @Expose
    private List<BPeDadosEmissao> bpeDadosEmissao = null;

    public List<BPeDadosEmissao> getBPeDadosEmissao() {
        return bpeDadosEmissao;
    }

    public void setBPeDadosEmissao(List<BPeDadosEmissao> result) {
        this.bpeDadosEmissao = result;
    }




}
