/*
 * Turns a CF-e SAT XML file into receipt text for a printer. inicializaProcesso must run first: it
 * picks the printer whose control strings the text embeds, then reads and parses the file into
 * cfe, which every other method reads. xmlVenda and xmlCancelamento then append a header, their
 * body and a footer with the key and QR code to the caller's buffer. Lookups go through grupo,
 * lista and texto, which search by element name at any depth and give empty text when a tag is
 * missing.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/** Extrato do CF-e SAT (venda ou cancelamento) lido do arquivo gravado pelo SAT. */
public class Layout {

    private static final int COLUNAS = 48;
    private static final String LINHA = "------------------------------------------------";

    /**
     * Starts as the base printer; models not listed in inicializaProcesso keep whichever printer
     * this field already holds.
     */
    private br.com.tellevia.framework.mobile.gne.imp.Tellevia impressora = new br.com.tellevia.framework.mobile.gne.imp.Tellevia();
    private Document cfe;
    /**
     * 0 for a sale, 1 for a cancellation; it only changes the title printed by xmlCancelamento.
     */
    private int modo;

    /** modo 0 venda, 1 cancelamento; devolve 1 quando o arquivo foi lido. */
    public int inicializaProcesso(String modeloImpressora, String arquivoNome, int modo) {
        this.modo = modo;
        if ("DATEC250".equals(modeloImpressora) || "DATEC350".equals(modeloImpressora)) {
            impressora = new Datec_350();
        } else if ("DARUMADR2100".equals(modeloImpressora) || "DRM380".equals(modeloImpressora)) {
            impressora = new Tellevia_2100();
        }
        String xml = Utils.fnLerLocalArquivo(arquivoNome, "", Utils.TIPO_SAT);
        // A missing or blank file throws with D_RET_ERRO_ARQUIVO before parsing; a parse error
        // throws with D_RET_ERRO_METODO.
        if (xml == null || xml.trim().isEmpty()) {
            throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Arquivo do CF-e nao encontrado [ " + arquivoNome + " ]");
        }
        try {
            // Trimmed because any text before the XML declaration makes the parse fail.
            cfe = new SAXBuilder().build(new StringReader(xml.trim()));
        } catch (Exception e) {
            throw new TelleviaException(Utils.D_RET_ERRO_METODO, "XML do CF-e invalido: " + e.getMessage());
        }
        return 1;
    }

    public void xmlVenda(StringBuffer sb) {
        cabecalho(sb, "CUPOM FISCAL ELETRONICO - SAT");
        sb.append("#|COD|DESC|QTD|UN|VL UN R$|VL TR R$|VL ITEM R$\n");
        int n = 1;
        for (Element det : lista("det")) {
            sb.append(n++).append(' ').append(texto(det, "cProd")).append(' ').append(texto(det, "xProd")).append('\n');
            // Second line of each item, right-aligned: qCom 2.5, uCom UN, vUnCom 3 and vProd 7.5
            // give "2,500 UN X 3,00   7,50".
            sb.append(direita(valor(texto(det, "qCom"), 3) + " " + texto(det, "uCom") + " X " + valor(texto(det, "vUnCom"), 2)
                    + "   " + valor(texto(det, "vProd"), 2))).append('\n');
        }
        Element total = grupo("total");
        sb.append(LINHA).append('\n');
        sb.append(impressora.negritoLiga).append(coluna("TOTAL R$", valor(texto(total, "vCFe"), 2))).append(impressora.negritoDesliga);
        for (Element mp : lista("MP")) {
            sb.append(coluna(meio(texto(mp, "cMP")), valor(texto(mp, "vMP"), 2)));
        }
        // The change line is printed only when pgto holds a non-empty vTroco.
        String troco = texto(grupo("pgto"), "vTroco");
        if (!troco.isEmpty()) {
            sb.append(coluna("Troco R$", valor(troco, 2)));
        }
        rodape(sb);
    }

    public void xmlCancelamento(StringBuffer sb) {
        cabecalho(sb, modo == 1 ? "CUPOM FISCAL ELETRONICO - SAT\nCANCELAMENTO" : "CUPOM FISCAL ELETRONICO - SAT");
        sb.append("DADOS DO CUPOM FISCAL ELETRONICO CANCELADO\n");
        sb.append(coluna("TOTAL R$", valor(texto(grupo("total"), "vCFe"), 2)));
        rodape(sb);
    }

    private void cabecalho(StringBuffer sb, String titulo) {
        Element emit = grupo("emit");
        sb.append(impressora.centLiga).append(impressora.negritoLiga).append(texto(emit, "xNome")).append(impressora.negritoDesliga).append('\n');
        sb.append("CNPJ ").append(texto(emit, "CNPJ")).append(" IE ").append(texto(emit, "IE")).append('\n');
        sb.append(LINHA).append('\n');
        sb.append(impressora.negritoLiga).append("Extrato No. ").append(texto(grupo("ide"), "nCFe")).append('\n').append(titulo).append('\n')
                .append(impressora.negritoDesliga).append(impressora.centDesliga);
        Element dest = grupo("dest");
        // CPF wins over CNPJ; with no dest group, or neither tag, the line says nao informado.
        String doc = dest == null ? "" : (texto(dest, "CPF").isEmpty() ? texto(dest, "CNPJ") : texto(dest, "CPF"));
        sb.append(LINHA).append('\n').append("CPF/CNPJ do Consumidor: ").append(doc.isEmpty() ? "nao informado" : doc).append('\n').append(LINHA).append('\n');
    }

    private void rodape(StringBuffer sb) {
        Element ide = grupo("ide");
        String chave = chave();
        sb.append(LINHA).append('\n').append(impressora.centLiga);
        sb.append("SAT No. ").append(texto(ide, "nserieSAT")).append('\n');
        sb.append(data(texto(ide, "dEmi"), texto(ide, "hEmi"))).append('\n');
        sb.append(agrupar(chave)).append('\n');
        // The QR text joins the key, dEmi with hEmi, vCFe, the consumer CPF or CNPJ and
        // assinaturaQRCODE with '|'; a missing part leaves its field empty.
        String qr = chave + "|" + texto(ide, "dEmi") + texto(ide, "hEmi") + "|" + texto(grupo("total"), "vCFe") + "|"
                + (texto(grupo("dest"), "CPF").isEmpty() ? texto(grupo("dest"), "CNPJ") : texto(grupo("dest"), "CPF"))
                + "|" + texto(ide, "assinaturaQRCODE");
        sb.append(Utils.montaQrCode(qr, "M", "3")).append('\n');
        sb.append(impressora.centDesliga).append("\n\n\n");
    }

    private String chave() {
        Element inf = grupo("infCFe");
        String id = inf == null ? null : inf.getAttributeValue("Id");
        // Id minus the text CFe, e.g. CFe1234 gives 1234; no infCFe or no Id gives an empty key.
        return id == null ? "" : id.replace("CFe", "");
    }

    private Element grupo(String nome) {
        // Returns the first element with this name in document order, or null, which texto turns
        // into empty text.
        for (Element e : cfe.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e;
            }
        }
        return null;
    }

    private List<Element> lista(String nome) {
        List<Element> l = new ArrayList<Element>();
        for (Element e : cfe.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                l.add(e);
            }
        }
        return l;
    }

    /**
     * Searches every descendant, not only the children, so a tag nested deeper under pai is found;
     * the first match wins.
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

    private static String valor(String s, int casas) {
        double v;
        try {
            v = Double.parseDouble(s);
        } catch (Exception e) {
            v = 0;
        }
        // Locale.US fixes the dot before it becomes a comma: 10.5 with 2 places gives 10,50;
        // unparseable or empty text prints as zero.
        return String.format(Locale.US, "%." + casas + "f", v).replace('.', ',');
    }

    private static String data(String d, String h) {
        // Expects an eight-digit year-month-day and a six-digit hour-minute-second and prints
        // day/month/year - hh:mm:ss; any other lengths are printed as given, joined by a space.
        if (d.length() != 8 || h.length() != 6) {
            return d + " " + h;
        }
        return d.substring(6) + "/" + d.substring(4, 6) + "/" + d.substring(0, 4) + " - " + h.substring(0, 2) + ":" + h.substring(2, 4) + ":" + h.substring(4);
    }

    private static String meio(String cMP) {
        switch (cMP) {
            case "01": return "Dinheiro";
            case "02": return "Cheque";
            case "03": return "Cartao de Credito";
            case "04": return "Cartao de Debito";
            // Any code other than 01 to 04 prints as Outros.
            default: return "Outros";
        }
    }

    private static String direita(String s) {
        StringBuilder b = new StringBuilder();
        // Pads on the left up to COLUNAS; a longer text is not cut.
        for (int i = s.length(); i < COLUNAS; i++) {
            b.append(' ');
        }
        return b.append(s).toString();
    }

    private static String coluna(String esquerda, String direita) {
        StringBuilder b = new StringBuilder(esquerda);
        // Spaces fill the gap so the line is COLUNAS wide: TOTAL R$ (8 chars) and 10,50 (5) get 35
        // spaces; if the two reach the width, they touch.
        for (int i = esquerda.length() + direita.length(); i < COLUNAS; i++) {
            b.append(' ');
        }
        return b.append(direita).append('\n').toString();
    }

    private static String agrupar(String chave) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chave.length(); i += 4) {
            // Groups of four with no trailing space: ABCDEFGHIJ becomes ABCD EFGH IJ.
            b.append(chave, i, Math.min(chave.length(), i + 4)).append(i + 4 < chave.length() ? " " : "");
        }
        return b.toString();
    }
}
