package com.solsavio.mobipix.onboard.sdk;

import static com.solsavio.mobipix.onboard.sdk.MobiPixTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsavio.mobipix.onboard.sdk.MobiPixTestSupport.Result;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.StatusInitialization;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.server.MobiPixServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's jobs through MobiPixOnboard against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // VendaEmbarcadaApplication is not in the build yet
public class MobiPixOnboardTest {

    private MobiPixTestSupport support;
    private final String wallet = UUID.randomUUID().toString();

    @Before
    public void setUp() throws Exception {
        support = new MobiPixTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        support.close();
    }

    private String riderQrCode(int balance) throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("10", "123");
        answers.put("15", "Ana");
        return support.server.issueRiderQrCode(wallet, balance, answers);
    }

    @Test
    public void initAutenticaNoServidorEGuardaTokenEChave() {
        Result<MobiPixResponseDTO<InitResponseDTO>> result = new Result<>();
        MobiPixOnboard.init(support.app, MobiPixTestSupport.APP_ID, MobiPixTestSupport.APP_KEY, "POS-0001", result);

        await(result);
        assertTrue(result.success);
        assertEquals(200, result.value.getStatus());
        assertEquals(StatusInitialization.INITIALIZED, result.value.getResponse().getStatus());
        assertNotNull(JwtUtils.getJWTTokenSync(support.app));
        assertEquals(support.server.getPublicKey(),
                PaymentGatewayUtils.getPaymentGatewayPublicKey(support.app, MobiPixServer.GUI, MobiPixServer.KEY_VERSION));
        assertTrue(support.server.getRequestLog().contains("POST /api/auth/v1/onboard"));
    }

    @Test
    public void initComChaveErradaFalhaCom401() {
        Result<MobiPixResponseDTO<InitResponseDTO>> result = new Result<>();
        MobiPixOnboard.init(support.app, MobiPixTestSupport.APP_ID, "outra", "POS-0001", result);

        await(result);
        assertFalse(result.success);
        assertEquals(401, result.value.getStatus());
        assertEquals("com.solsavio.mobipix.onboard.sdk.init.error", result.value.getMessageKey());
        assertNull(JwtUtils.getJWTTokenSync(support.app));
    }

    @Test
    public void cobraPassageiroPeloQrCodeComESemLinha() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1000);

        // as the payment screen calls it: line id, no trip, reconciliation code, question weights
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> comLinha = new Result<>();
        onboard.chargePassenger(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", 10L, null, "BPE-77",
                ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER, comLinha);
        await(comLinha);
        assertTrue(comLinha.success);
        ChargeRiderResponseDTO charged = comLinha.value.getResponse();
        assertEquals(LocalTransactionStatus.AUTHORIZED, charged.getLocalTransactionStatus());
        assertEquals(Integer.valueOf(450), charged.getChargedValue());
        assertEquals(550, support.server.getWallet(wallet).balance);
        MobiPixServer.Transaction onServer = support.server.getTransaction(charged.getLocalAuthCode());
        assertEquals(Long.valueOf(10L), onServer.lineId);
        assertEquals("BPE-77", onServer.reconciliationCode);

        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> semLinha = new Result<>();
        onboard.chargePassenger(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", semLinha);
        await(semLinha);
        assertEquals(LocalTransactionStatus.AUTHORIZED, semLinha.value.getResponse().getLocalTransactionStatus());
        assertNull(support.server.getTransaction(semLinha.value.getResponse().getLocalAuthCode()).lineId);
        assertEquals(100, support.server.getWallet(wallet).balance);

        // the wallet now holds less than the fare: the server refuses
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> semSaldo = new Result<>();
        onboard.chargePassengerWithLine(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", 10L, semSaldo);
        await(semSaldo);
        assertEquals(LocalTransactionStatus.DENIED, semSaldo.value.getResponse().getLocalTransactionStatus());
        assertEquals(RemoteTransactionStatus.UNAUTHORIZED, semSaldo.value.getResponse().getTransactionStatus());
        assertEquals(100, support.server.getWallet(wallet).balance);
    }
}
