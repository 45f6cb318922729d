package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Builds the ICMS tax configuration for an NFC-e item. Each method validates its fields, writes
 * them as name + D_CERQUILHA + value into a fixed-size array and passes it to setImpostoICMS. Any
 * invalid field throws TelleviaException(-99) before the array is handed over. The return value is
 * always 1.
 */
public class NFCe extends Utils {

    /**
     * ICMS20: orig, cst, modBC, pRedBC and pICMS are required. vBC, vICMS, the FCP trio and the
     * desoneration pair are optional. An optional field left empty keeps its array slot null
     * rather than an empty entry.
     */
    private int fnConfImpostoICMS20(String orig, String cst, String modBC, String pRedBC, String vBC, String pICMS, String vICMS, String vBCFCP, String pFCP, String vFCP, String vICMSDeson, String motDesICMS) {

        // Only "4.00" or "400" count as NT 4.00, because matches() tests the whole string. Any
        // other value makes the FCP fields silently ignored.
        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        // Normalization runs before the emptiness and format checks, so both checks see the
        // normalized text. orig, cst, modBC and motDesICMS are not normalized.
        pRedBC = fnNormalizarDecimais(pRedBC);
        vBC = fnNormalizarDecimais(vBC);
        pICMS = fnNormalizarDecimais(pICMS);
        vICMS = fnNormalizarDecimais(vICMS);
        vBCFCP = fnNormalizarDecimais(vBCFCP);
        pFCP = fnNormalizarDecimais(pFCP);
        vFCP = fnNormalizarDecimais(vFCP);
        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        // Size 14 covers indexes 0..13 listed below. Adding a tag means growing the array and
        // keeping the slot order, since the layout is positional.
        String pszParam[] = new String[14]; // Array de string para armazenar os valores da configuracao do imposto

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS20";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Modalidade de determinacao da BC do ICMS(modBC). 1 digito
         * indice 5: Tag Percentual da reducao de BC(pRedBC). 3,2 a 4
         * indice 6: Tag Valor da BC do ICMS(vBC). 13,2
         * indice 7: Tag Aliquota do imposto(pICMS). 3,2 a 4
         * indice 8: Tag Valor do ICMS(vICMS). 13,2
         * Campos da versao 4.00 da NT
         * indice 9: Tag Valor da BC do FCP(vBCFCP). 13,2
         * indice 10: Tag Percentual do FCP(pFCP). 3,2 a 4
         * indice 11: Tag Valor do FCP(vFCP). 13,2
         *
         * indice 12: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 13: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */
        if (fnTaVazio(orig) || fnTaVazio(cst) || fnTaVazio(modBC) || fnTaVazio(pRedBC) || fnTaVazio(pICMS)) {
            // The required fields are tested after normalization. A value that normalizes to empty
            // is rejected here, not by its regex.
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS20 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            if (!modBC.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
            } else {
                pszParam[4] = "modBC" + D_CERQUILHA + modBC;
            }

            // Percentages need 1-3 integer digits, a dot and 2-4 decimals. For example "18.00" and
            // "100.0000" pass, while "18", "18.5" and "18,00" fail.
            if (!pRedBC.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
            } else {
                pszParam[5] = "pRedBC" + D_CERQUILHA + pRedBC;
            }

            // The base is recorded before its emptiness and format checks. An empty vBC is still
            // stored this way, and a malformed one is stored before the exception below.
            setvBCICMS(vBC);
            if (!fnTaVazio(vBC)) {

                // Values need 1-13 integer digits and exactly 2 decimals. For example "1234.56"
                // passes, while "1234.5" and "1234.567" fail.
                if (!vBC.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                } else {
                    pszParam[6] = "vBC" + D_CERQUILHA + vBC;
                }
            }

            if (!pICMS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
            } else {
                pszParam[7] = "pICMS" + D_CERQUILHA + pICMS;
            }

            if (!fnTaVazio(vICMS)) {
                if (!vICMS.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                } else {
                    pszParam[8] = "vICMS" + D_CERQUILHA + vICMS;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                if (!fnTaVazio(vBCFCP)) {
                    if (!vBCFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCP invalido");
                    } else {
                        pszParam[9] = "vBCFCP" + D_CERQUILHA + vBCFCP;
                    }
                }

                if (!fnTaVazio(pFCP)) {
                    if (!pFCP.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCP invalido");
                    } else {
                        pszParam[10] = "pFCP" + D_CERQUILHA + pFCP;
                    }
                }

                if (!fnTaVazio(vFCP)) {
                    if (!vFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCP invalido");
                    } else {
                        pszParam[11] = "vFCP" + D_CERQUILHA + vFCP;
                    }
                }
            }

            // The desoneration value and reason are written only as a pair. If only one of them is
            // filled, both are dropped without error.
            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[12] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[13] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS40: only orig and cst are required. The desoneration pair is optional and written only
     * when both are present.
     */
    private int fnConfImpostoICMS40(String orig, String cst, String vICMSDeson, String motDesICMS) {

        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        String pszParam[] = new String[6];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS40";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 5: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */

        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS40 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[4] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[5] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        // This CST carries no ICMS base, so any base stored by an earlier ICMS20/ICMS90 call is
        // cleared.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS60: orig and cst are required. The remaining fields form three groups, and filling any
     * member of a group makes the whole group mandatory, with the exceptions below.
     */
    private int fnConfImpostoICMS60(String orig, String cst, String vBCSTRet, String pST, String vICMSSTRet, String vBCFCPSTRet, String pFCPSTRet, String vFCPSTRet, String pRedBCEfet, String vBCEfet, String pICMSEfet, String vICMSEfet, String vICMSSubstituto) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        vBCSTRet = fnNormalizarDecimais(vBCSTRet);
        pST = fnNormalizarDecimais(pST);
        vICMSSubstituto = fnNormalizarDecimais(vICMSSubstituto);
        vICMSSTRet = fnNormalizarDecimais(vICMSSTRet);
        vBCFCPSTRet = fnNormalizarDecimais(vBCFCPSTRet);
        pFCPSTRet = fnNormalizarDecimais(pFCPSTRet);
        vFCPSTRet = fnNormalizarDecimais(vFCPSTRet);
        pRedBCEfet = fnNormalizarDecimais(pRedBCEfet);
        vBCEfet = fnNormalizarDecimais(vBCEfet);
        pICMSEfet = fnNormalizarDecimais(pICMSEfet);
        vICMSEfet = fnNormalizarDecimais(vICMSEfet);

        String pszParam[] = new String[15];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS60";

        /*
         * PARAM 
         * indice 0: Campo ConfImposto,
         * indice 1: Campo ImpostoICMS,
         * indice 2: Origem,
         * indice 3: Tributação CST
         * indice 4: valor Base Calculo retencao
         * indice 5: aliquota do ICMS-ST sofrida Anteriormente(pST)
         * indice 6: campo valor do ICMS Substituto
         * indice 7: valor do icms ST retencao
         */

        /*
         * PARAM EXTRAS
         * indice 8: campo valor base de calculo FCP retencao
         * indice 9: campo aliquota do FCP retencao
         * indice 10: campo valor do FCP retencao
         */

        /*
         * PARAM EXTRAS
         * indice 11: percentual de reducao da base de calculo efetiva(pRedBCEfet)
         * indice 12: valor da base de calculo efetiva(vBCEfet)
         * indice 13: aliquota do ICMS efetiva(pICMSEfet)
         * indice 14: valor do ICMS efetivo(vICMSEfet)
         */
        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS60 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            // Any one of the four retention fields being filled forces vBCSTRet and vICMSSTRet to
            // be valid, and pST as well under NT 4.00.
            if (!fnTaVazio(vBCSTRet) || !fnTaVazio(pST) || !fnTaVazio(vICMSSubstituto) || !fnTaVazio(vICMSSTRet)) {
                if (!vBCSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBCSTRet invalido");
                } else {
                    pszParam[4] = "vBCSTRet" + D_CERQUILHA + vBCSTRet;
                }

                // Outside NT 4.00, pST is neither validated nor written, even when filled.
                if (versaoNT.matches("4\\.?00")) {
                    if (!pST.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pST invalido");
                    } else {
                        pszParam[5] = "pST" + D_CERQUILHA + pST;
                    }
                }

                // vICMSSubstituto is the only field in the group that never throws. A malformed or
                // empty value just leaves slot 6 null.
                if (vICMSSubstituto.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszParam[6] = "vICMSSubstituto" + D_CERQUILHA + vICMSSubstituto;
                }

                if (!vICMSSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSSTRet invalido");
                } else {
                    pszParam[7] = "vICMSSTRet" + D_CERQUILHA + vICMSSTRet;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // The FCP retention trio is all-or-nothing. Filling one of them requires valid
                // values for all three.
                if (!fnTaVazio(vBCFCPSTRet) || !fnTaVazio(pFCPSTRet) || !fnTaVazio(vFCPSTRet)) {
                    if (!vBCFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCPSTRet invalido");
                    } else {
                        pszParam[8] = "vBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
                    }

                    if (!pFCPSTRet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCPSTRet invalido");
                    } else {
                        pszParam[9] = "pFCPSTRet" + D_CERQUILHA + pFCPSTRet;
                    }

                    if (!vFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCPSTRet invalido");
                    } else {
                        pszParam[10] = "vFCPSTRet" + D_CERQUILHA + vFCPSTRet;
                    }
                }

                // The effective-base group follows the same rule. One filled field requires all
                // four to be valid.
                if (!fnTaVazio(pRedBCEfet) || !fnTaVazio(vBCEfet) || !fnTaVazio(pICMSEfet) || !fnTaVazio(vICMSEfet)) {
                    if (!pRedBCEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBCEfet invalido");
                    } else {
                        pszParam[11] = "pRedBCEfet" + D_CERQUILHA + pRedBCEfet;
                    }

                    if (!vBCEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCEfet invalido");
                    } else {
                        pszParam[12] = "vBCEfet" + D_CERQUILHA + vBCEfet;
                    }

                    if (!pICMSEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pICMSEfet invalido");
                    } else {
                        pszParam[13] = "pICMSEfet" + D_CERQUILHA + pICMSEfet;
                    }

                    if (!vICMSEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMSEfet invalido");
                    } else {
                        pszParam[14] = "vICMSEfet" + D_CERQUILHA + vICMSEfet;
                    }
                }
            }
        }

        // No ICMS base applies here, so the stored base is cleared as in ICMS40.
        setvBCICMS("");

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMS90: only orig and cst are required. The base block is written only when modBC and pICMS
     * are both filled. The ST parameters (modBCST through vFCPST) are accepted but not used in the
     * array.
     */
    private int fnConfImpostoICMS90(String orig, String cst, String modBC, String vBC, String pRedBC, String pICMS, String vICMS, String vBCFCP, String pFCP, String vFCP, String modBCST, String pMVAST, String pRedBCST, String vBCST, String pICMSST, String vICMSST, String vBCFCPST, String pFCPST, String vFCPST, String vICMSDeson, String motDesICMS) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        //normalizar os parâmetros fornecidos
        vBC = fnNormalizarDecimais(vBC);
        pRedBC = fnNormalizarDecimais(pRedBC);
        pICMS = fnNormalizarDecimais(pICMS);
        vICMS = fnNormalizarDecimais(vICMS);
        vBCFCP = fnNormalizarDecimais(vBCFCP);
        pFCP = fnNormalizarDecimais(pFCP);
        vFCP = fnNormalizarDecimais(vFCP);
        vICMSDeson = fnNormalizarDecimais(vICMSDeson);

        // Unlike ICMS20, vBC comes before pRedBC here (slots 5 and 6). The setImpostoICMS consumer
        // reads slots by position, so the two layouts must not be merged.
        String pszParam[] = new String[14]; // Array de string para armazenar os valores da configuracao do imposto

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMS90";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * indice 0: Campo ConfImposto
         * indice 1: Campo ImpostoICMS
         * indice 2: Tag Origem do imposto(orig). 1 digito
         * indice 3: Tag Tipo da tributacao do imposto(CST). 2 digitos
         * indice 4: Tag Modalidade de determinacao da BC do ICMS(modBC). 1 digito
         * indice 5: Tag Valor da BC do ICMS(vBC). 13,2
         * indice 6: Tag Percentual da reducao de BC(pRedBC). 3,2 a 4
         * indice 7: Tag Aliquota do imposto(pICMS). 3,2 a 4
         * indice 8: Tag Valor do ICMS(vICMS). 13,2
         * Campos da versao 4.00 da NT
         * indice 9: Tag Valor da BC do FCP(vBCFCP). 13,2
         * indice 10: Tag Percentual do FCP(pFCP). 3,2 a 4
         * indice 11: Tag Valor do FCP(vFCP). 13,2
         *
         * indice 12: Tag Valor do ICMS desonerado(vICMSDeson). 13,2
         * indice 13: Tag Motivo da desoneracao do ICMS(motDesICMS). 1 a 2 digitos
         */
        if (fnTaVazio(orig) || fnTaVazio(cst)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMS90 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!cst.matches("^[0-9]{2}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CST invalido");
            } else {
                pszParam[3] = "CST" + D_CERQUILHA + cst;
            }

            // If either modBC or pICMS is empty, the whole block is skipped: vBC, pRedBC and vICMS
            // are ignored and the stored base is cleared.
            if (!fnTaVazio(modBC) && !fnTaVazio(pICMS)) {
                if (!modBC.matches("^[0-9]$")) {
                    throw new TelleviaException(-99, "Erro encontrado: modBC invalido");
                } else {
                    pszParam[4] = "modBC" + D_CERQUILHA + modBC;
                }

                // As in ICMS20, the base is recorded before its format check.
                setvBCICMS(vBC);
                if (!fnTaVazio(vBC)) {
                    if (!vBC.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBC invalido");
                    } else {
                        pszParam[5] = "vBC" + D_CERQUILHA + vBC;
                    }
                }

                if (!fnTaVazio(pRedBC)) {
                    if (!pRedBC.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBC invalido");
                    } else {
                        pszParam[6] = "pRedBC" + D_CERQUILHA + pRedBC;
                    }
                }

                if (!pICMS.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: pICMS invalido");
                } else {
                    pszParam[7] = "pICMS" + D_CERQUILHA + pICMS;
                }

                if (!fnTaVazio(vICMS)) {
                    if (!vICMS.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMS invalido");
                    } else {
                        pszParam[8] = "vICMS" + D_CERQUILHA + vICMS;
                    }
                }
            } else {
                setvBCICMS("");
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // pFCP gates the FCP fields. Without it, vBCFCP and vFCP are ignored even when
                // filled. With it, both stay optional.
                if (!fnTaVazio(pFCP)) {
                    if (!fnTaVazio(vBCFCP)) {
                        if (!vBCFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                            throw new TelleviaException(-99, "Erro encontrado: vBCFCP invalido");
                        } else {
                            pszParam[9] = "vBCFCP" + D_CERQUILHA + vBCFCP;
                        }
                    }

                    if (!pFCP.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCP invalido");
                    } else {
                        pszParam[10] = "pFCP" + D_CERQUILHA + pFCP;
                    }

                    if (!fnTaVazio(vFCP)) {
                        if (!vFCP.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                            throw new TelleviaException(-99, "Erro encontrado: vFCP invalido");
                        } else {
                            pszParam[11] = "vFCP" + D_CERQUILHA + vFCP;
                        }
                    }
                }
            }

            // Same pairing rule as ICMS20: the value and reason are written only when both are
            // present.
            if (!fnTaVazio(vICMSDeson) && !fnTaVazio(motDesICMS)) {
                if (!vICMSDeson.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSDeson invalido");
                } else {
                    pszParam[12] = "vICMSDeson" + D_CERQUILHA + vICMSDeson;
                }

                if (!motDesICMS.matches("^[0-9]{1,2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: motDesICMS invalido");
                } else {
                    pszParam[13] = "motDesICMS" + D_CERQUILHA + motDesICMS;
                }
            }
        }

        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMSSN102: orig plus a 3-digit CSOSN. No values or base are involved.
     */
    private int fnConfImpostoICMSSN102(String orig, String csosn) {

        String pszParam[] = new String[4];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN102";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * param 0: campo ConfImposto
         * param 1: campo ImpostoICMS
         * param 2: Origem
         * param 3: CSOSN
         */
        if (fnTaVazio(orig) || fnTaVazio(csosn)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN102 invalidos/nulos");
        } else {
            // orig is validated and stored only when fnValidarParametro accepts it. Otherwise slot
            // 2 stays null and no error is thrown for it.
            if (fnValidarParametro(orig, 1, 1)) {
                if (!orig.matches("^[0-9]$")) {
                    throw new TelleviaException(-99, "Erro encontrado: orig invalido");
                } else {
                    pszParam[2] = "orig" + D_CERQUILHA + orig;
                }
            }

            // A CSOSN has 3 digits, unlike the 2-digit CST of the normal regime. For example "102"
            // passes and "02" fails.
            if (!csosn.matches("^[0-9]{3}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
            } else {
                pszParam[3] = "CSOSN" + D_CERQUILHA + csosn;
            }
        }

        // This regime has no ICMS base, so any stored base is cleared.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }

    /**
     * ICMSSN500: same slot layout and group rules as ICMS60, with CSOSN in slot 3 instead of CST.
     */
    private int fnConfImpostoICMSSN500(String orig, String csosn, String vBCSTRet, String pST, String vICMSSTRet, String vBCFCPSTRet, String pFCPSTRet, String vFCPSTRet, String pRedBCEfet, String vBCEfet, String pICMSEfet, String vICMSEfet, String vICMSSubstituto) {

        String versaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        //normalizar os parâmetros fornecidos
        vBCSTRet = fnNormalizarDecimais(vBCSTRet);
        pST = fnNormalizarDecimais(pST);
        vICMSSubstituto = fnNormalizarDecimais(vICMSSubstituto);
        vICMSSTRet = fnNormalizarDecimais(vICMSSTRet);
        vBCFCPSTRet = fnNormalizarDecimais(vBCFCPSTRet);
        pFCPSTRet = fnNormalizarDecimais(pFCPSTRet);
        vFCPSTRet = fnNormalizarDecimais(vFCPSTRet);
        pRedBCEfet = fnNormalizarDecimais(pRedBCEfet);
        vBCEfet = fnNormalizarDecimais(vBCEfet);
        pICMSEfet = fnNormalizarDecimais(pICMSEfet);
        vICMSEfet = fnNormalizarDecimais(vICMSEfet);

        String pszParam[] = new String[15];

        pszParam[0] = "ConfImposto" + D_CERQUILHA + "1";
        pszParam[1] = "ImpostoICMS" + D_CERQUILHA + "ICMSSN500";

        /*
         * COMPOSICAO DO ARRAY DE CONFIGURACAO (pszParam)
         * param 0: campo ConfImposto
         * param 1: campo ImpostoICMS
         * param 2: Origem
         * param 3: CSOSN
         * param 4: valor Base Calculo retencao
         * param 5: aliquota do icms-st sofrida anteriormente
         * param 6: campo valor do icms substituto
         * param 7: valor do icms st retencao
         */

        /*
         * PARAM EXTRAS
         * param 8: campo valor base de calculo FCP retencao
         * param 9: campo aliquota do FCP retencao
         * param 10: campo valor do FCP retencao
         */

        /*
         * PARAM EXTRAS
         * param 11: percentual de reducao da base de calculo efetiva(pRedBCEfet)
         * param 12: valor da base de calculo efetiva(vBCEfet)
         * param 13: aliquota do ICMS efetiva(pICMSEfet)
         * param 14: valor do ICMS efetivo(vICMSEfet)
         */
        if (fnTaVazio(orig) || fnTaVazio(csosn)) {
            throw new TelleviaException(-99, "Erro encontrado: Parametros para configurar ICMSSN500 invalidos/nulos");
        } else {
            if (!orig.matches("^[0-9]$")) {
                throw new TelleviaException(-99, "Erro encontrado: orig invalido");
            } else {
                pszParam[2] = "orig" + D_CERQUILHA + orig;
            }

            if (!csosn.matches("^[0-9]{3}$")) {
                throw new TelleviaException(-99, "Erro encontrado: CSOSN invalido");
            } else {
                pszParam[3] = "CSOSN" + D_CERQUILHA + csosn;
            }

            // Any filled retention field makes vBCSTRet and vICMSSTRet mandatory, and pST too
            // under NT 4.00. vICMSSubstituto is only written when it matches.
            if (!fnTaVazio(vBCSTRet) || !fnTaVazio(pST) || !fnTaVazio(vICMSSubstituto) || !fnTaVazio(vICMSSTRet)) {
                if (!vBCSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vBCSTRet invalido");
                } else {
                    pszParam[4] = "vBCSTRet" + D_CERQUILHA + vBCSTRet;
                }

                if (versaoNT.matches("4\\.?00")) {
                    if (!pST.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pST invalido");
                    } else {
                        pszParam[5] = "pST" + D_CERQUILHA + pST;
                    }
                }

                if (vICMSSubstituto.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    pszParam[6] = "vICMSSubstituto" + D_CERQUILHA + vICMSSubstituto;
                }

                if (!vICMSSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                    throw new TelleviaException(-99, "Erro encontrado: vICMSSTRet invalido");
                } else {
                    pszParam[7] = "vICMSSTRet" + D_CERQUILHA + vICMSSTRet;
                }
            }

            // Campos da versao 4.00 da NT
            if (versaoNT.matches("4\\.?00")) {
                // Under NT 4.00 both extra groups are all-or-nothing. Outside it, they are never
                // written.
                if (!fnTaVazio(vBCFCPSTRet) || !fnTaVazio(pFCPSTRet) || !fnTaVazio(vFCPSTRet)) {
                    if (!vBCFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCFCPSTRet invalido");
                    } else {
                        pszParam[8] = "vBCFCPSTRet" + D_CERQUILHA + vBCFCPSTRet;
                    }

                    if (!pFCPSTRet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pFCPSTRet invalido");
                    } else {
                        pszParam[9] = "pFCPSTRet" + D_CERQUILHA + pFCPSTRet;
                    }

                    if (!vFCPSTRet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vFCPSTRet invalido");
                    } else {
                        pszParam[10] = "vFCPSTRet" + D_CERQUILHA + vFCPSTRet;
                    }
                }

                if (!fnTaVazio(pRedBCEfet) || !fnTaVazio(vBCEfet) || !fnTaVazio(pICMSEfet) || !fnTaVazio(vICMSEfet)) {
                    if (!pRedBCEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pRedBCEfet invalido");
                    } else {
                        pszParam[11] = "pRedBCEfet" + D_CERQUILHA + pRedBCEfet;
                    }

                    if (!vBCEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vBCEfet invalido");
                    } else {
                        pszParam[12] = "vBCEfet" + D_CERQUILHA + vBCEfet;
                    }

                    if (!pICMSEfet.matches("^[0-9]{1,3}\\.[0-9]{2,4}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: pICMSEfet invalido");
                    } else {
                        pszParam[13] = "pICMSEfet" + D_CERQUILHA + pICMSEfet;
                    }

                    if (!vICMSEfet.matches("^[0-9]{1,13}\\.[0-9]{2}$")) {
                        throw new TelleviaException(-99, "Erro encontrado: vICMSEfet invalido");
                    } else {
                        pszParam[14] = "vICMSEfet" + D_CERQUILHA + vICMSEfet;
                    }
                }
            }
        }

        // The stored base is cleared because this regime carries no ICMS base.
        setvBCICMS("");
        setImpostoICMS(pszParam);

        return 1;
    }
}
