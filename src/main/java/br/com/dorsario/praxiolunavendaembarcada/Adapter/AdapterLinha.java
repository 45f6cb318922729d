/*
 * Lists ListaLinha entries in a RecyclerView with alternating grey and plain rounded backgrounds,
 * working in one of two modes fixed at construction. In selection mode each row shows a checkbox
 * whose state comes from SelecaoLinhasDAO, and whose clicks save or delete that line for the
 * current operator. In the other mode a row tap first checks the electronic-block prerequisites
 * when the line needs them, then loads the line into PassagemBO. It then either moves to the next
 * fragment through ComunicacaoFragmento or starts ProcessaLocalidadesTask, depending on a stored
 * parameter.
 */
package br.com.dorsario.praxiolunavendaembarcada.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.SelecaoLinhasDAO;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaLocalidadesTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.View.ViewHolderLinha;

import java.util.List;

public class AdapterLinha extends RecyclerView.Adapter {
    private List<ListaLinha> listaLinhas;
    private Activity context;
    private ComunicacaoFragmento comunicacaoFragmento;
    /**
     * True for checkbox selection mode and false for tap-to-choose mode; it is read on every bind.
     */
    private Boolean selecaoLinhas;
    /**
     * Always LISTA_LINHA here; it is the value passed to proximoFragmento when grouping is on.
     */
    private TipoFragmento tipo;
    private SelecaoLinhasDAO selecaoLinhasDAO;

    public AdapterLinha(List<ListaLinha> listaLinha, Activity context, ComunicacaoFragmento comunicaFragmento, boolean selecao)
    {
        this.listaLinhas = listaLinha;
        this.context = context;
        this.comunicacaoFragmento = comunicaFragmento;
        this.selecaoLinhas = selecao;
        this.tipo = TipoFragmento.LISTA_LINHA;
        this.selecaoLinhasDAO = new SelecaoLinhasDAO(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_linha, parent, false);
        return new ViewHolderLinha(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolderLinha viewHolderLinha = (ViewHolderLinha) holder;
        final ListaLinha linhas = listaLinhas.get(position);

        // Even positions get the grey background and odd positions the plain one, so rows 0, 2 and
        // 4 are grey.
        if(position % 2 == 0) {
            viewHolderLinha.itemView.setBackground(context.getResources().getDrawable(R.drawable.roundcorner_cinza));
        } else {
            viewHolderLinha.itemView.setBackground(context.getResources().getDrawable(R.drawable.roundcorner));
        }
        viewHolderLinha.getTextViewIdLinha().setText(linhas.getIDLinha());
        viewHolderLinha.getTextViewLinha().setText(linhas.getNome());
        if(selecaoLinhas) {
            viewHolderLinha.getCheckBoxLinha().setVisibility(View.VISIBLE);
            // A line the DAO does not return comes back null and shows unchecked. Both outcomes
            // set the state explicitly, so a recycled row does not keep the last row's check.
            if(selecaoLinhasDAO.retornaLinha(linhas.getIDCodigoLinha()) == null) {
                viewHolderLinha.getCheckBoxLinha().setChecked(false);
            } else {
                viewHolderLinha.getCheckBoxLinha().setChecked(true);
            }
            viewHolderLinha.getCheckBoxLinha().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the naoRecarregarPartidasOnline parameter is on, any tick change also
                    // sets the viagensCarregadas flag to false before the selection is stored.
                    if(Utilitario.LeBoolean(context, "parametros", "naoRecarregarPartidasOnline", false)) {
                        Utilitario.GravaBoolean(context, "viagem", "viagensCarregadas", false);
                    }
                    // The checkbox has already toggled when onClick runs, so isChecked gives the
                    // new state. A checked box saves the line with the current operator's id, and
                    // an unchecked box deletes it.
                    if(viewHolderLinha.getCheckBoxLinha().isChecked()) {
                        selecaoLinhasDAO.salvarLinha(linhas, PassagemBO.operadorGetInstance().getIdOperador());
                    } else {
                        selecaoLinhasDAO.excluirLinha(linhas);
                    }
                }
            });
        } else {
            // INVISIBLE hides the checkbox but keeps its space in the row layout.
            viewHolderLinha.getCheckBoxLinha().setVisibility(View.INVISIBLE);
            viewHolderLinha.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null test comes first so an unset Integer is not unboxed; only lines
                    // flagged 1 go through the checks below.
                    if(linhas.getBlocoEletronico() != null && linhas.getBlocoEletronico() == 1) {
                        // The && binds tighter than ||, so the checks apply when the agency flag
                        // is 1 and the operator's establishment flag is 1, or when the agency flag
                        // is 0. For example, agency 1 with establishment 0 skips the checks and
                        // goes straight to loading the line.
                        if(PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 1 && PassagemBO.operadorGetInstance().getEstabelecimentoXml().getBlocoEletronico() == 1 ||
                                PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 0) {
                            // Either missing prerequisite shows a message and returns before the
                            // line is loaded, so no navigation happens.
                            if(PassagemBO.BuscaSerieNaoFiscal(context).equals("-1")) {
                                new MsgInformation(context, "Linha - Bloco Eletrônico", "A série não fiscal do POS não foi informada.").Execute();
                                return;
                            } else if(!Utilitario.LeBoolean(context, "NUMERACAO", "CarregaNumeracaoBloco", false)) {
                                new MsgInformation(context, "Linha - Bloco Eletrônico", "Numeração do bloco não carregada. Realize login novamente").Execute();
                                return;
                            }
                        }
                    }

                    // The line is loaded into PassagemBO before either of the two paths below
                    // runs.
                    PassagemBO.linhaGetInstance().Carregar(linhas);

                    // With grouping on, navigation goes straight to the next fragment. Otherwise
                    // ProcessaLocalidadesTask runs with the line's code, a null second argument,
                    // the activity and the fragment communicator.
                    if(Utilitario.LeBoolean(context, "parametros", "agruparSelecaoLinhas", false)) {
                        comunicacaoFragmento.proximoFragmento(tipo);
                    } else {
                        new ProcessaLocalidadesTask(linhas.getIDCodigoLinha(), null, context, comunicacaoFragmento).execute();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return listaLinhas.size();
    }
}
