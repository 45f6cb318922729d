/*
 * Holds 28 configuration values as strings, all starting empty, covering environment and model
 * settings through printing, file saving and server options. Its constructor pairs ten long file
 * tag names with shorter property names; the other eighteen properties have no pairing and keep
 * their own names.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo ConfiguracaoAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class ConfiguracaoAuxiliar extends Tags {

    /**
     * Every field starts as "", so reading a setting the file never supplied returns an empty
     * string, not null, and a test for a missing option has to compare with "".
     */
    private String ajustarValor = "";
    private String arredondarTruncar = "";
    private String avisoCont = "";
    private String cancInutiliza = "";
    private String empCK = "";
    private String empCO = "";
    private String empPK = "";
    private String endServ = "";
    private String estadoCFe = "";
    private String habSat = "";
    private String historicoXML = "";
    private String idToken = "";
    private String impCompleta = "";
    private String impressora = "";
    private String layoutImpressao = "";
    private String localArquivos = "";
    private String localLogo = "";
    private String modelo = "";
    private String numAuto = "";
    private String qrcodeBMP = "";
    private String salvarPDF = "";
    private String salvarXML = "";
    private String serieContingencia = "";
    private String tipoAmbiente = "";
    private String tipoNF = "";
    private String token = "";
    private String troco = "";
    private String versaoQRCode = "";

    /**
     * Each call pairs a file tag with the property whose getter and setter hold it; for example, a
     * value under EnderecoServidor lands in setEndServ and is read back with getEndServ.
     */
    public ConfiguracaoAuxiliar() {
        tag("CancInutilizaAutomatico", "CancInutiliza");
        tag("SalvarDanfePDF", "SalvarPDF");
        // SalvarXMLPDF maps to SalvarXML, while SalvarDanfePDF on the line above maps to
        // SalvarPDF; the two flags are separate fields.
        tag("SalvarXMLPDF", "SalvarXML");
        tag("ImpressaoCompleta", "ImpCompleta");
        tag("AjustarValorFPgto", "AjustarValor");
        tag("NumeracaoAutomatica", "NumAuto");
        tag("AvisoContingencia", "AvisoCont");
        // HabilitarSAT goes to HabSat, a field separate from estadoCFe, which has no pairing.
        tag("HabilitarSAT", "HabSat");
        tag("EnderecoServidor", "EndServ");
        // TrocoUltimaNFCe is the tag for property Troco, read back through getTroco.
        tag("TrocoUltimaNFCe", "Troco");
    }

    public String getAjustarValor() {
        return ajustarValor;
    }

    public void setAjustarValor(String ajustarValor) {
        this.ajustarValor = ajustarValor;
    }

    public String getArredondarTruncar() {
        return arredondarTruncar;
    }

    public void setArredondarTruncar(String arredondarTruncar) {
        this.arredondarTruncar = arredondarTruncar;
    }

    public String getAvisoCont() {
        return avisoCont;
    }

    public void setAvisoCont(String avisoCont) {
        this.avisoCont = avisoCont;
    }

    public String getCancInutiliza() {
        return cancInutiliza;
    }

    public void setCancInutiliza(String cancInutiliza) {
        this.cancInutiliza = cancInutiliza;
    }

    /**
     * EmpCK, EmpCO and EmpPK are three separate values with no pairing in the constructor.
     */
    public String getEmpCK() {
        return empCK;
    }

    public void setEmpCK(String empCK) {
        this.empCK = empCK;
    }

    public String getEmpCO() {
        return empCO;
    }

    public void setEmpCO(String empCO) {
        this.empCO = empCO;
    }

    public String getEmpPK() {
        return empPK;
    }

    public void setEmpPK(String empPK) {
        this.empPK = empPK;
    }

    public String getEndServ() {
        return endServ;
    }

    public void setEndServ(String endServ) {
        this.endServ = endServ;
    }

    public String getEstadoCFe() {
        return estadoCFe;
    }

    public void setEstadoCFe(String estadoCFe) {
        this.estadoCFe = estadoCFe;
    }

    public String getHabSat() {
        return habSat;
    }

    public void setHabSat(String habSat) {
        this.habSat = habSat;
    }

    public String getHistoricoXML() {
        return historicoXML;
    }

    public void setHistoricoXML(String historicoXML) {
        this.historicoXML = historicoXML;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getImpCompleta() {
        return impCompleta;
    }

    public void setImpCompleta(String impCompleta) {
        this.impCompleta = impCompleta;
    }

    public String getImpressora() {
        return impressora;
    }

    public void setImpressora(String impressora) {
        this.impressora = impressora;
    }

    public String getLayoutImpressao() {
        return layoutImpressao;
    }

    public void setLayoutImpressao(String layoutImpressao) {
        this.layoutImpressao = layoutImpressao;
    }

    public String getLocalArquivos() {
        return localArquivos;
    }

    public void setLocalArquivos(String localArquivos) {
        this.localArquivos = localArquivos;
    }

    public String getLocalLogo() {
        return localLogo;
    }

    public void setLocalLogo(String localLogo) {
        this.localLogo = localLogo;
    }

    public String getModelo() {
        return modelo;
    }

    /**
     * Modelo, TipoAmbiente and TipoNF have no pairing in the constructor, so their file tags carry
     * the property names themselves.
     */
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNumAuto() {
        return numAuto;
    }

    public void setNumAuto(String numAuto) {
        this.numAuto = numAuto;
    }

    /**
     * The field is spelled qrcodeBMP, so the accessor capitalizes only the first letter:
     * getQrcodeBMP.
     */
    public String getQrcodeBMP() {
        return qrcodeBMP;
    }

    public void setQrcodeBMP(String qrcodeBMP) {
        this.qrcodeBMP = qrcodeBMP;
    }

    public String getSalvarPDF() {
        return salvarPDF;
    }

    public void setSalvarPDF(String salvarPDF) {
        this.salvarPDF = salvarPDF;
    }

    public String getSalvarXML() {
        return salvarXML;
    }

    public void setSalvarXML(String salvarXML) {
        this.salvarXML = salvarXML;
    }

    public String getSerieContingencia() {
        return serieContingencia;
    }

    public void setSerieContingencia(String serieContingencia) {
        this.serieContingencia = serieContingencia;
    }

    public String getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(String tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public String getTipoNF() {
        return tipoNF;
    }

    public void setTipoNF(String tipoNF) {
        this.tipoNF = tipoNF;
    }

    public String getToken() {
        return token;
    }

    /**
     * Like every setter in this class, it stores the text as given, so whitespace around a value
     * from the file stays unless the caller trims it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getTroco() {
        return troco;
    }

    public void setTroco(String troco) {
        this.troco = troco;
    }

    public String getVersaoQRCode() {
        return versaoQRCode;
    }

    /**
     * VersaoQRCode has no pairing in the constructor, and the value is kept as text with no
     * parsing into a number here.
     */
    public void setVersaoQRCode(String versaoQRCode) {
        this.versaoQRCode = versaoQRCode;
    }
}
