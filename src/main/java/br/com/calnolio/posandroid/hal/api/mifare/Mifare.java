/*
 * Declares the Mifare Classic operations a device implements. detectCards reports a card's UID or
 * an error code through MifareCardCallback rather than by returning it. The Mifare Classic
 * standard requires a sector to be authenticated with key A or B before its blocks are read,
 * written or changed as values. The block calls therefore follow a successful authenticateSector.
 */
package br.com.calnolio.posandroid.hal.api.mifare;

import java.util.Map;

/**
 * Mifare Classic contactless card reader. Methods returning int give 0 on success or a negative
 * error code.
 */
public abstract class Mifare {

    /**
     * Kept exactly as passed to the constructor and exposed unchanged by getProperties.
     */
    protected final Map<String, ?> properties;

    public Mifare(Map<String, ?> properties) {
        this.properties = properties;
    }

    public Map<String, ?> getProperties() {
        return properties;
    }

    public abstract void detectCards(MifareCardCallback mifareCardCallback);

    public abstract void cancelDetection();

    public abstract int authenticateSector(MifareKeyType keyType, byte[] key, byte sector);

    public abstract int readBlock(byte sector, byte block, byte[] dataBlock);

    public abstract int writeBlock(byte sector, byte block, byte[] dataBlock);

    public abstract int incrementValue(byte sector, byte block, byte value);

    public abstract int decrementValue(byte sector, byte block, byte value);

    public abstract int backupBlock(byte sector, byte block, byte secondBlock);

    public abstract int restoreBlock(byte sector, byte block, byte secondBlock);

    public abstract void powerOff();

    public abstract int activateCard();
}
