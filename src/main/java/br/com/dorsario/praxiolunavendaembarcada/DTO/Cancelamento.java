package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * Element type of the cancellation list kept in the object store (Utilitario.GravaObjeto). Only
 * its class is used, to name the list that the operator closing clears.
 */
public class Cancelamento {
}
