/*
 * Checks CaixaDAO's rule that only one operator at a time may hold an open register.
 * PermiteLoginOperador answers for an operator id based on the stored Caixa records, and the
 * refusal names the operator who holds the register. excluirTodosCaixas clears the records and
 * lifts the block.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Caixa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.DadosOperdaorVenda;

@RunWith(RobolectricTestRunner.class)
public class CaixaDAOTest {

    /**
     * Builds an open register for the given operator with a fixed opening date.
     */
    private static Caixa caixa(int id, int idOperador, String nome) {
        Caixa c = new Caixa();
        c.setIdCaixa(id);
        c.setIdOperador(idOperador);
        c.setNomeOperador(nome);
        c.setDataAbertura("2026-12-17T08:00:00-0300");
        return c;
    }

    @Test
    public void soUmOperadorPodeTerCaixaAberto() {
        CaixaDAO dao = new CaixaDAO(RuntimeEnvironment.getApplication());
        // With no register stored, operator 3 may log in.
        assertTrue(dao.PermiteLoginOperador(3).isPermiteLogin());

        dao.salvarCaixa(caixa(10, 3, "ANA"));
        assertTrue("o próprio operador volta ao seu caixa", dao.PermiteLoginOperador(3).isPermiteLogin());
        assertEquals(10, dao.VerificaCaixa(3).getIdCaixa());

        // A different operator, 7, is refused while ANA's register is open.
        DadosOperdaorVenda outro = dao.PermiteLoginOperador(7);
        assertFalse(outro.isPermiteLogin());
        assertEquals("ANA", outro.getNomeOperador());

        dao.excluirTodosCaixas();
        // Once every register is deleted, operator 7 may log in.
        assertTrue(dao.PermiteLoginOperador(7).isPermiteLogin());
    }
}
