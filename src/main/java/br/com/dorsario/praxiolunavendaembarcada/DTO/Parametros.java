/*
 * Holds a flat set of configuration values (ints, Strings and one float) as a mutable bean with no
 * validation or logic of its own. An instance is filled in one of three ways: by the all-arguments
 * constructor, by the setters one at a time, or by Carregar, which overwrites every field of the
 * receiver with the matching field of another instance. Getters return the stored values
 * unchanged. The five SSL fields and both naoCobraTaxaGratuidade fields are read and written
 * through Integer rather than int, so their values are boxed on read and unboxed on write. The
 * class has no static state.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Parametros {
	/**
	 * Most fields are plain ints with no range check anywhere in this class, so any int value,
	 * including negatives, is stored as given. An instance built with the no-argument constructor
	 * holds 0 in each of them until something sets it.
	 */
	private int utilizaBpe;
	private int ambienteProducao;
	private int serieBPe;
	/**
	 * String fields default to null and are never checked for null or emptiness here, so callers
	 * reading them must handle null themselves.
	 */
	private String tarBPe;
	private String certificado;
	/**
	 * These five fields start with an uppercase letter, unlike the rest, which is why the
	 * constructor can assign them without this: the parameters differ in case and do not shadow
	 * them.
	 */
	private int SSLType;
	private int SSLLib;
	private int SSLHttpLib;
	private int SSLCryptLib;
	private int SSLXmlSignLib;
	private int naoCobraTaxaGratuidade;
	private int naoCobraTaxaGratuidade50;
	/**
	 * Two int fields are declared per line here and on several lines below. Any field added to the
	 * class must also be added to the full constructor and to Carregar, or copies made through
	 * Carregar will silently keep the old value.
	 */
	private int obrigatorioDadosDoCliente, obrigatorioDadosDoClientePassagem;
	private int obrigatorioDadosDoClienteIdoso, obrigatorioDadosDoClientePasseLivre;
	private String codPagSeguro;
    private int confirmarVeiculoMotorista;
    /**
     * The API id and key are kept as plain Strings alongside the other values, and Carregar copies
     * them like any other field.
     */
    private String apiIdVTEletronicoMobile;
    private String apiKeyVTEletronicoMobile;
    private String producaoVTEletronicoMobile;
    private String perguntaSegurancaOnline;
    private String perguntaSegurancaOffline;
	private int alteracaoTarifaBilhetagem, voucherSentidoOposto;
	private int blocoEletronicoAgencia, alterarVt;
	private int gerenciamentoTarifaPos;
	private int exibeVoucherTempo, tempoExibeVoucher;
	private int senhaMarcarVoucher;
	/**
	 * This is the only float field, so it carries roughly seven significant decimal digits. A
	 * value such as 0.1 is stored as the nearest binary float, not exactly.
	 */
	private float valorLimiteVt;
	private int parcelasPos, qtdParcelasPos;
	private int descontoManualPos;
    private int ultVendaVTeletronico;
	private int venda99SomenteCrianca;
	private int naoCobraTxEmbIdoso50Pos;
	private int naoCobraTxEmbJovem50Pos;

    /**
     * Leaves every field at its Java default: 0 for ints, 0.0f for the float and null for Strings.
     */
    public Parametros() {
    }

    /**
     * Takes one argument per field, in the same order as the field declarations, and assigns each
     * one directly with no checks. Because many adjacent parameters share the type int, swapping
     * two arguments at a call site compiles without error and stores the values in the wrong
     * fields.
     */
    public Parametros(int utilizaBpe, int ambienteProducao, int serieBPe, String tarBPe, String certificado, int sSLType, int sSLLib, int sSLHttpLib, int sSLCryptLib, int sSLXmlSignLib, int naoCobraTaxaGratuidade, int naoCobraTaxaGratuidade50, int obrigatorioDadosDoCliente, int obrigatorioDadosDoClientePassagem, int obrigatorioDadosDoClienteIdoso, int obrigatorioDadosDoClientePasseLivre, String codPagSeguro, int confirmarVeiculoMotorista, String apiIdVTEletronicoMobile, String apiKeyVTEletronicoMobile, String producaoVTEletronicoMobile, String perguntaSegurancaOnline, String perguntaSegurancaOffline, int alteracaoTarifaBilhetagem, int voucherSentidoOposto, int blocoEletronicoAgencia, int alterarVt, int gerenciamentoTarifaPos, int exibeVoucherTempo, int tempoExibeVoucher, int senhaMarcarVoucher, float valorLimiteVt, int parcelasPos, int qtdParcelasPos, int descontoManualPos, int ultVendaVTeletronico, int venda99SomenteCrianca, int naoCobraTxEmbIdoso50Pos, int naoCobraTxEmbJovem50Pos) {
        this.utilizaBpe = utilizaBpe;
        this.ambienteProducao = ambienteProducao;
        this.serieBPe = serieBPe;
        this.tarBPe = tarBPe;
        this.certificado = certificado;
        SSLType = sSLType;
        SSLLib = sSLLib;
        SSLHttpLib = sSLHttpLib;
        SSLCryptLib = sSLCryptLib;
        SSLXmlSignLib = sSLXmlSignLib;
        // From here on, the parameters share their names with the fields, so this is required;
        // without it each line would assign the parameter to itself and leave the field unchanged.
        this.naoCobraTaxaGratuidade = naoCobraTaxaGratuidade;
        this.naoCobraTaxaGratuidade50 = naoCobraTaxaGratuidade50;
        this.obrigatorioDadosDoCliente = obrigatorioDadosDoCliente;
        this.obrigatorioDadosDoClientePassagem = obrigatorioDadosDoClientePassagem;
        this.obrigatorioDadosDoClienteIdoso = obrigatorioDadosDoClienteIdoso;
        this.obrigatorioDadosDoClientePasseLivre = obrigatorioDadosDoClientePasseLivre;
        this.codPagSeguro = codPagSeguro;
        this.confirmarVeiculoMotorista = confirmarVeiculoMotorista;
        this.apiIdVTEletronicoMobile = apiIdVTEletronicoMobile;
        this.apiKeyVTEletronicoMobile = apiKeyVTEletronicoMobile;
        this.producaoVTEletronicoMobile = producaoVTEletronicoMobile;
        this.perguntaSegurancaOnline = perguntaSegurancaOnline;
        this.perguntaSegurancaOffline = perguntaSegurancaOffline;
        this.alteracaoTarifaBilhetagem = alteracaoTarifaBilhetagem;
        this.voucherSentidoOposto = voucherSentidoOposto;
        this.blocoEletronicoAgencia = blocoEletronicoAgencia;
        this.alterarVt = alterarVt;
        this.gerenciamentoTarifaPos = gerenciamentoTarifaPos;
        this.exibeVoucherTempo = exibeVoucherTempo;
        this.tempoExibeVoucher = tempoExibeVoucher;
        this.senhaMarcarVoucher = senhaMarcarVoucher;
        this.valorLimiteVt = valorLimiteVt;
        this.parcelasPos = parcelasPos;
        this.qtdParcelasPos = qtdParcelasPos;
        this.descontoManualPos = descontoManualPos;
        this.ultVendaVTeletronico = ultVendaVTeletronico;
        this.venda99SomenteCrianca = venda99SomenteCrianca;
        this.naoCobraTxEmbIdoso50Pos = naoCobraTxEmbIdoso50Pos;
        this.naoCobraTxEmbJovem50Pos = naoCobraTxEmbJovem50Pos;
    }

    /**
     * Overwrites all thirty-nine fields of this object with those of _parametros, in declaration
     * order, so afterwards the two hold equal values. It reads the private fields of the argument
     * directly, which Java allows within the same class. Passing null throws NullPointerException
     * on the first read, before any field has changed. Passing this itself leaves everything
     * unchanged.
     */
    public void Carregar(Parametros _parametros) {
        this.utilizaBpe = _parametros.utilizaBpe;
        this.ambienteProducao = _parametros.ambienteProducao;
        this.serieBPe = _parametros.serieBPe;
        // Strings are copied by reference, so both objects then point to the same String
        // instances. Because String is immutable, a later setter call on either object does not
        // affect the other.
        this.tarBPe = _parametros.tarBPe;
        this.certificado = _parametros.certificado;
        this.SSLType = _parametros.SSLType;
        this.SSLLib = _parametros.SSLLib;
        this.SSLHttpLib = _parametros.SSLHttpLib;
        this.SSLCryptLib = _parametros.SSLCryptLib;
        this.SSLXmlSignLib = _parametros.SSLXmlSignLib;
        this.naoCobraTaxaGratuidade = _parametros.naoCobraTaxaGratuidade;
        this.naoCobraTaxaGratuidade50 = _parametros.naoCobraTaxaGratuidade50;
        this.obrigatorioDadosDoCliente = _parametros.obrigatorioDadosDoCliente;
        this.obrigatorioDadosDoClientePassagem = _parametros.obrigatorioDadosDoClientePassagem;
        this.obrigatorioDadosDoClienteIdoso = _parametros.obrigatorioDadosDoClienteIdoso;
        this.obrigatorioDadosDoClientePasseLivre = _parametros.obrigatorioDadosDoClientePasseLivre;
        this.codPagSeguro = _parametros.codPagSeguro;
        this.confirmarVeiculoMotorista = _parametros.confirmarVeiculoMotorista;
        this.apiIdVTEletronicoMobile = _parametros.apiIdVTEletronicoMobile;
        this.apiKeyVTEletronicoMobile = _parametros.apiKeyVTEletronicoMobile;
        this.producaoVTEletronicoMobile = _parametros.producaoVTEletronicoMobile;
        this.perguntaSegurancaOnline = _parametros.perguntaSegurancaOnline;
        this.perguntaSegurancaOffline = _parametros.perguntaSegurancaOffline;
        this.alteracaoTarifaBilhetagem = _parametros.alteracaoTarifaBilhetagem;
        this.voucherSentidoOposto = _parametros.voucherSentidoOposto;
        this.blocoEletronicoAgencia = _parametros.blocoEletronicoAgencia;
        this.alterarVt = _parametros.alterarVt;
        this.gerenciamentoTarifaPos = _parametros.gerenciamentoTarifaPos;
        this.exibeVoucherTempo = _parametros.exibeVoucherTempo;
        this.tempoExibeVoucher = _parametros.tempoExibeVoucher;
        this.senhaMarcarVoucher = _parametros.senhaMarcarVoucher;
        // The float is copied bit for bit, so no rounding is added by the copy.
        this.valorLimiteVt = _parametros.valorLimiteVt;
        this.parcelasPos = _parametros.parcelasPos;
        this.qtdParcelasPos = _parametros.qtdParcelasPos;
        this.descontoManualPos = _parametros.descontoManualPos;
        this.ultVendaVTeletronico = _parametros.ultVendaVTeletronico;
        this.venda99SomenteCrianca = _parametros.venda99SomenteCrianca;
        this.naoCobraTxEmbIdoso50Pos = _parametros.naoCobraTxEmbIdoso50Pos;
        // Last field copied; the order matches the declarations, which makes it easy to spot a
        // field that was added without being copied.
        this.naoCobraTxEmbJovem50Pos = _parametros.naoCobraTxEmbJovem50Pos;
    }

    /**
     * Plain accessor pair: the getter returns the stored int and the setter stores its argument
     * unchanged. The same pattern repeats for every field below.
     */
    public int getUtilizaBpe() {
        return utilizaBpe;
    }

    public void setUtilizaBpe(int utilizaBpe) {
        this.utilizaBpe = utilizaBpe;
    }

    public int getAmbienteProducao() {
        return ambienteProducao;
    }

    public void setAmbienteProducao(int ambienteProducao) {
        this.ambienteProducao = ambienteProducao;
    }

    public int getSerieBPe() {
        return serieBPe;
    }

    public void setSerieBPe(int serieBPe) {
        this.serieBPe = serieBPe;
    }

    public String getTarBPe() {
        return tarBPe;
    }

    public void setTarBPe(String tarBPe) {
        this.tarBPe = tarBPe;
    }

    public String getCertificado() {
        return certificado;
    }

    public void setCertificado(String certificado) {
        this.certificado = certificado;
    }

    /**
     * Returns the int field boxed as an Integer. For example, a stored value of 3 comes back as
     * Integer 3. Comparing two such results with == compares references, which holds only for
     * small values inside the Integer cache (-128 to 127), so use equals or unbox before
     * comparing.
     */
    public Integer getSSLType() {
        return SSLType;
    }

    /**
     * The Integer argument is auto-unboxed into the int field. Passing null therefore throws
     * NullPointerException and leaves the field unchanged. The same applies to every Integer
     * setter up to setNaoCobraTaxaGratuidade50.
     */
    public void setSSLType(Integer SSLType) {
        this.SSLType = SSLType;
    }

    public Integer getSSLLib() {
        return SSLLib;
    }

    public void setSSLLib(Integer SSLLib) {
        this.SSLLib = SSLLib;
    }

    public Integer getSSLHttpLib() {
        return SSLHttpLib;
    }

    public void setSSLHttpLib(Integer SSLHttpLib) {
        this.SSLHttpLib = SSLHttpLib;
    }

    public Integer getSSLCryptLib() {
        return SSLCryptLib;
    }

    public void setSSLCryptLib(Integer SSLCryptLib) {
        this.SSLCryptLib = SSLCryptLib;
    }

    public Integer getSSLXmlSignLib() {
        return SSLXmlSignLib;
    }

    public void setSSLXmlSignLib(Integer SSLXmlSignLib) {
        this.SSLXmlSignLib = SSLXmlSignLib;
    }

    /**
     * Same boxing as the SSL accessors. The field itself can never be null, so this getter never
     * returns null, even on a freshly built instance, where it returns 0.
     */
    public Integer getNaoCobraTaxaGratuidade() {
        return naoCobraTaxaGratuidade;
    }

    /**
     * Unboxes the argument, so passing null throws instead of clearing the value. To reset it,
     * pass 0.
     */
    public void setNaoCobraTaxaGratuidade(Integer naoCobraTaxaGratuidade) {
        this.naoCobraTaxaGratuidade = naoCobraTaxaGratuidade;
    }

    public Integer getNaoCobraTaxaGratuidade50() {
        return naoCobraTaxaGratuidade50;
    }

    public void setNaoCobraTaxaGratuidade50(Integer naoCobraTaxaGratuidade50) {
        this.naoCobraTaxaGratuidade50 = naoCobraTaxaGratuidade50;
    }

    /**
     * From here on, the accessors go back to primitive int, so no boxing takes place and null
     * cannot be passed.
     */
    public int getObrigatorioDadosDoCliente() {
        return obrigatorioDadosDoCliente;
    }

    public void setObrigatorioDadosDoCliente(int obrigatorioDadosDoCliente) {
        this.obrigatorioDadosDoCliente = obrigatorioDadosDoCliente;
    }

    public int getObrigatorioDadosDoClientePassagem() {
        return obrigatorioDadosDoClientePassagem;
    }

    public void setObrigatorioDadosDoClientePassagem(int obrigatorioDadosDoClientePassagem) {
        this.obrigatorioDadosDoClientePassagem = obrigatorioDadosDoClientePassagem;
    }

    public int getObrigatorioDadosDoClienteIdoso() {
        return obrigatorioDadosDoClienteIdoso;
    }

    public void setObrigatorioDadosDoClienteIdoso(int obrigatorioDadosDoClienteIdoso) {
        this.obrigatorioDadosDoClienteIdoso = obrigatorioDadosDoClienteIdoso;
    }

    public int getObrigatorioDadosDoClientePasseLivre() {
        return obrigatorioDadosDoClientePasseLivre;
    }

    public void setObrigatorioDadosDoClientePasseLivre(int obrigatorioDadosDoClientePasseLivre) {
        this.obrigatorioDadosDoClientePasseLivre = obrigatorioDadosDoClientePasseLivre;
    }

    public String getCodPagSeguro() {
        return codPagSeguro;
    }

    public void setCodPagSeguro(String codPagSeguro) {
        this.codPagSeguro = codPagSeguro;
    }

    public int getConfirmarVeiculoMotorista() {
        return confirmarVeiculoMotorista;
    }

    public void setConfirmarVeiculoMotorista(int confirmarVeiculoMotorista) {
        this.confirmarVeiculoMotorista = confirmarVeiculoMotorista;
    }

    public String getApiIdVTEletronicoMobile() {
        return apiIdVTEletronicoMobile;
    }

    public void setApiIdVTEletronicoMobile(String apiIdVTEletronicoMobile) {
        this.apiIdVTEletronicoMobile = apiIdVTEletronicoMobile;
    }

    public String getApiKeyVTEletronicoMobile() {
        return apiKeyVTEletronicoMobile;
    }

    public void setApiKeyVTEletronicoMobile(String apiKeyVTEletronicoMobile) {
        this.apiKeyVTEletronicoMobile = apiKeyVTEletronicoMobile;
    }

    public String getProducaoVTEletronicoMobile() {
        return producaoVTEletronicoMobile;
    }

    public void setProducaoVTEletronicoMobile(String producaoVTEletronicoMobile) {
        this.producaoVTEletronicoMobile = producaoVTEletronicoMobile;
    }

    public String getPerguntaSegurancaOnline() {
        return perguntaSegurancaOnline;
    }

    public void setPerguntaSegurancaOnline(String perguntaSegurancaOnline) {
        this.perguntaSegurancaOnline = perguntaSegurancaOnline;
    }

    public String getPerguntaSegurancaOffline() {
        return perguntaSegurancaOffline;
    }

    public void setPerguntaSegurancaOffline(String perguntaSegurancaOffline) {
        this.perguntaSegurancaOffline = perguntaSegurancaOffline;
    }

    public int getAlteracaoTarifaBilhetagem() {
        return alteracaoTarifaBilhetagem;
    }

    public void setAlteracaoTarifaBilhetagem(int alteracaoTarifaBilhetagem) {
        this.alteracaoTarifaBilhetagem = alteracaoTarifaBilhetagem;
    }

    public int getVoucherSentidoOposto() {
        return voucherSentidoOposto;
    }

    public void setVoucherSentidoOposto(int voucherSentidoOposto) {
        this.voucherSentidoOposto = voucherSentidoOposto;
    }

    public int getBlocoEletronicoAgencia() {
        return blocoEletronicoAgencia;
    }

    public void setBlocoEletronicoAgencia(int blocoEletronicoAgencia) {
        this.blocoEletronicoAgencia = blocoEletronicoAgencia;
    }

    public int getAlterarVt() {
        return alterarVt;
    }

    public void setAlterarVt(int alterarVt) {
        this.alterarVt = alterarVt;
    }

    public int getGerenciamentoTarifaPos() {
        return gerenciamentoTarifaPos;
    }

    public void setGerenciamentoTarifaPos(int gerenciamentoTarifaPos) {
        this.gerenciamentoTarifaPos = gerenciamentoTarifaPos;
    }

    public int getExibeVoucherTempo() {
        return exibeVoucherTempo;
    }

    public void setExibeVoucherTempo(int exibeVoucherTempo) {
        this.exibeVoucherTempo = exibeVoucherTempo;
    }

    public int getTempoExibeVoucher() {
        return tempoExibeVoucher;
    }

    public void setTempoExibeVoucher(int tempoExibeVoucher) {
        this.tempoExibeVoucher = tempoExibeVoucher;
    }

    public int getSenhaMarcarVoucher() {
        return senhaMarcarVoucher;
    }

    public void setSenhaMarcarVoucher(int senhaMarcarVoucher) {
        this.senhaMarcarVoucher = senhaMarcarVoucher;
    }

    /**
     * Returns the float exactly as stored, with any binary rounding from when it was set.
     */
    public float getValorLimiteVt() {
        return valorLimiteVt;
    }

    /**
     * Accepts any float, including negative values, NaN and infinity, since nothing is checked
     * here.
     */
    public void setValorLimiteVt(float valorLimiteVt) {
        this.valorLimiteVt = valorLimiteVt;
    }

    public int getParcelasPos() {
        return parcelasPos;
    }

    public void setParcelasPos(int parcelasPos) {
        this.parcelasPos = parcelasPos;
    }

    /**
     * This value is stored apart from parcelasPos, and nothing in this class ties the two
     * together. Setting one never changes the other.
     */
    public int getQtdParcelasPos() {
        return qtdParcelasPos;
    }

    public void setQtdParcelasPos(int qtdParcelasPos) {
        this.qtdParcelasPos = qtdParcelasPos;
    }

    public int getDescontoManualPos() {
        return descontoManualPos;
    }

    public void setDescontoManualPos(int descontoManualPos) {
        this.descontoManualPos = descontoManualPos;
    }

    public int getUltVendaVTeletronico() {
        return ultVendaVTeletronico;
    }

    public void setUltVendaVTeletronico(int ultVendaVTeletronico) {
        this.ultVendaVTeletronico = ultVendaVTeletronico;
    }

    public int getVenda99SomenteCrianca() {
        return venda99SomenteCrianca;
    }

    public void setVenda99SomenteCrianca(int venda99SomenteCrianca) {
        this.venda99SomenteCrianca = venda99SomenteCrianca;
    }

    public int getNaoCobraTxEmbIdoso50Pos() {
        return naoCobraTxEmbIdoso50Pos;
    }

    public void setNaoCobraTxEmbIdoso50Pos(int naoCobraTxEmbIdoso50Pos) {
        this.naoCobraTxEmbIdoso50Pos = naoCobraTxEmbIdoso50Pos;
    }

    /**
     * Last accessor pair. Like the others, it adds nothing beyond reading the field directly.
     */
    public int getNaoCobraTxEmbJovem50Pos() {
        return naoCobraTxEmbJovem50Pos;
    }

    /**
     * Stores the argument unchanged. Any rule linking this value to the other int fields must be
     * enforced by the code that calls this class.
     */
    public void setNaoCobraTxEmbJovem50Pos(int naoCobraTxEmbJovem50Pos) {
        this.naoCobraTxEmbJovem50Pos = naoCobraTxEmbJovem50Pos;
    }
}
