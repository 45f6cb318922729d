// Stand-in for ksoap2-android's SoapSerializationEnvelope (ksoap2 is not served on Maven Central): writes the
// outgoing SoapObject tree as a SOAP envelope and reads the reply body back into SoapObject/SoapPrimitive.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * toXml writes bodyOut as request XML, and parseBody fills bodyIn from a DOM Body element, which
 * getResponse then returns or throws as a SoapFault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the properties are written in the namespace of the request object */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The result: the first property of the reply object, or the fault. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject) {
            SoapObject corpo = (SoapObject) bodyIn;
            // When the reply has two or more properties, this returns only the first; ksoap2's
            // getResponse returns a Vector of all of them in that case.
            return corpo.getPropertyCount() == 0 ? null : corpo.getProperty(0);
        }
        return bodyIn;
    }

    /** The request as SOAP 1.1 / 1.2 XML. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(envNamespace()).append("\"><v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject o = (SoapObject) bodyOut;
            // The dotNet flag is never read: child elements always inherit this default xmlns, so
            // the properties sit in the request namespace whether the flag is set or not.
            sb.append('<').append(o.getName()).append(" xmlns=\"").append(o.getNamespace()).append("\">");
            escreverPropriedades(sb, o);
            sb.append("</").append(o.getName()).append('>');
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }

    private void escreverPropriedades(StringBuilder sb, SoapObject o) {
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String nome = o.getPropertyName(i);
            Object valor = o.getProperty(i);
            sb.append('<').append(nome).append('>');
            if (valor instanceof SoapObject) {
                escreverPropriedades(sb, (SoapObject) valor);
            } else if (valor != null) {
                sb.append(escapar(valor.toString()));
            }
            sb.append("</").append(nome).append('>');
        }
    }

    private static String escapar(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads the Body element of a reply: a Fault, or the reply object. */
    public void parseBody(Element body) {
        Element primeiro = primeiroFilho(body);
        if (primeiro == null) {
            bodyIn = null;
        } else if ("Fault".equals(nomeLocal(primeiro))) {
            bodyIn = new SoapFault(texto(primeiro, "faultcode"), texto(primeiro, "faultstring"), texto(primeiro, "faultactor"));
        } else {
            bodyIn = ler(primeiro);
        }
    }

    private static Object ler(Element e) {
        if (primeiroFilho(e) == null) {
            return new SoapPrimitive(e.getTextContent());
        }
        SoapObject o = new SoapObject(e.getNamespaceURI(), nomeLocal(e));
        NodeList filhos = e.getChildNodes();
        for (int i = 0; i < filhos.getLength(); i++) {
            Node n = filhos.item(i);
            if (n instanceof Element) {
                o.addProperty(nomeLocal((Element) n), ler((Element) n));
            }
        }
        return o;
    }

    private static Element primeiroFilho(Element e) {
        NodeList filhos = e.getChildNodes();
        for (int i = 0; i < filhos.getLength(); i++) {
            if (filhos.item(i) instanceof Element) {
                return (Element) filhos.item(i);
            }
        }
        return null;
    }

    private static String texto(Element e, String nome) {
        NodeList filhos = e.getChildNodes();
        for (int i = 0; i < filhos.getLength(); i++) {
            Node n = filhos.item(i);
            if (n instanceof Element && nome.equals(nomeLocal((Element) n))) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static String nomeLocal(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName().replaceFirst("^.*:", "");
    }
}
