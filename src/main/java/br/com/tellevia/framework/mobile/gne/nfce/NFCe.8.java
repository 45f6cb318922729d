package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Builds the tax-law, fuel and ICMS groups as arrays of name and value strings joined by
 * D_CERQUILHA.
 */
public class NFCe extends Utils {

    public int fnConfLeiImposto(String[] param) throws TelleviaException {

        int index;

        // The note must be in state 21. Any other state's code is rethrown as the error code.
        if (fnVerificarEstadoNota(21) != 1) {
            throw new TelleviaException(
                    fnVerificarEstadoNota(21),
                    "NFCe fora do estado necessario para configurar Lei do Imposto");
        }

        // Range checks run on the raw text, before decimal separators are treated. Double.valueOf
        // throws NumberFormatException on non-numeric text and NullPointerException on null, not
        // TelleviaException. param[2] must be exactly 0 or 1, and param[4..6] must lie in 0..99.
        if (((Double.valueOf(param[2]) != 0) && (Double.valueOf(param[2]) != 1))
                || (Double.valueOf(param[4]) > 99 || Double.valueOf(param[4]) < 0)
                || (Double.valueOf(param[5]) > 99 || Double.valueOf(param[5]) < 0)
                || (Double.valueOf(param[6]) > 99 || Double.valueOf(param[6]) < 0)) {
            throw new TelleviaException(-99,
                    "Valor invalido para Configuracao de Lei do Imposto");
        } else if (!fnTaVazio(param[1])
                && (Double.valueOf(param[1]) > 99 || Double
                        .valueOf(param[1]) < 0)) {
            throw new TelleviaException(-99,
                    "Valor invalido para Configuracao de Lei do Imposto");
        }

        for (index = 0; index < param.length; index++) {
            param[index] = fnTratarSeparadorDecimais(param[index]);
        }

        String nomeParametro[] = { "pszNCM", "pszEx", "pszTipo", "pszNacionalFed",
                "pszImportadoFed", "pszEstadual", "pszMun" };
        int maxCaracteres[] = { 8, 99, 1, 5, 5, 5, 5 };
        int minCaracteres[] = { 0, 0, 1, 4, 4, 4, 4 };

        if (fnValidarParametro(nomeParametro, param, minCaracteres, maxCaracteres) != 1) {
            throw new TelleviaException(fnValidarParametro(nomeParametro, param, minCaracteres,
                    maxCaracteres), "Erro ao validar parametros de configuracao da Lei do Imposto");
        }

        // A primeira posicao identifica o grupo; as demais sao pares nome/valor
        String retorno[] = new String[nomeParametro.length + 1];

        // Slot 0 names the group, and slot i pairs nomeParametro[i-1] with param[i-1], so the two
        // arrays must stay parallel. param needs at least 7 entries. Any extra entries get their
        // separators treated but are dropped.
        for (index = 0; index < retorno.length; index++) {
            if (index == 0) {
                retorno[index] = "pszImpostoLei" + D_CERQUILHA
                        + "LeiImposto";
            } else {
                retorno[index] = nomeParametro[index - 1]
                        + D_CERQUILHA + param[index - 1];
            }

        }
        setLeiImposto(retorno);
        return 1;
    }

    public int fnConfCombustivel(String[] param) throws TelleviaException {

        int index;

        // Product code (param[0]) and consumer state (param[4]) are mandatory, and they fail with
        // -123 before any other check.
        if (fnVerificarEstadoNota(21) != 1) {
            throw new TelleviaException(
                    fnVerificarEstadoNota(21),
                    "NFCe fora do estado necessario para configurar Combustivel");
        } else if (fnTaVazio(param[0]) || fnTaVazio(param[4])) {
            throw new TelleviaException(-123, "Parametro obrigatorio nao preenchido");
        }else if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00") && 
                fnTaVazio(fnRetornarMetaparametro(param[13], "descANP"))){
            throw new TelleviaException(-122, "Parametro obrigatorio nao preenchido");
        }

        for (index = 0; index < param.length; index++) {
            param[index] = fnTratarSeparadorDecimais(param[index]);
        }

        String nomeParametro[] = { "pszcProdANP", "pszpMixGN", "pszCODIF", "pszqTemp",
                "pszUFCons", "pszqBCProd", "pszvAliqProd", "pszvCIDE",
                "psznBico", "psznBomba", "psznTanque", "pszvEncInicial",
                "pszvEncFinal", "pszUsoFuturo" };
        int maxCaracteres[] = { 9, 6, 21, 17, 2, 17, 16, 16, 3, 3, 3, 15, 15, 500 };
        int minCaracteres[] = { 9, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

        if (fnValidarParametro(nomeParametro, param, minCaracteres, maxCaracteres) != 1) {
            throw new TelleviaException(fnValidarParametro(nomeParametro,
                    param, minCaracteres, maxCaracteres),
                    "Erro ao validar parametros de configuracao de Combustivel");
        }

        // Slot 0 names the fuel group, and slot i pairs nomeParametro[i-1] with param[i-1]. param
        // must have at least 14 entries.
        String retorno[] = new String[nomeParametro.length + 1];

        for (index = 0; index < retorno.length; index++) {
            if (index == 0) {
                retorno[index] = "pszImpostoCombustivel" + D_CERQUILHA
                        + "ConfCombustivel";
            } else {
                retorno[index] = nomeParametro[index - 1]
                        + D_CERQUILHA + param[index - 1];
            }
        }
        setCombistuvel(retorno);
        return 1;
    }

    /**
     * Picks the group builder from the pszImpostoICMS value using exact, case-sensitive matching.
     * Any other value returns null, so callers must handle a missing group.
     */
    private String[] fnTratarImpostoICMS(String[] imposto, String[] valores) {
        String parametro = procurarTagPersistencia("pszImpostoICMS", imposto);

        if (parametro.equals("ICMS00"))
            return fnTratarICMS00(imposto, valores);
        else if (parametro.equals("ICMS10"))
            return fnTratarICMS10(imposto, valores);
        else if (parametro.equals("ICMS20"))
            return fnTratarICMS20(imposto, valores);
        else if (parametro.equals("ICMS30"))
            return fnTratarICMS30(imposto, valores);
        else if (parametro.equals("ICMS40"))
            return fnTratarICMS40(imposto, valores);
        else if (parametro.equals("ICMS51"))
            return fnTratarICMS51(imposto, valores);
        else if (parametro.equals("ICMS60"))
            return fnTratarICMS60(imposto, valores);
        else if (parametro.equals("ICMS70"))
            return fnTratarICMS70(imposto, valores);
        else if (parametro.equals("ICMS90"))
            return fnTratarICMS90(imposto, valores);
        else if (parametro.equals("ICMSPart"))
            return fnTratarICMSPart(imposto, valores);
        else if (parametro.equals("ICMSST"))
            return fnTratarICMSST(imposto, valores);
        else if (parametro.equals("ICMSSN101"))
            return fnTratarICMSSN101(imposto, valores);
        else if (parametro.equals("ICMSSN102"))
            return fnTratarICMSSN102(imposto, valores);
        else if (parametro.equals("ICMSSN201"))
            return fnTratarICMSSN201(imposto, valores);
        else if (parametro.equals("ICMSSN202"))
            return fnTratarICMSSN202(imposto, valores);
        else if (parametro.equals("ICMSSN500"))
            return fnTratarICMSSN500(imposto, valores);
        else if (parametro.equals("ICMSSN900"))
            return fnTratarICMSSN900(imposto, valores);

        return null;
    }

    /**
     * Group ICMS00 returns 9 slots. Slot 0 copies imposto[0]; slots 7 and 8 are set only under NT
     * 4.00.
     */
    private String[] fnTratarICMS00(String[] imposto, String[] valores) {
        String retorno[] = new String[9];
        String origem;
        String situacao;
        String modalidadeBc;
        double vBc;
        Double pBc;
        double vIcms;
        String valorDesconto = "";
        String valorOutro = "";
        double qtd;
        double valorUnitario;

        valorUnitario = Double
                .valueOf(procurarTagPersistencia("pszPrecoUnitario",
                        valores));
        qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                valores));
        valorDesconto = procurarTagPersistencia("pszvDesc", valores);
        valorOutro = procurarTagPersistencia("pszvOutr", valores);

        // Base is price times quantity plus other charges minus discount, e.g. 10.00 * 3 + 1.50 -
        // 0.50 = 31.00. pszvDesc and pszvOutr must be numeric text; an empty value makes
        // Double.valueOf throw.
        vBc = (valorUnitario * qtd) + Double.valueOf(valorOutro)
                - Double.valueOf(valorDesconto);

        vBc = arredondarTruncar(vBc, 2);

        origem = procurarTagPersistencia("pszOrig", imposto);
        situacao = procurarTagPersistencia("pszCST", imposto);
        modalidadeBc = procurarTagPersistencia("pszModBC",
                imposto);

        pBc = Double.valueOf(procurarTagPersistencia("pszpICMS",
                imposto));

        // The rate is turned into a fraction and cut to two decimal places before multiplying. So
        // 18 gives 0.18, and with vBc 31.00 this yields 5.58. A rate like 17.5 loses its third
        // place of the fraction.
        vIcms = arredondarTruncar(arredondarTruncar((pBc / 100), 2) * vBc, 2);

        retorno[0] = imposto[0];
        retorno[1] = "ICMSorig" + D_CERQUILHA
                + origem;
        retorno[2] = "ICMSCST" + D_CERQUILHA
                + situacao;
        retorno[3] = "ICMSModBC" + D_CERQUILHA
                + modalidadeBc;
        retorno[4] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBc);
        retorno[5] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBc);
        retorno[6] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcms);

        String pFCP = "";
        Double dpFCP = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBc;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);
                
                retorno[7] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                retorno[8] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                // With no FCP rate, the names are still written with empty values so the slots are
                // never null under NT 4.00.
                retorno[7] = "ICMSpFCP" + D_CERQUILHA ;
                retorno[8] = "ICMSvFCP" + D_CERQUILHA ;
            }
        }
        return retorno;
    }

    /**
     * Group ICMS10 returns 19 slots. Slots 13 to 18 are the FCP fields, set only under NT 4.00.
     */
    private String[] fnTratarICMS10(String[] imposto, String[] valores) {
        String retorno[] = new String[19];

        String origem;
        String situacao;
        String modalidadeBc;
        double vBc;
        Double pBc;
        double vIcms;
        String valorDesconto;
        String valorOutro;
        double qtd;
        double valorUnitario;
        String modalidadeBcSt;
        String pMvast;
        double pMvastD;
        String pRedBcSt;
        double vBcSt;
        Double pBcSt;
        double vBcStD;
        double vIcmsSt;

        valorUnitario = Double
                .valueOf(procurarTagPersistencia("pszPrecoUnitario",
                        valores));
        qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                valores));
        valorDesconto = procurarTagPersistencia("pszvDesc", valores);
        valorOutro = procurarTagPersistencia("pszvOutr", valores);

        vBc = (valorUnitario * qtd) + Double.valueOf(valorOutro)
                - Double.valueOf(valorDesconto);

        vBc = arredondarTruncar(vBc, 2);

        origem = procurarTagPersistencia("pszOrig", imposto);
        situacao = procurarTagPersistencia("pszCST", imposto);
        modalidadeBc = procurarTagPersistencia("pszModBC",
                imposto);

        pBc = Double.valueOf(procurarTagPersistencia("pszpICMS",
                imposto));

        vIcms = arredondarTruncar(pBc / 100 * vBc, 2);

        modalidadeBcSt = procurarTagPersistencia("pszModBCST",
                imposto);

        pMvast = procurarTagPersistencia("pszpMVAST", imposto);

        // An empty MVA counts as 0 for the math, but slot 8 carries the raw, possibly empty, text.
        pMvastD = !fnTaVazio(pMvast) ? Double.valueOf(pMvast) : 0.0;

        pRedBcSt = procurarTagPersistencia("pszpRedBCST",
                imposto);

        // ST base is the ICMS base raised by the MVA percentage, e.g. vBc 100.00 with MVA 40 gives
        // 140.00.
        vBcSt = arredondarTruncar((pMvastD / 100) * vBc + vBc, 2);

        pBcSt = Double.valueOf(procurarTagPersistencia("pszpICMSST",
                imposto));

        vBcStD = pBcSt/100 * vBcSt;
        vIcmsSt = arredondarTruncar(vBcStD - vBc, 2);

        retorno[0] = imposto[0];
        retorno[1] = "ICMSorig" + D_CERQUILHA
                + origem;
        retorno[2] = "ICMSCST" + D_CERQUILHA
                + situacao;
        retorno[3] = "ICMSModBC" + D_CERQUILHA
                + modalidadeBc;
        retorno[4] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBc);
        retorno[5] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBc);
        retorno[6] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcms);
        retorno[7] = "ICMSModBCST" + D_CERQUILHA
                + modalidadeBcSt;
        retorno[8] = "ICMSpMVAST" + D_CERQUILHA
                + pMvast;
        retorno[9] = "ICMSpRedBCST" + D_CERQUILHA
                + pRedBcSt;
        retorno[10] = "ICMSvBCST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBcSt);
        retorno[11] = "ICMSpICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBcSt);
        retorno[12] = "ICMSvICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vIcmsSt);


        String pFCP = "";
        String pFCPST = "";
        Double dpFCP = 0.00;
        Double dpFCPST = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;
        Double dVBCFCPST = 0.00;
        Double dValorFCPST = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBc;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);

                retorno[13] = "ICMSvBCFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBc);
                retorno[14] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                retorno[15] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                retorno[13] = "ICMSvBCFCP" + D_CERQUILHA ;
                retorno[14] = "ICMSpFCP" + D_CERQUILHA ;
                retorno[15] = "ICMSvFCP" + D_CERQUILHA ;
            }

            // FCP ST is computed from vBcSt, not from vBc, and is filled independently of the
            // plain FCP fields.
            pFCPST = procurarTagPersistencia("pszpFCPST", imposto);
            if (!fnTaVazio(pFCPST)) {

                dpFCPST = Double.valueOf(pFCPST);
                dVBCFCPST = vBcSt;
                dValorFCPST = arredondarTruncar((dpFCPST/100.0) * dVBCFCPST, 2);

                retorno[16] = "ICMSvBCFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBcSt);
                retorno[17] = "ICMSpFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCPST);
                retorno[18] = "ICMSvFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dValorFCPST);

            } else {

                retorno[16] = "ICMSvBCFCPST" + D_CERQUILHA ;
                retorno[17] = "ICMSpFCPST" + D_CERQUILHA ;
                retorno[18] = "ICMSvFCPST" + D_CERQUILHA ;
            }
        }
        return retorno;
    }

    /**
     * Group ICMS20 returns 13 slots. The base is reduced by pszpRedBC before ICMS and FCP are
     * computed.
     */
    private String[] fnTratarICMS20(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[13];

        String Orig;
        String CST;
        String ModBC;
        double vBC;
        Double pBC;
        double vICMS;
        String vICMSDeson;
        String motDesICMS;
        String ValorDesconto;
        String ValorOutro;
        double Qtd;
        double ValorUnitario;
        Double pRedBC;

        ValorUnitario = Double.valueOf(procurarTagPersistencia(
                "pszPrecoUnitario", Valores));
        Qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                Valores));
        ValorDesconto = procurarTagPersistencia("pszvDesc", Valores);
        ValorOutro = procurarTagPersistencia("pszvOutr", Valores);

        vBC = (ValorUnitario * Qtd) + Double.valueOf(ValorOutro)
                - Double.valueOf(ValorDesconto);
        vBC = arredondarTruncar(vBC, 2);

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        ModBC = procurarTagPersistencia("pszModBC", Imposto);

        // pszpRedBC is required and numeric here; 20 becomes the fraction 0.20.
        pRedBC = Double.valueOf(procurarTagPersistencia("pszpRedBC", Imposto)) / 100;

        // Base de calculo reduzida pelo percentual de reducao
        vBC = vBC - arredondarTruncar(vBC * pRedBC, 2);

        pBC = Double.valueOf(procurarTagPersistencia("pszpICMS", Imposto));

        pBC = arredondarTruncar(pBC / (1 - pRedBC), 2);

        vICMS = arredondarTruncar(pBC / 100 * vBC, 2);

        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);
        motDesICMS = procurarTagPersistencia("pszmotDesICMS", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        Retorno[3] = "ICMSModBC" + D_CERQUILHA
                + ModBC;
        // The reduction percentage is written as entered, not reformatted to two decimals.
        Retorno[4] = "ICMSpRedBC" + D_CERQUILHA
                + procurarTagPersistencia("pszpRedBC", Imposto);
        Retorno[5] = "ICMSvBC" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBC);
        Retorno[6] = "ICMSpICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", pBC);
        Retorno[7] = "ICMSvICMS" + D_CERQUILHA
                + fnFormatarValor("%.2f", vICMS);

        if (fnTaVazio(vICMSDeson) || fnTaVazio(vICMSDeson)) {
            Retorno[8] = "ICMSvICMSDeson" + D_CERQUILHA ;
            Retorno[9] = "ICMSmotDesICMS" + D_CERQUILHA ;
        } else {
            Retorno[8] = "ICMSvICMSDeson" + D_CERQUILHA + vICMSDeson;
            Retorno[9] = "ICMSmotDesICMS" + D_CERQUILHA
                    + procurarTagPersistencia("pszmotDesICMS", Imposto);
        }

        String pFCP = "";
        Double dpFCP = 0.00;
        Double dvBCFCP = 0.00;
        Double dVICMSFCP = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00"))
        {
            pFCP = procurarTagPersistencia("pszpFCP", Imposto);
            if (!fnTaVazio(pFCP)) {

                dpFCP = Double.valueOf(pFCP);
                dvBCFCP = vBC;
                dVICMSFCP = arredondarTruncar((dvBCFCP * (dpFCP/100.0)), 2);

                // FCP uses the reduced base computed above.
                Retorno[10] = "ICMSvBCFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBC);
                Retorno[11] = "ICMSpFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCP);
                Retorno[12] = "ICMSvFCP" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCP);

            } else {

                Retorno[10] = "ICMSvBCFCP" + D_CERQUILHA ;
                Retorno[11] = "ICMSpFCP" + D_CERQUILHA ;
                Retorno[12] = "ICMSvFCP" + D_CERQUILHA ;
            }
        }
        return Retorno;
    }

    /**
     * Group ICMS30 returns 14 slots. The ST base is the plain item base, with no MVA or reduction
     * applied to the math.
     */
    private String[] fnTratarICMS30(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[14];

        String Orig;
        String CST;
        String ModBCST;
        String pMVAST;
        String pRedBCST;
        Double pICMSST;
        double vICMSST;
        String vICMSDeson;
        String ValorDesconto;
        String ValorOutro;
        double Qtd;
        double ValorUnitario;
        double vBC;

        ValorUnitario = Double.valueOf(procurarTagPersistencia(
                "pszPrecoUnitario", Valores));
        Qtd = Double.valueOf(procurarTagPersistencia("pszQuantidade",
                Valores));
        ValorDesconto = procurarTagPersistencia("pszvDesc", Valores);
        ValorOutro = procurarTagPersistencia("pszvOutr", Valores);

        vBC = (ValorUnitario * Qtd) + Double.valueOf(ValorOutro)
                - Double.valueOf(ValorDesconto);
        vBC = arredondarTruncar(vBC, 2);

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        ModBCST = procurarTagPersistencia("pszModBCST", Imposto);
        pMVAST = procurarTagPersistencia("pszpMVAST", Imposto);
        pRedBCST = procurarTagPersistencia("pszpRedBCST", Imposto);

        pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", Imposto));

        // With vBC 50.00 and ST rate 12, the ST value is 0.12 * 50.00 = 6.00.
        vICMSST = arredondarTruncar((pICMSST / 100) * vBC, 2);

        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        Retorno[3] = "ICMSModBCST" + D_CERQUILHA
                + ModBCST;
        Retorno[4] = "ICMSpMVAST" + D_CERQUILHA
                + pMVAST;
        Retorno[5] = "ICMSpRedBCST" + D_CERQUILHA
                + pRedBCST;
        Retorno[6] = "ICMSvBCST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vBC);
        Retorno[7] = "ICMSpICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", pICMSST);
        Retorno[8] = "ICMSvICMSST" + D_CERQUILHA
                + fnFormatarValor("%.2f", vICMSST);

        // Relief value is passed through as entered. The reason is only written when a value
        // exists, so both slots are empty together.
        if (!fnTaVazio(vICMSDeson)) {
            Retorno[9] = "ICMSvICMSDeson" + D_CERQUILHA
                    + vICMSDeson;
            Retorno[10] = "ICMSmotDesICMS" + D_CERQUILHA
                    + procurarTagPersistencia("pszmotDesICMS", Imposto);
        } else {
            Retorno[9] = "ICMSvICMSDeson" + D_CERQUILHA ;
            Retorno[10] = "ICMSmotDesICMS" + D_CERQUILHA ;
        }

        String pFCPST = "";
        Double dpFCPST = 0.00;
        Double dvBCFCPST = 0.00;
        Double dVICMSFCPST = 0.00;

        // Campos de FCP so existem a partir da NT 4.00
        if(pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00"))
        {
            pFCPST = procurarTagPersistencia("pszpFCPST", Imposto);
            if (!fnTaVazio(pFCPST)) {

                dpFCPST = Double.valueOf(pFCPST);
                // FCP ST here uses the same base as ICMS ST, since no MVA is applied in this
                // group.
                dvBCFCPST = vBC;
                dVICMSFCPST = arredondarTruncar((dvBCFCPST * (dpFCPST/100.0)), 2);

                Retorno[11] = "ICMSvBCFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", vBC);
                Retorno[12] = "ICMSpFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dpFCPST);
                Retorno[13] = "ICMSvFCPST" + D_CERQUILHA
                        + fnFormatarValor("%.2f", dVICMSFCPST);

            } else {

                Retorno[11] = "ICMSvBCFCPST" + D_CERQUILHA ;
                Retorno[12] = "ICMSpFCPST" + D_CERQUILHA ;
                Retorno[13] = "ICMSvFCPST" + D_CERQUILHA ;
            }
        }
        return Retorno;
    }

    /**
     * Group ICMS40 carries no base or value fields, only origin, CST and relief data, and it
     * ignores Valores.
     */
    private String[] fnTratarICMS40(String[] Imposto, String[] Valores) {
        String[] Retorno = new String[5];

        String Orig;
        String CST;
        String vICMSDeson;
        Double dvICMSDeson;
        String motDesICMS;

        Orig = procurarTagPersistencia("pszOrig", Imposto);
        CST = procurarTagPersistencia("pszCST", Imposto);
        vICMSDeson = procurarTagPersistencia("pszvICMSDeson", Imposto);

        // Unlike ICMS20 and ICMS30, the relief value is reformatted to two decimals. An empty
        // value leaves the field name with no value.
        if (!fnTaVazio(vICMSDeson)) {
            dvICMSDeson = Double.valueOf(vICMSDeson);
            Retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA
                    + fnFormatarValor("%.2f", dvICMSDeson);
        } else {
            Retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA ;
        }
        motDesICMS = procurarTagPersistencia("pszmotDesICMS", Imposto);

        Retorno[0] = Imposto[0];
        Retorno[1] = "ICMSorig" + D_CERQUILHA
                + Orig;
        Retorno[2] = "ICMSCST" + D_CERQUILHA
                + CST;
        // The reason is written even when the relief value is empty.
        Retorno[4] = "ICMSmotDesICMS" + D_CERQUILHA
                + motDesICMS;
        return Retorno;
    }
    

}
