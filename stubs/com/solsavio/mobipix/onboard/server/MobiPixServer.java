// Stand-in for the electronic transport-voucher (MobiPix onboard) server that the SDK in
// com.solsavio.mobipix.onboard.sdk calls through its Retrofit MobiPixService. The real server cannot be
// had: this is a small working replacement on this machine (JDK HttpServer, loopback only) that keeps
// its state in memory: registered apps, issued tokens, the payment gateway key pair (its public key is
// handed out at authentication), riders' wallets and balances, transactions and their voids, synced
// events, fare periods, the deny list and trips. issueRiderQrCode() makes the encrypted rider code the
// SDK reads; issueNfcCertificate() the signed certificate file of an NFC card (see MifareClassicCard). The SDK reaches it through its DEV environment setting (manifest meta-data
// mobipix.sdk.environment=DEV, mobipix.sdk.environment.dev=http://127.0.0.1:PORT/); the app names its environment itself
// (PROD or QA from the back office's ProducaoVTEletronicoMobile), reached through the setting mobipix.sdk.url.<NAME>.
package com.solsavio.mobipix.onboard.server;

import com.gardatia.qrcode.core.CRC;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.solsavio.evom.util.X4ProtoData;
import com.solsavio.evom.wallet.data.X4PayloadModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.whitfin.siphash.SipHasher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class MobiPixServer {

    public static final String GUI = "br.gov.transporte.vt";
    public static final int KEY_VERSION = 1;
    static final long TOKEN_LIFETIME_MILLIS = 24L * 60 * 60 * 1000;
    static final String VOID_SYNC_KEY = "com.solsavio.mobipix.onboard.sdk.success.offline.void.transaction";

    private final Gson gson = new Gson();
    private final KeyPair keyPair;
    private HttpServer http;

    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> farePeriods = new ArrayList<>();
    private final List<String> deniedWallets = new ArrayList<>();
    private final List<String> pendingVoids = new ArrayList<>();
    private final Map<String, JsonObject> trips = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private boolean online = true;

    static class Session {
        String apiId;
        String installationId;
        String deviceLabel;
        long expiration;
    }

    public static class Wallet {
        public final String uuid;
        public int balance;

        Wallet(String uuid, int balance) {
            this.uuid = uuid;
            this.balance = balance;
        }
    }

    public static class Transaction {
        public final String id = UUID.randomUUID().toString();
        public String localAuthCode;
        public String walletUuid;
        public int value;
        public String status;
        public boolean cash;
        public Long lineId;
        public String reconciliationCode;
        public String rollbackId;
    }

    public MobiPixServer() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public synchronized MobiPixServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The payment gateway's public key as handed out at authentication (Base64 of X.509). */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** While off line every request is answered 503, as a server out of reach behind its gateway. */
    public synchronized void setOnline(boolean online) {
        this.online = online;
    }

    public synchronized void addApp(String apiId, String apiKey) {
        apps.put(apiId, apiKey);
    }

    public synchronized void denyWallet(String walletUuid) {
        deniedWallets.add(walletUuid);
    }

    /** A fare period; prices are {timeControl, value, walletType} triples, e.g. "WORKDAY", 450, "REGULAR". */
    public synchronized void addFarePeriod(String name, String start, String end, int baseFare, long transitAgencyId,
                                           long fareTableId, Object... prices) {
        JsonObject period = new JsonObject();
        period.addProperty("name", name);
        period.addProperty("start", start);
        period.addProperty("end", end);
        period.addProperty("baseFare", baseFare);
        period.addProperty("transitAgencyId", transitAgencyId);
        period.addProperty("fareTableId", fareTableId);
        JsonArray farePrices = new JsonArray();
        for (int i = 0; i + 2 < prices.length; i += 3) {
            JsonObject price = new JsonObject();
            price.addProperty("timeControl", (String) prices[i]);
            price.addProperty("value", (Integer) prices[i + 1]);
            price.addProperty("walletType", (String) prices[i + 2]);
            farePrices.add(price);
        }
        period.add("farePrices", farePrices);
        farePeriods.add(period);
    }

    public synchronized Wallet getWallet(String walletUuid) {
        return wallets.get(walletUuid);
    }

    public synchronized Transaction getTransaction(String localAuthCode) {
        return transactions.get(localAuthCode);
    }

    public synchronized List<JsonObject> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized JsonObject getTrip(String tripUuid) {
        return trips.get(tripUuid);
    }

    /** "METHOD path" of every request received, in order. */
    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    /**
     * Opens (or tops up to) a wallet and returns the rider code its app would show: Base64 of an
     * X4VisualEnvelope whose account data is encrypted with the gateway's private key. answers maps
     * the question numbers ("10" first 3 document digits, "11" last 3, "13" last 4 phone digits,
     * "14" first 3 e-mail letters, "15" first 3 name letters) to the rider's answers; the code
     * carries only their SipHash, keyed by the first and last 8 characters of the wallet id.
     */
    public synchronized String issueRiderQrCode(String walletUuid, int balance, Map<String, String> answers)
            throws GeneralSecurityException {
        Wallet wallet = wallets.get(walletUuid);
        if (wallet == null) {
            wallet = new Wallet(walletUuid, balance);
            wallets.put(walletUuid, wallet);
        } else {
            wallet.balance = balance;
        }
        UUID uuid = UUID.fromString(walletUuid);
        int now = (int) (System.currentTimeMillis() / 1000);
        X4PayloadModel.X4Wallet x4Wallet = X4PayloadModel.X4Wallet.newBuilder()
                .setType(X4PayloadModel.X4Wallet.Type.REGULAR)
                .setIdentificationMethod(X4PayloadModel.X4Wallet.IdentificationMethod.QRCODE_MOBILE)
                .setIdentificationUuidMostSigBits(uuid.getMostSignificantBits())
                .setIdentificationUuidLeastSigBits(uuid.getLeastSignificantBits())
                .setBalance(wallet.balance)
                .setMaxAllowedValue(wallet.balance)
                .build();
        byte[] key = (walletUuid.substring(0, 8) + walletUuid.substring(walletUuid.length() - 8))
                .getBytes(StandardCharsets.UTF_8);
        X4PayloadModel.X4Account account = X4PayloadModel.X4Account.newBuilder()
                .addWallets(x4Wallet)
                .setGenerateTime(now)
                .setExpireTime(now + 24 * 60 * 60)
                .setFirstDocumentNumber(answerHash(key, answers, "10"))
                .setLastDocumentNumber(answerHash(key, answers, "11"))
                .setLastPhoneNumber(answerHash(key, answers, "13"))
                .setFirstEmail(answerHash(key, answers, "14"))
                .setFirstName(answerHash(key, answers, "15"))
                .build();
        X4PayloadModel.X4VisualEnvelope envelope = X4PayloadModel.X4VisualEnvelope.newBuilder()
                .setPaymentArrangementGui(GUI)
                .setKeyVersion(KEY_VERSION)
                .setGenerateTime(now)
                .setAccountData(ByteString.copyFrom(encryptWithPrivateKey(account.toByteArray())))
                .build();
        envelope = envelope.toBuilder().setCrc(CRC.crc16(envelope.toByteArray())).build();
        return Base64.getEncoder().encodeToString(envelope.toByteArray());
    }

    /**
     * Opens (or tops up to) the wallet of an NFC card and returns the card's certificate file: an
     * X4File wrapping the X4Message with the certificate (bound to the card UID), signed
     * (SHA256withRSA) with the gateway's private key. The wallet is known by the UID in hex.
     */
    public synchronized byte[] issueNfcCertificate(byte[] uid, int balance, int maxFare, long notAfterSecs)
            throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : uid) {
            hex.append(String.format("%02x", b));
        }
        Wallet wallet = wallets.get(hex.toString());
        if (wallet == null) {
            wallets.put(hex.toString(), new Wallet(hex.toString(), balance));
        } else {
            wallet.balance = balance;
        }
        X4ProtoData.X4Certificate certificate = X4ProtoData.X4Certificate.newBuilder()
                .setGloballyUniqueIdentify(GUI)
                .setUid(ByteString.copyFrom(uid))
                .setNotAfter((int) notAfterSecs)
                .setMaxFare(maxFare)
                .build();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(certificate.toByteArray());
        X4ProtoData.X4Message message = X4ProtoData.X4Message.newBuilder()
                .setUserCert(certificate)
                .setRSASignature(ByteString.copyFrom(signer.sign()))
                .build();
        return X4ProtoData.X4File.newBuilder().setMagic(message).build().toByteArray();
    }

    private static long answerHash(byte[] key, Map<String, String> answers, String question) {
        String answer = answers == null ? null : answers.get(question);
        return answer == null ? 0 : SipHasher.hash(key, answer.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
    }

    /** RSA PKCS#1 v1.5 with the private key, block by block (245 bytes of data per 256-byte block). */
    private byte[] encryptWithPrivateKey(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPrivate());
        int blockSize = ((RSAPrivateKey) keyPair.getPrivate()).getModulus().bitLength() / 8;
        int chunk = blockSize - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += chunk) {
            byte[] block = cipher.doFinal(data, offset, Math.min(chunk, data.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = readBody(exchange.getRequestBody());
            Reply reply;
            synchronized (this) {
                requestLog.add(method + " " + path);
                reply = route(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    static class Reply {
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private Reply route(String method, String path, String body, String authorization) {
        if (!online) {
            return error(503, "Serviço indisponível.", "service.unavailable");
        }
        if ("POST".equals(method) && "/api/auth/v1/onboard".equals(path)) {
            return authenticate(parse(body));
        }
        Session session = session(authorization);
        if (session == null) {
            return error(401, "Token inválido ou expirado.", "unauthorized");
        }
        if ("GET".equals(method)) {
            switch (path) {
                case "/api/auth/v1/onboard/refresh-token":
                    return tokenReply(session.apiId, session.installationId, session.deviceLabel);
                case "/api/onboard/road/ping":
                    return new Reply(200, null);
                case "/api/onboard/fare-periods":
                    return new Reply(200, gson.toJson(farePeriods));
                case "/api/onboard/road/denylist-riders":
                    return denyList();
                default:
                    return error(404, "Not found: " + path, "not.found");
            }
        }
        if ("POST".equals(method)) {
            JsonObject request = parse(body);
            switch (path) {
                case "/api/onboard/road/charge-ride":
                    return charge(request);
                case "/api/onboard/road/sync-transaction":
                    return syncTransaction(request);
                case "/api/onboard/road/sync-event":
                    events.add(request);
                    return new Reply(200, null);
                case "/api/onboard/trips/commands":
                    return tripCommand(request, null, null);
                case "/api/onboard/trips/sync-event":
                    return tripCommand(request, string(request, "startTimestamp"), string(request, "endTimestamp"));
                default:
                    if (path.startsWith("/api/onboard/road/transactions/") && path.endsWith("/void")) {
                        String code = path.substring("/api/onboard/road/transactions/".length(), path.length() - "/void".length());
                        return voidTransaction(code);
                    }
                    return error(404, "Not found: " + path, "not.found");
            }
        }
        return error(405, "Method not allowed", "method.not.allowed");
    }

    private Reply authenticate(JsonObject request) {
        String apiId = string(request, "mobiPixApiId");
        String apiKey = string(request, "mobiPixApiKey");
        if (apiId == null || apiKey == null || !apiKey.equals(apps.get(apiId))) {
            return error(401, "Credenciais inválidas.", "auth.invalid.credentials");
        }
        return tokenReply(apiId, string(request, "installationId"), string(request, "deviceLabel"));
    }

    private Reply tokenReply(String apiId, String installationId, String deviceLabel) {
        Session session = new Session();
        session.apiId = apiId;
        session.installationId = installationId;
        session.deviceLabel = deviceLabel;
        session.expiration = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);

        JsonObject reply = new JsonObject();
        reply.addProperty("mobiPixJWTToken", token);
        reply.addProperty("tokenExpiration", session.expiration);
        reply.addProperty("message", "Autenticado.");
        reply.addProperty("messageKey", "auth.success");
        JsonObject keys = new JsonObject();
        JsonObject versions = new JsonObject();
        versions.addProperty(String.valueOf(KEY_VERSION), getPublicKey());
        keys.add(GUI, versions);
        reply.add("paymentGatewaysPK", keys);
        return new Reply(200, reply.toString());
    }

    private Session session(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Session session = sessions.get(authorization.substring("Bearer ".length()));
        if (session == null || session.expiration < System.currentTimeMillis()) {
            return null;
        }
        return session;
    }

    private Reply charge(JsonObject request) {
        String localAuthCode = string(request, "localAuthCode");
        Integer rideFare = integer(request, "rideFare");
        if (localAuthCode == null || rideFare == null || string(request, "riderQrCodeData") == null) {
            return error(400, "localAuthCode, riderQrCodeData e rideFare são obrigatórios.", "charge.invalid.request");
        }
        Transaction done = transactions.get(localAuthCode);
        if (done == null) {
            done = newTransaction(request);
            Wallet wallet = wallets.get(done.walletUuid);
            if (done.cash) {
                done.status = "AUTHORIZED";
            } else if (wallet == null) {
                done.status = "UNAUTHORIZED";
            } else if (deniedWallets.contains(wallet.uuid)) {
                done.status = "UNAUTHORIZED";
            } else if (wallet.balance < rideFare) {
                done.status = "UNAUTHORIZED";
            } else {
                wallet.balance -= rideFare;
                done.status = "AUTHORIZED";
            }
        }
        return new Reply(200, chargeReply(done).toString());
    }

    private Transaction newTransaction(JsonObject request) {
        Transaction transaction = new Transaction();
        transaction.localAuthCode = string(request, "localAuthCode");
        transaction.walletUuid = string(request, "riderQrCodeData");
        transaction.value = integer(request, "rideFare") == null ? 0 : integer(request, "rideFare");
        transaction.lineId = request.has("lineId") && !request.get("lineId").isJsonNull() ? request.get("lineId").getAsLong() : null;
        transaction.reconciliationCode = string(request, "reconciliationCode");
        // a payment in cash (receiveManualPayment) names no wallet to debit
        transaction.cash = "ANONYMOUS".equals(string(request, "identificationMethodType"));
        transactions.put(transaction.localAuthCode, transaction);
        return transaction;
    }

    private JsonObject chargeReply(Transaction transaction) {
        Wallet wallet = wallets.get(transaction.walletUuid);
        boolean authorized = "AUTHORIZED".equals(transaction.status);
        JsonObject reply = new JsonObject();
        reply.addProperty("transactionId", transaction.id);
        reply.addProperty("transactionStatus", transaction.status);
        reply.addProperty("localAuthCode", transaction.localAuthCode);
        reply.addProperty("chargedValue", authorized ? transaction.value : 0);
        reply.addProperty("reconciliationCode", transaction.reconciliationCode);
        if (wallet != null) {
            reply.addProperty("walletBalance", wallet.balance);
        }
        String message;
        if (authorized) {
            message = transaction.cash ? "Pagamento em dinheiro registrado." : "Passagem autorizada.";
        } else if (wallet == null) {
            message = "Carteira desconhecida.";
        } else if (deniedWallets.contains(wallet.uuid)) {
            message = "Esta carteira está bloqueada.";
        } else {
            message = "Saldo insuficiente.";
        }
        reply.addProperty("message", message);
        return reply;
    }

    private Reply syncTransaction(JsonObject request) {
        String localAuthCode = string(request, "localAuthCode");
        if (localAuthCode == null) {
            return error(400, "localAuthCode é obrigatório.", "sync.invalid.request");
        }
        Transaction done = transactions.get(localAuthCode);
        if (VOID_SYNC_KEY.equals(string(request, "originMsgKey"))) {
            // a void made off line carries the code of the transaction it reverses; that one may
            // still be on its way, so an unknown code is kept until its charge arrives
            Transaction rollback = new Transaction();
            rollback.localAuthCode = localAuthCode;
            rollback.value = integer(request, "rideFare") == null ? 0 : integer(request, "rideFare");
            rollback.status = "ROLLBACKED";
            if (done == null) {
                pendingVoids.add(localAuthCode);
            } else if ("AUTHORIZED".equals(done.status)) {
                cancel(done, rollback);
            }
            done = rollback;
        } else if (done == null) {
            done = newTransaction(request);
            Wallet wallet = wallets.get(done.walletUuid);
            if (!"AUTHORIZED".equals(string(request, "originStatus"))) {
                done.status = "UNAUTHORIZED";
            } else if (done.cash) {
                done.status = "AUTHORIZED";
            } else if (wallet != null) {
                // authorized on board while off line: the charge stands even past the balance
                wallet.balance -= done.value;
                done.status = "AUTHORIZED";
            } else {
                done.status = "UNAUTHORIZED";
            }
            if ("AUTHORIZED".equals(done.status) && pendingVoids.remove(localAuthCode)) {
                Transaction rollback = new Transaction();
                rollback.status = "ROLLBACKED";
                cancel(done, rollback);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("transactionId", done.id);
        reply.addProperty("transactionStatus", done.status);
        reply.addProperty("chargedValue", "AUTHORIZED".equals(done.status) || "ROLLBACKED".equals(done.status) ? done.value : 0);
        Wallet wallet = wallets.get(done.walletUuid);
        if (wallet != null) {
            reply.addProperty("walletBalance", wallet.balance);
        }
        reply.addProperty("localAuthCode", done.localAuthCode);
        reply.addProperty("message", "Transação sincronizada: " + done.status);
        return new Reply(200, reply.toString());
    }

    private void cancel(Transaction original, Transaction rollback) {
        original.status = "CANCELED";
        original.rollbackId = rollback.id;
        Wallet wallet = wallets.get(original.walletUuid);
        if (wallet != null) {
            wallet.balance += original.value;
        }
    }

    private Reply voidTransaction(String localAuthCode) {
        Transaction transaction = transactions.get(localAuthCode);
        if (transaction == null) {
            return error(404, "Transação " + localAuthCode + " não encontrada.", "transaction.not.found");
        }
        if (!"AUTHORIZED".equals(transaction.status)) {
            return error(409, "Transação " + localAuthCode + " não pode ser cancelada (" + transaction.status + ").",
                    "transaction.not.voidable");
        }
        Wallet wallet = wallets.get(transaction.walletUuid);
        if (wallet != null) {
            wallet.balance += transaction.value;
        }
        transaction.status = "CANCELED";
        transaction.rollbackId = UUID.randomUUID().toString();

        JsonObject reply = new JsonObject();
        reply.addProperty("transactionUuid", localAuthCode);
        reply.addProperty("transactionStatus", transaction.status);
        reply.addProperty("rollbackTransactionUuid", transaction.rollbackId);
        reply.addProperty("rollbackTransactionStatus", "ROLLBACKED");
        reply.addProperty("amount", transaction.value);
        reply.addProperty("message", "Transação cancelada.");
        reply.addProperty("messageKey", "transaction.void.success");
        return new Reply(200, reply.toString());
    }

    private Reply denyList() {
        JsonArray list = new JsonArray();
        for (String walletUuid : deniedWallets) {
            JsonObject item = new JsonObject();
            item.addProperty("guiBrCode", GUI);
            item.addProperty("riderDataType", "WALLET_HASH");
            item.addProperty("riderData", walletUuid);
            list.add(item);
        }
        return new Reply(200, list.toString());
    }

    /** START_TRIP opens a trip (once), END_TRIP closes an open one. Times are given when synced later. */
    private Reply tripCommand(JsonObject request, String start, String end) {
        String command = string(request, "onboardTripCommand");
        String tripUuid = string(request, "tripUuid");
        if (command == null || tripUuid == null) {
            return error(400, "onboardTripCommand e tripUuid são obrigatórios.", "trip.invalid.request");
        }
        JsonObject trip = trips.get(tripUuid);
        String now = isoNow();
        if ("START_TRIP".equals(command)) {
            if (trip != null) {
                return error(409, "Viagem " + tripUuid + " já iniciada.", "trip.already.started");
            }
            trip = new JsonObject();
            trip.addProperty("uuid", tripUuid);
            trip.addProperty("status", "ACTIVE");
            trip.addProperty("actualStart", start != null ? start : now);
            trip.addProperty("qrcodeContentData", string(request, "vehicleQRCodePayload"));
            JsonObject driver = new JsonObject();
            driver.addProperty("uuid", string(request, "crewUuid"));
            trip.add("actualDriver", driver);
            // no timetable here: the crew that opens the trip is the one scheduled for it
            trip.add("scheduledDriver", driver.deepCopy());
            trip.addProperty("message", "Viagem iniciada.");
            trips.put(tripUuid, trip);
        } else if ("END_TRIP".equals(command)) {
            if (trip == null || !"ACTIVE".equals(trip.get("status").getAsString())) {
                return error(409, "Viagem " + tripUuid + " não está em andamento.", "trip.not.active");
            }
            trip.addProperty("status", "FINISHED");
            trip.addProperty("actualEnd", end != null ? end : now);
            trip.addProperty("message", "Viagem finalizada.");
        } else {
            return error(400, "Comando desconhecido: " + command, "trip.invalid.command");
        }
        return new Reply(200, trip.toString());
    }

    // ---------------------------------------------------------------- helpers

    private Reply error(int code, String message, String messageKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.addProperty("messageKey", messageKey);
        return new Reply(code, reply.toString());
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static JsonObject parse(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Integer integer(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsInt();
    }

    private static String isoNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Runs the stand-in until stopped: arguments port, app id, app key. Prints the base URL to put in
     * the manifest setting and a rider code for a demo wallet (balance R$ 20,00, document answer "123").
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        MobiPixServer server = new MobiPixServer().start(port);
        server.addApp(args.length > 1 ? args[1] : "app", args.length > 2 ? args[2] : "key");
        Map<String, String> answers = new HashMap<>();
        answers.put("10", "123");
        String wallet = UUID.randomUUID().toString();
        System.out.println("MobiPix stand-in at " + server.getBaseUrl());
        System.out.println("rider code of wallet " + wallet + ": " + server.issueRiderQrCode(wallet, 2000, answers));
    }
}
