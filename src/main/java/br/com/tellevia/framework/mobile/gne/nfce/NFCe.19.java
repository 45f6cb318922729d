package br.com.tellevia.framework.mobile.gne.nfce;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Métodos para documentos NFC-e
 */
public class NFCe extends Utils {

	/**
	 * Sets vBC to orig and vICMS to pICMS percent of orig, cut to 2 decimals by arredondarTruncar.
	 * For example, orig 100.00 and pICMS 18 give vICMS 18.00.
	 */
	private String fnAtualizarICMS00(double orig, String xml) {
		String strICMS;
		String strOrig = fnFormatarValor("%.2f", orig);
		// pICMS must be present and numeric, since Double.valueOf throws on a missing or
		// non-numeric value. pFCP, by contrast, is checked before it is parsed.
		double dICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dICMS = arredondarTruncar(dICMS / 100 * orig, 2);
		strICMS = fnFormatarValor("%.2f", dICMS);
		// The tag helpers return a new string, so every call must reassign xml or the change is
		// lost.
		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		// String.matches needs the whole value to match, so only "400" and "4.00" enable the FCP
		// update. Any other setting leaves the FCP tags untouched.
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;

	}

	private String fnAtualizarICMS10(double orig, String xml) {
		String strICMS;
		double dvBCST;
		String strvBCST;
		String sPMVAST;
		String strvICMSST;
		String strOrig = fnFormatarValor("%.2f", orig);

		double dICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dICMS = arredondarTruncar(dICMS / 100 * orig, 2);
		strICMS = fnFormatarValor("%.2f", dICMS);

		sPMVAST = fnRetornarValorTagXML(xml, "pMVAST");

		// With no pMVAST, vBCST is written as 0.00, and the FCPST base below is 0 as well.
		if (!fnTaVazio(sPMVAST)) {
			dvBCST = (Double.valueOf(sPMVAST) * orig) + orig;
		} else {
			dvBCST = 0;
		}

		strvBCST = fnFormatarValor("%.2f", dvBCST);

		// pICMSST is mandatory here and is parsed without an emptiness check.
		double dICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) * dvBCST;
		dICMSST = arredondarTruncar(dICMSST - orig, 2);
		strvICMSST = fnFormatarValor("%.2f", dICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCP", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
			// FCPST uses vBCST as its base, not orig.
			String sPFCPST = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCPST)) {
				double dpFCPST = arredondarTruncar(dvBCST * (Double.valueOf(sPFCPST) / 100.00), 2);
				String sVBCFCPST = fnFormatarValor("%.2f", dvBCST);
				String sVFCPST = fnFormatarValor("%.2f", dpFCPST);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", sVBCFCPST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", sVFCPST);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;
	}

	/**
	 * The base is reduced by pRedBC percent of orig before pICMS applies. For example, orig 100.00
	 * and pRedBC 20 give vBC 80.00, and pICMS 18 then gives vICMS 14.40.
	 */
	private String fnAtualizarICMS20(double orig, String xml) {
		String strICMS;

		double dVBC = orig;
		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "pRedBC")) / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		dVBC = dVBC - daux;

		double dpICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		daux = dpICMS / 100 * dVBC;
		daux = arredondarTruncar(daux, 2);

		String strvBC = fnFormatarValor("%.2f", dVBC);
		strICMS = fnFormatarValor("%.2f", daux);
		String sPICMS_ = fnFormatarValor("%.2f", dpICMS);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		// pICMS is written back reformatted to 2 decimals.
		xml = fnAlterarValorTagXML(xml, "pICMS", sPICMS_);

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				// FCP uses the reduced base dVBC, not orig.
				double dpFCP = arredondarTruncar(dVBC * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", dVBC);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCP", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/
		return xml;
	}

	/**
	 * Only the ST fields change here, with vBCST equal to orig and no MVA applied. vBC and vICMS
	 * are left as they are.
	 */
	private String fnAtualizarICMS30(double orig, String xml) {
		String strICMS;

		double dpICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
		double daux = dpICMSST / 100 * orig;
		daux = arredondarTruncar(daux, 2);

		String strOrig = fnFormatarValor("%.2f", orig);
		strICMS = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vICMSST", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strOrig);
		
		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			// Despite the variable name, this reads pFCPST and writes the FCPST tags.
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100.00), 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", sVBCFCP);
				xml = fnAlterarValorTagXML(xml, "vFCPST", sVFCP);
			}
		}
		/*Fim edição percentual FCP*/
		return xml;
	}

	/**
	 * Returns an empty string when pICMS is empty. Otherwise it returns the group with vBC and
	 * vICMS updated.
	 */
	private String fnAtualizarICMS51(double orig, String xml) {
		String strvICMS = "";
		String xmlICMS;

		double dpICMS = 0;
		double dICMS = 0;

		String sPICMS = fnRetornarValorTagXML(xml, "pICMS");

		if (!fnTaVazio(sPICMS)) {
			dpICMS = Double.valueOf(sPICMS);
			dICMS = dpICMS / 100 * orig;

			dICMS = arredondarTruncar(dICMS, 2);

			strvICMS = fnFormatarValor("%.2f", dICMS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xmlICMS = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xmlICMS = fnAlterarValorTagXML(xmlICMS, "vICMS", strvICMS);
		} else {
			// sem pICMS o grupo não é atualizado e o retorno fica vazio
			xmlICMS = "";
		}
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			// pFCP is read from the input xml but written into xmlICMS.
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(Double.valueOf(sPFCP) / 100 * orig, 2);
				String sVBCFCP = fnFormatarValor("%.2f", orig);
				String sVFCP = fnFormatarValor("%.2f", dpFCP);
				xmlICMS = fnAlterarValorTagXML(xmlICMS, "vBCFCP", sVBCFCP);
				xmlICMS = fnAlterarValorTagXML(xmlICMS, "vFCP", sVFCP);
			}
		}
		/*Fim editar percentual FCP*/

		return xmlICMS;
	}

	/**
	 * vBCST is orig plus pMVAST percent of orig, and an empty pMVAST counts as 0. For example,
	 * orig 100.00, pMVAST 40, pICMSST 18 and pICMS 12 give vBCST 140.00 and vICMSST 25.20 - 12.00
	 * = 13.20.
	 */
	private String fnAtualizarICMS70(double orig, String xml) {
		String strICMS;
		String strvICMSST;

		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS")) / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		strICMS = fnFormatarValor("%.2f", daux);

		double vBCST = orig;
		String Sauxpaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (fnTaVazio(Sauxpaliv)) {
			Sauxpaliv = "0";
		}
		vBCST = vBCST + ((Double.valueOf(Sauxpaliv) / 100) * orig);
		vBCST = arredondarTruncar(vBCST, 2);

		double pICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
		double dvICMSST = (pICMSST / 100) * vBCST;
		// The own ICMS value is subtracted before rounding.
		dvICMSST = dvICMSST - daux;
		dvICMSST = arredondarTruncar(dvICMSST, 2);

		String strvBC = fnFormatarValor("%.2f", orig);
		String strvBCST = fnFormatarValor("%.2f", vBCST);
		strvICMSST = fnFormatarValor("%.2f", dvICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);

		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			// dpFCP stays 0 when pFCP is empty, so vFCPST below then subtracts nothing.
			double dpFCP = 0;
			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {

				dpFCP = arredondarTruncar(Double.valueOf(sPFCP) / 100 * orig, 2);
				String strvFCP = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCP", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCP", strvFCP);
			}

			String sPFCPST = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCPST)) {
				// vFCPST is pFCPST percent of vBCST minus vFCP. For example, 140.00 at 2 percent
				// minus 2.00 gives 0.80.
				double dpFCPST = arredondarTruncar(vBCST * (Double.valueOf(sPFCPST) / 100) - dpFCP, 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCPST);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual*/
		return xml;
	}

	/**
	 * modBC gates the own ICMS block and modBCST gates the ST block. The result is empty when
	 * neither block nor any FCP tag is updated.
	 */
	private String fnAtualizarICMS90(double orig, String xml) {
		double dvBC = 0;
		double daux;
		String strvICMS;
		double dpaux;
		String strvBC;
		String xmlRetorno;

		String smodBC = fnRetornarValorTagXML(xml, "modBC");
		if (!fnTaVazio(smodBC)) {
			dvBC = orig;
			String sreducaobase = fnRetornarValorTagXML(xml, "pRedBC");
			if (!fnTaVazio(sreducaobase)) {
				dpaux = Double.valueOf(sreducaobase);
				dvBC = dvBC - ((dpaux / 100) * orig);
				dvBC = arredondarTruncar(dvBC, 2);
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
			daux = (dpaux / 100) * dvBC;
			daux = arredondarTruncar(daux, 2);
			strvICMS = fnFormatarValor("%.2f", daux);
			strvBC = fnFormatarValor("%.2f", dvBC);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMS", strvICMS);
			xmlRetorno = xml;
		} else {
			// daux is 0 here, so vICMSST later is not reduced by any own ICMS.
			dvBC = 0;
			daux = 0;
			// sem modBC o retorno fica vazio, a menos que outro grupo seja atualizado
			xmlRetorno = "";
		}

		double dicmsst = 0;
		String smodBCST = fnRetornarValorTagXML(xml, "modBCST");
		if (!fnTaVazio(smodBCST)) {
			String pMVAST = fnRetornarValorTagXML(xml, "pMVAST");
			String reducaobaseST = fnRetornarValorTagXML(xml, "pRedBCST");

			// pMVAST takes precedence over pRedBCST. With neither present, vBCST is orig.
			if (!fnTaVazio(pMVAST)) {
				dicmsst = orig + ((Double.valueOf(pMVAST) / 100) * orig);
				dicmsst = arredondarTruncar(dicmsst, 2);
			} else if (!fnTaVazio(reducaobaseST)) {
				dicmsst = orig - ((Double.valueOf(reducaobaseST) / 100) * orig);
				dicmsst = arredondarTruncar(dicmsst, 2);
			} else {
				dicmsst = orig;
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));
			double dvICMSST = (dpaux / 100) * dicmsst;
			dvICMSST = dvICMSST - daux;
			dvICMSST = arredondarTruncar(dvICMSST, 2);
			strvBC = fnFormatarValor("%.2f", dicmsst);
			strvICMS = fnFormatarValor("%.2f", dvICMSST);
			xml = fnAlterarValorTagXML(xml, "vBCST", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMS);
			xmlRetorno = xml;

		}

		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			// This falls back to orig both when modBC is absent and when the computed base is
			// exactly 0.
			if (dvBC == 0)
				dvBC = orig;

			String sPFCP = fnRetornarValorTagXML(xml, "pFCP");
			if (!fnTaVazio(sPFCP)) {
				dpaux = Double.valueOf(sPFCP);

				double dpFCP = arredondarTruncar((dpaux / 100) * dvBC, 2);
				strvBC = fnFormatarValor("%.2f", dvBC);
				strvICMS = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCP", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCP", strvICMS);
				xmlRetorno = xml;
			}

			// As with dvBC, a zero ST base is replaced by orig for FCPST.
			if (dicmsst == 0)
				dicmsst = orig;

			sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				dpaux = Double.valueOf(sPFCP);

				double dpFCP = arredondarTruncar((dpaux / 100) * dicmsst, 2);
				strvBC = fnFormatarValor("%.2f", dicmsst);
				strvICMS = fnFormatarValor("%.2f", dpFCP);

				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBC);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvICMS);
				xmlRetorno = xml;
			}
		}
		/*Fim Editar percentual FCP*/
		
		return xmlRetorno;
	}

	/**
	 * vICMSST is pICMSST percent of orig, with no MVA and nothing subtracted. vBCST and the FCP
	 * tags are not touched.
	 */
	private String fnAtualizarICMSPart(double orig, String xml) {
		double dpICMS;
		double daux;
		String strICMS;
		double dpICMSST;
		String strICMSST;
		String strOrig;
		double dICMSST;

		dpICMS = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
		dpICMSST = Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST"));

		daux = dpICMS / 100 * orig;
		daux = arredondarTruncar(daux, 2);
		strICMS = fnFormatarValor("%.2f", daux);

		dICMSST = dpICMSST / 100 * orig;
		dICMSST = arredondarTruncar(dICMSST, 2);

		strOrig = fnFormatarValor("%.2f", orig);
		strICMSST = fnFormatarValor("%.2f", dICMSST);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vICMS", strICMS);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strICMSST);

		return xml;
	}

	/**
	 * An empty pMVAST is treated as "0". vBCST is formatted without arredondarTruncar. For
	 * example, orig 100.00, pMVAST 40 and pICMSST 18 give vBCST 140.00 and vICMSST 25.20.
	 */
	private String fnAtualizarICMSSN201(double orig, String xml) {
		double dvBCST = orig;
		String sauxaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (fnTaVazio(sauxaliv)) {
			sauxaliv = "0";
		}

		dvBCST = dvBCST + ((Double.valueOf(sauxaliv) / 100) * orig);

		// The own ICMS is not subtracted here, unlike in fnAtualizarICMS70.
		double daux = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * dvBCST;
		daux = arredondarTruncar(daux, 2);

		String strvBCST = fnFormatarValor("%.2f", dvBCST);
		String strvICMSST = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);
		
		/*Editar percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(dvBCST * (Double.valueOf(sPFCP) / 100), 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual FCP*/
		
		return xml;
	}

	/**
	 * This is the same calculation as fnAtualizarICMSSN201, except that an empty pMVAST simply
	 * skips the MVA addition.
	 */
	private String fnAtualizarICMSSN202(double orig, String xml) {
		double dvBCST = orig;

		String sauxaliv = fnRetornarValorTagXML(xml, "pMVAST");
		if (!fnTaVazio(sauxaliv)) {
			dvBCST = dvBCST + ((Double.valueOf(sauxaliv) / 100) * orig);
		}

		double daux = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * dvBCST;
		daux = arredondarTruncar(daux, 2);

		String strvBCST = fnFormatarValor("%.2f", dvBCST);
		String strvICMSST = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBCST", strvBCST);
		xml = fnAlterarValorTagXML(xml, "vICMSST", strvICMSST);
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				double dpFCP = arredondarTruncar(dvBCST * (Double.valueOf(sPFCP) / 100), 2);
				String strvFCPST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strvBCST);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strvFCPST);
			}
		}
		/*Fim editar percentual*/
		return xml;
	}

	/**
	 * modBC and modBCST gate their blocks independently. The result is empty when neither block
	 * nor FCPST is updated.
	 */
	private String fnAtualizarICMSSN900(double orig, String xml) {
		String strICMS;
		String strICMSST;
		String xmlRetorno;

		double dvBC = 0;
		double daux;
		String strvBC;
		String strvICMS;
		double dpaux;

		String smodBC = fnRetornarValorTagXML(xml, "modBC");
		if (!fnTaVazio(smodBC)) {
			dvBC = orig;
			String sreducaobase = fnRetornarValorTagXML(xml, "pRedBC");

			if (!fnTaVazio(sreducaobase)) {
				dpaux = Double.valueOf(sreducaobase);
				dvBC = dvBC - ((dpaux / 100) * orig);
				dvBC = arredondarTruncar(dvBC, 2);
			}

			dpaux = Double.valueOf(fnRetornarValorTagXML(xml, "pICMS"));
			daux = (dpaux / 100) * dvBC;

			daux = arredondarTruncar(daux, 2);

			strvBC = fnFormatarValor("%.2f", dvBC);
			strvICMS = fnFormatarValor("%.2f", daux);

			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vICMS", strvICMS);

			xmlRetorno = xml;
		} else {
			// sem modBC o retorno fica vazio, a menos que outro grupo seja atualizado
			xmlRetorno = "";
		}

		String smodBCST = fnRetornarValorTagXML(xml, "modBCST");
		if (!fnTaVazio(smodBCST)) {
			// dvBC is reused to hold the vICMSST amount, while vBCST is written as orig.
			dvBC = (Double.valueOf(fnRetornarValorTagXML(xml, "pICMSST")) / 100) * orig;
			dvBC = arredondarTruncar(dvBC, 2);

			strvBC = fnFormatarValor("%.2f", dvBC);
			strICMS = fnFormatarValor("%.2f", orig);

			xml = fnAlterarValorTagXML(xml, "vBCST", strICMS);
			xml = fnAlterarValorTagXML(xml, "vICMSST", strvBC);

			xmlRetorno = xml;
		}
		
		/*Editar Percentual FCP*/
		String settingNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		if (settingNT.matches("4\\.?00")) {
			String sPFCP = fnRetornarValorTagXML(xml, "pFCPST");
			if (!fnTaVazio(sPFCP)) {
				// FCPST always uses orig as its base in this method.
				double dpFCP = arredondarTruncar(orig * (Double.valueOf(sPFCP) / 100), 2);
				strICMS = fnFormatarValor("%.2f", orig);
				strICMSST = fnFormatarValor("%.2f", dpFCP);
				xml = fnAlterarValorTagXML(xml, "vBCFCPST", strICMS);
				xml = fnAlterarValorTagXML(xml, "vFCPST", strICMSST);
				xmlRetorno = xml;
			}
		}
		/*Fim editar percentual FCP*/
		
		return xmlRetorno;
	}

	/**
	 * vAliq is read as a percentage. For example, orig 50.00 and vAliq 5 give vISSQN 2.50.
	 */
	private String fnAtualizarISSQN(double orig, String xml) {
		String strISSQN;

		double daux = Double.valueOf(fnRetornarValorTagXML(xml, "vAliq"));
		daux = daux / 100 * orig;
		daux = arredondarTruncar(daux, 2);

		String strOrig = fnFormatarValor("%.2f", orig);
		strISSQN = fnFormatarValor("%.2f", daux);

		xml = fnAlterarValorTagXML(xml, "vBC", strOrig);
		xml = fnAlterarValorTagXML(xml, "vISSQN", strISSQN);

		return xml;
	}

	/**
	 * pPIS above 1 is read as a percent and anything else as a fraction. For example, orig 200.00
	 * with pPIS 1.65 gives 3.30, and pPIS 0.5 gives 100.00. Exactly 1 gives vPIS equal to orig.
	 */
	private String fnAtualizarPISAliq(double orig, String xml) {
		String strPIS;
		double dpPIS;

		// pPIS must be present, since it is parsed without an emptiness check.
		dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

		if (dpPIS > 1) {
			dpPIS = dpPIS / 100 * orig;
		} else {
			dpPIS = dpPIS * orig;
		}

		dpPIS = arredondarTruncar(dpPIS, 2);

		strPIS = fnFormatarValor("%.2f", dpPIS);
		String strvBC = fnFormatarValor("%.2f", orig);

		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);

		return xml;
	}

	/**
	 * Returns an empty string when pPIS is empty. Otherwise this uses the same percent or fraction
	 * rule as fnAtualizarPISAliq.
	 */
	private String fnAtualizarPISOutr(double orig, String xml) {
		String strPIS = "";
		double dpPIS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pPIS"))) {
			dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

			if (dpPIS > 1) {
				dpPIS = dpPIS / 100 * orig;
			} else {
				dpPIS = dpPIS * orig;
			}
			dpPIS = arredondarTruncar(dpPIS, 2);

			strPIS = fnFormatarValor("%.2f", dpPIS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * pCOFINS above 1 is a percent and anything else a fraction, as in fnAtualizarPISAliq. It is
	 * parsed without an emptiness check.
	 */
	private String fnAtualizarCOFINSAliq(double orig, String xml) {
		String strCOFINS;
		double dpCOFINS;

		dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

		if (dpCOFINS > 1) {
			dpCOFINS = dpCOFINS / 100 * orig;
		} else {
			dpCOFINS = dpCOFINS * orig;
		}

		dpCOFINS = arredondarTruncar(dpCOFINS, 2);

		strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
		String strvBC = fnFormatarValor("%.2f", orig);
		xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
		xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);

		return xml;
	}

	/**
	 * Returns an empty string when pCOFINS is empty.
	 */
	private String fnAtualizarCOFINSOutr(double orig, String xml) {
		String strCOFINS = "";
		double dpCOFINS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pCOFINS"))) {
			dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

			if (dpCOFINS > 1) {
				dpCOFINS = dpCOFINS / 100 * orig;
			} else {
				dpCOFINS = dpCOFINS * orig;
			}
			dpCOFINS = arredondarTruncar(dpCOFINS, 2);

			strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * Updates vBC and vPIS with the same rule as fnAtualizarPISOutr, including the empty return.
	 */
	private String fnAtualizarPISST(double orig, String xml) {
		String strPIS = "";
		double dpPIS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pPIS"))) {
			dpPIS = Double.valueOf(fnRetornarValorTagXML(xml, "pPIS"));

			if (dpPIS > 1) {
				dpPIS = dpPIS / 100 * orig;
			} else {
				dpPIS = dpPIS * orig;
			}

			dpPIS = arredondarTruncar(dpPIS, 2);

			strPIS = fnFormatarValor("%.2f", dpPIS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vPIS", strPIS);
		} else {
			xml = "";
		}

		return xml;
	}

	/**
	 * Updates vBC and vCOFINS with the same rule as fnAtualizarCOFINSOutr, including the empty
	 * return.
	 */
	private String fnAtualizarCOFINSST(double orig, String xml) {
		String strCOFINS = "";
		double dpCOFINS;

		if (!fnTaVazio(fnRetornarValorTagXML(xml, "pCOFINS"))) {
			dpCOFINS = Double.valueOf(fnRetornarValorTagXML(xml, "pCOFINS"));

			if (dpCOFINS > 1) {
				dpCOFINS = dpCOFINS / 100 * orig;
			} else {
				dpCOFINS = dpCOFINS * orig;
			}
			dpCOFINS = arredondarTruncar(dpCOFINS, 2);

			strCOFINS = fnFormatarValor("%.2f", dpCOFINS);
			String strvBC = fnFormatarValor("%.2f", orig);
			xml = fnAlterarValorTagXML(xml, "vBC", strvBC);
			xml = fnAlterarValorTagXML(xml, "vCOFINS", strCOFINS);
		} else {
			xml = "";
		}

		return xml;
	}

}
