/*
 * Package-private holder for mail-sending settings read from JSON: an account name and password, a
 * company address, an SMTP server and port, and flags for SSL, authentication and GoogleApp, each
 * bound to its key by @SerializedName with a plain getter and setter. Only classes in the
 * JsonRetorno package can name this type.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class DadosInternet {
    /**
     * The account, password, address and server slots are typed Object, so with default Gson
     * settings their values arrive as String when quoted but as Double for a bare number, and a
     * caller needs a cast or toString() to use them.
     */
    @SerializedName("ContaUsuarioInternet")
    @Expose
    private Object contaUsuarioInternet;
    @SerializedName("SenhaUsuarioInternet")
    @Expose
    private Object senhaUsuarioInternet;
    @SerializedName("EMailEmpresa")
    @Expose
    private Object eMailEmpresa;
    /**
     * A missing PortaSmtp key leaves null, and unboxing it straight into an int port throws
     * NullPointerException, so callers need a default of their own.
     */
    @SerializedName("PortaSmtp")
    @Expose
    private Integer portaSmtp;
    @SerializedName("UseSSL")
    @Expose
    private Boolean useSSL;
    @SerializedName("ServidorSMTP")
    @Expose
    private Object servidorSMTP;
    @SerializedName("AutenticarSMPT")
    @Expose
    private Boolean autenticarSMPT;
    @SerializedName("GoogleApp")
    @Expose
    private Boolean googleApp;

    public Object getContaUsuarioInternet() {
        return contaUsuarioInternet;
    }

    public void setContaUsuarioInternet(Object contaUsuarioInternet) {
        this.contaUsuarioInternet = contaUsuarioInternet;
    }

    public Object getSenhaUsuarioInternet() {
        return senhaUsuarioInternet;
    }

    public void setSenhaUsuarioInternet(Object senhaUsuarioInternet) {
        this.senhaUsuarioInternet = senhaUsuarioInternet;
    }

    public Object getEMailEmpresa() {
        return eMailEmpresa;
    }

    public void setEMailEmpresa(Object eMailEmpresa) {
        this.eMailEmpresa = eMailEmpresa;
    }

    public Integer getPortaSmtp() {
        return portaSmtp;
    }

    public void setPortaSmtp(Integer portaSmtp) {
        this.portaSmtp = portaSmtp;
    }

    public Boolean getUseSSL() {
        return useSSL;
    }

    public void setUseSSL(Boolean useSSL) {
        this.useSSL = useSSL;
    }

    public Object getServidorSMTP() {
        return servidorSMTP;
    }

    public void setServidorSMTP(Object servidorSMTP) {
        this.servidorSMTP = servidorSMTP;
    }

    public Boolean getAutenticarSMPT() {
        return autenticarSMPT;
    }

    public void setAutenticarSMPT(Boolean autenticarSMPT) {
        this.autenticarSMPT = autenticarSMPT;
    }

    public Boolean getGoogleApp() {
        return googleApp;
    }

    public void setGoogleApp(Boolean googleApp) {
        this.googleApp = googleApp;
    }

}
