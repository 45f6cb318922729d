/*
 * Holds the ticket-sale state the app shares as static, lazily created objects, and turns that
 * state into JSON for sending and for BPe issuing. Each getter creates its object on first use, so
 * all callers read and write the same sale, baggage-excess sale, operator, line and parameter
 * instances for the life of the process. The list of read BPe keys is tied to
 * adaptadorBilhetesLidos, which must be assigned before the list is changed so the view refreshes.
 * ProcessaVenda and ProcessaExcessoBagagem stamp the current date on the shared sale and hand it
 * to a task. The two Inicia methods create the payment integration objects that the matching
 * Retorna methods later return. JsonPassagemVenda wraps one ticket in a listVendasXmlEnvio
 * envelope, and JsonPassagemBPe turns the first ticket of a server reply into a nine-entry array.
 */
package br.com.dorsario.praxiolunavendaembarcada.BO;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagemVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagemVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OperadorDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.Safra.IntegracaoSafra;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaExcessoBagagemTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaVendaTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.setis.safra.integracaosafra.entidades.DadosAutomacao;
import br.com.calnolio.posandroid.paymentapp.deeplink.PaymentDeeplink;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassagemBO {
    /**
     * Sale being assembled across screens; created by passagemVendaGetInstance and handed as this
     * same object to ProcessaVendaTask.
     */
    private static PassagemVenda passagemVenda;
    private static ExcessoBagagemVenda excessoBagagemVenda;
    private static OperadorDocRetorno operadorDocRetorno;
    private static ListaLinha linhaVenda;
    private static Parametros parametros;

    /**
     * Assigned only in IniciaIntegracaoStone, so RetornaIntegracaoStone returns null until that
     * method has run.
     */
    private static PaymentDeeplink integracaoStoneBO;
    /**
     * Assigned only in IniciaIntegracaoSafra, so RetornaIntegracaoSafra returns null until that
     * method has run.
     */
    private static IntegracaoSafra integracaoSafraBO;

    public static Partidas partidasSelecionadaListaTrechos;

    /**
     * Keys of the BPe tickets read so far, with no duplicates. The field is only ever created in
     * listaChaveBPeGetInstance and then changed in place, so any view built on this list keeps
     * showing the current contents.
     */
    private static List<String> listaChaveBPe;
    /**
     * Starts as null and must be set from outside. AdicionarListaChaveBPe and LimparListaChaveBPe
     * call notifyDataSetChanged on it whenever they change the list, so both throw a
     * NullPointerException if this is still null at that point.
     */
    public static ArrayAdapter<String> adaptadorBilhetesLidos = null;

    /**
     * Creates the key list on the first call and returns that same instance afterwards, so callers
     * never get null.
     */
    public static List<String> listaChaveBPeGetInstance(){
        if(listaChaveBPe == null)
            listaChaveBPe = new ArrayList<>();

        return listaChaveBPe;
    }

    /**
     * Adds a key only when it is not already present. Adding "A", then "B", then "A" again leaves
     * ["A", "B"], and the repeated "A" does not notify the adapter.
     */
    public static void AdicionarListaChaveBPe(String item){
        if(listaChaveBPeGetInstance() != null)
        {
            if(!listaChaveBPeGetInstance().contains(item))
            {
                listaChaveBPeGetInstance().add(item);
                adaptadorBilhetesLidos.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the keys and refreshes the adapter only when the list has entries. On an empty list
     * nothing happens, so the adapter is not touched in that case.
     */
    public static void LimparListaChaveBPe(){
        if(listaChaveBPeGetInstance() != null)
        {
            if(listaChaveBPeGetInstance().size() > 0)
            {
                listaChaveBPeGetInstance().clear();
                adaptadorBilhetesLidos.notifyDataSetChanged();
            }
        }
    }

    /**
     * Operator data is created empty on first access. Later code reads the session ID and the
     * establishment from this shared instance.
     */
    public static OperadorDocRetorno operadorGetInstance(){
        if(operadorDocRetorno == null)
            operadorDocRetorno = new OperadorDocRetorno();

        return operadorDocRetorno;
    }
    public static ListaLinha linhaGetInstance(){
        if(linhaVenda== null)
            linhaVenda = new ListaLinha();

        return linhaVenda;
    }
    /**
     * Reads the establishment ID from the operator only when the sale is first created. If the
     * operator has no establishment data at that moment the sale gets 0, and later changes to the
     * operator do not reach an existing sale.
     */
    public static PassagemVenda passagemVendaGetInstance(){
        if(passagemVenda == null)
            passagemVenda = new PassagemVenda(operadorGetInstance().getEstabelecimentoXml() != null ? operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento().intValue() : 0);

        return passagemVenda;
    }

    public static ExcessoBagagemVenda excessoBagagemGetInstance(){
        if(excessoBagagemVenda == null)
            excessoBagagemVenda = new ExcessoBagagemVenda();

        return excessoBagagemVenda;
    }

    public static Parametros parametrosaGetInstance(){
        if(parametros == null)
            parametros = new Parametros();

        return parametros;
    }



    /**
     * Unlike the other members this is an instance method. It is true only when the shared sale
     * has a seat list with at least one entry.
     */
    public boolean PoltronaSelecionada()
    {
        if(passagemVendaGetInstance() != null && passagemVendaGetInstance().getListaPoltrona() != null && passagemVendaGetInstance().getListaPoltrona().size() > 0)
            return true;
        else
            return  false;
    }

    /**
     * Both series lookups delegate to Utilitario, which reads them through the given Activity or
     * Context.
     */
    public static int BuscaSerieBPE(Activity activity)
    {
        return Utilitario.ObterSerieBPe(activity);
    }

    public static String BuscaSerieNaoFiscal(Activity activity)
    {
        return Utilitario.ObterSerieNaoFiscal(activity);
    }
    public static String BuscaSerieNaoFiscal(Context context)
    {
        return Utilitario.ObterSerieNaoFiscal(context);
    }

    /**
     * The payment date is stamped before the task is built, so the task receives a sale whose date
     * matches the moment of submission.
     */
    public static void ProcessaVenda(Activity activity)
    {
        passagemVendaGetInstance().setDataPgto(Utilitario.DataHoraAtual());
        ProcessaVendaTask processaVenda = new ProcessaVendaTask(activity, passagemVendaGetInstance());
        processaVenda.execute();
    }

    /**
     * Same sequence as ProcessaVenda, applied to the shared baggage-excess sale.
     */
    public static void ProcessaExcessoBagagem(Activity activity)
    {
        excessoBagagemGetInstance().setDataPgto(Utilitario.DataHoraAtual());
        ProcessaExcessoBagagemTask processaExcesso = new ProcessaExcessoBagagemTask(activity, excessoBagagemGetInstance());
        processaExcesso.execute();
    }

    /**
     * Builds the automation data from two fixed strings plus the given version, then registers
     * immediately. Each call replaces the previously stored integration object.
     */
    public static void IniciaIntegracaoSafra(Activity activity, String versaoPraxio)
    {
        DadosAutomacao dadosAutomacao = new DadosAutomacao("Praxio Luna", "Venda Embarcada", versaoPraxio);
        integracaoSafraBO = new IntegracaoSafra(activity, dadosAutomacao);
        integracaoSafraBO.realizaRegistro();
    }

    /**
     * Each call replaces the stored deeplink object with a new one bound to the given Activity.
     */
    public static void IniciaIntegracaoStone(Activity activity)
    {
        integracaoStoneBO = new PaymentDeeplink(activity);

    }

    public static IntegracaoSafra RetornaIntegracaoSafra()
    {
        return integracaoSafraBO;
    }

    public static PaymentDeeplink RetornaIntegracaoStone()
    {
        return integracaoStoneBO;
    }





    /**
     * Builds the request body for one sold ticket. It nests a one-element PassagemXml array and a
     * one-element PagamentoXml array inside a single sale object, and wraps that sale in
     * listVendasXmlEnvio. It returns null only on JSONException. Other failures propagate to the
     * caller, such as a NullPointerException when the operator has no establishment data.
     */
    static JSONObject JsonPassagemVenda(Passagens item)
    {
        try {
            JSONObject jsonPassagem = new JSONObject();

            jsonPassagem.put("IdSessaoOp",  operadorGetInstance().getIdSessaoOp());
            jsonPassagem.put("IdEstabelecimentoVenda",  operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
            jsonPassagem.put("IdViagem", item.getIdViagem());
            jsonPassagem.put("HoraPartida", item.getHoraPartida());
            try {
                // Drops the last five characters of the boarding date. If the string is shorter
                // than five characters, substring throws and the untrimmed value is sent instead.
                // For example, a length of 4 gives an end index of -1.
                String data = item.getDataEmbarque().substring(0,item.getDataEmbarque().length() - 5);
                jsonPassagem.put("DataEmbarque", data);
            }
            catch (Exception e)
            {
                jsonPassagem.put("DataEmbarque", item.getDataEmbarque());
            }

            jsonPassagem.put("IdOrigem", item.getIdOrigem());
            jsonPassagem.put("IdDestino", item.getIdDestino());
            jsonPassagem.put("Embarque", item.getEmbarque());
            jsonPassagem.put("Seguro", item.getSeguro());
            jsonPassagem.put("Excesso", item.getExcesso());
            jsonPassagem.put("PosSinc", item.getPosSinc());
            jsonPassagem.put("Desconto", item.getDesconto());
            jsonPassagem.put("PosNaoEmbarque", item.getPosNaoEmbarque());
            jsonPassagem.put("IdCaixa", item.getIdCaixa());
            jsonPassagem.put("DataTarifa", item.getDataTarifa());
            jsonPassagem.put("IdDesconto", item.getIdDesconto());
            jsonPassagem.put("Outros", item.getOutros());

            JSONObject jsonPassagemXml= new JSONObject();

            jsonPassagemXml.put("IdEstabelecimento", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
            // A series of -1 means the ticket has no fiscal series, so the non-fiscal series is
            // sent under the same key.
            jsonPassagemXml.put("SerieBloco", item.getSerie() != -1 ? item.getSerie(): item.getSerieNaoFiscal());
            jsonPassagemXml.put("NumPassagem", item.getNumPassagem());
            jsonPassagemXml.put("Poltrona", item.getPoltrona());
            jsonPassagemXml.put("NomeCli", item.getNomeCliente());
            jsonPassagemXml.put("TipoDocumento", item.getTipoDocumento());
            jsonPassagemXml.put("IdentidadeCli", item.getDocumentoCliente());
            jsonPassagemXml.put("CpfCnpjCli", item.getCpfCliente());
            jsonPassagemXml.put("TipoPassageiro", item.getTipoPassageiro());

            // Birth date and NSU are added only when they are non-null and non-empty.
            // NumeroGratuidade is added whenever it is non-null, even when it is empty.
            if (item.getDataNascimento() != null)
                if (!item.getDataNascimento().isEmpty())
                    jsonPassagemXml.put("Nascimento", Utilitario.FormataDataBrIso(item.getDataNascimento()));

            // The ticket's fare is sent as TarifaVT only when the altered-fare flag equals 1.
            if (item.getTarifaAlterada() == 1)
                jsonPassagemXml.put("TarifaVT", item.getValorTarifa());

            if (item.getNumeroBeneficio() != null)
                jsonPassagemXml.put("NumeroGratuidade", item.getNumeroBeneficio());

            if (item.getNsu() != null)
                if(!item.getNsu().isEmpty())
                    jsonPassagemXml.put("NSU", item.getNsu());


            JSONArray arrayPassagemXml = new JSONArray();
            arrayPassagemXml.put(jsonPassagemXml);

            jsonPassagem.putOpt("PassagemXml", arrayPassagemXml);

            JSONObject jsonPagamentoXml= new JSONObject();

            jsonPagamentoXml.put("DataPagamento", item.getDataPgto());
            jsonPagamentoXml.put("TipoPagamento", item.getTipoPgto());
            jsonPagamentoXml.put("ValorPagamento", item.getValor());

            // The date, type and amount are common to every payment. Types 1, 2, 3, 5 and 6 each
            // add their own fields, and any other type adds nothing more. Type 3 writes NSU and
            // Autorizacao unconditionally, while types 1 and 6 write them only when they are
            // non-empty.
            switch (item.getTipoPgto())
            {
                case 1:
                    jsonPagamentoXml.put("NumValeTransporte", item.getNumVale());
                    if(item.getNsu() != null)
                    {
                        if(!item.getNsu().isEmpty())
                            jsonPagamentoXml.put("NSU", item.getNsu());
                    }
                    break;
                case 2:
                    jsonPagamentoXml.put("IdGerenciamento", item.getIdGerenciamento());
                    jsonPagamentoXml.put("NumRequisicao", item.getNumVoucher());
                    break;
                case 3:
                    jsonPagamentoXml.put("BandeiraCartao", item.getCartao());
                    jsonPagamentoXml.put("QtdParcelas", item.getParcelas());
                    jsonPagamentoXml.put("IdBandeira", item.getIdBandeira());
                    jsonPagamentoXml.put("TipoCartao", item.getTipoCartao());
                    jsonPagamentoXml.put("NSU", item.getNsu());
                    jsonPagamentoXml.put("Autorizacao", item.getAutorizacao());
                    break;
                case 5: //Cortesia
                    jsonPagamentoXml.put("DescCortesia", item.getDescCortesia());
                    break;
                case 6:
                    if (item.getNsu() != null) {
                        if (!item.getNsu().isEmpty())
                            jsonPagamentoXml.put("NSU", item.getNsu());
                    }

                    if (item.getAutorizacao() != null) {
                        if (!item.getAutorizacao().isEmpty())
                            jsonPagamentoXml.put("Autorizacao", item.getAutorizacao());
                    }
                    break;
            }

            // When IdGerenciamento is -98 it is written whatever the payment type. For type 2 this
            // just rewrites the value already set there.
            if(item.getIdGerenciamento() == -98)
            {
                jsonPagamentoXml.put("IdGerenciamento", item.getIdGerenciamento());
            }

            JSONArray arrayPagamentoXml = new JSONArray();
            arrayPagamentoXml.put(jsonPagamentoXml);

            jsonPassagem.putOpt("PagamentoXml", arrayPagamentoXml);

            // The BPe flag is always sent as the string "1" from this builder.
            jsonPassagem.put("BPe", "1");

            JSONArray arrayVendasXmlEnvio = new JSONArray();
            arrayVendasXmlEnvio.put(jsonPassagem);

            // The envelope always holds exactly one sale. Callers sending several tickets call
            // this method once per ticket.
            JSONObject jsonPrincipal= new JSONObject();
            jsonPrincipal.putOpt("listVendasXmlEnvio", arrayVendasXmlEnvio);

            return jsonPrincipal;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Builds the BPe issuing payload from the first ticket of the server reply and ignores any
     * others. The get(0) call sits outside the try, so an empty ticket list throws an exception
     * instead of returning null. The contigencia flag only changes the JustContingencia text.
     */
    static JSONArray JsonPassagemBPe(VendaPassagemDocRetorno retornoBPe, boolean contigencia)
    {
        // Worked example with tarifa 100, acrescimo 0, seguro 5, pedagio 3, outros 2, desconto 10
        // and taxa de embarque 4. The ICMS base is 100 and does not include the boarding tax, so
        // an 12 rate gives 12.0. Total2 is 114, and Total3 subtracts the discount to give 104.
        ListaPassagem passagem = retornoBPe.getListaPassagem().get(0);

        //Valor ICMS = ((Tarifas + Acréscimos + Seguro + Pedagio + Outros - Desconto) * AliquotaICMS) / 100
        double valorICMS = (passagem.getValorTarifa() + passagem.getAcrescimo() + passagem.getSeguro() + passagem.getPedagio() + passagem.getOutros() - passagem.getDesconto()) * (passagem.getAliquotaIcms() / 100);

        //Total2 = Tarifas + Seguro + Acréscimos + Taxa de embarque + Pedágio + Outros
        double total2 = passagem.getValorTarifa() + passagem.getAcrescimo() + passagem.getSeguro() + passagem.getTaxaEmbarque() + passagem.getPedagio() + passagem.getOutros();

        // Total3 = Tarifas + Seguro + Acréscimos + Taxa de embarque + Pedágio + Outros - Desconto
        double total3 = passagem.getValorTarifa() + passagem.getAcrescimo() + passagem.getSeguro() + passagem.getTaxaEmbarque() + passagem.getPedagio() + passagem.getOutros() - passagem.getDesconto();

        // Any exception while building the objects returns null. This includes a
        // NullPointerException from missing issuer, establishment or tax data.
        try {
            JSONObject jsonBPe= new JSONObject();

            jsonBPe.put("NumCupom", passagem.getNumPassagem()); //numeroPassagem
            jsonBPe.put("SerieBloco", passagem.getSerieBloco());
            jsonBPe.put("IDEstabelecimento", passagem.getAgencia());
            jsonBPe.put("UFOrigem", passagem.getUfOrigem()); //ufEmbarcarEstabelecimento
            jsonBPe.put("IdCidadeOrigem", passagem.getIdCidadeOrigem()); //idCidadeEmbarcarEstabelecimento
            jsonBPe.put("UFDestino", passagem.getUfDestino()); //ufDesembarcarEstabelecimento
            jsonBPe.put("IdCidadeDestino", passagem.getIdCidadeDestino()); //idCidadeDesembarcarEstabelecimento
            jsonBPe.put("Embarque", passagem.getOrigem()); //nomeEmbarcarEstabelecimento
            jsonBPe.put("Destino", passagem.getDestino()); //nomeDesembarcarEstabelecimento
            jsonBPe.put("Data", Utilitario.FormataData(passagem.getDataPartida()));
            jsonBPe.put("Hora", Utilitario.FormataHora(passagem.getHoraPartida()));
            jsonBPe.put("Cliente", passagem.getNomeCliente()); //nomePassageiro
            jsonBPe.put("CpfCnpj", passagem.getCpfCliente()); //cpfPassageiro
            jsonBPe.put("TipoDocumento", passagem.getTipoDocumento()); //tipoDocPassageiro
            jsonBPe.put("RG", passagem.getDocCliente()); //documentoPassageiro
            jsonBPe.put("IdLinha", passagem.getIdLinha()); //idLinha
            jsonBPe.put("Linha", passagem.getNomeLinha()); //nomeLinha
            jsonBPe.put("ViagemExtra", passagem.getExtra()); //viagemExtra
            jsonBPe.put("TipoServico", passagem.getTipoServico()); //tipoServicoVt
            jsonBPe.put("Poltrona", passagem.getPoltrona()); //numeroPoltrona
            jsonBPe.put("Plataforma", passagem.getPlataforma()); //absVtPlataforma
            jsonBPe.put("TipoCarro", passagem.getTipoCarro()); //numeroTipoCarroVt
            jsonBPe.put("Desconto", Utilitario.TrocaDecimal(passagem.getDesconto())); //valorDesconto
            jsonBPe.put("CodigoDesconto", passagem.getCodigoDesconto()); //codigoDesconto
            jsonBPe.put("MotivoDesconto", passagem.getMotivoDesconto()); //motivoDesconto
            jsonBPe.put("Tarifa", Utilitario.TrocaDecimal(passagem.getValorTarifa())); //valorTarifa
            jsonBPe.put("Pedagio", Utilitario.TrocaDecimal(passagem.getPedagio())); //valorPedagio
            jsonBPe.put("TxEmbarque", Utilitario.TrocaDecimal(passagem.getTaxaEmbarque())); //valorTaxaEmbarque
            jsonBPe.put("Seguro", Utilitario.TrocaDecimal(passagem.getSeguro())); //valorSeguro
            // Excess baggage, acrescimo and outros are summed into one field. Outros is also sent
            // on its own under Outros.
            jsonBPe.put("Excesso", Utilitario.TrocaDecimal(passagem.getExecessoBagagem() + passagem.getAcrescimo() + passagem.getOutros())); //valorOutrosServicos
            jsonBPe.put("PercDesconto", passagem.getPercDesconto());
            jsonBPe.put("Aliquota", Utilitario.TrocaDecimal(passagem.getAliquotaIcms()));
            // ValTributos carries the approximate tax total formatted by TrocaDecimal.
            // MsgInpostoAprox carries the same total as a raw number.
            jsonBPe.put("ValTributos", Utilitario.TrocaDecimal(passagem.getImpostosAproximados().getImpostoTotal())); //impostoTotal
            jsonBPe.put("MsgInpostoAprox", passagem.getImpostosAproximados().getImpostoTotal()); //impostoTotal
            // ValorIcms is the value computed locally above. ValorIcms2 is the ICMS value returned
            // by the server, so the two can differ.
            jsonBPe.put("ValorIcms", Utilitario.TrocaDecimal(valorICMS)); //valorICMS
            jsonBPe.put("ValorIcms2", Utilitario.TrocaDecimal(passagem.getValorIcms())); //valorICMS
            jsonBPe.put("Total2", Utilitario.TrocaDecimal(total2));
            jsonBPe.put("Total3", Utilitario.TrocaDecimal(total3));
            jsonBPe.put("Pagamento1", Utilitario.TrocaDecimal(passagem.getValorPgto()));
            jsonBPe.put("Pagamento2", Utilitario.TrocaDecimal(passagem.getValorPgto2()));
            jsonBPe.put("TipoPassageiro", passagem.getTipoPassageiro());
            jsonBPe.put("TipoPagamento", passagem.getTipoPagamento());
            jsonBPe.put("CreditoDebito", passagem.getCreditoDebito());
            jsonBPe.put("DataValidade", Utilitario.FormataDataHora(passagem.getDataVenda())); //dataValidade
            jsonBPe.put("BaseIcms", Utilitario.TrocaDecimal(passagem.getBaseIcms()));
            jsonBPe.put("Outros", Utilitario.TrocaDecimal(passagem.getOutros()));

            // The boarding time is the scheduled departure if that is still in the future, and
            // otherwise the current time. The string is parsed as dd/MM/yyyy HH:mm, so if the
            // formatters produce anything else, or parsing fails, the current time is used.
            try {
                String dataHoraPartida = Utilitario.FormataData(passagem.getDataPartida()) + " " + Utilitario.FormataHora(passagem.getHoraPartida());
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm",  new Locale("pt", "BR"));
                Date data = format.parse(dataHoraPartida);
                if(data.after(new Date()))
                    jsonBPe.put("DataHoraEmb", Utilitario.FormataDataHora(Utilitario.DataHoraAtual(data)));
                else
                    jsonBPe.put("DataHoraEmb", Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            }catch (Exception e){
                jsonBPe.put("DataHoraEmb", Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            }



            jsonBPe.put("HoraUF", Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            jsonBPe.put("ChaveSubstituicao", "");
            // In contingency mode a fixed justification text is sent. Otherwise the field is an
            // empty string.
            jsonBPe.put("JustContingencia", contigencia ? "Emissão em contigencia: Sem acesso a internet" : "");
            jsonBPe.put("COO", "");
            jsonBPe.put("CupomPgto1Via", "");
            jsonBPe.put("CupomPgto2Via", "");

            // Uses the received amount when it is greater than zero and falls back to the payment
            // value. Unlike the other money fields, this one is not passed through TrocaDecimal.
            jsonBPe.put("ValorPgto", passagem.getValorRecebido() > 0 ? passagem.getValorRecebido() : passagem.getValorPgto());


            // Step object fixed at Passo 1, with empty result fields. The processing stage is
            // always the first one from this builder.
            JSONObject jsonPassoBPe= new JSONObject();

            jsonPassoBPe.put("Passo", 1);
            jsonPassoBPe.put("AnalisaRetorno", 0);
            jsonPassoBPe.put("RetornoiST1", "");
            jsonPassoBPe.put("RetornoiST12", "");
            jsonPassoBPe.put("RetornoiST13", "");
            jsonPassoBPe.put("MSGExcecao", "");
            jsonPassoBPe.put("CaminhoArqGerado", "");

            JSONObject jsonDadosBPe = new JSONObject();

            // Every counter starts at -1 and DataHoraCupom at 0. The values are never filled in
            // before the object is returned.
            jsonDadosBPe.put("COO", -1);
            jsonDadosBPe.put("GNF", -1);
            jsonDadosBPe.put("GRG", -1);
            jsonDadosBPe.put("CDC", -1);
            jsonDadosBPe.put("Tipo", -1);

            jsonDadosBPe.put("DataHoraCupom", 0);

            String certificado = "";
            String tar = "";
            int producao = 1;

            // The global parameters supply certificate, TAR and environment only when the issuer
            // has an empty certificate and an ID of zero or less. An issuer with a positive ID but
            // no certificate still uses its own empty certificate.
            if(passagem.getDadosEstabEmissor().getCertificado().equals("") && passagem.getIdEstabelecimentoEmissor() <= 0 )
            {
                certificado = parametrosaGetInstance().getCertificado();
                tar = parametrosaGetInstance().getTarBPe();
                producao = parametrosaGetInstance().getAmbienteProducao();
            }
            else
            {
                certificado = passagem.getDadosEstabEmissor().getCertificado();
                tar = passagem.getDadosEstabEmissor().getTARBPe();
                // The issuer's boolean is mapped to 1 when true and 2 when false. The same
                // producao value is written to both the company and the issuer objects.
                producao = passagem.getDadosEstabEmissor().getAmbienteProducao() == false ? 2 : 1;//producao
            }

            JSONObject jsonDadosEmpresa = new JSONObject();
            jsonDadosEmpresa.put("NomeEmpresa", passagem.getDadosEstabelecimento().getNomeFantasia());
            jsonDadosEmpresa.put("CNPJEmpresa", passagem.getDadosEstabelecimento().getCnpj());
            jsonDadosEmpresa.put("EnderecoEmpresa", passagem.getDadosEstabelecimento().getEndereco());
            jsonDadosEmpresa.put("NumeroEmpresa", passagem.getDadosEstabelecimento().getNumero());
            jsonDadosEmpresa.put("ComplNumeroEmpresa", passagem.getDadosEstabelecimento().getComplemento());
            jsonDadosEmpresa.put("BairroEmpresa", passagem.getDadosEstabelecimento().getBairro());
            jsonDadosEmpresa.put("IDCidadeEmpresa", passagem.getDadosEstabelecimento().getIdCidade());
            jsonDadosEmpresa.put("CidadeEmpresa", passagem.getDadosEstabelecimento().getNomeCidade());
            jsonDadosEmpresa.put("CEPEmpresa", passagem.getDadosEstabelecimento().getCep());
            jsonDadosEmpresa.put("UFEmpresa", passagem.getDadosEstabelecimento().getUf());
            jsonDadosEmpresa.put("FoneEmpresa", passagem.getDadosEstabelecimento().getTelefone());
            jsonDadosEmpresa.put("EMailEmpresa", passagem.getEmailEmpresa());
            // CNPJPrincipal repeats the establishment CNPJ used for CNPJEmpresa.
            jsonDadosEmpresa.put("CNPJPrincipal", passagem.getDadosEstabelecimento().getCnpj());
            jsonDadosEmpresa.put("NumeroSerieCertificado", certificado);
            jsonDadosEmpresa.put("AmbienteBPe", producao );
            jsonDadosEmpresa.put("CNAEEmpresa", passagem.getDadosEstabelecimento().getCnae());


            JSONObject jsonDadosEstabelecimentoEmissor = new JSONObject();
            jsonDadosEstabelecimentoEmissor.put("UF", passagem.getDadosEstabEmissor().getUf());
            jsonDadosEstabelecimentoEmissor.put("RazaoSocial", passagem.getDadosEstabEmissor().getRazaoSocial());
            jsonDadosEstabelecimentoEmissor.put("NomeFantasia", passagem.getDadosEstabEmissor().getNomeFantasia());
            jsonDadosEstabelecimentoEmissor.put("Endereco", passagem.getDadosEstabEmissor().getEndereco());
            jsonDadosEstabelecimentoEmissor.put("Numero", passagem.getDadosEstabEmissor().getNumero());
            jsonDadosEstabelecimentoEmissor.put("Complemento", passagem.getDadosEstabEmissor().getComplemento());
            jsonDadosEstabelecimentoEmissor.put("Bairro", passagem.getDadosEstabEmissor().getBairro());
            jsonDadosEstabelecimentoEmissor.put("CEP", passagem.getDadosEstabEmissor().getCep());
            jsonDadosEstabelecimentoEmissor.put("IDCidade", passagem.getDadosEstabEmissor().getIdCidade());
            jsonDadosEstabelecimentoEmissor.put("NomeCidade", passagem.getDadosEstabEmissor().getNomeCidade());
            jsonDadosEstabelecimentoEmissor.put("Telefone", passagem.getDadosEstabEmissor().getTelefone());
            jsonDadosEstabelecimentoEmissor.put("CNPJ", passagem.getDadosEstabEmissor().getCnpj());
            jsonDadosEstabelecimentoEmissor.put("IE", passagem.getDadosEstabEmissor().getIEstadual());
            jsonDadosEstabelecimentoEmissor.put("NumeroCertificado", certificado);
            jsonDadosEstabelecimentoEmissor.put("IM", passagem.getDadosEstabEmissor().getIMunicipal());
            jsonDadosEstabelecimentoEmissor.put("AmbienteBPe", producao);
            jsonDadosEstabelecimentoEmissor.put("TAR", tar);
            // The SSL settings always come from the global parameters, whichever branch supplied
            // the certificate.
            jsonDadosEstabelecimentoEmissor.put("SSLType", parametrosaGetInstance().getSSLType());
            jsonDadosEstabelecimentoEmissor.put("SSLLib", parametrosaGetInstance().getSSLLib());
            jsonDadosEstabelecimentoEmissor.put("SSLHttpLib", parametrosaGetInstance().getSSLHttpLib());
            jsonDadosEstabelecimentoEmissor.put("SSLCryptLib", parametrosaGetInstance().getSSLCryptLib());
            jsonDadosEstabelecimentoEmissor.put("SSLXmlSignLib", parametrosaGetInstance().getSSLXmlSignLib());


            // The e-mail settings are sent empty or disabled every time.
            JSONObject jsonDadosDadosEmail = new JSONObject();
            jsonDadosDadosEmail.put("ContaUsuarioInternet" ,"");
            jsonDadosDadosEmail.put("SenhaUsuarioInternet" ,"");
            jsonDadosDadosEmail.put("PortaSmtp" ,0);
            jsonDadosDadosEmail.put("useSSL" ,false);
            jsonDadosDadosEmail.put("ServidorSMTP" ,"");
            jsonDadosDadosEmail.put("GoogleApp" ,false);
            jsonDadosDadosEmail.put("AutenticarSMPT" ,false);

            JSONObject beanNFePeafis = new JSONObject();
            beanNFePeafis.put("Chave", "");
            beanNFePeafis.put("XML", "");
            beanNFePeafis.put("Protocolo", "");
            beanNFePeafis.put("Cstat", 0);
            beanNFePeafis.put("Mensagem", "");
            beanNFePeafis.put("CstatConsulta", 0);

            // The array holds nine entries in this fixed order. Positions three to five are the
            // same jsonDadosBPe instance, so changing that object afterwards changes all three
            // entries.
            JSONArray arrayBPe= new JSONArray();
            arrayBPe.put(jsonBPe);
            arrayBPe.put(jsonPassoBPe);
            arrayBPe.put(jsonDadosBPe);
            arrayBPe.put(jsonDadosBPe);
            arrayBPe.put(jsonDadosBPe);
            arrayBPe.put(jsonDadosEmpresa);
            arrayBPe.put(jsonDadosEstabelecimentoEmissor);
            arrayBPe.put(jsonDadosDadosEmail);
            arrayBPe.put(beanNFePeafis);

            return arrayBPe;
        }
        catch (Exception e) {
            return null;
        }
    }
}
