/*
 * Barcode capture screen that can start with the torch lit from a stored preference and lets
 * either volume key switch the torch on and off.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.os.Bundle;
import android.view.KeyEvent;

import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomCaptureActivity extends CaptureActivity {

    
    /**
     * Tracks whether the torch is lit; set from the preference in onCreate so the first
     * volume press toggles the real state.
     */
    private boolean flashOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DecoratedBarcodeView decoratedBarcodeView = findViewById(R.id.zxing_barcode_scanner);

       // The stored preference under "parametros" decides the initial torch state; it defaults to
       // off when the key is missing.
       flashOn = Utilitario.LeBoolean(this, "parametros", "AcenderLanternaQrCode", false);
       if (flashOn)
            decoratedBarcodeView.setTorchOn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Both volume keys only toggle the torch; returning true consumes the press so the volume
        // does not change.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            DecoratedBarcodeView decoratedBarcodeView = findViewById(R.id.zxing_barcode_scanner);
            if(flashOn) {
                decoratedBarcodeView.setTorchOff();
                flashOn = false;
            } else {
                decoratedBarcodeView.setTorchOn();
                flashOn = true;
            }

            return true;
        }
        else
        {
            // Any other key gets the default capture-screen handling.
            return super.onKeyDown(keyCode, event);
        }
    }

}
