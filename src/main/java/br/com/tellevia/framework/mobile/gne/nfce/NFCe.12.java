package br.com.tellevia.framework.mobile.gne.nfce;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.util.HashMap;

@SuppressWarnings("serial")
	public class NFCe extends Utils {
	
	//--------------------------------------------------------------------------------------------	
	// FUNÇÕES ESPECIFICAS PARA COMBUSTIVEL
	/**
	 * Tratamento Especifico
	 * Trata as informações referentes as Taxas de Combustivel do item.
	 * Info: para a NT 4.00 as informações de descANP, pGLP, pGNn, pGNi e vPart são lidas da tag uso futuro,
	 *       ou, na sua ausência, da configuração PROD\COMB.
	 * @param seImpostoCombustivel tag do imposto de combustivel do produto
	 * @param seItemPedido tag do item de pedido
	 * @return array com as tags de combustivel tratadas
	 */
	private String[] fnTratarImpostoCombustivel(String[] seImpostoCombustivel, String[] seItemPedido) {
		// The 19 slots are filled exactly: slot 0 copies the input header, 1 to 13 hold the fixed
		// COMB fields, and 14 to 18 hold the five NT fields. Every branch below writes all five,
		// so adding a field means growing this array.
		String[] ImpostoCombustivel = new String[19];
        int FimArray;
		double vqBCProd, vqTemp, vpMixGN;

		FimArray = 0;//Pega a primeira posição do Array de IMPOSTO DE COMBUSTIVEL do Produto
		String sCodProdANP  = procurarTagPersistencia("pszcProdANP", seImpostoCombustivel);
		String sCODIF       = procurarTagPersistencia("pszCODIF", seImpostoCombustivel);
		String sqTemp       = procurarTagPersistencia("pszqTemp", seImpostoCombustivel);
		String sUFCons      = procurarTagPersistencia("pszUFCons", seImpostoCombustivel);
		String svAliqProd   = procurarTagPersistencia("pszvAliqProd", seImpostoCombustivel);
		String svCIDE       = procurarTagPersistencia("pszvCIDE", seImpostoCombustivel);
		String spMixGN      = procurarTagPersistencia("pszpMixGN", seImpostoCombustivel);
		String sqBCProd     = procurarTagPersistencia("pszQuantidade", seItemPedido);//Quantidade referente ao item de pedido

		String seszUsoFuturo = procurarTagPersistencia("pszUsoFuturo", seImpostoCombustivel);
		String szNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		String[] szEmitinfNFeComb = { "descANP", "pGLP", "pGNn", "pGNi", "vPart"};		

		vqBCProd = 0.00;
		vqTemp   = 0.00;
		vpMixGN  = 0.00;
		
		// An empty quantity makes Double.valueOf throw NumberFormatException, so the item must
		// carry pszQuantidade.
		vqBCProd  = Double.valueOf(sqBCProd).doubleValue();
		
		ImpostoCombustivel[FimArray] = seImpostoCombustivel[0];
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] = "COMBcProdANP" + D_CERQUILHA + sCodProdANP;
		
		FimArray+=1;
        // Optional numeric fields keep their key with an empty value, so every COMB key is present
        // in the output.
        if( fnTaVazio(spMixGN) == false ){
		   vpMixGN   = Double.valueOf(spMixGN).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBpMixGN" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBpMixGN" + D_CERQUILHA;
		
		   
		FimArray+=1;
		ImpostoCombustivel[FimArray] = "COMBCODIF" + D_CERQUILHA + sCODIF;
	    
		FimArray+=1;
        if( fnTaVazio(sqTemp) == false ){
		    vqTemp    = Double.valueOf(sqTemp).doubleValue();
            ImpostoCombustivel[FimArray] =  "COMBqTemp" + D_CERQUILHA + fnFormatarValor("%.4f", vqTemp);
        }  
		else
		    ImpostoCombustivel[FimArray] =  "COMBqTemp" + D_CERQUILHA;
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBUFCons" + D_CERQUILHA + sUFCons;
		
		FimArray+=1;
		// Quantity uses two decimals, while the rate and mix fields use four.
		ImpostoCombustivel[FimArray] =  "COMBqBCProd" + D_CERQUILHA + fnFormatarValor("%.2f", vqBCProd);
		
		FimArray+=1;
        if( fnTaVazio(svAliqProd) == false ){
           // vpMixGN only serves as scratch here. The pMixGN slot was already written, so reusing
           // the variable does not change it.
           vpMixGN   = Double.valueOf(svAliqProd).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBvAliqProd" + D_CERQUILHA;
		   
		
		FimArray+=1;
        if( fnTaVazio(svCIDE) == false ){
		   vpMixGN   = Double.valueOf(svCIDE).doubleValue();
		   ImpostoCombustivel[FimArray] =  "COMBvCIDE" + D_CERQUILHA + fnFormatarValor("%.4f", vpMixGN);
        }
		else
		   ImpostoCombustivel[FimArray] =  "COMBvCIDE" + D_CERQUILHA;
		   
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnBico" + D_CERQUILHA + procurarTagPersistencia("psznBico", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnBomba" + D_CERQUILHA + procurarTagPersistencia("psznBomba", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBnTanque" + D_CERQUILHA + procurarTagPersistencia("psznTanque", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBvEncInicial" + D_CERQUILHA + procurarTagPersistencia("pszvEncInicial", seImpostoCombustivel);
		
		FimArray+=1;
		ImpostoCombustivel[FimArray] =  "COMBvEncFinal" + D_CERQUILHA + procurarTagPersistencia("pszvEncFinal", seImpostoCombustivel);
		
		// String.matches needs the whole value to match, so only "4.00" and "400" count as NT
		// 4.00.
		if( szNT.matches("4\\.?00") ) { //Verifica se a NT é a 4.00
	       // Item-level data in pszUsoFuturo takes precedence over the PROD\COMB configuration.
	       if( !fnTaVazio(seszUsoFuturo) ){
	    	    //======================================================================================================
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[0]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[1]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[2]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[3]);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA + fnRetornarMetaparametro(seszUsoFuturo, szEmitinfNFeComb[4]);
		    	
		    	//=====================================================================================================
			}
	       else {
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\descANP", 1);

		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGLP", 1);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGNn", 1);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\pGNi", 1);
		    	
		    	FimArray+=1;
		    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA + pesquisarValor("PROD\\COMB\\vPart", 1);
	       }
		   
		}
		else { //Tratamento para as demais versões de NT
			// Other NT versions still emit the five keys, with empty values, so the array layout
			// is the same for all versions.
			FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBdescANP" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGLP" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGNn" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBpGNi" + D_CERQUILHA;
	    	
	    	FimArray+=1;
	    	ImpostoCombustivel[FimArray] =  "COMBvPart" + D_CERQUILHA;
	    	
	    	
		}

		return ImpostoCombustivel;
	}//Fim da Função fnTratarImpostoCombustivel


    /**
     * Função Auxiliar para Tratamento da Lei de Imposto -> Recebendo somente o NCM do produto
     * @param sNCM NCM do produto
     * @return szTagLeiImposto
     */
	private String[] fnTratarTagLeiImposto(String sNCM){
		HashMap<String, String> retAliquotas = null;
		String[] szTagLeiImposto = new String[7];
		String sValor = "";
		String sALIQNAC, sALIQIMP, sALIQEST, sALIQMUN;
		
		
		String[][] linesAliquota = fnTratarTabelaNCM();
        String[] szNCMColunas =  pesquisarValor("NFCE\\LEIDOIMPOSTO\\ColunasArquivo",1).split(";");
 	    retAliquotas = retInfoNcm(sNCM, linesAliquota, szNCMColunas);		 
	    
	   
	    // Empty rates become "", so each key below is always emitted.
	    sValor = retAliquotas.get("ALIQNAC");  //-- vALIQNAC 
	    if( fnTaVazio(sValor) == false )
	    	sALIQNAC =  sValor;
	    else
	    	sALIQNAC =  "";
	    	   
        sValor = retAliquotas.get("ALIQIMP");  //-- sALIQIMP
        if( fnTaVazio(sValor) == false )
        	sALIQIMP =  sValor;
        else
        	sALIQIMP =  "";
        
        sValor = retAliquotas.get("ALIQEST");  //-- sALIQEST
        if( fnTaVazio(sValor) == false )
        	sALIQEST =  sValor;
        else
        	sALIQEST =  "";
        
        sValor = retAliquotas.get("ALIQMUN");  //-- sALIQMUN
        if( fnTaVazio(sValor) == false )
          sALIQMUN =  sValor;
        else
          sALIQMUN =  "";	    
          
	    
	    // These keys are the ones fnTratarImpostoLei reads back: pszNacionalFed, pszImportadoFed,
	    // pszEstadual and pszMun.
	    szTagLeiImposto[0] = "pszNCM" + D_CERQUILHA + sNCM;
	    // pszEx is always empty and pszTipo is always "0".
	    szTagLeiImposto[1] = "pszEx" + D_CERQUILHA;
	    szTagLeiImposto[2] = "pszTipo" + D_CERQUILHA + "0";
	    szTagLeiImposto[3] = "pszNacionalFed" + D_CERQUILHA + sALIQNAC;
	    szTagLeiImposto[4] = "pszImportadoFed" + D_CERQUILHA + sALIQIMP;
	    szTagLeiImposto[5] = "pszEstadual" + D_CERQUILHA + sALIQEST;
	    szTagLeiImposto[6] = "pszMun" + D_CERQUILHA + sALIQMUN;
	    
		
		return szTagLeiImposto;
	}//Fim da função fnTratarTagLeiImposto


	/**
	 * Função Auxiliar para Tratamento da Lei de Imposto -> Recebendo a Tag Impostos Item.
	 * Obs.: Deve ser tratada somente após o processamento do ICMS
	 * @param seTagImpostoslei tag com as aliquotas da lei do imposto
	 * @param seItemPedido tag do item de pedido
	 * @return array com as tags da lei do imposto; vazio sem ICMS ou sem aliquota federal
	 */
	private String[] fnTratarImpostoLei(String[] seTagImpostoslei, String[] seItemPedido) {
		String[] szImpostoEmLei = new String[6]; 
		
		
		// Without ICMS there is no origin to choose the federal rate, so the six slots come back
		// null. This is why the method must run after ICMS is processed.
		if( getImpostoICMS() == null ){
			return szImpostoEmLei;
		}
		
		String[] szImpostoICMS = getImpostoICMS();

		String sOrigem = procurarTagPersistencia("pszOrig", szImpostoICMS );
		String sALIQNAC = procurarTagPersistencia("pszNacionalFed", seTagImpostoslei );
		String sALIQIMP = procurarTagPersistencia("pszImportadoFed", seTagImpostoslei );
		String sALIQEST = procurarTagPersistencia("pszEstadual", seTagImpostoslei );
		String sALIQMUN = procurarTagPersistencia("pszMun", seTagImpostoslei );
		
		// One federal rate is enough to continue, but the one chosen by origin below must parse,
		// or Double.valueOf throws.
		if( fnTaVazio(sALIQNAC) && fnTaVazio(sALIQIMP) )
			return szImpostoEmLei;
		
		
		String sPrUnitario = procurarTagPersistencia("pszPrecoUnitario", seItemPedido);
		String sQuantidade = procurarTagPersistencia("pszQuantidade", seItemPedido);
		String svDesc      = procurarTagPersistencia("pszvDesc", seItemPedido);
		String svOutros    = procurarTagPersistencia("pszvOutr", seItemPedido);
		
		// vBC
		
		double dPrunitario = Double.valueOf(sPrUnitario).doubleValue();
		double dQuantidade = Double.valueOf(sQuantidade).doubleValue();
		double dvDesc = Double.valueOf(svDesc).doubleValue();
		double dvOutros = Double.valueOf(svOutros).doubleValue();		
		
		// Base is unit price times quantity, plus other charges, minus discount. Example: 10.00 *
		// 3 + 1.00 - 2.00 = 29.00.
		double vBC = dPrunitario * dQuantidade + dvOutros - dvDesc;
		vBC = arredondarTruncar(vBC, 2);
		
		// vAliq
		// A aliquota federal depende da origem do ICMS (nacional ou importado)
		double vImportado = 0.00;
		double vNacional = 0.00;
		double vAliq = 0.00;
		// Origins 0, 3, 4 and 5 take the national federal rate. Every other origin takes the
		// import rate.
		if ( sOrigem.trim().equals("0") || sOrigem.trim().equals("3") || sOrigem.trim().equals("4") || sOrigem.trim().equals("5")) {
			vNacional = Double.valueOf(sALIQNAC).doubleValue();
			vAliq = vNacional;
		} 
		else {
			vImportado = Double.valueOf(sALIQIMP).doubleValue();
			vAliq = vImportado;
		}
		
		// Rates are percentages. Example: 29.00 * (13.45 / 100) = 3.9005, kept to two places as
		// 3.90.
		double vFederal = vBC * (vAliq / 100.0);
		vFederal = arredondarTruncar(vFederal, 2);
		
		// vEstadual
		// Incidência de Imposto Estadual
		
		double vEstadual = vBC * (Double.valueOf(sALIQEST).doubleValue() / 100.0);
		vEstadual = arredondarTruncar(vEstadual, 2);
		
		// vMunicipal
		// Incidência de Imposto Municipal
		
		double vTotTrib = 0.00;
		double vMunicipal = 0.00;
		vTotTrib = vFederal + vEstadual;
		
		String sCMun  = pesquisarValor("EMIT\\IM", 1);
		
		// The municipal share is computed and added to the total only when EMIT\IM is filled.
		if(fnTaVazio(sCMun) == false){
		   vMunicipal = vBC * (Double.valueOf(sALIQMUN).doubleValue() / 100.0);
		   vMunicipal = arredondarTruncar(vMunicipal, 2);
		   vTotTrib = vTotTrib + vMunicipal;
		}
		
		// infAdImposto
		
		String sUFEmitente  = pesquisarValor("EMIT\\ENDEREMIT\\UF", 1);		
		String sinfAdImposto =  "Trib aprox R$: " + fnFormatarValor("%.2f", vFederal) + " Federal, "
		                        + fnFormatarValor("%.2f", vEstadual) + " Estadual";
		
		// The IBPT source with the emitter UF ends the text in both branches. The municipal value
		// appears only when IM is set.
		if(fnTaVazio(sCMun) == false) {
		    sinfAdImposto += " e " + fnFormatarValor("%.2f", vMunicipal) + " Municipal";
		    sinfAdImposto += " Fonte: IBPT/" + sUFEmitente;
		 }
		else {
			sinfAdImposto += " Fonte: IBPT/" + sUFEmitente;
		}	   
		
		szImpostoEmLei[0] = seTagImpostoslei[0];
		szImpostoEmLei[1] = "LeiImpostovTotTrib" + D_CERQUILHA + fnFormatarValor("%.2f", vTotTrib);
		
		// Only settings 2, 3 and 4 put the text into infAdProd. The total in slot 1 is written
		// regardless.
		String HabilitarLeiImposto = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", 1);
		
		if(HabilitarLeiImposto.equals("2") || HabilitarLeiImposto.equals("3") || HabilitarLeiImposto.equals("4"))
		   szImpostoEmLei[2] = "LeiImpostoinfAdProd" + D_CERQUILHA + sinfAdImposto;
		else
		   szImpostoEmLei[2] = "LeiImpostoinfAdProd" + D_CERQUILHA;	
		
		if (sOrigem.equals("1") || sOrigem.equals("2"))
		   szImpostoEmLei[3] = "LeiImpostoFederal" + D_CERQUILHA + sALIQIMP;
		else
		   szImpostoEmLei[3] = "LeiImpostoFederal" + D_CERQUILHA + sALIQNAC;
		
		// Slots 4 and 5 stay null when the state or municipal rate is empty.
		if( fnTaVazio(sALIQEST) == false )
		   szImpostoEmLei[4] = "LeiImpostoEstadual" + D_CERQUILHA + sALIQEST;
		
		if( fnTaVazio(sALIQMUN) == false )
		   szImpostoEmLei[5] = "LeiImpostoMunicipal" + D_CERQUILHA + sALIQMUN;
		
		return szImpostoEmLei;
	}//Fim da função fnTratarImpostoLei
	//-------------------------------------------------- FIM - FUNÇÕES ESPECIFICAS PARA COMBUSTIVEL---------------------------------------------------
	

	
	/**
	 * Inicia o carregamento dos impostos do item a partir da aliquota informada
	 * (S = ISS, T = ICMS, I/F = ICMS zerado, demais = ICMS com o valor informado).
	 * @param IcmsAliquota aliquota do item
	 * @return 1
	 */
	private int fnCarregarImpostos(String IcmsAliquota) {
		
		// Lote ou Carga de Impostos
		String sValorImpostos = fnTratarSeparadorDecimais(IcmsAliquota);
		
		// "S" is tested before "T", so a value that contains both is loaded as ISS.
		if (sValorImpostos.contains("S")) { 
			// The letter and every dot are removed, and the digits are read as hundredths. So
			// "S05.00" becomes 500 / 100 = 5.00, but "S5.5" becomes 55 / 100 = 0.55. The rate must
			// carry exactly two decimal digits.
			double dValor = Double.parseDouble(sValorImpostos.replace("S", "").replace(".", "")) / 100.00;
			sValorImpostos = fnFormatarValor("%.2f", dValor);
			
			// Each tax is loaded only while its getter returns null, so the first rate seen wins
			// and later calls do not replace it.
			if (getImpostoISS() == null) {
				fnCarregarISS(sValorImpostos);
			}
			
		} else if (sValorImpostos.contains("T")) {
			double dValor = Double.parseDouble(sValorImpostos.replace("T", "").replace(".", "")) / 100.00;
			sValorImpostos = fnFormatarValor("%.2f", dValor);
			if (getImpostoICMS() == null) {
				fnCarregarICMS(sValorImpostos);
			}
			
		} else if (sValorImpostos.contains("I") || sValorImpostos.contains("F")) {
			
			if (getImpostoICMS() == null) {
				fnCarregarICMS("0.00");
			}
			
		} else {
			
			if (getImpostoICMS() == null) {
				fnCarregarICMS(sValorImpostos);
			}
		}
		if (getImpostoPIS() == null) {
			fnCarregarPIS();
		}
		if (getImpostoPISST() == null) {
			fnCarregarPISST();
		}
		if (getImpostoCOFINS() == null) {
			fnCarregarCOFINS();
		}
		if (getImpostoCOFINSST() == null) {
			fnCarregarCOFISST();
		}
		if (getCombustivel() == null) {
			fnCarregarCombustivel();
		}
		
		// Always returns 1.
		return 1;
	}
	
}
