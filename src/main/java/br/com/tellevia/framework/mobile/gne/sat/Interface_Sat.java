package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.Random;

/** Equipamento SAT de uma marca: abre o canal, envia a venda, cancela e consulta o status. */
public abstract class Interface_Sat extends Utils {

    private static final Random sorteio = new Random();
    private static int ultimaSessao = -1;

    public abstract boolean abreComunicacao(Context ctx);

    /** Envia o CF-e de venda e devolve o XML autorizado pelo equipamento. */
    public abstract String enviaDados(String conteudo, int tipoDeConexao);

    /** Envia o XML de cancelamento da ultima venda e devolve o CF-e de cancelamento. */
    public abstract String cancelaUltimaVenda(String xml);

    public abstract int ConsultarStatusOperacional();

    /** Numero de sessao de 6 digitos, diferente do ultimo usado (o SAT recusa repetir a sessao). */
    public int numeroSessao() {
        synchronized (Interface_Sat.class) {
            int n;
            do {
                n = 100000 + sorteio.nextInt(900000);
            } while (n == ultimaSessao);
            ultimaSessao = n;
            return n;
        }
    }
}
