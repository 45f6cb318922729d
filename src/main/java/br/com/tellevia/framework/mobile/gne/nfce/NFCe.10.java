package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.gne.Utils;

// Private helpers that build the ICMS tax tag lists for the NFC-e XML, and the dispatcher
// that picks the PIS tax handler.
public class NFCe extends Utils {

    /**
     * Builds the 16-entry tag list, each entry being the tag name, D_CERQUILHA and the value. The
     * entry before the first numbered slot copies asICMS[0] unchanged, so asICMS must not be
     * empty.
     */
    private String[] fnTratarICMSPart(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[16];
        // Double.valueOf throws on an empty or non-numeric tag, so every product and rate tag read
        // in this method must hold a number. There is no blank fallback here.
        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));

        // The base is unit price times quantity, plus other charges, minus the discount, reduced
        // to two places. Example: 10.00 x 3 + 2.00 - 1.00 = 31.00. The SN201, SN202 and SN900
        // handlers repeat this formula and must stay in step with it.
        double dVal = dVlProd * dQuant;
        dVal += dOutros;
        dVal -= dPDesc;
        dVal = arredondarTruncar(dVal, 2);

        double dpICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", asICMS));
        double dpICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));

        // Each rate is divided by 100 and reduced to two places before it multiplies the base. So
        // a rate of 12.5 becomes 0.125 and is cut to two places first. With a rate of 18 and a
        // base of 100.00 the result is 18.00.
        double dVICMS = arredondarTruncar((arredondarTruncar(dpICMS / 100, 2) *dVal), 2);
        double dVICMST = arredondarTruncar((arredondarTruncar(dpICMSST / 100, 2) *dVal), 2);

        //ICMS
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", asICMS);
        asRetorno[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", asICMS);
        asRetorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dVal);
        asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", asICMS);
        asRetorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dpICMS);
        asRetorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMS);
        asRetorno[8] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        asRetorno[11] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dpICMSST);
        asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMST);
        asRetorno[14] = "ICMSpBCOp" + D_CERQUILHA + procurarTagPersistencia("pszpBCOp", asICMS);
        asRetorno[15] = "ICMSUFST" + D_CERQUILHA + procurarTagPersistencia("pszmotDesICMS", asICMS);

        return asRetorno;
    }

    /**
     * Values pass through as stored without parsing, so blank tags produce entries with only the
     * name and the separator, and no error.
     */
    private String[] fnTratarICMSST(String[] asICMS, String[] asProd) {
        return new String[] { asICMS[0],
				"ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS),
				"ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", asICMS),
				"ICMSvBCSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvBCSTRet", asICMS),
				"ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTRet", asICMS),
                "ICMSvBCSTDest" + D_CERQUILHA + procurarTagPersistencia("pszvBCSTDest", asICMS),
				"ICMSvICMSSTDest" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTDest", asICMS)};
    }

    private String[] fnTratarICMSSN101(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[5];

        // Only pCredSN is parsed and reformatted to two places. vCredICMSSN goes out as stored and
        // is not checked against it.
        Double dPCredSN = Double.valueOf(procurarTagPersistencia("pszpCredSN", asICMS));

        //ICMSSN101
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSpCredSN" + D_CERQUILHA + fnFormatarValor("%.2f", dPCredSN);
        asRetorno[4] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("pszvCredICMSSN", asICMS);

        return asRetorno;
    }

    private String[] fnTratarICMSSN102(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[3];

        //ICMSSN102
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        return asRetorno;
    }

    private String[] fnTratarICMSSN201(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[14];

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));
        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);

        String sMVAST = procurarTagPersistencia("pszpMVAST", asICMS);
        double dMVAST = !fnTaVazio(sMVAST) ? Double.valueOf(sMVAST) : 0.0;

        // The ST base is the item value raised by the MVA percentage. A blank MVA counts as 0,
        // which makes the base equal to the item value. Example: 100.00 with MVA 40 gives 140.00,
        // and pICMSST 18 then gives vICMSST 25.20.
        double dVBCST = dValor + dMVAST / 100.00 * dValor;
        dVBCST = arredondarTruncar(dVBCST, 2);
        double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
        double dVICMSST = arredondarTruncar((dPICMSST / 100) * dVBCST, 2);

        //ICMSSN201
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[4] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[5] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        // This tag carries the stored vBCST. The computed base above feeds only vICMSST and the
        // FCP entries.
        asRetorno[6] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[7] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
        asRetorno[8] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);

        // The pattern matches "4.00" or "400". For any other version, entries 9 to 13 stay null,
        // so consumers of the array must accept null slots.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                double dVFCPST = arredondarTruncar((dVBCST * (dPFCPST / 100)), 2);

                /* FCP */
                asRetorno[9] = "ICMSpCredSN" + D_CERQUILHA + procurarTagPersistencia("pszpCredSN", asICMS);
                // The credit entries in slots 9 and 10 are filled only inside this FCP block. With
                // pFCPST blank they go out empty, and with another version they are null.
                asRetorno[10] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("pszvCredICMSSN", asICMS);
                asRetorno[11] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCST);
                asRetorno[12] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[13] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[9] = "ICMSpCredSN" + D_CERQUILHA;
                asRetorno[10] = "ICMSvCredICMSSN" + D_CERQUILHA;
                asRetorno[11] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[12] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[13] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN202(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[12];

        // pszCargaTributaria is read from the product list and must be numeric, unlike MVA, which
        // defaults to 0.
        double dCARGATRIB = Double.valueOf(procurarTagPersistencia("pszCargaTributaria", asProd));

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));

        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);

        // The percentage from pszCargaTributaria, applied to the item value, is subtracted from
        // the ST amount. Example: a base of 140.00 at 18% gives 25.20, a carga of 7 on 100.00
        // gives 7.00, and vICMSST becomes 18.20.
        double dVALORICMSVEICULOSN202 = (dCARGATRIB / 100) * dValor;
        dVALORICMSVEICULOSN202 = arredondarTruncar(dVALORICMSVEICULOSN202, 2);

        String sMVAST = procurarTagPersistencia("pszpMVAST", asICMS);
        double dMVAST = !fnTaVazio(sMVAST) ? Double.valueOf(sMVAST) : 0.0;

        double dVBCST = dValor + dMVAST / 100.00 * dValor;
        dVBCST = arredondarTruncar(dVBCST, 2);

        double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
        double dVICMSST = arredondarTruncar((dPICMSST / 100) * dVBCST - dVALORICMSVEICULOSN202, 2);

        //ICMSSN202
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);
        asRetorno[3] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", asICMS);
        asRetorno[4] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
        asRetorno[5] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
        asRetorno[6] = "ICMSvBCST" + D_CERQUILHA + procurarTagPersistencia("pszvBCST", asICMS);
        asRetorno[7] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
        asRetorno[8] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);

        // Entries 9 to 11 are filled only for version 4.00 and stay null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                double dVFCPST = arredondarTruncar((dVBCST * (dPFCPST / 100)), 2);

                /* FCP */
                asRetorno[9] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCST);
                asRetorno[10] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[11] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[9] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[10] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[11] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN500(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[14];
        // This stays 0 when vBCSTRet is blank. A pFCPSTRet given without it therefore yields an
        // FCP base and value of 0.00.
        double dVBCSTRET = 0.0;

        //ICMSSN500
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        String sVBCSTRet = procurarTagPersistencia("pszvBCSTRet", asICMS);
        if(!fnTaVazio(sVBCSTRet)) {
            dVBCSTRET = Double.valueOf(sVBCSTRet);
            // The stored string goes out as typed. It is parsed only to feed the FCP calculation
            // below.
            asRetorno[3] = "ICMSvBCSTRet" + D_CERQUILHA + sVBCSTRet;
            asRetorno[4] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pszpST", asICMS);
            asRetorno[5] = "ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSTRet", asICMS);
            asRetorno[6] = "ICMSvICMSSubstituto" + D_CERQUILHA + procurarTagPersistencia("pszvICMSSubstituto", asICMS);
        } else {
            /* BRANCOS */
            asRetorno[3] = "ICMSvBCSTRet" + D_CERQUILHA;
            asRetorno[4] = "ICMSpST" + D_CERQUILHA;
            asRetorno[5] = "ICMSvICMSSTRet" + D_CERQUILHA;
            asRetorno[6] = "ICMSvICMSSubstituto" + D_CERQUILHA;

        }

        // Entries 7 to 13 are filled only for version 4.00 and are null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
            String sPFCPSTRET = procurarTagPersistencia("pszpFCPSTRet", asICMS);

            if(!fnTaVazio(sPFCPSTRET)) {
                Double dPFCPSTRET = Double.valueOf(sPFCPSTRET);
                double dVFCPSTRET = arredondarTruncar((dPFCPSTRET / 100) * dVBCSTRET, 2);

                /* FCP */
                asRetorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dVBCSTRET);
                asRetorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPSTRET);
                asRetorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPSTRET);
            } else {
                /* FCP Branco */
                asRetorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA;
                asRetorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA;
                asRetorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA;
            }

            String sPREDBCEFET = procurarTagPersistencia("pszpRedBCEfet", asICMS);
            // Only pRedBCEfet decides this branch. When it is present, the other three
            // effective-tax tags go out as stored even if they are blank.
            if(!fnTaVazio(sPREDBCEFET))
            {
                asRetorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA + sPREDBCEFET;
                asRetorno[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("pszvBCEfet", asICMS);
                asRetorno[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszpICMSEfet", asICMS);
                asRetorno[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSEfet", asICMS);
            } else {
               /* BRANCOS*/
                asRetorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA;
                asRetorno[11] = "ICMSvBCEfet" + D_CERQUILHA;
                asRetorno[12] = "ICMSpICMSEfet" + D_CERQUILHA;
                asRetorno[13] = "ICMSvICMSEfet" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarICMSSN900(String[] asICMS, String[] asProd) {
        String[] asRetorno = new String[19];

        double dVlProd = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", asProd));
        double dQuant = Double.valueOf(procurarTagPersistencia("pszQuantidade", asProd));
        double dPDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", asProd));
        double dOutros = Double.valueOf(procurarTagPersistencia("pszvOutr", asProd));
        double dValor = dVlProd * dQuant;

        dValor += dOutros;
        dValor -= dPDesc;
        dValor = arredondarTruncar(dValor, 2);


        // Without a modBC, all five own-ICMS entries go out blank and pICMS is never read. Slots
        // are written by index, so filling them in the order 3, 5, 4 does not change the output.
        String sModBC = procurarTagPersistencia("pszModBC", asICMS);
        if (!fnTaVazio(sModBC)) {
            Double dPICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", asICMS));
            double dVICMS = arredondarTruncar((dPICMS / 100.00) * dValor, 2);

            asRetorno[3] = "ICMSModBC" + D_CERQUILHA + sModBC;
            asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", asICMS);
            asRetorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
            asRetorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMS);
            asRetorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMS);
         } else {
            asRetorno[3] = "ICMSModBC" + D_CERQUILHA;
            asRetorno[5] = "ICMSpRedBC" + D_CERQUILHA;
            asRetorno[4] = "ICMSvBC" + D_CERQUILHA;
            asRetorno[6] = "ICMSpICMS" + D_CERQUILHA;
            asRetorno[7] = "ICMSvICMS" + D_CERQUILHA;
        }

        String sModBCST = procurarTagPersistencia("pszModBCST", asICMS);
        if(!fnTaVazio(sModBCST)) {
            Double dPICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", asICMS));
            // Unlike SN201 and SN202, the ST base here is the item value itself with no MVA
            // increase, although pMVAST is still emitted.
            double dVICMSST = arredondarTruncar((dPICMSST / 100.00) * dValor, 2);

            asRetorno[8] = "ICMSModBCST" + D_CERQUILHA + sModBCST;
            asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", asICMS);
            asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", asICMS);
            asRetorno[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
            asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dPICMSST);
            asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", dVICMSST);
        } else {
            asRetorno[8] = "ICMSModBCST" + D_CERQUILHA;
            asRetorno[9] = "ICMSpMVAST" + D_CERQUILHA;
            asRetorno[10] = "ICMSpRedBCST" + D_CERQUILHA;
            asRetorno[11] = "ICMSvBCST" + D_CERQUILHA;
            asRetorno[12] = "ICMSpICMSST" + D_CERQUILHA;
            asRetorno[13] = "ICMSvICMSST" + D_CERQUILHA;
        }

        //ICMSSN900
        asRetorno[0] = asICMS[0];
        asRetorno[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", asICMS);
        asRetorno[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("pszCSOSN", asICMS);

        String sPCredSN = procurarTagPersistencia("pszpCredSN", asICMS);
        String sVCredICMSSN = procurarTagPersistencia("pszvCredICMSSN", asICMS);
        // Both credit tags must be present. If either one is blank, both go out blank.
        if(!fnTaVazio(sPCredSN) && !fnTaVazio(sVCredICMSSN)) {
            asRetorno[14] = "ICMSpCredSN" + D_CERQUILHA + sPCredSN;
            asRetorno[15] = "ICMSvCredICMSSN" + D_CERQUILHA + sVCredICMSSN;
        } else {
            /* BRANCO */
            asRetorno[14] = "ICMSpCredSN" + D_CERQUILHA;
            asRetorno[15] = "ICMSvCredICMSSN" + D_CERQUILHA;
        }

        // Entries 16 to 18 are filled only for version 4.00 and are null otherwise.
        if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
            String sPFCPST = procurarTagPersistencia("pszpFCPST", asICMS);

            if(!fnTaVazio(sPFCPST)) {
                Double dPFCPST = Double.valueOf(sPFCPST);
                // The FCP base here is the item value, not an MVA-raised base.
                double dVFCPST = arredondarTruncar((dPFCPST / 100) * dValor, 2);

                /* FCP */
                asRetorno[16] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dValor);
                asRetorno[17] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dPFCPST);
                asRetorno[18] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", dVFCPST);
            } else {
                /* FCP Branco */
                asRetorno[16] = "ICMSvBCFCPST" + D_CERQUILHA;
                asRetorno[17] = "ICMSpFCPST" + D_CERQUILHA;
                asRetorno[18] = "ICMSvFCPST" + D_CERQUILHA;
            }
        }

        return asRetorno;
    }

    private String[] fnTratarImpostoPIS(String[] asImpostoPIS, String[] asProd) {
        // The handler is chosen by an exact, case-sensitive equals. Any other name returns null,
        // and callers must handle that.
        String sImp = procurarTagPersistencia("pszImpostoPIS", asImpostoPIS);

        return sImp.equals("PISAliq") ? fnTratarPISAliq(asImpostoPIS, asProd)
                : sImp.equals("PISQtde") ? fnTratarPISQtde(asImpostoPIS, asProd)
                : sImp.equals("PISNT") ? fnTratarPISNT(asImpostoPIS, asProd)
                : sImp.equals("PISOutr") ? fnTratarPISOutr(asImpostoPIS, asProd)
                : sImp.equals("PISSN") ? fnTratarPISSN(asImpostoPIS, asProd) : null;
    }

}
