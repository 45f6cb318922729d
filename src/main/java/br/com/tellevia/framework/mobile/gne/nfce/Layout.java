/*
 * Turns a loaded NFC-e XML into the lines of a 48-column DANFE receipt, and separately builds a
 * cancellation receipt. inicializaProcesso chooses the printer class from the model name, which
 * supplies the centering and bold sequences. It then parses the XML with JDOM, fills retIde from
 * the ide group and settles the access key and protocol. montar and montarCancelamento append to
 * the caller's StringBuffer: the printer entry points pass comandos=true so those sequences are
 * inserted, and the PDF entry points pass false so the text carries none. The lookup helpers
 * search the whole document by local element name.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/**
 * DANFE da NFC-e (e comprovante de cancelamento) montado a partir do XML da nota: texto com os
 * comandos da impressora do modelo configurado, ou texto simples para o PDF.
 */
public class Layout {

    /**
     * Line width used by direita and coluna; LINHA has the same number of dashes.
     */
    private static final int COLUNAS = 48;
    private static final String LINHA = "------------------------------------------------";

    /** Campos do ide: 0 cUF, 1 cNF, 2 natOp, 3 mod, 4 serie, 5 nNF, 6 dhEmi, 7 tpEmis, 8 tpAmb. */
    public List<String> retIde = new ArrayList<String>();

    private String modelo = "TELLEVIA";
    /**
     * Defaults to the base class until inicializaProcesso picks a model.
     */
    private Tellevia impressora = new Tellevia();
    private Document xml;
    private String urlQrCode = "";
    private String chaveAcesso = "";
    /**
     * Filled only from a server document passed in place of the key. When it is empty, montar uses
     * nProt from the XML instead.
     */
    private String protocolo = "";

    /** Somente o modelo de impressora (comprovante de cancelamento). */
    public int inicializaProcesso(String modelo) {
        // Any name not listed below, including a null model, falls back to the base Tellevia
        // sequences.
        this.modelo = modelo == null ? "TELLEVIA" : modelo;
        if (this.modelo.equals("DATEC250") || this.modelo.equals("DATEC350")) {
            impressora = new Datec_350();
        } else if (this.modelo.equals("DARUMADR2100") || this.modelo.equals("DRM380")) {
            impressora = new Tellevia_2100();
        } else {
            impressora = new Tellevia();
        }
        return 1;
    }

    /** Modelo e XML da nota; devolve 1 quando o XML foi lido. */
    public int inicializaProcesso(String modelo, String strXml, String urlQrCode, String chaveAcesso) {
        inicializaProcesso(modelo);
        this.urlQrCode = urlQrCode == null ? "" : urlQrCode;
        this.chaveAcesso = chaveAcesso == null ? "" : chaveAcesso.trim();
        // the document returned by the server may stand in place of the key: key and protocol come from it
        if (this.chaveAcesso.startsWith("<")) {
            // The protocol must be read first, because the next line overwrites chaveAcesso, which
            // still holds the document at this point.
            protocolo = Utils.fnRetornarValorTagXML(this.chaveAcesso, "DocProtocolo");
            this.chaveAcesso = Utils.fnRetornarValorTagXML(this.chaveAcesso, "DocChaAcesso");
        }
        // the XML itself or the name of the file holding it
        String conteudo = strXml.trim().startsWith("<") ? strXml : Utils.fnLerArquivoTexto(strXml.trim());
        try {
            // An unparsable XML, or an unreadable file named in strXml, ends in TelleviaException
            // with D_RET_ERRO_METODO, and the previous document stays loaded.
            xml = new SAXBuilder().build(new StringReader(conteudo.trim()));
        } catch (Exception e) {
            throw new TelleviaException(Utils.D_RET_ERRO_METODO, "XML da NFC-e invalido: " + e.getMessage());
        }
        // Cleared so that a second initialization does not append after the first one. montar
        // reads these entries by position (4 serie, 5 nNF, 6 dhEmi, 7 tpEmis, 8 tpAmb), so the
        // order of the array below must not change.
        retIde.clear();
        for (String tag : new String[] {"cUF", "cNF", "natOp", "mod", "serie", "nNF", "dhEmi", "tpEmis", "tpAmb"}) {
            retIde.add(texto(grupo("ide"), tag));
        }
        // "OFFLINE" and other markers stand where no key is known yet: the key comes from the XML
        if (!this.chaveAcesso.matches("\\d{44}")) {
            Element inf = grupo("infNFe");
            if (inf != null && inf.getAttributeValue("Id") != null) {
                // For example, the Id "NFe" followed by 44 digits yields those 44 digits. When
                // infNFe or its Id is missing, the value given by the caller is kept.
                this.chaveAcesso = inf.getAttributeValue("Id").replace("NFe", "");
            }
        }
        return 1;
    }

    /** Conteudo do QR Code: o do XML (infNFeSupl) ou a URL informada. */
    public String gerarQRCodeXMl(int inicio) {
        // Takes the first qrCode element found anywhere in the document. Without a loaded XML or
        // such an element, it uses the URL passed to inicializaProcesso.
        String qr = texto(xml == null ? null : xml.getRootElement(), "qrCode");
        if (qr.isEmpty()) {
            qr = urlQrCode;
        }
        return qr.trim();
    }

    public void fnGerarLayoutNFCe(StringBuffer spool, HashMap<String, String> parametros, int via, boolean contingencia) {
        montar(spool, parametros, via, contingencia, true);
    }

    public void fnGerarLayoutNFCePDF(StringBuffer spool, HashMap<String, String> parametros, int via, boolean contingencia) {
        montar(spool, parametros, via, contingencia, false);
    }

    /** DANFE em texto simples; devolve o texto gerado ("" sem XML). */
    public String xmlVendaSemFormatacao(StringBuffer spool, int via, int inicio, HashMap<String, String> parametros) {
        if (xml == null) {
            return "";
        }
        // The length is recorded first so that only the text added by this call is returned, even
        // when the spool already holds earlier receipts.
        int antes = spool.length();
        // Contingency follows tpEmis: "9" marks the note as issued in contingency.
        montar(spool, parametros, via, "9".equals(retIde.get(7)), false);
        return spool.substring(antes);
    }

    public void fnGerarLayoutCancelamentoNFCe(StringBuffer spool, String numero, String serie, String chave, String protocolo, boolean offline) {
        montarCancelamento(spool, numero, serie, chave, protocolo, offline, true);
    }

    public void fnGerarLayoutCancelamentoNFCePDF(StringBuffer spool, String numero, String serie, String chave, String protocolo, boolean offline) {
        montarCancelamento(spool, numero, serie, chave, protocolo, offline, false);
    }

    /**
     * Expects the four-argument inicializaProcesso to have run, since it indexes retIde and lista
     * reads the XML root. Centering is switched on for the header, off for the item table and
     * totals, on again from the access-key section through the QR code, and off at the end. Bold
     * wraps the issuer name, the amount due and the contingency notice.
     */
    private void montar(StringBuffer sb, HashMap<String, String> parametros, int via, boolean contingencia, boolean comandos) {
        Element emit = grupo("emit");
        Element ender = grupo("enderEmit");
        String c1 = comandos ? impressora.centLiga : "";
        String c0 = comandos ? impressora.centDesliga : "";
        String n1 = comandos ? impressora.negritoLiga : "";
        String n0 = comandos ? impressora.negritoDesliga : "";

        sb.append(c1).append(n1).append(texto(emit, "xNome")).append(n0).append('\n');
        sb.append("CNPJ: ").append(texto(emit, "CNPJ")).append(" IE: ").append(texto(emit, "IE")).append('\n');
        sb.append(texto(ender, "xLgr")).append(", ").append(texto(ender, "nro")).append(" - ").append(texto(ender, "xBairro"))
                .append('\n').append(texto(ender, "xMun")).append(" - ").append(texto(ender, "UF")).append('\n');
        sb.append(LINHA).append('\n');
        sb.append("DANFE NFC-e - Documento Auxiliar\nda Nota Fiscal de Consumidor Eletronica\n");
        // tpAmb "2" adds the homologation warning.
        if ("2".equals(retIde.get(8))) {
            sb.append("EMITIDA EM AMBIENTE DE HOMOLOGACAO\nSEM VALOR FISCAL\n");
        }
        sb.append(c0).append(LINHA).append('\n');
        sb.append("CODIGO DESCRICAO QTD UN VL.UNIT VL.TOTAL\n");

        List<Element> dets = lista("det");
        for (Element det : dets) {
            Element prod = filho(det, "prod");
            sb.append(texto(prod, "cProd")).append(' ').append(texto(prod, "xProd")).append('\n');
            // Each item takes two lines: code and description, then quantity with 3 decimals,
            // unit, unit price and total right-aligned. For example, qCom 2 and vProd 10.5 appear
            // as "2,000 … 10,50".
            sb.append(direita(numero(texto(prod, "qCom"), 3) + " " + texto(prod, "uCom") + " x "
                    + numero(texto(prod, "vUnCom"), 2) + "   " + numero(texto(prod, "vProd"), 2))).append('\n');
        }
        Element tot = grupo("ICMSTot");
        sb.append(LINHA).append('\n');
        // The item count is the number of det elements in the document, not a value read from the
        // XML.
        sb.append(coluna("QTD. TOTAL DE ITENS", String.valueOf(dets.size())));
        sb.append(coluna("VALOR TOTAL R$", numero(texto(tot, "vProd"), 2)));
        // Discount and surcharge lines appear only when their value parses to more than zero, so
        // missing or unparsable values are left out.
        if (valor(texto(tot, "vDesc")) > 0) {
            sb.append(coluna("DESCONTO R$", numero(texto(tot, "vDesc"), 2)));
        }
        if (valor(texto(tot, "vOutro")) > 0) {
            sb.append(coluna("ACRESCIMO R$", numero(texto(tot, "vOutro"), 2)));
        }
        sb.append(n1).append(coluna("VALOR A PAGAR R$", numero(texto(tot, "vNF"), 2))).append(n0);
        sb.append(coluna("FORMA DE PAGAMENTO", "VALOR PAGO R$"));
        for (Element det : lista("detPag")) {
            sb.append(coluna(nomePagamento(texto(det, "tPag")), numero(texto(det, "vPag"), 2)));
        }
        // Taken from the first pag group; the change line appears only when vTroco is greater than
        // zero.
        String troco = texto(grupo("pag"), "vTroco");
        if (valor(troco) > 0) {
            sb.append(coluna("TROCO R$", numero(troco, 2)));
        }
        sb.append(LINHA).append('\n');
        sb.append(c1).append("Consulte pela Chave de Acesso em\n").append(texto(grupo("infNFeSupl"), "urlChave")).append('\n');
        // The key is printed in groups of four, as built by agrupar.
        sb.append(agrupar(chaveAcesso)).append('\n');
        Element dest = grupo("dest");
        // With no dest group the consumer is unidentified. Otherwise CPF is preferred and CNPJ is
        // used when CPF is empty.
        if (dest == null) {
            sb.append("CONSUMIDOR NAO IDENTIFICADO\n");
        } else {
            String doc = texto(dest, "CPF").isEmpty() ? texto(dest, "CNPJ") : texto(dest, "CPF");
            sb.append("CONSUMIDOR - CPF/CNPJ ").append(doc).append('\n');
        }
        sb.append("NFC-e n ").append(retIde.get(5)).append(" Serie ").append(retIde.get(4)).append(' ').append(retIde.get(6)).append('\n');
        // A protocol taken from the server document takes precedence over nProt from infProt.
        String protocolo = this.protocolo.isEmpty() ? texto(grupo("infProt"), "nProt") : this.protocolo;
        // Contingency, whether passed by the caller or marked by tpEmis "9", replaces the protocol
        // line with the pending-authorization notice.
        if (contingencia || "9".equals(retIde.get(7))) {
            sb.append(n1).append("EMITIDA EM CONTINGENCIA\nPendente de autorizacao\n").append(n0);
        } else if (!protocolo.isEmpty()) {
            sb.append("Protocolo de autorizacao: ").append(protocolo).append('\n');
        }
        // Any via other than 2 prints the consumer copy.
        sb.append(via == 2 ? "Via Estabelecimento\n" : "Via Consumidor\n");
        String qr = gerarQRCodeXMl(1);
        if (comandos && !qr.isEmpty()) {
            // For these two models, when the configuration value QrcodeBMP is "1", the literal
            // marker QRCODEBMP is written in place of the QR code commands. The PDF text never
            // contains either.
            if ((modelo.equals("DARUMADR2100") || modelo.equals("DRM380"))
                    && "1".equals(Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", Utils.TIPO_NFCE))) {
                sb.append("QRCODEBMP");
            } else {
                sb.append(Utils.montaQrCode(qr, "M", "3"));
            }
            sb.append('\n');
        }
        sb.append(c0);
        // The promotional message is printed only when the caller's map has the MSGPROMO key.
        if (parametros != null && parametros.containsKey("MSGPROMO")) {
            sb.append(parametros.get("MSGPROMO")).append('\n');
        }
        String infCpl = texto(grupo("infAdic"), "infCpl");
        if (!infCpl.isEmpty()) {
            sb.append(infCpl).append('\n');
        }
        // Three blank lines end the receipt.
        sb.append("\n\n\n");
    }

    private void montarCancelamento(StringBuffer sb, String numero, String serie, String chave, String protocolo, boolean offline, boolean comandos) {
        String c1 = comandos ? impressora.centLiga : "";
        String c0 = comandos ? impressora.centDesliga : "";
        String n1 = comandos ? impressora.negritoLiga : "";
        String n0 = comandos ? impressora.negritoDesliga : "";
        sb.append(c1).append(n1).append("CANCELAMENTO DE NFC-e").append(n0).append('\n');
        sb.append(LINHA).append('\n');
        sb.append("NFC-e n ").append(numero).append(" Serie ").append(serie).append('\n');
        sb.append("Chave de Acesso\n").append(agrupar(chave)).append('\n');
        // An offline cancellation prints the pending notice and ignores protocolo.
        if (offline) {
            sb.append("CANCELAMENTO EM CONTINGENCIA\nPendente de envio\n");
        } else {
            sb.append("Protocolo de cancelamento: ").append(protocolo).append('\n');
        }
        sb.append(c0).append("\n\n\n");
    }

    /**
     * Returns the root element itself when its name matches; otherwise it returns the first
     * descendant with that name, in document order. Returns null when no XML is loaded or nothing
     * matches.
     */
    private Element grupo(String nome) {
        if (xml == null) {
            return null;
        }
        Element raiz = xml.getRootElement();
        if (raiz.getName().equals(nome)) {
            return raiz;
        }
        for (Element e : raiz.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Collects every element with that name in document order. It needs a loaded XML.
     */
    private List<Element> lista(String nome) {
        List<Element> l = new ArrayList<Element>();
        for (Element e : xml.getRootElement().getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                l.add(e);
            }
        }
        return l;
    }

    /**
     * Looks only at direct children, unlike texto, which searches all descendants.
     */
    private static Element filho(Element pai, String nome) {
        if (pai == null) {
            return null;
        }
        for (Element e : pai.getChildren()) {
            if (e.getName().equals(nome)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns the trimmed text of the first descendant with that name, or "" when pai is null or
     * no match exists. This lets callers chain lookups without null checks.
     */
    private static String texto(Element pai, String nome) {
        if (pai == null) {
            return "";
        }
        for (Element e : pai.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e.getTextTrim();
            }
        }
        return "";
    }

    /**
     * Anything that does not parse, including "", counts as 0.
     */
    private static double valor(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String numero(String s, int casas) {
        // Formats with a dot and then swaps it for a comma. For example, "12.5" with 2 decimals
        // gives "12,50", and "abc" gives "0,00".
        return String.format(java.util.Locale.US, "%." + casas + "f", valor(s)).replace('.', ',');
    }

    private static String direita(String s) {
        StringBuilder b = new StringBuilder();
        // Pads on the left up to COLUNAS characters. A text of 48 characters or more is returned
        // unchanged.
        for (int i = s.length(); i < COLUNAS; i++) {
            b.append(' ');
        }
        return b.append(s).toString();
    }

    private static String coluna(String esquerda, String direita) {
        StringBuilder b = new StringBuilder(esquerda);
        // Fills the gap so both texts span 48 columns. For example, "TROCO R$" (8 characters) and
        // "5,00" (4) get 36 spaces between them. When the two texts together reach 48 characters
        // or more, no space is added.
        for (int i = esquerda.length() + direita.length(); i < COLUNAS; i++) {
            b.append(' ');
        }
        return b.append(direita).append('\n').toString();
    }

    private static String agrupar(String chave) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chave.length(); i += 4) {
            // Adds a space after each block except the last. A 44-digit key becomes 11 blocks of 4
            // digits; an empty key gives "".
            b.append(chave, i, Math.min(chave.length(), i + 4)).append(i + 4 < chave.length() ? " " : "");
        }
        return b.toString();
    }

    private static String nomePagamento(String tPag) {
        // Codes not listed here, including an empty tPag, print as "Outros".
        switch (tPag) {
            case "01": return "Dinheiro";
            case "02": return "Cheque";
            case "03": return "Cartao de Credito";
            case "04": return "Cartao de Debito";
            case "05": return "Credito Loja";
            case "10": return "Vale Alimentacao";
            case "11": return "Vale Refeicao";
            case "12": return "Vale Presente";
            case "13": return "Vale Combustivel";
            case "17": return "PIX";
            default: return "Outros";
        }
    }
}
