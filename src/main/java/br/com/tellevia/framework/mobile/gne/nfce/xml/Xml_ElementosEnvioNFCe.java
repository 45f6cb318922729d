/*
 * Builds the XML fragments of an NFC-e consumer invoice as plain strings, with a public entry
 * point for each group: identification, issuer, recipient, item (product and taxes), totals,
 * transport, payment, additional information and technical contact. Fixed data comes from
 * pesquisarValor lookups with TIPO_NFCE. Per-item or per-sale data comes from
 * procurarTagPersistencia over the caller's String array; both helpers are inherited from Utils.
 * Many builders read the configured note version and add or drop tags when it fully matches
 * 4\.?00. The only state is the pair of FCP totals: fnGerarTotal stores them and
 * fnGerarEncerramento reads and then clears them, so totals must be generated before the closing
 * group of the same note.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.kobjects.base64.Base64;

/**
 * Extends Utils for the lookup helpers, fnTaVazio and the TIPO_NFCE and D_RET_ERRO_METODO
 * constants. An instance carries FCP totals from one call to another, so building two notes on the
 * same instance between fnGerarTotal and fnGerarEncerramento would mix their totals.
 */
public class Xml_ElementosEnvioNFCe extends Utils {

	// Declaração de variáveis
	private String strTotalFCP = null;
	/**
	 * Holds the vFCPST total under the same rules as strTotalFCP, taken from ICMSTotvFCPST. Its
	 * accessors are public, so code outside this class can also set or read it between the two
	 * calls.
	 */
	private String strTotalFCPST = null;

	/**
	 * The vFCP accessors are private, so within this class only fnGerarTotal writes the value and
	 * only fnGerarEncerramento reads it.
	 */
	private String getTotalFCP() {
		return strTotalFCP;
	}
	private void setTotalFCP(String pTotalFCP) {
		this.strTotalFCP = pTotalFCP;
	}

	public String getTotalFCPST() {
		return strTotalFCPST;
	}
	public void setTotalFCPST(String pTotalFCPST) {
		this.strTotalFCPST = pTotalFCPST;
	}

	// Converte os caracteres reservados do XML em referencias de entidade
	private String escaparTextoXml(String valor) {
		// Replaces the five XML reserved characters in one pass. For example, A&B <x> becomes
		// A&amp;B &lt;x&gt;. The text must be raw: escaping twice turns & into &amp;amp;. A null
		// input returns null. The buffer starts at the input length and grows as entities are
		// added.
		if (valor == null)
			return null;
		StringBuffer texto = new StringBuffer(valor.length());
		for (int i = 0; i < valor.length(); i++) {
			char c = valor.charAt(i);
			switch (c) {
				case '&': texto.append("&amp;"); break;
				case '<': texto.append("&lt;"); break;
				case '>': texto.append("&gt;"); break;
				case '"': texto.append("&quot;"); break;
				case '\'': texto.append("&apos;"); break;
				default: texto.append(c);
			}
		}
		return texto.toString();
	}

	/* ----------------------------------------------------------------------------------
	 * Parte I: Funções para a geração de tags da Identificação da Declaração/Nota Fiscal.
	 * ----------------------------------------------------------------------------------
	 */

	// Retorna o conteudo da tag <ide>

	public String fnGerarIde() {

		// Every identification value comes from configuration and none from a caller array, so the
		// output depends only on the stored settings.
		String strVersaoNFCe = "";
		// The version string decides whether indPag is written. String.matches needs the whole
		// text to fit 4\.?00, so only the exact texts 4.00 and 400 select version 4.
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer gerarIde = new StringBuffer();
		gerarIde.append("<ide>");
		gerarIde.append("<cUF>");
		// All values are read before anything is appended. Each is written as returned, without
		// escaping, and the order of the appends below is the tag order of the output.
		String strCodUnicaUF = pesquisarValor("IDE\\cUF", TIPO_NFCE);
		String strCodNFE = pesquisarValor("IDE\\cNF", TIPO_NFCE);
		String strNatOperacao = pesquisarValor("IDE\\natOP", TIPO_NFCE);
		String strTipoPagto = pesquisarValor("IDE\\indPag", TIPO_NFCE);
		String strModelo = pesquisarValor("IDE\\Mod", TIPO_NFCE);
		String strSerie = pesquisarValor("IDE\\Serie", TIPO_NFCE);
		String strNFE = pesquisarValor("IDE\\nNF", TIPO_NFCE);
		String strTipoNFE = pesquisarValor("IDE\\tpNF", TIPO_NFCE);
		String strLocalDest = pesquisarValor("IDE\\idDest", TIPO_NFCE);
		String strCodMunicipio = pesquisarValor("IDE\\cMunFG", TIPO_NFCE);
		String strTipoImpressao = pesquisarValor("IDE\\tpImp", TIPO_NFCE);
		String strTipoEmissao = pesquisarValor("IDE\\tpEmis", TIPO_NFCE);
		pesquisarValor("IDE\\xJust", TIPO_NFCE);
		String strTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", TIPO_NFCE);
		String strFinalidEmitNFE = pesquisarValor("IDE\\finNfe", TIPO_NFCE);
		String strIndicFinalCons = pesquisarValor("IDE\\indFinal", TIPO_NFCE);
		String strIndicPresencCons = pesquisarValor("IDE\\indPres", TIPO_NFCE);
		String strProcEmissNFE = pesquisarValor("IDE\\verProc", TIPO_NFCE);

		gerarIde.append(strCodUnicaUF);
		gerarIde.append("</cUF>");
		gerarIde.append("<cNF>");
		gerarIde.append(strCodNFE);
		gerarIde.append("</cNF>");
		gerarIde.append("<natOp>");
		gerarIde.append(strNatOperacao);
		gerarIde.append("</natOp>");
		// Version 4 leaves indPag out of <ide>. Under every other version it is written between
		// natOp and mod.
		if (!(strVersaoNFCe.matches("4\\.?00"))) {
			gerarIde.append("<indPag>");
			gerarIde.append(strTipoPagto);
			gerarIde.append("</indPag>");
		}
		gerarIde.append("<mod>");
		gerarIde.append(strModelo);
		gerarIde.append("</mod>");
		gerarIde.append("<serie>");
		gerarIde.append(strSerie);
		gerarIde.append("</serie>");
		gerarIde.append("<nNF>");
		gerarIde.append(strNFE);
		gerarIde.append("</nNF>");
		// dhEmi and cDV are written as empty elements, since this method supplies no value for
		// them. procEmi always holds the fixed value 0.
		gerarIde.append("<dhEmi></dhEmi>");
		gerarIde.append("<tpNF>");
		gerarIde.append(strTipoNFE);
		gerarIde.append("</tpNF>");
		gerarIde.append("<idDest>");
		gerarIde.append(strLocalDest);
		gerarIde.append("</idDest>");
		gerarIde.append("<cMunFG>");
		gerarIde.append(strCodMunicipio);
		gerarIde.append("</cMunFG>");
		gerarIde.append("<tpImp>");
		gerarIde.append(strTipoImpressao);
		gerarIde.append("</tpImp>");
		gerarIde.append("<tpEmis>");
		gerarIde.append(strTipoEmissao);
		gerarIde.append("</tpEmis>");
		gerarIde.append("<cDV></cDV>");
		gerarIde.append("<tpAmb>");
		gerarIde.append(strTipoAmbiente);
		gerarIde.append("</tpAmb>");
		gerarIde.append("<finNFe>");
		gerarIde.append(strFinalidEmitNFE);
		gerarIde.append("</finNFe>");
		gerarIde.append("<indFinal>");
		gerarIde.append(strIndicFinalCons);
		gerarIde.append("</indFinal>");
		gerarIde.append("<indPres>");
		gerarIde.append(strIndicPresencCons);
		gerarIde.append("</indPres>");
		gerarIde.append("<procEmi>0</procEmi>");
		gerarIde.append("<verProc>");
		gerarIde.append(strProcEmissNFE);
		gerarIde.append("</verProc>");
		gerarIde.append("</ide>");

		return gerarIde.toString();
	}

	/* ----------------------------------------------------------------------------------
	 * Parte II: Funções para a geração de tags da Identificação do Emitente da Nota Fiscal.
	 * ----------------------------------------------------------------------------------
	 */

	// Retorna o conteudo da tag <emit>

	public String fnGerarEmit() {
		// Declaração de variáveis
		StringBuffer gerarEmit = new StringBuffer();

		gerarEmit.append("<emit>");
		gerarEmit.append("<CNPJ>");
		// Issuer values all come from configuration under EMIT paths, not from a caller array. For
		// that reason the method takes no arguments and gives the same text for every note built
		// with the same settings.
		String strCNPJ = pesquisarValor("EMIT\\CNPJ", TIPO_NFCE);
		String strNome = pesquisarValor("EMIT\\xNome", TIPO_NFCE);
		String strEndereco = pesquisarValor("EMIT\\ENDEREMIT\\xLgr", TIPO_NFCE);
		String strNumero = pesquisarValor("EMIT\\ENDEREMIT\\Nro", TIPO_NFCE);
		String strBairro = pesquisarValor("EMIT\\ENDEREMIT\\xBairro", TIPO_NFCE);
		String strCodMun = pesquisarValor("EMIT\\ENDEREMIT\\cMun", TIPO_NFCE);
		String strMunicipio = pesquisarValor("EMIT\\ENDEREMIT\\xMun", TIPO_NFCE);
		String strUF = pesquisarValor("EMIT\\ENDEREMIT\\UF", TIPO_NFCE);
		String strCEP = pesquisarValor("EMIT\\ENDEREMIT\\CEP", TIPO_NFCE);
		String strIE = pesquisarValor("EMIT\\IE", TIPO_NFCE);
		String strIM = pesquisarValor("EMIT\\IM", TIPO_NFCE);
		String strCRT = pesquisarValor("EMIT\\CRT", TIPO_NFCE);

		gerarEmit.append(strCNPJ);
		gerarEmit.append("</CNPJ>");
		gerarEmit.append("<xNome>");
		gerarEmit.append(strNome);
		gerarEmit.append("</xNome>");
		gerarEmit.append("<enderEmit>");
		gerarEmit.append("<xLgr>");
		gerarEmit.append(strEndereco);
		gerarEmit.append("</xLgr>");
		gerarEmit.append("<nro>");
		gerarEmit.append(strNumero);
		gerarEmit.append("</nro>");
		gerarEmit.append("<xBairro>");
		gerarEmit.append(strBairro);
		gerarEmit.append("</xBairro>");
		gerarEmit.append("<cMun>");
		gerarEmit.append(strCodMun);
		gerarEmit.append("</cMun>");
		gerarEmit.append("<xMun>");
		gerarEmit.append(strMunicipio);
		gerarEmit.append("</xMun>");
		gerarEmit.append("<UF>");
		gerarEmit.append(strUF);
		gerarEmit.append("</UF>");
		gerarEmit.append("<CEP>");
		gerarEmit.append(strCEP);
		gerarEmit.append("</CEP>");
		gerarEmit.append("</enderEmit>");
		gerarEmit.append("<IE>");
		gerarEmit.append(strIE);
		gerarEmit.append("</IE>");
		// IM is the only optional issuer element and is left out when fnTaVazio reports it empty.
		// Every other element is written even when its value is empty.
		if (!fnTaVazio(strIM)) {
			gerarEmit.append("<IM>");
			gerarEmit.append(strIM);
			gerarEmit.append("</IM>");
		}
		gerarEmit.append("<CRT>");
		gerarEmit.append(strCRT);
		gerarEmit.append("</CRT>");
		gerarEmit.append("</emit>");

		return gerarEmit.toString();
	}

	/* ----------------------------------------------------------------------------------
	 * Parte III: Funções para a geração de tags da Identificação do Destinatario.
	 * --------------------------------------------------------------------------- -------
	 */

	// Retorna o conteudo da tag <dest>

	public String fnGerarDest(String[] strVetor) {
		// Declaração de variáveis
		String strNodeDest = "";
		// The buffer is only turned into the result when a CPF entry is present. A missing or
		// empty pszCPF means no recipient: the method returns the empty string and reads no other
		// recipient field.
		StringBuffer gerarDest = new StringBuffer();

		// Carrega variáveis
		String strCPF = procurarTagPersistencia("pszCPF", strVetor);

		if (!fnTaVazio(strCPF)) {

			// Caracteres aceitos no identificador de estrangeiro
			char matriz[] = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'X', 'W', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '[', ':', '.', '+', '/', '(', ')', ']'};

			gerarDest.append("<dest>");
			// Only the length decides the tag, and digits are not checked. 14 gives CNPJ, 11 gives
			// CPF, and more than 14 goes through the foreign-ID character check. Lengths 12 and
			// 13, and anything below 11, throw TelleviaException with code -99.
			if (strCPF.length() == 14) {
				gerarDest.append("<CNPJ>");
				gerarDest.append(strCPF);
				gerarDest.append("</CNPJ>");
			} else if (strCPF.length() == 11) {
				gerarDest.append("<CPF>");
				gerarDest.append(strCPF);
				gerarDest.append("</CPF>");
			}
			else if(strCPF.length() > 14) {
				// The identifier is upper-cased before the check, so lowercase letters pass it.
				// The upper-cased form is the one written to idEstrangeiro.
				String strId = strCPF.toUpperCase();
				// qtdValida starts at the length and drops by one for each position whose
				// character is in matriz. Since matriz has no repeated character, each position
				// counts once at most, and what remains is the number of characters outside the
				// list. For example, AB1234567890123X (16 characters) ends at 0 and is accepted.
				// AB-1234567890123 ends at 1 because of the hyphen and throws.
				int qtdValida = strId.length();

				for(int i = 0; i < matriz.length; i++){
					for(int j = 0; j < strId.length(); j++){
						if(strId.charAt(j) == matriz[i]){
							qtdValida--;
						}
					}
				}

				if(qtdValida > 0)
					throw new TelleviaException(-99, "Conteudo da tag CPF/CNPJ/ID ESTRANGEIRO fora da especificacao");
				else{
					gerarDest.append("<idEstrangeiro>");
					gerarDest.append(strId);
					gerarDest.append("</idEstrangeiro>");
				}
			}
			else{
				throw new TelleviaException(-99, "Tamanho da tag CPF/CNPJ/ID ESTRANGEIRO fora da especificacao");
			}
			// The remaining recipient fields are looked up only after the identifier has passed,
			// so an invalid identifier throws before any of them is read.
			String strNome = procurarTagPersistencia("pszNome", strVetor);
			String strEndereco = procurarTagPersistencia("pszLgr", strVetor);
			String strNumero = procurarTagPersistencia("pszNro", strVetor);
			String strBairro = procurarTagPersistencia("pszBairro", strVetor);
			String strCodMun = procurarTagPersistencia("pszcMun", strVetor);
			String strMunicipio = procurarTagPersistencia("pszMunicipio", strVetor);
			String strUF = procurarTagPersistencia("pszUF", strVetor);
			String strCEP = procurarTagPersistencia("pszCEP", strVetor);
			String strEmail = procurarTagPersistencia("pszEmail", strVetor);

			// The name, the address block, CEP and e-mail are each optional. Unlike the issuer
			// data, all of them are passed through escaparTextoXml because they come from the
			// caller's array.
			if (!fnTaVazio(strNome)) {
				gerarDest.append("<xNome>");
				gerarDest.append(escaparTextoXml(strNome));
				gerarDest.append("</xNome>");
			}

			// The whole enderDest group depends only on the street being filled. Once it is,
			// number, district, municipality code, municipality and UF are always written, even
			// when empty, and only CEP is optional inside it.
			if (!fnTaVazio(strEndereco)) {
				gerarDest.append("<enderDest>");
				gerarDest.append("<xLgr>");
				gerarDest.append(escaparTextoXml(strEndereco));
				gerarDest.append("</xLgr>");
				gerarDest.append("<nro>");
				gerarDest.append(escaparTextoXml(strNumero));
				gerarDest.append("</nro>");
				gerarDest.append("<xBairro>");
				gerarDest.append(escaparTextoXml(strBairro));
				gerarDest.append("</xBairro>");
				gerarDest.append("<cMun>");
				gerarDest.append(escaparTextoXml(strCodMun));
				gerarDest.append("</cMun>");
				gerarDest.append("<xMun>");
				gerarDest.append(escaparTextoXml(strMunicipio));
				gerarDest.append("</xMun>");
				gerarDest.append("<UF>");
				gerarDest.append(escaparTextoXml(strUF));
				gerarDest.append("</UF>");
				if (!fnTaVazio(strCEP)) {
					gerarDest.append("<CEP>");
					gerarDest.append(escaparTextoXml(strCEP));
					gerarDest.append("</CEP>");
				}
				gerarDest.append("</enderDest>");
			}
			// indIEDest is always written with the fixed value 9, whichever kind of identifier or
			// address was given, and it sits between the address and the e-mail.
			gerarDest.append("<indIEDest>");
			gerarDest.append("9");
			gerarDest.append("</indIEDest>");

			if (!fnTaVazio(strEmail)) {
				gerarDest.append("<email>");
				gerarDest.append(escaparTextoXml(strEmail));
				gerarDest.append("</email>");
			}

			gerarDest.append("</dest>");

			strNodeDest = gerarDest.toString();
		}

		return strNodeDest;
	}

	/*----------------------------------------------------------------------------------
	 * Parte IV: Funções para a geração das tags de Produtos e Serviços da NF
	 *---------------------------------------------------------------------------------*/

	// Retorna o conteudo da tag <det>

	public String fnGerarDet(String[] strVetorParam) {
		String gerarDet = "";
		// Returns <prod> followed by <imposto> and any infAdProd and leiImposto elements that
		// fnGerarImpostos appends after it. No wrapping element is added here, and the order of
		// the two calls is the order in the output.
		gerarDet = gerarDet + fnGerarProd(strVetorParam);
		gerarDet = gerarDet + fnGerarImpostos(strVetorParam);

		return gerarDet;
	}

	// Retorna o conteudo da tag <prod>

	public String fnGerarProd(String[] strVetorParam) {
		// Declaração de Variáveis
		String strVersaoNFCe = "";
		// The version decides whether indEscala, CNPJFab and cBenef can appear between CEST and
		// CFOP.
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer gerarProd = new StringBuffer();

		gerarProd.append("<prod>");
		gerarProd.append("<cProd>");
		String strCodProd = procurarTagPersistencia("pszCodigoItem", strVetorParam);
		String strNomeProd = procurarTagPersistencia("pszDescricaoItem", strVetorParam);
		String strNCM = procurarTagPersistencia("pszNCM", strVetorParam);
		String strCEST = procurarTagPersistencia("pszCEST", strVetorParam);
		String strCFOP = procurarTagPersistencia("pszCFOP", strVetorParam);
		String strUCom = procurarTagPersistencia("pszUnidadeMedida", strVetorParam);
		String strQCom = procurarTagPersistencia("pszQuantidade", strVetorParam);
		String strVUnCom = procurarTagPersistencia("pszPrecoUnitario", strVetorParam);
		String strVProduto = procurarTagPersistencia("pszvProd", strVetorParam);
		String strDesconto = procurarTagPersistencia("pszvDesc", strVetorParam);
		String strVOutro = procurarTagPersistencia("pszvOutr", strVetorParam);
		// indTot is the only product field taken from configuration. Every other value comes from
		// the item array.
		String strIndTotal = pesquisarValor("PROD\\indTot", TIPO_NFCE);
		String strCODANP = procurarTagPersistencia("pszImpostoCombustivel", strVetorParam);
		String strConfRastro = procurarTagPersistencia("ConfRastro", strVetorParam);

		// uTrib, qTrib and vUnTrib fall back to the commercial unit, quantity and unit price when
		// their own entries are empty. For example, an item with only uCom UN, qCom 2.0000 and
		// vUnCom 5.00 writes those same three values in the taxable fields.
		String strUTrib = procurarTagPersistencia("pszuTrib", strVetorParam);
		if(fnTaVazio(strUTrib)) {
			strUTrib = strUCom;
		}

		String strQTrib = procurarTagPersistencia("pszqTrib", strVetorParam);
		if(fnTaVazio(strQTrib)) {
			strQTrib = strQCom;
		}

		String strVUnTrib = procurarTagPersistencia("pszvUnTrib", strVetorParam);
		if(fnTaVazio(strVUnTrib)) {
			strVUnTrib = strVUnCom;
		}

		// The product code, description and both units are escaped. NCM, CFOP, CEST, quantities
		// and amounts are appended as returned.
		gerarProd.append(escaparTextoXml(strCodProd));
		gerarProd.append("</cProd>");
		// With no barcode, cEAN is written holding a single space rather than left out. cEANTrib
		// further down follows the same rule.
		String strCodBarra = procurarTagPersistencia("pszcEAN", strVetorParam);
		if(!fnTaVazio(strCodBarra)) {
			gerarProd.append("<cEAN>");
			gerarProd.append(strCodBarra);
			gerarProd.append("</cEAN>");
		}
		else
			gerarProd.append("<cEAN> </cEAN>");

		gerarProd.append("<xProd>");
		gerarProd.append(escaparTextoXml(strNomeProd));
		gerarProd.append("</xProd>");
		gerarProd.append("<NCM>");
		gerarProd.append(strNCM);
		gerarProd.append("</NCM>");
		if(!fnTaVazio(strCEST)) {
			gerarProd.append("<CEST>");
			gerarProd.append(strCEST);
			gerarProd.append("</CEST>");
		}
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			// Under version 4, indEscala, CNPJFab and cBenef are each written only when filled, in
			// that order.
			String strEscala = procurarTagPersistencia("pszindEscala", strVetorParam);
			if(!fnTaVazio(strEscala)) {
				gerarProd.append("<indEscala>");
				gerarProd.append(strEscala);
				gerarProd.append("</indEscala>");
			}
			String strCNPJFab = procurarTagPersistencia("pszCNPJFab", strVetorParam);
			if(!fnTaVazio(strCNPJFab)) {
				gerarProd.append("<CNPJFab>");
				gerarProd.append(strCNPJFab);
				gerarProd.append("</CNPJFab>");
			}
			String strCBenef = procurarTagPersistencia("pszcBenef", strVetorParam);
			if(!fnTaVazio(strCBenef)) {
				gerarProd.append("<cBenef>");
				gerarProd.append(strCBenef);
				gerarProd.append("</cBenef>");
			}
		}

		gerarProd.append("<CFOP>");
		gerarProd.append(strCFOP);
		gerarProd.append("</CFOP>");
		gerarProd.append("<uCom>");
		gerarProd.append(escaparTextoXml(strUCom));
		gerarProd.append("</uCom>");
		gerarProd.append("<qCom>");
		gerarProd.append(strQCom);
		gerarProd.append("</qCom>");
		gerarProd.append("<vUnCom>");
		gerarProd.append(strVUnCom);
		gerarProd.append("</vUnCom>");
		gerarProd.append("<vProd>");
		gerarProd.append(strVProduto);
		gerarProd.append("</vProd>");

		String strCodBarraTrib = procurarTagPersistencia("pszcEANTrib", strVetorParam);
		if(!fnTaVazio(strCodBarraTrib)) {
			gerarProd.append("<cEANTrib>");
			gerarProd.append(strCodBarraTrib);
			gerarProd.append("</cEANTrib>");
		}
		else
			gerarProd.append("<cEANTrib> </cEANTrib>");

		gerarProd.append("<uTrib>");
		gerarProd.append(escaparTextoXml(strUTrib));
		gerarProd.append("</uTrib>");
		gerarProd.append("<qTrib>");
		gerarProd.append(strQTrib);
		gerarProd.append("</qTrib>");
		gerarProd.append("<vUnTrib>");
		gerarProd.append(strVUnTrib);
		gerarProd.append("</vUnTrib>");

		// vFrete is optional, but vDesc and vOutro are always written, even when their entries are
		// empty.
		String strVFrete = procurarTagPersistencia("pszvFrete", strVetorParam);
		if(!fnTaVazio(strVFrete)) {
			gerarProd.append("<vFrete>");
			gerarProd.append(strVFrete);
			gerarProd.append("</vFrete>");
		}

		gerarProd.append("<vDesc>");
		gerarProd.append(strDesconto);
		gerarProd.append("</vDesc>");
		gerarProd.append("<vOutro>");
		gerarProd.append(strVOutro);
		gerarProd.append("</vOutro>");

		gerarProd.append("<indTot>");
		gerarProd.append(strIndTotal);
		gerarProd.append("</indTot>");

		// The eventos variable is reused, first for the order number and then for the order item
		// number. Each is escaped and written only when filled.
		String eventos = procurarTagPersistencia("pszxPed", strVetorParam);
		if(!fnTaVazio(eventos)) {
			gerarProd.append("<xPed>");
			gerarProd.append(escaparTextoXml(eventos));
			gerarProd.append("</xPed>");
		}
		eventos = procurarTagPersistencia("psznItemPed", strVetorParam);
		if(!fnTaVazio(eventos)) {
			gerarProd.append("<nItemPed>");
			gerarProd.append(escaparTextoXml(eventos));
			gerarProd.append("</nItemPed>");
		}

		// The traceability group is added when ConfRastro is filled, and the fuel group when
		// pszImpostoCombustivel is filled. Both go inside <prod> after nItemPed, and each builder
		// reads its own entries from the same item array.
		if(!fnTaVazio(strConfRastro)) {
			gerarProd.append(fnGerarRastro(strVetorParam));
		}

		if(!fnTaVazio(strCODANP)) {
			gerarProd.append(fnGerarCombustivel(strVetorParam));
		}


		gerarProd.append("</prod>");

		return gerarProd.toString();
	}

	/**
	 * Returns a complete <rastro> element under version 4 and an empty string otherwise. The
	 * opening tags are appended before the version check, but on the other path the buffer is
	 * simply dropped.
	 */
	public String fnGerarRastro(String[] strVetor) {
		StringBuffer gerarRastro = new StringBuffer();
		gerarRastro.append("<rastro><nLote>");
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		String strNumLote = procurarTagPersistencia("nLote", strVetor);
		String strQLote = procurarTagPersistencia("qLote", strVetor);
		String strFabril = procurarTagPersistencia("dFab", strVetor);
		String strValidade = procurarTagPersistencia("dVal", strVetor);
		String strAgrega = procurarTagPersistencia("cAgreg", strVetor);


		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0

			// Under version 4, lot number, quantity, manufacture date and expiry date are always
			// written, even when empty; only cAgreg is optional.
			gerarRastro.append(strNumLote);
			gerarRastro.append("</nLote>");
			gerarRastro.append("<qLote>");
			gerarRastro.append(strQLote);
			gerarRastro.append("</qLote>");
			gerarRastro.append("<dFab>");
			gerarRastro.append(strFabril);
			gerarRastro.append("</dFab>");
			gerarRastro.append("<dVal>");
			gerarRastro.append(strValidade);
			gerarRastro.append("</dVal>");
			if(!fnTaVazio(strAgrega)) {
				gerarRastro.append("<cAgreg>");
				gerarRastro.append(strAgrega);
				gerarRastro.append("</cAgreg>");
			}
			gerarRastro.append("</rastro>");
			return gerarRastro.toString();
		}
		// Rastreabilidade so e gerada na versao 4.00
		return "";
	}

	/**
	 * Builds the <comb> group for a fuel item. cProdANP and UFCons are always written. The version
	 * decides between the older pMixGN field and the version 4 fields descANP, pGLP, pGNn, pGNi
	 * and vPart.
	 */
	public String fnGerarCombustivel(String[] strVetor) {

		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer gerarCombustivel = new StringBuffer();
		gerarCombustivel.append("<comb><cProdANP>");

		String strANP = procurarTagPersistencia("COMBcProdANP", strVetor);
		String strPmixGn = procurarTagPersistencia("COMBpMixGN", strVetor);

		String strCodif = procurarTagPersistencia("COMBCODIF", strVetor);
		String strQTemp = procurarTagPersistencia("COMBqTemp", strVetor);
		String strUFCons = procurarTagPersistencia("COMBUFCons", strVetor);
		String strQBCCIDE = procurarTagPersistencia("COMBqBCProd", strVetor);
		String strVAliqCIDE = procurarTagPersistencia("COMBvAliqProd", strVetor);
		String strVCIDE = procurarTagPersistencia("COMBvCIDE", strVetor);
		String strNBico = procurarTagPersistencia("COMBnBico", strVetor);
		String strNBomba = procurarTagPersistencia("COMBnBomba", strVetor);
		String strNTanque = procurarTagPersistencia("COMBnTanque", strVetor);
		String strVEncInic = procurarTagPersistencia("COMBvEncInicial", strVetor);
		String strVEncFinal = procurarTagPersistencia("COMBvEncFinal", strVetor);

		gerarCombustivel.append(strANP);
		gerarCombustivel.append("</cProdANP>");
		// Before version 4, pMixGN is the only extra field and is written when filled. Under
		// version 4, descANP is always written and the three percentages and vPart only when
		// filled.
		if (!strVersaoNFCe.matches("4\\.?00")) { //Verifica se foi configurado versao 4.00 ou 4.0
			if(!fnTaVazio(strPmixGn)) {
				gerarCombustivel.append("<pMixGN>");
				gerarCombustivel.append(strPmixGn);
				gerarCombustivel.append("</pMixGN>");
			}
		}
		else // Campos da versao 4.00
		{
			String strDescANP = procurarTagPersistencia("COMBdescANP", strVetor);
			gerarCombustivel.append("<descANP>");
			gerarCombustivel.append(strDescANP);
			gerarCombustivel.append("</descANP>");

			String strGLP = procurarTagPersistencia("COMBpGLP", strVetor);
			if(!fnTaVazio(strGLP)) {
				gerarCombustivel.append("<pGLP>");
				gerarCombustivel.append(strGLP);
				gerarCombustivel.append("</pGLP>");
			}

			String strpGNn = procurarTagPersistencia("COMBpGNn", strVetor);
			if(!fnTaVazio(strpGNn)) {
				gerarCombustivel.append("<pGNn>");
				gerarCombustivel.append(strpGNn);
				gerarCombustivel.append("</pGNn>");
			}

			String strpGNi = procurarTagPersistencia("COMBpGNi", strVetor);
			if(!fnTaVazio(strpGNi)) {
				gerarCombustivel.append("<pGNi>");
				gerarCombustivel.append(strpGNi);
				gerarCombustivel.append("</pGNi>");
			}

			String strvPart = procurarTagPersistencia("COMBvPart", strVetor);
			if(!fnTaVazio(strvPart)) {
				gerarCombustivel.append("<vPart>");
				gerarCombustivel.append(strvPart);
				gerarCombustivel.append("</vPart>");
			}
		}
		if(!fnTaVazio(strCodif)) {
			gerarCombustivel.append("<CODIF>");
			gerarCombustivel.append(strCodif);
			gerarCombustivel.append("</CODIF>");
		}
		if(!fnTaVazio(strQTemp)) {
			gerarCombustivel.append("<qTemp>");
			gerarCombustivel.append(strQTemp);
			gerarCombustivel.append("</qTemp>");
		}
		gerarCombustivel.append("<UFCons>");
		gerarCombustivel.append(strUFCons);
		gerarCombustivel.append("</UFCons>");
		// The CIDE group is all or nothing. It is written only when base quantity, rate and value
		// are all filled, so one missing value drops the whole group.
		if(!fnTaVazio(strVCIDE) && !fnTaVazio(strQBCCIDE) && !fnTaVazio(strVAliqCIDE)) {
			gerarCombustivel.append("<CIDE>");
			gerarCombustivel.append("<qBCProd>");
			gerarCombustivel.append(strQBCCIDE);
			gerarCombustivel.append("</qBCProd>");
			gerarCombustivel.append("<vAliqProd>");
			gerarCombustivel.append(strVAliqCIDE);
			gerarCombustivel.append("</vAliqProd>");
			gerarCombustivel.append("<vCIDE>");
			gerarCombustivel.append(strVCIDE);
			gerarCombustivel.append("</vCIDE>");
			gerarCombustivel.append("</CIDE>");
		}

		// The encerrante group needs nozzle, tank and both meter readings filled. nBomba is the
		// only optional element inside it and sits between nBico and nTanque.
		if(!fnTaVazio(strNBico) && !fnTaVazio(strNTanque) && !fnTaVazio(strVEncInic) && !fnTaVazio(strVEncFinal)) {
			gerarCombustivel.append("<encerrante>");
			gerarCombustivel.append("<nBico>");
			gerarCombustivel.append(strNBico);
			gerarCombustivel.append("</nBico>");
			if(!fnTaVazio(strNBomba)) {
				gerarCombustivel.append("<nBomba>");
				gerarCombustivel.append(strNBomba);
				gerarCombustivel.append("</nBomba>");
			}
			gerarCombustivel.append("<nTanque>");
			gerarCombustivel.append(strNTanque);
			gerarCombustivel.append("</nTanque>");
			gerarCombustivel.append("<vEncIni>");
			gerarCombustivel.append(strVEncInic);
			gerarCombustivel.append("</vEncIni>");
			gerarCombustivel.append("<vEncFin>");
			gerarCombustivel.append(strVEncFinal);
			gerarCombustivel.append("</vEncFin>");
			gerarCombustivel.append("</encerrante>");
		}
		gerarCombustivel.append("</comb>");
		return gerarCombustivel.toString();
	}

	/**
	 *	Responsável por gerar a tag raiz <imposto> referênete aos impostos
	 *que podem ser preenchidos em um item de nota fiscal,
	 *tais como, <ICMS>, <ISSQN>, <PIS>, <COFINS>, etc.
	 *
	 * @param strVetor parametros do item
	 * @return String (elemento raiz imposto)
	 */

	private String fnGerarImpostos(String[] strVetor){
		StringBuffer impostos = new StringBuffer();
		impostos.append("<imposto>");

		// vTotTrib is the first child of <imposto> and is left out when LeiImpostovTotTrib is
		// empty.
		String strTotalDoTributo = procurarTagPersistencia("LeiImpostovTotTrib", strVetor);
		if (!fnTaVazio(strTotalDoTributo)) {
			impostos.append("<vTotTrib>");
			impostos.append(strTotalDoTributo);
			impostos.append("</vTotTrib>");
		}

		// Sem ICMS informado, o item e tributado pelo ISSQN
		if (!(fnTaVazio(procurarTagPersistencia("pszImpostoICMS", strVetor)))) {
			// fnTratarICMS returns only the inner group, such as ICMS00 or ICMSSN102, and this
			// method adds the <ICMS> wrapper. A group name that matches no builder therefore gives
			// an empty <ICMS></ICMS>.
			String strImpostoICMS = fnTratarICMS(strVetor);
			impostos.append("<ICMS>");
			impostos.append(strImpostoICMS);
			impostos.append("</ICMS>");
		} else {
			// fnTratarISSQN already returns a complete <ISSQN> element, so nothing is wrapped
			// here.
			impostos.append(fnTratarISSQN(strVetor));
		}

		// PIS and COFINS are wrapped only when their dispatcher returned text. An empty or
		// unrecognised pszImpostoPIS or pszImpostoCOFINS leaves the whole group out.
		String strImpostoPIS = fnTratarPIS(strVetor);
		if (!fnTaVazio(strImpostoPIS)) {
			impostos.append("<PIS>");
			impostos.append(strImpostoPIS);
			impostos.append("</PIS>");
		}

		String strImpostoCOFINS = fnTratarCOFINS(strVetor);
		if (!fnTaVazio(strImpostoCOFINS)) {
			impostos.append("<COFINS>");
			impostos.append(strImpostoCOFINS);
			impostos.append("</COFINS>");
		}

		// Gera a tag PISST apenas quando informada
		if (!(fnTaVazio(procurarTagPersistencia("pszImpostoPISST", strVetor)))) {

			// fnGerarPISST and fnGerarCOFINSST return complete PISST and COFINSST elements. They
			// come after COFINS, in that order.
			impostos.append(fnGerarPISST(strVetor));
		}

		// Gera a tag COFINSST apenas quando informada
		if (!(fnTaVazio(procurarTagPersistencia("pszImpostoCOFINSST", strVetor)))) {
			impostos.append(fnGerarCOFINSST(strVetor));
		}

		impostos.append("</imposto>");

		// Under version 4, infAdProd collects the item's FCP values as plain text, and outside
		// version 4 it stays empty. Each present field after the first adds a space and a label,
		// and the trim removes a leading space left when vBCFCP is absent. For example, pFCP 2.00
		// and vFCP 1.50 alone give pFCP: 2.00 vFCP: 1.50.
		String infAdProd = "";
		String strVersao = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		if (strVersao.matches("4\\.?00")) {
			String strVBCufFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			if (!fnTaVazio(strVBCufFCP)) {
				infAdProd = "vBCFCP: " + strVBCufFCP;
			}

			String strPufFCP = procurarTagPersistencia("ICMSpFCP", strVetor);
			if (!fnTaVazio(strPufFCP)) {
				infAdProd = infAdProd + " pFCP: " + strPufFCP;
			}

			String strVufFCP = procurarTagPersistencia("ICMSvFCP", strVetor);
			if (!fnTaVazio(strVufFCP)) {
				infAdProd = infAdProd + " vFCP: " + strVufFCP;
			}

			String strVBCufFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCufFCPST)) {
				infAdProd = infAdProd+ " vBCFCPST: " + strVBCufFCPST;
			}

			String strPufFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPufFCPST)) {
				infAdProd = infAdProd+ " pFCPST: " + strPufFCPST ;
			}

			String strVufFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVufFCPST)) {
				infAdProd = infAdProd+ " vFCPST: " + strVufFCPST;
			}
			infAdProd = infAdProd.trim();
		}

		// When LeiImpostoinfAdProd is filled it comes first, followed by a semicolon, a space and
		// the FCP text, as in X; pFCP: 2.00 vFCP: 1.50. Otherwise the FCP text alone fills the
		// element. All these elements are appended after </imposto>, so they sit beside it in the
		// returned text.
		String strinfAdicionaisProduto = procurarTagPersistencia("LeiImpostoinfAdProd", strVetor);
		if (!fnTaVazio(strinfAdicionaisProduto)) {
			impostos.append("<infAdProd>");
			impostos.append(escaparTextoXml(strinfAdicionaisProduto));
			if (!fnTaVazio(infAdProd)) {
				impostos.append("; ");
				impostos.append(escaparTextoXml(infAdProd));
			}
			impostos.append("</infAdProd>");
		}
		else if (!fnTaVazio(infAdProd)) {
			impostos.append("<infAdProd>");
			impostos.append(escaparTextoXml(infAdProd));
			impostos.append("</infAdProd>");

		}

		// The three leiImposto elements are each optional and escaped, and are written in federal,
		// state, municipal order.
		String strLeiImpostoFederal = procurarTagPersistencia("LeiImpostoFederal", strVetor);
		if (!fnTaVazio(strLeiImpostoFederal)) {
			impostos.append("<leiImpostoFederal>");
			impostos.append(escaparTextoXml(strLeiImpostoFederal));
			impostos.append("</leiImpostoFederal>");
		}

		String strLeiImpostoEstadual = procurarTagPersistencia("LeiImpostoEstadual", strVetor);
		if (!fnTaVazio(strLeiImpostoEstadual)) {
			impostos.append("<leiImpostoEstadual>");
			impostos.append(escaparTextoXml(strLeiImpostoEstadual));
			impostos.append("</leiImpostoEstadual>");
		}

		String strLeiImpostoMunicipal = procurarTagPersistencia("LeiImpostoMunicipal", strVetor);
		if (!fnTaVazio(strLeiImpostoMunicipal)) {
			impostos.append("<leiImpostoMunicipal>");
			impostos.append(escaparTextoXml(strLeiImpostoMunicipal));
			impostos.append("</leiImpostoMunicipal>");
		}

		return impostos.toString();
	}

	/*----------------------------------------------------------------------------------
	 * Parte V: Funções para a geração das tags do ICMS.
	 *----------------------------------------------------------------------------------
	 */

	/*
	 *	Responsável por processar a tag <pszImpostoICMS> retornando um conteudo
	 *correspondente a uma das tags do subgrupo ICMS
	 *
	 *	@param strVetor
	 *  @return conteudo do subgrupo ICMS

	 */

	public String fnTratarICMS(String[] strVetor) {

		String resultado = "";
		String imposto = "";

		// The group name must equal one of the seventeen listed names exactly, case included. Any
		// other value leaves resultado empty. Each builder reads its own entries from the same
		// array.
		imposto = procurarTagPersistencia("pszImpostoICMS", strVetor);

		if (imposto.equals("ICMS00")) {
			resultado = fnGerarICMS00(strVetor);
		} else if (imposto.equals("ICMS10")) {
			resultado = fnGerarICMS10(strVetor);
		} else if (imposto.equals("ICMS20")) {
			resultado = fnGerarICMS20(strVetor);
		} else if (imposto.equals("ICMS30")) {
			resultado = fnGerarICMS30(strVetor);
		} else if (imposto.equals("ICMS40")) {
			resultado = fnGerarICMS40(strVetor);
		} else if (imposto.equals("ICMS51")) {
			resultado = fnGerarICMS51(strVetor);
		} else if (imposto.equals("ICMS60")) {
			resultado = fnGerarICMS60(strVetor);
		} else if (imposto.equals("ICMS70")) {
			resultado = fnGerarICMS70(strVetor);
		} else if (imposto.equals("ICMS90")) {
			resultado = fnGerarICMS90(strVetor);
		} else if (imposto.equals("ICMSPart")) {
			resultado = fnGerarICMSPart(strVetor);
		} else if (imposto.equals("ICMSST")) {
			resultado = fnGerarICMSST(strVetor);
		} else if (imposto.equals("ICMSSN101")) {
			resultado = fnGerarICMSSN101(strVetor);
		} else if (imposto.equals("ICMSSN102")) {
			resultado = fnGerarICMSSN102(strVetor);
		} else if (imposto.equals("ICMSSN201")) {
			resultado = fnGerarICMSSN201(strVetor);
		} else if (imposto.equals("ICMSSN202")) {
			resultado = fnGerarICMSSN202(strVetor);
		} else if (imposto.equals("ICMSSN500")) {
			resultado = fnGerarICMSSN500(strVetor);
		} else if (imposto.equals("ICMSSN900")) {
			resultado = fnGerarICMSSN900(strVetor);
		}

		return resultado;

	}

	// Retorna o conteudo da tag <ICMS00>

	public String fnGerarICMS00(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms00 = new StringBuffer();

		// The version read above matters only for the FCP pair.
		icms00.append("<ICMS00>");
		icms00.append("<orig>");
		// orig, CST, modBC, vBC, pICMS and vICMS are always written, even when their entries are
		// empty.
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);

		icms00.append(strOrig);
		icms00.append("</orig>");
		icms00.append("<CST>");
		icms00.append(strCST);
		icms00.append("</CST>");
		icms00.append("<modBC>");
		icms00.append(strModBC);
		icms00.append("</modBC>");
		icms00.append("<vBC>");
		icms00.append(strVBC);
		icms00.append("</vBC>");
		icms00.append("<pICMS>");
		icms00.append(strPICMS);
		icms00.append("</pICMS>");
		icms00.append("<vICMS>");
		icms00.append(strVICMS);
		icms00.append("</vICMS>");
		// Under version 4, pFCP and vFCP are written together, and only when both are filled;
		// either one alone leaves both out.
		if (strVersaoNFCe.matches("4\\.?00")) {
			String strPfcp = procurarTagPersistencia("ICMSpFCP", strVetor);
			String strVfcp = procurarTagPersistencia("ICMSvFCP", strVetor);
			if ((!fnTaVazio(strPfcp)) && (!fnTaVazio(strVfcp))) {
				icms00.append("<pFCP>");
				icms00.append(strPfcp);
				icms00.append("</pFCP>");
				icms00.append("<vFCP>");
				icms00.append(strVfcp);
				icms00.append("</vFCP>");
			}
		}
		icms00.append("</ICMS00>");

		return icms00.toString();
	}

	// Retorna o conteudo da tag <ICMS10>

	public String fnGerarICMS10(String[] strVetor) {

		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms10 = new StringBuffer();
		icms10.append("<ICMS10>");
		icms10.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);

		icms10.append(strOrig);
		icms10.append("</orig>");
		icms10.append("<CST>");
		icms10.append(strCST);
		icms10.append("</CST>");
		icms10.append("<modBC>");
		icms10.append(strModBC);
		icms10.append("</modBC>");
		icms10.append("<vBC>");
		icms10.append(strVBC);
		icms10.append("</vBC>");
		icms10.append("<pICMS>");
		icms10.append(strPICMS);
		icms10.append("</pICMS>");
		icms10.append("<vICMS>");
		icms10.append(strVICMS);
		icms10.append("</vICMS>");

		// Unlike ICMS00, each FCP element here is checked on its own, so a filled vFCP is written
		// even when pFCP is empty. These elements go between vICMS and modBCST.
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCufFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			if (!fnTaVazio(strVBCufFCP)) {
				icms10.append("<vBCFCP>");
				icms10.append(strVBCufFCP);
				icms10.append("</vBCFCP>");
			}

			String strPufFCP = procurarTagPersistencia("ICMSpFCP", strVetor);
			if (!fnTaVazio(strPufFCP)) {
				icms10.append("<pFCP>");
				icms10.append(strPufFCP);
				icms10.append("</pFCP>");
			}

			String strVufFCP = procurarTagPersistencia("ICMSvFCP", strVetor);
			if (!fnTaVazio(strVufFCP)) {
				icms10.append("<vFCP>");
				icms10.append(strVufFCP);
				icms10.append("</vFCP>");
			}
		}

		// modBCST is always written, pMVAST and pRedBCST are optional, and vBCST, pICMSST and
		// vICMSST are always written.
		icms10.append("<modBCST>");
		icms10.append(strModBCST);
		icms10.append("</modBCST>");

		if(!fnTaVazio(strPMVAST)) {
			icms10.append("<pMVAST>");
			icms10.append(strPMVAST);
			icms10.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icms10.append("<pRedBCST>");
			icms10.append(strPRedBCST);
			icms10.append("</pRedBCST>");
		}

		icms10.append("<vBCST>");
		icms10.append(strVBCST);
		icms10.append("</vBCST>");
		icms10.append("<pICMSST>");
		icms10.append(strPICMSST);
		icms10.append("</pICMSST>");
		icms10.append("<vICMSST>");
		icms10.append(strVICMSST);
		icms10.append("</vICMSST>");

		// Under version 4 the FCP ST elements follow vICMSST, and each is written on its own when
		// filled.
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCFCPST)) {
				icms10.append("<vBCFCPST>");
				icms10.append(strVBCFCPST);
				icms10.append("</vBCFCPST>");
			}

			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPFCPST)) {
				icms10.append("<pFCPST>");
				icms10.append(strPFCPST);
				icms10.append("</pFCPST>");
			}

			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVFCPST)) {
				icms10.append("<vFCPST>");
				icms10.append(strVFCPST);
				icms10.append("</vFCPST>");
			}
		}
		icms10.append("</ICMS10>");

		return icms10.toString();
	}

	// Retorna o conteudo da tag <ICMS20>

	public String fnGerarICMS20(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms20 = new StringBuffer();
		icms20.append("<ICMS20>");
		icms20.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		// ICMS20 adds pRedBC between modBC and vBC and writes it even when empty.
		String strPRedBC = procurarTagPersistencia("ICMSpRedBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);

		icms20.append(strOrig);
		icms20.append("</orig>");
		icms20.append("<CST>");
		icms20.append(strCST);
		icms20.append("</CST>");
		icms20.append("<modBC>");
		icms20.append(strModBC);
		icms20.append("</modBC>");
		icms20.append("<pRedBC>");
		icms20.append(strPRedBC);
		icms20.append("</pRedBC>");
		icms20.append("<vBC>");
		icms20.append(strVBC);
		icms20.append("</vBC>");
		icms20.append("<pICMS>");
		icms20.append(strPICMS);
		icms20.append("</pICMS>");
		icms20.append("<vICMS>");
		icms20.append(strVICMS);
		icms20.append("</vICMS>");

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			String strPfcp = procurarTagPersistencia("ICMSpFCP", strVetor);
			String strVfcp = procurarTagPersistencia("ICMSvFCP", strVetor);
			// All three FCP values must be filled for any of them to appear.
			if ((!fnTaVazio(strVBCFCP)) && (!fnTaVazio(strPfcp)) && (!fnTaVazio(strVfcp))) {
				icms20.append("<vBCFCP>");
				icms20.append(strVBCFCP);
				icms20.append("</vBCFCP>");
				icms20.append("<pFCP>");
				icms20.append(strPfcp);
				icms20.append("</pFCP>");
				icms20.append("<vFCP>");
				icms20.append(strVfcp);
				icms20.append("</vFCP>");
			}
		}
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson", strVetor);
		String strMotDesICMS = procurarTagPersistencia("ICMSmotDesICMS", strVetor);

		// vICMSDeson and motDesICMS form a pair. Both must be filled, and when they are they close
		// the group after any FCP elements.
		if ((!fnTaVazio(strVICMSDeson)) && (!fnTaVazio(strMotDesICMS))) {
			icms20.append("<vICMSDeson>");
			icms20.append(strVICMSDeson);
			icms20.append("</vICMSDeson>");
			icms20.append("<motDesICMS>");
			icms20.append(strMotDesICMS);
			icms20.append("</motDesICMS>");
		}

		icms20.append("</ICMS20>");

		return icms20.toString();
	}

	// Retorna o conteudo da tag <ICMS30>

	public String fnGerarICMS30(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms30 = new StringBuffer();
		// ICMS30 has no own-operation ICMS fields. After orig and CST it goes straight to the ST
		// block.
		icms30.append("<ICMS30>");
		icms30.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson", strVetor);
		String strMotDesICMS = procurarTagPersistencia("ICMSmotDesICMS", strVetor);

		icms30.append(strOrig);
		icms30.append("</orig>");
		icms30.append("<CST>");
		icms30.append(strCST);
		icms30.append("</CST>");
		icms30.append("<modBCST>");
		icms30.append(strModBCST);
		icms30.append("</modBCST>");
		if(!fnTaVazio(strPMVAST)) {
			icms30.append("<pMVAST>");
			icms30.append(strPMVAST);
			icms30.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icms30.append("<pRedBCST>");
			icms30.append(strPRedBCST);
			icms30.append("</pRedBCST>");
		}
		icms30.append("<vBCST>");
		icms30.append(strVBCST);
		icms30.append("</vBCST>");
		icms30.append("<pICMSST>");
		icms30.append(strPICMSST);
		icms30.append("</pICMSST>");
		icms30.append("<vICMSST>");
		icms30.append(strVICMSST);
		icms30.append("</vICMSST>");

		// Under version 4, each FCP ST element is written when filled, before the desoneration
		// pair.
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCFCPST)) {
				icms30.append("<vBCFCPST>");
				icms30.append(strVBCFCPST);
				icms30.append("</vBCFCPST>");
			}

			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPFCPST)) {
				icms30.append("<pFCPST>");
				icms30.append(strPFCPST);
				icms30.append("</pFCPST>");
			}

			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVFCPST)) {
				icms30.append("<vFCPST>");
				icms30.append(strVFCPST);
				icms30.append("</vFCPST>");
			}
		}
		if ((!fnTaVazio(strVICMSDeson)) && (!fnTaVazio(strMotDesICMS))) {
			icms30.append("<vICMSDeson>");
			icms30.append(strVICMSDeson);
			icms30.append("</vICMSDeson>");
			icms30.append("<motDesICMS>");
			icms30.append(strMotDesICMS);
			icms30.append("</motDesICMS>");
		}

		icms30.append("</ICMS30>");

		return icms30.toString();
	}

	// Retorna o conteudo da tag <ICMS40>

	public String fnGerarICMS40(String[] strVetor) {
		// Only orig and CST are required. No version is read, so version 4 adds nothing here, and
		// the desoneration pair is the only optional content.
		StringBuffer icms40 = new StringBuffer();
		icms40.append("<ICMS40>");
		icms40.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);

		icms40.append(strOrig);
		icms40.append("</orig>");
		icms40.append("<CST>");
		icms40.append(strCST);
		icms40.append("</CST>");
		// Grupo de desoneracao gerado apenas com valor e motivo preenchidos
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson", strVetor);
		String strMotDesICMS = procurarTagPersistencia("ICMSmotDesICMS", strVetor);

		if ((!fnTaVazio(strVICMSDeson)) && (!fnTaVazio(strMotDesICMS))) {
			icms40.append("<vICMSDeson>");
			icms40.append(strVICMSDeson);
			icms40.append("</vICMSDeson>");
			icms40.append("<motDesICMS>");
			icms40.append(strMotDesICMS);
			icms40.append("</motDesICMS>");

		}

		icms40.append("</ICMS40>");

		return icms40.toString();
	}

	// Retorna o conteudo da tag <ICMS51>

	public String fnGerarICMS51(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms51 = new StringBuffer();
		icms51.append("<ICMS51>");
		icms51.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strPRedBC = procurarTagPersistencia("ICMSpRedBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMSOp = procurarTagPersistencia("ICMSvICMSOp", strVetor);
		String strPDif = procurarTagPersistencia("ICMSpDif", strVetor);
		String strVICMSDif = procurarTagPersistencia("ICMSvICMSDif", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);

		icms51.append(strOrig);
		icms51.append("</orig>");
		icms51.append("<CST>");
		icms51.append(strCST);
		icms51.append("</CST>");

		// Every field after CST is optional and checked on its own, so an item can carry, for
		// example, only modBC and pDif. The order of the appends is the output order.
		if(!fnTaVazio(strModBC)) {
			icms51.append("<modBC>");
			icms51.append(strModBC);
			icms51.append("</modBC>");
		}

		if(!fnTaVazio(strPRedBC)) {
			icms51.append("<pRedBC>");
			icms51.append(strPRedBC);
			icms51.append("</pRedBC>");
		}

		if(!fnTaVazio(strVBC)) {
			icms51.append("<vBC>");
			icms51.append(strVBC);
			icms51.append("</vBC>");
		}

		if(!fnTaVazio(strPICMS)) {
			icms51.append("<pICMS>");
			icms51.append(strPICMS);
			icms51.append("</pICMS>");
		}

		if(!fnTaVazio(strVICMSOp)) {
			icms51.append("<vICMSOp>");
			icms51.append(strVICMSOp);
			icms51.append("</vICMSOp>");
		}

		if(!fnTaVazio(strPDif)) {
			icms51.append("<pDif>");
			icms51.append(strPDif);
			icms51.append("</pDif>");
		}

		if(!fnTaVazio(strVICMSDif)) {
			icms51.append("<vICMSDif>");
			icms51.append(strVICMSDif);
			icms51.append("</vICMSDif>");
		}

		if(!fnTaVazio(strVICMS)) {
			icms51.append("<vICMS>");
			icms51.append(strVICMS);
			icms51.append("</vICMS>");
		}

		// Under version 4 the FCP elements come last, each written on its own when filled.
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			if(!fnTaVazio(strVBCFCP)) {
				icms51.append("<vBCFCP>");
				icms51.append(strVBCFCP);
				icms51.append("</vBCFCP>");
			}

			String strPFCP = procurarTagPersistencia("ICMSpFCP", strVetor);
			if(!fnTaVazio(strPFCP)) {
				icms51.append("<pFCP>");
				icms51.append(strPFCP);
				icms51.append("</pFCP>");
			}

			String strVFCP = procurarTagPersistencia("ICMSvFCP", strVetor);
			if(!fnTaVazio(strVFCP)) {
				icms51.append("<vFCP>");
				icms51.append(strVFCP);
				icms51.append("</vFCP>");
			}
		}

		icms51.append("</ICMS51>");

		return icms51.toString();
	}

	// Retorna o conteudo da tag <ICMS60>

	public String fnGerarICMS60(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms60 = new StringBuffer();
		icms60.append("<ICMS60>");
		icms60.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);

		icms60.append(strOrig);
		icms60.append("</orig>");
		icms60.append("<CST>");
		icms60.append(strCST);
		icms60.append("</CST>");

		String strVBCSTRET = procurarTagPersistencia("ICMSvBCSTRet", strVetor);
		String strVICMSRET = procurarTagPersistencia("ICMSvICMSSTRet", strVetor);

		// The retained ST block needs both vBCSTRet and vICMSSTRet. Inside it, under version 4,
		// pST is written even when empty. A filled vICMSSubstituto goes between pST and
		// vICMSSTRet.
		if ((!fnTaVazio(strVBCSTRET)) && (!fnTaVazio(strVICMSRET))) {
			icms60.append("<vBCSTRet>");
			icms60.append(strVBCSTRET);
			icms60.append("</vBCSTRet>");

			if (strVersaoNFCe.matches("4\\.?00")) { //Verifica se foi configurado versao 4.00 ou 4.0
				String strPST = procurarTagPersistencia("ICMSpST", strVetor);
				icms60.append("<pST>");
				icms60.append(strPST);
				icms60.append("</pST>");
			}

			String strVICMSSubstituto = procurarTagPersistencia("ICMSvICMSSubstituto", strVetor);
			if(!fnTaVazio(strVICMSSubstituto)) {
				icms60.append("<vICMSSubstituto>");
				icms60.append(strVICMSSubstituto);
				icms60.append("</vICMSSubstituto>");
			}

			icms60.append("<vICMSSTRet>");
			icms60.append(strVICMSRET);
			icms60.append("</vICMSSTRet>");
		}

		// Under version 4, the retained FCP ST triple and the effective-base group of four are
		// each all or nothing. They are checked independently of the retained ST block above.
		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPSTRet = procurarTagPersistencia("ICMSvBCFCPSTRet", strVetor);
			String strPFCPSTRet = procurarTagPersistencia("ICMSpFCPSTRet", strVetor);
			String strVFCPSTRet = procurarTagPersistencia("ICMSvFCPSTRet", strVetor);

			if ((!fnTaVazio(strVBCFCPSTRet)) && (!fnTaVazio(strPFCPSTRet)) && (!fnTaVazio(strVFCPSTRet))) {
				icms60.append("<vBCFCPSTRet>");
				icms60.append(strVBCFCPSTRet);
				icms60.append("</vBCFCPSTRet>");
				icms60.append("<pFCPSTRet>");
				icms60.append(strPFCPSTRet);
				icms60.append("</pFCPSTRet>");
				icms60.append("<vFCPSTRet>");
				icms60.append(strVFCPSTRet);
				icms60.append("</vFCPSTRet>");
			}

			String strPRedBCEfet = procurarTagPersistencia("ICMSpRedBCEfet", strVetor);
			String strVBCEfet = procurarTagPersistencia("ICMSvBCEfet", strVetor);
			String strPICMSEfef = procurarTagPersistencia("ICMSpICMSEfet", strVetor);
			String strVICMSEfet = procurarTagPersistencia("ICMSvICMSEfet", strVetor);

			if ((!fnTaVazio(strPRedBCEfet)) && (!fnTaVazio(strVBCEfet)) && (!fnTaVazio(strPICMSEfef)) && (!fnTaVazio(strVICMSEfet))) {
				icms60.append("<pRedBCEfet>");
				icms60.append(strPRedBCEfet);
				icms60.append("</pRedBCEfet>");
				icms60.append("<vBCEfet>");
				icms60.append(strVBCEfet);
				icms60.append("</vBCEfet>");
				icms60.append("<pICMSEfet>");
				icms60.append(strPICMSEfef);
				icms60.append("</pICMSEfet>");
				icms60.append("<vICMSEfet>");
				icms60.append(strVICMSEfet);
				icms60.append("</vICMSEfet>");
			}
		}

		icms60.append("</ICMS60>");

		return icms60.toString();
	}

	// Retorna o conteudo da tag <ICMS70>

	public String fnGerarICMS70(String[] strVetor) {
		// ICMS70 combines the ICMS20 fields with the ICMS10 ST block. pRedBC is always written,
		// FCP and FCP ST elements are checked one by one, and the desoneration pair closes the
		// group.
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms70 = new StringBuffer();
		icms70.append("<ICMS70>");
		icms70.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strPRedBC = procurarTagPersistencia("ICMSpRedBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson", strVetor);
		String strMotDeson = procurarTagPersistencia("ICMSmotDesICMS", strVetor);

		icms70.append(strOrig);
		icms70.append("</orig>");
		icms70.append("<CST>");
		icms70.append(strCST);
		icms70.append("</CST>");
		icms70.append("<modBC>");
		icms70.append(strModBC);
		icms70.append("</modBC>");
		icms70.append("<pRedBC>");
		icms70.append(strPRedBC);
		icms70.append("</pRedBC>");
		icms70.append("<vBC>");
		icms70.append(strVBC);
		icms70.append("</vBC>");
		icms70.append("<pICMS>");
		icms70.append(strPICMS);
		icms70.append("</pICMS>");
		icms70.append("<vICMS>");
		icms70.append(strVICMS);
		icms70.append("</vICMS>");

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			if (!fnTaVazio(strVBCFCP)) {
				icms70.append("<vBCFCP>");
				icms70.append(strVBCFCP);
				icms70.append("</vBCFCP>");
			}

			String strPFCP = procurarTagPersistencia("ICMSpFCP", strVetor);
			if (!fnTaVazio(strPFCP)) {
				icms70.append("<pFCP>");
				icms70.append(strPFCP);
				icms70.append("</pFCP>");
			}

			String strVFCP = procurarTagPersistencia("ICMSvFCP", strVetor);
			if (!fnTaVazio(strVFCP)) {
				icms70.append("<vFCP>");
				icms70.append(strVFCP);
				icms70.append("</vFCP>");
			}
		}

		icms70.append("<modBCST>");
		icms70.append(strModBCST);
		icms70.append("</modBCST>");

		if(!fnTaVazio(strPMVAST)) {
			icms70.append("<pMVAST>");
			icms70.append(strPMVAST);
			icms70.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icms70.append("<pRedBCST>");
			icms70.append(strPRedBCST);
			icms70.append("</pRedBCST>");
		}
		icms70.append("<vBCST>");
		icms70.append(strVBCST);
		icms70.append("</vBCST>");
		icms70.append("<pICMSST>");
		icms70.append(strPICMSST);
		icms70.append("</pICMSST>");
		icms70.append("<vICMSST>");
		icms70.append(strVICMSST);
		icms70.append("</vICMSST>");

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCFCPST)) {
				icms70.append("<vBCFCPST>");
				icms70.append(strVBCFCPST);
				icms70.append("</vBCFCPST>");
			}

			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPFCPST)) {
				icms70.append("<pFCPST>");
				icms70.append(strPFCPST);
				icms70.append("</pFCPST>");
			}

			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVFCPST)) {
				icms70.append("<vFCPST>");
				icms70.append(strVFCPST);
				icms70.append("</vFCPST>");
			}
		}

		if ((!fnTaVazio(strVICMSDeson)) && (!fnTaVazio(strMotDeson))) {
			icms70.append("<vICMSDeson>");
			icms70.append(strVICMSDeson);
			icms70.append("</vICMSDeson>");
			icms70.append("<motDesICMS>");
			icms70.append(strMotDeson);
			icms70.append("</motDesICMS>");
		}
		icms70.append("</ICMS70>");

		return icms70.toString();
	}

	// Retorna o conteudo da tag <ICMS90>

	public String fnGerarICMS90(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icms90 = new StringBuffer();
		icms90.append("<ICMS90>");
		icms90.append("<orig>");
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);

		icms90.append(strOrig);
		icms90.append("</orig>");
		icms90.append("<CST>");
		icms90.append(strCST);
		icms90.append("</CST>");

		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);

		// The own-operation block is written only when modBC, vBC, pICMS and vICMS are all filled.
		// A filled pRedBC is placed after vBC and before pICMS.
		if ((!fnTaVazio(strModBC)) && (!fnTaVazio(strVBC)) && (!fnTaVazio(strPICMS)) && (!fnTaVazio(strVICMS))) {
			icms90.append("<modBC>");
			icms90.append(strModBC);
			icms90.append("</modBC>");
			icms90.append("<vBC>");
			icms90.append(strVBC);
			icms90.append("</vBC>");

			String strPRedBC = procurarTagPersistencia("ICMSpRedBC", strVetor);
			if(!fnTaVazio(strPRedBC)) {
				icms90.append("<pRedBC>");
				icms90.append(strPRedBC);
				icms90.append("</pRedBC>");
			}
			icms90.append("<pICMS>");
			icms90.append(strPICMS);
			icms90.append("</pICMS>");
			icms90.append("<vICMS>");
			icms90.append(strVICMS);
			icms90.append("</vICMS>");
		}

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCP = procurarTagPersistencia("ICMSvBCFCP", strVetor);
			String strPFCP = procurarTagPersistencia("ICMSpFCP", strVetor);
			String strVFCP = procurarTagPersistencia("ICMSvFCP", strVetor);

			// The version 4 FCP triple is all or nothing and sits between the own-operation and ST
			// blocks.
			if ((!fnTaVazio(strVBCFCP)) && (!fnTaVazio(strPFCP)) && (!fnTaVazio(strVFCP))) {
				icms90.append("<vBCFCP>");
				icms90.append(strVBCFCP);
				icms90.append("</vBCFCP>");
				icms90.append("<pFCP>");
				icms90.append(strPFCP);
				icms90.append("</pFCP>");
				icms90.append("<vFCP>");
				icms90.append(strVFCP);
				icms90.append("</vFCP>");
			}
		}

		// The ST block follows the same all-or-nothing rule for modBCST, vBCST, pICMSST and
		// vICMSST. pMVAST and pRedBCST are looked up only once the block is known to be written.
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);

		if ((!fnTaVazio(strModBCST)) && (!fnTaVazio(strVBCST)) && (!fnTaVazio(strPICMSST)) && (!fnTaVazio(strVICMSST))) {
			icms90.append("<modBCST>");
			icms90.append(strModBCST);
			icms90.append("</modBCST>");
			String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
			String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
			if(!fnTaVazio(strPMVAST)) {
				icms90.append("<pMVAST>");
				icms90.append(strPMVAST);
				icms90.append("</pMVAST>");
			}
			if(!fnTaVazio(strPRedBCST)) {
				icms90.append("<pRedBCST>");
				icms90.append(strPRedBCST);
				icms90.append("</pRedBCST>");
			}

			icms90.append("<vBCST>");
			icms90.append(strVBCST);
			icms90.append("</vBCST>");
			icms90.append("<pICMSST>");
			icms90.append(strPICMSST);
			icms90.append("</pICMSST>");
			icms90.append("<vICMSST>");
			icms90.append(strVICMSST);
			icms90.append("</vICMSST>");
		}

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if ((!fnTaVazio(strVBCFCPST)) && (!fnTaVazio(strPFCPST)) && (!fnTaVazio(strVFCPST))) {
				icms90.append("<vBCFCPST>");
				icms90.append(strVBCFCPST);
				icms90.append("</vBCFCPST>");
				icms90.append("<pFCPST>");
				icms90.append(strPFCPST);
				icms90.append("</pFCPST>");
				icms90.append("<vFCPST>");
				icms90.append(strVFCPST);
				icms90.append("</vFCPST>");
			}
		}

		// The desoneration pair closes ICMS90 and needs both values filled.
		String strVICMSDeson = procurarTagPersistencia("ICMSvICMSDeson", strVetor);
		String strMotDesICMS = procurarTagPersistencia("ICMSmotDesICMS", strVetor);
		if ((!fnTaVazio(strVICMSDeson)) && (!fnTaVazio(strMotDesICMS))) {
			icms90.append("<vICMSDeson>");
			icms90.append(strVICMSDeson);
			icms90.append("</vICMSDeson>");
			icms90.append("<motDesICMS>");
			icms90.append(strMotDesICMS);
			icms90.append("</motDesICMS>");
		}

		icms90.append("</ICMS90>");

		return icms90.toString();
	}

	// Retorna o conteudo da tag <ICMSPart>

	public String fnGerarICMSPart(String[] strVetor) {
		// Every element except pRedBC, pMVAST and pRedBCST is written even when empty, ending with
		// pBCOp and UFST. No version check is made.
		StringBuffer icmsPart = new StringBuffer();
		icmsPart.append("<ICMSPart><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPindRed = procurarTagPersistencia("ICMSpRedBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);
		String strPBCOp = procurarTagPersistencia("ICMSpBCOp", strVetor);
		String strUFST = procurarTagPersistencia("ICMSUFST", strVetor);

		icmsPart.append(strOrig);
		icmsPart.append("</orig>");
		icmsPart.append("<CST>");
		icmsPart.append(strCST);
		icmsPart.append("</CST>");
		icmsPart.append("<modBC>");
		icmsPart.append(strModBC);
		icmsPart.append("</modBC>");
		icmsPart.append("<vBC>");
		icmsPart.append(strVBC);
		icmsPart.append("</vBC>");
		if(!fnTaVazio(strPindRed)) {
			icmsPart.append("<pRedBC>");
			icmsPart.append(strPindRed);
			icmsPart.append("</pRedBC>");
		}
		icmsPart.append("<pICMS>");
		icmsPart.append(strPICMS);
		icmsPart.append("</pICMS>");
		icmsPart.append("<vICMS>");
		icmsPart.append(strVICMS);
		icmsPart.append("</vICMS>");
		icmsPart.append("<modBCST>");
		icmsPart.append(strModBCST);
		icmsPart.append("</modBCST>");
		if(!fnTaVazio(strPMVAST)) {
			icmsPart.append("<pMVAST>");
			icmsPart.append(strPMVAST);
			icmsPart.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icmsPart.append("<pRedBCST>");
			icmsPart.append(strPRedBCST);
			icmsPart.append("</pRedBCST>");
		}
		icmsPart.append("<vBCST>");
		icmsPart.append(strVBCST);
		icmsPart.append("</vBCST>");
		icmsPart.append("<pICMSST>");
		icmsPart.append(strPICMSST);
		icmsPart.append("</pICMSST>");
		icmsPart.append("<vICMSST>");
		icmsPart.append(strVICMSST);
		icmsPart.append("</vICMSST>");
		icmsPart.append("<pBCOp>");
		icmsPart.append(strPBCOp);
		icmsPart.append("</pBCOp>");
		icmsPart.append("<UFST>");
		icmsPart.append(strUFST);
		icmsPart.append("</UFST>");
		icmsPart.append("</ICMSPart>");

		return icmsPart.toString();
	}

	// Retorna o conteudo da tag <ICMSST>

	public String fnGerarICMSST(String[] strVetor) {
		StringBuffer icmsST = new StringBuffer();
		icmsST.append("<ICMSST><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCST = procurarTagPersistencia("ICMSCST", strVetor);
		// vBCSTRet and vICMSSTRet are read from the same retained entries that ICMS60 uses. All
		// six elements are written unconditionally.
		String strVBCST = procurarTagPersistencia("ICMSvBCSTRet", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSSTRet", strVetor);
		String strVBCSTDest = procurarTagPersistencia("ICMSvBCSTDest", strVetor);
		String strVICMSSTDest = procurarTagPersistencia("ICMSvICMSSTDest", strVetor);

		icmsST.append(strOrig);
		icmsST.append("</orig>");
		icmsST.append("<CST>");
		icmsST.append(strCST);
		icmsST.append("</CST>");
		icmsST.append("<vBCSTRet>");
		icmsST.append(strVBCST);
		icmsST.append("</vBCSTRet>");
		icmsST.append("<vICMSSTRet>");
		icmsST.append(strVICMSST);
		icmsST.append("</vICMSSTRet>");
		icmsST.append("<vBCSTDest>");
		icmsST.append(strVBCSTDest);
		icmsST.append("</vBCSTDest>");
		icmsST.append("<vICMSSTDest>");
		icmsST.append(strVICMSSTDest);
		icmsST.append("</vICMSSTDest>");
		icmsST.append("</ICMSST>");

		return icmsST.toString();
	}

	// Retorna o conteudo da tag <ICMSSN101>

	public String fnGerarICMSSN101(String[] strVetor) {
		StringBuffer icmsSN101 = new StringBuffer();
		icmsSN101.append("<ICMSSN101><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		// The SN groups write CSOSN, read from ICMSCSOSN, where the other groups write CST. In
		// this group the credit rate and value are always written.
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);
		String strPCredSN = procurarTagPersistencia("ICMSpCredSN", strVetor);
		String strVCredICMSSN = procurarTagPersistencia("ICMSvCredICMSSN", strVetor);

		icmsSN101.append(strOrig);
		icmsSN101.append("</orig>");
		icmsSN101.append("<CSOSN>");
		icmsSN101.append(strCSOSN);
		icmsSN101.append("</CSOSN>");
		icmsSN101.append("<pCredSN>");
		icmsSN101.append(strPCredSN);
		icmsSN101.append("</pCredSN>");
		icmsSN101.append("<vCredICMSSN>");
		icmsSN101.append(strVCredICMSSN);
		icmsSN101.append("</vCredICMSSN>");
		icmsSN101.append("</ICMSSN101>");

		return icmsSN101.toString();
	}

	// Retorna o conteudo da tag <ICMSSN102>

	public String fnGerarICMSSN102(String[] strVetor) {
		StringBuffer icmsSN102 = new StringBuffer();
		icmsSN102.append("<ICMSSN102><orig>");

		// Only orig and CSOSN are written, and no other entry is read.
		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);

		icmsSN102.append(strOrig);
		icmsSN102.append("</orig>");
		icmsSN102.append("<CSOSN>");
		icmsSN102.append(strCSOSN);
		icmsSN102.append("</CSOSN>");
		icmsSN102.append("</ICMSSN102>");

		return icmsSN102.toString();
	}

	// Retorna o conteudo da tag <ICMSSN201>

	public String fnGerarICMSSN201(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icmsSN201 = new StringBuffer();
		icmsSN201.append("<ICMSSN201><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);
		String strPCredSN = procurarTagPersistencia("ICMSpCredSN", strVetor);
		String strVCredICMSSN = procurarTagPersistencia("ICMSvCredICMSSN", strVetor);

		icmsSN201.append(strOrig);
		icmsSN201.append("</orig>");
		icmsSN201.append("<CSOSN>");
		icmsSN201.append(strCSOSN);
		icmsSN201.append("</CSOSN>");
		icmsSN201.append("<modBCST>");
		icmsSN201.append(strModBCST);
		icmsSN201.append("</modBCST>");
		if(!fnTaVazio(strPMVAST)) {
			icmsSN201.append("<pMVAST>");
			icmsSN201.append(strPMVAST);
			icmsSN201.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icmsSN201.append("<pRedBCST>");
			icmsSN201.append(strPRedBCST);
			icmsSN201.append("</pRedBCST>");
		}
		icmsSN201.append("<vBCST>");
		icmsSN201.append(strVBCST);
		icmsSN201.append("</vBCST>");
		icmsSN201.append("<pICMSST>");
		icmsSN201.append(strPICMSST);
		icmsSN201.append("</pICMSST>");
		icmsSN201.append("<vICMSST>");
		icmsSN201.append(strVICMSST);
		icmsSN201.append("</vICMSST>");

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCFCPST)) {
				icmsSN201.append("<vBCFCPST>");
				icmsSN201.append(strVBCFCPST);
				icmsSN201.append("</vBCFCPST>");
			}

			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPFCPST)) {
				icmsSN201.append("<pFCPST>");
				icmsSN201.append(strPFCPST);
				icmsSN201.append("</pFCPST>");
			}

			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVFCPST)) {
				icmsSN201.append("<vFCPST>");
				icmsSN201.append(strVFCPST);
				icmsSN201.append("</vFCPST>");
			}

			// pCredSN and vCredICMSSN are appended inside the version 4 block. For any other
			// version they are read but not written.
			icmsSN201.append("<pCredSN>");
			icmsSN201.append(strPCredSN);
			icmsSN201.append("</pCredSN>");
			icmsSN201.append("<vCredICMSSN>");
			icmsSN201.append(strVCredICMSSN);
			icmsSN201.append("</vCredICMSSN>");
		}
		icmsSN201.append("</ICMSSN201>");

		return icmsSN201.toString();
	}

	// Retorna o conteudo da tag <ICMSSN202>

	public String fnGerarICMSSN202(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		// Has the same ST block and version 4 FCP ST elements as ICMSSN201, without the credit
		// fields.
		StringBuffer icmsSN202 = new StringBuffer();
		icmsSN202.append("<ICMSSN202><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);
		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
		String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);

		icmsSN202.append(strOrig);
		icmsSN202.append("</orig>");
		icmsSN202.append("<CSOSN>");
		icmsSN202.append(strCSOSN);
		icmsSN202.append("</CSOSN>");
		icmsSN202.append("<modBCST>");
		icmsSN202.append(strModBCST);
		icmsSN202.append("</modBCST>");
		if(!fnTaVazio(strPMVAST)) {
			icmsSN202.append("<pMVAST>");
			icmsSN202.append(strPMVAST);
			icmsSN202.append("</pMVAST>");
		}
		if(!fnTaVazio(strPRedBCST)) {
			icmsSN202.append("<pRedBCST>");
			icmsSN202.append(strPRedBCST);
			icmsSN202.append("</pRedBCST>");
		}
		icmsSN202.append("<vBCST>");
		icmsSN202.append(strVBCST);
		icmsSN202.append("</vBCST>");
		icmsSN202.append("<pICMSST>");
		icmsSN202.append(strPICMSST);
		icmsSN202.append("</pICMSST>");
		icmsSN202.append("<vICMSST>");
		icmsSN202.append(strVICMSST);
		icmsSN202.append("</vICMSST>");

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			if (!fnTaVazio(strVBCFCPST)) {
				icmsSN202.append("<vBCFCPST>");
				icmsSN202.append(strVBCFCPST);
				icmsSN202.append("</vBCFCPST>");
			}

			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			if (!fnTaVazio(strPFCPST)) {
				icmsSN202.append("<pFCPST>");
				icmsSN202.append(strPFCPST);
				icmsSN202.append("</pFCPST>");
			}

			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if (!fnTaVazio(strVFCPST)) {
				icmsSN202.append("<vFCPST>");
				icmsSN202.append(strVFCPST);
				icmsSN202.append("</vFCPST>");
			}
		}
		icmsSN202.append("</ICMSSN202>");

		return icmsSN202.toString();
	}

	// Retorna o conteudo da tag <ICMSSN500>

	public String fnGerarICMSSN500(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icmsSN500 = new StringBuffer();
		icmsSN500.append("<ICMSSN500><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);

		icmsSN500.append(strOrig);
		icmsSN500.append("</orig>");
		icmsSN500.append("<CSOSN>");
		icmsSN500.append(strCSOSN);
		icmsSN500.append("</CSOSN>");

		String strVBCST = procurarTagPersistencia("ICMSvBCSTRet", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSSTRet", strVetor);


		// Follows ICMS60: the retained pair gates its block, and pST is written under version 4
		// even when empty. The retained FCP ST triple and the effective-base group of four come
		// after, each all or nothing.
		if (!fnTaVazio(strVBCST)  && !fnTaVazio(strVICMSST)) {
			icmsSN500.append("<vBCSTRet>");
			icmsSN500.append(strVBCST);
			icmsSN500.append("</vBCSTRet>");

			if (strVersaoNFCe.matches("4\\.?00")) { //Verifica se foi configurado versao 4.00 ou 4.0
				String strPST = procurarTagPersistencia("ICMSpST", strVetor);
				icmsSN500.append("<pST>");
				icmsSN500.append(strPST);
				icmsSN500.append("</pST>");
			}

			String strVICMSSubstituto = procurarTagPersistencia("ICMSvICMSSubstituto", strVetor);
			if (!fnTaVazio(strVICMSSubstituto)) {
				icmsSN500.append("<vICMSSubstituto>");
				icmsSN500.append(strVICMSSubstituto);
				icmsSN500.append("</vICMSSubstituto>");
			}

			icmsSN500.append("<vICMSSTRet>");
			icmsSN500.append(strVICMSST);
			icmsSN500.append("</vICMSSTRet>");
		}

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPSTRet = procurarTagPersistencia("ICMSvBCFCPSTRet", strVetor);
			String strPFCPSTRet = procurarTagPersistencia("ICMSpFCPSTRet", strVetor);
			String strVFCPSTRet = procurarTagPersistencia("ICMSvFCPSTRet", strVetor);

			if ((!fnTaVazio(strVBCFCPSTRet)) && (!fnTaVazio(strPFCPSTRet)) && (!fnTaVazio(strVFCPSTRet))) {
				icmsSN500.append("<vBCFCPSTRet>");
				icmsSN500.append(strVBCFCPSTRet);
				icmsSN500.append("</vBCFCPSTRet>");
				icmsSN500.append("<pFCPSTRet>");
				icmsSN500.append(strPFCPSTRet);
				icmsSN500.append("</pFCPSTRet>");
				icmsSN500.append("<vFCPSTRet>");
				icmsSN500.append(strVFCPSTRet);
				icmsSN500.append("</vFCPSTRet>");
			}

			String strPRedBCEfet = procurarTagPersistencia("ICMSpRedBCEfet", strVetor);
			String strVBCEfet = procurarTagPersistencia("ICMSvBCEfet", strVetor);
			String strPICMSEfef = procurarTagPersistencia("ICMSpICMSEfet", strVetor);
			String strVICMSEfet = procurarTagPersistencia("ICMSvICMSEfet", strVetor);

			if ((!fnTaVazio(strPRedBCEfet)) && (!fnTaVazio(strVBCEfet)) && (!fnTaVazio(strPICMSEfef)) && (!fnTaVazio(strVICMSEfet))) {
				icmsSN500.append("<pRedBCEfet>");
				icmsSN500.append(strPRedBCEfet);
				icmsSN500.append("</pRedBCEfet>");
				icmsSN500.append("<vBCEfet>");
				icmsSN500.append(strVBCEfet);
				icmsSN500.append("</vBCEfet>");
				icmsSN500.append("<pICMSEfet>");
				icmsSN500.append(strPICMSEfef);
				icmsSN500.append("</pICMSEfet>");
				icmsSN500.append("<vICMSEfet>");
				icmsSN500.append(strVICMSEfet);
				icmsSN500.append("</vICMSEfet>");
			}
		}
		icmsSN500.append("</ICMSSN500>");

		return icmsSN500.toString();
	}

	// Retorna o conteudo da tag <ICMSSN900>

	public String fnGerarICMSSN900(String[] strVetor) {
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		StringBuffer icmsSN900 = new StringBuffer();
		icmsSN900.append("<ICMSSN900><orig>");

		String strOrig = procurarTagPersistencia("ICMSorig", strVetor);
		String strCSOSN = procurarTagPersistencia("ICMSCSOSN", strVetor);

		icmsSN900.append(strOrig);
		icmsSN900.append("</orig>");
		icmsSN900.append("<CSOSN>");
		icmsSN900.append(strCSOSN);
		icmsSN900.append("</CSOSN>");

		String strModBC = procurarTagPersistencia("ICMSModBC", strVetor);
		String strVBC = procurarTagPersistencia("ICMSvBC", strVetor);
		String strPICMS = procurarTagPersistencia("ICMSpICMS", strVetor);
		String strVICMS = procurarTagPersistencia("ICMSvICMS", strVetor);

		// Mirrors ICMS90 for the own-operation and ST blocks, including their all-or-nothing
		// rules. There is no own-operation FCP block; only the FCP ST triple is checked under
		// version 4.
		if ((!fnTaVazio(strModBC)) && (!fnTaVazio(strVBC)) && (!fnTaVazio(strPICMS)) && (!fnTaVazio(strVICMS))) {
			icmsSN900.append("<modBC>");
			icmsSN900.append(strModBC);
			icmsSN900.append("</modBC>");
			icmsSN900.append("<vBC>");
			icmsSN900.append(strVBC);
			icmsSN900.append("</vBC>");

			String strPRedBC = procurarTagPersistencia("ICMSpRedBC", strVetor);
			if(!fnTaVazio(strPRedBC)) {
				icmsSN900.append("<pRedBC>");
				icmsSN900.append(strPRedBC);
				icmsSN900.append("</pRedBC>");
			}
			icmsSN900.append("<pICMS>");
			icmsSN900.append(strPICMS);
			icmsSN900.append("</pICMS>");
			icmsSN900.append("<vICMS>");
			icmsSN900.append(strVICMS);
			icmsSN900.append("</vICMS>");
		}

		String strModBCST = procurarTagPersistencia("ICMSModBCST", strVetor);
		String strVBCST = procurarTagPersistencia("ICMSvBCST", strVetor);
		String strPICMSST = procurarTagPersistencia("ICMSpICMSST", strVetor);
		String strVICMSST = procurarTagPersistencia("ICMSvICMSST", strVetor);

		if ((!fnTaVazio(strModBCST)) && (!fnTaVazio(strVBCST)) && (!fnTaVazio(strPICMSST)) && (!fnTaVazio(strVICMSST))) {
			icmsSN900.append("<modBCST>");
			icmsSN900.append(strModBCST);
			icmsSN900.append("</modBCST>");
			String strPMVAST = procurarTagPersistencia("ICMSpMVAST", strVetor);
			String strPRedBCST = procurarTagPersistencia("ICMSpRedBCST", strVetor);
			if(!fnTaVazio(strPMVAST)) {
				icmsSN900.append("<pMVAST>");
				icmsSN900.append(strPMVAST);
				icmsSN900.append("</pMVAST>");
			}
			if(!fnTaVazio(strPRedBCST)) {
				icmsSN900.append("<pRedBCST>");
				icmsSN900.append(strPRedBCST);
				icmsSN900.append("</pRedBCST>");
			}

			icmsSN900.append("<vBCST>");
			icmsSN900.append(strVBCST);
			icmsSN900.append("</vBCST>");
			icmsSN900.append("<pICMSST>");
			icmsSN900.append(strPICMSST);
			icmsSN900.append("</pICMSST>");
			icmsSN900.append("<vICMSST>");
			icmsSN900.append(strVICMSST);
			icmsSN900.append("</vICMSST>");
		}

		if(strVersaoNFCe.matches("4\\.?00")){ //Verifica se foi configurado versao 4.00 ou 4.0
			String strVBCFCPST = procurarTagPersistencia("ICMSvBCFCPST", strVetor);
			String strPFCPST = procurarTagPersistencia("ICMSpFCPST", strVetor);
			String strVFCPST = procurarTagPersistencia("ICMSvFCPST", strVetor);
			if ((!fnTaVazio(strVBCFCPST)) && (!fnTaVazio(strPFCPST)) && (!fnTaVazio(strVFCPST))) {
				icmsSN900.append("<vBCFCPST>");
				icmsSN900.append(strVBCFCPST);
				icmsSN900.append("</vBCFCPST>");
				icmsSN900.append("<pFCPST>");
				icmsSN900.append(strPFCPST);
				icmsSN900.append("</pFCPST>");
				icmsSN900.append("<vFCPST>");
				icmsSN900.append(strVFCPST);
				icmsSN900.append("</vFCPST>");
			}
		}

		// The credit pair closes the group and needs both values filled.
		String strPCredSN = procurarTagPersistencia("ICMSpCredSN", strVetor);
		String strVCredICMSSN = procurarTagPersistencia("ICMSvCredICMSSN", strVetor);
		if ((!fnTaVazio(strPCredSN)) && (!fnTaVazio(strVCredICMSSN))) {
			icmsSN900.append("<pCredSN>");
			icmsSN900.append(strPCredSN);
			icmsSN900.append("</pCredSN>");
			icmsSN900.append("<vCredICMSSN>");
			icmsSN900.append(strVCredICMSSN);
			icmsSN900.append("</vCredICMSSN>");
		}

		icmsSN900.append("</ICMSSN900>");

		return icmsSN900.toString();
	}

	// Retorna o conteudo da tag <ISSQN>

	private String fnTratarISSQN(String[] strVetor) {
		// Builds the complete <ISSQN> element for items with no ICMS group. vBC, vAliq, vISSQN,
		// cMunFG, cListServ, indISS and indIncentivo are always written. The deduction, other
		// value, discounts, retention, service code, municipality, country and process number are
		// written only when filled. No version check is made.
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<ISSQN>");
		notaTec008.append("<vBC>");
		String strVBC = procurarTagPersistencia("ISSQNvBC", strVetor);
		String strVAliq = procurarTagPersistencia("ISSQNvAliq", strVetor);
		String strVISSQN = procurarTagPersistencia("ISSQNvISSQN", strVetor);
		String strCMunFG = procurarTagPersistencia("ISSQNcMunFG", strVetor);
		String strCListServ = procurarTagPersistencia("ISSQNcListServ", strVetor);
		String strVDeducao = procurarTagPersistencia("ISSQNvDeducao", strVetor);
		String strVOutro = procurarTagPersistencia("ISSQNvOutro", strVetor);
		String strVDescIncond = procurarTagPersistencia("ISSQNvDescIncond", strVetor);
		String strVDescCond = procurarTagPersistencia("ISSQNvDescCond", strVetor);
		String strVISSRet = procurarTagPersistencia("ISSQNvISSRet", strVetor);
		String strIndISS = procurarTagPersistencia("ISSQNindISS", strVetor);
		String strCServico = procurarTagPersistencia("ISSQNcServico", strVetor);
		String strCMun = procurarTagPersistencia("ISSQNcMun", strVetor);
		String strCPais = procurarTagPersistencia("ISSQNcPais", strVetor);
		String strNProcesso = procurarTagPersistencia("ISSQNnProcesso", strVetor);
		String strIndIncentivo = procurarTagPersistencia("ISSQNindIncentivo", strVetor);

		notaTec008.append(strVBC);
		notaTec008.append("</vBC>");
		notaTec008.append("<vAliq>");
		notaTec008.append(strVAliq);
		notaTec008.append("</vAliq>");
		notaTec008.append("<vISSQN>");
		notaTec008.append(strVISSQN);
		notaTec008.append("</vISSQN>");
		notaTec008.append("<cMunFG>");
		notaTec008.append(strCMunFG);
		notaTec008.append("</cMunFG>");
		notaTec008.append("<cListServ>");
		notaTec008.append(strCListServ);
		notaTec008.append("</cListServ>");
		if (!fnTaVazio(strVDeducao)) {
			notaTec008.append("<vDeducao>");
			notaTec008.append(strVDeducao);
			notaTec008.append("</vDeducao>");
		}
		if (!fnTaVazio(strVOutro)) {
			notaTec008.append("<vOutro>");
			notaTec008.append(strVOutro);
			notaTec008.append("</vOutro>");
		}
		if (!fnTaVazio(strVDescIncond)) {
			notaTec008.append("<vDescIncond>");
			notaTec008.append(strVDescIncond);
			notaTec008.append("</vDescIncond>");
		}
		if (!fnTaVazio(strVDescCond)) {
			notaTec008.append("<vDescCond>");
			notaTec008.append(strVDescCond);
			notaTec008.append("</vDescCond>");
		}
		if (!fnTaVazio(strVISSRet)) {
			notaTec008.append("<vISSRet>");
			notaTec008.append(strVISSRet);
			notaTec008.append("</vISSRet>");
		}
		notaTec008.append("<indISS>");
		notaTec008.append(strIndISS);
		notaTec008.append("</indISS>");
		if (!fnTaVazio(strCServico)) {
			notaTec008.append("<cServico>");
			notaTec008.append(strCServico);
			notaTec008.append("</cServico>");
		}
		if (!fnTaVazio(strCMun)) {
			notaTec008.append("<cMun>");
			notaTec008.append(strCMun);
			notaTec008.append("</cMun>");
		}
		if (!fnTaVazio(strCPais)) {
			notaTec008.append("<cPais>");
			notaTec008.append(strCPais);
			notaTec008.append("</cPais>");
		}
		if (!fnTaVazio(strNProcesso)) {
			notaTec008.append("<nProcesso>");
			notaTec008.append(strNProcesso);
			notaTec008.append("</nProcesso>");
		}
		notaTec008.append("<indIncentivo>");
		notaTec008.append(strIndIncentivo);
		notaTec008.append("</indIncentivo>");
		notaTec008.append("</ISSQN>");

		return notaTec008.toString();
	}

	private String fnTratarPIS(String[] strVetor) {
		String resultado = "";
		// The group name must equal one of five names exactly. Anything else returns the empty
		// string, which fnGerarImpostos treats as no PIS group. PISST is not dispatched here,
		// because fnGerarImpostos calls it separately.
		String imposto = procurarTagPersistencia("pszImpostoPIS", strVetor);

		if (imposto.equals("PISAliq")) {
			resultado = fnGerarPISAliq(strVetor);
		} else if (imposto.equals("PISQtde")) {
			resultado = fnGerarPISQtde(strVetor);
		} else if (imposto.equals("PISNT")) {
			resultado = fnGerarPISNT(strVetor);
		} else if (imposto.equals("PISOutr")) {
			resultado = fnGerarPISOutr(strVetor);
		} else if (imposto.equals("PISSN")) {
			resultado = fnGerarPISSN(strVetor);
		}

		return resultado;
	}

	/**
	 * Percentage form: CST, base, rate and value are all always written.
	 */
	private String fnGerarPISAliq(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISAliq><CST>");

		String strCST = procurarTagPersistencia("PISCST", strVetor);
		String strVBC = procurarTagPersistencia("PISvBC", strVetor);
		String strPPIS = procurarTagPersistencia("PISpPIS", strVetor);
		String strVPIS = procurarTagPersistencia("PISvPIS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("<vBC>");
		notaTec008.append(strVBC);
		notaTec008.append("</vBC>");
		notaTec008.append("<pPIS>");
		notaTec008.append(strPPIS);
		notaTec008.append("</pPIS>");
		notaTec008.append("<vPIS>");
		notaTec008.append(strVPIS);
		notaTec008.append("</vPIS>");
		notaTec008.append("</PISAliq>");

		return notaTec008.toString();
	}

	/**
	 * Quantity form: base quantity and amount per unit take the place of base and rate.
	 */
	private String fnGerarPISQtde(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISQtde><CST>");

		String strCST = procurarTagPersistencia("PISCST", strVetor);
		String strQBCProd = procurarTagPersistencia("PISqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("PISvAliqProd", strVetor);
		String strVPIS = procurarTagPersistencia("PISvPIS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("<qBCProd>");
		notaTec008.append(strQBCProd);
		notaTec008.append("</qBCProd>");
		notaTec008.append("<vAliqProd>");
		notaTec008.append(strVAliqProd);
		notaTec008.append("</vAliqProd>");
		notaTec008.append("<vPIS>");
		notaTec008.append(strVPIS);
		notaTec008.append("</vPIS>");
		notaTec008.append("</PISQtde>");

		return notaTec008.toString();
	}

	/**
	 * Writes only CST; no amounts are read.
	 */
	private String fnGerarPISNT(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISNT><CST>");

		String strCST = procurarTagPersistencia("PISCST", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("</PISNT>");

		return notaTec008.toString();
	}

	private String fnGerarPISOutr(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISOutr><CST>");

		String strCST = procurarTagPersistencia("PISCST", strVetor);
		String strVBC = procurarTagPersistencia("PISvBC", strVetor);
		String strPPIS = procurarTagPersistencia("PISpPIS", strVetor);
		String strQBCProd = procurarTagPersistencia("PISqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("PISvAliqProd", strVetor);
		String strVPIS = procurarTagPersistencia("PISvPIS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");

		// The form is chosen by pPIS alone. When it is filled, vBC and pPIS are written even if
		// vBC is empty; otherwise qBCProd and vAliqProd are written even if empty. vPIS follows in
		// both cases.
		if (!fnTaVazio(strPPIS)) {
			notaTec008.append("<vBC>");
			notaTec008.append(strVBC);
			notaTec008.append("</vBC>");
			notaTec008.append("<pPIS>");
			notaTec008.append(strPPIS);
			notaTec008.append("</pPIS>");
		} else {
			notaTec008.append("<qBCProd>");
			notaTec008.append(strQBCProd);
			notaTec008.append("</qBCProd>");
			notaTec008.append("<vAliqProd>");
			notaTec008.append(strVAliqProd);
			notaTec008.append("</vAliqProd>");
		}

		notaTec008.append("<vPIS>");
		notaTec008.append(strVPIS);
		notaTec008.append("</vPIS>");
		notaTec008.append("</PISOutr>");

		return notaTec008.toString();
	}

	/**
	 * Makes the same choice as PISOutr, keyed on PISSTpPIS, from its own PISST-prefixed entries
	 * and with no CST element.
	 */
	private String fnGerarPISST(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISST>");

		String strVBC = procurarTagPersistencia("PISSTvBC", strVetor);
		String strPPIS = procurarTagPersistencia("PISSTpPIS", strVetor);
		String strQBCProd = procurarTagPersistencia("PISSTqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("PISSTvAliqProd", strVetor);
		String strVPIS = procurarTagPersistencia("PISSTvPIS", strVetor);

		if (!fnTaVazio(strPPIS)) {
			notaTec008.append("<vBC>");
			notaTec008.append(strVBC);
			notaTec008.append("</vBC>");
			notaTec008.append("<pPIS>");
			notaTec008.append(strPPIS);
			notaTec008.append("</pPIS>");
		} else {
			notaTec008.append("<qBCProd>");
			notaTec008.append(strQBCProd);
			notaTec008.append("</qBCProd>");
			notaTec008.append("<vAliqProd>");
			notaTec008.append(strVAliqProd);
			notaTec008.append("</vAliqProd>");
		}

		notaTec008.append("<vPIS>");
		notaTec008.append(strVPIS);
		notaTec008.append("</vPIS>");
		notaTec008.append("</PISST>");

		return notaTec008.toString();
	}

	/**
	 * Writes only CST, like PISNT, under the PISSN tag.
	 */
	private String fnGerarPISSN(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<PISSN><CST>");

		String strCST = procurarTagPersistencia("PISCST", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("</PISSN>");

		return notaTec008.toString();
	}

	private String fnTratarCOFINS(String[] strVetor) {
		String resultado = "";
		// Mirrors fnTratarPIS: five exact names, and an empty result for anything else. COFINSST
		// is called separately by fnGerarImpostos.
		String imposto = procurarTagPersistencia("pszImpostoCOFINS", strVetor);

		if (imposto.equals("COFINSAliq")) {
			resultado = fnGerarCOFINSAliq(strVetor);
		} else if (imposto.equals("COFINSQtde")) {
			resultado = fnGerarCOFINSQtde(strVetor);
		} else if (imposto.equals("COFINSNT")) {
			resultado = fnGerarCOFINSNT(strVetor);
		} else if (imposto.equals("COFINSOutr")) {
			resultado = fnGerarCOFINSOutr(strVetor);
		} else if (imposto.equals("COFINSSN")) {
			resultado = fnGerarCOFINSSN(strVetor);
		}

		return resultado;
	}

	/**
	 * Percentage form: CST, base, rate and value are all always written.
	 */
	private String fnGerarCOFINSAliq(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSAliq><CST>");

		String strCST = procurarTagPersistencia("COFINSCST", strVetor);
		String strVBC = procurarTagPersistencia("COFINSvBC", strVetor);
		String strPCOFINS = procurarTagPersistencia("COFINSpCOFINS", strVetor);
		String strVCOFINS = procurarTagPersistencia("COFINSvCOFINS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("<vBC>");
		notaTec008.append(strVBC);
		notaTec008.append("</vBC>");
		notaTec008.append("<pCOFINS>");
		notaTec008.append(strPCOFINS);
		notaTec008.append("</pCOFINS>");
		notaTec008.append("<vCOFINS>");
		notaTec008.append(strVCOFINS);
		notaTec008.append("</vCOFINS>");
		notaTec008.append("</COFINSAliq>");

		return notaTec008.toString();
	}

	/**
	 * Quantity form: base quantity and amount per unit take the place of base and rate.
	 */
	private String fnGerarCOFINSQtde(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSQtde><CST>");

		String strCST = procurarTagPersistencia("COFINSCST", strVetor);
		String strQBCProd = procurarTagPersistencia("COFINSqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("COFINSvAliqProd", strVetor);
		String strVCOFINS = procurarTagPersistencia("COFINSvCOFINS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("<qBCProd>");
		notaTec008.append(strQBCProd);
		notaTec008.append("</qBCProd>");
		notaTec008.append("<vAliqProd>");
		notaTec008.append(strVAliqProd);
		notaTec008.append("</vAliqProd>");
		notaTec008.append("<vCOFINS>");
		notaTec008.append(strVCOFINS);
		notaTec008.append("</vCOFINS>");
		notaTec008.append("</COFINSQtde>");

		return notaTec008.toString();
	}

	/**
	 * Writes only CST.
	 */
	private String fnGerarCOFINSNT(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSNT><CST>");

		String strCST = procurarTagPersistencia("COFINSCST", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("</COFINSNT>");

		return notaTec008.toString();
	}

	private String fnGerarCOFINSOutr(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSOutr><CST>");

		String strCST = procurarTagPersistencia("COFINSCST", strVetor);
		String strVBC = procurarTagPersistencia("COFINSvBC", strVetor);
		String strPCOFINS = procurarTagPersistencia("COFINSpCOFINS", strVetor);
		String strQBCProd = procurarTagPersistencia("COFINSqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("COFINSvAliqProd", strVetor);
		String strVCOFINS = procurarTagPersistencia("COFINSvCOFINS", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");

		// The form depends on pCOFINS alone. A filled rate selects vBC and pCOFINS; otherwise
		// qBCProd and vAliqProd are written even when empty.
		if (!fnTaVazio(strPCOFINS)) {
			notaTec008.append("<vBC>");
			notaTec008.append(strVBC);
			notaTec008.append("</vBC>");
			notaTec008.append("<pCOFINS>");
			notaTec008.append(strPCOFINS);
			notaTec008.append("</pCOFINS>");
		} else {
			notaTec008.append("<qBCProd>");
			notaTec008.append(strQBCProd);
			notaTec008.append("</qBCProd>");
			notaTec008.append("<vAliqProd>");
			notaTec008.append(strVAliqProd);
			notaTec008.append("</vAliqProd>");
		}

		notaTec008.append("<vCOFINS>");
		notaTec008.append(strVCOFINS);
		notaTec008.append("</vCOFINS>");
		notaTec008.append("</COFINSOutr>");

		return notaTec008.toString();
	}

	/**
	 * Makes the same choice as COFINSOutr, keyed on COFINSSTpCOFINS, with no CST element.
	 */
	private String fnGerarCOFINSST(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSST>");

		String strVBC = procurarTagPersistencia("COFINSSTvBC", strVetor);
		String strPCOFINS = procurarTagPersistencia("COFINSSTpCOFINS", strVetor);
		String strQBCProd = procurarTagPersistencia("COFINSSTqBCProd", strVetor);
		String strVAliqProd = procurarTagPersistencia("COFINSSTvAliqProd", strVetor);
		String strVCOFINS = procurarTagPersistencia("COFINSSTvCOFINS", strVetor);

		if (!fnTaVazio(strPCOFINS)) {
			notaTec008.append("<vBC>");
			notaTec008.append(strVBC);
			notaTec008.append("</vBC>");
			notaTec008.append("<pCOFINS>");
			notaTec008.append(strPCOFINS);
			notaTec008.append("</pCOFINS>");
		} else {
			notaTec008.append("<qBCProd>");
			notaTec008.append(strQBCProd);
			notaTec008.append("</qBCProd>");
			notaTec008.append("<vAliqProd>");
			notaTec008.append(strVAliqProd);
			notaTec008.append("</vAliqProd>");
		}

		notaTec008.append("<vCOFINS>");
		notaTec008.append(strVCOFINS);
		notaTec008.append("</vCOFINS>");
		notaTec008.append("</COFINSST>");

		return notaTec008.toString();
	}

	/**
	 * Writes only CST, under the COFINSSN tag.
	 */
	private String fnGerarCOFINSSN(String[] strVetor) {
		StringBuffer notaTec008 = new StringBuffer();
		notaTec008.append("<COFINSSN><CST>");

		String strCST = procurarTagPersistencia("COFINSCST", strVetor);

		notaTec008.append(strCST);
		notaTec008.append("</CST>");
		notaTec008.append("</COFINSSN>");

		return notaTec008.toString();
	}


	/*----------------------------------------------------------------------------------
	 * Parte VI: Funções para a geração dos elementos do TOTAL da Nota Fiscal.
	 *---------------------------------------------------------------------------------*/

	/**
	 *	Responsável por gerar a tag <total> referêne a totalização dos
	 *impostos, produtos e serviços que devem ser retornadas
	 *ao final da venda ou cupom fiscal.
	 *
	 * @param strVetor parametros de totalizacao
	 * @return String (elemento raiz tag total)
	 */

	public String fnGerarTotal(String[] strVetor) {
		//Dados da tag <total><ICMSTot>
		String strVersaoNFCe = "";
		strVersaoNFCe = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		// All ICMSTot and ISSQNtot values are read up front from the totals array. Most are
		// appended without any check, so an empty entry produces an empty element.
		String strTotalBaseDeCalculoICMS = procurarTagPersistencia("ICMSTotvBC", strVetor);
		String strTotalICMS = procurarTagPersistencia("ICMSTotvICMS", strVetor);
		String strTotalICMSDesonerado = procurarTagPersistencia("ICMSTotvICMSDeson", strVetor);
		String strTotalBaseDeCalculoICMSSubsTrib = procurarTagPersistencia("ICMSTotvBCST", strVetor);
		String strTotalICMSSubsTrib = procurarTagPersistencia("ICMSTotvST", strVetor);
		String strTotalProdutos = procurarTagPersistencia("ICMSTotvProd", strVetor);
		String strTotalFrete = procurarTagPersistencia("ICMSTotvFrete", strVetor);
		String strTotalSeguro = procurarTagPersistencia("ICMSTotvSeg", strVetor);
		String strTotalDesconto = procurarTagPersistencia("ICMSTotvDesc", strVetor);
		String strTotalII = procurarTagPersistencia("ICMSTotvII", strVetor);
		String strTotalIPI = procurarTagPersistencia("ICMSTotvIPI", strVetor);
		String strTotalPIS = procurarTagPersistencia("ICMSTotvPIS", strVetor);
		String strTotalCOFINS = procurarTagPersistencia("ICMSTotvCOFINS", strVetor);
		String strTotalOutros = procurarTagPersistencia("ICMSTotvOutro", strVetor);
		String strTotalGeral = procurarTagPersistencia("ICMSTotvNF", strVetor);
		String strTotalVlrTributos = procurarTagPersistencia("ICMSTotvTotTrib", strVetor);


		//Dados da tag <total><ISSQNtot>
		String strTotalServ = procurarTagPersistencia("ISSQNTotvServ", strVetor);
		String strTotalBaseCalcISSQN = procurarTagPersistencia("ISSQNTotvBC", strVetor);
		String strTotalISS = procurarTagPersistencia("ISSQNTotvISS", strVetor);
		String strTotalPISServico = procurarTagPersistencia("ISSQNTotvPIS", strVetor);
		String strTotalCOFINSServico = procurarTagPersistencia("ISSQNTotvCOFINS", strVetor);
		String strTotComPetencia = procurarTagPersistencia("ISSQNTotdCompet", strVetor);
		String strTotalDeducao = procurarTagPersistencia("ISSQNTotvDeducao", strVetor);
		String strTotalOutro = procurarTagPersistencia("ISSQNTotvOutro", strVetor);
		String strTotdescIncondicional = procurarTagPersistencia("ISSQNTotvDescIncond", strVetor);
		String strTotalDescCondicional = procurarTagPersistencia("ISSQNTotvDescCond", strVetor);
		String strTotalISSRet = procurarTagPersistencia("ISSQNTotvISSRet", strVetor);
		String strTotalRegTrib = procurarTagPersistencia("ISSQNTotcRegTrib", strVetor);

		StringBuffer gerarTotal = new StringBuffer();
		gerarTotal.append("<total><ICMSTot><vBC>");
		gerarTotal.append(strTotalBaseDeCalculoICMS);
		gerarTotal.append("</vBC><vICMS>");
		gerarTotal.append(strTotalICMS);
		gerarTotal.append("</vICMS><vICMSDeson>");
		gerarTotal.append(strTotalICMSDesonerado);
		gerarTotal.append("</vICMSDeson>");

		// Under version 4, vFCP is always written after vICMSDeson. When its text is not exactly
		// 0.00 it is also stored for fnGerarEncerramento. So 1.50 is stored, 0.00 is not, and 0
		// would be stored because the comparison is on text. When nothing is stored, the field
		// keeps whatever it held before.
		if(strVersaoNFCe.matches("4\\.?00")) {
			String strTotalFCP = procurarTagPersistencia("ICMSTotvFCP", strVetor);
			gerarTotal.append("<vFCP>");
			gerarTotal.append(strTotalFCP);
			gerarTotal.append("</vFCP>");
			if (!strTotalFCP.equals("0.00"))
				this.setTotalFCP(strTotalFCP);
		}

		gerarTotal.append("<vBCST>");
		gerarTotal.append(strTotalBaseDeCalculoICMSSubsTrib);
		gerarTotal.append("</vBCST><vST>");
		gerarTotal.append(strTotalICMSSubsTrib);
		gerarTotal.append("</vST>");

		// Gera as tag vFCPST e vFCPSTRet apenas se a versão
		// da NFC-e for igual 4.00 ou 4.0
		if(strVersaoNFCe.matches("4\\.?00")) {
			// Under version 4, vFCPST and vFCPSTRet follow vST. Only vFCPST is kept for the
			// closing group, under the same 0.00 text rule.
			String strVFCPST = procurarTagPersistencia("ICMSTotvFCPST", strVetor);
			String strVFCPSTRet = procurarTagPersistencia("ICMSTotvFCPSTRet", strVetor);
			gerarTotal.append("<vFCPST>");
			gerarTotal.append(strVFCPST);
			gerarTotal.append("</vFCPST>");
			gerarTotal.append("<vFCPSTRet>");
			gerarTotal.append(strVFCPSTRet);
			gerarTotal.append("</vFCPSTRet>");
			if (!strVFCPST.equals("0.00"))
				this.setTotalFCPST(strVFCPST);
		}

		gerarTotal.append("<vProd>");
		gerarTotal.append(strTotalProdutos);

		gerarTotal.append("</vProd><vFrete>");
		gerarTotal.append(strTotalFrete);
		gerarTotal.append("</vFrete><vSeg>");
		gerarTotal.append(strTotalSeguro);
		gerarTotal.append("</vSeg>");
		gerarTotal.append("<vDesc>");
		gerarTotal.append(strTotalDesconto);
		gerarTotal.append("</vDesc><vII>");
		gerarTotal.append(strTotalII);
		gerarTotal.append("</vII><vIPI>");
		gerarTotal.append(strTotalIPI);
		gerarTotal.append("</vIPI>");

		if(strVersaoNFCe.matches("4\\.?00")) {
			// Tag vIPIDevol gerada apenas para NFC-e 4.00 ou 4.0
			String strVIPIDevol = procurarTagPersistencia("ICMSTotvIPIDevol", strVetor);
			gerarTotal.append("<vIPIDevol>");
			gerarTotal.append(strVIPIDevol);
			gerarTotal.append("</vIPIDevol>");
		}

		gerarTotal.append("<vPIS>");
		gerarTotal.append(strTotalPIS);
		gerarTotal.append("</vPIS><vCOFINS>");
		gerarTotal.append(strTotalCOFINS);
		gerarTotal.append("</vCOFINS><vOutro>");
		gerarTotal.append(strTotalOutros);
		gerarTotal.append("</vOutro><vNF>");
		gerarTotal.append(strTotalGeral);
		gerarTotal.append("</vNF>");

		// vTotTrib is written only when the value parses as a number greater than zero.
		// Double.valueOf throws NumberFormatException on empty or non-numeric text, so this entry
		// must always hold a number.
		if (Double.valueOf(strTotalVlrTributos) > 0) {
			gerarTotal.append("<vTotTrib>");
			gerarTotal.append(strTotalVlrTributos);
			gerarTotal.append("</vTotTrib>");
		}

		gerarTotal.append("</ICMSTot>");

		// The ISSQNtot group depends on dCompet alone: an empty competence date drops the whole
		// group. When the date is present, vServ, vBC, vISS and dCompet are always written.
		if (!fnTaVazio(strTotComPetencia)) {
			gerarTotal.append("<ISSQNtot><vServ>");
			gerarTotal.append(strTotalServ);
			gerarTotal.append("</vServ><vBC>");
			gerarTotal.append(strTotalBaseCalcISSQN);
			gerarTotal.append("</vBC><vISS>");
			gerarTotal.append(strTotalISS);
			gerarTotal.append("</vISS>");

			// Each optional ISSQN total is written only when it parses as greater than zero, so
			// 0.00 is omitted. Each of these entries must hold a number, or Double.valueOf throws.
			if (Double.valueOf(strTotalPISServico) > 0) {
				gerarTotal.append("<vPIS>");
				gerarTotal.append(strTotalPISServico);
				gerarTotal.append("</vPIS>");
			}

			if (Double.valueOf(strTotalCOFINSServico) > 0) {
				gerarTotal.append("<vCOFINS>");
				gerarTotal.append(strTotalCOFINSServico);
				gerarTotal.append("</vCOFINS>");
			}

			gerarTotal.append("<dCompet>");
			gerarTotal.append(strTotComPetencia);
			gerarTotal.append("</dCompet>");
			if (Double.valueOf(strTotalDeducao) > 0) {
				gerarTotal.append("<vDeducao>");
				gerarTotal.append(strTotalDeducao);
				gerarTotal.append("</vDeducao>");
			}
			if (Double.valueOf(strTotalOutro) > 0) {
				gerarTotal.append("<vOutro>");
				gerarTotal.append(strTotalOutro);
				gerarTotal.append("</vOutro>");
			}
			if (Double.valueOf(strTotdescIncondicional) > 0) {
				gerarTotal.append("<vDescIncond>");
				gerarTotal.append(strTotdescIncondicional);
				gerarTotal.append("</vDescIncond>");
			}
			if (Double.valueOf(strTotalDescCondicional) > 0) {
				gerarTotal.append("<vDescCond>");
				gerarTotal.append(strTotalDescCondicional);
				gerarTotal.append("</vDescCond>");
			}
			if (Double.valueOf(strTotalISSRet) > 0) {
				gerarTotal.append("<vISSRet>");
				gerarTotal.append(strTotalISSRet);
				gerarTotal.append("</vISSRet>");
			}
			// cRegTrib is compared as a number in the same way, so a code of 0 is left out.
			if (Double.valueOf(strTotalRegTrib) > 0) {
				gerarTotal.append("<cRegTrib>");
				gerarTotal.append(strTotalRegTrib);
				gerarTotal.append("</cRegTrib>");
			}
			gerarTotal.append("</ISSQNtot>");
		}

		gerarTotal.append("</total>");

		return gerarTotal.toString();
	}

	/**
	 * Resposavel por gerar a tag pai <transp> e a tag residual <modFrete> referente a modalidade de frete
	 *
	 * @return conteudo das tags de transporte
	 */

	public String fnGerarTransp(String[] vetorParam) {
		// Dados da tag <transp><transporta>
		String strCNPJCPFTransportador = procurarTagPersistencia("pszCPF_CNPJ", vetorParam);
		String strNomeRazaoSocialTransportador = procurarTagPersistencia("pszNome", vetorParam);
		String strIETransportador = procurarTagPersistencia("pszIE", vetorParam);
		String strEndereçoCompletoTransportador = procurarTagPersistencia("pszEndereco", vetorParam);
		String strMunicipioTransportador = procurarTagPersistencia("pszMunicipio", vetorParam);
		String strEstadoTransportador = procurarTagPersistencia("pszUF", vetorParam);

		//Aplica a regra da tag CNPJ sem mascara
		String newMask = "-";
		// Only hyphens are removed, every one of them, so 123456789-01 becomes 12345678901. Dots
		// and slashes stay in place and count toward the length check.
		if(strCNPJCPFTransportador.contains(newMask))
			strCNPJCPFTransportador = strCNPJCPFTransportador.replace(newMask, "");

		StringBuffer gerarTransp = new StringBuffer();
		// When all six carrier fields are empty, the group holds just modFrete 9. If any one of
		// them is filled, the full transporta block is built, and modFrete is still 9.
		if (fnTaVazio(strCNPJCPFTransportador) && fnTaVazio(strNomeRazaoSocialTransportador)
				&& fnTaVazio(strIETransportador) && fnTaVazio(strEndereçoCompletoTransportador)
				&& fnTaVazio(strMunicipioTransportador) && fnTaVazio(strEstadoTransportador)) {
			gerarTransp.append("<transp><modFrete>9</modFrete></transp>"); //dados do transportador não são obrigatorios
		} else {
			gerarTransp.append("<transp><modFrete>9</modFrete><transporta>");

			// The cleaned number must be exactly 11 digits for CPF or 14 for CNPJ. Any other
			// length, including an empty number sent with other carrier data, throws
			// TelleviaException with no error code.
			if(strCNPJCPFTransportador.length() == 11)
			{
				gerarTransp.append("<CPF>");
				gerarTransp.append(strCNPJCPFTransportador);
				gerarTransp.append("</CPF>");
			}
			else if(strCNPJCPFTransportador.length() == 14)
			{
				gerarTransp.append("<CNPJ>");
				gerarTransp.append(strCNPJCPFTransportador);
				gerarTransp.append("</CNPJ>");
			}
			else
				throw new TelleviaException("Valor de CPF/CNPJ do transportador fora da especificacao");

			// Once the block is built, name, IE, address, municipality and UF are all escaped and
			// written, even when empty.
			gerarTransp.append("<xNome>");
			gerarTransp.append(escaparTextoXml(strNomeRazaoSocialTransportador));
			gerarTransp.append("</xNome>");
			gerarTransp.append("<IE>");
			gerarTransp.append(escaparTextoXml(strIETransportador));
			gerarTransp.append("</IE>");
			gerarTransp.append("<xEnder>");
			gerarTransp.append(escaparTextoXml(strEndereçoCompletoTransportador));
			gerarTransp.append("</xEnder>");
			gerarTransp.append("<xMun>");
			gerarTransp.append(escaparTextoXml(strMunicipioTransportador));
			gerarTransp.append("</xMun>");
			gerarTransp.append("<UF>");
			gerarTransp.append(escaparTextoXml(strEstadoTransportador));
			gerarTransp.append("</UF>");
			gerarTransp.append("</transporta>");
			gerarTransp.append("</transp>");
		}

		return gerarTransp.toString();
	}

	public String fnGerarPag(String[] vetorParam) {
		// Dados da tag <detPag><card>
		String strVersaoNFE = "";
		strVersaoNFE = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

		String strTipoCartao = "";
		String strValorPgto = "";
		String strTipoIntegracao = "";
		String strCnpjCredenciadoraCartao = "";
		String strCodBandeiraCartao = "";
		String strAutorizacaoCartao = "";

		// Pagamento sem dados de cartao
		String strFormaPgto = "";
		String strValor = "";

		StringBuffer gerarPag = new StringBuffer();

		// The array length picks the form. Exactly three entries means a payment without card
		// data, read from pszFormaPgto, pszValor and pszTroco; any other length is treated as a
		// card payment.
		if (vetorParam.length == 3) {
			// Gera tag de pagamento sem dados de cartao
			strFormaPgto = procurarTagPersistencia("pszFormaPgto", vetorParam);
			strValor = procurarTagPersistencia("pszValor", vetorParam);

			// Under version 4 the payment is wrapped in detPag, and a filled vTroco is appended
			// after that element. Other versions write bare tPag and vPag and never read the
			// change.
			if(strVersaoNFE.matches("4\\.?00")){
				gerarPag.append("<detPag>");
				gerarPag.append("<tPag>");
				gerarPag.append(strFormaPgto);
				gerarPag.append("</tPag>");
				gerarPag.append("<vPag>");
				gerarPag.append(strValor);
				gerarPag.append("</vPag>");
				gerarPag.append("</detPag>");

				String strTroco = procurarTagPersistencia("pszTroco", vetorParam);
				if(!fnTaVazio(strTroco)){
					gerarPag.append("<vTroco>");
					gerarPag.append(strTroco);
					gerarPag.append("</vTroco>");
				}
			}
			else {
				gerarPag.append("<tPag>");
				gerarPag.append(strFormaPgto);
				gerarPag.append("</tPag>");
				gerarPag.append("<vPag>");
				gerarPag.append(strValor);
				gerarPag.append("</vPag>");
			}
		} else {
			// Pagamentos com cartao
			strTipoCartao = procurarTagPersistencia("pszTipoCartao", vetorParam);
			strValorPgto = procurarTagPersistencia("pszValorPgto", vetorParam);
			strTipoIntegracao = procurarTagPersistencia("pszTipoIntegracao", vetorParam);
			strCnpjCredenciadoraCartao = procurarTagPersistencia("pszCNPJCred", vetorParam);
			strCodBandeiraCartao = procurarTagPersistencia("pszCodBandeira", vetorParam);
			strAutorizacaoCartao = procurarTagPersistencia("pszAutorizacao", vetorParam);

			// In the version 4 card form, tpIntegra is always written inside card. CNPJ, tBand and
			// cAut are written only when filled.
			if(strVersaoNFE.matches("4\\.?00")){
				gerarPag.append("<detPag>");
				gerarPag.append("<tPag>");
				gerarPag.append(strTipoCartao);
				gerarPag.append("</tPag>");
				gerarPag.append("<vPag>");
				gerarPag.append(strValorPgto);
				gerarPag.append("</vPag>");
				gerarPag.append("<card>");
				gerarPag.append("<tpIntegra>");
				gerarPag.append(strTipoIntegracao);
				gerarPag.append("</tpIntegra>");
				if (!fnTaVazio(strCnpjCredenciadoraCartao)) {
					gerarPag.append("<CNPJ>");
					gerarPag.append(strCnpjCredenciadoraCartao);
					gerarPag.append("</CNPJ>");
				}
				if (!fnTaVazio(strCodBandeiraCartao)) {
					gerarPag.append("<tBand>");
					gerarPag.append(strCodBandeiraCartao);
					gerarPag.append("</tBand>");
				}
				if (!fnTaVazio(strAutorizacaoCartao)) {
					gerarPag.append("<cAut>");
					gerarPag.append(strAutorizacaoCartao);
					gerarPag.append("</cAut>");
				}
				gerarPag.append("</card>");
				gerarPag.append("</detPag>");

				String strTroco = procurarTagPersistencia("pszTroco", vetorParam);
				if(!fnTaVazio(strTroco)){
					gerarPag.append("<vTroco>");
					gerarPag.append(strTroco);
					gerarPag.append("</vTroco>");
				}
			}
			else {
				gerarPag.append("<tPag>");
				gerarPag.append(strTipoCartao);
				gerarPag.append("</tPag>");
				gerarPag.append("<vPag>");
				gerarPag.append(strValorPgto);
				gerarPag.append("</vPag>");
				// Before version 4, the card group appears only when at least one card field is
				// filled. Inside it, each field is written only when filled.
				if ((!fnTaVazio(strTipoIntegracao)) || (!fnTaVazio(strCnpjCredenciadoraCartao))
						|| (!fnTaVazio(strCodBandeiraCartao)) || (!fnTaVazio(strAutorizacaoCartao))) {
					gerarPag.append("<card>");
					if (!fnTaVazio(strTipoIntegracao)) {
						gerarPag.append("<tpIntegra>");
						gerarPag.append(strTipoIntegracao);
						gerarPag.append("</tpIntegra>");
					}
					if (!fnTaVazio(strCnpjCredenciadoraCartao)) {
						gerarPag.append("<CNPJ>");
						gerarPag.append(strCnpjCredenciadoraCartao);
						gerarPag.append("</CNPJ>");
					}
					if (!fnTaVazio(strCodBandeiraCartao)) {
						gerarPag.append("<tBand>");
						gerarPag.append(strCodBandeiraCartao);
						gerarPag.append("</tBand>");
					}
					if (!fnTaVazio(strAutorizacaoCartao)) {
						gerarPag.append("<cAut>");
						gerarPag.append(strAutorizacaoCartao);
						gerarPag.append("</cAut>");
					}
					gerarPag.append("</card>");
				}
			}
		}

		return gerarPag.toString();
	}

	public String fnGerarEncerramento(String[] vetorParam) {
		//Dados do grupo <infAdic>
		StringBuffer gerarEncerramento = new StringBuffer();
		String strVersaoNFE = "";
		strVersaoNFE = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);
		// An array of exactly one entry is read for pszInfoAdic only. Any other length is also
		// read for pszInfoFisco.
		if (vetorParam.length == 1) {
			String strInfoAdicionais = procurarTagPersistencia("pszInfoAdic", vetorParam);
			String strInfoFCP = "";

			// The stored FCP totals become text such as vFCP: 1.50 vFCPST: 0.80. When vFCP is
			// missing, a leading space is left, and the trim below removes it.
			if(strVersaoNFE.matches("4\\.?00")){
				String strVFCP = getTotalFCP();
				if(!fnTaVazio(strVFCP)){
					strInfoFCP = "vFCP: " + strVFCP;
				}
				String strVFCPST = getTotalFCPST();
				if(!fnTaVazio(strVFCPST)){
					strInfoFCP = strInfoFCP + " vFCPST: " + strVFCPST;
				}
			}

			// In this form the whole infAdic group depends on pszInfoAdic. When it is empty,
			// nothing is written and the FCP text is dropped. Otherwise any FCP text goes into
			// infAdFisco, before infCpl.
			if (!fnTaVazio(strInfoAdicionais)) {
				gerarEncerramento.append("<infAdic>");
				String infoFCP = strInfoFCP.trim();
				if (!fnTaVazio(infoFCP))
					gerarEncerramento.append("<infAdFisco>" + escaparTextoXml(infoFCP) + "</infAdFisco>");
				gerarEncerramento.append("<infCpl>");
				gerarEncerramento.append(escaparTextoXml(strInfoAdicionais));
				gerarEncerramento.append("</infCpl>");
				gerarEncerramento.append("</infAdic>");
			}
		} else {
			String strInfoAdicionais = procurarTagPersistencia("pszInfoAdic", vetorParam);
			String strInfoAdFisco = procurarTagPersistencia("pszInfoFisco", vetorParam);
			String strInfoFCP = "";

			if (!fnTaVazio(strInfoAdicionais) || !fnTaVazio(strInfoAdFisco)) {
				gerarEncerramento.append("<infAdic>");
				// Here the FCP text is added only when pszInfoFisco is filled, after the escaped
				// fiscal text and a semicolon. With fiscal text ABC, vFCP 1.50 and vFCPST 0.80 the
				// element holds ABC; vFCP: 1.50 vFCPST: 0.80. With vFCPST alone it holds ABC;
				// vFCPST: 0.80.
				if (!fnTaVazio(strInfoAdFisco)) {
					gerarEncerramento.append("<infAdFisco>");
					gerarEncerramento.append(escaparTextoXml(strInfoAdFisco));

					if(strVersaoNFE.matches("4\\.?00")){

						String strVFCP = getTotalFCP();
						if(!fnTaVazio(strVFCP)){
							strInfoFCP = "; vFCP: " + strVFCP;
						}
						String strVFCPST = getTotalFCPST();
						if(!fnTaVazio(strVFCPST)){
							strInfoFCP = (strInfoFCP.length() == 0 ? "; " : strInfoFCP + " ") + "vFCPST: " + strVFCPST;
						}
					}
					String infoFCP = strInfoFCP.trim();

					if (!fnTaVazio(infoFCP))
						gerarEncerramento.append(escaparTextoXml(infoFCP));
					gerarEncerramento.append("</infAdFisco>");
				}
				if (!fnTaVazio(strInfoAdicionais)) {
					gerarEncerramento.append("<infCpl>");
					gerarEncerramento.append(escaparTextoXml(strInfoAdicionais));
					gerarEncerramento.append("</infCpl>");
				}
				gerarEncerramento.append("</infAdic>");
			}
		}

		// Both FCP totals are cleared at the end of every call, whichever branch ran, so the next
		// note's fnGerarTotal starts from null.
		this.setTotalFCP(null);
		this.setTotalFCPST(null);

		return gerarEncerramento.toString();
	}

	public String fnGerarInfRespTec() {
		StringBuffer infRespTec = new StringBuffer();

		String strCNPJ = pesquisarValor("infRespTec\\CNPJ", TIPO_NFCE);
		String strxContato = pesquisarValor("infRespTec\\xContato", TIPO_NFCE);
		String stremail = pesquisarValor("infRespTec\\email", TIPO_NFCE);
		String strfone = pesquisarValor("infRespTec\\Fone", TIPO_NFCE);
		String stridCSRT = pesquisarValor("infRespTec\\idCSRT", TIPO_NFCE);
		String strCSRT = pesquisarValor("infRespTec\\CSRT", TIPO_NFCE);

		// The group is written only when CNPJ, contact, e-mail and phone are all configured;
		// otherwise the method returns the empty string. These values are appended without
		// escaping.
		if (!fnTaVazio(strCNPJ) && !fnTaVazio(strxContato) && !fnTaVazio(stremail) &&
				!fnTaVazio(strfone)) {
			infRespTec.append("<infRespTec>");
			infRespTec.append("<CNPJ>");
			infRespTec.append(strCNPJ);
			infRespTec.append("</CNPJ>");
			infRespTec.append("<xContato>");
			infRespTec.append(strxContato);
			infRespTec.append("</xContato>");
			infRespTec.append("<email>");
			infRespTec.append(stremail);
			infRespTec.append("</email>");
			infRespTec.append("<fone>");
			infRespTec.append(strfone);
			infRespTec.append("</fone>");

			// idCSRT and hashCSRT are added only as a pair, when both the id and the CSRT are
			// configured.
			if (!fnTaVazio(stridCSRT) && !fnTaVazio(strCSRT)) {
				// Hash SHA-1 em Base64 do CSRT concatenado com a chave de acesso
				strCSRT = strCSRT + pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);
				// strCSRT now holds the CSRT followed by the access key from NFCE\ChaveAcesso, and
				// that order goes into the digest.
				String strSHA1Hash = "";

				try {
					MessageDigest lMensagem = MessageDigest.getInstance("SHA-1");
					// getBytes() without a charset uses the platform default encoding, so any
					// characters outside ASCII are hashed according to that setting.
					lMensagem.update(strCSRT.getBytes());
					byte[] lAssinatura = lMensagem.digest();
					// The 20-byte SHA-1 digest becomes a 28-character Base64 string through the
					// kobjects encoder.
					strSHA1Hash = Base64.encode(lAssinatura);
				} catch (NoSuchAlgorithmException erro) {
					// A missing SHA-1 provider is turned into a TelleviaException with
					// D_RET_ERRO_METODO, and the caught exception is not attached to it.
					throw new TelleviaException(D_RET_ERRO_METODO, "Erro encontrado: Erro ao gerar hash do CSRT");
				}

				infRespTec.append("<idCSRT>");
				infRespTec.append(stridCSRT);
				infRespTec.append("</idCSRT>");
				infRespTec.append("<hashCSRT>");
				infRespTec.append(strSHA1Hash);
				infRespTec.append("</hashCSRT>");
			}

			infRespTec.append("</infRespTec>");
		}

		return infRespTec.toString();
	}

}
