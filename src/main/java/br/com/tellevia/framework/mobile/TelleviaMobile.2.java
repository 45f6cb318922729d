package br.com.tellevia.framework.mobile;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaECFException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TelleviaMobile
{
	private LogMemoria logMemoria;

	public static int numInstances = 1;
	private Map<String, String> mpConstFramework;
	private AComunicacao comm;
	private int dispatchParametro = 30000;
	private Context context;

	private boolean blFlagAplicaComunicacao = false;

	private BMP bmp;

	public int retornarParametros(String strValorParam, String[] arValorRetorno) throws TelleviaException
	{
		log(1, "retornarParametros(" + strValorParam + ", )");
		try
		{
			int nIndiceRetorno = 0, nIndiceConfig;
			String strParam;

			if (!strValorParam.trim().startsWith("@"))
				throw new TelleviaException("Parametro invalido, deve iniciar por @.");

			String[] strParams = strValorParam.split("[@; ]+");
			for (nIndiceConfig = 1; nIndiceConfig < strParams.length; nIndiceConfig++)
			{
				strParam = strParams[nIndiceConfig];
				if (strParam.trim().equals(""))
					continue;

				if (strParam.indexOf("(") == -1 || strParam.indexOf(")") == -1)
					throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi identificado o '(' e o ')' que delimitam o identificador de configuracao @FRAMEWORK");

				if (strParam.startsWith("FRAMEWORK"))
				{
					String[] arrayChave = strParams[nIndiceConfig].substring(strParams[nIndiceConfig].indexOf("(") + 1).split("[(),]+");

					for (int nIndiceChaves = 0; nIndiceChaves < arrayChave.length; nIndiceChaves++)
					{
						if (!arrayChave[nIndiceChaves].trim().equals(""))
						{
							String str = mpConstFramework.get(arrayChave[nIndiceChaves]);
							if (str != null)
								arValorRetorno[nIndiceRetorno++] = str;
							else
								throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + arrayChave[nIndiceChaves] + "' no identificador de configuracao @FRAMEWORK");
						}
					}
				}
				else
				{
					if (strParam.startsWith("BLUETOOTH") || strParam.startsWith("SERIAL") || strParam.startsWith("SOCKET") || strParam.startsWith("USB"))
					{
						String[] arrayChave = strParams[nIndiceConfig].substring(strParams[nIndiceConfig].indexOf("(") + 1).split("[(),]+");

						for (int nIndiceChaves = 0; nIndiceChaves < arrayChave.length; nIndiceChaves++)
						{
							if (!arrayChave[nIndiceChaves].trim().equals(""))
							{
								String str = comm.getParameter(arrayChave[nIndiceChaves]);
								if (str != null)
									arValorRetorno[nIndiceRetorno++] = str;
								else
									throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + arrayChave[nIndiceChaves] + "' no identificador de configuracao @FRAMEWORK");
							}
						}

					}
					else
						throw new TelleviaException("Configuracao incorreta ou inexistente [ " + strParam + " ]");
				}

			}

		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "retornarParametros(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "retornarParametros(-1)");
				return -1;
			}
		}
		catch (Exception e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "retornarParametros (" + e.getMessage() + ")");
				throw new TelleviaException("Erro ao pegar os parametros [ " + e.getMessage() + " ]");
			}
			else
			{
				log(16, "retornarParametros(-1)");
				return -1;
			}
		}

		log(16, "retornarParametros(0, " + Arrays.toString(arValorRetorno) + ")");

		return 0;
	}

	public String retornarParametroFramework(String strChaveConst)
	{
		if (strChaveConst == null)
			return null;
		if (mpConstFramework.containsKey(strChaveConst))
			return mpConstFramework.get(strChaveConst);
		else
			return null;
	}

	public String retornarParametroComunicacao(String strChaveConst)
	{
		if (strChaveConst == null)
			return null;

		try
		{
			return comm.getParameter(strChaveConst);

		}
		catch (TelleviaComunicacaoException e)
		{
			return null;
		}
	}

	public int eCarregarLogoBMP(String fileName)
	{
		String strCommand = "eCarregarLogotipo(" + fileName + ")";
		log(1, strCommand);
		try
		{
			if (bmp == null)
			{
				bmp = new BMP();
			}

			byte[] arquivoBitmap = new byte[8096];

			int nRetorno = bmp.fnCarregarLogoBMP(fileName, arquivoBitmap);

			if (nRetorno == 1)
			{
				if (enviarComando(arquivoBitmap) == -1)
					nRetorno = 0;
			}

			log(16, "eCarregarLogotipo(" + nRetorno + ")");
			return nRetorno;
		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "eCarregarLogotipo(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "eCarregarLogotipo(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int enviarComando_FS(String opcional, String comando, char[] arRetorno) throws TelleviaException
	{
		String strEnvio;

		try
		{
			strEnvio = "\u001c" + opcional + ((char) Integer.parseInt(comando.substring(0, 3)))
					+ comando.substring(3);

			strEnvio += checkSum(strEnvio);

			int nReturn = enviarComando(strEnvio);

			if (nReturn == 0)
			{
				comm.produto = 1;

				nReturn = respostaComando(arRetorno);
			}

			String strResp = new String(arRetorno);
			int nIndiceResp = strResp.indexOf(":");

			if (nIndiceResp == -1)
				throw new TelleviaECFException(-1, "Impressora obteve um erro na recepcao e nao pode completar a resposta. [Retorno : " + new String(arRetorno) + "]");

			strResp = strResp.substring(nIndiceResp);

			if (!strResp.startsWith(":00000") && !opcional.equals("R"))
			{
				int nCodErrOuAck = Integer.parseInt(strResp.substring(1, 6));

				throw new TelleviaECFException(nCodErrOuAck, "Impressora recebeu o comando mas retornou erro. [Retorno : " + new String(arRetorno) + "]");

			}

			if (strResp.charAt(0) == ':' && strResp.charAt(6) == '4' && strEnvio.length() > 2 && opcional.equals("F"))
			{
				nReturn = aguardaCompactacao(arRetorno);
			}

			return nReturn;
		}
		catch (TelleviaException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				throw e;
			}
			else
			{
				return -1;
			}
		}
	}

	public int enviarComando_FS_F(String comando, char[] arRetorno)
	{
		return enviarComando_FS("F", comando, arRetorno);
	}

	public int enviarComando_FS_R(String comando, char[] arRetorno)
	{
		return enviarComando_FS("R", comando, arRetorno);
	}

	public int enviarComando_FS_C(String comando, char[] arRetorno)
	{
		return enviarComando_FS("C", comando, arRetorno);
	}

	private int aguardaCompactacao(char[] arRetorno)
	{
		log(1, "aguardaCompactacao()");
		char[] cENQ = new char[2];
		cENQ[0] = '\u001d';
		cENQ[1] = '\u0006';

		int nReturn;

		do
		{
			nReturn = enviarComando(new String(cENQ));
			if (nReturn < 0)
			{
				log(16, "aguardaCompactacao(-1)");
				return -1;
			}

			log(16, "Iniciando compactacao..");
			for (int nInd = 0; nInd < arRetorno.length; nInd++)
			{
				arRetorno[nInd] = ' ';
			}
			nReturn = respostaComando(arRetorno);
			if (nReturn < 0)
			{
				log(16, "aguardaCompactacao(-1)");
				return -1;
			}

			if (arRetorno[6] == '0' || arRetorno[6] == '8')
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					throw new TelleviaException("aguardaCompactacao(" + e.getMessage() + ")");
				}

				break;
			}

			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				log(16, "aguardaCompactacao(" + e.getMessage() + ")");
				throw new TelleviaException("aguardaCompactacao [ " + e.getMessage() + " ]");
			}
		}
		while (true);

		log(16, "aguardaCompactacao(" + nReturn + ", " + Utils.fnCharToString(arRetorno) + ")");
		return nReturn;

	}

	public void eCarregarBitmapPromocional_ECF(String localArquivo, String strOffSet, String iIteracao) throws TelleviaException
	{
		try
		{
			byte[] arquivoBMPEmByte = NFCe.lerArquivoBytes(localArquivo);
			int[] arquivoBMPEmIntegers = new int[arquivoBMPEmByte.length];
			int[] arFotoFinal = new int[arquivoBMPEmByte.length];
			int[] arFotoDadosPegos = new int[arquivoBMPEmByte.length];

			String strDados = "";
			char[] cRetorno = new char[100];

			for (int i = 0; i < arquivoBMPEmByte.length; i++)
			{
				int nNumero = arquivoBMPEmByte[i];
				if (nNumero < 0)
				{
					nNumero += 256;
					arquivoBMPEmIntegers[i] = nNumero;
				}
				else
				{
					arquivoBMPEmIntegers[i] = nNumero;
				}

			}

			// largura (bytes 18-21) e altura (bytes 22-25) do cabecalho BMP
			String strHexaLargura = Integer.toHexString(arquivoBMPEmIntegers[21]) + Integer.toHexString(arquivoBMPEmIntegers[20]) + Integer.toHexString(arquivoBMPEmIntegers[19])
					+ Integer.toHexString(arquivoBMPEmIntegers[18]);
			int nLargura = Integer.valueOf(strHexaLargura, 16);

			String strHexaAltura = Integer.toHexString(arquivoBMPEmIntegers[25]) + Integer.toHexString(arquivoBMPEmIntegers[24]) + Integer.toHexString(arquivoBMPEmIntegers[23])
					+ Integer.toHexString(arquivoBMPEmIntegers[22]);
			int nAltura = Integer.valueOf(strHexaAltura, 16);

			int nValorPular = arquivoBMPEmIntegers.length / nAltura;
			int nDivisaoLargura = nLargura / 8;
			int nSobraDaLargura = nLargura % 8;
			char cMascara = 0xFF;

			if (nSobraDaLargura > 0)
			{
				nDivisaoLargura++;
				cMascara = (char) (0xFF ^ (0xFF >> nSobraDaLargura));
			}

			int bInverter = 1;
			if (nAltura < 0)
			{
				nAltura = nAltura * -1;
				bInverter = 0;
			}

			for (int i = 62; i < arquivoBMPEmIntegers.length; i++)
			{
				int nNumero = arquivoBMPEmIntegers[i];
				nNumero = ~nNumero;
				if (nNumero < 0)
				{
					nNumero += 256;
				}
				arFotoDadosPegos[i - 62] = nNumero;
			}
			int nPosicao = 0;
			if (bInverter != 0)
			{
				for (int i = nAltura - 1; i >= 0; i--)
				{
					for (int j = 0; j < nDivisaoLargura; j++)
					{
						if (nLargura == 188 && nAltura == 157)
						{
							if (i <= nAltura - 11 && i > 1)
							{
								arFotoFinal[nPosicao] = arFotoDadosPegos[(i * nValorPular) + j + 14];
							}
							else
							{
								arFotoFinal[nPosicao] = 0;
							}
						}
						else
						{
							arFotoFinal[nPosicao] = arFotoDadosPegos[(i * nValorPular) + j];
						}

						if (j == (nDivisaoLargura - 1))
						{
							arFotoFinal[nPosicao] &= cMascara;
						}
						strDados += String.format("%03d", arFotoFinal[nPosicao]);
						nPosicao++;
					}
				}
			}

			String strIdent = String.format("%02d", Integer.valueOf(strOffSet));
			String strIteracao = String.format("%03d", Integer.valueOf(iIteracao));

			int nTamanhoOSBcomId = 5 + nPosicao;
			String strTamanho = String.format("%04d", nTamanhoOSBcomId, 16);

			String comando = "216" + strIdent + strTamanho + String.format("%03d", (nDivisaoLargura * 8) >> 8) + String.format("%03d", (nDivisaoLargura * 8) & 0xFF) + String.format("%03d", nAltura >> 8) + String.format("%03d", nAltura & 0xFF) + strIteracao + strDados;

			enviarComando_FS_C(comando, cRetorno);
		}
		catch (TelleviaException e)
		{
			throw new TelleviaException("Erro ao carregar bitmap: " + e.getMessage());
		}
	}

	public int confParametros(String strValorParam) throws TelleviaException
	{
		log(1, "confParametros(" + strValorParam + ")");
		try
		{
			String strValueFramework;
			String strValueDataBase;

			if (strValorParam.startsWith("@"))
			{
				int nFrameworkStart = strValorParam.indexOf("@FRAMEWORK");
				if (nFrameworkStart != -1)
				{
					strValueFramework = strValorParam.substring(nFrameworkStart);
					if (strValueFramework.indexOf(")") != -1 && strValueFramework.indexOf("(") != -1)
						definirValorFramework(strValueFramework.substring(0, strValueFramework.indexOf(")") + 1));
					else
						throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao @FRAMEWORK");
				}

				if (nFrameworkStart != -1)
				{
					if (nFrameworkStart == 0)
						strValorParam = strValorParam.substring(strValorParam.indexOf(")") + 1);
					else
						strValorParam = strValorParam.substring(0, strValorParam.indexOf("@FRAMEWORK"));
				}

				int nDataBaseStart = strValorParam.indexOf("@");
				if (nDataBaseStart != -1)
				{
					if (strValorParam.indexOf("(") != -1 && strValorParam.indexOf(")") != -1)
					{
						strValueDataBase = strValorParam.substring(nDataBaseStart, strValorParam.indexOf(")") + 1);

						Map<String, String> valoresComunicacao = new HashMap<String, String>();

						definirValorComunicacao(valoresComunicacao, strValueDataBase);

						if (comm == null)
							comm = AComunicacao.getComunicacao(getContext(), valoresComunicacao);
						else
							for (String chaveIter : valoresComunicacao.keySet())
								definirValorComunicacao(chaveIter, valoresComunicacao.get(chaveIter));

						blFlagAplicaComunicacao = true;

					}
					else
						throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao de Comunicacao.");
				}

				posDispatch(dispatchParametro);

			}
			else
				throw new TelleviaComunicacaoException("Nao foi identificado um identificador de configuracao inciado por '@'.");
		}
		catch (TelleviaComunicacaoException e)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "confParametros(" + e.getMessage() + ")");
				throw e;
			}
			else
			{
				log(16, "confParametros(-1)");
				return -1;
			}
		}

		log(16, "confParametros(0)");
		return 0;
	}

	private void definirValorComunicacao(Map<String, String> dicDados, String valorRecebido)
	{
		String[] strSplitUnit = valorRecebido.split("@|\\(|\\)|;");

		if ((strSplitUnit.length < 3 || strSplitUnit[1].trim().equals("")) && !strSplitUnit[1].contains("USB"))
			throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador de Comunicacao.");

		for (int nIndexArray = 2; nIndexArray < strSplitUnit.length; nIndexArray++)
		{
			if (strSplitUnit[nIndexArray].trim().equals(""))
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificador de Comunicacao.");

			String[] strChaves = strSplitUnit[nIndexArray].split("=");
			if (strChaves.length != 2)
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificador de Comunicacao.");

			dicDados.put(strChaves[0].toUpperCase().trim(), strChaves[1]);
		}

		if (!dicDados.containsKey("NOME"))
			dicDados.put("NOME", "##" + numInstances);

		dicDados.put("TIPO", strSplitUnit[1].toUpperCase());
	}

	private void definirValorFramework(String valorRecebido)
	{
		String[] strSplitUnit = valorRecebido.split("@FRAMEWORK|\\(|\\)|;");

		if (strSplitUnit.length < 3)
			throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador @FRAMEWORK. Pelo menos um deve ser configurado.");

		for (int nIndexArray = 2; nIndexArray < strSplitUnit.length; nIndexArray++)
		{
			if (strSplitUnit[nIndexArray].trim().equals(""))
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (nIndexArray - 1) + " do identificado @FRAMEWORK.");

			int nIndiceSinal = strSplitUnit[nIndexArray].indexOf('=');
			if (nIndiceSinal > 0)
			{
				String key = strSplitUnit[nIndexArray].substring(0, nIndiceSinal);
				String value = strSplitUnit[nIndexArray].substring(nIndiceSinal + 1);

				if (!mpConstFramework.containsKey(key.toUpperCase().trim()))
					throw new TelleviaComunicacaoException("Parametro do identificado @FRAMEWORK inesistente! Parametro[" + key + "=" + value + "]");
				mpConstFramework.put(key.toUpperCase().trim(), value);

				if (key.equalsIgnoreCase("LOGMEMORIA"))
				{
					int nNumeroLinhas = Integer.parseInt(value);
					if (nNumeroLinhas > 0)
						logMemoria.iniciaLog(nNumeroLinhas);
					else if (nNumeroLinhas == 0)
						logMemoria.fechaLog();
				}
				else if (key.equalsIgnoreCase("TIMEOUTWS"))
				{
					setTimeout(Integer.parseInt(value));
				}
			}
			else
				throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (--nIndexArray) + " do identificado @FRAMEWORK.");

		}

	}

	private void definirValorComunicacao(String key, String value) throws TelleviaException
	{
		comm.setParameter(key, value);
	}

	public void setContext(Context applicationContext)
	{
		context = applicationContext;
		comm.setContext(context);
	}

	public int resetarLog()
	{
		return logMemoria.resetarLog();
	}

	public int mostrarLog(String[] retMensagemBebug)
	{
		return logMemoria.mostrarLog(retMensagemBebug);
	}
}
