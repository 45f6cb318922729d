/*
 * Declares, as a Retrofit interface, the REST endpoints the onboard SDK calls. JwtUtils builds an
 * implementation of it with a Gson converter and the base URL read by EnvironmentUtils. Each
 * method returns an unstarted Call that the caller runs with execute or enqueue. Only authDac
 * takes no Authorization header; every other method expects the caller to pass the full header
 * value, which JwtUtils.refreshToken builds as "Bearer " plus the stored token.
 */
package com.solsavio.mobipix.onboard.sdk.service;

import com.solsavio.mobipix.onboard.sdk.dto.AuthDTO;
import com.solsavio.mobipix.onboard.sdk.dto.AuthResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderDTO;
import com.solsavio.mobipix.onboard.sdk.dto.ChargeRiderResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.CommandTripDTO;
import com.solsavio.mobipix.onboard.sdk.dto.FarePeriodDTO;
import com.solsavio.mobipix.onboard.sdk.dto.RiderDenyListItemDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncEventDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTransactionDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTransactionResDTO;
import com.solsavio.mobipix.onboard.sdk.dto.SyncTripDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.custom.CustomTripDTO;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path begins with "/", so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the configured URL carries.
 */
public interface MobiPixService {
    /**
     * Unauthenticated login; its AuthResponseDTO has the same shape as the refreshToken result,
     * which carries the token, its expiration and the gateway public keys.
     */
    @POST("/api/auth/v1/onboard")
    public Call<AuthResponseDTO> authDac(@Body AuthDTO authDTO);

    @POST("/api/onboard/road/charge-ride")
    public Call<ChargeRiderResponseDTO> chargeRider(@Header("Authorization") String jwtToken, @Body ChargeRiderDTO riderDTO);

    @POST("/api/onboard/road/sync-transaction")
    public Call<SyncTransactionResDTO> syncTransaction(@Header("Authorization") String jwtToken, @Body SyncTransactionDTO syncTransactionDTO);

    @POST("/api/onboard/road/sync-event")
    public Call<Void> syncEvent(@Header("Authorization") String jwtToken, @Body SyncEventDTO syncEventDTO);

    @GET("/api/onboard/fare-periods")
    public Call<List<FarePeriodDTO>> getFarePeriods(@Header("Authorization") String jwtToken);

    /**
     * Retrofit leaves out a null query parameter, so a null lastFetchTs requests the list without
     * the lastFetchTs filter.
     */
    @GET("/api/onboard/road/denylist-riders")
    public Call<List<RiderDenyListItemDTO>> getDenyListRiders(@Header("Authorization") String jwtToken, @Query("lastFetchTs") Long lastFetchTs);

    @GET("/api/auth/v1/onboard/refresh-token")
    public Call<AuthResponseDTO> refreshToken(@Header("Authorization") String jwtToken);

    @POST("/api/onboard/trips/commands")
    public Call<CustomTripDTO> sendCommands(@Header("Authorization") String jwtToken, @Body CommandTripDTO commandTripDTO);

    /**
     * Overloads the earlier syncEvent, but the SyncTripDTO body selects a different path and
     * response type; the argument's static type decides which endpoint is hit.
     */
    @POST("/api/onboard/trips/sync-event")
    public Call<CustomTripDTO> syncEvent(@Header("Authorization") String jwtToken, @Body SyncTripDTO syncTripDTO);

    /**
     * The UUID fills the path segment through its toString form.
     */
    @POST("/api/onboard/road/transactions/{localAuthCode}/void")
    public Call<VoidTransactionResponseDTO> voidTransaction(@Header("Authorization") String jwtToken, @Path("localAuthCode") UUID localAuthCode);

    /**
     * A Void response has no body to read, so callers can only judge the ping by its status code.
     */
    @GET("/api/onboard/road/ping")
    public Call<Void> pingServer(@Header("Authorization") String jwtToken);
}
