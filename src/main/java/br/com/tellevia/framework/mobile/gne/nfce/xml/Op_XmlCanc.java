package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/** Leitura do XML do evento de cancelamento (EnvioEvento) gerado pela NFCe. */
public class Op_XmlCanc {

    /** xmlCanc: the XML itself or the name of the file holding it. */
    public Document fnLerXmlCanc(String xmlCanc) throws TelleviaException {
        String conteudo = xmlCanc.trim().startsWith("<") ? xmlCanc : Utils.fnLerArquivoTexto(xmlCanc.trim());
        try {
            return new SAXBuilder().build(new StringReader(conteudo.trim()));
        } catch (Exception e) {
            throw new TelleviaException(Utils.D_RET_ERRO_METODO, "XML de cancelamento invalido: " + e.getMessage());
        }
    }

    /** [0] numero, [1] serie, [2] CNPJ do emissor, [3] chave de acesso (null quando ausente). */
    public String[] separarInfo(Document doc) {
        String[] info = new String[4];
        info[0] = texto(doc, "NtfNumero");
        info[1] = texto(doc, "NtfSerie");
        info[2] = texto(doc, "NtfCnpjEmissor");
        info[3] = texto(doc, "ChaAcesso");
        return info;
    }

    private static String texto(Document doc, String nome) {
        for (Element e : doc.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e.getTextTrim();
            }
        }
        return null;
    }
}
