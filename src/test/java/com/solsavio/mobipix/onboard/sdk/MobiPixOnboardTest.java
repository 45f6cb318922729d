/*
 * Drives MobiPixOnboard's public jobs against a MobiPixServer on loopback: init, charging by QR
 * code, NFC card and cash, the security question, voids, offline queueing and sync, fare periods,
 * trips, the state summary and logout. Each test then checks both the callback result and the
 * server's own state, such as wallet balances, stored transactions and the request log. setUp
 * builds a fresh MobiPixTestSupport, which starts the server and clears the SDK statics, and
 * tearDown closes it, so no SDK instance, database helper or card carries over between tests. Most
 * tests call support.init() first, since charging and syncing need the token and key that init
 * stores. SDK calls report through a Result callback, and await runs the main looper until that
 * callback has fired.
 */
package com.solsavio.mobipix.onboard.sdk;

import static com.solsavio.mobipix.onboard.sdk.MobiPixTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsavio.mobipix.onboard.sdk.MobiPixTestSupport.Result;
import com.solsavio.mobipix.onboard.sdk.constants.Constants;
import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.domain.Event;
import com.solsavio.mobipix.onboard.sdk.database.domain.FarePeriod;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TripStatus;
import com.solsavio.mobipix.onboard.sdk.dto.DeniedRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.EventDTO;
import com.solsavio.mobipix.onboard.sdk.dto.FareResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SdkStateSummaryDTO;
import com.solsavio.mobipix.onboard.sdk.dto.TransactionListResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomTripDTO;
import com.solsavio.mobipix.onboard.sdk.validation.ValidationQuestion;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.StatusInitialization;
import com.solsavio.mobipix.onboard.sdk.utils.JwtUtils;
import com.solsavio.mobipix.onboard.sdk.utils.PaymentGatewayUtils;
import com.solsavio.mobipix.onboard.server.MifareClassicCard;
import com.solsavio.mobipix.onboard.server.MobiPixServer;

import android.nfc.tech.MifareClassic;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's jobs through MobiPixOnboard against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MobiPixOnboardTest {

    /**
     * Replaced in every setUp, so each test gets a server on its own port and SDK statics cleared
     * before it starts.
     */
    private MobiPixTestSupport support;
    /**
     * JUnit 4 creates a new test instance for each test method, so each test charges a wallet id
     * no other test has used and reads balances that only it has changed.
     */
    private final String wallet = UUID.randomUUID().toString();

    @Before
    public void setUp() throws Exception {
        support = new MobiPixTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        support.close();
    }

    /**
     * Has the server issue a QR code for this test's wallet with the given balance and two
     * question answers; leDadosDoPassageiroDoQrCode expects exactly two questions back, and
     * perguntaDeSegurancaEResposta answers with these values.
     */
    private String riderQrCode(int balance) throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("10", "123");
        answers.put("15", "Ana");
        return support.server.issueRiderQrCode(wallet, balance, answers);
    }

    @Test
    public void initAutenticaNoServidorEGuardaTokenEChave() {
        Result<MobiPixResponseDTO<InitResponseDTO>> result = new Result<>();
        // Authenticates with the registered app id and key plus a POS identifier; the callback
        // only fires once the looper runs inside await.
        MobiPixOnboard.init(support.app, MobiPixTestSupport.APP_ID, MobiPixTestSupport.APP_KEY, "POS-0001", result);

        await(result);
        assertTrue(result.success);
        assertEquals(200, result.value.getStatus());
        assertEquals(StatusInitialization.INITIALIZED, result.value.getResponse().getStatus());
        // A successful init must leave a JWT in storage and the server's public key stored under
        // its GUI and key version; the request log proves the onboard endpoint was actually
        // called.
        assertNotNull(JwtUtils.getJWTTokenSync(support.app));
        assertEquals(support.server.getPublicKey(),
                PaymentGatewayUtils.getPaymentGatewayPublicKey(support.app, MobiPixServer.GUI, MobiPixServer.KEY_VERSION));
        assertTrue(support.server.getRequestLog().contains("POST /api/auth/v1/onboard"));
    }

    @Test
    public void initComChaveErradaFalhaCom401() {
        Result<MobiPixResponseDTO<InitResponseDTO>> result = new Result<>();
        // Any key other than APP_KEY is rejected by the server, so the callback gets the 401 and
        // the SDK's init error key, and no token may be stored.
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
        // Both question weights are NEVER, so no question is asked and the charge goes straight to
        // the server: 1000 - 450 leaves 550 in the wallet.
        onboard.chargePassenger(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", 10L, null, "BPE-77",
                ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER, comLinha);
        await(comLinha);
        assertTrue(comLinha.success);
        ChargeRiderResponseDTO charged = comLinha.value.getResponse();
        assertEquals(LocalTransactionStatus.AUTHORIZED, charged.getLocalTransactionStatus());
        assertEquals(Integer.valueOf(450), charged.getChargedValue());
        assertEquals(550, support.server.getWallet(wallet).balance);
        // The server record is looked up by the SDK's local auth code, and it must carry the line
        // id and reconciliation code that were passed in.
        MobiPixServer.Transaction onServer = support.server.getTransaction(charged.getLocalAuthCode());
        assertEquals(Long.valueOf(10L), onServer.lineId);
        assertEquals("BPE-77", onServer.reconciliationCode);

        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> semLinha = new Result<>();
        // The short overload sends no line id, so the server record has a null lineId; the wallet
        // drops again, 550 - 450 = 100.
        onboard.chargePassenger(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", semLinha);
        await(semLinha);
        assertEquals(LocalTransactionStatus.AUTHORIZED, semLinha.value.getResponse().getLocalTransactionStatus());
        assertNull(support.server.getTransaction(semLinha.value.getResponse().getLocalAuthCode()).lineId);
        assertEquals(100, support.server.getWallet(wallet).balance);

        // the wallet now holds less than the fare: the server refuses
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> semSaldo = new Result<>();
        // With 100 left and a fare of 450, the SDK reports DENIED locally and UNAUTHORIZED
        // remotely, and the balance stays at 100.
        onboard.chargePassengerWithLine(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", 10L, semSaldo);
        await(semSaldo);
        assertEquals(LocalTransactionStatus.DENIED, semSaldo.value.getResponse().getLocalTransactionStatus());
        assertEquals(RemoteTransactionStatus.UNAUTHORIZED, semSaldo.value.getResponse().getTransactionStatus());
        assertEquals(100, support.server.getWallet(wallet).balance);
    }

    /**
     * Charges with fixed driver, line text, line id 10, no trip and reconciliation code "BPE-1",
     * passing only the value and both question weights; it returns the response whatever the
     * callback's outcome, so callers check the status themselves.
     */
    private ChargeRiderResponseDTO charge(MobiPixOnboard onboard, String qrCode, String value, ValidationQuestionWeight online,
                                          ValidationQuestionWeight offline) {
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> result = new Result<>();
        onboard.chargePassenger(support.app, value, qrCode, "MOTORISTA 1", "LINHA 10", 10L, null, "BPE-1",
                online, offline, result);
        return await(result).value.getResponse();
    }

    @Test
    public void perguntaDeSegurancaEResposta() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1000);

        // An online weight of ALWAYS forces a question: the charge waits for authentication, and
        // the server holds no transaction for it yet.
        ChargeRiderResponseDTO aguardando = charge(onboard, qrCode, "300", ValidationQuestionWeight.ALWAYS, ValidationQuestionWeight.NEVER);
        assertEquals(LocalTransactionStatus.WAITING_AUTHENTICATION, aguardando.getLocalTransactionStatus());
        assertNull("nothing is charged before the answer", support.server.getTransaction(aguardando.getLocalAuthCode()));
        // The SDK picks one of the rider's questions, so the answer is chosen to match the
        // question returned.
        String resposta = ValidationQuestion.DOCUMENT_FIRST_3.toString().equals(aguardando.getValidationQuestion()) ? "123" : "ANA";

        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> respondida = new Result<>();
        // submitAnswer finds the pending charge by its local auth code; a right answer authorizes
        // it and only then debits the wallet, 1000 - 300 = 700.
        onboard.submitAnswer(support.app, aguardando.getLocalAuthCode(), resposta, respondida);
        await(respondida);
        assertTrue(respondida.success);
        assertEquals(LocalTransactionStatus.AUTHORIZED, respondida.value.getResponse().getLocalTransactionStatus());
        assertEquals(700, support.server.getWallet(wallet).balance);

        ChargeRiderResponseDTO outra = charge(onboard, qrCode, "300", ValidationQuestionWeight.ALWAYS, ValidationQuestionWeight.NEVER);
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> errada = new Result<>();
        // A wrong answer denies the second pending charge with ERROR_WRONG_ANSWER, and the balance
        // stays at 700 because nothing was sent.
        onboard.submitAnswer(support.app, outra.getLocalAuthCode(), "999", errada);
        await(errada);
        assertEquals(Constants.ERROR_WRONG_ANSWER, errada.value.getMessageKey());
        assertEquals(LocalTransactionStatus.DENIED, errada.value.getResponse().getLocalTransactionStatus());
        assertEquals(700, support.server.getWallet(wallet).balance);
    }

    @Test
    public void estornaTransacao() throws Exception {
        MobiPixOnboard onboard = support.init();
        // The charge takes 1000 down to 550; an online void must restore the full 1000 and report
        // the rollback as both done and sent.
        ChargeRiderResponseDTO cobrada = charge(onboard, riderQrCode(1000), "450", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        assertEquals(550, support.server.getWallet(wallet).balance);

        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> estorno = new Result<>();
        onboard.voidTransaction(support.app, cobrada.getLocalAuthCode(), estorno);
        await(estorno);
        assertTrue(estorno.success);
        assertEquals(RemoteTransactionStatus.ROLLBACKED, estorno.value.getResponse().getRollbackTransactionStatus());
        assertEquals(SynchronizationStatus.SENT, estorno.value.getResponse().getSyncRollbackTransactionStatus());
        assertEquals(1000, support.server.getWallet(wallet).balance);

        // a second void of the same transaction is refused by the server
        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> repetido = new Result<>();
        // Voiding the same auth code again gets a 409 from the server, and the balance does not
        // rise above 1000.
        onboard.voidTransaction(support.app, cobrada.getLocalAuthCode(), repetido);
        await(repetido);
        assertFalse(repetido.success);
        assertEquals(409, repetido.value.getStatus());
        assertEquals(1000, support.server.getWallet(wallet).balance);
    }

    @Test
    public void jsonDoEstornoRecusadoEDosEventosGuardaAsMensagens() throws Exception {
        MobiPixOnboard onboard = support.init();
        ChargeRiderResponseDTO cobrada = charge(onboard, riderQrCode(1000), "450", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> estorno = new Result<>();
        onboard.voidTransaction(support.app, cobrada.getLocalAuthCode(), estorno);
        assertTrue(await(estorno).success);
        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> repetido = new Result<>();
        onboard.voidTransaction(support.app, cobrada.getLocalAuthCode(), repetido);
        // the refused void's message is the server's reply, a text with double quotes
        VoidTransactionResponseDTO recusado = await(repetido).value.getResponse();
        // The refused void's message contains double quotes, so toJson must escape them for the
        // parsed "message" field to equal getMessage().
        assertEquals(recusado.getMessage(), JsonParser.parseString(recusado.toJson()).getAsJsonObject().get("message").getAsString());

        // the charge's debug event holds the request's JSON in its description
        Result<MobiPixResponseDTO<EventDTO>> eventos = new Result<>();
        onboard.getAllEvents(eventos);
        List<Event> lista = eventos.value.getResponse().getEvents();
        // Each event's toJson entry is compared by index with the event list, so the JSON array
        // must keep the list's order and have at least as many entries.
        JsonArray json = JsonParser.parseString(eventos.value.getResponse().toJson()).getAsJsonArray();
        for (int i = 0; i < lista.size(); i++) {
            assertEquals(lista.get(i).getDescription(), json.get(i).getAsJsonObject().get("description").getAsString());
        }
    }

    @Test
    public void sincronizaCobrancaEEstornoFeitosSemConexao() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1000);
        // The server lists this wallet id as denied; it can only reach the SDK's denied-riders
        // list through the sync further down.
        String bloqueada = UUID.randomUUID().toString();
        support.server.denyWallet(bloqueada);
        // With the server offline, the charge is still authorized locally but left PENDING for
        // sync, and the voided 200 charge gets the will-retry key instead of a server reply.
        support.server.setOnline(false);

        ChargeRiderResponseDTO offline = charge(onboard, qrCode, "450", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        assertEquals(LocalTransactionStatus.AUTHORIZED, offline.getLocalTransactionStatus());
        assertEquals(SynchronizationStatus.PENDING, offline.getSynchronizationStatus());
        ChargeRiderResponseDTO estornada = charge(onboard, qrCode, "200", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> estorno = new Result<>();
        onboard.voidTransaction(support.app, estornada.getLocalAuthCode(), estorno);
        assertEquals("com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction.willretry", await(estorno).value.getMessageKey());
        // Proves the offline charge really stayed on the device until sync.
        assertNull(support.server.getTransaction(offline.getLocalAuthCode()));

        support.server.setOnline(true);
        Result<MobiPixResponseDTO<Void>> sync = new Result<>();
        // Once the server is back, one sync must send the queued charge and void; the error
        // details become the assertion message if it fails.
        onboard.executeSyncServerTasks(support.app, sync);
        await(sync);
        assertTrue(sync.value.getErrorDetails(), sync.success);

        assertEquals("AUTHORIZED", support.server.getTransaction(offline.getLocalAuthCode()).status);
        assertEquals("CANCELED", support.server.getTransaction(estornada.getLocalAuthCode()).status);
        // The 450 charge counts and the 200 one is canceled, so 1000 - 450 = 550.
        assertEquals(550, support.server.getWallet(wallet).balance);
        assertFalse(support.server.getEvents().isEmpty());
        Result<MobiPixResponseDTO<DeniedRiderDTO>> negados = new Result<>();
        onboard.getAllDeniedRiders(negados);
        assertEquals(bloqueada, negados.value.getResponse().getDeniedRiders().get(0).getRiderData());
        Result<MobiPixResponseDTO<TransactionListResponseDTO>> salvas = new Result<>();
        onboard.getAllSavedTransactions(salvas);
        // After sync, no saved transaction may still be PENDING; the local auth code identifies
        // any offender in the failure message.
        for (MobiPixTransaction transaction : salvas.value.getResponse().getTransactions()) {
            assertNotEquals(transaction.getLocalAuthCode(), "PENDING", transaction.getSyncStatus());
        }
    }

    @Test
    public void transacaoAindaNaoEnviadaFicaPendente() {
        // A transaction the server reports as CREATED counts as not yet sent.
        assertEquals(SynchronizationStatus.PENDING, SynchronizationStatus.resolveFrom(RemoteTransactionStatus.CREATED));
    }

    @Test
    public void estornoSemConexaoGuardaValorBrutoDaCobranca() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1000);
        // Offline, both the charge and its void are queued locally, which is why exactly two saved
        // transactions show up.
        support.server.setOnline(false);
        ChargeRiderResponseDTO cobrada = charge(onboard, qrCode, "200", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        Result<MobiPixResponseDTO<VoidTransactionResponseDTO>> estorno = new Result<>();
        onboard.voidTransaction(support.app, cobrada.getLocalAuthCode(), estorno);
        await(estorno);

        // the queued void carries the charge's gross value, which the sync sends on
        Result<MobiPixResponseDTO<TransactionListResponseDTO>> salvas = new Result<>();
        onboard.getAllSavedTransactions(salvas);
        assertEquals(2, salvas.value.getResponse().getTransactions().size());
        for (MobiPixTransaction transaction : salvas.value.getResponse().getTransactions()) {
            // The queued void must carry the charge's gross value of 200, not zero; the
            // transaction type names the failing row.
            assertEquals(transaction.getTransactionType(), Integer.valueOf(200), transaction.getGrossValue());
        }
    }

    @Test
    public void sincronizacoesForcadasReenviamTudo() throws Exception {
        MobiPixOnboard onboard = support.init();
        charge(onboard, riderQrCode(1000), "450", ValidationQuestionWeight.NEVER, ValidationQuestionWeight.NEVER);
        Result<MobiPixResponseDTO<Void>> sync = new Result<>();
        // An ordinary sync runs first, so the counts taken next are the baseline the forced syncs
        // must exceed.
        onboard.executeSyncServerTasks(support.app, sync);
        assertTrue(await(sync).success);
        int transacoes = count("POST /api/onboard/road/sync-transaction");
        int eventos = support.server.getEvents().size();

        Result<MobiPixResponseDTO<Void>> todasTransacoes = new Result<>();
        onboard.forceSyncAllTransactions(support.app, todasTransacoes);
        assertTrue(await(todasTransacoes).success);
        // The forced sync posts sync-transaction again for transactions already sent, yet the
        // server keeps a single 450 charge, so the balance stays 550.
        assertTrue(count("POST /api/onboard/road/sync-transaction") > transacoes);
        assertEquals("the server keeps one charge", 550, support.server.getWallet(wallet).balance);

        Result<MobiPixResponseDTO<Void>> todosEventos = new Result<>();
        onboard.forceSyncAllEvents(support.app, todosEventos);
        assertTrue(await(todosEventos).success);
        // The forced event sync must add more than one event beyond the baseline count.
        assertTrue(support.server.getEvents().size() > eventos + 1);
    }

    /**
     * Counts exact matches in the server's request log, for example each "POST
     * /api/onboard/road/sync-transaction" line.
     */
    private int count(String request) {
        int n = 0;
        for (String line : support.server.getRequestLog()) {
            if (line.equals(request)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void logoutApagaTokenEChaves() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1000);

        // logout must clear the JWT and the stored public key, so a charge afterwards gets a 401
        // and leaves the wallet at 1000.
        onboard.logout(support.app);

        assertNull(JwtUtils.getJWTTokenSync(support.app));
        assertNull(PaymentGatewayUtils.getPaymentGatewayPublicKey(support.app, MobiPixServer.GUI, MobiPixServer.KEY_VERSION));
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> semToken = new Result<>();
        onboard.chargePassenger(support.app, "450", qrCode, "MOTORISTA 1", "LINHA 10", semToken);
        assertFalse(await(semToken).success);
        assertEquals(401, semToken.value.getStatus());
        assertEquals(1000, support.server.getWallet(wallet).balance);
    }

    @Test
    public void leDadosDoPassageiroDoQrCode() throws Exception {
        MobiPixOnboard onboard = support.init();
        String qrCode = riderQrCode(1234);

        Result<MobiPixResponseDTO<UserDataDTO>> lido = new Result<>();
        // parseUserData reads the wallet id, balance, the server's GUI and the two questions from
        // the QR code.
        onboard.parseUserData(support.app, qrCode, lido);
        assertTrue(lido.success);
        UserDataDTO dados = lido.value.getResponse();
        assertEquals(wallet, dados.getRiderWalletIdentification());
        assertEquals(Integer.valueOf(1234), dados.getRiderWalletBalance());
        assertEquals(MobiPixServer.GUI, dados.getGuiBrCode());
        assertEquals(2, dados.getQuestions().size());

        // one character changed: the envelope no longer matches its CRC (or is no envelope at all)
        char[] chars = qrCode.toCharArray();
        // The middle character becomes 'B' if it was 'A' and 'A' otherwise, so the string always
        // differs from the valid code in exactly one place.
        chars[chars.length / 2] = chars[chars.length / 2] == 'A' ? 'B' : 'A';
        Result<MobiPixResponseDTO<UserDataDTO>> adulterado = new Result<>();
        onboard.parseUserData(support.app, new String(chars), adulterado);
        assertFalse(adulterado.success);
        assertEquals("error.brcode.parse", adulterado.value.getMessageKey());
    }

    @Test
    public void recebePagamentoManual() throws Exception {
        MobiPixOnboard onboard = support.init();

        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> pago = new Result<>();
        // A cash payment of 450 must reach the server flagged as cash with that value.
        onboard.receiveManualPayment(support.app, 450, "MOTORISTA 1", null, 3L, "LINHA 10", 1, 10L, -23.55, -46.63, pago);
        await(pago);
        assertTrue(pago.success);
        assertEquals(LocalTransactionStatus.AUTHORIZED, pago.value.getResponse().getLocalTransactionStatus());
        MobiPixServer.Transaction onServer = support.server.getTransaction(pago.value.getResponse().getLocalAuthCode());
        assertTrue(onServer.cash);
        assertEquals(450, onServer.value);
    }

    @Test
    public void periodosTarifariosVemDaSincronizacao() throws Exception {
        MobiPixOnboard onboard = support.init();
        // Base fare 500 for agency 7 and fare table 3, followed by four day, price and wallet-type
        // triples; the validity range covers the current date that getCurrentFarePeriod asks about
        // below.
        support.server.addFarePeriod("2026", "2026-01-01T00:00:00Z", "2037-12-31T00:00:00Z", 500, 7L, 3L,
                "WORKDAY", 450, "REGULAR", "SATURDAY", 400, "REGULAR", "SUNDAY", 350, "REGULAR", "WORKDAY", 0, "STUDENT_FREE");
        Result<MobiPixResponseDTO<Void>> sync = new Result<>();
        onboard.executeSyncServerTasks(support.app, sync);
        // Fare periods only reach the device through this sync, so the queries below depend on it.
        assertTrue(await(sync).success);

        Result<MobiPixResponseDTO<FareResponseDTO>> todos = new Result<>();
        onboard.getFarePeriods(support.app, todos);
        assertEquals(1, todos.value.getResponse().getFarePeriods().size());
        // All four prices of the single period come back from getFarePeriods.
        assertEquals(4, todos.value.getResponse().getFarePeriods().get(0).getFarePrices().size());

        // the controller reads its arguments as transit agency, fare table and wallet type
        Result<MobiPixResponseDTO<FareResponseDTO>> atual = new Result<>();
        onboard.getCurrentFarePeriod(support.app, new Date(), 7L, 3L, "REGULAR", atual);
        assertTrue(atual.value.getErrorDetails(), atual.success);
        FarePeriod periodo = atual.value.getResponse().getFarePeriods().get(0);
        assertEquals(Integer.valueOf(500), periodo.getBaseFare());
        // The current-period query returns that period with base fare 500 but only one of its
        // prices.
        assertEquals(1, periodo.getFarePrices().size());

        Result<MobiPixResponseDTO<FareResponseDTO>> outraTabela = new Result<>();
        // The server defines no period for fare table 4, so the lookup fails.
        onboard.getCurrentFarePeriod(support.app, new Date(), 7L, 4L, "REGULAR", outraTabela);
        assertFalse(outraTabela.success);
    }

    @Test
    public void iniciaEEncerraViagem() throws Exception {
        MobiPixOnboard onboard = support.init();
        // Random trip and driver ids keep this trip apart from any other on the server.
        String viagem = UUID.randomUUID().toString();
        String motorista = UUID.randomUUID().toString();

        Result<MobiPixResponseDTO<CustomTripDTO>> inicio = new Result<>();
        onboard.startTrip(support.app, viagem, "VEICULO-1020", motorista, inicio);
        await(inicio);
        assertTrue(inicio.success);
        assertEquals(TripStatus.ACTIVE, inicio.value.getResponse().getStatus());
        assertEquals(motorista, inicio.value.getResponse().getActualDriver().getUuid());
        // The trip status is checked both in the SDK's response and in the server's stored trip.
        assertEquals("ACTIVE", support.server.getTrip(viagem).get("status").getAsString());

        Result<MobiPixResponseDTO<CustomTripDTO>> fim = new Result<>();
        onboard.endTrip(support.app, viagem, fim);
        await(fim);
        assertTrue(fim.success);
        assertEquals(TripStatus.FINISHED, fim.value.getResponse().getStatus());
        assertEquals("FINISHED", support.server.getTrip(viagem).get("status").getAsString());

        // a trip ends once
        Result<MobiPixResponseDTO<CustomTripDTO>> denovo = new Result<>();
        // Ending a finished trip again gets a 409 from the server.
        onboard.endTrip(support.app, viagem, denovo);
        assertFalse(await(denovo).success);
        assertEquals(409, denovo.value.getStatus());
    }

    @Test
    public void resumoDoEstado() throws Exception {
        MobiPixOnboard onboard = support.init();

        Result<MobiPixResponseDTO<SdkStateSummaryDTO>> resumo = new Result<>();
        onboard.getStateSummary(support.app, resumo);
        assertTrue(resumo.success);
        // The env config text must name the DEV environment and the base URL that
        // MobiPixTestSupport put in the manifest meta-data.
        assertTrue(resumo.value.getResponse().getEnvConfig().contains("\"env\": \"DEV\""));
        assertTrue(resumo.value.getResponse().getEnvConfig().contains(support.server.getBaseUrl()));
        assertTrue(resumo.value.getResponse().getPaymentArrangementPks().contains(MobiPixServer.GUI));
    }

    @Test
    public void cobraPassageiroPeloCartaoNfc() throws Exception {
        MobiPixOnboard onboard = support.init();
        byte[] uid = {0x04, 0x1A, 0x2B, 0x3C};
        // Expiry in seconds, one day (86400) ahead of now.
        long validade = System.currentTimeMillis() / 1000 + 86400;
        // The certificate is bound to this UID; the server keeps the wallet under the UID's
        // lowercase hex, which is why the balance is read from "041a2b3c" and is 1000 - 450 = 550.
        byte[] certificado = support.server.issueNfcCertificate(uid, 1000, 800, validade);

        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> cobrado = new Result<>();
        // The certificate is written to a card built on this UID, and the resulting tag goes
        // through MifareClassic.get as a real reader would hand it over.
        onboard.getNFCData(support.app, "450", "MOTORISTA 1", "LINHA 10",
                MifareClassic.get(new MifareClassicCard(uid).writeFile(certificado).tag()), cobrado);
        await(cobrado);
        assertTrue(cobrado.success);
        assertEquals(LocalTransactionStatus.AUTHORIZED, cobrado.value.getResponse().getLocalTransactionStatus());
        assertEquals(550, support.server.getWallet("041a2b3c").balance);

        // the same certificate copied to another card does not verify against that card's UID
        Result<MobiPixResponseDTO<ChargeRiderResponseDTO>> copiado = new Result<>();
        // Same certificate on a card with another UID: verification fails with 502, and the first
        // wallet keeps its 550.
        onboard.getNFCData(support.app, "450", "MOTORISTA 1", "LINHA 10",
                MifareClassic.get(new MifareClassicCard(new byte[]{0x04, 0x55, 0x66, 0x77}).writeFile(certificado).tag()), copiado);
        assertFalse(await(copiado).success);
        assertEquals(502, copiado.value.getStatus());
        assertEquals(550, support.server.getWallet("041a2b3c").balance);
    }
}
