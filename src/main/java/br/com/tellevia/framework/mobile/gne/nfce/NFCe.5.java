package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

public class NFCe extends Utils {

    /**
     * Builds the ICMSSN500 group as a fixed 14-slot array. Slots 0 to 2 are always filled. Each of
     * the three optional groups is filled only when its leading tag is present, and the other tags
     * in that group are then copied as they are, even if empty. Absent groups leave null slots.
     */
    private String[] fnCalcularImpostoICMSSN500(String[] pszItens, String[] pszImposto) {
       String[] pszRet = new String[14];

       pszRet[0] = "pszImpostoICMS" +D_CERQUILHA+ "ICMSSN500";
       pszRet[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("orig", pszImposto);
       pszRet[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("CSOSN", pszImposto);

       String psvBCSTRet     = procurarTagPersistencia("vBCSTRet", pszImposto);

       if (!(fnTaVazio(psvBCSTRet))) {
    	   pszRet[3] = "ICMSvBCSTRet" + D_CERQUILHA + psvBCSTRet;
           pszRet[4] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pST", pszImposto);
           pszRet[5] = "ICMSvICMSSubstituto" + D_CERQUILHA + procurarTagPersistencia("vICMSSubstituto", pszImposto);
           pszRet[6] = "ICMSvICMSSTRet" + D_CERQUILHA + procurarTagPersistencia("vICMSSTRet", pszImposto);
       }

       String pvBCFCPSTRet   = procurarTagPersistencia("vBCFCPSTRet", pszImposto);

       if (!(fnTaVazio(pvBCFCPSTRet))) {
           pszRet[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + pvBCFCPSTRet;
           pszRet[8] = "ICMSpFCPSTRet" + D_CERQUILHA + procurarTagPersistencia("pFCPSTRet", pszImposto);
           pszRet[9] = "ICMSvFCPSTRet" + D_CERQUILHA + procurarTagPersistencia("vFCPSTRet", pszImposto);
       }

       String ppRedBCEfet    = procurarTagPersistencia("pRedBCEfet", pszImposto);

       if (!(fnTaVazio(ppRedBCEfet))) {
           pszRet[10] = "ICMSpRedBCEfet" + D_CERQUILHA + ppRedBCEfet;
           pszRet[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("vBCEfet", pszImposto);
           pszRet[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pICMSEfet", pszImposto);
           pszRet[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("vICMSEfet", pszImposto);
       }

       return pszRet;
   }

     private String[] fnCalcularImpostoICMSSN900(String[] pszItens, String[] pszImposto) {
       double dPreco        = 0.0;
       double dQtd          = 0.0;
       double dDesc         = 0.0;
       double dOutros       = 0.0;

       double dBC           = 0.0;
       double dAliq         = 0.0;
       double dRedBC        = 0.0;
       double dICMS         = 0.0;

       String[] pszRet      = new String[10];

       String pvBC              = procurarTagPersistencia("vBC", pszImposto);

       if (!fnTaVazio(pvBC)) {

         // When vBC is absent, all four item fields must parse as numbers. The base is price*qty +
         // other - discount. Example: 10.00*3 + 1.50 - 2.00 = 29.50.
         dBC    = Double.valueOf(pvBC);
       } else {
         dPreco     = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pszItens));
         dQtd       = Double.valueOf(procurarTagPersistencia("pszQuantidade", pszItens));
         dDesc      = Double.valueOf(procurarTagPersistencia("pszvDesc",pszItens));
         dOutros    = Double.valueOf(procurarTagPersistencia("pszvOutr", pszItens));
         dBC        = dPreco * dQtd;
         dBC       += dOutros;
         dBC       -= dDesc;

         dBC        = arredondarTruncar(dBC, 2);
       }

       String pRedBC            = procurarTagPersistencia("pRedBC", pszImposto);

       if (!(fnTaVazio(pRedBC))) {
    	   dRedBC = Double.valueOf(pRedBC);
           // The reduction is applied even when vBC was supplied explicitly. Example: base 29.50
           // with pRedBC 10 removes 2.95, leaving 26.55.
           dBC    = dBC - arredondarTruncar(dBC * (dRedBC / 100), 2);
       }

       String pICMS             = procurarTagPersistencia("pICMS", pszImposto);

       if (!(fnTaVazio(pICMS))) {
    	   dAliq    = Double.valueOf(pICMS);

          String pvICMS            = procurarTagPersistencia("vICMS", pszImposto);

          if (!(fnTaVazio(pvICMS))) {
        	  dICMS = Double.valueOf(pvICMS);
          } else {
              // Computed from the already reduced base. Example: 18% of 26.55 gives 4.779 before
              // the two-decimal step. An explicit vICMS takes precedence and is not recomputed.
              dICMS = (dAliq / 100) * dBC;
              dICMS = arredondarTruncar(dICMS, 2);
          }
       }

       pszRet[0] = "pszImpostoICMS" +D_CERQUILHA+ "ICMSSN900";
       pszRet[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("orig", pszImposto);
       pszRet[2] = "ICMSCSOSN" + D_CERQUILHA + procurarTagPersistencia("CSOSN", pszImposto);

       String pszModBC = procurarTagPersistencia("modBC", pszImposto);

       // The computed base, rate and ICMS are written only when modBC is present. Without modBC,
       // slots 3 to 7 stay null even though the values were calculated above. When pICMS is
       // absent, dAliq and dICMS stay 0 and are written as zero.
       if(!fnTaVazio(pszModBC)){
    	   pszRet[3] = "ICMSModBC"+D_CERQUILHA+pszModBC;
           pszRet[4] = "ICMSvBC"+D_CERQUILHA+fnFormatarValor("%.2f", dBC);

           // pRedBC is emitted only when non-zero, so a reduction of exactly 0 leaves slot 5 null.
           if  (dRedBC != 0.0){
               pszRet[5] = "ICMSpRedBC"+D_CERQUILHA+fnFormatarValor("%.2f", dRedBC);
           }
           pszRet[6] = "ICMSpICMS"+D_CERQUILHA+fnFormatarValor("%.2f", dAliq);
           pszRet[7] = "ICMSvICMS"+D_CERQUILHA+fnFormatarValor("%.2f", dICMS);

       }

       String pCredSN           = procurarTagPersistencia("pCredSN", pszImposto);

       if (!(fnTaVazio(pCredSN))) {
           pszRet[8] = "ICMSpCredSN" + D_CERQUILHA + pCredSN;
           pszRet[9] = "ICMSvCredICMSSN" + D_CERQUILHA + procurarTagPersistencia("vCredICMSSN", pszImposto);
       }

       return pszRet;
   }


     private String[] fnCalcularImpostoISSQN(String[] pszItens, String[] pszImposto){
        double dPreco    = 0.0;
        double dQtd      = 0.0;
        double dDesc     = 0.0;
        double dBC       = 0.0;
        double dAliq     = 0.0;
        double dISSQN    = 0.0;
        double dOutros   = 0.0;

        String pvBC      = procurarTagPersistencia("pszvBC", pszImposto);

        String[] pszRet = new String[17];

        if (!(fnTaVazio(pvBC))) {
          dBC = Double.valueOf(pvBC);
        } else {
          dPreco        = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario",pszItens));
          dQtd          = Double.valueOf(procurarTagPersistencia("pszQuantidade",pszItens));
          dDesc         = Double.valueOf(procurarTagPersistencia("pszvDesc",pszItens));
          dOutros       = Double.valueOf(procurarTagPersistencia("pszvOutr",pszItens));
          dBC           = dPreco * dQtd;
          dBC          += dOutros;
          dBC          -= dDesc;
          // Same base formula as ICMSSN900, but with no reduction step. Example: base 100.00 at
          // rate 5 gives ISSQN 5.00.
          dBC           = arredondarTruncar(dBC, 2);
        }

        String pvAliq      = procurarTagPersistencia("pszvAliq", pszImposto);

        if (!fnTaVazio(pvAliq)) {
          dAliq   = Double.valueOf(pvAliq);
          dISSQN  = arredondarTruncar(dBC * (dAliq / 100), 2);
        }

        pszRet[0] = "pszImpostoISS" +D_CERQUILHA+ "ISSQN";
        pszRet[1] = "ISSQNvBC" + D_CERQUILHA + fnFormatarValor("%.2f", dBC);
        // The rate keeps four decimals, while the values keep two.
        pszRet[2] = "ISSQNvAliq" + D_CERQUILHA + fnFormatarValor("%.4f", dAliq);
        pszRet[3] = "ISSQNvISSQN" + D_CERQUILHA + fnFormatarValor("%.2f", dISSQN);
        pszRet[4] = "ISSQNcMunFG" + D_CERQUILHA +procurarTagPersistencia("pszcMunFG", pszImposto);
        pszRet[5] = "ISSQNcListServ" + D_CERQUILHA + procurarTagPersistencia("pszcListServ", pszImposto);

        String pszvDeducao = procurarTagPersistencia("pszvDeducao",pszImposto);

        if(!fnTaVazio(pszvDeducao)){
        	pszRet[6] = "ISSQNvDeducao" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDeducao));
        }

        String pszvOutro = procurarTagPersistencia("pszvOutro",pszImposto);

        if(!fnTaVazio(pszvOutro)){
        	pszRet[7] = "ISSQNvOutro" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvOutro));
        }

        String pszvDescIncond = procurarTagPersistencia("pszvDescIncond",pszImposto);

        if(!fnTaVazio(pszvDescIncond)){
        	pszRet[8] = "ISSQNvDescIncond" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDescIncond));
        }
        String pszvDescCond = procurarTagPersistencia("pszvDescCond",pszImposto);

        if(!fnTaVazio(pszvDescCond)){
        	pszRet[9] = "ISSQNvDescCond" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvDescCond));
        }
        String pszvISSRet = procurarTagPersistencia("pszvISSRet",pszImposto);

        if(!fnTaVazio(pszvISSRet)){
        	pszRet[10] = "ISSQNvISSRet" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(pszvISSRet));
        }

         // indISS and indIncentivo are always written, even when their tags are empty. The other
         // optional fields leave null slots.
         pszRet[11] = "ISSQNindISS" + D_CERQUILHA + procurarTagPersistencia("pszindISS", pszImposto);

         String pszcServico = procurarTagPersistencia("pszcServico",pszImposto);

         if (!fnTaVazio(pszcServico)) {
         	pszRet[12] = "ISSQNcServico" + D_CERQUILHA + pszcServico;
         }

         String pszcMun = procurarTagPersistencia("pszcMun",pszImposto);

         if (!fnTaVazio(pszcMun)) {
         	pszRet[13] = "ISSQNcMun" + D_CERQUILHA + pszcMun;
         }

         String pszcPais = procurarTagPersistencia("pszcPais",pszImposto);

         if (!fnTaVazio(pszcPais)) {
         	pszRet[14] = "ISSQNcPais" + D_CERQUILHA + pszcPais;
         }

         String psznProcesso = procurarTagPersistencia("psznProcesso",pszImposto);

         if (!fnTaVazio(psznProcesso)) {
         	pszRet[15] = "ISSQNnProcesso" + D_CERQUILHA + psznProcesso;
         }

         pszRet[16] = "ISSQNindIncentivo" + D_CERQUILHA + procurarTagPersistencia("pszindIncentivo", pszImposto);

        return pszRet;
    }

     public int fnConfRastro(String pszParametro) {
         String pszVersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

         // Accepts "4.00" or "400" only. For any other version this returns 1 without setting a
         // rastro group, so callers cannot tell a skip from a successful configuration.
         if (!(pszVersaoNT.matches("4\\.?00"))) {
             return 1;
         }

         if (fnVerificarEstadoNota(21) != 1) {
             throw new TelleviaException(-100, "Erro encontrado: NFC-e fora do estado de configuracao de Rastro");
         }

         if (fnTaVazio(pszParametro)) {
             throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar Rastro invalidos/nulos");
         }

         // Every comma in the whole parameter becomes a dot, not only the one in qLote. This lets
         // "2,5" parse as 2.5, but it also rewrites commas inside nLote or cAgreg.
         pszParametro = pszParametro.replaceAll(",", ".");

         String []pszParametroRast = pszParametro.split(";", 6);

         // The string must hold at least five ';'-separated fields, or indexing fails. The split
         // limit of 6 leaves any sixth field, and everything after it, ignored.
         return fnConfRastro(pszParametroRast[0], pszParametroRast[1], pszParametroRast[2], pszParametroRast[3], pszParametroRast[4]);
     }

     /**
      * Método que configura o grupo rastro
      *
      * @param pszValorNLote nLote numero do lote
      * @param pszValorQLote qLote quantidade do lote
      * @param pszValorDFab dFab data de fabricacao
      * @param pszValorDVal dValidade validade do produto
      * @param pszValorCAgreg codigo agregacao
      *
      * @return 1 quando o grupo rastro for configurado
      *
      * @throws TelleviaException quando algum parametro for invalido
      */
     private int fnConfRastro(String pszValorNLote, String pszValorQLote, String pszValorDFab, String pszValorDVal, String pszValorCAgreg) {
         String[] pszRastro = new String[6];

         pszRastro[0] = "ConfRastro" + D_CERQUILHA + "1";

         if (!fnValidarParametro(pszValorNLote, 1, 20)) {
             throw new TelleviaException(-99, "Erro encontrado: nLote invalido");
         }

         pszRastro[1] = "nLote" + D_CERQUILHA + pszValorNLote;

         if (!fnValidarParametro(pszValorQLote, 1, 12)) {
             throw new TelleviaException(-99, "Erro encontrado: qLote invalido");
         }

         String pszTrataValor = null;

         // Only the text after the first dot is measured. qLote may have at most three decimal
         // places and is always emitted with three.
         if (pszValorQLote.contains(".")) {
             pszTrataValor = pszValorQLote.split("\\.")[1];
         }

         if(pszTrataValor == null || pszTrataValor.length() <=3) {
             pszRastro[2] = "qLote" + D_CERQUILHA + fnFormatarValor("%.3f", Double.valueOf(pszValorQLote));
         } else {
             throw new TelleviaException(-99, "Erro encontrado: qLote invalido");
         }

         // Only the length of exactly 10 and the presence of a '-' are checked; the date itself is
         // not validated.
         if (!fnValidarParametro(pszValorDFab, 10, 10)) {
             throw new TelleviaException(-99, "Erro encontrado: dFab invalido");
         }

         if(!pszValorDFab.contains("-")) {
             throw new TelleviaException(-99, "Erro encontrado: dFab invalido");
         }

         pszRastro[3] = "dFab" + D_CERQUILHA + pszValorDFab;

         if (!fnValidarParametro(pszValorDVal, 10, 10)) {
             throw new TelleviaException(-99, "Erro encontrado: dVal invalido");
         }

         if (!pszValorDVal.contains("-")) {
             throw new TelleviaException(-99, "Erro encontrado: dVal invalido");
         }

         pszRastro[4] = "dVal" + D_CERQUILHA + pszValorDVal;

         // cAgreg is optional. When it is empty, slot 5 stays null.
         if(!fnTaVazio(pszValorCAgreg)) {
             if (!fnValidarParametro(pszValorCAgreg, 1, 20)) {
                 throw new TelleviaException(-99, "Erro encontrado: cAgreg invalido");
             }

             pszRastro[5] = "cAgreg" + D_CERQUILHA + pszValorCAgreg;
         }

         // The rastro group is stored only after every field passes, so a failed call leaves the
         // previous rastro untouched.
         setRastro(pszRastro);

         return 1;
     }


     public int fnConfigIcms00(String[] pszVlrICMS) {
     	String[] pszTitulo  = {"pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszpFCP"};
     	int[] iTVlr         = {1, 2, 1, 8, 8};
     	int[] iT            = {1, 2, 1, 1, 0};

     	// The state is queried again to build the exception, so the code thrown is the result of
     	// the second call.
     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// pszpFCP, the fifth value, is the only optional field.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     	    fnTaVazio(pszVlrICMS[3])){
     		throw new TelleviaException(-99, "Erro encontrado: Quantidade de parametros informados e invalido para ICMS00");
     	}

     	// Normalises the caller's array in place, so the caller sees the converted separators
     	// afterwards. Entries beyond the five titles are converted but not emitted.
     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS00");
     	}

     	String[] pszICMS = new String[6];
     	// Slot 0 is the group marker, and slot i pairs title i-1 with value i-1. The input must
     	// therefore have at least as many entries as pszTitulo.
     	for (int i = 0; i < 6; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS00";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms10(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszModBCST",
                 "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCP", "pszpFCPST"};
     	int[] iTVlr         = {1, 2, 1, 8, 1, 8, 8, 16, 8, 8, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 1, 1, 0, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// pMVAST, pRedBCST, pFCP and pFCPST may be empty; all other values are required. Eleven
     	// values are needed to fill the twelve slots.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[3]) || fnTaVazio(pszVlrICMS[4]) || fnTaVazio(pszVlrICMS[7]) ||
     			fnTaVazio(pszVlrICMS[8])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS10");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS10");
     	}

     	String[] pszICMS = new String[12];
     	for (int i = 0; i < 12; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS10";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms20(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
                                       "pszvICMSDeson", "pszmotDesICMS", "pszpFCP"};
     	int[] iTVlr         = {1, 2, 1, 8, 8, 16, 2, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	// Runs before the required-field check and before decimal normalisation, so a vICMSDeson
     	// without motDesICMS is rejected with this message even when required fields are also
     	// missing.
     	if (!fnTaVazio(pszVlrICMS[5]) && fnTaVazio(pszVlrICMS[6])) {
     		throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
     	}

     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[3]) || fnTaVazio(pszVlrICMS[4])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS20");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS20");
     	}

     	String[] pszICMS = new String[9];
     	for (int i = 0; i < 9; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS20";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms30(String[] pszVlrICMS) {
     	String[] pszTitulo    = {"pszOrig", "pszCST", "pszModBCST",
                                       "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST",
                             "pszvICMSDeson", "pszmotDesICMS", "pszpFCPST"};
     	int[] iTVlr         = {1, 2, 1, 8, 8, 16, 8, 16, 2, 8};
     	int[] iT            = {1, 2, 1, 1, 1, 1, 1, 1, 1, 0};

     	if (fnVerificarEstadoNota(21) != 1){
     		throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
     	}

     	if (!fnTaVazio(pszVlrICMS[7]) && fnTaVazio(pszVlrICMS[8])) {
     		throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
     	}

     	// This group has no modBC, pRedBC or pICMS. Only orig, CST, modBCST and pICMSST are
     	// required.
     	if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1]) || fnTaVazio(pszVlrICMS[2]) ||
     		fnTaVazio(pszVlrICMS[6])) {
     		throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS30");
     	}

     	for (int i = 0; i < pszVlrICMS.length; i++) {
     		pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
     	}

     	if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
     		throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS30");
     	}

     	String[] pszICMS = new String[11];
     	for (int i = 0; i < 11; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS30";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }

     public int fnConfigIcms40(String[] pszVlrICMS) {
        String[] pszTitulo      = {"pszOrig", "pszCST", "pszvICMSDeson", "pszmotDesICMS"};
        // vICMSDeson is limited to 13 here, where ICMS20 and ICMS30 allow 16.
        int[] iTVlr             = {1, 2, 13, 2};
        int[] iT                = {1, 2, 1, 1};

        if (fnVerificarEstadoNota(21) != 1){
            throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");
        }

        // vICMSDeson and motDesICMS are both optional, but they must be given together. Four
        // values are needed.
        if (!fnTaVazio(pszVlrICMS[2]) && fnTaVazio(pszVlrICMS[3])){
           throw new TelleviaException(-99, "Quando vICMSDeson for preenchido, motDesICMS tambem deve ser preenchido");
        }

        if (fnTaVazio(pszVlrICMS[0]) || fnTaVazio(pszVlrICMS[1])){
            throw new TelleviaException(-99, "Quantidade de parametros informados e invalido para ICMS40");
        }

        for (int i = 0; i < pszVlrICMS.length; i++) {
            pszVlrICMS[i] = fnTratarSeparadorDecimais(pszVlrICMS[i]);
        }

        if (fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr) != 1){
            throw new TelleviaException(fnValidarParametro(pszTitulo, pszVlrICMS, iT, iTVlr), "Erro ao validar parametros de ICMS40");
        }

     	String[] pszICMS = new String[5];
     	for (int i = 0; i < 5; i++){
     		if (i == 0){
     			pszICMS[i] = "pszImpostoICMS" +D_CERQUILHA+ "ICMS40";
     		}else{
     			pszICMS[i] = pszTitulo[i - 1] + D_CERQUILHA + pszVlrICMS[i - 1];
     		}
     	}

     	setImpostoICMS(pszICMS);
     	return 1;
     }
}
