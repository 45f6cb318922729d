/*
 * Sends a sale XML document to a SOAP web service and turns the service's reply into an integer
 * result. The public fnEnviarXmlSat hands its arguments to fnEnviarXmlSatWS. That method reads
 * credentials, environment and emitter CNPJ through pesquisarValor, builds the request tree with
 * ksoap2 and posts it. It then copies two reply fields into retWS, saves a text copy of the reply
 * with gerarArquivo and passes the reply code to fnNormalizarRespostaWS. Missing settings,
 * transport failures and the rejected codes 116, 173, 606 and 607 leave as TelleviaException
 * rather than as return values.
 */
package br.com.tellevia.framework.mobile.webservice;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ComunicacaoWS extends Utils
{
    /**
     * Every required setting that comes back empty aborts with D_RET_PONTEIRO_NULO before any
     * network work, and TipoAmbiente "3" is refused the same way. The result is 1 for reply code
     * 100, -14 for codes without a case, and 0 when the reply is not a SoapObject.
     */
    private int fnEnviarXmlSatWS(String XmlSat, Context cContexto, int iTempoEspera)
    {
        fnAbrirFuncao("fnEnviarXmlSatWS", XmlSat, "" + cContexto, "" + iTempoEspera);

        fnAuditar("Verificando dados de configuracao para envio de XML ao WS");

        String strEmpPK = pesquisarValor("CONFIGURACAO\\EmpPK"
                                       , TIPO_NFCE);

        if(fnTaVazio(strEmpPK))
            throw new TelleviaException(D_RET_PONTEIRO_NULO
                    , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

        String strEmpCK = pesquisarValor("CONFIGURACAO\\EmpCK"
                                       , TIPO_NFCE);

        if(fnTaVazio(strEmpCK))
            throw new TelleviaException(D_RET_PONTEIRO_NULO
                    , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

        String strTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente"
                                              , TIPO_NFCE);

        if(fnTaVazio(strTipoAmbiente))
            throw new TelleviaException(D_RET_PONTEIRO_NULO
                    , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

        if(strTipoAmbiente.equals("3"))
            throw new TelleviaException(D_RET_PONTEIRO_NULO
                    , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

        String strEmpCNPJ = pesquisarValor("EMIT\\CNPJ"
                                         , TIPO_NFCE);

        if(fnTaVazio(strEmpCNPJ))
            throw new TelleviaException(D_RET_PONTEIRO_NULO
                    , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

        fnAuditar("Gerando MD5");

        // The EmpCK header field carries the gerarMD5 result of the configured key with the raw
        // XML, taken before accents are removed, not the key itself.
        String strEmpCKD = gerarMD5(strEmpCK, XmlSat);

        fnAuditar("Gerando cabecalho de envio");

        // The tree built below puts the header and a Dados/DadosItem/Documento branch under one
        // request object, which becomes the Importacaorecepcao property of Importacao.Execute; all
        // nodes share one namespace string.
        SoapObject coCabecalho = new SoapObject("InvoiCy", "Cabecalho");

        coCabecalho.addProperty("EmpPK", strEmpPK);
        coCabecalho.addProperty("EmpCK", strEmpCKD);
        coCabecalho.addProperty("EmpCNPJ", strEmpCNPJ);

        SoapObject coRequisicao = new SoapObject("InvoiCy", "InvoiCy");

        coRequisicao.addProperty("Cabecalho",coCabecalho);

        // The stripped text is what gets sent, and the same text is later searched for the nCFe
        // and nserieSAT tags.
        String xmlSemAcentos = retirarAcentuacao(XmlSat);

        fnAuditar("Gerando dados de envio");

        SoapObject coItem = new SoapObject("InvoiCy", "DadosItem");

        coItem.addProperty("Documento",xmlSemAcentos);

        SoapObject coDados = new SoapObject("InvoiCy", "Dados");

        coDados.addProperty("DadosItem",coItem);

        coRequisicao.addProperty("Dados",coDados);

        fnAuditar("Gerando requisicao de envio");

        SoapObject coRequisicaoExecute = new SoapObject("InvoiCy", "Importacao.Execute");

        coRequisicaoExecute.addProperty("Importacaorecepcao",coRequisicao);

        SoapSerializationEnvelope coEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        coEnvelope.setOutputSoapObject(coRequisicaoExecute);
        // dotNet switches ksoap2 to the encoding that .NET-hosted SOAP services expect.
        coEnvelope.dotNet = true;

        // indice pelo tipo de ambiente: 1 producao, 2 homologacao
        String lugaresEndereco[] = { "", "https://upload.invoicy.com.br/aimportacao.aspx?wsdl"
                , "https://uploadhml.invoicy.com.br/aimportacao.aspx?wsdl" };

        String strUrlEndereco = pesquisarValor("CONFIGURACAO\\EnderecoServidor"
                , TIPO_NFCE);

        // A configured EnderecoServidor always wins, and TipoAmbiente picks an address only when
        // it is empty. Only "1" or "2" pass this check, so element 0 of the table is never read
        // and parseInt cannot fail here. Example: TipoAmbiente "2" with no configured address
        // gives element 2.
        if(fnTaVazio(strUrlEndereco))
        {
            if(!strTipoAmbiente.equals("1") && !strTipoAmbiente.equals("2"))
                throw new TelleviaException(D_RET_PONTEIRO_NULO
                        , "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

            strUrlEndereco = lugaresEndereco[Integer.parseInt(strTipoAmbiente)];
        }

        fnAuditar("Endpoint de envio [ " + strUrlEndereco + " ]");

        // iTempoEspera is handed to ksoap2 as the HTTP timeout in milliseconds.
        HttpTransportSE htsTransporte = new HttpTransportSE(strUrlEndereco, iTempoEspera);

        fnAuditar("Enviando dados ao WS");

        int iRetorno = 0;

        try
        {
            htsTransporte.call("InvoiCyaction/ARECEPCAO.Execute",coEnvelope);

            try
            {
                fnAuditar("Obtendo resposta do WS");

                Object oResposta = coEnvelope.getResponse();

                if(oResposta == null)
                    throw new TelleviaException(D_RET_ERRO_METODO
                                            , "Erro ao ler resposta do WS");

                // A reply that is not a SoapObject skips all parsing, so the method returns 0 and
                // leaves retWS and the backup file untouched.
                if (oResposta instanceof SoapObject)
                {
                    fnAuditar("Reposta do WS [ " + oResposta + " ]");

                    // The reply must hold Mensagem then MensagemItem with at least two properties.
                    // They are copied into retWS before the code is judged, so retWS is set even
                    // when normalisation then throws.
                    SoapObject soMensagem = (SoapObject) ((SoapObject) oResposta).getProperty("Mensagem");
                    SoapObject soItemMensagem = (SoapObject) soMensagem.getProperty("MensagemItem");

                    retWS[9] = soItemMensagem.getProperty(0).toString();
                    retWS[5] = soItemMensagem.getProperty(1).toString();

                    String strExtrato = "Extrato No. " + fnRetornarValorTagXML(xmlSemAcentos, "nCFe") + " ";
                    String strSerie = "Serie " + fnRetornarValorTagXML(xmlSemAcentos, "nserieSAT") + " ";

                    // The backup text puts the receipt number and series read from the sent XML in
                    // front of the reply's own text form, and strips accents again.
                    String retornoComNomesProprios = retirarAcentuacao(strExtrato + strSerie + oResposta);

                    fnAuditar("Gravando resposta do WS");

                    gerarArquivo(retornoComNomesProprios, "RetornoBkpSAT.txt");

                    // A non-numeric code makes Integer.parseInt throw NumberFormatException, which
                    // none of the catch blocks here handle, so it reaches the caller as is.
                    iRetorno = fnNormalizarRespostaWS(soItemMensagem.getProperty(0).toString());
                }
            }
            catch(TelleviaException dEx)
            {
                // TelleviaException from the checks above or from normalisation is rethrown
                // unchanged, so its own code is kept.
                throw dEx;
            }
            catch (SoapFault sfEx)
            {
                throw new TelleviaException(D_RET_ERRO_METODO
                                        , "Erro encontrado: Erro ao ler resposta do WS [ " + sfEx.getMessage() + " ]");
            }
        }
        catch(HttpResponseException hre)
        {
            // In ksoap2, HttpResponseException extends IOException, so this catch must stay ahead
            // of the IOException one. HTTP status errors give code 0, while other I/O failures
            // give D_RET_ERRO_CONEXAO.
            throw new TelleviaException(0
                                    , "Erro encontrado: Erro ao enviar XML ao WS [ " + hre.getMessage() + " ]");
        }
        catch (IOException ioEx)
        {
            throw new TelleviaException(D_RET_ERRO_CONEXAO
                                    , "Erro encontrado: Erro ao enviar XML ao WS [ " + ioEx.getMessage() + " ]");
        }
        catch (XmlPullParserException xmlEx)
        {
            throw new TelleviaException(-3
                                    , "Erro encontrado: Erro ao enviar XML ao WS [ " + xmlEx.getMessage() + " ]");
        }

        return fnSairFuncao("fnEnviarXmlSatWS", iRetorno);
    }

    public int fnEnviarXmlSat(String XmlSat, Context cContexto, int iTempoEspera)
    {
        return fnEnviarXmlSatWS(XmlSat, cContexto, iTempoEspera);
    }

    /**
     * Code 100 returns 1; 116 and 607 throw with -9, 173 with -2 and 606 with -8. Any other number
     * falls through to -14, which is returned, not thrown. Example: "250" gives -14.
     */
    private int fnNormalizarRespostaWS(String strRespostaWS)
    {
        int iCodigoWS = Integer.parseInt(strRespostaWS);
        int iRetornoNormalizado = -14;

        switch(iCodigoWS)
        {
            case 100:
                iRetornoNormalizado = 1;
                break;
            case 116:
                iRetornoNormalizado = -9;
                throw new TelleviaException(iRetornoNormalizado
                        , "Falha na importacao do documento: A extensao de armazenamento nao esta ativa para a empresa");
            case 173:
                iRetornoNormalizado = -2;
                throw new TelleviaException(iRetornoNormalizado
                        , "Erro encontrado: Chave invalida");
            case 606:
                iRetornoNormalizado = -8;
                throw new TelleviaException(iRetornoNormalizado
                        , "Erro encontrado: Usuario nao autorizado");
            case 607:
                iRetornoNormalizado = -9;
                throw new TelleviaException(iRetornoNormalizado
                        , "Erro encontrado: Usuario nao licenciado");
        }
        return iRetornoNormalizado;
    }
}
