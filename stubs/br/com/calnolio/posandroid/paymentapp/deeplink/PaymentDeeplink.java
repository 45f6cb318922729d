// Stand-in for the Stone POS SDK's br.com.calnolio.posandroid.paymentapp.deeplink.PaymentDeeplink (vendor SDK, not
// served): the link to the terminal's payment app, made for an activity (the app only keeps it; the link keeps nothing).
package br.com.calnolio.posandroid.paymentapp.deeplink;

import android.app.Activity;

public class PaymentDeeplink {

    public PaymentDeeplink(Activity activity) {
    }
}
