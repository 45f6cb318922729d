package br.com.dorsario.praxiolunavendaembarcada.BO;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Base64;

import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ServicoImpressao;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaXmlExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.EmissaoExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.IObjExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OutDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Result;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeAlvonia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetooth;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothGenerica;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothTellevia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeBematech;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeCieloLio;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeGetnet;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeIngenico;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpePagSeguro;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeSafra;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeStone;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImprimirCallback;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebServiceBpe;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Does for one excess-baggage record what EmissaoBpeBO does for a ticket: emits the baggage event
 * of the linked BPe on the emission service, stores the returned XML, reports it to the back
 * office (which answers with the excess number) and prints the receipt on the device's printer.
 * Without an answer from the emission service the receipt is printed in contingency and the
 * record stays pending (SINCRONIZADO 0) for the pending excess-baggage sync. Every network call
 * is a synchronous execute(), so the public methods must run off the UI thread.
 */
public class EmissaoExcessoBagagemBO {

    private Activity activity;
    private ProgressDialog progressDialog;
    private int qtdExcessos;
    /**
     * Set while pending records are being sent: nothing is printed and failures are only
     * reported through the callback.
     */
    private boolean sincronizacao;
    private ExcessoBagagemDAO excessoBagagemDAO;
    private Gson gson;

    public EmissaoExcessoBagagemBO(Activity activity, ProgressDialog progressDialog, boolean sincronizacao) {
        this(activity, progressDialog, 0, sincronizacao);
    }

    public EmissaoExcessoBagagemBO(Activity activity, ProgressDialog progressDialog, int qtdExcessos, boolean sincronizacao) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.qtdExcessos = qtdExcessos;
        this.sincronizacao = sincronizacao;
        excessoBagagemDAO = new ExcessoBagagemDAO(activity);
        gson = new Gson();
    }

    public interface GravaPassagemRetarguardaCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Emits and records the excess-baggage record with this local id. registraSemEmissao marks a
     * record whose receipt was already printed in contingency, so it is not printed again.
     * passagemVerificada is the back office's answer on the linked ticket; without it and without
     * a BPe key there is nothing to link the event to, so the record goes to contingency (or, while
     * synchronizing, stays pending).
     */
    public void GravaExcessoBagagemRetarguarda(int idExcessoBagagem, boolean registraSemEmissao, boolean passagemVerificada,
                                               final GravaPassagemRetarguardaCallback callback) {
        final ExcessoBagagens excessoBagagens = excessoBagagemDAO.RetornaExcessoBagagem(idExcessoBagagem);
        if (excessoBagagens == null) {
            callback.onResponse(false);
            return;
        }
        if (!passagemVerificada && (excessoBagagens.getChaveBPe() == null || excessoBagagens.getChaveBPe().equals(""))) {
            Contingencia(excessoBagagens, callback);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(activity.getString(R.string.enviandoBPe));
            }
        });
        try {
            EmissaoExcessoBagagemDocEnvio envio = new EmissaoExcessoBagagemDocEnvio();
            envio.setProtocolo(excessoBagagens.getProtocolo());
            envio.setChaveBPe(excessoBagagens.getChaveBPe());
            envio.setUFEmpresa(excessoBagagens.getuFEmpresa());
            envio.setCNPJEmpresa(excessoBagagens.getcNPJEmpresa());
            envio.setCNPJPrincipal(excessoBagagens.getcNPJPrincipal());
            envio.setNumeroSerieCertificado(excessoBagagens.getNumeroSerieCertificado());
            envio.setVolumeBagagem(String.valueOf(excessoBagagens.getVolumeBagagem()));
            envio.setValorBagagem(Utilitario.TrocaDecimal(excessoBagagens.getValorBagagem()));
            envio.setAmbienteBPe(excessoBagagens.getAmbienteBPe());

            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebServiceBpe.ENVIAR_EXCESSO_BAGAGEM);
            Call<String> chamada = retrofit.create(ServicoImpressao.class).ExcessoBagagem(envio);
            Response<String> resposta = chamada.execute();
            final Result result = resposta.code() == 200 ? LeResult(resposta.body()) : null;
            // The event counts as registered with status 135 or 136; 100 is accepted as well. Any
            // other answer, or none, leaves the record to the contingency path.
            if (result == null || result.getXml() == null || result.getXml().equals("")
                    || !(("135").equals(result.getCstat()) || ("136").equals(result.getCstat()) || ("100").equals(result.getCstat()))) {
                if (result != null && result.getDescricao() != null && !sincronizacao) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                    result.getCstat() + " - " + result.getDescricao()).Execute();
                        }
                    });
                }
                Contingencia(excessoBagagens, callback);
                return;
            }

            excessoBagagens.setXmlBPe(Base64.encodeToString(result.getXml().getBytes(), Base64.NO_WRAP));
            excessoBagagens.setcStat(Integer.parseInt(result.getCstat()));
            if (result.getProtocolo() != null && !result.getProtocolo().equals(""))
                excessoBagagens.setProtocolo(result.getProtocolo());
            excessoBagagemDAO.salvaDadosExcessoBagagem(excessoBagagens);

            // The back office gets the event XML and answers with the excess number. Only then is
            // the record synchronized; otherwise it stays pending with its XML already stored.
            if (AtualizaXmlExcessoBagagem(excessoBagagens)) {
                excessoBagagens.setSincronizado(1);
                excessoBagagemDAO.alterarExcessoBagagem(excessoBagagens);
            }
            if (Utilitario.ObterTipoDispositivo(activity) == 0 || Utilitario.ObterTipoDispositivo(activity) == 6
                    || Utilitario.ObterTipoDispositivo(activity) == 3 || Utilitario.ObterTipoDispositivo(activity) == 2) {
                Utilitario.GeraBackup("DBVendaEmbarcadaExcessoBagagem", "BKPExcessoBagagem");
            }

            if (sincronizacao || registraSemEmissao) {
                callback.onResponse(excessoBagagens.getSincronizado() == 1);
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage(activity.getString(R.string.aguardeImpressao));
                }
            });
            Imprimir(excessoBagagens, result, new ImprimirCallback() {
                @Override
                public void onResponse(Boolean sucesso, String mensagem) {
                    callback.onResponse(sucesso);
                }
            });
        } catch (IOException e) {
            Contingencia(excessoBagagens, callback);
        } catch (final Exception erro) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MsgInformation(activity, activity.getString(R.string.app_name),
                            activity.getString(R.string.erroRetaguarda) + erro.getMessage()).Execute();
                }
            });
            callback.onResponse(false);
        }
    }

    /**
     * The emission service may answer with one Result or with a list of them; the first one is
     * used. An empty or unreadable body gives null.
     */
    private Result LeResult(String corpo) {
        if (corpo == null || corpo.equals(""))
            return null;
        try {
            List<Result> lista = gson.fromJson(corpo, new TypeToken<List<Result>>() {
            }.getType());
            return lista != null && lista.size() > 0 ? lista.get(0) : null;
        } catch (Exception naoLista) {
            try {
                return gson.fromJson(corpo, Result.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Sends the event XML to the back office. A 200 answer without IdErro counts as recorded; its
     * VarInt, when positive, is the excess number printed on the receipt.
     */
    private boolean AtualizaXmlExcessoBagagem(ExcessoBagagens excessoBagagens) {
        try {
            IObjExcessoBagagem iObj = new IObjExcessoBagagem();
            iObj.setIdEstabeleciemnto(excessoBagagens.getIdEstabelecimento());
            iObj.setSerie(excessoBagagens.getSerieBloco());
            iObj.setNumPassagem(excessoBagagens.getNumPassagem());
            iObj.setChaveBPe(excessoBagagens.getChaveBPe());
            iObj.setXmlBPe(excessoBagagens.getXmlBPe());
            AtualizaXmlExcessoBagagemDocEnvio envio = new AtualizaXmlExcessoBagagemDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIObj(iObj);

            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);
            Response<String> resposta = retrofit.create(VendaPassagemService.class).AtualizaXmlExcessoBagagem(envio).execute();
            if (resposta.code() == 200 && resposta.body() != null && !resposta.body().equals("")) {
                final OutDocRetorno retorno = gson.fromJson(resposta.body(), OutDocRetorno.class);
                if (retorno.getIdErro() == null || retorno.getIdErro().equals("")) {
                    if (retorno.getVarInt() != null && retorno.getVarInt() > 0)
                        excessoBagagens.setIdExcesso(retorno.getVarInt());
                    return true;
                }
                if (!sincronizacao) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                    retorno.getIdErro() + " - " + retorno.getMensagem()).Execute();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Sem resposta: o excesso continua pendente e segue para a impressão.
        }
        return false;
    }

    /**
     * While synchronizing a record that could not be emitted stays pending and nothing prints;
     * otherwise its receipt is printed in contingency.
     */
    private void Contingencia(ExcessoBagagens excessoBagagens, final GravaPassagemRetarguardaCallback callback) {
        if (sincronizacao) {
            callback.onResponse(false);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
            }
        });
        ImprimirContingencia(excessoBagagens, new ImprimirCallback() {
            @Override
            public void onResponse(Boolean sucesso, String mensagem) {
                callback.onResponse(sucesso);
            }
        });
    }

    /**
     * Prints the receipt of a record without emission data ("Numero: Contigencia"). During
     * synchronization, or with sale printing off, nothing is printed and the callback gets true.
     */
    public void ImprimirContingencia(ExcessoBagagens excessoBagagens, ImprimirCallback imprimirCallback) {
        if (sincronizacao || !Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
            imprimirCallback.onResponse(true, "");
            return;
        }
        Imprimir(excessoBagagens, null, imprimirCallback);
    }

    /**
     * Picks the printer class by device type, as EmissaoBpeBO does for a ticket. Type 2 splits
     * again by Bluetooth printer type.
     */
    private void Imprimir(ExcessoBagagens excessoBagagens, Result result, ImprimirCallback imprimirCallback) {
        try {
            switch (Utilitario.ObterTipoDispositivo(activity)) {
                case 0:
                    new ImpressaoBpeBematech(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 1:
                    new ImpressaoBPeAlvonia(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 2:
                    if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 1) {
                        new ImpressaoBPeBluetoothTellevia(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    } else if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 2) {
                        new ImpressaoBPeBluetooth(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    } else {
                        new ImpressaoBPeBluetoothGenerica(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    }
                    break;
                case 3:
                case 7:
                    new ImpressaoBpeIngenico(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 4:
                    new ImpressaoBpeCieloLio(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 5:
                    new ImpressaoBpeGetnet(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 6:
                    new ImpressaoBpePagSeguro(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 8:
                    new ImpressaoBpeSafra(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                case 9:
                    new ImpressaoBpeStone(excessoBagagens, result, activity).ImprimirExcessoBagagem(imprimirCallback);
                    break;
                default:
                    imprimirCallback.onResponse(true, "");
                    break;
            }
        } catch (Exception e) {
            imprimirCallback.onResponse(false, e.getMessage());
        }
    }
}
