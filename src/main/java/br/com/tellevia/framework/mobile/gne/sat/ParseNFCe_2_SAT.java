/*
 * Converts an NFC-e invoice, given as XML text, into the XML body sent to a SAT device, mostly by
 * plain string searching rather than by parsing. parseNFCe2Sat appends fragments to one shared
 * StringBuffer in a fixed order: destination and delivery, one det per item, total, payment, then
 * additional info. adicionaTags then parses those fragments under a CFe root with JDOM and wraps
 * them in infCFe, with ide and emit filled from SAT configuration values. Most field reads go
 * through getValorFromXML, which walks a slash-separated path of exact tag names. Missing
 * mandatory tags and unsupported tax groups stop the conversion with an exception carrying a
 * negative code.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.io.StringReader;
import java.util.ArrayList;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Holds only static methods and no fields; the StringBuffer handed from one faz step to the next
 * is the only thing carried between them.
 */
public class ParseNFCe_2_SAT {

	/**
	 * The faz calls must run in this order, because adicionaTags only prepends ide and emit and
	 * keeps every other fragment in the order it was appended. Besides the returned string, the
	 * call writes CONFIGURACAO\CPF through fazCabecalho and writes the same string to
	 * EnvioSAT.xml.
	 */
	public static String parseNFCe2Sat(String xmlNFCe ) throws TelleviaSatException{
		StringBuffer xml = new StringBuffer();
		ParseNFCe_2_SAT.fazCabecalho(xmlNFCe, xml);
		ParseNFCe_2_SAT.fazItens(xmlNFCe, xml);
		ParseNFCe_2_SAT.fazTotal(xmlNFCe, xml);
		ParseNFCe_2_SAT.fazPagamento(xmlNFCe, xml);
		ParseNFCe_2_SAT.fazEncerramento(xmlNFCe, xml);	
		// Removes the declaration XMLOutputter writes and all CR/LF characters so the request is a
		// single line. It then turns double quotes into single ones, so xCampoDet="Cod. CEST"
		// becomes xCampoDet='Cod. CEST'.
		String envioSat = adicionaTags(xml.toString()).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("\n", "").replace("\r", "").replace("\"", "'");
		// The file is removed and then written again with exactly the string this method returns.
		Utils.apagarArquivo( "EnvioSAT.xml" );
		Utils.gerarArquivo( envioSat , "EnvioSAT.xml" );
		return envioSat;
	}
	
	/**
	 * Receives a sequence of sibling elements with no common root, so it cannot be parsed as is.
	 * Result layout: CFe > infCFe(versaoDadosEnt) > ide, emit, then every fragment element in its
	 * appended order.
	 */
	private static String adicionaTags( String xml ){
		try {
        	SAXBuilder builder = new SAXBuilder();
        	// Wrapping in CFe gives the fragments the single root SAXBuilder needs; a fragment
        	// that is not well-formed fails here.
        	xml = "<CFe>" + xml  + "</CFe>";
        	Document doc = builder.build(new StringReader(xml));
        	Element root = doc.getRootElement();
        	Element infCFe = new Element("infCFe");
        	// Inserted at index 0 so it stays the first child; the move loop below recognises it
        	// by name and leaves it in place.
        	root.addContent( 0, infCFe );
        	infCFe.setAttribute("versaoDadosEnt",  Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", Utils.TIPO_SAT));
        	
        	Element ide = new Element("ide");
        	final Element CNPJ = new Element("CNPJ");
        	final Element signAC = new Element("signAC");
        	final Element numeroCaixa = new Element("numeroCaixa");
        	
        	Element emit = new Element("emit");
        	final Element CNPJ_EMIT = new Element("CNPJ");
        	final Element IE = new Element("IE");
        	final Element IM = new Element("IM");
        	final Element cRegTribISSQN = new Element("cRegTribISSQN");
        	final Element indRatISSQN = new Element("indRatISSQN");
        	
        	// Read before the structure is built because this value decides whether IM is attached
        	// to emit at all.
        	final String val_IM = Utils.pesquisarValor("EMIT\\IM", Utils.TIPO_SAT);
        	
        	infCFe.addContent(ide);
        	
        	ide.addContent( CNPJ );
        	ide.addContent( signAC );
        	ide.addContent( numeroCaixa );
        	
        	infCFe.addContent( emit );
        	
        	emit.addContent( CNPJ_EMIT );
        	emit.addContent( IE );
        	
        	// Apenas se não tiver IM o elemento não deve aparecer.
        	if( !val_IM.equals("") ){
        		emit.addContent( IM );
        	}
        	
        	emit.addContent( cRegTribISSQN);
        	emit.addContent( indRatISSQN);
        	
        	// root.getChildren() is a live JDOM list, so elements are collected first and moved
        	// afterwards; removing them inside this loop would change the list being iterated.
        	ArrayList<Element> listaRemover = new ArrayList<Element>();
        	for( Element noFilho : root.getChildren() ){
        		if( ! noFilho.getName().equals("infCFe") ){
        			listaRemover.add( noFilho );
        		}
        	}
        	
        	// Todos os outros filhos de <CFe> passam para dentro de 'infCFe'
        	for( Element noRemover : listaRemover ){
        		root.removeContent( noRemover );
        		infCFe.addContent( noRemover );
        	}
        	
        	// Text is set after the tree is assembled; the order does not matter because each
        	// element is held by reference. IM gets its text even when it was not attached, and
        	// then it does not appear in the output.
        	CNPJ.setText( Utils.pesquisarValor("IDENTIFICACAO_CFE\\CNPJ", Utils.TIPO_SAT )  );
        	signAC.setText( Utils.pesquisarValor( "IDENTIFICACAO_CFE\\signAC", Utils.TIPO_SAT) );
        	numeroCaixa.setText( Utils.pesquisarValor ("IDENTIFICACAO_CFE\\numeroCaixa", Utils.TIPO_SAT) );
        	CNPJ_EMIT.setText( Utils.pesquisarValor( "EMIT\\CNPJ", Utils.TIPO_SAT ) );
        	IE.setText( Utils.pesquisarValor( "EMIT\\IE", Utils.TIPO_SAT ) );
        	IM.setText(val_IM);
        	cRegTribISSQN.setText( Utils.pesquisarValor ( "EMIT\\cRegTribISSQN", Utils.TIPO_SAT) );
        	indRatISSQN.setText( Utils.pesquisarValor( "EMIT\\indRatISSQN", Utils.TIPO_SAT ) );
        	
        	// XMLOutputter's default raw format emits the XML declaration before the root, which
        	// the caller strips.
        	return (new XMLOutputter()).outputString(doc);
        	
        }
        catch (Exception e) {
            // Any failure, including a fragment that is not well-formed XML, surfaces as
            // TelleviaException with code -1 and the original message.
            throw new TelleviaException(Utils.D_RET_ERRO_METODO,  e.getMessage() );
        }
	}
		
	/**
	 * Writes dest and, when an address exists, a sibling entrega element after it. The value 6
	 * used below is the length of "<dest>", so each substring is the text between the dest tags.
	 * Only the first dest pair in the document is used.
	 */
	private static void fazCabecalho( final String xmlNFCe , final StringBuffer xml )throws TelleviaSatException{
		
		int inicioDest = xmlNFCe.indexOf( "<dest>" );
        int fimDest = xmlNFCe.indexOf( "</dest>" );
                
        //caso a tag <dest></dest> não exista deve mandar vazia. 
        if( inicioDest == -1  || fimDest == -1 ){
        	 xml.append( "<dest></dest>" );
        	 // Uses the same key that a CPF or CNPJ is written to below, so a sale without dest
        	 // overwrites any buyer id stored by an earlier conversion.
        	 Utils.RegAlterarValor("CONFIGURACAO\\CPF", "NAO INFORMADO", Utils.TIPO_SAT );
        	 return;
        }
        
        xml.append( "<dest>" );
        
        // CPF wins over CNPJ, and either one is stored under CONFIGURACAO\CPF. When neither is
        // present, dest is written without an id and the key is left as it was.
        String CPF = getValorFromXML( xmlNFCe.substring( inicioDest + 6, fimDest ) , "CPF" );
        
		if ( CPF != null ) {
			xml.append( "<CPF>" ).append( CPF ).append( "</CPF>" );
			Utils.RegAlterarValor("CONFIGURACAO\\CPF", CPF, Utils.TIPO_SAT );
		} 
		
		else {
			String CNPJ = getValorFromXML( xmlNFCe.substring( inicioDest + 6, fimDest ) , "CNPJ" );
			if( CNPJ != null ){
				xml.append( "<CNPJ>" ).append( CNPJ ).append( "</CNPJ>" );
				Utils.RegAlterarValor("CONFIGURACAO\\CPF", CNPJ, Utils.TIPO_SAT );
			}
		}
		
		String xNome = getValorFromXML( xmlNFCe.substring( inicioDest + 6, fimDest ) , "xNome" );
		if( xNome != null ){
			xml.append( "<xNome>" ).append( xNome ).append( "</xNome>" );
		}
		xml.append( "</dest>" );
		
		// The address is read from inside dest but written as entrega after </dest>. xLgr, nro,
		// xBairro, xMun and UF are mandatory and raise code -120 when absent; xCpl is added only
		// when present.
		String enderDest = getValorFromXML( xmlNFCe.substring( inicioDest + 6, fimDest ) , "enderDest" );
		if( enderDest != null ){
			xml.append( "<entrega>" );
				String xLgr = getValorFromXML( enderDest , "xLgr" , true);
				xml.append( "<xLgr>" ).append( xLgr ).append( "</xLgr>" );
				String nro = getValorFromXML( enderDest , "nro" , true);
				xml.append( "<nro>" ).append( nro ).append( "</nro>" );
				String xCpl = getValorFromXML( enderDest , "xCpl" , false);
				if ( xCpl != null ) {
					xml.append( "<xCpl>" ).append( xCpl ).append( "</xCpl>" );
				}
				String xBairro = getValorFromXML( enderDest , "xBairro" , true);
				xml.append( "<xBairro>" ).append( xBairro ).append( "</xBairro>" );
				String xMun = getValorFromXML( enderDest , "xMun" , true);
				xml.append( "<xMun>" ).append( xMun ).append( "</xMun>" );
				String UF = getValorFromXML( enderDest , "UF" , true);
				xml.append( "<UF>" ).append( UF ).append( "</UF>" );
			xml.append( "</entrega>" );
		}
		
	}

	
    /**
     * Converts each det element, in document order, through retornaDetItemSat; at least one is
     * required, or code -120 is raised. Scanning stops at the first det that has no closing tag.
     */
    private static void fazItens(final String XMLNFCe, final StringBuffer xml) throws TelleviaSatException {
    	String str = null;
    	int prod = XMLNFCe.indexOf( "<det nItem" );
    	
    	// TAG 'det NItem' obrigatória não informada!
    	if ( prod == -1 ) throw new TelleviaSatException(-120 ,"Tag 'det Item' obrigatoria nao informada !");
    	
        str = XMLNFCe.substring(prod);
        
        int ii = 0;
        // ii is the absolute offset in str where the next search starts, and zz is the position of
        // the next det relative to that offset. With a first block 30 characters long, "</det>" is
        // found at 24, so ib=0, ip=24+0+6+0=30 and ii=30; the next det then gives zz=0 and ib=30.
        for ( int zz = 0; zz != -1; zz = str.substring(ii).indexOf( "<det nItem" ) ) {
            final int fimd = str.substring( zz + ii ).indexOf( "</det>" );
            if ( fimd == -1 ) break;
            
            final int ib = zz + ii;
            // Adding 6, the length of "</det>", makes ip point just past the closing tag, so the
            // substring holds the whole element.
            final int ip = fimd + ( zz + 6 + ii );
            ii = ip;
            xml.append( retornaDetItemSat( str.substring( ib, ip ) ) );
        }
    }
    
    /**
     * Only ICMSTot inside total is read, and ICMSTot is mandatory. The value 7 added below skips
     * "<total>". vDesc and vOutro become vDescSubtot and vAcresSubtot inside DescAcrEntr, and
     * vTotTrib becomes vCFeLei12741.
     */
    private static void fazTotal( final String xmlSat, final StringBuffer sb ) throws TelleviaSatException {
    	
    	int inicio = xmlSat.indexOf( "<total>" );
        int fim = xmlSat.indexOf( "</total>" );
        if (inicio == -1) throw new TelleviaSatException( -120, "Tag 'total' obrigatoria nao informada!" ); // <total> é obrigatório
        inicio += 7;
        
        String xmlNFCe = xmlSat.substring(inicio, fim);
        sb.append( "<total>" );
        
        xmlNFCe = getValorFromXML(xmlNFCe, "ICMSTot", true);
        String valorRetirado = getValorFromXML(xmlNFCe , "vDesc", false);
        double vDesc = 0.0;

        if ( valorRetirado != null ) {
        	vDesc = Double.parseDouble(valorRetirado);
        }
        
        String descOrAcresc = "";
        // Amounts under one cent count as absent: vDesc "0.00" gives nothing, while "1.50" gives
        // <vDescSubtot>1.50</vDescSubtot> with the original text kept. A non-numeric value ends
        // the conversion with NumberFormatException.
        if ( vDesc >= 0.01 ) { // possuiu desconto
        	descOrAcresc = "<vDescSubtot>" + valorRetirado + "</vDescSubtot>";
        }
        
        // VERICA ACRESCIMO
        valorRetirado = getValorFromXML(xmlNFCe , "vOutro", false);
        double vAcresc = 0.0;
        if ( valorRetirado != null ) {
        	 vAcresc = Double.parseDouble(valorRetirado);
        }
        
        if ( vAcresc >= 0.01 ) { // possui acrescimo
        	descOrAcresc = descOrAcresc + "<vAcresSubtot>" + valorRetirado + "</vAcresSubtot>";
        }
        
        // DescAcrEntr is written only when at least one of the two subtotals qualified, and it may
        // hold both.
        if ( descOrAcresc.equals( "" ) == false ) {
        	sb.append( "<DescAcrEntr>" )
        	.append( descOrAcresc )
        	.append( "</DescAcrEntr>" );
        }
        
        
        // vCFeLei12741 is always written, with "0.00" when vTotTrib is absent.
        valorRetirado = getValorFromXML(xmlNFCe , "vTotTrib", false);
        sb.append( "<vCFeLei12741>" )
        .append( ( valorRetirado == null ) ? "0.00" : valorRetirado )
        .append( "</vCFeLei12741>" );
        
        sb.append( "</total>" ); 
    }
    
    
    /**
     * Every pag block becomes one MP element inside pgto, with tPag mapped to cMP and vPag to vMP,
     * both mandatory. The first match only needs the text "<pag", but the pag/... lookups need a
     * literal "<pag>" tag.
     */
    private static void fazPagamento( final String xmlSat, final StringBuffer sb ) throws TelleviaSatException {
        
    	String str = xmlSat.indexOf("<pag") != -1 ? xmlSat.substring(xmlSat.indexOf("<pag")) : null;
    	if ( str == null ) throw new TelleviaSatException( -120, "Tag 'pag' obrigatoria nao informada!" );
        
        sb.append( "<pgto>" );
        
        // The first pass starts at offset 0 of str, which begins at the first pag. Later passes
        // look for "<pag>" in the text left after the previous "</pag>", and stop when there is
        // none.
        for( int z = 0; z != -1; z = str.indexOf("<pag>") ) {
            
        	int inicio = z;
            int fim = str.indexOf("</pag>");
            // Adding 6, the length of "</pag>", includes the closing tag, so the pag/tPag lookup
            // finds both tags of the block.
            fim += 6;
            
            String xmlMeioPag = str.substring(inicio, fim);
            
            sb.append( "<MP>" );
            sb.append( "<cMP>" )
            		.append( getValorFromXML(xmlMeioPag, "pag/tPag", true) )
            		.append( "</cMP>" );
            sb.append( "<vMP>" )
            		.append( getValorFromXML(xmlMeioPag, "pag/vPag", true) )
            		.append( "</vMP>" );
            sb.append( "</MP>" );
            
            // Dropping the processed block makes the next indexOf calls find the following pag
            // instead of the same one.
            str = str.substring(fim);
        }
        
        sb.append( "</pgto>" );
    }
    
    /**
     * Optional: infAdic is written only when the input has both infAdic tags and a non-empty
     * infCpl inside them. Adding 10, the length of "</infAdic>", keeps the closing tag so the
     * infAdic/infCpl path resolves.
     */
    private static void fazEncerramento( final String xmlSat , final StringBuffer sb ) throws TelleviaSatException{
    	int inicio = xmlSat.indexOf( "<infAdic>" );
        int fim = xmlSat.indexOf( "</infAdic>" );

        if (inicio != -1 && fim != -1) {
        	fim += 10;
        	String xmlTemp = xmlSat.substring(inicio, fim);
        	xmlTemp = getValorFromXML(xmlTemp, "infAdic/infCpl");
        	if( xmlTemp != null  ){
        		sb.append( "<infAdic>" )
        			.append("<infCpl>")
        			.append( xmlTemp )
        			.append("</infCpl>")
        			.append( "</infAdic>" );
        	}
        }
    }
    

	/**
	 * Receives one whole det element and returns the SAT det: the item number padded to three
	 * digits, then the converted prod and imposto. The number is taken from the text between the
	 * block's first '<' and first '>'.
	 */
	private static String retornaDetItemSat(String stringblocoProdImposto) throws TelleviaSatException {
		
		String indexInicio = stringblocoProdImposto.substring(
				stringblocoProdImposto.indexOf("<") + 1,
				stringblocoProdImposto.indexOf(">"));

		// Strips "det nItem", '=', quote characters and spaces from that text; for example det
		// nItem="12" becomes 12. A non-numeric result throws NumberFormatException, which is not
		// caught here.
		indexInicio = indexInicio.replaceAll("(det[ ]*nItem)|=[']*|'|=[\"]*|\\\"|[ ]*", "");
		final int indexItemAtual = Integer.parseInt(indexInicio);
		
		// Nao permite mais de 500 itens na mesma venda
		if( indexItemAtual > 500 ){
			throw new TelleviaSatException(-250, "O Xml nao pode ter mais de 500 itens!" );
		}
		
		// %03d pads the number, so item 7 becomes nItem='007' and item 123 stays '123'. The limit
		// checked above keeps numbers within three digits.
		String result = String.format("<det nItem='%03d'>", indexItemAtual);
		  
		/* 
		 * Separa a String que está dentro da tag <prod></prod> para 
		 * ser enviado à função responsável por criar a tag <prod> padrão SAT.
		 */
		int inicio = stringblocoProdImposto.indexOf("<prod>");
		int fim = stringblocoProdImposto.indexOf("</prod>");
		// Adding 7, the length of "</prod>", keeps the closing tag so the lookups in
		// retornaTagProdSat can use prod/... paths.
		fim += 7;
		String xmlProdTags  = stringblocoProdImposto.substring(inicio, fim);
		result = result + retornaTagProdSat( xmlProdTags );
		  
		/* 
		 * Separa a String que está dentro da tag <imposto></imposto> para 
		 * ser enviado à função responsável por criar a tag <imposto> padrão SAT.
		 */
		inicio = stringblocoProdImposto.indexOf("<imposto>");
		fim = stringblocoProdImposto.indexOf("</imposto>");
		// Adding 10, the length of "</imposto>", keeps the closing tag so the imposto/... paths
		// resolve.
		fim += 10;
		String xmlImpostoTags = stringblocoProdImposto.substring(inicio, fim); 
		result = result + retornaTagImpostoSat( xmlImpostoTags );
		
		result = result + "</det>";
		  
		return result;
	}
	
	/**
	 * cProd, xProd, NCM, CFOP, uCom, qCom and vUnCom are mandatory and raise code -120 when
	 * absent. cEAN is written only when it is not blank, and vDesc and vOutro are copied as
	 * written. CEST and the ANP product code become obsFiscoDet entries.
	 */
	private static String retornaTagProdSat(String tagProd) throws TelleviaSatException {
		final StringBuffer sb = new StringBuffer("<prod><cProd>");
		
		try{
			sb.append( getValorFromXML(tagProd, "prod/cProd" , true) );
			sb.append( "</cProd>" );
			String cEan = getValorFromXML(tagProd, "prod/cEAN" , false);
			if( cEan != null ){
				if( !cEan.trim().equals("") ){
					sb.append( "<cEAN>" ).append( cEan ).append( "</cEAN>" );
				}
			}
			
			// xProd é obrigatório.
			String xProd = getValorFromXML(tagProd, "prod/xProd" , true);
			sb.append( "<xProd>" ).append( xProd ).append( "</xProd>" );
			
			sb.append( "<NCM>" );
			sb.append( getValorFromXML(tagProd, "prod/NCM" , true) );
			sb.append( "</NCM>" );
			
			sb.append( "<CFOP>" );
			sb.append( getValorFromXML(tagProd, "prod/CFOP" , true) );
			sb.append( "</CFOP>" );
			
			sb.append( "<uCom>" );
			sb.append( getValorFromXML(tagProd, "prod/uCom" , true) );
			sb.append( "</uCom>" );
			
			sb.append( "<qCom>" );
			// String.format uses the default locale, which may write a decimal comma, so commas
			// are turned into dots; qCom "2.5" becomes 2.5000.
			sb.append( String.format("%.4f", Double.parseDouble( getValorFromXML(tagProd, "prod/qCom" , true) ) ).replace(",",".") );
			sb.append( "</qCom>" );
			
			sb.append( "<vUnCom>" );
			// The unit price passes through Utils.arredondarTruncar with 3 places and is then
			// printed with exactly three decimals.
			sb.append( String.format("%.3f" , Utils.arredondarTruncar( Double.parseDouble( getValorFromXML(tagProd, "prod/vUnCom" , true) ) , 3)).replace(",", ".") );
			sb.append( "</vUnCom>" );
			
			// indRegra comes from the SAT configuration, not from the NFC-e, and is the same for
			// every item.
			sb.append( "<indRegra>" + Utils.pesquisarValor("PROD\\indRegra", Utils.TIPO_SAT) + "</indRegra>" );
			
			String vDesc = getValorFromXML(tagProd, "prod/vDesc" , false);
			if( vDesc != null ){
				sb.append( "<vDesc>" ).append( vDesc ).append( "</vDesc>" );
			}
			
			String vOutro = getValorFromXML(tagProd, "prod/vOutro" , false);
			if( vOutro != null ){
				sb.append( "<vOutro>" ).append( vOutro ).append( "</vOutro>" );
			}
			
			String cest = getValorFromXML(tagProd, "prod/CEST" , false);
			if( cest != null){
				sb.append( "<obsFiscoDet xCampoDet=\"Cod. CEST\"><xTextoDet>" )
				.append( cest )
				.append("</xTextoDet></obsFiscoDet>");
			}
			
			String cProdAnp = getValorFromXML(tagProd, "prod/comb/cProdANP" , false);
			if( cProdAnp != null){
				sb.append( "<obsFiscoDet xCampoDet=\"Cod. Produto ANP\"><xTextoDet>" )
				.append( cProdAnp )
				.append("</xTextoDet></obsFiscoDet>");
			}
		}
		catch(NumberFormatException e){
			// Only number parsing errors are converted here, to code -121 with the parser's
			// message; missing tags have already raised -120 from getValorFromXML.
			throw new TelleviaException(-121, "Formatacao de tag NFCe invalida." + 
					" Verifique os valores contido na tag <prod>." + 
					" [CAUSA: '" + e.getMessage() + "']");
		}
		
		sb.append( "</prod>" );
		
		return sb.toString();
	}
	
	
		/**
		 * Output order is vItem12741, ICMS, ISSQN, PIS, PISST, COFINS, COFINSST. The ICMS, PIS and
		 * COFINS sections choose their SAT element from the name of the first child tag of the
		 * NFC-e group. PIS and COFINS are mandatory; the other sections are written only when
		 * present.
		 */
		private static String retornaTagImpostoSat(final String tagImposto ) throws TelleviaSatException {
	
			final StringBuffer sb = new StringBuffer("<imposto>");
			String conteudoTag  = null;
			String valor = null;
			String tagIniciaisImpSat = null;
	
			conteudoTag  = getValorFromXML(tagImposto, "imposto/vTotTrib");
			if ( conteudoTag != null ) sb.append("<vItem12741>").append(conteudoTag).append("</vItem12741>");
		    
			conteudoTag  = getValorFromXML(tagImposto, "imposto/ICMS");
			if ( conteudoTag != null ) {
				
				sb.append( "<ICMS>" );
				
				// Takes the text between the first '<' and '>' of the ICMS content;
				// "<ICMS00><orig>0</orig>..." gives ICMS00.
				tagIniciaisImpSat = conteudoTag.substring(
					conteudoTag.indexOf("<") + 1,
					conteudoTag.indexOf(">"));
				
				// Apenas alguns dos ICMS com que o SAT trabalha.
				if ( tagIniciaisImpSat.equals("ICMS00") ) {
					
					// Arredondamento para 2 casas decimais.
					valor = String.format( "%.2f" , Double.parseDouble( getValorFromXML(conteudoTag, "ICMS00/pICMS" , true) ) ).replace(",",".");
					
					sb.append( "<ICMS00>" )
				      .append( "<Orig>" ).append(getValorFromXML(conteudoTag, "ICMS00/orig" , true)).append("</Orig>")
				      .append( "<CST>" ).append(getValorFromXML(conteudoTag, "ICMS00/CST" , true)).append("</CST>")
				      .append( "<pICMS>" ).append( valor ).append("</pICMS>")
				      .append( "</ICMS00>" );
			    } 
			    // Caso "ICMS40" ou "ICMS60"
			    else if ( tagIniciaisImpSat.equals("ICMS40")  ) {
				
				sb.append("<ICMS40>")
			      .append( "<Orig>" ).append(getValorFromXML(conteudoTag, "ICMS40/orig" , true)).append("</Orig>")
			      .append( "<CST>" ).append(getValorFromXML(conteudoTag, "ICMS40/CST" , true)).append("</CST>")
			      .append( "</ICMS40>" );
			    } 
			    else if(tagIniciaisImpSat.equals("ICMS60")  ) {
			    	
				// ICMS60 is written as a SAT ICMS40 group, carrying the orig and CST read from
				// ICMS60.
				sb.append("<ICMS40>")
			      .append( "<Orig>" ).append(getValorFromXML(conteudoTag, "ICMS60/orig" , true)).append("</Orig>")
			      .append( "<CST>" ).append(getValorFromXML(conteudoTag, "ICMS60/CST" , true)).append("</CST>")
			      .append( "</ICMS40>" );
			    }
			    // Caso "ICMS90" OU "ICMS20"
			    else if ( tagIniciaisImpSat.equals("ICMS20")  || tagIniciaisImpSat.equals("ICMS90") ) {
				    // The lookup path is built from the group name, so the same code reads
				    // ICMS20/pICMS or ICMS90/pICMS; both are written as ICMS00.
				    valor = String.format("%.2f" , Double.parseDouble ( getValorFromXML(conteudoTag, tagIniciaisImpSat + "/pICMS" , true) ) ).replace(",",".");
				    sb.append("<ICMS00>" )
				      .append("<Orig>" ).append( getValorFromXML(conteudoTag, tagIniciaisImpSat + "/orig" , true) ).append("</Orig>")
				      .append("<CST>" ).append( getValorFromXML(conteudoTag, tagIniciaisImpSat + "/CST" , true) ).append("</CST>")
				      .append("<pICMS>" ).append( valor ).append("</pICMS>")
				      .append("</ICMS00>" );
			    }
			    
			    else if ( tagIniciaisImpSat.equals("ICMSSN102") )
			    	
			    	sb.append("<ICMSSN102>")
				      .append("<Orig>" ).append( getValorFromXML(conteudoTag, "ICMSSN102/orig" , true) ).append("</Orig>")
				      .append("<CSOSN>").append( getValorFromXML(conteudoTag, "ICMSSN102/CSOSN" , true) ).append("</CSOSN>")
				      .append("</ICMSSN102>");
			    else if ( tagIniciaisImpSat.equals("ICMSSN900") ) {
			    	valor = String.format("%.2f" , Double.parseDouble( getValorFromXML(conteudoTag, "ICMSSN900/pICMS" , true) ) ).replace(",",".");
			    	sb.append("<ICMSSN900>")
				      .append("<Orig>" ).append( getValorFromXML(conteudoTag, "ICMSSN900/orig" , true) ).append("</Orig>")
				      .append("<CSOSN>" ).append( getValorFromXML(conteudoTag, "ICMSSN900/CSOSN" , true) ).append("</CSOSN>")
				      .append( "<pICMS>" ).append( valor ).append( "</pICMS>" )
				      .append("</ICMSSN900>");
			    }
			    else {
			    	// 'Impostos' que SAT ainda não trabalha.
			    	throw new TelleviaException(-130 , "Imposto ICMS da NFCe '" + tagIniciaisImpSat + "' nao conhecido pelo SAT!");
			    }
			   sb.append("</ICMS>" );
			}
			
		    
		    // conteudoTag is already the inside of ISSQN, so its fields are looked up by bare
		    // name. vDeducao, vAliq, cMunFG and indIncentivo are mandatory.
		    conteudoTag = getValorFromXML(tagImposto, "imposto/ISSQN");
		    if ( conteudoTag != null) {
		    	
		    	sb.append("<ISSQN><vDeducISSQN>")
		    	  .append(getValorFromXML(conteudoTag, "vDeducao" , true))
		    	  .append("</vDeducISSQN>");
		    	
		    	valor = getValorFromXML(conteudoTag, "vAliq" , true);
		    	if ( valor != null) {
		    		// The rate is truncated or rounded to 2 places, then prefixed with "00"; vAliq
		    		// "5" becomes 005.00 and "2.5" becomes 002.50.
		    		valor = String.format("00%.2f" , Utils.arredondarTruncar( Double.parseDouble( valor ) , 2)).replace(",", ".");
		    		sb.append("<vAliq>").append(valor).append("</vAliq>");
		    	}
		    	
		    	
		    	sb.append("<cMunFG>").append(getValorFromXML(conteudoTag, "cMunFG" , true)).append("</cMunFG>");
		    	// cNatOp comes from configuration and is written only when the lookup returns a
		    	// value.
		    	valor = Utils.pesquisarValor("IMPOSTO\\ISSQN\\cNatOp", Utils.TIPO_SAT);
		    	
		    	// Campo é opcional.
		    	if( valor != null ) sb.append("<cNatOp>").append(valor).append("</cNatOp>");
		    	
		    	sb.append("<indIncFisc>").append(getValorFromXML(conteudoTag, "indIncentivo" , true)).append("</indIncFisc></ISSQN>");
		    }
		    
		    
		    // The search is for the exact "<PIS>" tag, so a PISST group does not satisfy it.
		    // Absence raises code -251.
		    conteudoTag = getValorFromXML(tagImposto, "imposto/PIS");
		    
		    if (conteudoTag == null) throw new TelleviaSatException(-251, "Tag 'PIS' Obrigatoria nao informada!");
		    
		    if ( conteudoTag != null ) {
		    	
		    	sb.append("<PIS>");
		    	
		    	// Same group-name technique as ICMS; PISAliq, PISQtde, PISNT, PISOutr and PISSN
		    	// are accepted, and anything else raises -130.
		    	tagIniciaisImpSat = conteudoTag.substring( conteudoTag.indexOf("<") + 1, conteudoTag.indexOf(">") );
			    
			    // Percent rates become fractions: pPIS "1.65" is divided by 100 and printed as
			    // 0.0165. CST and vBC are copied unchanged, and pPIS is read from the whole
			    // imposto text through the PISAliq/pPIS path.
			    if ( tagIniciaisImpSat.equals("PISAliq") ) {
			    	
					// Arredondamento para 4 casas decimais.
					valor = String.format( "%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "PISAliq/pPIS" , true) ) / 100 ).replace(",",".");
			    	
			    	sb.append("<PISAliq>").
				                     append("<CST>").append(getValorFromXML(conteudoTag, "PISAliq/CST" , true)).append("</CST>").
				                     append("<vBC>").append(getValorFromXML(conteudoTag, "PISAliq/vBC" , true)).append("</vBC>").
				                     append("<pPIS>").append(valor).append("</pPIS>").
				                     append("</PISAliq>");
			    } 
			    else if ( tagIniciaisImpSat.equals("PISQtde") ) {
			    	
					// Arredondamento para 4 casas decimais.
					valor = String.format( "%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "PISQtde/qBCProd" , true) ) ).replace(",",".");
					// Both quantity fields are mandatory and printed with four decimals, for
					// example qBCProd "3" becomes 3.0000.
					String vAliqProd = String.format( "%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "PISQtde/vAliqProd" , true) ) ).replace(",",".");
			    	
			    	sb.append("<PISQtde>")
			    	  .append("<CST>").append(getValorFromXML(conteudoTag, "PISQtde/CST" , true)).append("</CST>")
			    	  .append("<qBCProd>").append(valor).append("</qBCProd>")
			    	  .append("<vAliqProd>").append(vAliqProd).append("</vAliqProd>")
			    	  .append("</PISQtde>");
			    } 
			    else if (  tagIniciaisImpSat.equals("PISNT") ) {
			    	sb.append("<PISNT>")
				      .append("<CST>").append(getValorFromXML(conteudoTag, "PISNT/CST" , true)).append("</CST>")
				      .append("</PISNT>");
	    		} else if ( tagIniciaisImpSat.equals("PISOutr") ) {
			    	
					// Only CST is mandatory. vBC (two decimals), pPIS (divided by 100, four
					// decimals), qBCProd and vAliqProd (four decimals) are each written only when
					// present.
					sb.append("<PISOutr><CST>").append(getValorFromXML(conteudoTag, "PISOutr/CST" , true)).append("</CST>");
					
					// Arredondamento para 2 casas decimais.
					valor = getValorFromXML(conteudoTag, "PISOutr/vBC" , false);
					if ( valor != null) {
						sb.append( "<vBC>" ).append(String.format("%.2f" , Double.parseDouble( valor ) ).replace(",",".")).append("</vBC>");
					}

					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "PISOutr/pPIS" , false);
					if ( valor != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) / 100 ).replace(",",".");
						sb.append( "<pPIS>" ).append(valor).append("</pPIS>" );
					}
					
					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "PISOutr/qBCProd" , false);
					if ( valor  != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) ).replace(",",".");
						sb.append( "<qBCProd>" ).append(valor).append("</qBCProd>" );
					}
					
					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "PISOutr/vAliqProd" , false);
					if ( valor != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) ).replace(",",".");
						sb.append( "<vAliqProd>" ).append(valor).append("</vAliqProd>" );
					}
					
					sb.append( "</PISOutr>" );
					
			    } else if ( tagIniciaisImpSat.equals("PISSN") ) {
			    	sb.append("<PISSN>").
				                     append("<CST>").append(getValorFromXML(conteudoTag, "PISSN/CST" , true)).append("</CST>").
				                     append("</PISSN>");
			    }
			    else {
			    	// 'Impostos' que SAT ainda não trabalha.
			    	throw new TelleviaException(-130 , "Imposto PIS da NFCe '" + tagIniciaisImpSat + "' nao conhecido pelo SAT!");
			    }
			    sb.append("</PIS>");
		    }
		    
		    conteudoTag = getValorFromXML(tagImposto, "imposto/PISST");
		    
		    // A PISST with pPIS is written as vBC plus pPIS converted to a fraction. Otherwise
		    // qBCProd and vAliqProd are copied as found.
		    if ( conteudoTag != null) {
		    	sb.append("<PISST>");
		    	if( getValorFromXML(conteudoTag , "pPIS" , false ) != null ) {
		    		
		    		valor = String.format( "%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "PISST/pPIS" , false) ) / 100 ).replace(",",".");
		    		sb.append("<vBC>").append(getValorFromXML( conteudoTag, "vBC" , false)).append("</vBC>")
			    	  .append("<pPIS>").append( valor  ).append("</pPIS>"); 
		    	}
		    	else{
		    		sb.append("<qBCProd>").append(getValorFromXML(conteudoTag, "qBCProd" , false)).append("</qBCProd>")
			    	  .append("<vAliqProd>").append( getValorFromXML( conteudoTag, "vAliqProd" , false)  ).append("</vAliqProd>");
		    	}
		    	sb.append( "</PISST>" );
		    }
		    
		   conteudoTag = getValorFromXML(tagImposto, "imposto/COFINS");
		   
		   // The exact "<COFINS>" match does not accept COFINSST. Absence raises code -251, as for
		   // PIS.
		   if (conteudoTag == null) throw new TelleviaException(-251, "Tag 'COFINS' Obrigatoria nao informada!");
		   
		   if ( conteudoTag != null ) {
			    sb.append("<COFINS>");
			    tagIniciaisImpSat = conteudoTag.substring(
				conteudoTag.indexOf("<") + 1,
				conteudoTag.indexOf(">") );
			    
			    // Mirrors the PIS mapping: COFINSAliq divides pCOFINS by 100 (for example 7.6
			    // becomes 0.0760), COFINSQtde prints four decimals, COFINSNT and COFINSSN carry
			    // only CST, and any other group raises -130.
			    if ( tagIniciaisImpSat.equals("COFINSAliq")) {
			    	
					// Arredondamento para 4 casas decimais.
					valor = String.format("%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "COFINSAliq/pCOFINS" , true) ) / 100 ).replace(",",".");
			    	
			    	sb.append("<COFINSAliq>").
				                     append("<CST>").append(getValorFromXML(conteudoTag, "COFINSAliq/CST" , true)).append("</CST>").
				                     append("<vBC>").append(getValorFromXML(conteudoTag, "COFINSAliq/vBC" , true)).append("</vBC>").
				                     append("<pCOFINS>").append(valor).append("</pCOFINS>").
				                     append("</COFINSAliq>");
			    } 
			    else if ( tagIniciaisImpSat.equals("COFINSQtde")) {
			    	
			    	valor = String.format("%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "COFINSQtde/qBCProd" , true) ) ).replace(",",".");
			    	String vAliqProd =  String.format("%.4f" , Double.parseDouble( getValorFromXML(tagImposto, "COFINSQtde/vAliqProd" , true) ) ).replace(",",".");
			    	
			    	sb.append("<COFINSQtde>")
			    	  .append("<CST>").append(getValorFromXML(conteudoTag, "COFINSQtde/CST" , true)).append("</CST>")
			    	  .append("<qBCProd>").append(valor).append("</qBCProd>")
			    	  .append("<vAliqProd>").append(vAliqProd).append("</vAliqProd>")
			    	  .append("</COFINSQtde>");
			    	
			    } 
			    else if ( tagIniciaisImpSat.equals("COFINSNT") ) {
			    	sb.append("<COFINSNT>")
					  .append("<CST>").append(getValorFromXML(conteudoTag, "COFINSNT/CST" , true)).append("</CST>")
					  .append("</COFINSNT>");
			    } 
			    else if ( tagIniciaisImpSat.equals("COFINSSN") ) {
			    	sb.append("<COFINSSN>").
				                     append("<CST>").append(getValorFromXML(conteudoTag, "COFINSSN/CST" , true)) .append("</CST>").
				                     append("</COFINSSN>");
			    }
			    else if ( tagIniciaisImpSat.equals("COFINSOutr") ) {
			    	// As with PISOutr, only CST is mandatory and each optional value is formatted
			    	// only when present.
			    	sb.append( "<COFINSOutr><CST>" ).append( getValorFromXML(conteudoTag, "COFINSOutr/CST" , true) ).append("</CST>" );
			    	
			    	// Arredondamento para 2 casas decimais.
					valor = getValorFromXML(conteudoTag, "COFINSOutr/vBC" , false);
					if (valor != null) sb.append( "<vBC>" ).append(String.format("%.2f" , Double.parseDouble( valor ) ).replace(",",".")).append("</vBC>");
					
					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "COFINSOutr/pCOFINS" ,false);
					if ( valor != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) / 100 ).replace(",",".");
						sb.append( "<pCOFINS>" ).append(valor).append("</pCOFINS>" );
					}
					
					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "COFINSOutr/qBCProd" , false);
					if ( valor  != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) ).replace(",",".");
						sb.append( "<qBCProd>" ).append(valor).append("</qBCProd>" );
					}
					
					// Arredondamento para 4 casas decimais.
					valor = getValorFromXML(conteudoTag, "COFINSOutr/vAliqProd" , false);
					if ( valor != null ) {
						valor = String.format("%.4f" , Double.parseDouble( valor ) ).replace(",",".");
						sb.append( "<vAliqProd>" ).append(valor).append("</vAliqProd>" );
					}
			    	sb.append("</COFINSOutr>");
			    }
			    else {
			    	throw new TelleviaException(-130 , "Imposto COFINS da NFCe '" + tagIniciaisImpSat + "' nao conhecido pelo SAT!");
			    }
			    sb.append("</COFINS>");
		    }
		    

		    conteudoTag = getValorFromXML(tagImposto, "imposto/COFINSST");
		    
		    if ( conteudoTag != null) {
		    	sb.append("<COFINSST>"); 
		    	
		    	// Same choice as PISST, but here the quantity branch requires qBCProd and
		    	// vAliqProd and raises -120 when either is absent.
		    	if( getValorFromXML(conteudoTag , "pCOFINS" , false) != null ) {
		    		
		    		valor = String.format("%.4f" , Double.parseDouble ( getValorFromXML(tagImposto, "COFINSST/pCOFINS" , false) ) / 100 ).replace(",",".");
		    		sb.append("<vBC>").append(getValorFromXML( conteudoTag, "vBC" , false)).append("</vBC>")
			    	  .append("<pCOFINS>").append( valor  ).append("</pCOFINS>"); 
		    	}
		    	else{
		    		sb.append("<qBCProd>").append(getValorFromXML(conteudoTag, "qBCProd" , true)).append("</qBCProd>")
			    	  .append("<vAliqProd>").append( getValorFromXML( conteudoTag, "vAliqProd" , true)  ).append("</vAliqProd>");
		    	}
		    	
		    	sb.append("</COFINSST>");
		    }
		    
		    sb.append("</imposto>");
		    return sb.toString();
	}
	
	
	
	/* Lê um xml e retorna o valor contido em uma tag */
	private static String getValorFromXML(String xml, String tags ) throws TelleviaSatException{
		// Shorthand for an optional lookup, which returns null instead of throwing when a tag is
		// absent.
		return getValorFromXML( xml, tags, false );
	}
	
	/**
	 * Lê um xml e retorna o valor contido em uma tag.
	 */
	private static String getValorFromXML(String xml, String tags , boolean obrigatorio) throws TelleviaSatException{
		
		// xml nulo ou vazio nunca é tratado como erro.
		if( xml == null || xml.length() == 0 ){
			// Empty input returns null even when obrigatorio is true, so a caller asking for a
			// mandatory tag can still receive null.
			return null;
		}
		
		// Tags está vindo nula seja por erro interno ou por usuário.
		if( tags == null || tags.length() == 0 ){
			if( obrigatorio ) throw new TelleviaException(-120,  "Tag obrigatoria nao informada!");
			return null;
		}

		// Caso a String tags seja de tamanho maior que xml não existe.
		if( tags.length() > xml.length() ){
			// A path longer than the whole text cannot be inside it, so this is handled as an
			// absent tag.
			if( obrigatorio ) throw new TelleviaException(-120,  "Tag obrigatoria nao informada!");
			return null;
		}
		
		// Each segment narrows xml to the text between its tags. For
		// "<pag><detPag><tPag>01</tPag></detPag></pag>" and "pag/tPag", the first step leaves
		// "<detPag><tPag>01</tPag></detPag>" and the second leaves "01". Intermediate tags such as
		// detPag need not be named.
		String[] tagsSplit = tags.split("/");
		
		// Método para quebrar Strings do tipo tag1/tag2/tag3 e ler apenas o conteúdo de tag3.
		for ( int i = 0; i < tagsSplit.length; i++ ) {
			
			//caso valor seja vazio
			if( tagsSplit[i].trim().equals("") ){
				// A blank segment ends the walk early and returns the text narrowed so far.
				break;
			}
			
			// Matches only the exact "<name>" form, so a tag with attributes or a self-closing tag
			// is not found, and "<PIS>" never matches "<PISST>".
			int inicio = xml.indexOf("<" + tagsSplit[i] + ">");
			
			// Adding 2 covers the '<' and '>' around the name, so inicio points at the first
			// character of the content.
			if (inicio != -1) inicio = inicio + (tagsSplit[i].length() + 2);
			else{
				if( obrigatorio ) throw new TelleviaException(-120,  "Tag '" + tagsSplit[i] + "' obrigatoria nao informada!"); 
				return null;
			}
			
			// The closing tag is searched from the start of the current text, so its first
			// occurrence is used; nested tags with the same name therefore end at the inner
			// closing tag.
			int fim = xml.indexOf("</" + tagsSplit[i] + ">");
			
			if ( fim == -1 ){
				if( obrigatorio ) throw new TelleviaException(-120,  "Tag '" + tagsSplit[i] + "' obrigatoria nao informada!");
				return null;
			}
			
			xml = xml.substring(inicio, fim);
		}
		
		// The text is returned as found, without trimming, and may still contain child tags.
		return xml;
	}
}
