/*
 * Plain mutable bean for one fare period: a name, start and end kept as unparsed strings, a base
 * fare, agency and fare-table ids, and a list of prices. It implements Serializable, so
 * serializing a period with a non-empty list also needs each FarePriceDTO to be serializable.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One fare period of GET /api/onboard/fare-periods. start and end are date-time strings read
 * with DateUtils.parseDate.
 */
public class FarePeriodDTO implements Serializable {
    private String name;
    private String start;
    private String end;
    /**
     * Boxed types let the numeric fields hold null, which a primitive could not; check before
     * unboxing, or a NullPointerException follows.
     */
    private Integer baseFare;
    private Long transitAgencyId;
    private Long fareTableId;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through the getter.
     */
    private List<FarePriceDTO> farePrices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public Integer getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Integer baseFare) {
        this.baseFare = baseFare;
    }

    public Long getTransitAgencyId() {
        return transitAgencyId;
    }

    public void setTransitAgencyId(Long transitAgencyId) {
        this.transitAgencyId = transitAgencyId;
    }

    public Long getFareTableId() {
        return fareTableId;
    }

    public void setFareTableId(Long fareTableId) {
        this.fareTableId = fareTableId;
    }

    public List<FarePriceDTO> getFarePrices() {
        return farePrices;
    }

    public void setFarePrices(List<FarePriceDTO> farePrices) {
        this.farePrices = farePrices;
    }

    /**
     * Prints the prices through the list's own toString, so each entry appears as its FarePriceDTO
     * toString.
     */
    @Override
    public String toString() {
        return "FarePeriodDTO{" +
                "name='" + name + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", baseFare=" + baseFare +
                ", transitAgencyId=" + transitAgencyId +
                ", fareTableId=" + fareTableId +
                ", farePrices=" + farePrices +
                '}';
    }
}
