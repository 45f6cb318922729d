// Stand-in for ksoap2 (org.ksoap2.serialization.SoapSerializationEnvelope), not served here: writes the request
// envelope for its SoapObject and reads the result out of the response body.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method's namespace is the default one, so its parameters share it. */
    public boolean dotNet;

    private SoapObject request;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object request) {
        this.request = (SoapObject) request;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(env).append("\"><v:Body>");
        String tag = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (String[] p : request.properties) {
            xml.append('<').append(p[0]).append('>').append(p[1] == null ? "" : escape(p[1])).append("</").append(p[0]).append('>');
        }
        xml.append("</").append(tag).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    /**
     * The first child of the response element, as text.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn == null) {
            return null;
        }
        if ("Fault".equals(bodyIn.getLocalName())) {
            Node reason = bodyIn.getElementsByTagNameNS("*", "faultstring").item(0);
            if (reason == null) {
                reason = bodyIn.getElementsByTagNameNS("*", "Text").item(0);
            }
            throw new SoapFault(reason == null ? bodyIn.getTextContent() : reason.getTextContent());
        }
        for (Node n = bodyIn.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
