package br.com.tellevia.frameworksat.geral;

import android.util.Log;

/**
 * Utils: Classe utils com o papel de auxiliar no debug e log de possiveis
 * futuros erros
 */
public class Utils {

    /**
     * TAG: Tag utilziada para mostrar no log.
     */
    private final static String TAG                      = "TelleviaMobileSAT";
    /**
     * LVL1: Identação de lvl1 do LOG.
     */
    private static final String LVL1                     = "";
    /**
     * LVL2: Identação de lvl2 do LOG.
     */
    private static final String LVL2                     = " ";
    /**
     * LVL3: Identação de lvl3 do LOG.
     */
    private static final String LVL3                     = "  ";
    /**
     * LVL4: Identação de lvl4 do LOG.
     */
    private static final String LVL4                     = "   ";
    /**
     * LVL5: Identação de lvl5 do LOG.
     */
    private static final String LVL5                     = "    ";

    /**
     * fnEncontrarETX: Função que checa se o buffer contém o byte ETX (0x03).
     */
    public boolean fnEncontrarETX(byte[] buffer)
    {
        boolean boRetorno = false;
        // Stops at the first 0x03 found. An empty buffer returns false and a null one throws
        // NullPointerException.
        for (int i = 0; i < buffer.length; i++)
        {
            if (buffer[i] == (byte) 3)
            {
                boRetorno = true;
                break;
            }
        }

        return boRetorno;
    }

    /**
     * fnLevelFuncao: Função que retorna a identação do lvl da função.
     */
    public String fnLevelFuncao(int iLvl) {
        // Only levels 1 to 5 map to an indent. Any other value returns null, which
        // StringBuffer.append writes as the text "null" at the start of the log line.
        String szLvl = null;

        if (iLvl == 1) {
            szLvl = LVL1;
        } else if (iLvl == 2) {
            szLvl = LVL2;
        } else if (iLvl == 3) {
            szLvl = LVL3;
        } else if (iLvl == 4) {
            szLvl = LVL4;
        } else if (iLvl == 5) {
            szLvl = LVL5;
        }

        return szLvl;
    }

    /**
     * fnAbrirFuncao: Função de abrir função, onde possui como papel abrir a função
     * dentro do log do android, retorna a função que ele recebeu e ex estrutura
     * de log.
     */
    public void fnAbrirFuncao(String szFuncao, int nLevel, String... szParametros) {
        StringBuffer szLog = new StringBuffer();
        szLog.append(fnLevelFuncao(nLevel)).append(">>> ").append(szFuncao).append("(");

        int x = 0;
        int nSeparador = -1;
        // Empty strings are skipped, so ("7", "", "x") logs "(7, x)". A null entry throws
        // NullPointerException at isEmpty.
        while (x < szParametros.length) {
            // Parametros vazios não entram no log
            if (szParametros[x].isEmpty()) {
                ++x;
                continue;
            }
            szLog.append(szParametros[x]);
            // Breaking here on the last index keeps a separator from following the final
            // parameter.
            if (x == (szParametros.length - 1)) {
                break;
            }
            szLog.append(", ");
            nSeparador = szLog.length();
            ++x;
        }
        // A separator followed only by empty parameters is removed.
        if (nSeparador == szLog.length()) {
            szLog.setLength(nSeparador - 2);
        }
        szLog.append(")");

        // Log de abertura de funçao
        Log.i(TAG, szLog.toString());
    }

    /**
     * fnSairFuncao(String, int, String): Função utilziada para sair da função.
     */
    public String fnSairFuncao(String szFuncao, int nLevel, String szRetorno) {
        StringBuffer szLog = new StringBuffer();
        szLog.append(fnLevelFuncao(nLevel)).append("<<< ").append(szFuncao).append("(");
        // A null or empty result logs as "()" and is still returned unchanged, null included.
        if (szRetorno != null && !szRetorno.isEmpty()) {
            szLog.append(szRetorno);
        }
        szLog.append(")");

        // Log de saida de função
        Log.i(TAG, szLog.toString());

        // Returning the value lets callers log and return in a single statement.
        return szRetorno;
    }

    /**
     * fnSairFuncao(String, int, int): Sobrecarga da função anterior com o parametro do retorno
     * de um int.
     */
    public int fnSairFuncao(String szFuncao, int nLevel, int iRetorno) {
        StringBuffer szLog = new StringBuffer();
        szLog.append(fnLevelFuncao(nLevel)).append("<<< ").append(szFuncao).append("(");
        szLog.append(iRetorno).append(")");

        // Log de saida de função
        Log.i(TAG, szLog.toString());

        return iRetorno;
    }

    /**
     * fnAuditar: Realiza auditoria, é responsavel por jogar no log a mensagem apropriada
     * passada atraves de szMensagem.
     */
    public void fnAuditar(String szMensagem, int iLevel) {
        StringBuffer szLog = new StringBuffer();
        szLog.append(fnLevelFuncao(iLevel));
        szLog.append(szMensagem);

        // Log de mensagem de auditoria
        Log.i(TAG, szLog.toString());
    }

    /**
     * fnRetirarComandoRetorno: Função utilizada para retirar, da resposta do SAT, os
     * 3 primeiros caracteres do comando.
     */
    public String fnRetirarComandoRetorno(String szRetornoComando)
    {
        // Keeps everything from index 3 on, so "abc123" becomes "123". Input shorter than 3
        // characters throws StringIndexOutOfBoundsException.
        return szRetornoComando.substring(3, szRetornoComando.length());
    }

    /**
     * Processa a resposta do TesteFimAFim.
     */
    public String fnRespostaTesteFimAFim(String comando)
    {
        // The pipe is escaped because split takes a regular expression. Split also drops trailing
        // empty fields before the length check.
        String[] retornos = comando.split("\\|");

        /* Troca a posição dos campos 4 e 5 da resposta */
        if (retornos.length > 8)
        {
            // Example: "a|b|c|d|e|f|g|h|i" becomes "a|b|c|d|f|e|g|h|i". Fields after index 8 are
            // not carried over, and answers with 8 fields or fewer come back as they were.
            comando = retornos[0] + "|" + retornos[1] + "|" + retornos[2] + "|" + retornos[3] + "|" + retornos[5] + "|" + retornos[4] + "|" + retornos[6] + "|" + retornos[7] + "|" + retornos[8];
        }

        return comando;
    }
}
