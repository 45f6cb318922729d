package br.com.tellevia.framework.mobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

/**
 * This facade exposes NFC-e and SAT operations. Each public method logs its arguments with level 1
 * and calls construtorNFCe while iniciadoNFCe is false. NFC-e methods then call GerarXmlAuxiliar
 * before delegating to nf. Each method logs the outcome with level 16, and errors are thrown or
 * returned as a code according to TRATAEXCECAO.
 */
public class TelleviaMobile {

    private NFCe nf;
    /**
     * This field is checked before every operation, and construtorNFCe runs each time it is false.
     */
    private boolean iniciadoNFCe = false;
   
	/**
	 * This map is read by key in every catch block, and only its TRATAEXCECAO entry is used in
	 * this class.
	 */
	private Map<String, String> mpConstFramework;
    public int aCFConfPisOutr_NFCe(String pszCst, String pszBaseCalculo, String pszAliquota) {
        log(1, "aCFConfPisOutr_NFCe(" + pszCst + ", " + pszBaseCalculo + ", " + pszAliquota + ")");
        try {      
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	// GerarXmlAuxiliar runs before the tax setting is recorded. If it throws,
        	// nf.fnConfigPisOutr is not reached and the PIS flag stays unchanged.
        	nf.GerarXmlAuxiliar();
        	
        	String [] paramPisOutr = {pszCst, pszBaseCalculo, pszAliquota};        	
        	int ret = nf.fnConfigPisOutr(paramPisOutr);
        	
        	// The flag lives in Utils as static state and is set only if fnConfigPisOutr returns
        	// without throwing. It is set whatever value ret holds, since ret is not checked.
        	Utils.bConfiguradoImpostoMetodoEspecificoPIS = true;
        	
        	log(16, "aCFConfPisOutr_NFCe(" + ret + ")");
        	return ret;     
        } catch (TelleviaException ex) {
            // Only the exact string FALSE makes this method return the error code; any other
            // value, including "false", rethrows. The map must hold TRATAEXCECAO when an exception
            // reaches this point. The same rule is repeated in every catch block of this class.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPisOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfPisOutr_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfPisSn_SAT(String pszCst) {
        log(1, "aCFConfPisSn_SAT(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();
        	
        	// This SAT variant neither calls GerarXmlAuxiliar nor sets a Utils flag. It only
        	// forwards the CST.
        	String [] paramPisSn = {pszCst};
        	int ret = nf.fnConfigPissn(paramPisSn);
        		
        	log(16, "aCFConfPISSN_SAT(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            // This method has no throws clause yet rethrows, so TelleviaException must be unchecked.
            // Callers of every method here can get either an exception or a negative code,
            // depending on TRATAEXCECAO.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfPISSN_SAT(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfPISSN_SAT(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsAliq_NFCe(String pszCst, String pszAliquota) {
        log(1, "aCFConfCofinsAliq_NFCe(" + pszCst + ", " + pszAliquota + ")");
        try {       	
        	if(!iniciadoNFCe)
        		construtorNFCe();    
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsAliq = {pszCst, pszAliquota};
        	int ret = nf.fnConfigCofinsAliq(paramCofinsAliq);
        	
        	// The same COFINS flag is set by the Aliq, Qtde, NT and Outr variants. Whichever
        	// variant runs last leaves it true, and nothing in this class resets it.
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsAliq_NFCe(" + ret + ")"); 			
        	return ret;    	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsAliq_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsAliq_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsQtde_NFCe(String pszCst, String pszQuantidade) {
        log(1, "aCFConfCofinsQtde_NFCe(" + pszCst + ", " + pszQuantidade + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe(); 
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsQtde = {pszCst, pszQuantidade};
        	int ret = nf.fnConfigCofinsQtde(paramCofinsQtde);
        	
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinQtde_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinQtde_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinQtde_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsNT_NFCe(String pszCst) {
        log(1, "aCFConfCofinsNT_NFCe(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsNT = {pszCst};
        	int ret = nf.fnConfigCofinsNT(paramCofinsNT);	

        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsNT_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsNT_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsNT_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsOutr_NFCe(String pszCst, String pszBaseCalculo, String pszAliquota) {
        log(1, "aCFConfCofinsOutr_NFCe(" + pszCst + ", " + pszBaseCalculo + ", " + pszAliquota + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String[] paramCofinsOutr = {pszCst, pszBaseCalculo, pszAliquota};
        	int ret = nf.fnConfigCofinsOutr(paramCofinsOutr);
        	
        	Utils.bConfiguradoImpostoMetodoEspecificoCOFINS = true;
        	
        	log(16, "aCFConfCofinsOutr_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsOutr_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsOutr_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfCofinsSn_SAT(String pszCst) {
        log(1, "aCFConfCofinsSn_SAT(" + pszCst + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();   
        	
        	String[] paramCofinsSn = {pszCst};
        	int ret = nf.fnConfigCofinssn(paramCofinsSn);	
        	
        	log(16, "aCFConfCofinsSn_SAT(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCofinsSn_SAT(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCofinsSn_SAT(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFConfLeiImposto_NFCe(String pszTotalizador, String pszTipoImposto, String pszAliquota, String pszValor, String pszChaveSize, String pszChave, String pszDescontaBc) {
        log(1, "aCFConfLeiImposto_NFCe(" + pszTotalizador + ", " + pszTipoImposto + ", " + pszAliquota + ", " + pszValor + ", " + pszChaveSize + ", " + pszChave + ", " + pszDescontaBc + ")");
        try {  
        	if(!iniciadoNFCe)
        		construtorNFCe(); 
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The order of this array is positional and must match what fnConfLeiImposto reads:
        	// totalizer, tax type, rate, value, key size, key, base-deduction flag.
        	String[] paramImpostoLei = {pszTotalizador, pszTipoImposto, pszAliquota, pszValor, pszChaveSize, pszChave, pszDescontaBc};
        	int ret = nf.fnConfLeiImposto(paramImpostoLei);
        	
        	log(16, "aCFConfLeiImposto_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfLeiImposto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFValorLeiImposto_NFCe(String pszValorImpostoMemoria) throws TelleviaException {
        log(1, "aCFValorLeiImposto_NFCe(" + pszValorImpostoMemoria + ")");
        try {     	
        	if(!iniciadoNFCe)
        		construtorNFCe();
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The value is stored in static Utils state rather than sent to nf, so it is shared by
        	// all instances. It is kept until another call overwrites it.
        	Utils.pszValorImpostoMemoria = pszValorImpostoMemoria;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFValorLeiImposto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFValorLeiImposto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
        log(16, "aCFValorLeiImposto_NFCe(1)");
        // This method always returns 1 when no exception occurs, because no result from nf is
        // checked.
        return 1;
    }


    public int aCFConfCombustivel_NFCe(String pszItem, String pszCodigo, String pszDescricao, String pszQuantidade, String pszUnidade, String pszValorUnit, String pszTipoDesconto, String pszDescAcres, String pszTipoAliquota, String pszValorAliquota, String pszDescricaoCusto, String pszValorDescAcres, String pszTipoAcres, String pszIndicadorArredondamento) throws TelleviaException {
        log(1, "aCFConfCombustivel_NFCe(" + pszItem + ", " + pszCodigo + ", " + pszDescricao + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszValorUnit + ", " + pszTipoDesconto + ", " + pszDescAcres + ", " + pszTipoAliquota + ", " + pszValorAliquota + ", " + pszDescricaoCusto + ", " + pszValorDescAcres + ", " + pszTipoAcres + ", " + pszIndicadorArredondamento + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	// Fourteen values are passed by position. Reordering the parameters without changing
        	// fnConfCombustivel would shift every field.
        	String [] paramCombustivel = {pszItem, pszCodigo, pszDescricao, pszQuantidade, pszUnidade, pszValorUnit, pszTipoDesconto, 
										  pszDescAcres, pszTipoAliquota, pszValorAliquota, pszDescricaoCusto, pszValorDescAcres, pszTipoAcres, pszIndicadorArredondamento};
        	int ret = nf.fnConfCombustivel(paramCombustivel);
        	
        	log(16, "aCFConfCombustivel_NFCe(" + ret + ")");
        	return ret; 
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFConfCombustivel_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFConfCombustivel_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVender_NFCe(String pszCodigo, String pszProduto, String pszValorUnit, String pszQuantidade, String pszUnidade, String pszCst, String pszDesconto, String pszCodImposto) throws TelleviaException {
        log(1, "aCFVender_NFCe(" + pszCodigo + ", " + pszProduto + ", " + pszValorUnit + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszCst + ", " + pszDesconto + ", " + pszCodImposto + ")");
        try {   
        	if(!iniciadoNFCe)
        		construtorNFCe();
   
			nf.GerarXmlAuxiliar();
			
			// The plain sale reuses the full sale path, passing empty strings for discount type,
			// increase/discount and tax value. Callers that need those fields must use
			// aCFVenderCompleto_NFCe.
			int ret = nf.fnVenderCompletoNFCePersistencia(pszCodigo, pszProduto, pszValorUnit, pszQuantidade, pszUnidade, pszCst, "", "", pszDesconto, pszCodImposto, "");
        	
        	log(16, "aCFVender_NFCe(" + ret + ")");
        	return ret; 	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVender_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVender_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVenderCompleto_NFCe(String pszCodigo, String pszProduto, String pszValorUnit, String pszQuantidade, String pszUnidade, String pszCst, String pszTipoDesconto, String pszAcresDesc, String pszDesconto, String pszCodImposto, String pszValorImposto) throws TelleviaException {
        log(1, "aCFVenderCompleto_NFCe(" + pszCodigo + ", " + pszProduto + ", " + pszValorUnit + ", " + pszQuantidade + ", " + pszUnidade + ", " + pszCst + ", " + pszTipoDesconto + ", " + pszAcresDesc + ", " + pszDesconto + ", " + pszCodImposto + ", " + pszValorImposto + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();

        	nf.GerarXmlAuxiliar();

        	int ret = nf.fnVenderCompletoNFCePersistencia(pszCodigo, pszProduto, pszValorUnit, pszQuantidade, pszUnidade, pszCst, pszTipoDesconto, pszAcresDesc, pszDesconto, pszCodImposto, pszValorImposto);

        	log(16, "aCFVenderCompleto_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderCompleto_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVenderCompleto_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFVenderXml_NFCe(String itemXML) throws TelleviaException {
        log(1, "aCFVenderXml_NFCe(" + itemXML + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();

        	nf.GerarXmlAuxiliar();
        	
        	// escape ampersands so the item XML can be parsed
        	if (itemXML.contains("&")) {
                // Every & is replaced, including those already in entities. For example "A&amp;B"
                // becomes "A&amp;amp;B", so callers must pass raw ampersands only. A null itemXML
                // throws NullPointerException at the contains call, and the TelleviaException catch
                // below does not handle it.
                itemXML = itemXML.replace("&", "&amp;");
            }
        	
        	int ret = nf.fnLerXmlVenda(itemXML);
        	
        	log(16, "aCFVenderXml_NFCe(" + ret + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFVenderXml_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFVenderXml_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarItem_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarItem_NFCe(" + pszItem + ")");
        try {      
        	if(!iniciadoNFCe)
        		construtorNFCe();  	
        	
        	nf.GerarXmlAuxiliar();
        	
        	int ret = nf.fnCancelarItemNFCePersistencia(pszItem);

        	log(16, "aCFCancelarItem(" + ret + ", Item cancelado: " + pszItem + ")");
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItem(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarItem(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarItemParcial_NFCe(String pszItem, String pszQuantidade) {
        log(1, "aCFCancelarItemParcial_NFCe(" + pszItem + ", " + pszQuantidade + ")");
        try {     	
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	int ret = nf.fnCancelarItemParcialNFCePersistencia(pszItem, pszQuantidade);
        	
        	log(16, "aCFCancelarItemParcial_NFCe(" + ret + ", Item cancelado parcialmente: " + pszItem + ")");
        	
        	return ret;     	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarItemParcial_NFCe( " + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarItemParcial_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarDescontoItem_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarDescontoItem_NFCe(" + pszItem + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The literal selects the discount branch of the shared cancel call.
        	// aCFCancelarAcrescimo_NFCe passes "ACRESCIMO" to the same method.
        	String acresc = "DESCONTO";

        	int ret = nf.fnCancelarDescAcresItemPersistencia(pszItem, acresc);
        	
        	log(16, "aCFCancelarDescontoItem_NFCe(" + ret + ", Desconto cancelado no item " + pszItem + ")");
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarDescontoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFCancelarAcrescimo_NFCe(String pszItem) throws TelleviaException {
        log(1, "aCFCancelarAcrescimo_NFCe(" + pszItem + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();
        	
        	String acresc = "ACRESCIMO";
        	
        	int ret = nf.fnCancelarDescAcresItemPersistencia(pszItem, acresc);
        	
        	log(16, "aCFCancelarAcrescimo_NFCe(" + ret + ", Acrescimo cancelado no item " + pszItem + ")");
        	
        	return ret;    
        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFCancelarAcrescimo_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFLancarDescontoItem_NFCe(String pszItem, String pszTipoDesconto, String pszValor) throws TelleviaException {
        log(1, "aCFLancarDescontoItem_NFCe(" + pszItem + ", " + pszTipoDesconto + ", " + pszValor + ")");
        try {    
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();

        	// Any A anywhere in the type is rejected, so "A$" fails and "D%" passes. The -99
        	// thrown here is caught just below, so with TRATAEXCECAO set to FALSE the caller gets
        	// -99 back. GerarXmlAuxiliar has already run by this point. A null type throws
        	// NullPointerException, which the catch does not handle.
        	if(pszTipoDesconto.contains("A"))
        		throw new TelleviaException(-99, "Parametro invalido ou nulo");
        	
        	int ret = nf.fnLancarDescAcresItemNFCePersistencia(pszItem, pszTipoDesconto, pszValor);
        	
        	log(16, "aCFLancarDescontoItem_NFCe("+ ret +", Desconto no item: "+pszItem+")");
        	
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFLancarDescontoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFLancarDescontoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFLancarAcrescimoItem_NFCe(String pszItem, String pszTipoAcres, String pszValor) throws TelleviaException {
        log(1, "aCFLancarAcrescimoItem_NFCe(" + pszItem + ", " + pszTipoAcres + ", " + pszValor + ")");
        try {        	
        	if(!iniciadoNFCe)
        		construtorNFCe();  

        	// This rejects any type that contains D, so the shared persistence call only ever gets
        	// an increase here. As with the discount check, the -99 goes through this method's own
        	// catch.
        	if(pszTipoAcres.contains("D"))
        		throw new TelleviaException(-99, "Parametro invalido ou nulo");
        	
        	int ret = nf.fnLancarDescAcresItemNFCePersistencia(pszItem, pszTipoAcres, pszValor);

        	log(16, "aCFLancarAcrescimoItem_NFCe("+ ret +", Acrescimo no item: "+pszItem+")");
        	
        	return ret;
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFLancarAcrescimoItem_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFLancarAcrescimoItem_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFTotalizar_NFCe(String pszTipoDesc, String pszValor) throws TelleviaException {
        log(1, "aCFTotalizar_NFCe(" + pszTipoDesc + ", " + pszValor + ")");
        try {       	
        	if(!iniciadoNFCe)
        		construtorNFCe();     	
        	
        	nf.GerarXmlAuxiliar();
        	
        	// The array is always two entries long: discount type first, then value.
        	String[] paramsDescFinal = {pszTipoDesc, pszValor};
        	int ret = nf.fnTotalizarNFCePersistencia(paramsDescFinal);
        	
        	log(16, "aCFTotalizar_NFCe(" + ret + ")");
        	return ret; 
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFTotalizar_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFTotalizar_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

    public int aCFIdentificarTransportadora_NFCe(String pszId, String pszNome, String pszEndereco, String pszCidade, String pszInscricaoFederal, String pszInscEstadual) throws TelleviaException {
        log(1, "aCFIdentificarTransportadora_NFCe(" + pszId + ", " + pszNome + ", " + pszEndereco + ", " + pszCidade + ", " + pszInscricaoFederal + ", " + pszInscEstadual + ")");
        try {
        	if(!iniciadoNFCe)
        		construtorNFCe();  
        	
        	nf.GerarXmlAuxiliar();

        	// The order is id, name, address, city, federal registration, state registration, and
        	// fnIdentificarTranspNFCePersistencia reads them by position.
        	String paramIdentTransp[] = {pszId, pszNome, pszEndereco, pszCidade, pszInscricaoFederal, pszInscEstadual};
        	int ret =nf.fnIdentificarTranspNFCePersistencia(paramIdentTransp);
        	
        	log(16, "aCFIdentificarTransportadora_NFCe("+ ret +", Transportadora identificada: "+pszNome+")");
        	return ret;        	
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "aCFIdentificarTransportadora_NFCe(" + ex.getMessage() + ")");
                throw ex;
            }
            log(16, "aCFIdentificarTransportadora_NFCe(" + ex.getCode() + ")");
            return ex.getCode();
        }
    }

}
