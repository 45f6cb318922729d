/*
 * Mutable holder with one getter and setter per field and no validation. An unset idLocalidade
 * reads 0, and the unset text fields read null.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * Locality of a line as kept in LOCALIDADES.
 */
public class Localidades {

    private int idLocalidade;
    private String descricao;
    private String uf;

    public int getIdLocalidade() {
        return idLocalidade;
    }

    public void setIdLocalidade(int idLocalidade) {
        this.idLocalidade = idLocalidade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

}
