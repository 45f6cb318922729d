/*
 * Describes a named fare period bounded by integer start and end values, with a base fare, an
 * agency id, a fare-table id and the list of FarePrice entries that belong to it. Equality,
 * hashing and toString cover every field, including the nested list, so the prices count toward a
 * period's identity. toJson hands the whole object to Gson, which walks the list and serializes
 * each FarePrice by reflection.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FarePeriod implements Serializable{


    private Integer id;
    private String name;
    /**
     * start and end are stored exactly as given; this class does not check that start comes before
     * end, nor that periods do not overlap.
     */
    private Integer start;
    private Integer end;
    private Integer baseFare;
    private Integer transitAgencyId;
    private Integer fareTableId;
    /**
     * The list is held by reference: the getter returns the stored instance and the setter keeps
     * the caller's list. Changes made on either side therefore show up in this object, including
     * in its equals and hashCode results.
     */
    private List<FarePrice> farePrices;


    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public Integer getStart() {
        return start;
    }
    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }
    public void setEnd(Integer end) {
        this.end = end;
    }

    public Integer getBaseFare() {
        return baseFare;
    }
    public void setBaseFare(Integer baseFare) {
        this.baseFare = baseFare;
    }

    public Integer getTransitAgencyId() {
        return transitAgencyId;
    }
    public void setTransitAgencyId(Integer transitAgencyId) {
        this.transitAgencyId = transitAgencyId;
    }

    public Integer getFareTableId() {
        return fareTableId;
    }
    public void setFareTableId(Integer fareTableId) {
        this.fareTableId = fareTableId;
    }

    public List<FarePrice> getFarePrices() {
        return farePrices;
    }
    public void setFarePrices(List<FarePrice> farePrices) {
        this.farePrices = farePrices;
    }

    /**
     * Compares all eight fields; farePrices goes through List.equals, which matches elements
     * pairwise in order using FarePrice.equals, so the same two prices listed in swapped order
     * make two periods unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FarePeriod farePeriod = (FarePeriod) obj;
        return Objects.equals(id, farePeriod.id)
                && Objects.equals(name, farePeriod.name)
                && Objects.equals(start, farePeriod.start)
                && Objects.equals(end, farePeriod.end)
                && Objects.equals(baseFare, farePeriod.baseFare)
                && Objects.equals(transitAgencyId, farePeriod.transitAgencyId)
                && Objects.equals(fareTableId, farePeriod.fareTableId)
                && Objects.equals(farePrices, farePeriod.farePrices);
    }
    @Override
    public int hashCode() {
        return Objects.hash(id, name, start, end, baseFare, transitAgencyId, fareTableId, farePrices);
    }
    @Override
    public String toString() {
        return "FarePeriod"+
                "{id="+id+
                ", name='"+name+'\''+
                ", start="+start+
                ", end="+end+
                ", baseFare="+baseFare+
                ", transitAgencyId="+transitAgencyId+
                ", fareTableId="+fareTableId+
                ", farePrices="+farePrices+
                '}';
    }

    /**
     * A new Gson instance is created on each call; under Gson's defaults, null fields are left out
     * of the output and the enum fields inside each FarePrice are written by constant name.
     */
    public String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
