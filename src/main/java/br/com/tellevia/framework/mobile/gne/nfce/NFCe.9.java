package br.com.tellevia.framework.mobile.gne.nfce;

import java.util.regex.Pattern;

import br.com.tellevia.framework.mobile.gne.Utils;

/*
 * Private helpers of the NFCe class that build the ICMS tax tag arrays for several CST
 * situations, reading values from tag arrays and formatting the computed amounts.
 */
public class NFCe extends Utils {

	/**
	 * Builds the ICMS tag array for CST 51. Each slot holds "name" + D_CERQUILHA + value. The
	 * index, not the order of assignment, fixes each slot's position, so slot 10 (vICMS) comes
	 * after the deferral fields in slots 7 to 9. Price, quantity, vDesc and vOutr are parsed with
	 * Double.valueOf, so each must hold a number.
	 */
	private String[] fnTratarICMS51(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[14];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd));
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd));
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd));
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd));
		// The base is truncated or rounded to 2 places before any rate is applied. For example,
		// 10.00 * 3 + 2.00 - 1.00 gives 31.00, and at pICMS 18 that yields vICMS 5.58.
		double vBC = arredondarTruncar(INPrecoUnitario * INQtd + INvOutr - INvDesc, 2);
		double pICMS = 0;
		double vICMS = 0;
		double pFCP = 0;
		double vFCP = 0;
		String INpICMS = procurarTagPersistencia("pszpICMS", pImpostos);
		// With no pICMS, the three tags are still emitted with an empty value rather than left
		// out.
		if (!fnTaVazio(INpICMS)) {
			pICMS = Double.valueOf(INpICMS);
			vICMS = arredondarTruncar(vBC * (pICMS / 100), 2);
			xICMS[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			xICMS[10] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMS);
		} else {
			xICMS[5] = "ICMSvBC" + D_CERQUILHA;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA;
			xICMS[10] = "ICMSvICMS" + D_CERQUILHA;
		}
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		xICMS[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", pImpostos);
		xICMS[4] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", pImpostos);
		xICMS[7] = "ICMSvICMSOp" + D_CERQUILHA + procurarTagPersistencia("pszvICMSOp", pImpostos);
		xICMS[8] = "ICMSpDif" + D_CERQUILHA + procurarTagPersistencia("pszpDif", pImpostos);
		xICMS[9] = "ICMSvICMSDif" + D_CERQUILHA + procurarTagPersistencia("pszvICMSDif", pImpostos);
		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		// Pattern.matches must match the whole string, so only "400" or "4.00" turns the FCP group
		// on. For any other version, slots 11 to 13 stay null.
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			if (!fnTaVazio(INpFCP)) {
				pFCP = Double.valueOf(INpFCP);
				vFCP = arredondarTruncar(vBC * (pFCP / 100), 2);
				xICMS[11] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBC);
				xICMS[12] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[13] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[11] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[12] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[13] = "ICMSvFCP" + D_CERQUILHA;
			}
		}
		return xICMS;

	}

	/**
	 * Builds the ICMS tag array for CST 60, made only from retained-ST values already in
	 * pImpostos. pTagProd is not read here.
	 */
	private String[] fnTratarICMS60(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[14];
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		double vBCSTRet = 0;
		String INvBCSTRet = procurarTagPersistencia("pszvBCSTRet", pImpostos);
		String INvICMSSubstituto = procurarTagPersistencia("pszvICMSSubstituto", pImpostos);
		// vBCSTRet is parsed only when both vBCSTRet and vICMSSubstituto are present. Otherwise it
		// stays 0, and vFCPSTRet below then comes out as 0.00.
		if (!fnTaVazio(INvBCSTRet) && !fnTaVazio(INvICMSSubstituto)) {
			vBCSTRet = Double.valueOf(INvBCSTRet);
			xICMS[3] = "ICMSvBCSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTRet);
			// vICMSSubstituto is passed through as typed, without the 2-decimal formatting.
			xICMS[4] = "ICMSvICMSSubstituto" + D_CERQUILHA + INvICMSSubstituto;
		} else {
			xICMS[3] = "ICMSvBCSTRet" + D_CERQUILHA;
			xICMS[4] = "ICMSvICMSSubstituto" + D_CERQUILHA;
		}

		String INvICMSSTRet = procurarTagPersistencia("pszvICMSSTRet", pImpostos);
		if (!fnTaVazio(INvICMSSTRet)) {
			Double vICMSSTRet = Double.valueOf(INvICMSSTRet);
			xICMS[5] = "ICMSvICMSSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTRet);
		} else {
			xICMS[5] = "ICMSvICMSSTRet" + D_CERQUILHA;
		}
		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		// Without a 4.00 layout, slots 6 to 13 stay null, including pST and the effective-value
		// fields.
		if (GroupFCP) {
			String INpFCPSTRet = procurarTagPersistencia("pszpFCPSTRet", pImpostos);
			if (!fnTaVazio(INpFCPSTRet)) {
				Double pFCPSTRet = Double.valueOf(INpFCPSTRet);
				double vFCPSTRet = arredondarTruncar(vBCSTRet * (pFCPSTRet / 100), 2);
				xICMS[6] = "ICMSvBCFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTRet);
				xICMS[7] = "ICMSpFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPSTRet);
				xICMS[8] = "ICMSvFCPSTRet" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPSTRet);
			} else {
				xICMS[6] = "ICMSvBCFCPSTRet" + D_CERQUILHA;
				xICMS[7] = "ICMSpFCPSTRet" + D_CERQUILHA;
				xICMS[8] = "ICMSvFCPSTRet" + D_CERQUILHA;
			}
			xICMS[9] = "ICMSpST" + D_CERQUILHA + procurarTagPersistencia("pszpST", pImpostos);
			String INpRedBCEfet = procurarTagPersistencia("pszpRedBCEfet", pImpostos);
			// Whether the four effective-value tags carry values depends only on pRedBCEfet. The
			// other three are copied as found, even when empty.
			if (!fnTaVazio(INpRedBCEfet)) {
				xICMS[10] = "ICMSpRedBCEfet" + D_CERQUILHA + INpRedBCEfet;
				xICMS[11] = "ICMSvBCEfet" + D_CERQUILHA + procurarTagPersistencia("pszvBCEfet", pImpostos);
				xICMS[12] = "ICMSpICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszpICMSEfet", pImpostos);
				xICMS[13] = "ICMSvICMSEfet" + D_CERQUILHA + procurarTagPersistencia("pszvICMSEfet", pImpostos);
			} else {
				xICMS[10] = "ICMSpRedBCEfet" + D_CERQUILHA;
				xICMS[11] = "ICMSvBCEfet" + D_CERQUILHA;
				xICMS[12] = "ICMSpICMSEfet" + D_CERQUILHA;
				xICMS[13] = "ICMSvICMSEfet" + D_CERQUILHA;
			}
		}
		return xICMS;
	}

	/**
	 * Builds the ICMS tag array for CST 70, own ICMS plus ST. pICMS and pICMSST are parsed
	 * unconditionally, so both must be present. Only pMVAST may be empty, in which case it counts
	 * as 0.
	 */
	private String[] fnTratarICMS70(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[22];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd)).doubleValue();
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd)).doubleValue();
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd)).doubleValue();
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd)).doubleValue();
		// Valor da operação
		double vOper = INPrecoUnitario * INQtd + INvOutr - INvDesc;
		double vOperArred = arredondarTruncar(vOper, 2);
		// ICMS da operação
		Double pICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", pImpostos)).doubleValue();
		// The rate is applied to the already rounded base, so vICMS matches the printed vBC. For
		// example, 100.00 at 12% gives 12.00.
		double vICMS = (pICMS / 100) * vOperArred;
		double vICMSArred = arredondarTruncar(vICMS, 2);
		String INpMVAST = procurarTagPersistencia("pszpMVAST", pImpostos);
		double pMVAST = 0;
		if (!fnTaVazio(INpMVAST)) {
			pMVAST = Double.valueOf(INpMVAST).doubleValue();
		}
		// The ST base is the operation value marked up by pMVAST. For example, 100.00 at 40% gives
		// 140.00.
		double vBCST = vOperArred + (pMVAST / 100) * vOperArred;
		double vBCSTArred = arredondarTruncar(vBCST, 2);
		Double pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", pImpostos)).doubleValue();
		// ST due is the ST rate on the ST base minus own ICMS. For example, 18% of 140.00 is
		// 25.20, minus 12.00, giving 13.20.
		double vICMSST = (pICMSST / 100) * vBCSTArred - vICMSArred;
		double vICMSSTArred = arredondarTruncar(vICMSST, 2);
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		xICMS[3] = "ICMSModBC" + D_CERQUILHA + procurarTagPersistencia("pszModBC", pImpostos);
		xICMS[4] = "ICMSpRedBC" + D_CERQUILHA + procurarTagPersistencia("pszpRedBC", pImpostos);
		xICMS[5] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vOperArred);
		xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
		xICMS[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSArred);
		xICMS[8] = "ICMSModBCST" + D_CERQUILHA + procurarTagPersistencia("pszModBCST", pImpostos);
		// The raw pMVAST text is emitted, not the 0 used in the calculation.
		xICMS[9] = "ICMSpMVAST" + D_CERQUILHA + procurarTagPersistencia("pszpMVAST", pImpostos);
		xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA + procurarTagPersistencia("pszpRedBCST", pImpostos);
		xICMS[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
		xICMS[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", pICMSST);
		xICMS[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTArred);
		String INvICMSDeson = procurarTagPersistencia("pszvICMSDeson", pImpostos);
		String INSMotDesICMS = procurarTagPersistencia("pszmotDesICMS", pImpostos);
		// Deson and its reason go out together or both empty. One without the other yields two
		// empty tags.
		if (!fnTaVazio(INvICMSDeson) && !fnTaVazio(INSMotDesICMS)) {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA + INvICMSDeson;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA + INSMotDesICMS;
		} else {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA;
		}

		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			double vFCP = 0;
			if (!fnTaVazio(INpFCP)) {
				Double pFCP = Double.valueOf(INpFCP).doubleValue();
				vFCP = arredondarTruncar(vOperArred * (pFCP / 100), 2);
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vOperArred);
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA;
			}
			String INpFCPST = procurarTagPersistencia("pszpFCPST", pImpostos);
			if (!fnTaVazio(INpFCPST)) {
				Double pFCPST = Double.valueOf(INpFCPST).doubleValue();
				// Here own FCP is subtracted from FCP-ST, so vFCP must be computed first. It is 0
				// when pFCP is empty.
				double vFCPST = arredondarTruncar(vBCSTArred * (pFCPST / 100) - vFCP, 2);
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPST);
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPST);
			} else {
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA;
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA;
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA;
			}
		}
		return xICMS;

	}

	/**
	 * Builds the ICMS tag array for CST 90. The own-ICMS group (slots 3 to 7) and the ST group
	 * (slots 8 to 13) are optional and are driven by whether ModBC and ModBCST are present.
	 */
	private String[] fnTratarICMS90(String[] pImpostos, String[] pTagProd) {
		String[] xICMS = new String[22];
		double INPrecoUnitario = Double.valueOf(procurarTagPersistencia("pszPrecoUnitario", pTagProd)).doubleValue();
		double INQtd = Double.valueOf(procurarTagPersistencia("pszQuantidade", pTagProd)).doubleValue();
		double INvDesc = Double.valueOf(procurarTagPersistencia("pszvDesc", pTagProd)).doubleValue();
		double INvOutr = Double.valueOf(procurarTagPersistencia("pszvOutr", pTagProd)).doubleValue();
		// Valor da operação
		double vOper = INPrecoUnitario * INQtd + INvOutr - INvDesc;
		double vOperArred = arredondarTruncar(vOper, 2);
		double vBCArred;
		double vICMS = 0;
		double vICMSArred;
		String INmodBC = procurarTagPersistencia("pszModBC", pImpostos);
		if (!fnTaVazio(INmodBC)) {
			String INpRedBC = procurarTagPersistencia("pszpRedBC", pImpostos);
			// With pRedBC the base is reduced. For example, 100.00 at 20% gives 80.00. Without
			// pRedBC the operation value is used as is.
			double vBC = vOperArred;
			if (!fnTaVazio(INpRedBC)) {
				Double pRedBC = Double.valueOf(INpRedBC).doubleValue();
				vBC = (vBC - (pRedBC / 100) * vBC);
				vBCArred = arredondarTruncar(vBC, 2);
			} else {
				vBCArred = vBC;
			}

			Double pICMS = Double.valueOf(procurarTagPersistencia("pszpICMS", pImpostos)).doubleValue();
			vICMS = (pICMS / 100) * vBCArred;
			vICMSArred = arredondarTruncar(vICMS, 2);
			xICMS[3] = "ICMSModBC" + D_CERQUILHA + INmodBC;
			xICMS[4] = "ICMSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", vBCArred);
			xICMS[5] = "ICMSpRedBC" + D_CERQUILHA + INpRedBC;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA + fnFormatarValor("%.2f", pICMS);
			xICMS[7] = "ICMSvICMS" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSArred);
		} else {
			xICMS[3] = "ICMSModBC" + D_CERQUILHA;
			xICMS[4] = "ICMSvBC" + D_CERQUILHA;
			xICMS[5] = "ICMSpRedBC" + D_CERQUILHA;
			xICMS[6] = "ICMSpICMS" + D_CERQUILHA;
			xICMS[7] = "ICMSvICMS" + D_CERQUILHA;
			// These zeros feed the ST deduction and the FCP base below, so with no ModBC the ST
			// total is not reduced and vFCP is 0.00.
			vICMSArred = 0;
			vBCArred = 0;
		}
		String INmodBCST = procurarTagPersistencia("pszModBCST", pImpostos);

		double vICMSSTArred = 0;
		double vBCSTArred = 0;
		if (!fnTaVazio(INmodBCST)) {
			String INpMVAST = procurarTagPersistencia("pszpMVAST", pImpostos);
			String INpRedBCST = procurarTagPersistencia("pszpRedBCST", pImpostos);
			double vBCST;
			// pMVAST takes precedence. pRedBCST is applied only when pMVAST is empty, and the two
			// are never combined.
			if (!fnTaVazio(INpMVAST)) {
				Double pMVAST = Double.valueOf(INpMVAST).doubleValue();
				// The ST base starts from the operation value, not from the reduced own base
				// vBCArred.
				vBCST = vOperArred + (pMVAST / 100) * vOperArred;
				vBCSTArred = arredondarTruncar(vBCST, 2);
			} else {
				if (!fnTaVazio(INpRedBCST)) {
					Double pRedBCST = Double.valueOf(INpRedBCST).doubleValue();
					vBCST = (vOperArred - (pRedBCST / 100) * vOperArred);
					vBCSTArred = arredondarTruncar(vBCST, 2);
				} else {
					vBCSTArred = vOperArred;
				}
			}

			Double pICMSST = Double.valueOf(procurarTagPersistencia("pszpICMSST", pImpostos)).doubleValue();
			double vICMSST;
			// vICMSArred is subtracted here, so the own-ICMS block has to run before this one.
			vICMSST = ((pICMSST / 100) * vBCSTArred) - vICMSArred;
			vICMSSTArred = arredondarTruncar(vICMSST, 2);
			xICMS[8] = "ICMSModBCST" + D_CERQUILHA + INmodBCST;
			xICMS[9] = "ICMSpMVAST" + D_CERQUILHA + INpMVAST;
			xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA + INpRedBCST;
			xICMS[11] = "ICMSvBCST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
			xICMS[12] = "ICMSpICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", pICMSST);
			xICMS[13] = "ICMSvICMSST" + D_CERQUILHA + fnFormatarValor("%.2f", vICMSSTArred);
		} else {
			xICMS[8] = "ICMSModBCST" + D_CERQUILHA;
			xICMS[9] = "ICMSpMVAST" + D_CERQUILHA;
			xICMS[10] = "ICMSpRedBCST" + D_CERQUILHA;
			xICMS[11] = "ICMSvBCST" + D_CERQUILHA;
			xICMS[12] = "ICMSpICMSST" + D_CERQUILHA;
			xICMS[13] = "ICMSvICMSST" + D_CERQUILHA;
		}
		xICMS[0] = pImpostos[0];
		xICMS[1] = "ICMSorig" + D_CERQUILHA + procurarTagPersistencia("pszOrig", pImpostos);
		xICMS[2] = "ICMSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", pImpostos);
		String INvICMSDeson = procurarTagPersistencia("pszvICMSDeson", pImpostos);
		String INSMotDesICMS = procurarTagPersistencia("pszmotDesICMS", pImpostos);
		if (!fnTaVazio(INvICMSDeson) && !fnTaVazio(INSMotDesICMS)) {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA + INvICMSDeson;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA + INSMotDesICMS;
		} else {
			xICMS[14] = "ICMSvICMSDeson" + D_CERQUILHA;
			xICMS[15] = "ICMSmotDesICMS" + D_CERQUILHA;

		}

		String vNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		boolean GroupFCP = Pattern.matches("4\\.?00", vNT);
		if (GroupFCP) {
			String INpFCP = procurarTagPersistencia("pszpFCP", pImpostos);
			double vFCP = 0;
			if (!fnTaVazio(INpFCP)) {
				Double pFCP = Double.valueOf(INpFCP).doubleValue();
				// FCP uses the own base after pRedBC, not the operation value.
				vFCP = arredondarTruncar(vBCArred * (pFCP / 100), 2);
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vBCArred);
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA + fnFormatarValor("%.2f", pFCP);
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA + fnFormatarValor("%.2f", vFCP);
			} else {
				xICMS[16] = "ICMSvBCFCP" + D_CERQUILHA;
				xICMS[17] = "ICMSpFCP" + D_CERQUILHA;
				xICMS[18] = "ICMSvFCP" + D_CERQUILHA;
			}
			String INpFCPST = procurarTagPersistencia("pszpFCPST", pImpostos);
			if (!fnTaVazio(INpFCPST)) {
				Double pFCPST = Double.valueOf(INpFCPST).doubleValue();
				// vFCP is not subtracted here, and vBCSTArred is 0 when ModBCST is empty.
				double vFCPST = arredondarTruncar(vBCSTArred * (pFCPST / 100), 2);
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vBCSTArred);
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", pFCPST);
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA + fnFormatarValor("%.2f", vFCPST);
			} else {
				xICMS[19] = "ICMSvBCFCPST" + D_CERQUILHA;
				xICMS[20] = "ICMSpFCPST" + D_CERQUILHA;
				xICMS[21] = "ICMSvFCPST" + D_CERQUILHA;
			}
		}
		return xICMS;
	}
}
