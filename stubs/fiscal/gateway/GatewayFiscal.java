// Stand-in for the fiscal documents' SOAP gateway (the service the framework sends NFC-e, NFS-e and SAT
// CF-e documents to): a loopback HTTP server answering the framework's SOAP "Execute" calls. It keeps the
// documents it received and answers each one with a result computed from it (access key, number, series,
// protocol, digest); a query is answered with the authorised note (nfeProc) and its events, and a number
// range is voided for its series unless it holds an issued note. Reached through the framework's
// server-address settings.
package fiscal.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GatewayFiscal {

    /** One document the gateway holds. */
    public static class Registro {
        public String modelo;
        public String chave;
        public String numero;
        public String serie;
        public String protocolo;
        public String protocoloCancelamento;
        public String situacao;
        public String descricao;
        public String xml;
        public String emissao;
        public String nfeProc;
        public String evento;
    }

    private final HttpServer servidor;
    private final Map<String, String> empresas = new HashMap<String, String>();
    private final Map<String, java.time.LocalDate> certificados = new HashMap<String, java.time.LocalDate>();
    private final Map<String, Registro> documentos = new LinkedHashMap<String, Registro>();
    private final List<String> recebidos = new ArrayList<String>();
    private final Set<String> inutilizados = new HashSet<String>();
    private volatile boolean sefazIndisponivel;
    private volatile int atrasoMs;
    private int sequencia = 1;

    private GatewayFiscal(HttpServer servidor) {
        this.servidor = servidor;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static GatewayFiscal iniciar() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final GatewayFiscal g = new GatewayFiscal(s);
        s.createContext("/", ex -> g.atender(ex));
        s.start();
        return g;
    }

    public String url() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/arecepcao.aspx";
    }

    public void parar() {
        servidor.stop(0);
    }

    /** Registers a company: its public key and the secret its EmpCK signatures are made with. */
    public synchronized void cadastrarEmpresa(String empPK, String segredo) {
        empresas.put(empPK, segredo);
    }

    /** Expiry date of the company's digital certificate, answered to certificate queries. */
    public synchronized void cadastrarCertificado(String empPK, java.time.LocalDate vencimento) {
        certificados.put(empPK, vencimento);
    }

    /** While true, emissions are answered with 108 (authority unavailable), except offline-contingency notes. */
    public void setSefazIndisponivel(boolean indisponivel) {
        sefazIndisponivel = indisponivel;
    }

    /** Delay before each answer (a slow link: the client's read timeout can expire). */
    public void setAtrasoMs(int atrasoMs) {
        this.atrasoMs = atrasoMs;
    }

    public synchronized List<String> getRecebidos() {
        return new ArrayList<String>(recebidos);
    }

    public synchronized List<Registro> getDocumentos() {
        return new ArrayList<Registro>(documentos.values());
    }

    /** Whether the number was voided (inutilizado) in that series. */
    public synchronized boolean isInutilizado(String serie, String numero) {
        return inutilizados.contains(numero(serie) + "/" + numero(numero));
    }

    private void atender(HttpExchange ex) throws IOException {
        byte[] corpo;
        int status = 200;
        try {
            byte[] pedido = lerTudo(ex.getRequestBody());
            if (atrasoMs > 0) {
                Thread.sleep(atrasoMs);
            }
            String resposta = processar(pedido);
            corpo = envelope(resposta).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            corpo = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, corpo.length);
        OutputStream os = ex.getResponseBody();
        os.write(corpo);
        os.close();
    }

    private synchronized String processar(byte[] pedido) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document soap = f.newDocumentBuilder().parse(new ByteArrayInputStream(pedido));
        String metodo = primeiroFilho(primeiro(soap.getDocumentElement(), "Body")).getLocalName();
        String empPK = texto(soap.getDocumentElement(), "EmpPK");
        String empCK = texto(soap.getDocumentElement(), "EmpCK");
        String documento = texto(soap.getDocumentElement(), "Documento");
        recebidos.add(documento);

        String segredo = empresas.get(empPK);
        if (segredo == null) {
            return mensagem("200", "Empresa nao cadastrada: " + empPK, null);
        }
        if (!md5(segredo + documento.trim()).equalsIgnoreCase(empCK)) {
            return mensagem("201", "Assinatura EmpCK invalida", null);
        }
        Element doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(documento.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        String raiz = doc.getLocalName() == null ? doc.getNodeName() : doc.getLocalName();

        if (metodo.startsWith("Importacao")) {
            return importarCFe(doc, documento);
        }
        if (raiz.equals("Consulta") && primeiro(doc, "dhUF") != null) {
            return certificado(empPK);
        }
        if (raiz.equals("Consulta")) {
            return consultar(doc);
        }
        if (raiz.equals("EnvioEvento")) {
            return cancelar(doc, documento);
        }
        if (raiz.equals("Inutilizacao")) {
            return inutilizar(doc);
        }
        if (primeiro(doc, "infNFe") != null) {
            return emitirNFCe(doc, documento);
        }
        if ("NFSe".equals(texto(doc, "ModeloDocumento"))) {
            return receberRps(doc, documento);
        }
        return mensagem("999", "Documento nao reconhecido: " + raiz, null);
    }

    private String emitirNFCe(Element doc, String xml) throws Exception {
        // while the authority is down only notes already issued in offline contingency (tpEmis 9) are taken
        if (sefazIndisponivel && !"9".equals(texto(doc, "tpEmis"))) {
            return mensagem("108", "Servico da SEFAZ paralisado momentaneamente", null);
        }
        Registro r = new Registro();
        r.modelo = "NFCe";
        r.chave = primeiro(doc, "infNFe").getAttribute("Id").replace("NFe", "");
        r.numero = texto(doc, "nNF");
        r.serie = texto(doc, "serie");
        r.xml = xml;
        // Only the key's length is checked here; the authority also checks the key's check digit
        // and that it agrees with the note's own fields, and rejects a note that fails either.
        if (r.chave.length() != 44) {
            r.situacao = "225";
            r.descricao = "Rejeicao: Chave de acesso invalida";
        } else if (documentos.containsKey(r.chave) && "100".equals(documentos.get(r.chave).situacao)) {
            r = documentos.get(r.chave);
            return mensagem("100", "Processado", documentoRetorno(r, xml));
        } else {
            r.situacao = "100";
            r.descricao = "Autorizado o uso da NF-e";
            r.protocolo = protocolo(r.chave);
            String dhEmi = texto(doc, "dhEmi");
            r.emissao = dhEmi.substring(0, Math.min(19, dhEmi.length()));
            // the note as authorised: the note and the authority's protocol
            String versao = primeiro(doc, "infNFe").getAttribute("versao");
            // Here dhRecbto has no UTC offset and infProt has no verAplic, though the authority's
            // protocol carries both; digVal here is the SHA-1 of the whole note text, whereas the
            // authority's is the digest value from the note's signature.
            r.nfeProc = "<nfeProc versao=\"" + versao + "\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">" + xml + "<protNFe versao=\"" + versao
                    + "\"><infProt><tpAmb>" + texto(doc, "tpAmb") + "</tpAmb><chNFe>" + r.chave + "</chNFe><dhRecbto>"
                    + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) + "</dhRecbto><nProt>" + r.protocolo + "</nProt><digVal>"
                    + digest(xml) + "</digVal><cStat>100</cStat><xMotivo>" + r.descricao + "</xMotivo></infProt></protNFe></nfeProc>";
            documentos.put(r.chave, r);
        }
        return mensagem("100", "Processado", documentoRetorno(r, xml));
    }

    private String cancelar(Element doc, String xml) {
        String chave = texto(doc, "ChaAcesso");
        Registro r = chave.isEmpty() ? porNumero(texto(doc, "NtfNumero"), texto(doc, "NtfSerie")) : documentos.get(chave);
        if (r == null) {
            return mensagem("100", "Processado", situacao(null, "217", "Rejeicao: NF-e nao consta na base de dados"));
        }
        if (!"100".equals(r.situacao)) {
            return mensagem("100", "Processado", situacao(r, "218", "Rejeicao: NF-e ja esta cancelada"));
        }
        // No cancellation deadline is enforced, so a note authorised at any earlier time is
        // cancelled here, where the authority refuses a cancellation sent after its deadline.
        r.situacao = "101";
        r.descricao = "Cancelamento de NF-e homologado";
        r.protocoloCancelamento = protocolo(r.chave);
        // the event as homologated: the event sent and the authority's answer with the cancellation protocol
        r.evento = "<procEventoNFe>" + xml + "<retEvento><infEvento><cStat>135</cStat><nProt>" + r.protocoloCancelamento
                + "</nProt></infEvento></retEvento></procEventoNFe>";
        return mensagem("100", "Processado", documentoRetorno(r, r.xml));
    }

    /** Voids the range for the series, as the authority does: 102, or 241 when a note of the range was issued. */
    private String inutilizar(Element doc) {
        String serie = texto(doc, "Serie");
        String ini = texto(doc, "NumeroInicial");
        String fim = texto(doc, "NumeroFinal");
        for (Registro r : documentos.values()) {
            if ("NFCe".equals(r.modelo) && numero(serie) == numero(r.serie) && entre(r.numero, ini, fim)) {
                return mensagem("100", "Processado", situacao(r, "241", "Rejeicao: Um numero da faixa ja foi utilizado"));
            }
        }
        for (long n = numero(ini); n <= numero(fim); n++) {
            inutilizados.add(numero(serie) + "/" + n);
        }
        return mensagem("100", "Processado", situacao(null, "102", "Inutilizacao de numero homologado"));
    }

    private String consultar(Element doc) {
        List<Registro> achados = new ArrayList<Registro>();
        String chave = texto(doc, "ChaveAcesso");
        String ini = texto(doc, "NumeroInicial");
        String fim = texto(doc, "NumeroFinal");
        String serie = texto(doc, "Serie");
        String modelo = texto(doc, "ModeloDocumento");
        String dataIni = texto(doc, "DataEmissaoInicial");
        String dataFim = texto(doc, "DataEmissaoFinal");
        for (Registro r : documentos.values()) {
            if (!modelo.isEmpty() && !modelo.equals(r.modelo)) {
                continue;
            }
            if (!chave.isEmpty() ? chave.equals(r.chave)
                    : !dataIni.isEmpty() ? r.emissao != null && r.emissao.compareTo(dataIni) >= 0 && r.emissao.compareTo(dataFim) <= 0
                    : entre(r.numero, ini, fim) && (serie.isEmpty() || numero(serie) == numero(r.serie))) {
                achados.add(r);
            }
        }
        if (achados.isEmpty()) {
            return mensagem("100", "Processado", situacao(null, "217", "Documento nao encontrado"));
        }
        return mensagemVarios("100", "Processado", achados);
    }

    private String certificado(String empPK) {
        java.time.LocalDate vencimento = certificados.get(empPK);
        if (vencimento == null) {
            return mensagem("100", "Processado", situacao(null, "280", "Rejeicao: Certificado nao cadastrado"));
        }
        long dias = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), vencimento);
        return mensagem("100", "Processado", "<Documento><CertDtaVencimento>" + vencimento + "</CertDtaVencimento><CertDiasValido>" + dias
                + "</CertDiasValido><Situacao><SitCodigo>100</SitCodigo><SitDescricao>Certificado valido</SitDescricao></Situacao></Documento>");
    }

    private String receberRps(Element doc, String xml) throws Exception {
        Registro r = new Registro();
        r.modelo = "NFSe";
        r.numero = texto(doc, "RPSNumero");
        r.serie = texto(doc, "RPSSerie");
        r.chave = texto(doc, "CNPJ_prest") + "-" + r.serie + "-" + r.numero;
        r.protocolo = protocolo(r.chave);
        r.situacao = "100";
        r.descricao = "NFS-e autorizada";
        r.xml = xml;
        documentos.put(r.chave, r);
        return mensagem("100", "Processado", documentoRetorno(r, xml));
    }

    private String importarCFe(Element doc, String xml) throws Exception {
        Registro r = new Registro();
        r.modelo = "CFe";
        Element inf = primeiro(doc, "infCFe");
        r.chave = inf == null ? "" : inf.getAttribute("Id").replace("CFe", "");
        r.numero = texto(doc, "nCFe");
        r.serie = texto(doc, "nserieSAT");
        r.situacao = "100";
        r.descricao = "CF-e importado";
        r.protocolo = protocolo(r.chave);
        r.xml = xml;
        documentos.put(r.chave, r);
        return mensagem("100", "CF-e importado com sucesso", null);
    }

    private Registro porNumero(String numero, String serie) {
        for (Registro r : documentos.values()) {
            if (numero(numero) == numero(r.numero) && numero(serie) == numero(r.serie)) {
                return r;
            }
        }
        return null;
    }

    private static boolean entre(String n, String ini, String fim) {
        return !ini.isEmpty() && numero(n) >= numero(ini) && numero(n) <= numero(fim.isEmpty() ? ini : fim);
    }

    private static long numero(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private String documentoRetorno(Registro r, String xml) {
        return documentoRetorno(r, xml, false);
    }

    /** consulta: the query's form, the note with its authorisation (nfeProc) in DocXML and its events in Eventos. */
    private String documentoRetorno(Registro r, String xml, boolean consulta) {
        StringBuilder sb = new StringBuilder("<Documento>");
        sb.append("<DocModelo>").append(r.modelo).append("</DocModelo>");
        sb.append("<DocNumero>").append(r.numero).append("</DocNumero>");
        sb.append("<DocSerie>").append(r.serie).append("</DocSerie>");
        // an NFS-e has no 44-digit access key
        sb.append("<DocChaAcesso>").append("NFSe".equals(r.modelo) ? "" : r.chave).append("</DocChaAcesso>");
        // a query answers with the note's authorisation protocol, the cancellation's answer with its own
        sb.append("<DocProtocolo>").append(!consulta && r.protocoloCancelamento != null ? r.protocoloCancelamento : r.protocolo == null ? "" : r.protocolo).append("</DocProtocolo>");
        // Every answer carries the current time here, so a query made later shows a later time
        // than the emission answer did, whereas the authority fixes the authorisation time when it
        // authorises the note.
        sb.append("<DocDhAut>").append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())).append("</DocDhAut>");
        sb.append("<DocDigestValue>").append(digest(xml)).append("</DocDigestValue>");
        if (!consulta) {
            sb.append("<DocXMLBase64>").append(base64(xml)).append("</DocXMLBase64>");
        } else {
            sb.append("<DocXML>").append(base64(r.nfeProc == null ? xml : r.nfeProc)).append("</DocXML><Eventos>");
            if (r.evento != null) {
                sb.append("<EventosItem><DocEveXML>").append(base64(r.evento)).append("</DocEveXML></EventosItem>");
            }
            sb.append("</Eventos>");
        }
        sb.append("<DocSitCodigo>").append(r.situacao).append("</DocSitCodigo>");
        sb.append("<Situacao><SitCodigo>").append(r.situacao).append("</SitCodigo><SitDescricao>").append(r.descricao)
                .append("</SitDescricao></Situacao>");
        return sb.append("</Documento>").toString();
    }

    private static String situacao(Registro r, String codigo, String descricao) {
        return "<Documento><DocChaAcesso>" + (r == null ? "" : r.chave) + "</DocChaAcesso><DocProtocolo></DocProtocolo><DocSitCodigo>" + codigo
                + "</DocSitCodigo><Situacao><SitCodigo>" + codigo + "</SitCodigo><SitDescricao>" + descricao + "</SitDescricao></Situacao></Documento>";
    }

    private static String mensagem(String codigo, String descricao, String documento) {
        StringBuilder sb = new StringBuilder("<Invoicyretorno><Mensagem><MensagemItem>");
        sb.append("<Codigo>").append(codigo).append("</Codigo><Descricao>").append(esc(descricao)).append("</Descricao><Documentos>");
        if (documento != null) {
            sb.append("<DocumentosItem><Documento>").append(esc(documento)).append("</Documento></DocumentosItem>");
        }
        return sb.append("</Documentos></MensagemItem></Mensagem></Invoicyretorno>").toString();
    }

    private String mensagemVarios(String codigo, String descricao, List<Registro> regs) {
        StringBuilder sb = new StringBuilder("<Invoicyretorno><Mensagem><MensagemItem>");
        sb.append("<Codigo>").append(codigo).append("</Codigo><Descricao>").append(esc(descricao)).append("</Descricao><Documentos>");
        for (Registro r : regs) {
            sb.append("<DocumentosItem><Documento>").append(esc(documentoRetorno(r, r.xml, true))).append("</Documento></DocumentosItem>");
        }
        return sb.append("</Documentos></MensagemItem></Mensagem></Invoicyretorno>").toString();
    }

    private static String envelope(String resultado) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ExecuteResponse xmlns=\"InvoiCy\">" + resultado + "</ExecuteResponse></soap:Body></soap:Envelope>";
    }

    private String protocolo(String chave) {
        String uf = chave.length() >= 2 ? chave.substring(0, 2) : "35";
        String ano = new SimpleDateFormat("yy").format(new Date());
        // The number is built from a 1, two digits from the key, two of the year, ten from the
        // key's hash and two from a running counter, 17 digits in all, where the authority's
        // protocol numbers have 15.
        return "1" + uf + ano + String.format("%010d", Math.abs((long) chave.hashCode()) % 10000000000L) + String.format("%02d", sequencia++ % 100);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String xml) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element primeiro(Element e, String nome) {
        if (e == null) {
            return null;
        }
        NodeList l = e.getElementsByTagNameNS("*", nome);
        if (l.getLength() == 0) {
            l = e.getElementsByTagName(nome);
        }
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static Element primeiroFilho(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String texto(Element e, String nome) {
        Element x = primeiro(e, nome);
        return x == null ? "" : x.getTextContent().trim();
    }

    private static byte[] lerTudo(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
