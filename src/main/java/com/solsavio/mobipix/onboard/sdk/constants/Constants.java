/*
 * Shared constants: the rounding setup for discount arithmetic, the payment arrangement identifier
 * for the real currency, the message keys that responses and stored transactions carry to report
 * an outcome, and key names for environment, token and configuration values.
 */
package com.solsavio.mobipix.onboard.sdk.constants;

import java.math.MathContext;
import java.math.RoundingMode;

public class Constants {

    public static final RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_UP;
    /**
     * A MathContext with precision 0 means unlimited precision, so operations given this context
     * do not round to a digit count and HALF_UP only applies where a scale is set separately; a
     * division with a non-terminating result throws ArithmeticException under it.
     */
    public static final MathContext DISCOUNT_MATH_CONTEXT = new MathContext(0, DEFAULT_ROUNDING_MODE);

    public final static String PAYMENT_ARRANGEMENT_DINHEIRO_GUI_BRCODE = "br.gov.bcb.real";

    /**
     * Message keys are plain strings set through setMessageKey and stored on transactions as the
     * local message key; for example, a correct answer stores SUCCESS_ANSWER, while a wrong answer
     * puts ERROR_WRONG_ANSWER on both the response and the transaction.
     */
    public final static String SUCCESS_WAITING_AUTHENTICATION = "com.solsavio.mobipix.onboard.sdk.success.waiting.auth";
    public final static String SUCCESS_ANSWER = "com.solsavio.mobipix.onboard.sdk.success.answer";
    public final static String SUCCESS_INIT = "com.solsavio.mobipix.onboard.sdk.init.success";
    public final static String SUCCESS_SYNCING = "com.solsavio.mobipix.onboard.sdk.syncing.success";

    public final static String SUCCESS_OFFLINE_CHARGE_RIDER_VALID_RIDER = "com.solsavio.mobipix.onboard.sdk.success.offline.chargerider.valid.rider";

    public final static String ERROR_OFFLINE_CHARGE_RIDER_INVALID_RIDER = "com.solsavio.mobipix.onboard.sdk.error.offline.chargerider.invalid.rider";

    public final static String ERROR_SENDING_COMMAND = "com.solsavio.mobipix.onboard.sdk.sendingcommand.error";
    public final static String ERROR_SYNCING = "com.solsavio.mobipix.onboard.sdk.error.syncing.error";
    public final static String ERROR_JWT_MISSING = "com.solsavio.mobipix.onboard.sdk.error.missing.jwt";
    public final static String ERROR_CHARGE_RIDER = "com.solsavio.mobipix.onboard.sdk.error.chargerider";
    public final static String ERROR_ACCESSING_SHARED_PREFERENCES = "com.solsavio.mobipix.onboard.sdk.error.sharedpreferences";

    public final static String ERROR_INIT_SDK = "com.solsavio.mobipix.onboard.sdk.init.error";
    public final static String ERROR_NOT_FOUND = "com.solsavio.mobipix.onboard.sdk.error.not.found";
    public final static String ERROR_WRONG_ANSWER = "com.solsavio.mobipix.onboard.sdk.error.wrong.answer";
    public final static String ERROR_USER_WITH_RESTRICTIONS = "com.solsavio.mobipix.onboard.sdk.error.userwithrestrictions";

    /**
     * The WILL_RETRY keys are distinct strings from ERROR_SENDING_COMMAND and
     * ERROR_ROLLBACK_TRANSACTION, so a caller can tell the two outcomes apart by key alone.
     */
    public final static String ERROR_SENDING_COMMAND_WILL_RETRY = "com.solsavio.mobipix.onboard.sdk.sendingcommand.willretry";
    public final static String ERROR_ROLLBACK_TRANSACTION_WILL_RETRY = "com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction.willretry";

    public final static String ERROR_ROLLBACK_TRANSACTION = "com.solsavio.mobipix.onboard.sdk.error.rollbacktransaction";
    public final static String ERROR_ROLLBACK_TRANSACTION_WITHOUT_INTERNET = "com.solsavio.mobipix.onboard.sdk.error.without.internet";

    public final static String UNKNOWN_ERROR = "com.solsavio.mobipix.onboard.sdk.error.unknownerror";

    public final static String CONNECTION_ERROR = "com.solsavio.mobipix.onboard.sdk.connection.error";

    public final static String ASYNC_TASK_CANCELED = "com.solsavio.mobipix.onboard.sdk.asynctask.canceled";

    public final static String ENVIRONMENT_KEY = "com.solsavio.mobipix.onboard.sdk.environment";

    /**
     * The token and its expiration are stored under separate keys, so they are read and written
     * independently.
     */
    public final static String JWT_TOKEN_KEY = "com.solsavio.mobipix.onboard.sdk.jwtToken";
    public final static String JWT_TOKEN_EXPIRATION = "com.solsavio.mobipix.onboard.sdk.jwtToken.expiration";

    public final static String PAYMENT_GATEWAY_PUBLIC_KEY_PREFIX = "com.solsavio.pg.pk.";

    public final static String MANIFEST_KEY_TRANSPORT_MODAL = "com.solsavio.mobipix.onboard.sdk.transportmodal";

}
