package com.solsavio.mobipix.onboard.sdk.controller;

import android.util.Log;

import androidx.annotation.NonNull;

import com.solsavio.mobipix.onboard.sdk.database.FarePeriodDAO;
import com.solsavio.mobipix.onboard.sdk.database.FarePriceDAO;
import com.solsavio.mobipix.onboard.sdk.database.domain.FarePeriod;
import com.solsavio.mobipix.onboard.sdk.database.domain.FarePrice;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.TimeControl;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.WalletType;
import com.solsavio.mobipix.onboard.sdk.dto.FarePeriodDTO;
import com.solsavio.mobipix.onboard.sdk.dto.FarePriceDTO;
import com.solsavio.mobipix.onboard.sdk.dto.FareResponseDTO;
import com.solsavio.mobipix.onboard.sdk.exception.FarePeriodException;
import com.solsavio.mobipix.onboard.sdk.service.MobiPixService;
import com.solsavio.mobipix.onboard.sdk.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Keeps the local fare period and fare price tables as a copy of the server's list, and answers
 * fare lookups from those tables.
 */
public class FarePeriodController {

    private static final String TAG = "FarePeriodController";

    private final EventController eventController;
    private final FarePeriodDAO farePeriodDAO;
    private final FarePriceDAO farePriceDAO;

    public FarePeriodController(EventController eventController,
                                FarePeriodDAO farePeriodDAO,
                                FarePriceDAO farePriceDAO) {
        this.eventController = eventController;
        this.farePeriodDAO = farePeriodDAO;
        this.farePriceDAO = farePriceDAO;
    }

    /**
     *  Synchronize local Fare Period with remote Mobipix server.
     *  This method should be run in background, as it makes requests to a remote server.
     * @param accessToken access token used as Bearer in requests to Mobipix server
     * @param mobiPixService MobiPix Service, used to make calls to server
     */
    public void syncFarePeriods(@NonNull String accessToken, @NonNull MobiPixService mobiPixService) {

        Log.d(TAG, "Fetch fare periods requested...");

        // Any exception, from the network, parsing or the DAOs, is caught and logged here, so the
        // caller gets no signal that the sync failed.
        try {
            String authHeader = "Bearer " + accessToken;
            Response<List<FarePeriodDTO>> farePeriodsResponse = mobiPixService.getFarePeriods(authHeader).execute();

            Log.d(TAG, "Call successful, status code: " + farePeriodsResponse.code());

            List<FarePeriodDTO> farePeriodDTOList = farePeriodsResponse.body();
            // On a non-2xx status or a null body the tables are left untouched and the previous
            // data stays in use. An empty list passes this check and leaves both tables empty.
            if (!farePeriodsResponse.isSuccessful() || farePeriodDTOList == null) {
                Log.w(TAG, "Fare Period is null or empty. httpStatusCode=" + farePeriodsResponse.code());
                return;
            }

            // Both tables are cleared before inserting, so a sync replaces the data rather than
            // merging it. If the loop stops on an exception, only the rows saved before it remain.
            farePeriodDAO.deleteAll();
            farePriceDAO.deleteAll();

            for (FarePeriodDTO farePeriodDTO : farePeriodDTOList) {
                FarePeriod farePeriod = new FarePeriod();
                farePeriod.setName(farePeriodDTO.getName());
                farePeriod.setStart(DateUtils.parseDate(farePeriodDTO.getStart()));
                farePeriod.setEnd(DateUtils.parseDate(farePeriodDTO.getEnd()));
                farePeriod.setBaseFare(farePeriodDTO.getBaseFare());
                farePeriod.setTransitAgencyId(farePeriodDTO.getTransitAgencyId().intValue());
                farePeriod.setFareTableId(farePeriodDTO.getFareTableId().intValue());

                // Save fare period
                Integer farePeriodId = farePeriodDAO.save(farePeriod);

                for (FarePriceDTO farePriceDTO : farePeriodDTO.getFarePrices()) {
                    // Save fare prices
                    FarePrice farePrice = new FarePrice();
                    farePrice.setTimeControl(farePriceDTO.getTimeControl());
                    farePrice.setValue(farePriceDTO.getValue());
                    farePrice.setWalletType(farePriceDTO.getWalletType());
                    farePrice.setFarePeriodId(farePeriodId);

                    farePriceDAO.save(farePrice);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error fetching FarePeriods.", e);
        }
    }

    /**
     *  Return all the existing Fare Periods, from the local database
     * @return Fare Response with all the existing Fare Periods, from the local database
     */
    public FareResponseDTO getAllFarePeriods() {
        List<FarePeriod> farePeriods = farePeriodDAO.findAll();
        return new FareResponseDTO(farePeriods);
    }

    /**
     * Returns the Fare Period according to the given WalletType
     * @param date scheduling date
     * @param transitAgencyId Fare Period's Transit Agency ID
     * @param fareTableId Fare Period's Fare Table ID
     * @param paymentMethod wallet type name
     * @return FareResponseDTO with the found Fare Period
     * @throws FarePeriodException if there is no Fare Period for the given args or more than one
     */
    public FareResponseDTO getCurrentFarePeriod(Date date, @NonNull Long transitAgencyId, @NonNull Long fareTableId, @NonNull String paymentMethod) {
        // valueOf needs the exact, case-sensitive name of a WalletType constant and throws
        // IllegalArgumentException for any other value.
        final WalletType walletType = WalletType.valueOf(paymentMethod);
        final TimeControl timeControl = getTimeControl(date);

        List<FarePeriod> farePeriodList = farePeriodDAO.findByDateAndTransitAgencyIdAndFareTableIdAndWalletTypeAndTimeControl(date, transitAgencyId, fareTableId, walletType, timeControl);
        if (farePeriodList.isEmpty()) {
            throw new FarePeriodException("No Fare Period found for wallet {" + walletType + "}, fareTable {" + fareTableId + "} and date {" + date + "}");
        }
        // Exactly one match is required; zero or several matches both raise FarePeriodException
        // rather than picking one.
        if (farePeriodList.size() > 1) {
            throw new FarePeriodException("Found more than one Fare Period for wallet {" + walletType + "},  fareTable {"+ fareTableId + "} and date {" + date + "}");
        }

        return new FareResponseDTO(farePeriodList);
    }

    /**
     * Calendar.getInstance() uses the device's default time zone, so the weekday is the local one.
     * A Saturday maps to SATURDAY, a Sunday to SUNDAY, and Monday through Friday to WORKDAY;
     * holidays are not treated specially.
     */
    private TimeControl getTimeControl(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch(calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SATURDAY:
                return TimeControl.SATURDAY;
            case Calendar.SUNDAY:
                return TimeControl.SUNDAY;
            default:
                return TimeControl.WORKDAY;
        }
    }

}
