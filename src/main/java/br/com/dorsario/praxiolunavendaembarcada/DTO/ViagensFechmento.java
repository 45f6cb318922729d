/*
 * Groups a trip description with a FormaPgto total and a list of FormaPgto entries; the
 * constructor creates the list empty and callers fill it through the accessors.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import java.util.ArrayList;

public class ViagensFechmento {

    private String descViagem;
    private FormaPgto totalViagem;
    private ArrayList<FormaPgto> listaFormaPgto;

    /**
     * Creates the list up front, so getListaFormaPgto returns an empty list rather than null on a
     * fresh object; totalViagem still starts null.
     */
    public ViagensFechmento(){
        this.listaFormaPgto =  new ArrayList<>();
    }

    public String getDescViagem() {
        return descViagem;
    }

    public void setDescViagem(String descViagem) {
        this.descViagem = descViagem;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object; nothing here
     * recomputes totalViagem from it.
     */
    public ArrayList<FormaPgto> getListaFormaPgto() {
        return listaFormaPgto;
    }

    /**
     * Stores the reference given, which may be null, in place of the list made by the constructor.
     */
    public void setListaFormaPgto(ArrayList<FormaPgto> listaFormaPgto) {
        this.listaFormaPgto = listaFormaPgto;
    }

    public FormaPgto getTotalViagem() {
        return totalViagem;
    }

    public void setTotalViagem(FormaPgto totalViagem) {
        this.totalViagem = totalViagem;
    }
}
