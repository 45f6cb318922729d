package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

/**
 * Facade over one NFCe instance. Every public method follows the same steps: log the call, build
 * the NFCe on first use, run GerarXmlAuxiliar, pass the arguments as a positional String array,
 * set a static flag in Utils, then log and return the result.
 */
public class TelleviaMobile {

    /**
     * Stays unset until construtorNFCe runs. Each method calls it only after the iniciadoNFCe
     * check, so that check must stay ahead of any use of nf.
     */
    private NFCe nf;
    /**
     * Guards the lazy construction so construtorNFCe runs only while this flag is false.
     */
    private boolean iniciadoNFCe = false;
    /**
     * Read in every catch block for the TRATAEXCECAO key. It must hold that key before a
     * TelleviaException reaches any of these methods.
     */
    private Map<String, String> mpConstFramework;

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem         1 (um) caracter Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO EX}
     * @param cst            2 (dois) caracteres Código de Situação da Tributação do ICMS
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #CST_60}
     * @param modalidadeBase 1 (um) caracter Modalidade de determinação da BC do
     *                       ICMS.<br> {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST   Modalidade de determinação da BCICMSST
     *                       <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                       sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                       Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                       Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS60_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log sits outside the try, so it is written even when construction or
        // configuration then throws. Null arguments show as "null" in the message.
        this.log(1, "aCFConfICMS60_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");
        // All seven locals are assigned in both branches below, so each is definitely assigned
        // when the array is built.
        String aliquotaRedBc, aliquotaIcms, valorIcmsSubstituto, aliquotaRetido, bcEfetivo, aliquotaEfetivo, icmsEfetivo;

        try {
            // Lazy construction happens on the first call of any method of this class. Later calls
            // reuse the same nf.
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Runs on every call, not only after construction, and always before the fnConfig
            // call.
            this.nf.GerarXmlAuxiliar();

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                // Reached only when VersaoNT matches the whole pattern 4\.?00. "4.00" and "400"
                // match; "4.0", "4.01" and "4.00 " do not, because matches() tests the entire
                // string.
                aliquotaIcms = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", 1);
                valorIcmsSubstituto = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", 1);
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", 1);
                aliquotaRedBc = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", 1);
                bcEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", 1);
                aliquotaEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", 1);
                icmsEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", 1);
            } else {
                // For any other NT version all seven are empty, so the array keeps its 11
                // positions and the fields after index 3 go out blank.
                aliquotaRedBc = aliquotaIcms = valorIcmsSubstituto = aliquotaRetido = bcEfetivo = aliquotaEfetivo = icmsEfetivo = "";
            }
            // The order is positional and differs from the read order above. Indices 0-3 hold the
            // arguments, then 4 pFCPSTRet, 5 pST, 6 vICMSSubstituto, 7 pRedBCEfet, 8 vBCEfet, 9
            // pICMSEfet, 10 vICMSEfet.
            int iRetorno = this.nf.fnConfigIcms60(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    aliquotaRetido, aliquotaIcms, valorIcmsSubstituto, aliquotaRedBc,
                    bcEfetivo, aliquotaEfetivo, icmsEfetivo});

            // A static flag, shared by every TelleviaMobile instance. It is set whatever code
            // fnConfigIcms60 returns, and is skipped only when a TelleviaException is thrown.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS60_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Only the exact, case-sensitive value "FALSE" switches to return-code mode. "false",
            // "TRUE" or any other text rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS60_NFCe(" + ex.getMessage() + ")");
                // The exception mode logs the message and rethrows the same exception. The static
                // flag stays as it was.
                throw ex;
            } else {
                this.log(16, "aCFConfICMS60_NFCe(" + ex.getCode() + ")");
                // The return-code mode logs and returns the exception code, so the caller gets the
                // failure through the same int as a normal result.
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO
     *                                    EX}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_20}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS70_NFCe(String origem, String cst,
                                  String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                  String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                  String baseCalculoICMSST, String aliquotaICMSST) {
        // All twelve arguments are logged in signature order before the try, so a failing call
        // still leaves its inputs in the log.
        this.log(1, "aCFConfICMS70_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            // Both default to empty, so a configuration that is not NT 4.00 still sends a 14-entry
            // array with these two positions blank.
            String aliquotaRespectoProprioICMS = "", aliquotaRespectoSubstituicaoST = "";

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                // Read only under NT 4.00. pFCP fills the first extra slot and pFCPST the second.
                aliquotaRespectoProprioICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", 1);
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", 1);
            }

            // Indices 0-11 are the arguments in signature order, 12 is pFCP and 13 is pFCPST.
            // Adding a field means keeping this order in step with fnConfigIcms70.
            int iRetorno = this.nf.fnConfigIcms70(new String[]{origem, cst, modalidadeBase, modalidadeST, pszGuardaValorpICMS,
                    baseCalculoICMS, aliquotaRedBC, aliquotaICMS, valorICMS, margemValorAgregadoICMSST,
                    baseCalculoICMSST, aliquotaICMSST, aliquotaRespectoProprioICMS, aliquotaRespectoSubstituicaoST});

            // The static copy is updated only after fnConfigIcms70 returns; a thrown exception
            // leaves the previous value. Only the 70, 90, Part and SN900 methods write it, and the
            // others leave whatever was stored last.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            // Set for any returned code, as in the other ICMS methods.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS70_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same rule as the other methods: anything but the exact "FALSE" rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS70_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMS70_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_DIRETO_IMPORTACAO
     *                                    EX}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_00}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMS90_NFCe(String origem, String cst,
                                  String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                  String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                  String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMS90_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            // Empty defaults keep the array at 14 entries when VersaoNT is not 4.00.
            String aliquotaRespectoProprioICMS = "", aliquotaRespectoSubstituicaoST = "";

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                // Same pair of keys as ICMS70, read from the ICMS90 section.
                aliquotaRespectoProprioICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", 1);
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", 1);
            }

            // Same layout as ICMS70: arguments at 0-11, pFCP at 12, pFCPST at 13.
            int iRetorno = this.nf.fnConfigIcms90(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST, aliquotaRespectoProprioICMS, aliquotaRespectoSubstituicaoST});

            // Written only on a normal return, so an exception keeps the earlier stored value.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMS90_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Only the exact "FALSE" returns the code; every other value rethrows.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMS90_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMS90_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                            Origem da mercadoria.
     *                                          {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                          IM}
     * @param cst                               Código de Situação da Tributação do
     *                                          ICMS {@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #CST_90}
     * @param modalidadeBase                    Modalidade de determinação da BC do ICMS.
     *                                          <br> {@link
     *                                          br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                          #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                          NA}
     * @param modalidadeST                      Modalidade de determinação da BCICMSST
     *                                          <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                          máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                          3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                          <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS              <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                          Valor informado para o modificador
     *                                          pszGuardaValorpICMS, quando exigido pela
     *                                          classe de tributação </p>
     *                                          <p><b>Dependências:</b></p> Quando pelo menos
     *                                          um dos dois primeiros caracteres do campo
     *                                          pszStrClasseTrib for igual à: @@, S@, @S,
     *                                          para classes de tributação tributadas e não
     *                                          isentas ou não tributadas, só será utilizado
     *                                          quando o programa estiver configurado via
     *                                          host, pois esses são os demais campos
     *                                          necessários para sua utilização; </p>
     * @param baseCalculoICMS                  <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC                    <p><b>String[6]</b></p> Aliquota de Redução
     *                                          de Base do ICMS.
     * @param aliquotaICMS                     <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                        <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST        <p><b>String[9]</b></p> Aliquota do Redução
     *                                          de Base do ICMS.
     * @param baseCalculoICMSST                <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                          ST.
     * @param aliquotaICMSST                   <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSPart_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                    String pszGuardaValorpICMS, String baseCalculoICMS, String aliquotaRedBC, String aliquotaICMS,
                                    String valorICMS, String margemValorAgregadoICMSST, String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, so construction failures are still preceded by the
        // call line.
        this.log(1, "aCFConfICMSPart_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // No NT version lookup here. The array always has the 12 arguments and nothing more,
            // whatever VersaoNT holds.
            int iRetorno = this.nf.fnConfigIcmsPart(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST});

            // Stored after a normal return only, as in the 70, 90 and SN900 methods.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSPart_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSPart_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSPart_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP.
     *
     * @param origem                 Origem da mercadoria.
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                               IM}
     * @param cst                    Código de Situação da Tributação do ICMS
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #CST_10}
     * @param modalidadeBase         Modalidade de determinação da BC do ICMS. <br>
     *                               {@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                               NA}
     * @param modalidadeST           Modalidade de determinação da BCICMSST
     *                               <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                               máximo sugerido; 2-Lista Negativa (valor); <br>
     *                               3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                               <br>5-Margem Valor Agregado (%)."
     * @param baseCalculoICMS       <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS          <p><b>String[6]</b></p> Aliquota de Redução de
     *                               Base do ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSST_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                  String baseCalculoICMS, String aliquotaICMS) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSST_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Six entries in signature order, with no NT lookup. This method leaves
            // Utils.pszGuardaValorpICMS unchanged.
            int iRetorno = this.nf.fnConfigIcmsST(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS});
            // Set for any returned code; skipped only when an exception is thrown.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSST_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSST_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSST_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem                 Origem da mercadoria.
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                               IM}
     * @param cst                    Código de Situação da Tributação do ICMS
     *                               {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #CST_SN101}
     * @param modalidadeBase         Modalidade de determinação da BC do ICMS. <br>
     *                               {@link
     *                               br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                               #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                               NA}
     * @param modalidadeST              Modalidade de determinação da BCICMSST
     *                               <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                               máximo sugerido; 2-Lista Negativa (valor); <br>
     *                               3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                               <br>5-Margem Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN101_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN101_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");
        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Four entries in signature order. No NT-dependent fields are appended for SN101.
            int iRetorno = this.nf.fnConfigIcmsSN101(new String[]{origem, cst, modalidadeBase,
                    modalidadeST});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

            this.log(16, "aCFConfICMSSN101_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN101_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN101_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem         Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                       IM}
     * @param cst            Código de Situação da Tributação do ICMS {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_SN102}
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN102_NFCe(String origem, String cst) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN102_NFCe(" + origem
                + ", " + cst
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Only two entries, origem then cst. SN102 passes no base or rate fields.
            int iRetorno = this.nf.fnConfigIcmsSN102(new String[]{origem, cst});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN102_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN102_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN102_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem             Origem da mercadoria.
     *                           {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                           IM}
     * @param cst                Código de Situação da Tributação do ICMS {@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_90}
     * @param modalidadeBase     Modalidade de determinação da BC do ICMS. <br> {@link
     *                           br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                           #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST       Modalidade de determinação da BCICMSST
     *                           <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                           sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                           Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                           Valor Agregado (%)."
     * @param baseCalculoICMS <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS      <p><b>String[6]</b></p> Aliquota do ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN201_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                     String baseCalculoICMS, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST) {
        // All eight arguments are logged, including valorICMS and margemValorAgregadoICMSST.
        this.log(1, "aCFConfICMSSN201_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRetido = "";
            // Same whole-string match as elsewhere: "4.00" or "400" enable the lookup, and any
            // other text leaves aliquotaRetido empty.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", 1);
            }

            // Nine entries. The arguments sit at 0-7 in signature order, so baseCalculoICMS is at
            // index 4, and pFCPST or "" is last at index 8.
            int iRetorno = this.nf.fnConfigIcmsSN201(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS, valorICMS, margemValorAgregadoICMSST, aliquotaRetido});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN201_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN201_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN201_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem                  Origem da mercadoria.
     *                                {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                IM}
     * @param cst                     Código de Situação da Tributação do ICMS
     *                                {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #CST_SN202}
     * @param modalidadeBase          Modalidade de determinação da BC do ICMS.
     *                                <br> {@link
     *                                br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                <br>5-Margem Valor Agregado (%)."
     * @param baseCalculoICMS             <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaICMS                <p><b>String[6]</b></p> Aliquota do ICMS.
     * @param valorICMS           <p><b>String[8]</b></p> Valor ICMS.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN202_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST,
                                     String baseCalculoICMS, String aliquotaICMS, String valorICMS) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN202_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + baseCalculoICMS
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRetido = "";
            // Only a VersaoNT matching 4\.?00 in full triggers the pFCPST lookup.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", 1);
            }

            // Eight entries. The arguments sit at 0-6 and pFCPST, or "" for other NT versions, is
            // at index 7.
            int iRetorno = this.nf.fnConfigIcmsSN202(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    baseCalculoICMS, aliquotaICMS, valorICMS, aliquotaRetido});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN202_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN202_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN202_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional sem permissão para gerar creditos.
     *
     * @param origem         Origem da mercadoria.
     *                       {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                       IM}
     * @param cst            Código de Situação da Tributação do ICMS {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag #CST_SN500}
     * @param modalidadeBase Modalidade de determinação da BC do ICMS. <br> {@link
     *                       br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                       #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                        <p><b>String[1]</b></p> 1-Preço tabelado ou máximo
     *                        sugerido; 2-Lista Negativa (valor); <br> 3-Lista
     *                        Positiva (valor); 4-Lista Neutra (valor); <br>5-Margem
     *                        Valor Agregado (%)."
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN500_NFCe(String origem, String cst, String modalidadeBase, String modalidadeST) {
        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN500_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ")");

        try {
            // These locals are named after neither their keys nor their array slots. The mapping
            // follows the pesquisarValor keys below, not the names.
            String aliquotaRedBC, aliquotaICMS, valorICMS, baseCalculo, valorBC, valorEfetivo, aliquotaRetido;
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Caso a versão de NT seja igual a 4.00 alterando a string de configuração
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                // baseCalculo holds pST, valorBC holds vICMSSubstituto, valorICMS holds vBCEfet
                // and aliquotaICMS holds pICMSEfet.
                baseCalculo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", 1);
                valorBC = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", 1);
                aliquotaRetido = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", 1);
                aliquotaRedBC = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", 1);
                valorICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", 1);
                aliquotaICMS = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", 1);
                valorEfetivo = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", 1);
            } else {
                // For any other NT version all seven are blank, which keeps the array at 11
                // entries.
                aliquotaRedBC = baseCalculo = valorBC = aliquotaRetido = aliquotaICMS = valorICMS = valorEfetivo = "";
            }
            // Same layout as ICMS60: 4 pFCPSTRet, 5 pST, 6 vICMSSubstituto, 7 pRedBCEfet, 8
            // vBCEfet, 9 pICMSEfet, 10 vICMSEfet.
            int iRetorno = this.nf.fnConfigIcmsSN500(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    aliquotaRetido, baseCalculo, valorBC, aliquotaRedBC,
                    valorICMS, aliquotaICMS, valorEfetivo});

            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN500_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN500_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN500_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Caso utilizado sem o HOST configurar este campo conforme CFOP para empresa
     * do simples nacional com permissão para gerar creditos.
     *
     * @param origem                      Origem da mercadoria.
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_NACIONAL NA} <br>{@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #ORIGEM_MERCADORIA_ESTRANGEIRA_IMPORTACAO_POR_CONTA_ORDEM_ADQUIRIDA_MRC_INTERNO
     *                                    IM}
     * @param cst                         Código de Situação da Tributação do ICMS
     *                                    {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #CST_SN900}
     * @param modalidadeBase              Modalidade de determinação da BC do ICMS.
     *                                    <br> {@link
     *                                    br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                                    #MODALIDADE_BC_DO_ICMS_MARGEM_VALOR_AGREGADO
     *                                    NA}
     * @param modalidadeST                Modalidade de determinação da BCICMSST
     *                                    <p><b>String[1]</b></p> 1-Preço tabelado ou
     *                                    máximo sugerido; 2-Lista Negativa (valor); <br>
     *                                    3-Lista Positiva (valor); 4-Lista Neutra (valor);
     *                                    <br>5-Margem Valor Agregado (%)."
     * @param pszGuardaValorpICMS        <p><b>String[4]</b></p><p><b>Conteúdo:</b></p>
     *                                    Valor informado para o modificador
     *                                    pszGuardaValorpICMS, quando exigido pela classe
     *                                    de tributação </p>
     *                                    <p><b>Dependências:</b></p> Quando pelo menos um
     *                                    dos dois primeiros caracteres do campo
     *                                    pszStrClasseTrib for igual à: @@, S@, @S, para
     *                                    classes de tributação tributadas e não isentas
     *                                    ou não tributadas, só será utilizado quando o
     *                                    programa estiver configurado via host, pois
     *                                    esses são os demais campos necessários para sua
     *                                    utilização; </p>
     * @param baseCalculoICMS            <p><b>String[5]</b></p> Base do ICMS.
     * @param aliquotaRedBC              <p><b>String[6]</b></p> Aliquota de Redução de
     *                                    Base do ICMS.
     * @param aliquotaICMS               <p><b>String[7]</b></p> Aliquota do ICMS.
     * @param valorICMS                  <p><b>String[8]</b></p> Valor do ICMS ST.
     * @param margemValorAgregadoICMSST  <p><b>String[9]</b></p> Aliquota do Redução
     *                                    de Base do ICMS.
     * @param baseCalculoICMSST          <p><b>String[10]</b></p> Base Calculo do ICMS
     *                                    ST.
     * @param aliquotaICMSST             <p><b>String[11]</b></p> Aliquota do ICMS ST.
     * @return {@link br.com.tellevia.framework.mobile.fiscal.NfFlag #RETORNO_OK
     * RETORNO_OK}
     */
    public int aCFConfICMSSN900_NFCe(String origem, String cst,
                                     String modalidadeBase, String modalidadeST, String pszGuardaValorpICMS, String baseCalculoICMS,
                                     String aliquotaRedBC, String aliquotaICMS, String valorICMS, String margemValorAgregadoICMSST,
                                     String baseCalculoICMSST, String aliquotaICMSST) {

        // The entry log is outside the try, as in the other methods.
        this.log(1, "aCFConfICMSSN900_NFCe(" + origem
                + ", " + cst
                + ", " + modalidadeBase
                + ", " + modalidadeST
                + ", " + pszGuardaValorpICMS
                + ", " + baseCalculoICMS
                + ", " + aliquotaRedBC
                + ", " + aliquotaICMS
                + ", " + valorICMS
                + ", " + margemValorAgregadoICMSST
                + ", " + baseCalculoICMSST
                + ", " + aliquotaICMSST
                + ")");

        try {
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            //Verifica se versão da NT é igual a 4.00 para poder pegar a string de configuração
            String aliquotaRespectoSubstituicaoST = "";
            // Only pFCPST is read here; unlike ICMS70 and ICMS90 there is no pFCP slot.
            if (Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
                //Utiliza o metodo pesquisar valor do framework para retornar a aliquota de FCP retida até a UF final por substituição tributária.
                aliquotaRespectoSubstituicaoST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN900\\pFCPST", 1);
            }

            // Thirteen entries. The arguments are at 0-11 and pFCPST, or "" for other NT versions,
            // is at index 12.
            int iRetorno = this.nf.fnConfigIcmsSN900(new String[]{origem, cst, modalidadeBase, modalidadeST,
                    pszGuardaValorpICMS, baseCalculoICMS, aliquotaRedBC, aliquotaICMS,
                    valorICMS, margemValorAgregadoICMSST, baseCalculoICMSST,
                    aliquotaICMSST, aliquotaRespectoSubstituicaoST});

            // Written only after a normal return, so an exception keeps the previously stored
            // value.
            Utils.pszGuardaValorpICMS = pszGuardaValorpICMS;
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;
            this.log(16, "aCFConfICMSSN900_NFCe(" + iRetorno + ")");
            return iRetorno;
        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the other methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfICMSSN900_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfICMSSN900_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por alíquota.
     *
     * @param pszCST           Código de Situação da Tributação do PIS.
     *                         {@link br.com.tellevia.framework.mobile.fiscal.NfFlag
     *                         #PIS_CST_01} EXCETO MODALIDADE_BC_DO_ICMS_SOBRE_OPERACAO_NA
     *                         =0; MARGEM_VALOR_AGREGADO_NA=1
     * @param pszAliquotaPIS Aliquota do PIS.
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisAliq_NFCe(String pszCST, String pszAliquotaPIS) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisAliq_NFCe(" + pszCST
                + ", " + pszAliquotaPIS
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // Two entries, CST then rate. PIS methods do not read VersaoNT.
            int iRet = this.nf.fnConfigPisAliq(new String[]{pszCST, pszAliquotaPIS});
            // PIS methods set the PIS flag and leave the ICMS flag and pszGuardaValorpICMS
            // untouched. The flag is set for any returned code.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisAliq_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisAliq_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por quantidade.
     *
     * @param pszCST Codigo de Situacao da Tributacao Federal.
     * @param szQtde Formato: "###0.####".
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisQtde_NFCe(String pszCST, String szQtde) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisQtde_NFCe(" + pszCST
                + ", " + szQtde
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // szQtde is passed through as given. This method does not check the "###0.####"
            // format, for example "12.5000".
            int iRet = this.nf.fnConfigPisQtde(new String[]{pszCST, szQtde});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisQtde_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisQtde_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Funcao para configurar o calculo do PIS por nao tributado.
     *
     * @param pszCST Codigo de situacao da tributacao do PIS: NAO_TRIBUTADO_04,
     *               ISENTO_06, SEM_INCIDENCIA_DE_CONTRIBUICAO_08
     * @return Status de retorno da transmissão dos dados.
     */
    public int aCFConfPisNT_NFCe(String pszCST) {

        // Chamada metodo Configurar Pis
        this.log(1, "aCFConfPisNT_NFCe(" + pszCST
                + ")");

        try {

            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();

            // A one-entry array holding only the CST.
            int iRet = this.nf.fnConfigPisNT(new String[]{pszCST});
            // Set for any returned code; a thrown exception skips it.
            Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
            this.log(16, "aCFConfPisNT_NFCe(" + iRet + ")");
            return iRet;

        } catch (TelleviaException ex) {
            // Same TRATAEXCECAO rule as the ICMS methods.
            if (!(this.mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))) {
                this.log(16, "aCFConfPisNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                this.log(16, "aCFConfPisNT_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

}
