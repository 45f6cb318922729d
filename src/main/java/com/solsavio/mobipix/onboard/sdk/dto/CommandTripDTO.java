/*
 * Holds a trip command together with the trip UUID, vehicle QR code payload and crew UUID it
 * applies to; it is filled through setters and written out by toString or toJson.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.enums.OnboardTripCommand;

public class CommandTripDTO {

    private OnboardTripCommand onboardTripCommand;
    private String tripUuid;
    private String vehicleQRCodePayload;
    private String crewUuid;

    public OnboardTripCommand getOnboardTripCommand() {
        return onboardTripCommand;
    }

    public void setOnboardTripCommand(OnboardTripCommand onboardTripCommand) {
        this.onboardTripCommand = onboardTripCommand;
    }

    public String getTripUuid() {
        return tripUuid;
    }

    public void setTripUuid(String tripUuid) {
        this.tripUuid = tripUuid;
    }

    public String getVehicleQRCodePayload() {
        return vehicleQRCodePayload;
    }

    public void setVehicleQRCodePayload(String vehicleQRCodePayload) {
        this.vehicleQRCodePayload = vehicleQRCodePayload;
    }

    public String getCrewUuid() {
        return crewUuid;
    }

    public void setCrewUuid(String crewUuid) {
        this.crewUuid = crewUuid;
    }

    @Override
    public String toString() {
        return "CommandTripDTO{" +
                "onboardTripCommand=" + onboardTripCommand +
                ", tripUuid='" + tripUuid + '\'' +
                ", vehicleQRCodePayload='" + vehicleQRCodePayload + '\'' +
                ", crewUuid='" + crewUuid + '\'' +
                '}';
    }

    /**
     * Every value, the enum included, is put in quotes as it is, so the command appears as its
     * enum name and a null field as the string "null". No field is checked here, so which fields a
     * given command needs is left to the caller.
     */
    public String toJson() {
        return "{" +
                "\"onboardTripCommand\": " + "\"" + onboardTripCommand + "\"" +
                ",\"tripUuid\": " + "\"" + tripUuid + "\"" +
                ",\"vehicleQRCodePayload\": " + "\"" + vehicleQRCodePayload + "\"" +
                ",\"crewUuid\": " + "\"" + crewUuid + "\"" +
                "}";
    }
}
