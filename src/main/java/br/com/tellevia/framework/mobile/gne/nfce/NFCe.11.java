package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.gne.Utils;

public class NFCe extends Utils {

	private String[] fnTratarPISAliq(String dados[], String comprovante[]) {
		// Every comprovante value is parsed before pszvBC is checked, so price, quantity, discount
		// and other charges must all be numeric even when a base is supplied. Double.valueOf
		// throws on an empty or non-numeric string.
		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		Double valPrecoUnitario = Double.valueOf(psValPrecoUnitario);

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		Double valDesc = Double.valueOf(psValDesc);

		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		Double valOutr = Double.valueOf(psValOutr);

		Double valBaseCalculo = 0.0;
		Double valAliquota = 0.0;
		Double valPIS = 0.0;

		String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);

		// A base given in dados is used as it comes. Otherwise it is price times quantity, plus
		// other charges, minus discount, to two decimals. For example, 10.50 * 3 + 2.00 - 1.50 =
		// 32.00.
		if (!fnTaVazio(psValBaseCalculo)) {
			valBaseCalculo = Double.valueOf(psValBaseCalculo);
		} else {
			Double calculo = (valPrecoUnitario * valQuantidade);
			calculo = calculo + valOutr - valDesc;
			valBaseCalculo = arredondarTruncar(calculo, 2);
		}

		String pePIS = procurarTagPersistencia("pszpPIS", dados);

		valAliquota = Double.valueOf(pePIS);

		// A rate of 1 or more is read as a percentage and divided by 100; a rate below 1 is taken
		// as a fraction already. For example, 1.65 and 0.0165 both give 1.65 on a base of 100.00.
		// A rate of exactly 1 counts as 1%.
		if (valAliquota >= 1) {
			valPIS = (valAliquota / 100);
			valPIS = arredondarTruncar(valPIS* valBaseCalculo, 2);

		} else {
			valPIS = valAliquota * valBaseCalculo;
			valPIS = arredondarTruncar(valPIS, 2);

		}
		String szCST = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		String szVBaseCalculo = "PISvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
		// This writes the rate as it was entered, not the fraction used in the sum, so 0.0165 goes
		// out as "0.02".
		String pePIS1 = "PISpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		String pePIS2 = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valPIS);

		// Every result starts with dados[0], so dados must hold at least one entry.
		String[] dadosFormatados = {dados[0], szCST, szVBaseCalculo, pePIS1, pePIS2};

		return dadosFormatados;
	}

	/**
	 * This is the quantity model: the tax is the per-unit amount times the quantity. For example,
	 * 0.1234 * 3 = 0.3702, kept to two decimals.
	 */
	private String[] fnTratarPISQtde(String dados[], String comprovante[]) {
		String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);

		Double v2 = Double.valueOf(psValAliqProd);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		Double valAliqProd = (v2 * valQuantidade);
		valAliqProd = arredondarTruncar(valAliqProd, 2);

		String data[] = new String[5];

		data[0] = dados[0];

		data[1] = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		// The quantity and per-unit amount go out as the raw strings, unlike the ST variants,
		// which reformat them with four decimals.
		data[2] = "PISqBCProd" + D_CERQUILHA + psValQuantidade;

		data[3] = "PISvAliqProd" + D_CERQUILHA + psValAliqProd;

		data[4] = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliqProd);

		return data;
	}

	/**
	 * Only the CST is sent, and comprovante is not read.
	 */
	private String[] fnTratarPISNT(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "PISCST" + D_CERQUILHA + psCST};

	}

	/**
	 * The result always has seven entries. The fields of the model not in use are written as a tag
	 * with an empty value, so positions stay fixed.
	 */
	private String[] fnTratarPISOutr(String dados[], String comprovante[]) {
		String data[] = new String[7];
		data[0] = dados[0];
		data[1] = "PISCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);

		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValPis = procurarTagPersistencia("pszpPIS", dados);

		double valBaseCalculo = 0.0;
		double valCOFINS = 0.0;

		// A non-empty pszpPIS selects the percentage model. Otherwise pszvAliqProd must parse, or
		// Double.valueOf throws.
		if (!fnTaVazio(psValPis)) {
			String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);
			if (!fnTaVazio(psValBaseCalculo)) {
				valBaseCalculo = Double.valueOf(psValBaseCalculo);
			} else {
				String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
				double vUnitario = Double.valueOf(psValPrecoUnitario);
				String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
				double vQuantidade = Double.valueOf(psValQuantidade);
				String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
				double vDesc = Double.valueOf(psValDesc);
				String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
				double vOutr = Double.valueOf(psValOutr);

				valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
				valBaseCalculo = valBaseCalculo - vDesc;
				valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			}
			Double valPorcentagem = Double.valueOf(psValPis);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = valBaseCalculo * valPorcentagem;
				valCOFINS = arredondarTruncar(valCOFINS, 2);
			}

			data[2] = "PISvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[3] = "PISpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valPorcentagem);
			data[4] = "PISqBCProd" + D_CERQUILHA;
			data[5] = "PISvAliqProd" + D_CERQUILHA;

		} else {
			String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vQuantidade = Double.valueOf(psValQuantidade);
			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = vQuantidade * vAliqProd;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[2] = "PISvBC" + D_CERQUILHA;
			data[3] = "PISpPIS" + D_CERQUILHA;
			data[4] = "PISqBCProd" + D_CERQUILHA + psValQuantidade;
			data[5] = "PISvAliqProd" + D_CERQUILHA + psValAliqProd;
		}

		data[6] = "PISvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * The quantity is parsed before the branch, so both models need a numeric pszQuantidade.
	 */
	private String[] fnTratarPISST(String dados[], String comprovante[]) {
		String data[] = new String[6];

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double vQuantidade = Double.valueOf(psValQuantidade);


		data[0] = dados[0];

		Double valCOFINS = 0.0;


		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpPIS", dados);
		// Unlike the Aliq and Outr variants, this one never reads pszvBC. The base is always
		// computed from the comprovante values.
		if (!fnTaVazio(psValCOFINS)) {
			String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
			double vUnitario = Double.valueOf(psValPrecoUnitario);
			String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
			double vDesc = Double.valueOf(psValDesc);
			String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
			double vOutr = Double.valueOf(psValOutr);
			double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
			valBaseCalculo = valBaseCalculo - vDesc;

			Double valPorcentagem = Double.valueOf(psValCOFINS);
			// The base is kept to two decimals before the rate is applied, so the tax is computed
			// from the same value that is written to vBC.
			valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = arredondarTruncar(valBaseCalculo * valPorcentagem, 2);
			}

			data[1] = "PISSTvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[2] = "PISSTpPIS" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(psValCOFINS));
			data[3] = "PISSTqBCProd" + D_CERQUILHA;
			data[4] = "PISSTvAliqProd" + D_CERQUILHA;

		} else {
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = (vQuantidade * vAliqProd);
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[1] = "PISSTvBC" + D_CERQUILHA;
			data[2] = "PISSTpPIS" + D_CERQUILHA;
			// In this model the quantity and per-unit amount are rewritten with four decimals
			// rather than passed through.
			data[3] = "PISSTqBCProd" + D_CERQUILHA + fnFormatarValor("%.4f", vQuantidade);
			data[4] = "PISSTvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vAliqProd);
		}

		data[5] = "PISSTvPIS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * Only the CST is sent, and comprovante is not read.
	 */
	private String[] fnTratarPISSN(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "PISCST" + D_CERQUILHA + psCST};

	}


	/**
	 * This picks the handler from the pszImpostoCOFINS value. Any value not listed, including an
	 * empty one, returns null, so callers must check for it.
	 */
	private String[] fnTratarImpostoCOFINS(String dados[], String comprovante[]) {
		String aux = procurarTagPersistencia("pszImpostoCOFINS", dados);

		return (aux.equals("COFINSAliq") ? fnTratarCOFINSAliq(dados, comprovante)
				: aux.equals("COFINSQtde") ? fnTratarCOFINSQtde(dados,
				comprovante) : aux.equals("COFINSNT") ? fnTratarCOFINSNT(
				dados, comprovante) : aux.equals("COFINSOutr") ? fnTratarCOFINSOutr(
				dados, comprovante) : aux.equals("COFINSSN") ? fnTratarCOFINSSN(dados,
				comprovante) : null);
	}

	/**
	 * This mirrors fnTratarPISAliq with the COFINS tags and rate. The same preconditions and rate
	 * rule apply.
	 */
	private String[] fnTratarCOFINSAliq(String dados[], String comprovante[]) {
		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		Double valPrecoUnitario = Double.valueOf(psValPrecoUnitario);

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		Double valDesc = Double.valueOf(psValDesc);


		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		Double valOutr = Double.valueOf(psValOutr);


		Double valBaseCalculo = 0.0;
		Double valAliquota = 0.0;
		Double valCOFINS = 0.0;

		String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);

		if (!fnTaVazio(psValBaseCalculo)) {
			valBaseCalculo = Double.valueOf(psValBaseCalculo);
		} else {
			Double calculo = (valPrecoUnitario * valQuantidade);
			calculo = calculo + valOutr - valDesc;
			valBaseCalculo = arredondarTruncar(calculo, 2);
		}

		String peCofins = procurarTagPersistencia("pszpCOFINS", dados);

		valAliquota = Double.valueOf(peCofins);

		// A rate of 1 or more is a percentage and a smaller one is already a fraction, as in the
		// PIS variant.
		if (valAliquota >= 1) {
			valCOFINS = (valAliquota / 100);
			valCOFINS = arredondarTruncar(valCOFINS* valBaseCalculo, 2);

		} else {
			valCOFINS = valAliquota * valBaseCalculo;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

		}

		String szCST = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		String szVBaseCalculo = "COFINSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
		String peCOFINS1 = "COFINSpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		String peCOFINS2 = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		String[] dadosFormatados = {dados[0], szCST, szVBaseCalculo, peCOFINS1, peCOFINS2};

		return dadosFormatados;
	}

	/**
	 * The tax is the per-unit amount times the quantity, kept to two decimals. The inputs go out
	 * as received.
	 */
	private String[] fnTratarCOFINSQtde(String dados[], String comprovante[]) {

		String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);

		Double v2 = Double.valueOf(psValAliqProd);
		Double valQuantidade = Double.valueOf(psValQuantidade);

		Double valAliqProd = (v2 * valQuantidade);
		valAliqProd = arredondarTruncar(valAliqProd, 2);

		String data[] = new String[5];

		data[0] = dados[0];
		data[1] = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);
		data[2] = "COFINSqBCProd" + D_CERQUILHA + psValQuantidade;
		data[3] = "COFINSvAliqProd" + D_CERQUILHA + psValAliqProd;

		data[4] = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valAliqProd);;

		return data;
	}

	private String[] fnTratarCOFINSNT(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "COFINSCST" + D_CERQUILHA + psCST};

	}

	/**
	 * Seven fixed positions are used. The unused model's tags are written with empty values.
	 */
	private String[] fnTratarCOFINSOutr(String dados[], String comprovante[]) {
		String data[] = new String[7];
		data[0] = dados[0];
		data[1] = "COFINSCST" + D_CERQUILHA + procurarTagPersistencia("pszCST", dados);

		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpCOFINS", dados);

		double valBaseCalculo = 0.0;
		double valCOFINS = 0.0;

		// An empty pszpCOFINS falls back to the quantity model, which then needs a numeric
		// pszvAliqProd.
		if (!fnTaVazio(psValCOFINS)) {
			String psValBaseCalculo = procurarTagPersistencia("pszvBC", dados);
			if (!fnTaVazio(psValBaseCalculo)) {
				valBaseCalculo = Double.valueOf(psValBaseCalculo);
			} else {
				String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
				double vUnitario = Double.valueOf(psValPrecoUnitario);
				String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
				double vQuantidade = Double.valueOf(psValQuantidade);
				String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
				double vDesc = Double.valueOf(psValDesc);
				String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
				double vOutr = Double.valueOf(psValOutr);

				valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
				valBaseCalculo = valBaseCalculo - vDesc;
				valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			}
			Double valPorcentagem = Double.valueOf(psValCOFINS);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = valBaseCalculo * valPorcentagem;
				valCOFINS = arredondarTruncar(valCOFINS, 2);
			}

			data[2] = "COFINSvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			data[3] = "COFINSpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valPorcentagem);
			data[4] = "COFINSqBCProd" + D_CERQUILHA;
			data[5] = "COFINSvAliqProd" + D_CERQUILHA;

		} else {
			String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vQuantidade = Double.valueOf(psValQuantidade);
			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = vQuantidade * vAliqProd;
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[2] = "COFINSvBC" + D_CERQUILHA;
			data[3] = "COFINSpCOFINS" + D_CERQUILHA;
			data[4] = "COFINSqBCProd" + D_CERQUILHA + psValQuantidade;
			data[5] = "COFINSvAliqProd" + D_CERQUILHA + psValAliqProd;
		}

		data[6] = "COFINSvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	/**
	 * The quantity is parsed up front for both models. The base is always computed here and never
	 * read from pszvBC.
	 */
	private String[] fnTratarCOFINSST(String dados[], String comprovante[]) {
		String data[] = new String[6];

		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		Double vQuantidade = Double.valueOf(psValQuantidade);

		data[0] = dados[0];

		Double valCOFINS = 0.0;


		// os campos podem ser tratados tanto pelo modelo de porcentagem da
		// aliquota quanto pelo modelo de quantidade do produto da aliquota
		// (quando um das aliquotas for informada o outro nao sera necessario)
		String psValCOFINS = procurarTagPersistencia("pszpCOFINS", dados);
		if (!fnTaVazio(psValCOFINS)) {
			String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
			double vUnitario = Double.valueOf(psValPrecoUnitario);
			String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
			double vDesc = Double.valueOf(psValDesc);
			String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
			double vOutr = Double.valueOf(psValOutr);
			double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
			valBaseCalculo = valBaseCalculo - vDesc;

			Double valPorcentagem = Double.valueOf(psValCOFINS);
			valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);
			if (valPorcentagem >= 1) {
				valCOFINS = (valPorcentagem / 100);
				valCOFINS = arredondarTruncar(valBaseCalculo * valCOFINS, 2);
			} else {
				valCOFINS = arredondarTruncar(valBaseCalculo * valPorcentagem, 2);
			}

			data[1] = "COFINSSTvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);
			// The rate is parsed again from the original string, which gives the same value as
			// valPorcentagem.
			data[2] = "COFINSSTpCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", Double.valueOf(psValCOFINS));
			data[3] = "COFINSSTqBCProd" + D_CERQUILHA;
			data[4] = "COFINSSTvAliqProd" + D_CERQUILHA;

		} else {
			String psValAliqProd = procurarTagPersistencia("pszvAliqProd", dados);

			Double vAliqProd = Double.valueOf(psValAliqProd);

			valCOFINS = (vQuantidade * vAliqProd);
			valCOFINS = arredondarTruncar(valCOFINS, 2);

			data[1] = "COFINSSTvBC" + D_CERQUILHA;
			data[2] = "COFINSSTpCOFINS" + D_CERQUILHA;
			data[3] = "COFINSSTqBCProd" + D_CERQUILHA + fnFormatarValor("%.4f", vQuantidade);
			data[4] = "COFINSSTvAliqProd" + D_CERQUILHA + fnFormatarValor("%.4f", vAliqProd);
		}

		data[5] = "COFINSSTvCOFINS" + D_CERQUILHA + fnFormatarValor("%.2f", valCOFINS);

		return data;
	}

	private String[] fnTratarCOFINSSN(String dados[], String comprovante[]) {
		String psCST = procurarTagPersistencia("pszCST", dados);

		return new String[]{dados[0], "COFINSCST" + D_CERQUILHA + psCST};

	}

	/**
	 * Only "ISSQN" is handled. Any other value returns null.
	 */
	private String[] fnTratarImpostoISS(String dados[], String comprovante[]) {
		String aux = procurarTagPersistencia("pszImpostoISS", dados);

		return (aux.equals("ISSQN") ? fnTratarISSQN(dados, comprovante)
				: null);
	}

	private String[] fnTratarISSQN(String dados[], String comprovante[]) {
		// Exactly 17 entries are written below: six fixed, five optional and six trailing. Adding
		// a field means changing this size.
		String data[] = new String[17];
		double valAliquota = 0.0;

		String psValPrecoUnitario = procurarTagPersistencia("pszPrecoUnitario", comprovante);
		double vUnitario = Double.valueOf(psValPrecoUnitario);
		String psValQuantidade = procurarTagPersistencia("pszQuantidade", comprovante);
		double vQuantidade = Double.valueOf(psValQuantidade);
		String psValDesc = procurarTagPersistencia("pszvDesc", comprovante);
		double vDesc = Double.valueOf(psValDesc);
		String psValOutr = procurarTagPersistencia("pszvOutr", comprovante);
		double vOutr = Double.valueOf(psValOutr);

		// The ISSQN base is always computed from the comprovante and is never taken from dados.
		// For example, 20.00 * 2 + 0 - 5.00 = 35.00.
		double valBaseCalculo = (vUnitario * vQuantidade) + vOutr;
		valBaseCalculo = valBaseCalculo - vDesc;
		valBaseCalculo = arredondarTruncar(valBaseCalculo, 2);

		String psValAliq = procurarTagPersistencia("pszvAliq", dados);
		valAliquota = Double.valueOf(psValAliq);

		// The entered percentage is kept here because valAliquota is overwritten next, and vAliq
		// reports the percentage with four decimals.
		double valAliquotaPorcentagem = valAliquota;
		// The rate here is always treated as a percentage, with no check for values below 1,
		// unlike PIS and COFINS.
		valAliquota = arredondarTruncar(valAliquota / 100, 2);
		valAliquota = valAliquota * valBaseCalculo;
		int posicaoData = 0;
		valAliquota = arredondarTruncar(valAliquota, 2);

		data[posicaoData++] = dados[0];
		data[posicaoData++] = "ISSQNvBC" + D_CERQUILHA + fnFormatarValor("%.2f", valBaseCalculo);

		data[posicaoData++] = "ISSQNvAliq" + D_CERQUILHA + fnFormatarValor("%.4f", valAliquotaPorcentagem);
		data[posicaoData++] = "ISSQNvISSQN" + D_CERQUILHA + fnFormatarValor("%.2f", valAliquota);
		data[posicaoData++] = "ISSQNcMunFG" + D_CERQUILHA + procurarTagPersistencia("pszcMunFG", dados);
		data[posicaoData++] = "ISSQNcListServ" + D_CERQUILHA + procurarTagPersistencia("pszcListServ", dados);

		//campos opcionais

		if (!fnTaVazio(procurarTagPersistencia("pszvDeducao", dados))) {
			Double valDeducao = Double.valueOf(procurarTagPersistencia("pszvDeducao", dados));
			data[posicaoData++] = "ISSQNvDeducao" + D_CERQUILHA + fnFormatarValor("%.2f", valDeducao);
		} else {
			data[posicaoData++] = "ISSQNvDeducao" + D_CERQUILHA;
		}


		if (!fnTaVazio(procurarTagPersistencia("pszvOutro", dados))) {
			Double valOutro = Double.valueOf(procurarTagPersistencia("pszvOutro", dados));
			data[posicaoData++] = "ISSQNvOutro" + D_CERQUILHA + fnFormatarValor("%.2f", valOutro);
		} else {
			data[posicaoData++] = "ISSQNvOutro" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvDescIncond", dados))) {
			Double valDescIncond = Double.valueOf(procurarTagPersistencia("pszvDescIncond", dados));
			data[posicaoData++] = "ISSQNvDescIncond" + D_CERQUILHA + fnFormatarValor("%.2f", valDescIncond);
		} else {
			data[posicaoData++] = "ISSQNvDescIncond" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvDescCond", dados))) {
			Double valDescCond = Double.valueOf(procurarTagPersistencia("pszvDescCond", dados));
			data[posicaoData++] = "ISSQNvDescCond" + D_CERQUILHA + fnFormatarValor("%.2f", valDescCond);
		} else {
			data[posicaoData++] = "ISSQNvDescCond" + D_CERQUILHA;
		}

		if (!fnTaVazio(procurarTagPersistencia("pszvISSRet", dados))) {
			Double valISSRet = Double.valueOf(procurarTagPersistencia("pszvISSRet", dados));
			data[posicaoData++] = "ISSQNvISSRet" + D_CERQUILHA + fnFormatarValor("%.2f", valISSRet);
		} else {
			data[posicaoData++] = "ISSQNvISSRet" + D_CERQUILHA;
		}

		// These are copied as received, without parsing or formatting.
		data[posicaoData++] = "ISSQNindISS" + D_CERQUILHA + procurarTagPersistencia("pszindISS", dados);
		data[posicaoData++] = "ISSQNcServico" + D_CERQUILHA + procurarTagPersistencia("pszcServico", dados);
		data[posicaoData++] = "ISSQNcMun" + D_CERQUILHA + procurarTagPersistencia("pszcMun", dados);
		data[posicaoData++] = "ISSQNcPais" + D_CERQUILHA + procurarTagPersistencia("pszcPais", dados);
		data[posicaoData++] = "ISSQNnProcesso" + D_CERQUILHA + procurarTagPersistencia("psznProcesso", dados);;
		data[posicaoData++] = "ISSQNindIncentivo" + D_CERQUILHA + procurarTagPersistencia("pszindIncentivo", dados);

		return data;
	}

}
