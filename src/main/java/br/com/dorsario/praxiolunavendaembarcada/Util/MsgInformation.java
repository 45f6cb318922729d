package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Information dialog with a title, a message and an OK button. The message can be changed with
 * setMsg before each Execute, so one instance can show several messages.
 */
public class MsgInformation {

    private final Context context;
    private final String titulo;
    private String msg;

    public MsgInformation(Context context, String titulo, String msg) {
        this.context = context;
        this.titulo = titulo;
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void Execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titulo);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
