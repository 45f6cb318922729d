/*
 * Holds a sale in progress. On top of PassagemBase it keeps the trip, two Partidas references, the
 * chosen seats, payment and card enums, printer identity and a TransactionObject. The int
 * constructor builds an empty trip and seat list and calls InicializaVenda. The seat list then
 * feeds ValorTotalPoltrona and VerificaPassageiros.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import stone.database.transaction.TransactionObject;

public class PassagemVenda extends PassagemBase
{
    private ListaViagen Viagem;
    private Partidas partidas;
    private Partidas partidasbkp;
    private ArrayList<Poltrona> listaPoltrona;
    private TipoPagamento tipoPagamento;
    private TipoCartao tipoCartao;
    private int impressora;
    private String nomeImpressora;
    private String MacImpressora;
    private TransactionObject transactionObject;

    /**
     * Unlike the int constructor, this one and the copy constructor leave Viagem and listaPoltrona
     * null. InicializaVenda, ValorTotalPoltrona and VerificaPassageiros therefore need
     * setListaPoltrona to run first.
     */
    public PassagemVenda(){

    }

    public PassagemVenda(PassagemBase baseOriginal) {
        super(baseOriginal);
    }


    public PassagemVenda(int idEstabelecimento){
        setIdEstabelecimento(idEstabelecimento);
        this.Viagem = new ListaViagen();
        listaPoltrona= new ArrayList<>();
        InicializaVenda();
    }

    /**
     * Resets only the payment side. The seat list is cleared in place, so anyone holding the list
     * from getListaPoltrona sees it emptied. Payment becomes DINHEIRO with TipoCartao.NENHUM, and
     * brand, installments and descontoBilhetagam go to 0. The date, card text, NSU and
     * authorization become empty strings, and the transaction becomes null. Trip, Partidas,
     * printer fields, ids, sincronizado and tipoPgto keep their values.
     */
    public void InicializaVenda(){

        this.getListaPoltrona().clear();
        setDataPgto("");
        setTipoPagamento(TipoPagamento.DINHEIRO);
        setTipoCartao(TipoCartao.NENHUM);
        setIdBandeira(0);
        setParcelas(0);
        setDescontoBilhetagem(0);
        setCartao("");
        setNsu("");
        setAutorizacao("");
        setTransactionObject(null);

    }

    /**
     * Sums getValor over the seat list into a double. An empty list gives 0.0, and seats of 45.50
     * and 30.00 give 75.50.
     */
    public double ValorTotalPoltrona(){
        double total= 0.0;

        for (Poltrona pol: this.listaPoltrona
             ) {
            total= total+ pol.getValor();

        }
        return total;
    }

    /**
     * Checks each seat in list order and returns the code of the first failed rule. The codes are
     * -1 for a blank name, document type 0 or less, or blank document; -2 for a CPF present but
     * rejected by Utilitario.validaCPF; -3 when Utilitario.validaDocumento returns true; -4 for a
     * name under 6 characters after trimming or over 50 before; and -5 when Utilitario.validaNome
     * returns true. -6 means a missing birth date when the trip's getObrigaNascimento is 1 or the
     * seat's getTipoPassageiro is 1, and -7 means the age limit below. Trip rules come from
     * PassagemBO.passagemVendaGetInstance().getViagem(), not this.Viagem. It returns 1 when every
     * seat passes or the list is empty.
     */
    public int VerificaPassageiros(){
        //validaçoes por objeto

        for (Poltrona pol: listaPoltrona
             ) {

            if( pol.getNomeCliente() == null ||
                pol.getNomeCliente().trim().equals("")||
                pol.getTipoDocumento() <= 0 ||
                pol.getDocumentoCliente() == null ||
                pol.getDocumentoCliente().trim().equals("") ){return -1;}

            else if ((pol.getCpfCliente()!=null &&
                        !pol.getCpfCliente().trim().equals("")) &&
                        (!Utilitario.validaCPF(pol.getCpfCliente())))               {return -2;}

            else if (Utilitario.validaDocumento(pol.getDocumentoCliente()))         {return -3;}
            else if (pol.getNomeCliente().trim().length() < 6 ||
                       pol.getNomeCliente().length() > 50)                          {return -4;}
            else if (Utilitario.validaNome(pol.getNomeCliente()))                   {return -5;}
            else if (PassagemBO.passagemVendaGetInstance().getViagem().getObrigaNascimento()==1 &&
                    (pol.getDataNascimento()==null || pol.getDataNascimento().isEmpty())){return -6;}
            else if (pol.getTipoPassageiro()==1 ){
                if (pol.getDataNascimento()==null || pol.getDataNascimento().isEmpty()){
                        return -6;}

                else{

                    // The birth date must be in dd/MM/yyyy form. Any other text makes
                    // LocalDate.parse throw DateTimeParseException out of this method instead of
                    // returning a code.
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                    LocalDate dataNasc = LocalDate.parse(pol.getDataNascimento(),formatter);
                    LocalDate now = LocalDate.now();

                    // Period.between counts whole years, so a child aged five years and eleven
                    // months gives 5. With getIdadeMaxColo at 5 that returns -7, while four years
                    // and eleven months passes.
                    Period period = Period.between( dataNasc, now);

                    if (period.getYears()>= PassagemBO.passagemVendaGetInstance().getViagem().getIdadeMaxColo() )
                        return -7;
                }
            }

        }

        return 1;
    }

    public ListaViagen getViagem() {
        return Viagem;
    }

    public void setViagem(ListaViagen viagem){
        this.Viagem= viagem;
    }

    public Partidas getPartidas() {
        return partidas;
    }

    public void setPartidas(Partidas partida){
        this.partidas= partida;
    }


    public ArrayList<Poltrona> getListaPoltrona() {
        return listaPoltrona;
    }

    public void setListaPoltrona(ArrayList<Poltrona> listaPoltrona) {
        this.listaPoltrona = listaPoltrona;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public TipoCartao getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(TipoCartao tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public int getImpressora() {
        return impressora;
    }

    public void setImpressora(int impressora) {
        this.impressora = impressora;
    }

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    public String getMacImpressora() {
        return MacImpressora;
    }

    public void setMacImpressora(String macImpressora) {
        MacImpressora = macImpressora;
    }

    public TransactionObject getTransactionObject() {
        return transactionObject;
    }

    public void setTransactionObject(TransactionObject transactionObject) {
        this.transactionObject = transactionObject;
    }

    public Partidas getPartidasbkp() {
        return partidasbkp;
    }

    public void setPartidasbkp(Partidas partidas2) {
       this.partidasbkp= partidas2;
    }
}
