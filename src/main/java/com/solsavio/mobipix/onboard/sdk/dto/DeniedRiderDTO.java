/*
 * Wraps a list of DeniedRider entries so that it can be sent as one JSON array made from each
 * entry's own toJson.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import com.solsavio.mobipix.onboard.sdk.database.domain.DeniedRider;

import java.util.List;

public class DeniedRiderDTO {

    private List<DeniedRider> deniedRiders;

    public List<DeniedRider> getDeniedRiders() {
        return deniedRiders;
    }

    public void setDeniedRiders(List<DeniedRider> deniedRiders) {
        this.deniedRiders = deniedRiders;
    }

    /**
     * deniedRiders must be set first, because the loop reads it directly and a null list throws
     * NullPointerException. A comma follows each item and the last one is cut off: two items give
     * [a,b], and an empty list gives [].
     */
    public String toJson() {
        StringBuilder sb = new StringBuilder();
        for (DeniedRider deniedRider: deniedRiders) {
            sb.append(deniedRider.toJson()).append(",");
        }
        if (sb.length() > 0)
            return "[" +  sb.toString().substring(0, sb.length() - 1) + "]";
        else
            return "[]";
    }

}
