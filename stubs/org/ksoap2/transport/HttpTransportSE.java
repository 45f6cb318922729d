// Stand-in for ksoap2-android's HttpTransportSE (ksoap2 is not served on Maven Central): posts the envelope
// to the URL over HTTP and reads the reply envelope into it.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    protected final String url;
    protected final int timeout;
    protected final Proxy proxy;

    public HttpTransportSE(String url, int timeout) {
        this(null, url, timeout);
    }

    public HttpTransportSE(Proxy proxy, String url, int timeout) {
        this.proxy = proxy;
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws HttpResponseException, IOException, XmlPullParserException {
        // This stub accepts only a SoapSerializationEnvelope and fails with an IOException for any
        // other envelope. ksoap2's HttpTransportSE, by contrast, writes the request from any
        // SoapEnvelope.
        if (!(envelope instanceof SoapSerializationEnvelope)) {
            throw new IOException("envelope nao suportado");
        }
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        byte[] pedido = env.toXml().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection con = (HttpURLConnection) (proxy == null ? new URL(url).openConnection() : new URL(url).openConnection(proxy));
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
        con.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
        con.setRequestProperty("Content-Type", env.version == SoapEnvelope.VER12
                ? "application/soap+xml;charset=utf-8" : "text/xml;charset=utf-8");
        con.setFixedLengthStreamingMode(pedido.length);
        try {
            OutputStream os = con.getOutputStream();
            os.write(pedido);
            os.close();

            int status = con.getResponseCode();
            InputStream is = status >= 400 ? con.getErrorStream() : con.getInputStream();
            byte[] resposta = is == null ? new byte[0] : lerTudo(is);
            // a 500 reply may carry a SOAP Fault: read it; any other error status has no envelope
            if (status != 200 && !(status == 500 && resposta.length > 0)) {
                throw new HttpResponseException("HTTP request failed, HTTP status: " + status);
            }
            parseResponse(env, resposta);
        } finally {
            con.disconnect();
        }
    }

    private static void parseResponse(SoapSerializationEnvelope env, byte[] resposta) throws XmlPullParserException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(resposta));
        } catch (Exception e) {
            throw new XmlPullParserException("resposta invalida: " + e.getMessage());
        }
        Element raiz = doc.getDocumentElement();
        NodeList filhos = raiz.getChildNodes();
        for (int i = 0; i < filhos.getLength(); i++) {
            Node n = filhos.item(i);
            if (n instanceof Element && "Body".equals(n.getLocalName())) {
                env.parseBody((Element) n);
                return;
            }
        }
        throw new XmlPullParserException("resposta sem Body");
    }

    private static byte[] lerTudo(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        is.close();
        return bos.toByteArray();
    }
}
