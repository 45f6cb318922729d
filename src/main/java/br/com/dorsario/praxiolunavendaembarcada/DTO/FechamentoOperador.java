/*
 * Holds an operator's cash-closing report and performs the local teardown once the closing ends.
 * The Context constructor allocates the report lists and leaves every FormaPgto total null. Other
 * code fills the report through the setters and reads it back through the getters, which hand out
 * the live lists rather than copies. EncerraVendaOperador is the one method with behaviour. It
 * clears in-memory sale state, empties the table of each DAO it builds, resets numbering and
 * closing flags in stored preferences, and removes backup files. It can then sign out of
 * MobiPixOnboard and open the login screen.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EmpresaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GaragemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.GerenciamentoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.OperadorDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.TrechoUltimaVendaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ViagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.LoginActivity;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.calnolio.pay.core.PAL;

import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;

import java.util.ArrayList;
import java.util.Date;

public class FechamentoOperador {

    /**
     * Needed by every DAO, preference call and Toast in EncerraVendaOperador. Only the Context
     * constructor sets it, so it stays null when the no-argument constructor is used.
     */
    private Context context;
    private int idCaixa;
    private int idOperador;
    private String operador;
    /**
     * Only the closing date is a Date; the closing time, movement date and opening date are kept
     * as strings in whatever format the caller supplies.
     */
    private Date dataFechamento;
    private String horaFechamento;
    private String dataMovimento;
    private String dataAbertura;

    /**
     * These four lists start empty under the Context constructor and stay null under the
     * no-argument one; each setter replaces the list object outright.
     */
    private ArrayList<Integer> passInicial;
    private ArrayList<Integer> passFinal;
    private ArrayList<Integer> qtdPassagens;
    private ArrayList<String> Series;
    private ArrayList<ViagensFechmento> listaViagensFechmento;
    /**
     * Unlike the other lists, neither constructor allocates this one, so it is null until
     * setListaPassageirosNotSync is called.
     */
    private ArrayList<Passageiros> listaPassageirosNotSync;
    private ArrayList<PassagensReimpressa> listaReimpressao;
    private ArrayList<FechamentoOperadorExcessoBagagem> listaExcessoBagagem;
    private ArrayList<TotalTipoPassageiro> listaTotalTipoPassageiro;
    private ArrayList<VoucherEstab> listaVoucherEstab;

    /**
     * One total per payment kind; no constructor sets them, so each getter returns null until its
     * setter has run.
     */
    private FormaPgto totalFechamento;
    private FormaPgto totalFechamentoVT;
    private FormaPgto totalFechamentoDinheiro;
    private FormaPgto totalFechamentoVoucher;
    private FormaPgto totalFechamentoCartao;
    private FormaPgto totalFechamentoCortesia;
    private FormaPgto totalFechamentoOtimo;
    private FormaPgto totalFechamentoPIX;
    private FormaPgto totalFechamentoCartaoDebito;

    private int totalVouchers;

    /**
     * Everything runs inside one try, so the first step that throws skips all later ones: tables,
     * preference flags, backup files, logout and login. The only result is then a Toast and a
     * stack trace. The boxed abrirLogin is unboxed only at the end, so a null value throws after
     * the cleanup and lands in the same catch. Needs an instance built with the Context
     * constructor, since context feeds every step.
     */
    public void EncerraVendaOperador(Boolean abrirLogin) {
        try {
            // Clears in-memory sale state first: the trip id on the shared PassagemBO sale
            // instance, then its BPe key list.
            PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
            PassagemBO.LimparListaChaveBPe();
            // The empty list only supplies its runtime class; because of erasure lista.getClass()
            // is ArrayList.class whatever the element type.
            ArrayList<Cancelamento> lista = new ArrayList<Cancelamento>();

            Utilitario.LimpaObjeto(context, lista.getClass());
            UtilPoltronas utilPoltronas = new UtilPoltronas(context);
            utilPoltronas.LimpaPoltronas();

            // Each DAO is built on the same context and empties its table in turn; a DAO that
            // throws leaves every table after it untouched, because the shared catch skips the
            // rest.
            PassagensDAO passagensDAO = new PassagensDAO(context);
            passagensDAO.excluirTodasPassagens();
            OperadorDAO operadorDAO = new OperadorDAO(context);
            operadorDAO.excluirTodosOperadores();
            CaixaDAO caixaDAO = new CaixaDAO(context);
            caixaDAO.excluirTodosCaixas();
            ViagensDAO viagensDAO = new ViagensDAO(context);
            viagensDAO.excluirTodasViagens(true);
            PartidasDAO partidasDAO = new PartidasDAO(context);
            partidasDAO.excluirTodasPartidas();
            PassageirosDAO passageirosDAO = new PassageirosDAO(context);
            passageirosDAO.excluirTodosPassageiros(false);
            ReimpressaoDAO reimpressaoDAO = new ReimpressaoDAO(context);
            reimpressaoDAO.excluirTodosRegistros();
            EstabelecimentosDAO estabelecimentosDAO = new EstabelecimentosDAO(context);
            estabelecimentosDAO.excluirTodasEstabelecimentos();
            EmpresaDAO empresaDAO = new EmpresaDAO(context);
            empresaDAO.excluirTodasEmpresas();
            GaragemDAO garagemDAO = new GaragemDAO(context);
            garagemDAO.excluirTodasGaragens();
            GerenciamentoDAO gerenciamentoDAO = new GerenciamentoDAO(context);
            gerenciamentoDAO.excluirTodosGerenciamento();
            LocalidadesDAO localidadesDAO = new LocalidadesDAO(context);
            localidadesDAO.excluirTodasLocalidades();
            ParametrosDAO parametrosDAO = new ParametrosDAO(context);
            parametrosDAO.excluirTodosParametros();
            LinhasDAO linhasDAO = new LinhasDAO(context);
            linhasDAO.excluirTodasLinhas();
            ExcessoBagagemDAO excessoBagagemDAO = new ExcessoBagagemDAO(context);
            excessoBagagemDAO.excluirTodosExcessosBagagens();
            HistoricoTarifasConvenioDAO historicoTarifasConvenioDAO = new HistoricoTarifasConvenioDAO(context);
            historicoTarifasConvenioDAO.excluirTodasHistoricoTarifasConvenio();
            TrechoUltimaVendaDAO trechoUltimaVendaDAO = new TrechoUltimaVendaDAO(context);
            trechoUltimaVendaDAO.excluirTodosRegistros();
            // The three NUMERACAO counters go back to 0 and the numbering load flags to false;
            // these writes happen only if every deletion above succeeded.
            Utilitario.GravaInteiro(context, "NUMERACAO", "PASSAGEM", 0x00000000);
            Utilitario.GravaInteiro(context, "NUMERACAO", "BLOCOELETRONICO", 0x00000000);
            Utilitario.GravaInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0x00000000);
            Utilitario.GravaBoolean(context, "NUMERACAO", "CarregaNumeracao", false);
            Utilitario.GravaBoolean(context, "parametros", "carregarViagensD1confirmacao", false);
            // Marks the closing as finished: the pending flag becomes false and the concluded flag
            // true.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "FECHAMENTOPENDENTE", false);
            Utilitario.GravaBoolean(context, "FECHAMENTO", "FECHAMENTOCONCLUIDO", true);
            Utilitario.GravaBoolean(context, "NUMERACAO", "CarregaNumeracaoBloco", false);
            // viagensCarregadas is cleared only when naoRecarregarPartidasOnline is true (read as
            // false when unset); otherwise its stored value is kept.
            if (Utilitario.LeBoolean(context, "parametros", "naoRecarregarPartidasOnline", false)) {
                Utilitario.GravaBoolean(context, "viagem", "viagensCarregadas", false);
            }
            // Removes the five BKP backup files by name, after the tables have been emptied.
            Utilitario.ApagaArquivo("BKPCaixa");
            Utilitario.ApagaArquivo("BKPViagens");
            Utilitario.ApagaArquivo("BKPPassagens");
            Utilitario.ApagaArquivo("BKPOperador");
            Utilitario.ApagaArquivo("BKPParametrosIni");
            // Runs only when the vteletronico payment flag is set. The logout has its own try, so
            // a failure there shows a Toast and still lets the login screen open.
            if (Utilitario.LeBoolean(context, "pagamento", "vteletronico", false)) {
                try {
                    MobiPixOnboard.getInstance().logout(context);
                } catch (Exception ex) {
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            // Starts LoginActivity from the stored context and then calls PAL.finish(). With
            // abrirLogin false the method ends after the cleanup and leaves navigation to the
            // caller.
            if (abrirLogin) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                PAL.finish();
            }
        }catch (Exception ex){
            // Any failure becomes a long Toast of the exception message plus a stack trace;
            // nothing is rethrown, so callers cannot tell that cleanup stopped part way.
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Allocates every report list except listaPassageirosNotSync and sets totalVouchers to 0; the
     * FormaPgto totals and scalar fields keep their defaults of null or 0.
     */
    public FechamentoOperador(Context context) {
        this.context = context;
        listaViagensFechmento = new ArrayList<ViagensFechmento>();
        listaReimpressao = new ArrayList<PassagensReimpressa>();
        listaExcessoBagagem = new ArrayList<FechamentoOperadorExcessoBagagem>();
        Series = new ArrayList<String>();
        passInicial = new ArrayList<Integer>();
        passFinal = new ArrayList<Integer>();
        qtdPassagens = new ArrayList<Integer>();
        listaTotalTipoPassageiro = new ArrayList<TotalTipoPassageiro>();
        listaVoucherEstab = new ArrayList<VoucherEstab>();
        totalVouchers = 0;
    }

    /**
     * Leaves context null and allocates only listaViagensFechmento, so the other list getters
     * return null and EncerraVendaOperador has no context to pass to its DAOs or Toasts.
     */
    public FechamentoOperador() {
        listaViagensFechmento = new ArrayList<ViagensFechmento>();
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public String getHoraFechamento() {
        return horaFechamento;
    }

    public void setHoraFechamento(String horaFechamento) {
        this.horaFechamento = horaFechamento;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    /**
     * List getters return the field itself, so a caller that adds to the returned list changes
     * this report directly.
     */
    public ArrayList<Integer> getPassInicial() {
        return passInicial;
    }

    public void setPassInicial(ArrayList<Integer> passInicial) {
        this.passInicial = passInicial;
    }

    public ArrayList<Integer> getPassFinal() {
        return passFinal;
    }

    public void setPassFinal(ArrayList<Integer> passFinal) {
        this.passFinal = passFinal;
    }

    public ArrayList<Integer> getQtdPassagens() {
        return qtdPassagens;
    }

    public void setQtdPassagens(ArrayList<Integer> qtdPassagens) {
        this.qtdPassagens = qtdPassagens;
    }

    public ArrayList<ViagensFechmento> getListaViagensFechmento() {
        return listaViagensFechmento;
    }

    public void setListaViagensFechmento(ArrayList<ViagensFechmento> listaViagensFechmento) {
        this.listaViagensFechmento = listaViagensFechmento;
    }

    public FormaPgto getTotalFechamento() {
        return totalFechamento;
    }

    public void setTotalFechamento(FormaPgto totalFechamento) {
        this.totalFechamento = totalFechamento;
    }

    public ArrayList<PassagensReimpressa> getListaReimpressao() {
        return listaReimpressao;
    }

    public void setListaReimpressao(ArrayList<PassagensReimpressa> listaReimpressao) {
        this.listaReimpressao = listaReimpressao;
    }

    public String getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(String dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public ArrayList<Passageiros> getListaPassageirosNotSync() {
        return listaPassageirosNotSync;
    }

    public void setListaPassageirosNotSync(ArrayList<Passageiros> listaPassageirosNotSync) {
        this.listaPassageirosNotSync = listaPassageirosNotSync;
    }

    public FormaPgto getTotalFechamentoDinheiro() {
        return totalFechamentoDinheiro;
    }

    public void setTotalFechamentoDinheiro(FormaPgto totalFechamentoDinheiro) {
        this.totalFechamentoDinheiro = totalFechamentoDinheiro;
    }

    public FormaPgto getTotalFechamentoVT() {
        return totalFechamentoVT;
    }

    public void setTotalFechamentoVT(FormaPgto totalFechamentoVT) {
        this.totalFechamentoVT = totalFechamentoVT;
    }

    public FormaPgto getTotalFechamentoVoucher() {
        return totalFechamentoVoucher;
    }

    public void setTotalFechamentoVoucher(FormaPgto totalFechamentoVoucher) {
        this.totalFechamentoVoucher = totalFechamentoVoucher;
    }

    public FormaPgto getTotalFechamentoCartao() {
        return totalFechamentoCartao;
    }

    public void setTotalFechamentoCartao(FormaPgto totalFechamentoCartao) {
        this.totalFechamentoCartao = totalFechamentoCartao;
    }

    public FormaPgto getTotalFechamentoCortesia() {
        return totalFechamentoCortesia;
    }

    public void setTotalFechamentoCortesia(FormaPgto totalFechamentoCortesia) {
        this.totalFechamentoCortesia = totalFechamentoCortesia;
    }

    public FormaPgto getTotalFechamentoOtimo() {
        return totalFechamentoOtimo;
    }

    public void setTotalFechamentoOtimo(FormaPgto totalFechamentoOtimo) {
        this.totalFechamentoOtimo = totalFechamentoOtimo;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public int getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(int idCaixa) {
        this.idCaixa = idCaixa;
    }

    public int getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(int idOperador) {
        this.idOperador = idOperador;
    }

    public ArrayList<FechamentoOperadorExcessoBagagem> getListaExcessoBagagem() {
        return listaExcessoBagagem;
    }

    public void setListaExcessoBagagem(ArrayList<FechamentoOperadorExcessoBagagem> listaExcessoBagagem) {
        this.listaExcessoBagagem = listaExcessoBagagem;
    }

    public ArrayList<String> getSeries() {
        return Series;
    }

    /**
     * Assigns the capitalised Series field, so getSeries afterwards returns this same list object.
     */
    public void setSeries(ArrayList<String> series) {
        Series = series;
    }

    public FormaPgto getTotalFechamentoPIX() {
        return totalFechamentoPIX;
    }

    public void setTotalFechamentoPIX(FormaPgto totalFechamentoPIX) {
        this.totalFechamentoPIX = totalFechamentoPIX;
    }

    public ArrayList<TotalTipoPassageiro> getListaTotalTipoPassageiro() {
        return listaTotalTipoPassageiro;
    }

    public void setListaTotalTipoPassageiro(ArrayList<TotalTipoPassageiro> listaTotalTipoPassageiro) {
        this.listaTotalTipoPassageiro = listaTotalTipoPassageiro;
    }

    public FormaPgto getTotalFechamentoCartaoDebito() {
        return totalFechamentoCartaoDebito;
    }

    public void setTotalFechamentoCartaoDebito(FormaPgto totalFechamentoCartaoDebito) {
        this.totalFechamentoCartaoDebito = totalFechamentoCartaoDebito;
    }

    public ArrayList<VoucherEstab> getListaVoucherEstab() {
        return listaVoucherEstab;
    }

    public void setListaVoucherEstab(ArrayList<VoucherEstab> listaVoucherEstab) {
        this.listaVoucherEstab = listaVoucherEstab;
    }

    /**
     * A plain counter, 0 after either constructor; nothing here recomputes it from
     * listaVoucherEstab, so it changes only through the setter.
     */
    public int getTotalVouchers() {
        return totalVouchers;
    }

    public void setTotalVouchers(int totalVouchers) {
        this.totalVouchers = totalVouchers;
    }
}
