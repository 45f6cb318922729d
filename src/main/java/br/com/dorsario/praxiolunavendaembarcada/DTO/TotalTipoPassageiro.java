/*
 * Pairs a name with an int count and a float total for one passenger type, as a bean with no
 * logic; nothing checks that the total agrees with the count.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class TotalTipoPassageiro {

    private String nomeTipoPassageiro;
    private int qtdTipoPassageiro;
    /**
     * Uses float rather than the double of the Passagens amounts: with a 24-bit significand, whole
     * numbers above 16777216 start to round, so 16777217 is stored as 16777216.
     */
    private float totalTipoPassageiro;

    public String getNomeTipoPassageiro() {
        return nomeTipoPassageiro;
    }

    public void setNomeTipoPassageiro(String nomeTipoPassageiro) {
        this.nomeTipoPassageiro = nomeTipoPassageiro;
    }

    public int getQtdTipoPassageiro() {
        return qtdTipoPassageiro;
    }

    public void setQtdTipoPassageiro(int qtdTipoPassageiro) {
        this.qtdTipoPassageiro = qtdTipoPassageiro;
    }

    public float getTotalTipoPassageiro() {
        return totalTipoPassageiro;
    }

    public void setTotalTipoPassageiro(float totalTipoPassageiro) {
        this.totalTipoPassageiro = totalTipoPassageiro;
    }
}
