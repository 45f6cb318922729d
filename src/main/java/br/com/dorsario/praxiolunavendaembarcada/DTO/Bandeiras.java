/*
 * Public-field record with no behaviour; TIPO_CARTAO is a raw int.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Bandeiras
{
    public String DESCRICAO;
    public String FORMATO;
    public int ID_BANDEIRA;
    public String IMG_BANDEIRA;
    public int TIPO_CARTAO;
}
