/*
 * Reprints stored tickets as an Android AsyncTask: a spinner dialog that cannot be cancelled is
 * shown on the UI thread, tickets are read and reprinted one at a time off the UI thread, and the
 * dialog closes when that work returns. The constructor flag picks which stored list is read: the
 * one under "ultimaPErroVenda" or the one from LeObjeto's default read. For each ticket a fresh
 * worker thread picks a printer class from the device type. It prints the ticket and, when the
 * stored setting asks for it, a boarding coupon, while the task thread waits on that worker's
 * Thread object until the shared impressaoOk answer is set. Only tickets whose print reported
 * success get their reprint recorded through PassagensDAO and ReimpressaoDAO, and a missing or
 * empty list produces a message instead.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ReimpressaoDAO;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Takes no parameters, publishes no progress and returns no result, so its whole effect is printer
 * output, database rows and, for an empty list, a message. The instance holds the Activity for
 * resources, settings, DAOs and UI posts, so it needs a live Activity. Like any AsyncTask, an
 * instance can be executed only once.
 */
public class ProcessaReimpressaoTask extends AsyncTask< Void, Void, Void  > {

    /**
     * Read from several threads: the UI thread for the dialog, the task thread for the stored list
     * and the DAOs, and whatever thread the printer callbacks run on for the coupon setting.
     */
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * True makes doInBackground read the list stored under "ultimaPErroVenda"; false, which the
     * one-argument constructor sets, uses LeObjeto's two-argument read instead. Only the storage
     * key differs between the two cases.
     */
    private Boolean erroImpressaoVenda;//Se houve terro de impressora na venda.
    /**
     * Answer for the ticket being printed: null while waiting, then true or false. It is written
     * by a printer callback or by the worker's default branch and read by the task thread in the
     * wait loop, hence volatile. doInBackground resets it to null before each ticket, so an
     * earlier ticket's answer cannot end the next wait.
     */
    private volatile Boolean impressaoOk;

    /**
     * erroImpressaoVenda must not be null, because doInBackground unboxes it outside any try
     * block. The dialog is created here so that onPreExecute only sets its text and shows it.
     */
    public ProcessaReimpressaoTask(Activity activity,Boolean erroImpressaoVenda) {
        this.activity = activity;
        this.erroImpressaoVenda=erroImpressaoVenda;//Se houve terro de impressora na venda.
        progressDialog = new ProgressDialog(activity);
        // With cancelling off, the back key cannot close the dialog, so it stays up until
        // onPostExecute dismisses it.
        progressDialog.setCancelable(false);
    }

    /**
     * Same as the two-argument constructor with false, so the list comes from LeObjeto's default
     * read.
     */
    public ProcessaReimpressaoTask(Activity activity) {
        this.activity = activity;
        this.erroImpressaoVenda=false;//Se houve terro de impressora na venda.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
    }

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is already visible while
     * the first ticket is read and printed.
     */
    @Override
    protected void onPreExecute() {
        // Title and message come from string resources, using the activity captured in the
        // constructor.
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage(activity.getResources().getString(R.string.reimpresao));
        // The spinner style shows no count, which suits a task that never calls publishProgress.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Runs on the UI thread once doInBackground returns, whether tickets printed, an exception was
     * caught or the list was empty. It is the only place the dialog is closed. If the task were
     * cancelled, AsyncTask would call onCancelled instead and this would not run.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        progressDialog.dismiss();
    }


    /**
     * Runs on the AsyncTask background thread and blocks it on each ticket until the printer
     * answers, so tickets print strictly one after another. Per ticket: rebuild the entry as
     * UltimaPassagem, derive its key (establishment id, series text, ticket number), print on a
     * worker thread, wait, then record the reprint only on success. An exception anywhere in the
     * loop ends the loop, and later tickets are neither printed nor recorded.
     */
    @Override
    protected Void doInBackground(Void... params)  {
        // This empty list is used only for its runtime class, ArrayList, which LeObjeto receives
        // as the type to read. Its value is replaced by the call's result.
        ArrayList<UltimaPassagem> listaUltimaPassagem = new ArrayList<>();

        if(this.erroImpressaoVenda){//se ocorreu erro de impressora na venda

            // The cast checks only that the result is an ArrayList. Generic element types are
            // erased, so whatever objects the list holds pass through unchecked until the Gson
            // step turns them into UltimaPassagem.
            listaUltimaPassagem= (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity,  listaUltimaPassagem.getClass(),"ultimaPErroVenda");

        }else {
            listaUltimaPassagem= (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity,  listaUltimaPassagem.getClass());
        }

        // A null result and an empty list are handled alike: nothing is printed and no DAO is
        // touched, only the message in the else branch is shown.
        if(listaUltimaPassagem!=null && listaUltimaPassagem.size()>0) {
            // One try covers the whole loop. For example, if getListaPassagem() is empty, get(0)
            // throws, or if the task thread is interrupted during the wait, the catch ends all
            // remaining tickets, not just the current one.
            try {
                // One Gson instance serves every element; it is used only for the conversion
                // below.
                Gson gson = new Gson();
                // Tickets are handled in list order, and each one finishes, including its DAO
                // writes, before the next begins.
                for (int i=0;i<listaUltimaPassagem.size();i++){

                    new UltimaPassagem();
                    Object objGson=listaUltimaPassagem.get(i);
                    // Round-trips the element through JSON so it becomes a typed UltimaPassagem
                    // whatever its runtime type was, matched by field names. fromJson always
                    // builds a new object, so later changes do not touch the stored list. It is
                    // final because the worker lambda and the printer callbacks capture it.
                    final UltimaPassagem ultimaPassagem=gson.fromJson(gson.toJson(objGson) , UltimaPassagem.class);

                    //Dados para baixar no sistema
                    final int IDEstabelecimento;
                    // Each of the three finals is assigned exactly once in either branch below,
                    // which the compiler checks. Together they form the key passed to both DAOs
                    // after a successful print.
                    final String serieBilhete;
                    final int numPassagem;

                    // Tipo 0 takes the key from the first element of
                    // getPassagem().getListaPassagem(); any other value takes it from
                    // getPassagemContigencia(). Only index 0 is read, so further elements of that
                    // list do not affect the key.
                    if(ultimaPassagem.getTipo()==0) {
                        IDEstabelecimento=ultimaPassagem.getPassagem().getListaPassagem().get(0).getIDEstabelecimento();
                        // A serieBloco of "-1" switches the series to
                        // getPassagemContigencia().getSerieNaoFiscal(), so a tipo 0 ticket with
                        // that value must also carry the contingency part. getSerieBloco() must
                        // not be null, since equals is called on it.
                        if(ultimaPassagem.getPassagem().getListaPassagem().get(0).getSerieBloco().equals("-1")){
                            serieBilhete=ultimaPassagem.getPassagemContigencia().getSerieNaoFiscal();
                        }else{
                            serieBilhete=ultimaPassagem.getPassagem().getListaPassagem().get(0).getSerieBloco();
                        }

                        // Taken from the same first element as the establishment id, so all three
                        // key parts come from one record.
                        numPassagem=ultimaPassagem.getPassagem().getListaPassagem().get(0).getNumPassagem();

                    }else {
                        // Contingency tickets carry the establishment id, a numeric series and the
                        // ticket number directly.
                        IDEstabelecimento = ultimaPassagem.getPassagemContigencia().getIdEstabelecimento();
                        // Turning the int into text and comparing it with "-1" is true only for
                        // -1, so it is the same test as getSerie() == -1. For example, series 5
                        // gives "5" and that text becomes serieBilhete, while -1 takes the
                        // non-fiscal series text instead.
                        if(Integer.toString(ultimaPassagem.getPassagemContigencia().getSerie()).equals("-1")){
                            serieBilhete = ultimaPassagem.getPassagemContigencia().getSerieNaoFiscal();
                        }else {
                            serieBilhete = Integer.toString(ultimaPassagem.getPassagemContigencia().getSerie());
                        }
                        numPassagem = ultimaPassagem.getPassagemContigencia().getNumPassagem();
                    }

                    // A new worker per ticket gives each ticket its own Thread object to wait on
                    // and be notified through. It is started only inside the synchronized block
                    // below.
                    Thread thread = new Thread(() -> {
                        // Inside the lambda, currentThread() is the worker itself, so threadOld
                        // and thread are the same object. Every callback notifies it through this
                        // captured reference, even when the callback runs on another thread.
                        Thread threadOld = Thread.currentThread();
                        // Values 0 to 9 each pick a printer implementation, and 3 and 7 share one.
                        // Any other value starts no print, so the answer is false and the worker
                        // simply ends.
                        switch (Utilitario.ObterTipoDispositivo(activity)) {
                            // Every branch follows this pattern. Tipo 0 passes the normal ticket
                            // with getDadosEmissao(), and any other tipo passes the contingency
                            // ticket with null. The ticket callback then stores the answer and
                            // either prints the coupon and notifies from the coupon callback, or
                            // notifies at once.
                            case 0:
                                //region Bematech
                                ImpressaoBpeBematech impressaoBpeBematech;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeBematech = new ImpressaoBpeBematech(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeBematech = new ImpressaoBpeBematech(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeBematech.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        // Boolean.TRUE.equals maps null to false, so impressaoOk
                                        // becomes non-null here whatever the printer passes, and
                                        // that is the condition that ends the wait loop.
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        // The coupon setting is read afresh on each ticket's
                                        // callback, so a change between tickets applies to the
                                        // next one. requireNonNull throws on a null activity, and
                                        // since this runs outside doInBackground's try, that
                                        // exception would not be caught there.
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                // A 1 s pause between the ticket answer and the
                                                // coupon request. If it is interrupted, the stack
                                                // trace is printed and the coupon is requested at
                                                // once.
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            // The coupon is requested from the same printer object
                                            // that printed the ticket. Its own success value is
                                            // ignored: the reprint is recorded from the ticket's
                                            // answer alone.
                                            impressaoBpeBematech.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    // notify requires owning the monitor, so this blocks
                                                    // until the task thread is inside wait, which
                                                    // releases the lock; the notify therefore cannot be
                                                    // lost.
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            // With the coupon setting off, the ticket answer alone
                                            // releases the task thread.
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBPeAlvonia goes through the same steps as case 0, including
                            // the 1 s pause before the coupon.
                            case 1:
                                //region Alvonia
                                ImpressaoBPeAlvonia impressaoBPeAlvonia;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBPeAlvonia = new ImpressaoBPeAlvonia(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBPeAlvonia = new ImpressaoBPeAlvonia(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBPeAlvonia.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            // As in case 0, the coupon comes from the object that
                                            // printed the ticket, and only after its callback does
                                            // the task thread move on.
                                            impressaoBPeAlvonia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // Bluetooth devices are split again by ObterTipoDispositivoBluetooth:
                            // 1 selects Tellevia, 2 selects ImpressaoBPeBluetooth, and any other
                            // value selects the generic command set.
                            case 2:
                                //region Comando Bluetooth

                                if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 1) {
                                    //region Comando Bluetooth Tellevia
                                    ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia;
                                    // The Tellevia branch chooses constructor arguments like the
                                    // other branches, but its callbacks add fixed pauses around
                                    // the coupon.
                                    if (ultimaPassagem.getTipo() == 0) {
                                        impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                    } else {
                                        impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                    }
                                    //region Impressão Bilhete
                                    impressaoBPeBluetoothTellevia.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean success, String obs) {
                                            impressaoOk = Boolean.TRUE.equals(success);
                                            //region Impressão Cupom Embarque
                                            try {
                                                // Unlike the non-Bluetooth branches, a 5.5 s pause
                                                // follows every ticket, even before the coupon
                                                // setting is read. With the coupon on, a ticket
                                                // spends 5.5 + 1 + 5.5 = 12 s sleeping before the
                                                // notify; with it off, 5.5 s.
                                                Thread.sleep(5500);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                                //region Impressão Cupom Embarque
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                // This request goes out 6.5 s after the ticket
                                                // answer: the 5.5 s pause plus the 1 s pause.
                                                impressaoBPeBluetoothTellevia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean success) {
                                                        try {
                                                            // A further 5.5 s after the coupon answer before the
                                                            // task thread is released, so the next ticket starts
                                                            // no sooner than that.
                                                            Thread.sleep(5500);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        synchronized (threadOld) {
                                                            threadOld.notify();
                                                        }
                                                    }
                                                });
                                                //endregion
                                            } else {
                                                // Coupon off: the notify follows only the single 5.5
                                                // s pause above.
                                                synchronized (threadOld) {
                                                    threadOld.notify();
                                                }
                                            }
                                            //endregion
                                        }
                                    });
                                    //endregion
                                    //endregion
                                } else if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 2) {
                                    //region Comando Bluetooth
                                    ImpressaoBPeBluetooth impressaoBPeBluetooth;
                                    // Bluetooth type 2 uses ImpressaoBPeBluetooth, with
                                    // constructor arguments chosen the same way as in the Tellevia
                                    // branch.
                                    if (ultimaPassagem.getTipo() == 0) {
                                        impressaoBPeBluetooth = new ImpressaoBPeBluetooth(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                    } else {
                                        impressaoBPeBluetooth = new ImpressaoBPeBluetooth(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                    }
                                    //region Impressão Bilhete
                                    impressaoBPeBluetooth.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean success, String obs) {
                                            impressaoOk = Boolean.TRUE.equals(success);
                                            //region Impressão Cupom Embarque
                                            try {
                                                // This has the same 5.5 s pause as the Tellevia
                                                // branch, taken whether or not the coupon is
                                                // printed.
                                                Thread.sleep(5500);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                                //region Impressão Cupom Embarque
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                impressaoBPeBluetooth.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean success) {
                                                        try {
                                                            // The same 5.5 s pause after the coupon as the
                                                            // Tellevia branch, so with the coupon on this branch
                                                            // also sleeps 12 s per ticket.
                                                            Thread.sleep(5500);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        synchronized (threadOld) {
                                                            threadOld.notify();
                                                        }
                                                    }
                                                });
                                                //endregion
                                            } else {
                                                synchronized (threadOld) {
                                                    threadOld.notify();
                                                }
                                            }
                                            //endregion
                                        }
                                    });
                                    //endregion
                                    //endregion
                                } else {
                                    //region Comando Genérico
                                    ImpressaoBPeBluetoothGenerica impressaoBPeBluetoothGenerica;
                                    // Any Bluetooth type other than 1 or 2 lands here. Unlike the
                                    // two branches above, it has no 5.5 s pauses, only the 1 s
                                    // pause before the coupon.
                                    if (ultimaPassagem.getTipo() == 0) {
                                        impressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                    } else {
                                        impressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                    }
                                    //region Impressão Bilhete
                                    impressaoBPeBluetoothGenerica.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean success, String obs) {
                                            impressaoOk = Boolean.TRUE.equals(success);
                                            if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                                //region Impressão Cupom Embarque
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                impressaoBPeBluetoothGenerica.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean success) {
                                                        synchronized (threadOld) {
                                                            threadOld.notify();
                                                        }
                                                    }
                                                });
                                                //endregion
                                            } else {
                                                synchronized (threadOld) {
                                                    threadOld.notify();
                                                }
                                            }
                                        }
                                    });
                                    //endregion
                                    //endregion
                                }
                                //endregion
                                break;
                            // Device types 3 and 7 fall through to the same ImpressaoBpeIngenico
                            // branch; nothing in this code treats them differently.
                            case 3:
                            case 7:
                                //region Ingenico
                                ImpressaoBpeIngenico impressaoBpeIngenico;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeIngenico = new ImpressaoBpeIngenico(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeIngenico = new ImpressaoBpeIngenico(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeIngenico.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpeIngenico.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBpeCieloLio goes through the case 0 steps with the same 1 s
                            // pause before the coupon.
                            case 4:
                                //region Cielo Lio
                                ImpressaoBpeCieloLio impressaoBpeCieloLio;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeCieloLio = new ImpressaoBpeCieloLio(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeCieloLio = new ImpressaoBpeCieloLio(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeCieloLio.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpeCieloLio.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBpeGetnet matches case 0 except for the longer pause before
                            // the coupon.
                            case 5:
                                //region Getnet
                                ImpressaoBpeGetnet impressaoBpeGetnet;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeGetnet = new ImpressaoBpeGetnet(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeGetnet = new ImpressaoBpeGetnet(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeGetnet.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                // 2 s here, twice the pause of the other branches
                                                // outside Bluetooth, before the coupon is requested.
                                                Thread.sleep(2000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpeGetnet.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBpePagSeguro goes through the case 0 steps and pauses, with
                            // the coupon answer ending the wait.
                            case 6:
                                //region PagSeguro
                                ImpressaoBpePagSeguro impressaoBpePagSeguro;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpePagSeguro = new ImpressaoBpePagSeguro(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpePagSeguro = new ImpressaoBpePagSeguro(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpePagSeguro.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpePagSeguro.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBpeSafra goes through the case 0 steps; only the printer
                            // class differs.
                            case 8:
                                //region Safra
                                ImpressaoBpeSafra impressaoBpeSafra;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeSafra = new ImpressaoBpeSafra(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeSafra = new ImpressaoBpeSafra(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeSafra.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpeSafra.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            // ImpressaoBpeStone goes through the case 0 steps; it is the last
                            // device type with a printer here.
                            case 9:
                                //region Stone
                                ImpressaoBpeStone impressaoBpeStone;
                                if (ultimaPassagem.getTipo() == 0) {
                                    impressaoBpeStone = new ImpressaoBpeStone(ultimaPassagem.getPassagem(), ultimaPassagem.getDadosEmissao(), activity, true);
                                } else {
                                    impressaoBpeStone = new ImpressaoBpeStone(ultimaPassagem.getPassagemContigencia(), null, activity, true);
                                }
                                //region Impressão Bilhete
                                impressaoBpeStone.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean success, String obs) {
                                        impressaoOk = Boolean.TRUE.equals(success);
                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque",false)) {
                                            //region Impressão Cupom Embarque
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            impressaoBpeStone.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                            });
                                            //endregion
                                        } else {
                                            synchronized (threadOld) {
                                                threadOld.notify();
                                            }
                                        }
                                    }
                                });
                                //endregion
                                //endregion
                                break;
                            default:
                                // The task thread sees this false once the worker's termination
                                // wakes it, and the continue below then skips both DAO writes for
                                // this ticket.
                                impressaoOk = false;
                                break;
                        }
                    });
                    // wait releases the lock on thread and blocks until one of the callbacks
                    // notifies that same object. By the Thread contract it also returns when the
                    // worker terminates, since a terminating thread calls notifyAll on itself.
                    // The worker starts under the lock, so its notify cannot come before the wait.
                    // A printer that answers on its own thread does so after the worker ended, so
                    // the wait loops until the ticket callback has answered.
                    impressaoOk = null;
                    synchronized (thread) {
                        thread.start();
                        // The loop is needed because wait can also return when the worker ends or
                        // spuriously, and only a non-null answer marks the ticket finished.
                        // Interrupting the task thread makes wait throw InterruptedException,
                        // which the outer catch takes, abandoning the remaining tickets.
                        while (impressaoOk == null)
                            thread.wait();
                    }
                    // This runs only after the answer. The reprint is recorded only when the
                    // ticket callback reported success. The
                    // same three keys are used for both DAOs.
                    if (!impressaoOk) continue;
                    // New DAO objects are created for each successful ticket with the activity as
                    // context. The update runs before the insert, so if it throws, this ticket's
                    // insert and all later tickets are skipped by the outer catch.
                    new PassagensDAO(activity).atualizaReimpressao(IDEstabelecimento, serieBilhete, numPassagem);//Atualiza a impressão no banco
                    // Each printed pass through the loop inserts one reprint row, so reprinting the same
                    // ticket twice gives two rows.
                    new ReimpressaoDAO(activity).inserirReimpressao(IDEstabelecimento, serieBilhete, numPassagem);//Registra a reimpressão.
                }


            } catch (Exception ex) {
                // Exceptions are only printed. The method still returns normally, so onPostExecute
                // dismisses the dialog, and tickets finished before the failure keep their
                // recorded reprints.
                ex.printStackTrace();
            }
        }else{
               // doInBackground does not run on the UI thread, so the message is posted there with
               // runOnUiThread. The method returns without waiting for it to show.
               activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The title is the app name and the text is the semPassagemReimpressao string.
                    // This is the only feedback when there is nothing to reprint.
                    new MsgInformation(activity,activity.getString(R.string.app_name),activity.getString(R.string.semPassagemReimpressao)).Execute();
                }
            });
        }
        // A Void return type still needs a value, and null is the only one; onPostExecute receives
        // it and ignores it.
        return null;
    }
}
