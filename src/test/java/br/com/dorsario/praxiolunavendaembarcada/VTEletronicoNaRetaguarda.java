package br.com.dorsario.praxiolunavendaembarcada;

import com.solsavio.mobipix.onboard.sdk.MobiPixTestSupport;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.server.MobiPixServer;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import retaguarda.ServidorRetaguarda;

/**
 * The electronic transport-voucher server stand-in as the app reaches it. The app registered there is the one the
 * seed's parameters name (ApiId/ApiKeyVTEletronicoMobile); the seed's ProducaoVTEletronicoMobile "false" makes the
 * app start the SDK in its QA environment, whose address the setting mobipix.sdk.url.QA points at this server.
 */
public class VTEletronicoNaRetaguarda {

    public final MobiPixServer servidor;

    public VTEletronicoNaRetaguarda() throws Exception {
        MobiPixTestSupport.resetSdkStatics();
        servidor = new MobiPixServer().start(0);
        servidor.addApp("app-embarcada", "chave-embarcada");
        System.setProperty("mobipix.sdk.url.QA", servidor.getBaseUrl());
    }

    /** The voucher switched on in the POS configuration the login brings: MainActivity starts the SDK once the parameters load. */
    public static void ligaNaRetaguarda(ServidorRetaguarda retaguarda) {
        retaguarda.setConfigPos("26", "1");
    }

    /** The SDK authenticated on the server (it keeps the token it got). */
    public static boolean iniciado() {
        return JwtUtils.getJWTTokenSync(RuntimeEnvironment.getApplication()) != null;
    }

    /** A rider's QR code with the given balance (in cents), whose security question 10 is answered "123". */
    public String qrDoPassageiro(String carteira, int saldo) throws Exception {
        return servidor.issueRiderQrCode(carteira, saldo, Collections.singletonMap("10", "123"));
    }

    /** Stops the server and drops the SDK's statics (its instance with its sync thread, database and card outlive the test otherwise). */
    public void encerra() throws Exception {
        servidor.stop();
        System.clearProperty("mobipix.sdk.url.QA");
        MobiPixTestSupport.resetSdkStatics();
    }
}
