package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

/**
 * The "?xml" declaration that heads the parameters payload converted from XML (version and
 * encoding). Nothing reads it; it only lets the payload bind.
 */
public class Xml_ {
}
