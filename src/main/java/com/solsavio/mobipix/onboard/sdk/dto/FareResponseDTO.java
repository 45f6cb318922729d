/*
 * Wraps a list of fare periods that is fixed by the constructor, since there is no setter, and
 * turns it into JSON with Gson.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.google.gson.Gson;
import com.solsavio.mobipix.onboard.sdk.database.domain.FarePeriod;

import java.util.List;

public class FareResponseDTO {

    private List<FarePeriod> farePeriods;

    public FareResponseDTO(List<FarePeriod> farePeriods) {
        this.farePeriods = farePeriods;
    }

    public List<FarePeriod> getFarePeriods() {
        return farePeriods;
    }

    @Override
    public String toString() {
        return "FareResponseDTO{" +
                "farePeriods=" + farePeriods +
                '}';
    }

    /**
     * Gson reads the private farePeriods field by reflection, so the output nests each FarePeriod
     * under a farePeriods key. A new Gson is made on each call, and a null list is left out under
     * Gson's defaults.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
