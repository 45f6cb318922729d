package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlConsulta;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class NFCe extends Utils {

	public static Op_XmlAuxiliar xmlAuxi= (Op_XmlAuxiliar) Objetos.getInstance(74);

	/**
	 * Every parse in this class goes through this builder. The resolver answers each external
	 * entity or DTD reference with empty input, so nothing referenced by the XML is fetched while
	 * parsing.
	 */
	private static SAXBuilder criarBuilder() {
		SAXBuilder builder = new SAXBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return builder;
	}
	
	/**
	 * Gera XML de ReImpress√£o 
	 * @param numeroInicial - N√∫mero inicial da Nota a ser pesquisada
	 * @param numeroFinal - N√∫mero final da Nota a ser pesquisada
	 * @param chaveAcesso - ID da Nota a ser pesquisada; se os tres parametros estiverem vazios, usa a chave de acesso gravada
	 * @return String contendo XML de ReImpress√£o
	 */
	public String consultaNFCe_ReImprimir(String numeroInicial, String numeroFinal, String chaveAcesso)
	{
		Op_XmlConsulta xmlConsulta = new Op_XmlConsulta();

		try 
		{
			// All three empty uses the stored access key. Exactly one range bound empty is
			// rejected. The -99 raised here reaches the caller as -2 through the catch below.
			if((numeroInicial.equals("") && numeroFinal.equals("")) && chaveAcesso.equals(""))
			{
				chaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", 1);	
			}
			else if((!numeroInicial.equals("") && numeroFinal.equals("")) || (numeroInicial.equals("") && !numeroFinal.equals("")))
			{
				throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
			}
			
			return xmlConsulta.preencherXmlConsultaNFCe("NFCe", numeroInicial, numeroInicial, numeroFinal, chaveAcesso, "", "", 
											       		pesquisarValor("EMIT\\CNPJ", 1),
											       		pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1));
		} 
		catch (TelleviaException e) 
		{
			// Any TelleviaException, including the -99 above, is rethrown with code -2 and the same
			// message.
			throw new TelleviaException(-2,e.getMessage());
		}
	}
	
	/**
	 * Retorna o layout das linhas que contem aspas, a partir da primeira aspa, repetido quantCopia vezes
	 * @param nomeArquivo - Nome do arquivo que contem a estrutura do layout
	 * @param quantCopia - Numero de copias
	 * @return String com o layout substituido
	 */
	public String geraLayoutTef(String nomeArquivo,int quantCopia)
	{
		
		String arquivo = fnLerArquivoTexto(nomeArquivo);
		String[] vetor = arquivo.split("\n");
		StringBuffer vetSubstituir = new StringBuffer();
		for(int num =0; num<vetor.length; num++)
		{
			// Only lines containing a quote contribute, from the first quote to the end of the
			// line. Lines without a quote are dropped.
			if(vetor[num].contains("\""))
			{
				int id = vetor[num].indexOf("\"");
			    vetSubstituir.append(vetor[num].substring(id,vetor[num].length()));
			}
		}
		String novoVetor = "";
		for(int i=0; i<quantCopia; i++)
		{
			novoVetor += vetSubstituir;
		}
		// No line held a quote, so the whole file is repeated quantCopia times, each copy followed
		// by four blank lines. With quantCopia 0 the result is "".
		if(novoVetor.equals(""))
		{
			for(int i=0;i<quantCopia; i++)
			{
				novoVetor += arquivo;
				novoVetor += "\n\n\n\n";
			}
		}
		// split("\n") dropped the line feeds. For CRLF files the remaining "\r" is widened back to
		// "\r\n" here, and every quote is then stripped. Example: the line TEXTO "Linha 1"\r
		// becomes Linha 1\r\n.
		return novoVetor.replace("\r", "\r\n").replace("\"", "");
	}

	/**
	 * Atualiza os valores de informacoes cadastradas no XML lido do arquivo e devolve a NFe sem o protocolo
	 * @param nomeArquivo - arquivo do xml a ser atualizado
	 * @param informacoes - lista de informacoes para ser atualizadas, no formato tag=valor separadas por ";"
	 * @return String contendo xml atualizado
	 */
	public String atualizarXML(String nomeArquivo, String informacoes) {
		int pos;
		XMLOutputter output = new XMLOutputter();
		SAXBuilder builder = criarBuilder();
		try {
			String xml = fnLerArquivoTexto(nomeArquivo);
			Document documento = builder.build(new StringReader(xml));
			Element raiz = documento.getRootElement();
			Namespace namespace = raiz.getNamespace();
			Element infNfe = raiz.getChild("NFe", namespace).getChild("infNFe",namespace);
			Namespace nsdefault = raiz.getNamespace();

			// Each entry is tag=valor. An entry without "=" makes substring throw, which ends as
			// -1. The value is everything after the first "=", so it may itself contain "=".
			String[] tags = informacoes.split(";");
			for (int i = 0; i < tags.length; i++) {
				pos = tags[i].indexOf("=");
				HashMap<String, String> getTag = identificaTags(tags[i].substring(0, pos));
			
				int main = pos+1;
				// Only paths of 2 to 4 levels below infNFe are written. Any other size returned by
				// identificaTags is ignored without error.
				if(getTag.size() == 4){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).getChild(getTag.get("2"), nsdefault).getChild(getTag.get("3"),nsdefault).setText(tags[i].substring(main));
				}
				else if(getTag.size() == 3){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).getChild(getTag.get("2"), nsdefault).setText(tags[i].substring(main));
				}
				else if(getTag.size() == 2){
					infNfe.getChild(getTag.get("0"), nsdefault).getChild(getTag.get("1"), nsdefault).setText(tags[i].substring(main));
				}
			}
			
			Element nfe = raiz.getChild("NFe", nsdefault);
			List children = nfe.getChildren();
			// The second child of NFe is removed, whatever it is. NFe with fewer than two children
			// throws.
			Element aux = (Element) children.get(1);
			aux.detach();
			
			// protNFe must exist, or getChild returns null and the call fails, reported as -1.
			raiz.getChild("protNFe", nsdefault).detach();
			
			String xmlNfe = output.outputString(documento);
			// Cutting the text at "<NFe" and dropping the closing nfeProc turns NFe into the root
			// of a new document, which is then reparsed.
			xmlNfe = xmlNfe.substring(xmlNfe.indexOf("<NFe"));
			xmlNfe = xmlNfe.replace("</nfeProc>", "");
			
			Namespace nsRemove = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
			
			documento = builder.build(new StringReader(xmlNfe));
			raiz = documento.getRootElement();
			raiz.removeNamespaceDeclaration(nsdefault);
			raiz.setNamespace(nsRemove);

			Element aVerificar = raiz.getChild("infNFe");
			aVerificar.removeNamespaceDeclaration(nsdefault);
			
			// The namespace is moved to nsRemove on the root and on descendants down to six levels
			// below it. Deeper elements keep their original namespace.
			for (Element element : raiz.getChildren()) {
				element.removeNamespaceDeclaration(nsdefault);
				element.setNamespace(nsRemove);
				
				for(Element element2 : element.getChildren()){
					element2.removeNamespaceDeclaration(nsdefault);
					element2.setNamespace(nsRemove);
					
					for (Element element3 : element2.getChildren()) {
						element3.removeNamespaceDeclaration(nsdefault);
						element3.setNamespace(nsRemove);
						
						for(Element element4 : element3.getChildren()){
							element4.removeNamespaceDeclaration(nsdefault);
							element4.setNamespace(nsRemove);
							
							for (Element element5 : element4.getChildren()) {
								element5.removeNamespaceDeclaration(nsdefault);
								element5.setNamespace(nsRemove);
								
								for(Element element6 : element5.getChildren()){
									element6.removeNamespaceDeclaration(nsdefault);
									element6.setNamespace(nsRemove);
								}
							}
						}				
					}
				}
			}
			return output.outputString(documento);
		} catch (Exception e) {
			// Any failure while parsing, navigating or rewriting becomes -1 with the original
			// message.
			throw new TelleviaException(-1, e.getMessage());
		}
	}		

	/**
	 * Metodo de status de impressora usado quando o modelo e imprimir o cupom
	 * @param modelo - modelo da impressora
	 * @return Retorno do status
	 */
	public String statusImp(String modelo) 
	{
		Tellevia drm = null;
		if(modelo.equals("TELLEVIA"))
		{
			drm = new Tellevia();
		}
		else if(modelo.equals("DATEC250") || modelo.equals("DATEC350"))
		{
			drm = new Datec_350();
		}
		else if(modelo.equals("DARUMADR2100"))
		{
			drm = new Tellevia_2100();
		}
		else if(modelo.equals("DRM380"))
		{
			drm = new Tellevia_2100();
		}
		return drm.status;
	}
	
	/**
	 * Preenche consultaInfo com a diferenca entre a data/hora atual e a do documento
	 * (ano, mes, dia, hora e minuto, cada uma com sinal)
	 * @param infoRetorno - xml com informacoes de retorno da consulta
	 * @param consultaInfo - char array
	 */
	public void retornaConfHora(String infoRetorno, char[] consultaInfo) {

		// Each of year, month, day, hour and minute is subtracted on its own, without borrowing.
		// Current hour 10 against document hour 12 gives "-2" even if the day differs. Positive
		// values get "+" and zero becomes "+0", giving for example "+0+0+1-2+5".
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmm");
		Date date = new Date(System.currentTimeMillis());
		String dataAtual = sd.format(date);
		String diferencas = "";

		int horaAtualInt[] = new int[5];
		int horaTempInt[] = new int[5];

		int diferenca = 0;

		try 
		{			
			SAXBuilder builder = criarBuilder();
			Document document = builder.build(new StringReader(infoRetorno));
			Element raiz;
			String data = "";

			raiz = document.getRootElement();
			List<Element> lista = raiz.getChildren();

			lista.get(11).getText().length();
			// The document date is the text of the twelfth child of the root. Its first 19
			// characters, yyyy-MM-ddTHH:mm:ss, lose their separators, leaving yyyyMMddHHmmss, of
			// which only the first 12 digits are used.
			data = lista.get(11).getText().substring(0, 19);

			data = data.replace("-", "");
			data = data.replace(":", "");
			data = data.replace(" ", "");
			data = data.replace("T", "");

			horaTempInt[0] = Integer.valueOf(data.substring(0, 4));
			horaTempInt[1] = Integer.valueOf(data.substring(4, 6));
			horaTempInt[2] = Integer.valueOf(data.substring(6, 8));
			horaTempInt[3] = Integer.valueOf(data.substring(8, 10));
			horaTempInt[4] = Integer.valueOf(data.substring(10, 12));

			horaAtualInt[0] = Integer.valueOf(dataAtual.substring(0, 4));
			horaAtualInt[1] = Integer.valueOf(dataAtual.substring(4, 6));
			horaAtualInt[2] = Integer.valueOf(dataAtual.substring(6, 8));
			horaAtualInt[3] = Integer.valueOf(dataAtual.substring(8, 10));
			horaAtualInt[4] = Integer.valueOf(dataAtual.substring(10, 12));

			for (int i = 0; i < horaAtualInt.length; i++) {
				diferenca = horaAtualInt[i] - horaTempInt[i];

				if (diferenca > 0) {
					diferencas = diferencas + "+" + diferenca;
				} else if (diferenca < 0) {
					diferencas = diferencas + diferenca;
				} else {
					diferencas = diferencas + "+0";
				}
			}

			char[] auxiliar = diferencas.toCharArray();

			// consultaInfo must hold at least diferencas.length() chars, or the copy throws and is
			// rethrown as -2. Chars past that length are left untouched.
			for (int i = 0; i < auxiliar.length; i++) {
				consultaInfo[i] = auxiliar[i];
			}
		} catch (Exception e) {
			throw new TelleviaException(-2,e.getMessage());
		}
	}

	/**
	 * Consulta as informacoes da NFe retornada a partir da consulta estendida.
	 * @param infoRetorno - XML com informacoes da NFe
	 * @param consultaInfo - Codigos de informacoes separados por "+"; o codigo 0 consulta todas.
	 * @param contingencia - true	Le o XML com separarCodCont
	 * 					     false   Le o XML com separarCod
	 * @return String contendo em cada linha uma informa√ß√£o separada
	 */
	public char[] consultaInfoRetorno(String infoRetorno,String consultaInfo,boolean contingencia)
	{
		try 
		{
			String[] tag = consultaInfo.split("\\+");
			int tam = tag.length;

			String tagFinal = "+" + consultaInfo + "+";
			StringBuilder retorno = new StringBuilder();

			// Wrapping the list in "+" delimits the first and last codes too, so "0" is found
			// anywhere in the list. With it, all codes 1..14 are returned (1..8 in contingency)
			// and the other codes are ignored.
			boolean verifica = Pattern.compile("(.*?)\\+0\\+(.*?)").matcher(tagFinal).find();
			if (verifica) 
			{
				if (!contingencia) 
				{
					for (int i = 1; i <= 14; i++) 
					{
						retorno.append(separarCod(i, infoRetorno));
					}
				} 
				else 
				{
					for (int i = 1; i <= 8; i++) 
					{
						retorno.append(separarCodCont(i, infoRetorno));
					}
				}
			}
			else 
			{
				int contRepeticao = 0;

				Matcher mConsultaInfo = null;

				for (int i = 0; i < tam; i++) 
				{
					Pattern pConsult = Pattern.compile("(.*?)\\+".concat(tag[i]).concat("\\+(.*?)"));
					mConsultaInfo = pConsult.matcher(tagFinal);

					// codigos repetidos sao removidos para serem consultados uma unica vez
					while (mConsultaInfo.find()) 
					{
						// Worked example for "4+7+4": tagFinal is "+4+7+4+". Code 4 matches twice,
						// so every "+4+" is replaced and tagFinal becomes "+7+". Code 4 is
						// appended once, 7 once, and the last 4 no longer matches. Output follows
						// the order of first appearance.
						contRepeticao++;

						if (contRepeticao > 1) 
						{
							tagFinal = tagFinal.replace("+".concat(tag[i]).concat("+"),"+");
						}
					}

					if (contRepeticao != 0) 
					{
						if (!contingencia) 
						{
							// Integer.valueOf throws NumberFormatException for a non-numeric code.
							// That is not a TelleviaException, so it passes through the catch below
							// unchanged.
							retorno.append(separarCod(Integer.valueOf(tag[i]),infoRetorno));
						}
						else
						{
							retorno.append(separarCodCont(Integer.valueOf(tag[i]),infoRetorno));
						}
						contRepeticao = 0;
					}
				}
			}

			String retornoConsultaInfo = retorno.toString().trim();
			return retornoConsultaInfo.toCharArray();
		} 
		catch (TelleviaException e) 
		{
			throw new TelleviaException(-1,e.getMessage());
		}
	}	

	/**
	 * Captura as informaÁıes passadas em um XML e identifica através do cÛdigo a porÁ„o a ser extraÌda.
	 * @param cod cÛdigo NF
	 * @param infoRetorno XML com informaÁıes adquiridas a partir do WS
	 * @return Retorno da informaÁ„o formatada no seguinte formato <tag>informaÁ„o</tag>
	 */
	public String separarCod(int cod, String infoRetorno)
	{
		String infoSeparada = "";
		
		try
		{
			SAXBuilder builder = criarBuilder();
			Document documento = builder.build(new StringReader(infoRetorno));
			Element raiz = documento.getRootElement();

			// Codes without a case, such as 5, return "". A missing tag is concatenated as the
			// text "null". Any exception replaces the original message with a generic one.
			switch (cod) {
			case 1:
				infoSeparada = "<DocSitDescricao>"
						+ raiz.getChildText("DocSitDescricao")
						+ "</DocSitDescricao>";
				break;
			case 2:
				infoSeparada = "<DocSitCodigo>" +
						raiz.getChildText("DocSitCodigo") +
						"</DocSitCodigo>";
				break;
			case 3:
				infoSeparada = "<DocXML>" + raiz.getChildText("DocXML")
						+ "</DocXML>";
				break;
			case 4:
				infoSeparada = "<DocDataEmissao>"
						+ raiz.getChild("Resumo").getChildText(
								"DocDataEmissao") + "</DocDataEmissao>";
				break;
			case 6:
				infoSeparada = "<DocCNPJDestinatario>"
						+ raiz.getChild("Resumo").getChildText(
										"DocCNPJDestinatario") +
								"</DocCNPJDestinatario>";
				break;
			case 7:
				infoSeparada = "<DocVlrTotal>" +
						raiz.getChild("Resumo").getChildText("DocVlrTotal")
						+ "</DocVlrTotal>";
				break;
			case 8:
				infoSeparada = "<DocModelo>" +
						raiz.getChildText("DocModelo") + "</DocModelo>";
				break;
			case 9:
				infoSeparada = "<DocNumero>" +
						raiz.getChildText("DocNumero") + "</DocNumero>";
				break;
			case 10:
				infoSeparada = "<DocSerie>" +
						raiz.getChildText("DocSerie") + "</DocSerie>";
				break;
			case 11:
				infoSeparada = "<DocChaAcesso>" +
						raiz.getChildText("DocChaAcesso") +
						"</DocChaAcesso>";
				break;
			case 12:
				infoSeparada = "<dhRecbto>" + raiz.getChildText("dhRecbto")
						+ "</dhRecbto>";
				break;
			case 13:
				infoSeparada = "<DocProtocolo>" +
						raiz.getChildText("DocProtocolo")
						+ "</DocProtocolo>";
				break;
			case 14:
				// Code 14 writes EnvioWSConsulta.xml and two PDFs named after the third value from
				// separarXmlRet64. It returns "".
				StringBuffer texto = new StringBuffer();
				
				String[] valoresTags=separarXmlRet64(infoRetorno);
				
				gerarArquivo(valoresTags[0],"EnvioWSConsulta.xml");
				String xmlFormatado =gerarArquivoFormatadoPDF_Nfce("EnvioWSConsulta.xml", valoresTags[1], texto);
				gerarPdf(String.valueOf(texto),valoresTags[2]+"_DANFE",xmlFormatado,1);
				gerarPdf(valoresTags[0], valoresTags[2]+"_XML");
				
					break;
			default:
				break;
			}

			return infoSeparada;
		}
		catch (Exception e) 
		{
			throw new TelleviaException(-1,"Erro ao executar o metodo");
		}
	}

	/**
	 * Captura as informaÁıes passadas em um XML e identifica atravÈs do cÛdigo a porÁ„o a ser extraÌda.
	 * @param cod cÛdigo NF
	 * @param infoRetorno XML com informaÁıes adquiridas a partir do WS
	 * @return Retorno da informaÁ„o formatada no seguinte formato <tag>informaÁ„o</tag>
	 */
	public String separarCodCont(int cod, String infoRetorno)
	{
		try 
		{
			String infoSeparada = "";

			SAXBuilder builder = criarBuilder();
			Document documento = builder.build(new StringReader(infoRetorno));
			Element raiz = documento.getRootElement();
			Namespace namespace = raiz.getNamespace();
			Element infNfe = raiz.getChild("infNFe", namespace);

			switch (cod) {
			case 1:
				// The Id attribute carries the "NFe" prefix before the key digits. Every "NFe" in
				// the value is removed.
				String chave = infNfe.getAttributeValue("Id");
				
				chave = chave.replace("NFe", "");
				chave = chave.replace("[Attribute: Id=\"", "");
				chave = chave.replace("\"]", "");
				infoSeparada = "<DocChaAcesso>".concat(chave).concat("</DocChaAcesso>");
				break;
			case 2:
				infoSeparada = "<DocNumero>"
						+ infNfe.getChild("ide", namespace).getChildText(
										"nNF", namespace) + "</DocNumero>";
				break;
			case 3:
				infoSeparada = "<DocSerie>"
						+ infNfe.getChild("ide", namespace).getChildText(
										"serie", namespace) + "</DocSerie>";
				break;
			case 4:
				infoSeparada = "<DocDataEmissao>" +
						infNfe.getChild("ide", namespace).getChildText("dhEmi",
								namespace) + "</DocDataEmissao>";
				break;
			case 5:
				if(infNfe != null)
				{
					String destCPF = infNfe.getChild("dest", namespace).getChildText("CPF", namespace);
					String destCNPJ = infNfe.getChild("dest", namespace).getChildText("CNPJ", namespace);
					String destIdEstrangeiro = infNfe.getChild("dest", namespace).getChildText("idEstrangeiro", namespace);
					
					// When several identifiers are present the last assignment wins: idEstrangeiro
					// over CNPJ over CPF. If none is present the result stays "".
					if(destCPF != null)infoSeparada = "<DestCPF>".concat(destCPF).concat("</DestCPF>");
					if(destCNPJ != null)infoSeparada = "<DestCNPJ>".concat(destCNPJ).concat("</DestCNPJ>");
					if(destIdEstrangeiro != null)infoSeparada = "<DestID>".concat(destIdEstrangeiro).concat("</DestID>");
				}
				break;
			case 6:
				if(infNfe != null)
				{
					String destxNome = infNfe.getChild("dest", namespace).getChildText("xNome", namespace);
					if(destxNome != null)infoSeparada = "<DestxNome>".concat(destxNome).concat("</DestxNome>");
				}
				break;
			case 7:
				Element total = (Element) infNfe.getChildren("total", namespace)
						.get(0);
				// The total is read as vNF from the first child of the first total element.
				Element tagICMS = (Element) total.getChildren().get(0);

				infoSeparada = "<DocVlrTotal>" +
						tagICMS.getChildText("vNF", namespace) +
						"</DocVlrTotal>";
				break;
			case 8:
				infoSeparada = "<LinkQRCode>"
						+ fnRetornarValorTagXML(infoRetorno, "qrCode")
						+ "</LinkQRCode>";
				break;
			default:
				break;
			}
			return infoSeparada;
		} catch (Exception e) {
			throw new TelleviaException(-1,
					"Erro ao executar o metodo");
		}
	}

	/**
	 * Captura da tabela NCM a aliquota de imposto de um determinado NCM de um determinado estado.
	 * @param valor numero do NCM para busca na tabela
	 * @param tabelaRetorno retorno obtido a partir da leitura completa da tabela NCM.
	 * @param indices array com indices utilizados para busca de valores da tabela
	 * @return NCM obtido a partir da busca realizada.
	 */
	public static HashMap<String, String> retInfoNcm(String valor,String[][] tabelaRetorno, String[] indices)
	{
		HashMap<String, String> ret = new HashMap<String,String>();
		// Row 0 is skipped as a header, and indices[0] selects the NCM column. The first matching
		// row wins. No match gives an empty map.
		for (int i = 1, id = Integer.valueOf(indices[0]); i < tabelaRetorno.length; i++)
		{
			if(tabelaRetorno[i][id].equals(valor))
			{
				ret.put("ALIQNAC", tabelaRetorno[i][Integer.valueOf(indices[1])]);
				ret.put("ALIQIMP", tabelaRetorno[i][Integer.valueOf(indices[2])]);
				ret.put("ALIQEST", tabelaRetorno[i][Integer.valueOf(indices[3])]);
				ret.put("ALIQMUN", tabelaRetorno[i][Integer.valueOf(indices[4])]);
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Captura da tabela NCM a aliquota de imposto de um determinado NCM de um determinado estado.
	 * @param aliquotas array com todos os valores obtidos a partir de uma busca na base de dados
	 * @return NCM armazenando retorno de uma consulta na base de dados
	 */
	public static HashMap<String, String> retInfoNcm(String[] aliquotas)
	{
		HashMap<String, String> ret = new HashMap<String,String>();

		ret.put("ALIQNAC", procurarTagPersistencia("strNacionalFed", aliquotas));
		ret.put("ALIQIMP", procurarTagPersistencia("strImportadoFed", aliquotas));
		ret.put("ALIQEST", procurarTagPersistencia("strEstadual", aliquotas));
		ret.put("ALIQMUN", procurarTagPersistencia("strMun", aliquotas));
		
		return ret;
	}
	
	/**
	 * Envia por e-mail um resumo da NFC-e emitida. Usa as informacoes de ServidorSMTP, Conta, Senha
	 * e Porta cadastradas no XML de persistencia dentro da tag Configuracoes; se alguma delas estiver
	 * vazia, usa os dados padrao.
	 * @param email E-mail o qual o recibo deverá ser enviado.
	 * @return Retorno da consulta do valor total; o e-mail so e enviado quando for 1
	 */
	public int fnEnviarEmail(String email)
	{
		// The length must be between 6 and 200 characters inclusive.
		if(email.length()>200 || email.length()<6){
			throw new TelleviaException(-99, "strEmail deve conter entre 6 a 200 caracteres");
		}
		String ServidorSMTP = pesquisarValor("CONFIGURACAO\\EMAIL\\ServidorSMTP",1);
		String Conta = pesquisarValor("CONFIGURACAO\\EMAIL\\Conta",1);
		String Senha = pesquisarValor("CONFIGURACAO\\EMAIL\\Senha",1);
		String Porta = pesquisarValor("CONFIGURACAO\\EMAIL\\Porta",1);

		String tpEmis = pesquisarValor("IDE\\tpEmis",1);
		String urlQrCodeTxt = pesquisarValor("NFCE\\urlQRCode",1);
		String nNFTxt = pesquisarValor("IDE\\nNF",1);
		String SerieTxt = pesquisarValor("IDE\\Serie",1);
		String XNomeTxt = pesquisarValor("EMIT\\xNome",1);
		String cpfTxt = "";

		// In ambiente "3" the extended info 6 is not read, and cpfTxt stays "".
		if(!pesquisarValor("CONFIGURACAO\\TipoAmbiente",1).equals("3")){
			char[] cpf = new char[30];
			fnRetornarInfoEstendida("6",cpf);
			cpfTxt = String.valueOf(cpf).trim();
		}
		char[] valorTotal = new char[30]; 
		int retorno = fnRetornarInfoEstendida("1", valorTotal);
		String vlTotal = String.valueOf(valorTotal).trim();
		
		// If any one of the four settings is empty, all four are replaced together. Stored values
		// are never mixed with the defaults.
		if(ServidorSMTP.equals("") || Conta.equals("") || Senha.equals("") || Porta.equals("")){
			ServidorSMTP = "smtp.mailhost.example";
			Conta = "remetente@mailhost.example";
			Senha = "<SMTP_PASSWORD>";
			Porta = "587";
		}
		
		String conteudo = "Uma NFC-e foi emitida com o seu email! \r\n"+"Estabelecimento emissor: "+XNomeTxt+"\r\n"+
		"Data/Hora emissao: "+cpfTxt+"\r\n"+"Tipo de emissao: "+tpEmis+"\r\n"+"Numero da nota: "+nNFTxt+"\r\n"+"Serie: "+SerieTxt+
		"\r\n"+"Valor: "+vlTotal+"\r\n"+"Link QrCode: "+urlQrCodeTxt;
		
		// The e-mail is sent only when the total value query returned 1. The code is returned
		// either way.
		if(retorno==1){
			sendEmail(email, conteudo, ServidorSMTP, Conta, Senha, Porta);
		}
		return retorno;
	}
	
	/**
	 * Gera uma nova chave de acesso, grava-a na persistencia e em retWS.
	 * @return Numero da nova chave
	 */
	protected String montarChaveAcesso()
	{
		// The key is persisted before it is copied to retWS[2], so both hold the same value.
		String auxiliar = xmlAuxi.gerarChaveAcesso();	
		
		RegAlterarValor("NFCE\\ChaveAcesso",auxiliar,1);
		
		retWS[2] = auxiliar;
		
		return auxiliar;
	}
	
	/**
	 * MÈtodo utilizado para converter o cÛdigo do retorno do WS em um retorno correspondente a
	 * resposta Impressora/GNE.
	 * @param codigo CÛdigo de retorno do WS
	 * @return Convers„o do cÛdigo adquirido para respectivo retorno do software basicogne.
	 */
	public static int fnTrataRetornoNFCe(String codigo) 
	{
		// Numeric codes that are not listed return -1. A non-numeric code throws TelleviaException
		// -1 instead.
		int ret = -1;
		
		try{
			switch (Integer.valueOf(codigo)) {
			case 100:
			case 101:
			case 102:
			case 107:
			case 108:
			case 109:
			case 150:
			case 105:
				ret = 1;
				break;
			case 173:
			case 203:
				ret = -2;
				break;
			case 215:
				ret = -3;
				break;
			case 204:
			case 539:
				ret = -6;
				break;
			case 174:
				ret = -10;
				break;
			case 176:
				ret = -13;
				break;
			case 606:
				ret = -8;
				break;
			case 607:
				ret = -9;
				break;
			case 243: 
				ret = -4;
				break;
			case 27:
			case 28:
			case 29:
			case 30:
			case 205:
			case 206:
			case 300:
			case 301:
			case 302:
			case 303:
			case 304:
			case 305:
			case 307:
			case 400:
			case 401:
			case 402:
			case 403:
			case 404:
			case 405:
			case 406:
			case 407:
			case 408:
			case 409:
			case 410:
			case 411:
			case 412:
			case 413:
			case 414:
			case 415:
			case 416:
			case 417:
			case 500:
			case 501:
			case 502:
			case 503:
			case 504:
			case 505:
				ret = -14;
				break;
			default:
				break;
			}
		} 
		catch (Exception e) {
			throw new TelleviaException(-1,"Erro ao obter retorno do webservice");
		}
		return ret;
	}

}
