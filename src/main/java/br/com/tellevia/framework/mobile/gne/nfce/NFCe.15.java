package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Reads a sale item from XML, configures each tax group on this instance, records the sale, and
 * cancels persisted items. Every public method checks the note state first and throws
 * TelleviaException when it does not match.
 */
public class NFCe extends Utils{
	
	/**
	 * Each NFCe instance holds its own persistence helper, used only for item cancellation.
	 */
	PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

    /**
     * Efetua a venda através da leitura de um XML.
     *
     * @param XMLVenda XML de venda.
     * @return Retornos da Tellevia-FrameWork.
     */
    public int fnLerXmlVenda(String XMLVenda){
		
		// Selling needs note state 2, checked before the try so the TelleviaException reaches the
		// caller. On failure the state is queried a second time to build the exception code.
		if(fnVerificarEstadoNota(2) != 1){
			throw new TelleviaException(fnVerificarEstadoNota(2), "NFCe fora do estado necessario para vender");
		}

        // -1 is returned when parsing fails before any tax group has been configured, or when
        // there are no tax groups.
        int iRetorno = -1;
    	SAXBuilder builder = new SAXBuilder();
        /* Entidades externas nao sao expandidas. */
        builder.setExpandEntities(false);
    	Document document;
        Document documentImp;

        try{
            /* Split dos respectivos elementos. */
            String[] splitXMLVenda = XMLVenda.split("<imposto>");

            /* Leitura XML da venda. */
            document = builder.build(new StringReader(splitXMLVenda[0]));

            /*  Leitura XML do imposto. */
            documentImp = builder.build(new StringReader("<imposto>" + splitXMLVenda[1]));
            Element eleXMLVenda  = document.getRootElement();
            Element eleXMLImpost  = documentImp.getRootElement();
            // This namespace is taken from the sale root. It is used only for the product tags
            // read after the tax loop.
            Namespace ns = eleXMLVenda.getNamespace();

            // Defaults of "D$" with "0" send a zero discount when neither vDesc nor vOutro is
            // present.
            String szAcrescimoOuDesconto = "D$";
            String szValorAcrescimoOuDesconto = "0";

            // Without a namespace argument, JDOM matches only children in no namespace. vDesc
            // takes precedence: when both vDesc and vOutro exist, vOutro is ignored.
            if(eleXMLVenda.getChild("vDesc") != null){
                szValorAcrescimoOuDesconto = eleXMLVenda.getChildText("vDesc");
            }else if(eleXMLVenda.getChild("vOutro") != null){
                szAcrescimoOuDesconto = "A$";
                szValorAcrescimoOuDesconto = eleXMLVenda.getChildText("vOutro");
            }

            /*  Percorrendo TAGS de imposto. */
            String aliquota = "0";
            // iRetorno keeps only the code of the last recognised tax group, so earlier failing
            // groups are overwritten. The sale below runs only when that last code is 1. Groups
            // with an unrecognised name leave iRetorno as it was.
            for(int iContImposto = 0; iContImposto < eleXMLImpost.getChildren().size(); iContImposto++){
                // Each child of the tax root is a group whose first child names the concrete
                // situation, as ICMS holding ICMS00. A group with no children throws here and ends
                // the whole method through the catch.
                Element eleImposto = (Element) ((Element) eleXMLImpost.getChildren().get(iContImposto)).getChildren().get(0);
                String imposto = String.valueOf(eleImposto.getName());

                if(imposto.equals("ICMS00")){
                    aliquota = eleImposto.getChildText("pICMS");
                    // A missing pFCP is passed as an empty string rather than null. The other FCP
                    // and pST defaults below follow the same rule.
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms00(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST") ,
                            eleImposto.getChildText("modBC") ,
                            aliquota,
                            fcp});

                }else if(imposto.equals("ICMS10")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcpST = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms10(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST") ,
                            eleImposto.getChildText("modBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST") ,
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            fcp,
                            fcpST});

                }else if(imposto.equals("ICMS20")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pICMS") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms20(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC") ,
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcp});

                }else if(imposto.equals("ICMS30")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms30(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST") ,
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcp});

                }else if(imposto.equals("ICMS40")){
                    iRetorno = this.fnConfigIcms40(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS")});

                }else if(imposto.equals("ICMS51")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcp = eleImposto.getChildText("pFCP");
                    }

                    iRetorno = this.fnConfigIcms51(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBCST"),
                            aliquota,
                            eleImposto.getChildText("vICMSOp"),
                            eleImposto.getChildText("pDif"),
                            eleImposto.getChildText("vICMSDif"),
                            eleImposto.getChildText("motDesICMS"),
                            fcp});

                }else if(imposto.equals("ICMS60")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPSTRet") != null){
                        fcp = eleImposto.getChildText("pFCPSTRet");
                    }

                    iRetorno = this.fnConfigIcms60(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            fcp});

                }else if(imposto.equals("ICMS70")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcpST = eleImposto.getChildText("pFCP");
                    }
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms70(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcpST,
                            fcp});

                }else if(imposto.equals("ICMS90")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcpST = "";
                    if(eleImposto.getChildText("pFCP") != null){
                        fcpST = eleImposto.getChildText("pFCP");
                    }
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcms90(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("vICMSDeson"),
                            eleImposto.getChildText("motDesICMS"),
                            fcpST,
                            fcp});

                }else if(imposto.equals("ICMSPart")){
                    aliquota = eleImposto.getChildText("pICMS");

                    iRetorno = this.fnConfigIcmsPart(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pBCOp"),
                            eleImposto.getChildText("UFST")});

                }else if(imposto.equals("ICMSST")){
                    iRetorno = this.fnConfigIcmsST(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            eleImposto.getChildText("vBCSTDest"),
                            eleImposto.getChildText("vICMSSTDest") });

                }else if(imposto.equals("ICMSSN101")){
                    iRetorno = this.fnConfigIcmsSN101(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN")});

                }else if(imposto.equals("ICMSSN102")){
                    iRetorno = this.fnConfigIcmsSN102(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN")});

                }else if(imposto.equals("ICMSSN201")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN201(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("modBCST") ,
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN"),
                            fcp});

                }else if(imposto.equals("ICMSSN202")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN202(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("pICMSST"),
                            fcp});

                }else if(imposto.equals("ICMSSN500")){
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPSTRet") != null){
                        fcp = eleImposto.getChildText("pFCPSTRet");
                    }

                    String pST = "";
                    if(eleImposto.getChildText("pST") != null){
                        pST = eleImposto.getChildText("pST");
                    }

                    iRetorno = this.fnConfigIcmsSN500(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CSOSN"),
                            eleImposto.getChildText("vBCSTRet"),
                            eleImposto.getChildText("vICMSSTRet"),
                            fcp,
                            pST});

                }else if(imposto.equals("ICMSSN900")){
                    aliquota = eleImposto.getChildText("pICMS");
                    String fcp = "";
                    if(eleImposto.getChildText("pFCPST") != null){
                        fcp = eleImposto.getChildText("pFCPST");
                    }

                    iRetorno = this.fnConfigIcmsSN900(new String[]{eleImposto.getChildText("orig"),
                            eleImposto.getChildText("CST"),
                            eleImposto.getChildText("modBC"),
                            eleImposto.getChildText("pRedBC"),
                            aliquota,
                            eleImposto.getChildText("modBCST"),
                            eleImposto.getChildText("pMVAST"),
                            eleImposto.getChildText("pRedBCST"),
                            eleImposto.getChildText("vBCST"),
                            eleImposto.getChildText("pICMSST"),
                            eleImposto.getChildText("pCredSN"),
                            eleImposto.getChildText("vCredICMSSN"),
                            fcp});

                }else if(imposto.equals("PISALIQ")){
                    iRetorno = this.fnConfigPisAliq(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBC"),
                            eleImposto.getChildText("pPIS"),
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISNT")){
                    this.fnConfigPisNT(new String[]{eleImposto.getChildText("CST")});

                }else if(imposto.equals("PISOutr")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisOutr(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBC"),
                            eleImposto.getChildText("pPIS"),
                            eleImposto.getChildText("qBCProd"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISQtde")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisQtde(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("qBCProd"),
                            aliquota ,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("PISST")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigPisst(new String[]{eleImposto.getChildText("vBC"),
                            eleImposto.getChildText("pPIS"),
                            eleImposto.getChildText("qBCProd"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("COFINSAliq")){
                    aliquota = eleImposto.getChildText("pCOFINS");
                    iRetorno = this.fnConfigCofinsAliq(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBC"),
                            aliquota,
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSNT")){
                    iRetorno = this.fnConfigCofinsNT(new String[]{eleImposto.getChildText("CST")});

                }else if(imposto.equals("COFINSOutr")){
                    aliquota = eleImposto.getChildText("pCOFINS");
                    iRetorno = this.fnConfigCofinsOutr(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("vBC"),
                            aliquota,
                            eleImposto.getChildText("qBCProd") ,
                            eleImposto.getChildText("vAliqProd"),
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSQtde")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigCofinsQtde(new String[]{eleImposto.getChildText("CST"),
                            eleImposto.getChildText("qBCProd"),
                            aliquota,
                            eleImposto.getChildText("vCOFINS")});

                }else if(imposto.equals("COFINSST")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigCofinsst(new String[]{eleImposto.getChildText("vBC"),
                            eleImposto.getChildText("pPIS"),
                            eleImposto.getChildText("qBCProd"),
                            aliquota,
                            eleImposto.getChildText("vPIS")});

                }else if(imposto.equals("ISSQN")){
                    aliquota = eleImposto.getChildText("vAliqProd");
                    iRetorno = this.fnConfigIssqn(new String[]{eleImposto.getChildText("vBC"),
                            aliquota,
                            eleImposto.getChildText("vISSQN") ,
                            eleImposto.getChildText("cMunFG") ,
                            eleImposto.getChildText("cListServ"),
                            eleImposto.getChildText("vDeducao"),
                            eleImposto.getChildText("vOutro"),
                            eleImposto.getChildText("vDescIncond"),
                            eleImposto.getChildText("vDescCond"),
                            eleImposto.getChildText("vISSRet"),
                            eleImposto.getChildText("indISS"),
                            eleImposto.getChildText("cServico"),
                            eleImposto.getChildText("cMun"),
                            eleImposto.getChildText("cPais"),
                            eleImposto.getChildText("nProcesso"),
                            eleImposto.getChildText("indIncentivo")});
                }
            }

            /* Aplicando CEST, EAN e EANTrib. */
            String cest = eleXMLVenda.getChildText("CEST", ns);
            // CEST must be exactly 7 characters when present; its absence is allowed.
            if (cest != null) {
                // The -120 thrown here, and by the EAN checks below, is inside the try. The catch
                // at the end swallows it, so the caller gets the last tax configuration code, not
                // -120.
                if (cest.length() != 7) {
                    throw new TelleviaException(-120, "TAG invalida encontrada");
                }
                // Optional product tags are joined into one string, each written as "name=value;".
                // With CEST and cEAN present it reads "CEST=1234567;cEAN=7891234567895;". Without
                // CEST it starts empty, so it may begin with "cEAN=".
                cest = "CEST=" + cest + ";";
            }else {
                cest = "";
            }

			/* Valida EAN. */
            String ean = eleXMLVenda.getChildText("cEAN", ns);
            if(ean != null){
                // The EAN may have up to 14 characters; an empty tag passes and is appended as
                // "cEAN=;".
                if (ean.length() > 14) {
                    throw new TelleviaException(-120, "TAG invalida encontrada");
                }
                cest += "cEAN=" + ean + ";";
            }

			/* Valida EANTrib. */
            String eanTrib = eleXMLVenda.getChildText("cEANTrib", ns);
            if(eanTrib != null){
                if (eanTrib.length() > 14) {
                    throw new TelleviaException(-120, "TAG invalida encontrada");
                }
                cest += "cEANTrib=" + eanTrib + ";";
            }

            /* Efetuando a venda. */
            if(iRetorno == 1){
                iRetorno = this.fnVenderCompletoNFCePersistencia(aliquota,
                        eleXMLVenda.getChildText("qCom", ns),
                        eleXMLVenda.getChildText("vUnCom", ns),
                        szAcrescimoOuDesconto,
                        szValorAcrescimoOuDesconto,
						eleXMLVenda.getChildText("cProd", ns),
                        eleXMLVenda.getChildText("NCM", ns),
                        eleXMLVenda.getChildText("CFOP"),
                        eleXMLVenda.getChildText("uCom", ns),
                        eleXMLVenda.getChildText("xProd", ns),
                        cest);
            }
        }catch(Exception ex){
            /* Em caso de falha retorna o ultimo codigo obtido. */
        }
        
        // This is the last code obtained, either from a tax configuration, from the sale, or the
        // initial -1.
        return iRetorno;
	}

    /**
     * Cancela itens de uma nota fiscal.
     *
     * @return Retornos da Tellevia-FrameWork.
     */
    public int fnCancelarItemNFCePersistencia(String cItem){
        // Cancelling items needs note state 62, and the state is queried again when building the
        // exception.
        if(fnVerificarEstadoNota(62) != 1){
            throw new TelleviaException(fnVerificarEstadoNota(62), "NFCe fora do estado necessario para cancelar itens");
        }

		// The persistence file is rewritten only after the line removal returns 1. Otherwise the
		// removal code is returned and nothing is updated.
		int iRetorno = objPersistenciaAuxiliar.fnRemoverLinhaPersistencia("02", cItem);

		if(iRetorno == 1){
			iRetorno = objPersistenciaAuxiliar.fnAtualizarPersistencia();
		}

		return iRetorno;
    }
}
