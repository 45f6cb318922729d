/*
 * Holds one denied-rider record as a mutable bean: an id, a code string, two integer timestamps
 * and a rider-data string with its type label, each set through its own setter. Equality and
 * hashing agree on five of the six fields and leave updatedAt out, while toString and toJson
 * render all six as text.
 */
package com.solsavio.mobipix.onboard.sdk.database.domain;

import java.io.Serializable;
import java.util.Objects;

public class DeniedRider implements Serializable {


    private Integer id;
    private String guiBrCode;
    private Integer createdAt;
    private Integer updatedAt;
    /**
     * riderDataType is stored beside riderData as a separate string, and nothing in this class
     * checks one against the other.
     */
    private String riderDataType;
    private String riderData;


    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuiBrCode() {
        return guiBrCode;
    }
    public void setGuiBrCode(String guiBrCode) {
        this.guiBrCode = guiBrCode;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }
    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getRiderDataType() {
        return riderDataType;
    }
    public void setRiderDataType(String riderDataType) {
        this.riderDataType = riderDataType;
    }

    public String getRiderData() {
        return riderData;
    }
    public void setRiderData(String riderData) {
        this.riderData = riderData;
    }

    /**
     * Two records match when id, guiBrCode, riderDataType, riderData and createdAt match, with
     * null matching null; updatedAt is ignored, so a record whose updatedAt went from 100 to 200
     * still equals its earlier copy.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeniedRider deniedRider = (DeniedRider) obj;
        return Objects.equals(id, deniedRider.id)
                && Objects.equals(guiBrCode, deniedRider.guiBrCode)
                && Objects.equals(riderDataType, deniedRider.riderDataType)
                && Objects.equals(riderData, deniedRider.riderData)
                && Objects.equals(createdAt, deniedRider.createdAt);
    }
    /**
     * Hashes the same five fields that equals compares, so any two records that are equal also
     * share a hash code and behave together in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, guiBrCode, riderDataType, riderData, createdAt);
    }
    @Override
    public String toString() {
        return "DeniedRider"+
                "{id="+id+
                ", guiBrCode='"+guiBrCode+'\''+
                ", riderDataType='"+riderDataType+'\''+
                ", riderData='"+riderData+'\''+
                ", createdAt="+createdAt+
                ", updatedAt="+updatedAt+
                '}';
    }

    /**
     * Builds the JSON by string concatenation in a fixed key order: the three String fields are
     * wrapped in double quotes and the three Integer fields are written bare, so a null id comes
     * out as the JSON literal null.
     */
    public String toJson() {
        return "{" +
                "\"id\":" + id +
                ", "+"\"guiBrCode\":\"" + guiBrCode +"\""+
                ", "+"\"riderDataType\":\"" + riderDataType +"\""+
                ", "+"\"riderData\":\"" + riderData +"\""+
                ", "+"\"createdAt\":" + createdAt +
                ", "+"\"updatedAt\":" + updatedAt +
                '}';
    }
}
