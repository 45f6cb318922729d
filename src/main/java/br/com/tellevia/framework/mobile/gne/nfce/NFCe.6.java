package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

public class NFCe extends Utils {
    /**
     * Configures the ICMS51 group through setImpostoICMS. byParam must hold at least 9 entries in
     * pszParametros order, or the build loop throws ArrayIndexOutOfBoundsException. Extra entries
     * are converted but never sent. It returns 1 on success, and every failure throws
     * TelleviaException.
     */
    public int fnConfigIcms51(String[] byParam) {
        // The note must be in state 21. The state check runs a second time so its result code goes
        // into the exception.
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        if ((fnTaVazio(byParam[0]) || fnTaVazio(byParam[1])))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS51");

        // This rewrites byParam in place, so the caller's array holds the converted values
        // afterwards. It runs after the emptiness checks, so those checks see the raw input.
        for (int cont=0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // pszParametros, qtMinParam and passOrNot are parallel arrays. Position i of each
        // describes byParam[i], and all three must keep the same length and order as the tags sent
        // below.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszvICMSOp", "pszpDif", "pszvICMSDif", "pszpFCP"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 16, 8, 16, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 0};
        // fnValidarParametro is also called again on failure, so the exception carries its code
        // instead of -99.
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS51");

        // pszSendParam has one slot more than pszParametros. Slot 0 names the group, and slot i
        // carries pszParametros[i-1] and byParam[i-1]. For ICMS51, 9 names give 10 entries, and
        // entry 1 is "pszOrig" + D_CERQUILHA + byParam[0]. If the name list changes, this size
        // must change with it, or the loop throws or drops the last field.
        String[] pszSendParam = new String[10];
        String cICMS = "ICMS51";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        // The group name goes first in the list, followed by one name/value entry per tag in
        // pszParametros order.
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcms60(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // Only orig and CST are required for ICMS60. The retained and effective values may all be
        // empty.
        if ((fnTaVazio(byParam[0]) || fnTaVazio(byParam[1])))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS60");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // ICMS60 and ICMSSN500 send the same tags with the same lengths, except index 1: CST here,
        // CSOSN there.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet", "pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet", "pszvICMSEfet"};
        final int[] qtMinParam = {1, 2, 13, 13, 8, 8, 13, 8, 16, 8, 16};
        final int[] passOrNot = {1, 2, 1, 1, 0, 0, 1, 0, 0, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS60");

        String[] pszSendParam = new String[12];
        String cICMS = "ICMS60";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcms70(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		/* Caso tag vICMSDeson seja preenchida, tag motDesICMS é obrigatoria. */
        if (!fnTaVazio(byParam[10]) && fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");

        // Besides orig and CST, ICMS70 requires modBC, pRedBC, pICMS and modBCST (indexes 2 to 5)
        // and pICMSST (index 9). The check above already reads byParam[11], so fewer than 12
        // entries throw before any validation.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[9]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS70");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        // ICMS90 uses this same list with the same lengths. Keep the two in step, since both send
        // 15 entries.
        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS", "pszpFCP", "pszpFCPST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 16, 2, 8, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS70");

        String[] pszSendParam = new String[15];
        String cICMS = "ICMS70";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    /**
     * In ICMS90 only orig and CST are always required. The other fields become required only
     * through the paired rules below.
     */
    public int fnConfigIcms90(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");


		/* Caso tag modBC informado, tag pICMS tambem deve ser informado. */
        if (!fnTaVazio(byParam[2]) && fnTaVazio(byParam[4]))
            throw new TelleviaException(-99, "Se a tag modBC for preenchida, a tag pICMS tambem deve ser preenchida");

        // If modBCST (index 5) is filled, vBCST (index 8) and pICMSST (index 9) must be filled
        // too.
        if (!fnTaVazio(byParam[5]) && (fnTaVazio(byParam[8]) || fnTaVazio(byParam[9])))
            throw new TelleviaException(-99, "Se a tag modBCST for preenchida, as tags vBCST e pICMSST tambem devem ser preenchidas");

		/* Caso tag vICMSDeson seja preenchida, tag motDesICMS é obrigatoria. */
        if (!fnTaVazio(byParam[10]) && fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");

        // The orig/CST check runs after the paired rules. A call that has modBC but lacks orig and
        // pICMS therefore reports the modBC rule first.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Tag orig e CST sempre devem ser preenchidas.");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS", "pszpFCP", "pszpFCPST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 16, 2, 8, 8};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMS90");

        String[] pszSendParam = new String[15];
        String cICMS = "ICMS90";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsPart(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSPart requires orig, CST, modBC, pICMS, modBCST, vBCST, pICMSST, pBCOp and UFST. Only
        // pRedBC, pMVAST and pRedBCST (indexes 3, 6 and 7) may be empty.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[8]) || fnTaVazio(byParam[9]) || fnTaVazio(byParam[10]) || fnTaVazio(byParam[11]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSPart");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpBCOp", "pszUFST"};
        final int[] qtMinParam = {1, 2, 1, 8, 8, 1, 8, 8, 16, 8, 8, 2};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSPart");

        String[] pszSendParam = new String[13];
        String cICMS = "ICMSPart";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsST(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1) {
            fnVerificarEstadoNota(21);
            throw new TelleviaException("NFCe fora do estado necessario para configurar imposto");
        }

        // ICMSST requires all six fields: orig, CST and the four retained/destination values.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]) || fnTaVazio(byParam[4]) || fnTaVazio(byParam[5]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSST");


        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet", "pszvBCSTDest", "pszvICMSSTDest"};
        final int[] qtMinParam = {1, 2, 16, 16, 16, 16};
        final int[] passOrNot = {1, 2, 1, 1, 1, 1};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSST");

        String[] pszSendParam = new String[7];
        String cICMS = "ICMSST";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN101(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSSN101 requires all four of its fields.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[3]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN101");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszpCredSN", "pszvCredICMSSN"};
        final int[] qtMinParam = {1, 3, 8, 16};
        final int[] passOrNot = {1, 3, 1, 1};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN101");

        String[] pszSendParam = new String[5];
        String cICMS = "ICMSSN101";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN102(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN102");

        // Unlike the other groups, these values are not passed through fnTratarSeparadorDecimais,
        // so orig and CSOSN are sent exactly as given.
        final String[] pszParametros = {"pszOrig", "pszCSOSN"};
        final int[] qtMinParam = {1, 3};
        final int[] passOrNot = {1, 3};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1) {
            fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam);
            throw new TelleviaException("Erro ao validar parametros de ICMSSN102");
        }

        String[] pszSendParam = new String[3];
        String cICMS = "ICMSSN102";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN201(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // ICMSSN201 requires orig, CSOSN, modBCST, pICMSST (index 5) and pCredSN (index 6).
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[6]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN201");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN", "pszpFCPST"};
        final int[] qtMinParam = {1, 3, 1, 8, 8, 8, 8, 16, 8};
        final int[] passOrNot = {1, 3, 1, 1, 1, 1, 1, 1, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN201");

        String[] pszSendParam = new String[10];
        String cICMS = "ICMSSN201";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN202(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // In ICMSSN202, index 5 is vBCST and index 6 is pICMSST, so the same indexes as ICMSSN201
        // check different tags.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]) || fnTaVazio(byParam[2]) || fnTaVazio(byParam[5]) || fnTaVazio(byParam[6]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN202");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCPST"};
        final int[] qtMinParam = {1, 3, 1, 8, 8, 16, 8, 8};
        final int[] passOrNot = {1, 3, 1, 1, 1, 1, 1, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN202");

        String[] pszSendParam = new String[9];
        String cICMS = "ICMSSN202";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);

        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
    public int fnConfigIcmsSN500(String[] byParam) {
        if (fnVerificarEstadoNota(21) != 1)
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

        // Only orig and CSOSN are required for ICMSSN500.
        if (fnTaVazio(byParam[0]) || fnTaVazio(byParam[1]))
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMSSN500");

        for (int cont = 0; cont < byParam.length; cont++)
            byParam[cont] = fnTratarSeparadorDecimais(byParam[cont]);

        final String[] pszParametros = {"pszOrig", "pszCSOSN", "pszvBCSTRet", "pszvICMSSTRet", "pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet", "pszvICMSEfet"};
        final int[] qtMinParam = {1, 3, 13, 13, 8, 8, 13, 8, 16, 8, 16};
        final int[] passOrNot = {1, 3, 1, 1, 0, 0, 1, 0, 0, 0, 0};
        if (fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam) != 1)
            throw new TelleviaException(fnValidarParametro(pszParametros, byParam, passOrNot, qtMinParam), "Erro ao validar parametros de ICMSSN500");

        String[] pszSendParam = new String[12];
        String cICMS = "ICMSSN500";
        for (int cont = 0; cont < pszSendParam.length; cont++) {
            if (cont == 0)
                pszSendParam[cont] = ("pszImpostoICMS" + D_CERQUILHA + cICMS);
            else
                pszSendParam[cont] = (pszParametros[cont - 1] + D_CERQUILHA + byParam[cont - 1]);
        }
        setImpostoICMS(pszSendParam);
        return 1;
    }
}
