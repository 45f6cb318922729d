package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.util.ArrayList;

public class NFCe extends Utils {
    /**
     * This is used once per sale, to persist the item entries in mode 2.
     */
    PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

    /* -------------------------------------------------- */
    /* Funções para carregar as configurações dos impostos */

    /*
     * Objetivo: Carregar as informações gravadas do ISSQN e configurar o imposto da venda Parâmetros: vAliq - alíquota do ISSQN
     * Retorno: Retorno da configuração do ISSQN
     */
    private int fnCarregarISS(String vAliq) {
        // Monetary fields pass through fnNormalizarDecimais, while code fields such as cMunFG and
        // cListServ are kept as stored.
        String vBCISSQN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vBC", 1));
        String vISSQN = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vISSQN", 1));
        String cMunFG = pesquisarValor("IMPOSTO\\ISSQN\\cMunFG", 1);
        String cListServ = pesquisarValor("IMPOSTO\\ISSQN\\cListServ", 1);
        String vDeducao = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDeducao", 1));
        String vOutro = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vOutro", 1));
        String vDescIncond = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDescIncond", 1));
        String vDescCond = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vDescCond", 1));
        String vISSRet = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\ISSQN\\vISSRet", 1));
        String indISS = pesquisarValor("IMPOSTO\\ISSQN\\indISS", 1);
        String cServico = pesquisarValor("IMPOSTO\\ISSQN\\cServico", 1);
        String cMun = pesquisarValor("IMPOSTO\\ISSQN\\cMun", 1);
        String cPais = pesquisarValor("IMPOSTO\\ISSQN\\cPais", 1);
        String nProcesso = pesquisarValor("IMPOSTO\\ISSQN\\nProcesso", 1);
        String indIncentivo = pesquisarValor("IMPOSTO\\ISSQN\\indIncentivo", 1);
    
        // The order of this array is positional and must match what fnConfigIssqn expects. vAliq
        // comes from the caller, and every other value is read from persistence.
        String[] aParmVendISS = {vBCISSQN, vAliq, vISSQN, cMunFG, cListServ, vDeducao, vOutro, vDescIncond, vDescCond, vISSRet, indISS,
            cServico, cMun, cPais, nProcesso, indIncentivo};
        // The ISSQN base is cleared before configuring, so no earlier sale's base carries over.
        setvBCISSQN("");
        return fnConfigIssqn(aParmVendISS);
    }

    /* Configures tax on sale **  PIS  * */
    /*
     * Objetivo: Carregar as informações do PIS de acordo com o grupo (CST) configurado e configurar o imposto da venda
     * Retorno: Retorno da configuração, ou 1 se nenhum grupo estiver configurado
     */
    private int fnCarregarPIS() {

        String CST, vBC, Aliq, vAliqPROD;

        // The groups are tried in the order ALIQ, QTDE, NT, OUTR. Only the first one with a
        // non-empty CST is configured, and the rest are ignored.
        CST = pesquisarValor("IMPOSTO\\PIS\\PISALIQ\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";

            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\PIS\\PISALIQ\\pPIS", 1));
            String aParmPis[] = {CST, Aliq};

            setvBCPIS(vBC);
            return fnConfigPisAliq(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISQTDE\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            vAliqPROD = pesquisarValor("IMPOSTO\\PIS\\PISQTDE\\vAliqProd", 1);
            String aParmPis[] = {CST, vAliqPROD};

            setvBCPIS(vBC);
            return fnConfigPisQtde(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISNT\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            String aParmPis[] = {CST};

            setvBCPIS(vBC);
            return fnConfigPisNT(aParmPis);
        }

        CST = pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\pPIS", 1));
            vAliqPROD = pesquisarValor("IMPOSTO\\PIS\\PISOUTR\\vAliqProd", 1);
            String aParmPis[] = {CST, Aliq, vAliqPROD};

            setvBCPIS(vBC);
            return fnConfigPisOutr(aParmPis);
        }
        // A result of 1 is returned when no PIS group is configured.
        return 1;

    }

    /* Configures tax on sale **  PISST  * */
    /*
     * Objetivo: Carregar pPIS ou vAliqProd do PISST e configurar o imposto da venda Retorno: Retorno da configuração, ou 1 se nada estiver configurado
     */
    private int fnCarregarPISST() {

        String pPISST, vAliqProd;
        // Only one of the two slots is filled and the other stays null. pPIS wins over vAliqProd,
        // and only pPIS is passed through fnNormalizarDecimais.
        String cfpPISST[] = new String[2];

        pPISST = pesquisarValor("IMPOSTO\\PIS\\PISST\\pPIS", 1);
        if (!fnTaVazio(pPISST)) {
            cfpPISST[0] = fnNormalizarDecimais(pPISST);
            return fnConfigPisst(cfpPISST);
        }

        vAliqProd = pesquisarValor("IMPOSTO\\PIS\\PISST\\vAliqProd", 1);
        if (!fnTaVazio(vAliqProd)) {
            cfpPISST[1] = vAliqProd;
            return fnConfigPisst(cfpPISST);
        }
        return 1;
    }

    /* Configures tax on sale **  COFINS  * */
    /*
     * Objetivo: Carregar as informações do COFINS de acordo com o grupo (CST) configurado e configurar o imposto da venda
     * Retorno: Retorno da configuração, ou 0 se nenhum grupo estiver configurado
     */
    private int fnCarregarCOFINS() {

        String CST, vBC, Aliq, vAliqPROD;

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSALIQ\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\COFINS\\COFINSALIQ\\pCOFINS", 1));
            String aParmCofins[] = {CST, Aliq};

            setvBCCOFINS(vBC);
            return fnConfigCofinsAliq(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSQTDE\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            vAliqPROD = pesquisarValor("IMPOSTO\\COFINS\\COFINSQTDE\\vAliqProd", 1);
            String aParmCofins[] = {CST, vAliqPROD};

            setvBCCOFINS(vBC);
            return fnConfigCofinsQtde(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSNT\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            String aParmCofins[] = {CST};

            setvBCCOFINS(vBC);
            return fnConfigCofinsNT(aParmCofins);
        }

        CST = pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\CST", 1);
        if (!fnTaVazio(CST)) {
            vBC = "";
            Aliq = fnNormalizarDecimais(pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\pCOFINS", 1));
            vAliqPROD = pesquisarValor("IMPOSTO\\COFINS\\COFINSOUTR\\vAliqProd", 1);
            String aParmCofins[] = {CST, Aliq, vAliqPROD};

            setvBCCOFINS(vBC);
            return fnConfigCofinsOutr(aParmCofins);
        }
        // With no COFINS group configured the result is 0, while the PIS loaders return 1 in the
        // same case.
        return 0;

    }

    /* Configures tax on sale **  COFINSST  * */
    /*
     * Objetivo: Carregar pCOFINS ou vAliqProd do COFINSST e configurar o imposto da venda Retorno: Retorno da configuração, ou 1 se nada estiver configurado
     */
    private int fnCarregarCOFISST() {

        String pCOFINSST, vAliqProdCOFINS;
        String cfpCOFINSST[] = new String[2];

        pCOFINSST = pesquisarValor("IMPOSTO\\COFINS\\COFINSST\\pCOFINS", 1);
        if (!fnTaVazio(pCOFINSST)) {
            cfpCOFINSST[0] = fnNormalizarDecimais(pCOFINSST);
            return fnConfigCofinsst(cfpCOFINSST);
        }

        vAliqProdCOFINS = pesquisarValor("IMPOSTO\\COFINS\\COFINSST\\vAliqProd", 1);
        if (!fnTaVazio(vAliqProdCOFINS)) {
            cfpCOFINSST[1] = vAliqProdCOFINS;
            return fnConfigCofinsst(cfpCOFINSST);
        }
        return 1;

    }

    /**
     * Objetivo: Carregar as informações gravadas do combustível e configurá-las na venda
     * 
     * @return retorno da configuração do combustível, ou 1 se cProdANP não estiver configurado
     */
    private int fnCarregarCombustivel() {
        String infoAdic = "";

        // Slots 1 and 8 to 12 are always sent empty. Slot 13 carries the optional fields as
        // "key=value;" pairs, for example "descANP=X;pGLP=Y;" when only those two are set.
        String[] dadosCombustivel = new String[14];

        String cProdANP = pesquisarValor("PROD\\COMB\\cProdANP", 1);
        if (!fnTaVazio(cProdANP)) {
            dadosCombustivel[0] = cProdANP;
            dadosCombustivel[1] = "";
            dadosCombustivel[2] = pesquisarValor("PROD\\COMB\\CODIF", 1);
            dadosCombustivel[3] = pesquisarValor("PROD\\COMB\\qTemp", 1);
            dadosCombustivel[4] = pesquisarValor("PROD\\COMB\\UFCons", 1);
            dadosCombustivel[5] = pesquisarValor("PROD\\CIDE\\qBCProd", 1);
            dadosCombustivel[6] = pesquisarValor("PROD\\CIDE\\vAliqProd", 1);
            dadosCombustivel[7] = pesquisarValor("PROD\\CIDE\\vCIDE", 1);
            dadosCombustivel[8] = "";
            dadosCombustivel[9] = "";
            dadosCombustivel[10] = "";
            dadosCombustivel[11] = "";
            dadosCombustivel[12] = "";

            String descANP = pesquisarValor("PROD\\COMB\\descANP", 1);
            if (!fnTaVazio(descANP)) {
                infoAdic += "descANP=" + descANP + ";";
            }
            String pGLP = pesquisarValor("PROD\\COMB\\pGLP", 1);
            if (!fnTaVazio(pGLP)) {
                infoAdic += "pGLP=" + pGLP + ";";
            }
            String pGNn = pesquisarValor("PROD\\COMB\\pGNn", 1);
            if (!fnTaVazio(pGNn)) {
                infoAdic += "pGNn=" + pGNn + ";";
            }
            String pGNi = pesquisarValor("PROD\\COMB\\pGNi", 1);
            if (!fnTaVazio(pGNi)) {
                infoAdic += "pGNi=" + pGNi + ";";
            }
            String vPart = pesquisarValor("PROD\\COMB\\vPart", 1);
            if (!fnTaVazio(vPart)) {
                infoAdic += "vPart=" + vPart + ";";
            }

            dadosCombustivel[13] = infoAdic;
            return fnConfCombustivel(dadosCombustivel);
        }
        return 1;

    }

    /*
     * Objetivo: Criar item (venda) na nota de acordo com os parâmetros passados e gravá-lo na persistência Parâmetros: pszCargaTributaria - pszQuantidade -
     * pszPrecoUnitario - pszTipoDescAcresc - pszValorDescAcresc - pszCodigoItem - pszNCM - pszCFOP - pszUnidadeMedida - pszDescricaoItem - metaParametros
     * (opcionais: cEAN, cEANTrib, xPed, nItemPed, CEST, vFrete, indEscala, CNPJFab, cBenef, uTrib, qTrib, vUnTrib)
     */
    public int fnVenderCompletoNFCePersistencia(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario,
            String pszTipoDescAcresc, String pszValorDescAcresc, String pszCodigoItem, String pszNCM, String pszCFOP,
            String pszUnidadeMedida, String pszDescricaoItem, String metaParametros) {

        // --INICIO TRATAMENTO DO PARAMETRO
        String pszCargaTributariaTruncada = pszCargaTributaria;
        int iRetorno = 0;
        int iRetornoImpostos = 0;

        // The sale requires note state 2. The exception carries the code from a second call to the
        // check.
        if (fnVerificarEstadoNota(2) != 1) {
            iRetorno = fnVerificarEstadoNota(2);
            throw new TelleviaException(iRetorno, "NFCe fora do estado necessario para vender");
        }

        // Taxes are loaded from the raw code, before the S/T stripping below. Only a result of 1
        // lets the sale go on.
        iRetornoImpostos = fnCarregarImpostos(pszCargaTributaria);

        if (iRetornoImpostos != 1) {
            throw new TelleviaException(iRetornoImpostos, "Erro encontrado: " + "Erro ao verificar impostos configurados");
        }

        // Codes with S or T are reduced to digits and divided by 100, so the stored rate always
        // has two decimals. For example "T1800" becomes 1800 / 100 = 18.00, and "S18.00" also
        // becomes 18.00 because the dot is stripped first. Any other letter left in the code makes
        // parseDouble throw.
        if ((pszCargaTributaria.contains("S")) || (pszCargaTributaria.contains("T"))) {
            pszCargaTributaria = pszCargaTributaria.replace("S", "");
            pszCargaTributaria = pszCargaTributaria.replace("T", "");
            double dcargaTrib = Double.parseDouble(pszCargaTributaria.replace(".", "")) / 100.0;
            pszCargaTributariaTruncada = fnFormatarValor("%.2f", dcargaTrib);
        }

        if (pszCargaTributariaTruncada.contains("I") || pszCargaTributariaTruncada.contains("F")) {
            pszCargaTributariaTruncada = "0.00";
        }

        // A metaparameter always overrides the persisted PROD value. xPed, nItemPed, vFrete,
        // uTrib, qTrib and vUnTrib have no persisted fallback.
        String cEAN = fnRetornarMetaparametro(metaParametros, "cEAN");
        if (fnTaVazio(cEAN)) {
            cEAN = pesquisarValor("PROD\\cEAN", 1);
        }
        String cEANTrib = fnRetornarMetaparametro(metaParametros, "cEANTrib");
        if (fnTaVazio(cEANTrib)) {
            cEANTrib = pesquisarValor("PROD\\cEANTrib", 1);
        }
        String xPed = fnRetornarMetaparametro(metaParametros, "xPed");
        String nItemPed = fnRetornarMetaparametro(metaParametros, "nItemPed");
        String cest = fnRetornarMetaparametro(metaParametros, "CEST");
        if (fnTaVazio(cest)) {
            cest = pesquisarValor("PROD\\CEST", 1);
        }
        String cFOP = pszCFOP;
        if (fnTaVazio(cFOP)) {
            cFOP = pesquisarValor("PROD\\CFOP", 1);
        }
        // An empty NCM argument falls back to the persisted PROD\NCM.
        String pszNCMTratado = "";
        if (fnTaVazio(pszNCM)) {
            pszNCMTratado = pesquisarValor("PROD\\NCM", 1);
        } else {
            pszNCMTratado = pszNCM;
        }
        String vFrete = fnRetornarMetaparametro(metaParametros, "vFrete");
        String indEscala = fnRetornarMetaparametro(metaParametros, "indEscala");
        if (fnTaVazio(indEscala)) {
            indEscala = pesquisarValor("PROD\\indEscala", 1);
        }
        String CNPJFab = fnRetornarMetaparametro(metaParametros, "CNPJFab");
        if (fnTaVazio(CNPJFab)) {
            CNPJFab = pesquisarValor("PROD\\CNPJFab", 1);
        }
        String cBenef = fnRetornarMetaparametro(metaParametros, "cBenef");
        if (fnTaVazio(cBenef)) {
            cBenef = pesquisarValor("PROD\\cBenef", 1);
        }
        String uTrib = fnRetornarMetaparametro(metaParametros, "uTrib");
        String qTrib = fnRetornarMetaparametro(metaParametros, "qTrib");
        String vUnTrib = fnRetornarMetaparametro(metaParametros, "vUnTrib");

        // ----CRIACAO DO VETOR DE INFORMACOES A SEREM CARREGADAS
        String chaves[] = {"pszCargaTributaria", "pszQuantidade", "pszPrecoUnitario", "pszTipoDescAcresc", "pszValorDescAcresc",
                "pszCodigoItem", "pszNCM", "pszCFOP", "pszUnidadeMedida", "pszDescricaoItem", "pszCEST", ""};
        // This array runs parallel to chaves, and both must stay at 12 entries. Slot 11 is a
        // placeholder that later receives the item total.
        String valores[] = {pszCargaTributariaTruncada, pszQuantidade, pszPrecoUnitario, pszTipoDescAcresc, pszValorDescAcresc,
                pszCodigoItem, pszNCMTratado, cFOP, pszUnidadeMedida, pszDescricaoItem, cest, ""};

        for (int i = 0; i < 12; i++) {
            valores[i] = fnTratarSeparadorDecimais(valores[i]);
        }

        // Sizes and types run parallel to chaves. The placeholder slot gets size 0 and type 0.
        int[] tamanhos = {5, 15, 15, 2, 15, 60, 8, 4, 6, 120, 500, 0};
        int[] tipos = {1, 1, 1, 2, 1, 1, 2, 4, 1, 1, 1, 0};

        // Verifica se todos os parâmetros obrigatórios foram informados
        if (fnTaVazio(valores[0])) {
            // Only slots 0 to 9 are required. CEST in slot 10 and the placeholder in slot 11 may
            // be empty.
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[1])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[2])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[3])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[4])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[5])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[6])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[7])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[8])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else if (fnTaVazio(valores[9])) {
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        }

        // Double.valueOf throws NumberFormatException on non-numeric text, and this happens before
        // fnValidarParametro checks the types. Slot 3 holds the type code and is not parsed.
        double dvalorCargaTrb = Double.valueOf(valores[0]);
        if (dvalorCargaTrb < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dQ = Double.valueOf(valores[1]);
        if (dQ < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dPU = Double.valueOf(valores[2]);
        if (dPU < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }

        double dvdva = Double.valueOf(valores[4]);
        if (dvdva < 0.0) {
            throw new TelleviaException(-99, "Parametro com valor negativo");
        }
        // The description is treated before validation, so the 120-character limit applies to the
        // treated text.
        valores[9] = fnTratarCaracteresEspeciais(valores[9], 1);

        if (fnValidarParametro(chaves, valores, tipos, tamanhos) != 1) {
            iRetorno = fnValidarParametro(chaves, valores, tipos, tamanhos);
            throw new TelleviaException(iRetorno, "Erro ao validar parametros da venda");
        }
        // Cálculo dos valores
        double dQuantidade = Double.valueOf(valores[1]);
        double dPrecoUnitario = Double.valueOf(valores[2]);
        // The item total is price times quantity, reduced to 2 decimal places before any discount
        // or surcharge is applied.
        double dValorTotalItem = arredondarTruncar(dPrecoUnitario * dQuantidade, 2);
        double dValorDesconto = 0.00;
        double dValorAcrescimo = 0.00;
        double douDesc = 0.00;
        // The type code combines a mode ($ for an absolute amount, % for a share of the item
        // total) with a direction (D for discount, A for surcharge). For example "D%" with 10 on a
        // 50.00 item gives a 5.00 discount. A code without D or A leaves both amounts at 0.00.
        if (valores[3].contains("$")) {
            douDesc = Double.valueOf(valores[4]);
        } else {
            if (valores[3].contains("%")) {
                douDesc = dValorTotalItem * (Double.valueOf(valores[4]) / 100.0);
            }
        }
        if (valores[3].contains("D")) {
            dValorDesconto = arredondarTruncar(douDesc, 2);
        } else {
            if (valores[3].contains("A")) {
                dValorAcrescimo = arredondarTruncar(douDesc, 2);
            }
        }
        // From here on, slots 3 and 4 hold the discount and surcharge amounts under the keys
        // pszvDesc and pszvOutr, and slot 11 holds the item total as pszvProd. The final value
        // below reads these slots by index, so their positions must not change.
        valores[3] = fnFormatarValor("%.2f", dValorDesconto);
        chaves[3] = "pszvDesc";
        valores[4] = fnFormatarValor("%.2f", dValorAcrescimo);
        chaves[4] = "pszvOutr";
        valores[11] = fnFormatarValor("%.2f", dValorTotalItem);
        chaves[11] = "pszvProd";

        // Each entry is stored as key, then D_CERQUILHA, then value.
        ArrayList<String> aux = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            aux.add(chaves[i] + D_CERQUILHA + valores[i]);
        }

        // This snapshot holds only the 12 base entries. Every tax handler below receives it, not
        // the growing list, so entries added later are never seen by the handlers.
        String parametrosVenda[] = aux.toArray(new String[aux.size()]);

        String[] leiImposto = getLeiImposto();
        String[] combustivel = getCombustivel();
        String[] vendICMS = getImpostoICMS();
        String[] vendISS = getImpostoISS();
        String[] vendPIS = getImpostoPIS();
        String[] vendPISST = getImpostoPISST();
        String[] vendCOFINS = getImpostoCOFINS();
        String[] vendCOFINSST = getImpostoCOFINSST();
        String[] aDadosRastro = getRastro();
        // Values 1 to 4 enable the NCM-based tax law entries, but only when no explicit tax law
        // data is loaded.
        String habilitarLeiImposto = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", 1);

        // --INICIO --- CARREGAMENTO PERSISTENCIA IMPOSTOS
        // CHECA SE HÁ ALGUM IMPOSTO CONFIGURADO
        if (leiImposto != null) {
            // Adiciona os valores da lei do imposto configurados
            String[] saux = fnTratarImpostoLei(leiImposto, parametrosVenda);
            // Empty entries returned by the handlers are skipped here and in the loops below.
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        } else if (habilitarLeiImposto.equals("1") || habilitarLeiImposto.equals("2")
                || habilitarLeiImposto.equals("3") || habilitarLeiImposto.equals("4")) {
            // Adiciona os valores da lei do imposto com base no NCM do item
            String[] saux = fnTratarImpostoLei(fnTratarTagLeiImposto(pszNCMTratado), parametrosVenda);
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (combustivel != null) {

            String[] scomb = fnTratarImpostoCombustivel(combustivel, parametrosVenda);

            for (int f = 0; f < scomb.length; f++) {
                if (!fnTaVazio(scomb[f])) {
                    aux.add(scomb[f]);
                }
            }
        }

        if (aDadosRastro != null) {
            for (int f = 0; f < aDadosRastro.length; f++) {
                if (!fnTaVazio(aDadosRastro[f])) {
                    aux.add(aDadosRastro[f]);
                }
            }
        }
        // Adiciona os impostos configurados ao item (ICMS ou, na falta dele, ISSQN)
        if (vendICMS != null) {
            String[] saux = null;

            String iConfImposto = procurarTagPersistencia("ConfImposto", vendICMS);
            if (iConfImposto.equals("1")) {
                saux = fnCalcularImpostoICMS(parametrosVenda, vendICMS);
            } else {
                saux = fnTratarImpostoICMS(vendICMS, parametrosVenda);
            }

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        } else {
            if (vendISS != null) {
                String[] saux = null;

                String iConfImposto = procurarTagPersistencia("ConfImposto", vendISS);
                if (iConfImposto.equals("1")) {
                    saux = fnCalcularImpostoISSQN(parametrosVenda, vendISS);
                } else {
                    saux = fnTratarImpostoISS(vendISS, parametrosVenda);
                }

                for (int f = 0; f < saux.length; f++) {
                    if (!fnTaVazio(saux[f])) {
                        aux.add(saux[f]);
                    }
                }
            } else {
                throw new TelleviaException(-99, "Erro encontrado: " + "ICMS/ISSQN nao configurado para venda");
            }
        }

        if (vendPIS != null) {
            String[] saux = fnTratarImpostoPIS(vendPIS, parametrosVenda);
            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendPISST != null) {
            String[] saux = fnTratarPISST(vendPISST, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendCOFINS != null) {
            String[] saux = fnTratarImpostoCOFINS(vendCOFINS, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        if (vendCOFINSST != null) {
            String[] saux = fnTratarCOFINSST(vendCOFINSST, parametrosVenda);

            for (int f = 0; f < saux.length; f++) {
                if (!fnTaVazio(saux[f])) {
                    aux.add(saux[f]);
                }
            }
        }

        for (int i = 0; i < 11; i++) {
            valores[i] = fnTratarCaracteresEspeciais(valores[i], 1);
        }

        // Optional fields are appended after the tax entries, and only when they are non-empty.
        if (!fnTaVazio(cEAN)) {
            aux.add("pszcEAN" + D_CERQUILHA + cEAN);
        }
        if (!fnTaVazio(cEANTrib)) {
            aux.add("pszcEANTrib" + D_CERQUILHA + cEANTrib);
        }
        if (!fnTaVazio(xPed)) {
            aux.add("pszxPed" + D_CERQUILHA + xPed);
        }
        if (!fnTaVazio(nItemPed)) {
            aux.add("psznItemPed" + D_CERQUILHA + nItemPed);
        }
        if (!fnTaVazio(vFrete)) {
            aux.add("pszvFrete" + D_CERQUILHA + vFrete);
        }
        if (!fnTaVazio(indEscala)) {
            aux.add("pszindEscala" + D_CERQUILHA + indEscala);
        }
        if (!fnTaVazio(CNPJFab)) {
            aux.add("pszCNPJFab" + D_CERQUILHA + CNPJFab);
        }
        if (!fnTaVazio(cBenef)) {
            aux.add("pszcBenef" + D_CERQUILHA + cBenef);
        }
        if (!fnTaVazio(uTrib)) {
            aux.add("pszuTrib" + D_CERQUILHA + uTrib);
        }
        if (!fnTaVazio(qTrib)) {
            aux.add("pszqTrib" + D_CERQUILHA + qTrib);
        }
        if (!fnTaVazio(vUnTrib)) {
            aux.add("pszvUnTrib" + D_CERQUILHA + vUnTrib);
        }

        // --FINAL --- CARREGAMENTO PERSISTENCIA IMPOSTOS
        String[] parmVenda2 = null;

        parmVenda2 = aux.toArray(new String[aux.size()]);
        // The result of the persistence call is what this method returns. The state and extended
        // info below are set whatever that result is.
        iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(parmVenda2, 2);

        // Limpeza das propriedades da venda.
        fnLimparPropriedadesVenda();

        // The final value is item total plus surcharge minus discount, for example 50.00 + 0.00 -
        // 5.00 = 45.00. It is read from the local values, so clearing the sale properties just
        // above does not affect it.
        double valorFinal = Double.valueOf(valores[11]) + Double.valueOf(valores[4]) - Double.valueOf(valores[3]);
        // Extended info holds the item counter in slot 1, the caller's original type code in slot
        // 2, and the final value with two decimals in slot 3.
        setInfoEstendida(1, getContadorItens2String());
        setInfoEstendida(2, pszTipoDescAcresc);
        setInfoEstendida(3, fnFormatarValor("%.2f", valorFinal));

        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "2", 1);

        return iRetorno;
    }

}
