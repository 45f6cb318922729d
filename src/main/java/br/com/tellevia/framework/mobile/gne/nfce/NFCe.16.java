package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Classe responsavel pela implementacao dos comandos NFCe
 */
public class NFCe extends Utils
{
    PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();

    /**
     * Reduces the quantity of one stored item, then recalculates its value and taxes.
     */
    public int fnCancelarItemParcialNFCePersistencia(String pszNumItem, String pszQtd)
    {
        int ret;

        // Any state other than 1 is thrown as the exception code.
        if(this.fnVerificarEstadoNota(63) != 1)
        {
            int estado = this.fnVerificarEstadoNota(63);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para cancelar itens parcialmente");
        }

        // An empty item number defaults to the current item counter.
        if(fnTaVazio(pszNumItem))
        {
            pszNumItem = getContadorItens2String();
        }

        // A non-numeric item number throws NumberFormatException.
        if(Integer.parseInt(pszNumItem) > getContadorItens())
        {
            throw new TelleviaException(-11,"pszNumItem e maior que o total de itens");
        }

        // The decimal separator is normalised before parsing.
        double dQtd = Double.valueOf(fnTratarSeparadorDecimais(pszQtd));
        // The values "0", "00" and "000" also mean the current counter. This mapping runs after
        // the range check above.
        if(fnTaVazio(pszNumItem) || pszNumItem.equals("0") || pszNumItem.equals("00") || pszNumItem.equals("000"))
        {
            pszNumItem = getContadorItens2String();
        }

        double dQComPersistencia = Double.valueOf(objPersistenciaAuxiliar.fnRetornarValorPersistencia("02",pszNumItem,"qCom"));

        // A partial cancel must leave a positive quantity. Asking for the whole quantity or more
        // throws -31, so this method never removes an item completely.
        if(dQtd >= dQComPersistencia)
        {
            throw new TelleviaException(-31,"Quantidade informada maior ou igual a existente na persistencia");
        }

        dQComPersistencia = dQComPersistencia - dQtd;
        String szQCom = fnFormatarValor("%.4f",dQComPersistencia);

        String pszVUnCom = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vUnCom");
        double dVUnCom = !fnTaVazio(pszVUnCom)?Double.valueOf(pszVUnCom):0;

        // The new vProd is the remaining quantity times the unit price, cut to 2 decimals. For
        // example, qCom 3 with 1 cancelled at vUnCom 2.50 gives qCom 2.0000 and vProd 5.00.
        double dTotalReceitaOrig = dQComPersistencia * dVUnCom;
        dTotalReceitaOrig = arredondarTruncar(dTotalReceitaOrig, 2);
        String szTotalReceitaOrig = fnFormatarValor("%.2f", dTotalReceitaOrig);

        ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vProd", szTotalReceitaOrig);

        // qCom, qTrib and the taxes change only after vProd is written successfully. The
        // persistence is saved only when the tax update also returns 1.
        if(ret == 1) {
            objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "qCom", szQCom);
            objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "qTrib", szQCom);
            String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");
            double dVDesc = !fnTaVazio(pszVDesc) ? Double.valueOf(pszVDesc) : 0;
            String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");
            double dVOutro = !fnTaVazio(pszVOutro) ? Double.valueOf(pszVOutro) : 0;
            // The tax base is the item's net value, vProd plus vOutro minus vDesc.
            ret = fnAtualizarImpostos(pszNumItem, dTotalReceitaOrig + dVOutro - dVDesc);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();

        }
        return ret;
    }

    public int fnCancelarDescAcresItemPersistencia(String pszNumItem,String pszTipo)
    {
        int ret = -1;

        if(this.fnVerificarEstadoNota(64) != 1)
        {
            int estado = this.fnVerificarEstadoNota(64);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para cancelar desconto/acrescimo dos itens");
        }

        if(fnTaVazio(pszNumItem))
        {
            pszNumItem = getContadorItens2String();
        }

        String pszVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vProd");
        double dVProdPersistencia = !fnTaVazio(pszVProd)?Double.valueOf(pszVProd):0;

        // Any other type leaves ret at -1, so the method returns without changing anything.
        if(pszTipo.equals("DESCONTO"))
        {
            String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");

            if(!fnTaVazio(pszVDesc) && Double.valueOf(pszVDesc) == 0)
                throw new TelleviaException(-21,"Nao existe desconto a ser cancelado");

            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vDesc", "0.00");

        }
        else if(pszTipo.equals("ACRESCIMO"))
        {
            String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");

            if(!fnTaVazio(pszVOutro) && Double.valueOf(pszVOutro) == 0)
                throw new TelleviaException(-21,"Nao existe acrescimo a ser cancelado");

            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vOutro", "0.00");
        }


        if(ret == 1){
            ret = fnAtualizarImpostos(pszNumItem, dVProdPersistencia+0-0);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();
        }
        return ret;
    }

    /**
     * Applies a discount or surcharge to one stored item, then updates its taxes.
     */
    public int fnLancarDescAcresItemNFCePersistencia(String pszNumItem, String pszTipo, String pszAcrescDesc)
    {
        int ret = -1;

        if(this.fnVerificarEstadoNota(65) != 1)
        {
            int estado = this.fnVerificarEstadoNota(65);
            throw new TelleviaException(estado, "NFCe fora do estado necessario para lancar desconto/acrescimo nos itens");
        }

        String pszNovoAcrescDesc = fnTratarSeparadorDecimais(pszAcrescDesc);

        String pszVProd = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vProd");
        double dVProdPersistencia = !fnTaVazio(pszVProd)?Double.valueOf(pszVProd):0;

        String pszVDesc = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vDesc");
        double dVDescPersistencia = !fnTaVazio(pszVDesc)?Double.valueOf(pszVDesc):0;

        String pszVOutro = objPersistenciaAuxiliar.fnRetornarValorPersistencia("02", pszNumItem, "vOutro");
        double dVOutroPersistencia = !fnTaVazio(pszVOutro)?Double.valueOf(pszVOutro):0;

        double dNovoAcrescDesc = 0;

        // "$" indica valor absoluto, "%" indica percentual sobre o valor do item
        if(pszTipo.contains("$"))
        {
            dNovoAcrescDesc = Double.valueOf(pszNovoAcrescDesc);
        }
        else
        {
            if(pszTipo.contains("%"))
                dNovoAcrescDesc = Double.valueOf(pszNovoAcrescDesc) / 100 * dVProdPersistencia;
        }

        // Discounts and surcharges alike must stay strictly below vProd.
        if(dNovoAcrescDesc >= dVProdPersistencia)
            throw new TelleviaException(-35,"Desconto/Acrescimo nao pode ser maior que o valor do item");

        // A type containing "D" wins over "A". If it has neither, nothing is written and -1 is
        // returned.
        if(pszTipo.contains("D"))
        {
            // Only one discount per item is allowed, so an existing one must be cancelled first.
            if(dVDescPersistencia > 0)
                throw new TelleviaException(-20,"Item ja possui desconto");

            dVDescPersistencia = arredondarTruncar(dNovoAcrescDesc, 2);
            pszVDesc = fnFormatarValor("%.2f", dVDescPersistencia);
            ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vDesc", pszVDesc);
        }
        else
        {
            if(pszTipo.contains("A"))
            {
                if(dVOutroPersistencia > 0)
                    throw new TelleviaException(-20,"Item ja possui acrescimo");

                dVOutroPersistencia = arredondarTruncar(dNovoAcrescDesc, 2);
                pszVOutro = fnFormatarValor("%.2f", dVOutroPersistencia);
                ret = objPersistenciaAuxiliar.fnAlterarValorPersistencia("02", pszNumItem, "vOutro", pszVOutro);
            }
        }

        if(ret == 1){
            ret = fnAtualizarImpostos(pszNumItem, dVProdPersistencia+dVOutroPersistencia-dVDescPersistencia);
            if(ret == 1)
                ret = objPersistenciaAuxiliar.fnAtualizarPersistencia();
        }
        return ret;
    }


}
