/*
 * Maintains the local copy of denied riders and answers lookups against it. fetchDeniedRiders
 * downloads the list synchronously and rebuilds the DeniedRider table from it. getDeniedRiderBy
 * matches a rider by guiBrCode, the WALLET_HASH data type and the wallet identification, and it is
 * what ChargeRiderOfflineController uses to block a wallet.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import android.util.Log;

import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.SQLiteMobipixHelper;
import com.solsavio.mobipix.onboard.sdk.database.domain.DeniedRider;
import com.solsavio.mobipix.onboard.sdk.dto.RiderDataType;
import com.solsavio.mobipix.onboard.sdk.dto.RiderDenyListItemDTO;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DeniedRidersController {

    private static final String TAG = "DeniedRidersController";

    private DatabaseController databaseController;

    public DeniedRidersController(DatabaseController databaseController) {
        this.databaseController = databaseController;
    }
    /**
     * Só substitui a tabela de DeniedRiders se recebeu resposta de sucesso com corpo;
     * em caso de falha, os registros atuais são mantidos.
     *
     * @param accessToken token de acesso
     * @param mobiPixService referência do serviço.
     */
    public void fetchDeniedRiders(String accessToken, MobiPixService mobiPixService) {
        try {
            Call<List<RiderDenyListItemDTO>> deniedRidersCall =
                    mobiPixService.getDenyListRiders("Bearer " + accessToken, System.currentTimeMillis());
            // execute() blocks the calling thread, so this method must run off the Android main
            // thread, where network calls are not allowed.
            Response<List<RiderDenyListItemDTO>> response = deniedRidersCall.execute();
            List<RiderDenyListItemDTO> deniedRidersList = response.body();
            if (response.isSuccessful() && deniedRidersList != null) {
                // The table is cleared before the new rows are inserted, so a successful but empty
                // list leaves no denied riders at all.
                databaseController.getDeniedRiderDAO().deleteAll();

                for (RiderDenyListItemDTO dto : deniedRidersList) {
                    final DeniedRider deniedRider = new DeniedRider();
                    deniedRider.setGuiBrCode(dto.getGuiBrCode());
                    // Stored as the enum's string form, which is the same form the lookup uses
                    // with RiderDataType.WALLET_HASH.toString(); a null type stays null and can
                    // never match a lookup.
                    deniedRider.setRiderDataType(dto.getRiderDataType() != null ? dto.getRiderDataType().toString() : null);
                    deniedRider.setRiderData(dto.getRiderData());
                    // The row time is the local time in seconds when the list was stored, not a
                    // value sent by the server.
                    deniedRider.setCreatedAt(SQLiteMobipixHelper.getNowInSecs());
                    databaseController.getDeniedRiderDAO().insertDeniedRider(deniedRider);
                }
            } else {
                Log.w(TAG, "RidersDeniedList is null or empty. httpStatusCode=" + response.code());
            }

            Log.i(TAG, "fetchDeniedRiders: finished execution  (" + System.currentTimeMillis() + ")  on " + Thread.currentThread());
        } catch (IOException e) {
            Log.e(TAG, "Error fetching RidersDeniedList.", e);
        }
    }

    /**
     * Never returns null: a null userDataDTO yields an empty list, which the offline deny-list
     * check treats as not denied.
     */
    public List<DeniedRider> getDeniedRiderBy(UserDataDTO userDataDTO) {
        List<DeniedRider> deniedRiderList = new ArrayList<>();

        if (userDataDTO != null) {

            deniedRiderList.addAll(getDeniedRidersByWalletHash(userDataDTO));
        }

        return deniedRiderList;
    }

    /**
     * Only wallet-hash entries are matched; entries stored with any other rider data type are
     * never returned here.
     */
    private List<DeniedRider> getDeniedRidersByWalletHash(UserDataDTO userDataDTO) {
        return databaseController.getDeniedRiderDAO().getDeniedRiders(
                userDataDTO.getGuiBrCode(),
                RiderDataType.WALLET_HASH.toString(),
                userDataDTO.getRiderWalletIdentification());
    }
}
