package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

public class NFCe extends Utils
{	
	/**
	 * Checks every ISSQN field and builds the "name" + D_CERQUILHA + "value" entries. Slots for
	 * absent optional fields stay null in the 18-slot array. Any invalid field throws
	 * TelleviaException(-99); otherwise it always returns 1.
	 */
	private int fnConfImpostoISSQN(String pszvBCISSQN, String pszvAliq, String pszvISSQN, String pszcMunFG,
			String pszcListServ, String pszvDeducao, String pszvOutro, String pszvDescIncond, String pszvDescCond,
			String pszvISSRet, String pszindISS, String pszcServico, String pszcMun, String pszcPais,
			String pszNProcesso, String pszIndIncentivo)
	{
		//Normaliza valores decimais
		pszvBCISSQN = fnNormalizarDecimais(pszvBCISSQN);
		// The format checks below run on the normalized strings. cServico, cMun, cPais and the
		// indicators are checked exactly as passed.
		pszvAliq = fnNormalizarDecimais(pszvAliq);
		pszvISSQN = fnNormalizarDecimais(pszvISSQN);
		pszvDeducao = fnNormalizarDecimais(pszvDeducao);
		pszvOutro = fnNormalizarDecimais(pszvOutro);
		pszvDescIncond = fnNormalizarDecimais(pszvDescIncond);
		pszvDescCond = fnNormalizarDecimais(pszvDescCond);
		pszvISSRet = fnNormalizarDecimais(pszvISSRet);
		
		String ISSQN[];
		ISSQN = new String[18];
		ISSQN[0] = "ConfImposto" + D_CERQUILHA + "1";
		
		ISSQN[1] = "pszImpostoISS" + D_CERQUILHA + "ISSQN";		
		
		/** Parametros obrigatorios */
		if(fnTaVazio(pszvAliq) || fnTaVazio(pszcMunFG) || fnTaVazio(pszcListServ) || fnTaVazio(pszindISS) || fnTaVazio(pszIndIncentivo))
			throw new TelleviaException(-99,"Erro encontrado: Parametros para configurar ISSQN invalidos/nulos");
		// This runs before the vBC format check, so the value is stored even when the call later
		// throws.
		setvBCISSQN( pszvBCISSQN );
		
		/** Base de Cálculo do ISSQN */
		if(!fnTaVazio(pszvBCISSQN))
		{
			// Needs 1 to 13 integer digits and exactly two decimals, e.g. "1234.50". The other
			// money fields use the same rule.
			if( pszvBCISSQN.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[2] = "pszvBC" + D_CERQUILHA + pszvBCISSQN;		
			else
				throw new TelleviaException(-99,"Erro encontrado: vBC invalido");
		}
		
		/** Alíquota do ISSQN */
		if( pszvAliq.matches("^[0-9]{1,3}\\.[0-9]{2,4}$") )
			ISSQN[3] = "pszvAliq" + D_CERQUILHA + pszvAliq;
		else
			throw new TelleviaException(-99,"Erro encontrado: vAliq invalido");
		
		/** Valor do ISSQN */
		if(!fnTaVazio(pszvISSQN))
		{
			if( pszvISSQN.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[4] = "pszvISSQN" + D_CERQUILHA + pszvISSQN;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vISSQN invalido");
		}
		
		/** Municipio de ocorrência do fato gerador do ISSQN */
		if( pszcMunFG.matches("^[0-9]{7}$") )
			ISSQN[5] = "pszcMunFG" + D_CERQUILHA + pszcMunFG;	
		else
			throw new TelleviaException(-99,"Erro encontrado: cMunFG invalido");
		
		/** Item da lista de serviços */
		if( pszcListServ.matches("^.{5}$") )
			ISSQN[6] = "pszcListServ" + D_CERQUILHA + pszcListServ;	
		else
			throw new TelleviaException(-99,"Erro encontrado: cListServ invalido");
		
		/** Valor dedução da base calculo */
		if(!fnTaVazio(pszvDeducao))
		{
			if( pszvDeducao.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[7] = "pszvDeducao" + D_CERQUILHA + pszvDeducao;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vDeducao invalido");
		}
		
		/** Valor outras retençoes */
		if(!fnTaVazio(pszvOutro))
		{
			if( pszvOutro.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[8] = "pszvOutro" + D_CERQUILHA + pszvOutro;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vOutro invalido");
		}
		
		/** Valor desconto incondicionado */
		if(!fnTaVazio(pszvDescIncond))
		{
			if( pszvDescIncond.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[9] = "pszvDescIncond" + D_CERQUILHA + pszvDescIncond;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vDescIncond invalido");
		}
		
		/** Valor desconto condicionado */
		if(!fnTaVazio(pszvDescCond))
		{
			if( pszvDescCond.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[10] = "pszvDescCond" + D_CERQUILHA + pszvDescCond;
			else
				throw new TelleviaException(-99,"Erro encontrado: vDescCond invalido");
		}
		
		/** Valor de ISS retido*/
		if(!fnTaVazio(pszvISSRet))
		{
			if( pszvISSRet.matches("^[0-9]{1,13}\\.[0-9]{2}$") )
				ISSQN[11] = "pszvISSRet" + D_CERQUILHA + pszvISSRet;	
			else
				throw new TelleviaException(-99,"Erro encontrado: vISSRet invalido");
		}
		
		/** Indicador de exigibilidade do ISS*/
		if( pszindISS.matches("^[0-9]{1,2}$") )
			ISSQN[12] = "pszindISS" + D_CERQUILHA + pszindISS;
		else
			throw new TelleviaException(-99,"Erro encontrado: indISS invalido");
		
		/** Código do servico */
		if(!fnTaVazio(pszcServico))
		{
			// "." does not match line terminators, so any 1 to 20 characters on a single line
			// pass.
			if( pszcServico.matches("^.{1,20}$") )
				ISSQN[13] = "pszcServico" + D_CERQUILHA + pszcServico;
			else
				throw new TelleviaException(-99,"Erro encontrado: cServico invalido");
		}
		/** Municipio de incidencia do imposto */
		if(!fnTaVazio(pszcMun))
		{
			if( pszcMun.matches("^[0-9]{7}$") )
				ISSQN[14] = "pszcMun" + D_CERQUILHA + pszcMun;	
			else
				throw new TelleviaException(-99,"Erro encontrado: cMun invalido");
		}
		
		/** Pais onde o servico foi prestado */
		if(!fnTaVazio(pszcPais))
		{
			if( pszcPais.matches("^[0-9]{4}$") )
				ISSQN[15] = "pszcPais" + D_CERQUILHA + pszcPais;	
			else
				throw new TelleviaException(-99,"Erro encontrado: cPais invalido");
		}
		
		/** Número do processo de suspensão da exigibilidade */
		if(!fnTaVazio(pszNProcesso))
		{
			if( pszNProcesso.matches("^.{1,30}$") )
				ISSQN[16] = "psznProcesso" + D_CERQUILHA + pszNProcesso;
			else
				throw new TelleviaException(-99,"Erro encontrado: nProcesso invalido");
		}
		
		/** Indicador de incentivo fiscal */
		if( pszIndIncentivo.matches("^[0-9]$") )
			ISSQN[17] = "pszindIncentivo" + D_CERQUILHA + pszIndIncentivo;
		else
			throw new TelleviaException(-99,"Erro encontrado: indIncentivo invalido");
		
		// Reached only when every check passed, so a partial array is never stored.
		setImpostoISS(ISSQN);
		
		return 1;
	}	
	
	/**
	 * Picks the calculation by an exact, case-sensitive match on the ImpostoICMS tag of arrICMS.
	 * An unknown tag throws TelleviaException(-99).
	 */
	private String[] fnCalcularImpostoICMS(String[] arrImposto, String[] arrICMS)
	{
		String retorno[] = null;
		String archiveTag = "";
		
		/** arrICMS contem as configuraçoes do ICMS */
		/** arrImposto contem as configuraçoes do item */
		
		archiveTag = this.procurarTagPersistencia("ImpostoICMS", arrICMS);
		
		if(archiveTag.equals("ICMS00"))
			retorno = fnCalcularImpostoICMS00(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS20"))
			retorno = fnCalcularImpostoICMS20(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS40"))
			retorno = fnCalcularImpostoICMS40(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS60"))
			retorno = fnCalcularImpostoICMS60(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMS90"))
			retorno = fnCalcularImpostoICMS90(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN102"))
			retorno = fnCalcularImpostoICMSSN102(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN500"))
			retorno = fnCalcularImpostoICMSSN500(arrImposto, arrICMS);
		else if(archiveTag.equals("ICMSSN900"))
			retorno = fnCalcularImpostoICMSSN900(arrImposto, arrICMS);
		else
			throw new TelleviaException(-99,"Erro encontrado: ICMS informado nao encontrado");
		
		return retorno;
	}
	
	/**
	 * Returns nine "name" + D_CERQUILHA + "value" entries, with slots 7 and 8 left null without
	 * FCP.
	 */
	private String[] fnCalcularImpostoICMS00(String[] item, String[] icms)
	{
		String retorno[] = new String[9];
		double vBC = 0, vICMS = 0, pICMS = 0, vFCP = 0, pFCP = 0;
		String pszAux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		pszAux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(pszAux))
			vBC =  Double.valueOf(pszAux);
		else
		{
			// Without a configured vBC, price, quantity, discount and surcharge must all parse as
			// numbers, or Double.valueOf throws. Example: 10.00 * 3 + 1.00 - 2.00 = 29.00.
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);
		}
		
		// Recupera e converte em double a aliquota de icms.
		pICMS = Double.valueOf(this.procurarTagPersistencia("pICMS", icms));
		
		// Recupera e converte em double o valor do icms. Caso seja nula, irá fazer o cálculo.
		pszAux = this.procurarTagPersistencia("vICMS", icms);		
		if(!fnTaVazio(pszAux))
			vICMS =  Double.valueOf(pszAux);
		else
		{
			// Example: 29.00 * 18 / 100 = 5.22.
			vICMS = vBC * (pICMS / 100);
			vICMS = arredondarTruncar(vICMS, 2);
		}
		
		pszAux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(pszAux))
		{
			pFCP = Double.valueOf(pszAux);
			pszAux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(pszAux))
				vFCP = Double.valueOf(pszAux);
			else
			{
				// ICMS00 has no separate FCP base, so FCP is charged on vBC.
				vFCP = vBC * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS00";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		retorno[3] = "ICMSModBC" + D_CERQUILHA + this.procurarTagPersistencia("modBC", icms);
		retorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
		retorno[5] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		retorno[6] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		// FCP is written only when pFCP is non-zero, so an explicit "0" emits nothing. Values are
		// printed with two decimals even if configured with more.
		if (pFCP != 0)
		{
			retorno[7] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[8] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		return retorno;
	}
	
	/**
	 * ICMS20 works from one base. pICMS is the configured rate divided by (1 - pRedBC/100),
	 * computed before vBC is reduced by pRedBC percent. With rate 12, pRedBC 40 and base 100.00,
	 * pICMS becomes 20.00 and vBC becomes 60.00. pRedBC must hold a number, since Double.valueOf
	 * throws NumberFormatException otherwise.
	 */
	private String[] fnCalcularImpostoICMS20(String[] item, String[] icms)
	{
		String retorno[] = new String[13];
		double vBC = 0, vICMS = 0, pICMS = 0, pRedBC = 0, vBCFCP = 0, pFCP = 0, vFCP = 0;
		String aux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(aux))
			vBC =  Double.valueOf(aux);
		else
		{
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);
		}
		
		// Recupera e converte em double o percentual de redução da base de cálculo.
		pRedBC = Double.valueOf(this.procurarTagPersistencia("pRedBC", icms));
				
		// Recupera a aliquota e o percentual de redução e faz a conta para adquirir o ICMS.
		pICMS = arredondarTruncar((Double.valueOf(this.procurarTagPersistencia("pICMS", icms)) / (1 - (pRedBC / 100))), 2);		
				
		// Calcula a base de cálculo após reduzida a mesma.
		vBC = vBC - arredondarTruncar(vBC * (pRedBC / 100), 2);
		
		// Recupera e converte em double o valor do icms. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vICMS", icms);
		if(!fnTaVazio(aux))
			vICMS =  Double.valueOf(aux);
		else
		{
			// This uses the reduced vBC and the adjusted pICMS. Continuing the example: 60.00 *
			// 20.00 / 100 = 12.00.
			vICMS = vBC * (pICMS / 100);
			vICMS = arredondarTruncar(vICMS, 2);
		}
		
		aux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(aux))
		{
			pFCP = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vBCFCP", icms);
			if(!fnTaVazio(aux))
				vBCFCP = Double.valueOf(aux);
			else
				vBCFCP = vBC;
			aux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(aux))
				vFCP = Double.valueOf(aux);
			else
			{
				vFCP = vBCFCP * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS20";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		retorno[3] = "ICMSModBC" + D_CERQUILHA + this.procurarTagPersistencia("modBC", icms);
		retorno[4] = "ICMSpRedBC" + D_CERQUILHA + fnFormatarValor("%.2f", pRedBC);
		retorno[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
		retorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		retorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		if (pFCP != 0)
		{
			retorno[8] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCFCP);
			retorno[9] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[10] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		// Recupera o valor do icms desonerado. Caso seja nulo, não faz nada.		
		aux = this.procurarTagPersistencia("vICMSDeson", icms);
		// The motive is copied without a check whenever vICMSDeson is present.
		if(!fnTaVazio(aux))
		{
			retorno[11] = "ICMSvICMSDeson" + D_CERQUILHA + aux;
			retorno[12] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Copies the configured tags as text, with no formatting. Slots 3 and 4 stay null without
	 * vICMSDeson.
	 */
	private String[] fnCalcularImpostoICMS40(String[] item, String[] icms)
	{
		String retorno[] = new String[5];
		String vICMSDeson = "";
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS40";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		vICMSDeson = this.procurarTagPersistencia("vICMSDeson", icms);		
		if(!fnTaVazio(vICMSDeson))
		{
			retorno[3] = "ICMSvICMSDeson" + D_CERQUILHA + vICMSDeson;
			retorno[4] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Three optional groups, each emitted only when its first tag is present. The rest of a group
	 * is copied as is, even if empty.
	 */
	private String[] fnCalcularImpostoICMS60(String[] item, String[] icms)
	{
		String retorno[] = new String[14];
		String vBCSTRet = "";
		String vBCFCPSTRet = "";
		String pRedBCEfet = "";
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS60";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		
		vBCSTRet = this.procurarTagPersistencia("vBCSTRet", icms);		
		if(!fnTaVazio(vBCSTRet))
		{
			retorno[3] = "ICMSvBCSTRet" + D_CERQUILHA + vBCSTRet;
			retorno[4] = "ICMSpST" + D_CERQUILHA + this.procurarTagPersistencia("pST", icms);
			retorno[5] = "ICMSvICMSSubstituto" + D_CERQUILHA + this.procurarTagPersistencia("vICMSSubstituto", icms);
			retorno[6] = "ICMSvICMSSTRet" + D_CERQUILHA + this.procurarTagPersistencia("vICMSSTRet", icms);
		}
		
		vBCFCPSTRet = this.procurarTagPersistencia("vBCFCPSTRet", icms);		
		if(!fnTaVazio(vBCFCPSTRet))
		{
			retorno[7] = "ICMSvBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
			retorno[8] = "ICMSpFCPSTRet" + D_CERQUILHA + this.procurarTagPersistencia("pFCPSTRet", icms);
			retorno[9] = "ICMSvFCPSTRet" + D_CERQUILHA + this.procurarTagPersistencia("vFCPSTRet", icms);
		}
		
		pRedBCEfet = this.procurarTagPersistencia("pRedBCEfet", icms);		
		if(!fnTaVazio(pRedBCEfet))
		{
			retorno[10] = "ICMSpRedBCEfet" + D_CERQUILHA + pRedBCEfet;
			retorno[11] = "ICMSvBCEfet" + D_CERQUILHA + this.procurarTagPersistencia("vBCEfet", icms);
			retorno[12] = "ICMSpICMSEfet" + D_CERQUILHA + this.procurarTagPersistencia("pICMSEfet", icms);
			retorno[13] = "ICMSvICMSEfet" + D_CERQUILHA + this.procurarTagPersistencia("vICMSEfet", icms);
		}
		
		return retorno;
	}
	
	/**
	 * In ICMS90 every part is optional: reduction, rate and FCP apply only when configured.
	 */
	private String[] fnCalcularImpostoICMS90(String[] item, String[] icms)
	{
		String retorno[] = new String[13];
		double vBC = 0, vICMS = 0, pICMS = 0, pRedBC = 0, vBCFCP = 0, pFCP = 0, vFCP = 0;
		String aux = "";
		
		// Recupera e converte em double a base de cálculo. Caso seja nula, irá fazer o cálculo.
		aux = this.procurarTagPersistencia("vBC", icms);
		if(!fnTaVazio(aux))
			vBC =  Double.valueOf(aux);
		else
		{
			double vUnitario = Double.valueOf(this.procurarTagPersistencia("pszPrecoUnitario", item));
			double quantidade = Double.valueOf(this.procurarTagPersistencia("pszQuantidade", item));
			double desconto = Double.valueOf(this.procurarTagPersistencia("pszvDesc", item));
			double acrescimo = Double.valueOf(this.procurarTagPersistencia("pszvOutr", item));
			vBC = vUnitario * quantidade + acrescimo - desconto;
			vBC = arredondarTruncar(vBC, 2);			
		}		
				
		// Recupera o percentual de redução da base de cálculo.
		aux = this.procurarTagPersistencia("pRedBC", icms);
		if(!fnTaVazio(aux))
		{
			pRedBC = Double.valueOf(aux);
			// A reduction of 10 on 200.00 leaves 180.00, and both vICMS and the default FCP base
			// use it.
			vBC = vBC - arredondarTruncar(vBC * (pRedBC / 100), 2);
		}
		
		// Recupera a aliquota de icms.		
		aux = this.procurarTagPersistencia("pICMS", icms);
		if(!fnTaVazio(aux))
		{
			// Without pICMS, vICMS stays 0 and any configured vICMS is ignored.
			pICMS = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vICMS", icms);
			if(!fnTaVazio(aux))
				vICMS = Double.valueOf(aux);
			else
			{
				vICMS = vBC * (pICMS / 100);			
				vICMS = arredondarTruncar(vICMS, 2);
			}
		}
				
		aux = this.procurarTagPersistencia("pFCP", icms);
		if(!fnTaVazio(aux))
		{
			pFCP = Double.valueOf(aux);
			aux = this.procurarTagPersistencia("vBCFCP", icms);
			if(!fnTaVazio(aux))
				vBCFCP = Double.valueOf(aux);
			else
				vBCFCP = vBC;
			aux = this.procurarTagPersistencia("vFCP", icms);
			if(!fnTaVazio(aux))
				vFCP = Double.valueOf(aux);
			else
			{
				vFCP = vBCFCP * (pFCP / 100);
				vFCP = arredondarTruncar(vFCP, 2);
			}
		}
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMS90";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCST" + D_CERQUILHA + this.procurarTagPersistencia("CST", icms);
		
		aux = this.procurarTagPersistencia("modBC", icms);
		// The base, reduction, rate and ICMS value are emitted only when modBC is configured, even
		// if they were calculated. FCP and desoneration do not depend on it.
		if(!fnTaVazio(aux))
		{
			retorno[3] = "ICMSModBC" + D_CERQUILHA + aux;
			retorno[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
			// Slot 5 stays null when there is no reduction.
			if (pRedBC != 0)
				retorno[5] = "ICMSpRedBC" + D_CERQUILHA + fnFormatarValor("%.2f", pRedBC);
			retorno[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			retorno[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		}
		if (pFCP != 0)
		{
			retorno[8] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCFCP);
			retorno[9] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
			retorno[10] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
		}
		
		aux = this.procurarTagPersistencia("vICMSDeson", icms);
		if(!fnTaVazio(aux))
		{
			retorno[11] = "ICMSvICMSDeson" + D_CERQUILHA + aux;
			retorno[12] = "ICMSmotDesICMS" + D_CERQUILHA + this.procurarTagPersistencia("motDesICMS", icms);
		}
		
		return retorno;
	}
	
	/**
	 * Copies only orig and CSOSN; no values are calculated.
	 */
	private String[] fnCalcularImpostoICMSSN102(String[] item, String[] icms)
	{
		String retorno[] = new String[3];
		
		retorno[0] = "pszImpostoICMS" + D_CERQUILHA + "ICMSSN102";
		retorno[1] = "ICMSorig" + D_CERQUILHA + this.procurarTagPersistencia("orig", icms);
		retorno[2] = "ICMSCSOSN" + D_CERQUILHA + this.procurarTagPersistencia("CSOSN", icms);
		
		return retorno;
	}

}
