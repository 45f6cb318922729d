/*
 * Parses a contingency NFC-e XML string with JDOM. It copies the issuer CNPJ and IE from the first
 * emit element, and the serie from the first ide element, into arrays the caller supplies. A
 * missing element or child leaves its array untouched.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/** Dados do emitente de uma NFC-e emitida em contingencia. */
public class Op_XmlContingencia {

    /** Copia o CNPJ e a IE do emitente e a serie do ide do XML para os vetores. */
    public void sepraraInfoXML(String xml, char[] cnpj, char[] inscEstadual, char[] serie) throws TelleviaException {
        Document doc;
        try {
            // A null xml throws NullPointerException here, and the catch turns that into
            // TelleviaException as well.
            doc = new SAXBuilder().build(new StringReader(xml.trim()));
        } catch (Exception e) {
            throw new TelleviaException(-1, "XML de contingencia invalido: " + e.getMessage());
        }
        Element emit = primeiro(doc, "emit");
        // The child lookup uses emit's own namespace, so a default namespace on the document still
        // matches.
        copiar(emit == null ? null : emit.getChildTextTrim("CNPJ", emit.getNamespace()), cnpj);
        copiar(emit == null ? null : emit.getChildTextTrim("IE", emit.getNamespace()), inscEstadual);
        Element ide = primeiro(doc, "ide");
        copiar(ide == null ? null : ide.getChildTextTrim("serie", ide.getNamespace()), serie);
    }

    private static Element primeiro(Document doc, String nome) {
        for (Element e : doc.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e;
            }
        }
        return null;
    }

    private static void copiar(String valor, char[] destino) {
        if (valor == null || destino == null) {
            return;
        }
        // Copies as many characters as the shorter of the two allows: a 14-character CNPJ fills
        // all ten cells of a char[10], and cells past a shorter value keep their old content.
        for (int i = 0; i < valor.length() && i < destino.length; i++) {
            destino[i] = valor.charAt(i);
        }
    }
}
