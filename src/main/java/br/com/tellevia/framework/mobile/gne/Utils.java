/*
 * Shared base for the fiscal-document code. It holds the numeric return codes, the document-state
 * and document-type constants, and the static flags and result arrays that other classes read and
 * write, plus helpers that every emission path calls. Configuration is read and written through
 * backslash-separated keys: identificaTagsReg splits the key, and pesquisarValor, retornarValorTag
 * and RegAlterarValor dispatch on TIPO_NFCE, TIPO_NFSE or TIPO_SAT to that package's auxiliary-XML
 * objects, calling lerXmlAuxiliar before every lookup. Receipt text is laid out by escrever,
 * verificaInicio, escreveRestante and escreverVenda, which treat D_ASTERISCO as a stretchable
 * column gap, while ImprimeCodBarras, montaQrCode and montaPDF build ESC-prefixed printer
 * commands. Response parsers fill retWS, indicesInfoEst and indicesInfoEstSAT, and the
 * fnProcuraImposto methods pass stored tax settings to an NFCe instance.
 */
package br.com.tellevia.framework.mobile.gne;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_Base;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.kobjects.base64.Base64;

/**
 * Mixes static helpers, called as Utils.name from anywhere, with protected instance helpers that
 * reach the shared static counters and this instance's log origin. The framework's exception type
 * is thrown from methods that have no throws clause, so it is unchecked.
 */
public class Utils {

	/**
	 * Printer model codes. fnStatusImpressora selects a driver by model name string, not by these
	 * numbers.
	 */
	public static final int IMPRESSORA_DATEC350 = 1;
	public static final int IMPRESSORA_DATEC250 = 2;
	public static final int IMPRESSORA_NONUS = 3;
	public static final int IMPRESSORA_TELLEVIA250 = 4;
	public static final int IMPRESSORA_DASCOM = 5;
	public static final int IMPRESSORA_TELLEVIA350 = 6;
	public static final int IMPRESSORA_DARUMADR2100 = 7;
	public static final int IMPRESSORA_TELLEVIA = 0;

	/**
	 * Fixed-size result slots shared by every caller. preencherInfoRetWS writes indicesInfoEst
	 * positions 1, 4, 6, 7 and 8 and retWS positions 0 to 5 and 9; preencherInfoRetSAT writes
	 * indicesInfoEstSAT positions 1 to 6. Slots that a call does not write keep whatever an
	 * earlier document left there.
	 */
	public static String[] indicesInfoEst = new String[9];
	public static String[] indicesInfoEstSAT = new String[9];
	public static String[] retWS = new String[11];

	/**
	 * Outcome codes. RegAlterarValor and retornarValorTag return D_RET_OK on success. The negative
	 * D_RET_ERRO_* values travel as the code inside thrown exceptions, for example
	 * D_RET_ERRO_ARQUIVO for file failures.
	 */
	public static final int D_RET_OK = 1;
	public static final int D_RET_ERRO = 0;
	public static final int D_RET_CONT_OFFLINE = 2;
	public static final int D_RET_CONT_ONLINE = 3;

	public static final int D_RET_PONTEIRO_NULO = -99;
	public static final int D_RET_ERRO_METODO = -1;
	public static final int D_RET_ERRO_CHAVE_INVALIDA = -2;
	public static final int D_RET_ERRO_FALHA_SCHEMA = -3;
	public static final int D_RET_ERRO_PADRAO_XML = -4;
	public static final int D_RET_ERRO_TIMEOUT_SAT = -7;
	public static final int D_RET_ERRO_USER_AUTORIZED = -8;
	public static final int D_RET_ERRO_USER_LICENCE = -9;
	public static final int D_RET_ERRO_INDICE_NULL = -11;
	public static final int D_RET_ERRO_QTD_ITEM = -31;
	public static final int D_RET_ERRO_DESCACRES_CANC = -21;
	public static final int D_RET_ERRO_DESC_ACRESC = -35;
	public static final int D_RET_ERRO_DESCACRES_APLIC = -20;
	public static final int D_RET_ERRO_CONEXAO = -14;
	public static final int D_RET_ERRO_ARQUIVO = -52;

	/**
	 * Error codes in the -100 range are step-specific. Within this class only D_RET_ERRO_ABERTURA
	 * is raised, from XmlBase64ParaUtf_Completo.
	 */
	public static final int D_RET_ERRO_ESTADO_INVALIDO = -100;
	public static final int D_RET_ERRO_ABERTURA = -131;
	public static final int D_RET_ERRO_ENCERRAMENTO = -135;
	public static final int D_RET_ERRO_TOTALIZACAO = -133;
	public static final int D_RET_ERRO_PAGAMENTO = -134;
	public static final int D_RET_ERRO_NCFE_JA_ABERTA = -130;
	public static final int D_RET_ERRO_VENDA = -132;
	public static final int D_RET_ERRO_IDE_TRANSP = -109;

	public static final int D_RET_ERRO_TAG_INVALIDA = -120;
	public static final int D_RET_ERRO_TAG_SERIE = -124;
	public static final int D_RET_ERRO_TAG_OBRIGATORIA = -123;
	public static final int D_RET_ERRO_TAG_SERIE_CTG = -125;

	/**
	 * Document-building step identifiers. gerarPdf compares its operacao with GERAR_PAGAMENTO to
	 * choose 30 points of page height per line instead of 20.
	 */
	public static final int GERAR_ABERTURA = 1;
	public static final int GERAR_VENDA_ITEM = 2;
	public static final int GERAR_TOTALIZACAO = 3;
	public static final int GERAR_TRANSPORTE = 4;
	public static final int GERAR_PAGAMENTO = 5;
	public static final int GERAR_ENCERRAMENTO = 6;

	/**
	 * Document lifecycle states. Sub-states 61 to 65 share the leading 6 of
	 * CFE_ESTADO_CANCELAMENTO, and 21 shares the leading 2 of CFE_ESTADO_VENDA_ITEM.
	 */
	public static final int CFE_ESTADO_INATIVO = 0;
	public static final int CFE_ESTADO_ABERTO = 1;
	public static final int CFE_ESTADO_VENDA_ITEM = 2;
	public static final int CFE_ESTADO_TOTALIZACAO = 3;
	public static final int CFE_ESTADO_PAGAMENTO = 4;
	public static final int CFE_ESTADO_ENCERRADO = 5;
	public static final int CFE_ESTADO_CANCELAMENTO = 6;
	public static final int CFE_ESTADO_CONF_IMPOSTO = 21;
	public static final int CFE_ESTADO_CANCELAMENTO_OFF = 61;
	public static final int CFE_ESRADO_CANCELAMENTO_ITEM = 62;
	public static final int CFE_ESTADO_CANCELAMENTO_PARCIAL_ITEM = 63;
	public static final int CFE_ESTADO_CANCELAMENTO_DESC_ACRESC_ITEM = 64;
	public static final int CFE_ESTADO_LANCAR_DESC_ACRESC_ITEM = 65;

	/**
	 * Document-family selector passed to the configuration and file helpers. Each value routes to
	 * a different package's auxiliary-XML classes, and those helpers expect one of these three
	 * values.
	 */
	public static final int TIPO_NFSE = 0;
	public static final int TIPO_NFCE = 1;
	public static final int TIPO_SAT = 2;

	/**
	 * Tax-configuration flags and their text companions are plain public statics. Their values
	 * persist from one document to the next until some caller resets them.
	 */
	public static boolean bConfiguracaoCombistivel = false;
	public static boolean bImpostoICMS = false;
	public static boolean bImpostoPIS = false;
	public static boolean bImpostoCOFINS = false;
	public static boolean bLeiImposto = false;

	public static int erro;

	/**
	 * The item, payment and total-item counters are static but are reached through instance
	 * methods, so all instances share one set of counts.
	 */
	private static int iNumeroItensVenda = 0;

	public static int contadorItens;

	private static int iNumeroPagamento = 0;
	private static int iTotalItens = 0;

	public static String textoPersistencia = "";

	public static String pszValorImpostoMemoria = "";

	/**
	 * Single non-ASCII characters used as in-band markers. D_ASTERISCO marks a stretchable gap in
	 * receipt lines and stands in for the backslash when configuration keys are split. D_CERQUILHA
	 * separates tag from value in persistence lines. Split calls put a backslash in front of them,
	 * which regex syntax reads as a literal character.
	 */
	public static final String D_ASTERISCO = String.valueOf('\u00A4');
	public static final String D_CERQUILHA = String.valueOf('\u00A5');
	public static final String D_PIPE = String.valueOf('\u00A6');

	public static String pszConfiguracaoCombustivel = "";
	public static String pszImpostoICMS = "";
	public static String pszImpostoPIS = "";
	public static String pszImpostoCOFINS = "";
	public static String pszLeiImposto = "";

	/**
	 * Origin tag that log() attaches to every message from this instance.
	 */
	private String originLog = "Utils";

	/**
	 * The final modifier fixes only the reference; any caller can still change the list's
	 * contents.
	 */
	public final static ArrayList<String> valoresConfCombustivel = new ArrayList<String>();
	public static String pszTipoDescAcres = "";
	public static boolean bLerGNE = false;
	public static String pszRetornoSAT = "";
	public static String pszGuardaValorpICMS = "";
	public static boolean bConfiguradoImpostoMetodoEspecificoICMS = false;
	public static boolean bConfiguradoImpostoMetodoEspecificoCOFINS = false;
	public static boolean bConfiguradoImpostoMetodoEspecificoPIS = false;
	public static String escolha_cofins = "";
	public static String escolha_icms = "";
	public static String escolha_iss = "";
	public static String escolha_pis = "";
	/**
	 * totalInfoEst is copied as text into indicesInfoEst[1] at the end of preencherInfoRetWS, so
	 * it must be set before that call to be reported.
	 */
	protected boolean persistenciaMemoria_flag = false;
	public double totalInfoEst = 0;
	public double valorPago = 0;

	/**
	 * Pads to at least three digits: item 7 gives "007", and item 1234 gives "1234".
	 */
	protected String getContadorItens2String() {
		return String.format("%03d", iNumeroItensVenda);
	}

	protected void fnIncrementarContadorItens() {
		iNumeroItensVenda++;
	}

	protected int getContadorItens() {
		return iNumeroItensVenda;
	}

	/**
	 * Resets only the sequential item number. iTotalItens keeps its value.
	 */
	protected void fnZerarContadorItem() {
		iNumeroItensVenda = 0;
	}

	/**
	 * iTotalItens moves independently of the item number: fnSubtrairTotalItens can lower it, while
	 * the item number only rises or resets.
	 */
	protected void fnIncrementarTotalItens() {
		iTotalItens++;
	}

	protected int getTotalItens() {
		return iTotalItens;
	}

	protected void fnSubtrairTotalItens() {
		iTotalItens--;
	}

	/**
	 * Applies the same three-digit padding as getContadorItens2String to the payment counter.
	 */
	protected String getContadorPagamento2String() {
		return String.format("%03d", iNumeroPagamento);
	}

	protected int getContadorPagamento() {
		return iNumeroPagamento;
	}

	protected void fnIncrementarContadorPagamentos() {
		iNumeroPagamento++;
	}

	protected void fnZerarContadorPagamento() {
		iNumeroPagamento = 0;
	}

	/**
	 * Null-tolerant emptiness test: null, "" and whitespace-only strings all count as empty. Other
	 * helpers call it before they dereference a value.
	 */
	protected static boolean fnTaVazio(String value) {
		return ((null == value) || (value.trim().isEmpty()));
	}

	/**
	 * Converts a comma decimal to a dot, and forces two decimals when the value has no dot or only
	 * one digit after its final dot. "5" gives "5.00" and "3,5" gives "3.50", while "2.345" and
	 * "10.00" come back unchanged. A null or blank value is returned as is. Text that needs
	 * reformatting but is not a number throws NumberFormatException from Double.valueOf.
	 */
	protected static String fnNormalizarDecimais(String value) {
		String result = value;
		if (!fnTaVazio(value)) {
			if (value.contains(",")) {
				result = value.replaceAll(",", ".");
			}
			Pattern p1 = Pattern.compile("^(.*?)\\.(.*?)$");
			Pattern p2 = Pattern.compile("^(.*?)\\.[0-9]{1}$");

			Matcher m1 = p1.matcher(result);
			Matcher m2 = p2.matcher(result);

			if (!m1.matches() || m2.matches()) {
				// The replace is needed because String.format follows the default locale, and
				// fnFormatarMoeda may have switched that locale to one that writes a comma.
				Double aux = Double.valueOf(result);
				result = String.format("%.2f", aux.doubleValue()).replace(",", ".");
			}
		}
		return result;
	}

	/**
	 * Checks length with a regex: "abc" with min 2 and max 5 passes. Because '.' does not match
	 * line terminators, a value containing a newline always fails. A null value throws
	 * NullPointerException.
	 */
	protected static boolean fnValidarParametro(String value, int min, int max) {
		return value.matches(".{" + min + "," + max + "}");
	}

	/**
	 * Plain text search that uses only the first "<tag>" and the first "</tag>". A tag written
	 * with attributes or a namespace prefix is therefore not found, and "" is returned. For
	 * "<a><b>1</b></a>" and tag "b" the result is "1". If the close tag appears before the open
	 * tag, substring throws.
	 */
	public static String fnRetornarValorTagXML(String xml, String aTag) {
		String openTag = "<" + aTag + ">";
		String closeTag = "</" + aTag + ">";

		int Init = xml.indexOf(openTag);
		int end = xml.indexOf(closeTag);
		return (Init != -1) && (end != -1) ? xml.substring(Init + openTag.length(), end) : "";
	}

	/**
	 * Rebuilds the exact "<tag>old</tag>" text and replaces every occurrence of it. If the tag is
	 * missing, the search text becomes "<tag></tag>", so the XML comes back unchanged unless such
	 * an empty element exists.
	 */
	public static String fnAlterarValorTagXML(String xml, String aTag, String aNovoValor) {
		String openTag = "<" + aTag + ">";
		String closeTag = "</" + aTag + ">";
		String oldValue = fnRetornarValorTagXML(xml, aTag);

		oldValue = openTag + oldValue + closeTag;
		return xml.replace(oldValue, openTag + aNovoValor + closeTag);
	}

	/**
	 * Copies into a caller-owned buffer that must be at least entrada.length long, otherwise
	 * ArrayIndexOutOfBoundsException is thrown. Slots past the copied text keep their old content.
	 * The emptiness check trims, but the copy keeps leading and trailing spaces.
	 */
	public static void fnStringToChar(String entrada, char[] saida) {
		if (!entrada.trim().isEmpty()) {
			for (int i = 0; i < entrada.length(); i++) {
				saida[i] = entrada.charAt(i);
			}
		}
	}

	/**
	 * Copies element by element, so saida must be at least as long as entrada.
	 */
	public static void fnCharToChar(char[] entrada, char[] saida) {
		if (entrada.length > 0) {
			for (int i = 0; i < entrada.length; i++) {
				saida[i] = entrada[i];
			}
		}
	}

	/**
	 * String.trim strips every character up to U+0020, and that includes NUL. A zero-filled buffer
	 * that is only partly filled by fnStringToChar or retornarValorTag therefore converts back to
	 * just its text.
	 */
	public static String fnCharToString(char[] entrada) {
		return (new String(entrada)).trim();
	}

	/**
	 * operacao 1 escapes the five XML special characters; any other value reverses the escaping.
	 * Escaping replaces '&' first so the new entities are not escaped again. Unescaping handles
	 * "&amp;" last, so "&amp;lt;" becomes "&lt;" rather than "<". Example: "a<b" with operacao 1
	 * gives "a&lt;b". Input with nothing to change is returned untrimmed; changed output is
	 * trimmed.
	 */
	public static String fnTratarCaracteresEspeciais(String value, int operacao) {
		String aux = value;
		if (operacao == 1) {
			if (aux.contains("<") || aux.contains(">") || aux.contains("&") || aux.contains("\"") || aux.contains("'")) {
				aux = aux.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
			} else {
				return value;
			}
		} else {
			if (aux.contains("&lt;") || aux.contains("&gt;") || aux.contains("&amp;") || aux.contains("&quot;") || aux.contains("&#39;")) {
				aux = aux.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
			} else {
				return value;
			}
		}
		return aux.trim();
	}

	/**
	 * Sets the JVM-wide default locale to Brazilian Portuguese before building the formatter.
	 * DecimalFormat therefore uses '.' for grouping and ',' for decimals, and every later
	 * locale-sensitive call in the process sees the change too. operacao 2 formats 1234.5 as
	 * "1.234,50", and operacao 4 as "1.234,5000". Any other operacao returns null.
	 */
	protected String fnFormatarMoeda(int operacao, Object formato) {
		DecimalFormat df = null;
		String auxFormato = null;

		Locale.setDefault(new Locale("pt", "BR"));

		if (operacao == 2) {
			df = new DecimalFormat("###,###,###,###,##0.00");
			auxFormato = df.format(formato);
		} else if (operacao == 4) {
			df = new DecimalFormat("###,###,###,###,##0.0000");
			auxFormato = df.format(formato);
		}
		return auxFormato;
	}

	/**
	 * Logs an entry trace such as ">>> f(a, b)" at level 1. Empty arguments are skipped, but the
	 * separator is dropped only after the final argument, so ("f", "a", "") logs ">>> f(a, )". A
	 * null argument throws NullPointerException.
	 */
	protected void fnAbrirFuncao(String aFuncao, String... parameters) {
		StringBuffer br = new StringBuffer();

		br.append(">>> ");
		br.append(aFuncao);
		br.append("(");

		for (int i = 0; i < parameters.length; i++) {
			if (!parameters[i].isEmpty()) {
				br.append(parameters[i]);
				if (i == (parameters.length - 1)) {
					break;
				}
				br.append(", ");
			}
		}

		br.append(")");

		log(1, br.toString());
	}

	/**
	 * Logs the exit trace and hands back the same value, so a caller can write return
	 * fnSairFuncao(name, result).
	 */
	protected String fnSairFuncao(String aFuncao, String _retorno) {
		StringBuffer br = new StringBuffer();

		br.append("<<< ");
		br.append(aFuncao);

		br.append("(");

		if (!_retorno.isEmpty()) {
			br.append(_retorno);
		}

		br.append(")");

		log(1, br.toString());

		return _retorno;
	}

	/**
	 * Integer overload used for return codes. The code is always printed, 0 included.
	 */
	protected int fnSairFuncao(String aFuncao, int _retorno) {
		StringBuffer br = new StringBuffer();

		br.append("<<< ");
		br.append(aFuncao);

		br.append("(");
		br.append(_retorno);
		br.append(")");

		log(1, br.toString());

		return _retorno;
	}

	protected void fnAuditar(String _dados) {
		StringBuffer buffer = new StringBuffer();

		buffer.append(_dados);

		log(1, buffer.toString());
	}

	/**
	 * Reads a value from "key=value;key=value" text: for "a=1;b=2" and name "b" it returns "2".
	 * Each entry must contain exactly one '=' and its key must equal name exactly. The contains
	 * call is only a quick filter, so "ab=3" does not match "b". When a key repeats, the last
	 * entry wins. No match gives "".
	 */
	public String fnRetornarMetaparametro(String paramStrings, String name) {
		String ret = "";
		if (!fnTaVazio(paramStrings) && !fnTaVazio(name)) {
			String[] aux = paramStrings.split("\\;");
			for (String auxValue : aux) {
				if (!fnTaVazio(auxValue) && auxValue.contains(name)) {
					String[] auxValue2 = auxValue.split("\\=");
					if ((auxValue2.length == 2) && (auxValue2[0].equals(name))) {
						ret = auxValue2[1];
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Only values containing a comma are changed. "1,5" becomes "1.5". "-1,5" becomes "" because
	 * negatives are rejected. "x,1" fails to parse and comes back unchanged. Values without a
	 * comma, negative or not, are returned as given.
	 */
	public String fnTratarSeparadorDecimais(String aux) {
		String retorno = aux;
		try {
			if (aux.contains(",")) {
				Double a = Double.valueOf(aux.replace(",", "."));
				if (a.doubleValue() >= 0) {
					retorno = aux.replace(",", ".");
				} else {
					retorno = "";
				}
			}
		} catch (Exception e) {
			retorno = aux;
		}
		return retorno;
	}

	/**
	 * Creates a driver for the named model and returns its status field. The two names ending in
	 * 250 and 350 share one driver class, and two further names share another. Any other name
	 * yields null, and reading status then throws NullPointerException.
	 */
	public static String fnStatusImpressora(String impressora) {
		return (impressora.equals("TELLEVIA") ? new Tellevia()
				: !impressora.equals("DATEC250") && !impressora.equals("DATEC350")
						? impressora.equals("DARUMADR2100") ? new Tellevia_2100() : impressora.equals("DRM380") ? new Tellevia_2100() : null
						: new Datec_350()).status;
	}

	/**
	 * Maps accented Latin vowels and the cedilla to plain ASCII letters. Characters not listed,
	 * such as ñ, pass through unchanged. gerarMD5 runs its input through this method, so accented
	 * and plain spellings hash alike.
	 */
	public static String retirarAcentuacao(String value) {
		return value.replaceAll("À","A").replaceAll("Á","A").replaceAll("Â","A").replaceAll("Ã","A").replaceAll("Ã","A").replaceAll("à","a").replaceAll("á","a").
				replaceAll("â","a").replaceAll("ã","a").replaceAll("ä","a").replaceAll("È","E").replaceAll("É","E").replaceAll("Ê","E").replaceAll("Ë","E").
				replaceAll("è","e").replaceAll("é","e").replaceAll("ê","e").replaceAll("ë","e").replaceAll("Ì","I").replaceAll("Í","I").replaceAll("Î","I").
				replaceAll("Ï","I").replaceAll("ì","i").replaceAll("í","i").replaceAll("î","i").replaceAll("ï","i").replaceAll("Ò","O").replaceAll("Ó","O").
				replaceAll("Ô","O").replaceAll("Õ","O").replaceAll("Ö","O").replaceAll("ò","o").replaceAll("ó","o").replaceAll("ô","o").replaceAll("õ","o").
				replaceAll("ö","o").replaceAll("Ù","U").replaceAll("Ú","U").replaceAll("Û","U").replaceAll("Ü","U").replaceAll("ù","u").replaceAll("ú","u").
				replaceAll("û","u").replaceAll("ü","u").replaceAll("Ç","C").replaceAll("ç","c");
	}

	/**
	 * A name containing '/' is used as a full path; a bare name is resolved under external
	 * storage. A missing file yields "" instead of an error, and a read failure is thrown with
	 * D_RET_ERRO_ARQUIVO. The bytes are decoded as UTF-8.
	 */
	public static String fnLerArquivoTexto(String nomeArquivo) throws TelleviaException {
		File arquivo;
		if (nomeArquivo.contains("/")) {
			arquivo = new File(nomeArquivo);
		} else {
			arquivo = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
		}

		String texto = "";

		try {
			FileInputStream in = new FileInputStream(arquivo);
			byte[] buffer = new byte[(int) arquivo.length()];

			try {
				in.read(buffer);
				texto = new String(buffer, "UTF-8");
				in.close();
			} catch (Exception ee) {
				throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro encontrado: " + "Erro na leitura do arquivo " + nomeArquivo);
			}
		} catch (FileNotFoundException e) {
		}

		return texto;
	}

	/**
	 * Builds a printer command string for a barcode. Linear types need the config
	 * "orientation|width|height|S or N": orientation V or H, width 0 or 2–5, height 0 or 50–90,
	 * where 0 selects the defaults 2 and 50. Example: EAN8 with config "H|3|60|N" and data
	 * "1234567" gives ESC, 'b', 2, 3, 60, 0, the data, NUL and a newline. QRCODE takes the config
	 * "mode|level" and delegates to montaQrCode. Any other type name, PDF417 included, returns "".
	 * Every failure is rethrown carrying only its message.
	 */
	public static String ImprimeCodBarras(String tipoCodigo, String Dados, String Texto, String config) throws TelleviaException {
		StringBuffer strBuffer = new StringBuffer();
		int i;
		int altura;
		int largura;
		String tipos[] = new String[20];
		String regexpChars[] = new String[20];
		Boolean isValidChars = false;
		String[] paramCodBarras;

		try {
			// Each array position doubles as the type byte written into the command, so the order
			// of these entries must stay as it is. Slot 0 is unused.
			tipos[1] = "EAN13";
			tipos[2] = "EAN8";
			tipos[3] = "S2OF5";
			tipos[4] = "I2OF5";
			tipos[5] = "CODE128";
			tipos[6] = "CODE39";
			tipos[7] = "CODE93";
			tipos[8] = "UPC_A";
			tipos[9] = "CODABAR";
			tipos[10] = "MSI";
			tipos[11] = "CODE11";
			tipos[12] = "QRCODE";
			tipos[13] = "PDF417";

			// Data patterns by type position. An empty pattern, as for CODE128, turns the check
			// off. CODE39 and CODE93 allow digits, letters and - . space % / $ +.
			regexpChars[1] = "[0-9]{12}";
			regexpChars[2] = "[0-9]{7}";
			regexpChars[3] = "[0-9]*";
			regexpChars[4] = "[0-9]*";
			regexpChars[5] = "";
			regexpChars[6] = "[0-9A-Za-z[-. %/$+]]*";
			regexpChars[7] = "[0-9A-Za-z[-. %/$+]]*";
			regexpChars[8] = "[0-9]{11}";
			regexpChars[9] = "[[$-:/.+][ABCDabcd][0-9]]*";
			regexpChars[10] = "[0-9]*";
			regexpChars[11] = "[0-9]*";

			// The '|' is escaped because split takes a regex.
			paramCodBarras = config.split("\\|");

			if ((tipoCodigo.equals("EAN13")) || (tipoCodigo.equals("EAN8")) || (tipoCodigo.equals("CODE128")) || (tipoCodigo.equals("CODE39"))
					|| (tipoCodigo.equals("CODE93")) || (tipoCodigo.equals("CODE11")) || (tipoCodigo.equals("UPC_A")) || (tipoCodigo.equals("CODABAR"))
					|| (tipoCodigo.equals("MSI")) || (tipoCodigo.equals("S2OF5")) || (tipoCodigo.equals("I2OF5"))) {
				// All four fields are required, even when width or height is 0.
				if (paramCodBarras.length != 4)
					throw new TelleviaException("Erro na quantidade de parametros de configuracao.");

				largura = Integer.valueOf(paramCodBarras[1]);
				altura = Integer.valueOf(paramCodBarras[2]);
				String Orientacao = paramCodBarras[0];
				if ((!Orientacao.equals("V") && !Orientacao.equals("H")) || ((largura != 0) && ((largura < 2) || (largura > 5))) || ((altura != 0) && ((altura < 50) || (altura > 90)))
						|| (!paramCodBarras[3].equals("S") && !paramCodBarras[3].equals("N"))) {
					throw new TelleviaException("Erro no(s) parametro(s) enviado(s).");
				}

				// Writes ESC, then 'a' for vertical or 'b' for horizontal layout.
				strBuffer.append((char) 27);

				if (Orientacao.equals("V"))
					strBuffer.append('a');
				else
					strBuffer.append('b');

				for (i = 1; i < 20; i++) {
					if (tipoCodigo.equals(tipos[i])) {
						strBuffer.append((char) i);

						// From here on a zero height has already become 50, so the height byte
						// written below is never 0.
						if (altura == 0)
							altura = 50;

						strBuffer.append((char) (largura == 0 ? 2 : largura));

						strBuffer.append((char) (altura == 0 ? 50 : altura));

						strBuffer.append((paramCodBarras[3].equals("S") ? (char) 1 : (char) 0));

						// The match runs for every type, but its result matters only when the
						// pattern is non-empty. I2OF5, position 4, also needs an even number of
						// digits: "1234" passes and "123" fails.
						isValidChars = Pattern.compile(regexpChars[i]).matcher(Dados).matches();

						if (!regexpChars[i].equals("")) {
							if (!isValidChars) {
								throw new TelleviaException("Erro no formato do texto inserido.");
							} else if ((i == 4) && ((Dados.length() % 2) != 0)) {
								throw new TelleviaException("Erro no formato do texto inserido.");
							} else {
								strBuffer.append(Dados);
							}
						} else {
							strBuffer.append(Dados);
						}

						// NUL ends the data. In vertical mode the optional caption follows and a
						// char 255 ends it. The newline closes the command in both layouts.
						strBuffer.append('\0');

						if (Orientacao.equals("V")) {
							if (!fnTaVazio(Texto)) {
								strBuffer.append(Texto);
							}
							strBuffer.append((char) 255);
						}
						strBuffer.append('\n');

						break;
					}
				}

			} else if (tipoCodigo.equals("QRCODE")) {
				// config[0] is the QR mode number and config[1] the correction-level character. A
				// config with fewer than two fields fails here and is rethrown.
				strBuffer.append(montaQrCode(Dados, paramCodBarras[1], paramCodBarras[0]));
			}
		} catch (Exception e) {
			throw new TelleviaException(e.getMessage());
		}

		return String.valueOf(strBuffer);
	}

	/**
	 * Hashes the input encoded in the platform default charset. An algorithm name the runtime does
	 * not know yields null rather than an exception.
	 */
	static byte[] gerarHash(String input, String algoritmo) {
		try {
			MessageDigest mDigest = MessageDigest.getInstance(algoritmo);

			mDigest.update(input.getBytes());
			return mDigest.digest();
		} catch (NoSuchAlgorithmException ex) {
			return null;
		}
	}

	/**
	 * Splits length + 2 into a high byte and a low byte. The 2 matches the mode and
	 * correction-level bytes that montaQrCode sends between the length and the data. For 300
	 * characters, 302 gives high 1 and low 46. The zero branches store the same value the else
	 * branch would.
	 */
	public static char[] maiorMenorByte(String dados) {
		char[] tamQrCode = new char[2];

		if (((dados.length() + 2) >> 8) == 0) {
			tamQrCode[0] = 0;
		} else {
			tamQrCode[0] = (char) ((dados.length() + 2) >> 8);
		}

		if (((dados.length() + 2) & 0xff) == 0) {
			tamQrCode[1] = 0;
		} else {
			tamQrCode[1] = (char) ((dados.length() + 2) & 0xff);
		}
		return tamQrCode;
	}

	/**
	 * Same split using length + 3: 300 characters give 303, which is high 1 and low 47.
	 */
	public static char[] maiorMenorByteDR2100(String dados) {
		char[] tamQrCode = new char[2];

		if (((dados.length() + 3) >> 8) == 0) {
			tamQrCode[0] = 0;
		} else {
			tamQrCode[0] = (char) ((dados.length() + 3) >> 8);
		}

		if (((dados.length() + 3) & 0xff) == 0) {
			tamQrCode[1] = 0;
		} else {
			tamQrCode[1] = (char) ((dados.length() + 3) & 0xff);
		}
		return tamQrCode;
	}

	/**
	 * Command layout: ESC, 129, length low byte, length high byte, mode, correction level, data.
	 * The mode is parsed as an integer and sent as that char value. The level is the first
	 * character of nivelCorrecao, taken literally. A non-numeric mode throws
	 * NumberFormatException, and an empty level throws ArrayIndexOutOfBoundsException.
	 */
	public static String montaQrCode(String Dados, String nivelCorrecao, String modQr) {
		char ecc[] = nivelCorrecao.toCharArray();
		char Qr[] = new char[1];

		Qr[0] = (char) Integer.parseInt(modQr);

		char[] tamQrCode = maiorMenorByte(Dados);

		return (char) 27 + "" + (char) 129 + "" + tamQrCode[1] + tamQrCode[0] + Qr[0] + ecc[0] + Dados;
	}

	/**
	 * Pads a line to exactly tamColunas by turning each D_ASTERISCO into spaces, following the
	 * distribution noted below. Example: 'A', marker, 'B', marker, 'C' at 10 columns leaves 7 free
	 * spaces, 3 per gap plus 1 extra, giving "A    B   C". With no marker the count is forced to 1
	 * to avoid division by zero, and the line is copied as is. If the text is wider than the
	 * columns, the per-gap count goes negative and the markers simply vanish. No newline is added.
	 */
	public static void escreverPadrao(String linhaEscrita, StringBuffer strBuffer, int tamColunas) {
		Pattern pattern = Pattern.compile("(.*?)\\" + D_ASTERISCO + "(.*?)");
		Matcher matcher = pattern.matcher(linhaEscrita);

		int qtdAsteriscos = 0;

		// Each find consumes text up to and including one marker, because the lazy trailing group
		// matches nothing, so the loop counts the markers.
		while (matcher.find()) {
			qtdAsteriscos++;
		}

		if (qtdAsteriscos == 0) {
			qtdAsteriscos++;
		}

		String[] split = linhaEscrita.split("\\" + D_ASTERISCO);
		int qtdEspacos = 0;
		int tam = 0;

		char[] valor = linhaEscrita.toCharArray();

		int tamLinhaAposTrim = split.length;
		int tamanhoLinha = linhaEscrita.replace(D_ASTERISCO, "").length();

		// espaços distribuídos igualmente entre os separadores; o resto vai para os primeiros
		int qtdEspacosTotal = (tamColunas - tamanhoLinha) / qtdAsteriscos;

		// ajuste is the remainder of that division; for example, 7 free spaces over 2 gaps leaves
		// 1.
		int ajuste = tamColunas - (qtdAsteriscos * qtdEspacosTotal) - tamanhoLinha;

		while (tam < linhaEscrita.length()) {
			if (valor[tam] == D_ASTERISCO.charAt(0)) {
				qtdEspacos = 0;
				while (qtdEspacos < qtdEspacosTotal) {
					strBuffer.append(" ");
					if (ajuste > 0) {
						strBuffer.append(" ");
						ajuste--;
					}
					qtdEspacos++;
				}
			} else {
				strBuffer.append(valor[tam]);
			}

			tam++;
		}
	}

	/**
	 * Writes the opening pair of a sale line and returns the first length + 1 + the second length.
	 * When both fit with at least six columns to spare, they are written separated by a space.
	 * Otherwise escreveRestante wraps them, and if even first + marker + second is wider than the
	 * row, spaces in the second string also become markers so each wrapped row is justified. The
	 * fixed homologation notice is instead sent to escreverPadrao as one marker-free line carrying
	 * its own newline. Example at 48 columns: "001" and "ARROZ" need 3 + 5 + 6 = 14, so "001
	 * ARROZ" is written and 9 is returned.
	 */
	public static int verificaInicio(String primeiraStr, String segundaStr, StringBuffer strBuffer, int tamColunas) {
		int tamPrimeiraLinha = primeiraStr.length();
		int tamSegundaLinha = segundaStr.length();
		int tamTotal = tamPrimeiraLinha + tamSegundaLinha;

		if (tamPrimeiraLinha <= tamColunas) {
			if ((tamTotal + 6) <= tamColunas) {
				strBuffer.append(primeiraStr);

				strBuffer.append(" ");

				strBuffer.append(segundaStr);

				// This 26-column threshold must match the one in escrever, which uses the returned
				// length to decide whether to continue on the same row.
				if ((tamPrimeiraLinha + 1 + tamSegundaLinha) >= 26) {
					strBuffer.append("\n");
				}
			} else {
				if ((primeiraStr + D_ASTERISCO + segundaStr).length() > tamColunas) {
					if (segundaStr.equals("NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL")) {
						String concatString = primeiraStr + " " + segundaStr + "\n";

						escreverPadrao(concatString, strBuffer, tamColunas);
					} else {
						escreveRestante(tamColunas, 0, primeiraStr + D_ASTERISCO + segundaStr.replace(" ", D_ASTERISCO), strBuffer);
					}
				} else {
					escreveRestante(tamColunas, 0, primeiraStr + D_ASTERISCO + segundaStr, strBuffer);
				}
			}
		} else {
			escreveRestante(tamColunas, 0, primeiraStr + D_ASTERISCO + segundaStr, strBuffer);
		}

		return (tamPrimeiraLinha + 1 + tamSegundaLinha);
	}

	/**
	 * Cuts linhaEscrita into slices of tamColunas characters, markers included in the count, and
	 * justifies each slice through escreverVenda. Only the first slice is offset by
	 * tamPrimeiraLinha. A 60-character text at 48 columns becomes the slices 0–48 and 48–60. A
	 * slice that begins with a marker drops it, so a row does not open with a gap. The closing
	 * call with "" prints nothing unless the text was empty and tamPrimeiraLinha already exceeds
	 * the width, in which case it only breaks the line.
	 */
	public static void escreveRestante(int tamColunas, int tamPrimeiraLinha, String linhaEscrita, StringBuffer strBuffer) {
		int tamanho_linha = linhaEscrita.length();
		int i = 0, seq = tamColunas;

		while (i < tamanho_linha) {
			if (seq > tamanho_linha) {
				seq = tamanho_linha;
			}
			String texto = linhaEscrita.substring(i, seq);

			if (texto.startsWith(D_ASTERISCO)) {
				texto = texto.replaceFirst(D_ASTERISCO, "");
			}
			escreverVenda(texto, strBuffer, (tamPrimeiraLinha), tamColunas);
			tamPrimeiraLinha = 0;
			seq += tamColunas;
			i += tamColunas;
		}
		escreverVenda("", strBuffer, tamPrimeiraLinha, tamColunas);
	}

	/**
	 * Justifies one row: the fields between D_ASTERISCO markers are spread so that the row, plus
	 * the tamPrimeiraLinha columns already used, fills tamColunas, and a newline ends it. Trailing
	 * markers vanish because split drops trailing empty strings. Example at 20 columns with no
	 * offset: "ARROZ", marker, "1", marker, "5.00" has 10 visible characters and 2 gaps, so each
	 * gap gets 5 spaces: "ARROZ     1     5.00". At 21 columns the extra space goes to the second
	 * gap. An empty row prints nothing, not even a newline.
	 */
	public static void escreverVenda(String linhaEscrita, StringBuffer strBuffer, int tamPrimeiraLinha, int tamColunas) {
		String linhaSemAsterisco = linhaEscrita.replace(D_ASTERISCO, "");
		String[] split = linhaEscrita.split("\\" + D_ASTERISCO);
		int tamVetor = split.length - 1;

		int tamLinhaSemAsterisco = 0;
		int qtdEspacos;
		boolean negativo = false;

		// tamLinhaSemAsterisco starts as the number of free columns left after the offset and the
		// visible text.
		tamLinhaSemAsterisco = tamColunas - tamPrimeiraLinha - linhaSemAsterisco.length();

		// não cabe na linha atual: quebra e descarta o primeiro campo
		if (tamLinhaSemAsterisco < 0) {
			strBuffer.append("\n");
			// From the new row on, the offset no longer counts.
			tamLinhaSemAsterisco = tamColunas - linhaSemAsterisco.length();
			negativo = true;
		}

		// With no marker the whole text is one field; forcing the count to 1 keeps the divisions
		// below from dividing by zero.
		if (tamVetor == 0) {
			tamVetor = 1;
		}

		if (!(((split[0].equals("")) && (split.length == 1)))) {
			// Gap width: an exact fit still gets single spaces. After a line break split[0] is
			// skipped, so one gap fewer shares the space. Otherwise the free columns are divided
			// by the number of gaps.
			if (tamLinhaSemAsterisco == 0) {
				qtdEspacos = 1;
			} else if (negativo) {
				qtdEspacos = (tamVetor > 1) ? tamLinhaSemAsterisco / (tamVetor - 1) : tamLinhaSemAsterisco;
			} else {
				qtdEspacos = tamLinhaSemAsterisco / tamVetor;
			}

			// When there is less free space than there are gaps, the row breaks and the call
			// retries from column 0 with the first marker removed, which joins the first two
			// fields. Each retry removes one marker, and text without markers never reaches this
			// branch, so the recursion ends.
			if (qtdEspacos == 0) {
				strBuffer.append("\n");
				escreverVenda(linhaEscrita.replaceFirst("\\" + D_ASTERISCO, ""), strBuffer, 0, tamColunas);
			} else {
				if (negativo) {
					// Columns left over after the even gaps are handed out one per space from the
					// second gap onward (k >= 2), never to the first gap.
					tamLinhaSemAsterisco = tamColunas - (linhaSemAsterisco.length() + (qtdEspacos * (tamVetor - 1)));
				} else {
					tamLinhaSemAsterisco = tamColunas - ((qtdEspacos * tamVetor) + linhaSemAsterisco.length() + tamPrimeiraLinha);
				}

				int k = 0;
				int i = negativo ? 1 : 0;
				int qntClones = 0;

				while (i < split.length) {
					strBuffer.append(split[i]);
					i++;

					if (i != split.length) {
						k++;
						qntClones = 0;
						while (qntClones < qtdEspacos) {
							strBuffer.append(" ");
							if (tamLinhaSemAsterisco > 0) {
								if (k >= 2) {
									strBuffer.append(" ");
									tamLinhaSemAsterisco--;
								}
							}
							qntClones++;
						}
					}
				}
				strBuffer.append("\n");
			}
		}
	}

	/**
	 * Decodes five named entities in a fixed order with "&amp;" first, so an escaped entity is
	 * decoded twice: "&amp;lt;" becomes "&lt;" and then "<". fnTratarCaracteresEspeciais decodes
	 * "&amp;" last, and reads "&#39;" where this method reads "&apos;".
	 */
	public static String fnRetiraCaracteresEspeciais(String strBuffer) {
		if (strBuffer.contains("&amp;")) {
			strBuffer = strBuffer.replace("&amp;", "&");
		}

		if (strBuffer.contains("&quot;")) {
			strBuffer = strBuffer.replace("&quot;", "\"");
		}

		if (strBuffer.contains("&apos;")) {
			strBuffer = strBuffer.replace("&apos;", "'");
		}

		if (strBuffer.contains("&gt;")) {
			strBuffer = strBuffer.replace("&gt;", ">");
		}

		if (strBuffer.contains("&lt;")) {
			strBuffer = strBuffer.replace("&lt;", "<");
		}

		return strBuffer;
	}

	/**
	 * Lays out one sale line whose fields are separated by D_ASTERISCO. The opening pair goes
	 * through verificaInicio: normally fields 0 and 1, but with SAT enabled in the NFC-e
	 * configuration, fields 0 and 1 joined by a space form the first part and field 2 the second.
	 * The remaining fields are joined again behind a leading marker and justified by
	 * escreverVenda. A line with fewer than two fields, or fewer than three when SAT is on, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void escrever(String linhaEscrita, StringBuffer strBuffer, int tamColunas) {
		String[] split = linhaEscrita.split("\\" + D_ASTERISCO);

		int i = 0;
		String mensagem = "";

		// The SAT flag is looked up for every line, and each lookup calls lerXmlAuxiliar.
		boolean achouSAT = pesquisarValor("CONFIGURACAO\\HabilitarSAT", TIPO_NFCE).equals("1");

		int tamPrimeiraLinha = achouSAT ? verificaInicio(split[i] + " " + split[1], split[2], strBuffer, tamColunas) : verificaInicio(split[i], split[1], strBuffer, tamColunas);

		i = achouSAT ? 3 : 2;
		while (i < split.length) {
			mensagem += (D_ASTERISCO + split[i]);
			i++;
		}

		// The opening pair has already ended its row, so the leading marker is dropped and the
		// rest starts at column 0.
		if (tamPrimeiraLinha >= 26) {
			mensagem = mensagem.substring(1, mensagem.length());
			tamPrimeiraLinha = 0;
		}

		// Example at 48 columns: "001", "ARROZ", "1", "UN", "5.00" writes "001 ARROZ" (returning
		// 9). The leading marker of the rest then acts as the first of three gaps: 32 free columns
		// give gaps of 10, 12 and 10, which fills the row to 48.
		escreverVenda(mensagem, strBuffer, tamPrimeiraLinha, tamColunas);
	}

	/**
	 * Adds the text of each named child of the first element only. For a missing child, toString
	 * fails on null; that exception, like any other, is swallowed and the name is skipped. An
	 * empty list throws from get(0), which is outside the try.
	 */
	protected void completarLista(List<Element> lista, String[] parametros, ArrayList<String> registro, Namespace ns) {
		int i;
		Element el = lista.get(0);

		for (i = 0; i < parametros.length; i++) {
			try {
				registro.add(el.getChildText(parametros[i], ns).toString());
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Same as above for a single element, with an explicit null check; the catch still silences
	 * anything else.
	 */
	protected void completarLista(Element el, String[] parametros, ArrayList<String> registro, Namespace ns) {
		for (int i = 0; i < parametros.length; i++) {
			try {
				String value = el.getChildText(parametros[i], ns);
				if (value != null)
					registro.add(value);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Formats with two decimals and a dot whatever the default locale: 3.456 gives "3.46".
	 */
	protected String formatarValor(double value) {
		String newValue = String.format("%.2f", value);
		return newValue.replace(",", ".");
	}

	/**
	 * Every comma in the formatted text becomes a dot, grouping commas included, so "%,.2f"
	 * applied to 1234.5 yields "1.234.50".
	 */
	protected String fnFormatarValor(String formato, Object value) {
		String newValue = String.format(formato, value);
		return newValue.replace(",", ".");
	}

	/**
	 * Package-private three-digit padding, the same as the counter helpers use.
	 */
	String formatarValor(int value) {
		String formato = "%03d";
		return String.format(formato, value);
	}

	/**
	 * Returns true when the data is NOT acceptable. Type numbers follow the tipos order in
	 * ImprimeCodBarras. Types 1, 2, 3, 4, 8, 10 and 11 need digits only. Types 6 and 7 reject
	 * ASCII punctuation other than - . % / $ , + and space. Type 9 allows only the '$'–':' range,
	 * / . +, digits and upper-case A–D. Any other type within the length limit passes. The {0,n}
	 * quantifier, built from the data's own length, behaves like "any number". Data longer than
	 * tamanhoMax fails, except QR (12) under 600 bytes and PDF417 (13) under 900 bytes, counted in
	 * the platform default charset.
	 */
	protected boolean validarTextoCodBarras(int tipoCodigo, int tamanhoMax, String Dado) {
		boolean validacao = false;
		char[] valores = Dado.toCharArray();
		String regExp = "{0," + String.valueOf(valores.length) + "}";
		int tamanhoBytes = Dado.getBytes().length;

		if (Dado.length() <= tamanhoMax) {
			if ((tipoCodigo == 1) || (tipoCodigo == 2) || (tipoCodigo == 8) || (tipoCodigo == 11) || (tipoCodigo == 3) || (tipoCodigo == 4) || (tipoCodigo == 10)) {
				String regexp = "\\d" + regExp;
				validacao = !Dado.matches(regexp);
			} else if ((tipoCodigo == 6) || (tipoCodigo == 7)) {
				String regexp1 = "\\w" + regExp;
				if (!Dado.matches(regexp1)) {
					for (int i = 0; i < valores.length; i++) {
						String caractere = String.valueOf(valores[i]);
						String regexp = "[\\p{Punct}&&[^-.%/$,+ ]]" + regExp;
						// A character that is neither an ASCII word character nor ASCII
						// punctuation, such as an accented letter, is not flagged here.
						boolean ehPontuacaoProibida = caractere.matches(regexp);
						boolean ehAlfanumerico = caractere.matches(regexp1);

						if (ehPontuacaoProibida && !ehAlfanumerico) {
							validacao = true;
							break;
						}

						else
							validacao = false;
					}
				}
			} else if (tipoCodigo == 9) {
				for (int i = 0; i < valores.length; i++) {
					String caractere = String.valueOf(valores[i]);

					boolean ehSimbolo = caractere.matches("[$-:/.+]" + regExp);
					boolean ehDigito = caractere.matches("\\d" + regExp);
					boolean ehLetraABCD = caractere.matches("[ABCD]" + regExp);

					if (!ehSimbolo && !ehDigito && !ehLetraABCD) {
						validacao = true;
						break;
					}

					else
						validacao = false;
				}
			}
		} else if (!(tipoCodigo == 12 && tamanhoBytes < 600) && !(tipoCodigo == 13 && tamanhoBytes < 900))
			validacao = true;

		return validacao;
	}

	/**
	 * Returns true when the number of '|' characters differs from qtdPipes: "a|b|c" with 2 gives
	 * false, and with 3 gives true.
	 */
	protected boolean verificarQtdePipes(String entrada, int qtdPipes) {
		char[] pipes = entrada.toCharArray();
		int tamanhoParametroEntrada = entrada.length();
		boolean retorno = false;

		int qtdParametros = 0;
		for (int i = 0; i < tamanhoParametroEntrada; i++) {
			if (String.valueOf(pipes[i]).equals("|"))
				qtdParametros++;
		}

		if (qtdParametros != qtdPipes)
			retorno = true;

		return retorno;
	}

	/**
	 * Copies the non-empty '|' fields, trimmed, into saida from index 0: "A||B |C" fills "A", "B",
	 * "C". saida must have room for every non-empty field, otherwise
	 * ArrayIndexOutOfBoundsException escapes, because only the framework exception is caught and
	 * rethrown. Slots past the last field keep their earlier content.
	 */
	protected String[] retornarArrayConfig(String entrada, String[] saida) throws TelleviaException {
		int j;
		try {
			String[] auxParam = entrada.split("\\|");
			j = 0;

			for (int i = 0; i < auxParam.length; i++) {
				if ((!auxParam[i].equals("")) && (!auxParam[i].equals("|"))) {
					saida[j] = auxParam[i].trim();
					j++;
				}
			}
		} catch (TelleviaException erro) {
			throw new TelleviaException(erro.getMessage());
		}
		return saida;
	}

	/**
	 * Builds an ESC 0x80 two-dimensional code command: length low byte, length high byte,
	 * alignment, NUL, columns, NUL, rows, NUL, data. The length is the data length plus 6,
	 * matching the six bytes between the length and the data; 250 characters give 256, which is
	 * high 1 and low 0. The numeric arguments are parsed as integers and sent as those char
	 * values, and non-numeric ones throw NumberFormatException.
	 */
	protected String montaPDF(String Dados, String bitColuna, String bitLinha, String alinha) {

		char[] altura = new char[1];
		char[] largura = new char[1];
		char[] linhaN = new char[1];
		char[] colunaN = new char[1];
		char[] alinhamento = new char[1];

		linhaN[0] = (char) Integer.parseInt(bitLinha);
		colunaN[0] = (char) Integer.parseInt(bitColuna);
		alinhamento[0] = (char) Integer.parseInt(alinha);

		if (((Dados.length() + 6) >> 8) == 0)
			altura[0] = 0;
		else
			altura[0] = (char) ((Dados.length() + 6) >> 8);

		if (((Dados.length() + 6) & 0xff) == 0)
			largura[0] = 0;
		else
			largura[0] = (char) ((Dados.length() + 6) & 0xff);

		return (char) 0x1b + "" + (char) 0x80 + "" + largura[0] + altura[0] + alinhamento[0] + '\0' + colunaN[0] + '\0' + linhaN[0] + '\0' + Dados;
	}

	/**
	 * NFC-e uses the NFC-e package objects; every other type, SAT included, goes to the NFS-e
	 * package. In both cases lerXmlAuxiliar runs before maquinaStatus, and each package has its
	 * own registry index for getInstance.
	 */
	protected static void verificarMaquinStatus(String modelo, int tipo) throws TelleviaException {

		if (tipo == TIPO_NFCE) {

			Op_XmlAuxiliar instOP = (Op_XmlAuxiliar) Objetos.getInstance(74);

			Op_XmlAuxiliar.lerXmlAuxiliar();

			instOP.maquinaStatus(modelo);

		} else {

			br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar instOP = (br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar) br.com.tellevia.framework.mobile.gne.nfse.xml.Objetos
					.getInstance(5);

			br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

			instOP.maquinaStatus(modelo);
		}
	}

	/**
	 * Appends the text plus "\n" to a file under external storage, creating it if needed; a name
	 * with slashes becomes a sub-path. Bytes use the platform default charset, and any failure is
	 * rethrown with D_RET_ERRO_ARQUIVO. xmlBase64ParaUTF uses this method to keep a running copy
	 * of each input.
	 */
	public static void gerarArquivo(String texto, String nomeArquivo) throws TelleviaException {
		File reg = null;
		String caminho = nomeArquivo;

		try {
			reg = new File(Environment.getExternalStorageDirectory(), caminho);

			FileOutputStream out = new FileOutputStream(reg, true);

			out.write(texto.concat("\n").getBytes());

			out.close();
		} catch (Exception e) {
			throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro ao gerar arquivo " + caminho);
		}
	}

	/**
	 * Overwrites instead of appending and adds no newline. The folder comes from the SAT
	 * LocalArquivos setting, where "./", empty or blank means external storage. Failures are
	 * rethrown with the cause's message and no code.
	 */
	public static void gerarArquivoSAT(String texto, String nomeArquivo) throws TelleviaException {
		File reg;

		try {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);
			if (localArq.equals("./"))
				localArq = "";

			if (localArq.trim().isEmpty())
				reg = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
			else
				reg = new File(localArq, nomeArquivo);

			FileOutputStream out = new FileOutputStream(reg);

			out.write(texto.getBytes());

			out.close();
		} catch (Exception e) {
			throw new TelleviaException("Erro ao gerar arquivo de persistencia: " + e.getMessage());
		}

	}

	/**
	 * Uses the same folder rule as gerarArquivoSAT, but reads it from the NFC-e configuration.
	 * Writes raw bytes and replaces any existing file.
	 */
	public void gerarArquivoBytes(byte[] buffer, String nome) throws TelleviaException {
		File file;

		try {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);
			if (localArq.equals("./"))
				localArq = "";

			if (localArq.trim().isEmpty()) {
				file = new File(Environment.getExternalStorageDirectory(), nome);

				FileOutputStream f = new FileOutputStream(file);

				f.write(buffer);

				f.close();
			} else {
				file = new File(localArq, nome);

				FileOutputStream f = new FileOutputStream(file);

				f.write(buffer);

				f.close();
			}
		} catch (Exception e) {
			throw new TelleviaException("Erro ao gerar arquivo de persistencia: " + e.getMessage());
		}
	}

	/**
	 * Renders a QR code into an ARGB bitmap of largura × altura, black for set matrix cells and
	 * white otherwise. When nomeImgQr is not empty, it also saves the bitmap as a quality-90 JPEG
	 * under external storage. The text is first encoded to UTF-8 and decoded back. The encoder's
	 * default action reports malformed input, so text with an unpaired surrogate fails instead of
	 * being changed. Every failure is rethrown with D_RET_ERRO_METODO.
	 */
	public static Bitmap fnGerarQrCode(String dadosBarras, String nomeImgQr, int altura, int largura) {

		final String charset = "UTF-8";

		Charset utfEncoder = null;
		try {
			utfEncoder = Charset.forName("UTF-8");

			final CharsetEncoder encoder = utfEncoder.newEncoder();
			CharBuffer cb = CharBuffer.wrap(dadosBarras);
			ByteBuffer encoded = encoder.encode(cb);
			// The encoder's backing array can be longer than its output, so only the bytes up to
			// limit are kept.
			byte[] bytes = Arrays.copyOf(encoded.array(), encoded.limit());

			String newString = new String(bytes, charset);

			QRCodeWriter q = new QRCodeWriter();

			BitMatrix bm = q.encode(newString, BarcodeFormat.QR_CODE, largura, altura);

			int[] pixels = new int[largura * altura];

			for (int y = 0; y < altura; y++) {
				// Fills in row-major order: pixel (x, y) lands at y × largura + x, which is the
				// layout setPixels expects with stride largura.
				int offset = y * largura;

				for (int x = 0; x < largura; x++) {
					pixels[offset + x] = bm.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap b = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
			b.setPixels(pixels, 0, largura, 0, 0, largura, altura);
			if (!nomeImgQr.equals("")) {

				File reg = new File(Environment.getExternalStorageDirectory(), nomeImgQr);

				FileOutputStream out = new FileOutputStream(reg);

				try {
					b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} finally {
					out.close();
				}

			}

			return b;
		} catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO_METODO, "Erro ao geral qrCode");
		}

	}

	/**
	 * Takes the folder from the SAT LocalArquivos setting when SAT is enabled in the NFC-e
	 * configuration, otherwise from the NFC-e setting; "./" or empty means external storage. A
	 * missing file returns null, while a read error is thrown with D_RET_ERRO_ARQUIVO.
	 */
	public static byte[] lerArquivoBytes(String nomeArquivo) throws TelleviaException {
		File file;

		if (pesquisarValor("CONFIGURACAO\\HabilitarSAT", TIPO_NFCE).equals("1")) {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

			if (!localArq.isEmpty()) {

				if (localArq.equals("./"))
					localArq = Environment.getExternalStorageDirectory().toString();

				file = new File(localArq, nomeArquivo);
			} else
				file = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
		} else {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

			if (!localArq.isEmpty()) {

				if (localArq.equals("./"))
					localArq = Environment.getExternalStorageDirectory().toString();

				file = new File(localArq, nomeArquivo);
			} else
				file = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
		}

		byte[] buffer = null;

		try {
			FileInputStream in = new FileInputStream(file);
			buffer = new byte[(int) file.length()];

			try {
				in.read(buffer);
				in.close();
			} catch (Exception ee) {
				throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro na leitura");
			}
		} catch (FileNotFoundException e) {
		}
		return buffer;
	}

	/**
	 * Reads every file in the configured folder whose path ends with extbuscada, adding its bytes
	 * to data in the same order as the returned names. The name array is sized to the whole
	 * folder, so entries after the matches stay null. An empty folder raises an error that the
	 * outer catch wraps again with only its message, as it does for every other failure.
	 */
	public static String[] lerArquivosMesmaExt(String extbuscada, ArrayList<byte[]> data) {

		try {
			String path = Environment.getExternalStorageDirectory().toString();
			new File(path);

			boolean achouSat = pesquisarValor("CONFIGURACAO\\HabilitarSAT", TIPO_NFCE).equals("1");

			File f;

			if (achouSat) {
				String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

				if (localArq.equals("./"))
					localArq = "";

				if (localArq.trim().isEmpty())
					f = new File(Environment.getExternalStorageDirectory().toString());
				else
					f = new File(localArq.toString());
			} else {
				String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

				if (localArq.equals("./"))
					localArq = "";

				if (localArq.trim().isEmpty())
					f = new File(Environment.getExternalStorageDirectory().toString());
				else
					f = new File(localArq.toString());
			}

			File[] files = f.listFiles();

			String[] fileName = new String[files.length];
			int i = 0;

			if (files.length > 0) {
				for (File file : files) {
					if (file.getPath().endsWith(extbuscada)) {
						fileName[i] = file.getName();

						FileInputStream in = new FileInputStream(file);
						byte[] buffer = new byte[(int) file.length()];

						in.read(buffer);
						in.close();

						data.add(buffer);
						i++;
					}
				}
			} else {
				throw new TelleviaException(Utils.D_RET_ERRO, "Nao existem arquivos com a extensao " + extbuscada);
			}
			return fileName;
		} catch (Exception e) {
			throw new TelleviaException(e.getMessage());
		}
	}

	/**
	 * Deletes from the same folder that lerArquivosMesmaExt reads. The result of delete is
	 * ignored, so a missing file passes silently.
	 */
	public static void fnApagarLocalArquivo(String arquivo) {
		File file;

		boolean achouSat = pesquisarValor("CONFIGURACAO\\HabilitarSAT", TIPO_NFCE).equals("1");

		if (achouSat) {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

			if (localArq.equals("./"))
				localArq = "";

			if (localArq.trim().isEmpty())
				file = new File(Environment.getExternalStorageDirectory().toString(), arquivo);
			else
				file = new File(localArq.toString(), arquivo);
		} else {
			String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

			if (localArq.equals("./"))
				localArq = "";

			if (localArq.trim().isEmpty())
				file = new File(Environment.getExternalStorageDirectory().toString(), arquivo);
			else
				file = new File(localArq.toString(), arquivo);
		}

		file.delete();
	}

	/**
	 * Always uses external storage, whatever the configuration says; the result of delete is
	 * ignored.
	 */
	public static void apagarArquivo(String nomeArq) {
		try {
			File file = new File(Environment.getExternalStorageDirectory().toString(), nomeArq);

			file.delete();
		} catch (TelleviaException e) {
			throw new TelleviaException(Utils.D_RET_ERRO_ARQUIVO, "Erro ao apagar arquivo" + nomeArq);
		}
	}

	/**
	 * Appends each line of Persistencia.txt, read in the platform default charset, to the caller's
	 * list, which keeps any entries it already had. Any failure, a missing file included, is
	 * rethrown with its message.
	 */
	public void lerPersistenciaPorLinha(ArrayList<String> arrayLinhas) throws TelleviaException {
		File Persistencia = new File(Environment.getExternalStorageDirectory(), "Persistencia.txt");

		FileReader fReader;
		try {
			fReader = new FileReader(Persistencia);

			BufferedReader leitor = new BufferedReader(fReader);

			String linha;

			while ((linha = leitor.readLine()) != null) {
				arrayLinhas.add(linha);
			}

			arrayLinhas.trimToSize();

			leitor.close();
		} catch (Exception e) {
			throw new TelleviaException("Erro ao ler persistencia: " + e.getMessage());
		}
	}

	/**
	 * Writes one configuration value. identificaTagsReg turns a key such as
	 * "IMPOSTO\ICMS\ICMS00\orig" into the object name "ICMS00" and the tag "orig". The matching
	 * package then reloads its auxiliary XML, updates the tag and saves; the SAT package saves
	 * through fnGravarValorXML. An unknown TipoImpressora does nothing but still returns D_RET_OK.
	 * Framework exceptions are rethrown with D_RET_PONTEIRO_NULO, and other runtime exceptions
	 * pass through unchanged.
	 */
	public static int RegAlterarValor(String chavePesquisa, String novoValor, int TipoImpressora) throws TelleviaException {
		try {
			HashMap<String, String> hmPesquisa = identificaTagsReg(chavePesquisa);

			String raiz = hmPesquisa.get("INICIAL");
			String corpo = hmPesquisa.get("FINAL");

			if (TipoImpressora == TIPO_NFCE) {

				Op_XmlAuxiliar.lerXmlAuxiliar();

				Op_Base opbase = Op_XmlAuxiliar.escolherObj(raiz);

				opbase.inserirTag(corpo, novoValor);

				Op_XmlAuxiliar.registrarInfoXmlAuxiliar();
			} else if (TipoImpressora == TIPO_NFSE) {

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.escolherObj(raiz);

				opbase.inserirTag(corpo, novoValor);

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.registrarInfoXmlAuxiliar();
			} else if (TipoImpressora == TIPO_SAT) {

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.escolherObj(raiz);

				opbase.inserirTag(corpo, novoValor);

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.fnGravarValorXML();
			}
		} catch (TelleviaException e) {
			throw new TelleviaException(Utils.D_RET_PONTEIRO_NULO, e.getMessage());
		}

		return D_RET_OK;
	}

	/**
	 * Returns the lower-case hexadecimal MD5 of operacao followed by the trimmed, accent-stripped
	 * entrada, encoded as UTF-8. The 16 digest bytes give 32 characters, with each byte
	 * zero-padded, so 0x0a becomes "0a". Any exception is swallowed and "" is returned.
	 */
	public String gerarMD5(String operacao, String entrada) {
		StringBuffer builder = new StringBuffer();

		try {
			StringBuilder bld = new StringBuilder().append(operacao).append(retirarAcentuacao(entrada.trim()));
			byte[] arrayDeByte = bld.toString().getBytes("UTF-8");
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(arrayDeByte);
			byte[] buffer = md5.digest();

			for (int i = 0; i < buffer.length; i++) {
				String hex = Integer.toHexString(0xff & buffer[i]);
				if (hex.length() == 1) {
					hex = "0" + hex;
				}
				builder.append(hex);
			}
		} catch (Exception e) {
		}

		return String.valueOf(builder);
	}

	/**
	 * Builds a root-less XML fragment with the framework version, platform, printer and the Wi-Fi
	 * MAC that WifiManager reports. The printer name comes from configuration only for NFC-e. With
	 * SAT enabled, the emitter CNPJ from the NFC-e configuration and the SAT brand are appended.
	 */
	public String gerarXmlInfo(Context context, int majorVersion, int minorVersion, int PatchVersion, int tipo) {

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = wifi.getConnectionInfo();
		String macAti = wi.getMacAddress();
		String impressora;

		if (tipo == Utils.TIPO_NFCE)
			impressora = pesquisarValor("CONFIGURACAO\\Impressora", tipo);
		else
			impressora = "TELLEVIA";

		if (pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1")) {
			String fabricanteSAT = "";

			fabricanteSAT = pesquisarValor("CONFIGURACAO\\marcaSAT", Utils.TIPO_SAT);

			return "<VersaoFramework>" + majorVersion + "." + minorVersion + "." + PatchVersion + "</VersaoFramework><Plataforma>Android</Plataforma><Impressora> " + impressora
					+ "</Impressora><MAC>" + macAti + "</MAC><CNPJEmissor>" + pesquisarValor("EMIT\\CNPJ", Utils.TIPO_NFCE) + "</CNPJEmissor><FabricanteSAT>" + fabricanteSAT
					+ "</FabricanteSAT>";
		} else {
			return "<VersaoFramework>" + majorVersion + "." + minorVersion + "." + PatchVersion + "</VersaoFramework><Plataforma>Android</Plataforma><Impressora>" + impressora
					+ "</Impressora><MAC>" + macAti + "</MAC>";
		}
	}

	/**
	 * Copies a configuration value into a caller-owned buffer, using the same key split and
	 * package dispatch as pesquisarValor. The buffer must be at least as long as the value; a
	 * shorter one throws ArrayIndexOutOfBoundsException, which is not converted. Slots past the
	 * value keep their content (NUL for a fresh array), which is why callers trim. tipoImpressora
	 * must be one of the three TIPO_ values, and framework exceptions come back with
	 * D_RET_ERRO_METODO.
	 */
	public static int retornarValorTag(String chavePesquisa, char[] retornoPesquisa, int tipoImpressora) throws TelleviaException {
		try {
			HashMap<String, String> hmPesquisa = identificaTagsReg(chavePesquisa);

			String raiz = hmPesquisa.get("INICIAL");
			String corpo = hmPesquisa.get("FINAL");

			char[] buffer = null;

			if (tipoImpressora == TIPO_NFCE) {

				Op_XmlAuxiliar.lerXmlAuxiliar();

				Op_Base opbase = Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			} else if (tipoImpressora == TIPO_NFSE) {

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			} else if (tipoImpressora == TIPO_SAT) {

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			}

			for (int i = 0; i < buffer.length; i++)
				retornoPesquisa[i] = buffer[i];

		} catch (TelleviaException e) {
			throw new TelleviaException(Utils.D_RET_ERRO_METODO, e.getMessage());
		}

		return Utils.D_RET_OK;
	}

	/**
	 * Returns the same lookup as a String. Each call runs lerXmlAuxiliar for the chosen package,
	 * so callers that look up values per line or per item repeat that work every time.
	 * tipoImpressora must be one of the three TIPO_ values. Framework exceptions are rethrown with
	 * their message only.
	 */
	public static String pesquisarValor(String chavePesquisa, int tipoImpressora) {
		try {

			HashMap<String, String> hmPesquisa = identificaTagsReg(chavePesquisa);

			String raiz = hmPesquisa.get("INICIAL");
			String corpo = hmPesquisa.get("FINAL");

			char[] buffer = null;

			if (tipoImpressora == TIPO_NFCE) {

				Op_XmlAuxiliar.lerXmlAuxiliar();

				Op_Base opbase = Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			} else if (tipoImpressora == TIPO_NFSE) {

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			} else if (tipoImpressora == TIPO_SAT) {

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.lerXmlAuxiliar();

				br.com.tellevia.framework.mobile.gne.sat.xml.Op_Base opbase = br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.escolherObj(raiz);

				buffer = opbase.pesquisarTag(corpo);
			}
			return String.valueOf(buffer);
		} catch (TelleviaException e) {
			throw new TelleviaException(e.getMessage());
		}
	}

	/**
	 * Splits a backslash-separated key into numbered parts. Backslashes become D_ASTERISCO and one
	 * more marker is appended, so each find returns one segment plus its marker: "A\B\C" gives
	 * "0"→A, "1"→B, "2"→C. Three or four parts are kept in full. Any other count keeps parts 0 and
	 * 1 only, and a single-part key throws IndexOutOfBoundsException.
	 */
	public static HashMap<String, String> identificaTags(String chavePesquisa) {
		HashMap<String, String> hmPesquisa = new HashMap<String, String>();
		List<String> matchList = new ArrayList<String>();

		// In Java source "\\" is one backslash at runtime, which is why keys are written in code
		// as "A\\B".
		String aux = chavePesquisa.replace("\\", D_ASTERISCO);
		aux = aux.concat(D_ASTERISCO);
		Pattern regex = Pattern.compile("(.*?)\\" + D_ASTERISCO + "(.*?)");
		Matcher regexMatcher = regex.matcher(aux);
		while (regexMatcher.find()) {
			String str = regexMatcher.group();
			matchList.add(str.replace(Utils.D_ASTERISCO, ""));
		}

		if (matchList.size() == 3) {
			hmPesquisa.put("0", matchList.get(0));
			hmPesquisa.put("1", matchList.get(1));
			hmPesquisa.put("2", matchList.get(2));
		} else if (matchList.size() == 4) {
			hmPesquisa.put("0", matchList.get(0));
			hmPesquisa.put("1", matchList.get(1));
			hmPesquisa.put("2", matchList.get(2));
			hmPesquisa.put("3", matchList.get(3));
		} else {
			hmPesquisa.put("0", matchList.get(0));
			hmPesquisa.put("1", matchList.get(1));
		}

		return hmPesquisa;
	}

	/**
	 * Reduces a key to INICIAL, the object that holds the tag, and FINAL, the tag name. FINAL is
	 * always the last segment. For two, three or four parts INICIAL is the segment just before the
	 * last; for one part, or five or more, it is segment 0. Examples: "CONFIGURACAO\HabilitarSAT"
	 * gives CONFIGURACAO and HabilitarSAT; "CONFIGURACAO\NT\VersaoNT" gives NT and VersaoNT;
	 * "IMPOSTO\ICMS\ICMS00\orig" gives ICMS00 and orig.
	 */
	public static HashMap<String, String> identificaTagsReg(String chavePesquisa) {
		HashMap<String, String> hmPesquisa = new HashMap<String, String>();
		List<String> matchList = new ArrayList<String>();

		String aux = chavePesquisa.replace("\\", D_ASTERISCO);
		aux = aux.concat(D_ASTERISCO);
		Pattern regex = Pattern.compile("(.*?)\\" + D_ASTERISCO + "(.*?)");
		Matcher regexMatcher = regex.matcher(aux);
		int count = 0;
		while (regexMatcher.find()) {
			String str = regexMatcher.group();
			matchList.add(str.replace(Utils.D_ASTERISCO, ""));
			count++;
		}

		if (matchList.size() == 3) {
			hmPesquisa.put("INICIAL", matchList.get(1));
		} else if (matchList.size() == 4) {
			hmPesquisa.put("INICIAL", matchList.get(2));
		} else {
			hmPesquisa.put("INICIAL", matchList.get(0));
		}
		// count equals the number of segments, so this always picks the last one.
		hmPesquisa.put("FINAL", matchList.get(count - 1));
		return hmPesquisa;
	}

	/**
	 * Replaces the file under external storage with the serialized document, then returns the
	 * document as a string from the same outputter. If anything in that attempt fails, the write
	 * is retried once under a fixed SD-card path; a failure there is rethrown with the cause's
	 * message.
	 */
	public static String gravarArquivoXml(String nomeArquivo, Document doc) {
		XMLOutputter xmlOutput = new XMLOutputter();
		try {

			try {
				File arq = new File(Environment.getExternalStorageDirectory(), nomeArquivo);

				if (!arq.exists()) {
					arq.createNewFile();
				} else {
					arq.delete();
					arq.createNewFile();
				}

				FileWriter writer = new FileWriter(arq);
				try {
					xmlOutput.output(doc, writer);
				} finally {
					writer.close();
				}

			} catch (Exception e) {

				File arq = new File("/storage/extSdCard", nomeArquivo);

				if (!arq.exists()) {
					arq.createNewFile();
				} else {
					arq.delete();
					arq.createNewFile();
				}

				FileWriter writer = new FileWriter(arq);
				try {
					xmlOutput.output(doc, writer);
				} finally {
					writer.close();
				}
			}

			return xmlOutput.outputString(doc);

		} catch (Exception e) {
			throw new TelleviaException("Erro ao gerar encerramento no xml." + e.getMessage());
		}
	}

	/**
	 * Uses the same write-and-fallback scheme, but the element first becomes the root of a new
	 * Document, which JDOM allows only for an element that has no parent.
	 */
	public static String gravarArquivoXml(Element e, String nomeArquivo) {
		XMLOutputter xmlOutput = new XMLOutputter();
		Document doc = new Document();
		try {

			try {
				File arq = new File(Environment.getExternalStorageDirectory(), nomeArquivo);

				if (!arq.exists()) {
					arq.createNewFile();
				} else {
					arq.delete();
					arq.createNewFile();
				}

				doc.setRootElement(e);

				xmlOutput.output(doc, new FileWriter(arq));
			} catch (Exception ee) {
				File arq = new File("/storage/extSdCard", nomeArquivo);

				if (!arq.exists()) {
					arq.createNewFile();
				} else {
					arq.delete();
					arq.createNewFile();
				}

				doc.setRootElement(e);

				xmlOutput.output(doc, new FileWriter(arq));
			}
			return xmlOutput.outputString(doc);

		} catch (Exception e2) {
			throw new TelleviaException("Erro ao gerar encerramento no xml: " + e2.getMessage());
		}
	}

	/**
	 * Deletes the file when it exists but cannot be read or written, or is empty. Every exception
	 * is swallowed, including the not-found one raised just above, so the caller learns nothing
	 * from the call itself.
	 */
	public static void verificaArqErro(String nomeArquivo) {
		File file;
		try {
			try {
				file = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
			} catch (Exception ee) {
				file = new File("/storage/extSdCard", nomeArquivo);
			}

			if (!file.exists())
				throw new TelleviaException(D_RET_ERRO_METODO, "Arquivo " + nomeArquivo + " nao existente");

			if (!file.canRead() || !file.canWrite() || file.length() == 0)
				file.delete();

		} catch (Exception e) {
		}
	}

	/**
	 * Writes arquivo to nomeArquivo + extensao. The folder is localArquivo when one is given ("./"
	 * counts as not given), otherwise the LocalArquivos setting of the chosen type (NFS-e reads
	 * "NFSe\LocalArquivos"), otherwise external storage. Returns 1 on success or -1 on an I/O
	 * error. TipoImpressora must be one of the three TIPO_ values; otherwise the file is null and
	 * the stream constructor throws.
	 */
	public static int fnGravarLocalArquivo(String arquivo, String nomeArquivo, String extensao, String localArquivo, int TipoImpressora) {

		File file;
		if (localArquivo.equals("./"))
			localArquivo = "";

		if (TipoImpressora == TIPO_NFCE) {
			if (localArquivo.isEmpty())
				localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

			if (localArquivo.equals("./"))
				localArquivo = "";

			if (localArquivo.isEmpty())
				file = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo + extensao);
			else
				file = new File(localArquivo, nomeArquivo + extensao);

		} else if (TipoImpressora == TIPO_NFSE) {
			if (localArquivo.isEmpty())
				localArquivo = pesquisarValor("NFSe\\LocalArquivos", TIPO_NFSE);

			if (localArquivo.equals("./"))
				localArquivo = "";

			if (localArquivo.isEmpty())
				file = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo + extensao);
			else
				file = new File(localArquivo, nomeArquivo + extensao);

		} else if (TipoImpressora == Utils.TIPO_SAT) {

			if (localArquivo.isEmpty())
				localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

			if (localArquivo.equals("./"))
				localArquivo = "";

			if (localArquivo.isEmpty())
				file = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo + extensao);
			else
				file = new File(localArquivo, nomeArquivo + extensao);
		} else
			file = null;

		int status = 1;

		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(arquivo.getBytes());
			out.close();
		} catch (IOException e) {
			status = -1;
		}

		return status;
	}

	/**
	 * Reads a whole file as UTF-8, using the same folder order as fnGravarLocalArquivo, except
	 * that blank folders also count as empty here. A missing file returns "", and a read failure
	 * throws without a code. TipoImpressora must be one of the three types.
	 */
	public static String fnLerLocalArquivo(String nomeArquivo, String localArquivo, int TipoImpressora) throws TelleviaException {
		File arquivo = null;

		String texto = "";

		if (localArquivo.equals("./"))
			localArquivo = "";

		if (TipoImpressora == Utils.TIPO_NFCE) {

			if (localArquivo.trim().isEmpty()) {
				localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

				if (localArquivo.equals("./"))
					localArquivo = "";
			}

			if (localArquivo.trim().isEmpty())
				arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
			else
				arquivo = new File(localArquivo, nomeArquivo);

		} else if (TipoImpressora == TIPO_NFSE) {

			if (localArquivo.trim().isEmpty()) {
				localArquivo = pesquisarValor("NFSe\\LocalArquivos", TIPO_NFSE);

				if (localArquivo.equals("./"))
					localArquivo = "";
			}

			if (localArquivo.trim().isEmpty())
				arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
			else
				arquivo = new File(localArquivo, nomeArquivo);

		} else if (TipoImpressora == Utils.TIPO_SAT) {

			if (localArquivo.trim().isEmpty()) {

				localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

				if (localArquivo.equals("./"))
					localArquivo = "";
			}

			if (localArquivo.trim().isEmpty())
				arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
			else
				arquivo = new File(localArquivo, nomeArquivo);
		}

		try {
			FileInputStream in = new FileInputStream(arquivo);
			byte[] buffer = new byte[(int) arquivo.length()];

			try {
				in.read(buffer);
				texto = new String(buffer, "UTF-8");
				in.close();
			} catch (Exception ee) {
				throw new TelleviaException("Erro na leitura");
			}

		} catch (FileNotFoundException e) {
		}
		return texto;
	}

	/**
	 * Resolves the File only, using the same folder rules, and does not check that the file
	 * exists. A framework exception during the configuration lookup is swallowed and null is
	 * returned, as it is for an unknown TipoImpressora.
	 */
	public static File fnLerLocalArquivoRetornaFile(String nomeArquivo, String localArquivo, int TipoImpressora) throws TelleviaException {
		File arquivo = null;

		try {
			if (localArquivo.equals("./"))
				localArquivo = "";

			if (TipoImpressora == Utils.TIPO_NFCE) {

				if (localArquivo.trim().isEmpty()) {
					localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

					if (localArquivo.equals("./"))
						localArquivo = "";
				}

				if (localArquivo.trim().isEmpty())
					arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
				else
					arquivo = new File(localArquivo, nomeArquivo);

			} else if (TipoImpressora == TIPO_NFSE) {

				if (localArquivo.trim().isEmpty()) {
					localArquivo = pesquisarValor("NFSe\\LocalArquivos", TIPO_NFSE);

					if (localArquivo.equals("./"))
						localArquivo = "";
				}

				if (localArquivo.trim().isEmpty())
					arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
				else
					arquivo = new File(localArquivo, nomeArquivo);

			} else if (TipoImpressora == Utils.TIPO_SAT) {

				if (localArquivo.trim().isEmpty()) {

					localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_SAT);

					if (localArquivo.equals("./"))
						localArquivo = "";
				}

				if (localArquivo.trim().isEmpty())
					arquivo = new File(Environment.getExternalStorageDirectory().toString(), nomeArquivo);
				else
					arquivo = new File(localArquivo, nomeArquivo);
			}

		} catch (TelleviaException e) {
		}
		return arquivo;
	}

	/**
	 * Parses xml and rewrites the file with it. When the text does not parse on its own, for
	 * example because it has several top-level elements, it is wrapped in an XML root first.
	 * cartaoSD chooses between a name under external storage and a literal path. Any failure,
	 * including a parse failure of the wrapped form, is rethrown with D_RET_ERRO_ARQUIVO.
	 */
	public void gravarArquivoTXTXml(String xml, String nomeArquivo, boolean cartaoSD) {
		SAXBuilder builder = new SAXBuilder();
		XMLOutputter xmlOutput = new XMLOutputter();

		try {
			Document doc;

			try {
				doc = (Document) builder.build(new StringReader(xml));
			} catch (Exception e) {
				doc = (Document) builder.build(new StringReader("<XML>" + xml + "</XML>"));
			}

			File arq = null;

			if (cartaoSD) {
				arq = new File(Environment.getExternalStorageDirectory(), nomeArquivo);
			} else {
				arq = new File(nomeArquivo);
			}

			if (!arq.exists()) {
				arq.createNewFile();
			} else {
				arq.delete();
				arq.createNewFile();
			}

			xmlOutput.output(doc, new FileWriter(arq));

		} catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao gerar arquivo " + nomeArquivo);
		}
	}

	/**
	 * Returns the Base64 SHA-1 of the normalized infNFe block; the 20 digest bytes encode to 28
	 * characters. The block runs from "<infNFe" to just before "<Signature", or to the end when
	 * there is no signature. Normalization adds the NF-e namespace to the opening tag, removes
	 * "</NFe>" and line breaks, turns nItem attribute quotes from single to double, and writes
	 * empty elements as an open tag directly followed by its close tag. Text without "<infNFe"
	 * makes substring throw, and every failure is rethrown with its message.
	 */
	public static String tratarDigValue(String xmlEnt) {
		try {
			String xmlFinal = "";

			Pattern pattern;
			Matcher matcher;

			int posSinalFechado = xmlEnt.indexOf("<Signature");
			int posSinalAbert = xmlEnt.indexOf("<infNFe");
			if (posSinalFechado != -1) {
				xmlFinal = xmlEnt.substring(posSinalAbert, posSinalFechado);
			} else {
				xmlFinal = xmlEnt.substring(posSinalAbert);
			}

			// The namespace is inserted as literal text, and only where "<infNFe" is followed by a
			// space.
			xmlFinal = xmlFinal.replace("<infNFe ", "<infNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" ");
			xmlFinal = xmlFinal.replace("</NFe>", "");
			xmlFinal = xmlFinal.replace("\n", "");
			xmlFinal = xmlFinal.replace("\r\n", "");

			// Each matcher scans the text as it was when the matcher was created, so replacements
			// made in xmlFinal do not disturb the scan.
			pattern = Pattern.compile("nItem='(.*?)'");
			matcher = pattern.matcher(xmlFinal);
			while (matcher.find()) {
				String Item = matcher.group();
				String newItem = Item.replace("'", "\"");
				xmlFinal = xmlFinal.replace(Item, newItem);
			}

			pattern = Pattern.compile("\\<(.*?)\\>");
			matcher = pattern.matcher(xmlFinal);
			while (matcher.find()) {
				// The tag name is the match with '<', '/', '>' and spaces removed. For a tag with
				// attributes this merges the name and the attributes, so only attribute-free tags
				// are rewritten: "<vDesc> </vDesc>" and "<vDesc />" both become "<vDesc></vDesc>".
				String tag = matcher.group().replace("<", "").replace("/", "").replace(">", "").replace(" ", "");

				if (!matcher.group().equals("</" + tag + ">")) {
					String OldTag = "<" + tag + "> </" + tag + ">";
					String rightTag = "<" + tag + "></" + tag + ">";

					xmlFinal = xmlFinal.replace(OldTag, rightTag);

					xmlFinal = xmlFinal.replace("<" + tag + " />", rightTag);

				}
			}

			// Carriage returns are removed only in this pass, after the empty-element rewrite.
			xmlFinal = xmlFinal.replace("\r", "");
			xmlFinal = xmlFinal.replace("\n", "");
			xmlFinal = xmlFinal.replace("\r\n", "");
			String calculado = "";

			byte[] hashSha1 = null;

			MessageDigest mDigest = MessageDigest.getInstance("SHA-1");

			mDigest.update(xmlFinal.getBytes("UTF-8"));

			hashSha1 = mDigest.digest();

			calculado = Base64.encode(hashSha1);

			return calculado;
		} catch (Exception erro) {
			throw new TelleviaException(erro.getMessage());
		}

	}

	/**
	 * Finds the first non-null line whose text before D_CERQUILHA equals tag and returns the text
	 * after it. A line of "TOTAL", the marker and "10.00" yields "10.00" for tag "TOTAL". The
	 * regex prefilter embeds tag without escaping, so regex characters in a tag change what it
	 * matches. No match gives "".
	 */
	public static String procurarTagPersistencia(String tag, String[] Texto) {
		int quantidadeLinhas = Texto.length;

		for (int i = 0; i < quantidadeLinhas; i++) {
			if ((Texto[i] != null) && (Texto[i].matches("(.*)" + tag + "(.*)"))) {
				String[] Aux = Texto[i].split(D_CERQUILHA);
				if ((Aux.length > 1) && (Aux[0].equals(tag))) {
					return Aux[1];
				} else
					continue;
			}
		}
		return "";
	}

	/**
	 * First appends the raw input to InfoCon.txt, then parses it and returns a map. XML holds the
	 * Base64-decoded DocXML, XMLEVEN the decoded DocEveXML of the first EventosItem when one
	 * exists, and CHAVE and COD the DocChaAcesso and DocSitCodigo texts. The Eventos element must
	 * exist even without items, or the lookup fails. Decoded bytes use the platform default
	 * charset, and every failure becomes the same read error.
	 */
	public HashMap<String, String> xmlBase64ParaUTF(String Entrada) {

		try {
			gerarArquivo(Entrada, "InfoCon.txt");
			SAXBuilder builder = new SAXBuilder();
			StringReader reader = new StringReader(Entrada);

			Document doc = builder.build(reader);

			Element raiz = doc.getRootElement();

			HashMap<String, String> mapa = new HashMap<String, String>();

			byte[] docXml64 = Base64.decode(raiz.getChild("DocXML").getText());

			if (raiz.getChild("Eventos").getChild("EventosItem") != null) {

				byte[] eventoXml64 = Base64.decode(raiz.getChild("Eventos").getChild("EventosItem").getChildText("DocEveXML"));

				mapa.put("XMLEVEN", new String(eventoXml64));
			}

			mapa.put("XML", new String(docXml64));
			mapa.put("CHAVE", raiz.getChildText("DocChaAcesso"));
			mapa.put("COD", raiz.getChildText("DocSitCodigo"));

			return mapa;
		} catch (Exception erro) {
			throw new TelleviaException("Erro ao ler DocXML");
		}
	}

	/**
	 * Returns five strings: 0 is the decoded document; 1 is the part from "<protNFe versao=" up
	 * to, but not including, "</nfeProc>"; 2 is the access key; 3 is the event XML or null; 4 is
	 * the status code. Both markers must be present, otherwise substring throws and the read error
	 * is raised.
	 */
	public String[] separarXmlRet64(String xmlBase64) {

		try {
			String[] retorno = new String[5];
			HashMap<String, String> valoresRetorno = xmlBase64ParaUTF(xmlBase64);

			retorno[0] = valoresRetorno.get("XML");

			retorno[2] = valoresRetorno.get("CHAVE");

			retorno[3] = valoresRetorno.get("XMLEVEN");

			retorno[4] = valoresRetorno.get("COD");

			int posAbert = retorno[0].indexOf("<protNFe versao=");
			int posFechado = retorno[0].indexOf("</nfeProc>");

			retorno[1] = retorno[0].substring(posAbert, posFechado);

			return retorno;
		} catch (Exception erro) {
			throw new TelleviaException("Erro ao ler DocXML");
		}
	}

	/**
	 * Decodes a Base64 document and returns 0, the decoded text; 1, the protNFe part for the
	 * configured version; and 2, the access key. A stored VersaoNT of 15002 is matched as "3.10"
	 * and 400 as "4.00"; any other value is used as written. Slots 1 and 2 stay null when either
	 * marker is missing, and preencherInfoRetWS checks for that before it uses slot 2.
	 */
	public String[] XmlBase64ParaUtf_Completo(String xmlBase64) {
		String[] retorno = new String[3];
		try {

			byte[] decode64 = Base64.decode(xmlBase64);
			retorno[0] = new String(decode64);

			String versao = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", TIPO_NFCE);

			if (versao.equals("15002"))
				versao = "3.10";

			else if (versao.equals("400"))
				versao = "4.00";

			int posAbert = retorno[0].indexOf("<protNFe versao=\"" + versao + "\">");
			int posFechado = retorno[0].indexOf("</nfeProc>");

			if ((posAbert != -1) && (posFechado != -1)) {

				retorno[1] = retorno[0].substring(posAbert, posFechado);

				// The key is the text between the first Id=" and the first version attribute that
				// closes a tag, with the NFe prefix and all quotes removed.
				int posChave = retorno[0].indexOf("Id=\"");
				int posFinalChave = retorno[0].indexOf("versao=\"" + versao + "\">");

				retorno[2] = retorno[0].substring(posChave, posFinalChave);
				retorno[2] = retorno[2].replace("Id=\"NFe", "");
				retorno[2] = retorno[2].replace("\"", "");
			}
			return retorno;

		} catch (TelleviaException erro) {
			throw new TelleviaException(Utils.D_RET_ERRO_ABERTURA, "Erro ao ler DocXML");
		}
	}

	/**
	 * Renders receipt text to a PDF 400 points wide and as tall as its lines need: 40 lines give
	 * 1200 points for GERAR_PAGAMENTO and 800 otherwise. Each line becomes a paragraph, except
	 * that a line containing "QRCODE" is replaced by a centred QR image of xmlQrCode. The file
	 * goes to the NFC-e LocalArquivos folder, or to external storage when that is blank. Every
	 * exception is swallowed, so a failure reports no error and may leave no file.
	 */
	public static void gerarPdf(String TextoVenda, String nomeArquivo, String xmlQrCode, int operacao) {
		int altura;

		try {
			// The "\\n" pattern is the regex for a newline, so any carriage returns stay inside
			// the lines.
			String[] linhas = TextoVenda.split("\\n");
			int tam = linhas.length;

			if (operacao == GERAR_PAGAMENTO) {
				altura = linhas.length * 30;
			} else {
				altura = linhas.length * 20;
			}

			com.itextpdf.text.Document document = new com.itextpdf.text.Document(new Rectangle(400, altura));

			String localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);
			File arquivoPdf = null;

			if (localArquivo.trim().isEmpty()) {
				arquivoPdf = new File(Environment.getExternalStorageDirectory(), nomeArquivo + ".pdf");
			} else {
				arquivoPdf = new File(localArquivo, nomeArquivo + ".pdf");
			}

			FileOutputStream out = new FileOutputStream(arquivoPdf);
			Font fonte = FontFactory.getFont("Consolas", 10);
			PdfWriter.getInstance(document, out);

			document.open();
			document.addTitle("Danfe NFCe");
			document.addCreationDate();
			document.addAuthor("Tellevia Mobile Framework");
			Paragraph paragrafo;
			for (int i = 0; i < linhas.length; i++) {
				if (!linhas[i].contains("QRCODE")) {
					paragrafo = new Paragraph(linhas[i], fonte);
					// Lines of 48 to 56 characters are justified to both margins.
					if ((linhas[i].length() > 47) && (linhas[i].length() < 57))
						paragrafo.setAlignment(Paragraph.ALIGN_JUSTIFIED_ALL);

					// For operation 9, a blank line is replaced by a paragraph holding a newline
					// instead of an empty paragraph.
					if ((operacao == 9) && (paragrafo.isEmpty()))
						document.add(new Paragraph("\n"));
					else
						document.add(paragrafo);
				} else {
					BarcodeQRCode qrcode = new BarcodeQRCode(xmlQrCode, 6, 6, null);
					Image imagemQrCode = qrcode.getImage();

					imagemQrCode.setAlignment(Image.ALIGN_CENTER);
					document.add(imagemQrCode);
				}
			}

			document.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Writes a pretty-printed XML document to a coloured PDF. Markup characters are blue, element
	 * and attribute names red, and quoted values and text content use the default font. Everything
	 * before the first carriage return, which is the declaration line given JDOM's default CRLF
	 * line ending, is blue. Each carriage return starts a new paragraph, and exceptions are
	 * swallowed.
	 */
	public static void gerarPdf(String xml, String nomeArquivo) {

		try {
			com.itextpdf.text.Document document = new com.itextpdf.text.Document();
			String localArquivo = pesquisarValor("CONFIGURACAO\\LocalArquivos", TIPO_NFCE);

			File arquivoPdf = null;

			int cont = 0;
			boolean aspas = false;
			boolean conteudo = false;
			boolean isConteudo = false;

			if (localArquivo.trim().isEmpty()) {
				arquivoPdf = new File(Environment.getExternalStorageDirectory(), nomeArquivo + ".pdf");
			} else {
				arquivoPdf = new File(localArquivo, nomeArquivo + ".pdf");
			}

			FileOutputStream out = new FileOutputStream(arquivoPdf);
			Font fonte = FontFactory.getFont("Consolas", 10);
			Font fonteTag = FontFactory.getFont("Consolas", 10, BaseColor.BLUE);
			Font fonteConteudo = FontFactory.getFont("Consolas", 10, BaseColor.RED);

			SAXBuilder sb = new SAXBuilder();
			StringReader strReader = new StringReader(xml);
			org.jdom2.Document doc = sb.build(strReader);
			XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
			String xmlFormatado = xmlOut.outputString(doc);

			PdfWriter.getInstance(document, out);

			document.open();
			document.addTitle("Danfe NFCe");
			document.addCreationDate();
			document.addAuthor("Tellevia Mobile Framework");

			// colore tags, atributos e conteúdo do XML formatado
			char[] codXmlChar = xmlFormatado.toCharArray();
			for (int i = 0; i < codXmlChar.length; i++) {
				String caractereAt = String.valueOf(codXmlChar[i]);
				// The flags track where the scan is: aspas while inside quotes, and isConteudo
				// after a '>' until the next '<'.
				if (caractereAt.equals("\r")) {
					cont++;
					document.add(new Paragraph());
				} else if (cont == 0) {
					document.add(new Chunk(caractereAt, fonteTag));
				} else if ((caractereAt.equals("\"")) && (aspas)) {
					aspas = false;
					document.add(new Chunk(caractereAt, fonte));
				} else if (caractereAt.equals("\"")) {
					aspas = true;
					document.add(new Chunk(caractereAt, fonte));
				} else if (caractereAt.equals("<")) {
					document.add(new Chunk(caractereAt, fonteTag));
					conteudo = true;
					isConteudo = false;
				} else if ((caractereAt.equals(">")) && (conteudo)) {
					document.add(new Chunk(caractereAt, fonteTag));
					conteudo = true;
					isConteudo = true;
				} else if (caractereAt.equals("/")) {
					document.add(new Chunk(caractereAt, fonteTag));
				} else if (aspas) {
					document.add(new Chunk(caractereAt, fonte));
				} else if ((conteudo) && (!isConteudo)) {
					document.add(new Chunk(caractereAt, fonteConteudo));
				} else if ((conteudo) && (isConteudo)) {
					document.add(new Chunk(caractereAt, fonte));
				}

			}
			document.close();

		} catch (Exception e) {
			e.getMessage();
		}

	}

	/**
	 * Maps a payment code to its label. The String overload below reverses these labels, so
	 * indicesPagamento(indicesPagamento(3)) is 3.
	 */
	protected static String indicesPagamento(int cod_pagamento) {

		String formaPagamento;

		switch (cod_pagamento) {

		case 1:
			formaPagamento = "Dinheiro";
			break;

		case 2:
			formaPagamento = "Cheque";
			break;

		case 3:
			formaPagamento = "Cartão de Crédito";
			break;

		case 4:
			formaPagamento = "Cartão de Débito";
			break;

		case 5:
			formaPagamento = "Crédito Loja";
			break;

		case 10:
			formaPagamento = "Vale Alimentação";
			break;

		case 11:
			formaPagamento = "Vale Refeição";
			break;

		case 12:
			formaPagamento = "Vale presente";
			break;

		case 13:
			formaPagamento = "Vale combustível";
			break;

		case 14:
			formaPagamento = "Duplicata Mercantil";
			break;

		case 15:
			formaPagamento = "Boleto Bancário";
			break;

		case 90:
			formaPagamento = "Sem pagamento";
			break;

		// 99 shares the default branch, so 99 and every unlisted code read "Outros".
		case 99:
		default:
			formaPagamento = "Outros";
			break;
		}
		return formaPagamento;
	}

	/**
	 * Upper-cases the label, using the default locale, and compares it with the upper-case forms
	 * of the labels above. An unknown label gives 99, the same as "Outros".
	 */
	public static int indicesPagamento(String cod_pagamento) {

		String pago = cod_pagamento.toUpperCase();

		if (pago.equals("DINHEIRO"))
			return 1;
		else if (pago.equals("CHEQUE"))
			return 2;
		else if (pago.equals("CARTÃO DE CRÉDITO"))
			return 3;
		else if (pago.equals("CARTÃO DE DÉBITO"))
			return 4;
		else if (pago.equals("CRÉDITO LOJA"))
			return 5;
		else if (pago.equals("VALE ALIMENTAÇÃO"))
			return 10;
		else if (pago.equals("VALE REFEIÇÃO"))
			return 11;
		else if (pago.equals("VALE PRESENTE"))
			return 12;
		else if (pago.equals("VALE COMBUSTÍVEL"))
			return 13;
		else if (pago.equals("DUPLICATA MERCANTIL"))
			return 14;
		else if (pago.equals("BOLETO BANCÁRIO"))
			return 15;
		else if (pago.equals("SEM PAGAMENTO"))
			return 90;
		else if (pago.equals("OUTROS"))
			return 99;

		return 99;

	}

	/**
	 * Sends the Danfe argument as a plain-text message with a fixed subject. Settings go into the
	 * JVM-wide system properties, and Session.getDefaultInstance returns the first default session
	 * created in the process; host, port and credentials are still passed to connect on every
	 * call. The port must be numeric, otherwise NumberFormatException escapes uncaught. Messaging
	 * failures are printed and rethrown with D_RET_ERRO_CONEXAO, and the transport is closed in
	 * both cases.
	 */
	public static void sendEmail(final String emailCliente, String Danfe, String mailSMTPHost, String mailSMTPUser, String mailSMTPPassword, String mailSMTPPort) {

		final String username = mailSMTPUser;
		final String password = mailSMTPPassword;

		Properties props = System.getProperties();

		props.put("mail.smtp.host", mailSMTPHost);
		props.put("mail.user", username);
		props.put("mail.password", password);
		props.put("mail.smtp.port", mailSMTPPort);
		props.put("mail.smtps.auth", "true");

		Session session = Session.getDefaultInstance(props);
		session.setDebug(false);

		try {
			MimeMessage msg = new MimeMessage(session);

			InternetAddress addressFrom = new InternetAddress(username);
			msg.setFrom(addressFrom);

			InternetAddress addressTo = new InternetAddress(emailCliente);
			msg.addRecipient(Message.RecipientType.TO, addressTo);

			String subject = "NFC-e Tellevia";
			msg.setSubject(subject);

			String text = Danfe;
			msg.setText(text);

			Transport transport = session.getTransport("smtp");
			try {
				transport.connect(mailSMTPHost, Integer.valueOf(mailSMTPPort), username, password);

				transport.sendMessage(msg, msg.getAllRecipients());
			} finally {
				transport.close();
			}

		} catch (MessagingException e) {
			e.printStackTrace();
			throw new TelleviaException(D_RET_ERRO_CONEXAO, "Erro ao enviar email: " + e.getMessage());
		}

	}

	/**
	 * Copies a web-service response into retWS and indicesInfoEst, and writes some values back to
	 * configuration. For operacao 1 or 2, the response must be one XML document whose root
	 * children are matched by name. For any other operacao, the access key comes from
	 * configuration instead. A non-empty DocXMLBase64 is saved as a PDF when SalvarXMLPDF is "1".
	 * Every failure is rethrown with D_RET_ERRO_ARQUIVO.
	 */
	public void preencherInfoRetWS(String xmlRetornado, int operacao, int tipo) throws TelleviaException {
		String auxChaveNFe;

		try {
			if ((operacao != 1) && (operacao != 2)) {
				auxChaveNFe = pesquisarValor("NFCE\\ChaveAcesso", TIPO_NFCE);
				retWS[2] = auxChaveNFe.trim();

				SAXBuilder builder = new SAXBuilder();
				// The wrapper root lets a response made of several sibling elements parse as one
				// document.
				StringReader in = new StringReader("<migrate>" + xmlRetornado + "</migrate>");
				Document doc_migrate = builder.build(in);
				Element migrate = doc_migrate.getRootElement();

				for (Element elem_migrate : migrate.getChildren()) {
					if (elem_migrate.getName().equals("DocProtocolo")) {
						// In this branch DocProtocolo also goes into indicesInfoEst[4], while
						// digest and authorization-time elements are not read.
						retWS[1] = elem_migrate.getText();
						indicesInfoEst[4] = elem_migrate.getText();

					} else if (elem_migrate.getName().equals("LinkXML")) {
						retWS[4] = elem_migrate.getText();
					} else if (elem_migrate.getName().equals("Situacao")) {
						retWS[5] = elem_migrate.getChildText("SitDescricao");
						retWS[9] = elem_migrate.getChildText("SitCodigo");

					}
				}
			} else {

				SAXBuilder builder = new SAXBuilder();
				StringReader in = new StringReader(xmlRetornado);
				Document doc = builder.build(in);
				Element cteProc = doc.getRootElement();

				for (Element el : cteProc.getChildren()) {
					if (el.getName().equals("DocDigestValue")) {
						retWS[0] = el.getText();
						indicesInfoEst[7] = el.getText();
					} else if (el.getName().equals("DocProtocolo")) {
						// An empty protocol is also written back, as "", so a blank response
						// clears the stored protocol.
						if (!el.getText().trim().isEmpty()) {
							retWS[1] = el.getText();
							indicesInfoEst[4] = el.getText();
							RegAlterarValor("NFCE\\ProtocoloAutorizacao", retWS[1], TIPO_NFCE);
						} else {
							retWS[1] = "";
							indicesInfoEst[4] = "";
							RegAlterarValor("NFCE\\ProtocoloAutorizacao", "", TIPO_NFCE);
						}

					} else if (el.getName().equals("DocChaAcesso")) {
						if (!el.getText().equals("")) {
							retWS[2] = el.getText();
							// The key is written with the caller's tipo, while the protocol above
							// always goes to the NFC-e configuration.
							RegAlterarValor("NFCE\\ChaveAcesso", retWS[2], tipo);
						}

					} else if (el.getName().equals("DocDhAut")) {
						retWS[3] = el.getText();
						indicesInfoEst[6] = el.getText();

					} else if (el.getName().equals("Situacao")) {
						retWS[5] = el.getChildText("SitDescricao");

						retWS[9] = el.getChildText("SitCodigo");

						// Children are handled in document order, so DocProtocolo must come before
						// Situacao for code 101 to copy the protocol into slot 8.
						if (retWS[9].equals("101")) {
							indicesInfoEst[8] = indicesInfoEst[4];
						}
					} else if (el.getName().equals("DocSitCodigo")) {

						retWS[9] = el.getText();

					} else if (el.getName().equals("DocSitDescricao")) {
						retWS[5] = el.getText();
					} else if (el.getName().equals("DocXMLBase64")) {
						if (!el.getValue().equals("")) {
							// The PDF is built only when a key could be extracted, and it is named
							// with the key plus "_XML".
							String ok = pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", tipo);
							if (ok.equals("1")) {
								String[] parametros = XmlBase64ParaUtf_Completo(el.getValue());

								if (parametros[2] != null) {
									gerarPdf(parametros[0], parametros[2] + "_XML");
								}
							}
						}
					} else if (el.getName().equals("DocXMLLink")) {
						// The XML link is stored only for NFS-e, under NFSe\xml.
						if (tipo == TIPO_NFSE)
							RegAlterarValor("NFSe\\xml", el.getText(), TIPO_NFSE);
					}
				}
			}
			// Written last, from totalInfoEst, in both branches; 12.5 is stored as "12.5".
			indicesInfoEst[1] = String.valueOf(totalInfoEst);
		} catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler retorno WebService [ " + e.getMessage() + " ]");
		}
	}

	/**
	 * Loads the SAT result file named after the configured query key, with "AD" in front when
	 * CopiaSeguranca is "2", and fills indicesInfoEstSAT: 1 nCFe, 2 nserieSAT, 3 date and time, 4
	 * Id without "CFe", 5 QR text, 6 vCFe. Without a configured folder, the fixed SD-card path is
	 * tried before external storage. The root's first child is treated as the document, and its
	 * ide, dest and total elements must exist. Every failure is rethrown with D_RET_ERRO.
	 */
	public void preencherInfoRetSAT() {
		try {

			SAXBuilder builder;
			Document doc = null;
			String chave;
			String nomeArquivo;

			chave = pesquisarValor("CONFIGURACAO\\chaveConsulta", Utils.TIPO_SAT);

			if ((pesquisarValor("CONFIGURACAO\\CopiaSeguranca", Utils.TIPO_SAT).equals("2"))) {
				nomeArquivo = "AD" + chave + ".xml";
			} else {
				nomeArquivo = chave + ".xml";
			}

			if (fnTaVazio(nomeArquivo)) {
				throw new Exception("Arquivo nao encontrado");
			} else {
				builder = new SAXBuilder();

				String localArq = pesquisarValor("CONFIGURACAO\\LocalArquivos", Utils.TIPO_SAT);

				if (localArq.trim().isEmpty()) {
					try {
						doc = (Document) builder.build(new File("/storage/extSdCard", nomeArquivo));
					} catch (Exception e) {
						doc = (Document) builder.build(new File(Environment.getExternalStorageDirectory(), nomeArquivo));

					}
				} else {
					try {
						doc = builder.build(new File(localArq, nomeArquivo));
					} catch (Exception e) {
						doc = builder.build(new File(localArq, nomeArquivo));
					}
				}
			}

			Element raiz = doc.getRootElement();
			List<Element> raizCfe = raiz.getChildren();

			Element elementoCfe = raizCfe.get(0);

			Element ide = elementoCfe.getChild("ide");
			String nCfe = ide.getChildText("nCFe");
			String serieSat = ide.getChildText("nserieSAT");

			String dEmi = ide.getChildText("dEmi");
			// dEmi is read as eight digits (year, month, day) and printed as day/month/year. hEmi
			// is read as six digits, so "143005" becomes "14:30:05". Shorter values make substring
			// throw.
			String dataSat = dEmi.substring(6, 8) + "/" + dEmi.substring(4, 6) + "/" + dEmi.substring(0, 4);
			String hEmi = ide.getChildText("hEmi");
			String horaSat = hEmi.substring(0, 2) + ":" + hEmi.substring(2, 4) + ":" + hEmi.substring(4, 6);

			String Id = elementoCfe.getAttributeValue("Id").replace("CFe", "");

			String assinatura = ide.getChildText("assinaturaQRCODE");

			Element dest = elementoCfe.getChild("dest");

			String cpfDestinatario = null;
			String cnpjDestinatario = null;

			// CNPJ is checked second but takes precedence when the QR text is built.
			if (dest.getChild("CPF") != null)
				cpfDestinatario = dest.getChildText("CPF");

			if (dest.getChild("CNPJ") != null)
				cnpjDestinatario = dest.getChildText("CNPJ");

			String total = elementoCfe.getChild("total").getChildText("vCFe");

			// The QR text fields are separated by '|': the Id, the date and time digits, the
			// total, then the destination CNPJ or, failing that, the CPF, then the QR signature.
			// With neither document, the signature follows the total directly.
			String qrCode = "CFe" + Id + "|" + dEmi + hEmi + "|" + total + "|";

			if (cnpjDestinatario != null)
				qrCode += cnpjDestinatario + "|";
			else if (cpfDestinatario != null)
				qrCode += cpfDestinatario + "|";

			qrCode += assinatura;

			indicesInfoEstSAT[1] = nCfe;
			indicesInfoEstSAT[2] = serieSat;
			indicesInfoEstSAT[3] = dataSat + "-" + horaSat;
			indicesInfoEstSAT[4] = Id;
			indicesInfoEstSAT[5] = qrCode;
			indicesInfoEstSAT[6] = total;

		} catch (Exception e) {
			throw new TelleviaException(D_RET_ERRO, e.getMessage());
		}
	}

	/**
	 * Passes the text, with this instance's origin tag, to the shared logger instance.
	 */
	protected void log(int level, String texto) {
		TelleviaLogger.getReference().log(level, originLog, texto);
	}

	/**
	 * Rounds or truncates to valorDecimais places depending on the active configuration: the SAT
	 * rule PROD\indRegra when SAT is enabled, otherwise the NFC-e ArredondarTruncar setting. "a",
	 * in either case, rounds; any other non-empty value truncates; an empty value throws
	 * D_RET_PONTEIRO_NULO.
	 */
	public static double arredondarTruncar(double valor, int valorDecimais) {
		String arredondar;

		if (pesquisarValor("CONFIGURACAO\\HabilitarSAT", Utils.TIPO_NFCE).equals("1"))
			arredondar = pesquisarValor("PROD\\indRegra", Utils.TIPO_SAT);
		else
			arredondar = pesquisarValor("CONFIGURACAO\\ArredondarTruncar", TIPO_NFCE);

		if (!arredondar.isEmpty()) {
			if (arredondar.equalsIgnoreCase("a")) {
				// Rounding uses NumberFormat's default half-even mode. Locale.ROOT groups
				// thousands with commas, so 1234.567 at 2 places formats as "1,234.57", becomes
				// "1.234.57" after the replace, and is reduced below to "1234.57".
				NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ROOT);
				formatter.setMinimumFractionDigits(valorDecimais);
				formatter.setMaximumFractionDigits(valorDecimais);
				String output = formatter.format(valor);

				if (output.contains(","))
					output = output.replace(",", ".");

				int count = 0;
				for (int i = 0; i < (output.length() - 1); i++) {
					if (output.charAt(i) == '.')
						count++;
				}

				// mantém apenas o último ponto como separador decimal
				if (count > 1) {
					String temp = "";
					String last = "";

					// Builds the kept characters in reverse order, so the second loop turns them
					// back around.
					int i = output.length() - 1;

					boolean pontoBoll = true;
					while (i >= 0) {
						if (output.charAt(i) == '.') {
							if (pontoBoll) {
								last += output.charAt(i);

								pontoBoll = false;
							}
						} else {
							last += output.charAt(i);
						}
						i--;
					}

					for (i = (last.length() - 1); i >= 0; i--) {
						temp += last.charAt(i);
					}

					output = temp;

				}

				return Double.valueOf(output.trim());
			} else {
				// decimais ends up as 10 raised to valorDecimais, but never below 10, so 0 places
				// behaves like 1.
				int decimais = 10;

				for (int i = 1; i < valorDecimais; i++) {
					decimais *= 10;
				}

				double dividendo = decimais;

				// Scaling and then formatting to two places before cutting absorbs binary error.
				// 0.29 × 100 is 28.999999999999996, which formats as "29.00" and gives 0.29 rather
				// than 0.28. 12.3456 at 2 places gives 1234.56, cut to 1234, so 12.34. The cast
				// truncates toward zero, so -1.239 gives -1.23, and the scaled value must fit in
				// an int. The replace handles locales that format with a comma, such as the one
				// fnFormatarMoeda sets.
				String aux = String.format("%.2f", (valor * dividendo));
				aux = aux.replace(",", ".");

				return (int) Double.parseDouble(aux) / dividendo;
			}
		} else
			throw new TelleviaException(D_RET_PONTEIRO_NULO, "Valor da tag 'CONFIGURACAO\\ArredondarTruncar' nao pode estar vazio");
	}

	/**
	 * Finds the first ICMS group with a non-empty orig, checked in the fixed order 00, 10, 20, 30,
	 * 40, 51, 60, 70, 90, Part, ST, SN101, SN102, SN201, SN202, SN500, SN900, and passes that
	 * group's stored fields to the matching NFCe method. Later groups are ignored even if they are
	 * also configured. The probe buffers hold two characters, so a longer orig throws; field
	 * buffers hold twenty. With no group configured, the sale is refused with an exception.
	 */
	public static void fnProcuraImpostoGNE_ICMS(NFCe instGNE, String aliquota) {

		char[] ICMS00 = new char[2];
		char[] ICMS10 = new char[2];
		char[] ICMS20 = new char[2];
		char[] ICMS30 = new char[2];
		char[] ICMS40 = new char[2];
		char[] ICMS51 = new char[2];
		char[] ICMS60 = new char[2];
		char[] ICMS70 = new char[2];
		char[] ICMS90 = new char[2];
		char[] ICMSPart = new char[2];
		char[] ICMSST = new char[2];
		char[] ICMSSN101 = new char[2];
		char[] ICMSSN102 = new char[2];
		char[] ICMSSN201 = new char[2];
		char[] ICMSSN202 = new char[2];
		char[] ICMSSN500 = new char[2];
		char[] ICMSSN900 = new char[2];

		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS00\\orig", ICMS00, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\orig", ICMS10, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\orig", ICMS20, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\orig", ICMS30, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS40\\orig", ICMS40, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\orig", ICMS51, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS60\\orig", ICMS60, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\orig", ICMS70, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\orig", ICMS90, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\orig", ICMSPart, Utils.TIPO_NFCE);

		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\orig", ICMSST, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN101\\orig", ICMSSN101, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN102\\orig", ICMSSN102, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\orig", ICMSSN201, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\orig", ICMSSN202, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN500\\orig", ICMSSN500, Utils.TIPO_NFCE);
		Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\orig", ICMSSN900, Utils.TIPO_NFCE);

		if (!String.valueOf(ICMS00).trim().isEmpty()) {
			char[] orig00 = new char[20];
			char[] CST00 = new char[20];
			char[] modBC00 = new char[20];

			String[] icms = new String[4];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS00\\orig", orig00, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(orig00).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS00\\CST", CST00, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(CST00).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS00\\modBC", modBC00, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(modBC00).trim();

			// aliquota sits at index 3 here and in ICMS10, but at index 4 in the groups that also
			// carry pRedBC: 20, 51, 70, 90, Part and SN900.
			icms[3] = aliquota;

			instGNE.fnConfigIcms00(icms);
		} else if (!String.valueOf(ICMS10).trim().isEmpty()) {
			char[] orig10 = new char[20];
			char[] CST10 = new char[20];
			char[] modBC10 = new char[20];
			char[] modBCST10 = new char[20];
			char[] pMVAST10 = new char[20];
			char[] pRedBCST10 = new char[20];
			char[] vBCST10 = new char[20];
			char[] pICMSST10 = new char[20];

			String[] icms = new String[9];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\orig", orig10, Utils.TIPO_NFCE);
			String auxOrig10 = String.valueOf(orig10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\CST", CST10, Utils.TIPO_NFCE);
			String auxCST10 = String.valueOf(CST10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\modBC", modBC10, Utils.TIPO_NFCE);
			String auxModBC10 = String.valueOf(modBC10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\modBCST", modBCST10, Utils.TIPO_NFCE);
			String auxModBCST10 = String.valueOf(modBCST10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\pMVAST", pMVAST10, Utils.TIPO_NFCE);
			String auxPMVAST10 = String.valueOf(pMVAST10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\pRedBCST", pRedBCST10, Utils.TIPO_NFCE);
			String auxPRedBCST10 = String.valueOf(pRedBCST10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\vBCST", vBCST10, Utils.TIPO_NFCE);
			String auxVBCST10 = String.valueOf(vBCST10).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS10\\pICMSST", pICMSST10, Utils.TIPO_NFCE);
			String auxPICMSST10 = String.valueOf(pICMSST10).trim();

			icms[0] = auxOrig10;
			icms[1] = auxCST10;
			icms[2] = auxModBC10;
			icms[3] = aliquota;
			icms[4] = auxModBCST10;
			icms[5] = auxPMVAST10;
			icms[6] = auxPRedBCST10;
			icms[7] = auxVBCST10;
			icms[8] = auxPICMSST10;

			instGNE.fnConfigIcms10(icms);
		} else if (!String.valueOf(ICMS20).trim().isEmpty()) {
			char[] orig20 = new char[20];
			char[] CST20 = new char[20];
			char[] modBC20 = new char[20];
			char[] pRedBC20 = new char[20];
			char[] vICMSDeson20 = new char[20];
			char[] motDesICMS20 = new char[20];

			String[] icms = new String[7];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\orig", orig20, Utils.TIPO_NFCE);
			String auxOrig20 = String.valueOf(orig20).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\CST", CST20, Utils.TIPO_NFCE);
			String auxCST20 = String.valueOf(CST20).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\modBC", modBC20, Utils.TIPO_NFCE);
			String auxModBC20 = String.valueOf(modBC20).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\pRedBC", pRedBC20, Utils.TIPO_NFCE);
			String auxPRedBC20 = String.valueOf(pRedBC20).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\vICMSDeson", vICMSDeson20, Utils.TIPO_NFCE);
			String auxVICMSDeson20 = String.valueOf(vICMSDeson20).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS20\\motDesICMS", motDesICMS20, Utils.TIPO_NFCE);
			String auxMotDesICMS20 = String.valueOf(motDesICMS20).trim();

			icms[0] = auxOrig20;
			icms[1] = auxCST20;
			icms[2] = auxModBC20;
			icms[3] = auxPRedBC20;
			icms[4] = aliquota;
			icms[5] = auxVICMSDeson20;
			icms[6] = auxMotDesICMS20;

			instGNE.fnConfigIcms20(icms);
		} else if (!String.valueOf(ICMS30).trim().isEmpty()) {
			// ICMS30 carries no aliquota, like 40, 60, ST and every SN group except SN900; its
			// array holds stored values only.
			char[] orig30 = new char[20];
			char[] cst30 = new char[20];
			char[] modBCST30 = new char[20];
			char[] pMVAST30 = new char[20];
			char[] pRedBCST30 = new char[20];
			char[] vBCST30 = new char[20];
			char[] pICMSST30 = new char[20];
			char[] vICMSDeson30 = new char[20];
			char[] motDesICMS30 = new char[20];

			String[] icms = new String[9];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\orig", orig30, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(orig30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\CST", cst30, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(cst30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\modBCST", modBCST30, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(modBCST30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\pMVAST", pMVAST30, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(pMVAST30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\pRedBCST", pRedBCST30, Utils.TIPO_NFCE);
			icms[4] = String.valueOf(pRedBCST30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\vBCST", vBCST30, Utils.TIPO_NFCE);
			icms[5] = String.valueOf(vBCST30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\pICMSST", pICMSST30, Utils.TIPO_NFCE);
			icms[6] = String.valueOf(pICMSST30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\vICMSDeson", vICMSDeson30, Utils.TIPO_NFCE);
			icms[7] = String.valueOf(vICMSDeson30).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS30\\motDesICMS", motDesICMS30, Utils.TIPO_NFCE);
			icms[8] = String.valueOf(motDesICMS30).trim();

			instGNE.fnConfigIcms30(icms);
		} else if (!String.valueOf(ICMS40).trim().isEmpty()) {
			char[] orig40 = new char[20];
			char[] cst40 = new char[20];
			char[] vICMSDeson40 = new char[20];
			char[] motDesICMS40 = new char[20];

			String[] icms = new String[4];

			retornarValorTag("IMPOSTO\\ICMS\\ICMS40\\orig", orig40, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(orig40).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS40\\CST", cst40, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(cst40).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS40\\vICMSDeson", vICMSDeson40, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(vICMSDeson40).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS40\\motDesICMS", motDesICMS40, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(motDesICMS40).trim();

			instGNE.fnConfigIcms40(icms);
		} else if (!String.valueOf(ICMS51).trim().isEmpty()) {
			char[] orig51 = new char[20];
			char[] cst51 = new char[20];
			char[] modBC51 = new char[20];
			char[] pRedBC51 = new char[20];
			char[] vICMSOp51 = new char[20];
			char[] pDif51 = new char[20];
			char[] vICMSDif51 = new char[20];

			String[] icms = new String[8];

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\orig", orig51, Utils.TIPO_NFCE);
			String auxOrig51 = String.valueOf(orig51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\CST", cst51, Utils.TIPO_NFCE);
			String auxCST51 = String.valueOf(cst51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\modBC", modBC51, Utils.TIPO_NFCE);
			String auxModBC51 = String.valueOf(modBC51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\pRedBC", pRedBC51, Utils.TIPO_NFCE);
			String auxRedBC51 = String.valueOf(pRedBC51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\vICMSOp", vICMSOp51, Utils.TIPO_NFCE);
			String auxvICMSOp51 = String.valueOf(vICMSOp51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\pDif", pDif51, Utils.TIPO_NFCE);
			String auxPDif51 = String.valueOf(pDif51).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMS51\\vICMSDif", vICMSDif51, Utils.TIPO_NFCE);
			String auxvICMSDif51 = String.valueOf(vICMSDif51).trim();

			icms[0] = auxOrig51;
			icms[1] = auxCST51;
			icms[2] = auxModBC51;
			icms[3] = auxRedBC51;
			icms[4] = aliquota;
			icms[5] = auxvICMSOp51;
			icms[6] = auxPDif51;
			icms[7] = auxvICMSDif51;

			instGNE.fnConfigIcms51(icms);
		} else if (!String.valueOf(ICMS60).trim().isEmpty()) {
			char[] ICMS60Orig = new char[20];
			char[] ICMS60CST = new char[20];
			char[] vBCSTRet = new char[20];
			char[] vICMSSTRet = new char[20];

			String[] icms = new String[4];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS60\\orig", ICMS60Orig, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(ICMS60Orig).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS60\\CST", ICMS60CST, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(ICMS60CST).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS60\\vBCSTRet", vBCSTRet, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(vBCSTRet).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS60\\vICMSSTRet", vICMSSTRet, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(vICMSSTRet).trim();

			instGNE.fnConfigIcms60(icms);
		} else if (!String.valueOf(ICMS70).trim().isEmpty()) {
			char[] orig70 = new char[20];
			char[] cst70 = new char[20];
			char[] modBC70 = new char[20];
			char[] pRedBC70 = new char[20];
			char[] modBCST70 = new char[20];
			char[] pMVAST70 = new char[20];
			char[] pRedBCST70 = new char[20];
			char[] vBCST70 = new char[20];
			char[] pICMSST70 = new char[20];
			char[] vICMSDeson70 = new char[20];
			char[] motDesICMS70 = new char[20];

			String[] icms = new String[12];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\orig", orig70, Utils.TIPO_NFCE);
			String auxOrig70 = String.valueOf(orig70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\CST", cst70, Utils.TIPO_NFCE);
			String auxCST70 = String.valueOf(cst70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\modBC", modBC70, Utils.TIPO_NFCE);
			String auxModBC70 = String.valueOf(modBC70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\pRedBC", pRedBC70, Utils.TIPO_NFCE);
			String auxPRedBC70 = String.valueOf(pRedBC70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\modBCST", modBCST70, Utils.TIPO_NFCE);
			String auxModBCST70 = String.valueOf(modBCST70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\pMVAST", pMVAST70, Utils.TIPO_NFCE);
			String auxpMVAST70 = String.valueOf(pMVAST70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\pRedBCST", pRedBCST70, Utils.TIPO_NFCE);
			String auxPRedBCST70 = String.valueOf(pRedBCST70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\vBCST", vBCST70, Utils.TIPO_NFCE);
			String auxVBCST70 = String.valueOf(vBCST70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\pICMSST", pICMSST70, Utils.TIPO_NFCE);
			String auxPICMSST70 = String.valueOf(pICMSST70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\vICMSDeson", vICMSDeson70, Utils.TIPO_NFCE);
			String auxVICMSDeson70 = String.valueOf(vICMSDeson70).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS70\\motDesICMS", motDesICMS70, Utils.TIPO_NFCE);
			String auxMotDesICMS70 = String.valueOf(motDesICMS70).trim();

			icms[0] = auxOrig70;
			icms[1] = auxCST70;
			icms[2] = auxModBC70;
			icms[3] = auxPRedBC70;
			icms[4] = aliquota;
			icms[5] = auxModBCST70;
			icms[6] = auxpMVAST70;
			icms[7] = auxPRedBCST70;
			icms[8] = auxVBCST70;
			icms[9] = auxPICMSST70;
			icms[10] = auxVICMSDeson70;
			icms[11] = auxMotDesICMS70;

			instGNE.fnConfigIcms70(icms);
		} else if (!String.valueOf(ICMS90).trim().isEmpty()) {
			char[] orig90 = new char[20];
			char[] cst90 = new char[20];
			char[] modBC90 = new char[20];
			char[] pRedBC90 = new char[20];
			char[] modBCST90 = new char[20];
			char[] pMVAST90 = new char[20];
			char[] pRedBCST90 = new char[20];
			char[] vBCST90 = new char[20];
			char[] pICMSST90 = new char[20];
			char[] vICMSDeson90 = new char[20];
			char[] motDesICMS90 = new char[20];

			String[] icms = new String[12];

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\orig", orig90, Utils.TIPO_NFCE);
			String auxOrig90 = String.valueOf(orig90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\CST", cst90, Utils.TIPO_NFCE);
			String auxCST90 = String.valueOf(cst90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\modBC", modBC90, Utils.TIPO_NFCE);
			String auxModBC90 = String.valueOf(modBC90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\pRedBC", pRedBC90, Utils.TIPO_NFCE);
			String auxPRedBC90 = String.valueOf(pRedBC90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\modBCST", modBCST90, Utils.TIPO_NFCE);
			String auxModBCST90 = String.valueOf(modBCST90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\pMVAST", pMVAST90, Utils.TIPO_NFCE);
			String auxPMVAST90 = String.valueOf(pMVAST90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\pRedBCST", pRedBCST90, Utils.TIPO_NFCE);
			String auxPRedBCST90 = String.valueOf(pRedBCST90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\vBCST", vBCST90, Utils.TIPO_NFCE);
			String auxVBCST90 = String.valueOf(vBCST90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\pICMSST", pICMSST90, Utils.TIPO_NFCE);
			String auxPICMSST90 = String.valueOf(pICMSST90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\vICMSDeson", vICMSDeson90, Utils.TIPO_NFCE);
			String auxVICMSDeson90 = String.valueOf(vICMSDeson90).trim();

			Utils.retornarValorTag("IMPOSTO\\ICMS\\ICMS90\\motDesICMS", motDesICMS90, Utils.TIPO_NFCE);
			String auxMotDesICMS90 = String.valueOf(motDesICMS90).trim();

			icms[0] = auxOrig90;
			icms[1] = auxCST90;
			icms[2] = auxModBC90;
			icms[3] = auxPRedBC90;
			icms[4] = aliquota;
			icms[5] = auxModBCST90;
			icms[6] = auxPMVAST90;
			icms[7] = auxPRedBCST90;
			icms[8] = auxVBCST90;
			icms[9] = auxPICMSST90;
			icms[10] = auxVICMSDeson90;
			icms[11] = auxMotDesICMS90;

			instGNE.fnConfigIcms90(icms);
		} else if (!String.valueOf(ICMSPart).trim().isEmpty()) {
			char[] origPart = new char[20];
			char[] cstPart = new char[20];
			char[] modBCPart = new char[20];
			char[] pRedBCPart = new char[20];
			char[] modBCSTPart = new char[20];
			char[] pMVASTPart = new char[20];
			char[] pRedBCSTPart = new char[20];
			char[] vBCSTPart = new char[20];
			char[] pICMSSTPart = new char[20];
			char[] pBCOpPart = new char[20];
			char[] UFSTPart = new char[20];

			String[] icms = new String[12];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\orig", origPart, Utils.TIPO_NFCE);

			String auxOrigPart = String.valueOf(origPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\CST", cstPart, Utils.TIPO_NFCE);
			String auxCSTPart = String.valueOf(cstPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\modBC", modBCPart, Utils.TIPO_NFCE);
			String auxModBCPart = String.valueOf(modBCPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\pRedBC", pRedBCPart, Utils.TIPO_NFCE);
			String auxPRedBCPart = String.valueOf(pRedBCPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\modBCST", modBCSTPart, Utils.TIPO_NFCE);
			String auxModBCSTPart = String.valueOf(modBCSTPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\pMVAST", pMVASTPart, Utils.TIPO_NFCE);
			String auxPMVASTPart = String.valueOf(pMVASTPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\pRedBCST", pRedBCSTPart, Utils.TIPO_NFCE);
			String auxPRedBCSTPart = String.valueOf(pRedBCSTPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\vBCST", vBCSTPart, Utils.TIPO_NFCE);
			String auxVBCSTPart = String.valueOf(vBCSTPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\pICMSST", pICMSSTPart, Utils.TIPO_NFCE);
			String auxPICMSSTPart = String.valueOf(pICMSSTPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\pBCOp", pBCOpPart, Utils.TIPO_NFCE);
			String auxPBCOpPart = String.valueOf(pBCOpPart).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSPart\\UFST", UFSTPart, Utils.TIPO_NFCE);
			String auxUFSTPart = String.valueOf(UFSTPart).trim();

			icms[0] = auxOrigPart;
			icms[1] = auxCSTPart;
			icms[2] = auxModBCPart;
			icms[3] = auxPRedBCPart;
			icms[4] = aliquota;
			icms[5] = auxModBCSTPart;
			icms[6] = auxPMVASTPart;
			icms[7] = auxPRedBCSTPart;
			icms[8] = auxVBCSTPart;
			icms[9] = auxPICMSSTPart;
			icms[10] = auxPBCOpPart;
			icms[11] = auxUFSTPart;

			instGNE.fnConfigIcmsPart(icms);
		} else if (!String.valueOf(ICMSST).trim().isEmpty()) {
			char[] origST = new char[20];
			char[] cstST = new char[20];
			char[] vBCSTRetST = new char[20];
			char[] vICMSSTRetST = new char[20];
			char[] vBCSTDestST = new char[20];
			char[] vICMSSTDestST = new char[20];

			String[] icms = new String[6];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\orig", origST, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origST).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\CST", cstST, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(cstST).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\vBCSTRet", vBCSTRetST, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(vBCSTRetST).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\vICMSSTRet", vICMSSTRetST, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(vICMSSTRetST).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\vBCSTDest", vBCSTDestST, Utils.TIPO_NFCE);
			icms[4] = String.valueOf(vBCSTDestST).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSST\\vICMSSTDest", vICMSSTDestST, Utils.TIPO_NFCE);
			icms[5] = String.valueOf(vICMSSTDestST).trim();

			instGNE.fnConfigIcmsST(icms);
		} else if (!String.valueOf(ICMSSN101).trim().isEmpty()) {
			char[] origSN101 = new char[20];
			char[] csosnSN101 = new char[20];
			char[] pCredSNSN101 = new char[20];
			char[] vCredICMSSNSN101 = new char[20];

			String[] icms = new String[4];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN101\\orig", origSN101, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origSN101).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN101\\CSOSN", csosnSN101, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(csosnSN101).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN101\\pCredSN", pCredSNSN101, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(pCredSNSN101).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN101\\vCredICMSSN", vCredICMSSNSN101, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(vCredICMSSNSN101).trim();

			instGNE.fnConfigIcmsSN101(icms);
		} else if (!String.valueOf(ICMSSN102).trim().isEmpty()) {
			char[] origSN102 = new char[20];
			char[] csosnSN102 = new char[20];

			String[] icms = new String[2];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN102\\orig", origSN102, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origSN102).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN102\\CSOSN", csosnSN102, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(csosnSN102).trim();

			instGNE.fnConfigIcmsSN102(icms);
		} else if (!String.valueOf(ICMSSN201).trim().isEmpty()) {
			char[] origSN201 = new char[20];
			char[] csosnSN201 = new char[20];
			char[] modBCSTSN201 = new char[20];
			char[] pMVASTSN201 = new char[20];
			char[] pRedBCSTSN201 = new char[20];
			char[] vBCSTSN201 = new char[20];
			char[] pICMSSTSN201 = new char[20];
			char[] pCredSNSN201 = new char[20];
			char[] vCredICMSSNSN201 = new char[20];

			String[] icms = new String[9];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\orig", origSN201, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\CSOSN", csosnSN201, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(csosnSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\modBCST", modBCSTSN201, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(modBCSTSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\pMVAST", pMVASTSN201, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(pMVASTSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\pRedBCST", pRedBCSTSN201, Utils.TIPO_NFCE);
			icms[4] = String.valueOf(pRedBCSTSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\vBCST", vBCSTSN201, Utils.TIPO_NFCE);
			icms[5] = String.valueOf(vBCSTSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\pICMSST", pICMSSTSN201, Utils.TIPO_NFCE);
			icms[6] = String.valueOf(pICMSSTSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\pCredSN", pCredSNSN201, Utils.TIPO_NFCE);
			icms[7] = String.valueOf(pCredSNSN201).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN201\\vCredICMSSN", vCredICMSSNSN201, Utils.TIPO_NFCE);
			icms[8] = String.valueOf(vCredICMSSNSN201).trim();

			instGNE.fnConfigIcmsSN201(icms);
		} else if (!String.valueOf(ICMSSN202).trim().isEmpty()) {
			char[] origSN202 = new char[20];
			char[] csosnSN202 = new char[20];
			char[] modBCSTSN202 = new char[20];
			char[] pMVASTSN202 = new char[20];
			char[] pRedBCSTSN202 = new char[20];
			char[] vBCSTSN202 = new char[20];
			char[] pICMSSTSN202 = new char[20];

			String[] icms = new String[7];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\orig", origSN202, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\CSOSN", csosnSN202, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(csosnSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\modBCST", modBCSTSN202, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(modBCSTSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\pMVAST", pMVASTSN202, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(pMVASTSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\pRedBCST", pRedBCSTSN202, Utils.TIPO_NFCE);
			icms[4] = String.valueOf(pRedBCSTSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\vBCST", vBCSTSN202, Utils.TIPO_NFCE);
			icms[5] = String.valueOf(vBCSTSN202).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN202\\pICMSST", pICMSSTSN202, Utils.TIPO_NFCE);
			icms[6] = String.valueOf(pICMSSTSN202).trim();

			instGNE.fnConfigIcmsSN202(icms);
		} else if (!String.valueOf(ICMSSN500).trim().isEmpty()) {
			char[] origSN500 = new char[20];
			char[] csosnSN500 = new char[20];
			char[] vBCSTRetSN500 = new char[20];
			char[] vICMSSTRetSN500 = new char[20];

			String[] icms = new String[4];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN500\\orig", origSN500, Utils.TIPO_NFCE);
			icms[0] = String.valueOf(origSN500).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN500\\CSOSN", csosnSN500, Utils.TIPO_NFCE);
			icms[1] = String.valueOf(csosnSN500).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN500\\vBCSTRet", vBCSTRetSN500, Utils.TIPO_NFCE);
			icms[2] = String.valueOf(vBCSTRetSN500).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSTRet", vICMSSTRetSN500, Utils.TIPO_NFCE);
			icms[3] = String.valueOf(vICMSSTRetSN500).trim();

			instGNE.fnConfigIcmsSN500(icms);
		} else if (!String.valueOf(ICMSSN900).trim().isEmpty()) {
			char[] origSN900 = new char[20];
			char[] csosnSN900 = new char[20];
			char[] modBCSN900 = new char[20];
			char[] pRedBCSN900 = new char[20];
			char[] modBCSTSN900 = new char[20];
			char[] pMVASTSN900 = new char[20];
			char[] pRedBCSTSN900 = new char[20];
			char[] vBCSTSN900 = new char[20];
			char[] pICMSSTSN900 = new char[20];
			char[] pCredSNSN900 = new char[20];
			char[] vCredICMSSNSN900 = new char[20];

			String[] icms = new String[12];

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\orig", origSN900, Utils.TIPO_NFCE);
			String auxOrigSN900 = String.valueOf(origSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\CSOSN", csosnSN900, Utils.TIPO_NFCE);
			String auxCSOSNSN900 = String.valueOf(csosnSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\modBC", modBCSN900, Utils.TIPO_NFCE);
			String auxModBCSN900 = String.valueOf(modBCSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\pRedBC", pRedBCSN900, Utils.TIPO_NFCE);
			String auxPRedBCSN900 = String.valueOf(pRedBCSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\modBCST", modBCSTSN900, Utils.TIPO_NFCE);
			String auxModBCSTSN900 = String.valueOf(modBCSTSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\pMVAST", pMVASTSN900, Utils.TIPO_NFCE);
			String auxMVASTSN900 = String.valueOf(pMVASTSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\pRedBCST", pRedBCSTSN900, Utils.TIPO_NFCE);
			String auxPRedBCSTSN900 = String.valueOf(pRedBCSTSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\vBCST", vBCSTSN900, Utils.TIPO_NFCE);
			String auxVBCSTSN900 = String.valueOf(vBCSTSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\pICMSST", pICMSSTSN900, Utils.TIPO_NFCE);
			String auxICMSSTSN900 = String.valueOf(pICMSSTSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\pCredSN", pCredSNSN900, Utils.TIPO_NFCE);
			String auxPCredSN900 = String.valueOf(pCredSNSN900).trim();

			retornarValorTag("IMPOSTO\\ICMS\\ICMSSN900\\vCredICMSSN", vCredICMSSNSN900, Utils.TIPO_NFCE);
			String auxVCredICMSSN900 = String.valueOf(vCredICMSSNSN900).trim();

			icms[0] = auxOrigSN900;
			icms[1] = auxCSOSNSN900;
			icms[2] = auxModBCSN900;
			icms[3] = auxPRedBCSN900;
			icms[4] = aliquota;
			icms[5] = auxModBCSTSN900;
			icms[6] = auxMVASTSN900;
			icms[7] = auxPRedBCSTSN900;
			icms[8] = auxVBCSTSN900;
			icms[9] = auxICMSSTSN900;
			icms[10] = auxPCredSN900;
			icms[11] = auxVCredICMSSN900;

			instGNE.fnConfigIcmsSN900(icms);
		} else {
			// Reached only when every probed orig is empty.
			throw new TelleviaException(D_RET_ERRO_METODO, "Impossivel realizar a venda sem nenhum imposto configurado.");
		}
	}

	/**
	 * Uses the same probe-then-read pattern for PIS, with three-character CST probes in the order
	 * ALIQ, QTDE, NT, OUTR. Unlike ICMS, having no configured group is not an error: the method
	 * returns without configuring anything. Errors from the NFCe setter are rethrown with
	 * D_RET_ERRO_METODO.
	 */
	public static void fnProcuraImpostoGNE_PIS(NFCe instGNE) {

		char[] pisAliq = new char[3];
		char[] pisQtde = new char[3];
		char[] pisNT = new char[3];
		char[] pisOutr = new char[3];

		retornarValorTag("IMPOSTO\\PIS\\PISALIQ\\CST", pisAliq, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\PIS\\PISQTDE\\CST", pisQtde, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\PIS\\PISNT\\CST", pisNT, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\PIS\\PISOUTR\\CST", pisOutr, Utils.TIPO_NFCE);

		if (!String.valueOf(pisAliq).trim().isEmpty()) {

			String[] pis = new String[2];

			char[] CST = new char[3];
			// pPIS is read into eight characters and vAliqProd, below, into seventeen; longer
			// stored values throw.
			char[] pPIS = new char[8];

			retornarValorTag("IMPOSTO\\PIS\\PISALIQ\\CST", CST, Utils.TIPO_NFCE);
			pis[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISALIQ\\pPIS", pPIS, Utils.TIPO_NFCE);
			pis[1] = String.valueOf(pPIS).trim();

			try {
				instGNE.fnConfigPisAliq(pis);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(pisQtde).trim().isEmpty()) {

			String[] pis = new String[2];

			char[] CST = new char[3];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\PIS\\PISQTDE\\CST", CST, Utils.TIPO_NFCE);
			pis[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISQTDE\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			pis[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigPisQtde(pis);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(pisNT).trim().isEmpty()) {

			String[] pis = new String[1];

			char[] CST = new char[3];

			retornarValorTag("IMPOSTO\\PIS\\PISNT\\CST", CST, Utils.TIPO_NFCE);
			pis[0] = String.valueOf(CST).trim();

			try {
				instGNE.fnConfigPisNT(pis);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(pisOutr).trim().isEmpty()) {

			String[] pis = new String[3];

			char[] CST = new char[3];
			char[] pPIS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\PIS\\PISOUTR\\CST", CST, Utils.TIPO_NFCE);
			pis[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISOUTR\\pPIS", pPIS, Utils.TIPO_NFCE);
			pis[1] = String.valueOf(pPIS).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISOUTR\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			pis[2] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigPisOutr(pis);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		}

	}

	/**
	 * Both branches build the same pair, pPIS and vAliqProd. The effect is to configure PIS-ST
	 * when either value is stored, and to do nothing when both are empty.
	 */
	public static void fnProcuraImpostoGNE_PISST(NFCe instGNE) {

		char[] pPISST = new char[9];
		char[] vAliqProdST = new char[17];

		retornarValorTag("IMPOSTO\\PIS\\PISST\\pPIS", pPISST, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\PIS\\PISST\\vAliqProd", vAliqProdST, Utils.TIPO_NFCE);

		if (!String.valueOf(pPISST).trim().isEmpty()) {

			String[] pisst = new String[2];

			char[] pPIS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\PIS\\PISST\\pPIS", pPIS, Utils.TIPO_NFCE);
			pisst[0] = String.valueOf(pPIS).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISST\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			pisst[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigPisst(pisst);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(vAliqProdST).trim().isEmpty()) {

			String[] pisst = new String[2];

			char[] pPIS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\PIS\\PISST\\pPIS", pPIS, Utils.TIPO_NFCE);
			pisst[0] = String.valueOf(pPIS).trim();

			retornarValorTag("IMPOSTO\\PIS\\PISST\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			pisst[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigPisst(pisst);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}
		}

	}

	/**
	 * COFINS counterpart of fnProcuraImpostoGNE_PIS, with the same probe order and buffer sizes,
	 * and the same silent return when nothing is configured.
	 */
	public static void fnProcuraImpostoGNE_COFINS(NFCe instGNE) {

		char[] cofinsAliq = new char[3];
		char[] cofinsQtde = new char[3];
		char[] cofinsNT = new char[3];
		char[] cofinsOutr = new char[3];

		retornarValorTag("IMPOSTO\\COFINS\\COFINSALIQ\\CST", cofinsAliq, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\COFINS\\COFINSQTDE\\CST", cofinsQtde, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\COFINS\\COFINSNT\\CST", cofinsNT, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\COFINS\\COFINSOUTR\\CST", cofinsOutr, Utils.TIPO_NFCE);

		if (!String.valueOf(cofinsAliq).trim().isEmpty()) {
			String[] cofins = new String[2];

			char[] CST = new char[3];
			char[] pCOFINS = new char[8];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSALIQ\\CST", CST, Utils.TIPO_NFCE);
			cofins[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSALIQ\\pCOFINS", pCOFINS, Utils.TIPO_NFCE);
			cofins[1] = String.valueOf(pCOFINS).trim();

			try {
				instGNE.fnConfigCofinsAliq(cofins);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(cofinsQtde).trim().isEmpty()) {
			String[] cofins = new String[2];

			char[] CST = new char[3];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSQTDE\\CST", CST, Utils.TIPO_NFCE);
			cofins[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSQTDE\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			cofins[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigCofinsQtde(cofins);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(cofinsNT).trim().isEmpty()) {
			String[] cofins = new String[1];

			char[] CST = new char[3];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSNT\\CST", CST, Utils.TIPO_NFCE);
			cofins[0] = String.valueOf(CST).trim();

			try {
				instGNE.fnConfigCofinsNT(cofins);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(cofinsOutr).trim().isEmpty()) {

			String[] cofins = new String[3];

			char[] CST = new char[3];
			char[] pCOFINS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSOUTR\\CST", CST, Utils.TIPO_NFCE);
			cofins[0] = String.valueOf(CST).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSOUTR\\pCOFINS", pCOFINS, Utils.TIPO_NFCE);
			cofins[1] = String.valueOf(pCOFINS).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSOUTR\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			cofins[2] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigCofinsOutr(cofins);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		}

	}

	/**
	 * COFINS-ST counterpart of fnProcuraImpostoGNE_PISST: it configures when either pCOFINS or
	 * vAliqProd is stored.
	 */
	public static void fnProcuraImpostoGNE_COFINSST(NFCe instGNE) {

		char[] pCOFINSST = new char[9];
		char[] vAliqProdCOFINSST = new char[17];

		retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\pCOFINS", pCOFINSST, Utils.TIPO_NFCE);
		retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\vAliqProd", vAliqProdCOFINSST, Utils.TIPO_NFCE);

		if (!String.valueOf(pCOFINSST).trim().isEmpty()) {
			String[] cofinsst = new String[2];

			char[] pCOFINS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\pCOFINS", pCOFINS, Utils.TIPO_NFCE);
			cofinsst[0] = String.valueOf(pCOFINS).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			cofinsst[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigCofinsst(cofinsst);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		} else if (!String.valueOf(vAliqProdCOFINSST).trim().isEmpty()) {
			String[] cofinsst = new String[2];

			char[] pCOFINS = new char[8];
			char[] vAliqProd = new char[17];

			retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\pCOFINS", pCOFINS, Utils.TIPO_NFCE);
			cofinsst[0] = String.valueOf(pCOFINS).trim();

			retornarValorTag("IMPOSTO\\COFINS\\COFINSST\\vAliqProd", vAliqProd, Utils.TIPO_NFCE);
			cofinsst[1] = String.valueOf(vAliqProd).trim();

			try {
				instGNE.fnConfigCofinsst(cofinsst);
			} catch (TelleviaException e) {
				throw new TelleviaException(D_RET_ERRO_METODO, e.getMessage());
			}

		}

	}

	/**
	 * Reads all sixteen ISSQN fields in a fixed order without checking whether any is set, then
	 * always calls fnConfigIssqn. Slot 1 holds the caller's aliquota rather than the stored vAliq.
	 * Buffer sizes cap each stored value, for example seven characters for cMunFG and cMun, four
	 * for cPais and one for indIncentivo.
	 */
	public static void fnProcuraImpostoGNE_ISS(NFCe instGNE, String aliquota) {

		String[] issqn = new String[16];

		char[] vBC = new char[16];
		char[] vAliq = new char[10];
		char[] vISSQN = new char[16];
		char[] cMunFG = new char[7];
		char[] cListServ = new char[5];
		char[] vDeducao = new char[16];
		char[] vOutro = new char[16];
		char[] vDescIncond = new char[16];
		char[] vDescCond = new char[16];
		char[] vISSRet = new char[16];
		char[] indISS = new char[2];
		char[] cServico = new char[20];
		char[] cMun = new char[7];
		char[] cPais = new char[4];
		char[] nProcesso = new char[30];
		char[] indIncentivo = new char[1];

		retornarValorTag("IMPOSTO\\ISSQN\\vBC", vBC, Utils.TIPO_NFCE);
		issqn[0] = String.valueOf(vBC).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vAliq", vAliq, Utils.TIPO_NFCE);
		issqn[1] = String.valueOf(aliquota).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vISSQN", vISSQN, Utils.TIPO_NFCE);
		issqn[2] = String.valueOf(vISSQN).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\cMunFG", cMunFG, Utils.TIPO_NFCE);
		issqn[3] = String.valueOf(cMunFG).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\cListServ", cListServ, Utils.TIPO_NFCE);
		issqn[4] = String.valueOf(cListServ).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vDeducao", vDeducao, Utils.TIPO_NFCE);
		issqn[5] = String.valueOf(vDeducao).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vOutro", vOutro, Utils.TIPO_NFCE);
		issqn[6] = String.valueOf(vOutro).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vDescIncond", vDescIncond, Utils.TIPO_NFCE);
		issqn[7] = String.valueOf(vDescIncond).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vDescCond", vDescCond, Utils.TIPO_NFCE);
		issqn[8] = String.valueOf(vDescCond).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\vISSRet", vISSRet, Utils.TIPO_NFCE);
		issqn[9] = String.valueOf(vISSRet).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\indISS", indISS, Utils.TIPO_NFCE);
		issqn[10] = String.valueOf(indISS).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\cServico", cServico, Utils.TIPO_NFCE);
		issqn[11] = String.valueOf(cServico).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\cMun", cMun, Utils.TIPO_NFCE);
		issqn[12] = String.valueOf(cMun).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\cPais", cPais, Utils.TIPO_NFCE);
		issqn[13] = String.valueOf(cPais).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\nProcesso", nProcesso, Utils.TIPO_NFCE);
		issqn[14] = String.valueOf(nProcesso).trim();

		retornarValorTag("IMPOSTO\\ISSQN\\indIncentivo", indIncentivo, Utils.TIPO_NFCE);
		issqn[15] = String.valueOf(indIncentivo).trim();

		instGNE.fnConfigIssqn(issqn);
	}

	/**
	 * Treats input containing ".xml" as a file reference and returns the file's content; other
	 * input is returned unchanged as XML text. A path is split at its last '/', so
	 * "/dados/nota.xml" reads "nota.xml" from "/dados/". A bare name is read from the configured
	 * folder for tipoImpressora. Empty content throws D_RET_ERRO_ARQUIVO. A leading declaration of
	 * exactly version 1.0 and UTF-8 followed by CRLF is removed.
	 */
	public static String fnVerificarPathArquivoXML(String xmlEntrada, int tipoImpressora) {
		String retorno = xmlEntrada;

		if (retorno.contains(".xml")) {
			if (retorno.contains("/")) {
				String[] parametros = retorno.split("/");
				String nomeArquivo = parametros[parametros.length - 1];
				String localArquivo = retorno.replace(nomeArquivo, "");

				retorno = fnLerLocalArquivo(nomeArquivo, localArquivo, tipoImpressora);

				if (retorno.trim().isEmpty())
					throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler arquivo");

				retorno = retorno.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
			} else {
				retorno = fnLerLocalArquivo(retorno, "", tipoImpressora);

				if (retorno.trim().isEmpty())
					throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro ao ler arquivo");

				retorno = retorno.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
			}
		}
		return retorno;
	}

	/**
	 * Splits a path at its last '/' after removing every "./". "./dir/sub/f.xml" gives "dir/sub/"
	 * and "f.xml", a bare name gives "" and the name, and blank input gives null.
	 */
	public static String[] fnTratarStringCaminhoNomeArquivo(String variavel) {
		if (variavel.trim().isEmpty())
			return null;

		String[] retorno = new String[2];
		String aux = variavel.replace("./", "");
		String[] partes = new String[2];
		int pos = aux.lastIndexOf("/") + 1;

		partes[0] = aux.substring(0, pos);
		partes[1] = aux.substring(pos, aux.length());

		retorno = partes;
		return retorno;
	}

	/**
	 * Reads a UTF-8 text file after removing every "INTERNO/", "EXTERNO/" and "./" from the name.
	 * A path is split at its last '/', and a bare name is looked up under external storage.
	 * Missing files and read errors both return "" without raising anything.
	 */
	public static String fnLerArquivoIBPTAX(String nomeArquivo) throws TelleviaException {
		String texto = "";

		nomeArquivo = nomeArquivo.replace("INTERNO/", "");
		nomeArquivo = nomeArquivo.replace("EXTERNO/", "");
		nomeArquivo = nomeArquivo.replace("./", "");

		try {
			File arquivo;

			if (nomeArquivo.contains("/")) {
				String aux = nomeArquivo.substring(nomeArquivo.lastIndexOf("/") + 1, nomeArquivo.length());
				String localArquivo = nomeArquivo.replace(aux, "");

				arquivo = new File(localArquivo, aux);
			} else
				arquivo = new File(Environment.getExternalStorageDirectory(), nomeArquivo);

			FileInputStream in = new FileInputStream(arquivo);
			byte[] buffer = new byte[(int) arquivo.length()];

			try {
				in.read(buffer);
				texto = new String(buffer, "UTF-8");
				in.close();
			} catch (Exception ee) {
			}

		} catch (FileNotFoundException e) {
		}

		return texto;
	}

}
