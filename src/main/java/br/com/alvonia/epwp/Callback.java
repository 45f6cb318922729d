/*
 * Answers requests from the EMV kernel during a transaction: for command 0xB03 it writes the
 * current amount from Main.input into the result buffer, for 0xB05 it copies a fixed byte
 * sequence, and it returns 0 for every command.
 */
package br.com.alvonia.epwp;

import android.os.RemoteException;

import java.util.Arrays;

import br.com.alvonia.epwp.util.Utils;

import jalrarix.sdk4.emv.ICallbackListener;

public class Callback extends ICallbackListener.Stub
{
    public final String className = Callback.class.getName();

    @Override
    public int emvCoreCallback(int command, byte[] data, byte[] result, int[] len) throws RemoteException {
        String message = "emvCoreCallback。command==" + command;

        switch (command)
        {
            case 0xB02:
                String.format("Core.CALLBACK_PIN. Data0=%d.", data[0]);
                break;

            case 0xB03:
                // The amount is cast to int before conversion, and four bytes of the converted
                // value are copied.
                byte[] value = br.com.alvonia.epwp.util.Utils.int2Bytes((int) Main.input.getAmount());

                // A zero byte followed by the amount as 4 bytes, then 4 zero bytes.
                result[0] = 0;
                System.arraycopy(value, 0, result, 1, 4);
                Arrays.fill(result, 5, 9, (byte) 0);
                len[0] = 9;

                String.format("[Callback] cmd=0x%X; result=%s", command, Utils.byteArrayToHexString(result, len[0]));
                break;

            case 0xB05:
                value = br.com.alvonia.epwp.util.Utils.hexStringToByteArray("0030300631363133303600");
                // result must have room for all 11 bytes of this sequence.
                System.arraycopy(value, 0, result, 0, value.length);
                len[0] = value.length;
                break;
        }
        return 0;
    }
}
