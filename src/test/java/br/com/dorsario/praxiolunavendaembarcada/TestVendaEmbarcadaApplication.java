package br.com.dorsario.praxiolunavendaembarcada;

import com.usdk.apiservice.DeviceServiceStandInBinding;

/**
 * Robolectric runs this in place of VendaEmbarcadaApplication (its "Test" + name lookup): the terminal's
 * USDK device service, which the Application binds at start, is the stand-in here.
 */
public class TestVendaEmbarcadaApplication extends VendaEmbarcadaApplication {
    @Override
    public void onCreate() {
        DeviceServiceStandInBinding.registrar(this);
        super.onCreate();
    }
}
