/*
 * Sends one SOAP call with ksoap2 and returns the response as text. Each instance fixes a
 * namespace and method name and keeps a request object that collects parameters as string
 * properties. doSend wraps that request in an envelope of the chosen SOAP version and posts it to
 * the URL with the SOAP action. It returns the response text, or null after setting the inherited
 * error type and message. A URL and action must be set, by a five-argument constructor or the
 * setters, before doSend is called.
 */
package br.com.priteto.library.net;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.SocketException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HttpSendSoap extends AbstractHttpSend {
    private static final String tag = "HttpSendSoap";

    public enum SoapEnvelopeVersion {sevVer10, sevVer11, sevVer12}
    private String nameSpace;
    private String methodName;

    private String action;
    private String url;

    private boolean dotNet;
    private SoapObject request;
    private SoapEnvelopeVersion soapEnvVersion;

    public HttpSendSoap(Context context, String nameSpace, String methodName) {
        super(context);
        this.nameSpace = nameSpace;
        this.methodName = methodName;
        // Defaults to SOAP 1.1 with the .NET flag on. The request is created here so addParam
        // always has an object to add to.
        soapEnvVersion = SoapEnvelopeVersion.sevVer11;
        dotNet = true;
        request = new SoapObject(this.nameSpace, this.methodName);
    }

    /**
     * Resource ids are resolved once through the context, so the strings are fixed at construction
     * time.
     */
    public HttpSendSoap(Context context, int nameSpaceResId, int methodNameResId) {
        this(context, context.getString(nameSpaceResId), context.getString(methodNameResId));
    }

    public HttpSendSoap(Context context, String nameSpace, String methodName, String url, String action) {
        this(context, nameSpace, methodName);
        this.action = action;
        this.url = url;
        // Only the constructors that take a URL and action set the socket timeout, to 120000 ms
        // (two minutes).
        setSktTimeout(120000);
    }

    public HttpSendSoap(Context context, int nameSpaceResId, int methodNameResId,
                        int urlResId, int actionResId) {
        this(context, context.getString(nameSpaceResId), context.getString(methodNameResId),
                context.getString(urlResId), context.getString(actionResId));
    }

    public HttpSendSoap(Context context, int nameSpaceResId, int methodNameResId,
                        int urlResId, String action) {
        this(context, context.getString(nameSpaceResId), context.getString(methodNameResId),
                context.getString(urlResId), action);
    }

    public HttpSendSoap(Context context, int nameSpaceResId, int methodNameResId,
                        String url, String action) {
        this(context, context.getString(nameSpaceResId), context.getString(methodNameResId),
                url, action);
    }

    public void setAction(String action) {
        this.action = action;
    }
    public void setAction(int actionResId) {
        setAction(context.getString(actionResId));
    }
    public String getAction() {
        return action;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public void setUrl(int urlResId) {
        setUrl(context.getString(urlResId));
    }
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void addParam(String name, String value) {
        request.addProperty(name, value);
    }
    @Override
    public void addParam(String name, long value) {
        // Numbers are sent as decimal text built by concatenation: 42L becomes "42" and 3.5
        // becomes "3.5".
        request.addProperty(name, ""+value);
    }
    @Override
    public void addParam(String name, double value) {
        request.addProperty(name, ""+value);
    }

    @Override
    public void clearParams() {
        // Drops every added property by replacing the request with an empty one for the same
        // namespace and method.
        request = new SoapObject(getNameSpace(), getMethodName());
    }

    public void setDotNet(boolean dotNet) {
        this.dotNet = dotNet;
    }

    public boolean getDotNet() {
        return dotNet;
    }

    public void setSoapEnvelopeVersion(SoapEnvelopeVersion soapEnvVersion) {
        this.soapEnvVersion = soapEnvVersion;
    }

    public SoapEnvelopeVersion getSoapEnvelopeVersion() {
        return soapEnvVersion;
    }

    /**
     * The default branch serves sevVer12.
     */
    private int getSoapEnvVersion() {
        switch (soapEnvVersion) {
            case sevVer10:
                return SoapEnvelope.VER10;
            case sevVer11:
                return SoapEnvelope.VER11;
            default:
                return SoapEnvelope.VER12;
        }
    }

    @Override
    public String doSend() {
        // A new envelope is built on every call, so changes to the version or the .NET flag made
        // through the setters apply to the next send.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(getSoapEnvVersion());
        envelope.dotNet = getDotNet();
        envelope.setOutputSoapObject(request);

        // Proxy.NO_PROXY sends the call directly, ignoring any system proxy. The timeout is read
        // from the parent on each send.
        HttpTransportSE androidHttp = new HttpTransportSE(Proxy.NO_PROXY, getUrl(), getSktTimeout());

        // Stays null when any exception is caught, so callers detect failure by a null return and
        // then read errorType and lastErrorMessage.
        String result = null;

        try {
            androidHttp.call(getAction(), envelope);
            // Concatenation calls toString on the response object, and a null response yields the
            // text "null", not a null return.
            result = "" + envelope.getResponse();
        } catch(SocketException e) {
            errorType = ErrorType.etSocketError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch(NoHttpResponseException e) {
            errorType = ErrorType.etNoResponseError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            errorType = ErrorType.etEncodingError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            errorType = ErrorType.etClientProtError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            errorType = ErrorType.etIOError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch (ParseException e) {
            errorType = ErrorType.etParserError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            errorType = ErrorType.etGenericError;
            lastErrorMessage = e.getMessage();
            e.printStackTrace();
        }

        return result;
    }

}
