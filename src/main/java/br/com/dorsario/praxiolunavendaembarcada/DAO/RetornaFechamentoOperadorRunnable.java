/*
 * Bundles the arguments of PassagensDAO.CarregaViagemResumoFechamento so that the call can run
 * wherever a Runnable is accepted, such as a thread or executor. The constructor stores the
 * references as given, and run passes them on unchanged. The cursor, arrays and result objects are
 * shared with the creator, so any writes the method makes to them are visible there. The cursor
 * must still be open when run executes.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.database.Cursor;

import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ViagensFechmento;

public final class RetornaFechamentoOperadorRunnable implements Runnable {
    public final PassagensDAO dao;
    public final Cursor cursor;
    public final Viagens[] viagens;
    public final int idViagem;
    public final boolean relatorioCaixa;
    public final FechamentoOperador registroResumo;
    public final int[] quantidades;
    public final float[] valores;
    public final ViagensFechmento fechamento;
    public final int idCaixa;
    public final String dataVenda;

    public RetornaFechamentoOperadorRunnable(PassagensDAO dao, Cursor cursor, Viagens[] viagens, int idViagem, boolean relatorioCaixa, FechamentoOperador registroResumo, int[] quantidades, float[] valores, ViagensFechmento fechamento, int idCaixa, String dataVenda) {
        this.dao = dao;
        this.cursor = cursor;
        this.viagens = viagens;
        this.idViagem = idViagem;
        this.relatorioCaixa = relatorioCaixa;
        this.registroResumo = registroResumo;
        this.quantidades = quantidades;
        this.valores = valores;
        this.fechamento = fechamento;
        this.idCaixa = idCaixa;
        this.dataVenda = dataVenda;
    }

    @Override
    public final void run() {
        // Every stored field is forwarded in the order the DAO method declares its parameters.
        dao.CarregaViagemResumoFechamento(cursor, viagens, idViagem, relatorioCaixa, registroResumo, quantidades, valores, fechamento, idCaixa, dataVenda);
    }
}
