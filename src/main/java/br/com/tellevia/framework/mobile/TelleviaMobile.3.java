package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

/**
 * Framework entry point. Each public method logs its arguments at level 1, starts the NFCe if
 * needed, regenerates the auxiliary XML and delegates. It logs the outcome at level 16. A
 * TelleviaException is either rethrown or turned into its code, depending on TRATAEXCECAO.
 */
public class TelleviaMobile {

    private NFCe nf;
    private boolean iniciadoNFCe = false;
    Runnable thVersaoNT = new Runnable() {

        @Override
        public void run() {
            // The 500-char buffer receives the comparison result, which is discarded here.
            char[] retorno = new char[500];
            eCompararDataHora_NFCe(retorno);
        }
    };
    private Map<String, String> mpConstFramework;

    /**
     * Imprime texto tratando as tags <ce> (centralizado) e <qrcode>.
     */
    public int iImprimirTexto_DUAL(String pszTexto) {
        String mensagem = "iImprimirTexto_DUAL("
                + pszTexto
                + ")";

        int iRetorno = 1;
        log(1, mensagem);

        String qrcode = null;
        String prefixo;
        String posfixo = null;
        int posInicial;
        int posFinal;
        try {
            // This creates nf without setting iniciadoNFCe. The next NFCe method therefore still
            // runs construtorNFCe, which replaces this instance with a new one.
            if (nf == null) {
                nf = new NFCe();
            }

            nf.GerarXmlAuxiliar();
            if (pszTexto.contains("<qrcode>") && pszTexto.contains("</qrcode>")) {
                // Only the first <qrcode>...</qrcode> pair is split out; later tags stay inside
                // posfixo and are sent as text. The closing tag must come after the opening one.
                // Offsets 8 and 9 are the lengths of "<qrcode>" and "</qrcode>": for
                // "ab<qrcode>X</qrcode>cd", prefixo is "ab", qrcode is "X" and posfixo is "cd".
                posInicial = pszTexto.indexOf("<qrcode>");
                posFinal = pszTexto.indexOf("</qrcode>");
                prefixo = pszTexto.substring(0, posInicial);
                qrcode = pszTexto.substring(posInicial + 8, posFinal);
                posfixo = pszTexto.substring(posFinal + 9);
                pszTexto = prefixo;
            }

            String tipoImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
            // DARUMADR2100 and DRM380 print the QR code as a bitmap and use the Tellevia_2100
            // centring sequences. Every other printer type gets a command from Utils.montaQrCode
            // and the Tellevia sequences.
            if (tipoImpressora.equals("DARUMADR2100")
                    || tipoImpressora.equals("DRM380")) {
                Tellevia_2100 d2100 = new Tellevia_2100();
                if (pszTexto != null) {
                    this.enviarComando(pszTexto.replace("<ce>", d2100.centLiga).replace("</ce>", d2100.centDesliga));
                }
                if (qrcode != null) {
                    // Any bitmap failure is reported as a TelleviaException with code 0, so it
                    // follows the TRATAEXCECAO rule in the catch below.
                    try {
                        fnImprimirQrcodeBMP(qrcode);
                    } catch (Exception E) {
                        throw new TelleviaException(0, "Erro encontrado: Erro ao realizar impressao de QRCODE");
                    }
                }
                if (posfixo != null) {
                    this.enviarComando(posfixo.replace("<ce>", d2100.centLiga).replace("</ce>", d2100.centDesliga));
                }
            } else {
                Tellevia d = new Tellevia();
                if (pszTexto != null) {
                    this.enviarComando(pszTexto.replace("<ce>", d.centLiga).replace("</ce>", d.centDesliga));
                }
                if (qrcode != null) {
                    this.enviarComando(Utils.montaQrCode(qrcode, "M", "3"));
                }
                if (posfixo != null) {
                    this.enviarComando(posfixo.replace("<ce>", d.centLiga).replace("</ce>", d.centDesliga));
                }
            }

            // A trailing newline is always sent last, even when the text had no tags.
            iRetorno = this.enviarComando("\n");
        } catch (TelleviaException exception) {
            // Only the exact value "FALSE" makes the method log and return the exception code; any
            // other value logs the message and rethrows. Exceptions other than TelleviaException are
            // not caught here and pass through unchanged.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16,
                        "iImprimirTexto_DUAL(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16,
                    "iImprimirTexto_DUAL(" + exception.getCode() + ")");

            return exception.getCode();
        }

        // The result of the final send is inverted: 0 becomes 1 and any other value becomes 0.
        // Results of the earlier sends are not checked.
        iRetorno = iRetorno != 0 ? 0 : 1;

        log(16,
                "iImprimirTexto_DUAL(" + iRetorno + ")");

        return iRetorno;
    }

    /**
     * Obtem a versao da NT do NFCe numa thread propria e aguarda o seu fim.
     */
    private void fnVersaoNT_NFCe_Tellevia() {
        // The lookup runs on its own thread, but join blocks until it ends, so callers see it as
        // synchronous. An interrupt during join is only printed, and the method may then return
        // before the thread finishes.
        Thread retorno = new Thread(thVersaoNT);
        retorno.start();
        try {
            retorno.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cria a NFCe, marca-a como iniciada e obtem a versao da NT.
     */
    private void construtorNFCe() {
        this.nf = new NFCe();
        // The flag is set before the NT version lookup. An exception inside the lookup thread ends
        // that thread without reaching this caller, and the lookup is not repeated on later calls.
        iniciadoNFCe = true;
        fnVersaoNT_NFCe_Tellevia();
    }

    /**
     * Inicia a NFCe, se preciso, e gera o XML auxiliar.
     *
     * @exception TelleviaException
     */
    void GerarXML() throws TelleviaException {
        if (!iniciadoNFCe) {
            construtorNFCe();
        }
        // The auxiliary XML is regenerated on every call, not only on the first.
        nf.GerarXmlAuxiliar();
    }

    /**
     * Altera o conteudo de uma tag do XML NFCe. Com serie de contingencia
     * configurada, a serie informada em IDE\Serie ou IDE\ctgSerie e
     * verificada antes.
     *
     * @param pszTag caminho da tag, por exemplo IDE\Serie
     * @param pszValor valor com o qual a tag sera preenchida
     * @return int codigo de retorno; -1 se a serie nao for aceita
     * @exception TelleviaException
     */
    public int RegAlterarValor_NFCe(String pszTag, String pszValor) throws TelleviaException {
        log(1, "RegAlterarValor_NFCe("
                + pszTag + ", " + pszValor + ")");

        int iRetorno;

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            boolean hasSerieDeContingencia = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1).equals("S");
            // Starts at 0, so a tag other than the two series tags, or any tag while the
            // contingency series is off, goes straight to the write.
            iRetorno = 0;

            if (hasSerieDeContingencia) {
                if (pszTag.equals("IDE\\ctgSerie")) {
                    iRetorno = nf.fnVerificarSeries("ctgSerie", pszValor);
                }

                if (pszTag.equals("IDE\\Serie")) {
                    iRetorno = nf.fnVerificarSeries("Serie", pszValor);
                }
            }

            // Only -1 from series verification blocks the write. Any other verification result is
            // replaced by the result of RegAlterarValor.
            if (iRetorno != -1) {
                nf.GerarXmlAuxiliar();
                iRetorno = NFCe.RegAlterarValor(pszTag, pszValor, 1);
            }

            log(16, "RegAlterarValor_NFCe("
                    + iRetorno + ", Tag: " + pszTag + " | Valor: " + pszValor + ")");
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "RegAlterarValor_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "RegAlterarValor_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
        return iRetorno;
    }

    /**
     * Retorna o conteudo de uma tag da NFCe.
     *
     * @param pclNomeTag caminho da tag
     * @param pinstrcUltimoValor recebe o conteudo da tag
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int regRetornarValor_NFCe(String pclNomeTag, char[] pinstrcUltimoValor) throws TelleviaException {
        log(1, "regRetornarValor_NFCe("
                + pclNomeTag + ", " + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // The tag content is written into the caller's array, and the log line below reads it
            // back from there.
            int iRetorno = NFCe.retornarValorTag(pclNomeTag, pinstrcUltimoValor, 1);

            log(16, "regRetornarValor_NFCe("
                    + iRetorno + ", Tag: " + pclNomeTag
                    + " | Retorno: " + Utils.fnCharToString(pinstrcUltimoValor) + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "regRetornarValor_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "regRetornarValor_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Abre um cupom fiscal de NFCe.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFAbrir_NFCe(String pszNumItem, String pszCodItem,
            String pszDescItem, String pszQtdeItem, String pszCasasDecimais,
            String pszUnidade, String pszVlUnit, String pszAcrescDesc,
            String pszValorAD) throws TelleviaException {
        log(1, "aCFAbrir_NFCe("
                + pszNumItem + ", " + pszCodItem + ", " + pszDescItem
                + ", " + pszQtdeItem + ", " + pszCasasDecimais + ", "
                + pszUnidade + ", " + pszVlUnit + ", "
                + pszAcrescDesc + ", " + pszValorAD + ")");

        // These shared static values are cleared before the NFCe is started, so they are reset
        // even if opening the receipt then fails.
        Utils.pszValorImpostoMemoria = "";
        Utils.retWS = new String[10];
        int iRetorno;

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();

            // The slot order is the one fnAbrirNFCePersistencia reads; keep it aligned with the
            // parameter list.
            String[] aszCupomFiscal = new String[9];
            aszCupomFiscal[0] = pszNumItem;
            aszCupomFiscal[1] = pszCodItem;
            aszCupomFiscal[2] = pszDescItem;
            aszCupomFiscal[3] = pszQtdeItem;
            aszCupomFiscal[4] = pszCasasDecimais;
            aszCupomFiscal[5] = pszUnidade;
            aszCupomFiscal[6] = pszVlUnit;
            aszCupomFiscal[7] = pszAcrescDesc;
            aszCupomFiscal[8] = pszValorAD;

            iRetorno = nf.fnAbrirNFCePersistencia(aszCupomFiscal);

            log(16, "aCFAbrir_NFCe("
                    + iRetorno + ")");
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFAbrir_NFCe(" + e.getMessage() + ")");
                throw e;
            }

            log(16, "aCFAbrir_NFCe(" + e.getCode() + ")");

            return e.getCode();
        }

        return iRetorno;
    }

    /**
     * Abre um cupom fiscal de NFCe com numero e serie informados.
     *
     * @param pszNroNFCe numero da NFCe
     * @param pszSerie serie da NFCe
     * @return int codigo de retorno
     */
    public int aCFAbrirNumSerie_NFCe(String pszNroNFCe, String pszSerie, String pszNumItem, String pszCodItem,
            String pszDescItem, String pszQtdeItem, String pszCasasDecimais,
            String pszAcrescDesc, String pszValorAD, String pszTipoAcrescDesc, String pszSinalAcrescDesc) {
        log(1, "aCFAbrirNumSerie_NFCe("
                + pszNroNFCe + ", " + pszSerie + ", " + pszNumItem + ", " + pszCodItem + ", " + pszDescItem + ", "
                + pszQtdeItem + ", " + pszCasasDecimais + ", "
                + pszAcrescDesc + ", " + pszValorAD + ", " + pszTipoAcrescDesc + ", " + pszSinalAcrescDesc + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            // Same rule for fnAbrirNumSeriePersistencia, with number and series in slots 0 and 1
            // ahead of the item fields.
            String[] aszCupomFiscal = new String[11];
            aszCupomFiscal[0] = pszNroNFCe;
            aszCupomFiscal[1] = pszSerie;
            aszCupomFiscal[2] = pszNumItem;
            aszCupomFiscal[3] = pszCodItem;
            aszCupomFiscal[4] = pszDescItem;
            aszCupomFiscal[5] = pszQtdeItem;
            aszCupomFiscal[6] = pszCasasDecimais;
            aszCupomFiscal[7] = pszAcrescDesc;
            aszCupomFiscal[8] = pszValorAD;
            aszCupomFiscal[9] = pszTipoAcrescDesc;
            aszCupomFiscal[10] = pszSinalAcrescDesc;
            int iRetorno = nf.fnAbrirNumSeriePersistencia(aszCupomFiscal);
            log(16, "aCFAbrirNumSerie_NFCe("
                    + iRetorno + ", Nnf: " + pszNroNFCe + " | Serie " + pszSerie + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // TelleviaException is rethrown here although the method declares no throws clause, so
            // it must be an unchecked exception.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFAbrirNumSerie_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            log(16, "aCFAbrirNumSerie_NFCe(" + e.getCode() + ")");
            return e.getCode();
        }
    }

    /**
     * Identifica o consumidor da nota fiscal.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFIdentificarConsumidor_NFCe(String pszCPFCNPJValue,
            String pszRazaoSocial, String pszEndereco, String pszNumero,
            String pszComplemento, String pszBairro, String pszCidade,
            String pszSiglaEstado, String pszCEP,
            String pszTelefone) throws TelleviaException {
        log(1, "aCFIdentificarConsumidor_NFCe("
                + pszCPFCNPJValue + ", " + pszRazaoSocial + ", " + pszEndereco
                + ", " + pszComplemento + ", "
                + pszBairro + ", " + pszCidade + ", "
                + pszSiglaEstado + ", " + pszCEP + ", " + pszTelefone + ")");

        int iRetorno;
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // Slot order matches what fnIdentificarConsumidorNFCePersistencia reads, with
            // pszNumero in slot 3.
            String[] aszIdentificarConsumidor = new String[10];
            aszIdentificarConsumidor[0] = pszCPFCNPJValue;
            aszIdentificarConsumidor[1] = pszRazaoSocial;
            aszIdentificarConsumidor[2] = pszEndereco;
            aszIdentificarConsumidor[3] = pszNumero;
            aszIdentificarConsumidor[4] = pszComplemento;
            aszIdentificarConsumidor[5] = pszBairro;
            aszIdentificarConsumidor[6] = pszCidade;
            aszIdentificarConsumidor[7] = pszSiglaEstado;
            aszIdentificarConsumidor[8] = pszCEP;
            aszIdentificarConsumidor[9] = pszTelefone;

            iRetorno = nf.fnIdentificarConsumidorNFCePersistencia(aszIdentificarConsumidor);

            log(16, "aCFIdentificarConsumidor_NFCe("
                    + iRetorno + ", Identificacao do consumidor: " + pszRazaoSocial + ")");
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(65536, "aCFIdentificarConsumidor_NFCe(" + e.getMessage() + ")");
                throw e;
            }

            log(16, "aCFIdentificarConsumidor_NFCe(" + e.getCode() + ")");

            return e.getCode();
        }

        return iRetorno;
    }

    /**
     * Configura um imposto existente.
     *
     * @return int codigo de retorno
     * @exception TelleviaException
     */
    public int aCFConfImposto_NFCe(String pszCodImposto,
            String pszValorImposto) throws TelleviaException {
        log(1, "aCFConfImposto_NFCe("
                + pszCodImposto + ", " + pszValorImposto + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            int iRetorno = nf.fnConfImposto(pszCodImposto, pszValorImposto);

            log(16, "aCFConfImposto_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfImposto_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfImposto_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Passes pszValue to fnConfRastro after the NFCe is started and its auxiliary XML generated.
     * Returns that code, or the exception code when TRATAEXCECAO is "FALSE".
     */
    public int aCFConfRastro_NFCe(String pszValue) throws TelleviaException {
        log(1, "aCFConfRastro_NFCe("
                + pszValue + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            int iRetorno = nf.fnConfRastro(pszValue);

            log(16, "aCFConfRastro_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfRastro_NFCe(" + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfRastro_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS00. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS00_NFCe(String orig,
            String cst, String modBc, String pszGuardaValorpICMS) {

        log(1, "aCFConfICMS00_NFCe("
                + orig + ", " + cst + ", " + modBc + ", " + pszGuardaValorpICMS + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // String.matches needs the whole value to match, so only "400" or "4.00" count as NT
            // 4.00. For any other version pFCP is sent as an empty string.
            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00");
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP", 1) : "";

            String[] icms00 = new String[5];
            icms00[0] = orig;
            icms00[1] = cst;
            icms00[2] = modBc;
            icms00[3] = pszGuardaValorpICMS;
            // pFCP always takes the last slot, empty or not, so fnConfigIcms00 always receives
            // five entries.
            icms00[4] = pFCP;

            int iRetorno = nf.fnConfigIcms00(icms00);

            // Reached only when fnConfigIcms00 does not throw. The stored pICMS and the flag are
            // set whatever code it returned.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS00_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS00_NFCe("
                        + exception.getMessage() + ")");

                throw exception;
            }

            log(16, "aCFConfICMS00_NFCe("
                    + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS10. Com a NT 4.00 tambem envia o pFCP e o
     * pFCPST configurados.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS10_NFCe(String orig, String cst, String modBc, String pszGuardaValorpICMS,
            String predBC, String modBCST, String pMVAST, String predBCST, String pICMSST) {
        log(1, "aCFConfICMS10_NFCe("
                + orig + ", " + cst + ", " + modBc + ", "
                + pszGuardaValorpICMS + ", " + predBC + ", " + modBCST
                + ", " + pMVAST + ", " + predBCST + ", " + pICMSST + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();
            String pFCP = "";
            String pFCPST = "";

            // Both pFCP and pFCPST come from ICMS10 keys; on any other NT version both stay empty.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {

                pFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP", 1);
                pFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCPST", 1);
            }

            String[] aszArgs = new String[11];
            aszArgs[0] = orig;
            aszArgs[1] = cst;
            aszArgs[2] = modBc;
            aszArgs[3] = pszGuardaValorpICMS;
            aszArgs[4] = predBC;
            aszArgs[5] = modBCST;
            aszArgs[6] = pMVAST;
            aszArgs[7] = predBCST;
            aszArgs[8] = pICMSST;
            aszArgs[9] = pFCP;
            aszArgs[10] = pFCPST;

            int iRetorno = nf.fnConfigIcms10(aszArgs);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS10_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS10_NFCe("
                        + e.getMessage() + ")");

                throw e;
            }

            log(16, "aCFConfICMS10_NFCe("
                    + e.getCode() + ")");

            return e.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS20. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS20_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszModalidadeBC,
            String pszGuardaValorpICMS, String pszPorcReducaoBC,
            String pszValorIcmsDesonerado,
            String pszMotivoDesoneracao) {
        log(1, "aCFConfICMS20_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszModalidadeBC + ", " + pszGuardaValorpICMS + ", "
                + pszPorcReducaoBC + ", " + pszValorIcmsDesonerado + ", "
                + pszMotivoDesoneracao + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00");
            // Only pFCP is added for ICMS20, in slot 7 after the desoneration fields.
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP", 1) : "";

            String[] icms_20 = new String[8];
            icms_20[0] = pszOrigemMercadoria;
            icms_20[1] = pszSitTributaria;
            icms_20[2] = pszModalidadeBC;
            icms_20[3] = pszGuardaValorpICMS;
            icms_20[4] = pszPorcReducaoBC;
            icms_20[5] = pszValorIcmsDesonerado;
            icms_20[6] = pszMotivoDesoneracao;
            icms_20[7] = pFCP;

            int iRetorno = nf.fnConfigIcms20(icms_20);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS20_NFCe(" + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get(
                    "TRATAEXCECAO"
            ).equals(
                    "FALSE"
            )) {
                log(
                        16,
                        "aCFConfICMS20_NFCe("
                        + exception.getMessage() + ")"
                );
                throw exception;
            }

            log(
                    16,
                    "aCFConfICMS20_NFCe("
                    + exception.getCode() + ")"
            );

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para o ICMS30. Com a NT 4.00 tambem envia o pFCPST
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS30_NFCe(String orig,
            String cst, String modBCST, String pMVAST, String predBCST,
            String pICMSST, String vBCST, String vlrICMSST,
            String vICMSDeson) {
        log(1, "aCFConfICMS30_NFCe("
                + orig + ", " + cst + ", " + modBCST + ", " + pMVAST + ", " + predBCST
                + ", " + pICMSST + ", " + vBCST + ", " + vlrICMSST + ", " + vICMSDeson + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00");
            // ICMS30 adds only pFCPST, not pFCP, in slot 9.
            String pFCPST = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS30\\pFCPST", 1) : "";

            String[] icms30 = new String[10];
            icms30[0] = orig;
            icms30[1] = cst;
            icms30[2] = modBCST;
            icms30[3] = pMVAST;
            icms30[4] = predBCST;
            icms30[5] = pICMSST;
            icms30[6] = vBCST;
            icms30[7] = vlrICMSST;
            icms30[8] = vICMSDeson;
            icms30[9] = pFCPST;

            int iRetorno = nf.fnConfigIcms30(icms30);

            // Unlike ICMS00, 10, 20 and 51, this method leaves Utils.pszGuardaValorpICMS
            // unchanged, so a value stored by an earlier configuration remains.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS30_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfICMS30_NFCe("
                        + exception.getMessage() + ")");
                throw exception;
            }

            log(16, "aCFConfICMS30_NFCe("
                    + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS40.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS40_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszMotivoDesoneracao,
            String pszRespRetencao) {
        log(1, "aCFConfICMS40_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszMotivoDesoneracao + ", " + pszRespRetencao + ")");
        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            String[] icms40 = new String[4];
            icms40[0] = pszOrigemMercadoria;
            icms40[1] = pszSitTributaria;
            icms40[2] = pszMotivoDesoneracao;
            icms40[3] = pszRespRetencao;

            int iRetorno = nf.fnConfigIcms40(icms40);

            // As with ICMS30, only the flag is set; the stored pICMS from an earlier configuration
            // is kept. No NT 4.00 field is added for ICMS40.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS40_NFCe("
                    + iRetorno + ")");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(
                        16,
                        "aCFConfICMS40_NFCe(Erro: "
                        + exception.getMessage() + ")"
                );
                throw exception;
            }

            log(16, "aCFConfICMS40_NFCe(" + exception.getCode() + ")");

            return exception.getCode();
        }
    }

    /**
     * Configura um imposto para ICMS51. Com a NT 4.00 tambem envia o pFCP
     * configurado.
     *
     * @return int codigo de retorno
     */
    public int aCFConfICMS51_NFCe(String pszOrigemMercadoria,
            String pszSitTributaria, String pszModalidadeBC,
            String pszPorcReducaoBC, String pszGuardaValorpICMS,
            String pszMotivoDesoneracao, String pszAliquotaDiferimento,
            String pszGuardaValordICMS) {
        log(1, "aCFConfICMS51_NFCe("
                + pszOrigemMercadoria + ", " + pszSitTributaria + ", "
                + pszModalidadeBC + ", " + pszPorcReducaoBC + ", "
                + pszGuardaValorpICMS + ", " + pszMotivoDesoneracao + ", "
                + pszAliquotaDiferimento + ", " + pszGuardaValordICMS + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            boolean ehVersaoNT400 = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00");
            // pFCP goes in slot 8, after the deferral fields, and is empty unless the NT version
            // is 4.00.
            String pFCP = ehVersaoNT400 ? Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", 1) : "";

            String[] icms51 = new String[9];
            icms51[0] = pszOrigemMercadoria;
            icms51[1] = pszSitTributaria;
            icms51[2] = pszModalidadeBC;
            icms51[3] = pszPorcReducaoBC;
            icms51[4] = pszGuardaValorpICMS;
            icms51[5] = pszMotivoDesoneracao;
            icms51[6] = pszAliquotaDiferimento;
            icms51[7] = pszGuardaValordICMS;
            icms51[8] = pFCP;

            int iRetorno = nf.fnConfigIcms51(icms51);

            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            log(16, "aCFConfICMS51_NFCe [ "
                    + iRetorno + " ]");

            return iRetorno;
        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(
                        16,
                        "aCFConfICMS51_NFCe("
                        + exception.getMessage() + ")"
                );

                throw exception;
            }

            log(
                    16,
                    "aCFConfICMS51_NFCe("
                    + exception.getCode() + ")"
            );

            return exception.getCode();
        }
    }
}
