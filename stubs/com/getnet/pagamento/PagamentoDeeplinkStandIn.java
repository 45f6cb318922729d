// Stand-in for the Getnet terminal's payment app (vendor app, not served), reached by the deep link
// "getnet://pagamento/v3/payment" (ACTION_VIEW). It pays the request's extras at once through the stand-in acquirer
// (standin.Adquirente) and finishes with RESULT_OK and the extras result ("0" approved), resultDetails, nsu and
// authorizationCode. amount is cents (zero-padded), paymentType "debit"/"credit", installments the count. An amount
// of 0 or one whose cents are 99 is refused: result "1" and the reason in resultDetails, no NSU. An amount that is
// not a number finishes with RESULT_CANCELED.
package com.getnet.pagamento;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.Adquirente;

public class PagamentoDeeplinkStandIn extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pedido = getIntent();
        long centavos;
        int parcelas;
        try {
            centavos = Long.parseLong(pedido.getStringExtra("amount"));
            String p = pedido.getStringExtra("installments");
            parcelas = p == null ? 1 : Integer.parseInt(p);
        } catch (NumberFormatException | NullPointerException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent resposta = new Intent();
        String recusa = Adquirente.motivoRecusa(centavos);
        if (recusa != null) {
            resposta.putExtra("result", "1");
            resposta.putExtra("resultDetails", recusa);
        } else {
            Adquirente.Pagamento pg = Adquirente.aprovar(centavos, parcelas);
            resposta.putExtra("result", "0");
            resposta.putExtra("resultDetails", "TRANSACAO APROVADA");
            resposta.putExtra("nsu", pg.nsu);
            resposta.putExtra("authorizationCode", pg.autorizacao);
        }
        setResult(RESULT_OK, resposta);
        finish();
    }
}
