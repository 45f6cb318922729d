package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.util.HashMap;

public class NFCe extends Utils {

    PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

    /**
     * args[0] holds the flags: "%" means args[1] is already a rate, and "D" means discount,
     * otherwise surcharge. Items are read from block "02", numbered from 1 up to
     * getContadorItens().
     */
    public int fnTotalizarSATPersistencia(String[] args) throws TelleviaException {
        double acresDesc = 0;
        double vDesc = 0.0;
        double vAcres = 0.0;
        double vTotTrib = 0.0;
        double vTotPago = 0.0;
        int retorno = -1;

        // Separators are normalised first because Double.valueOf below parses args[1].
        for(int index = 0; index < args.length; index++){
            args[index] = fnTratarSeparadorDecimais(args[index]);
        }

        int contadorItens = getContadorItens();

        //Soma total dos itens:
        double vTotdbDec = 0.0, vDesc_i = 0, vAcres_i = 0;

        for(int indice = 1; indice <= contadorItens; indice++){
            String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

            double vProd = 0.0;

            if(!fnTaVazio(valor))
                vProd = Double.valueOf(valor);

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

            vDesc_i = 0.0;

            if(!fnTaVazio(valor))
                vDesc_i = Double.valueOf(valor);

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

            vAcres_i = 0.0;

            if(!fnTaVazio(valor))
                vAcres_i = Double.valueOf(valor);

            // Each item is rounded to 2 decimals before it is added. For example, vProd 10.00 with
            // vOutro 1.00 and vDesc 0.50 adds 10.50.
            vTotdbDec += arredondarTruncar(vProd+vAcres_i-vDesc_i, 2);
        }

        //Remover vDesc e vOutro zerados dos itens:
        for(int indice = 1; indice <= contadorItens; indice++) {
            String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

            vDesc_i = 0.0;

            if(!fnTaVazio(valor))
                vDesc_i = Double.valueOf(valor);
            // Zero values are removed from the item. From here on, an absent vDesc or vOutro means
            // zero.
            if(vDesc_i == 0.0)
                objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", indice+"", "vDesc");

            valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");
            vAcres_i = 0.0;
            if(!fnTaVazio(valor))
                vAcres_i = Double.valueOf(valor);
            if(vAcres_i == 0.0)
                objPersistenciaAuxiliar.fnRemoverValorPersistencia("02", indice+"", "vOutro");
        }

        // A zero or negative amount skips the rateio. Taxes are then not recalculated, vDesc and
        // vAcres stay 0 and vTotPago is the plain sum of the items.
        if(Double.valueOf(args[1]) > 0) {
            // Without "%" the amount is turned into a percentage of the total, so 5.00 on a 50.00
            // total gives 10. If the item total is 0.0, a positive amount divided by zero is
            // Infinity, which fails the check below and raises -35.
            if(!args[0].contains("%"))
                acresDesc = Double.valueOf(args[1])*100/vTotdbDec;
            else
                acresDesc = Double.valueOf(args[1]);

            // Exactly 100 is accepted; only a rate above 100 raises -35.
            if(acresDesc <= 100) {
                if(args[0].contains("D")) {
                    // For example, a 50.00 total with 10 gives vDesc 5.00 and vTotPago 45.00.
                    vDesc = vTotdbDec*(acresDesc/100);
                    vDesc = arredondarTruncar(vDesc, 2);
                    vTotPago = vTotdbDec-vDesc;
                }
                else {
                    // Any mode without "D" is handled as a surcharge.
                    vAcres = vTotdbDec*(acresDesc/100);
                    vAcres = arredondarTruncar(vAcres, 2);
                    vTotPago = vTotdbDec+vAcres;
                }
            }
            else
                throw new TelleviaException(-35, "Desconto/Acrescimo nao pode ser igual ou maior que o valor total");

            // Each item's share is rounded on its own, so the item shares can add up to a few
            // cents more or less than vDesc or vAcres.
            for(int indice = 1; indice <= contadorItens; indice++) {
                //CÁLCULO RATEIO DO ITEM:
                String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

                double vProd = 0.0;

                if(!fnTaVazio(valor))
                    vProd = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

                vDesc_i = 0.0;

                if(!fnTaVazio(valor))
                    vDesc_i = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

                vAcres_i = 0.0;

                if(!fnTaVazio(valor))
                    vAcres_i = Double.valueOf(valor);

                double vTotItem = arredondarTruncar(vProd-vDesc_i+vAcres_i, 2);

                double vDescItem = 0.0;
                double vAcresItem = 0.0;

                if(args[0].contains("D"))
                    vDescItem = arredondarTruncar(vTotItem*(acresDesc/100), 2);
                else
                    vAcresItem = arredondarTruncar(acresDesc/100*vTotItem, 2);

                // vTotdbDec passa a guardar o valor do item com o rateio aplicado
                vTotdbDec = vTotItem-vDescItem+vAcresItem;

                // Taxes are rebuilt from the item value after the rateio. Any result other than 1
                // stops the whole totalization with -133.
                if(fnAtualizarImpostos(indice+"", vTotdbDec) != 1)
                    throw new TelleviaException(-133, "Erro ao atualizar impostos do item "+indice);

                // Read after fnAtualizarImpostos so that the rebuilt vTotTrib is the one summed.
                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vTotTrib");
                if(!fnTaVazio(valor))
                    vTotTrib += arredondarTruncar(Double.valueOf(valor), 2);

            }

        }
        else {
            for(int indice = 1; indice <= contadorItens; indice++) {
                //CÁLCULO DO VALOR DO ITEM

                String valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vProd");

                double vProd = 0.0;

                if(!fnTaVazio(valor))
                    vProd = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vDesc");

                vDesc_i = 0.0;

                if(!fnTaVazio(valor))
                    vDesc_i = Double.valueOf(valor);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vOutro");

                vAcres_i = 0.0;

                if(!fnTaVazio(valor))
                    vAcres_i = Double.valueOf(valor);

                double vTotItem = arredondarTruncar(vProd-vDesc_i+vAcres_i, 2);

                valor = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", indice+"", "vTotTrib");
                if(!fnTaVazio(valor))
                    vTotTrib += arredondarTruncar(Double.valueOf(valor), 2);

                vTotPago += vTotItem;
            }
        }

        // Item changes are persisted before the totals block is generated.
        objPersistenciaAuxiliar.fnAtualizarPersistencia();

        String[] args_NFCe = {"ICMSTotvBC"+D_CERQUILHA+"0.00", "ICMSTotvICMS"+D_CERQUILHA+"0.00", "ICMSTotvICMSDeson"+D_CERQUILHA+"0.00", "ICMSTotvBCST"+D_CERQUILHA+"0.00",
                "ICMSTotvST"+D_CERQUILHA+"0.00",  "ICMSTotvProd"+D_CERQUILHA+"0.00", "ICMSTotvFrete"+D_CERQUILHA+"0.00", "ICMSTotvSeg"+D_CERQUILHA+"0.00",
                "ICMSTotvDesc"+D_CERQUILHA+fnFormatarValor("%.2f", vDesc),  "ICMSTotvII"+D_CERQUILHA+"0.00",  "ICMSTotvIPI"+D_CERQUILHA+"0.00", "ICMSTotvPIS"+D_CERQUILHA+"0.00",
                "ICMSTotvCOFINS"+D_CERQUILHA+"0.00",  "ICMSTotvOutro"+D_CERQUILHA+fnFormatarValor("%.2f", vAcres),  "ICMSTotvNF"+D_CERQUILHA+fnFormatarValor("%.2f", vTotPago),
                "ICMSTotvTotTrib"+D_CERQUILHA+fnFormatarValor("%.2f", vTotTrib), "ISSQNTotvServ"+D_CERQUILHA+"0.00", "ISSQNTotvBC"+D_CERQUILHA+"0.00",
                "ISSQNTotvISS"+D_CERQUILHA+"0.00", "ISSQNTotvPIS"+D_CERQUILHA+"0.00", "ISSQNTotvCOFINS"+D_CERQUILHA+"0.00",
                "ISSQNTotdCompet"+D_CERQUILHA+"0.00", "ISSQNTotvDeducao"+D_CERQUILHA+"0.00", "ISSQNTotvOutro"+D_CERQUILHA+"0.00",
                "ISSQNTotvDescIncond"+D_CERQUILHA+"0.00", "ISSQNTotvDescCond"+D_CERQUILHA+"0.00", "ISSQNTotvISSRet"+D_CERQUILHA+"0.00",
                "ISSQNTotcRegTrib"+D_CERQUILHA+"0.00"
        };

        retorno = objPersistenciaAuxiliar.fnGerarPersistencia(args_NFCe, 3);

        // Atualizar campo getInfoExtendida da config:
        setInfoEstendida(8, fnFormatarValor("%.2f", vTotdbDec)+";0.00;0.00;0.00;");
        setInfoEstendida(1, fnFormatarValor("%.2f", vTotdbDec));
        setInfoEstendida(9, fnFormatarValor("%.2f", vTotTrib));

        // Only reached when nothing above threw, so a failed totalization leaves EstadoCFe as it
        // was.
        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "3", 1);

        return retorno;
    }

    /**
     * Rebuilds the ICMS or ISSQN, lei do imposto, PIS, COFINS, PISST and COFINSST parts of one
     * item from its post-rateio value. Returns the result of the last write made, 1 for CSTs that
     * need no change, or -1 if nothing was written.
     */
    private int fnAtualizarImpostos(String indice, double vTotPago_item) {
        String estr   = "",
                linha = "";
        int    retorno = -1;

        // Retornar bloco 02:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");

        if(linha.contains("ICMS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "ICMS");
            String estrAux;
            double vBC = 0.0;

            // Only these CSTs take a configured base. getvBCICMS is zero-based, hence the -1, and
            // an empty value falls back to the item value.
            if(estr_imp.contains("ICMS00") || estr_imp.contains("ICMS20") || estr_imp.contains("ICMS90") ||  estr_imp.contains("ICMSSN900")) {
                if(!fnTaVazio(estrAux = getvBCICMS(Integer.valueOf(indice)-1)))
                    vBC = Double.valueOf(estrAux);
                else
                    vBC = vTotPago_item;
            }

            // The first matching substring wins, so the order of these checks decides which update
            // runs.
            if(estr_imp.contains("ICMS00"))
                estr = fnAtualizarICMS00(vBC, estr_imp);
            else if(estr_imp.contains("ICMS10"))
                estr = fnAtualizarICMS10(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS20"))
                estr = fnAtualizarICMS20(vBC, estr_imp);
            else if(estr_imp.contains("ICMS30"))
                estr = fnAtualizarICMS30(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS40"))
                retorno = 1;
            else if(estr_imp.contains("ICMS51")) {
                estr = fnAtualizarICMS51(vTotPago_item, estr_imp);

                // An empty result from the update counts as success.
                if(fnTaVazio(estr))
                    retorno = 1;
            }
            else if(estr_imp.contains("ICMS60"))
                retorno = 1;
            else if(estr_imp.contains("ICMS70"))
                estr = fnAtualizarICMS70(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMS90")) {
                estr = fnAtualizarICMS90(vBC, estr_imp);

                if(fnTaVazio(estr))
                    retorno = 1;
            }
            else if(estr_imp.contains("ICMSPart"))
                estr = fnAtualizarICMSPart(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN102"))
                return 1;
            else if(estr_imp.contains("ICMSSN201"))
                estr = fnAtualizarICMSSN201(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN202"))
                estr = fnAtualizarICMSSN202(vTotPago_item, estr_imp);
            else if(estr_imp.contains("ICMSSN500"))
                return 1;
            else if(estr_imp.contains("ICMSSN900")) {
                estr = fnAtualizarICMSSN900(vBC, estr_imp);
                if(fnTaVazio(estr))
                    retorno = 1;
            }

            // Clearing estr matters: the PIS, COFINS and PISST writes below sit outside their if
            // blocks, so a leftover ICMS string would otherwise be written into the PIS tag.
            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "ICMS", estr);
                estr = "";
            }

        }
        else if(linha.contains("ISSQN")) {
            String estr_imp = fnRetornarValorTagXML(linha, "ISSQN"),
                    estrAux;
            double vBC;
            if(!fnTaVazio(estrAux = getvBCISSQN(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;
            estr = fnAtualizarISSQN(vBC, estr_imp);

            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "ISSQN", estr);
                estr = "";
            }

        }
        else
            throw new TelleviaException(-133, "Deve haver ICMS ou ISS na venda do item "+indice);

        // Re-read because the write above changed the stored line. The same applies before each
        // later section.
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");

        // The tax estimate is rebuilt only when the item carries vTotTrib or infAdProd.
        if(linha.contains("vTotTrib") || linha.contains("infAdProd")) {
            estr = fnAtualizarLeiImposto(vTotPago_item, linha);
            if(!fnTaVazio(estr)) {
                retorno = objPersistenciaAuxiliar.fnAlterarLinhaPersistencia("02", indice+"", estr);
                estr = "";
            }
        }
        else {
            String infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoFederal");
            linha = linha.replaceAll("<leiImpostoFederal>"+infCPLAux+"</leiImpostoFederal>", "");
            infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoEstadual");
            linha = linha.replaceAll("<leiImpostoEstadual>"+infCPLAux+"</leiImpostoEstadual>", "");
            infCPLAux = PersistenciaAuxiliar.fnRetornarValorTagXML(linha, "leiImpostoMunicipal");
            linha = linha.replaceAll("<leiImpostoMunicipal>"+infCPLAux+"</leiImpostoMunicipal>", "");
        }

        //Atualizar PIS
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("PIS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "PIS"),
                    estrAux;
            double vBC = 0.0;

            if(!fnTaVazio(estrAux = getvBCPIS(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;

            if(estr_imp.contains("PISAliq"))
                estr = fnAtualizarPISAliq(vBC, estr_imp);
            else if(estr_imp.contains("PISOutr"))
                estr = fnAtualizarPISOutr(vBC, estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "PIS", estr);
            estr = "";
        }

        //Atualizar COFINS:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("COFINS")) {
            String estr_imp = fnRetornarValorTagXML(linha, "COFINS"),
                    estrAux;
            double vBC = 0.0;

            if(!fnTaVazio(estrAux = getvBCCOFINS(Integer.valueOf(indice)-1)))
                vBC = Double.valueOf(estrAux);
            else
                vBC = vTotPago_item;

            if(estr_imp.contains("COFINSAliq"))
                estr = fnAtualizarCOFINSAliq(vBC, estr_imp);
            else if(estr_imp.contains("COFINSOutr"))
                estr = fnAtualizarCOFINSOutr(vBC, estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "COFINS", estr);
            estr = "";
        }

        //Atualizar PISST:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("PISST")) {
            String estr_imp = fnRetornarValorTagXML(linha, "PISST");
            estr = fnAtualizarPISST(vTotPago_item,  estr_imp);
        }

        if(!fnTaVazio(estr)) {
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "PISST", estr);
            estr = "";
        }

        //Atualizar COFINSST:
        linha = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02", indice+"");
        if( linha.contains("COFINSST")) {
            String estr_imp = fnRetornarValorTagXML(linha, "COFINSST");
            estr = fnAtualizarCOFINSST(vTotPago_item,  estr_imp);
        }

        // The COFINSST write, when made, decides the return value.
        if(!fnTaVazio(estr))
            retorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", indice+"", "COFINSST", estr);

        return retorno;
    }

    /**
     * Works out approximate federal, state and municipal amounts, either from the NCM table or
     * from the item's own leiImposto* rates, and writes vTotTrib and infAdProd. An empty return
     * means there is nothing to store.
     */
    private String fnAtualizarLeiImposto(double vTotPago_item, String estr) {
        String[][] resNCM = fnTratarTabelaNCM();
        String[] header = pesquisarValor("NFCE\\LEIDOIMPOSTO\\ColunasArquivo", 1).split(";");
        HashMap<String, String> informacoesNcm = retInfoNcm(PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "NCM"), resNCM, header);
        String infAdProd = "",
                vTotTrib = "",
                infAdicional = "",
                im = "",
                retorno = "";
        double percenImp = 0,
                percenEst = 0,
                percenMun = 0,
                tBaseImp = 0;
        if(!informacoesNcm.isEmpty()) { //NCM existente na tabela
            String cOrigem = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "orig");

            // Origins 0, 3, 4 and 5 use the national rate; every other origin uses the import
            // rate.
            if(cOrigem.trim().equals("0") || cOrigem.trim().equals("3") || cOrigem.trim().equals("4") || cOrigem.trim().equals("5"))
                percenImp = Double.valueOf(informacoesNcm.get("ALIQNAC"));
            else
                percenImp = Double.valueOf(informacoesNcm.get("ALIQIMP"));
            // From here on percenImp holds a money amount, not a rate. For example, a rate of
            // 13.45 on an item of 100.00 gives 13.45.
            percenImp = arredondarTruncar(percenImp/100*vTotPago_item, 2);

            percenEst = arredondarTruncar(Double.valueOf(informacoesNcm.get("ALIQEST"))/100*vTotPago_item, 2);

            double vTotFEMun = percenImp+percenEst;
            im = pesquisarValor("EMIT\\IM", 1);
            // The municipal share is counted only when the emitter has an IM.
            if(!fnTaVazio(im)) {
                percenMun = arredondarTruncar(vTotPago_item*(Double.valueOf(informacoesNcm.get("ALIQMUN"))/100), 2);
                vTotFEMun += percenMun;
            }
            tBaseImp = vTotFEMun;
        }
        else { // NCM inexistente na tabela
            String vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoFederal");
            if(!fnTaVazio(vTotTribAux))
                percenImp = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            // The leiImposto* tags are stripped so they are not stored with the line.
            estr = estr.replaceAll("<leiImpostoFederal>"+vTotTribAux+"</leiImpostoFederal>", "");
            vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoEstadual");
            if(!fnTaVazio(vTotTribAux))
                percenEst = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            double vTotFEMun = percenImp+percenEst;
            estr = estr.replaceAll("<leiImpostoEstadual>"+vTotTribAux+"</leiImpostoEstadual>", "");
            vTotTribAux = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "leiImpostoMunicipal");
            if(!fnTaVazio(vTotTribAux))
                percenMun = arredondarTruncar(Double.valueOf(vTotTribAux)/100*vTotPago_item, 2);
            estr = estr.replaceAll("<leiImpostoMunicipal>"+vTotTribAux+"</leiImpostoMunicipal>", "");
            // im is never set in this branch, so the municipal amount counts in vTotTrib but is
            // not printed in infAdProd.
            vTotFEMun += percenMun;
            tBaseImp = vTotFEMun;
        }

        // vTotTrib is replaced only when the line already has a non-empty value for it.
        if(!fnTaVazio(vTotTrib = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "vTotTrib")))
            retorno = PersistenciaAuxiliar.fnAlterarValorTagXML(estr, "vTotTrib", fnFormatarValor("%.2f", tBaseImp));

        if(!fnTaVazio(retorno))
            estr = retorno;

        if(!fnTaVazio(infAdProd = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, "infAdProd"))) {
            if((percenImp > 0 || percenEst > 0 || percenMun > 0)) {
                String habilitar = pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", 1);

                // Habilitar "0" or "1" suppresses the text. For example: "Trib aprox R$: 13.45
                // Federal, 18.00 Estadual e 2.00 Municipal Fonte: IBPT/" followed by the UF.
                if(habilitar.equals("0") || habilitar.equals("1"))
                    infAdProd = "";
                else {
                    infAdProd = "Trib aprox R$: "+fnFormatarValor("%.2f", percenImp)+" Federal, "+fnFormatarValor("%.2f", percenEst)+" Estadual";

                    String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", 1);

                    if(!fnTaVazio(im))
                        infAdProd += " e "+fnFormatarValor("%.2f", percenMun)+" Municipal";
                    infAdProd += " Fonte: IBPT/"+UF;
                }

            }
            else
                infAdProd = "";

            String nt = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

            // Accepts both "4.00" and "400".
            if(nt.matches("4\\.?00")){
                // Informações de FCP
                String tagXML = "vBCFCP";
                String atributo = null;
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional = tagXML+": "+atributo;
                }

                tagXML = "pFCP";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vFCP";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vBCFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "pFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                tagXML = "vFCPST";
                if(!fnTaVazio(atributo = PersistenciaAuxiliar.fnRetornarValorTagXML(estr, tagXML))) {
                    infAdicional += " "+tagXML+": "+atributo;
                }

                // trim drops the leading space left when vBCFCP is absent.
                infAdicional = infAdicional.trim();
            }

            // When both texts exist they are joined with "; ".
            if(!fnTaVazio(infAdProd)) {
                if(!fnTaVazio(infAdicional))
                    infAdProd += "; "+infAdicional;
            }
            else if(!fnTaVazio(infAdicional))
                infAdProd += infAdicional;

            // infAdProd is written even when empty, which clears any earlier text.
            return PersistenciaAuxiliar.fnAlterarValorTagXML(estr, "infAdProd", infAdProd);
        }

        // Without infAdProd this is the line with vTotTrib updated, or "" when there was no
        // vTotTrib either.
        return retorno;
    }

}
