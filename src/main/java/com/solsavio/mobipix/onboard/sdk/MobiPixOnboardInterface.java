package com.solsavio.mobipix.onboard.sdk;

import android.content.Context;

import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.EventDTO;
import com.solsavio.mobipix.onboard.sdk.dto.InitResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.TransactionListResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;

/**
 * Public entry point of the SDK. Operations report their outcome through an OnboardCallback rather
 * than a return value. Only the init overloads also return the interface.
 */
public interface MobiPixOnboardInterface {

    MobiPixOnboardInterface getInstance();

    /**
     *
     * @param context - A instância da aplicação ou activity.
     * @param clientId - O <code>client id</code>.
     * @param clientSecret - O <code>client secret</code>.
     * @param environment - O ambiente de execução.
     * @param callback - O callback de resposta.
     * @return - O SDK inicializado.
     */
    MobiPixOnboardInterface init(Context context,
                            String clientId,
                            String clientSecret,
                            String environment,
                            OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback);

    /**
     *
     * @param context - A instância da aplicação ou activity.
     * @param clientId - O <code>client id</code>.
     * @param clientSecret - O <code>client secret</code>.
     * @param environment - O ambiente de execução.
     * @param transportModalId - O transport modal id caso ele esteja disponível.
     * @param callback - O callback de resposta.
     * @return - O SDK inicializado.
     */
    MobiPixOnboardInterface init(Context context,
                            String clientId,
                            String clientSecret,
                            String environment,
                            String transportModalId,
                            OnboardCallback<MobiPixResponseDTO<InitResponseDTO>> callback);

    /**
     * Resolves an earlier charge identified by the localAuthCode returned in its
     * ChargeRiderResponseDTO. The outcome arrives as the same response type that chargePassenger
     * uses.
     */
    void submitAnswer(Context context,
                             String localAuthCode,
                             String answer,
                             OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback);

    void voidTransaction(Context context,
                                String localAuthCode,
                                OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>> callback);

    void executeSyncServerTasks(Context context,
                                OnboardCallback<MobiPixResponseDTO<Void>> callback);

    /**
     * This overload has no callback and returns nothing, so the caller gets no outcome from it.
     */
    void executeSyncServerTasks(Context context);

    void getAllSavedTransactions(OnboardCallback<MobiPixResponseDTO<TransactionListResponseDTO>> callback);

    /**
     * Deprecated overload that also takes a Context; use the single-argument version.
     */
    @Deprecated
    void getAllSavedTransactions(Context context,
                                 OnboardCallback<MobiPixResponseDTO<TransactionListResponseDTO>> callback);

    void getAllEvents(OnboardCallback<MobiPixResponseDTO<EventDTO>> callback);

    /**
     * Deprecated overload that also takes a Context; use the single-argument version.
     */
    @Deprecated
    void getAllEvents(Context context,
                      OnboardCallback<MobiPixResponseDTO<EventDTO>> callback);

    void logout(Context context);

    void getStateSummary(Context context);

    void getNFCData(Context context,
                           OnboardCallback<MobiPixResponseDTO<EventDTO>> callback);

    void chargePassenger(Context context,
                       String riderData,
                       String recipient,
                       String lineCodeFromLaunchFlow,
                       String lineNameFromLaunchFlow,
                       OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback);

    /**
     * Same as the shorter overload, plus weights for rider validation and for the identification
     * document photo. ValidationQuestionWeight.NEVER is weight 0.
     */
    void chargePassenger(Context context,
                                String riderData,
                                String recipient,
                                String lineCodeFromLaunchFlow,
                                String lineNameFromLaunchFlow,
                                ValidationQuestionWeight riderValidationWeight,
                                ValidationQuestionWeight identificationDocumentPhoto,
                                OnboardCallback<MobiPixResponseDTO<ChargeRiderResponseDTO>> callback);

}
