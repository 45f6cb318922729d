/*
 * Holds sixteen text values of one tax group in a mutable Tags subclass, each private field
 * starting as an empty string. Every field is read and written only through its own getter and
 * setter, which store the argument unchanged. No method computes one value from others, so vISSQN,
 * for example, is not derived from vBC and vAliq.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IssQnAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IssQnAuxiliar extends Tags {

    /**
     * With "" as the default, reading a field that was never set gives an empty string rather than
     * null.
     */
    private String indISS = "";
    private String indIncentivo = "";
    private String cListServ = "";
    private String cMun = "";
    private String cMunFG = "";
    private String cPais = "";
    private String cServico = "";
    private String nProcesso = "";
    private String vAliq = "";
    private String vBC = "";
    private String vDeducao = "";
    private String vDescCond = "";
    private String vDescIncond = "";
    private String vISSQN = "";
    private String vISSRet = "";
    private String vOutro = "";

    public String getIndISS() {
        return indISS;
    }

    public void setIndISS(String indISS) {
        this.indISS = indISS;
    }

    public String getIndIncentivo() {
        return indIncentivo;
    }

    public void setIndIncentivo(String indIncentivo) {
        this.indIncentivo = indIncentivo;
    }

    /**
     * Accessors keep the field's lowercase first letter (getcListServ, getnProcesso), while indISS
     * and indIncentivo use getIndISS and getIndIncentivo, so callers must match each spelling.
     */
    public String getcListServ() {
        return cListServ;
    }

    public void setcListServ(String cListServ) {
        this.cListServ = cListServ;
    }

    public String getcMun() {
        return cMun;
    }

    public void setcMun(String cMun) {
        this.cMun = cMun;
    }

    public String getcMunFG() {
        return cMunFG;
    }

    public void setcMunFG(String cMunFG) {
        this.cMunFG = cMunFG;
    }

    public String getcPais() {
        return cPais;
    }

    public void setcPais(String cPais) {
        this.cPais = cPais;
    }

    public String getcServico() {
        return cServico;
    }

    public void setcServico(String cServico) {
        this.cServico = cServico;
    }

    public String getnProcesso() {
        return nProcesso;
    }

    public void setnProcesso(String nProcesso) {
        this.nProcesso = nProcesso;
    }

    public String getvAliq() {
        return vAliq;
    }

    /**
     * Accepts any text, so "5" and "5.00" are each kept as written; nothing parses or rounds it.
     */
    public void setvAliq(String vAliq) {
        this.vAliq = vAliq;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvDeducao() {
        return vDeducao;
    }

    public void setvDeducao(String vDeducao) {
        this.vDeducao = vDeducao;
    }

    public String getvDescCond() {
        return vDescCond;
    }

    public void setvDescCond(String vDescCond) {
        this.vDescCond = vDescCond;
    }

    public String getvDescIncond() {
        return vDescIncond;
    }

    /**
     * Kept apart from vDescCond: setting one discount value leaves the other unchanged.
     */
    public void setvDescIncond(String vDescIncond) {
        this.vDescIncond = vDescIncond;
    }

    public String getvISSQN() {
        return vISSQN;
    }

    public void setvISSQN(String vISSQN) {
        this.vISSQN = vISSQN;
    }

    public String getvISSRet() {
        return vISSRet;
    }

    public void setvISSRet(String vISSRet) {
        this.vISSRet = vISSRet;
    }

    public String getvOutro() {
        return vOutro;
    }

    /**
     * Stores null if given null, after which getvOutro() returns null.
     */
    public void setvOutro(String vOutro) {
        this.vOutro = vOutro;
    }
}
