package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of ServicoImpressao.NaoEmbarque (BP-e emission service): one Result per event, like
 * EmissaoBPeRetorno's lower-case "result" list.
 */
public class NaoEmbarqueDocRetorno {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

}
