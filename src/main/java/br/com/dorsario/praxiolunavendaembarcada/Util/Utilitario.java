package br.com.dorsario.praxiolunavendaembarcada.Util;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.gridlayout.widget.GridLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.BandeirasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosIniDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Bandeiras;
import br.com.dorsario.praxiolunavendaembarcada.DTO.HistoricoTarifas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ParametrosIni;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagemBase;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.BandeiraService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.HistoricoTarifasService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.OperadorService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.BandeirasCartoesDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.HistoricoTarifasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.SuperUserDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Bandeira;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BandeirasCartoesDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.HistoricoTarifasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OObj;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OperadorDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OutDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's shared helpers: the settings store (PARAMETROS_INI), the object store, the
 * configuration read from the settings screen, the back-office Retrofit builders, dates, money and
 * text formatting, document checks and the backup files of the local databases.
 */
public class Utilitario {

    private static final String PACOTE = "br.com.dorsario.praxiolunavendaembarcada";

    // PARAMETROS_INI.TIPO of each value kind written by Grava*.
    private static final int TIPO_STRING = 0;
    private static final int TIPO_INTEIRO = 1;
    private static final int TIPO_BOOLEAN = 2;

    // Counters of UltimoID/IDCorrente/IDAnterior live in this section.
    private static final String SECAO_NUMERACAO = "NUMERACAO";

    // SharedPreferences file of the object store, and the key suffix that names the element class
    // of a stored list.
    private static final String ARQUIVO_OBJETOS = "objetos";
    private static final String SUFIXO_ELEMENTO = "#elemento";

    private static final String FORMATO_DATA_HORA = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String FORMATO_DATA_HORA_FUSO = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String FORMATO_PADRAO_STRING_DATE = "yyyyMMddHHmmss";
    private static final Locale LOCALE_BR = new Locale("pt", "BR");

    private static ParametrosIniDAO parametrosIniDAO;
    private static Context parametrosIniContexto;
    private static long ultimoClique = Long.MIN_VALUE / 2;

    public interface RetornaHistoricoTarifasCallback {
        void onResponse(Boolean finalizado);
    }

    /**
     * Answer of the print question asked before a sale is processed.
     */
    public interface ConfirmaImpressao {
        void onResponse(Boolean impressao);
    }

    // ---------------------------------------------------------------------------------------
    // Settings store: one PARAMETROS_INI row per (section, key), the value kept as text.
    // ---------------------------------------------------------------------------------------

    private static synchronized ParametrosIniDAO parametrosIni(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One helper per application context, so its database stays open between calls.
        if (parametrosIniDAO == null || parametrosIniContexto != app) {
            parametrosIniDAO = new ParametrosIniDAO(app);
            parametrosIniContexto = app;
        }
        return parametrosIniDAO;
    }

    private static synchronized void gravaValor(Context context, String secao, String identificador, String valor, int tipo) {
        ParametrosIniDAO dao = parametrosIni(context);
        ParametrosIni parametroIni = new ParametrosIni();
        parametroIni.setSecao(secao);
        parametroIni.setIdentificador(identificador);
        parametroIni.setTipo(tipo);
        parametroIni.setValor(valor);
        parametroIni.setCont(0);
        if (dao.alterarParametroIni(parametroIni) == 0) {
            dao.salvarParametroIni(parametroIni);
        }
    }

    private static synchronized String leValor(Context context, String secao, String identificador) {
        ParametrosIni parametroIni = parametrosIni(context).RetornaParametroIni(secao, identificador);
        return parametroIni == null ? null : parametroIni.getValor();
    }

    public static void GravaString(Context context, String secao, String identificador, String valor) {
        gravaValor(context, secao, identificador, valor, TIPO_STRING);
    }

    public static String LeString(Context context, String secao, String identificador, String padrao) {
        String valor = leValor(context, secao, identificador);
        return valor == null ? padrao : valor;
    }

    public static void GravaInteiro(Context context, String secao, String identificador, int valor) {
        gravaValor(context, secao, identificador, String.valueOf(valor), TIPO_INTEIRO);
    }

    public static int LeInteiro(Context context, String secao, String identificador, int padrao) {
        String valor = leValor(context, secao, identificador);
        if (valor == null) {
            return padrao;
        }
        try {
            return Integer.parseInt(valor.trim());
        } catch (NumberFormatException e) {
            return padrao;
        }
    }

    public static void GravaBoolean(Context context, String secao, String identificador, boolean valor) {
        gravaValor(context, secao, identificador, String.valueOf(valor), TIPO_BOOLEAN);
    }

    public static boolean LeBoolean(Context context, String secao, String identificador, boolean padrao) {
        String valor = leValor(context, secao, identificador);
        return valor == null ? padrao : Boolean.parseBoolean(valor.trim());
    }

    /**
     * Current value of a NUMERACAO counter (the last number used), 0 when never written.
     */
    public static synchronized int IDCorrente(Context context, String identificador) {
        return LeInteiro(context, SECAO_NUMERACAO, identificador, 0);
    }

    /**
     * Advances a NUMERACAO counter and returns the new number.
     */
    public static synchronized int UltimoID(Context context, String identificador) {
        int id = IDCorrente(context, identificador) + 1;
        GravaInteiro(context, SECAO_NUMERACAO, identificador, id);
        return id;
    }

    /**
     * Takes a NUMERACAO counter one step back (a number given back by a refused sale) and returns
     * it.
     */
    public static synchronized int IDAnterior(Context context, String identificador) {
        int id = IDCorrente(context, identificador) - 1;
        GravaInteiro(context, SECAO_NUMERACAO, identificador, id);
        return id;
    }

    // ---------------------------------------------------------------------------------------
    // Object store: Gson text in a SharedPreferences file, one entry per class and key. The
    // default key is "", so (cls) and (cls, "") name the same entry.
    // ---------------------------------------------------------------------------------------

    private static String chaveObjeto(Class<?> classe, String chave) {
        return classe.getName() + ":" + (chave == null ? "" : chave);
    }

    public static void GravaObjeto(Context context, Object objeto, Class<?> classe) {
        GravaObjeto(context, objeto, classe, "");
    }

    public static void GravaObjeto(Context context, Object objeto, Class<?> classe, String chave) {
        String nome = chaveObjeto(classe, chave);
        SharedPreferences.Editor editor = context.getSharedPreferences(ARQUIVO_OBJETOS, Context.MODE_PRIVATE).edit();
        editor.putString(nome, new Gson().toJson(objeto));
        // A list loses its element type in Gson's text; the class of its first element is kept
        // beside it so LeObjeto rebuilds the same elements.
        String elemento = null;
        if (objeto instanceof Collection && !((Collection<?>) objeto).isEmpty()) {
            Object primeiro = ((Collection<?>) objeto).iterator().next();
            if (primeiro != null) {
                elemento = primeiro.getClass().getName();
            }
        }
        if (elemento != null) {
            editor.putString(nome + SUFIXO_ELEMENTO, elemento);
        } else {
            editor.remove(nome + SUFIXO_ELEMENTO);
        }
        editor.commit();
    }

    public static Object LeObjeto(Context context, Class<?> classe) {
        return LeObjeto(context, classe, "");
    }

    /**
     * Returns the stored object, or a new empty instance of the class when nothing was stored
     * (null when the class has no public no-argument constructor).
     */
    public static Object LeObjeto(Context context, Class<?> classe, String chave) {
        String nome = chaveObjeto(classe, chave);
        SharedPreferences preferences = context.getSharedPreferences(ARQUIVO_OBJETOS, Context.MODE_PRIVATE);
        String json = preferences.getString(nome, null);
        if (json == null) {
            try {
                return classe.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        String elemento = preferences.getString(nome + SUFIXO_ELEMENTO, null);
        if (elemento != null) {
            try {
                return new Gson().fromJson(json, TypeToken.getParameterized(classe, Class.forName(elemento)).getType());
            } catch (ClassNotFoundException e) {
                return new Gson().fromJson(json, classe);
            }
        }
        return new Gson().fromJson(json, classe);
    }

    /**
     * Removes every entry stored for the class, whatever its key.
     */
    public static void LimpaObjeto(Context context, Class<?> classe) {
        SharedPreferences preferences = context.getSharedPreferences(ARQUIVO_OBJETOS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String prefixo = classe.getName() + ":";
        for (String nome : preferences.getAll().keySet()) {
            if (nome.startsWith(prefixo)) {
                editor.remove(nome);
            }
        }
        editor.commit();
    }

    // ---------------------------------------------------------------------------------------
    // Configuration written by the settings screen, the QR code or the server's ConfigPos
    // (default SharedPreferences, so any Context works, the Application's included).
    // ---------------------------------------------------------------------------------------

    private static SharedPreferences configuracoes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String textoConfiguracao(Context context, String chave) {
        String valor = configuracoes(context).getString(chave, "");
        return valor == null ? "" : valor.trim();
    }

    public static String ObterEnderecoServidor(Context context) {
        return textoConfiguracao(context, "url");
    }

    public static String ObterEnderecoEmissaoBPe(Context context) {
        return textoConfiguracao(context, "urlEmissaoBPe");
    }

    public static String ObterClienteServidor(Context context) {
        return textoConfiguracao(context, "cliente");
    }

    /**
     * BP-e series; 0 when not set or not a number.
     */
    public static int ObterSerieBPe(Context context) {
        try {
            return Integer.parseInt(textoConfiguracao(context, "serieBPe"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Non-fiscal (electronic block) series; "-1" when the POS has none.
     */
    public static String ObterSerieNaoFiscal(Context context) {
        String serie = textoConfiguracao(context, "serieNaoFiscal");
        return serie.isEmpty() ? "-1" : serie;
    }

    /**
     * Device the app runs on, from the device switches of the settings (at most one is on):
     * -1 none, 0 oaf printer (switch_bematech), 1 GEDI (switch_alvonia), 2 phone with a Bluetooth
     * printer (switch_smartphone), 3 usdk terminal (switch_ingenico), 4 Cielo LIO, 5 Getnet,
     * 6 PagSeguro, 7 Stone on the usdk terminal (switch_stone), 8 Safra SDK (switch_safra_sdk),
     * 9 Stone SDK (switch_stone_sdk).
     */
    public static int ObterTipoDispositivo(Context context) {
        SharedPreferences preferences = configuracoes(context);
        String[] chaves = {"switch_bematech", "switch_alvonia", "switch_smartphone", "switch_ingenico", "switch_cielolio",
                "switch_getnet", "switch_pagseguro", "switch_stone", "switch_safra_sdk", "switch_stone_sdk"};
        for (int tipo = 0; tipo < chaves.length; tipo++) {
            if (preferences.getBoolean(chaves[tipo], false)) {
                return tipo;
            }
        }
        return -1;
    }

    /**
     * Bluetooth printer of a phone (device 2), from the printer switches: 1 Tellevia
     * (switch_tellevia), 2 lvrenyang ESC/POS (switch_leopardoA8), 0 generic (switch_generico),
     * -1 none chosen.
     */
    public static int ObterTipoDispositivoBluetooth(Context context) {
        SharedPreferences preferences = configuracoes(context);
        if (preferences.getBoolean("switch_tellevia", false)) {
            return 1;
        }
        if (preferences.getBoolean("switch_leopardoA8", false)) {
            return 2;
        }
        if (preferences.getBoolean("switch_generico", false)) {
            return 0;
        }
        return -1;
    }

    /**
     * Card payment on the usdk terminal: 2 through the Safra integration (switch_safra), 1 through
     * the device's own payment.
     */
    public static int ObterTipoPagamentoCartao(Context context) {
        return configuracoes(context).getBoolean("switch_safra", false) ? 2 : 1;
    }

    public static boolean ObterConferenciaEmbarqueConfiguracoes(Context context) {
        return configuracoes(context).getBoolean("conferenciaEmbarqueConfiguracoes", false);
    }

    /**
     * Name under which the POS is registered in the back office (setting nomePos).
     */
    public static String obterNomePos(Context context) {
        return textoConfiguracao(context, "nomePos");
    }

    /**
     * Flag value of the QR code / ConfigPos text: "1", "S", "SIM" or "true" (any case) are true.
     */
    public static boolean StringToBoolean(String valor) {
        if (valor == null) {
            return false;
        }
        String v = valor.trim();
        return v.equals("1") || v.equalsIgnoreCase("S") || v.equalsIgnoreCase("SIM") || v.equalsIgnoreCase("true");
    }

    // ---------------------------------------------------------------------------------------
    // Back office
    // ---------------------------------------------------------------------------------------

    private static String comBarra(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit montaRetrofit(String urlBase) {
        return new Retrofit.Builder()
                .baseUrl(urlBase)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Back-office services: base URL "&lt;url&gt;/&lt;cliente&gt;/&lt;service kind&gt;/", so
     * interfaces that share a relative path (such as "Listar") stay apart.
     */
    public static Retrofit ObterRetrofitServico(Context context, TipoWebService tipoWebService) {
        return ObterRetrofitServico(context, tipoWebService, "");
    }

    /**
     * As above, with urlServico in place of the url setting when it is not empty.
     */
    public static Retrofit ObterRetrofitServico(Context context, TipoWebService tipoWebService, String urlServico) {
        String url = (urlServico != null && !urlServico.trim().isEmpty()) ? urlServico.trim() : ObterEnderecoServidor(context);
        return montaRetrofit(comBarra(url) + ObterClienteServidor(context) + "/" + tipoWebService.name() + "/");
    }

    /**
     * BP-e emission service: base URL "&lt;urlEmissaoBPe&gt;/&lt;service kind&gt;/".
     */
    public static Retrofit ObterRetrofitServico(Context context, TipoWebServiceBpe tipoWebServiceBpe) {
        return montaRetrofit(comBarra(ObterEnderecoEmissaoBPe(context)) + tipoWebServiceBpe.name() + "/");
    }

    public static boolean VerificaConexao(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private static String sessaoOperador() {
        String sessao = PassagemBO.operadorGetInstance().getIdSessaoOp();
        return sessao != null ? sessao : "";
    }

    /**
     * Loads the fare history. With tipo 1 the whole history (management fares) replaces the local
     * copy in HISTORICO_TARIFAS_CONVENIO, and the callback says whether it was stored. With tipo 0
     * only the segment (line, origin, destination) is read, and the callback is true when the fare
     * in force on dataVenda equals valorTarifa.
     */
    public static void RetornaHistoricoTarifas(int idCodigoLinha, int codigoOrigem, int codigoDestino, String dataVenda, double valorTarifa,
                                               Context context, int tipo, final RetornaHistoricoTarifasCallback callback) {
        historicoTarifas(idCodigoLinha, codigoOrigem, codigoDestino, dataVenda, valorTarifa, context, tipo, new ConfirmaImpressao() {
            @Override
            public void onResponse(Boolean resultado) {
                callback.onResponse(resultado);
            }
        });
    }

    public static void RetornaHistoricoTarifas(int idCodigoLinha, int codigoOrigem, int codigoDestino, String dataVenda, double valorTarifa,
                                               Context context, int tipo, final ComunicacaoFragmento.iRetornoDialog callback) {
        historicoTarifas(idCodigoLinha, codigoOrigem, codigoDestino, dataVenda, valorTarifa, context, tipo, new ConfirmaImpressao() {
            @Override
            public void onResponse(Boolean resultado) {
                callback.retornoSuperUser(resultado);
            }
        });
    }

    private static void historicoTarifas(final int idCodigoLinha, final int codigoOrigem, final int codigoDestino, final String dataVenda,
                                         final double valorTarifa, final Context context, final int tipo, final ConfirmaImpressao retorno) {
        try {
            HistoricoTarifasDocEnvio envio = new HistoricoTarifasDocEnvio();
            envio.setIdSessaoOp(sessaoOperador());
            // The segment is accepted in both directions, as HistoricoTarifasConvenioDAO reads it.
            envio.setCondicaoWhere(tipo == 1 ? "" : "ID_CODIGO_LINHA = " + idCodigoLinha + " AND (CODIGO_ORIGEM = " + codigoOrigem
                    + " AND CODIGO_DESTINO = " + codigoDestino + " OR CODIGO_ORIGEM = " + codigoDestino + " AND CODIGO_DESTINO = " + codigoOrigem + ")");
            Call<String> call = ObterRetrofitServico(context, TipoWebService.HISTORICO_TARIFAS).create(HistoricoTarifasService.class).HistoricoTarifas(envio);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        String corpo = response.body();
                        if (response.code() != 200 || corpo == null || corpo.isEmpty()) {
                            retorno.onResponse(false);
                            return;
                        }
                        HistoricoTarifasDocRetorno doc = new Gson().fromJson(corpo, HistoricoTarifasDocRetorno.class);
                        List<OObj> lista = doc.getOObj() != null ? doc.getOObj() : new ArrayList<OObj>();
                        if (tipo == 1) {
                            if (doc.getOObj() == null) {
                                retorno.onResponse(false);
                                return;
                            }
                            HistoricoTarifasConvenioDAO dao = new HistoricoTarifasConvenioDAO(context);
                            dao.excluirTodasHistoricoTarifasConvenio();
                            for (OObj item : lista) {
                                dao.salvarHistoricoTarifasConvenio(item);
                            }
                            retorno.onResponse(true);
                        } else {
                            retorno.onResponse(tarifaVigenteConfere(lista, dataVenda, valorTarifa));
                        }
                    } catch (Exception e) {
                        retorno.onResponse(false);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    retorno.onResponse(false);
                }
            });
        } catch (Exception e) {
            retorno.onResponse(false);
        }
    }

    /**
     * The fare in force on a date is the one with the latest DT_INI_VALID not after it (dates
     * compared as yyyy-MM-dd text).
     */
    private static boolean tarifaVigenteConfere(List<OObj> historico, String dataVenda, double valorTarifa) {
        String data = dataVenda == null ? "" : (dataVenda.length() >= 10 ? dataVenda.substring(0, 10) : dataVenda);
        OObj vigente = null;
        for (OObj item : historico) {
            String inicio = item.getDTINIVALID() == null ? "" : item.getDTINIVALID();
            inicio = inicio.length() >= 10 ? inicio.substring(0, 10) : inicio;
            if (inicio.compareTo(data) <= 0 && (vigente == null || inicio.compareTo(vigente.getDTINIVALID().substring(0, Math.min(10, vigente.getDTINIVALID().length()))) > 0)) {
                vigente = item;
            }
        }
        return vigente != null && vigente.getTARIFA() != null && Arredondamento(vigente.getTARIFA()) == Arredondamento(valorTarifa);
    }

    /**
     * Asks the back office whether nome/senha belong to a super user allowed to run origem; the
     * answer goes to the callback on the UI thread.
     */
    public static void ValidarSuperUser(final Activity activity, String nome, String senha, String origem, final ComunicacaoFragmento.iRetornoDialog retorno) {
        try {
            SuperUserDocEnvio envio = new SuperUserDocEnvio();
            envio.setIdSessaoOp(sessaoOperador());
            envio.setOperador(nome);
            envio.setSenha(senha);
            envio.setRotina(origem);
            ObterRetrofitServico(activity, TipoWebService.LOGIN).create(OperadorService.class).validaSuperUser(envio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    boolean valido = false;
                    String corpo = response.body();
                    if (response.code() == 200 && corpo != null && !corpo.isEmpty()) {
                        try {
                            OutDocRetorno doc = new Gson().fromJson(corpo, OutDocRetorno.class);
                            valido = (doc.getIdErro() == null || doc.getIdErro().isEmpty()) && !Boolean.FALSE.equals(doc.getSucesso());
                            if (!valido) {
                                mostraMensagem(activity, doc.getMensagem() != null ? doc.getMensagem() : "Usuário sem permissão");
                            }
                        } catch (Exception e) {
                            mostraMensagem(activity, e.getMessage());
                        }
                    } else {
                        mostraMensagem(activity, "Sem resposta do servidor");
                    }
                    responde(activity, retorno, valido);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    mostraMensagem(activity, "Sem resposta do servidor - " + t.getMessage());
                    responde(activity, retorno, false);
                }
            });
        } catch (Exception e) {
            mostraMensagem(activity, e.getMessage());
            responde(activity, retorno, false);
        }
    }

    private static void responde(Activity activity, final ComunicacaoFragmento.iRetornoDialog retorno, final boolean valido) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retorno.retornoSuperUser(valido);
            }
        });
    }

    private static void mostraMensagem(final Activity activity, final String mensagem) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MsgInformation(activity, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), mensagem).Execute();
            }
        });
    }

    /**
     * Fills the grid with one button per card brand of the kind (0 credit, 1 debit). The brands
     * come from the back office when online (and replace the local copy in BANDEIRAS), else from
     * the local copy. A tap chooses the brand for the sale, or for the excess baggage sale.
     */
    public static void RetornaBandeiras(final Activity activity, final Resources resources, final int tipoCartao, final GridLayout gridLayout, final boolean excessoBagagem) {
        gridLayout.removeAllViews();
        if (!VerificaConexao(activity)) {
            montaBandeiras(activity, resources, tipoCartao, gridLayout, excessoBagagem);
            return;
        }
        try {
            BandeirasCartoesDocEnvio envio = new BandeirasCartoesDocEnvio();
            envio.setIdSessaoOp(sessaoOperador());
            envio.setBandeiras("");
            ObterRetrofitServico(activity, TipoWebService.PAGAMENTO).create(BandeiraService.class).BandeirasCartoes(envio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        String corpo = response.body();
                        if (response.code() == 200 && corpo != null && !corpo.isEmpty()) {
                            BandeirasCartoesDocRetorno doc = new Gson().fromJson(corpo, BandeirasCartoesDocRetorno.class);
                            if (doc.getBandeiras() != null && !doc.getBandeiras().isEmpty()) {
                                BandeirasDAO dao = new BandeirasDAO(activity);
                                dao.excluirTodasBandeiras();
                                for (Bandeira item : doc.getBandeiras()) {
                                    Bandeiras bandeira = new Bandeiras();
                                    bandeira.ID_BANDEIRA = item.getIdBandeira() == null ? 0 : item.getIdBandeira();
                                    bandeira.DESCRICAO = item.getDescricao();
                                    bandeira.TIPO_CARTAO = item.getTipoCartao() == null ? 0 : item.getTipoCartao();
                                    bandeira.IMG_BANDEIRA = item.getImgBandeira();
                                    bandeira.FORMATO = item.getFormato();
                                    dao.salvarBandeira(bandeira);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // The local copy is shown below.
                    }
                    montaBandeirasNaTela(activity, resources, tipoCartao, gridLayout, excessoBagagem);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    montaBandeirasNaTela(activity, resources, tipoCartao, gridLayout, excessoBagagem);
                }
            });
        } catch (Exception e) {
            montaBandeiras(activity, resources, tipoCartao, gridLayout, excessoBagagem);
        }
    }

    private static void montaBandeirasNaTela(final Activity activity, final Resources resources, final int tipoCartao, final GridLayout gridLayout, final boolean excessoBagagem) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                montaBandeiras(activity, resources, tipoCartao, gridLayout, excessoBagagem);
            }
        });
    }

    private static void montaBandeiras(Activity activity, Resources resources, int tipoCartao, final GridLayout gridLayout, final boolean excessoBagagem) {
        gridLayout.removeAllViews();
        int largura = resources.getDisplayMetrics().widthPixels / Math.max(1, gridLayout.getColumnCount() > 0 ? gridLayout.getColumnCount() : 3);
        for (final Bandeiras bandeira : new BandeirasDAO(activity).selectAllBandeiras()) {
            if (bandeira.TIPO_CARTAO != tipoCartao) {
                continue;
            }
            final Button botao = new Button(activity);
            botao.setText(bandeira.DESCRICAO);
            botao.setTag(bandeira.ID_BANDEIRA);
            botao.setBackgroundColor(Color.LTGRAY);
            Bitmap imagem = imagemBandeira(bandeira.IMG_BANDEIRA);
            if (imagem != null) {
                botao.setCompoundDrawablesWithIntrinsicBounds(null, new android.graphics.drawable.BitmapDrawable(resources, imagem), null, null);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = largura - 8;
            params.setMargins(4, 4, 4, 4);
            botao.setLayoutParams(params);
            botao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PassagemBase venda = excessoBagagem ? PassagemBO.excessoBagagemGetInstance() : PassagemBO.passagemVendaGetInstance();
                    venda.setIdBandeira(bandeira.ID_BANDEIRA);
                    venda.setCartao(bandeira.DESCRICAO);
                    for (int i = 0; i < gridLayout.getChildCount(); i++) {
                        gridLayout.getChildAt(i).setBackgroundColor(Color.LTGRAY);
                    }
                    botao.setBackgroundColor(Color.rgb(255, 193, 7));
                }
            });
            gridLayout.addView(botao);
        }
    }

    private static Bitmap imagemBandeira(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Asks whether to print the sale when parametros/confirmarImpressaoVenda is on; the answer is
     * kept in IMPRESSAO/VENDA (or EXCESSO), which the emission reads, and passed to the callback.
     * Without the parameter the sale is printed.
     */
    public static void ConfirmaImpressao(final Activity activity, final boolean excessoBagagem, final ConfirmaImpressao confirmaImpressao) {
        final String chave = excessoBagagem ? "EXCESSO" : "VENDA";
        if (!LeBoolean(activity, "parametros", "confirmarImpressaoVenda", false)) {
            GravaBoolean(activity, "IMPRESSAO", chave, true);
            confirmaImpressao.onResponse(true);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Impressão");
        builder.setMessage(excessoBagagem ? "Deseja imprimir o excesso de bagagem?" : "Deseja imprimir a passagem?");
        builder.setCancelable(false);
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GravaBoolean(activity, "IMPRESSAO", chave, true);
                confirmaImpressao.onResponse(true);
            }
        });
        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GravaBoolean(activity, "IMPRESSAO", chave, false);
                confirmaImpressao.onResponse(false);
            }
        });
        builder.create().show();
    }

    // ---------------------------------------------------------------------------------------
    // Device
    // ---------------------------------------------------------------------------------------

    private static String propriedadeSistema(String nome) {
        try {
            Class<?> classe = Class.forName("android.os.SystemProperties");
            Object valor = classe.getMethod("get", String.class).invoke(null, nome);
            return valor == null ? "" : valor.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /**
     * Serial number printed on the terminal by its maker.
     */
    public static String getManufacturerSerialNumber() {
        String serial = "";
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            serial = "";
        }
        if (serial == null || serial.isEmpty() || serial.equals(Build.UNKNOWN)) {
            serial = propriedadeSistema("ro.serialno");
        }
        if (serial == null || serial.isEmpty()) {
            serial = propriedadeSistema("ril.serialnumber");
        }
        return serial == null ? "" : serial;
    }

    /**
     * Serial number of the Android build (ro.serialno), used to identify the POS to the voucher
     * service.
     */
    public static String getSerialNumber() {
        String serial = propriedadeSistema("ro.serialno");
        if (serial.isEmpty() || serial.equals(Build.UNKNOWN)) {
            serial = getManufacturerSerialNumber();
        }
        return serial;
    }

    /**
     * Guard against repeated taps: true when no tap was accepted in the last intervalo
     * milliseconds (and this one is accepted), false otherwise.
     */
    public static synchronized boolean testClique(int intervalo) {
        long agora = SystemClock.elapsedRealtime();
        if (agora - ultimoClique < intervalo) {
            return false;
        }
        ultimoClique = agora;
        return true;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Backups: the database file DBVendaEmbarcadaX(.db) of the app is copied to BKPX in the
    // app's folder of the shared storage, which survives a reinstall.
    // ---------------------------------------------------------------------------------------

    private static File arquivoBanco(String nomeBanco) {
        return new File(Environment.getDataDirectory(), "data/" + PACOTE + "/databases/" + nomeBanco + ".db");
    }

    private static File arquivoBackup(String nomeBackup) {
        return new File(new File(Environment.getExternalStorageDirectory(), "VendaEmbarcada"), nomeBackup);
    }

    private static boolean copia(File origem, File destino) {
        if (!origem.exists()) {
            return false;
        }
        File pasta = destino.getParentFile();
        if (pasta != null && !pasta.exists() && !pasta.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(origem); OutputStream out = new FileOutputStream(destino)) {
            byte[] buffer = new byte[8192];
            int lidos;
            while ((lidos = in.read(buffer)) > 0) {
                out.write(buffer, 0, lidos);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean GeraBackup(String nomeBanco, String nomeBackup) {
        return copia(arquivoBanco(nomeBanco), arquivoBackup(nomeBackup));
    }

    public static boolean RestauraBackup(String nomeBanco, String nomeBackup) {
        return copia(arquivoBackup(nomeBackup), arquivoBanco(nomeBanco));
    }

    public static boolean ArquivoExiste(String nomeBackup) {
        return arquivoBackup(nomeBackup).exists();
    }

    public static boolean ApagaArquivo(String nomeBackup) {
        return arquivoBackup(nomeBackup).delete();
    }

    // ---------------------------------------------------------------------------------------
    // Dates. The back office exchanges "yyyy-MM-ddTHH:mm:ss" (with the zone as -0300 when
    // "com fuso"); screens and tickets show dd/MM/yyyy and HH:mm.
    // ---------------------------------------------------------------------------------------

    public static String DataHoraAtual() {
        return DataHoraAtual(new Date(), false);
    }

    public static String DataHoraAtual(boolean comFuso) {
        return DataHoraAtual(new Date(), comFuso);
    }

    public static String DataHoraAtual(Date data) {
        return DataHoraAtual(data, false);
    }

    public static String DataHoraAtual(Date data, boolean comFuso) {
        return new SimpleDateFormat(comFuso ? FORMATO_DATA_HORA_FUSO : FORMATO_DATA_HORA, Locale.US).format(data);
    }

    /**
     * Local date and time without the zone, as the cash register's opening and closing dates are
     * sent and stored.
     */
    public static String DataHoraAtualSemFuso() {
        return DataHoraAtual(new Date(), false);
    }

    public static String DataAtual() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Parses text with the pattern ("" means yyyyMMddHHmmss). A text written without its zone
     * (DataHoraAtualSemFuso) is read in the device's zone when the pattern asks for one; a zone
     * written as -03:00 or Z is accepted as well. Null when the text does not parse.
     */
    public static Date FormataStringDate(String texto, String formato) {
        if (texto == null) {
            return null;
        }
        String padrao = (formato == null || formato.isEmpty()) ? FORMATO_PADRAO_STRING_DATE : formato;
        List<String> padroes = new ArrayList<>();
        padroes.add(padrao);
        if (padrao.endsWith("Z")) {
            padroes.add(padrao.substring(0, padrao.length() - 1) + "XXX");
            padroes.add(padrao.substring(0, padrao.length() - 1));
        }
        for (String p : padroes) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.US);
                sdf.setLenient(false);
                return sdf.parse(texto.trim());
            } catch (ParseException | IllegalArgumentException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd..." to "dd/MM/yyyy"; text in another shape is returned as it is.
     */
    public static String FormataData(String data) {
        if (data == null || data.length() < 10 || data.charAt(4) != '-') {
            return data;
        }
        return data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4);
    }

    /**
     * "HHmm", "HH:mm[:ss]" or "yyyy-MM-ddTHH:mm[:ss]" to "HH:mm".
     */
    public static String FormataHora(String hora) {
        if (hora == null) {
            return null;
        }
        String h = hora.trim();
        int t = h.indexOf('T');
        if (t >= 0) {
            h = h.substring(t + 1);
        }
        if (h.length() >= 5 && h.charAt(2) == ':') {
            return h.substring(0, 5);
        }
        if (h.length() == 4 && isInteger(h)) {
            return h.substring(0, 2) + ":" + h.substring(2, 4);
        }
        if (h.length() == 3 && isInteger(h)) {
            return "0" + h.charAt(0) + ":" + h.substring(1, 3);
        }
        return h;
    }

    /**
     * "yyyy-MM-ddTHH:mm:ss..." to "dd/MM/yyyy HH:mm:ss"; a bare date gets 00:00:00.
     */
    public static String FormataDataHora(String dataHora) {
        if (dataHora == null || dataHora.length() < 10 || dataHora.charAt(4) != '-') {
            return dataHora;
        }
        String hora = dataHora.length() >= 19 ? dataHora.substring(11, 19) : "00:00:00";
        return FormataData(dataHora) + " " + hora;
    }

    public static String FormataDataHoraSemSegundos(Date data) {
        if (data == null) {
            return "";
        }
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE_BR).format(data);
    }

    /**
     * "dd/MM/yyyy" to "yyyy-MM-dd"; other text is returned as it is.
     */
    public static String FormataDataBrIso(String data) {
        if (data == null || data.length() < 10 || data.charAt(2) != '/') {
            return data;
        }
        return data.substring(6, 10) + "-" + data.substring(3, 5) + "-" + data.substring(0, 2);
    }

    // ---------------------------------------------------------------------------------------
    // Money, numbers and text
    // ---------------------------------------------------------------------------------------

    public static String FormataValor(double valor) {
        return FormataValor(valor, false);
    }

    public static String FormataValor(Double valor) {
        return FormataValor(valor == null ? 0d : valor, false);
    }

    public static String FormataValor(float valor) {
        return FormataValor(new BigDecimal(Float.toString(valor)).doubleValue(), false);
    }

    public static String FormataValor(Double valor, boolean simbolo) {
        return FormataValor(valor == null ? 0d : valor, simbolo);
    }

    /**
     * Brazilian money: 1234.5 gives "1.234,50", or "R$ 1.234,50" with the symbol.
     */
    public static String FormataValor(double valor, boolean simbolo) {
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(LOCALE_BR));
        formato.setRoundingMode(RoundingMode.HALF_UP);
        String texto = formato.format(new BigDecimal(Double.toString(valor)));
        return simbolo ? "R$ " + texto : texto;
    }

    /**
     * Amount with a dot and two decimals, as the BP-e service reads it: 12.5 gives "12.50".
     */
    public static String TrocaDecimal(double valor) {
        return new BigDecimal(Double.toString(valor)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Value typed in a money field: only its digits count, the last two being cents
     * ("R$ 1.234,5" gives 123.45).
     */
    public static BigDecimal parseToBigDecimal(String valor, Locale locale) {
        String digitos = valor == null ? "" : valor.replaceAll("[^0-9]", "");
        if (digitos.isEmpty()) {
            digitos = "0";
        }
        return new BigDecimal(digitos).setScale(2, RoundingMode.FLOOR).divide(new BigDecimal(100), RoundingMode.FLOOR);
    }

    /**
     * Rounds to cents, half up.
     */
    public static double Arredondamento(double valor) {
        return new BigDecimal(Double.toString(valor)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isInteger(String texto) {
        if (texto == null || texto.trim().isEmpty()) {
            return false;
        }
        try {
            Integer.parseInt(texto.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String FormataCNPJ(String cnpj) {
        String d = cnpj == null ? "" : cnpj.replaceAll("[^0-9]", "");
        if (d.length() != 14) {
            return cnpj;
        }
        return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12, 14);
    }

    public static String FormataCPF(String cpf) {
        String d = cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
        if (d.length() != 11) {
            return cpf;
        }
        return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9, 11);
    }

    private static String repete(char c, int vezes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vezes; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String PadLeftSpaces(String texto, int tamanho) {
        String t = texto == null ? "" : texto;
        return t.length() >= tamanho ? t : repete(' ', tamanho - t.length()) + t;
    }

    /**
     * Fills to the column width with spaces on the right; longer text is cut to the width.
     */
    public static String PadRightSpaces(String texto, int tamanho) {
        String t = texto == null ? "" : texto;
        return t.length() >= tamanho ? t.substring(0, tamanho) : t + repete(' ', tamanho - t.length());
    }

    public static String PadLeftZeros(String texto, int tamanho) {
        String t = texto == null ? "" : texto;
        return t.length() >= tamanho ? t : repete('0', tamanho - t.length()) + t;
    }

    /**
     * Drops accents and cedillas (the printers only have ASCII): "Ônibus São João" gives
     * "Onibus Sao Joao".
     */
    public static String removerAcentos(String texto) {
        if (texto == null) {
            return null;
        }
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static String removeLeadingZeroes(String texto) {
        if (texto == null) {
            return null;
        }
        String t = texto.replaceFirst("^0+", "");
        return t.isEmpty() && !texto.isEmpty() ? "0" : t;
    }

    /**
     * CPF check digits (mod 11); a CPF of one repeated digit is invalid. Punctuation is ignored.
     */
    public static boolean validaCPF(String cpf) {
        String d = cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
        if (d.length() != 11 || d.equals(repete(d.charAt(0), 11))) {
            return false;
        }
        for (int posicao = 9; posicao <= 10; posicao++) {
            int soma = 0;
            for (int i = 0; i < posicao; i++) {
                soma += (d.charAt(i) - '0') * (posicao + 1 - i);
            }
            int digito = 11 - (soma % 11);
            if (digito >= 10) {
                digito = 0;
            }
            if (digito != d.charAt(posicao) - '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the passenger's document is NOT acceptable: nothing but punctuation, one repeated
     * character ("0000000") or a plain run of digits ("123456789").
     */
    public static boolean validaDocumento(String documento) {
        String d = documento == null ? "" : documento.replaceAll("[^0-9A-Za-z]", "").toUpperCase(Locale.ROOT);
        if (d.isEmpty() || d.equals(repete(d.charAt(0), d.length()))) {
            return true;
        }
        return d.length() >= 5 && ("0123456789".contains(d) || "9876543210".contains(d));
    }

    /**
     * True when the passenger's name is NOT acceptable: characters other than letters, spaces,
     * apostrophes, dots and hyphens, or a letter three times in a row ("Jooo").
     */
    public static boolean validaNome(String nome) {
        if (nome == null) {
            return true;
        }
        String n = nome.trim();
        if (!n.matches("[\\p{L} .'\\-]+")) {
            return true;
        }
        return n.toUpperCase(LOCALE_BR).matches(".*(\\p{L})\\1\\1.*");
    }

    // ---------------------------------------------------------------------------------------
    // BP-e and ticket
    // ---------------------------------------------------------------------------------------

    /**
     * Address of the state's BP-e portal: the consultation page, or the QR code page to which the
     * printers append "chBPe=...&amp;tpAmb=...". Minas Gerais runs its own portal; the other
     * states use the virtual authority of Rio Grande do Sul (SVRS).
     */
    public static String CaminhoBPe(String uf, TipoCaminhoBPe tipoCaminhoBPe, int ambienteProducao) {
        boolean producao = ambienteProducao == 1;
        if ("MG".equalsIgnoreCase(uf)) {
            String base = producao ? "https://bpe.fazenda.mg.gov.br/portalbpe/sistema/" : "https://hbpe.fazenda.mg.gov.br/portalbpe/sistema/";
            return tipoCaminhoBPe == TipoCaminhoBPe.QrCode ? base + "qrcode.xhtml?" : base + "consulta.xhtml";
        }
        String base = "https://bpe-portal.svrs.rs.gov.br/Site/";
        return tipoCaminhoBPe == TipoCaminhoBPe.QrCode ? base + "qrCode?" : base + "Consulta";
    }

    private static String soDigitos(String texto) {
        return texto == null ? "" : texto.replaceAll("[^0-9]", "");
    }

    private static String campo(String texto, int tamanho) {
        String t = texto == null ? "" : texto;
        t = PadLeftZeros(t, tamanho);
        return t.substring(t.length() - tamanho);
    }

    /**
     * Monitriip part of the ticket's QR code, appended to the BP-e key: fixed-width numeric
     * fields, each zero-filled on the left: ticket number (9), line code (10), departure date
     * yyyyMMdd (8), departure time HHmm (4), discount code (2), fare in cents (8), discount
     * percentage in hundredths (5), seat class (1), origin code (8), destination code (8).
     */
    public static String geraChaveMonitriip(Integer numPassagem, String codigoLinha, String dataPartida, String horaPartida,
                                            Integer codigoDesconto, Double valorTarifa, Double percDesconto, int classe,
                                            Integer codigoOrigem, Integer codigoDestino) {
        String data = soDigitos(dataPartida);
        data = data.length() >= 8 ? data.substring(0, 8) : data;
        String hora = soDigitos(FormataHora(horaPartida));
        long tarifa = new BigDecimal(Double.toString(valorTarifa == null ? 0d : valorTarifa)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        long perc = new BigDecimal(Double.toString(percDesconto == null ? 0d : percDesconto)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        return campo(String.valueOf(numPassagem == null ? 0 : numPassagem), 9)
                + campo(soDigitos(codigoLinha), 10)
                + campo(data, 8)
                + campo(hora, 4)
                + campo(String.valueOf(codigoDesconto == null ? 0 : codigoDesconto), 2)
                + campo(String.valueOf(tarifa), 8)
                + campo(String.valueOf(perc), 5)
                + campo(String.valueOf(classe), 1)
                + campo(String.valueOf(codigoOrigem == null ? 0 : codigoOrigem), 8)
                + campo(String.valueOf(codigoDestino == null ? 0 : codigoDestino), 8);
    }

    /**
     * Kind of service of the BP-e (tpServ).
     */
    public static String retornaDescTipoServico(Integer tipoServico) {
        if (tipoServico == null) {
            return "";
        }
        switch (tipoServico) {
            case 1: return "Convencional com sanitário";
            case 2: return "Convencional sem sanitário";
            case 3: return "Semileito";
            case 4: return "Leito com ar condicionado";
            case 5: return "Leito sem ar condicionado";
            case 6: return "Executivo";
            case 7: return "Semiurbano";
            case 8: return "Longitudinal";
            case 9: return "Travessia";
            default: return "";
        }
    }

    /**
     * Payment as printed: tipoPgto 0 cash, 1 transport voucher, 2 voucher/requisition, 3 card
     * (tipoCartao 0 credit, 1 debit), 5 courtesy, 6 PIX, 7 ticketing card.
     */
    public static String retornaFormaPagamento(int tipoPgto, int tipoCartao) {
        switch (tipoPgto) {
            case 0: return "Dinheiro";
            case 1: return "Vale Transporte";
            case 2: return "Voucher";
            case 3: return tipoCartao == 1 ? "Cartão de Débito" : "Cartão de Crédito";
            case 5: return "Cortesia";
            case 6: return "PIX";
            case 7: return "Bilhetagem";
            default: return "";
        }
    }

    /**
     * The ticket document the printers read, built from a stored ticket (as the back office
     * returns it for a sale): one ListaPassagem with the ticket, its establishment and payment.
     * aposEmbarque marks a receipt printed after boarding (its boarding time goes in
     * DadosBilheteEmbarque); blocoEletronico uses the non-fiscal series and the block key.
     */
    public static VendaPassagemDocRetorno MontadaPassagemDocRetorno(Context context, Passagens passagem, boolean aposEmbarque, boolean blocoEletronico) {
        ListaPassagem lista = new ListaPassagem();
        lista.setTipoBpe(0);
        lista.setNumPassagem(passagem.getNumPassagem());
        lista.setSerieBloco(blocoEletronico ? passagem.getSerieNaoFiscal() : String.valueOf(passagem.getSerie()));
        lista.setChaveBPe(passagem.getChaveBPe());
        lista.setChaveBloco(passagem.getChaveBloco());
        lista.setIdViagem(passagem.getIdViagem());
        lista.setIdLinha(passagem.getIdLinha());
        lista.setCodigoLinha(passagem.getIdLinha());
        lista.setNomeLinha(passagem.getNomeLinha());
        lista.setTipoCarro(passagem.getTipoCarro());
        lista.setIdVeiculo(passagem.getIdVeiculo());
        lista.setOrigem(passagem.getDescOrigem());
        lista.setDestino(passagem.getDescDestino());
        lista.setEmbarque(passagem.getDescOrigem());
        lista.setDesembarque(passagem.getDescDestino());
        lista.setUfOrigem(passagem.getUfOrigem());
        lista.setUfDestino(passagem.getUfDestino());
        lista.setCodigoOrigem(passagem.getCodigoOrigem());
        lista.setCodigoDestino(passagem.getCodigoDestino());
        lista.setDataPartida(passagem.getDataPartida());
        lista.setHoraPartida(passagem.getHoraPartida());
        lista.setPoltrona(passagem.getPoltrona());
        lista.setOperador(passagem.getNomeOperador());
        lista.setDataVenda(passagem.getDataVenda());
        lista.setNomeCliente(passagem.getNomeCliente());
        lista.setTipoDocumento(passagem.getTipoDocumento());
        lista.setDocCliente(passagem.getDocumentoCliente());
        lista.setCpfCliente(passagem.getCpfCliente());
        lista.setTipoPassageiro(passagem.getTipoPassageiro());
        lista.setDescricaoDesconto(TipoPassageiro.retornaDescricaoTipoPassageiro(passagem.getTipoPassageiro()));
        lista.setCodigoDesconto(passagem.getCodigoDesconto());
        lista.setPercDesconto(passagem.getPercDesconto());
        lista.setValorTarifa(passagem.getValorTarifa());
        lista.setTaxaEmbarque(passagem.getValorTx());
        lista.setSeguro(passagem.getValorSeguro());
        lista.setPedagio(passagem.getValorPedagio());
        lista.setOutros(passagem.getValorOutros());
        lista.setAcrescimo(passagem.getAcrescimo());
        lista.setDesconto(passagem.getDesconto());
        lista.setValorBruto(passagem.getValorTarifa() + passagem.getValorTx() + passagem.getValorSeguro() + passagem.getValorPedagio() + passagem.getValorOutros());
        lista.setValorPago(passagem.getValor());
        lista.setValorPgto(passagem.getValor());
        lista.setValorRecebido(passagem.getValorPago());
        lista.setAliquotaIcms(passagem.getAliquotaIcms());
        lista.setValorIcms(passagem.getValorIcms());
        lista.setTipoPagamento(passagem.getTipoPgto());
        lista.setCreditoDebito(passagem.getTipoCartao());
        lista.setQtdParcelas(passagem.getParcelas());
        lista.setFormaPgto(retornaFormaPagamento(passagem.getTipoPgto(), passagem.getTipoCartao()));
        lista.setPassagemPassageiroColo(passagem.getPassagemPassageiroColo());
        lista.setMensagem1(passagem.getMensagem());
        lista.setSac(passagem.getSac());
        lista.setIDEstabelecimento(passagem.getIdEstabelecimento());
        lista.setIdEstabelecimentoEmissor(passagem.getIdEstabelecimento());
        if (aposEmbarque) {
            lista.setDadosBilheteEmbarque(passagem.getDataEmbarque());
        }
        lista.setPlataforma("");
        DadosEstabelecimento estabelecimento = new EstabelecimentosDAO(context).retornaEstabelecimento(passagem.getIdEstabelecimento());
        if (estabelecimento == null) {
            // Not stored locally: the operator's own establishment sold it.
            estabelecimento = PassagemBO.operadorGetInstance().getEstabelecimentoXml();
        }
        lista.setDadosEstabelecimento(estabelecimento);
        lista.setDadosEstabEmissor(estabelecimento);

        VendaPassagemDocRetorno retorno = new VendaPassagemDocRetorno();
        retorno.setIdErro("");
        retorno.setSucesso(true);
        List<ListaPassagem> listaPassagem = new ArrayList<>();
        listaPassagem.add(lista);
        retorno.setListaPassagem(listaPassagem);
        return retorno;
    }

    /**
     * Toll charged to a passenger type, by the same rules as the offline fare of the seat screen:
     * paying and partly discounted types pay it; free types only when the parameters (and, for
     * young people and passe-livre companions, the line) do not exempt them; the elderly by the
     * flags of the segment and line; children and disabled people never.
     */
    public static double RetornaPedagioTipoPassageiro(Activity activity, int tipoPassageiro, double pedagio) {
        Parametros parametros = new ParametrosDAO(activity).RetornaParametro();
        ListaLinha linha = PassagemBO.linhaGetInstance();
        Partidas partidas = PassagemBO.passagemVendaGetInstance().getPartidas() != null ? PassagemBO.passagemVendaGetInstance().getPartidas() : new Partidas();
        boolean cobraGratuidade = parametros == null || zero(parametros.getNaoCobraTaxaGratuidade());
        boolean cobraGratuidade50 = parametros == null || zero(parametros.getNaoCobraTaxaGratuidade50());
        switch (tipoPassageiro) {
            case 1:
            case 6:
            case 7:
                return 0;
            case 2:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return cobraGratuidade && (zero(linha.getPedagioJov100()) || tipoPassageiro != 11)
                        && (zero(linha.getPedagioAcompanhantePl()) || tipoPassageiro != 14) ? pedagio : 0;
            case 3:
            case 23:
                return cobraGratuidade ? pedagio : 0;
            case 4:
                return partidas.getPedagioIdoso100() == 1 && zero(linha.getPedagioIdoso100()) ? pedagio : 0;
            case 5:
                return partidas.getPedagioIdoso50() == 1 && zero(linha.getPedagioIdoso50()) ? pedagio : 0;
            case 9:
            case 10:
                return cobraGratuidade50 && (zero(linha.getPedagioJov50()) || tipoPassageiro != 10) ? pedagio : 0;
            default:
                return pedagio;
        }
    }

    private static boolean zero(Integer valor) {
        return valor == null || valor == 0;
    }

    /**
     * How often the voucher service asks the rider a security question, from the parameter:
     * a weight (0, 25, 50, 75, 100) or a weight's name; NEVER when unset or unknown.
     */
    public static ValidationQuestionWeight PerguntaSegurancaVTEletronico(String pergunta) {
        if (pergunta == null || pergunta.trim().isEmpty()) {
            return ValidationQuestionWeight.NEVER;
        }
        String p = pergunta.trim();
        for (ValidationQuestionWeight peso : ValidationQuestionWeight.values()) {
            if (peso.name().equalsIgnoreCase(p) || (isInteger(p) && peso.getWeight() == Integer.parseInt(p))) {
                return peso;
            }
        }
        return ValidationQuestionWeight.NEVER;
    }
}
