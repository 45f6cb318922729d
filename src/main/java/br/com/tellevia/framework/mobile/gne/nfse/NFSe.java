/*
 * Builds one RPS in three steps over shared static state: opening clears the previous RPS and
 * stores 12 header fields, each sale appends a 13-field service, and closing records an optional
 * CPF; each step first calls verificarMaquinStatus with the states it accepts, then writes a new
 * EstadoNFSe. gerarXmlEnvio turns that state into the send XML and keeps the RPS number and series
 * it read, which the printed receipt uses, so it must run first. Because the fields are static,
 * all instances share one open RPS, guarded by locking on servicos.
 */
package br.com.tellevia.framework.mobile.gne.nfse;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NFS-e: o RPS aberto (prestador/tomador), os servicos vendidos e o encerramento viram o XML de
 * envio; o numero e a serie do RPS vem da configuracao NFSe (GNE_NFSe.xml).
 */
public class NFSe extends Utils {

    /** Campos de aCFAbrir_NFSe, na ordem da fachada. */
    static final String[] CAMPOS_ABERTURA = {"TipoEmitente", "CPFDestinatario", "NomeDestinatario", "CNPJTomador", "SCISCS",
        "CNPJEmitente", "Bairro", "Cidade", "UF", "NomeFantasiaEmitente", "NomeRazaoSocialEmitente", "NomeCidadeEmitente"};

    /** Campos de acfVender_NFSe, na ordem da fachada. */
    static final String[] CAMPOS_SERVICO = {"TipoEmitente", "CPFDestinatario", "NomeDestinatario", "CNPJTomador", "SCISCS",
        "CNPJEmitente", "Bairro", "Cidade", "UF", "NomeFantasiaEmitente", "NomeRazaoSocialEmitente", "NomeCidadeEmitente", "NomeFantasia"};

    /**
     * Header values keyed by CAMPOS_ABERTURA names in insertion order; emptied only when a new RPS
     * is opened.
     */
    private static final Map<String, String> abertura = new LinkedHashMap<String, String>();
    /**
     * One map per sale, in sale order; this list is also the lock guarding both it and abertura.
     */
    private static final java.util.List<Map<String, String>> servicos = new java.util.ArrayList<Map<String, String>>();
    /**
     * Reset on opening; when not empty it replaces the tomador document in the XML.
     */
    private static String cpfEncerramento = "";
    /** numero e serie do ultimo RPS gerado para envio (o numero configurado avanca depois da autorizacao) */
    private static String rpsEnviado = "";
    /**
     * Both stay empty until gerarXmlEnvio runs, so a receipt printed earlier shows a blank RPS
     * number and series.
     */
    private static String serieEnviada = "";

    /**
     * Fetches slot 5 of Objetos on every call and casts it; any other type there raises
     * ClassCastException.
     */
    private Op_XmlAuxiliar xmlAuxiliar() {
        return (Op_XmlAuxiliar) Objetos.getInstance(5);
    }

    public void GerarXmlAuxiliar() throws TelleviaException {
        xmlAuxiliar().GerarXmlAuxiliar();
    }

    /**
     * Called only after a step's checks pass, so a rejected call leaves EstadoNFSe unchanged.
     */
    private static void estado(String novo) {
        RegAlterarValor("NFSe\\EstadoNFSe", novo, TIPO_NFSE);
    }

    public int abrirNFSePersistencia(String[] valores) throws TelleviaException {
        verificarMaquinStatus("0,5", TIPO_NFSE);
        // Exactly 12 values, one per CAMPOS_ABERTURA entry; index 5 is CNPJEmitente and must not
        // be empty.
        if (valores == null || valores.length != CAMPOS_ABERTURA.length) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        }
        if (fnTaVazio(valores[5])) {
            throw new TelleviaException(-99, "CNPJ do emitente nao informado");
        }
        // Clearing and refilling under the lock keeps gerarXmlEnvio from seeing a half-reset RPS;
        // null values become empty strings, others are trimmed.
        synchronized (servicos) {
            abertura.clear();
            servicos.clear();
            cpfEncerramento = "";
            for (int i = 0; i < valores.length; i++) {
                abertura.put(CAMPOS_ABERTURA[i], valores[i] == null ? "" : valores[i].trim());
            }
        }
        estado("1");
        return 1;
    }

    public int venderNFCePersistencia(String[] valores) throws TelleviaException {
        // Accepted in states 1 and 2: after opening (state 1) the first sale moves to state 2 and
        // later sales stay there, each adding one service.
        verificarMaquinStatus("1,2", TIPO_NFSE);
        if (valores == null || valores.length != CAMPOS_SERVICO.length) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        }
        // Built outside the lock, with only the append locked; NomeFantasia, the thirteenth field,
        // is the line the receipt prints.
        Map<String, String> servico = new LinkedHashMap<String, String>();
        for (int i = 0; i < valores.length; i++) {
            servico.put(CAMPOS_SERVICO[i], valores[i] == null ? "" : valores[i].trim());
        }
        synchronized (servicos) {
            servicos.add(servico);
        }
        estado("2");
        return 1;
    }

    public int encerrarNFSePersistencia(String cpf) throws TelleviaException {
        // Allowed only from state 2, which venderNFCePersistencia sets; null is stored as empty.
        verificarMaquinStatus("2", TIPO_NFSE);
        cpfEncerramento = cpf == null ? "" : cpf.trim();
        estado("5");
        return 1;
    }

    /** XML do RPS encerrado. */
    public String gerarXmlEnvio() throws TelleviaException {
        synchronized (servicos) {
            // Empty abertura means no RPS was opened; empty servicos means nothing was sold.
            if (abertura.isEmpty() || servicos.isEmpty()) {
                throw new TelleviaException(D_RET_ERRO_METODO, "Nao ha RPS encerrado para enviar");
            }
            StringBuilder sb = new StringBuilder("<Envio><ModeloDocumento>NFSe</ModeloDocumento><Versao>1.00</Versao><RPS>");
            // Read fresh from configuration and kept for the receipt; nothing here advances them.
            rpsEnviado = pesquisarValor("NFSe\\rpsNumero", TIPO_NFSE);
            serieEnviada = pesquisarValor("NFSe\\rpsSerie", TIPO_NFSE);
            tag(sb, "RPSNumero", rpsEnviado);
            tag(sb, "RPSSerie", serieEnviada);
            tag(sb, "RPSTipo", "1");
            tag(sb, "dEmis", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            tag(sb, "tpAmb", pesquisarValor("NFSe\\tpAmb", TIPO_NFSE));
            sb.append("<Prestador>");
            tag(sb, "CNPJ_prest", abertura.get("CNPJEmitente"));
            tag(sb, "xNome", abertura.get("NomeRazaoSocialEmitente"));
            tag(sb, "xFant", abertura.get("NomeFantasiaEmitente"));
            tag(sb, "xMun", abertura.get("NomeCidadeEmitente"));
            sb.append("</Prestador><Tomador>");
            tag(sb, "TipoTomador", abertura.get("TipoEmitente"));
            // The closing CPF if given, else CPFDestinatario, else CNPJTomador; e.g. with both
            // CPFs empty, CNPJTomador is sent.
            tag(sb, "CPFCNPJ", fnTaVazio(cpfEncerramento) ? (fnTaVazio(abertura.get("CPFDestinatario"))
                    ? abertura.get("CNPJTomador") : abertura.get("CPFDestinatario")) : cpfEncerramento);
            tag(sb, "xNome", abertura.get("NomeDestinatario"));
            tag(sb, "IM", abertura.get("SCISCS"));
            tag(sb, "xBairro", abertura.get("Bairro"));
            tag(sb, "xCidade", abertura.get("Cidade"));
            tag(sb, "UF", abertura.get("UF"));
            sb.append("</Tomador><Servicos>");
            // Items are numbered from 1 in sale order, and every field of a service, header copies
            // included, becomes an element in CAMPOS_SERVICO order.
            int n = 1;
            for (Map<String, String> s : servicos) {
                sb.append("<Servico nItem=\"").append(n++).append("\">");
                for (Map.Entry<String, String> e : s.entrySet()) {
                    tag(sb, e.getKey(), e.getValue());
                }
                sb.append("</Servico>");
            }
            sb.append("</Servicos></RPS></Envio>");
            return sb.toString();
        }
    }

    /** XML de consulta de RPS por numero (NUM), chave (CHAVE) ou protocolo. */
    public String consultaNFSe(String tipo, String inicial, String fim, String serie, String chave) {
        // Reads abertura without the lock, so before any opening the CNPJ element is empty; any
        // tipo other than NUM, null included, yields a ChaveAcesso query.
        StringBuilder sb = new StringBuilder("<Consulta><ModeloDocumento>NFSe</ModeloDocumento><Versao>1.00</Versao>");
        tag(sb, "CnpjEmissor", abertura.containsKey("CNPJEmitente") ? abertura.get("CNPJEmitente") : "");
        if ("NUM".equals(tipo)) {
            tag(sb, "NumeroInicial", inicial);
            tag(sb, "NumeroFinal", fim);
            tag(sb, "Serie", serie);
        } else {
            tag(sb, "ChaveAcesso", chave);
        }
        tag(sb, "tpAmb", pesquisarValor("NFSe\\tpAmb", TIPO_NFSE));
        return sb.append("</Consulta>").toString();
    }

    /**
     * 1 quando o servidor recebeu o RPS (situacao 100, 103 ou 105); senao 0, com a descricao do
     * erro em mensagem[0].
     */
    public int fnVerificarRetornoWebServiceNFSe(String retorno, String[] mensagem) {
        // A null reply is read as empty; DocSitCodigo is tried only when SitCodigo is blank.
        String codigo = fnRetornarValorTagXML(retorno == null ? "" : retorno, "SitCodigo").trim();
        if (codigo.isEmpty()) {
            codigo = fnRetornarValorTagXML(retorno == null ? "" : retorno, "DocSitCodigo").trim();
        }
        if (codigo.equals("100") || codigo.equals("103") || codigo.equals("105")) {
            return 1;
        }
        // On failure mensagem needs at least one slot; e.g. SitCodigo 204 with no SitDescricao
        // sets mensagem[0] to Codigo 204: followed by the whole reply.
        String desc = fnRetornarValorTagXML(retorno == null ? "" : retorno, "SitDescricao");
        mensagem[0] = "Codigo " + codigo + ": " + (desc.isEmpty() ? String.valueOf(retorno) : desc);
        return 0;
    }

    /** Comprovante do RPS encerrado para a impressora. */
    public StringBuffer gerarArquivoFormatado_Nfse() {
        // One line per service by NomeFantasia in sale order; before any opening, header lookups
        // return null, which StringBuffer prints as null.
        StringBuffer sb = new StringBuffer();
        synchronized (servicos) {
            sb.append(abertura.get("NomeRazaoSocialEmitente")).append('\n');
            sb.append("CNPJ ").append(abertura.get("CNPJEmitente")).append('\n');
            sb.append("------------------------------------------------\n");
            sb.append("RECIBO PROVISORIO DE SERVICOS - RPS\n");
            sb.append("RPS ").append(rpsEnviado).append(" Serie ").append(serieEnviada).append('\n');
            sb.append("Tomador: ").append(abertura.get("NomeDestinatario")).append('\n');
            sb.append("------------------------------------------------\n");
            for (Map<String, String> s : servicos) {
                sb.append(s.get("NomeFantasia")).append('\n');
            }
            sb.append("------------------------------------------------\n\n\n");
        }
        return sb;
    }

    /**
     * Escapes & before < and > so the ampersands added for &lt; and &gt; are not escaped again;
     * e.g. A<B&C becomes A&lt;B&amp;C, and null gives an empty element.
     */
    private static void tag(StringBuilder sb, String nome, String valor) {
        sb.append('<').append(nome).append('>')
                .append(valor == null ? "" : valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(nome).append('>');
    }
}
