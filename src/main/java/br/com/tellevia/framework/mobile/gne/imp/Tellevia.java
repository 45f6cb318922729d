package br.com.tellevia.framework.mobile.gne.imp;

import java.util.HashMap;

/**
 * Impressora termica Tellevia (ESC/POS): sequencias de formatacao usadas nas marcas do texto
 * (&lt;b&gt;, &lt;s&gt;, &lt;ce&gt;, &lt;c&gt;), o comando de status e a leitura do byte de status.
 */
public class Tellevia {

    public String negritoLiga = "\u001bE\u0001";
    public String negritoDesliga = "\u001bE\u0000";
    public String sublinhadoLiga = "\u001b-\u0001";
    public String sublinhadoDesl = "\u001b-\u0000";
    public String centLiga = "\u001ba\u0001";
    public String centDesliga = "\u001ba\u0000";
    public String condLiga = "\u001b!\u0001";
    public String condDesl = "\u001b!\u0000";

    /** Consulta do sensor de papel (DLE EOT 4). */
    public String status = "\u0010\u0004\u0004";

    /** Bits do byte de status (b7..b0) que indicam pouco papel e fim de papel. */
    protected int bitsPoucoPapel = 0x0C;
    protected int bitsSemPapel = 0x60;
    /** Bits fixos da resposta: mascara e valor esperado. */
    protected int mascaraFixa = 0x93;
    protected int valorFixo = 0x12;

    /**
     * Le o byte de status, dado como texto binario de 8 digitos (b7 primeiro): IMP = OPERACIONAL
     * ou ERRO; PAPEL = OK, POUCO ou SEM.
     */
    public HashMap<String, String> identificaStatus(String bitsStatus) {
        HashMap<String, String> ret = new HashMap<String, String>();
        int valor;
        try {
            valor = Integer.parseInt(bitsStatus.trim(), 2);
        } catch (NumberFormatException e) {
            ret.put("IMP", "ERRO");
            return ret;
        }
        ret.put("IMP", (valor & mascaraFixa) == valorFixo ? "OPERACIONAL" : "ERRO");
        if ((valor & bitsSemPapel) != 0) {
            ret.put("PAPEL", "SEM");
        } else if ((valor & bitsPoucoPapel) != 0) {
            ret.put("PAPEL", "POUCO");
        } else {
            ret.put("PAPEL", "OK");
        }
        return ret;
    }
}
