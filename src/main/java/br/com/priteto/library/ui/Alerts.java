package br.com.priteto.library.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

public class Alerts {
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario
	 * @param ctx Contexto da aplicacao
	 * @param id_msg Id do texto de mensagem (R.string....)
	 * @return Builder para um alerta padrao
	 * @throws Resources$NotFoundException
	 */
	public static AlertDialog.Builder createAlert(Context ctx, int id_msg) {
		// Throws Resources.NotFoundException if the id is missing.
		return createAlert(ctx, ctx.getString(id_msg));
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario
	 * @param ctx Contexto da aplicacao
	 * @param msg Mensagem
	 * @return Builder para um alerta padrao
	 */
	public static AlertDialog.Builder createAlert(Context ctx, String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		
		var pm = ctx.getPackageManager();
		var pn = ctx.getPackageName();
		
		Drawable icon = null;
		// Title falls back to "Unknown" if the package cannot be resolved.
		String appName = "Unknown";
        try {
			// The icon is fetched before the label. If the label lookup then fails, the icon is
			// reset so the dialog has neither icon nor name.
			icon = ctx.getPackageManager().getApplicationIcon(pn);
			var appInfo = pm.getApplicationInfo(pn, PackageManager.GET_META_DATA);
			appName = (String)pm.getApplicationLabel(appInfo);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
			icon = null;
		}
        
        dialog.setIcon(icon)
				.setTitle(appName);
        
        // A null message leaves the dialog with only icon and title.
        if(msg != null)
        	dialog.setMessage(msg);

        // Only a builder is returned; the caller must call show().
        return dialog;
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com ok
	 * @param ctx Contexto da aplicacao
	 * @param id_msg Id do texto de mensagem (R.string....)
	 * @param ok Listener para acao ok
	 * @return Builder para um alerta padrao
	 * @throws Resources$NotFoundException
	 */
	public static AlertDialog.Builder createAlertOk(Context ctx, int id_msg, OnClickListener ok) {
		return createAlertOk(ctx, ctx.getString(id_msg), ok);
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com ok
	 * @param ctx Contexto da aplicacao
	 * @param msg Mensagem
	 * @param ok Listener para acao ok
	 * @return Builder para um alerta padrao
	 */
	public static AlertDialog.Builder createAlertOk(Context ctx, String msg, OnClickListener ok) {
		// The ok listener goes on the positive button.
		return createAlert(ctx, msg)
				.setPositiveButton(android.R.string.ok, ok);
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com ok/cancel
	 * @param ctx Contexto da aplicacao
	 * @param id_msg Id do texto de mensagem (R.string....)
	 * @param ok Listener para acao ok
	 * @param cancel Listener para acao cancel
	 * @return Builder para um alerta padrao
	 * @throws Resources$NotFoundException
	 */
	public static AlertDialog.Builder createAlertOkCancel(Context ctx, int id_msg, OnClickListener ok, 
			OnClickListener cancel) {
		
		return createAlertOkCancel(ctx, ctx.getString(id_msg), ok, cancel);
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com ok/cancel
	 * @param ctx Contexto da aplicacao
	 * @param msg Mensagem
	 * @param ok Listener para acao ok
	 * @param cancel Listener para acao cancel
	 * @return Builder para um alerta padrao
	 */
	public static AlertDialog.Builder createAlertOkCancel(Context ctx, String msg, OnClickListener ok, 
			OnClickListener cancel) {
		
		// Builds on createAlertOk, so ok stays positive and cancel becomes the negative button.
		return createAlertOk(ctx, msg, ok)
				.setNegativeButton(android.R.string.cancel, cancel);
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com yes/no/cancel
	 * @param ctx Contexto da aplicacao
	 * @param id_msg Id do texto de mensagem (R.string....)
	 * @param yes Listener para acao yes
	 * @param no Listener para acao no
	 * @param cancel Listener para acao cancel
	 * @return Builder para um alerta padrao
	 * @throws Resources$NotFoundException
	 */
	public static AlertDialog.Builder createAlertYesNoCancel(Context ctx, int id_msg, OnClickListener yes, 
			OnClickListener no, OnClickListener cancel) {
		
		return createAlertYesNoCancel(ctx, ctx.getString(id_msg), yes, no, cancel);
	}
	
	/**
	 * Cria um Builder para um alerta/dialogo padrao de mensagem de usuario, com yes/no/cancel
	 * @param ctx Contexto da aplicacao
	 * @param msg Mensagem
	 * @param yes Listener para acao yes
	 * @param no Listener para acao no
	 * @param cancel Listener para acao cancel
	 * @return Builder para um alerta padrao
	 */
	public static AlertDialog.Builder createAlertYesNoCancel(Context ctx, String msg, OnClickListener yes, 
			OnClickListener no, OnClickListener cancel) {
		// Button roles: no is negative, cancel is neutral, yes is positive.
		return createAlert(ctx, msg)
				.setNegativeButton(android.R.string.no, no)
		    	.setNeutralButton(android.R.string.cancel, cancel)
		    	.setPositiveButton(android.R.string.yes, yes);
	}
}
