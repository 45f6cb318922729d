/*
 * Holds one trip record as decoded by Gson from the service's JSON, with each field bound to its
 * JSON key through @SerializedName and marked @Expose so it survives a Gson instance built to
 * exclude unannotated fields. Gson creates the object with the implicit no-arg constructor and
 * writes the private fields directly by reflection, so the setters serve application code rather
 * than parsing. Nested values land in ListaLinha, Partida and TipoVeiculo objects. Carregar copies
 * another decoded instance into this one field by field, replacing a null ObrigaNascimento or
 * IdadeMaxColo with 0.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaViagen {

    /**
     * Every numeric field here is an Integer wrapper, so a key that is missing from the JSON or
     * sent as null leaves the field null, and unboxing such a value into an int throws
     * NullPointerException.
     */
    @SerializedName("IDViagem")
    @Expose
    private Integer iDViagem;
    /**
     * DataViagem and HoraViagem stay as the raw JSON text, and nothing in this class parses or
     * checks their format.
     */
    @SerializedName("DataViagem")
    @Expose
    private String dataViagem;
    @SerializedName("HoraViagem")
    @Expose
    private String horaViagem;
    @SerializedName("TipoViagem")
    @Expose
    private Integer tipoViagem;
    /**
     * Gson builds a ListaLinha from the nested JSON object, and Carregar later shares this same
     * instance rather than copying it.
     */
    @SerializedName("Linha")
    @Expose
    private ListaLinha linha;
    @SerializedName("Sentido")
    @Expose
    private Integer sentido;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a map for an object, a
     * String, a number or null. Callers must check the runtime type before casting.
     */
    @SerializedName("LocalidadeOrigem")
    @Expose
    private Object localidadeOrigem;
    @SerializedName("LocalidadeDestino")
    @Expose
    private Object localidadeDestino;
    /**
     * The explicit null is the value left in place when the JSON has no Partidas key, so
     * getPartidas can return null as well as an empty list.
     */
    @SerializedName("Partidas")
    @Expose
    private List<Partida> partidas = null;
    /**
     * This Boolean wrapper stays null when the key is absent, and testing it directly in an if
     * would unbox it and throw; Boolean.TRUE.equals avoids that.
     */
    @SerializedName("NaoPermitirReserva")
    @Expose
    private Boolean naoPermitirReserva;
    @SerializedName("IdTipoVeiculo")
    @Expose
    private Integer idTipoVeiculo;
    @SerializedName("IdVeiculo")
    @Expose
    private String idVeiculo;
    @SerializedName("ListarTodas")
    @Expose
    private Boolean listarTodas;
    @SerializedName("TempoPartida")
    @Expose
    private Integer tempoPartida;
    @SerializedName("QtdLugares")
    @Expose
    private Integer qtdLugares;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    /**
     * Carregar does not copy Multiempresa, PartidasDtAnterior or IDCodigoLinha, so after a load
     * these three keep whatever this instance held before.
     */
    @SerializedName("Multiempresa")
    @Expose
    private Integer multiempresa;
    @SerializedName("PartidasDtAnterior")
    @Expose
    private Integer partidasDtAnterior;
    @SerializedName("IDCodigoLinha")
    @Expose
    private Integer iDCodigoLinha;
    @SerializedName("TipoVeiculo")
    @Expose
    private TipoVeiculo tipoVeiculo;
    @SerializedName("Agente")
    @Expose
    private String agente;
    @SerializedName("Motorista")
    @Expose
    private String motorista;
    @SerializedName("PlacaVeiculo")
    @Expose
    private String placaVeiculo;
    @SerializedName("Empresa")
    @Expose
    private String empresa;
    @SerializedName("Filial")
    @Expose
    private String filial;
    /**
     * ObrigaNascimento and IdadeMaxColo may be null after parsing, but Carregar turns a null in
     * the source into 0, so a copy loaded that way always holds a number for both.
     */
    @SerializedName("ObrigaNascimento")
    @Expose
    private Integer obrigaNascimento;
    @SerializedName("IdadeMaxColo")
    @Expose
    private Integer idadeMaxColo;

    public Integer getIDViagem() {
        return iDViagem;
    }

    public void setIDViagem(Integer iDViagem) {
        this.iDViagem = iDViagem;
    }

    public String getDataViagem() {
        return dataViagem;
    }

    public void setDataViagem(String dataViagem) {
        this.dataViagem = dataViagem;
    }

    public String getHoraViagem() {
        return horaViagem;
    }

    public void setHoraViagem(String horaViagem) {
        this.horaViagem = horaViagem;
    }

    public Integer getTipoViagem() {
        return tipoViagem;
    }

    public void setTipoViagem(Integer tipoViagem) {
        this.tipoViagem = tipoViagem;
    }

    public ListaLinha getLinha() {
        return linha;
    }

    public void setLinha(ListaLinha linha) {
        this.linha = linha;
    }

    public Integer getSentido() {
        return sentido;
    }

    public void setSentido(Integer sentido) {
        this.sentido = sentido;
    }

    public Object getLocalidadeOrigem() {
        return localidadeOrigem;
    }

    public void setLocalidadeOrigem(Object localidadeOrigem) {
        this.localidadeOrigem = localidadeOrigem;
    }

    public Object getLocalidadeDestino() {
        return localidadeDestino;
    }

    public void setLocalidadeDestino(Object localidadeDestino) {
        this.localidadeDestino = localidadeDestino;
    }

    /**
     * Returns the list object itself, so changes made through it affect this trip and, after
     * Carregar, any other ListaViagen sharing the list.
     */
    public List<Partida> getPartidas() {
        return partidas;
    }

    public void setPartidas(List<Partida> partidas) {
        this.partidas = partidas;
    }

    public Boolean getNaoPermitirReserva() {
        return naoPermitirReserva;
    }

    public void setNaoPermitirReserva(Boolean naoPermitirReserva) {
        this.naoPermitirReserva = naoPermitirReserva;
    }

    public Integer getIdTipoVeiculo() {
        return idTipoVeiculo;
    }

    public void setIdTipoVeiculo(Integer idTipoVeiculo) {
        this.idTipoVeiculo = idTipoVeiculo;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
    }

    public Boolean getListarTodas() {
        return listarTodas;
    }

    public void setListarTodas(Boolean listarTodas) {
        this.listarTodas = listarTodas;
    }

    public Integer getTempoPartida() {
        return tempoPartida;
    }

    public void setTempoPartida(Integer tempoPartida) {
        this.tempoPartida = tempoPartida;
    }

    public Integer getQtdLugares() {
        return qtdLugares;
    }

    public void setQtdLugares(Integer qtdLugares) {
        this.qtdLugares = qtdLugares;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getMultiempresa() {
        return multiempresa;
    }

    public void setMultiempresa(Integer multiempresa) {
        this.multiempresa = multiempresa;
    }

    public Integer getPartidasDtAnterior() {
        return partidasDtAnterior;
    }

    public void setPartidasDtAnterior(Integer partidasDtAnterior) {
        this.partidasDtAnterior = partidasDtAnterior;
    }

    public Integer getIDCodigoLinha() {
        return iDCodigoLinha;
    }

    public void setIDCodigoLinha(Integer iDCodigoLinha) {
        this.iDCodigoLinha = iDCodigoLinha;
    }

    public TipoVeiculo getTipoVeiculo() {
        return tipoVeiculo;
    }

    public void setTipoVeiculo(TipoVeiculo tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public String getAgente() {
        return agente;
    }

    public void setAgente(String agente) {
        this.agente = agente;
    }

    public String getMotorista() {
        return motorista;
    }

    public void setMotorista(String motorista) {
        this.motorista = motorista;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public Integer getObrigaNascimento() {
        return obrigaNascimento;
    }

    public void setObrigaNascimento(Integer obrigaNascimento) {
        this.obrigaNascimento = obrigaNascimento;
    }

    public Integer getIdadeMaxColo() {
        return idadeMaxColo;
    }

    public void setIdadeMaxColo(Integer idadeMaxColo) {
        this.idadeMaxColo = idadeMaxColo;
    }

    /**
     * Overwrites this instance with the values of viagen by plain assignment, so lists and nested
     * objects end up shared between the two instead of duplicated. It reads viagen's fields
     * directly rather than through its getters. A null viagen throws NullPointerException on the
     * first read.
     */
    public void Carregar(ListaViagen viagen) {
        this.iDViagem = viagen.iDViagem;
        this.dataViagem = viagen.dataViagem;
        this.horaViagem = viagen.horaViagem;
        this.tipoViagem = viagen.tipoViagem;
        this.linha = viagen.linha;
        this.sentido = viagen.sentido;
        this.localidadeOrigem = viagen.localidadeOrigem;
        this.localidadeDestino = viagen.localidadeDestino;
        this.partidas = viagen.partidas;
        this.naoPermitirReserva = viagen.naoPermitirReserva;
        this.idTipoVeiculo = viagen.idTipoVeiculo;
        this.listarTodas = viagen.listarTodas;
        this.tempoPartida = viagen.tempoPartida;
        this.qtdLugares = viagen.qtdLugares;
        this.idEstabelecimento = viagen.idEstabelecimento;
        this.tipoVeiculo = viagen.tipoVeiculo;
        this.agente = viagen.agente;
        this.idVeiculo = viagen.idVeiculo;
        this.placaVeiculo = viagen.placaVeiculo;
        this.motorista = viagen.motorista;
        this.empresa = viagen.empresa;
        this.filial = viagen.filial;
        // A null becomes 0 and any value that was sent is kept. For example, a source with
        // ObrigaNascimento null and IdadeMaxColo 5 yields 0 and 5 here.
        this.obrigaNascimento = viagen.obrigaNascimento == null? 0 : viagen.obrigaNascimento;
        this.idadeMaxColo = viagen.idadeMaxColo != null ? viagen.idadeMaxColo : 0;

        // Runs only when the source has a TipoVeiculo whose getModeloVeiculo() is non-null. It
        // passes the same object that the plain assignment above already stored.
        if( viagen.getTipoVeiculo() != null && viagen.getTipoVeiculo().getModeloVeiculo() != null)
            this.setTipoVeiculo(viagen.getTipoVeiculo());

    }
}
