/*
 * Gson binding target wrapping one nested object: the JSON key NewDataSet is read into a
 * NewDataSetGerenciamento, and the field stays null when that key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Xml {

    @SerializedName("NewDataSet")
    @Expose
    private NewDataSetGerenciamento newDataSet;

    public NewDataSetGerenciamento getNewDataSet() {
        return newDataSet;
    }

    public void setNewDataSet(NewDataSetGerenciamento newDataSet) {
        this.newDataSet = newDataSet;
    }

}
