package jalrarix.sdk4.emv.jspeedy;

import android.os.Parcel;
import android.os.Parcelable;

import app.emv.parcel.jspeedy.JSpeedyAidCreator;

/**
 * Contains all the EMV AID parameters.
 */
public class JSpeedyAID implements Parcelable {
    /**
     * Android looks up this public static field named CREATOR when rebuilding an instance from a
     * parcel, so its name, visibility and static modifier must not change.
     */
    public static final Creator<JSpeedyAID> CREATOR = new JSpeedyAidCreator();
    /**
     * The setters store every value as given, with no format, length or range check, so callers
     * are responsible for the content; the public fields can also be written directly.
     */
    public String addTermCap;
    public String aid;
    public String acquirerID;
    public String appVer;
    /**
     * The limits and the threshold are plain longs, and this class applies no unit or scale
     * conversion to them.
     */
    public long clCVMLimit;
    public long clEMVFloorLimit;
    public long clFloorLimit;
    public long clTransLimit;
    /**
     * Both percentages are signed bytes holding -128..127, so 99 fits, but 200 cast to byte reads
     * back as -56.
     */
    public byte maxTargetPercentage;
    public byte targetPercentage;
    public long thresholdValue;
    public String combinationOpt;
    public String countryCode;
    public String merchantCode;
    public String merchantName;
    public String removalTimeout;
    public String sTermInterPro;
    public String tacDecline;
    public String tacDefault;
    public String tacOnline;
    public String termCap;
    public String terminalType;
    public String transType;

    /**
     * Constructor.
     */
    public JSpeedyAID() {
        // These zeros repeat Java's defaults; every String field stays null until set, and a null
        // String survives the parcel round trip as null.
        clTransLimit = 0L;
        clCVMLimit = 0L;
        clFloorLimit = 0L;
        clEMVFloorLimit = 0L;
        thresholdValue = 0L;
        targetPercentage = 0;
        maxTargetPercentage = 0;
    }

    /**
     * Get the transaction AcquirerID value.
     *
     * @return The transaction AcquirerID value from kernel.
     */
    public String getAcquirerID() {
        return acquirerID;
    }

    /**
     * Get the Terminal Additional Capabilities.
     *
     * @return The Terminal Additional Capabilities.
     */
    public String getAddTermCap() {
        return addTermCap;
    }

    /**
     * Get the AID supported by this application and otherwise known as an application dedicated file (ADF) as defined in ISO/IEC 7816-5.
     *
     * @return The AID of this application.
     */
    public String getAid() {
        return aid;
    }

    /**
     * Get the application version number.
     *
     * @return The application version number of this application.
     */
    public String getAppVersion() {
        return appVer;
    }

    /**
     * Get the CLSS new CVM required transaction limit.
     *
     * @return The CLSS new CVM required transaction limit.
     */
    public long getClCVMLimit() {
        return clCVMLimit;
    }

    /**
     * Get the CLSS Mobile Floor Limit
     *
     * @return The CLSS Mobile Floor Limit
     */
    public long getClEMVFloorLimit() {
        return clEMVFloorLimit;
    }

    /**
     * Get the CLSS Floor Limit.
     *
     * @return The CLSS Floor Limit.
     */
    public long getClFloorLimit() {
        return clFloorLimit;
    }

    /**
     * Get the CLSS Transaction Limit.
     *
     * @return The CLSS Transaction Limit.
     */
    public long getClTransLimit() {
        return clTransLimit;
    }

    /**
     * Get the combination option.
     *
     * @return The combination option.
     */
    public String getCombinationOpt() {
        return combinationOpt;
    }

    /**
     * Get the country code.
     *
     * @return The country code.
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * This is used for random transaction selection in CLSS offline processing.
     *
     * @return The maximum target percentage.
     */
    public byte getMaxTargetPercentage() {
        return maxTargetPercentage;
    }

    /**
     * Get the transaction merchantCode.
     *
     * @return The transaction merchantCode.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    /**
     * Get the transaction merchantName.
     *
     * @return The transaction merchantName.
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Obtain the timeout of ICC removal for CLSS.
     *
     * @return The timeout value
     */
    public String getRemovalTimeout() {
        return removalTimeout;
    }

    /**
     * Get the terminal interchange profile.
     *
     * @return The terminal interchange profile.
     * @see #setStaticTermInterPro(String)
     */
    public String getStaticTermInterPro() {
        return sTermInterPro;
    }

    /**
     * Get the Terminal Action Code - Denial.
     *
     * @return The Terminal Action Code - Denial.
     */
    public String getTacDecline() {
        return tacDecline;
    }

    /**
     * Get the Terminal Action Code - Default.
     *
     * @return The Terminal Action Code - Default.
     */
    public String getTacDefault() {
        return tacDefault;
    }

    /**
     * Get the Terminal Action Code - Online.
     *
     * @return The Terminal Action Code - Online.
     */
    public String getTacOnline() {
        return tacOnline;
    }

    /**
     * This is used for random transaction selection in CLSS offline processing.
     *
     * @return The target percentage.
     */
    public byte getTargetPercentage() {
        return targetPercentage;
    }

    /**
     * Get the termCap.
     *
     * @return The termCap.
     * @see #setTermCap(String)
     */
    public String getTermCap() {
        return termCap;
    }

    /**
     * Get the terminal type.
     *
     * @return The terminal type.
     */
    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Get the threshold value for Biased Random Selection.
     *
     * @return The threshold value used for Biased Random Selection.
     */
    public long getThresholdValue() {
        return thresholdValue;
    }

    /**
     * Get the transaction type.
     *
     * @return The transaction type.
     */
    public String getTransType() {
        return transType;
    }

    /**
     * Set the AcquirerID.
     *
     * @param acquirerID The AcquirerID.
     */
    public void setAcquirerID(String acquirerID) {
        this.acquirerID = acquirerID;
    }

    /**
     * Set the Terminal Additional Capabilities.
     *
     * @param addTermCap The Terminal Additional Capabilities.
     */
    public void setAddTermCap(String addTermCap) {
        this.addTermCap = addTermCap;
    }

    /**
     * Set the AID supported by this application and otherwise known as an application dedicated file (ADF).
     *
     * @param aid The AID supported by this application.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Set the application version number.
     *
     * @param appVer The application version number.
     */
    public void setAppVersion(String appVer) {
        this.appVer = appVer;
    }

    /**
     * Set the CLSS new CVM required transaction limit.
     *
     * @param clCVMLimit The CLSS new CVM required transaction limit.
     */
    public void setClCVMLimit(long clCVMLimit) {
        this.clCVMLimit = clCVMLimit;
    }

    /**
     * Set the CLSS Mobile Floor Limit.
     *
     * @param clEMVFloorLimit The CLSS Mobile Floor Limit
     */
    public void setClEMVFloorLimit(long clEMVFloorLimit) {
        this.clEMVFloorLimit = clEMVFloorLimit;
    }

    /**
     * Set the CLSS Floor Limit.
     *
     * @param clFloorLimit The CLSS Floor Limit.
     */
    public void setClFloorLimit(long clFloorLimit) {
        this.clFloorLimit = clFloorLimit;
    }

    /**
     * Set the CLSS Transaction Limit.
     *
     * @param clTransLimit The CLSS Transaction Limit.
     */
    public void setClTransLimit(long clTransLimit) {
        this.clTransLimit = clTransLimit;
    }

    /**
     * Set the combination option.
     *
     * @param combinationOpt The combination option.
     */
    public void setCombinationOpt(String combinationOpt) {
        this.combinationOpt = combinationOpt;
    }

    /**
     * Set the country code.
     *
     * @param countryCode The country code.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * This is used for random transaction selection in CLSS offline processing.
     *
     * @param maxTargetPercentage The maximum target percentage.
     */
    public void setMaxTargetPercentage(byte maxTargetPercentage) {
        this.maxTargetPercentage = maxTargetPercentage;
    }

    /**
     * Set the transaction merchantCode.
     *
     * @param merchantCode The transaction merchantCode.
     */
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * Set the transaction merchantName.
     *
     * @param merchantName The transaction merchantName.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Configure the timeout of ICC removal for CLSS.
     *
     * @param removalTimeout The timeout value
     */
    public void setRemovalTimeout(String removalTimeout) {
        this.removalTimeout = removalTimeout;
    }

    /**
     * Set the terminal interchange profile.
     *
     * @param sTermInterPro The terminal interchange profile.
     */
    public void setStaticTermInterPro(String sTermInterPro) {
        this.sTermInterPro = sTermInterPro;
    }

    /**
     * Set the Terminal Action Code - Denial.
     *
     * @param tacDecline The Terminal Action Code - Denial.
     */
    public void setTacDecline(String tacDecline) {
        this.tacDecline = tacDecline;
    }

    /**
     * Set the Terminal Action Code - Default.
     *
     * @param tacDefault The Terminal Action Code - Default.
     */
    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    /**
     * Set the Terminal Action Code - Online.
     *
     * @param tacOnline The Terminal Action Code - Online.
     */
    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    /**
     * This is used for random transaction selection in CLSS offline processing.
     *
     * @param targetPercentage The target percentage.
     */
    public void setTargetPercentage(byte targetPercentage) {
        this.targetPercentage = targetPercentage;
    }

    /**
     * Terminal resource attributes relevant to this application.
     * Set the termCap.
     *
     * @param termCap the value for terminal capabilities.
     */
    public void setTermCap(String termCap) {
        this.termCap = termCap;
    }

    /**
     * Set the terminal type.
     *
     * @param terminalType The terminal type.
     */
    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Set the threshold value for Biased Random Selection.
     *
     * @param thresholdValue The threshold value used for Biased Random Selection.
     */
    public void setThresholdValue(long thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    /**
     * Set the transaction type.
     *
     * @param transType The transaction type.
     */
    public void setTransType(String transType) {
        this.transType = transType;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The order of these calls is the wire format, because a parcel carries no field names.
        // The Parcel constructor must read the same fields, with the same types, in the same
        // order. The flag is never consulted, so the output is identical for every flag.
        parcel.writeString(transType);
        parcel.writeString(aid);
        parcel.writeString(combinationOpt);
        parcel.writeString(sTermInterPro);
        // Four longs sit between two string runs; moving one of them to the other side would shift
        // every later read.
        parcel.writeLong(clTransLimit);
        parcel.writeLong(clCVMLimit);
        parcel.writeLong(clFloorLimit);
        parcel.writeLong(clEMVFloorLimit);
        parcel.writeString(appVer);
        parcel.writeString(tacDecline);
        parcel.writeString(tacOnline);
        parcel.writeString(tacDefault);
        parcel.writeLong(thresholdValue);
        // The two percentage bytes follow thresholdValue, and the reader uses readByte for both,
        // in this order.
        parcel.writeByte(targetPercentage);
        parcel.writeByte(maxTargetPercentage);
        parcel.writeString(acquirerID);
        parcel.writeString(merchantCode);
        parcel.writeString(merchantName);
        parcel.writeString(removalTimeout);
        parcel.writeString(countryCode);
        parcel.writeString(terminalType);
        parcel.writeString(termCap);
        // addTermCap is last on both sides, so a new field is added after it in both methods.
        parcel.writeString(addTermCap);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The no-arg constructor is not run here, so
     * every value comes from the parcel.
     */
    public JSpeedyAID(Parcel in) {
        transType = in.readString();
        aid = in.readString();
        combinationOpt = in.readString();
        sTermInterPro = in.readString();
        clTransLimit = in.readLong();
        clCVMLimit = in.readLong();
        clFloorLimit = in.readLong();
        clEMVFloorLimit = in.readLong();
        appVer = in.readString();
        tacDecline = in.readString();
        tacOnline = in.readString();
        tacDefault = in.readString();
        thresholdValue = in.readLong();
        targetPercentage = in.readByte();
        maxTargetPercentage = in.readByte();
        acquirerID = in.readString();
        merchantCode = in.readString();
        merchantName = in.readString();
        removalTimeout = in.readString();
        countryCode = in.readString();
        terminalType = in.readString();
        termCap = in.readString();
        addTermCap = in.readString();
    }
}
