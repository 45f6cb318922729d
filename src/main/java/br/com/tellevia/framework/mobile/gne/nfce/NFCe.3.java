package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Builds the ICMS, PIS, COFINS and ISSQN settings of an item as arrays of "tag" + D_CERQUILHA +
 * "value" strings. Every failure is a TelleviaException with code -99, so the int results carry no
 * error codes.
 */
public class NFCe extends Utils {

    // The ST and FCP-ST fields (modBCST to vFCPST) are accepted but not passed on.
    private int fnConfImpostoICMSSN900(String orig, String csosn, String modBC, String vBC, String pRedBC, String pICMS,
                                       String vICMS, String modBCST, String pMVAST, String pRedBCST, String vBCST,
                                       String pICMSST, String vICMSST, String vBCFCPST, String pFCPST, String vFCPST,
                                       String pCredSN, String vCredICMSSN) {

        // The slot of each tag is fixed. Optional fields that are omitted leave their slot null,
        // and the null gaps are passed to setImpostoICMS.
        String[] pszICMS = new String[11];
        String vBCAux, pRedBCAux, pICMSAux, vICMSAux, pCredSNAux, vCredICMSSNAux;

        pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        // The format checks below run on these normalized values, not on the raw arguments.
        vBCAux = fnNormalizarDecimais(vBC);

        pRedBCAux = fnNormalizarDecimais(pRedBC);

        pICMSAux = fnNormalizarDecimais(pICMS);

        vICMSAux = fnNormalizarDecimais(vICMS);

        pCredSNAux = fnNormalizarDecimais(pCredSN);

        vCredICMSSNAux = fnNormalizarDecimais(vCredICMSSN);

        pszICMS[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszICMS[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN900";

        // orig and csosn are checked as given, without normalization.
        if(fnTaVazio(orig) || fnTaVazio(csosn)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN900 invalidos/nulos");
        }

        //Campo orig
        if(!orig.matches("^[0-9]$")){
            throw new TelleviaException(-99, "Erro encontrado: orig invalido");
        }

        // orig must be one digit and CSOSN exactly three, so "0" and "900" pass, while "00" and
        // "90" fail.
        pszICMS[2] = "orig" + D_CERQUILHA + orig;

        //Campo CSOSN
        if(!csosn.matches("^[0-9]{3}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
        }

        pszICMS[3] = "CSOSN" + D_CERQUILHA + csosn;

        // vBC, pRedBC and vICMS are read only when both modBC and pICMS are given. Otherwise they
        // are ignored without any check, even when malformed, and the stored ICMS base is cleared.
        if(!fnTaVazio(modBC) && !fnTaVazio(pICMSAux)){

            if(!modBC.matches("^[0-9]$")){
                throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
            }

            pszICMS[4] = "modBC" + D_CERQUILHA + modBC;

            // The base is stored before its format check, so a vBC that is then rejected has
            // already been recorded when the exception is thrown.
            setvBCICMS(vBCAux);

            if(!fnTaVazio(vBCAux)){

                // Takes 1 to 13 integer digits and exactly two decimals: "1500.00" passes, while
                // "1500.5" and "1500" fail.
                if(!vBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszICMS[5] = "vBC" + D_CERQUILHA + vBCAux;
                }

            }

            if(!fnTaVazio(pRedBCAux)){

                // Takes 1 to 3 integer digits and 2 to 4 decimals: "12.50" and "100.0000" pass,
                // while "12.5" fails.
                if(!pRedBCAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
                } else {
                    pszICMS[6] = "pRedBC" + D_CERQUILHA + pRedBCAux;
                }

            }

            if(pICMSAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                pszICMS[7] = "pICMS" + D_CERQUILHA + pICMSAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
            }

            // If fnValidarParametro rejects vICMS, the field is left out instead of raising an
            // error. The format check then applies only to values it accepts.
            if(!fnTaVazio(vICMSAux) && fnValidarParametro(vICMSAux, 1, 16)){

                if(vICMSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszICMS[8] = "vICMS" + D_CERQUILHA + vICMSAux;
                } else {
                    throw  new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                }

            }

        } else {
            setvBCICMS("");
        }

        // pCredSN and vCredICMSSN are written only as a pair. If just one of them is given, both
        // are left out without an error.
        if(!fnTaVazio(pCredSNAux) && !fnTaVazio(vCredICMSSNAux)){

            if(!fnValidarParametro(pCredSNAux, 1, 9)){
                throw new TelleviaException(-99, "Erro encontrado: pCredSN invalido");
            } else {
                pszICMS[9] = "pCredSN" + D_CERQUILHA + pCredSNAux;
            }

            if(!fnValidarParametro(vCredICMSSNAux, 1, 16)){
                throw new TelleviaException(-99, "Erro encontrado: vCredICMSSN invalido");
            } else {
                pszICMS[10] = "vCredICMSSN" + D_CERQUILHA + vCredICMSSNAux;
            }

        }

        // At this point slots 0 to 3 are always filled, and the other slots depend on which
        // optional groups were present.
        setImpostoICMS(pszICMS);

        return 1;
    }

    private int fnConfImpostoPIS(String cTipoPIS, String cDadosPIS){

        // With limit 7 there are at most 7 pieces, and trailing empty pieces are kept, so
        // "01;;1.65;" gives four entries with [1] and [3] empty. Too few pieces for the chosen
        // type, such as "01;10.00" for PISALIQ, fails with ArrayIndexOutOfBoundsException rather
        // than TelleviaException.
        String[] constr = cDadosPIS.split(";",7);

        if(constr == null){
            throw new TelleviaException(-99, "Erro encontrado: Valores para configuracao de impostos invalidos/nulos");
        }

        int iRet;

        // The type names must match exactly, case included, so "pisaliq" falls through to the
        // error branch.
        if(cTipoPIS.equals("PISALIQ"))
            iRet = fnConfImpostoPISAliq(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoPIS.equals("PISQTDE"))
            iRet = fnConfImpostoPISQtde(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoPIS.equals("PISNT"))
            iRet = fnConfImpostoPISNT(constr[0]);
        else if(cTipoPIS.equals("PISOUTR"))
            iRet = fnConfImpostoPISOutr(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5]);
        else
            throw new TelleviaException(-99, "Erro encontrado: " + cTipoPIS + " invalido para configuracao");

        return iRet;
    }

    private int fnConfImpostoPISAliq(String cCST, String cPISvBC, String cppPIS, String cPISvPIS) {

        // pPIS is required here, and vBC and vPIS are optional. Slots that are not filled stay
        // null.
        String[] pszPIS = new String[5];
        String cPISvBCAux = fnNormalizarDecimais(cPISvBC);
        String cPisPPIS = fnNormalizarDecimais(cppPIS);
        String cPisPvPis = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISAliq";

        if(fnTaVazio(cCST) || fnTaVazio(cPisPPIS)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISALIQ invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // Stored before the vBC format check, so a rejected vBC is still recorded.
        setvBCPIS(cPISvBCAux);

        if(!fnTaVazio(cPISvBCAux)){

            if(!cPISvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
            } else
                pszPIS[2] = "pszvBC" + D_CERQUILHA + cPISvBCAux;

        }

        if(!cPisPPIS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: pPIS invalido");
        } else {
            pszPIS[3] = "pszpPIS" + D_CERQUILHA + cPisPPIS;
        }

        if(!fnTaVazio(cPisPvPis)){

            if(cPisPvPis.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszPIS[4] = "pszvPIS" + D_CERQUILHA + cPisPvPis;
            } else {
                throw  new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }


        setImpostoPIS(pszPIS);

        return 1;

    }

    /**
     * Here vAliqProd is required and qBCProd is optional. The stored PIS base is cleared below
     * because this variant carries no vBC.
     */
    private int fnConfImpostoPISQtde(String cCST, String cPISqBCProd, String cPISvAliqProd, String cPISvPIS) {

        String[] pszPIS = new String[5];
        String cqBCProdAux = fnNormalizarDecimais(cPISqBCProd);
        String vAliqProdAux = fnNormalizarDecimais(cPISvAliqProd);
        String vPisAux = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISQtde";

        if(fnTaVazio(cCST) || fnTaVazio(vAliqProdAux)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISQTDE invalidos/nulos");
        }

        // Campo cST
        if(!cCST.matches("^[0-9]{2}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        if(!fnTaVazio(cqBCProdAux)){

            // Takes 1 to 12 integer digits and 0 to 4 decimals, but the dot is always required:
            // "10." and "10.5" pass, "10" fails.
            if(cqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                pszPIS[2] = "pszqBCProd" + D_CERQUILHA + cqBCProdAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
            }
        }

        // Takes up to 11 integer digits, one fewer than qBCProd, with 0 to 4 decimals and a
        // required dot.
        if(vAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
            pszPIS[3] = "pszvAliqProd" + D_CERQUILHA + vAliqProdAux;
        } else  {
            throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
        }

        if(!fnTaVazio(vPisAux)){

            if(vPisAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){

                pszPIS[4] = "pszvPIS" + D_CERQUILHA + vPisAux;

            } else {
                throw  new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }

        // Clears any base stored by an earlier PIS configuration.
        setvBCPIS("");

        setImpostoPIS(pszPIS);

        return 1;

    }

    private int fnConfImpostoPISNT(String cCST) {

        String[] pszPIS = new String[2];

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISNT";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISNT invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw  new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // Only the CST is sent, and the stored base is cleared in the same way as for PISQtde.
        setvBCPIS("");

        setImpostoPIS(pszPIS);

        return 1;

    }

    /**
     * This variant writes two independent groups: vBC and pPIS when pPIS is given, and qBCProd and
     * vAliqProd when vAliqProd is given. Both groups, one of them, or neither may be written.
     */
    private int fnConfImpostoPISOutr(String cCST, String cPISvBC, String cppPIS, String cPISqBCProd, String cPISvAliqProd, String cPISvPIS) {

        String[] pszPIS = new String[7];
        String cPisvBCAux = fnNormalizarDecimais(cPISvBC);
        String cPisPPISAux = fnNormalizarDecimais(cppPIS);
        String cPisqBCAux = fnNormalizarDecimais(cPISqBCProd);
        String cPisAliqProdAux = fnNormalizarDecimais(cPISvAliqProd);
        String cPisVPis = fnNormalizarDecimais(cPISvPIS);

        pszPIS[0] = "pszImpostoPIS" + D_CERQUILHA + "PISOutr";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar PISOUTR invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszPIS[1] = "pszCST" + D_CERQUILHA + cCST;

        // The stored PIS base is updated only inside this branch. When pPIS is empty, the base
        // from a previous call stays as it was, unlike PISNT and PISQtde, which clear it.
        if(!fnTaVazio(cPisPPISAux)){

            setvBCPIS(cPisvBCAux);

            if(!fnTaVazio(cPisvBCAux)){

                if(!cPisvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw  new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszPIS[2] = "pszvBC" + D_CERQUILHA + cPisvBCAux;
                }
            }

            if(!cPisPPISAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                throw  new TelleviaException(-99, "Erro encontrado: pPIS invalido");
            } else {
                pszPIS[3] = "pszpPIS" + D_CERQUILHA + cPisPPISAux;
            }

        }

        // qBCProd is read only when vAliqProd is present. Otherwise it is ignored without any
        // check.
        if(!fnTaVazio(cPisAliqProdAux)){

            if(!fnTaVazio(cPisqBCAux)){

                if(!cPisqBCAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
                } else {
                    pszPIS[4] = "pszqBCProd" + D_CERQUILHA + cPisqBCAux;
                }
            }

            if(!cPisAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
                throw  new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
            } else {
                pszPIS[5] = "pszvAliqProd" + D_CERQUILHA + cPisAliqProdAux;
            }
        }

        // vPIS is checked and written whichever of the two groups were given.
        if(!fnTaVazio(cPisVPis)){

            if(cPisVPis.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszPIS[6] = "pszvPIS" + D_CERQUILHA + cPisVPis;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: vPIS invalido");
            }
        }



        setImpostoPIS(pszPIS);

        return 1;
    }

    /**
     * Mirrors fnConfImpostoPIS for COFINS. The data has the same split limit, the same piece
     * counts per type and the same exact, case-sensitive type names.
     */
    private int fnConfImpostoCOFINS(String cTipoCOFINS, String cDadosCOFINS){

        String[] constr = cDadosCOFINS.split(";",7);

        if(constr == null){
            throw new TelleviaException(-99, "Erro encontrado: Valores para configuracao de impostos invalidos/nulos");
        }

        int iRet;

        if(cTipoCOFINS.equals("COFINSALIQ"))
            iRet = fnConfImpostoCOFINSAliq(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoCOFINS.equals("COFINSQTDE"))
            iRet = fnConfImpostoCOFINSQtde(constr[0], constr[1], constr[2], constr[3]);
        else if(cTipoCOFINS.equals("COFINSNT"))
            iRet = fnConfImpostoCOFINSNT(constr[0]);
        else if(cTipoCOFINS.equals("COFINSOUTR"))
            iRet = fnConfImpostoCOFINSOutr(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5]);
        else
            throw new TelleviaException(-99, "Erro encontrado: " + cTipoCOFINS + " invalido para configuracao");

        return  iRet;
    }

    /**
     * Same rules as PISAliq: the CST and pCOFINS are required, and the COFINS base is stored
     * before vBC is checked.
     */
    private int fnConfImpostoCOFINSAliq(String cCST, String cCOFINSvBC, String cpCOFINS, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[5];
        String cCOFINSvBCAux = fnNormalizarDecimais(cCOFINSvBC);
        String cCOFINSpCOFINS = fnNormalizarDecimais(cpCOFINS);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSAliq";

        if(fnTaVazio(cCST) || fnTaVazio(cCOFINSpCOFINS)){
            throw  new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSALIQ invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        setvBCCOFINS(cCOFINSvBCAux);

        if(!fnTaVazio(cCOFINSvBCAux)) {

            if(!cCOFINSvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
            } else {
                pszCOFINS[2] = "pszvBC" + D_CERQUILHA + cCOFINSvBCAux;
            }
        }

        if(!cCOFINSpCOFINS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: pPIS invalido");
        } else {
            pszCOFINS[3] = "pszpCOFINS" + D_CERQUILHA + cCOFINSpCOFINS;
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[4] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else {
                throw new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Same rules as PISQtde: vAliqProd is required, and the stored COFINS base is cleared after
     * the fields are set.
     */
    private int fnConfImpostoCOFINSQtde(String cCST, String cCOFINSqBCProd, String cCOFINSvAliqProd, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[5];
        String cCOFINSqBCProdAux = fnNormalizarDecimais(cCOFINSqBCProd);
        String cCOFINSvAliqProdAux = fnNormalizarDecimais(cCOFINSvAliqProd);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSQtde";

        if(fnTaVazio(cCST) || fnTaVazio(cCOFINSvAliqProdAux)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSQTDE invalidos/nulos");
        }

        // Campo CST
        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        if(!fnTaVazio(cCOFINSqBCProdAux)){

            if(cCOFINSqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                pszCOFINS[2] = "pszqBCProd" + D_CERQUILHA + cCOFINSqBCProdAux;
            } else {
                throw  new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
            }
        }

        if(!cCOFINSvAliqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
            throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
        } else {
            pszCOFINS[3] = "pszvAliqProd" + D_CERQUILHA + cCOFINSvAliqProdAux;
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[4] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else  {
                throw  new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }

        setvBCCOFINS("");

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Only the CST is sent, and the stored COFINS base is cleared.
     */
    private int fnConfImpostoCOFINSNT(String cCST) {

        String[] pszCOFINS = new String[2];

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSNT";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSNT invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        setvBCCOFINS("");

        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    /**
     * Same two independent groups as PISOutr. The stored COFINS base changes only when pCOFINS is
     * given.
     */
    private int fnConfImpostoCOFINSOutr(String cCST, String cCOFINSvBC, String cCOFINSpCOFINS, String cCOFINSqBCProd, String cCOFINSvALiqProd, String cCOFINSvCOFINS) {

        String[] pszCOFINS = new String[7];
        String cCOFINSvBCAux = fnNormalizarDecimais(cCOFINSvBC);
        String cCOFINSpCOFINSAux = fnNormalizarDecimais(cCOFINSpCOFINS);
        String cCOFINSqBCProdAux = fnNormalizarDecimais(cCOFINSqBCProd);
        String cCOFINSVALiqProdAux = fnNormalizarDecimais(cCOFINSvALiqProd);
        String cCOFINSvCOFINSAux = fnNormalizarDecimais(cCOFINSvCOFINS);

        pszCOFINS[0] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSOutr";

        // Campo CST
        if(fnTaVazio(cCST)){
            throw  new TelleviaException(-99, "Erro encontrado: Parametros para configurar COFINSOUTR invalidos/nulos");
        }

        if(!cCST.matches("^[0-9]{2}$")){
            throw new TelleviaException(-99, "Erro encontrado: CST invalido");
        }

        pszCOFINS[1] = "pszCST" + D_CERQUILHA + cCST;

        // With pCOFINS empty, the COFINS base from an earlier call is left in place.
        if(!fnTaVazio(cCOFINSpCOFINSAux)){

            setvBCCOFINS(cCOFINSvBCAux);

            if(!fnTaVazio(cCOFINSvBCAux)) {

                if(!cCOFINSvBCAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszCOFINS[2] = "pszvBC" + D_CERQUILHA + cCOFINSvBCAux;
                }
            }

            if(!cCOFINSpCOFINSAux.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")){
                throw new TelleviaException(-99, "Erro encontrado: pCOFINS invalido");
            } else {
                pszCOFINS[3] = "pszpCOFINS" + D_CERQUILHA + cCOFINSpCOFINSAux;
            }

        }

        // qBCProd is read only when vAliqProd is present.
        if(!fnTaVazio(cCOFINSVALiqProdAux)){

            if(!fnTaVazio(cCOFINSqBCProdAux)){

                if(!cCOFINSqBCProdAux.matches("^[0-9]{1,12}\\.[0-9]{0,4}$")){
                    throw new TelleviaException(-99, "Erro encontrado: qBCProd invalido");
                } else {
                    pszCOFINS[4] = "pszqBCProd" + D_CERQUILHA + cCOFINSqBCProdAux;
                }
            }

            if(!cCOFINSVALiqProdAux.matches("^[0-9]{1,11}\\.[0-9]{0,4}$")){
                throw new TelleviaException(-99, "Erro encontrado: vAliqProd invalido");
            } else {
                pszCOFINS[5] = "pszvAliqProd" + D_CERQUILHA + cCOFINSVALiqProdAux;
            }
        }

        if(!fnTaVazio(cCOFINSvCOFINSAux)) {

            if(cCOFINSvCOFINSAux.matches("^[0-9]{1,13}\\.[0-9]{2}$")){
                pszCOFINS[6] = "pszvCOFINS" + D_CERQUILHA + cCOFINSvCOFINSAux;
            } else  {
                throw  new TelleviaException(-99, "Erro encontrado: vCOFINS invalido");
            }
        }


        setImpostoCOFINS(pszCOFINS);

        return 1;

    }

    private int fnConfImpostoISSQN(String cDadosISSQN){
        // With limit 17, a 17th piece, with any semicolons still inside it, is split off and never
        // read. Fewer than 16 pieces fails with ArrayIndexOutOfBoundsException before the overload
        // is reached.
        String[] constr = cDadosISSQN.split(";",17);

        int iRet = fnConfImpostoISSQN(constr[0], constr[1], constr[2], constr[3], constr[4], constr[5], constr[6], constr[7],
                constr[8], constr[9], constr[10], constr[11], constr[12], constr[13], constr[14], constr[15]);

        // This runs only if the overload returns without throwing. It clears the ICMS base, so an
        // ISSQN item keeps no base from an earlier ICMS setting.
        setvBCICMS("");

        return iRet;

    }
}
