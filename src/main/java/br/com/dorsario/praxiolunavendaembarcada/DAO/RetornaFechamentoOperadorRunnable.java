package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.database.Cursor;

import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ViagensFechmento;

/**
 * Holds the arguments for one deferred call into PassagensDAO. All fields are final and set once,
 * so run always passes the values given at construction.
 */
public final class RetornaFechamentoOperadorRunnable implements Runnable {
    public final PassagensDAO dao;
    public final Cursor cursor;
    public final Viagens[] viagens;
    public final int posicao;
    public final boolean flag;
    public final FechamentoOperador operador;
    public final int[] quantidades;
    public final float[] valores;
    public final ViagensFechmento fechamento;
    public final int indice;
    public final String texto;

    public RetornaFechamentoOperadorRunnable(PassagensDAO dao, Cursor cursor, Viagens[] viagens, int posicao, boolean flag, FechamentoOperador operador, int[] quantidades, float[] valores, ViagensFechmento fechamento, int indice, String texto) {
        this.dao = dao;
        this.cursor = cursor;
        this.viagens = viagens;
        this.posicao = posicao;
        this.flag = flag;
        this.operador = operador;
        this.quantidades = quantidades;
        this.valores = valores;
        this.fechamento = fechamento;
        this.indice = indice;
        this.texto = texto;
    }

    /**
     * The arrays are passed by reference, so element writes made during the call are visible to
     * whoever created this object.
     */
    @Override
    public final void run() {
        dao.CarregaViagemResumoFechamento(cursor, viagens, posicao, flag, operador, quantidades, valores, fechamento, indice, texto);
    }
}
