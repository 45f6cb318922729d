/*
 * Wraps the list of Gerenciamento rows found under the JSON key Table; a reply without that key
 * leaves the list null rather than empty.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewDataSetGerenciamento {

    @SerializedName("Table")
    @Expose
    private List<Gerenciamento> table = null;

    public List<Gerenciamento> getTable() {
        return table;
    }

    public void setTable(List<Gerenciamento> table) {
        this.table = table;
    }

}
