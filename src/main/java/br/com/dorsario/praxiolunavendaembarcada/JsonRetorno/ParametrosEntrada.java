/*
 * Declares an empty class with no fields or methods.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

public class ParametrosEntrada {

}
