/*
 * A generic envelope that places a payload of type T under the lowercase key iObj, next to
 * IdSessaoOp.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IClass<T> {

    /**
     * Reading JSON back needs a TypeToken carrying the concrete T, because T is erased at runtime
     * and Gson would otherwise build a generic map here.
     */
    @SerializedName("iObj")
    @Expose
    private T iObj;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public T getiObj() {
        return iObj;
    }

    public void setiObj(T iObj) {
        this.iObj = iObj;
    }
}
