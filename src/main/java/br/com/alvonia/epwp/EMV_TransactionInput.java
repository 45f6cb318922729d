/*
 * Builds a transaction input record from a packed byte buffer. Fixed-width fields for the type,
 * exponent, two BCD amounts and a currency code come first, and the date and time are taken from a
 * TLV object that follows them. Main creates one per transaction through create and reads it back
 * through the getters when it configures the kernel and answers callbacks.
 */
package br.com.alvonia.epwp;

import br.com.alvonia.epwp.util.TLV;
import br.com.alvonia.epwp.util.TLVMap;
import br.com.alvonia.epwp.util.Utils;

import java.util.Arrays;

public class EMV_TransactionInput implements Defines {
    public long transactionType;
    public String currencyExponent;
    public long amount;
    public long amountOther;
    public String currencyCode;
    public byte[] transactionDate;
    public byte[] transactionTime;

    /**
     * Fields sit at these offsets: 0 type, 1 exponent, 2 to 7 amount, 8 to 13 other amount, 14 to
     * 15 currency code, and 16 to 19 four more bytes. The TLV begins at 20.
     */
    public static EMV_TransactionInput create(byte[] buf) {
        EMV_TransactionInput emvTrans = new EMV_TransactionInput();

        int offset = 0;

        // Tipo de transacao.
        emvTrans.transactionType = (int) buf[offset++] & 0xFF;

        // Expoente.
        emvTrans.currencyExponent = "" + buf[offset++];

        // Valor da Transacao.
        emvTrans.amount = Utils.byteArrayToBcd(buf, offset, 6);
        offset += 6;

        // Outro Valor da Transacao.
        emvTrans.amountOther = Utils.byteArrayToBcd(buf, offset, 6);
        offset += 6;

        // Codigo de Moeda.
        emvTrans.currencyCode = Utils.byteArrayToHexString(buf, offset, 2);
        offset += 2;

        byte[] responseArqc = Arrays.copyOfRange(buf, offset, offset + 4);
        offset += 4;

        // Offset 20 is where the fixed fields end (1+1+6+6+2+4). The value of this first TLV is
        // parsed again as a list of tags, so it must be a container holding 9A and 9F21.
        TLV tmpTlv = TLV.getTLV(buf, 20);   // Should get the 1st TAG.

        TLVMap tlvMap = TLVMap.Parse(tmpTlv.value);

        // Tags are looked up by their uppercase hex names, "9A" and "9F21", with null passed as
        // the default. Whatever comes back is later written to the kernel by
        // Main.setTransactionInput.
        emvTrans.transactionDate = tlvMap.getValue(String.format("%X", 0x9A), null);
        emvTrans.transactionTime = tlvMap.getValue(String.format("%X", 0x9F21), null);

        return emvTrans;
    }

    public long getTransactionType() {
        return transactionType;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public long getAmount() {
        return amount;
    }

    public long getAmountOther() {
        return amountOther;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public byte[] getTransactionTime() {
        return transactionTime;
    }

    public byte[] getTransactionDate() {
        return transactionDate;
    }
}
