package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlIde;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EmitAuxiliar;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Op_XmlAuxiliar {

    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);

    /**
     * Builds the access key from cUF, yyMM, CNPJ, mod, the 3-digit series, the 9-digit number,
     * tpEmis and the 8-digit cNF, then appends one modulo 11 check digit.
     */
    public String gerarChaveAcesso() {
        lerXmlAuxiliar();

        String sDataHoraFormatada = new SimpleDateFormat("yy-MM").format(new Date(System.currentTimeMillis()));
        String sDataHora = sDataHoraFormatada.replace("-", "");
        int valido = 0;
        Double x1;
        Double x2;
        int _serie;
        int _nnf;

        // The contingency number and series replace the normal ones only when tpEmis is "9" and
        // SerieContingencia is "S".
        if (o_i.getTpEmis().equals("9") && o_c.getSerieContingencia().equals("S")) {
            _nnf = Integer.valueOf(o_i.getCtgNNF()).intValue();
            _serie = Integer.valueOf(o_i.getCtgSerie()).intValue();
        } else {
            _nnf = Integer.valueOf(o_i.getnNF()).intValue();
            _serie = Integer.valueOf(o_i.getSerie()).intValue();
        }
        // x2 is (month + nNF) * nNF. For March and nNF 10 that is 13 * 10 = 130, so cNF becomes
        // "00000130". Longer results keep only their first eight digits.
        x1 = Double.valueOf(String.valueOf(Double.valueOf(String.valueOf(sDataHoraFormatada.split("\\-")[1]))+_nnf));
        x2 = x1 * _nnf;

        String gerarCNF = String.format("%08.0f", new Object[]{x2}).substring(valido, 8);

        String newChaveAcesso = o_i.getcUF() + sDataHora + o_em.getCNPJ() + o_i.getMod()
                + String.format("%03d", new Object[]{Integer.valueOf(_serie)})
                + String.format("%09d", new Object[]{Integer.valueOf(_nnf)})
                + o_i.getTpEmis()
                + gerarCNF;

        // Saves the same cNF that went into the key.
        Utils.RegAlterarValor("IDE\\cNF", gerarCNF, 1);

        char[] digits = newChaveAcesso.toCharArray();
        // Every key character must be a digit, or the parse below throws NumberFormatException.
        // Keys over 100 digits overflow d.
        int[] d = new int[100];

        // Modulo 11 check digit: weights 2..9 cycling from the rightmost digit
        int num = 2;
        int i;
        int j = 0;
        for (i = digits.length - 1; i >= 0; --i) {
            d[j] = Integer.valueOf(String.valueOf(digits[i])).intValue() * num;
            if (num == 9) {
                num = 2;
            } else {
                ++num;
            }
            ++j;
        }

        for (i = 0; i < digits.length; ++i) {
            valido += d[i];
        }

        String cod = new String();

        // A remainder of 0 or 1 gives check digit 0, otherwise the digit is 11 minus the
        // remainder. A sum of 102 leaves 3, so the digit is 8.
        int dig = valido % 11;
        if ((dig == 0) || (dig == 1)) {
            dig = valido;
            valido = 0;
        } else {
            dig = valido;
            valido = 11 - dig % 11;
        }
        cod = newChaveAcesso + valido;
        return cod;
    }

    /**
     * maqStatus is a comma-separated list of accepted states. Throws TelleviaException unless the
     * current EstadoCFe matches one of them as text.
     */
    public void maquinaStatus(String maqStatus) {
        String STATUS_CAIXA = "";
        String valor = o_c.getEstadoCFe();
        // States outside 0 to 6 leave the message empty, and a non-numeric state throws
        // NumberFormatException.
        switch (Integer.valueOf(valor)) {
            case 0:
               STATUS_CAIXA = "CF-e em estado inativo";
               break;
            case 1:
               STATUS_CAIXA = "CF-e aberto";
               break;
            case 2:
               STATUS_CAIXA = "CF-e em estado de venda";
               break;
            case 3:
               STATUS_CAIXA = "CF-e em estado de totalizacao";
               break;
            case 4:
               STATUS_CAIXA = "CF-e em estado de pagamento";
               break;
            case 5:
               STATUS_CAIXA = "CF-e encerrado";
               break;
            case 6:
               STATUS_CAIXA = "CF-e em estado de cancelamento";
               break;
        }

        int ret = 0;
        boolean flag = false;

        String[] _status = maqStatus.split(",");

        if (_status.length > 1) {
            for (ret = 0; ret < _status.length; ret++) {
                if (_status[ret].equals(valor)) {
                    flag = true;
                }
            }
            if (flag == false) {
                throw new TelleviaException("Status atual - "+STATUS_CAIXA);
            }
        } else {
            if (!_status[0].equals(valor)) {
                throw new TelleviaException("Status atual - "+STATUS_CAIXA);
            }
        }
    }

    public void fnAtualizaGNE() {
        try {
            // bLerGNE is set around the register and read calls. Any exception from them is
            // rethrown as TelleviaException.
            Utils.bLerGNE = true;
            registrarInfoXmlAuxiliar();
            lerXmlAuxiliar();
            Utils.bLerGNE = false;
        }
        catch (Exception ex) {
            throw new TelleviaException("Nao foi possivel atualizar a GNE_Framework.xml");
        }
    }

}
