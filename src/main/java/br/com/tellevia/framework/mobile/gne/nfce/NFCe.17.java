package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Totals the NFC-e kept in persistence. Each item lives in section "02" under its 1-based number,
 * and the totals are written back through fnGerarPersistencia with section code 3.
 */
public class NFCe extends Utils {

    PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

	/**
	 * pszParam[0] is the type, pszParam[1] the value. A type containing "%" means a percentage;
	 * without it the value is an amount. "A" adds to vOutro and "D" adds to vDesc. Runs only when
	 * fnVerificarEstadoNota(3) returns 1, and on success leaves EstadoCFe at "3".
	 */
	public int fnTotalizarNFCePersistencia(String[] pszParam) throws TelleviaException {
		if (fnVerificarEstadoNota(3) == 1) {
			// A note with no items cannot be totalled, so it fails with -133 before any parameter
			// is looked at.
			if(getTotalItens() < 1)
				throw new TelleviaException(-133, "Nao ha itens a serem totalizados");

			double dValorTotalItens = 0.00, dValorAux, dValorVoIS = 0.00, dValorAuxVoIS;

			// Every entry must be non-empty. An empty one fails with -99 before anything is
			// converted.
			for(String psz: pszParam){
				if(fnTaVazio(psz)) {
					throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
				}
			}

			// Rewrites the caller's array in place, so Double.valueOf below and the SAT path both
			// see the normalized separator.
			for (int i = 0; i < pszParam.length; ++i) {
				pszParam[i] = fnTratarSeparadorDecimais(pszParam[i]);
			}

			// Negatives are rejected here, so iValor below can only be 0 or 1.
			if(Double.valueOf(pszParam[1]) < 0) {
				throw new TelleviaException(-99, "Parametro com valor negativo");
			}

			String[] szParametros = {"pszTipoDescAcresc", "pszValorDescAcresc"};
			int[] iTipoParametros = {2, 1};
			int[] iTamanhoParametros = {2, 15};

			// On failure the validator's own return code becomes the exception code.
			if(fnValidarParametro(szParametros, pszParam, iTipoParametros, iTamanhoParametros) != 1) {
				int retValidarParametros = fnValidarParametro(szParametros, pszParam, iTipoParametros, iTamanhoParametros);
				throw new TelleviaException(retValidarParametros, "Erro ao validar parametros da totalizacao");
			}

			// With SAT enabled the rest of the method is skipped, but only after the checks above
			// have run.
			String pszInfoEstendida = pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1);
			if (pszInfoEstendida.equals("1")){
				return fnTotalizarSATPersistencia(pszParam);
			}

            // First pass, net total of all items as vProd + vOutro - vDesc, with a missing field
            // counted as 0. For example, items of 10.00 and 30.00 give 40.00.
            int iContItens = getContadorItens();
            for (int i = 1; i <= iContItens; i++) {
				String pszValorVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
				dValorAux = !fnTaVazio(pszValorVProd)? Double.valueOf(pszValorVProd) : 0.00;
				String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
				dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
				String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
				dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
				dValorTotalItens = dValorTotalItens + dValorAux + dValorAuxVoIS - dValorVoIS;
            }

            double dValor = Double.valueOf(pszParam[1]);
            // A zero value skips the apportioning and the tax update, and takes the branch that
            // removes the lei* fields.
            int iValor = (dValor > 0) ? 1 : ((dValor == 0) ? 0 : -1);
			if (iValor > 0) {
				// Turns an amount into a percentage of the net total, e.g. 4.00 on 40.00 gives 10.
				// A zero net total makes this infinite, which the next check rejects.
				if (!(pszParam[0].trim()).contains("%")) {
					dValor = dValor * 100 / dValorTotalItens;
				}

				// Only values above 100% are rejected. Exactly 100% goes on to the apportioning.
				if (dValor > 100) {
					throw new TelleviaException(-35, "Desconto/Acrescimo nao pode ser igual ou maior que o valor total");
				}

                double dPercentual = dValor / 100;
                double dPrecUnit;
                double dPorcItem;
                // Amount left to spread across the items, kept to 2 decimals, e.g. 40.00 × 0.10 =
                // 4.00.
                double dDivisaoDesconto = arredondarTruncar((dValorTotalItens * dPercentual), 2);

                double dMaiorValor = 0.00;
				String pszValorVPropd;
				int iMaiorItem = 0;
                // Second pass: each item gets its net value times the percentage, capped by what
                // remains. Items of 10.00 and 30.00 at 10% get 1.00 and 3.00.
                for (int i = 1; i <= iContItens; i++) {
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					dPrecUnit = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
					String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
					String pszValorVOutro  = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					dPorcItem = (dPrecUnit + dValorAuxVoIS - dValorVoIS) * dPercentual;

					dPorcItem = arredondarTruncar(dPorcItem, 2);
                    // Once less than a cent remains, the later items are left untouched.
                    if (dDivisaoDesconto < 0.01) {
                        break;
                    }

                    if (dPorcItem > dDivisaoDesconto) {
                        dPorcItem = dDivisaoDesconto;
                        dPorcItem = arredondarTruncar(dPorcItem, 2);
                    }

					// "A" is tested before "D", so a type containing both letters is treated as
					// "A". A type with neither letter changes no item.
					if (pszParam[0].trim().contains("A")) {
						dDivisaoDesconto -= dPorcItem;
						dValorAux = dValorAuxVoIS + dPorcItem;
						pszValorVPropd = fnFormatarValor("%.2f",dValorAux);
						objPersistenciaAuxiliar.fnAlterarValorPersistencia("02","" + i, "vOutro", pszValorVPropd);
					} else if (pszParam[0].trim().contains("D")) {
						dDivisaoDesconto -= dPorcItem;
						dValorVoIS = dValorVoIS + dPorcItem;
						pszValorVPropd = fnFormatarValor("%.2f",dValorVoIS);
						objPersistenciaAuxiliar.fnAlterarValorPersistencia("02","" + i, "vDesc", pszValorVPropd);
					}

					// The comparison is strict, so among equal shares the first item wins. If no
					// share is positive, iMaiorItem stays 0.
					if (dPorcItem > dMaiorValor) {
						dMaiorValor = dPorcItem;
						iMaiorItem = i;
					} 
				}

				// o resto do rateio vai para o item com a maior parcela
				if (dDivisaoDesconto > 0) {
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vProd");
					if(!fnTaVazio(pszValorVPropd))
					    Double.valueOf(pszValorVPropd);
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vDesc");
					if(!fnTaVazio(pszValorVPropd)) {
                        dValorVoIS = Double.valueOf(pszValorVPropd);
					}
					pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + iMaiorItem, "vOutro");
					if(!fnTaVazio(pszValorVPropd))
					    Double.valueOf(pszValorVPropd);

					// The leftover is added to the vDesc already stored on that item.
					if (pszParam[0].trim().contains("D")) {
						pszValorVPropd = fnFormatarValor("%.2f", dValorVoIS + dDivisaoDesconto);
                        objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", "" + iMaiorItem, "vDesc", pszValorVPropd);
					} else if (pszParam[0].trim().contains("A")) {
						pszValorVPropd = fnFormatarValor("%.2f", dValorVoIS);
                        objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", "" + iMaiorItem, "vDesc", pszValorVPropd);
					}
				}
			}

            // Runs for every call, including a zero value. Any vDesc or vOutro equal to zero is
            // removed so it does not stay on the item.
            for (int i = 1; i <= iContItens; i++) {
				String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
				double dValorDesconto = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
				String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i , "vOutro");
				double dValorOutros = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
				if (dValorDesconto == 0.00) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", "" + i, "vDesc");
				}
				if (dValorOutros == 0.00) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", "" + i, "vOutro");
				}
			}

			// Each item's taxes are recomputed on its new net value. The first failure aborts with
			// -133 and the item number, after the earlier items were already updated.
			if (iValor > 0) {
                for (int i = 1; i <= iContItens; i++) {
				    String pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
                    double dValorVProd = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
                    String pszValorDescaux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
                    double dValorDescaux = !fnTaVazio(pszValorDescaux)? Double.valueOf(pszValorDescaux) : 0.00;
                    String pszValorOutaux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
                    double dValorOutaux = !fnTaVazio(pszValorOutaux)? Double.valueOf(pszValorOutaux) : 0.00;
                    double dValorVoIItem = (dValorVProd + dValorOutaux) - dValorDescaux;

                    int iRetornoImpostos = fnAtualizarImpostos((i + ""), dValorVoIItem);
					if (iRetornoImpostos != 1) {
						throw new TelleviaException(-133, "Erro ao atualizar impostos do item "+i);
					}
				}
            } else {
                for (int i = 1; i <= iContItens; i++) {
                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoFederal");

                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoEstadual");

                    objPersistenciaAuxiliar.fnRemoverValorPersistencia("02","" + i, "leiImpostoMunicipal");
                }
            }
			// Item changes are committed before the totals pass reads whole item lines back.
			objPersistenciaAuxiliar.fnAtualizarPersistencia();

			// Slots 28 to 31 are filled only for the 4.00 layout; otherwise they stay null.
			String[] pszParamAux = new String[32];
            // The pattern below accepts both "4.00" and "400".
            String _pszValorAtual = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
			String pszDataCompetencia = "";
			double
                    dTotalProdutos = 0.00,
                    dTotalDescontos = 0.00,
                    dTotalOutrasDespesas = 0.00,
                    dTotalRetencoes = 0.00,
                    dTotalBaseCalculo = 0.00,
                    dTotalImpostos = 0.00,
                    dTotalBaseISS = 0.00,
                    dTotalISS = 0.00,
                    dTotalPISISS = 0.00,
                    dTotalCOFINSISS = 0.00,
                    dTotalPIS = 0.00,
                    dTotalDeducao = 0.00,
                    dTotalCOFINS = 0.00,
                    dTotalDescIncond = 0.00,
                    dTotalTributos = 0.00,
                    dTotalDescCond = 0.00,
                    dTotalServicos = 0.00,
                    dTotalISSRet = 0.00,
                    dTotalNF = 0.00,
                    dTotalBaseST = 0.00,
                    dTotalFrete = 0.00,
                    dTotalImpostosRetidos = 0.00,
                    dTotalSeguro = 0.00,
                    dTotalIpi = 0.00,
                    dTotalImportacao = 0.00,
                    dTotalOutrasRetencoes = 0.00,
                    dTotalRegEspTrib = 0.00,
                    pszDescIncondAux = 0.00,
                    pszVVaross = 0.00,
                    dw_ICMSFCP = 0.00,
                    dw_ICMSFCPST = 0.00,
                    dw_ICMSFCPSTRet = 0.00,
                    dw_ICMSIPIDevolvido = 0.00;
			// An item line is classified as ICMS first and ISSQN second. A line containing both
			// counts as ICMS, and a line with neither adds nothing.
			for (int i = 1; i <= iContItens; i++) {
                String pszLinhaAthual = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", "" + i);
                String pszPegarValorAux;

				if (pszLinhaAthual.contains("ICMS")) {
					String pszLinhaAtual = fnRetornarValorTagXML(pszLinhaAthual, "ICMS");
					// These ICMS groups add nothing to the base. Every other group takes vBC from
					// the line's ICMS tag, or the item's net value when the tag is empty.
					if (!(pszLinhaAtual.contains("ICMS30") ||
							pszLinhaAtual.contains("ICMS40") ||
							pszLinhaAtual.contains("ICMS60") ||
							pszLinhaAtual.contains("ICMSSN102") ||
							pszLinhaAtual.contains("ICMSSN500"))) {
						pszPegarValorAux = fnRetornarValorTagXML(pszLinhaAtual, "vBC");
						if(!fnTaVazio(pszPegarValorAux)){
							dTotalBaseCalculo += Double.valueOf(pszPegarValorAux);
						}
						else {
						    String pszValorProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
							double dValorVProd = !fnTaVazio(pszValorProd)? Double.valueOf(pszValorProd) : 0.00;
							String pszValorDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
							double dValorDesc = !fnTaVazio(pszValorDesc)? Double.valueOf(pszValorDesc) : 0.00;
							String pszValorOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
							double dValorOutro = !fnTaVazio(pszValorOutro)? Double.valueOf(pszValorOutro) : 0.00;
							dTotalBaseCalculo += (dValorVProd + dValorOutro - dValorDesc);
						}
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalImpostos += Double.valueOf(pszPegarValorAux);
					}
					// vICMSDeson is later subtracted from vNF.
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMSDeson");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalRetencoes += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vBCST");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalBaseST += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vICMSST");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalImpostosRetidos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalProdutos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFrete");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalFrete += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalDescontos += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vPIS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalPIS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vCOFINS");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalCOFINS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalOutrasDespesas += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vTotTrib");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalTributos += Double.valueOf(pszPegarValorAux);
					}
                    // The FCP and returned-IPI totals are collected only for the 4.00 layout,
                    // matching slots 28 to 31.
                    if(_pszValorAtual.matches("4\\.?00")) {
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCP");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCP += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCPST");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCPST += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vFCPSTRet");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSFCPSTRet += Double.valueOf(pszPegarValorAux);
                        }
                        pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vIPIDevol");
                        if(!fnTaVazio(pszPegarValorAux)){
                            dw_ICMSIPIDevolvido += Double.valueOf(pszPegarValorAux);
                        }
                    }
				} else if (pszLinhaAthual.contains("ISSQN")) {
					// For an ISSQN item, vProd counts as a service, not as a product.
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalServicos += Double.valueOf(pszPegarValorAux);
					}
					String pszValorVPropd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vProd");
					double dValorVProd = !fnTaVazio(pszValorVPropd)? Double.valueOf(pszValorVPropd) : 0.00;
					String pszValorVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDesc");
					dValorVoIS = !fnTaVazio(pszValorVDesc)? Double.valueOf(pszValorVDesc) : 0.00;
					String pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					// getvBCISSQN is indexed from 0 while items are numbered from 1. An empty
					// value falls back to the item's net value.
					pszPegarValorAux = getvBCISSQN(i-1);
					dTotalBaseISS += !fnTaVazio(pszPegarValorAux)? Double.valueOf(pszPegarValorAux): (dValorVProd + dValorAuxVoIS - dValorVoIS);

					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vISSQN");
					if(!fnTaVazio(pszPegarValorAux)){
						dTotalISS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vPIS");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalPISISS += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vCOFINS");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalCOFINSISS += Double.valueOf(pszPegarValorAux);
					}
                    // The competence date is today's date in the default time zone, rewritten for
                    // each ISSQN item. It stays empty when there are none.
                    SimpleDateFormat dfDestino = new SimpleDateFormat("yyyy-MM-dd");
                    Date data = new Date(System.currentTimeMillis());
                    pszDataCompetencia = dfDestino.format(data);
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDeducao");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDeducao += Double.valueOf(pszPegarValorAux);
					}
					pszValorVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vOutro");
					dValorAuxVoIS = !fnTaVazio(pszValorVOutro)? Double.valueOf(pszValorVOutro) : 0.00;
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDescIncond");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDescIncond += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vDescCond");
					if(!fnTaVazio(pszPegarValorAux)){
					    dTotalDescCond += Double.valueOf(pszPegarValorAux);
					}
					pszPegarValorAux = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", "" + i, "vISSRet");
                    if(!fnTaVazio(pszPegarValorAux))
                        dTotalISSRet += Double.valueOf(pszPegarValorAux);
					// ISSQN discounts and other charges are kept apart from the ICMS ones, then
					// folded into vNF and into the vDesc and vOutro totals.
					pszDescIncondAux += dValorVoIS;
					pszVVaross += dValorAuxVoIS;
				}
			}

			// For example, products 40.00 with discount 4.00 plus a service of 20.00 with discount
			// 2.00 give a vNF of 54.00.
			dTotalNF = (dTotalProdutos - dTotalDescontos - dTotalRetencoes) +
                        dTotalImpostosRetidos + dw_ICMSFCPST +  dTotalFrete + dTotalSeguro +
                        dTotalOutrasDespesas + dTotalIpi + dTotalImportacao + dTotalServicos -
			            pszDescIncondAux + pszVVaross;

			pszParamAux[0] = "ICMSTotvBC" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseCalculo);
			pszParamAux[1] = "ICMSTotvICMS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImpostos);
			pszParamAux[2] = "ICMSTotvICMSDeson" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalRetencoes);
			pszParamAux[3] = "ICMSTotvBCST" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseST);
			pszParamAux[4] = "ICMSTotvST" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImpostosRetidos);
			pszParamAux[5] = "ICMSTotvProd" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalProdutos);
			pszParamAux[6] = "ICMSTotvFrete" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalFrete);
			pszParamAux[7] = "ICMSTotvSeg" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalSeguro);
			// Includes the ISSQN items' discounts, matching what vNF subtracts.
			pszParamAux[8] = "ICMSTotvDesc" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescontos + pszDescIncondAux);
			pszParamAux[9] = "ICMSTotvII" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalImportacao); 
			pszParamAux[10] = "ICMSTotvIPI" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalIpi);
			pszParamAux[11] = "ICMSTotvPIS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalPIS);
			pszParamAux[12] = "ICMSTotvCOFINS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalCOFINS);
			// Includes the ISSQN items' other charges, matching what vNF adds.
			pszParamAux[13] = "ICMSTotvOutro" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalOutrasDespesas + pszVVaross);
			pszParamAux[14] = "ICMSTotvNF" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalNF);
			pszParamAux[15] = "ICMSTotvTotTrib" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalTributos);

			pszParamAux[16] = "ISSQNTotvServ" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalServicos);
			pszParamAux[17] = "ISSQNTotvBC" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalBaseISS);
			pszParamAux[18] = "ISSQNTotvISS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalISS);
			pszParamAux[19] = "ISSQNTotvPIS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalPISISS);
			pszParamAux[20] = "ISSQNTotvCOFINS" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalCOFINSISS);
			pszParamAux[21] = "ISSQNTotdCompet" +D_CERQUILHA+ pszDataCompetencia;
			pszParamAux[22] = "ISSQNTotvDeducao" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDeducao);
			pszParamAux[23] = "ISSQNTotvOutro" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalOutrasRetencoes);
			pszParamAux[24] = "ISSQNTotvDescIncond" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescIncond);
			pszParamAux[25] = "ISSQNTotvDescCond" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalDescCond);
			pszParamAux[26] = "ISSQNTotvISSRet" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalISSRet);
			pszParamAux[27] = "ISSQNTotcRegTrib" +D_CERQUILHA+ fnFormatarValor("%.2f", dTotalRegEspTrib);
            
            if(_pszValorAtual.matches("4\\.?00")) {
                pszParamAux[28] = "ICMSTotvFCP" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCP);
                pszParamAux[29] = "ICMSTotvFCPST" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCPST);
                pszParamAux[30] = "ICMSTotvFCPSTRet" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSFCPSTRet);
                pszParamAux[31] = "ICMSTotvIPIDevol" +D_CERQUILHA+ fnFormatarValor("%.2f", dw_ICMSIPIDevolvido);
            }

            // This return code becomes the method's result.
            int retObjPersistenciaAuxiliar = objPersistenciaAuxiliar.fnGerarPersistencia(pszParamAux, 3);

			// Extended info 8 is "vBC;vICMS;vPIS;vCOFINS". Info 1 is vNF and info 9 is vTotTrib.
			setInfoEstendida(8, fnFormatarValor("%.2f", dTotalBaseCalculo) + ";" + fnFormatarValor("%.2f", dTotalImpostos) + ";" + fnFormatarValor("%.2f", dTotalPIS) + ";" + fnFormatarValor("%.2f", dTotalCOFINS));
			setInfoEstendida(1, fnFormatarValor("%.2f", dTotalNF));
			setInfoEstendida(9, fnFormatarValor("%.2f", dTotalTributos));
			// Must follow the totals pass, which reads getvBCISSQN.
			fnLimparvBC();

			// The state advances only after the totals are generated. Any exception above leaves
			// it unchanged.
			RegAlterarValor("CONFIGURACAO\\EstadoCFe","3",1);
			return retObjPersistenciaAuxiliar;
		} else {
			// Asked again only to obtain the code used in the exception.
			int iRetornoEstadoNota = fnVerificarEstadoNota(3);
			throw new TelleviaException(iRetornoEstadoNota, "NFCe fora do estado necessario para totalizar");
		}
	}
}
