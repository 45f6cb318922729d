/*
 * Shows an About dialog built in code. It reads the app label, version and icon from the
 * PackageManager, falling back to "Unknown", "0" or no icon when a lookup fails. It lays out eight
 * text views in one column: the title line, the description, the owner and contact, and a fixed
 * developer credit. Tapping either contact line opens an email chooser addressed to that line's
 * text. The int overload resolves string resources and delegates to the CharSequence overload.
 */
package br.com.priteto.library.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class AboutPoweredBy {
	/**
	 * Label of the app from the most recent call, written before each dialog is built.
	 */
	private static String appName;
	/**
	 * Holds the application context of the last call; the contact click listener uses the
	 * context and app name of its own dialog.
	 */
	private static Context _ctx;
	/**
	 * Exibe a tela de informacoes de About/Powered By
	 * @param ctx Contexto da aplicacao
	 * @param id_desc Id do texto de descricao (R.string.lorem)
	 * @param id_subtitle Id do texto exibido apos a versao (R.string.lorem)
	 * @param id_owner_name Id do texto de nome do detentor dos direitos (R.string.lorem)
	 * @param id_owner_contact Id do texto de contato (R.string.lorem)
	 * @throws Resources$NotFoundException
	 */
	public static void showAbout(Context ctx, int id_desc, int id_subtitle, int id_owner_name, int id_owner_contact) {
		// getText throws Resources.NotFoundException for an unknown id, before any dialog work
		// starts.
		var desc = ctx.getText(id_desc);
		var subtitle = ctx.getText(id_subtitle);
		var owner_name = ctx.getText(id_owner_name);
		var owner_contact = ctx.getText(id_owner_contact);
		
		showAbout(ctx, desc, subtitle, owner_name, owner_contact);
	}
	
	/**
	 * Exibe a tela de informacoes de About/Powered By
	 * @param ctx Contexto da aplicacao
	 * @param desc Texto de descricao
	 * @param subtitle Texto exibido apos a versao
	 * @param owner Nome do detentor dos direitos
	 * @param owner_contact Texto de contato
	 */
	public static void showAbout(Context ctx, CharSequence desc, CharSequence subtitle, CharSequence owner, CharSequence owner_contact) {
		// Each call replaces the shared context and name; listeners of dialogs already shown
		// keep their own.
		_ctx = ctx.getApplicationContext();
		
		var pm = ctx.getPackageManager();
		var pn = ctx.getPackageName();
		
		ApplicationInfo appInfo = null;
		
        // On failure appInfo stays null, which later disables the icon fallback.
        try {
			appInfo = pm.getApplicationInfo(pn, PackageManager.GET_META_DATA);
			appName = (String)pm.getApplicationLabel(appInfo);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
			appName = "Unknown";
		}
        
        // Stays "0" if the package lookup fails. A null versionName is concatenated as the text
        // "null" in the title line.
        String version = "0";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(pn, 0);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
        
        Drawable icon = null;
		try {
			icon = pm.getApplicationIcon(pn);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
        // Second attempt through ApplicationInfo, possible only when the first lookup at the top
        // succeeded.
        if(icon == null && appInfo != null)
        	icon = pm.getApplicationIcon(appInfo);
        
        final String subjectName = appName;
        OnClickListener contactClick = new OnClickListener() {
			@Override
        	public void onClick(View v) {
        		// Reads the address from the clicked view itself, so this one listener serves both
        		// contact lines.
        		TextView t = (TextView)v;
        		var email = t.getText().toString().trim();
        		
        		// Text that is blank after trimming starts nothing.
        		if(email != null && !email.equals("")){
        			Intent i = new Intent(android.content.Intent.ACTION_SEND);
        			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ email });
        			// For an app labelled "Foo" the subject becomes "Foo - Contato".
        			i.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectName+" - Contato");
        			// The rfc822 type narrows the chooser to apps that handle email messages.
        			i.setType("message/rfc822");
        			v.getContext().startActivity(Intent.createChooser(i, "Enviar email"));
        		}
        	}
        };
        
        // ctx must be able to host a dialog, such as an Activity; the application context kept in
        // _ctx is not used here.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
				.setIcon(icon)
				.setTitle(appName);
        
        RelativeLayout layout = new RelativeLayout(ctx);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); 
        // Padding and margins in this layout are raw pixels, not dp.
        layout.setPadding(20, 20, 20, 20);
        layout.setLayoutParams(layoutParams);
        
        TextView tvid1 = new TextView(ctx);
        // Ids 1 to 8 exist so each BELOW rule can name the view just above, forming a single
        // left-aligned column; changing an id without its rule breaks the order.
        tvid1.setId(1);
        LayoutParams tvid1Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid1Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        tvid1.setTypeface(tvid1.getTypeface(), Typeface.BOLD);
        // Example: "Foo 1.2 - beta" for label Foo, version 1.2 and subtitle beta.
        tvid1.setText(appName+" "+version+" - "+subtitle);
        layout.addView(tvid1, tvid1Params);
        
        TextView tvid2 = new TextView(ctx);
        tvid2.setId(2);
        LayoutParams tvid2Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid2Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid2Params.addRule(RelativeLayout.BELOW, tvid1.getId());
        // Section labels get a 20 px top gap; the values under them get a 20 px left indent
        // instead.
        tvid2Params.setMargins(0, 20, 0, 0);
        tvid2.setText(desc);
        layout.addView(tvid2, tvid2Params);
        
        TextView tvid3 = new TextView(ctx);
        tvid3.setId(3);
        LayoutParams tvid3Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid3Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid3Params.addRule(RelativeLayout.BELOW, tvid2.getId());
        tvid3Params.setMargins(0, 20, 0, 0);
        tvid3.setText("Direitos reservados a");
        layout.addView(tvid3, tvid3Params);
        
        TextView tvid4 = new TextView(ctx);
        tvid4.setId(4);
        LayoutParams tvid4Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid4Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid4Params.addRule(RelativeLayout.BELOW, tvid3.getId());
        tvid4Params.setMargins(20, 0, 0, 0);
        tvid4.setTypeface(tvid4.getTypeface(), Typeface.BOLD);
        tvid4.setText(owner);
        layout.addView(tvid4, tvid4Params);
        
        TextView tvid5 = new TextView(ctx);
        tvid5.setId(5);
        LayoutParams tvid5Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid5Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid5Params.addRule(RelativeLayout.BELOW, tvid4.getId());
        tvid5Params.setMargins(20, 0, 0, 0);
        tvid5.setTypeface(tvid5.getTypeface(), Typeface.BOLD);
        // The colour sets the contact lines apart as tappable; tvid8 uses the same colour.
        tvid5.setTextColor(Color.parseColor("#05c5cf"));
        tvid5.setText(owner_contact);
        tvid5.setOnClickListener(contactClick);
        layout.addView(tvid5, tvid5Params);
        
        TextView tvid6 = new TextView(ctx);
        tvid6.setId(6);
        LayoutParams tvid6Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid6Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid6Params.addRule(RelativeLayout.BELOW, tvid5.getId());
        tvid6Params.setMargins(0, 20, 0, 0);
        tvid6.setText("Desenvolvido por");
        layout.addView(tvid6, tvid6Params);
        
        TextView tvid7 = new TextView(ctx);
        tvid7.setId(7);
        LayoutParams tvid7Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid7Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid7Params.addRule(RelativeLayout.BELOW, tvid6.getId());
        tvid7Params.setMargins(20, 0, 0, 0);
        tvid7.setTypeface(tvid7.getTypeface(), Typeface.BOLD);
        // Developer name and address are fixed and do not depend on the caller's arguments.
        tvid7.setText("Exemplo Software Ltda");
        layout.addView(tvid7, tvid7Params);
        
        TextView tvid8 = new TextView(ctx);
        tvid8.setId(8);
        LayoutParams tvid8Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvid8Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvid8Params.addRule(RelativeLayout.BELOW, tvid7.getId());
        tvid8Params.setMargins(20, 0, 0, 0);
        tvid8.setTypeface(tvid8.getTypeface(), Typeface.BOLD);
        tvid8.setTextColor(Color.parseColor("#05c5cf"));
        tvid8.setText("contato@vendor.example");
        // Tapping this address sends to the fixed vendor address with the app's label in the
        // subject.
        tvid8.setOnClickListener(contactClick);
        layout.addView(tvid8, tvid8Params);
        
        builder.setView(layout);
         
        // A null listener means OK simply dismisses; show() both creates and displays the dialog.
        builder.setNeutralButton(android.R.string.ok, null).show();
	}
}
