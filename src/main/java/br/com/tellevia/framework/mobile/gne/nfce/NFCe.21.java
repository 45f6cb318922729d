package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Builds the NFC-e XML for sending, the cancellation event, and the QR code supplement. It also
 * checks and advances the series and note numbers kept in the stored configuration.
 */
public class NFCe extends Utils {

	/**
	 * Holds the persisted XML fragments that the send XML is assembled from. Records 01 to 06 are
	 * read in document order.
	 */
	PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();


	/**
	 * tpEnvio 1 builds the normal document and tpEnvio 2 builds the contingency one. Any other
	 * value leaves xmlNFe empty, and the tag reads and file write below still run.
	 */
	public String fnGerarXMLEnvio(int tpEnvio) throws TelleviaException {
		StringBuffer sbNFe = new StringBuffer();

		String cDV = "";
		String cNFeNew = "";
		String cNNFNew = "";
		String vNFTotal = "";

		String intIdent = "";
		String xmlNFe = "";

		if (tpEnvio == 1) {
			intIdent = montarChaveAcesso();
			cDV = intIdent.substring(intIdent.length() - 1, intIdent.length());
			setInfoEstendida(3, intIdent);
			String cNFe = "NFe" + intIdent;

			String lsNota = "";

			String versaoXML = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

			if (versaoXML.equals("15002")) {
				versaoXML = "3.10";
			} else if (versaoXML.equals("400")) {
				versaoXML = "4.00";
			}

			lsNota = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">";

			sbNFe.append(lsNota);
			lsNota = "<infNFe Id=\"" + cNFe + "\" versao=\"" + versaoXML + "\">";
			sbNFe.append(lsNota);
			GregorianCalendar lclCalendar = new GregorianCalendar();
			int lintTimeZoneDST = lclCalendar.getTimeZone()
					.getOffset(System.currentTimeMillis());
			int lintTimeOffset = lintTimeZoneDST / (3600000);

			DateFormat lobjFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ldtSupportDate = lobjFormat.format(new Date(System.currentTimeMillis()));
			ldtSupportDate = ldtSupportDate.replace(" ", "T");
			// The hour offset is padded to three places including the sign. An offset of -10800000
			// ms gives -3, formatted as "-03", so the value ends in "-03:00".
			ldtSupportDate += String.format("%03d", lintTimeOffset) + ":00";

			cNFeNew = pesquisarValor("IDE\\cNF", 1);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "dhEmi",ldtSupportDate);

			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "cDV",
					cDV);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "cNF",
					cNFeNew);
			objPersistenciaAuxiliar.fnAlterarValorPersistencia("01", "", "dhCont",
					ldtSupportDate);

			String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente",1);

			String lsIde = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("01", "");
			// Persisted lines carry leading fields separated by the pipe. The split limit keeps
			// any pipe inside the XML fragment intact. A line without a pipe makes the index below
			// throw.
			String[] laIde = lsIde.split("\\" + D_PIPE, 2);
			lsIde = laIde[1];


			if (pesquisarValor("CONFIGURACAO\\SerieContingencia", 1).equals("S")) {
				String cSerie = pesquisarValor("IDE\\Serie", 1);
				int ciSerie = fnVerificarSeries("Serie",cSerie);

				if (ciSerie == 1) {

					String cNNF = pesquisarValor("IDE\\nNF", 1);
					lsIde = fnAlterarValorTagXML(lsIde, "serie", cSerie);
					lsIde = fnAlterarValorTagXML(lsIde, "nNF", cNNF);
				}
			} else {

				String cNNF = pesquisarValor("IDE\\nNF", 1);
				lsIde = fnAlterarValorTagXML(lsIde, "nNF", cNNF);

			}

			sbNFe.append(lsIde);

			int liLinhaPersistenciaTagDet = 1;
			int liContadorItens = getContadorItens();

			for (int liItem = 1; liItem <= liContadorItens; liItem++) {
				String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("02",
						liItem + "");
				if (!fnTaVazio(lsDet)) {
					// Item and payment lines carry two leading fields before the fragment, hence
					// the limit of 3.
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					String lsDet_ = lsDet;
					// nItem comes from its own counter, so blank item records leave no gaps. If
					// records 1, 3 and 4 are filled, they get nItem 1, 2 and 3.
					int liItem_ = liLinhaPersistenciaTagDet++;

					// In environments 2 and 3 only the first emitted item has its xProd replaced.
					if (liItem_ == 1 && (vTipoAmbiente.equals("2") || vTipoAmbiente.equals("3"))) {
						lsDet = fnAlterarValorTagXML(lsDet_, "xProd","NOTA FISCAL EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
					}

					sbNFe.append("<det nItem=\"" + liItem_ + "\">").append(lsDet).append("</det>");
				}
			}

			String lsTotal = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("03", "");
			String[] laTotal = lsTotal.split("\\" + D_PIPE, 2);
			lsTotal = laTotal[1];
			sbNFe.append(lsTotal);

			String lsTransp = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("04", "");
			if (!fnTaVazio(lsTransp)) {
				String[] laTransp = lsTransp.split("\\" + D_PIPE, 2);
				lsTransp = laTransp[1];
				sbNFe.append(lsTransp);
			} else {
				// With no transport record, a transp block with modFrete 9 is still emitted.
				lsTransp = "<transp><modFrete>9</modFrete></transp>";
				sbNFe.append(lsTransp);
			}

			// Both "400" and "4.00" match. From 4.00 all payments share one pag group; earlier
			// versions wrap each payment in its own pag.
			if (versaoXML.matches("4\\.?00")) {
				sbNFe.append("<pag>");

				int liPos = getContadorPagamento();
				for (int liPag = 1; liPag <= liPos; liPag++) {
					String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia(
							"05", liPag + "");
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					sbNFe.append(lsDet);
				}

				sbNFe.append("</pag>");

			} else {
				int liPos = getContadorPagamento();
				for (int liPag = 1; liPag <= liPos; liPag++) {
					String lsDet = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia(
							"05", liPag + "");
					String[] laDet = lsDet.split("\\" + D_PIPE, 3);
					lsDet = laDet[2];
					sbNFe.append("<pag>").append(lsDet).append("</pag>");
				}
			}

			String lsInfAdic = objPersistenciaAuxiliar.fnRetornarLinhaPersistencia("06", "");
			String[] laInfAdic = lsInfAdic.split("\\" + D_PIPE, 2);
			lsInfAdic = laInfAdic[1];
			sbNFe.append(lsInfAdic);

			lsNota = "</infNFe></NFe>";
			sbNFe.append(lsNota);
			
			xmlNFe = sbNFe.toString();
			xmlNFe = retirarAcentuacao(xmlNFe);
			
			// A version of "0" skips the QR supplement. Otherwise the supplement goes just before
			// </NFe>, after </infNFe>.
			if (!versaoXML.equals("0")) {
				String QRCode = "";
				
				String versaoQrCode = pesquisarValor("CONFIGURACAO\\VersaoQRCode", 1);
				if (versaoQrCode.matches("2\\.00") || versaoQrCode.matches("2")) {
					QRCode = fnGerarQRCodeNT2(xmlNFe);
				} else {
					QRCode = fnGerarQRCodeNT(xmlNFe);
				}

				xmlNFe = sbNFe.toString().replace("</NFe>", QRCode + "</NFe>");
			}

		} else if (tpEnvio == 2) { 

			// The contingency XML is derived from the normal one. This call also stores the access
			// key under extended info 3, which is read back below for the Id and cDV, so it must
			// run first.
			String xmlNormal = fnGerarXMLEnvio(1);
			int lintTimeZoneDST = new GregorianCalendar().getTimeZone()
					.getOffset(System.currentTimeMillis());
			int lintTimeOffset = lintTimeZoneDST / (3600000);

			DateFormat lobjFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ldtSupportDate = lobjFormat.format(new Date(
					System.currentTimeMillis()));
			ldtSupportDate = ldtSupportDate.replace(" ", "T");
			ldtSupportDate += String.format("%03d", lintTimeOffset) + ":00";

			String dhCont = "<dhCont>" + ldtSupportDate + "</dhCont>";

			String xJust = "<xJust>" + pesquisarValor("IDE\\xJust", 1)
					+ "</xJust>";

			// dhCont and xJust are appended after the existing ide content.
			cNNFNew = dhCont + xJust;
			
			String cIdeOriginal = fnRetornarValorTagXML(xmlNormal, "ide");
			cNNFNew = cIdeOriginal + cNNFNew;
			
			if (pesquisarValor("CONFIGURACAO\\SerieContingencia", 1).equals("S")) {
				String cSerieCtg = pesquisarValor("IDE\\ctgSerie", 1);
				
				int ciSerieCtg = fnVerificarSeries("ctgSerie",cSerieCtg);

				if (ciSerieCtg == 1) {

					String cNNFCtg = pesquisarValor("IDE\\ctgNNF", 1);
					
					cNNFNew = fnAlterarValorTagXML(cNNFNew, "serie", cSerieCtg);
					cNNFNew = fnAlterarValorTagXML(cNNFNew, "nNF", cNNFCtg);
				}
			} 
	 
			xmlNFe = fnAlterarValorTagXML(xmlNormal, "ide", cNNFNew);
			
			// tpEmis 9 is the value fnGerarQRCodeNT2 checks to add the day, total and digest
			// fields.
			xmlNFe = fnAlterarValorTagXML(xmlNFe, "tpEmis", "9");

			String cNFeCodigo = getInfoEstendida(3);
			cDV = cNFeCodigo.substring(cNFeCodigo.length() - 1,
					cNFeCodigo.length());

			xmlNFe = fnAlterarValorTagXML(xmlNFe, "cDV", cDV);

			String versaoXML = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

			if (versaoXML.equals("15002")) {
				versaoXML = "3.10";
			} else if (versaoXML.equals("400")) {
				versaoXML = "4.00";
			}

			String cutNFe = "=\"" + versaoXML + "\">";
			// The body is cut from just after the infNFe opening tag, found by its version
			// attribute, up to </infNFe>. It is then rewrapped under the same Id. The NFe root has
			// no version attribute, so the first match is the infNFe tag.
			int k = xmlNFe.indexOf(cutNFe) + cutNFe.length();

			String cIDE = xmlNFe.substring(k, xmlNFe.indexOf("</infNFe>"));

			String chNFe = "NFe" + cNFeCodigo;
			sbNFe.append("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\">").
				append("<infNFe Id=\"" + chNFe + "\" versao=\"" + versaoXML + "\">").
				append(cIDE).append("</infNFe></NFe>");

			xmlNFe = sbNFe.toString();
			xmlNFe = retirarAcentuacao(xmlNFe);

			if (!versaoXML.equals("0")) {

				String QRCode = "";
				
				String versaoQrCode = pesquisarValor("CONFIGURACAO\\VersaoQRCode", 1);
				if (versaoQrCode.matches("2\\.00") || versaoQrCode.matches("2")) {
					QRCode = fnGerarQRCodeNT2(xmlNFe);
				} else {
					QRCode = fnGerarQRCodeNT(xmlNFe);
				}
				
				xmlNFe = xmlNFe.replace("</NFe>", QRCode + "</NFe>");
			}
		}
		// These are read from the final XML, so in contingency they reflect the substituted
		// ctgSerie and ctgNNF.
		vNFTotal = fnRetornarValorTagXML(xmlNFe, "vNF");
		String nNF = fnRetornarValorTagXML(xmlNFe, "nNF");
		String cSerie = fnRetornarValorTagXML(xmlNFe, "serie");
		
		setInfoEstendida(1, vNFTotal);
		setInfoEstendida(2, nNF);
		setInfoEstendida(5, cSerie);
		

		apagarArquivo("EnvioWS.xml");	
		
		gerarArquivo(xmlNFe, "EnvioWS.xml");
		
		return xmlNFe;
	}


	/**
	 * When chessAcesso is given, series and number are taken from it and docSerie/docNumero are
	 * ignored.
	 */
	public String fnGerarXMLCancelamento(String docNumero, String docSerie,
			String chessAcesso, String nProtNFe, String justificativa,
			boolean InfCanProt) {
		
		StringBuffer xmlCancel = new StringBuffer(
				"<EnvioEvento><ModeloDocumento>NFCe</ModeloDocumento><Versao>1.00</Versao><Evento><NtfCnpjEmissor>");
		int cSerie = 0;
		int nNF = 0;
		xmlCancel.append(pesquisarValor("EMIT\\CNPJ", 1));

		String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
		// Environment 3 is reported as 2 in the event.
		if (vTipoAmbiente.equals("3")) {
			vTipoAmbiente = "2";
		}

		if (!fnTaVazio(chessAcesso)) {
			// The key must be at least 34 characters. Characters 22 to 24 are parsed as the series
			// and 26 to 33 as the number. parseInt drops leading zeros, so "001" becomes 1, and
			// non-digits throw NumberFormatException.
			String lsCSerie = chessAcesso.substring(22, 25);
			String lsNNF = chessAcesso.substring(26, 34);
			cSerie = Integer.parseInt(lsCSerie);
			nNF = Integer.parseInt(lsNNF);
		} else {
			cSerie = Integer.parseInt(docSerie);
			nNF = Integer.parseInt(docNumero);
		}

		Calendar lclCalendar = new GregorianCalendar();
		lclCalendar.setTimeZone(TimeZone.getDefault());

		long llTimeZoneDST = lclCalendar.getTimeZone().getOffset(
				lclCalendar.getTimeInMillis())
				/ (3600000);
		String ldtTimeZone = String.valueOf(llTimeZoneDST);
		// A negative offset gets a zero after its sign, so -3 becomes "-03:00".
		ldtTimeZone = ldtTimeZone.replace("-", "-0")
				+ ":00";

		String ldtSupportDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date(System.currentTimeMillis()));
		String ldtSupportDateHour = new SimpleDateFormat("HH")
				.format(new Date(System.currentTimeMillis()));
		String ldtSupportDateMinuteAgora = new SimpleDateFormat("mm")
				.format(new Date(System.currentTimeMillis()));

		String ldtSupportDateSecond = new SimpleDateFormat("ss")
				.format(new Date(System.currentTimeMillis()));
		String EveDh = "";
		int ldtSupportDateSecondInt = Integer.valueOf(ldtSupportDateSecond);

		// The event time is set 5 seconds before the current time
		if (ldtSupportDateSecondInt < 5) {
			// The subtraction borrows a minute: second 03 becomes 58 of the previous minute. At
			// minute 00 the hour is also decreased and the minute set to 59.
			ldtSupportDateSecondInt += 55;
			int ldtSupportDateMinuteTemp = Integer.valueOf(ldtSupportDateMinuteAgora);
			int ldtSupportDateHourTemp = Integer.valueOf(ldtSupportDateHour);

			if (ldtSupportDateMinuteTemp == 0) {
				ldtSupportDateHourTemp--;
				ldtSupportDateMinuteTemp = 59;
			} else {
				ldtSupportDateMinuteTemp--;
			}
			EveDh = ldtSupportDate + "T" + 
					fnFormatarValor("%02d", ldtSupportDateHourTemp) +  
					":" + fnFormatarValor("%02d", ldtSupportDateMinuteTemp) + ":" + 
					fnFormatarValor("%02d", ldtSupportDateSecondInt);

		} else {
			ldtSupportDateSecondInt -= 5;
			EveDh = ldtSupportDate + "T" + ldtSupportDateHour + ":"
					+ ldtSupportDateMinuteAgora + ":"
					+ fnFormatarValor("%02d", ldtSupportDateSecondInt);
		}

		xmlCancel.append("</NtfCnpjEmissor>")
				.append("<NtfNumero>" + nNF + "</NtfNumero>")
				.append("<NtfSerie>" + cSerie + "</NtfSerie>")
				.append("<tpAmb>" + vTipoAmbiente + "</tpAmb>");
		if (!fnTaVazio(chessAcesso)) {
			xmlCancel.append("<ChaAcesso>" + chessAcesso + "</ChaAcesso>");
		}

		xmlCancel.append("<EveInf>")
				.append("<EveDh>" + EveDh + "</EveDh>")
				.append("<EveFusoHorario>" + ldtTimeZone + "</EveFusoHorario>")
				.append("<EveTp>110111</EveTp>")
				.append("<EvenSeq>1</EvenSeq>")
				.append("<Evedet>")
				.append("<EveDesc>Cancelamento</EveDesc>");

		if (!fnTaVazio(justificativa)) {
			xmlCancel.append("<EvexJust>" + justificativa + "</EvexJust>");
		} else {
			// With no justification given, "Cancelamento de NFCe" is sent.
			xmlCancel.append("<EvexJust>" + "Cancelamento" + " de " + "NFCe"
					+ "</EvexJust>");
		}


		// The protocol is sent only when InfCanProt is false and a protocol number is present.
		if (!InfCanProt) {
			if (!fnTaVazio(nProtNFe)) {
				xmlCancel.append("<EvenProt>" + nProtNFe + "</EvenProt>");

			}
		}

		xmlCancel.append("</Evedet>").append("</EveInf>")
				.append("</Evento></EnvioEvento>");

		String xmlEnviarCancel = xmlCancel.toString();

		String lsLocalArquivos = pesquisarValor(
				"CONFIGURACAO\\LocalArquivos", 1);

		fnApagarLocalArquivo("XMl_Cancelamento.xml");
		fnGravarLocalArquivo(xmlEnviarCancel, "XMl_Cancelamento", ".xml",
				lsLocalArquivos, 1);

		return xmlEnviarCancel;
	}


	/**
	 * Builds the infNFeSupl block with the hash-signed QR code URL from the total, dest and dhEmi
	 * of the given XML.
	 */
	public String fnGerarQRCodeNT(String xmlNFe) {

		String QRCode = "";
		String chNFe = "";
		String nVersao = "100";
		String tpAmb = "";
		String cDest = "";
		String dhEmi = "";
		String vNF = "";
		String vICMS = "";
		String digVal = "";
		String cIdToken = "";
		String cHashQRCode = "";

		String infTagTOTAL = "";
		String VersaoNT = "";
		String tagInfTotal = "";
		String tagXML = "";

		infTagTOTAL = fnRetornarValorTagXML(xmlNFe, "total");

		chNFe = pesquisarValor("NFCE\\ChaveAcesso", 1);
		tpAmb = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
		cIdToken = pesquisarValor("CONFIGURACAO\\IdToken", 1);
		String Token = pesquisarValor("CONFIGURACAO\\Token", 1);

		vNF = fnRetornarValorTagXML(infTagTOTAL, "vNF");
		vICMS = fnRetornarValorTagXML(infTagTOTAL, "vICMS");
		dhEmi = fnRetornarValorTagXML(xmlNFe, "dhEmi");

		// The text's bytes are read as a positive number and printed as lowercase hex, so each
		// ASCII character becomes two digits. %040x pads the result to at least 40 digits with
		// leading zeros.
		BigInteger HashType = new BigInteger(dhEmi.getBytes());
		dhEmi = String.format("%040x", HashType);

		String DigValueOption = tratarDigValue(xmlNFe);
		setInfoEstendida(7, DigValueOption);

		HashType = new BigInteger(DigValueOption.getBytes());
		digVal = String.format("%040x", HashType);
		
		// cDest takes the CNPJ, else the CPF, else idEstrangeiro. When none is found, the
		// parameter is left out of both the hash input and the URL.
		if (xmlNFe.contains("dest")) {
			tagXML = fnRetornarValorTagXML(xmlNFe,"dest");
			if (tagXML.contains("CNPJ")) {
				cDest = fnRetornarValorTagXML(tagXML,"CNPJ");
			} else if (tagXML.contains("CPF")) {
				cDest = fnRetornarValorTagXML(tagXML,"CPF");
			} else if (tagXML.contains("idEstrangeiro")) {
				cDest = fnRetornarValorTagXML(tagXML,"idEstrangeiro");
			}
		}
	
		if (fnTaVazio(cDest)) {
			// The hash input repeats the URL parameters and appends the token directly after
			// cIdToken, with no separator. The token never goes into the URL; only its hash does.
			cHashQRCode = ("chNFe=" + chNFe + "&nVersao=" + nVersao + 
					"&tpAmb=" + tpAmb + "&dhEmi=" + dhEmi + "&vNF=" + 
					vNF + "&vICMS=" + vICMS + "&digVal=" + digVal + 
					"&cIdToken=" + cIdToken + Token);
		} else {
			cHashQRCode = ("chNFe=" + chNFe + "&nVersao=" + nVersao + 
					"&tpAmb=" + tpAmb + "&cDest=" + cDest + 
					"&dhEmi=" + dhEmi + "&vNF=" + vNF + "&vICMS=" + 
					vICMS + "&digVal=" + digVal + "&cIdToken=" + 
					cIdToken + Token);
		}

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(cHashQRCode.getBytes());
			byte[] mb = md.digest();

			cHashQRCode = "";
			for (int i = 0; i < mb.length; i++) {
				byte temp = mb[i];
				// toHexString of a negative byte gives eight digits, such as "ffffff9a", so only
				// the last two are kept. The 20 SHA-1 bytes yield 40 uppercase hex characters.
				String s = Integer.toHexString(new Byte(temp));
				while (s.length() < 2) {
					s = "0" + s;
				}
				s = s.substring(s.length() - 2);
				cHashQRCode += s.toUpperCase();
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		String localWSDL = "";

		String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", 1);
		String cChaveConsulta = "";

		if (tpAmb.equals("1")) {
			localWSDL = "URLS\\" + UF + "\\Producao";
			cChaveConsulta = "URLS\\" + UF + "\\ChaveConsultaProducao";

		} else if (tpAmb.equals("2")) {
			localWSDL = "URLS\\" + UF + "\\Homologacao";
			cChaveConsulta = "URLS\\" + UF + "\\ChaveConsultaHomologacao";

		} else {
			localWSDL = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";
		}

		localWSDL = pesquisarValor(localWSDL, 1);
		String cChaveConsultaUrl = pesquisarValor(cChaveConsulta, 1);
	
		
		if (fnTaVazio(cDest)) {
			QRCode = (localWSDL + "?chNFe=" + chNFe + "&nVersao=" + nVersao + "&tpAmb=" + tpAmb +
					             "&dhEmi=" + dhEmi + "&vNF=" + vNF + "&vICMS=" + vICMS + "&digVal=" + digVal +
					             "&cIdToken=" + cIdToken + "&cHashQRCode=" + cHashQRCode);
		} else {
			QRCode = (localWSDL + "?chNFe=" + chNFe + "&nVersao=" + nVersao
					+ "&tpAmb=" + tpAmb + "&cDest=" + cDest + "&dhEmi=" + dhEmi
					+ "&vNF=" + vNF + "&vICMS=" + vICMS + "&digVal=" + digVal + "&cIdToken=" + cIdToken + "&cHashQRCode=" + cHashQRCode);
		}

		VersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		// From version 4.00 the supplement also carries urlChave.
		if (VersaoNT.matches("4\\.?00")) {
			tagInfTotal = "<infNFeSupl><qrCode><![CDATA[" + QRCode + "]]></qrCode><urlChave>" + cChaveConsultaUrl + "</urlChave></infNFeSupl>";
		} else {
			tagInfTotal = "<infNFeSupl><qrCode><![CDATA[" + QRCode + "]]></qrCode></infNFeSupl>";
		}

		return tagInfTotal;
	}


	public String fnGerarQRCodeNT2(String xmlNFe) {
		String lsQrCode = null;
		String lsUrlChave = null;
		String mensagemSha1 = null;

		String UF = pesquisarValor("EMIT\\ENDEREMIT\\UF", 1);
		String vTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);

		String lsLocalWSDL = null;

		String lsChaveConsultaKQRCode = null;


		if (vTipoAmbiente.equals("1")) {
			lsLocalWSDL = "URLS\\" + UF + "\\Producao";
			lsChaveConsultaKQRCode = "URLS\\" + UF + "\\ChaveConsultaProducao";
		} else if (vTipoAmbiente.equals("2")) {
			lsLocalWSDL = "URLS\\" + UF + "\\Homologacao";
			lsChaveConsultaKQRCode = "URLS\\" + UF + "\\ChaveConsultaHomologacao";
		} else {
			lsLocalWSDL = "https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl";
		}

		// In environment 3 no URL or hash is built and urlQRCode is left unchanged.
		if (!vTipoAmbiente.equals("3")) {
			lsLocalWSDL = pesquisarValor(lsLocalWSDL, 1);
			
			lsUrlChave = pesquisarValor(lsChaveConsultaKQRCode, 1);
			
			String cChaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", 1);
			String cTipoEmissao = fnRetornarValorTagXML(xmlNFe, "tpEmis");
			
			mensagemSha1 = cChaveAcesso + "|" + "2" + "|" + vTipoAmbiente;

			if (cTipoEmissao.equals("9")) {
				// dhEmi starts with yyyy-MM-dd, so characters 8 and 9 are the day.
				String vDia = 
						fnRetornarValorTagXML(xmlNFe, "dhEmi").substring(8, 10);
				String vNF =
						fnRetornarValorTagXML(
								fnRetornarValorTagXML(xmlNFe, "total"), 
								"vNF");
				
				mensagemSha1 += "|" + vDia + "|" + vNF + "|";
				
				String DigValueOption = tratarDigValue(xmlNFe);
				
				setInfoEstendida(7, DigValueOption);

				BigInteger HashType = new BigInteger(DigValueOption.getBytes());
				mensagemSha1 += String.format("%040x", HashType);
			}

			String lsToken = pesquisarValor("CONFIGURACAO\\IdToken", 1);
			String lsKQrcode = pesquisarValor("CONFIGURACAO\\Token", 1);
			// parseInt drops leading zeros, so "000001" is sent as "1". A non-numeric IdToken
			// throws.
			mensagemSha1 += "|" + Integer.parseInt(lsToken);
			
			lsQrCode = lsLocalWSDL + "?p=" + mensagemSha1;

			// The token is appended only to the hash input. The URL carries the message followed
			// by "|" and the hash.
			String lsMensagemSha1 = mensagemSha1 + lsKQrcode;

			try {
				MessageDigest lobjMessageDigest = MessageDigest.getInstance("SHA-1");
				lobjMessageDigest.update(lsMensagemSha1.getBytes());
				byte[] laHashArray = lobjMessageDigest.digest();
				mensagemSha1 = "";
				for (int liLoop = 0; liLoop < laHashArray.length; liLoop++) {
					// Masking with 0xFF keeps one byte, and single digits are zero-padded, giving
					// two hex digits per byte.
					String cidentificador = Integer.toHexString(0xFF & laHashArray[liLoop]);
					if (cidentificador.length() == 1)
						cidentificador = "0" + cidentificador;
					mensagemSha1 += cidentificador.toUpperCase();
				}
			} catch (NoSuchAlgorithmException e) {
				throw new TelleviaException(-1,"Erro encontrado: Erro ao gerar hash do QRCode");
			}
			
			lsQrCode += "|" + mensagemSha1;

			RegAlterarValor("NFCE\\urlQRCode", lsQrCode, 1);
		}

		String VersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

		if (VersaoNT.matches("4\\.?00")) {
			return "<infNFeSupl><qrCode><![CDATA[" + lsQrCode + "]]></qrCode><urlChave>" + lsUrlChave + "</urlChave></infNFeSupl>";
		} else {
			return "<infNFeSupl><qrCode><![CDATA[" + lsQrCode + "]]></qrCode></infNFeSupl>";
		}
	}
	

	/**
	 * RangeCtg must be "start;end" and is inclusive at both ends. A normal series must lie outside
	 * it and a contingency series inside it. Every path that does not throw returns 1.
	 */
	public int fnVerificarSeries(String ctg, String cSerie) {

		if (fnTaVazio(cSerie)) {
			throw new TelleviaException(-99,"Erro encontrado: Numero serie/serie contingencia invalido/nulo");
		}

		String RangeCtg = pesquisarValor("NFCE\\RangeCtg", 1);
		
		if (fnTaVazio(RangeCtg) || !RangeCtg.contains(";")) {
			throw new TelleviaException(-99,"Erro encontrado: Tag RangeCtg com valor " + RangeCtg + " invalido/nulo");
		}
		
		int ciSerieCtg = Integer.valueOf(cSerie);
		int viRangeInicial = Integer.valueOf(RangeCtg.split("\\;")[0]);
		int viRangeFinal = Integer.valueOf(RangeCtg.split("\\;")[1]);
		
		if (viRangeInicial > viRangeFinal) {
			throw new TelleviaException(-99,"Erro encontrado: RangeCtg com valor inicial [" + viRangeInicial
					+ "] maior que valor final [" + viRangeFinal + "]");
		}

		// With RangeCtg "900;999", series 1 passes as normal, 900 passes as contingency, and 950
		// is rejected as normal.
		if (ctg.equals("Serie")) {
			if (ciSerieCtg >= viRangeInicial && ciSerieCtg <= viRangeFinal) {
				throw new TelleviaException(-124,
						"Erro encontrado: Numero "	+ cSerie + " invalido para serie [Deve ser cofigurado fora do Range de "
						+ viRangeInicial + " a " + viRangeFinal + "]");
			}
		} else {

			if (ciSerieCtg >= viRangeInicial && ciSerieCtg <= viRangeFinal) {
				return 1;
			} else {
				throw new TelleviaException(-125,
						"Erro encontrado: Numero "	+ cSerie + " invalido para serie de contingencia [Range de "
						+ viRangeInicial + " a " + viRangeFinal + "]");
			}
		}

		return 1;
	}


	/**
	 * Stores the number after the one the webservice last reports, under the normal or contingency
	 * keys.
	 */
	public int fnAtualizarSerieNNF(String ctg, String cSerie, String WS_Status) {
		if (fnTaVazio(WS_Status)) {
			throw new TelleviaException(-14, "Erro encontrado: Webservice sem retorno para consulta");
		}

		String cNNF = "";
		String cSerieRetorno = "";

		cNNF = fnRetornarValorTagXML(WS_Status, "DocNumero");
		cSerieRetorno = fnRetornarValorTagXML(WS_Status, "DocSerie");

		// The returned series overrides the argument only when it is non-empty.
		if (!fnTaVazio(cSerieRetorno)) {
			cSerie = cSerieRetorno;
		}

		if (fnTaVazio(cNNF)) {
			throw new TelleviaException(-99,"Erro encontrado: Tag <DocNumero> nao encontrada no retorno do webservice [" + WS_Status + "]");
		}

		int ciNNF = Integer.valueOf(cNNF);
		// A returned DocNumero of 41 stores 42. The number is written before the series, and the
		// result of the series write is returned.
		ciNNF += 1;

		cNNF = String.valueOf(ciNNF);
		if (ctg.equals("Serie")) {

			RegAlterarValor("IDE\\nNF", cNNF, 1);
			return RegAlterarValor("IDE\\Serie", cSerie, 1);
		} else {
			RegAlterarValor("IDE\\ctgNNF", cNNF, 1);
			return RegAlterarValor("IDE\\ctgSerie", cSerie, 1);
		}
	}
}
